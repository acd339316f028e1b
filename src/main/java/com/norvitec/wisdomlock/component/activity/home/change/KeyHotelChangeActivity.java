/*
 * Shows and edits the data of one hotel key: the user's own face, one relative's name and face, a
 * stay yes/no choice, and one licence-plate field per car slot. loadDetail fills the screen from
 * the server and puts it back into read-only mode. The confirm button first unlocks editing, and a
 * second press posts everything through update, which then reloads the detail. Tapping a face
 * opens a dialog for an existing face or starts liveness capture after permission checks. The
 * captured file is uploaded, its URL is stored in face or face1 depending on chooseType, and
 * update is posted. Face capture is gated on the face SDK having initialised successfully at
 * creation.
 */
package com.norvitec.wisdomlock.component.activity.home.change;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.CustomApplication;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.activity.home.key.FaceLivenessExpActivity;
import com.norvitec.wisdomlock.component.event.ExchangeSuccessEvent;
import com.norvitec.wisdomlock.component.widget.vehicleedittext.VehicleKeyboardHelper;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.MenjinBean;
import com.norvitec.wisdomlock.model.bean.VillageBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.model.face.QualityConfig;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.CheckPermission;
import com.norvitec.wisdomlock.utils.FaceDialog;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.face.QualityConfigManager;
import com.norvitec.wisdomlock.utils.face.SharedPreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

