/*
 * Shows the detail screen for one key, which arrives as the "bean" intent extra and supplies the
 * keyId for every request. The screen lists the key's gates with tap-to-open, lists its managers
 * with retract or return, marks pending transfer records with a red dot, and holds the property
 * phone. It also has a form for the user's own face, one relative's name and face, and a stay
 * flag, with faces captured through the Baidu face SDK. onCreate binds the views, sets up the
 * adapters, starts the SDK and loads the form. onResume refreshes the manager list, the red dot,
 * the gates and the phone. A face goes from click to requestPermission to the capture activity,
 * then onActivityResult, dialogFace, uploadFile, update(1) and loadDetail, and chooseType
 * remembers which face slot the flow is for.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 单位管家详情
 */
public class KeyCompanyDetailActivity extends BaseActivity implements  EasyPermissions.PermissionCallbacks, OnRefreshLoadmoreListener {
    /**
     * This request code is passed to EasyPermissions when the camera and storage permissions are
     * requested.
     */
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;

    /**
     * This request code marks the face capture activity's result, which onActivityResult matches
     * to get the captured image path.
     */
    private static final int UPLOAD_IMAGE = 100;


    @BindView(R.id.relatives_ll)
    View relatives_ll;

    private static final String TAG = "KeyDetailActivity";

    /**
     * These four views are looked up by findViewById in initView, not bound by Butter Knife, so
     * they stay null until initView has run.
     */
    TextView peifaTv;
    TextView zurangTv;
    RecyclerView yaoshiLv;
    TextView managerEmptyTv;

    private TextView houseNameTv;
    private LinearLayout houseSingleLlt;

    /**
     * apiWuye fills this phone number; until it arrives, tapping the house row does nothing.
     */
    private String phone;

    KeySubletListAdapter yaoAdapter;

    /**
     * This is the key being shown; it is read from the intent in onCreate, and every request and
     * the house name use it.
     */
    KeyUsedEntity keyUsedEntity;

    @BindView(R.id.men_rl)
    View men_rl;
    @BindView(R.id.tips1)
    TextView tips1;

    @BindView(R.id.tips2)
    TextView tips2;
    @BindView(R.id.school_ll)
    View school_ll;
    @BindView(R.id.collection_ll)
    View collection_ll;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;

    @BindView(R.id.shi_rb)
    RadioButton shiRb;

