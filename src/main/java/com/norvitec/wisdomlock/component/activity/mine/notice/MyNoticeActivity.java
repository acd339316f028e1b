/*
 * Lists the notices the user has posted and refreshes them from the server on each resume. The
 * same screen also lets the user post a new notice from inputs and delete one by long-pressing it.
 * Intent extras shape the query: type becomes msgType, keyType is sent when non-empty, and mainKey
 * adds zkaId and keyId when present; title is copied onto a tapped item. Each refresh goes through
 * onRefresh, which resets to page one and calls queryData, and the response replaces mList in
 * place before the adapter is told to redraw. A successful post triggers a refresh, while a
 * successful delete removes the row locally.
 */
package com.norvitec.wisdomlock.component.activity.mine.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.component.adapter.CommonRecyclerAdapter;
import com.norvitec.wisdomlock.component.adapter.mine.MyNoticeAdapter;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.model.demoBean.NoticeObject;
import com.norvitec.wisdomlock.utils.AlertUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyNoticeActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    private String mTitle;
    EditText titleEt;
    EditText contentEt;

    MyNoticeAdapter adapter;
    /**
     * Handed to the adapter in initAdapter. The code here only changes it in place (clear, addAll,
     * remove) and then calls notifyDataSetChanged.
     */
    List<NoticeObject> mList = new ArrayList<>();
    /**
     * Sent as pageNum. onRefresh resets it to 1 and nothing else changes it, so each query asks
     * for the first 20 items.
     */
    protected int mPage = 1;
    protected int pageSize = 20;
    protected int mPageNum = 1;
    String type;
    private KeyUsedEntity mainKey;
    String keyType;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notice);
        // Binds titleEt, contentEt and the click handlers through MyNoticeActivity$$ViewBinder.
        // The other views are looked up by hand in initView.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        keyType = getIntent().getStringExtra("keyType");
        mTitle = getIntent().getStringExtra("title");
        mainKey = (KeyUsedEntity) getIntent().getSerializableExtra("mainKey");
        // initView must run before initAdapter, which needs recyclerView already found.
        initView();

        initAdapter();
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new MyNoticeAdapter(this, mList,mainKey);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                // The tapped item arrives as Object and has its title overwritten with this
                // screen's title extra before it goes to the detail screen, so the list item
                // itself is changed.
                NoticeObject noticeObject = (NoticeObject) object;
                noticeObject.setTitle(mTitle);
                NoticeDetailActivity.startAction(MyNoticeActivity.this, noticeObject,mainKey,true);

            }
        });

        adapter.setItemLongClickListener(new CommonRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // Names the notice in the prompt by reading the title from mList at the pressed
                // position. The delete runs only on confirm.
                AlertUtil.AskDialog(MyNoticeActivity.this, "是否删除" + mList.get(position).getIkTitle() + "？", new MyDialog.SureListener() {
                    @Override
                    public void onSureListener() {
                        deleteNotice(position);
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);
    }


    /**
     * Called by the binder for left_tv and right_tv. Left sends status "10A" and right sends
     * "10B".
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                save("10A");
                break;
            case R.id.right_tv:
                save("10B");
                break;
        }
    }

    private void save(String status) {
        String title = titleEt.getText().toString();
        String content = contentEt.getText().toString();
        if (!StringUtil.isNotEmpty(title)) {
            ToastUtil.ToastMessage("请输入标题", ToastUtil.WARN);
            return;
        }
        if (!StringUtil.isNotEmpty(content)) {
            ToastUtil.ToastMessage("请输入内容", ToastUtil.WARN);
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("ikTitle", title);
        map.put("content", content);
        map.put("status", status);

        // Posting fills keyId from mainKey's getId, while query and delete send getKeyId.
        map.put("keyId", mainKey.getId());
        map.put("belongType", mainKey.getKeyType());
        map.put("zkaiId", mainKey.getZkaId());
        RequestUtil.getInstance().requestPOST(this, "message/releaseNotice", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                titleEt.setText("");
                contentEt.setText("");
                ToastUtil.ToastMessage("提交成功");
                // Instead of inserting the new notice locally, the list is reloaded so it appears
                // as the server returns it.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String code, String message) {
                ToastUtil.ToastMessage(message, ToastUtil.WARN);
            }
        });

    }

    /**
     * Sends the notice id, plus the key identifiers when mainKey is set. Once the server confirms,
     * it removes the row at the same position.
     */
    void deleteNotice(final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mList.get(position).getId());
        if (mainKey != null) {
            map.put("zkaId", mainKey.getZkaId());
            map.put("keyId", mainKey.getKeyId());
        }
        RequestUtil.getInstance().requestWWWPOST(this, "message/deleteNotice", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                // Removes the row locally instead of reloading the whole list.
                mList.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onWebFailed(String code, String message) {
                ToastUtil.ToastMessage(message, ToastUtil.WARN);
            }
        });

    }

    private void initView() {
        emptyLayout = (LinearLayout) findViewById(R.id.empty_llayout);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // This activity handles the layout's refresh callbacks. Load-more is disabled, so only
        // onRefresh is triggered.
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.setEnableLoadmore(false);
        setTitle("我的发布");
        // The empty layout becomes visible only after a failed query, and tapping it starts
        // another refresh.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshLayout.autoRefresh();
            }
        });


    }

    void queryData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", mPage);
        map.put("pageSize", pageSize);
        map.put("msgType", type);
        if (StringUtil.isNotEmpty(keyType)) {
            map.put("keyType", keyType);
        }
        if (mainKey != null) {
            map.put("zkaId", mainKey.getZkaId());
            map.put("keyId", mainKey.getKeyId());
        }
        // Hidden before each request, so a previous failure's view disappears while loading.
        emptyLayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestWWWPOST(this, "message/selectReleaseNotice", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                endRefresh();
                resetView(jsonObject.optString("data"));
            }

            @Override
            public void onWebFailed(String code, String message) {
                // On failure mList keeps its previous items and the empty layout is made visible.
                endRefresh();
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Stops both the refresh and load-more indicators. It is called on both success and failure,
     * so the indicator is dismissed either way.
     */
    private void endRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    /**
     * Parses data as a JSON array of NoticeObject. A null or empty result leaves mList empty: for
     * example, an empty array clears the previous rows while the empty layout stays hidden.
     */
    void resetView(String data) {
        List<NoticeObject> list = JsonUtil.parseJsonToList(data, new TypeToken<List<NoticeObject>>() {
        }.getType());
        mList.clear();
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
        endRefreshing();
        adapter.notifyDataSetChanged();
    }

    /**
     * Called from resetView after the list is replaced, and stops the same two indicators as
     * endRefresh.
     */
    private void endRefreshing() {
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh shows the refresh header and calls onRefresh, so returning from the detail
        // screen reloads the list.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Always restarts at page 1, so a refresh replaces the list rather than extending it.
        mPage = 1;
        queryData();

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }
}
