/*
 * Shows a paged list of repair records fetched from the server, with pull-to-refresh, load-more
 * and an empty-state view. onCreate binds the views, wires a MultiTypeAdapter (repair rows plus a
 * trailing no-more marker) inside a TabStickyAdapter, and registers this activity as the refresh
 * listener. Each onResume triggers an automatic refresh, which resets paging to page 1 and calls
 * loadData. Later load-more gestures call loadData with the page counter it advanced. mList is the
 * single backing list shared by both adapters and is rebuilt in place on each response.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.os.Bundle;
import android.view.View;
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
import com.norvitec.wisdomlock.component.adapter.thrid.ItemPayment;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.RepairBean;
import com.norvitec.wisdomlock.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 物业缴费界面
 */
public class PropertyPaymentListActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    RecyclerView rv;
    SmartRefreshLayout refreshLayout;
    LinearLayout emptyLlayout;


    /**
     * Holds RepairBean rows and, after the last page, one MyNotMoreBean; both adapters are pointed
     * at this same list.
     */
    List<Object> mList = new ArrayList<>();
    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter brandAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_payment_list);
        // Must run before initData, because initAdapter and initListener use rv, refreshLayout and
        // emptyLlayout, which the binder fills in.
        ButterKnife.bind(this);

        initData();
        initListener();
    }


    private void initData() {
       setTitle("我的房屋");
        initAdapter();
    }



    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(RepairBean.class, new ItemPayment(new ItemPayment.Callback() {
            @Override
            public void pay(RepairBean repairBean, int position) {

            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        // The sticky adapter wraps the multi-type adapter, and it is the one attached to the
        // RecyclerView.
        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(brandAdapter);
        StickyControl.any().adapter(brandAdapter)
                .setRecyclerView(rv)
                .togo();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Tapping the empty view retries by starting a refresh, which reloads page 1.
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list is reloaded from page 1 each time
        // instead of keeping earlier pages.
        refreshLayout.autoRefresh();
    }



    /**
     * Requests page mPage. An empty or unparseable reply to the first page clears the whole list and
     * shows the empty view; on a load-more it keeps what is already shown.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", mPage + "");
        map.put("pageSize", pageSize + "");
        // Hidden up front; only an empty first-page reply shows it again.
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(this,
                "repairs/getRepairsForPage", map,
                true, false, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject response) {
                        // Stops whichever indicator started this request before the result is
                        // applied.
                        endLoading();
                        String data = response.optString("data");
                        BaseListBean<RepairBean> baseListBean = (BaseListBean<RepairBean>) JsonUtil.parseJsonToBean1(data, new TypeToken<BaseListBean<RepairBean>>() {
                        }.getType());

                        if (baseListBean == null ||
                                baseListBean.getRows() == null ||
                                baseListBean.getRows().size() <= 0) {
                            if (mPage == 1) {
                                mList.clear();
                                emptyLlayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // For example, with pages = 3, the reply to page 3 makes mPage equal
                            // mPageNum, so the marker is appended, load-more is turned off, and
                            // mPage becomes 4.
                            mPageNum = baseListBean.getPages();
                            if (mPage == 1) {
                                mList.clear();
                            }
                            mList.addAll(baseListBean.getRows());
                            if (mPage == mPageNum) {
                                //如果是最后一页了  设置禁止加载更多
                                mList.add(new MyNotMoreBean());
                                refreshLayout.setEnableLoadmore(false);
                            }

                            mPage++;
                        }
                        notifyData();
                    }

                    @Override
                    public void onWebFailed(String errCode, String msg) {
                        // A failure leaves mPage unchanged, so the next load-more asks for the
                        // same page again.
                        endLoading();
                    }
                });
    }

    /**
     * Both adapters receive the same list and both are notified, keeping the wrapper and the
     * wrapped adapter in step.
     */
    private void notifyData() {
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        brandAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }

    private void endLoading() {
        try {
            // Both calls are made because this can follow either a refresh or a load-more;
            // exceptions from them are ignored.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {

        }

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Uses the current mPage, which the last successful reply already moved past the page it
        // loaded.
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Load-more was switched off when the previous last page arrived, so it is re-enabled
        // before starting again at page 1.
        refreshLayout.setEnableLoadmore(true);
        mPage = 1;
        loadData();
    }

}
