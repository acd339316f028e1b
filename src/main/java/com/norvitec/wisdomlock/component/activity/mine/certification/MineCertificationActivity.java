/*
 * Real-name certification screen. It prefills the name, ID card and face photo from the cached
 * login info, lets the user pick a sex, and captures a face photo. A tap on the face image goes
 * through requestPermission, which needs the face SDK to be initialised (isinit) and camera and
 * storage permissions, and then opens FaceLivenessExpActivity. The returned image path is shown in
 * a dialog that either retakes the photo or uploads it into idPhotoZ. The confirm button posts the
 * name, the ID card and any uploaded photo URL to user/updateUser, then reloads user info and
 * shows a success dialog that closes the screen.
 */
package com.norvitec.wisdomlock.component.activity.mine.certification;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.CustomApplication;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.activity.home.key.FaceLivenessExpActivity;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.face.QualityConfig;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.AlertUtil;
import com.norvitec.wisdomlock.utils.DateDialogUtil;
import com.norvitec.wisdomlock.utils.FaceDialog;
import com.norvitec.wisdomlock.utils.IDUtils;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.face.QualityConfigManager;
import com.norvitec.wisdomlock.utils.face.SharedPreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class MineCertificationActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    static final String TAG = "MineCertification";

    private EditText nameTv, cardNumTv;
    private TextView sureBtn;

    /**
     * uploadFile stores the returned URL only while this is 0. The field keeps its default 0 in
     * this class.
     */
    private int chooseType;
    private String realName;
    private String idCard;
    private String sex;

    /**
     * This holds the server URL of the uploaded face photo. It stays null until an upload
     * succeeds, and updateInfo sends it as faceCollect only when it is non-empty.
     */
    private String idPhotoZ;
    /**
     * This request code is passed to EasyPermissions with the camera and storage permission
     * request.
     */
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;
    /**
     * This request code marks the liveness capture launch, so onActivityResult handles only that
     * result.
     */
    private static final int UPLOAD_IMAGE = 100;

    /**
     * The face SDK init callbacks set this on the UI thread. While it is false, requestPermission
     * refuses to open capture.
     */
    private boolean isinit = false;

    // bound by MineCertificationActivity$$ViewBinder
    TextView sex_tv;
    /**
     * face_iv both shows the current face photo and starts capture when tapped. The binder assigns
     * it, so it is null before ButterKnife.bind.
     */
    SimpleDraweeView face_iv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);setContentView(R.layout.activity_mine_certification);
        // The bind must run before initView, which may call face_iv.setImageURI. Without it that
        // call would hit a null field.
        ButterKnife.bind(this);
        setTitle("实名认证");
        initView();
        // SDK init finishes asynchronously. Until initSuccess runs, isinit stays false and face
        // taps only show a toast.
        initLicense();
    }

    private void initView() {
        nameTv = (EditText) findViewById(R.id.name_tv);
        cardNumTv = (EditText) findViewById(R.id.card_num_tv);
        sureBtn = (TextView) findViewById(R.id.sure_btn);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateInfo();
            }
        });
        // With no cached login info, the inputs and the photo stay empty.
        if (LoginInfo.getInstance().getLoginInfo()!=null){
            nameTv.setText(LoginInfo.getInstance().getLoginInfo().getRealName());
            cardNumTv.setText(LoginInfo.getInstance().getLoginInfo().getIdCard());
            // Only a non-empty stored face URL is loaded into the image view.
            if (StringUtil.isNotEmpty(LoginInfo.getInstance().getLoginInfo().getFaceCollect()))
                face_iv.setImageURI(LoginInfo.getInstance().getLoginInfo().getFaceCollect());

        }
    }

    /**
     * The binder calls this for both the sex row and the face image, and the view id picks the
     * action.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.sex_ll:
                dialog();
                break;
            case R.id.face_iv:
                requestPermission();
                break;
        }
    }

    /**
     * This offers two fixed options in a picker. The callback's first argument is the chosen text,
     * which is shown in sex_tv.
     */
    private void dialog() {
        List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        DateDialogUtil.show(this, new DateDialogUtil.DialogCallOne() {
            @Override
            public void dateCall(String date, int type) {
                sex_tv.setText(date);
            }
        }, list);
    }

    /**
     * The name is required after trimming, so "  " becomes empty and is rejected. The ID card is
     * optional, but a non-empty one must pass IDUtils.isIDNumber. An empty ID card is still sent
     * as "".
     */
    private void updateInfo() {
        realName = nameTv.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.ToastMessage(this, "请输入真实姓名", ToastUtil.WARN);
            return;
        }
        idCard = cardNumTv.getText().toString().trim();
        if (StringUtil.isNotEmpty(idCard)) {
            if (!IDUtils.isIDNumber(idCard)) {
                ToastUtil.ToastMessage(this, "请输入正确的身份证号", ToastUtil.WARN);
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("idCard", idCard);
        map.put("realName", realName);
        // faceCollect is included only after a photo was uploaded on this screen. Otherwise the
        // key is left out of the request.
        if (StringUtil.isNotEmpty(idPhotoZ))
            map.put("faceCollect", idPhotoZ);

        // On success the user info is fetched again instead of the cache being edited locally, so
        // the cache reflects what the server stored.
        RequestUtil.getInstance().requestPOST(this, "user/updateUser", map, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                requestUserInfo();
            }

            @Override
            public void onWebFailed(String code, String message) {
                ToastUtil.ToastMessage(message, ToastUtil.WARN);
            }
        });
    }
    /**
     * This replaces the cached LoginInfo with the response's "data" string and shows a success
     * dialog whose confirm button finishes the activity. A failure is ignored silently.
     */
    void requestUserInfo(){
        RequestUtil.getInstance().requestGET(this, "user/getUserInfo", null, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                String info = jsonObject.optString("data");
                LoginInfo.setLoginInfo(info);
                AlertUtil.RightDialog(MineCertificationActivity.this, "认证成功", new MyDialog.SureListener() {
                    @Override
                    public void onSureListener() {
                        finish();
                    }
                });
            }

            @Override
            public void onWebFailed(String code, String message) {

            }
        });
    }
    private void checkInfo() {
        RequestUtil.getInstance().requestPOST(this, "v1/confirmUser", null, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                AlertUtil.RightDialog(MineCertificationActivity.this, "认证成功", new MyDialog.SureListener() {
                    @Override
                    public void onSureListener() {
                        finish();
                    }
                });
            }

            @Override
            public void onWebFailed(String code, String message) {
                AlertUtil.FailDialog(MineCertificationActivity.this, "认证失败", new MyDialog.SureListener() {
                    @Override
                    public void onSureListener() {
                        finish();
                    }
                });
            }
        });
    }

    /**
     * The first button restarts capture through requestPermission. The second uploads the file at
     * path. type is only passed through to the dialog.
     */
    private void dialogFace(final String path, final int type) {
        FaceDialog.dialogFace(this, path, type, new FaceDialog.CallBack() {
            @Override
            public void btn1(int type) {
                requestPermission();
            }

            @Override
            public void btn2(int type) {
                File file = new File(path);
                uploadFile(file);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the liveness capture is handled, and the image path
        // arrives in the "path" extra.
        if (resultCode == RESULT_OK && requestCode == UPLOAD_IMAGE) {
            String path = data.getStringExtra("path");
            dialogFace(path, 0);
        }
    }

    /**
     * This uploads the photo and, on success, reads data.url into idPhotoZ and shows it. On
     * failure idPhotoZ keeps its previous value.
     */
    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                if (chooseType == 0) {
                    idPhotoZ = jsonObject.optJSONObject("data").optString("url");
                    face_iv.setImageURI(idPhotoZ);
                }
            }

            @Override
            public void onWebFailed(String code, String message) {

            }
        });
    }

    /**
     * The quality config must be applied before the SDK is initialised. If it fails, the SDK is
     * never initialised and isinit stays false.
     */
    private void initLicense() {
        if (!setFaceConfig()) {
            ToastUtil.ToastMessage(this, "初始化失败 = json配置文件解析出错");
            return;
        }
        FaceSDKManager.getInstance().initialize(this, "key-chain-face-android", "idl-license" +
                ".face-android", new IInitCallback() {
            @Override
            public void initSuccess() {
                // The callback posts to the UI thread, so isinit is written on the same thread
                // that reads it in requestPermission.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isinit = true;
                        Log.e("MineCertification", "初始化成功");
                    }
                });
            }

            @Override
            public void initFailure(final int errCode, final String errMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isinit = false;
                        Log.e("MineCertification", "初始化失败 = " + errCode + " " + errMsg);
                    }
                });
            }
        });
    }

    /**
     * This is entered from a face tap, from the retake button and again after a grant. It opens
     * capture only when the SDK is initialised and all three permissions are held.
     */
    private void requestPermission() {
        if (!isinit) {
            ToastUtil.ToastMessage(this, "初始化失败");
            return;
        }

        // Capture needs the camera plus external storage read and write, and hasPermissions checks
        // all three together.
        String[] perms = new String[]{Manifest.permission.CAMERA, Manifest.permission
                .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent pushIntent = new Intent(this, FaceLivenessExpActivity.class);
            startActivityForResult(pushIntent, UPLOAD_IMAGE);
        } else {
            EasyPermissions.requestPermissions(this, "该功能需获取相机,存储权限", LOCATION_CONTACTS_REQUESTCODE, perms);
        }
    }

    /**
     * 初始化参数配置
     */
    private boolean setFaceConfig() {
        // This reads the SDK's current config, overwrites its thresholds below, and writes it back
        // at the end.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // -1 is the default when nothing is saved under "quality_save". For example, with no saved
        // value, value is -1 and the application-wide qualityLevel is used.
        int value = (Integer) new SharedPreferencesUtil(this).getSharedPreference("quality_save", -1);
        int qualityLevel;
        if (value == -1) {
            qualityLevel = CustomApplication.qualityLevel;
        } else {
            qualityLevel = value;
        }
        QualityConfigManager configManager = QualityConfigManager.getInstance();
        // This loads the thresholds for the chosen level. getConfig returns null when they could
        // not be read, which makes this method return false.
        configManager.readQualityFile(getApplicationContext(), qualityLevel);
        QualityConfig qconfig = configManager.getConfig();
        if (qconfig == null) {
            return false;
        }
        config.setBlurnessValue(qconfig.getBlur()); // 模糊度
        config.setBrightnessValue(qconfig.getMinIllum()); // 最小光照阈值
        config.setBrightnessMaxValue(qconfig.getMaxIllum()); // 最大光照阈值
        config.setOcclusionLeftEyeValue(qconfig.getLeftEyeOcclusion());  // 左眼遮挡阈值
        config.setOcclusionRightEyeValue(qconfig.getRightEyeOcclusion()); // 右眼遮挡阈值
        config.setOcclusionNoseValue(qconfig.getNoseOcclusion());  // 鼻子遮挡阈值
        config.setOcclusionMouthValue(qconfig.getMouseOcclusion());  // 嘴巴遮挡阈值
        config.setOcclusionLeftContourValue(qconfig.getLeftContourOcclusion());  // 左脸颊遮挡阈值
        config.setOcclusionRightContourValue(qconfig.getRightContourOcclusion());  // 右脸颊遮挡阈值
        config.setOcclusionChinValue(qconfig.getChinOcclusion());  // 下颌遮挡阈值
        config.setHeadPitchValue(qconfig.getPitch());  //上下角度阈值
        config.setHeadYawValue(qconfig.getYaw());  // 左右角度阈值
        config.setHeadRollValue(qconfig.getRoll());  // 偏头角度阈值
        // The thresholds from here on are fixed values and do not depend on the quality level.
        config.setMinFaceSize(200); // 最小人脸阈值
        config.setNotFaceValue(0.6f); // 人脸完整度阈值
        config.setEyeClosedValue(0.7f); // 闭眼阈值

        config.setCacheImageNum(3); // 缓存图片数量
        config.setLivenessTypeList(CustomApplication.livenessList);
        config.setLivenessRandom(CustomApplication.isLivenessRandom);
        config.setSound(CustomApplication.isOpenSound);
        config.setScale(1.0f);
        // The captured face is cropped to 480 wide by 640 high.
        config.setCropHeight(640);
        config.setCropWidth(480);
        config.setEnlargeRatio(1.5f);
        config.setSecType(0);
        // 15 * 1000L evaluates to 15000. The L suffix makes the multiplication long.
        config.setTimeDetectModule(15 * 1000L);
        config.setFaceFarRatio(0.4f);
        config.setFaceClosedRatio(1.0f);
        FaceSDKManager.getInstance().setFaceConfig(config);
        return true;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Calling requestPermission again rechecks all three permissions. It opens capture only
        // when every one is now held, and otherwise asks again.
        requestPermission();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
