/*
 * Shows a QR code for a fixed text string. createQRCode renders an 800 by 800 image to a
 * timestamped jpg on a background thread, and when writing succeeds it decodes the file on the UI
 * thread into the image view. getFileRoot chooses the app's external files directory when storage
 * is mounted, and otherwise its internal files directory.
 */
package com.norvitec.wisdomlock.component.activity.mine.certification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import com.dommy.qrcode.util.QRCodeUtil;
import com.google.zxing.WriterException;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;

import java.io.File;

public class MineShengFenCardActivity extends BaseActivity {
    static final String TAG = "MineShengFenCardActivity";

    private ImageView my_erweima_iv;

    private String text;
    private Bitmap qrCodeBitmap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_sheng_fen_card);
        setTitle("电子身份证");
        initView();
    }

    private void initView() {
        my_erweima_iv = (ImageView) findViewById(R.id.my_erweima_iv);
        text = "这里的名字叫做大帅哥";
        createQRCode();
    }

    void createQRCode() {
        // The millisecond timestamp gives each call its own file name, so an earlier image is not
        // overwritten.
        final String filePath = getFileRoot(this) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The image is decoded only when createQRImage reports success. When it
                    // returns false, or throws WriterException, the view stays empty.
                    if (QRCodeUtil.createQRImage(text, 800, 800, null, filePath)) {
                        // Views may be touched only on the UI thread, so decoding and display are
                        // posted back to it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                qrCodeBitmap = BitmapFactory.decodeFile(filePath);
                                my_erweima_iv.setImageBitmap(qrCodeBitmap);
                            }
                        });
                    }
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private String getFileRoot(Context context) {
        // External storage is used only when it is mounted and getExternalFilesDir returns a
        // directory. Otherwise the internal files directory is used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }
}
