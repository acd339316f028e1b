/*
 * Share screen that draws a 200dp QR code for the WXShareView page under RequestUtil.webUrl,
 * passing the icon_lunch image to ZxingUtils.createQRCode. onCreate writes the bitmap to a file
 * once with ImageUtil.saveBitmapNotNotify, and showShare sends that same file, so sharing depends
 * on that first write. The save action writes a new timestamp-named copy through
 * ImageUtil.saveBitmap on every press.
 */
package com.norvitec.wisdomlock.component.activity.mine;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.utils.ImageUtil;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.PlatformUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.ZxingUtils;

import java.io.File;

public class ShareActivity extends BaseActivity {

    ImageView iv;
    TextView shareTv;
    TextView saveTv;
    LinearLayout bottomLl;
    Bitmap                          mBitmap;
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Must follow setContentView so the binder can find iv, shareTv, saveTv and bottomLl; iv
        // is used just below.
        ButterKnife.bind(this);
        setTitle("我要分享");
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_lunch);
        // Converts 200dp to pixels for the screen's density, so the code has the same physical
        // size on every device.
        int mWidth= DensityUtil.dp2px(200);
        int mHeight= DensityUtil.dp2px(200);
        mBitmap = ZxingUtils.createQRCode(RequestUtil.webUrl + "wx/WXShareView", mWidth, mHeight, icon);
        iv.setImageBitmap(mBitmap);
        // A millisecond timestamp as the name keeps repeated visits from reusing one file name.
        // The resulting file is kept for showShare.
        file = ImageUtil.saveBitmapNotNotify(mBitmap, "" + System.currentTimeMillis());
    }

    /**
     * The view binder routes share_tv and save_tv here; any other id matches no case and does
     * nothing.
     */
    public void click(View view) {
        switch (view.getId()){
            case R.id.share_tv:
                showShare();
                break;
            case R.id.save_tv:
                saveImage();
                break;
        }
    }

    private void saveImage() {
        // If createQRCode produced no bitmap, nothing is saved and no message is shown.
        if (mBitmap == null) {
            return;
        }
        ImageUtil.saveBitmap(mBitmap, "" + System.currentTimeMillis());
        ToastUtil.ToastMessage("保存成功");
    }

    private void showShare() {
        shareWechatFriend(file);
    }

    /**
     * Only onError does anything, logging the throwable's message; start, result and cancel are
     * ignored.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtil.e("onError->", throwable.getMessage(), throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * 分享到微信好友
     */
    private void shareWechatFriend(File file) {
        //是否安装微信
        if (PlatformUtil.isInstallApp(this, "com.tencent.mm")) {
            //跳转至微信
            Intent intent = new Intent();
            // Names one share activity in the app's package directly instead of letting the system
            // pick any handler; the chooser below still wraps the intent.
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND);//"android.intent.action.SEND"

            //设置分享样式
            intent.setType("image/*");

            if (file != null && file.isFile() && file.exists()) {
                //分享一张图片
                intent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(this, PlatformUtil.AUTHORITY, file) : Uri.fromFile(file));
            }
            // NEW_TASK starts the target in its own task rather than in this activity's task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(intent, "Share"));
        } else {
            Toast.makeText(this, "您需要安装微信客户端", Toast.LENGTH_LONG).show();
        }
    }
}