    @BindView(R.id.fou_rb)
    RadioButton fouRb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initView, because initView sets listeners on the bound
        // shenhe_tv and refreshLayout. The extra must be read first too, because initView shows
        // its full name.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_company_detail);
        ButterKnife.bind(this);
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        initView();
        initAdapter1();
        initLicense();
        loadDetail();
        initadapter();
        setTitle("单位管家");
    }

    @BindView(R.id.shenhe_tv)
    TextView shenhe_tv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * This looks up the unbound views and wires the row and text clicks. Both peifa_tv and
     * zurang_tv go through the same server check in apiAuth and differ only in the assign type
     * they send.
     */
    private void initView() {
        peifaTv = (TextView) findViewById(R.id.peifa_tv);
        zurangTv = (TextView) findViewById(R.id.zurang_tv);
        yaoshiLv = (RecyclerView) findViewById(R.id.yaoshi_lv);
        managerEmptyTv = (TextView) findViewById(R.id.manage_empty_tv);
        houseNameTv = (TextView) findViewById(R.id.house_name_tv);
        houseSingleLlt = (LinearLayout) findViewById(R.id.house_single_llt);
        houseNameTv.setText(keyUsedEntity.getFullName());
        houseSingleLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone may still be null or empty if apiWuye has not answered, has failed, or
                // returned no entry; in that case the tap is ignored.
                if (StringUtil.isNotEmpty(phone)) {
                    DeviceUtil.phone(KeyCompanyDetailActivity.this, phone);
                }

            }
        });
        shenhe_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(KeyCompanyDetailActivity.this, ExamineListActivity.class);
                intent.putExtra("bean", keyUsedEntity);
                startActivity(intent);
            }
        });
        peifaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "1" is sent as the assign type for peifa_tv and "2" for zurang_tv. The same
                // value is passed on to AllotmentActivity.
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
        // Only pull-to-refresh is used. Load-more is turned off, which is why onLoadmore is empty.
        refreshLayout.setEnableLoadmore(false);


    }


    @Override
    protected void onResume() {
        super.onResume();

        // autoRefresh starts a refresh that calls onRefresh, which reloads the manager list and
        // the red dot each time the screen comes back into view.
        refreshLayout.autoRefresh();
        menjinList();
        apiWuye();

    }

    private void initadapter() {
        // mList is shared with the adapter, so resetView changes that list in place and then
        // notifies the adapter, instead of creating a new adapter.
        yaoAdapter = new KeySubletListAdapter(this, mList);
        yaoAdapter.setOnRetrieveClickListener(new KeySubletListAdapter.OnRetrieveClickListener() {
            @Override
            public void onClick(KeySubletEntity data, int position) {
                // A manager of type "1" is shown as 收回, and any other type as 返还. retrieveYaoShi
                // uses the same test to choose what happens after success.
                String text = "1".equals(data.getType()) ? "收回" : "返还";
                AlertUtil.AskDialog(KeyCompanyDetailActivity.this, "是否" + text + "此管家？", new MyDialog.SureListener() {
                    @Override
                    public void onSureListener() {
                        retrieveYaoShi(data, position);
                    }
                });
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        yaoshiLv.setLayoutManager(layoutManager);
        yaoshiLv.setVisibility(View.VISIBLE);
        yaoshiLv.setAdapter(yaoAdapter);
    }


    /**
     * Shows the red dot when at least one transfer record has handled equal to "1". For example,
     * records with handled "0" and "1" make it visible, while an empty or null list hides it. A
     * failed request also hides it.
     */
    private void loadCount() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(this, "keys/getTransferRecord", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                String data = object.optString("data");
                List<ExamineBean> list = new Gson().fromJson(data, new TypeToken<List<ExamineBean>>() {
                }.getType());
                boolean have = false;
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if ("1".equals(list.get(i).getHandled())) {
                            have = true;
                        }
                    }
                }
                if (have) {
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
     * 管家List
     */
    void queryKeySublet() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", keyUsedEntity.getId());
        // finishRefresh is called in both outcomes, so the refresh indicator stops even when the
        // request fails.
        RequestUtil.getInstance().requestWWWPOST(this, "keys/getAllotmentByKeyId", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                resetView(object.optString("data"));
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
     * 刷新页面
     */
    void resetView(String content) {
        // The list is cleared before the new entries are added, so managers that are no longer
        // returned disappear. A null or empty parse result leaves the list empty and shows the
        // empty text.
        List<KeySubletEntity> list = new Gson().fromJson(content, new TypeToken<List<KeySubletEntity>>() {
        }.getType());
        mList.clear();
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            managerEmptyTv.setVisibility(View.GONE);
        } else {
            LogUtil.e("resetView->", "resetView1");
            managerEmptyTv.setVisibility(View.VISIBLE);
        }
        yaoAdapter.notifyDataSetChanged();
    }

    /**
     * 钥匙收回或返还
     */
    void retrieveYaoShi(KeySubletEntity data, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("controlUserId", data.getControlUserId());
        params.put("keyId", data.getKeyId());
        params.put("loseEfficacyType", data.getType());
        // loseEfficacyType carries the manager's type, the same value that chose the 收回 or 返还
        // label.
        RequestUtil.getInstance().requestWWWPOST(this, "keys/retractKey", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                // After retracting a type "1" manager, the list and red dot are reloaded 500 ms
                // later on the main thread. After a return, the screen closes.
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

    private void apiAuth(String s) {
        Map<String, Object> params = new HashMap<>();
        params.put("assignType", s);
        params.put("keyByUserId", keyUsedEntity.getUserId());
        params.put("keyId", keyUsedEntity.getId());
        // The server is asked first whether this assign type is allowed for the key's owner.
        // AllotmentActivity opens only on success; a failure only shows the server's message.
        RequestUtil.getInstance().requestWWWPOST(this, "keys/isAssignKey", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                AllotmentActivity.startAction(KeyCompanyDetailActivity.this, keyUsedEntity, s);
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });

    }

    @BindView(R.id.red_count)
    View red_count;

    @BindView(R.id.always_rv1)
    RecyclerView alwaysRv1;

    @BindView(R.id.card_view)
    View card_view;

    @BindView(R.id.empty_key_ll)
    View empty_key_ll;

    HomeMenAdapter adapter1;

    List<GateBean> mList1 = new ArrayList<>();
    PagingScrollHelper scrollHelper1 = new PagingScrollHelper();
    List<KeySubletEntity> mList = new ArrayList<>();

    /**
     * The Handler is created while the activity is being built on the main thread, so the
     * runnables posted in retrieveYaoShi run on the UI thread.
     */
    private Handler handler = new Handler();

    private void initAdapter1() {
        // The adapter shows the gates in a horizontal list. A long press does nothing, and a tap
        // asks for confirmation before the gate is opened.
        adapter1 = new HomeMenAdapter(this, mList1, new HomeMenAdapter.Callback() {
            @Override
            public void longCall(GateBean gateBean, int position) {
            }
        });
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                GateBean gateBean = (GateBean) data;
                dialog(gateBean);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        alwaysRv1.setAdapter(adapter1);
        alwaysRv1.setLayoutManager(layoutManager);
    }

    /**
     * 门禁List
     */
    void menjinList() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(this, "community/getCommunityGate", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                // The gate card is shown only when at least one gate is returned. An empty result
                // and a failed request both show the empty-key view instead.
                List<GateBean> list = JsonUtil.parseJsonToList(object.optString("data"), new TypeToken<List<GateBean>>() {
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
            public void onWebFailed(String code, String msg) {
                empty_key_ll.setVisibility(View.VISIBLE);
                card_view.setVisibility(View.GONE);
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    private void dialog(GateBean gateBean) {
        // The gate opens only after the user confirms in this dialog, which names the gate.
        DialogUtil.AskDialog(this, "是否开启" + gateBean.getGateName() + "?", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                openMenjin(gateBean.getId());
            }
        });
    }

    /**
     * 门禁开门
     *
     * @param id 门禁id
     */
    void openMenjin(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("gateId", id);
        params.put("keyId", keyUsedEntity.getId());
        // Only the gate id and key id are sent; the result is only reported as a toast.
        RequestUtil.getInstance().requestGET(this, "community/openCommunityGate", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                ToastUtil.ToastMessage("已开门");
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    /**
     * 物业电话
     */
    void apiWuye() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", keyUsedEntity.getId());
        // Only the first entry's propertyPhone is used. A missing data array, an empty array or
        // any other parse error is caught and leaves phone as it was.
        RequestUtil.getInstance().requestGET(this, "property/getPropertyPhone", params, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                try {
                    JSONArray jsonArray = response.optJSONArray("data");
                    phone = jsonArray.getJSONObject(0).optString("propertyPhone");
                } catch (Exception e) {
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {

            }
        });
    }

    private void loadDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(this, "keys/getKeyInfoForDetailsPage", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                // Fills the form from the key's detail. It sets the stay radio, keeps the
                // community id and the building, unit and house ids for update, shows the first
                // relative and the user's own face, and then checks whether face collection is
                // allowed.
                MenjinBean bean = JsonUtil.parseJsonToBean(response.optString("data"), MenjinBean.class);
                if (null != bean) {
                    MenjinBean.CommunityBean communityBean = bean.getCommunity();
                    // isStay equal to "1" checks shi_rb. Any other value, including a missing one,
                    // checks fou_rb.
                    if ("1".equals(bean.getIsStay())) {
                        radio_group.check(R.id.shi_rb);
                    } else {
                        radio_group.check(R.id.fou_rb);
                    }
                    if (null != communityBean) {
                        // villageBean stays null when the response has no community; update
                        // would then fail with a NullPointerException on getId.
                        villageBean = new VillageBean();
                        villageBean.setId(communityBean.getId());
                        // The ids are turned into strings by appending an empty string; update
                        // sends them as floorId, unitId and houseId.
                        house = communityBean.getBuilding() + "";
                        danyuan = communityBean.getUnit_id() + "";
                        menpai = communityBean.getHouse_id() + "";
                    }
                    //亲人
                    if (bean.getRelatives() != null && bean.getRelatives().size() > 0) {
                        //第一页
                        if (bean.getRelatives().size() > 1) {
                            // Both branches take the first relative, so only index 0 is shown and
                            // its id is kept for update.
                            name_et1.setText(bean.getRelatives().get(0).getZkr_name());
                            face1 = bean.getRelatives().get(0).getZkr_face_pic();
                            face_iv1.setImageURI(face1);
                            relatives1Id = bean.getRelatives().get(0).getId();
                        } else {
                            //第一页
                            name_et1.setText(bean.getRelatives().get(0).getZkr_name());
                            face1 = bean.getRelatives().get(0).getZkr_face_pic();
                            face_iv1.setImageURI(face1);
                            relatives1Id = bean.getRelatives().get(0).getId();
                        }
                    }
                    //本人
                    face = bean.getUser().getFaceCollect();
                    face_iv.setImageURI(face);
                    // villageBean may also have been set by an earlier load, so this check does
                    // not prove the current response had a community.
                    if (null != villageBean) {
                        hasPermission();
                    }
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    private void hasPermission() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", villageBean.getId());
        // The collection section is shown only when data is exactly "1". Any other value, an
        // exception or a failed request hides it.
        RequestUtil.getInstance().requestGET(this, "community/getIsBrushFace", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                try {
                    if ("1".equals(object.optString("data"))) {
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

    /**
     * This stays 0 until a relative has been loaded; update leaves relatives1Id out of the request
     * while it is 0.
     */
    private int relatives1Id;
    /**
     * 更新类型，0 删除，1，提交
     */
    private void update(int type) {
        // Sends the whole form each time: both face URLs, the relative's name, the community and
        // house ids, the logged-in user's name and phone, and the stay flag. type only chooses the
        // success toast, and each success reloads the detail.
        Map<String, Object> params = new HashMap<>();
        params.put("id", keyUsedEntity.getId());
        params.put("communityId", villageBean.getId());
        params.put("face_collect", face);
        params.put("floorId",house);
        params.put("unitId",danyuan);
        params.put("houseId",menpai);

        params.put("relatives1Name", name_et1.getText().toString());
        params.put("relatives1face", face1);
        params.put("uName", LoginInfo.getInstance().getLoginInfo().getRealName());
        params.put("uPhone", LoginInfo.getInstance().getLoginInfo().getPhone());
        params.put("keyType", keyUsedEntity.getKeyType());
        if (relatives1Id != 0) {
            params.put("relatives1Id", relatives1Id);
        }
        // The stay flag is read from the radio group: "1" when shi_rb is checked, otherwise "0".
        if (shiRb.isChecked()) {
            params.put("isStay", "1");
        } else {
            params.put("isStay", "0");
        }
        RequestUtil.getInstance().requestPOST(this, "keys/updateFaceInformation", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                if (type == 0) {
                    ToastUtil.ToastMessage(KeyCompanyDetailActivity.this, "删除成功");
                } else {
                    ToastUtil.ToastMessage(KeyCompanyDetailActivity.this, "提交成功");
                }
                loadDetail();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(KeyCompanyDetailActivity.this, msg, ToastUtil.WARN);
            }
        });
    }

    VillageBean villageBean;

    String face;
    String face1;

    @BindView(R.id.face_iv)
    SimpleDraweeView face_iv;

    @BindView(R.id.face_iv1)
    SimpleDraweeView face_iv1;
    @BindView(R.id.name_et1)
    EditText name_et1;



    /**
     * 0 means the user's own face (face and face_iv), and 1 means the relative's face (face1 and
     * face_iv1). It is set on click and read later in dialogFace and uploadFile, after the
     * asynchronous capture and upload.
     */
    private int chooseType;

    @OnClick({R.id.face_iv, R.id.face_iv1, R.id.confirm_btn})
    public void click(View view) {
        // With a face already present, the face dialog opens for it. Otherwise capture starts
        // directly. The confirm button submits the form as type 1.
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
                update(1);
                break;

        }
    }
    private String menpai;

    private String house;
    private String danyuan;
    /**
     * btn1 starts a new capture. For btn2, id 0 uploads path as a local file, and any other id
     * clears the face slot chosen by chooseType and submits update(0).
     */
    private void dialogFace(String path, int type) {
        FaceDialog.dialogFace(this, path, type, new FaceDialog.CallBack() {
            @Override
            public void btn1(int id) {
                requestPermission();
            }

            @Override
            public void btn2(int id) {
                if (id == 0) {
                    // 上传
                    uploadFile(new File(path));
                } else {
                    // 删除
                    if (chooseType == 0) {
                        face = "";
                        face_iv.setImageURI(face);
                    } else {
                        face1 = "";
                        face_iv1.setImageURI(face1);
                    }
                    update(0);

                }
            }
        });
    }

    //////////////////////////人脸识别Start/////////////////////////

    private boolean isinit = false;

    /**
     * The face config is applied before the SDK starts. If it cannot be built, the SDK is not
     * started, isinit stays false, and requestPermission only shows a failure toast.
     */
    private void initLicense() {
        if (!setFaceConfig()) {
            ToastUtil.ToastMessage(this, "初始化失败 = " + "json配置文件解析出错");
            return;
        }
        // 初始化人脸
        FaceSDKManager.getInstance().initialize(this, "YOUR_FACE_LICENSE_ID", "idl-license.face-android", new IInitCallback() {
            @Override
            public void initSuccess() {
                // The SDK callbacks set isinit through runOnUiThread, so isinit changes on the UI
                // thread, which is where requestPermission reads it.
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


    private boolean setFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();

        // -1 means no quality level is saved under "quality_save"; the level then comes from
        // CustomApplication.qualityLevel.
        int qualityLevel = (Integer) new SharedPreferencesUtil(this).getSharedPreference(
                "quality_save", -1);

        if (qualityLevel == -1) {
            qualityLevel = CustomApplication.qualityLevel;
        }
        QualityConfigManager manager = QualityConfigManager.getInstance();
        manager.readQualityFile(getApplicationContext(), qualityLevel);
        QualityConfig qualityConfig = manager.getConfig();
        // Returning false here skips the fixed settings below and does not push any config to the
        // SDK.
        if (qualityConfig == null) {
            return false;
        } else {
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
            // 头部姿态角度阈值（上下、左右、偏航）
            config.setHeadPitchValue(qualityConfig.getPitch());
            config.setHeadYawValue(qualityConfig.getYaw());
            config.setHeadRollValue(qualityConfig.getRoll());

        }
        // 设置最小人脸尺寸
        config.setMinFaceSize(200);
        // 设置无人脸阈值
        config.setNotFaceValue(0.6f);
        // 设置闭眼阈值
        config.setEyeClosedValue(0.7f);
        // 设置人脸缓存张数
        config.setCacheImageNum(3);
        // 动作活体
        config.setLivenessTypeList(CustomApplication.livenessList);
        // 是否开启动作活体随机
        config.setLivenessRandom(CustomApplication.isLivenessRandom);
        // 设置是否开启提示音
        config.setSound(CustomApplication.isOpenSound);
        // 设置截取人脸的缩放比例
        config.setScale(1f);
        // 设置裁剪图片高度
        config.setCropHeight(640);
        // 设置裁剪图片宽度
        config.setCropWidth(480);
        // 设置抠图放大比例
        config.setEnlargeRatio(1.5f);
        // 设置加密类型
        config.setSecType(0);
        // 设置检测超时时间
        config.setTimeDetectModule(15 * 1000);
        // 设置人脸过远时的提示比例
        config.setFaceFarRatio(0.4f);
        // 设置人脸过近时的提示比例
        config.setFaceClosedRatio(1.0f);
        // The changed config is handed back to the SDK, and true tells initLicense that it may
        // start the SDK.
        FaceSDKManager.getInstance().setFaceConfig(config);
        return true;
    }

    private void requestPermission() {
        // Capture needs a started SDK as well as camera and storage permissions. When a permission
        // is missing, EasyPermissions asks for it, and onPermissionsGranted calls this method
        // again.
        if (isinit) {
            String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, perms)) {
                Intent intent = new Intent(this, FaceLivenessExpActivity.class);
                startActivityForResult(intent, UPLOAD_IMAGE);
            } else {
                EasyPermissions.requestPermissions(this, "该功能需获取相机,存储权限", LOCATION_CONTACTS_REQUESTCODE, perms);
            }
        } else {
            ToastUtil.ToastMessage(this, "初始化失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. The captured image path is passed with type 0, so
        // the dialog's upload action sends that local file.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UPLOAD_IMAGE:
                    dialogFace(data.getStringExtra("path"), 0);
                    break;

            }
        }
    }

    ///////////////////////////人脸识别End/////////////////////////

    private void uploadFile(File file) {
        // The returned data.url goes into the face slot chosen by chooseType, that slot's image is
        // updated, and the whole form is submitted with update(1). A failed upload changes
        // nothing.
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                switch (chooseType) {
                    case 0:
                        face = result.optJSONObject("data").optString("url");
                        face_iv.setImageURI(face);
                        update(1);
                        break;
                    case 1:
                        face1 = result.optJSONObject("data").optString("url");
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

    /**
     * Calling requestPermission again checks all three permissions once more, so if any is still
     * missing it asks again instead of starting capture.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 权限已授予，重新进入采集流程
        requestPermission();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * An ExchangeSuccessEvent closes this screen.
     */
    @Subscribe
    public void onEventMainThread(ExchangeSuccessEvent event) {
        finish();
    }

    /**
     * This runs on a pull-down and on the autoRefresh from onResume. It reloads the manager list,
     * which stops the indicator, and the red dot.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        queryKeySublet();
        loadCount();
    }

    /**
     * Load-more is turned off in initView, so nothing is loaded here.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }





}
