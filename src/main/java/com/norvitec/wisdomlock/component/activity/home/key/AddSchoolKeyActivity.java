/*
 * Screen for adding or editing a school key: it collects the holder, region, school,
 * building/unit/room, up to two relatives with face photos, a dormitory choice and an optional
 * plate, then posts them. A nonzero intent id switches to edit mode: loadDetail fills the form and
 * most inputs stay locked until the confirm button is pressed once. The region comes from
 * LocationPopup, the school from a ChooseVillageEvent, and the room from a picker built from the
 * housing list; changing a higher level clears the lower ones. Face photos need the face SDK
 * initialized (isinit), then are captured, confirmed, uploaded and stored by chooseType. filter
 * validates before confirm or update submits.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.CustomApplication;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.event.ChooseVillageEvent;
import com.norvitec.wisdomlock.component.popup.LocationPopup;
import com.norvitec.wisdomlock.component.widget.vehicleedittext.VehicleKeyboardHelper;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.AreaBean;
import com.norvitec.wisdomlock.model.bean.HouseBean;
import com.norvitec.wisdomlock.model.bean.MenjinBean;
import com.norvitec.wisdomlock.model.bean.VillageBean;
import com.norvitec.wisdomlock.model.face.QualityConfig;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.CheckPermission;
import com.norvitec.wisdomlock.utils.DateDialogUtil;
import com.norvitec.wisdomlock.utils.FaceDialog;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.LogUtil;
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

/**
 * 添加校园管家
 */

public class AddSchoolKeyActivity extends BaseActivity {

