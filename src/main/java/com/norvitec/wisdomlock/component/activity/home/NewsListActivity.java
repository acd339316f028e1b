/*
 * Shows the news items of one type as a refreshable list whose rows open the detail screen.
 * onCreate reads the title and type id from the intent, sets up a multi-type adapter wrapped in a
 * sticky-header adapter, and attaches the refresh listener. Every onResume calls autoRefresh,
 * whose onRefresh callback runs loadData. The response replaces the shared mList, its first and
 * last items are flagged, and both adapters are refreshed. Load-more is switched off, so loads
 * come from onResume, pull-to-refresh and taps on the empty view.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.home.ItemHomeMessage;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.HomeMessageBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * describe 消息列表
 */
public class NewsListActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_llayout)
    LinearLayout emptyLlayout;
    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter brandAdapter;
    /**
     * The single list instance given to both adapters; loadData clears and refills it in place
     * rather than replacing it.
     */
    List<Object> mList=new ArrayList<>();
    private int mId;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        ButterKnife.bind(this);
        mTitle=getIntent().getStringExtra("title");
        mId=getIntent().getIntExtra("id",0);
        initData();
        initListener();
    }

    private void initData() {
        setTitle(mTitle);
        initAdapter();
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter=new MultiTypeAdapter();
        // A row tap passes the bean's id under the id extra, which is the key NewsDetailActivity
        // reads.
        multiTypeAdapter.register(HomeMessageBean.class,new ItemHomeMessage(this,new ItemHomeMessage.CallBack() {
            @Override
            public void itemCall(HomeMessageBean bean,int position) {
                Intent intent=new Intent(NewsListActivity.this,NewsDetailActivity.class);
                intent.putExtra("id",bean.getId());
                startActivity(intent);
            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class,new ItemNotMore());
        // The RecyclerView gets the TabStickyAdapter wrapper built around multiTypeAdapter, not
        // the inner adapter itself.
        brandAdapter=new TabStickyAdapter(this,multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(brandAdapter);
        StickyControl.any().adapter(brandAdapter).setRecyclerView(rv).togo();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // With load-more disabled, each load fetches the whole list through onRefresh.
        refreshLayout.setEnableLoadmore(false);
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries by starting a refresh, which calls onRefresh and
                // so loadData.
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the list on first start and again when returning from
        // a detail screen.
        refreshLayout.autoRefresh();
    }

    private void loadData() {
        Map<String,Object> map=new HashMap<>();
        // The type id is sent as a string, so a missing intent extra sends "0".
        map.put("typeId",""+mId);
        // The empty view is hidden before each request so a stale one does not cover fresh
        // results; success with no rows, or a failure, shows it again.
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestWWWPOST(this, "homeList/selectListByType", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonResult) {
                endLoading();
                String resultJson = jsonResult.optString("data");
                List<HomeMessageBean> list=JsonUtil.parseJsonToList(resultJson, new TypeToken<List<HomeMessageBean>>() {}.getType());
                mList.clear();
                if(list!=null&&list.size()>0){
                    for (int i=0;i<list.size();i++){
                        HomeMessageBean bean=list.get(i);
                        // The first row is flagged head and the last one end. For three rows,
                        // index 0 is head and index 2 is end, and a single row gets both flags.
                        if(i==0){
                            bean.setHead(true);
                        }
                        if(i==list.size()-1){
                            bean.setEnd(true);
                        }
                        mList.add(bean);
                    }
                }else{
                    mList.clear();
                    emptyLlayout.setVisibility(View.VISIBLE);
                }
                notifyData();
            }

            @Override
            public void onWebFailed(String failedCode, String failedResult) {
                // On failure mList is left as it was, so rows loaded earlier stay in the adapters
                // behind the empty view.
                emptyLlayout.setVisibility(View.VISIBLE);
                endLoading();
            }
        });
    }

    private void notifyData() {
        // Both adapters are handed the same mList and both are notified, which keeps the wrapper
        // and the inner adapter in step.
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        brandAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }

    private void endLoading() {
        try {
            // Finishes both the refresh and load-more states; any exception here is swallowed so
            // the callbacks cannot crash on it.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }catch (Exception ignored){}
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
    }
}
