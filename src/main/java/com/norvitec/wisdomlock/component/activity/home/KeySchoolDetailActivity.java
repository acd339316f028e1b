/*
 * Shows one key as a school "manager" detail screen: the allotments made from it, its gates, a
 * review badge, and a form for dormitory stay, licence plate and two face images. onCreate binds
 * views, reads the KeyUsedEntity from the "bean" extra, builds both adapters, starts the face SDK
 * and loads the form. Each onResume triggers a pull-to-refresh whose onRefresh reloads the
 * allotments, the badge and the gates. Face capture runs from click through the permission check,
 * the liveness screen, onActivityResult, dialogFace and uploadFile. chooseType is shared state
 * that decides which face slot each step fills, and isinit gates the camera until the SDK reports
 * success.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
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
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Most view fields are package-private because the companion ViewBinder assigns them during
 * ButterKnife.bind; the rest are looked up in initView.
 */
public class KeySchoolDetailActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, OnRefreshLoadmoreListener {
    private static final String TAG = "KeyDetailActivity";
    RecyclerView alwaysRv1;
    /**
     * Gate list shared with adapter1; it is cleared and refilled in place so the adapter keeps the
     * same list reference.
     */
    List<GateBean> mList1 = new ArrayList<>();
    HomeMenAdapter adapter1;

    View card_view;
    View empty_key_ll;
    TextView peifaTv;
    TextView zurangTv;
    KeyUsedEntity keyUsedEntity;
    PagingScrollHelper scrollHelper1 = new PagingScrollHelper();
    KeySubletListAdapter yaoAdapter;

    RecyclerView yaoshiLv;
    /**
     * Allotment list shared with yaoAdapter, refilled in place by resetView for the same reason.
     */
    List<KeySubletEntity> mList = new ArrayList<>();
    TextView shenhe_tv;
    View collection_ll;
    RadioButton shiRb;

    TextView managerEmptyTv;
    private TextView houseNameTv;
    private LinearLayout houseSingleLlt;

    SimpleDraweeView face_iv;
    SimpleDraweeView face_iv1;
    EditText name_et1;
    View red_count;