// 酒店钥匙-变更
public class KeyHotelChangeActivity extends BaseActivity {
    private static final String TAG = "KeyHotelChangeActivity";
    /**
     * Request code for the liveness capture activity; only this code is handled in
     * onActivityResult.
     */
    private static final int UPLOAD_IMAGE = 100;
    /**
     * Request code for the camera and storage permission request handled in
     * onRequestPermissionsResult.
     */
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;
    @BindView(R.id.collection_ll)
    View collection_ll;
    @BindView(R.id.face_iv)
    SimpleDraweeView face_iv;   // 人脸
    @BindView(R.id.face_iv1)
    SimpleDraweeView face_iv1;   // 人脸
    @BindView(R.id.name_et1)
    EditText name_et1;  // 亲属姓名
    @BindView(R.id.relatives_ll)
    View relatives_ll;//亲属1,2,3
    @BindView(R.id.tips1)
    TextView tips1;//亲属1,2
    @BindView(R.id.tips2)
    TextView tips2;//亲属3
    @BindView(R.id.school_ll)
    View school_ll;     // 学校
    @BindView(R.id.confirm_btn)
    Button confirm_btn;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.shi_rb)
    RadioButton shiRb;   //是
    @BindView(R.id.fou_rb)
    RadioButton fouRb;   //否
    @BindView(R.id.plat_ll)
    LinearLayout plat_ll;

    /**
     * villageBean is only set when the detail response carries a community. hasPermission() and
     * update() both check it for null before reading its id.
     */
    VillageBean villageBean;
    /**
     * Key passed in as the "bean" extra; its id selects the detail to load and the record to
     * update, so it must be present before loadDetail runs.
     */
    KeyUsedEntity keyUsedEntity;
    /**
     * Plate records from the last detail response, kept index-aligned with platviewList so that
     * update can write each field's text back into the record at the same position.
     */
    private List<MenjinBean.PlatBean>platBeans;
    /**
     * Holds the face image value loaded from the server or the URL returned by an upload; it is
     * set to "" after deletion, which makes a later tap start capture instead of the dialog.
     */
    String face;    //自己人脸
    String face1;   //亲属1
    /**
     * One plate EditText per car slot, in the same order as platBeans; it is rebuilt on every
     * detail load.
     */
    List<EditText> platviewList=new ArrayList<>();
    /**
     * Set by click just before the dialog or capture starts. It is read afterwards by dialogFace
     * and uploadFile to decide whether face (0) or face1 (1) is replaced.
     */
    private int chooseType;//0：修改人脸， 其他亲属人脸
    /**
     * house, danyuan and menpai are filled only when the detail has a community, and update sends
     * them unchanged as the floor, unit and house ids.
     */
    private String house;
    private String danyuan;
    private String menpai;

    /**
     * Id of the displayed relative, or 0 when none has been loaded; update sends it only when it
     * is non-zero.
     */
    private int relatives1Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_key_change);
        // The views are bound before any field is used, because the lines below and every callback
        // touch the bound views.
        ButterKnife.bind(this);

        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        // SDK initialisation starts before the detail request, so capture becomes available once
        // initSuccess runs, independent of the network result.
        initLicense();
        loadDetail();
        setTitle("修改资料");
        // All editable views start disabled, and the confirm button's first press enables them.
        name_et1.setEnabled(false);
        face_iv.setEnabled(false);
        face_iv1.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadDetail() {
        Map<String, Object> param = new HashMap<>();
        param.put("keyId", keyUsedEntity.getId());
        // Loads the key's detail and rebuilds the screen. Each success resets the views to
        // read-only and the button text to "开始", so every save or delete also returns the screen
        // to view mode.
        RequestUtil.getInstance().requestGET(this, "keys/getKeyInfoForDetailsPage", param, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject instance) {
                name_et1.setEnabled(false);
                face_iv.setEnabled(false);
                face_iv1.setEnabled(false);
                confirm_btn.setText("开始");

                MenjinBean menjinBean = JsonUtil.parseJsonToBean(instance.optString("data"), MenjinBean.class);
                if (menjinBean!=null) {
                    MenjinBean.CommunityBean communityBean = menjinBean.getCommunity();

                    // Only the exact string "1" selects the yes button; any other value, including
                    // null, selects no.
                    if ("1".equals(menjinBean.getIsStay())) {
                        radio_group.check(R.id.shi_rb);
                    } else {
                        radio_group.check(R.id.fou_rb);
                    }
                    // villageBean is replaced only when a community is present, so a reload
                    // without one keeps the earlier value.
                    if (communityBean != null) {
                        villageBean = new VillageBean();
                        villageBean.setId(communityBean.getId());
                        house = communityBean.getBuilding() + "";
                        danyuan = communityBean.getUnit_id() + "";
                        menpai = communityBean.getHouse_id() + "";
                    }
                    // Only the first relative is shown and tracked, whatever the list size.
                    if (menjinBean.getRelatives() != null && menjinBean.getRelatives().size() > 0) {
                        if (menjinBean.getRelatives().size() > 1) {
                            name_et1.setText(menjinBean.getRelatives().get(0).getZkr_name());
                            face1 = menjinBean.getRelatives().get(0).getZkr_face_pic();
                            face_iv1.setImageURI(face1);
                            relatives1Id = menjinBean.getRelatives().get(0).getId();
                        } else {
                            name_et1.setText(menjinBean.getRelatives().get(0).getZkr_name());
                            face1 = menjinBean.getRelatives().get(0).getZkr_face_pic();
                            face_iv1.setImageURI(face1);
                            relatives1Id = menjinBean.getRelatives().get(0).getId();
                        }
                    }
                    // Old plate views and the field list are cleared first, so a reload after
                    // update does not stack duplicate fields.
                    plat_ll.removeAllViews();
                    platviewList.clear();
                    platBeans=menjinBean.getZnsKeyCarCommmunities();
                    // For each of carNumber slots a field is inflated, and it is prefilled when a
                    // plate exists at that index. Otherwise an empty PlatBean is appended through
                    // getZnsKeyCarCommmunities(), matching update's index lookup into platBeans.
                    // Example: carNumber 3 with one plate returned fills field 0 and appends two
                    // empty beans for slots 1 and 2.
                    if (menjinBean.getCarNumber() > 0) {
                        for (int i = 0; i < menjinBean.getCarNumber(); i++) {
                            View view = getLayoutInflater().inflate(R.layout.layout_plat1, null);
                            EditText plat_et = view.findViewById(R.id.plat_et);
                            plat_ll.addView(view);
                            if (menjinBean.getZnsKeyCarCommmunities().size() > i) {
                                plat_et.setText(menjinBean.getZnsKeyCarCommmunities().get(i).getLicensePlate());
                            } else {
                                MenjinBean.PlatBean platBean = new MenjinBean.PlatBean();
                                menjinBean.getZnsKeyCarCommmunities().add(platBean);
                            }
                            // New plate fields start disabled like the other inputs, and they are
                            // enabled together with them on the first confirm press.
                            plat_et.setEnabled(false);
                            platviewList.add(plat_et);
                            VehicleKeyboardHelper.bind(plat_et);
                        }
                    }
                    // The user's face is shown last, and the face-brush check then runs with the
                    // villageBean set just above.
                    face = menjinBean.getUser().getFaceCollect();
                    face_iv.setImageURI(face);
                    hasPermission();
                }
            }

            @Override
            public void onWebFailed(String errorCode, String errorMessage) {
                ToastUtil.ToastMessage(errorMessage, ToastUtil.WARN);
            }
        });
    }

    /**
     * Shows the face collection area only when the community's face-brush flag is "1". Without a
     * community it is hidden without a request, and a failed request or any exception while
     * reading the flag also hides it.
     */
    private void hasPermission() {
        if (villageBean == null) {
            collection_ll.setVisibility(View.GONE);
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("id", villageBean.getId());
        RequestUtil.getInstance().requestGET(this, "community/getIsBrushFace", param, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject instance) {
                try {
                    if ("1".equals(instance.optString("data"))) {
                        collection_ll.setVisibility(View.VISIBLE);
                    } else {
                        collection_ll.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    collection_ll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onWebFailed(String errorCode, String errorMessage) {
                collection_ll.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts the whole current form. The type argument only chooses the success message: 0 after a
     * face was cleared, anything else after a submit or upload. On success, loadDetail runs again
     * to show the server state.
     */
    private void update(final int type) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", keyUsedEntity.getId());
        // communityId is sent only when a community was loaded.
        if (villageBean != null) {
            param.put("communityId", villageBean.getId());
        }
        param.put("face_collect",face);
        param.put("floorId",house);
        param.put("unitId",danyuan);
        param.put("houseId",menpai);
        param.put("relatives1Name",name_et1.getText().toString());
        param.put("relatives1face",face1);
        param.put("uName", LoginInfo.getInstance().getLoginInfo().getRealName());
        param.put("uPhone", LoginInfo.getInstance().getLoginInfo().getPhone());
        param.put("keyType", keyUsedEntity.getKeyType());
        if (relatives1Id != 0) {
            param.put("relatives1Id", relatives1Id);
        }
        // isStay is sent as "1" when the yes button is checked and "0" otherwise.
        if(shiRb.isChecked()){
            param.put("isStay","1");
        }else {
            param.put("isStay","0");
        }
        // Only non-empty plate fields are sent, each written into the platBeans entry at the same
        // index. Example: with three fields where only the first and third are filled, entries 0
        // and 2 get the new text and are sent, and entry 1 is left out.
        List<MenjinBean.PlatBean> list=new ArrayList<>();
        if (platviewList!=null&&platviewList.size()>0){
            for (int index=0; index<platviewList.size();index++){
                if (StringUtil.isNotEmpty(platviewList.get(index).getText().toString())) {
                    platBeans.get(index).setLicensePlate(platviewList.get(index).getText().toString());
                    list.add(platBeans.get(index));
                }
            }
        }
        param.put("znsKeyCarCommmunities",list);

        RequestUtil.getInstance().requestPOST(this, "keys/updateFaceInformation", param, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject instance) {
                if (type == 0) {
                    ToastUtil.ToastMessage(KeyHotelChangeActivity.this, "删除成功");
                } else {
                    ToastUtil.ToastMessage(KeyHotelChangeActivity.this, "提交成功");
                }
                loadDetail();
            }

            @Override
            public void onWebFailed(String errorCode, String errorMessage) {
                ToastUtil.ToastMessage(KeyHotelChangeActivity.this, errorMessage, ToastUtil.WARN);
            }
        });
    }

    @OnClick({
            R.id.confirm_btn, R.id.face_iv, R.id.face_iv1
    })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                if ("开始".equals(confirm_btn.getText().toString())){
                    name_et1.setEnabled(true);
                    face_iv.setEnabled(true);
                    face_iv1.setEnabled(true);
                    for (EditText plat_et:platviewList
                    ) {
                        plat_et.setEnabled(true);
                    }
                    confirm_btn.setText("提交");
                }else {
                    update(1);
                }

                break;
            case R.id.face_iv:      // 上传头像
                // chooseType must be set before the dialog or capture, because their callbacks run
                // later and read it to choose which face to change.
                chooseType=0;
                if (StringUtil.isNotEmpty(face)){
                    // An existing face opens the dialog so the user can retake or delete it; with
                    // no face, capture starts directly.
                    dialogFace(face,1);
                }else {
                    requestPermission();
                }

                break;
            case R.id.face_iv1:      // 上传亲属1人脸
                chooseType=1;
                if (StringUtil.isNotEmpty(face1)){
                    dialogFace(face1,1);
                }else {
                    requestPermission();
                }
                break;
        }
    }



    /**
     * Shows the face dialog for path. Its first button always starts a new capture. For the second
     * button, a reported type of 0 uploads the file at path, and any other type clears the face
     * chosen by chooseType and posts update(0). onActivityResult opens it with 0 for a fresh
     * capture, and click opens it with 1 for an existing face.
     */
    private void dialogFace(final String path, int typeBut) {
        FaceDialog.dialogFace(this, path, typeBut, new FaceDialog.CallBack() {
            @Override
            public void btn1(int type) {
                requestPermission();
            }

            @Override
            public void btn2(int type) {
                if (type == 0) {
                    uploadFile(new File(path));
                } else {
                    if (chooseType==0) {
                        face = "";
                        face_iv.setImageURI(face);
                        update(0);
                    }else {
                        face1 = "";
                        face_iv1.setImageURI(face1);
                        update(0);
                    }
                }
            }
        });
    }

    /**
     * Stays false until the SDK reports success, so requestPermission refuses to start capture
     * before then or after a failed initialisation.
     */
    private boolean isinit = false;

    /**
     * Applies the quality configuration first. If that fails, the SDK is never initialised and
     * isinit stays false, so every later capture attempt only shows a failure message.
     */
    private void initLicense() {
        boolean b = setFaceConfig();
        if (!b) {
            ToastUtil.ToastMessage(this, "初始化失败 = " + "json配置文件解析出错");
            return;
        }
        FaceSDKManager.getInstance().initialize(this, "YOUR_FACE_LICENSE_ID", "idl-license.face-android", new IInitCallback() {
            @Override
            public void initSuccess() {
                // Both SDK callbacks post to the UI thread, so isinit is written on the same
                // thread that reads it in requestPermission.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isinit = true;
                        Log.e(TAG, "初始化成功");
                    }
                });
            }

            @Override
            public void initFailure(final int errCode, final String errMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isinit = false;
                        Log.e(TAG, "初始化失败 = " + errCode + " " + errMsg);
                    }
                });
            }
        });
    }

    /**
     * Builds the SDK face configuration from the saved quality level. A stored "quality_save" of
     * -1, meaning nothing saved, falls back to CustomApplication.qualityLevel. It returns false
     * without applying anything when no quality config could be read.
     */
    private boolean setFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        SharedPreferencesUtil util = new SharedPreferencesUtil(this);
        int type = (Integer) util.getSharedPreference("quality_save", -1);
        if (type == -1) {
            type = CustomApplication.qualityLevel;
        }
        QualityConfigManager manager = QualityConfigManager.getInstance();
        manager.readQualityFile(getApplicationContext(), type);
        QualityConfig qualityConfig = manager.getConfig();
        if (qualityConfig == null) {
            return false;
        }
        // 模糊度阈值
        config.setBlurnessValue(qualityConfig.getBlur());
        // 最小光照阈值
        config.setBrightnessValue(qualityConfig.getMinIllum());
        // 最大光照阈值
        config.setBrightnessMaxValue(qualityConfig.getMaxIllum());
        // 左眼遮挡阈值
        config.setOcclusionLeftEyeValue(qualityConfig.getLeftEyeOcclusion());
        // 右眼遮挡阈值
        config.setOcclusionRightEyeValue(qualityConfig.getRightEyeOcclusion());
        // 鼻子遮挡阈值
        config.setOcclusionNoseValue(qualityConfig.getNoseOcclusion());
        // 嘴巴遮挡阈值
        config.setOcclusionMouthValue(qualityConfig.getMouseOcclusion());
        // 左脸颊遮挡阈值
        config.setOcclusionLeftContourValue(qualityConfig.getLeftContourOcclusion());
        // 右脸颊遮挡阈值
        config.setOcclusionRightContourValue(qualityConfig.getRightContourOcclusion());
        // 下巴遮挡阈值
        config.setOcclusionChinValue(qualityConfig.getChinOcclusion());
        // 头部姿态角度
        config.setHeadPitchValue(qualityConfig.getPitch());
        // Yaw and roll limits come from the same quality config as pitch.
        config.setHeadYawValue(qualityConfig.getYaw());
        config.setHeadRollValue(qualityConfig.getRoll());
        // 人脸最小检测范围
        config.setMinFaceSize(200);
        // 非人脸判断阈值
        config.setNotFaceValue(0.6f);
        // 睁闭眼判断阈值
        config.setEyeClosedValue(0.7f);
        // 每次检测生命周期内，最多缓存的图片数
        config.setCacheImageNum(3);
        // 活体动作列表
        config.setLivenessTypeList(CustomApplication.livenessList);
        // 是否开启动作顺序随机
        config.setLivenessRandom(CustomApplication.isLivenessRandom);
        // 设置开启提示音
        config.setSound(CustomApplication.isOpenSound);
        // 设置检测框比例参数，用以控制检测的人脸的大小
        config.setScale(1.0f);
        // 设置抠图的高和宽
        config.setCropHeight(640);
        // The crop is 480 wide by 640 high, and setEnlargeRatio below widens the crop around the
        // detected face by 1.5 times.
        config.setCropWidth(480);
        // 设置人脸抠图的放大比例
        config.setEnlargeRatio(1.5f);
        // 设置加密的类型
        config.setSecType(0);
        // 设置整个活体超时时间
        config.setTimeDetectModule(15000);
        // 设置最远识别距离 0-1 值越大可检测距离越远，注意：不是识别距离。
        config.setFaceFarRatio(0.4F);
        // 设置最近识别距离 0-1  值越大可检测距离越近
        config.setFaceClosedRatio(1f);
        // The edited config is written back to the SDK, so it takes effect before initialize is
        // called in initLicense.
        FaceSDKManager.getInstance().setFaceConfig(config);
        return true;
    }

    /**
     * Starts liveness capture only after successful SDK initialisation and with camera and storage
     * permissions. When CheckPermission does not report them as granted, capture waits for
     * onRequestPermissionsResult, which calls this method again.
     */
    private void requestPermission() {
        if (isinit) {
            List<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.CAMERA);
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (CheckPermission.requestPermissions(KeyHotelChangeActivity.this, permissionList, LOCATION_CONTACTS_REQUESTCODE)) {
                startActivityForResult(new Intent(KeyHotelChangeActivity.this, FaceLivenessExpActivity.class), UPLOAD_IMAGE);
            }
        } else {
            ToastUtil.ToastMessage(this, "初始化失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures are ignored. A successful one opens the dialog with type 0
        // for the returned "path", so the user confirms before the upload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case UPLOAD_IMAGE:
                    String path = data.getStringExtra("path");
                    dialogFace(path, 0);
                    break;
            }
        }
    }

    /**
     * Uploads the captured file. On success it stores the returned data.url into face or face1
     * according to chooseType and immediately posts update(1), so an upload saves the form without
     * a separate submit. A chooseType other than 0 or 1 leaves everything unchanged.
     */
    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject instance) {
                switch (chooseType){
                    case 0:
                        face = instance.optJSONObject("data").optString("url");
                        face_iv.setImageURI(face);
                        update(1);
                        break;
                    case 1:
                        face1 = instance.optJSONObject("data").optString("url");
                        face_iv1.setImageURI(face1);
                        update(1);
                        break;
                }
            }

            @Override
            public void onWebFailed(String errorCode, String errorMessage) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case LOCATION_CONTACTS_REQUESTCODE:
                // Only the first result, the camera permission requested first, is checked before
                // calling requestPermission again, and that call asks about the full list once
                // more.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestPermission();
                } else {
                    CheckPermission.showMissingPermissionDialog(this, "相机,存储");
                }
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(ExchangeSuccessEvent event) {
        finish();
    }
}
