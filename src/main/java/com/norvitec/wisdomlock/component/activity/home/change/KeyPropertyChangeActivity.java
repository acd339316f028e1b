/*
 * Shows a key's details and lets the user edit them: whether the holder stays, one relative's name
 * and face photo, the holder's face photo, and licence plates. onCreate binds the views, starts
 * the face SDK and calls loadDetail. loadDetail fills a locked form and, when the response has a
 * community, calls hasPermission to decide whether the face-collection area is shown. The first
 * press of the confirm button unlocks the fields and the second sends them through update, which
 * reloads the details on success. Tapping a face image runs liveness capture or a photo dialog. An
 * uploaded photo URL goes into face or face1 depending on chooseType and is saved at once.
 */
package com.norvitec.wisdomlock.component.activity.home.change;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class KeyPropertyChangeActivity extends BaseActivity {

    View collection_ll;

    SimpleDraweeView face_iv;

    SimpleDraweeView face_iv1;

    EditText name_et1;

    TextView tips1;

    TextView tips2;

    View relatives_ll;

    View school_ll;

    Button confirm_btn;

    RadioGroup radio_group;

    RadioButton shiRb;
    RadioButton fouRb;

    LinearLayout plat_ll;


    /**
     * Key read from the intent extra "bean"; its id is sent by both the detail load and the update
     * request.
     */
    KeyUsedEntity keyUsedEntity;

    /**
     * URL of the key holder's face photo. An empty string means the photo was removed.
     */
    String face;

    /**
     * Only its id is set, taken from the loaded community.
     */
    VillageBean villageBean;

    /**
     * Building, unit and house ids of the community, turned into strings by loadDetail and sent
     * back unchanged by update.
     */
    private String house, danyuan, menpai;


    /**
     * URL of the first relative's face photo, shown in face_iv1.
     */
    String face1;


    /**
     * Which photo the current capture or dialog concerns: 0 for the holder (face), 1 for the
     * relative (face1). click sets it, and dialogFace and uploadFile read it later.
     */
    private int chooseType;

    /**
     * Plate inputs in inflation order; row i lines up with platBeans index i, which update relies
     * on.
     */
    List<EditText> platviewList = new ArrayList<>();
    private static final int LOCATION_CONTACTS_REQUESTCODE = 0x66;
    private static final String TAG = "KeyDetailActivity";
    private static final int UPLOAD_IMAGE = 0x64;

    private Handler handler = new Handler();

    /**
     * Written on the UI thread by the SDK init callbacks. requestPermission refuses to start
     * capture until it is true.
     */
    private boolean isinit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_property_change);
        // Binding has to happen before loadDetail and the setEnabled calls below, which all use
        // the bound fields.
        ButterKnife.bind(this);
        // loadDetail reads this key's id straight away, so the intent has to carry this extra.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        initLicense();
        loadDetail();
        setTitle("修改资料");
        // The form opens read-only; the confirm button unlocks it.
        name_et1.setEnabled(false);
        face_iv.setEnabled(false);
        face_iv1.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(this, "keys/getKeyInfoForDetailsPage", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                // Every successful load, including the reload after update, puts the form back
                // into its locked state with the start label on the button.
                name_et1.setEnabled(false);
                face_iv.setEnabled(false);
                face_iv1.setEnabled(false);
                confirm_btn.setText("开始");
                MenjinBean menjinBean = JsonUtil.parseJsonToBean(response.optString("data"), MenjinBean.class);
                if (menjinBean != null) {
                    MenjinBean.CommunityBean community = menjinBean.getCommunity();
                    // isStay "1" checks the yes button; any other value, null included, checks the
                    // no button.
                    if ("1".equals(menjinBean.getIsStay())) {
                        radio_group.check(R.id.shi_rb);
                    } else {
                        radio_group.check(R.id.fou_rb);
                    }
                    // With no community, villageBean stays null; hasPermission is then skipped and
                    // update would throw on getId.
                    if (community != null) {
                        villageBean = new VillageBean();
                        villageBean.setId(community.getId());
                        house = community.getBuilding() + "";
                        danyuan = community.getUnit_id() + "";
                        menpai = community.getHouse_id() + "";
                    }
                    // Both branches read index 0, so any non-empty list fills name_et1, face1 and
                    // relatives1Id from the first relative only.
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
                    // Old rows are cleared before rebuilding so a reload does not duplicate plate
                    // inputs.
                    plat_ll.removeAllViews();
                    platviewList.clear();
                    // platBeans is the response's own list, so the empty beans appended below also
                    // land here. Example: carNumber 3 with one plate gives one filled row, two
                    // empty rows, and platBeans of size 3.
                    platBeans = menjinBean.getZnsKeyCarCommmunities();
                    if (menjinBean.getCarNumber() > 0) {
                        for (int i = 0; i < menjinBean.getCarNumber(); i++) {
                            View view = getLayoutInflater().inflate(R.layout.layout_plat1, null);
                            EditText platET = (EditText) view.findViewById(R.id.plat_et);
                            plat_ll.addView(view);
                            if (menjinBean.getZnsKeyCarCommmunities().size() > i) {
                                platET.setText(menjinBean.getZnsKeyCarCommmunities().get(i).getLicensePlate());
                            } else {
                                MenjinBean.PlatBean bean = new MenjinBean.PlatBean();
                                menjinBean.getZnsKeyCarCommmunities().add(bean);
                            }
                            // Rows start disabled like the rest of the form; the confirm button
                            // enables them.
                            platET.setEnabled(false);
                            platviewList.add(platET);
                            VehicleKeyboardHelper.bind(platET);

                        }
                    }

                    // hasPermission runs only when a community set villageBean above, because it
                    // sends that id.
                    face = menjinBean.getUser().getFaceCollect();
                    face_iv.setImageURI(face);
                    if (villageBean != null) {
                        hasPermission();
                    }
                }
            }

            @Override
            public void onWebFailed(String failTag, String message) {
                ToastUtil.ToastMessage(message, ToastUtil.WARN);
            }
        });
    }

    private List<MenjinBean.PlatBean> platBeans;

    private int relatives1Id;

    /**
     * Asks whether the community allows face capture. Data "1" shows collection_ll; any other
     * value, an exception or a failed request hides it.
     */
    private void hasPermission() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", villageBean.getId());
        RequestUtil.getInstance().requestGET(this, "community/getIsBrushFace", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                try {
                    if ("1".equals(response.optString("data"))) {
                        collection_ll.setVisibility(View.VISIBLE);
                    } else {
                        collection_ll.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    collection_ll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onWebFailed(String failTag, String message) {
                collection_ll.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The whole form is sent every time, including the current face and face1. So clearing one
     * photo resends the other unchanged. type only picks the toast: 0 after a removal, anything
     * else after a submit.
     */
    private void update(final int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", keyUsedEntity.getId());
        params.put("communityId", villageBean.getId());
        params.put("face_collect", face);
        params.put("floorId", house);
        params.put("unitId", danyuan);
        params.put("houseId", menpai);
        params.put("relatives1Name", name_et1.getText().toString());
        params.put("relatives1face", face1);
        params.put("uName", LoginInfo.getInstance().getLoginInfo().getRealName());
        params.put("uPhone", LoginInfo.getInstance().getLoginInfo().getPhone());

        params.put("keyType", keyUsedEntity.getKeyType());

        // A relatives1Id of 0 means no relative was loaded, so the key is left out.
        if (relatives1Id != 0) {
            params.put("relatives1Id", relatives1Id);
        }
        if (shiRb.isChecked()) {
            params.put("isStay", "1");
        } else {
            params.put("isStay", "0");
        }

        // Only rows with text are sent. Each row's text is first written into the platBeans entry
        // with the same index, so that entry keeps the other fields it was loaded with. Example:
        // rows "A", empty, "C" send the entries at index 0 and 2.
        List<MenjinBean.PlatBean> list1 = new ArrayList<>();
        if (platviewList != null && platviewList.size() > 0) {
            for (int i = 0; i < platviewList.size(); i++) {
                if (StringUtil.isNotEmpty(platviewList.get(i).getText().toString())) {
                    platBeans.get(i).setLicensePlate(platviewList.get(i).getText().toString());
                    list1.add(platBeans.get(i));
                }
            }
        }
        params.put("znsKeyCarCommmunities", list1);

        RequestUtil.getInstance().requestPOST(this, "keys/updateFaceInformation", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                if (type == 0) {
                    ToastUtil.ToastMessage(KeyPropertyChangeActivity.this, "删除成功");
                } else {
                    ToastUtil.ToastMessage(KeyPropertyChangeActivity.this, "提交成功");
                }

                // Reloading relocks the form and refreshes the ids and plates from the server.
                loadDetail();
            }

            @Override
            public void onWebFailed(String failTag, String message) {
                ToastUtil.ToastMessage(KeyPropertyChangeActivity.this, message, ToastUtil.WARN);
            }
        });
    }

    /**
     * For a face image, an existing photo opens the dialog in mode 1, and an empty one goes
     * straight to capture. chooseType is set first because the dialog and upload callbacks read it
     * later.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.face_iv:
                chooseType = 0;
                if (StringUtil.isNotEmpty(face)) {
                    dialogFace(face, 1);
                } else {
                    requestPermission();
                }
                break;
            case R.id.face_iv1:
                chooseType = 1;
                if (StringUtil.isNotEmpty(face1)) {
                    dialogFace(face1, 1);
                } else {
                    requestPermission();
                }
                break;

            case R.id.confirm_btn:
                // The button toggles on its own label: the start label unlocks every field and
                // switches to the submit label, and any other label submits. loadDetail restores
                // the start label after a successful update.
                if ("开始".equals(confirm_btn.getText().toString())) {
                    name_et1.setEnabled(true);
                    face_iv.setEnabled(true);
                    face_iv1.setEnabled(true);

                    for (EditText platET : platviewList) {
                        platET.setEnabled(true);
                    }
                    confirm_btn.setText("提交");
                } else {
                    update(1);
                }

                break;


        }
    }

    /**
     * btn1 always starts a new capture. btn2 with position 0 uploads the file at path. Any other
     * position clears the photo selected by chooseType and saves with update(0).
     */
    private void dialogFace(final String path, int mode) {
        FaceDialog.dialogFace(this, path, mode, new FaceDialog.CallBack() {
            @Override
            public void btn1(int position) {
                requestPermission();
            }

            @Override
            public void btn2(int position) {
                if (position == 0) {
                    File file = new File(path);
                    uploadFile(file);
                } else {
                    if (chooseType == 0) {
                        face = "";
                        face_iv.setImageURI(face);
                        update(0);
                    } else {
                        face1 = "";
                        face_iv1.setImageURI(face1);
                        update(0);
                    }
                }
            }
        });
    }

    /**
     * SDK initialisation runs only when setFaceConfig succeeds. Both callbacks post to the UI
     * thread, so isinit is only written there.
     */
    private void initLicense() {
        if (!setFaceConfig()) {
            ToastUtil.ToastMessage(this, "初始化失败 = " + "json配置文件解析出错");
        } else {
            FaceSDKManager.getInstance().initialize(this, "key-chain-face-android",
                    "idl-license.face-android", new IInitCallback() {
                        @Override
                        public void initSuccess() {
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
                                    Log.e(TAG, "初始化失败 = " + errCode + " "
                                            + errMsg);
                                }
                            });
                        }
                    });
        }
    }

    private boolean setFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // A saved quality level takes priority; -1 means none was saved, so the application
        // default is used.
        int mode = (int) new SharedPreferencesUtil(this).getSharedPreference("quality_save", -1);
        if (mode == -1) {
            mode = CustomApplication.qualityLevel;
        }
        // 质量控制基础配置
        QualityConfigManager qualityManager = QualityConfigManager.getInstance();
        qualityManager.readQualityFile(getApplicationContext(), mode);
        QualityConfig qualityConfig = qualityManager.getConfig();
        // Without a quality config for that mode, the SDK is left unconfigured and initLicense
        // reports the failure.
        if (qualityConfig != null) {
            config.setBlurnessValue(qualityConfig.getBlur());
            config.setBrightnessValue(qualityConfig.getMinIllum());
            config.setBrightnessMaxValue(qualityConfig.getMaxIllum());
            config.setOcclusionLeftEyeValue(qualityConfig.getLeftEyeOcclusion());
            config.setOcclusionRightEyeValue(qualityConfig.getRightEyeOcclusion());
            config.setOcclusionNoseValue(qualityConfig.getNoseOcclusion());
            config.setOcclusionMouthValue(qualityConfig.getMouseOcclusion());
            config.setOcclusionLeftContourValue(qualityConfig.getLeftContourOcclusion());
            config.setOcclusionRightContourValue(qualityConfig.getRightContourOcclusion());
            config.setOcclusionChinValue(qualityConfig.getChinOcclusion());
            config.setHeadPitchValue(qualityConfig.getPitch());
            config.setHeadYawValue(qualityConfig.getYaw());
            config.setHeadRollValue(qualityConfig.getRoll());
            config.setMinFaceSize(200);
            config.setNotFaceValue(0.6f);
            config.setEyeClosedValue(0.7f);
            config.setCacheImageNum(3);
        } else {
            return false;
        }

        // 活体检测基础配置
        config.setLivenessTypeList(CustomApplication.livenessList);
        config.setLivenessRandom(CustomApplication.isLivenessRandom);
        config.setSound(CustomApplication.isOpenSound);

        config.setScale(1f);
        // 抠图参数
        config.setCropHeight(640);
        config.setCropWidth(480);
        // 抠图比例参数
        config.setEnlargeRatio(1.5f);

        config.setSecType(0);
        config.setTimeDetectModule(15000);

        // 设置远近的阈值
        config.setFaceFarRatio(0.4f);
        // 设置过近的阈值
        config.setFaceClosedRatio(1f);

        // The edited config is written back to the SDK before initLicense calls initialize.
        FaceSDKManager.getInstance().setFaceConfig(config);
        return true;
    }

    /**
     * Capture starts only when the SDK is ready and CheckPermission.requestPermissions returns
     * true. Otherwise the outcome arrives in onRequestPermissionsResult, which calls this method
     * again if the permission was granted.
     */
    private void requestPermission() {
        if (isinit) {
            List<String> rationaleList = new ArrayList<>();
            rationaleList.add(Manifest.permission.CAMERA);
            rationaleList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            rationaleList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (CheckPermission.requestPermissions(this,
                    rationaleList, LOCATION_CONTACTS_REQUESTCODE)) {
                Intent intent = new Intent(this, FaceLivenessExpActivity.class);
                startActivityForResult(intent, UPLOAD_IMAGE);
            }
        } else {
            ToastUtil.ToastMessage(this, "初始化失败");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The capture screen returns the image path in "path". The dialog opens in mode 0 so the
        // user can upload that image.
        if (resultCode == Activity.RESULT_OK && requestCode == UPLOAD_IMAGE) {
            String path = data.getStringExtra("path");
            dialogFace(path, 0);
        }
    }

    /**
     * The returned data.url replaces face or face1, depending on chooseType, and is saved at once
     * with update(1). On failure nothing changes and the old photo stays.
     */
    private void uploadFile(File file) {

        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                switch (chooseType) {
                    case 0:
                        face = response.optJSONObject("data").optString("url");
                        face_iv.setImageURI(face);
                        update(1);
                        break;
                    case 1:
                        face1 = response.optJSONObject("data").optString("url");
                        face_iv1.setImageURI(face1);
                        update(1);
                        break;
                }
            }

            @Override
            public void onWebFailed(String failTag, String message) {

            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        switch (requestCode) {
            case LOCATION_CONTACTS_REQUESTCODE:
                // Only the first result is checked. A grant retries requestPermission, which
                // checks all three permissions again.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestPermission();
                } else {
                    CheckPermission.showMissingPermissionDialog(this, "相机,存储");
                }

                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(ExchangeSuccessEvent event) {
        finish();
    }
}
