/*
 * Shows one car key received under the intent extra "bean": its name field, a horizontal row of
 * vehicle-action buttons, the list of people the key is shared with, and a badge for pending
 * transfer records. onCreate binds the views, wires the click handlers and both adapters, and
 * loads the key name. Each onResume starts a pull-to-refresh, which reloads the shared list and
 * the badge, and it also reloads the action row. Server calls go through RequestUtil, whose
 * callbacks fill lists, toggle empty views or show a toast. Tapping an action asks for
 * confirmation and then posts to a car endpoint chosen by its jump-link code; confirm saves a
 * nonempty name and closes the screen.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.component.activity.home.key.AllotmentActivity;
import com.norvitec.wisdomlock.component.activity.home.key.ExamineListActivity;
import com.norvitec.wisdomlock.component.adapter.HomeMenAdapter;
import com.norvitec.wisdomlock.component.adapter.home.KeySubletListAdapter;
import com.norvitec.wisdomlock.component.event.ExchangeSuccessEvent;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.muilRecyclerview.PagingScrollHelper;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.ExamineBean;
import com.norvitec.wisdomlock.model.bean.GateBean;
import com.norvitec.wisdomlock.model.bean.MenjinBean;
import com.norvitec.wisdomlock.model.bean.home.KeySubletEntity;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.AlertUtil;
import com.norvitec.wisdomlock.utils.DialogUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class KeyCarDetailActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    private static final String TAG = "KeyDetailActivity";

    /**
     * Its id and user id feed every request, and initView reads it at once, so the extra must be
     * present when the screen opens.
     */
    KeyUsedEntity keyUsedEntity;

    @BindView(R.id.card_view)
    View card_view;
    @BindView(R.id.empty_key_ll)
    View empty_key_ll;
    @BindView(R.id.shenhe_tv)
    TextView shenhe_tv;
    @BindView(R.id.plat_et)
    TextView platEt;
    @BindView(R.id.car_type_et)
    TextView carTypeEt;
    @BindView(R.id.persion_et)
    TextView persionEt;
    @BindView(R.id.address_et)
    TextView addressEt;
    @BindView(R.id.use_type_et)
    TextView useTypeEt;
    @BindView(R.id.plat_type_et)
    TextView platTypeEt;
    @BindView(R.id.car_scan_num_et)
    TextView carScanNumEt;
    @BindView(R.id.engine_num_et)
    TextView engineNumEt;
    @BindView(R.id.register_date_et)
    TextView registerDateEt;
    @BindView(R.id.send_date_et)
    TextView sendDateEt;

    @BindView(R.id.red_count)
    View red_count;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.men_rl)
    View men_rl;


    /**
     * plat holds the text that filter reads from platEt and that update sends as keyName.
     */
    String plat;
    String carType;
    String persion;
    String address;
    String useType;
    String platType;
    String carScanNum;
    String engineNum;
    String registerDate;
    String sendDate;

    /**
     * These views are looked up by hand in initView rather than bound by ButterKnife.
     */
    TextView peifaTv;
    TextView zurangTv;
    RecyclerView yaoshiLv;
    TextView managerEmptyTv;
    private TextView houseNameTv;
    private LinearLayout houseSingleLlt;


    /**
     * Backs adapter1; callbacks clear and refill it in place, so the adapter keeps the same list
     * reference.
     */
    List<GateBean> mList1 = new ArrayList<>();
    HomeMenAdapter adapter1;
    PagingScrollHelper scrollHelper1 = new PagingScrollHelper();
    @BindView(R.id.always_rv1)
    RecyclerView alwaysRv1;

    KeySubletListAdapter yaoAdapter;
    /**
     * Backs yaoAdapter and is refilled in place by resetView for the same reason.
     */
    List<KeySubletEntity> mList = new ArrayList<>();

    /**
     * Created while the activity is being built on the main thread, so delayed runnables posted
     * here run on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_car_detail);
        // Must run before initView, which uses bound fields such as shenhe_tv, platEt and
        // refreshLayout.
        ButterKnife.bind(this);
        // Read before initView, which puts the key's full name into houseNameTv.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        initView();
        // Both adapters are created here, before onResume starts the requests whose callbacks
        // notify them.
        initAdapter1();
        loadDetail();
        initadapter();
        setTitle("车辆管家");
    }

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

            }
        });

        shenhe_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(KeyCarDetailActivity.this, ExamineListActivity.class);
                // The review list gets the same key object that this screen received.
                intent.putExtra("bean", keyUsedEntity);
                startActivity(intent);

            }
        });

        peifaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // apiAuth sends "1" here and "2" below as the assign type; AllotmentActivity opens
                // only if the server check passes.
                apiAuth("1");
            }
        });
        zurangTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apiAuth("2");
            }
        });

        // Only pull-to-refresh is used; load-more is switched off on the next line.
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.setEnableLoadmore(false);
        // All detail fields start disabled, so none of them is editable on this screen.
        setEnable(false);
    }

    private void setEnable(boolean enable) {
        platEt.setEnabled(enable);
        carTypeEt.setEnabled(enable);
        persionEt.setEnabled(enable);
        addressEt.setEnabled(enable);
        useTypeEt.setEnabled(enable);
        platTypeEt.setEnabled(enable);
        carScanNumEt.setEnabled(enable);
        engineNumEt.setEnabled(enable);
        registerDateEt.setEnabled(enable);
        sendDateEt.setEnabled(enable);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh triggers onRefresh, which reloads the shared list and the badge. The gate
        // row is reloaded separately, so returning from another screen shows fresh data.
        refreshLayout.autoRefresh();
        menjinList();
    }


    private void initadapter() {
        yaoAdapter = new KeySubletListAdapter(KeyCarDetailActivity.this, mList);
        yaoAdapter.setOnRetrieveClickListener(new KeySubletListAdapter.OnRetrieveClickListener() {
            @Override
            public void onClick(KeySubletEntity data, int position) {
                // Type "1" entries are taken back, and others are given back. The prompt wording
                // and the result handling in retrieveYaoShi both depend on this same check.
                String content = "1".equals(data.getType()) ? "收回" : "返还";
                AlertUtil.AskDialog(KeyCarDetailActivity.this, "是否" + content + "此管家？", new MyDialog.SureListener() {
                    @Override
                    public void onSureListener() {
                        retrieveYaoShi(data, position);
                    }
                });
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        yaoshiLv.setLayoutManager(linearLayoutManager);
        yaoshiLv.setVisibility(View.VISIBLE);
        yaoshiLv.setAdapter(yaoAdapter);
    }


    /**
     * Turns the transfer-record list into a yes/no badge: red_count is shown when at least one
     * record has handled equal to "1". For example, handled values ["0","1"] show it, while an
     * empty list or a failed request hides it.
     */
    private void loadCount() {
        Map<String, Object> paramsGet = new HashMap<>();
        paramsGet.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(this, "keys/getTransferRecord", paramsGet, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                String js=response.optString("data");
                List<ExamineBean> listA = new Gson().fromJson(js, new TypeToken<List<ExamineBean>>() {
                }.getType());

                boolean hasRed=false;
                if (listA!=null&&listA.size()>0){
                    for (int i=0;i<listA.size();i++){
                        if ("1".equals(listA.get(i).getHandled())) {
                            hasRed=true;
                        }
                    }
                }
                if (hasRed) {
                    red_count.setVisibility(View.VISIBLE);
                } else {
                    red_count.setVisibility(View.GONE);
                }
            }

            @Override
            public void onWebFailed(String error_code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                red_count.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The refresh animation is finished on both success and failure, so the spinner does not stay
     * on.
     */
    void queryKeySublet() {
        Map<String, Object> paramsGet = new HashMap<>();
        paramsGet.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestWWWPOST(this, "keys/getAllotmentByKeyId", paramsGet, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                resetView(response.optString("data"));
                refreshLayout.finishRefresh();
            }

            @Override
            public void onWebFailed(String error_code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                refreshLayout.finishRefresh();
            }
        });
    }


    /**
     * A null or empty parse result still clears mList and shows managerEmptyTv.
     * notifyDataSetChanged runs in every case, so rows that were removed disappear.
     */
    void resetView(String key) {
        List<KeySubletEntity> listA = new Gson().fromJson(key, new TypeToken<List<KeySubletEntity>>() {
        }.getType());

        mList.clear();
        if (listA != null && listA.size() > 0) {
            mList.addAll(listA);
            managerEmptyTv.setVisibility(View.GONE);
        } else {
            LogUtil.e("resetView->", "resetView1");
            managerEmptyTv.setVisibility(View.VISIBLE);
        }
        yaoAdapter.notifyDataSetChanged();
    }


    /**
     * Sends the entry's type as loseEfficacyType. On success, type "1" reloads the list and the
     * badge after 500 ms; any other type shows a toast and closes the screen.
     */
    void retrieveYaoShi(KeySubletEntity data, int position) {
        Map<String, Object> params = new HashMap<>();

        params.put("controlUserId", data.getControlUserId());
        params.put("keyId", data.getKeyId());
        params.put("loseEfficacyType", data.getType());

        RequestUtil.getInstance().requestWWWPOST(this, "carKeys/retractCarKey", params, true, true, new RequestUtil.WebCallBack() {

            @Override
            public void onWebSuccess(JSONObject json) {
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
            public void onWebFailed(String error_code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    /*
        认证
         */
    private void apiAuth(final String flag) {
        // The success response is not read; it only gates opening AllotmentActivity with the same
        // flag.
        Map<String, Object> params = new HashMap<>();

        params.put("assignType", flag);
        params.put("keyByUserId", keyUsedEntity.getUserId());
        params.put("keyId", keyUsedEntity.getId());

        RequestUtil.getInstance().requestWWWPOST(this, "keys/isAssignKey", params, true, true, new RequestUtil.WebCallBack() {

            @Override
            public void onWebSuccess(JSONObject json) {
                AllotmentActivity.startAction(KeyCarDetailActivity.this, keyUsedEntity, flag);
            }

            @Override
            public void onWebFailed(String error_code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }


    private void initAdapter1() {
        adapter1 = new HomeMenAdapter(this, mList1, new HomeMenAdapter.Callback() {
            @Override
            public void longCall(GateBean s, int position) {

            }
        });
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // Items in adapter1 are GateBean, so the cast matches the list it was built with.
                GateBean menjinBean = (GateBean) data;
                dialog(menjinBean);
            }
        });
        // A horizontal, non-reversed layout makes the action buttons a single scrolling row.
        LinearLayoutManager horizontalLayoutManager2
                = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL,
                false);
        alwaysRv1.setAdapter(adapter1);
        alwaysRv1.setLayoutManager(horizontalLayoutManager2);
    }


    /**
     * 获取小区门禁列表
     */
    void menjinList() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(this, "community/getCommunityGate", params, true, true, new RequestUtil.WebCallBack() {

            @Override
            public void onWebSuccess(JSONObject response) {
                String content = response.optString("data");
                // An empty result or a failed request swaps the card for empty_key_ll, and a
                // failure also shows a toast.
                List<GateBean> listA = JsonUtil.parseJsonToList(content, new TypeToken<List<GateBean>>() {
                }.getType());

                mList1.clear();
                if (listA != null && listA.size() > 0) {
                    mList1.addAll(listA);
                    empty_key_ll.setVisibility(View.GONE);
                    card_view.setVisibility(View.VISIBLE);
                } else {
                    empty_key_ll.setVisibility(View.VISIBLE);
                    card_view.setVisibility(View.GONE);
                }
                adapter1.notifyDataSetChanged();
            }

            @Override
            public void onWebFailed(String error_code, String msg) {
                empty_key_ll.setVisibility(View.VISIBLE);
                card_view.setVisibility(View.GONE);
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }


    private void dialog(GateBean bean) {
        final GateBean gateBean = bean;
        String content;
        // A jump link of 1 uses a different prompt wording. Either way, confirming passes the jump
        // link to openMenjin as the action code.
        if (bean.getJumpLink() == 1) {
            content = "是否打开" + bean.getGateName() + "?";
        } else {
            content = "是否" + bean.getGateName() + "?";
        }
        DialogUtil.DialogMessage(this, content, DialogUtil.ASK, new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                openMenjin(gateBean.getJumpLink());

            }
        });
    }

    /**
     * 车辆操作：1 后备箱，2 开门，3 关门，4 启动
     */
    void openMenjin(int type) {
        Map<String, Object> params = new HashMap<>();
        String url = "";
        // Codes 1 to 4 each select one endpoint; for example, code 2 posts keyId to
        // carKeys/openDoor.
        switch (type) {

            case 1:
                url = "carKeys/trunk";
                break;
            case 2:
                url = "carKeys/openDoor";
                break;
            case 3:
                url = "carKeys/closeDoor";
                break;
            case 4:
                url = "carKeys/startUp";
                break;
        }

        params.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestWWWPOST(this, url, params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                // The server's own message text is shown on success.
                ToastUtil.ToastMessage(response.optString("message"));
            }

            @Override
            public void onWebFailed(String error_code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    private void loadDetail() {
        Map<String, Object> paramsGet = new HashMap<>();
        paramsGet.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(this, "keys/getKeyInfoForDetailsPage", paramsGet, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                // Only keyName is used, and a null bean leaves platEt unchanged.
                MenjinBean bean = JsonUtil.parseJsonToBean(response.optString("data"), MenjinBean.class);
                if (bean != null) {
                    platEt.setText(bean.getKeyName());
                }
            }

            @Override
            public void onWebFailed(String error_code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }


    /**
     * Sends the key id, plat and a fixed keyType of "4". plat must first be filled by filter. On
     * success the screen closes.
     */
    private void update() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", keyUsedEntity.getId());
        params.put("keyName", plat);
        params.put("keyType", "4");

        RequestUtil.getInstance().requestPOST(this, "carKeys/updateCarKey", params, true, true, new RequestUtil.WebCallBack() {

            @Override
            public void onWebSuccess(JSONObject json) {
                ToastUtil.ToastMessage("保存成功");
                finish();
            }

            @Override
            public void onWebFailed(String error_code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    @OnClick(R.id.confirm_btn)
    public void click(View view) {

        // Only confirm_btn is bound to this method, so it is the only case handled.
        switch (view.getId()) {
            case R.id.confirm_btn:
                if (filter()) {
                    update();
                }
                break;
        }
    }

    /**
     * Stores platEt's text in plat and rejects empty text with a warning toast, so update never
     * sends a blank name.
     */
    private boolean filter() {
        plat = platEt.getText().toString();

        if (!StringUtil.isNotEmpty(plat)) {
            ToastUtil.ToastMessage("请输入车牌号码", ToastUtil.WARN);
            return false;
        }

        return true;
    }

    /**
     * When an ExchangeSuccessEvent is delivered, this screen closes.
     */
    @Subscribe
    public void onEventMainThread(ExchangeSuccessEvent event) {
        finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        queryKeySublet();
        loadCount();
    }

    /**
     * Load-more is disabled in initView, so this method is left empty.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
    }


}
