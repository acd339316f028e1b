/*
 * Lists alert messages page by page, optionally filtered by a key entity and a search keyword, and
 * opens a detail screen for the tapped one. Every load goes through the SmartRefreshLayout.
 * onResume, the search button and a tap on the empty layout call autoRefresh, which reaches
 * onRefresh and resets mPage to 1, while scrolling to the end calls onLoadmore. Both paths end in
 * queryData, and resetView merges the response into mList. The adapter displays that same mList
 * instance, and mPage, mPageNum and mList carry state from one request to the next.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.component.adapter.mine.NoticeAdapter;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.model.demoBean.NoticeObject;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WarningListActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    private TextView emptyView;
    private LinearLayout emptyLayout;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    List<NoticeObject> mList = new ArrayList<>();
    NoticeAdapter adapter;
    /**
     * mPage is the next page to request, starting at 1; mPageNum is the total page count from the
     * last non-empty response; pageSize goes out with every request.
     */
    protected int mPage = 1, pageSize = 20, mPageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warning_list);
        ButterKnife.bind(this);
        // The "title" and "bean" extras may be absent; a null mainKey leaves the key filters out
        // of every request.
        mTitle = getIntent().getStringExtra("title");
        mainKey = ((KeyUsedEntity) getIntent().getSerializableExtra("bean"));
        setTitle(mTitle);
        initView();
        initAdapter();
    }

    private void initAdapter() {
        RecyclerView.LayoutManager mManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mManager);
        // The adapter receives mList itself, so changing that list and then calling
        // notifyDataSetChanged is how the screen updates.
        adapter = new NoticeAdapter(this, mList, mainKey);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                NoticeObject sourceNoticeBean = (NoticeObject) item;
                // The list title is copied onto the item so the detail screen can use it as its
                // title; passing false hides the detail screen's bottom bar.
                sourceNoticeBean.setTitle(mTitle);
                WarningDetailActivity.startAction(WarningListActivity.this, sourceNoticeBean, mainKey, false);
            }
        });
        recyclerView.setAdapter(adapter);
    }


    /**
     * On success the row at position is removed from mList and the list is redrawn; on failure the
     * server message is shown as a warning toast and the list is left unchanged.
     */
    void deleteNotice(final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", mList.get(position).getId());
        if (mainKey != null) {
            params.put("zkaId", mainKey.getZkaId());
            params.put("keyId", mainKey.getKeyId());
        }
        RequestUtil.getInstance().requestWWWPOST(this, "message/messageDeleted", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                mList.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onWebFailed(String errorCode, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    private String mTitle;
    private KeyUsedEntity mainKey;

    private void initView() {
        emptyView = findViewById(R.id.emptyView);
        emptyLayout = findViewById(R.id.emptyLayout);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
    }

    EditText search_et;

    /**
     * Sends mPage, pageSize, the key filter when mainKey is set and the search text, which is sent
     * even when it is empty.
     */
    void queryData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", mPage);
        params.put("pageSize", pageSize);
        if (mainKey != null) {
            params.put("zkaId", mainKey.getZkaId());
            params.put("keyId", mainKey.getKeyId());
        }
        if (search_et != null) {
            params.put("keyWord", search_et.getText().toString());
        }
        // The empty layout is hidden while loading and reappears on failure, so a tap on it
        // retries through autoRefresh.
        emptyLayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(this, "carKeys/selectAlertMessageForPage", params, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                endRefresh();
                // The response's "data" field is passed on as a JSON string for resetView to
                // parse.
                resetView(data.optString("data"));
            }

            @Override
            public void onWebFailed(String errorCode, String msg) {
                endRefresh();
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void endRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }


    void resetView(String json) {
        // This local mList shadows the field, which is reached as this.mList below.
        BaseListBean<NoticeObject> mList = (BaseListBean<NoticeObject>) JsonUtil.parseJsonToBean1(json, new TypeToken<BaseListBean<NoticeObject>>() {
        }.getType());
        // A null or empty result clears the list only for page 1; on a load-more the rows
        // already shown are kept. mPage is not advanced.
        if (mList == null || mList.getRows() == null || mList.getRows().size() <= 0) {
            if (mPage == 1) {
                this.mList.clear();
                //标识显示为空数据的样式
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Example with pages = 3: page 1 clears the list, adds its rows, keeps load-more on
            // and sets mPage to 2; when page 3 arrives, mPage equals mPageNum, so load-more is
            // switched off and mPage becomes 4.
            mPageNum = mList.getPages();
            if (mPage == 1) {
                refreshLayout.setEnableLoadmore(true);
                this.mList.clear();
            }
            this.mList.addAll(mList.getRows());
            if (mPage == mPageNum) {
                refreshLayout.setEnableLoadmore(false);
            }
            mPage++;
        }
        endRefreshing();
        // Runs on both branches, so an emptied page 1 also redraws as an empty list.
        adapter.notifyDataSetChanged();
    }

    private void endRefreshing() {
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }

    /**
     * The binder routes only the search button here; the refresh restarts at page 1 with the
     * current keyword.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.search_tv:
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including coming back from the detail screen, so the
        // list reloads from page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        queryData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        queryData();
    }
}