    private static final String TAG = "AddMenjinKeyActivity";
    /**
     * Request code for the liveness capture screen; onActivityResult handles only this code.
     */
    private static final int UPLOAD_IMAGE = 100;
    /**
     * Request code for the camera and storage permission request; onRequestPermissionsResult
     * matches on it.
     */
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;
    //业主、主户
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
    @BindView(R.id.danyuan_ll)
    LinearLayout danyuanLl;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.shi_rb)
    RadioButton shiRb;
    @BindView(R.id.fou_rb)
    RadioButton fouRb;
    @BindView(R.id.confirm_btn)
    Button confirm_btn;
    @BindView(R.id.zhusu_info_et)
    EditText zhusu_info_et;
    @BindView(R.id.zhusu_ll)
    View zhusu_ll;
    @BindView(R.id.plat_et)
    EditText plat_et;
    Dialog dialog;
    /**
     * Key id from the intent. 0 means add mode; any other value means edit mode and is sent as id
     * by update.
     */
    private int mId;
    /**
     * Server ids of the relatives loaded in edit mode. update sends each one only when it is
     * nonzero, so 0 means there is no existing relative in that slot.
     */
    private int relatives1Id;
    private int relatives2Id;
    //地址弹窗
    LocationPopup locationPopup;
    /**
     * Selected school. It is set by the chooser's event or, in edit mode, rebuilt by loadDetail
     * with only its id. Null means no school is picked yet, and loadDanyuan refuses to run in that
     * case.
     */
    VillageBean villageBean;
    /**
     * Street code returned by the region popup. loadVillage and filter both use its emptiness to
     * tell whether a region has been chosen.
     */
    private String mStreetCode;
    List<VillageBean> villageList;
    List<HouseBean> houseBeanList;
    /**
     * house, danyuan and menpai hold the ids of the selected building, unit and room as strings,
     * sent as floorId, unitId and houseId. plat is filled from the plate field by filter.
     */
    private String house, danyuan, menpai,plat;
    /**
     * Face photo URLs for the holder and the two relatives; null or empty means that slot has no
     * photo yet.
     */
    private String face, face1, face2;
    private String keyType;
    /**
     * Face slot that the current capture and upload belong to: 0 is the holder, 1 the first
     * relative, 2 the second. It is set on each face click before any dialog or capture starts.
     */
    private int chooseType;
    //房屋信息选择器
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_key_add);
        ButterKnife.bind(this);
        // keyType is passed unchanged to the school chooser and included in every submit request.
        keyType = getIntent().getStringExtra("keyType");
        mId = getIntent().getIntExtra("id",0);
        // Starts the face SDK setup. Its callback sets isinit, which requestPermission checks
        // before any capture can start.
        initLicense();
        // Edit mode. The record loads asynchronously while the inputs are locked. The confirm
        // button's changed text is the flag that click later uses to unlock them.
        if(mId!=0){
            loadDetail();
            nameEt.setEnabled(false);
            setTitle("编辑校园管家");
            confirm_btn.setText("重新编辑");
            area_ll.setEnabled(false);
            community_ll.setEnabled(false);
            danyuanLl.setEnabled(false);
            name_et1.setEnabled(false);
            face_iv1.setEnabled(false);
            zhusu_info_et.setEnabled(false);
            shiRb.setEnabled(false);
            fouRb.setEnabled(false);
        }else{
            setTitle("添加校园管家");
        }
        // initData runs after the edit-mode branch, so it still fills name and phone from the
        // login. When loadDetail's response arrives, it replaces the name and the holder's face.
        initData();
        VehicleKeyboardHelper.bind(plat_et);
    }

    private void initData() {
        // A new region invalidates everything below it. The callback therefore clears the school,
        // its text, the room text and the three room ids. Of the returned codes, only street is
        // kept.
        locationPopup = new LocationPopup(this, new LocationPopup.OnBackCall() {
            @Override
            public void back(String text, String province, String city, String district, String street, String keymanageCode) {

                areaTv.setText(text);
                mStreetCode = street;
                villageBean = null;
                communityTv.setText("");
                danyuanTv.setText("");
                house = "";
                danyuan = "";
                menpai = "";
            }
        });
      selector(0);
      nameEt.setText(LoginInfo.getInstance().getLoginInfo().getRealName());
      phoneEt.setText(LoginInfo.getInstance().getLoginInfo().getPhone());
      // The phone always comes from the login info and cannot be edited.
      phoneEt.setEnabled(false);
      // The holder's face is prefilled from the login only when one was collected. Otherwise face
      // stays unset and tapping that slot starts a capture.
      if(StringUtil.isNotEmpty(LoginInfo.getInstance().getLoginInfo().getFaceCollect())) {
          face = LoginInfo.getInstance().getLoginInfo().getFaceCollect();
          face_iv.setImageURI(face);
      }

        // Shows the dormitory room row only when yes is checked. The radio_group.check calls in
        // loadDetail also trigger this listener, so the row follows the loaded value.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.fou_rb:
                        zhusu_ll.setVisibility(View.GONE);
                        break;
                    case R.id.shi_rb:
                        zhusu_ll.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.yezhu_tv, R.id.zhuhu_tv, R.id.area_ll, R.id.community_ll, R.id.danyuan_ll, R.id.face_iv, R.id.face_iv1, R.id.face_iv2, R.id.btnOneSubmit, R.id.confirm_btn})
    public void click(View view) {
        // A single handler for the bound click views, dispatched on the view id.
        switch (view.getId()) {
            case R.id.yezhu_tv://业主
                selector(0);
                break;
            case R.id.zhuhu_tv://主户
                selector(1);
                break;
            case R.id.area_ll:
                // "0" as parentCode asks the server for the top level of regions.
                loadArea("0");
                break;
            case R.id.community_ll:
                loadVillage();
                break;
            case R.id.danyuan_ll:
                loadDanyuan();
                break;
            case R.id.confirm_btn:
                // In edit mode, the first press only unlocks the fields and relabels the button to
                // 提交. The next press goes through validation and submit.
                if("重新编辑".equals(confirm_btn.getText().toString())){
                    area_ll.setEnabled(true);
                    community_ll.setEnabled(true);
                    danyuanLl.setEnabled(true);
                    name_et1.setEnabled(true);
                    face_iv1.setEnabled(true);
                    zhusu_info_et.setEnabled(true);
                    shiRb.setEnabled(true);
                    fouRb.setEnabled(true);
                    confirm_btn.setText("提交");
                    return;
                }
                if (filter()) {
                    // mId decides between creating a new key and updating the loaded one.
                    if(mId==0) {
                        confirm();
                    }else{
                        update();
                    }
                }
                break;
            case R.id.face_iv:
                chooseType = 0;
                // When a photo already exists, a dialog offers to retake or delete it instead of
                // starting a capture. Mode 1 marks an existing photo URL; mode 0 is used after a
                // fresh capture.
                if (StringUtil.isNotEmpty(face)) {
                    dialogFace(face, 1);
                    return;
                }
                requestPermission();
                break;
            case R.id.face_iv1:
                chooseType = 1;
                if (StringUtil.isNotEmpty(face1)) {
                    dialogFace(face1, 1);
                    return;
                }
                requestPermission();
                break;
            case R.id.face_iv2:
                // The second relative's slot goes straight to capture, with no retake or delete
                // dialog.
                chooseType = 2;
                requestPermission();
                break;
        }
    }
    /**
     * Clears both tags, then selects the one for i. Any value other than 0 or 1 leaves both
     * unselected.
     */
    private void selector(int i) {
        yezhuTv.setSelected(false);
        zhuhuTv.setSelected(false);
        switch (i) {
            case 0://业主
                yezhuTv.setSelected(true);
                break;
            case 1: //主户
                zhuhuTv.setSelected(true);
                break;
        }
    }
    /**
     * Fetches the key record and fills the form. When the record has a school, the region, school
     * and room are shown read-only with their arrows hidden. mStreetCode, villageBean and the
     * three room ids are rebuilt so that an unchanged submit sends the same values.
     */
    private void loadDetail(){
        Map<String, Object> params = new HashMap();
        params.put("keyId",mId);
        RequestUtil.getInstance().requestGET(this, "keys/toUpdateKeyInfo", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                MenjinBean s = JsonUtil.parseJsonToBean(data.optString("data"),MenjinBean.class);
                if (s != null) {
                    MenjinBean.CommunityBean communityBean = s.getCommunity();
                    zhusu_info_et.setText(s.getDormRoom());
                    // An isStay of "1" checks yes; any other value, including null, checks no.
                    if("1".equals(s.getIsStay())){
                        radio_group.check(R.id.shi_rb);
                    }else{
                        radio_group.check(R.id.fou_rb);
                    }
                    if(communityBean!=null) {
                        areaTv.setEnabled(false);
                        area_right_iv.setVisibility(View.GONE);
                        areaTv.setText(communityBean.getProvinceStr() + communityBean.getCityStr() + communityBean.getDistrictStr() + communityBean.getStreet_townStr());
                        mStreetCode = communityBean.getStreet_town();
                        communityTv.setEnabled(false);
                        community_right_iv.setVisibility(View.GONE);
                        communityTv.setText(communityBean.getName());
                        villageBean = new VillageBean();
                        villageBean.setId(communityBean.getId());
                        danyuanTv.setEnabled(false);
                        danyuan_right_iv.setVisibility(View.GONE);
                        danyuanTv.setText(communityBean.getBuildingStr() + communityBean.getUnit_idStr() + communityBean.getHouse_idStr());
                        house = communityBean.getBuilding() + "";
                        danyuan = communityBean.getUnit_id() + "";
                        menpai = communityBean.getHouse_id() + "";
                        // A school status of "1" disables the region and school rows. Pressing the
                        // confirm button to unlock enables them again along with the other fields.
                        if ("1".equals(communityBean.getStatus())) {
                            area_ll.setEnabled(false);
                            community_ll.setEnabled(false);
                        }
                    }
                    // Shows at most two relatives. With two or more, the first two fill both
                    // slots. With exactly one, only the first slot is filled and relatives2Id
                    // stays 0, so update leaves it out.
                    if(s.getRelatives()!=null&&s.getRelatives().size()>0){
                        if(s.getRelatives().size()>1) {
                            name_et1.setText(s.getRelatives().get(0).getZkr_name());
                            face1 = s.getRelatives().get(0).getZkr_face_pic();
                            face_iv1.setImageURI(face1);
                            relatives1Id =  s.getRelatives().get(0).getId();
                            name_et2.setText(s.getRelatives().get(1).getZkr_name());
                            face2 = s.getRelatives().get(1).getZkr_face_pic();
                            face_iv2.setImageURI(face2);
                            relatives2Id = s.getRelatives().get(1).getId();
                        }else{
                            name_et1.setText(s.getRelatives().get(0).getZkr_name());
                            face1 = s.getRelatives().get(0).getZkr_face_pic();
                            face_iv1.setImageURI(face1);
                            relatives1Id = s.getRelatives().get(0).getId();
                        }
                    }
                    plat_et.setText(s.getLicensePlateNumber());
                    // The holder's name and face from the record replace the login values that
                    // initData set.
                    nameEt.setText(s.getUser().getRealName());
                    face = s.getUser().getFaceCollect();
                    face_iv.setImageURI(face);
                }
            }
            @Override
            public void onWebFailed(String response, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });

    }
    /**
     * 加载省市区
     */
    private void loadArea(String str) {
        // Loads the regions under parentCode and hands them to the popup. An empty or unparsable
        // list opens nothing.
        Map<String, Object> params = new HashMap();
        params.put("parentCode", str);
        RequestUtil.getInstance().requestGET(this, "v1/getUnitByParentCode", params, false, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                List<AreaBean> list = JsonUtil.parseJsonToList(data.optString("data"), new TypeToken<List<AreaBean>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    locationPopup.setData(areaTv, list);
                }
            }

            @Override
            public void onWebFailed(String response, String msg) {
                ToastUtil.ToastMessage(AddSchoolKeyActivity.this, msg);
            }
        });
    }

    private void loadVillage() {
        // A school is chosen within a region, so the street code must be set first. The chosen
        // school comes back as a ChooseVillageEvent, not as an activity result.
        if (!StringUtil.isNotEmpty(mStreetCode)) {
            ToastUtil.ToastMessage(this, "请先选择地区", ToastUtil.WARN);
            return;
        }
        Intent intent = new Intent(this, ChooseVillageActivity.class);
        intent.putExtra("mStreetCode", mStreetCode);
        intent.putExtra("keyType", keyType);
        startActivity(intent);
    }

    private void loadDanyuan() {
        // Rooms belong to a school, so the picker needs villageBean first.
        if (villageBean == null) {
            ToastUtil.ToastMessage(this, "请先选择学校", ToastUtil.WARN);
            return;
        }
        Map<String, Object> map = new HashMap();
        map.put("id", villageBean.getId());
        RequestUtil.getInstance().requestGET(this, "community/getHousingInfo", map, false, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                // The parsed list is kept in houseBeanList because the picker callback indexes it
                // later. An empty list opens no picker.
                houseBeanList = JsonUtil.parseJsonToList(data.optString("data"), new TypeToken<List<HouseBean>>() {
                }.getType());
                if (houseBeanList != null && houseBeanList.size() > 0) {
                    showcity();
                }
            }

            @Override
            public void onWebFailed(String response, String msg) {
                ToastUtil.ToastMessage(AddSchoolKeyActivity.this, msg);
            }
        });
    }

    /**
     * Rebuilds the picker levels from houseBeanList, clearing the old lists first so that
     * reopening does not append. Each building and each unit gets at least one child entry, which
     * keeps the nested lists aligned with the picker's indexes. Example: a building with unit A
     * (rooms 101 and 102) and unit B (no rooms) gives units [A, B] and rooms [[101, 102], [""]].
     */
    private void showcity() {
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        for (int i = 0; i < houseBeanList.size(); i++) {
            options1Items.add(houseBeanList.get(i).getHouseName());

            ArrayList<String> options2Item = new ArrayList<>();

            ArrayList<ArrayList<String>> options3Item = new ArrayList<>();

            // A building with a null unit list gets no units from this loop.
            for (int c = 0; houseBeanList.get(i).getZnsHouseList() != null && c < houseBeanList.get(i).getZnsHouseList().size(); c++) {
                options2Item.add(houseBeanList.get(i).getZnsHouseList().get(c).getHouseName());

                ArrayList<String> options3Items_01 = new ArrayList<>();
                if(houseBeanList.get(i).getZnsHouseList().get(c).getZnsHouseList()!=null&&houseBeanList.get(i).getZnsHouseList().get(c).getZnsHouseList().size()>0) {
                    for (int j = 0; j < houseBeanList.get(i).getZnsHouseList().get(c).getZnsHouseList().size(); j++) {
                        options3Items_01.add(houseBeanList.get(i).getZnsHouseList().get(c).getZnsHouseList().get(j).getHouseName());
                    }
                }else{
                    // A unit without rooms gets one empty room, so the third column is never empty
                    // for it.
                    options3Items_01.add("");
                }
                options3Item.add(options3Items_01);
            }
            if (options2Item.isEmpty()) {
                // A building with no units gets a single "" unit with a single "" room.
                options2Item.add("");
                ArrayList<String> emptyRooms = new ArrayList<>();
                emptyRooms.add("");
                options3Item.add(emptyRooms);
            }
            options3Items.add(options3Item);
            options2Items.add(options2Item);
        }

        DateDialogUtil.showPickerView(this, "", options1Items, options2Items, options3Items, new DateDialogUtil.DialogCallPosition() {
            @Override
            public void dateCall(int option1, int option2, int options3) {
                // The shown text joins the three picked names. In the example above, picking B and
                // its empty room shows the building name followed by B.
                String city = options1Items.get(option1)
                        + options2Items.get(option1).get(option2)
                        + options3Items.get(option1).get(option2).get(options3);
                danyuanTv.setText(city);
                // Ids are read from houseBeanList, not from the picker lists, so placeholder
                // entries give empty ids rather than names.
                house = houseBeanList.get(option1).getId() + "";
                // When the building's unit list is null or has no entry at option2, which is the
                // placeholder case, the unit id is empty.
                danyuan = houseBeanList.get(option1).getZnsHouseList() != null && option2 < houseBeanList.get(option1).getZnsHouseList().size()
                        ? houseBeanList.get(option1).getZnsHouseList().get(option2).getId() + "" : "";
                // This reads the real room list. For a unit that only had the "" entry, that list
                // is null or empty, so the room id stays "".
                menpai = danyuan.isEmpty() || houseBeanList.get(option1).getZnsHouseList().get(option2).getZnsHouseList() == null
                        || options3 >= houseBeanList.get(option1).getZnsHouseList().get(option2).getZnsHouseList().size()
                        ? "" : houseBeanList.get(option1).getZnsHouseList().get(option2).getZnsHouseList().get(options3).getId() + "";
            }
        });
    }

    /**
     * Creates the key from the form. plat must already be set, which filter does just before this
     * runs. On a failure whose code is "1101", the response's data is passed on as a key id and
     * the same fields are submitted as an allotment request. Other failures show the message.
     */
    private void confirm() {
        Map<String, Object> params = new HashMap();
        params.put("communityId", villageBean.getId());
        params.put("licensePlateNumber", plat);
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
        // isStay is sent as "1" or "0" from the yes radio. dormRoom is sent whatever the radio
        // state is.
        if (shiRb.isChecked()) {
            params.put("isStay", "1");
        } else {
            params.put("isStay", "0");
        }
        params.put("dormRoom", zhusu_info_et.getText().toString());
        RequestUtil.getInstance().requestPOST(AddSchoolKeyActivity.this, "keys/addCommunityKey", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                ToastUtil.ToastMessage(AddSchoolKeyActivity.this, "添加成功");
                finish();
            }

            @Override
            public void onWebFailed(String response, String msg) {
                try {
                    // Parses the raw response body again to read code, message and data, which msg
                    // alone does not carry. A body that is not JSON is only logged.
                    JSONObject res = new JSONObject(response);
                    String code = res.optString("code");
                    if ("1101".equals(code)) {
                        String message = res.optString("message");
                        String data = res.optString("data");
                        dialog(message, data);
                        return;
                    } else {
                        ToastUtil.ToastMessage(AddSchoolKeyActivity.this, msg, ToastUtil.WARN);
                    }
                } catch (Exception e) {
                    LogUtil.e("Exception->", e.getMessage(), e);
                }
            }
        });
    }

    private void dialog(String content, String keyId) {
        allotment(keyId);
    }

    /**
     * 人脸核验
     */
    private void dialogFace(String content, final int i) {
        // In mode 0, content is the path of a fresh capture and the second button uploads that
        // file. In mode 1, content is an existing photo and the second button clears the holder's
        // or the first relative's photo, chosen by chooseType. In both modes the first button
        // starts a new capture.
        FaceDialog.dialogFace(this, content, i, new FaceDialog.CallBack() {
            @Override
            public void btn1(int i) {
                requestPermission();
            }

            @Override
            public void btn2(int i) {
                if (i == 0) {
                    uploadFile(new File(content));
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
     * 申请接管
     */
    private void takeOver(String keyId) {
        // Posts the same fields as confirm, without the dormitory ones, plus keyId to the transfer
        // endpoint. Success only shows a toast and leaves the screen open.
        Map<String, Object> params = new HashMap();
        params.put("keyId", keyId);
        params.put("communityId", villageBean.getId());
        params.put("licensePlateNumber", plat);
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
        RequestUtil.getInstance().requestPOST(AddSchoolKeyActivity.this, "keys/addTransferRecord", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                ToastUtil.ToastMessage("申请已提交");
            }

            @Override
            public void onWebFailed(String response, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    /**
     * 申请调拨
     */
    private void allotment(String keyId) {
        // Posts the same fields as confirm plus keyId as an allotment request. Success only shows
        // a toast, so unlike a successful add the screen stays open.
        Map<String, Object> params = new HashMap();
        params.put("keyId", keyId);
        params.put("communityId", villageBean.getId());
        params.put("licensePlateNumber", plat);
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
        if (shiRb.isChecked()) {
            params.put("isStay", "1");
        } else {
            params.put("isStay", "0");
        }
        params.put("dormRoom", zhusu_info_et.getText().toString());
        RequestUtil.getInstance().requestPOST(AddSchoolKeyActivity.this, "keys/addAllotmentRecord", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                ToastUtil.ToastMessage("申请已提交");
            }

            @Override
            public void onWebFailed(String response, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }
    /**
     * Works like confirm, but also sends the record id and each relative's id when loadDetail
     * found one. The screen closes on success.
     */
    private void update() {
        Map<String, Object> params = new HashMap();
        params.put("id", mId);
        params.put("communityId", villageBean.getId());
        params.put("licensePlateNumber", plat);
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
            params.put("relatives1Id",relatives1Id);
        }
        if(relatives2Id!=0){
            params.put("relatives2Id",relatives2Id);
        }
        if (shiRb.isChecked()) {
            params.put("isStay", "1");
        } else {
            params.put("isStay", "0");
        }
        params.put("dormRoom", zhusu_info_et.getText().toString());
        RequestUtil.getInstance().requestPOST(AddSchoolKeyActivity.this, "keys/updateCommunityKey", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                ToastUtil.ToastMessage(AddSchoolKeyActivity.this, "修改成功");
                finish();
            }

            @Override
            public void onWebFailed(String response, String msg) {
                ToastUtil.ToastMessage(AddSchoolKeyActivity.this, msg, ToastUtil.WARN);
            }
        });
    }
    /**
     * Checks region, school and room in that order and reports the first one that is missing. It
     * then copies the plate field into plat and validates the plate only when it is not empty.
     * plat is read here, so the submit methods rely on running after this.
     */
    private boolean filter() {
        String community = communityTv.getText().toString().trim();

        if (!StringUtil.isNotEmpty(mStreetCode)) {
            ToastUtil.ToastMessage(this, "请选择地区", ToastUtil.WARN);
            return false;
        }
        String communityName = communityTv.getText().toString();
        if (!StringUtil.isNotEmpty(communityName)) {
            ToastUtil.ToastMessage(this, "请选择学校", ToastUtil.WARN);
            return false;
        }
        String danyuanStr = danyuanTv.getText().toString();

        if(!StringUtil.isNotEmpty(danyuanStr)){
            ToastUtil.ToastMessage(this,"请选择部门班级",ToastUtil.WARN);
            return false;
        }
        plat = plat_et.getText().toString();
        if(StringUtil.isNotEmpty(plat)) {
            if (!StringUtil.isCarNo(plat)) {
                ToastUtil.ToastMessage(this, "请输入正确的车牌号", ToastUtil.WARN);
                return false;
            }
        }
        return true;
    }

    @Subscribe
    public void onEventMainThread(ChooseVillageEvent chooseVillageEvent) {
        villageBean = chooseVillageEvent.getVillageBean();
        communityTv.setText(villageBean.getName());
        danyuanTv.setText("");
        house = "";
        danyuan = "";
        menpai = "";
    }

    /**
     * Set by the face SDK's init callback on the UI thread. It stays false until init succeeds,
     * and requestPermission refuses to capture while it is false.
     */
    private boolean isinit = false;

    /**
     * If the quality config cannot be loaded, initialize is never called and isinit stays false.
     * Both callbacks post to the UI thread before writing isinit, which is the thread where
     * requestPermission reads it.
     */
    private void initLicense() {
        if (!setFaceConfig()) {
            ToastUtil.ToastMessage(AddSchoolKeyActivity.this, "初始化失败 = json配置文件解析出错");
            return;
        }
        FaceSDKManager.getInstance().initialize(this, "YOUR_FACE_LICENSE_ID",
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
                    public void initFailure(int errCode, String errMsg) {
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
     * Copies the quality thresholds for the saved level into the SDK's config, then sets fixed
     * detection, liveness and crop values. It returns false only when no quality config could be
     * read for that level.
     */
    private boolean setFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        SharedPreferencesUtil util = new SharedPreferencesUtil(AddSchoolKeyActivity.this);
        int qualityLevel = (int) util.getSharedPreference("quality_save", -1);
        // -1 is the default for a missing quality_save preference, so an unset preference falls
        // back to the application-wide level.
        if (qualityLevel == -1) {
            qualityLevel = CustomApplication.qualityLevel;
        }
        QualityConfigManager manager = QualityConfigManager.getInstance();
        manager.readQualityFile(getApplicationContext(), qualityLevel);
        QualityConfig qualityConfig = manager.getConfig();
        if (null == qualityConfig) {
            return false;
        }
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
        config.setMinFaceSize(200);  // 可检测到人脸大小
        config.setNotFaceValue(0.6f);  // 设无人脸阈值
        config.setEyeClosedValue(0.7f);  // 设闭眼阈值

        config.setCacheImageNum(3);
        config.setLivenessTypeList(CustomApplication.livenessList);
        config.setLivenessRandom(CustomApplication.isLivenessRandom);
        config.setSound(CustomApplication.isOpenSound);
        config.setScale(1.0f);
        config.setCropHeight(640);
        config.setCropWidth(480);
        config.setEnlargeRatio(1.5f);
        config.setSecType(0);
        config.setTimeDetectModule(15 * 1000);
        config.setFaceFarRatio(0.4f);
        config.setFaceClosedRatio(1.0f);

        FaceSDKManager.getInstance().setFaceConfig(config);
        return true;
    }

    /**
     * Starts the liveness capture only when the SDK is initialized and requestPermissions returns
     * true. Otherwise nothing starts here; a grant reported to onRequestPermissionsResult under
     * the same request code calls this method again.
     */
    private void requestPermission() {
        if (isinit) {
            List<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.CAMERA);
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (CheckPermission.requestPermissions(this, permissionList, LOCATION_CONTACTS_REQUESTCODE)) {
                startActivityForResult(new Intent(AddSchoolKeyActivity.this, FaceLivenessExpActivity.class), UPLOAD_IMAGE);
            }
        } else {
            ToastUtil.ToastMessage(this, "初始化失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //上传图片
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UPLOAD_IMAGE:
                    dialogFace(data.getStringExtra("path"), 0);
                    break;
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadFile(File file) {
        // Uploads the captured image and stores data.url from the response in the slot selected by
        // chooseType, so chooseType must still hold the value set by the face click. The image
        // view then shows the remote URL. On failure the slot keeps its previous value.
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
            public void onWebFailed(String response, String msg) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case LOCATION_CONTACTS_REQUESTCODE: {
                // Only grantResults[0] decides the outcome. If it is granted, requestPermission
                // runs again and checks all three permissions. Otherwise a dialog names the camera
                // and storage permissions.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestPermission();
                } else {
                    CheckPermission.showMissingPermissionDialog(AddSchoolKeyActivity.this, "相机,存储");
                }
                break;
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Calls hideInput on the plate field on every resume, including returns from the chooser
        // and capture screens.
        hideInput(plat_et);
    }
}
