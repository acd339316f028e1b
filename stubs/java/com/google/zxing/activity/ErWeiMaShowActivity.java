// Stand-in for the unserved local scanner module's QR display screen (not zxing's own code): shows the QR code of
// the text it is given, encoded with the served zxing core.
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class ErWeiMaShowActivity extends Activity {
    private static final String TEXT = "text";
    private static final int SIZE = 600;

    public static void startAction(Context context, String text) {
        context.startActivity(new Intent(context, ErWeiMaShowActivity.class).putExtra(TEXT, text));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(this);
        title.setText("我的二维码");
        title.setTextSize(18);
        title.setPadding(0, 40, 0, 40);
        ImageView qr = new ImageView(this);
        qr.setId(android.R.id.icon);
        try {
            BitMatrix m = new QRCodeWriter().encode(getIntent().getStringExtra(TEXT), BarcodeFormat.QR_CODE, SIZE, SIZE);
            int[] pixels = new int[SIZE * SIZE];
            for (int i = 0; i < pixels.length; i++) pixels[i] = m.get(i % SIZE, i / SIZE) ? Color.BLACK : Color.WHITE;
            qr.setImageBitmap(Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888));
        } catch (WriterException | IllegalArgumentException e) {
            title.setText("二维码生成失败");
        }
        root.addView(title);
        root.addView(qr, new LinearLayout.LayoutParams(SIZE, SIZE));
        setContentView(root);
    }
}
