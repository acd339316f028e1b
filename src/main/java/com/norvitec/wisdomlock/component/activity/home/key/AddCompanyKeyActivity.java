/*
 * Screen for adding or editing a key record: the user picks an area from a popup, a village
 * through ChooseVillageActivity, and three building levels from a cascading picker, may record
 * face images for the main person and two relatives, and then submits. A nonzero id in the intent
 * switches to edit mode, which loads the existing record and keeps the location controls locked
 * until the confirm button has been pressed once. The current choice is held in shared fields
 * (mStreetCode, villageBean, house, danyuan, menpai, face, face1, face2, chooseType); each picker
 * step clears the levels below it, and confirm, update, takeOver and allotment all read these
 * fields to build their request. Face capture needs the face SDK initialised by initLicense, then
 * camera and storage permissions, then the liveness screen; the image path it returns goes through
 * a preview dialog and is uploaded into the slot chosen by chooseType.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.CustomApplication;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.event.ChooseVillageEvent;
import com.norvitec.wisdomlock.component.popup.LocationPopup;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.AreaBean;
import com.norvitec.wisdomlock.model.bean.HouseBean;
import com.norvitec.wisdomlock.model.bean.MenjinBean;
import com.norvitec.wisdomlock.model.bean.VillageBean;
import com.norvitec.wisdomlock.model.face.QualityConfig;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.CheckPermission;
import com.norvitec.wisdomlock.utils.DateDialogUtil;
import com.norvitec.wisdomlock.utils.DialogUtil;
import com.norvitec.wisdomlock.utils.FaceDialog;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.face.QualityConfigManager;
import com.norvitec.wisdomlock.utils.face.SharedPreferencesUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class AddCompanyKeyActivity extends BaseActivity {

    private static final String TAG = "AddCompanyKeyActivity";
    /**
     * face holds the main person's image URL. house, danyuan and menpai hold the three ids chosen
     * in the picker as strings, empty when unset. mStreetCode is the fourth code from the area
     * popup and must be non-empty before a village can be chosen or the form submitted.
     */
    private String face, menpai, danyuan, house, mStreetCode;
    /**
     * mId is the record id from the intent, where 0 means add mode. chooseType selects which face
     * slot an uploaded image fills: 0 for the main person, 1 and 2 for the relatives.
     */
    private int mId, chooseType;
    /**
     * Stays 0 unless loadDetail found a relative for this slot; update sends the id only when it
     * is nonzero.
     */
    private int relatives1Id;
    private int relatives2Id;
    /**
     * 相机和存储权限申请的请求码
     */
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;
    /**
     * Request code for the liveness screen; onActivityResult acts only on this code.
     */
    private static final int UPLOAD_IMAGE = 100;

    @BindView(R.id.yezhu_tv)
    TextView yezhuTv;
    @BindView(R.id.zhuhu_tv)
    TextView zhuhuTv;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.community_tv)
    TextView communityTv;
    @BindView(R.id.danyuan_tv)
    TextView danyuanTv;
    @BindView(R.id.name_et1)
    EditText name_et1;
    @BindView(R.id.name_et2)
    EditText name_et2;
    @BindView(R.id.face_iv)
    SimpleDraweeView face_iv;
    @BindView(R.id.face_iv1)
    SimpleDraweeView face_iv1;
    @BindView(R.id.face_iv2)
    SimpleDraweeView face_iv2;
    @BindView(R.id.area_right_iv)
    ImageView area_right_iv;
    @BindView(R.id.community_right_iv)
    ImageView community_right_iv;
    @BindView(R.id.danyuan_right_iv)
    ImageView danyuan_right_iv;
    @BindView(R.id.btnOneSubmit)
    Button btnOneSubmit;
    @BindView(R.id.area_ll)
    View area_ll;
    @BindView(R.id.community_ll)
    View community_ll;
    @BindView(R.id.selector_text1)
    TextView selectorText1;
    @BindView(R.id.selector_line1)
    View selectorLine1;
    @BindView(R.id.selector_text2)
    TextView selectorText2;
    @BindView(R.id.selector_line2)
    View selectorLine2;
    @BindView(R.id.selector_text3)
    TextView selectorText3;
    @BindView(R.id.selector_line3)
    View selectorLine3;
    @BindView(R.id.danyuan_ll)
    LinearLayout danyuanLl;
    @BindView(R.id.face_ll)
    View face_ll;
    @BindView(R.id.confirm_btn)
    Button confirm_btn;

    private int tabSelect = 0;
    LocationPopup locationPopup;
    Dialog dialog;
    /**
     * Taken from the intent and passed on both to ChooseVillageActivity and to every submit
     * request.
     */
    private String keyType;
    /**
     * These three column lists are filled by showcity in parallel. options2Items.get(i) holds the
     * second level under entry i, and options3Items.get(i).get(j) holds the third level under that
     * entry, so picker indexes line up with houseBeanList.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    List<VillageBean> villageList;
    List<HouseBean> houseBeanList;
    /**
     * Set by the ChooseVillageEvent handler, or by loadDetail with only an id. loadDanyuan,
     * hasPermission and every submit read its id, and picking a new area sets it back to null.
     */
    VillageBean villageBean;
    private String face1;
    private String face2;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_company_key_add);
        // ButterKnife.bind fills the @BindView fields through the generated binder, so it must run
        // before any of those fields is used.
        ButterKnife.bind(this);

        keyType = getIntent().getStringExtra("keyType");
        // When the extra is absent the default is 0, which selects add mode.
        mId = getIntent().getIntExtra("id", 0);
        // initLicense starts SDK initialisation. isinit becomes true only in its success callback,
        // and until then requestPermission refuses face capture.
        initLicense();
        // Edit mode: the name, the location rows and the main face start disabled and the confirm
        // button shows 重新编辑. The first press on confirm unlocks everything except the name.
        if (mId != 0) {
            loadDetail();
            nameEt.setEnabled(false);
            setTitle("编辑单位管家");
            confirm_btn.setText("重新编辑");
            area_ll.setEnabled(false);
            community_ll.setEnabled(false);
            danyuanLl.setEnabled(false);
            face_iv.setEnabled(false);
        } else {
            setTitle("添加单位管家");
        }

        // initData runs in both modes and fills name and phone from the logged-in user. In edit
        // mode loadDetail's success handler also sets the name, so whichever runs last decides
        // what is shown.
        initData();
        tabSelector(0);
    }

    /**
     * Written only on the UI thread through runOnUiThread in the SDK callbacks, and read by
     * requestPermission.
     */
    private boolean isinit = false;

    private void initData() {
        // The popup callback is the only place that sets mStreetCode outside edit mode. A new area
        // clears the village and all picker ids because they belong to the old area.
        locationPopup = new LocationPopup(this, new LocationPopup.OnBackCall() {
            @Override
            public void back(String code, String p1, String p2, String p3, String p4, String area) {
                areaTv.setText(code);
                mStreetCode = p4;

                villageBean = null;
                communityTv.setText("");
                danyuanTv.setText("");
                house = "";
                danyuan = "";
                menpai = "";
            }
        });
        selector(0);
        // phoneEt is never enabled afterwards and nothing else writes it, so every submit sends
        // the logged-in user's phone.
        nameEt.setText(LoginInfo.getInstance().getLoginInfo().getRealName());
        phoneEt.setText(LoginInfo.getInstance().getLoginInfo().getPhone());
        phoneEt.setEnabled(false);
    }

    /**
     * Handles every view that the generated binder gives a click listener, telling them apart by
     * view id.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                // The button label doubles as a mode flag. In edit mode the first press only
                // unlocks the controls and relabels the button to 提交; later presses validate, then
                // call update in edit mode or confirm in add mode.
                if ("重新编辑".equals(confirm_btn.getText().toString())) {
                    confirm_btn.setText("提交");
                    area_ll.setEnabled(true);
                    community_ll.setEnabled(true);
                    danyuanLl.setEnabled(true);
                    face_iv.setEnabled(true);
                } else {
                    if (filter()) {
                        if (mId == 0) {
                            confirm();
                        } else {
                            update();
                        }
                    }
                }
                break;
            case R.id.selector_ll1:
                tabSelector(0);
                break;
            case R.id.selector_ll2:
                tabSelector(1);
                break;
            case R.id.selector_ll3:
                tabSelector(2);
                break;
            // A slot that already has an image opens the preview dialog with type 1; an empty slot
            // goes straight to capture. chooseType is set first because the dialog and uploadFile
            // read it later.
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
            case R.id.face_iv2:
                chooseType = 2;
                requestPermission();
                break;
            case R.id.area_ll:
                // "0" is sent as the parent code to fetch the top level of the area list.
                loadArea("0");
                break;
            case R.id.community_ll:
                loadVillage();
                break;
            case R.id.danyuan_ll:
                loadDanyuan();
                break;
            case R.id.yezhu_tv:
                selector(0);
                break;
            case R.id.zhuhu_tv:
                selector(1);
                break;
        }
    }

    /**
     * Clears all three tabs and then highlights one. A position outside 0 to 2 leaves all three
     * cleared.
     */
    private void tabSelector(int position) {
        tabSelect = position;
        selectorText1.setSelected(false);
        selectorLine1.setVisibility(View.GONE);
        selectorText2.setSelected(false);
        selectorLine2.setVisibility(View.GONE);
        selectorText3.setSelected(false);
        selectorLine3.setVisibility(View.GONE);
        switch (position) {
            case 0:
                selectorText1.setSelected(true);
                selectorLine1.setVisibility(View.VISIBLE);
                break;
            case 1:
                selectorText2.setSelected(true);
                selectorLine2.setVisibility(View.VISIBLE);
                break;
            case 2:
                selectorText3.setSelected(true);
                selectorLine3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Marks exactly one of the two text views as selected for 0 or 1; any other value leaves both
     * unselected.
     */
    private void selector(int position) {
        yezhuTv.setSelected(false);
        zhuhuTv.setSelected(false);
        switch (position) {
            case 0:
                yezhuTv.setSelected(true);
                break;
            case 1:
                zhuhuTv.setSelected(true);
                break;
        }
    }

    /**
     * Fetches the record for mId and fills the form. Each location field it fills is disabled and
     * its arrow hidden, and a null community or an empty relatives list leaves those parts
     * untouched.
     */
    private void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", mId);
        RequestUtil.getInstance().requestGET(this, "keys/toUpdateKeyInfo", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                MenjinBean bean = JsonUtil.parseJsonToBean(result.optString("data"), MenjinBean.class);
                if (bean != null) {
                    MenjinBean.CommunityBean communityBean = bean.getCommunity();
                    if (communityBean != null) {
                        areaTv.setEnabled(false);
                        area_right_iv.setVisibility(View.GONE);
                        // The four name parts are joined with no separator for display, while
                        // mStreetCode keeps the code so that filter and loadVillage accept the
                        // form.
                        areaTv.setText(communityBean.getProvinceStr() + communityBean.getCityStr() + communityBean.getDistrictStr() + communityBean.getStreet_townStr());
                        mStreetCode = communityBean.getStreet_town();
                        communityTv.setEnabled(false);
                        community_right_iv.setVisibility(View.GONE);
                        communityTv.setText(communityBean.getName());
                        // Only the id is set on this VillageBean, which is all that loadDanyuan,
                        // hasPermission and the submits read. The label comes from communityBean
                        // instead.
                        villageBean = new VillageBean();
                        villageBean.setId(communityBean.getId());
                        danyuanTv.setEnabled(false);
                        danyuan_right_iv.setVisibility(View.GONE);
                        danyuanTv.setText(communityBean.getBuildingStr() + communityBean.getUnit_idStr() + communityBean.getHouse_idStr());
                        // Concatenating with "" stores the ids as strings, the same form the
                        // picker callback produces.
                        house = communityBean.getBuilding() + "";
                        danyuan = communityBean.getUnit_id() + "";
                        menpai = communityBean.getHouse_id() + "";

                        if ("1".equals(communityBean.getStatus())) {
                            area_ll.setEnabled(false);
                            community_ll.setEnabled(false);
                        }
                    }
                    // With two or more relatives only the first two are shown. With exactly one,
                    // only slot 1 is filled and relatives2Id stays 0, so update leaves it out.
                    if (bean.getRelatives()!=null&&bean.getRelatives().size() > 0) {
                        if(bean.getRelatives().size()>1){
                            name_et1.setText(bean.getRelatives().get(0).getZkr_name());
                            face1 = bean.getRelatives().get(0).getZkr_face_pic();
                            face_iv1.setImageURI(face1);
                            relatives1Id = bean.getRelatives().get(0).getId();

                            name_et2.setText(bean.getRelatives().get(1).getZkr_name());
                            face2 = bean.getRelatives().get(1).getZkr_face_pic();
                            face_iv2.setImageURI(face2);
                            relatives2Id = bean.getRelatives().get(1).getId();
                        }else{
                            name_et1.setText(bean.getRelatives().get(0).getZkr_name());
                            face1 = bean.getRelatives().get(0).getZkr_face_pic();
                            face_iv1.setImageURI(face1);
                            relatives1Id = bean.getRelatives().get(0).getId();
                        }

                    }

                    nameEt.setText(bean.getUser().getRealName());
                    face = bean.getUser().getFaceCollect();
                    // face_ll is shown only when the record has a main face image, and that
                    // visibility is what makes update send face_collect.
                    if (StringUtil.isNotEmpty(face)) {
                        face_ll.setVisibility(View.VISIBLE);
                        face_iv.setImageURI(face);
                    }
                }
            }

            @Override
            public void onWebFailed(String body, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Fetches the child areas of code and hands them, together with areaTv, to the popup. A
     * missing or empty list opens nothing.
     */
    private void loadArea(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("parentCode", code);
        RequestUtil.getInstance().requestGET(this, "v1/getUnitByParentCode", params, false, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                Type type = new TypeToken<List<AreaBean>>() {
                }.getType();
                List<AreaBean> list = JsonUtil.parseJsonToList(result.optString("data"), type);
                if (list != null && list.size() > 0) {
                    locationPopup.setData(areaTv, list);
                }
            }

            @Override
            public void onWebFailed(String body, String msg) {
                ToastUtil.ToastMessage(AddCompanyKeyActivity.this, msg);
            }
        });
    }

    /**
     * Requires an area first. The screen is started without a result; the only code here that sets
     * villageBean from a selection is the ChooseVillageEvent handler.
     */
    private void loadVillage() {
        if (!StringUtil.isNotEmpty(mStreetCode)) {
            ToastUtil.ToastMessage(this, "请先选择地区");
            return;
        }
        Intent intent = new Intent(this, ChooseVillageActivity.class);
        intent.putExtra("mStreetCode", mStreetCode);
        intent.putExtra("keyType", keyType);
        startActivity(intent);
    }

    /**
     * Requires a village first. Loads its building tree into houseBeanList and opens the picker
     * only when the tree has at least one entry.
     */
    private void loadDanyuan() {
        if (villageBean == null) {
            ToastUtil.ToastMessage(this, "请先选择单位");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", villageBean.getId());
        RequestUtil.getInstance().requestGET(this, "community/getHousingInfo", params, false, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                Type type = new TypeToken<List<HouseBean>>() {
                }.getType();
                houseBeanList = JsonUtil.parseJsonToList(result.optString("data"), type);
                if (houseBeanList != null && houseBeanList.size() > 0) {
                    showcity();
                }
            }

            @Override
            public void onWebFailed(String body, String msg) {
                ToastUtil.ToastMessage(AddCompanyKeyActivity.this, msg);
            }
        });
    }

    /**
     * Flattens houseBeanList into the three picker columns; each level's getZnsHouseList is the
     * level below it. Example: entry A with children U1 (rooms 101, 102) and U2 (no rooms) gives
     * columns [A], [[U1, U2]] and [[[101, 102], [""]]].
     */
    private void showcity() {
        // The column lists are fields reused each time the picker opens, so they are cleared
        // first.
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        for (int i = 0; i < houseBeanList.size(); i++) {
            options1Items.add(houseBeanList.get(i).getHouseName());
            ArrayList<String> options2 = new ArrayList<>();
            ArrayList<ArrayList<String>> options3 = new ArrayList<>();
            for (int j = 0; houseBeanList.get(i).getZnsHouseList() != null && j < houseBeanList.get(i).getZnsHouseList().size(); j++) {
                options2.add(houseBeanList.get(i).getZnsHouseList().get(j).getHouseName());
                ArrayList<String> options3Data = new ArrayList<>();
                if (houseBeanList.get(i).getZnsHouseList().get(j).getZnsHouseList() != null && houseBeanList.get(i).getZnsHouseList().get(j).getZnsHouseList().size() > 0) {
                    for (int k = 0; k < houseBeanList.get(i).getZnsHouseList().get(j).getZnsHouseList().size(); k++) {
                        options3Data.add(houseBeanList.get(i).getZnsHouseList().get(j).getZnsHouseList().get(k).getHouseName());
                    }
                } else {
                    // A unit with no rooms still gets one empty entry so the third column is never
                    // empty. Picking that entry leaves the room id empty in the callback.
                    options3Data.add("");
                }
                options3.add(options3Data);
            }
            // An entry with no children gets a single "" child that has a single "" grandchild, so
            // every column always has something at each index.
            if (options2.isEmpty()) {
                // A floor with no units gets a single "" unit with a single "" room.
                options2.add("");
                ArrayList<String> emptyRooms = new ArrayList<>();
                emptyRooms.add("");
                options3.add(emptyRooms);
            }
            options3Items.add(options3);
            options2Items.add(options2);
        }
        // The callback maps picker indexes back to houseBeanList ids. Example: picking (0, 1, 0)
        // in the example above sets house to A's id, danyuan to U2's id, and menpai to "" because
        // U2 has no rooms.
        DateDialogUtil.showPickerView(AddCompanyKeyActivity.this, "", options1Items, options2Items, options3Items, new DateDialogUtil.DialogCallPosition() {
            @Override
            public void dateCall(int option1, int option2, int option3) {
                // The label joins the three column texts; "" placeholders add nothing to it.
                String s = options1Items.get(option1) + options2Items.get(option1).get(option2) + options3Items.get(option1).get(option2).get(option3);
                danyuanTv.setText(s);
                house = houseBeanList.get(option1).getId() + "";
                // option2 can point at the placeholder child of an entry with no children, so the
                // bounds check gives "" instead of an index error.
                danyuan = houseBeanList.get(option1).getZnsHouseList() != null && option2 < houseBeanList.get(option1).getZnsHouseList().size()
                        ? houseBeanList.get(option1).getZnsHouseList().get(option2).getId() + "" : "";
                // menpai is looked up only when danyuan is set and option3 falls inside the real
                // list; otherwise it becomes "".
                if (!danyuan.isEmpty() && houseBeanList.get(option1).getZnsHouseList().get(option2).getZnsHouseList() != null
                        && option3 < houseBeanList.get(option1).getZnsHouseList().get(option2).getZnsHouseList().size()) {
                    menpai = houseBeanList.get(option1).getZnsHouseList().get(option2).getZnsHouseList().get(option3).getId() + "";
                } else {
                    menpai = "";
                }
                // After every pick, the village's face setting is checked, which may prompt for
                // face capture.
                hasPermission();
            }
        });
    }

    /**
     * Builds the add request from the shared selection fields. face_collect is included only while
     * face_ll is visible, and the relatives' names are sent even when empty.
     */
    private void confirm() {
        Map<String, Object> params = new HashMap<>();
        params.put("communityId", villageBean.getId());
        if (face_ll.getVisibility() == View.VISIBLE) {
            params.put("face_collect", face);
        }
        params.put("floorId", house);
        params.put("unitId", danyuan);
        params.put("houseId", menpai);
        params.put("relatives1Name", name_et1.getText().toString());
        params.put("relatives1face", face1);
        params.put("relatives2Name", name_et2.getText().toString());
        params.put("relatives2face", face2);
        params.put("uName", nameEt.getText().toString());
        params.put("uPhone", phoneEt.getText().toString());
        params.put("keyType", keyType);
        RequestUtil.getInstance().requestPOST(this, "keys/addCommunityKey", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                ToastUtil.ToastMessage(AddCompanyKeyActivity.this, "添加成功");
                AddCompanyKeyActivity.this.finish();
            }

            @Override
            public void onWebFailed(String body, String msg) {
                // A failure body whose code is "1101" is handled specially: its message is shown
                // in dialog, and its data is passed on as the key id for takeOver or allotment.
                // Any other code only shows a toast.
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    if ("1101".equals(jsonObject.optString("code"))) {
                        dialog(jsonObject.optString("message"), jsonObject.optString("data"));
                    } else {
                        ToastUtil.ToastMessage(AddCompanyKeyActivity.this, msg, ToastUtil.WARN);
                    }
                } catch (Exception e) {
                    // If the body cannot be parsed the error is only logged and the user sees no
                    // message.
                    Log.e("Exception->", e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Shows a custom dialog with three buttons; any button, or a tap on the content view,
     * dismisses it. The instance is kept in the dialog field because the listeners, which are
     * created before the dialog exists, dismiss it through that field.
     */
    private void dialog(String message, final String id) {
        AlertDialog.Builder mDialog = new AlertDialog.Builder(this, R.style.MessageDialogTheme);
        View view = getLayoutInflater().inflate(R.layout.dialog_select_key_toexamine, null);
        TextView text_title = view.findViewById(R.id.text_title);
        TextView text_tips = view.findViewById(R.id.text_tips);
        Button btn_dialog_recollect = view.findViewById(R.id.btn_dialog_recollect);
        Button btn_dialog_recollect1 = view.findViewById(R.id.btn_dialog_recollect1);
        Button btn_dialog_cancel = view.findViewById(R.id.btn_dialog_cancel);
        text_tips.setText(message);
        btn_dialog_recollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeOver(id);
                dialog.dismiss();
            }
        });
        btn_dialog_recollect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allotment(id);
                dialog.dismiss();
            }
        });
        btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog = mDialog.create();
        dialog.show();
        // The content view is set after show, and FLAG_ALT_FOCUSABLE_IM is cleared so the window
        // can interact with the input method.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * btn1 always starts a new capture. btn2 uploads the image at path when the dialog reports
     * position 0 and otherwise empties a face slot. Newly captured images arrive here with type 0
     * from onActivityResult, and existing ones with type 1 from click and hasPermission.
     */
    private void dialogFace(final String path, int type) {
        FaceDialog.dialogFace(AddCompanyKeyActivity.this, path, type, new FaceDialog.CallBack() {
            @Override
            public void btn1(int position) {
                requestPermission();
            }

            @Override
            public void btn2(int position) {
                if (position == 0) {
                    uploadFile(new File(path));
                } else {
                    if (chooseType == 0) {
                        face = "";
                        face_iv.setImageURI(face);
                    } else {
                        face1 = "";
                        face_iv1.setImageURI(face1);
                    }
                }
            }
        });
    }

    /**
     * Sends the same fields as confirm plus keyId to another endpoint. The screen stays open after
     * success.
     */
    private void takeOver(String keyId) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", keyId);
        params.put("communityId", villageBean.getId());
        if (face_ll.getVisibility() == View.VISIBLE) {
            params.put("face_collect", face);
        }
        params.put("floorId", house);
        params.put("unitId", danyuan);
        params.put("houseId", menpai);
        params.put("relatives1Name", name_et1.getText().toString());
        params.put("relatives1face", face1);
        params.put("relatives2Name", name_et2.getText().toString());
        params.put("relatives2face", face2);
        params.put("uName", nameEt.getText().toString());
        params.put("uPhone", phoneEt.getText().toString());
        params.put("keyType", keyType);
        RequestUtil.getInstance().requestPOST(this, "keys/addTransferRecord", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                ToastUtil.ToastMessage("申请已提交");
            }

            @Override
            public void onWebFailed(String body, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Same fields as takeOver but a different endpoint; the screen also stays open after success.
     */
    private void allotment(String keyId) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", keyId);
        params.put("communityId", villageBean.getId());
        if (face_ll.getVisibility() == View.VISIBLE) {
            params.put("face_collect", face);
        }
        params.put("floorId", house);
        params.put("unitId", danyuan);
        params.put("houseId", menpai);
        params.put("relatives1Name", name_et1.getText().toString());
        params.put("relatives1face", face1);
        params.put("relatives2Name", name_et2.getText().toString());
        params.put("relatives2face", face2);
        params.put("uName", nameEt.getText().toString());
        params.put("uPhone", phoneEt.getText().toString());
        params.put("keyType", keyType);
        RequestUtil.getInstance().requestPOST(this, "keys/addAllotmentRecord", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                ToastUtil.ToastMessage("申请已提交");
            }

            @Override
            public void onWebFailed(String body, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Edit-mode submit: the same fields as confirm plus the record id, and each relative id only
     * when loadDetail filled that slot. The screen closes after success.
     */
    private void update() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", mId);
        params.put("communityId", villageBean.getId());
        if (face_ll.getVisibility() == View.VISIBLE) {
            params.put("face_collect", face);
        }
        params.put("floorId", house);
        params.put("unitId", danyuan);
        params.put("houseId", menpai);
        params.put("relatives1Name", name_et1.getText().toString());
        params.put("relatives1face", face1);
        params.put("relatives2Name", name_et2.getText().toString());
        params.put("relatives2face", face2);
        params.put("uName", nameEt.getText().toString());
        params.put("uPhone", phoneEt.getText().toString());
        params.put("keyType", keyType);
        if(relatives1Id!=0){
            params.put("relatives1Id", relatives1Id);
        }
        if(relatives2Id!=0){
            params.put("relatives2Id", relatives2Id);
        }
        RequestUtil.getInstance().requestPOST(this, "keys/updateCommunityKey", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                ToastUtil.ToastMessage(AddCompanyKeyActivity.this, "修改成功");
                AddCompanyKeyActivity.this.finish();
            }

            @Override
            public void onWebFailed(String body, String msg) {
                ToastUtil.ToastMessage(AddCompanyKeyActivity.this, msg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Checks, in order, the area code, the village label and the picker label, shows a toast for
     * the first one missing and returns false. The village check reads the label, not villageBean.
     */
    private boolean filter() {
        String community = communityTv.getText().toString().trim();

        if (!StringUtil.isNotEmpty(mStreetCode)) {
            ToastUtil.ToastMessage(this, "请选择地区", ToastUtil.WARN);
            return false;
        } else if (!StringUtil.isNotEmpty(communityTv.getText().toString())) {
            ToastUtil.ToastMessage(this, "请选择单位", ToastUtil.WARN);
            return false;
        } else if (!StringUtil.isNotEmpty(danyuanTv.getText().toString())) {
            ToastUtil.ToastMessage(this, "请选择科室", ToastUtil.WARN);
            return false;
        }
        return true;
    }

    /**
     * Replaces the village and clears the picker choice, since those ids belong to the previous
     * village. The area stays as it was.
     */
    @Subscribe
    public void onEventMainThread(ChooseVillageEvent event) {
        villageBean = event.getVillageBean();
        communityTv.setText(villageBean.getName());

        danyuanTv.setText("");
        house = "";
        danyuan = "";
        menpai = "";
    }

    /**
     * Asks the server about the village's face setting. If data is "1", the user is prompted;
     * accepting opens capture or preview for the main face and shows face_ll, and declining
     * changes nothing. Any other value, a parse error or a request failure hides face_ll, which
     * also removes face_collect from the submit.
     */
    private void hasPermission() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", villageBean.getId());
        RequestUtil.getInstance().requestGET(this, "community/getIsBrushFace", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                try {
                    if ("1".equals(result.optString("data"))) {
                        DialogUtil.AskDialog(AddCompanyKeyActivity.this, "是否启用刷脸功能？", "是", "否", new MyDialog.SureListener() {
                            @Override
                            public void onSureListener() {
                                chooseType = 0;
                                if (StringUtil.isNotEmpty(face)) {
                                    dialogFace(face, 1);
                                } else {
                                    requestPermission();
                                }
                                face_ll.setVisibility(View.VISIBLE);
                            }
                        }, new MyDialog.CancelListener() {
                            @Override
                            public void onCancelListener() {

                            }
                        });
                    } else {
                        face_ll.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    face_ll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onWebFailed(String body, String msg) {
                face_ll.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Applies the quality settings first. If they cannot be loaded the SDK is not initialised and
     * isinit stays false, so face capture stays blocked.
     */
    private void initLicense() {
        boolean isSuccess = setFaceConfig();
        if (!isSuccess) {
            ToastUtil.ToastMessage(this, "初始化失败 = json配置文件解析出错");
            return;
        }
        FaceSDKManager.getInstance().initialize(this, "your-license-id", "idl-license.face-android", new IInitCallback() {
            @Override
            public void initSuccess() {
                // isinit is set through runOnUiThread so that it is only written on the UI thread,
                // where requestPermission reads it.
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
     * Reads the level saved under quality_save, falling back to CustomApplication.qualityLevel
     * when the stored value is -1, loads that level's thresholds and copies them into the SDK
     * config. Returns false only when no quality config could be loaded.
     */
    private boolean setFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        int type = (Integer) new SharedPreferencesUtil(this).getSharedPreference("quality_save", -1);
        int qualitySave = type == -1 ? CustomApplication.qualityLevel : type;
        QualityConfigManager manager = QualityConfigManager.getInstance();
        manager.readQualityFile(getApplicationContext(), qualitySave);
        QualityConfig qcConfig = manager.getConfig();
        if (qcConfig == null) {
            return false;
        }
        config.setBlurnessValue(qcConfig.getBlur());
        config.setBrightnessValue(qcConfig.getMinIllum());
        config.setBrightnessMaxValue(qcConfig.getMaxIllum());
        config.setOcclusionLeftEyeValue(qcConfig.getLeftEyeOcclusion());
        config.setOcclusionRightEyeValue(qcConfig.getRightEyeOcclusion());
        config.setOcclusionNoseValue(qcConfig.getNoseOcclusion());
        config.setOcclusionMouthValue(qcConfig.getMouseOcclusion());
        config.setOcclusionLeftContourValue(qcConfig.getLeftContourOcclusion());
        config.setOcclusionRightContourValue(qcConfig.getRightContourOcclusion());
        config.setOcclusionChinValue(qcConfig.getChinOcclusion());
        config.setHeadPitchValue(qcConfig.getPitch());
        config.setHeadYawValue(qcConfig.getYaw());
        config.setHeadRollValue(qcConfig.getRoll());
        // The settings from here on are fixed values or application-wide flags and do not come
        // from the quality file.
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);
        config.setEyeClosedValue(0.7f);
        config.setCacheImageNum(3);
        config.setLivenessTypeList(CustomApplication.livenessList);
        config.setLivenessRandom(CustomApplication.isLivenessRandom);
        config.setSound(CustomApplication.isOpenSound);
        config.setScale(1.0f);
        config.setCropHeight(640);
        config.setCropWidth(480);
        config.setEnlargeRatio(1.5f);
        config.setSecType(0);
        config.setTimeDetectModule(15000);

        config.setFaceFarRatio(0.4f);
        config.setFaceClosedRatio(1.0f);

        FaceSDKManager.getInstance().setFaceConfig(config);
        return true;
    }

    /**
     * Face capture is blocked until the SDK has initialised. When
     * CheckPermission.requestPermissions returns true the liveness screen starts at once;
     * otherwise, after the user grants access, onRequestPermissionsResult calls this method again.
     */
    private void requestPermission() {
        if (isinit) {
            List<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.CAMERA);
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            //检查权限的函数
            if (CheckPermission.requestPermissions(this, permissionList, LOCATION_CONTACTS_REQUESTCODE)) {
                startActivityForResult(new Intent(this, FaceLivenessExpActivity.class), UPLOAD_IMAGE);
            }
        } else {
            ToastUtil.ToastMessage(this, "初始化失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful liveness result is used. Its image path goes to the preview dialog
        // with type 0, so the user can upload it or retake it.
        if (resultCode == RESULT_OK) {
            if (requestCode == UPLOAD_IMAGE) {
                String path = data.getStringExtra("path");
                dialogFace(path, 0);
            }
        }
    }

    /**
     * Uploads the image and stores the returned data.url in the slot chosen by chooseType, then
     * shows it. A failed upload changes nothing and shows no message.
     */
    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                switch (chooseType) {
                    case 0:
                        face = result.optJSONObject("data").optString("url");
                        face_iv.setImageURI(face);
                        break;
                    case 1:
                        face1 = result.optJSONObject("data").optString("url");
                        face_iv1.setImageURI(face1);
                        break;
                    case 2:
                        face2 = result.optJSONObject("data").optString("url");
                        face_iv2.setImageURI(face2);
                        break;
                }
            }

            @Override
            public void onWebFailed(String body, String msg) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked. If it was granted, requestPermission runs again,
        // which rechecks all three permissions before starting capture.
        if (requestCode == LOCATION_CONTACTS_REQUESTCODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestPermission();
            } else {
                CheckPermission.showMissingPermissionDialog(this, "相机,存储");
            }
        }
    }
}
