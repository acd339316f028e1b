/*
 * Lists who a single key has been given or rented to, and lets the owner assign it or take it
 * back. The opening intent supplies the key and an assignment type; the type decides which of the
 * give and rent buttons is shown and is sent with every list query. Pull-to-refresh and taps on
 * the empty view both run queryYaoShiList, which posts to keys/getAllotmentByKeyId and passes the
 * result to resetView. Retracting an entry posts keys/retractKey and then reruns the query. The
 * assign buttons first ask keys/isAssignKey and open AllotmentActivity only on success.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class KeySubletListActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    private TextView giveTv;
    private TextView hireTv;
    private RecyclerView listView;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Empty-state view, shown when the list comes back empty or the query fails; tapping it reruns
     * the query.
     */
    View empty_llayout;
    //钥匙信息
    private KeyUsedEntity keyUsedEntity;
    //分配的类型 1赠送 2出租

    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_manager_list);
        setTitle("管家管理");
        initView();
    }

    private void initView() {
        giveTv = findViewById(R.id.give_tv);
        hireTv = findViewById(R.id.hire_tv);
        listView = findViewById(R.id.rv);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        empty_llayout = findViewById(R.id.empty_llayout);
        smartRefreshLayout.setOnRefreshLoadmoreListener(this);
        // The refresh this starts calls queryYaoShiList, which reads keyUsedEntity and mType, both
        // assigned further down in this method.
        smartRefreshLayout.autoRefresh();
        // Only pull-down refresh is used, so onLoadmore is left with nothing to do.
        smartRefreshLayout.setEnableLoadmore(false);
        empty_llayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smartRefreshLayout.autoRefresh();
            }
        });
        // The caller must pass "bean" and the int "type" (the grid passes 0); a value other than
        // 1 or 2 leaves both buttons as the layout sets them.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        // The int extra is stored as its decimal string, so 2 becomes "2", which matches the
        // switch cases and the assignType that queryYaoShiList sends.
        mType = String.valueOf(getIntent().getIntExtra("type", 0));
        switch (mType) {
            case "1":
                giveTv.setVisibility(View.VISIBLE);
                hireTv.setVisibility(View.GONE);
                break;
            case "2":
                giveTv.setVisibility(View.GONE);
                hireTv.setVisibility(View.VISIBLE);
                break;
        }
        giveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apiAuth("1");
            }
        });
        hireTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apiAuth("2");
            }
        });
    }

    /**
     * Asks the server whether the key may be assigned with flag "1" or "2". Only a successful
     * answer opens AllotmentActivity with the same key and flag; a failure shows the server's
     * message and stays on this screen.
     */
    private void apiAuth(String flag) {
        Map<String, Object> datas = new HashMap<String, Object>();
        datas.put("assignType", flag); //授权类型 1赠送 2出租
        datas.put("keyByUserId", keyUsedEntity.getUserId()); //钥匙的拥有者id
        datas.put("keyId", keyUsedEntity.getId()); //钥匙id
        RequestUtil.getInstance().requestWWWPOST(this, "keys/isAssignKey",
                datas, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject obj) {
                        AllotmentActivity.startAction(KeySubletListActivity.this, keyUsedEntity, flag);
                    }

                    @Override
                    public void onWebFailed(String code, String errormsg) {
                        ToastUtil.ToastMessage(errormsg, ToastUtil.WARN);
                    }
                });
    }

    //查询钥匙
    void queryYaoShiList() {
        Map<String, Object> datas = new HashMap<String, Object>();
        datas.put("keyId", keyUsedEntity.getId()); //钥匙id
        datas.put("assignType", mType); //分配类型
        // The empty view is hidden while the request runs and appears again only on a failure or
        // an empty result.
        empty_llayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestWWWPOST(this, "keys/getAllotmentByKeyId",
                datas, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject obj) {
                        resetView(obj.optString("data"));
                        // Stops the refresh indicator once resetView has swapped in the new list.
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onWebFailed(String code, String errormsg) {
                        ToastUtil.ToastMessage(errormsg, ToastUtil.WARN);
                        smartRefreshLayout.finishRefresh();
                        empty_llayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    void resetView(String data) {
        List<KeySubletEntity> temp;
        // A null or empty "data" array takes the else branch, which hides the list and shows the
        // empty view.
        temp = new Gson().fromJson(data, new TypeToken<List<KeySubletEntity>>() {
        }.getType());
        if (temp != null && temp.size() > 0) {
            // Each successful load builds a new adapter and layout manager, so the list is
            // replaced, not merged with the old one.
            List<KeySubletEntity> mList = new Gson().fromJson(data, new TypeToken<List<KeySubletEntity>>() {
            }.getType());
            KeySubletListAdapter adapter = new KeySubletListAdapter(KeySubletListActivity.this, mList);
            adapter.setOnRetrieveClickListener(new KeySubletListAdapter.OnRetrieveClickListener() {
                @Override
                public void onClick(KeySubletEntity deviceInfo, int position) {
                    // Entries of type "1" are offered as 收回 and any other type as 返还;
                    // retrieveYaoShi sends that same type to the server.
                    String typeStr =  "1".equals(deviceInfo.getType()) ? "收回" : "返还";
                    AlertUtil.AskDialog(KeySubletListActivity.this,
                            "是否" + typeStr + "此管家？", new MyDialog.SureListener() {
                                @Override
                                public void onSureListener() {
                                    // Runs only after the user confirms the dialog.
                                    retrieveYaoShi(deviceInfo);
                                }
                            });
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(KeySubletListActivity.this);
            listView.setLayoutManager(layoutManager);
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(adapter);
        } else {
            listView.setVisibility(View.GONE);
            empty_llayout.setVisibility(View.VISIBLE);
        }
    }

    //收回钥匙
    void retrieveYaoShi(KeySubletEntity keySubletEntity) {
        Map<String, Object> datas = new HashMap<String, Object>();
        datas.put("controlUserId", keySubletEntity.getControlUserId()); //授权人的id
        datas.put("keyId", keySubletEntity.getKeyId());  //钥匙id
        // The entry's own type is sent unchanged, and it tells the server whether this is a 收回 or
        // a 返还.
        datas.put("loseEfficacyType", keySubletEntity.getType());  //1收回2返还
        RequestUtil.getInstance().requestWWWPOST(this, "keys/retractKey",
                datas, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject obj) {
                        smartRefreshLayout.finishRefresh();
                        // Reloads the list so the removed entry disappears; the query shows the
                        // empty view if no entries remain.
                        queryYaoShiList();
                    }

                    @Override
                    public void onWebFailed(String code, String errormsg) {
                        smartRefreshLayout.finishRefresh();
                        ToastUtil.ToastMessage(errormsg, ToastUtil.WARN);
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Every pull-down and every autoRefresh reloads the whole list from the server.
        queryYaoShiList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }
}
