/*
 * Shows the key's entries for assign type "2" in a pull-to-refresh list and lets the user take
 * back or return an entry or start a new one. onResume triggers a refresh, whose listener calls
 * queryKeySublet; its JSON reply goes to resetView, which refills the list shared with the adapter
 * and shows the start button only when that list is empty. Confirming the dialog raised from an
 * adapter row calls retrieveYaoShi, which on success either reloads the list or closes the screen.
 * The button opens AllotmentActivity with type "2".
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.home.KeySubletListAdapter;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.home.KeySubletEntity;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.AlertUtil;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 托管出租列表
 */
public class TrustListActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    private static final String TAG = "TrustListActivity";
    RecyclerView yaoshiLv;
    View manage_empty_ll;
    SmartRefreshLayout refreshLayout;
    AppCompatButton btn;

    KeySubletListAdapter yaoAdapter;
    /**
     * Key passed in under "bean"; its id is the keyId sent by queryKeySublet, so the intent must
     * carry it.
     */
    KeyUsedEntity keyUsedEntity;
    /**
     * Same list instance the adapter draws from, so it is changed in place and never reassigned.
     */
    List<KeySubletEntity> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trust_list);
        // Must run before initView, which calls methods on refreshLayout that this binding sets.
        ButterKnife.bind(this);
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        initView();
        // Runs after initView because it configures yaoshiLv, which initView looks up.
        initadapter();
        setTitle("托管出租");
    }

    /**
     * 初始化view
     */
    private void initView() {
        // These two views are not set by the view binder, so they are looked up here.
        yaoshiLv = (RecyclerView) findViewById(R.id.yaoshi_lv);
        manage_empty_ll = findViewById(R.id.manage_empty_ll);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Only pull-down refresh is used, which is why onLoadmore does nothing.
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fires onRefresh, so the list is reloaded each time the screen returns to the foreground,
        // for example after AllotmentActivity.
        refreshLayout.autoRefresh();
    }

    /**
     * 初始化adapter
     */
    private void initadapter() {
        yaoAdapter = new KeySubletListAdapter(this, mList);
        yaoAdapter.setOnRetrieveClickListener(new KeySubletListAdapter.OnRetrieveClickListener() {
            @Override
            public void onClick(final KeySubletEntity data, final int position) {
                // Type "1" asks to take the entry back and any other type asks to return it;
                // retrieveYaoShi sends that same type to the server.
                String type = "1".equals(data.getType()) ? "收回" : "返还";
                AlertUtil.AskDialog(TrustListActivity.this, "是否" + type + "此管家？", new MyDialog.SureListener() {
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
     * 查询出租列表
     */
    void queryKeySublet() {
        Map<String, Object> param = new HashMap<>();
        param.put("keyId", keyUsedEntity.getId());
        // Type "2" selects this screen's entries; click passes the same value to
        // AllotmentActivity.
        param.put("assignType", "2");
        RequestUtil.getInstance().requestWWWPOST(this, "keys/getAllotmentByKeyId", param, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                String data = json.optString("data");
                resetView(data);
                // Both callbacks end the refresh, so the pull indicator is released whether or not
                // the request succeeds.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onWebFailed(String errorCode, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 更新视图
     */
    void resetView(String data) {
        // optString yields an empty string when "data" is absent, and Gson returns null for empty
        // input, which lands in the else branch.
        List<KeySubletEntity> list = new Gson().fromJson(data, new TypeToken<List<KeySubletEntity>>() {
        }.getType());
        // On an empty result mList is cleared as well, so rows from an earlier load do not stay on screen.
        if (list != null && list.size() > 0) {
            mList.clear();
            mList.addAll(list);
            manage_empty_ll.setVisibility(View.GONE);
            btn.setText("继续出租");
            // With any rows present the button is hidden, so a new entry can only be started from
            // the empty state.
            btn.setVisibility(View.GONE);
        } else {
            LogUtil.e("resetView->", "resetView1");
            mList.clear();
            manage_empty_ll.setVisibility(View.VISIBLE);
            btn.setText("开始出租");
            btn.setVisibility(View.VISIBLE);
        }
        // Needed because mList changed in place and the adapter is not told any other way.
        yaoAdapter.notifyDataSetChanged();
    }

    /**
     * 收回或返还钥匙
     */
    void retrieveYaoShi(final KeySubletEntity data, final int position) {
        Map<String, Object> param = new HashMap<>();
        param.put("controlUserId", data.getControlUserId());
        param.put("keyId", data.getKeyId());
        param.put("loseEfficacyType", data.getType());
        RequestUtil.getInstance().requestWWWPOST(this, "keys/retractKey", param, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                // Taking back (type "1") keeps the screen open and reloads it; any other type
                // shows a toast and closes the activity.
                if ("1".equals(data.getType())) {
                    queryKeySublet();
                } else {
                    ToastUtil.ToastMessage("返还成功");
                    finish();
                }
            }

            @Override
            public void onWebFailed(String errorCode, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });
    }

    public void click(View v) {
        if (v.getId() == R.id.btn) {
            AllotmentActivity.startAction(this,keyUsedEntity,"2");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        queryKeySublet();
    }

    /**
     * Left empty; initView turns load-more off.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }
}
