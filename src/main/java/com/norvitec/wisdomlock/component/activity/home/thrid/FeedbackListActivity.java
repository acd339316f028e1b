/*
 * Shows a paged list of feedback letters tied to the key passed in the "bean" extra, with
 * pull-to-refresh, load-more and a button to write a new letter. onResume, a tap on the empty view
 * and a completed delete all call autoRefresh, which leads to onRefresh; it resets to page 1 and
 * calls loadData. loadData fetches one page and merges its rows into mList, and notifyData then
 * pushes that shared list into both adapters. Deleting a row asks for confirmation, sends a delete
 * request and reloads on success.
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
import com.norvitec.wisdomlock.component.adapter.thrid.ItemFeedback;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.RepairBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.DialogUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 意见反馈或问题报修
 */
public class FeedbackListActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    RecyclerView rv;
    SmartRefreshLayout refreshLayout;
    LinearLayout emptyLlayout;
    Button addBtn;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Both adapters share this single backing list; loadData mutates it and notifyData republishes
     * it, so rows accumulate across pages instead of being replaced.
     */
    List<Object> mList = new ArrayList<Object>();
    private TabStickyAdapter brandAdapter;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);
        ButterKnife.bind(this);

        mTitle = getIntent().getStringExtra("title");
        initData();
        initListener();
    }

    private void initData() {
        setTitle(mTitle); ;
        addBtn.setText("我要写信");

        initAdapter();
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(FeedbackListActivity.this, RecyclerView.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // Letter rows render through ItemFeedback, whose delete callback opens the confirmation
        // dialog for that row.
        multiTypeAdapter.register(RepairBean.class, new ItemFeedback(new ItemFeedback.Callback() {
            @Override
            public void delete(RepairBean item, int position) {
                dialog(item);
            }
        }));
        // MyNotMoreBean is the end-of-list footer that loadData appends after the last page.
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        // The sticky adapter wraps the multi-type adapter, and the wrapper is what gets set on the
        // RecyclerView.
        brandAdapter = new TabStickyAdapter(FeedbackListActivity.this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(brandAdapter);

        StickyControl.any().adapter(brandAdapter).setRecyclerView(rv).togo();
    }

    private void initListener() {
        //刷新监听
        refreshLayout.setOnRefreshLoadmoreListener(this);
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(FeedbackListActivity.this, FeedbackActivity.class);
                // The key extra that scopes this list is forwarded, so the new letter is tied to
                // that key.
                mIntent.putExtra("bean", getIntent().getSerializableExtra("bean"));
                mIntent.putExtra("title", mTitle);
                startActivity(mIntent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes back, so a letter written on the next
        // screen appears on return.
        refreshLayout.autoRefresh();
    }

    private void dialog(RepairBean item) {
        DialogUtil.AskDialog(FeedbackListActivity.this, "是否删除此条信件？", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                Map<String, String> params = new HashMap<String, String>();
                // The id is sent as a string. On success the list reloads from page 1, and a
                // failed delete leaves the list as it is.
                params.put("id", item.getId() + "");
                RequestUtil.getInstance().requestGET(FeedbackListActivity.this, "feedback/deleFeedback", params, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject response) {
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onWebFailed(String s, String msg) {
                    }
                });
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The key comes from the launching intent, and its type and id limit the request to that
        // key's letters.
        KeyUsedEntity keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");

        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNum", mPage + "");
        params.put("pageSize", pageSize + "");
        params.put("keyType", keyUsedEntity.getKeyType() + ""); //keyType: 钥匙类型
        params.put("keyId", keyUsedEntity.getId() + "");    // keyId: 钥匙id

        // Hidden before each request so it only shows again when page 1 comes back empty.
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(this, "feedback/getFeedbacksForPage", params, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                endLoading();
                BaseListBean<RepairBean> bean = (BaseListBean<RepairBean>) JsonUtil.parseJsonToBean1(response.optString("data"), new TypeToken<BaseListBean<RepairBean>>() {
                }.getType());
                if (bean != null && bean.getRows() != null && bean.getRows().size() > 0) {
                    // Total page count from the reply. Example with 3 pages: the replies for pages
                    // 1 and 2 append rows and advance mPage. The page-3 reply matches mPageNum, so
                    // the footer is added and load-more is switched off, leaving mPage at 4 until
                    // the next refresh.
                    mPageNum = bean.getPages();
                    if (mPage == 1) {
                        // Page 1 replaces the old contents; later pages append.
                        mList.clear();
                    }
                    mList.addAll(bean.getRows());
                    if (mPage == mPageNum) {
                        mList.add(new MyNotMoreBean());
                        refreshLayout.setEnableLoadmore(false);
                    }
                    mPage++;
                } else {
                    // An empty or unparsable reply clears the list and shows the empty view only
                    // for page 1; on a load-more the rows already shown are kept.
                    if (mPage == 1) {
                        mList.clear();
                        emptyLlayout.setVisibility(View.VISIBLE);
                    }
                }
                notifyData();
            }

            @Override
            public void onWebFailed(String s, String m) {
                endLoading();
            }
        });
    }

    /**
     * Both adapters get the list and are notified, because the sticky wrapper is handed the list
     * separately from the inner adapter.
     */
    private void notifyData() {
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        brandAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }

    private void endLoading() {
        // Both spinners are stopped because the callback does not know whether a refresh or a
        // load-more started the request.
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception exception) {
        }
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
        // Uses the current mPage, which the previous successful load already advanced.
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Load-more may have been switched off at the last page, so a refresh turns it back on
        // before restarting from page 1.
        refreshLayout.setEnableLoadmore(true);
        mPage = 1;
        loadData();
    }

}
