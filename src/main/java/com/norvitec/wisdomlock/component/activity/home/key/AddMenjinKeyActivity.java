/*
 * Screen for adding or editing a community key, chosen by the id extra: 0 means add and any other
 * value loads that key through loadDetail and locks the location rows. The user picks an area
 * through LocationPopup, a community through ChooseVillageActivity (returned as a
 * ChooseVillageEvent), then a building, unit and house from a cascade picker. That choice also
 * rebuilds the licence-plate inputs and asks the server whether face scanning applies. Face photos
 * for the user and two relatives go through the face SDK: permission check,
 * FaceLivenessExpActivity, a preview dialog, then upload, with chooseType deciding which slot gets
 * the URL. Each choice clears the choices below it. The confirm button validates and posts an add,
 * or an update in edit mode, and a duplicate answer on add offers a takeover or reallotment
 * request instead.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.Manifest;
import android.app.Activity;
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
import com.norvitec.wisdomlock.utils.DialogUtil;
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

public class AddMenjinKeyActivity extends BaseActivity {
    private static final String TAG = "AddMenjinKeyActivity";
    /**
     * Request code for the liveness capture; onActivityResult only acts on results carrying it.
     */
    private static final int UPLOAD_IMAGE = 100;
    TextView yezhuTv;
    TextView zhuhuTv;
    EditText nameEt;
    EditText phoneEt;
    TextView areaTv;
    TextView communityTv;
    private int tabSelect = 0;
    /**
     * The three picker levels are parallel lists rebuilt by showcity: options2Items.get(i) holds
     * the units of building i, and options3Items.get(i).get(j) holds the houses of unit j in
     * building i.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    TextView danyuanTv;
    EditText name_et1;
    EditText name_et2;

    SimpleDraweeView face_iv;
    SimpleDraweeView face_iv1;
    SimpleDraweeView face_iv2;
    ImageView area_right_iv;
    ImageView community_right_iv;
    ImageView danyuan_right_iv;
    Button btnOneSubmit;
    View area_ll;
    View community_ll;
    View selectorLine1;
    TextView selectorText2;
    View selectorLine2;
    TextView selectorText3;
    View selectorLine3;
    LinearLayout danyuanLl;
    View face_ll;
    Button confirm_btn;
    LinearLayout plat_ll;
    LocationPopup locationPopup;
    VillageBean villageBean;
    TextView selectorText1;
    List<VillageBean> villageList;
    List<HouseBean> houseBeanList;
    /**
     * Street or town code set by the area popup or by loadDetail; loadVillage and filter both
     * refuse to go on while it is empty.
     */
    private String mStreetCode;
    /**
     * danyuan, house and menpai hold the unit, building and house ids as strings, sent as unitId,
     * floorId and houseId; changing the area or the community resets all three to "".
     */
    private String danyuan;
    private String house;
    private String menpai;
    private String keyType;
    /**
     * Plate beans loaded in edit mode; update writes the typed plates into these beans by index,
     * so each submitted entry keeps the other fields loaded for that slot.
     */
    private List<MenjinBean.PlatBean> platBeans;
    private int chooseType;//人脸采集选择类型 0，userface 1，relatives1face 2，relatives2face

    /**
     * Plate inputs in on-screen order; index j lines up with platBeans index j in edit mode.
     */
    List<EditText> platviewList = new ArrayList<>();
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;
    /**
     * face, face1 and face2 hold the photo URLs for the user and the two relatives, filled by
     * loadDetail or by a successful upload.
     */
    private String face;
    private String face1;
    private String face2;
    /**
     * Key id from the intent; 0 selects add mode, and any other value selects edit mode and is
     * sent as id on update.
     */
    private int mId;
    private int relatives1Id;//住户信息id
    private int relatives2Id;//住户信息2id
    /**
     * Set only on the UI thread by the face SDK init callbacks; requestPermission refuses to start
     * a capture until it is true.
     */
    private boolean isinit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menjin_key_add);
        ButterKnife.bind(this);
        keyType = getIntent().getStringExtra("keyType");
        mId = getIntent().getIntExtra("id", 0);

        // Face SDK setup starts first so isinit can turn true before the user taps a face slot;
        // the outcome only arrives in the callbacks.
        initLicense();
        // Edit mode sends the detail request now but locks the fields at once. The response comes
        // later, so the name it carries replaces the login-info name that initData sets below.
        if (mId != 0) {
            loadDetail();
            nameEt.setEnabled(false);
            setTitle("编辑社区管家");
            // This label is what the confirm button case in click tests to tell a first press,
            // which unlocks editing, from a later one that submits.
            confirm_btn.setText("重新编辑");
            area_ll.setEnabled(false);
            community_ll.setEnabled(false);
            danyuanLl.setEnabled(false);
            face_iv.setEnabled(false);
        } else {
            setTitle("添加社区管家");
        }
        // Runs in both modes; phoneEt is always filled from the logged-in user and disabled, so
        // the phone cannot be edited.
        initData();
        tabSelector(0);
    }

    private void initData() {
        // A new area makes the earlier community and house meaningless, so the callback clears
        // villageBean, the labels and all three ids while keeping only the new street code.
        locationPopup = new LocationPopup(AddMenjinKeyActivity.this, new LocationPopup.OnBackCall() {
            @Override
            public void back(String location, String pCode, String cCode, String dCode, String tCode, String address) {
                areaTv.setText(location);
                mStreetCode = tCode;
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
        phoneEt.setEnabled(false);
    }

    /**
     * Single handler for every bound clickable view, dispatched by view id.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.yezhu_tv:
                selector(0);
                break;
            case R.id.zhuhu_tv:
                selector(1);
                break;
            case R.id.area_ll:
                loadArea("0");
                break;
            //选择小区
            case R.id.community_ll:
                loadVillage();
                break;
            //选择楼房
            case R.id.danyuan_ll:
                loadDanyuan();
                break;
            // With a photo already set, the preview dialog is shown in existing-photo mode (free
            // 1) to re-capture or remove it; otherwise capture starts directly. chooseType is set
            // first because the upload callback reads it to pick the slot.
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
            case R.id.selector_ll1:
                tabSelector(0);
                break;
            case R.id.selector_ll2:
                tabSelector(1);
                break;
            case R.id.selector_ll3:
                tabSelector(2);
                break;
            //确定
            case R.id.confirm_btn:
                // The first press in edit mode only unlocks the row layouts and relabels the
                // button. Any press while the label differs, which covers every press in add mode,
                // validates and then adds or updates according to mId.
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
     * Clears all three tabs and then highlights the chosen one; a value outside 0 to 2 leaves none
     * highlighted.
     */
    private void tabSelector(int select) {
        tabSelect = select;
        selectorText1.setSelected(false);
        selectorLine1.setVisibility(View.GONE);
        selectorText2.setSelected(false);
        selectorLine2.setVisibility(View.GONE);
        selectorText3.setSelected(false);
        selectorLine3.setVisibility(View.GONE);
        switch (select) {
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
            default:
        }
    }

    /**
     * Same pattern for the two role labels: clear both, then select one, and any other value
     * leaves both cleared.
     */
    private void selector(int select) {
        yezhuTv.setSelected(false);
        zhuhuTv.setSelected(false);
        switch (select) {
            case 0:
                yezhuTv.setSelected(true);
                break;
            case 1:
                zhuhuTv.setSelected(true);
                break;
            default:
        }
    }


    /**
     * Loads the key being edited, then fills the location fields, the relatives, the plate inputs
     * and the user's face. Each section is skipped when the response lacks it.
     */
    private void loadDetail() {
        Map<String, Object> lockMap = new HashMap<>();
        lockMap.put("keyId", mId);
        RequestUtil.getInstance().requestGET(this, "keys/toUpdateKeyInfo", lockMap, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                String mData = json.optString("data");
                MenjinBean menjinFaceBean = JsonUtil.parseJsonToBean(mData, MenjinBean.class);
                if (null != menjinFaceBean) {
                    MenjinBean.CommunityBean communityBean = menjinFaceBean.getCommunity();
                    if (null != communityBean) {
                        areaTv.setEnabled(false);
                        area_right_iv.setVisibility(View.GONE);
                        // The displayed area is the province, city, district and street names
                        // joined with no separator, while mStreetCode keeps the code that later
                        // requests need.
                        areaTv.setText(communityBean.getProvinceStr() + communityBean.getCityStr() + communityBean.getDistrictStr() + communityBean.getStreet_townStr());
                        mStreetCode = communityBean.getStreet_town();
                        communityTv.setEnabled(false);
                        community_right_iv.setVisibility(View.GONE);
                        communityTv.setText(communityBean.getName());
                        // Only the id is copied into a new VillageBean, since loadDanyuan, the
                        // submits and hasPermission read nothing else from it.
                        villageBean = new VillageBean();
                        villageBean.setId(communityBean.getId());
                        danyuanTv.setEnabled(false);
                        danyuan_right_iv.setVisibility(View.GONE);
                        danyuanTv.setText(communityBean.getBuildingStr() + communityBean.getUnit_idStr() + communityBean.getHouse_idStr());

                        house = communityBean.getBuilding() + "";
                        danyuan = communityBean.getUnit_id() + "";
                        menpai = communityBean.getHouse_id() + "";
                        // With status "1" the area and community rows are disabled here as well.
                        if ("1".equals(communityBean.getStatus())) {
                            area_ll.setEnabled(false);
                            community_ll.setEnabled(false);
                        }
                    }
                    // At most two relatives are shown. With exactly one, only the first slot and
                    // relatives1Id are filled, and relatives2Id stays 0 so update leaves it out.
                    if (menjinFaceBean.getRelatives() != null && menjinFaceBean.getRelatives().size() > 0) {
                        if (menjinFaceBean.getRelatives().size() > 1) {
                            name_et1.setText(menjinFaceBean.getRelatives().get(0).getZkr_name());
                            face1 = menjinFaceBean.getRelatives().get(0).getZkr_face_pic();
                            face_iv1.setImageURI(face1);
                            relatives1Id = menjinFaceBean.getRelatives().get(0).getId();
                            name_et2.setText(menjinFaceBean.getRelatives().get(1).getZkr_name());
                            face2 = menjinFaceBean.getRelatives().get(1).getZkr_face_pic();
                            face_iv2.setImageURI(face2);
                            relatives2Id = menjinFaceBean.getRelatives().get(1).getId();
                        } else {
                            name_et1.setText(menjinFaceBean.getRelatives().get(0).getZkr_name());
                            face1 = menjinFaceBean.getRelatives().get(0).getZkr_face_pic();
                            face_iv1.setImageURI(face1);
                            relatives1Id = menjinFaceBean.getRelatives().get(0).getId();
                        }
                    }
                    // Old inputs are removed first so the count always equals carNumber. If the
                    // stored plate list is shorter, a blank PlatBean is appended for each missing
                    // slot: carNumber 3 with one stored plate gives input 0 prefilled and blank
                    // beans for slots 1 and 2.
                    plat_ll.removeAllViews();
                    platviewList.clear();
                    platBeans = menjinFaceBean.getZnsKeyCarCommmunities();
                    if (menjinFaceBean.getCarNumber() > 0) {
                        for (int j = 0; j < menjinFaceBean.getCarNumber(); j++) {
                            View platLayout = getLayoutInflater().inflate(R.layout.layout_plat, null);
                            EditText plat_et = platLayout.findViewById(R.id.plat_et);
                            plat_ll.addView(platLayout);
                            if (menjinFaceBean.getZnsKeyCarCommmunities().size() > j) {
                                plat_et.setText(menjinFaceBean.getZnsKeyCarCommmunities().get(j).getLicensePlate());
                            } else {
                                MenjinBean.PlatBean platBean = new MenjinBean.PlatBean();
                                menjinFaceBean.getZnsKeyCarCommmunities().add(platBean);
                            }
                            platviewList.add(plat_et);
                            VehicleKeyboardHelper.bind(plat_et);
                        }
                    }

                    // The face row is only made visible when a stored face exists, and the submits
                    // send face_collect only while that row is visible.
                    nameEt.setText(menjinFaceBean.getUser().getRealName());
                    face = menjinFaceBean.getUser().getFaceCollect();
                    if (StringUtil.isNotEmpty(face)) {
                        face_ll.setVisibility(View.VISIBLE);
                        face_iv.setImageURI(face);
                    }
                }
            }

            @Override
            public void onWebFailed(String msg, String info) {
                ToastUtil.ToastMessage(info, ToastUtil.WARN);
            }
        });
    }

    /*
     * 加载地区信息
     * */
    private void loadArea(String code) {
        // Called with "0" from click for the top level; the popup gets the list and the text view
        // and handles deeper levels. A null or empty list shows nothing.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("parentCode", code);
        RequestUtil.getInstance().requestGET(this, "v1/getUnitByParentCode", hashMap, false, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                String mData = json.optString("data");
                List<AreaBean> areaList = JsonUtil.parseJsonToList(mData, new TypeToken<List<AreaBean>>() {
                }.getType());
                if (areaList != null && areaList.size() > 0) {
                    locationPopup.setData(areaTv, areaList);
                }
            }

            @Override
            public void onWebFailed(String msg, String info) {
                ToastUtil.ToastMessage(AddMenjinKeyActivity.this, info);
            }
        });
    }

    /*
     * 加载小区选择模块
     * */
    private void loadVillage() {
        // The community chooser needs the street code. Its result does not come back through
        // onActivityResult but as the ChooseVillageEvent handled in onEventMainThread.
        if (!StringUtil.isNotEmpty(mStreetCode)) {
            ToastUtil.ToastMessage(AddMenjinKeyActivity.this, "请先选择地区");
            return;
        }
        Intent intent = new Intent(AddMenjinKeyActivity.this, ChooseVillageActivity.class);
        intent.putExtra("mStreetCode", mStreetCode);
        intent.putExtra("keyType", keyType);
        startActivity(intent);
    }

    /*
     * 获取楼房、栋、房屋
     * */
    private void loadDanyuan() {
        // Building data is fetched per community, so a community must be picked first; a null or
        // empty answer ends without opening the picker.
        if (villageBean == null) {
            ToastUtil.ToastMessage(AddMenjinKeyActivity.this, "请先选择小区");
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", villageBean.getId());
        RequestUtil.getInstance().requestGET(this, "community/getHousingInfo", hashMap, false, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                String mData = json.optString("data");
                houseBeanList = JsonUtil.parseJsonToList(mData, new TypeToken<List<HouseBean>>() {
                }.getType());
                if (houseBeanList == null || houseBeanList.size() <= 0) {
                    return;
                }
                showcity();
            }

            @Override
            public void onWebFailed(String msg, String info) {
                ToastUtil.ToastMessage(AddMenjinKeyActivity.this, info);
            }
        });
    }

    /**
     * Flattens the building tree into the three picker lists, padding with "" so a level never
     * lacks an entry. Example: building A with unit U1 (houses 101 and 102) and unit U2 (no
     * houses) gives ["A"], [["U1","U2"]] and [[["101","102"],[""]]]; a building whose unit list is
     * null gives [[""]] and [[[""]]].
     */
    private void showcity() {
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        for (int i = 0; i < houseBeanList.size(); i++) {
            options1Items.add(houseBeanList.get(i).getHouseName());
            ArrayList<String> options2Itemlist = new ArrayList<>();
            ArrayList<ArrayList<String>> city3Itemlist = new ArrayList<>();
            if (houseBeanList.get(i).getZnsHouseList() != null) {
                for (int j = 0; j < houseBeanList.get(i).getZnsHouseList().size(); j++) {
                    options2Itemlist.add(houseBeanList.get(i).getZnsHouseList().get(j).getHouseName());
                    ArrayList<String> city3Itemqu = new ArrayList<>();
                    if (houseBeanList.get(i).getZnsHouseList().get(j).getZnsHouseList() != null && houseBeanList.get(i).getZnsHouseList().get(j).getZnsHouseList().size() > 0) {
                        for (int k = 0; k < houseBeanList.get(i).getZnsHouseList().get(j).getZnsHouseList().size(); k++) {
                            city3Itemqu.add(houseBeanList.get(i).getZnsHouseList().get(j).getZnsHouseList().get(k).getHouseName());
                        }
                    } else {
                        city3Itemqu.add("");
                    }
                    city3Itemlist.add(city3Itemqu);
                }
            } else {
                options2Itemlist.add("");
                ArrayList<String> city3Itemqu = new ArrayList<>();
                city3Itemqu.add("");
                city3Itemlist.add(city3Itemqu);
            }
            options3Items.add(city3Itemlist);
            options2Items.add(options2Itemlist);
        }
        // The callback gets one index per level, each an index into the lists built above.
        DateDialogUtil.showPickerView(AddMenjinKeyActivity.this, "", options1Items, options2Items, options3Items, new DateDialogUtil.DialogCallPosition() {
            @Override
            public void dateCall(int options1, int options2, int options3) {
                try {
                    // The padded "" labels have no matching HouseBean. Picking one leaves the
                    // missing unit and house ids "" and shows no plate inputs.
                    String mBirth = options1Items.get(options1) + options2Items.get(options1).get(options2) + options3Items.get(options1).get(options2).get(options3);
                    // The label joins the three names with no separator, for example "A" + "U1" +
                    // "101" gives "AU1101".
                    danyuanTv.setText(mBirth);
                    house = houseBeanList.get(options1).getId() + "";
                    // A unit id exists only when the building has a unit at that index, and a
                    // house id only when that unit has a house at the index. carNumber is read
                    // from the chosen house and is 0 when there is none.
                    danyuan = houseBeanList.get(options1).getZnsHouseList() != null && options2 < houseBeanList.get(options1).getZnsHouseList().size()
                            ? houseBeanList.get(options1).getZnsHouseList().get(options2).getId() + "" : "";
                    menpai = danyuan.isEmpty() || houseBeanList.get(options1).getZnsHouseList().get(options2).getZnsHouseList() == null
                            || options3 >= houseBeanList.get(options1).getZnsHouseList().get(options2).getZnsHouseList().size()
                            ? "" : houseBeanList.get(options1).getZnsHouseList().get(options2).getZnsHouseList().get(options3).getId() + "";
                    int carNumber = menpai.isEmpty() ? 0 : houseBeanList.get(options1).getZnsHouseList().get(options2).getZnsHouseList().get(options3).getCarNumber();
                    // Inputs from the previous house are removed so the number of inputs always
                    // equals the new house's carNumber.
                    plat_ll.removeAllViews();
                    platviewList.clear();
                    if (carNumber > 0) {
                        for (int j = 0; j < carNumber; j++) {
                            View platLayout = getLayoutInflater().inflate(R.layout.layout_plat, null);
                            EditText plat_et = platLayout.findViewById(R.id.plat_et);
                            plat_ll.addView(platLayout);
                            platviewList.add(plat_et);
                            VehicleKeyboardHelper.bind(plat_et);
                        }
                    }
                    // Once a house is chosen the server is asked whether this community uses face
                    // scanning, which decides if the face row is shown.
                    hasPermission();
                } catch (Exception e) {

                }

            }
        });

    }

    /*
     * 添加钥匙
     * */
    private void confirm() {
        // Builds the add request from the current selection. face_collect is included only while
        // the face row is visible, and the relative names and faces are always sent.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("communityId", villageBean.getId());
        if (face_ll.getVisibility() == View.VISIBLE) {
            hashMap.put("face_collect", face);
        }
        hashMap.put("floorId", house);
        hashMap.put("unitId", danyuan);
        hashMap.put("houseId", menpai);

        hashMap.put("relatives1Name", name_et1.getText().toString());
        hashMap.put("relatives1face", face1);
        hashMap.put("relatives2Name", name_et2.getText().toString());
        hashMap.put("relatives2face", face2);
        hashMap.put("uName", nameEt.getText().toString());
        hashMap.put("uPhone", phoneEt.getText().toString());
        hashMap.put("keyType", keyType);
        List<Map<String, String>> caridlist = new ArrayList<>();
        // Only non-empty plate inputs are sent, each as a map with a single licensePlate entry:
        // inputs "A", "" and "B" give two entries.
        if (platviewList != null && platviewList.size() > 0) {
            for (int j1 = 0; j1 < platviewList.size(); j1++) {
                Map<String, String> map2 = new HashMap<>();
                if (StringUtil.isNotEmpty(platviewList.get(j1).getText().toString())) {
                    map2.put("licensePlate", platviewList.get(j1).getText().toString());
                    caridlist.add(map2);
                }
            }
        }
        hashMap.put("znsKeyCarCommmunities", caridlist);
        RequestUtil.getInstance().requestPOST(this, "keys/addCommunityKey", hashMap, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                ToastUtil.ToastMessage(AddMenjinKeyActivity.this, "添加成功");
                finish();
            }

            // msg is parsed as the raw response. Code "1101" opens the duplicate dialog with the
            // server message and the existing key id from data, any other code shows a toast, and
            // a msg that is not JSON is only logged.
            @Override
            public void onWebFailed(String msg, String info) {
                try {
                    JSONObject json = new JSONObject(msg);
                    String code = json.optString("code");
                    if ("1101".equals(code)) {
                        dialog(json.optString("message"), json.optString("data"));
                    } else {
                        ToastUtil.ToastMessage(AddMenjinKeyActivity.this, info, ToastUtil.WARN);
                    }
                } catch (Exception e) {
                    Log.e("Exception->", e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Kept as a field so the button listeners, which run only after show, can dismiss the dialog.
     */
    Dialog dialog;

    /*
     * 重复弹窗
     * */
    private void dialog(String content, final String keyId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddMenjinKeyActivity.this, R.style.MessageDialogTheme);
        View dialogView = AddMenjinKeyActivity.this.getLayoutInflater().inflate(R.layout.dialog_select_key_toexamine, null);
        TextView text_title_dialog = dialogView.findViewById(R.id.text_title);
        TextView text_tips_dialog = dialogView.findViewById(R.id.text_tips);
        final Button btn_dialog_recollect = dialogView.findViewById(R.id.btn_dialog_recollect);
        final Button btn_dialog_recollect1 = dialogView.findViewById(R.id.btn_dialog_recollect1);
        final Button btn_dialog_cancel = dialogView.findViewById(R.id.btn_dialog_cancel);
        text_tips_dialog.setText(content);
        btn_dialog_recollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeOver(keyId);
                dialog.dismiss();
            }
        });
        btn_dialog_recollect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allotment(keyId);
                dialog.dismiss();
            }
        });
        btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        dialog.show();
        // The content view is set on the window after show, and FLAG_ALT_FOCUSABLE_IM is cleared
        // on that window first.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(dialogView);
        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /*
     * 人脸采集弹窗
     * */
    private void dialogFace(final String path, final int free) {
        FaceDialog.dialogFace(AddMenjinKeyActivity.this, path, free, new FaceDialog.CallBack() {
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

    /*
     * 提交申请接管钥匙
     * */
    private void takeOver(String keyId) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("keyId", keyId);
        hashMap.put("communityId", villageBean.getId());
        if (face_ll.getVisibility() == View.VISIBLE) {
            hashMap.put("face_collect", face);
        }
        hashMap.put("floorId", house);
        hashMap.put("unitId", danyuan);
        hashMap.put("houseId", menpai);

        hashMap.put("relatives1Name", name_et1.getText().toString());
        hashMap.put("relatives1face", face1);
        hashMap.put("relatives2Name", name_et2.getText().toString());
        hashMap.put("relatives2face", face2);
        hashMap.put("uName", nameEt.getText().toString());
        hashMap.put("uPhone", phoneEt.getText().toString());
        hashMap.put("keyType", keyType);
        RequestUtil.getInstance().requestPOST(this, "keys/addTransferRecord", hashMap, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                ToastUtil.ToastMessage("申请已提交");
            }

            @Override
            public void onWebFailed(String msg, String info) {
                ToastUtil.ToastMessage(info, ToastUtil.WARN);
            }
        });
    }

    /*
     * 提交登记重新分配钥匙
     * */
    private void allotment(String keyId) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("keyId", keyId);
        hashMap.put("communityId", villageBean.getId());
        if (face_ll.getVisibility() == View.VISIBLE) {
            hashMap.put("face_collect", face);
        }
        hashMap.put("floorId", house);
        hashMap.put("unitId", danyuan);
        hashMap.put("houseId", menpai);

        hashMap.put("relatives1Name", name_et1.getText().toString());
        hashMap.put("relatives1face", face1);
        hashMap.put("relatives2Name", name_et2.getText().toString());
        hashMap.put("relatives2face", face2);
        hashMap.put("uName", nameEt.getText().toString());
        hashMap.put("uPhone", phoneEt.getText().toString());
        hashMap.put("keyType", keyType);
        RequestUtil.getInstance().requestPOST(this, "keys/addAllotmentRecord", hashMap, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                ToastUtil.ToastMessage("申请已提交");
            }

            @Override
            public void onWebFailed(String msg, String info) {
                ToastUtil.ToastMessage(info, ToastUtil.WARN);
            }
        });
    }


    /*
     * 更新钥匙信息
     * */
    private void update() {
        // Like confirm, but also sends the key id, and sends a relative's id only when it is
        // non-zero, 0 meaning no relative was loaded for that slot.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", mId);
        hashMap.put("communityId", villageBean.getId());
        if (face_ll.getVisibility() == View.VISIBLE) {
            hashMap.put("face_collect", face);
        }
        hashMap.put("floorId", house);
        hashMap.put("unitId", danyuan);
        hashMap.put("houseId", menpai);
        hashMap.put("relatives1Name", name_et1.getText().toString());
        hashMap.put("relatives1face", face1);
        hashMap.put("relatives2Name", name_et2.getText().toString());
        hashMap.put("relatives2face", face2);
        hashMap.put("uName", nameEt.getText().toString());
        hashMap.put("uPhone", phoneEt.getText().toString());
        hashMap.put("keyType", keyType);
        if (0 != relatives1Id) {
            hashMap.put("relatives1Id", relatives1Id);
        }
        if (0 != relatives2Id) {
            hashMap.put("relatives2Id", relatives2Id);
        }

        // platBeans is padded with blank beans here when a house was re-picked with more plates
        // than loadDetail's padded list.
        List<MenjinBean.PlatBean> caridlist = new ArrayList<>();
        if (platviewList != null && platviewList.size() > 0) {
            // Example: inputs "A", "" and "C" with two loaded beans give bean 0 set to A and a new
            // bean appended for slot 2 and set to C; the empty slot 1 is skipped and its bean is
            // left unchanged.
            for (int j1 = 0; j1 < platviewList.size(); j1++) {
                if (StringUtil.isNotEmpty(platviewList.get(j1).getText().toString())) {
                    if (platBeans.size() <= j1) platBeans.add(new MenjinBean.PlatBean());
                    platBeans.get(j1).setLicensePlate(platviewList.get(j1).getText().toString());
                    caridlist.add(platBeans.get(j1));
                }
            }
        }
        hashMap.put("znsKeyCarCommmunities", caridlist);
        RequestUtil.getInstance().requestPOST(this, "keys/updateCommunityKey", hashMap, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                ToastUtil.ToastMessage(AddMenjinKeyActivity.this, "修改成功");
                finish();
            }

            @Override
            public void onWebFailed(String msg, String info) {
                ToastUtil.ToastMessage(AddMenjinKeyActivity.this, info, ToastUtil.WARN);
            }
        });
    }

    /**
     * Checks the street code, then the community label, then the house label, and stops at the
     * first that is empty with its own warning; it checks the labels, not the ids behind them.
     */
    private boolean filter() {
        String community = communityTv.getText().toString().trim();
        if (!StringUtil.isNotEmpty(mStreetCode)) {
            ToastUtil.ToastMessage(this, "请选择地区", ToastUtil.WARN);
            return false;
        }
        if (!StringUtil.isNotEmpty(communityTv.getText().toString())) {
            ToastUtil.ToastMessage(this, "请选择小区", ToastUtil.WARN);
            return false;
        }
        if (!StringUtil.isNotEmpty(danyuanTv.getText().toString())) {
            ToastUtil.ToastMessage(this, "请选择房屋", ToastUtil.WARN);
            return false;
        }
        return true;
    }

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
     * The server answers "1" when the community uses face scanning. In that case the user is
     * asked, and "yes" targets the user's slot, starts a capture or preview, and shows the face
     * row; "no" leaves the row as it was. Any other answer, a parse error or a failed request
     * hides the row, so the submits drop face_collect.
     */
    private void hasPermission() {
        Map<String, Object> smallCarMap = new HashMap<>();
        smallCarMap.put("id", villageBean.getId());
        RequestUtil.getInstance().requestGET(this, "community/getIsBrushFace", smallCarMap, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                try {
                    String mData = json.optString("data");
                    if ("1".equals(mData)) {
                        DialogUtil.AskDialog(AddMenjinKeyActivity.this, "是否启用刷脸功能？", "是", "否", new MyDialog.SureListener() {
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
            public void onWebFailed(String msg, String info) {
                face_ll.setVisibility(View.GONE);
            }
        });
    }

    /*
     * ----------------人脸识别部分---------------------
     * */
    private void initLicense() {
        // Initialisation is skipped when the quality settings cannot be loaded, so isinit stays
        // false and capture stays blocked.
        if (!setFaceConfig()) {
            ToastUtil.ToastMessage(AddMenjinKeyActivity.this, "初始化失败 = json配置文件解析出错");
            return;
        }
        FaceSDKManager.getInstance().initialize(AddMenjinKeyActivity.this, "YOUR_LICENSE_ID", "idl-license.face-android", new IInitCallback() {
            @Override
            public void initSuccess() {
                // Both callbacks switch to the UI thread before writing isinit, which
                // requestPermission reads on the UI thread.
                AddMenjinKeyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isinit = true;
                        Log.e(TAG, "初始化成功");
                    }
                });

            }

            @Override
            public void initFailure(final int errCode, final String errMsg) {
                AddMenjinKeyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isinit = false;
                        Log.e(TAG, "初始化失败 = " + errCode + " " + errMsg);
                    }
                });

            }
        });

    }

    private boolean setFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(this);
        // -1 marks that no level was saved in preferences, and the application-wide default level
        // is used instead.
        int qualityLevel = (int) preferencesUtil.getSharedPreference("quality_save", -1);
        if (qualityLevel == -1) {
            qualityLevel = CustomApplication.qualityLevel;
        }
        QualityConfigManager qualityConfigManager = QualityConfigManager.getInstance();
        qualityConfigManager.readQualityFile(getApplicationContext(), qualityLevel);
        QualityConfig qualityConfig = qualityConfigManager.getConfig();
        // The detection thresholds come from the quality file for the chosen level; without it the
        // SDK config is left untouched and false makes initLicense stop.
        if (qualityConfig == null) {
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

        // The remaining settings are fixed values, apart from the liveness list, random order and
        // sound flags taken from CustomApplication.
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
        config.setFaceClosedRatio(1f);
        FaceSDKManager.getInstance().setFaceConfig(config);
        return true;
    }

    private void requestPermission() {
        // Capture needs a working SDK, so nothing starts until init has succeeded.
        if (isinit) {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.CAMERA);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            // The capture activity starts only when CheckPermission returns true. Otherwise the
            // answer comes through onRequestPermissionsResult, which calls this method again to
            // check once more.
            if (CheckPermission.requestPermissions(this, permissions, LOCATION_CONTACTS_REQUESTCODE)) {
                Intent intent = new Intent(this, FaceLivenessExpActivity.class);
                startActivityForResult(intent, UPLOAD_IMAGE);
            }
        } else {
            ToastUtil.ToastMessage(AddMenjinKeyActivity.this, "初始化失败");
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case LOCATION_CONTACTS_REQUESTCODE:
                // Only the first grant result is read here; the repeat call to requestPermission
                // checks all three permissions again through CheckPermission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestPermission();
                } else {
                    CheckPermission.showMissingPermissionDialog(this, "相机,存储");
                }
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture with this request code is handled; the path extra names the
        // image file, which is shown in fresh-capture mode for the user to confirm or retake.
        if (resultCode == Activity.RESULT_OK && requestCode == UPLOAD_IMAGE) {
            String path = data.getStringExtra("path");
            dialogFace(path, 0);
        }
    }

    /*
     * 上传img文件
     * */
    private void uploadFile(File file) {
        // chooseType is read when the response arrives, so the URL goes to the slot of the most
        // recent face tap: 0 the user, 1 the first relative, 2 the second, with any other value
        // stored nowhere.
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                switch (chooseType) {
                    case 0:
                        face = json.optJSONObject("data").optString("url");
                        face_iv.setImageURI(face);
                        break;
                    case 1:
                        face1 = json.optJSONObject("data").optString("url");
                        face_iv1.setImageURI(face1);
                        break;
                    case 2:
                        face2 = json.optJSONObject("data").optString("url");
                        face_iv2.setImageURI(face2);
                        break;
                    default:
                }
            }

            @Override
            public void onWebFailed(String msg, String info) {


            }
        });
    }
}
