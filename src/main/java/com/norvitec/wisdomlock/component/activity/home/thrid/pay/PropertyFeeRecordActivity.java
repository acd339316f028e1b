/*
 * Shows a pull-to-refresh, paged list of property fee payment records for the key passed in the
 * launching intent. A refresh resets the page to 1 and calls loadData, which requests one page,
 * adds its rows to mList and advances the page. A load-more requests the next page the same way.
 * mList is shared by the multi-type adapter and the sticky adapter that wraps it, and notifyData
 * pushes it into both after each successful response. When the last page arrives, a no-more footer
 * is added and load-more is turned off.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.pay;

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
import com.norvitec.wisdomlock.component.adapter.thrid.pay.ItemElectricityRecordTitle;
import com.norvitec.wisdomlock.component.adapter.thrid.pay.ItemWuyeRecord;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.ElectricityRecordBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 物业缴费记录列表
 */
public class PropertyFeeRecordActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_llayout)
    LinearLayout emptyLlayout;

    /**
     * multiTypeAdapter picks a row view from each item's class in mList. brandAdapter wraps it and
     * is the adapter set on rv.
     */
    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter brandAdapter;
    List<Object> mList = new ArrayList<>();

    KeyUsedEntity keyUsedEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity_fee_record);
        ButterKnife.bind(this);

        // The intent must carry a KeyUsedEntity under "bean", because loadData reads its id for
        // every request.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");

        setTitle("缴费记录");

        initAdapter();
        initListener();
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();

        // Record beans get a record row, String items get the title view, and a MyNotMoreBean gets
        // the end-of-list footer.
        multiTypeAdapter.register(ElectricityRecordBean.class, new ItemWuyeRecord(new ItemWuyeRecord.Callback() {

            @Override
            public void call(ElectricityRecordBean bean, int type) {
            }
        }));

        multiTypeAdapter.register(String.class, new ItemElectricityRecordTitle(new ItemElectricityRecordTitle.Callback() {

            @Override
            public void call(String bean, int type) {
            }
        }));

        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());

        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        // mList is still empty here. notifyData sets it on both adapters again after each
        // response.
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(brandAdapter);
        StickyControl.any().adapter(brandAdapter)
                .setRecyclerView(rv)
                .togo();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // autoRefresh triggers onRefresh, so the first page loads without a manual pull.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadmore(false);

        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries from page 1 through the same refresh path.
                refreshLayout.autoRefresh();
            }
        });
    }

    private void loadData() {
        Map<String, String> args = new HashMap<>();
        // mPage is the page to request next, and pageSize is the number of rows asked for per
        // page.
        args.put("pageNum", "" + mPage);
        args.put("pageSize", "" + pageSize);
        args.put("keyId", "" + keyUsedEntity.getId());

        // The empty view is hidden before each request. It is shown again only for an empty first
        // page or a failed request.
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(this, "propertyPayment/getPropertyPaymentList", args, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // Stops whichever indicator, refresh or load-more, started this request.
                endLoading();
                BaseListBean<ElectricityRecordBean> bean = null;
                bean = (BaseListBean<ElectricityRecordBean>) JsonUtil.parseJsonToBean1(jsonObject.optString("data"), new TypeToken<BaseListBean<ElectricityRecordBean>>() {
                }.getType());
                if (bean != null && bean.getRows() != null && bean.getRows().size() > 0) {
                    // pages is the total page count reported by the server. With pages = 3, pages
                    // 1 and 2 only append rows. Page 3 appends rows plus the footer and disables
                    // load-more, and mPage ends at 4.
                    mPageNum = bean.getPages();
                    if (mPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(bean.getRows());
                    if (mPage == mPageNum) {
                        mList.add(new MyNotMoreBean());
                        refreshLayout.setEnableLoadmore(false);
                    }
                    mPage++;
                } else {
                    // A null or empty response clears the list and shows the empty view only for
                    // page 1; on a load-more the rows already shown are kept.
                    if (mPage == 1) {
                        mList.clear();
                        try {
                            emptyLlayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {

                        }
                    }
                }
                notifyData();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                // A failure shows the empty view for any page and leaves mList and mPage
                // unchanged.
                endLoading();
                try {
                    emptyLlayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
            }
        });
    }

    private void notifyData() {
        // Any exception from either adapter is caught and ignored, so the screen then keeps its
        // previous contents.
        try {
            multiTypeAdapter.setItems(mList);
            brandAdapter.setList(mList);
            brandAdapter.notifyDataSetChanged();
            multiTypeAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Both calls are made because the same callback ends both refreshes and load-mores.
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
        // Uses the mPage left by the last successful response. An empty or failed load does not
        // advance it, so the same page is requested again.
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The reset comes before loadData so that page 1 replaces mList. Load-more is enabled
        // again because reaching the last page turned it off.
        mPage = 1;
        loadData();
        this.refreshLayout.setEnableLoadmore(true);
    }
}
