package com.norvitec.wisdomlock.component.activity.home.key;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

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

    private TextView tipTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_liveness_exp);
        setTitle("人脸采集");
        tipTv = findViewById(R.id.face_tip_tv);
        // Shown until the SDK calls back with initSuccess or initFailure.
        tipTv.setText("正在初始化…");
        // The SDK answers with initSuccess only for a valid licence; nothing here gets around that.
        FaceSDKManager.getInstance().initialize(this, LICENSE_ID, LICENSE_FILE_NAME, this);
    }

    /** Licence accepted: the SDK's engine takes over the camera with the caller's FaceConfig. */
    @Override
    public void initSuccess() {
        // The SDK callbacks are moved onto the main thread before they touch views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tipTv.setText("请把脸移入框内，按提示完成动作");
            }
        });
    }

    @Override
    public void initFailure(final int errCode, final String errMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Logged before the finishing check, so every failure is recorded even if the
                // screen is already closing.
                LogUtil.e(TAG, "初始化失败 = " + errCode + " " + errMsg);
                // A screen already closing gets no toast and no second result or finish.
                if (isFinishing()) {
                    return;
                }
                ToastUtil.ToastMessage(FaceLivenessExpActivity.this, "初始化失败", ToastUtil.WARN);
                // No data is attached, so the caller finds no "path".
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }
}
