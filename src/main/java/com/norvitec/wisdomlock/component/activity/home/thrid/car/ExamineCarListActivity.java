/*
 * Paged list of car-use requests for one key, driven by a SmartRefreshLayout. A refresh resets to
 * page 1 and re-enables load-more, and load-more asks for the next page. Both go through loadData,
 * which appends rows to mList and ends the paging with a MyNotMoreBean footer. The list is
 * refreshed on every resume and after each refusal, so changes made here or on the car chooser
 * appear on return. Rows are shown through a MultiTypeAdapter wrapped in a TabStickyAdapter, and
 * both are handed the same mList.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.thrid.car.ItemExamineCarList;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.ApplyForCarListBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The car-use requests on the company key, for the key's car manager (carType 1): a pending
 * request is approved by choosing a car (ChooseCarListActivity) or refused.
 */
public class ExamineCarListActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    RecyclerView rv;
    SmartRefreshLayout refreshLayout;
    LinearLayout emptyLlayout;
    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter brandAdapter;
    /**
     * Holds ApplyForCarListBean rows and, after the last page, one MyNotMoreBean footer, which
     * ItemNotMore draws.
     */
    List<Object> mList = new ArrayList<>();
    KeyUsedEntity keyUsedEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_car_list);
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        setTitle(getIntent().getStringExtra("title"));
        rv = findViewById(R.id.rv);
        refreshLayout = findViewById(R.id.refreshLayout);
        emptyLlayout = findViewById(R.id.empty_llayout);

        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(ApplyForCarListBean.class, new ItemExamineCarList(new ItemExamineCarList.Callback() {
            @Override
            public void call(ApplyForCarListBean item, int position) {
                // Approval goes through ChooseCarListActivity with both the key and the request;
                // this list picks up the outcome through the autoRefresh in onResume.
                Intent intent = new Intent(ExamineCarListActivity.this, ChooseCarListActivity.class);
                intent.putExtra("bean", keyUsedEntity);
                intent.putExtra("item", item);
                startActivity(intent);
            }

            @Override
            public void reduce(ApplyForCarListBean item, int position) {
                audit(item);
            }

            @Override
            public void longCall(ApplyForCarListBean item, int position) {
            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(brandAdapter);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty view retries with a full refresh from page 1.
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first show, so onCreate does not load the list itself.
        refreshLayout.autoRefresh();
    }

    /** Refuses the request (type 2). */
    private void audit(ApplyForCarListBean item) {
        Map<String, Object> values = new HashMap<>();
        // Sends type 2 with the request id; on success the list reloads from page 1 to show the
        // server's answer.
        values.put("type", 2);
        values.put("id", item.getId());
        RequestUtil.getInstance().requestWWWPOST(this, "carRental/auditVehicle", values, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String errorCode, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        // keyId, page and pageSize go as strings in a form POST; mPage, pageSize and mPageNum are
        // inherited paging counters.
        map.put("keyId", keyUsedEntity.getId() + "");
        map.put("page", mPage + "");
        map.put("pageSize", pageSize + "");
        // Hidden before every request; only a failure or a result with no rows at all shows it
        // again.
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestWWWPOST(this, "carRental/getApplyForPage", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                // Both are finished whichever of refresh or load-more started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                List<ApplyForCarListBean> list = JsonUtil.parseJsonToList(response.optJSONObject("data").optString("rows"),
                        new TypeToken<List<ApplyForCarListBean>>() {
                        }.getType());
                // Only page 1 replaces the list; later pages append to it.
                if (mPage == 1) {
                    mList.clear();
                }
                if (list != null && list.size() > 0) {
                    // pages is read only from a non-empty reply. With 3 pages: after page 1 mPage
                    // is 2, after page 2 it is 3, and on page 3 mPage equals pages, so the footer
                    // is added, load-more turns off and mPage becomes 4 until the next refresh
                    // sets it back to 1.
                    mPageNum = response.optJSONObject("data").optInt("pages");
                    mList.addAll(list);
                    if (mPage == mPageNum) {
                        mList.add(new MyNotMoreBean());
                        refreshLayout.setEnableLoadmore(false);
                    }
                    mPage++;
                } else if (mList.isEmpty()) {
                    emptyLlayout.setVisibility(View.VISIBLE);
                }
                // Both adapters are pointed at mList again before the redraw.
                multiTypeAdapter.setItems(mList);
                brandAdapter.setList(mList);
                brandAdapter.notifyDataSetChanged();
            }

            @Override
            public void onWebFailed(String errorCode, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // A failure shows the empty view even when rows from earlier pages are still
                // listed.
                emptyLlayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        mPage = 1;
        // Re-enabled because reaching the last page turned it off.
        refreshLayout.setEnableLoadmore(true);
        loadData();
    }
}
