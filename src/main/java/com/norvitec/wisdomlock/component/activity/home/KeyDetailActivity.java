/*
 * Shows one key, passed in the launching Intent as a KeyUsedEntity, and lets its holder act on it.
 * The holder can open community gates, view sublet entries and take back or return them, and view
 * or edit the occupant profile (residency flag, one relative, car plates and faces). Every server
 * call goes through RequestUtil with the key id and updates the screen in its callback. onCreate
 * loads the profile once; each onResume reloads the gates and the property phone, and also the
 * sublet list and pending-transfer dot through the pull-to-refresh callback. Editing is a two-step
 * state held in the confirm button's label. Face capture runs the face SDK set up at creation,
 * then a liveness activity, an upload and a profile update.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.Manifest;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.CustomApplication;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.component.activity.home.key.AllotmentActivity;
import com.norvitec.wisdomlock.component.activity.home.key.ExamineListActivity;
import com.norvitec.wisdomlock.component.activity.home.key.FaceLivenessExpActivity;
import com.norvitec.wisdomlock.component.adapter.HomeMenAdapter;
import com.norvitec.wisdomlock.component.adapter.home.KeySubletListAdapter;
import com.norvitec.wisdomlock.component.event.ExchangeSuccessEvent;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.muilRecyclerview.PagingScrollHelper;
import com.norvitec.wisdomlock.component.widget.vehicleedittext.VehicleKeyboardHelper;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.ExamineBean;
import com.norvitec.wisdomlock.model.bean.GateBean;
import com.norvitec.wisdomlock.model.bean.MenjinBean;
import com.norvitec.wisdomlock.model.bean.VillageBean;
import com.norvitec.wisdomlock.model.bean.home.KeySubletEntity;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.model.face.QualityConfig;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.AlertUtil;
import com.norvitec.wisdomlock.utils.CheckPermission;
import com.norvitec.wisdomlock.utils.DeviceUtil;
import com.norvitec.wisdomlock.utils.DialogUtil;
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
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also an EventBus subscriber: an ExchangeSuccessEvent closes the screen.
 */