    /**
     * The order matters: bind must run before initView, which uses bound fields such as shenhe_tv,
     * radio_group and refreshLayout. keyUsedEntity must be read before initView, which reads its
     * full name. initadapter needs yaoshiLv, which initView finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_school_detail);
        ButterKnife.bind(this);
        // Callers must pass a KeyUsedEntity under "bean"; getSerializableExtra returns null
        // otherwise, and every request below reads its id.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        initView();
        initAdapter1();
        initLicense();
        loadDetail();
        managerEmptyTv.setText("无配发的管家");
        initadapter();
        setTitle("校园管家");
    }

    /**
     * Looks up the views the binder does not set, fills the header and wires the listeners, all
     * before any data arrives.
     */
    private void initView() {
        peifaTv = findViewById(R.id.peifa_tv);
        zurangTv = findViewById(R.id.zurang_tv);
        yaoshiLv = findViewById(R.id.yaoshi_lv);
        managerEmptyTv = findViewById(R.id.manage_empty_tv);
        houseNameTv = findViewById(R.id.house_name_tv);
        houseSingleLlt = findViewById(R.id.house_single_llt);

        houseNameTv.setText(keyUsedEntity.getFullName());
        // Only authorization type 0 shows the allot action; any other value hides it, while the
        // transfer action stays visible.
        if (keyUsedEntity.getAuthorizationType() == 0) {
            peifaTv.setVisibility(View.VISIBLE);
        } else {
            peifaTv.setVisibility(View.GONE);
        }
        houseSingleLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // phone is filled asynchronously by apiWuye, so a tap before that reply arrives,
                // or after it failed, does nothing.
                if (StringUtil.isNotEmpty(phone)) DeviceUtil.phone(KeySchoolDetailActivity.this, phone);
            }
        });
        shenhe_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(KeySchoolDetailActivity.this, ExamineListActivity.class);
                intent.putExtra("bean", keyUsedEntity);
                startActivity(intent);
            }
        });
        peifaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag goes to the server as assignType and, when accepted, on to
                // AllotmentActivity: "1" for this action, "2" for the transfer below.
                apiAuth("1");
            }
        });
        zurangTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apiAuth("2");
            }
        });
        // Also fires when loadDetail calls check, so the loaded stay value shows or hides the
        // dormitory block without any user action.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.fou_rb:
                        zhusu_ll.setVisibility(View.GONE);
                        break;
                    case R.id.shi_rb:
                        zhusu_ll.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Only pull-to-refresh is used; load more is switched off and onLoadmore is empty.
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.setEnableLoadmore(false);
    }

    /**
     * Each return to the screen reloads the sublet list, the review badge and the gates through
     * onRefresh, and the property phone, so changes made in the allotment or review screens appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshLayout.autoRefresh();
        apiWuye();
        hideInput(plat_et);
    }

    /**
     * Builds the allotment list. A retrieve tap first asks for confirmation, worded "收回" for type
     * "1" and "返还" for any other type, and only a confirmed dialog sends the request.
     */
    private void initadapter() {
        yaoAdapter = new KeySubletListAdapter(KeySchoolDetailActivity.this, mList);
        yaoAdapter.setOnRetrieveClickListener(new KeySubletListAdapter.OnRetrieveClickListener() {
            @Override
            public void onClick(KeySubletEntity data, int position) {
                String s = "1".equals(data.getType()) ? "收回" : "返还";
                AlertUtil.AskDialog(KeySchoolDetailActivity.this, "是否" + s + "此管家？", new MyDialog.SureListener() {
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

    View shenhe_ll;

    /**
     * Shows the red badge when at least one transfer record has handled "1". For example, handled
     * values "0","1" make it visible, while an empty or null list, or a failed request, hides it.
     */
    private void loadCount() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(KeySchoolDetailActivity.this, "keys/getTransferRecord", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                String string = jsonObject.optString("data");
                List<ExamineBean> list = new Gson().fromJson(string, new TypeToken<List<ExamineBean>>() {
                }.getType());
                boolean hasHandled = false;
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if ("1".equals(list.get(i).getHandled())) {
                            hasHandled = true;
                        }
                    }
                }
                if (hasHandled) {
                    red_count.setVisibility(View.VISIBLE);
                } else {
                    red_count.setVisibility(View.GONE);
                }
            }

            @Override
            public void onWebFailed(String code, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
                red_count.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Both the success and the failure callback end the refresh, so the spinner started by
     * autoRefresh always stops.
     */
    void queryKeySublet() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestWWWPOST(KeySchoolDetailActivity.this, "keys/getAllotmentByKeyId", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                resetView(jsonObject.optString("data"));
                refreshLayout.finishRefresh();
            }

            @Override
            public void onWebFailed(String code, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Clears mList first, so null or empty data leaves an empty list. shenhe_ll shows only when
     * the list is empty or every item has type "1": types "1","1" show it, and "1","2" hide it.
     */
    void resetView(String data) {
        List<KeySubletEntity> list = new Gson().fromJson(data, new TypeToken<List<KeySubletEntity>>() {
        }.getType());
        mList.clear();
        if (list != null && list.size() > 0) {
            mList.addAll(list);

            boolean hasOtherType = false;
            for (KeySubletEntity item : mList) {
                if (!"1".equals(item.getType())) {
                    hasOtherType = true;
                }
            }
            if (hasOtherType) {
                shenhe_ll.setVisibility(View.GONE);
            } else {
                shenhe_ll.setVisibility(View.VISIBLE);
            }

            managerEmptyTv.setVisibility(View.GONE);
        } else {
            shenhe_ll.setVisibility(View.VISIBLE);
            LogUtil.e("resetView->", "resetView1");
            managerEmptyTv.setVisibility(View.VISIBLE);
        }
        yaoAdapter.notifyDataSetChanged();
    }


    /**
     * Sends the entry's own type as loseEfficacyType. Type "1" stays on this screen and reloads
     * the list and badge; any other type shows a toast and closes the activity.
     */
    void retrieveYaoShi(KeySubletEntity data, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("controlUserId", data.getControlUserId());
        params.put("keyId", data.getKeyId());
        params.put("loseEfficacyType", data.getType());
        RequestUtil.getInstance().requestWWWPOST(KeySchoolDetailActivity.this, "keys/retractKey", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                if ("1".equals(data.getType())) {
                    queryKeySublet();
                    loadCount();
                } else {
                    ToastUtil.ToastMessage("返还成功");
                    finish();
                }
            }

            @Override
            public void onWebFailed(String code, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });
    }

    /**
     * The server checks the assignment first, and only a successful reply opens AllotmentActivity
     * with the same key and flag; a refusal shows its message and stays here.
     */
    private void apiAuth(String flag) {
        Map<String, Object> params = new HashMap<>();
        params.put("assignType", flag);
        params.put("keyByUserId", keyUsedEntity.getUserId());
        params.put("keyId", keyUsedEntity.getId());

        RequestUtil.getInstance().requestWWWPOST(KeySchoolDetailActivity.this, "keys/isAssignKey", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                AllotmentActivity.startAction(KeySchoolDetailActivity.this, keyUsedEntity, flag);
            }

            @Override
            public void onWebFailed(String code, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });
    }

    /**
     * The long-press callback is empty, and an item tap only shows a warning toast, so this
     * horizontal gate list is for display only.
     */
    private void initAdapter1() {
        adapter1 = new HomeMenAdapter(KeySchoolDetailActivity.this, mList1, new HomeMenAdapter.Callback() {
            @Override
            public void longCall(GateBean bean, int current) {
            }
        });
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object obj, int pos) {
                ToastUtil.ToastMessage("禁止使用远程打开", ToastUtil.WARN);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        alwaysRv1.setAdapter(adapter1);
        alwaysRv1.setLayoutManager(manager);
    }

    /**
     * Swaps between card_view and empty_key_ll depending on whether any gate came back. On failure
     * it shows the empty state but leaves mList1 and the adapter as they were.
     */
    void menjinList() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(KeySchoolDetailActivity.this, "community/getCommunityGate", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                List<GateBean> list = JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<GateBean>>() {
                }.getType());
                mList1.clear();
                if (list != null && list.size() > 0) {
                    mList1.addAll(list);
                    empty_key_ll.setVisibility(View.GONE);
                    card_view.setVisibility(View.VISIBLE);
                } else {
                    empty_key_ll.setVisibility(View.VISIBLE);
                    card_view.setVisibility(View.GONE);
                }

                adapter1.notifyDataSetChanged();
            }

            @Override
            public void onWebFailed(String code, String errorMsg) {
                empty_key_ll.setVisibility(View.VISIBLE);
                card_view.setVisibility(View.GONE);
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });
    }

    private void dialog(GateBean gateBean) {
        DialogUtil.AskDialog(KeySchoolDetailActivity.this, "是否开启" + gateBean.getGateName() + "?", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                openMenjin(gateBean.getId());
            }
        });
    }

    void openMenjin(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("gateId", id);
        params.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(KeySchoolDetailActivity.this, "community/openCommunityGate", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                ToastUtil.ToastMessage("已开门");
            }

            @Override
            public void onWebFailed(String code, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });
    }


    /**
     * Property phone number; null until apiWuye succeeds.
     */
    private String phone;

    /**
     * Takes propertyPhone from the first element of the data array. A missing or empty array
     * throws inside the try, and phone keeps its previous value.
     */
    void apiWuye() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(KeySchoolDetailActivity.this, "property/getPropertyPhone", params, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                try {
                    phone = jsonObject.optJSONArray("data").getJSONObject(0).optString("propertyPhone");
                } catch (Exception e) {
                }
            }

            @Override
            public void onWebFailed(String code, String errorMsg) {
            }
        });
    }

    /**
     * Fills the form from the key detail. A first relative with a name or a face locks the inputs
     * and sets the button to "修改资料". No relatives, or a failed request, unlocks them and sets it
     * to "提交", which click reads to decide whether to edit or submit.
     */
    private void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(KeySchoolDetailActivity.this, "keys/getKeyInfoForDetailsPage", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                MenjinBean bean = JsonUtil.parseJsonToBean(jsonObject.optString("data"), MenjinBean.class);
                if (bean != null) {
                    MenjinBean.CommunityBean community = bean.getCommunity();
                    zhusu_info_et.setText(bean.getDormRoom());

                    if ("1".equals(bean.getIsStay())) {
                        radio_group.check(R.id.shi_rb);
                    } else {
                        radio_group.check(R.id.fou_rb);
                    }

                    // The community id and the building, unit and house numbers, turned into
                    // strings through + "", are kept only when a community is present; otherwise
                    // they keep earlier values, which are null on the first load.
                    if (community != null) {
                        villageBean = new VillageBean();
                        villageBean.setId(community.getId());
                        house = community.getBuilding() + "";
                        danyuan = community.getUnit_id() + "";
                        menpai = community.getHouse_id() + "";
                    }

                    // Both branches read only the relative at index 0, whatever the list size.
                    if (bean.getRelatives() != null && bean.getRelatives().size() > 0) {
                        if (bean.getRelatives().size() > 1) {
                            name_et1.setText(bean.getRelatives().get(0).getZkr_name());
                            face1 = bean.getRelatives().get(0).getZkr_face_pic();
                            face_iv1.setImageURI(face1);
                            relatives1Id = bean.getRelatives().get(0).getId();
                            if (StringUtil.isNotEmpty(bean.getRelatives().get(0).getZkr_name()) || StringUtil.isNotEmpty(face1)) {
                                name_et1.setEnabled(false);
                                face_iv1.setEnabled(false);
                                zhusu_info_et.setEnabled(false);
                                shiRb.setEnabled(false);
                                fouRb.setEnabled(false);
                                plat_et.setEnabled(false);
                                confirm_btn.setText("修改资料");
                            }
                        } else {
                            name_et1.setText(bean.getRelatives().get(0).getZkr_name());
                            face1 = bean.getRelatives().get(0).getZkr_face_pic();
                            face_iv1.setImageURI(face1);
                            relatives1Id = bean.getRelatives().get(0).getId();

                            if (StringUtil.isNotEmpty(bean.getRelatives().get(0).getZkr_name()) || StringUtil.isNotEmpty(face1)) {
                                name_et1.setEnabled(false);
                                face_iv1.setEnabled(false);
                                shiRb.setEnabled(false);
                                fouRb.setEnabled(false);
                                plat_et.setEnabled(false);
                                zhusu_info_et.setEnabled(false);
                                confirm_btn.setText("修改资料");
                            }
                        }
                    } else {
                        name_et1.setEnabled(true);
                        face_iv1.setEnabled(true);
                        zhusu_info_et.setEnabled(true);
                        shiRb.setEnabled(true);
                        fouRb.setEnabled(true);
                        plat_et.setEnabled(true);
                        confirm_btn.setText("提交");
                    }

                    plat_et.setText(bean.getLicensePlateNumber());
                    // face is the user's own collected face, separate from face1 of the relative,
                    // and both are sent back by update.
                    face = bean.getUser().getFaceCollect();
                    face_iv.setImageURI(face);
                }
            }

            @Override
            public void onWebFailed(String code, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
                name_et1.setEnabled(true);
                face_iv1.setEnabled(true);
                zhusu_info_et.setEnabled(true);
                shiRb.setEnabled(true);
                plat_et.setEnabled(true);
                fouRb.setEnabled(true);
                confirm_btn.setText("提交");
            }
        });
    }

    private String plat;

    /**
     * An empty plate is allowed; a non-empty one must pass isCarNo. The address ids come from
     * loadDetail, so submitting before it fills villageBean leaves the community id out.
     */
    private void update() {
        plat = plat_et.getText().toString();
        if (StringUtil.isNotEmpty(plat) && !StringUtil.isCarNo(plat)) {
            ToastUtil.ToastMessage(this, "请输入正确的车牌号", ToastUtil.WARN);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("id", keyUsedEntity.getId());
            if (villageBean != null) params.put("communityId", villageBean.getId());
            params.put("face_collect", face);
            params.put("floorId", house);
            params.put("unitId", danyuan);
            params.put("houseId", menpai);
            params.put("relatives1Name", name_et1.getText().toString());
            params.put("relatives1face", face1);
            params.put("uName", LoginInfo.getInstance().getLoginInfo().getRealName());
            params.put("uPhone", LoginInfo.getInstance().getLoginInfo().getPhone());
            params.put("licensePlateNumber", plat);
            params.put("keyType", keyUsedEntity.getKeyType());
            // relatives1Id is 0 until loadDetail stores a relative's id, so the key is only sent
            // after one was loaded.
            if (relatives1Id != 0) params.put("relatives1Id", relatives1Id);
            // Neither radio checked counts as "0", the same as choosing the second button.
            if (shiRb.isChecked()) {
                params.put("isStay", "1");
            } else {
                params.put("isStay", "0");
            }
            params.put("dormRoom", zhusu_info_et.getText().toString());
            RequestUtil.getInstance().requestPOST(KeySchoolDetailActivity.this, "keys/updateFaceInformation", params, true, true, new RequestUtil.WebCallBack() {
                @Override
                public void onWebSuccess(JSONObject jsonObject) {
                    // Reloading after success locks the form again when the saved relative has a
                    // name or face.
                    loadDetail();
                    ToastUtil.ToastMessage(KeySchoolDetailActivity.this, "提交成功");
                }

                @Override
                public void onWebFailed(String code, String errorMsg) {
                    ToastUtil.ToastMessage(KeySchoolDetailActivity.this, errorMsg, ToastUtil.WARN);
                }
            });
        }
    }

    View men_rl;
    View school_ll;
    RadioGroup radio_group;
    RadioButton fouRb;
    Button confirm_btn;
    View zhusu_ll;
    EditText zhusu_info_et;
    EditText plat_et;

    /**
     * The confirm button has two roles: with the "修改资料" label it only unlocks the inputs and
     * switches to the submit label, and with any other label it submits. A face tap records its
     * slot in chooseType first, then previews an existing image or starts capture.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                if ("修改资料".equals(confirm_btn.getText().toString())) {
                    name_et1.setEnabled(true);
                    face_iv1.setEnabled(true);
                    shiRb.setEnabled(true);
                    zhusu_info_et.setEnabled(true);
                    fouRb.setEnabled(true);
                    plat_et.setEnabled(true);
                    confirm_btn.setText("提交");
                } else {
                    update();
                }

                break;
            case R.id.face_iv:
                chooseType = 0;
                if (StringUtil.isNotEmpty(face))
                    dialogFace(face, 1);
                else requestPermission();
                break;
            case R.id.face_iv1:
                chooseType = 1;
                if (StringUtil.isNotEmpty(face1))
                    dialogFace(face1, 1);
                else requestPermission();
                break;
        }
    }

    /**
     * Mode i is passed through to FaceDialog: 1 previews a saved image, and 0 comes from
     * onActivityResult with a fresh local file. In btn2 the callback's own argument, which shadows
     * i, decides: 0 uploads the file at path, and anything else clears the slot chosen by
     * chooseType.
     */
    private void dialogFace(final String path, int i) {
        FaceDialog.dialogFace(KeySchoolDetailActivity.this, path, i, new FaceDialog.CallBack() {
            @Override
            public void btn1(int cur) {
                requestPermission();
            }

            @Override
            public void btn2(int i) {
                if (i == 0) {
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
     * 0 means the user's face (face_iv) and 1 the relative's (face_iv1); set by click and read
     * later by dialogFace and uploadFile.
     */
    private int chooseType;
    /**
     * Stays false until the face SDK reports success, and requestPermission refuses to open the
     * camera while it is false.
     */
    private boolean isinit = false;
    String face;
    String face1;

    /**
     * The quality configuration must load first; if it fails, the SDK is never initialised and
     * isinit stays false.
     */
    private void initLicense() {
        // SDK初始化：应用上下文、申请License取得的APPID、assets目录下License文件名
        if (!setFaceConfig()) {
            ToastUtil.ToastMessage(this, "初始化失败 = json配置文件解析出错");
            return;
        }
        FaceSDKManager.getInstance().initialize(this, "YOUR_LICENSE_ID",
                "idl-license.face-android", new IInitCallback() {
                    @Override
                    public void initSuccess() {
                        // The callback is posted to the UI thread, so isinit changes on the same
                        // thread where requestPermission reads it.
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
     * 通过 FaceSDKManager 动态修改质量控制参数
     */
    private boolean setFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // -1 is the default when nothing is stored, so the application-wide level is used; a
        // stored 2 would be used as is.
        int qualityValue = (int) new SharedPreferencesUtil(this).getSharedPreference("quality_save", -1);
        // 质量等级
        int qualityLevel = qualityValue == -1 ? CustomApplication.qualityLevel : qualityValue;

        QualityConfigManager qualityConfigManager = QualityConfigManager.getInstance();

        qualityConfigManager.readQualityFile(getApplicationContext(), qualityLevel);
        QualityConfig qualityConfig = qualityConfigManager.getConfig();

        // readQualityFile leaves no config when the level's file cannot be parsed, and initLicense
        // then aborts.
        if (qualityConfig == null) {
            return false;
        }
        float blur = qualityConfig.getBlur();
        int minLightNum = qualityConfig.getMinIllum();
        int maxLightNum = qualityConfig.getMaxIllum();
        int leftEyeOcc = qualityConfig.getLeftEyeOcclusion();
        int rightEyeOcc = qualityConfig.getRightEyeOcclusion();
        int noseOcc = qualityConfig.getNoseOcclusion();
        int mouthOcc = qualityConfig.getMouseOcclusion();
        int leftCheekOcc = qualityConfig.getLeftContourOcclusion();
        int rightCheekOcc = qualityConfig.getRightContourOcclusion();
        int chinOcc = qualityConfig.getChinOcclusion();
        int pitch = qualityConfig.getPitch();
        int yaw = qualityConfig.getYaw();
        int roll = qualityConfig.getRoll();

        // 模糊度
        config.setBlurnessValue(blur);
        // 光照范围
        config.setBrightnessValue(minLightNum);
        config.setBrightnessMaxValue(maxLightNum);
        // 左眼遮挡
        config.setOcclusionLeftEyeValue(leftEyeOcc);
        // 右眼遮挡
        config.setOcclusionRightEyeValue(rightEyeOcc);
        // 鼻子遮挡
        config.setOcclusionNoseValue(noseOcc);
        // 嘴巴遮挡
        config.setOcclusionMouthValue(mouthOcc);
        // 左脸颊遮挡
        config.setOcclusionLeftContourValue(leftCheekOcc);
        // 右脸颊遮挡
        config.setOcclusionRightContourValue(rightCheekOcc);
        // 下巴遮挡
        config.setOcclusionChinValue(chinOcc);
        // 人脸姿态角 along with the X axis
        config.setHeadPitchValue(pitch);
        // 人脸姿态角 along with the Y axis
        config.setHeadYawValue(yaw);
        // 人脸姿态角 along with the Z axis
        config.setHeadRollValue(roll);
        // 最小检测人脸
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);
        // 闭眼阈值
        config.setEyeClosedValue(0.7f);
        //  设置图片缓存数量
        config.setCacheImageNum(3);
        // 设置活体动作
        config.setLivenessTypeList(CustomApplication.livenessList);
        // 设置动作活体是否随机
        config.setLivenessRandom(CustomApplication.isLivenessRandom);
        // 设置开启提示音
        config.setSound(CustomApplication.isOpenSound);
        // 原图缩放系数
        config.setScale(1.0f);

        // 抠图宽
        config.setCropWidth(480);
        // 抠图高
        config.setCropHeight(640);
        // 抠图人脸框与背景比例
        config.setEnlargeRatio(1.5f);

        // 加密类型
        config.setSecType(0);
        // 活体动作超时时间
        config.setTimeDetectModule(15000);
        // 远近范围
        config.setFaceFarRatio(0.4f);
        config.setFaceClosedRatio(1f);

        // The changed settings take effect only once this writes the config object back to the
        // SDK.
        FaceSDKManager.getInstance().setFaceConfig(config);
        return true;
    }

    //动态申请相机、存储权限
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;//相机、存储权限请求码

    /**
     * Calls requestPermission again, which opens the capture screen when every permission is now
     * held and asks again otherwise.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        requestPermission();
    }

    /**
     * Opens FaceLivenessExpActivity only when the SDK is ready and camera and storage permissions
     * are all granted; otherwise it asks for them, or shows a failure toast.
     */
    private void requestPermission() {
        if (isinit) {
            String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, perms)) {
                Intent intent = new Intent(KeySchoolDetailActivity.this, FaceLivenessExpActivity.class);
                startActivityForResult(intent, UPLOAD_IMAGE);
            } else {
                EasyPermissions.requestPermissions(this, "该功能需获取相机,存储权限", LOCATION_CONTACTS_REQUESTCODE, perms);
            }
        } else {
            ToastUtil.ToastMessage(this, "初始化失败");
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    private static final int UPLOAD_IMAGE = 100;

    /**
     * Only a successful capture for UPLOAD_IMAGE counts; its local path opens dialogFace in mode 0
     * so the user can confirm the upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == UPLOAD_IMAGE) {
            dialogFace(data.getStringExtra("path"), 0);
        }
    }

    /**
     * Stores the returned URL in the face slot chosen by chooseType and shows it; update later
     * sends these URLs.
     */
    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                switch (chooseType) {
                    case 0:
                        face = jsonObject.optJSONObject("data").optString("url");
                        face_iv.setImageURI(face);
                        break;
                    case 1:
                        face1 = jsonObject.optJSONObject("data").optString("url");
                        face_iv1.setImageURI(face1);
                        break;
                }
            }

            @Override
            public void onWebFailed(String code, String errorMsg) {
            }
        });
    }

    private int relatives1Id;

    /**
     * Closes this screen whenever an ExchangeSuccessEvent is delivered.
     */
    @Subscribe
    public void onEventMainThread(ExchangeSuccessEvent event) {
        finish();
    }

    /**
     * Starts three independent requests; only queryKeySublet ends the refresh, so the spinner can
     * stop before the badge or gates arrive.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        queryKeySublet();
        loadCount();
        menjinList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
    }

    /**
     * House, unit and building numbers are filled by loadDetail from the community and sent by
     * update as houseId, unitId and floorId.
     */
    private String menpai;
    private String danyuan;
    private String house;
    VillageBean villageBean;
    SmartRefreshLayout refreshLayout;
}
