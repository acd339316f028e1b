/*
 * Shows a paged list of repair records fetched from repairs/getRepairsForPage, with
 * pull-to-refresh, load-more, per-row delete and a button that opens OnlineRepairActivity.
 * onCreate binds the views, then sets up the adapter chain and the listeners. Every onResume calls
 * autoRefresh, which goes through onRefresh and resets mPage to 1. loadData replaces or appends
 * rows in the shared mList, advances mPage, and adds a no-more footer row on the last page.
 * Deleting a row asks for confirmation, calls repairs/deleRepairs and refreshes the list on
 * success.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.thrid.ItemRepari;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.RepairBean;
import com.norvitec.wisdomlock.utils.DialogUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OnlineRepairListActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    /**
     * Package-visible so the view binder can assign them; they stay null until ButterKnife.bind
     * runs.
     */
    RecyclerView rv;
    SmartRefreshLayout refreshLayout;
    /**
     * The single backing list handed to both adapters; loadData changes it in place and notifyData
     * hands it over again.
     */
    List<Object> mList = new ArrayList<>();
    LinearLayout emptyLlayout;
    Button addBtn;
    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter brandAdapter;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_repair_list);
        // Must come before initData and initListener, because both dereference the bound views.
        ButterKnife.bind(this);
        getIntentData();
        initData();
        initListener();
    }

    private void getIntentData() {
        mTitle = getIntent().getStringExtra("title");
    }

    private void initData() {
        setTitle(mTitle);
        initAdapter();
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // The delete callback passes the tapped item to the confirmation dialog; the position is
        // not used.
        multiTypeAdapter.register(RepairBean.class, new ItemRepari(null , new ItemRepari.Callback() {
            @Override
            public void delete(RepairBean item, int position) {
                dialog(item);
            }
        }));
        // MyNotMoreBean rows render the end-of-list footer that loadData appends on the last page.
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        // TabStickyAdapter wraps multiTypeAdapter, and it is the wrapper, not the inner adapter,
        // that is set on the RecyclerView and given to StickyControl.
        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(brandAdapter);
        StickyControl.any()//
                .adapter(brandAdapter)//
                .setRecyclerView(rv)//
                .togo();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Tapping the empty placeholder retries through autoRefresh, which reloads from page 1 via
        // onRefresh.
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OnlineRepairListActivity.this, OnlineRepairActivity.class);
                // Forwards the "bean" extra that this screen received, and its title, to the create
                // screen.
                intent.putExtra("bean", getIntent().getSerializableExtra("bean"));
                intent.putExtra("title", mTitle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading page 1 on each resume makes a record added in OnlineRepairActivity appear when
        // the user returns.
        refreshLayout.autoRefresh();
    }

    private void dialog(RepairBean item) {
        DialogUtil.AskDialog(this, "是否删除" + item.getCommunity() + "这条报修记录?", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                Map<String, String> map = new HashMap<>();
                map.put("id", item.getId() + "");
                RequestUtil.getInstance().requestGET(OnlineRepairListActivity.this, "repairs/deleRepairs",
                        map, true, true, new RequestUtil.WebCallBack() {
                            @Override
                            public void onWebSuccess(JSONObject resultBean) {
                                // On success the list reloads from page 1; a failure leaves the
                                // list unchanged.
                                refreshLayout.autoRefresh();
                            }

                            @Override
                            public void onWebFailed(String errorCode, String erroMsg) {

                            }
                        });
            }
        });
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        // onRefresh sets mPage to 1, and each non-empty page that loads successfully increments
        // it.
        map.put("pageNum", mPage + "");
        map.put("pageSize", pageSize + "");
        // The placeholder is hidden up front and shown again only when page 1 comes back empty.
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(OnlineRepairListActivity.this, "repairs/getRepairsForPage",
                map, true, false, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject resultBean) {
                        // Stops both the refresh and the load-more indicators, whichever one
                        // started this request.
                        endLoading();
                        // A null result, or null or empty rows, is handled below as an empty page.
                        BaseListBean data = JsonUtil.parseJsonToBean1(resultBean.optString("data"), new TypeToken<BaseListBean<RepairBean>>() {
                        }.getType());
                        // An empty or missing page clears the list only for page 1; on a
                        // load-more the rows already shown are kept. mPage stays unchanged.
                        if (data == null || data.getRows() == null || data.getRows().size() < 1) {
                            //data=null为没有数据
                            if (mPage == 1) {
                                mList.clear();
                                emptyLlayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // mPageNum is the page count the server reports. Example: with 3
                            // pages, loading page 3 makes mPage equal mPageNum, so the footer is
                            // added, load-more is disabled and mPage becomes 4.
                            mPageNum = data.getPages();
                            // The list is cleared only for page 1, so load-more appends to the
                            // rows already shown.
                            if (mPage == 1) mList.clear();
                            mList.addAll(data.getRows());
                            if (mPage == mPageNum) {//已经是最后一页了。
                                mList.add(new MyNotMoreBean());
                                refreshLayout.setEnableLoadmore(false);
                            }
                            mPage++;
                        }
                        // Runs after both branches, so a page 1 that was emptied also redraws.
                        notifyData();

                    }

                    @Override
                    public void onWebFailed(String errorCode, String erroMsg) {
                        endLoading();
                    }
                });
    }

    private void notifyData() {
        // Both adapters are given the same mList before each one is notified.
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        brandAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }

    private void endLoading() {
        // Both finishers are called whichever operation is active, and any exception from either
        // is ignored.
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Uses the current mPage, which is already one past the last page loaded.
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Re-enables load-more, which loadData disables on the last page, before restarting from
        // page 1.
        refreshLayout.setEnableLoadmore(true);
        mPage = 1;
        loadData();
    }
}