public class KeyDetailActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    private static final String TAG = "KeyDetailActivity";

    // BDFace
    private static final int UPLOAD_IMAGE = 100;
    /**
     * Request code for the camera and storage permission request; onRequestPermissionsResult
     * matches on it.
     */
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;
    RecyclerView alwaysRv1;

    HomeMenAdapter adapter1;

    View card_view;
    View empty_key_ll;
    TextView shenhe_tv;
    View collection_ll;
    SimpleDraweeView face_iv;
    SimpleDraweeView face_iv1;
    /**
     * URL of the holder's face image. When it is null or empty, a tap on face_iv starts capture
     * directly instead of showing the retake or delete dialog.
     */
    String face;
    /**
     * Same rule for the first relative's face, shown in face_iv1.
     */
    String face1;

    EditText name_et1;

    View red_count;
    View relatives_ll;
    SmartRefreshLayout refreshLayout;
    View men_rl;
    TextView tips1, tips2;
    View school_ll;
    Button confirm_btn;
    RadioGroup radio_group;
    RadioButton shiRb, fouRb;
    /**
     * Set only when the loaded profile has a community. Its id decides whether the face-collection
     * section shows, and update sends it as communityId.
     */
    VillageBean villageBean;
    LinearLayout plat_ll;

    private TextView houseNameTv;//绑定地址
    private LinearLayout houseSingleLlt;
    /**
     * Filled by apiWuye; the house row dials it only after it has loaded.
     */
    private String phone;//物业
    /**
     * Building, unit and house ids copied from the community block in loadDetail and sent back
     * unchanged by update.
     */
    private String danyuan;
    private String menpai;
    private String house;
    /**
     * The key this screen is about. Every request uses its id, so the activity cannot work without
     * the "bean" extra.
     */
    KeyUsedEntity keyUsedEntity;

    /**
     * Backs adapter1. It is cleared and refilled in place so the adapter keeps the same list
     * reference.
     */
    List<GateBean> mList1 = new ArrayList<>();
    PagingScrollHelper scrollHelper1 = new PagingScrollHelper();

    /**
     * Plate records from the last loadDetail, padded to carNumber entries, so that index i matches
     * platviewList index i.
     */
    private List<MenjinBean.PlatBean> platBeans;
    /**
     * One EditText per allowed plate, in display order.
     */
    List<EditText> platviewList = new ArrayList<>();

    /**
     * Id of the relative shown. Zero means none was loaded, and update then leaves relatives1Id
     * out.
     */
    private int relatives1Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_detail);
        ButterKnife.bind(this);
        // initView reads keyUsedEntity, so it must be taken from the Intent before initView runs.
        // The bound fields it also uses come from ButterKnife.bind just above.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        initView();
        initAdapter1();
        initLicense();
        loadDetail();
        initadapter();
        setTitle("社区管家");
        // The form starts read-only; the confirm button unlocks it.
        name_et1.setEnabled(false);
        face_iv.setEnabled(false);
        face_iv1.setEnabled(false);
    }

    /**
     * These views are looked up by id in initView rather than through the binder.
     */
    TextView peifaTv, zurangTv, managerEmptyTv;

    /**
     * Wires the views the binder does not handle. peifaTv and zurangTv both check with the server
     * through apiAuth before opening the allotment screen, using assign type "1" and "2"
     * respectively.
     */
    private void initView() {
        peifaTv = findViewById(R.id.peifa_tv);
        zurangTv = findViewById(R.id.zurang_tv);
        yaoshiLv = findViewById(R.id.yaoshi_lv);
        managerEmptyTv = findViewById(R.id.manage_empty_tv);
        houseNameTv = findViewById(R.id.house_name_tv);
        houseSingleLlt = findViewById(R.id.house_single_llt);
        houseNameTv.setText(keyUsedEntity.getFullName());
        houseSingleLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping does nothing until apiWuye has stored a phone number.
                if (StringUtil.isNotEmpty(phone)) {
                    DeviceUtil.phone(KeyDetailActivity.this, phone);
                }
            }
        });
        shenhe_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(KeyDetailActivity.this, ExamineListActivity.class);
                intent.putExtra("bean", keyUsedEntity);
                startActivity(intent);
            }
        });
        peifaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apiAuth("1");
            }
        });

        zurangTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apiAuth("2");
            }
        });
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Only pull-to-refresh is used, and onRefresh handles it.
        refreshLayout.setEnableLoadmore(false);//是否启用上拉加载功能

    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh triggers onRefresh, so the sublet list and the red dot reload every time the
        // screen comes back into view, for example after AllotmentActivity.
        refreshLayout.autoRefresh();
        menjinList();
        apiWuye();


    }

    /**
     * mList is shared with yaoAdapter and refilled in place by resetView.
     */
    RecyclerView yaoshiLv;
    KeySubletListAdapter yaoAdapter;
    List<KeySubletEntity> mList = new ArrayList<>();

    /**
     * The retrieve button's wording depends on the entry type: type "1" asks to take the key back,
     * and any other type asks to return it. The request runs only after the user confirms in the
     * dialog.
     */
    private void initadapter() {
        yaoAdapter = new KeySubletListAdapter(this, mList);
        yaoAdapter.setOnRetrieveClickListener(new KeySubletListAdapter.OnRetrieveClickListener() {
            @Override
            public void onClick(final KeySubletEntity data, final int position) {
                String text = "1".equals(data.getType()) ? "收回" : "返还";
                AlertUtil.AskDialog(KeyDetailActivity.this, "是否" + text + "此管家？", new MyDialog.SureListener() {
                    @Override
                    public void onSureListener() {
                        retrieveYaoShi(data, position);
                    }
                });

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        yaoshiLv.setLayoutManager(manager);
        yaoshiLv.setVisibility(View.VISIBLE);
        yaoshiLv.setAdapter(yaoAdapter);

    }

    /**
     * Fetches this key's transfer records and shows red_count if any record has handled equal to
     * "1". The loop only flags presence, so three such records still give one dot. A failed
     * request or an empty list hides the dot.
     */
    private void loadCount() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(KeyDetailActivity.this, "keys/getTransferRecord", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                String str = data.optString("data");
                Gson gson = new Gson();
                // Gson returns null for an empty string, which falls through to a count of 0.
                List<ExamineBean> tmp = gson.fromJson(str, new TypeToken<List<ExamineBean>>() {
                }.getType());
                int count = 0;
                if (tmp != null && tmp.size() > 0) {
                    for (int i = 0; i < tmp.size(); i++) {
                        if ("1".equals(tmp.get(i).getHandled())) {
                            count = 1;
                        }
                    }
                }
                if (count != 0) {
                    red_count.setVisibility(View.VISIBLE);
                } else {
                    red_count.setVisibility(View.GONE);
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                red_count.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the sublet entries for this key. Both callbacks finish the refresh, so the spinner
     * stops even when the request fails.
     */
    void queryKeySublet() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestWWWPOST(KeyDetailActivity.this, "keys/getAllotmentByKeyId", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                String str = data.optString("data");
                resetView(str);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Parses the JSON array into mList, which the adapter holds, so the list is cleared and
     * refilled rather than replaced. A null or empty result shows the empty-state text.
     */
    void resetView(String str) {

        Gson gson = new Gson();
        List<KeySubletEntity> tmp = gson.fromJson(str, new TypeToken<List<KeySubletEntity>>() {
        }.getType());
        mList.clear();
        if (tmp != null && tmp.size() > 0) {
            mList.addAll(tmp);
            managerEmptyTv.setVisibility(View.GONE);
        } else {
            LogUtil.e("resetView->", "resetView1");
            managerEmptyTv.setVisibility(View.VISIBLE);
        }
        yaoAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the entry's user, key and type to retract the key. For type "1" the sublet list and
     * dot are reloaded 500 ms later through handler. Any other type shows a toast and closes this
     * screen.
     */
    void retrieveYaoShi(final KeySubletEntity data, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("controlUserId", data.getControlUserId());
        map.put("keyId", data.getKeyId());
        map.put("loseEfficacyType", data.getType());
        RequestUtil.getInstance().requestWWWPOST(KeyDetailActivity.this, "keys/retractKey", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                if ("1".equals(data.getType())) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            queryKeySublet();
                            loadCount();
                        }
                    }, 500);
                } else {
                    ToastUtil.ToastMessage("返还成功");
                    finish();
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Asks the server whether this key may be assigned with the given flag. Only on success does
     * it open AllotmentActivity with the same flag; a refusal shows the server's message.
     */
    private void apiAuth(final String flag) {
        Map<String, Object> map = new HashMap<>();
        map.put("assignType", flag);
        map.put("keyByUserId", keyUsedEntity.getUserId());
        map.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestWWWPOST(KeyDetailActivity.this, "keys/isAssignKey", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                AllotmentActivity.startAction(KeyDetailActivity.this, keyUsedEntity, flag);
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    //门禁
    private void initAdapter1() {
        // Long press does nothing. A tap asks for confirmation and then opens the gate.
        adapter1 = new HomeMenAdapter(this, mList1, new HomeMenAdapter.Callback() {
            @Override
            public void longCall(GateBean gateBean, int position) {

            }
        });
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                GateBean gateBean = (GateBean) object;
                dialog(gateBean);
            }
        });
        // Gates are laid out as a horizontal row.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        alwaysRv1.setAdapter(adapter1);
        alwaysRv1.setLayoutManager(manager);
    }

    /**
     * Loads the gates this key can open. The card shows when at least one gate exists; an empty
     * list or a failed request shows the empty view instead.
     */
    void menjinList() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(KeyDetailActivity.this, "community/getCommunityGate", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                String str = data.optString("data");
                List<GateBean> tmp = JsonUtil.parseJsonToList(str, new TypeToken<List<GateBean>>() {
                }.getType());
                mList1.clear();
                if (tmp != null && tmp.size() > 0) {
                    mList1.addAll(tmp);
                    empty_key_ll.setVisibility(View.GONE);
                    card_view.setVisibility(View.VISIBLE);
                } else {
                    empty_key_ll.setVisibility(View.VISIBLE);
                    card_view.setVisibility(View.GONE);
                }
                adapter1.notifyDataSetChanged();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                empty_key_ll.setVisibility(View.VISIBLE);
                card_view.setVisibility(View.GONE);
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });

    }

    /**
     * The gate is opened only if the user confirms the dialog.
     */
    private void dialog(final GateBean gateBean) {
        DialogUtil.AskDialog(this, "是否开启" + gateBean.getGateName() + "?", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                openMenjin(gateBean.getId());
            }
        });
    }

    /**
     * Asks the server to open gateId with this key. The outcome is only reported through a toast.
     */
    void openMenjin(int gateId) {
        Map<String, Object> map = new HashMap<>();
        map.put("gateId", gateId);
        map.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(KeyDetailActivity.this, "community/openCommunityGate", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                ToastUtil.ToastMessage("已开门");
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Stores propertyPhone from the first element of the data array. Any parse error is swallowed
     * and leaves phone unchanged.
     */
    void apiWuye() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(KeyDetailActivity.this, "property/getPropertyPhone", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                try {
                    JSONArray array = data.optJSONArray("data");
                    JSONObject object = array.getJSONObject(0);
                    phone = object.optString("propertyPhone");
                } catch (Exception e) {

                }
            }

            @Override
            public void onWebFailed(String code, String msg) {

            }
        });

    }

    /**
     * Loads the profile for this key and redraws the form read-only with the edit label, so it
     * also resets the screen after update. It fills the residency radio, the community ids, the
     * first relative, one plate field per allowed car and the holder's face. It then checks face
     * collection through hasPermission.
     */
    private void loadDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(KeyDetailActivity.this, "keys/getKeyInfoForDetailsPage", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                // The form is relocked before parsing because update calls this method again after
                // each submit.
                name_et1.setEnabled(false);
                face_iv.setEnabled(false);
                face_iv1.setEnabled(false);
                confirm_btn.setText("修改资料");
                // If parsing returns null, nothing below runs and only the relock above applies.
                MenjinBean menjinBean = JsonUtil.parseJsonToBean(data.optString("data"), MenjinBean.class);
                if (menjinBean != null) {
                    MenjinBean.CommunityBean communityBean = menjinBean.getCommunity();
                    if ("1".equals(menjinBean.getIsStay())) {
                        radio_group.check(R.id.shi_rb);

                    } else {
                        radio_group.check(R.id.fou_rb);
                    }

                    if (communityBean != null) {
                        villageBean = new VillageBean();
                        villageBean.setId(communityBean.getId());
                        house = communityBean.getBuilding() + "";
                        danyuan = communityBean.getUnit_id() + "";
                        menpai = communityBean.getHouse_id() + "";
                    }
                    //亲属信息 只取第一条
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
                    //车牌功能
                    plat_ll.removeAllViews();
                    // Both the plate views and the EditText list are cleared so that repeated
                    // loads do not stack duplicate fields.
                    platviewList.clear();
                    platBeans = menjinBean.getZnsKeyCarCommmunities();
                    // carNumber sets how many plate fields appear. For example, carNumber 3 with
                    // two stored plates fills two fields and appends an empty PlatBean for the
                    // third, giving platBeans one entry per field.
                    if (menjinBean.getCarNumber() > 0) {
                        for (int i = 0; i < menjinBean.getCarNumber(); i++) {
                            View plat = getLayoutInflater().inflate(R.layout.layout_plat, null);
                            EditText platEt = plat.findViewById(R.id.plat_et);
                            plat_ll.addView(plat);
                            //如果后台有返回车牌 作其回填
                            if (menjinBean.getZnsKeyCarCommmunities().size() > i) {
                                platEt.setText(menjinBean.getZnsKeyCarCommmunities().get(i).getLicensePlate());
                            } else {
                                MenjinBean.PlatBean platBean = new MenjinBean.PlatBean();
                                // This padding keeps platBeans index-aligned with platviewList,
                                // which update relies on when it writes plates back.
                                menjinBean.getZnsKeyCarCommmunities().add(platBean);
                            }

                            platEt.setEnabled(false);
                            platviewList.add(platEt);
                            // Attaches the vehicle keyboard helper to the plate field.
                            VehicleKeyboardHelper.bind(platEt);
                        }
                    }
                    face = menjinBean.getUser().getFaceCollect();
                    face_iv.setImageURI(face);
                    // Runs last because it needs the villageBean that may have been set above.
                    hasPermission();
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });

    }

    /**
     * Shows the face-collection section only when the server returns "1" for this community. It is
     * hidden when there is no community, on any other value, on a parse error or when the request
     * fails.
     */
    private void hasPermission() {
        if (villageBean == null) {
            collection_ll.setVisibility(View.GONE);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", villageBean.getId());
        RequestUtil.getInstance().requestGET(KeyDetailActivity.this, "community/getIsBrushFace", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                try {
                    String str = data.optString("data");
                    if ("1".equals(str)) {
                        collection_ll.setVisibility(View.VISIBLE);
                    } else {
                        collection_ll.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    collection_ll.setVisibility(View.GONE);
                }

            }

            @Override
            public void onWebFailed(String code, String msg) {
                collection_ll.setVisibility(View.GONE);
            }
        });
    }

    //0 删除  1更新资料
    private void update(final int type) {
        // Sends the whole profile, not only what changed: community and house ids from the last
        // load, both face URLs, the relative's name, the logged-in user's name and phone, the key
        // type, residency and plates. type only changes the success toast; in both cases
        // loadDetail then reloads the form and relocks it.
        Map<String, Object> param = new HashMap<>();
        param.put("id", keyUsedEntity.getId());
        // communityId is sent as null when no community was loaded.
        param.put("communityId", villageBean != null ? villageBean.getId() : null);
        param.put("face_collect", face);
        param.put("floorId", house);
        param.put("unitId", danyuan);
        param.put("houseId", menpai);

        param.put("relatives1Name", name_et1.getText().toString());
        param.put("relatives1face", face1);
        param.put("uName", LoginInfo.getInstance().getLoginInfo().getRealName());
        param.put("uPhone", LoginInfo.getInstance().getLoginInfo().getPhone());
        param.put("keyType", keyUsedEntity.getKeyType());
        if (relatives1Id != 0) {
            param.put("relatives1Id", relatives1Id);
        }

        // Any state other than shiRb being checked is sent as "0".
        if (shiRb.isChecked()) {
            param.put("isStay", "1");
        } else {
            param.put("isStay", "0");
        }
        // Only non-empty plate fields are sent, and each first writes its text into the matching
        // platBeans entry. For example, with fields filled, empty and filled, entries 0 and 2 are
        // sent.
        List<MenjinBean.PlatBean> tmp_ls = new ArrayList<>();
        if (platviewList != null && platviewList.size() > 0) {
            for (int i = 0; i < platviewList.size(); i++) {
                if (StringUtil.isNotEmpty(platviewList.get(i).getText().toString())) {
                    platBeans.get(i).setLicensePlate(platviewList.get(i).getText().toString());
                    tmp_ls.add(platBeans.get(i));
                }
            }
        }
        param.put("znsKeyCarCommmunities", tmp_ls);
        RequestUtil.getInstance().requestPOST(KeyDetailActivity.this, "keys/updateFaceInformation", param, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                if (type == 0) {
                    ToastUtil.ToastMessage(KeyDetailActivity.this, "删除成功");
                } else {
                    ToastUtil.ToastMessage(KeyDetailActivity.this, "提交成功");
                }
                loadDetail();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(KeyDetailActivity.this, msg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Shared click target for the three bound views; it dispatches on the view id.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                // The button label holds the edit state. With the edit label the form is
                // read-only, so a tap unlocks the name, both faces and the plates and switches to
                // the submit label. Any other label submits with update(1).
                if ("修改资料".equals(confirm_btn.getText().toString())) {
                    name_et1.setEnabled(true);
                    face_iv.setEnabled(true);
                    face_iv1.setEnabled(true);
                    for (EditText platEt : platviewList) {
                        platEt.setEnabled(true);
                    }
                    confirm_btn.setText("提交");
                } else {
                    update(1);
                }

                break;

            case R.id.face_iv:
                // chooseType records which face is being changed. The upload and delete callbacks
                // read it later, after the liveness screen returns.
                chooseType = 0;
                // With an existing face, a dialog offers to retake or delete it; with none,
                // capture starts at once.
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
        }
    }

    /**
     * In mode 0 the dialog previews a freshly captured image at path, and its second button
     * uploads it. In mode 1 it shows the saved face, and its second button clears the face picked
     * by chooseType and submits with update(0). The first button restarts capture in both modes.
     */
    private void dialogFace(final String path, int mode) {
        FaceDialog.dialogFace(this, path, mode, new FaceDialog.CallBack() {
            @Override
            public void btn1(int position) {
                requestPermission();
            }

            @Override
            public void btn2(int mode) {
                if (mode == 0) {
                    uploadFile(new File(path));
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


    /***************************************bdface******************************************************/
    private int chooseType;
    /**
     * Main-thread handler used for the delayed reload after a key is taken back.
     */
    private Handler handler = new Handler();
    /**
     * Set by the SDK init callbacks; requestPermission refuses to start capture while it is false.
     */
    private boolean isinit = false;


    /**
     * Applies the quality config and then initialises the face SDK. If the config cannot be read,
     * initialisation is skipped and isinit stays false.
     */
    private void initLicense() {
        if (!setFaceConfig()) {
            ToastUtil.ToastMessage(this, "初始化失败 = json配置文件解析出错");
            return;
        }
        FaceSDKManager.getInstance().initialize(this, "key-chain-face-android",
                "idl-license.face-android", new IInitCallback() {
                    @Override
                    public void initSuccess() {
                        // isinit is written on the UI thread, the same thread on which
                        // requestPermission reads it from click handlers.
                        KeyDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isinit = true;
                                Log.e(TAG, "初始化成功");
                            }
                        });
                    }

                    @Override
                    public void initFailure(final int errCode, final String errMsg) {
                        KeyDetailActivity.this.runOnUiThread(new Runnable() {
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
     * 需要在调用SDK初始化的时候调用
     */
    private boolean setFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        SharedPreferencesUtil util = new SharedPreferencesUtil(this);
        // A saved "quality_save" level takes priority. -1 means none was saved, so the application
        // default is used.
        int qualityValue = (int) util.getSharedPreference("quality_save", -1);
        if (qualityValue == -1) {
            qualityValue = CustomApplication.qualityLevel;
        }
        QualityConfigManager manager = QualityConfigManager.getInstance();
        manager.readQualityFile(getApplicationContext(), qualityValue);
        QualityConfig qualityConfig = manager.getConfig();
        // Without a parsed quality file the config is not applied, and initLicense reports
        // failure.
        if (qualityConfig == null) {
            return false;
        }

        // 模糊度
        config.setBlurnessValue(qualityConfig.getBlur());
        // 最小光照
        config.setBrightnessValue(qualityConfig.getMinIllum());
        // 最大光照
        config.setBrightnessMaxValue(qualityConfig.getMaxIllum());
        // 左眼遮挡范围
        config.setOcclusionLeftEyeValue(qualityConfig.getLeftEyeOcclusion());
        // 右眼遮挡范围
        config.setOcclusionRightEyeValue(qualityConfig.getRightEyeOcclusion());
        // 鼻子遮挡范围
        config.setOcclusionNoseValue(qualityConfig.getNoseOcclusion());
        // 嘴巴遮挡范围
        config.setOcclusionMouthValue(qualityConfig.getMouseOcclusion());
        // 左脸颊遮挡范围
        config.setOcclusionLeftContourValue(qualityConfig.getLeftContourOcclusion());
        // 右脸颊遮挡范围
        config.setOcclusionRightContourValue(qualityConfig.getRightContourOcclusion());
        // 下巴遮挡范围
        config.setOcclusionChinValue(qualityConfig.getChinOcclusion());
        // 人脸姿态角度范围
        // 俯仰角度
        config.setHeadPitchValue(qualityConfig.getPitch());
        // 偏航角度
        config.setHeadYawValue(qualityConfig.getYaw());
        // 翻滚角度
        config.setHeadRollValue(qualityConfig.getRoll());
        // 可检测的最小人脸阈值
        config.setMinFaceSize(200);
        // 可检测到人脸的阈值
        config.setNotFaceValue(0.6f);
        // 闭眼阈值
        config.setEyeClosedValue(0.7f);
        // 图片缓存数量
        config.setCacheImageNum(3);
        // 设置活体动作
        config.setLivenessTypeList(CustomApplication.livenessList);
        // 设置动作活体是否随机
        config.setLivenessRandom(CustomApplication.isLivenessRandom);
        // 设置开启提示音
        config.setSound(CustomApplication.isOpenSound);
        // 原图缩放系数
        config.setScale(1.0f);
        // 抠取小图的高
        config.setCropHeight(640);
        // 抠取小图的宽
        config.setCropWidth(480);
        // 抠图人脸框与背景比例
        config.setEnlargeRatio(1.5f);
        // 角度难度等级
        config.setSecType(0);
        // 检测超时参数设置
        config.setTimeDetectModule(15 * 1000);
        // 视频最远距离人脸大小参数设置
        config.setFaceFarRatio(0.4f);
        // 视频最近距离人脸大小参数设置
        config.setFaceClosedRatio(1.0f);
        // The edited config takes effect only once it is set back on the manager.
        FaceSDKManager.getInstance().setFaceConfig(config);
        return true;
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        // Capture needs the SDK to be ready and needs camera and storage permission. When
        // CheckPermission.requestPermissions returns true, the liveness screen opens. Otherwise
        // the grant comes back through onRequestPermissionsResult, which calls this method again.
        if (isinit) {
            List<String> list = new ArrayList<>();
            list.add(Manifest.permission.CAMERA);
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (CheckPermission.requestPermissions(this, list, LOCATION_CONTACTS_REQUESTCODE)) {
                startActivityForResult(new Intent(this, FaceLivenessExpActivity.class), UPLOAD_IMAGE);
            }
        } else {
            ToastUtil.ToastMessage(this, "初始化失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture continues, and its image path goes to the preview dialog in
        // mode 0.
        if (resultCode == RESULT_OK) {
            if (requestCode == UPLOAD_IMAGE) {
                String path = data.getStringExtra("path");
                dialogFace(path, 0);
            }
        }
    }

    /**************************************************uploadFile*************************************************/
    private void uploadFile(File file) {
        // Uploads the captured image and stores the returned data.url as whichever face chooseType
        // picked. It then submits the profile with update(1).
        RequestUtil.getInstance().sendParamsPhotoFile(KeyDetailActivity.this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject obj) {
                switch (chooseType) {
                    case 0:
                        face = obj.optJSONObject("data").optString("url");
                        face_iv.setImageURI(face);
                        update(1);
                        break;
                    case 1:
                        face1 = obj.optJSONObject("data").optString("url");
                        face_iv1.setImageURI(face1);
                        update(1);
                        break;
                }
            }


            @Override
            public void onWebFailed(String code, String msg) {

            }

        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == LOCATION_CONTACTS_REQUESTCODE) {
            // Only the first result is checked, which is the camera permission in the list built
            // by requestPermission.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestPermission();
            } else {
                // A denial shows a dialog naming the camera and storage permissions.
                CheckPermission.showMissingPermissionDialog(this, "相机,存储");
            }
        }
    }

    @Subscribe
    public void onEventMainThread(ExchangeSuccessEvent event) {
        // 管家出让成功，关闭当前界面
        this.finish();
    }


    /**
     * Both pull-to-refresh and the autoRefresh in onResume land here.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        queryKeySublet();
        loadCount();

    }

    /**
     * Load-more is disabled in initView, so nothing is needed here.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }
}
