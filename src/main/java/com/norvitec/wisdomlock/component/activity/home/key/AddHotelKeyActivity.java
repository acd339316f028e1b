/*
 * Screen that collects a location (area, hotel, floor, unit and room), the user's name and ID
 * number, up to three face photos and licence-plate numbers. It then posts them to create a key,
 * or, when the "id" extra is non-zero, loads that key first and posts an update. The area comes
 * from LocationPopup, the hotel arrives as a ChooseVillageEvent after ChooseVillageActivity, and
 * the room comes from a three-level picker built from the hotel's housing tree. Face capture needs
 * the face SDK initialised by initLicense plus camera and storage permissions. The captured path
 * comes back through onActivityResult and dialogFace, and uploadFile puts the resulting URL into
 * the slot that chooseType names. Picking a new area clears the hotel and room, and picking a new
 * hotel clears the room.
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

public class AddHotelKeyActivity extends BaseActivity {

    /**
     * Request code for the face-capture activity, matched in onActivityResult.
     */
    private static final int UPLOAD_IMAGE = 100;
    private static final String TAG = "AddMenjinKeyActivity";
    /**
     * Request code for the camera and storage permission request, matched in
     * onRequestPermissionsResult.
     */
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;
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
    @BindView(R.id.idcard_et)
    EditText idcard_et;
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
    @BindView(R.id.plat_ll)
    LinearLayout plat_ll;
    /**
     * Selected hotel. It is null until it is chosen through the event or rebuilt by loadDetail (id
     * only), and loadDanyuan refuses to run while it is null. The submit paths read its id.
     */
    VillageBean villageBean;
    /**
     * Uploaded photo URLs: face for the user, face1 and face2 for the two relatives. An empty
     * string means the photo was removed.
     */
    private String face;
    private String face1;
    private String face2;
    /**
     * Index of the highlighted tab, 0 to 2. It is only written here.
     */
    private int tabSelect = 0;
    /**
     * Street code of the chosen area. loadVillage and filter stop with a toast while it is empty.
     */
    private String mStreetCode;
    private String keyType;
    /**
     * Housing tree from the last loadDanyuan. The picker callback maps the chosen positions back
     * to ids through this list.
     */
    List<HouseBean> houseBeanList;
    /**
     * These three lists mirror houseBeanList by index: options1Items[i] is floor i,
     * options2Items[i] holds its units, and options3Items[i][j] holds the rooms of unit j. A
     * missing level gets a single "" entry, so every column of the picker has at least one item.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Ids of the chosen floor, unit and room as strings, sent as floorId, unitId and houseId. An
     * empty string means not chosen.
     */
    private String house;
    private String danyuan;
    /**
     * Slot that the next capture or upload fills: 0 for the user, 1 for relative one, 2 for
     * relative two.
     */
    private int chooseType;
    private String menpai;
    LocationPopup locationPopup;
    /**
     * Last dialog built by dialog(), kept so that its button listeners can dismiss it.
     */
    Dialog dialog;
    /**
     * Key id from the intent. 0 means add mode, and any other value means edit mode.
     */
    private int mId;
    /**
     * Plate entries of the loaded key. update writes the edited plate text into the entry at the
     * same index, so the other fields of existing entries are sent back unchanged.
     */
    private List<MenjinBean.PlatBean> platBeans;
    /**
     * Plate inputs in on-screen order. They are rebuilt by loadDetail and by the room picker.
     */
    List<EditText> platviewList = new ArrayList<>();
    /**
     * Ids of the loaded relatives. 0 means there is none, and update then leaves the id out of its
     * request.
     */
    private int relatives1Id;
    private int relatives2Id;
    /**
     * Set only on the UI thread by the SDK init callbacks. requestPermission will not start a
     * capture until it is true.
     */
    private boolean isinit = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_key_add);
        ButterKnife.bind(this);
        // keyType is passed on to ChooseVillageActivity and included in every submit request.
        keyType = getIntent().getStringExtra("keyType");
        // A missing extra defaults to 0, which selects add mode.
        mId = getIntent().getIntExtra("id", 0);

        //提前信任
        initLicense();

        // In edit mode the location rows and the user's face are locked until the confirm button
        // is tapped once. loadDetail runs asynchronously, so its data arrives after initData has
        // already filled in the login defaults.
        if (mId != 0) {
            loadDetail();
            nameEt.setEnabled(false);
            setTitle("编辑酒店管家");
            confirm_btn.setText("重新编辑");
            area_ll.setEnabled(false);
            community_ll.setEnabled(false);
            danyuanLl.setEnabled(false);
            face_iv.setEnabled(false);
        } else {
            setTitle("添加酒店管家");
        }
        // initData fills the name from the login info, and in edit mode the loaded key's user name
        // overwrites it once loadDetail's response arrives.
        initData();

        // The first tab is highlighted on entry.
        tabSelector(0);
    }

    private void initData() {
        // Choosing a new area makes the previous hotel and room meaningless, so the callback
        // clears their text, villageBean and the three room ids.
        locationPopup = new LocationPopup(this, new LocationPopup.OnBackCall() {
            @Override
            public void back(String s, String province, String city, String district, String streetCode, String codeStreet) {
                areaTv.setText(s);
                mStreetCode = streetCode;
                villageBean = null;
                communityTv.setText("");
                danyuanTv.setText("");
                house = "";
                danyuan = "";
                menpai = "";
            }
        });
        selector(0);
        // Name and phone default to the logged-in user. Phone stays read-only, and the name stays
        // editable only in add mode.
        nameEt.setText(LoginInfo.getInstance().getLoginInfo().getRealName());
        phoneEt.setText(LoginInfo.getInstance().getLoginInfo().getPhone());
        phoneEt.setEnabled(false);
    }

    /**
     * Single handler for every bound view, dispatching on the view id.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.selector_ll1:
                tabSelector(0);
                break;
            case R.id.selector_ll2:
                tabSelector(1);
                break;
            case R.id.selector_ll3:
                tabSelector(2);
                break;
            case R.id.yezhu_tv:
                selector(0);
                break;
            case R.id.zhuhu_tv:
                selector(1);
                break;
            case R.id.area_ll:
                loadArea("0");
                break;
            case R.id.community_ll:
                loadVillage();
                break;
            case R.id.danyuan_ll:
                loadDanyuan();
                break;
            // When the slot already has a photo, the preview dialog opens with isOriginal 1 so the
            // photo can be retaken or removed. An empty slot goes straight to capture.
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
            // The second relative's slot always starts a new capture without showing a preview
            // first.
            case R.id.face_iv2:
                chooseType = 2;
                requestPermission();
                break;
            // The confirm button toggles on its label. In edit mode the first tap unlocks the rows
            // and relabels it "提交", and the next tap validates and calls update. In add mode the
            // label never matches, so a tap goes straight to filter and confirm.
            case R.id.confirm_btn:
                if ("重新编辑".equals(confirm_btn.getText().toString())) {
                    area_ll.setEnabled(true);
                    community_ll.setEnabled(true);
                    danyuanLl.setEnabled(true);
                    face_iv.setEnabled(true);
                    confirm_btn.setText("提交");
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
            default:
                break;
        }
    }

    /**
     * All three tabs are reset before the chosen one is highlighted. A position outside 0 to 2
     * leaves none of them selected.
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
     * Only changes which of the two labels looks selected. No field records the choice.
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
     * Fetches the key by keyId and fills the form. If the key has a community, the area, hotel and
     * room are shown locked and their ids are restored, so a later update sends the same location.
     */
    private void loadDetail() {
        Map<String, Object> param = new HashMap<>();
        param.put("keyId", mId);
        RequestUtil.getInstance().requestGET(this, "keys/toUpdateKeyInfo", param, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                MenjinBean bean = JsonUtil.parseJsonToBean(response.optString("data"), MenjinBean.class);
                if (bean != null) {
                    if (bean.getCommunity() != null) {
                        MenjinBean.CommunityBean communityBean = bean.getCommunity();
                        areaTv.setEnabled(false);
                        area_right_iv.setVisibility(View.GONE);
                        areaTv.setText(communityBean.getProvinceStr()
                                + communityBean.getCityStr() + communityBean.getDistrictStr() + communityBean.getStreet_townStr());
                        mStreetCode = communityBean.getStreet_town();
                        communityTv.setEnabled(false);
                        community_right_iv.setVisibility(View.GONE);
                        communityTv.setText(communityBean.getName());
                        // Only the id is copied into the new VillageBean, which is the only field
                        // the submit and room-loading paths read.
                        villageBean = new VillageBean();
                        villageBean.setId(communityBean.getId());
                        danyuanTv.setEnabled(false);
                        danyuan_right_iv.setVisibility(View.GONE);
                        danyuanTv.setText(communityBean.getBuildingStr() + communityBean.getUnit_idStr() + communityBean.getHouse_idStr());
                        house = communityBean.getBuilding() + "";
                        danyuan = communityBean.getUnit_id() + "";
                        menpai = communityBean.getHouse_id() + "";
                        // A community status of "1" also keeps the area and hotel rows disabled.
                        if ("1".equals(communityBean.getStatus())) {
                            area_ll.setEnabled(false);
                            community_ll.setEnabled(false);
                        }
                    }
                    // At most two relatives are shown. With exactly one, only the first name, face
                    // and id are filled.
                    if (bean.getRelatives() != null && bean.getRelatives().size() > 0) {
                        if (bean.getRelatives().size() > 1) {
                            name_et1.setText(bean.getRelatives().get(0).getZkr_name());
                            face1 = bean.getRelatives().get(0).getZkr_face_pic();
                            face_iv1.setImageURI(face1);
                            relatives1Id = bean.getRelatives().get(0).getId();
                            name_et2.setText(bean.getRelatives().get(1).getZkr_name());
                            face2 = bean.getRelatives().get(1).getZkr_face_pic();
                            face_iv2.setImageURI(face2);
                            relatives2Id = bean.getRelatives().get(1).getId();
                        } else {
                            name_et1.setText(bean.getRelatives().get(0).getZkr_name());
                            face1 = bean.getRelatives().get(0).getZkr_face_pic();
                            face_iv1.setImageURI(face1);
                            relatives1Id = bean.getRelatives().get(0).getId();
                        }
                    }

                    // Rebuilds one plate row per carNumber. If fewer plates came back, each extra
                    // row appends a blank PlatBean to the bean's plate list. Example: carNumber 3
                    // with one stored plate gives three rows, the first one filled, and two blank
                    // entries appended.
                    plat_ll.removeAllViews();
                    platviewList.clear();
                    platBeans = bean.getZnsKeyCarCommmunities();
                    if (bean.getCarNumber() > 0) {
                        for (int i = 0; i < bean.getCarNumber(); i++) {
                            View carView = getLayoutInflater().inflate(R.layout.layout_plat, null);
                            EditText plat_et = carView.findViewById(R.id.plat_et);
                            plat_ll.addView(carView);
                            if (bean.getZnsKeyCarCommmunities().size() > i) {
                                plat_et.setText(bean.getZnsKeyCarCommmunities().get(i).getLicensePlate());
                            } else {
                                MenjinBean.PlatBean platBean = new MenjinBean.PlatBean();
                                bean.getZnsKeyCarCommmunities().add(platBean);
                            }
                            platviewList.add(plat_et);
                            VehicleKeyboardHelper.bind(plat_et);
                        }
                    }
                    // The key's own user name replaces the login name. The face row and image are
                    // shown only when a face URL exists.
                    nameEt.setText(bean.getUser().getRealName());
                    face = bean.getUser().getFaceCollect();
                    if (StringUtil.isNotEmpty(face)) {
                        face_ll.setVisibility(View.VISIBLE);
                        face_iv.setImageURI(face);
                    }
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }

        });
    }

    /**
     * Requests the child units of the given parent code, and click passes "0". A non-empty list is
     * handed to locationPopup, whose callback reports the final choice. An empty or unparsable
     * list shows nothing.
     */
    private void loadArea(String streetCode) {
        Map<String, Object> param = new HashMap<>();
        param.put("parentCode", streetCode);
        RequestUtil.getInstance().requestGET(this, "v1/getUnitByParentCode", param, false, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                List<AreaBean> areaBeans = JsonUtil.parseJsonToList(response.optString("data"), new TypeToken<List<AreaBean>>() {
                }.getType());
                if (areaBeans != null && areaBeans.size() > 0) {
                    locationPopup.setData(areaTv, areaBeans);
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(AddHotelKeyActivity.this, msg);
            }
        });
    }

    /**
     * Needs an area first. The chosen hotel comes back later through onEventMainThread, not as a
     * return value.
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
     * Needs a hotel first. It fetches that hotel's housing tree and opens the picker only when the
     * tree has at least one floor.
     */
    private void loadDanyuan() {
        if (villageBean == null) {
            ToastUtil.ToastMessage(this, "请先选择酒店");
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("id", villageBean.getId());
        RequestUtil.getInstance().requestGET(this, "community/getHousingInfo", param, false, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                houseBeanList = JsonUtil.parseJsonToList(response.optString("data"), new TypeToken<List<HouseBean>>() {
                }.getType());
                if (houseBeanList != null && houseBeanList.size() > 0) {
                    showcity();
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(AddHotelKeyActivity.this, msg);
            }
        });
    }

    /**
     * Flattens houseBeanList into the three picker lists. Example: floor A with unit U1 (rooms R1
     * and R2) and unit U2 (no rooms) gives [A], [[U1, U2]] and [[[R1, R2], [""]]]. A floor with a
     * null unit list gives [""] and [[""]].
     */
    private void showcity() {
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        for (int i = 0; i < houseBeanList.size(); i++) {
            options1Items.add(houseBeanList.get(i).getHouseName());
            ArrayList<String> houseCity = new ArrayList<>();
            ArrayList<ArrayList<String>> houseCity1 = new ArrayList<>();
            if (houseBeanList.get(i).getZnsHouseList() != null) {
                for (int j = 0; j < houseBeanList.get(i).getZnsHouseList().size(); j++) {
                    houseCity.add(houseBeanList.get(i).getZnsHouseList().get(j).getHouseName());
                    ArrayList<String> houseCity2 = new ArrayList<>();
                    if (houseBeanList.get(i).getZnsHouseList().get(j).getZnsHouseList() != null && houseBeanList.get(i).getZnsHouseList().get(j).getZnsHouseList().size() > 0) {
                        for (int k = 0; k < houseBeanList.get(i).getZnsHouseList().get(j).getZnsHouseList().size(); k++) {
                            houseCity2.add(houseBeanList.get(i).getZnsHouseList().get(j).getZnsHouseList().get(k).getHouseName());
                        }
                    } else {
                        houseCity2.add("");
                    }
                    houseCity1.add(houseCity2);
                }
            } else {
                houseCity.add("");
                ArrayList<String> houseCity2 = new ArrayList<>();
                houseCity2.add("");
                houseCity1.add(houseCity2);
            }
            options3Items.add(houseCity1);
            options2Items.add(houseCity);
        }
        DateDialogUtil.showPickerView(this, "", options1Items, options2Items, options3Items, new DateDialogUtil.DialogCallPosition() {
            @Override
            public void dateCall(int position1, int position2, int position3) {
                // Any exception thrown while mapping the picked positions is caught here, and the
                // selection is then left partly applied.
                try {
                    // The shown text joins the three names. For the example above, positions 0, 0,
                    // 1 give "AU1R2", and a placeholder column adds nothing.
                    String tx = options1Items.get(position1)
                            + options2Items.get(position1).get(position2)
                            + options3Items.get(position1).get(position2).get(position3);
                    danyuanTv.setText(tx);
                    // The floor id is read from houseBeanList at the same position because the
                    // option lists mirror it one to one.
                    house = houseBeanList.get(position1).getId() + "";
                    // On a placeholder column the missing unit and room ids become "" and no plate
                    // rows are shown.
                    danyuan = houseBeanList.get(position1).getZnsHouseList() != null && position2 < houseBeanList.get(position1).getZnsHouseList().size()
                            ? houseBeanList.get(position1).getZnsHouseList().get(position2).getId() + "" : "";
                    menpai = danyuan.isEmpty() || houseBeanList.get(position1).getZnsHouseList().get(position2).getZnsHouseList() == null
                            || position3 >= houseBeanList.get(position1).getZnsHouseList().get(position2).getZnsHouseList().size()
                            ? "" : houseBeanList.get(position1).getZnsHouseList().get(position2).getZnsHouseList().get(position3).getId() + "";

                    //家庭增加关联几个停车场字段
                    int platNumber = menpai.isEmpty() ? 0 : houseBeanList.get(position1).getZnsHouseList().get(position2).getZnsHouseList().get(position3).getCarNumber();
                    // Choosing a room discards every plate row, including typed plates and rows
                    // from loadDetail, and creates as many rows as the room's carNumber.
                    plat_ll.removeAllViews();
                    platviewList.clear();
                    if (platNumber > 0) {
                        for (int i = 0; i < platNumber; i++) {
                            View carView = getLayoutInflater().inflate(R.layout.layout_plat, null);
                            EditText plat_et = carView.findViewById(R.id.plat_et);
                            plat_ll.addView(carView);
                            platviewList.add(plat_et);
                            VehicleKeyboardHelper.bind(plat_et);
                        }
                    }
                    // After a room is chosen, the hotel is asked whether it uses face recognition,
                    // and a failed request hides the face row.
                    hasPermission();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Runs only after filter has passed. communityTv is filled only together with villageBean, so
     * villageBean is set at this point.
     */
    private void confirm() {
        Map<String, Object> param = new HashMap<>();
        param.put("communityId", villageBean.getId());
        // face_collect is left out when the user has no photo, while the relative names and faces
        // are always added.
        if (StringUtil.isNotEmpty(face)) {
            param.put("face_collect", face);
        }
        param.put("floorId", house);
        param.put("unitId", danyuan);
        param.put("houseId", menpai);
        param.put("relatives1Name", name_et1.getText().toString());
        param.put("relatives1face", face1);
        param.put("relatives2Name", name_et2.getText().toString());
        param.put("relatives2face", face2);
        param.put("uName", nameEt.getText().toString());
        param.put("personnelName", nameEt.getText().toString());
        param.put("idNumber", idcard_et.getText().toString());
        param.put("uPhone", phoneEt.getText().toString());
        param.put("keyType", keyType);

        // Only non-empty plate rows are sent, each as a map holding just licensePlate. With no
        // rows, an empty list is still sent.
        List<Map<String, String>> carList = new ArrayList<>();
        if (platviewList != null && platviewList.size() > 0) {
            for (int i = 0; i < platviewList.size(); i++) {
                Map<String, String> carParam = new HashMap<>();
                if (StringUtil.isNotEmpty(platviewList.get(i).getText().toString())) {
                    carParam.put("licensePlate", platviewList.get(i).getText().toString());
                    carList.add(carParam);
                }
            }
        }
        param.put("znsKeyCarCommmunities", carList);
        RequestUtil.getInstance().requestPOST(this, "keys/addCommunityKey", param, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                ToastUtil.ToastMessage(AddHotelKeyActivity.this, "添加成功");
                finish();
            }

            // The code argument is parsed as JSON. Code 1101 carries a message and, in data, the
            // id of the existing key, and both go to dialog(). Other codes show a warning toast,
            // and a code that is not JSON is only logged.
            @Override
            public void onWebFailed(String code, String msg) {
                try {
                    JSONObject error = new JSONObject(code);
                    if ("1101".equals(error.optString("code"))) {
                        dialog(error.optString("message"), error.optString("data"));
                    } else {
                        ToastUtil.ToastMessage(AddHotelKeyActivity.this, msg, ToastUtil.WARN);
                    }
                } catch (Exception e) {
                    Log.e("Exception->", e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Builds the key-conflict dialog from a custom layout, and keyId is passed through to the
     * request each button sends. The recollect button and its divider are hidden, so the visible
     * choices are recollect1, which calls allotment, and cancel.
     */
    private void dialog(String msg, final String keyId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MessageDialogTheme);
        View layout = getLayoutInflater().inflate(R.layout.dialog_select_key_toexamine, null);
        TextView text_title = layout.findViewById(R.id.text_title);
        TextView text_tips = layout.findViewById(R.id.text_tips);
        View line_view = layout.findViewById(R.id.line_view);
        Button recollect = layout.findViewById(R.id.btn_dialog_recollect);
        recollect.setVisibility(View.GONE);
        line_view.setVisibility(View.GONE);
        Button recollect1 = layout.findViewById(R.id.btn_dialog_recollect1);
        Button cancel = layout.findViewById(R.id.btn_dialog_cancel);
        text_tips.setText(msg);
        recollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeOver(keyId);
                dialog.dismiss();
            }
        });
        recollect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allotment(keyId);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The custom layout is set on the window after show(), replacing the builder's default
        // content. Clearing FLAG_ALT_FOCUSABLE_IM lets views in that layout take soft-keyboard
        // input.
        dialog = builder.create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(layout);
        // Tapping anywhere on the layout outside the buttons also dismisses the dialog.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * isOriginal is 0 for a fresh capture and 1 for a photo already stored. btn1 starts a new
     * capture. btn2 at position 0 uploads the file at path, and any other position removes the
     * photo: face when chooseType is 0, face1 otherwise.
     */
    private void dialogFace(String path, int isOriginal) {
        FaceDialog.dialogFace(this, path, isOriginal, new FaceDialog.CallBack() {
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
     * Sends the same person and location fields as confirm, plus the conflicting keyId, to the
     * transfer endpoint. The face is included only while the face row is visible, and no plates
     * are sent.
     */
    private void takeOver(String keyId) {
        Map<String, Object> param = new HashMap<>();
        param.put("keyId", keyId);
        param.put("communityId", villageBean.getId());
        if (face_ll.getVisibility() == View.VISIBLE) {
            param.put("face_collect", face);
        }
        param.put("floorId", house);
        param.put("unitId", danyuan);
        param.put("houseId", menpai);
        param.put("relatives1Name", name_et1.getText().toString());
        param.put("relatives1face", face1);
        param.put("relatives2Name", name_et2.getText().toString());
        param.put("relatives2face", face2);
        param.put("uName", nameEt.getText().toString());
        param.put("personnelName", nameEt.getText().toString());
        param.put("idNumber", idcard_et.getText().toString());
        param.put("uPhone", phoneEt.getText().toString());
        param.put("keyType", keyType);
        RequestUtil.getInstance().requestPOST(this, "keys/addTransferRecord", param, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                ToastUtil.ToastMessage("申请已提交");
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Checks name, ID number and face in that order, and the first one missing stops the request
     * with a warning. The body matches takeOver's, except that face_collect is always present.
     */
    private void allotment(String keyId) {
        if (!StringUtil.isNotEmpty(nameEt.getText().toString())) {
            ToastUtil.ToastMessage("请输入姓名", ToastUtil.WARN);
            return;
        }
        if (!StringUtil.isNotEmpty(idcard_et.getText().toString())) {
            ToastUtil.ToastMessage("请输入身份证号", ToastUtil.WARN);
            return;
        }
        if (!StringUtil.isNotEmpty(face)) {
            ToastUtil.ToastMessage("请录入人脸信息", ToastUtil.WARN);
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("keyId", keyId);
        param.put("communityId", villageBean.getId());
        param.put("face_collect", face);
        param.put("floorId", house);
        param.put("unitId", danyuan);
        param.put("houseId", menpai);
        param.put("relatives1Name", name_et1.getText().toString());
        param.put("relatives1face", face1);
        param.put("relatives2Name", name_et2.getText().toString());
        param.put("relatives2face", face2);
        param.put("uName", nameEt.getText().toString());
        param.put("personnelName", nameEt.getText().toString());
        param.put("idNumber", idcard_et.getText().toString());
        param.put("uPhone", phoneEt.getText().toString());
        param.put("keyType", keyType);
        RequestUtil.getInstance().requestPOST(this, "keys/addAllotmentRecord", param, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                ToastUtil.ToastMessage("申请已提交");
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Sends the key id with the current form values. The relative ids are added only when
     * loadDetail found them, and plates go as full PlatBean objects instead of bare strings.
     */
    private void update() {
        Map<String, Object> param = new HashMap<>();
        param.put("id", mId);
        param.put("communityId", villageBean.getId());
        if (StringUtil.isNotEmpty(face)) {
            param.put("face_collect", face);
        }
        param.put("floorId", house);
        param.put("unitId", danyuan);
        param.put("houseId", menpai);
        param.put("relatives1Name", name_et1.getText().toString());
        param.put("relatives1face", face1);
        param.put("relatives2Name", name_et2.getText().toString());
        param.put("relatives2face", face2);
        param.put("uName", nameEt.getText().toString());
        param.put("uPhone", phoneEt.getText().toString());
        param.put("keyType", keyType);
        if (relatives1Id != 0) {
            param.put("relatives1Id", relatives1Id);
        }
        if (relatives2Id != 0) {
            param.put("relatives2Id", relatives2Id);
        }
        // Only non-empty rows are sent. Each row's text goes into the PlatBean at the same index.
        List<MenjinBean.PlatBean> carList = new ArrayList<>();
        if (platviewList != null && platviewList.size() > 0) {
            for (int i = 0; i < platviewList.size(); i++) {
                if (StringUtil.isNotEmpty(platviewList.get(i).getText().toString())) {
                    // The same index is used for platBeans and platviewList. A room re-picked in
                    // showcity can have more rows than loadDetail padded, so a blank bean is added.
                    if (platBeans.size() <= i) platBeans.add(new MenjinBean.PlatBean());
                    platBeans.get(i).setLicensePlate(platviewList.get(i).getText().toString());
                    carList.add(platBeans.get(i));
                }
            }
        }
        param.put("znsKeyCarCommmunities", carList);
        RequestUtil.getInstance().requestPOST(this, "keys/updateCommunityKey", param, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                ToastUtil.ToastMessage(AddHotelKeyActivity.this, "修改成功");
                finish();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(AddHotelKeyActivity.this, msg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Checks area code, hotel text and room text in that order. The first one that is empty shows
     * a toast and returns false.
     */
    private boolean filter() {
        String yezhuStr = communityTv.getText().toString().trim();

        if (!StringUtil.isNotEmpty(mStreetCode)) {
            ToastUtil.ToastMessage(this, "请选择地区", ToastUtil.WARN);
            return false;
        }
        if (!StringUtil.isNotEmpty(communityTv.getText().toString())) {
            ToastUtil.ToastMessage(this, "请选择酒店", ToastUtil.WARN);
            return false;
        }
        if (!StringUtil.isNotEmpty(danyuanTv.getText().toString())) {
            ToastUtil.ToastMessage(this, "请选择房间", ToastUtil.WARN);
            return false;
        }
        return true;
    }

    /**
     * Receives the hotel chosen in ChooseVillageActivity. EventBus's default delivery runs this on
     * the posting thread, and it changes views, so the event must be posted from the main thread.
     * A new hotel invalidates the room, so the room text and ids are cleared.
     */
    @Subscribe
    public void onEventMainThread(ChooseVillageEvent villageEvent) {
        villageBean = villageEvent.getVillageBean();
        communityTv.setText(villageBean.getName());
        danyuanTv.setText("");
        house = "";
        danyuan = "";
        menpai = "";
    }

    /**
     * Asks whether the chosen hotel uses face recognition. The face row is hidden when the request
     * fails.
     */
    private void hasPermission() {
        Map<String, Object> param = new HashMap<>();
        param.put("id", villageBean.getId());
        RequestUtil.getInstance().requestGET(this, "community/getIsBrushFace", param, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                try {
                    response.optString("data");
                } catch (Exception e) {
                    face_ll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {
                face_ll.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化认证
     */
    private void initLicense() {
        // The face configuration is applied before the SDK is initialised. If the quality file
        // cannot be read, initialisation is skipped, isinit stays false and capture is refused
        // with a toast.
        boolean isConfigSucc = setFaceConfig();
        if (!isConfigSucc) {
            ToastUtil.ToastMessage(this, "初始化失败 = json配置文件解析出错");
            return;
        }
        // The init callbacks switch to the UI thread, so isinit is only ever read and written
        // there.
        FaceSDKManager.getInstance().initialize(this, "YOUR_LICENSE_ID", "idl-license.face-android", new IInitCallback() {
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
                        Log.e(TAG, "初始化失败 = " + errCode + " " + errMsg);
                    }
                });
            }
        });
    }


    /**
     * 设置相关配置
     *
     * @return true 配置成功
     */
    private boolean setFaceConfig() {
        // Takes the SDK's current configuration, overwrites its thresholds and writes it back at
        // the end.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // 读取保存的质量等级，未保存时使用默认等级
        int savedLevel = (Integer) new SharedPreferencesUtil(this).getSharedPreference("quality_save", -1);
        // A saved level is used as is, and -1 means nothing was saved. Example: a saved 2 gives
        // level 2, and no saved value gives CustomApplication.qualityLevel.
        int qualityLevel = savedLevel == -1 ? CustomApplication.qualityLevel : savedLevel;
        QualityConfigManager manager = QualityConfigManager.getInstance();
        manager.readQualityFile(getApplicationContext(), qualityLevel);
        QualityConfig qualityConfig = manager.getConfig();
        // A level whose quality file yields no config aborts the setup, and initLicense then
        // reports the failure.
        if (qualityConfig == null) {
            return false;
        }

        // 模糊度
        float blurness = qualityConfig.getBlur();
        config.setBlurnessValue(blurness);
        // 最小光照
        float brightness = qualityConfig.getMinIllum();
        config.setBrightnessValue(brightness);
        // 最大光照
        float brightnessMax = qualityConfig.getMaxIllum();
        config.setBrightnessMaxValue(brightnessMax);
        // 左眼遮挡
        float occlusionLeftEye = qualityConfig.getLeftEyeOcclusion();
        config.setOcclusionLeftEyeValue(occlusionLeftEye);
        // 右眼遮挡
        float occlusionRightEye = qualityConfig.getRightEyeOcclusion();
        config.setOcclusionRightEyeValue(occlusionRightEye);
        // 鼻子遮挡
        float occlusionNose = qualityConfig.getNoseOcclusion();
        config.setOcclusionNoseValue(occlusionNose);
        // 嘴巴遮挡
        float occlusionMouth = qualityConfig.getMouseOcclusion();
        config.setOcclusionMouthValue(occlusionMouth);
        // 左脸颊遮挡
        float occlusionLeftCheek = qualityConfig.getLeftContourOcclusion();
        config.setOcclusionLeftContourValue(occlusionLeftCheek);
        // 右脸颊遮挡
        float occlusionRightCheek = qualityConfig.getRightContourOcclusion();
        config.setOcclusionRightContourValue(occlusionRightCheek);
        // 下颚遮挡
        float occlusionChin = qualityConfig.getChinOcclusion();
        config.setOcclusionChinValue(occlusionChin);
        // 人脸姿态角
        int headPitch = qualityConfig.getPitch();
        config.setHeadPitchValue(headPitch);
        // 人脸姿态角
        int headYaw = qualityConfig.getYaw();
        config.setHeadYawValue(headYaw);
        // 人脸姿态角
        int headRoll = qualityConfig.getRoll();
        config.setHeadRollValue(headRoll);
        // 最小检测人脸
        int minFaceSize = 200;
        // The remaining values are fixed in code and do not depend on the quality level.
        config.setMinFaceSize(minFaceSize);
        // 人脸置信度
        float notFaceValue = 0.6f;
        config.setNotFaceValue(notFaceValue);
        // 闭眼阈值
        float eyeClosedValue = 0.7f;
        config.setEyeClosedValue(eyeClosedValue);
        // 图片缓存数量
        int cacheImageNum = 3;
        config.setCacheImageNum(cacheImageNum);

        // 活体动作列表
        config.setLivenessTypeList(CustomApplication.livenessList);
        // 是否开启动作顺序验证
        boolean isLivenessRandom = CustomApplication.isLivenessRandom;
        config.setLivenessRandom(isLivenessRandom);
        // 是否开启提示音
        boolean isOpenSound = CustomApplication.isOpenSound;
        config.setSound(isOpenSound);
        float cropFaceValue = 1.0f;
        config.setScale(cropFaceValue);
        // 抠图高度
        int cropHeight = 640;
        config.setCropHeight(cropHeight);
        // 抠图宽度
        int cropWidth = 480;
        config.setCropWidth(cropWidth);
        // 抠图图片 截取人脸框 扩大比例
        float enlargeRatio = 1.5f;
        config.setEnlargeRatio(enlargeRatio);
        // 加密类型
        int secType = 0;
        config.setSecType(secType);
        // 设置开始活体检测后，检测超时时间
        long timeDetectModule = 15000L;
        config.setTimeDetectModule(timeDetectModule);
        // 人脸过远比例
        float faceFarRatio = 0.4f;
        config.setFaceFarRatio(faceFarRatio);
        // 人脸过近比例
        float faceClosedRatio = 1.0f;
        config.setFaceClosedRatio(faceClosedRatio);

        // Nothing reaches the SDK until this call, so an early return above leaves its previous
        // configuration in place.
        FaceSDKManager.getInstance().setFaceConfig(config);
        return true;
    }

    /**
     * Capture starts only when the SDK is ready and CheckPermission.requestPermissions returns
     * true. Otherwise onRequestPermissionsResult calls this method again once the user answers.
     */
    private void requestPermission() {
        if (isinit) {
            List<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.CAMERA);
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (CheckPermission.requestPermissions(this, permissionList, LOCATION_CONTACTS_REQUESTCODE)) {
                startActivityForResult(new Intent(this, FaceLivenessExpActivity.class), UPLOAD_IMAGE);
            }
        } else {
            ToastUtil.ToastMessage(this, "初始化失败");
        }
    }

    /**
     * Only a successful return from the capture activity is handled. The captured image path goes
     * to the preview with isOriginal 0, so the user confirms before anything is uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == UPLOAD_IMAGE) {
                String path = data.getStringExtra("path");
                dialogFace(path, 0);
            }
        }
    }

    /**
     * Uploads the photo and stores the returned data.url in the slot that chooseType names when
     * the response arrives. A chooseType outside 0 to 2 stores nothing.
     */
    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {

            @Override
            public void onWebSuccess(JSONObject response) {
                switch (chooseType) {
                    case 0:
                        face = response.optJSONObject("data").optString("url");
                        face_iv.setImageURI(face);
                        break;
                    case 1:
                        face1 = response.optJSONObject("data").optString("url");
                        face_iv1.setImageURI(face1);
                        break;
                    case 2:
                        face2 = response.optJSONObject("data").optString("url");
                        face_iv2.setImageURI(face2);
                        break;
                }
            }

            @Override
            public void onWebFailed(String result, String msg) {

            }
        });
    }

    /**
     * Only grantResults[0] is checked. Granting it retries requestPermission, and a denial or an
     * empty result shows the missing-permission dialog for camera and storage.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case LOCATION_CONTACTS_REQUESTCODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestPermission();
                } else {
                    CheckPermission.showMissingPermissionDialog(this, "相机,存储");
                }
            }
            break;
            default:
                break;
        }
    }
}
