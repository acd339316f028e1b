/*
 * Shows one key's payment history page by page. Each refresh or load-more sends the key ID with a
 * page number and size to the server. The reply's groups are flattened into one list, with each
 * date string followed by the records under it. The list is shared by a type-based adapter and the
 * sticky wrapper the RecyclerView shows, and both are redrawn after every reply. Paging uses
 * inherited counters: onRefresh resets the page to 1, each non-empty reply advances it, and
 * reaching the reported last page adds an end-of-list row and turns load-more off.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.thrid.pay.ItemElectricityRecord;
import com.norvitec.wisdomlock.component.adapter.thrid.pay.ItemElectricityRecordTitle;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.ElectricityRecordBean;
import com.norvitec.wisdomlock.model.bean.ElectricityRecordResultBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 缴费记录
 */
public class ElectricityFeeRecordActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_llayout)
    LinearLayout emptyLlayout;

    private TabStickyAdapter brandAdapter;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Rows in server order: String dates, record beans and the end-of-list marker, shared by both
     * adapters.
     */
    List<Object> mList = new ArrayList<>();
    /**
     * Comes from the "bean" extra; loadData reads its ID, so the screen needs that extra.
     */
    KeyUsedEntity keyUsedEntity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity_fee_record);
        ButterKnife.bind(this);
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        setTitle("缴费记录");
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // Row views are chosen by item class, so the plain String dates get the title view and the
        // records get the record view.
        multiTypeAdapter.register(ElectricityRecordBean.class, new ItemElectricityRecord(new ItemElectricityRecord.Callback() {
            @Override
            public void call(ElectricityRecordBean bean, int position) {

            }
        }));
        multiTypeAdapter.register(String.class, new ItemElectricityRecordTitle(new ItemElectricityRecordTitle.Callback() {
            @Override
            public void call(String bean, int position) {

            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class,new ItemNotMore());
        // The sticky wrapper is what the RecyclerView displays, and it is given the same list as
        // the type adapter.
        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(brandAdapter);
        StickyControl.any().adapter(brandAdapter).setRecyclerView(rv).togo();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Starts the first load through onRefresh, which resets the page to 1.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadmore(false);
        // Tapping the empty view retries from page 1.
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * The page counter only advances on a non-empty success, so a failed load-more asks for the
     * same page again.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", mPage + "");
        map.put("pageSize", pageSize + "");
        map.put("keyId",keyUsedEntity.getId()+"");
        // Hidden before each request, so it reappears only when this reply is empty or fails.
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(this, "electricityPayment/getElectricityPaymentList", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                endLoading();
                ElectricityRecordResultBean allBean = JsonUtil.parseJsonToBean(json.optString("data"), ElectricityRecordResultBean.class);
                if (allBean != null && allBean.getData() != null && allBean.getData().size() > 0) {
                    mPageNum = allBean.getTotalPage();
                    if (mPage == 1) {
                        mList.clear();
                    }
                    // Each group adds its date, then its records: two groups with 3 and 2 records
                    // add 7 rows.
                    for(int i=0;i<allBean.getData().size();i++){
                        mList.add(allBean.getData().get(i).getPayDate());
                        mList.addAll(allBean.getData().get(i).getCartList());
                    }
                    // End of data is found by equality: with 3 total pages, loading page 3 appends
                    // the marker, stops load-more and moves the counter to 4.
                    if (mPage == mPageNum) {
                        mList.add(new MyNotMoreBean());
                        refreshLayout.setEnableLoadmore(false);//底部显示了，暂时不支持加载更多
                    }
                    mPage++;
                } else {
                    // An empty page clears the list and shows the empty view only for page 1; on a
                    // load-more the rows already shown are kept.
                    if (mPage == 1) {
                        mList.clear();
                        try {
                            emptyLlayout.setVisibility(View.VISIBLE);//数据为空
                        } catch (Exception e) {
                        }
                    }
                }
                // Runs on both branches, so an empty page 1 also clears the rows on screen.
                notifyData();
            }

            @Override
            public void onWebFailed(String warnCode, String warnMsg) {
                // On failure, rows already loaded stay and the tappable empty view is shown.
                endLoading();
                try {
                    emptyLlayout.setVisibility(View.VISIBLE);//数据为空
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Gives the shared list to both adapters and redraws each; any exception is swallowed, and the
     * list is then not redrawn.
     */
    private void notifyData() {
        try {
            multiTypeAdapter.setItems(mList);
            brandAdapter.setList(mList);
            brandAdapter.notifyDataSetChanged();
            multiTypeAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Stops both indicators because the reply may answer either a refresh or a load-more.
     */
    private void endLoading() {
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Resetting to 1 makes the next reply replace the list instead of appending to it.
        mPage = 1;
        loadData();
        // Re-enabled on each refresh; reaching the last page turns it off again.
        refreshLayout.setEnableLoadmore(true);
    }
}
