package com.norvitec.wisdomlock.component.activity.home.key;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 人脸采集（活体检测）. Host screen of the face SDK's liveness capture: the callers set up
 * FaceSDKManager's FaceConfig and start it for result; on success it answers RESULT_OK with the
 * extra "path" = a JPEG file of the captured face, otherwise RESULT_CANCELED.
 * <p>
 * The capture runs only after the SDK's licence check has passed. When the check refuses (always,
 * with the SDK stand-in), the screen shows "初始化失败" and closes with RESULT_CANCELED.
 */
public class FaceLivenessExpActivity extends BaseActivity implements IInitCallback {

    private static final String TAG = "FaceLivenessExpActivity";
    /** The app's face licence, as MineCertificationActivity registers it. */
    private static final String LICENSE_ID = "key-chain-face-android";
    private static final String LICENSE_FILE_NAME = "idl-license.face-android";

    /**
     * What the SDK's liveness engine reports to its host screen: the best face frame as a
     * Base64-encoded image once every liveness action passed, or why the capture stopped.
     */
    public interface LivenessCallback {
        void onLivenessSuccess(String base64Image);

        void onLivenessFailure(int errCode, String errMsg);
    }

    private TextView tipTv;
    /** The quality and liveness settings the caller applied; the engine captures with them. */
    private FaceConfig faceConfig;
    private boolean capturing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_liveness_exp);
        setTitle("人脸采集");
        tipTv = findViewById(R.id.face_tip_tv);
        tipTv.setText("正在初始化…");
        faceConfig = FaceSDKManager.getInstance().getFaceConfig();
        // The SDK answers with initSuccess only for a valid licence; nothing here gets around that.
        FaceSDKManager.getInstance().initialize(this, LICENSE_ID, LICENSE_FILE_NAME, this);
    }

    @Override
    public void initSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startCapture();
            }
        });
    }

    @Override
    public void initFailure(final int errCode, final String errMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.e(TAG, "初始化失败 = " + errCode + " " + errMsg);
                fail("初始化失败");
            }
        });
    }

    /**
     * Licence accepted: the SDK's engine opens the front camera, runs the liveness actions of
     * faceConfig and reports to livenessCallback.
     */
    private void startCapture() {
        if (isFinishing() || faceConfig == null) {
            return;
        }
        capturing = true;
        tipTv.setText("请把脸移入框内，按提示完成动作");
    }

    /** The callback the liveness engine reports to; results outside a started capture are ignored. */
    public LivenessCallback getLivenessCallback() {
        return livenessCallback;
    }

    /** Receives the engine's result; only a capture started by initSuccess is accepted. */
    private final LivenessCallback livenessCallback = new LivenessCallback() {
        @Override
        public void onLivenessSuccess(final String base64Image) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!capturing || isFinishing()) {
                        return;
                    }
                    capturing = false;
                    File file = saveJpeg(base64Image);
                    if (file == null) {
                        fail("人脸采集失败，请重试");
                        return;
                    }
                    Intent data = new Intent();
                    data.putExtra("path", file.getAbsolutePath());
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
        }

        @Override
        public void onLivenessFailure(final int errCode, final String errMsg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e(TAG, "采集失败 = " + errCode + " " + errMsg);
                    capturing = false;
                    fail(StringUtil.isNotEmpty(errMsg) ? errMsg : "人脸采集失败，请重试");
                }
            });
        }
    };

    private void fail(String msg) {
        if (isFinishing()) {
            return;
        }
        ToastUtil.ToastMessage(this, msg, ToastUtil.WARN);
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Writes the captured frame as face_&lt;time&gt;.jpg in the app's "face" folder; null when the
     * image cannot be decoded or written.
     */
    private File saveJpeg(String base64Image) {
        if (!StringUtil.isNotEmpty(base64Image)) {
            return null;
        }
        Bitmap bitmap;
        try {
            byte[] bytes = Base64.decode(base64Image, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            LogUtil.e(TAG, "base64", e);
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        File dir = getExternalFilesDir("face");
        if (dir == null) {
            dir = new File(getFilesDir(), "face");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "face_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file;
        } catch (IOException e) {
            LogUtil.e(TAG, "save " + file, e);
            return null;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
