/*
 * Shows the payment records of one key as a paged list grouped under date headers, with
 * pull-to-refresh and load-more. onCreate binds the views, reads the key from the launching
 * intent, then wires the adapters and the refresh listener; the first auto-refresh calls
 * onRefresh, which resets the page and calls loadData. Each successful response adds rows to
 * mList, the one list shared by both adapters, and notifyData pushes it to them. mPage is the next
 * page to request and mPageNum holds the server's total page count.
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
import com.norvitec.wisdomlock.component.adapter.thrid.pay.ItemElectricityRecordTitle;
import com.norvitec.wisdomlock.component.adapter.thrid.pay.ItemWaterRecord;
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

public class WaterFeeRecordActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter brandAdapter;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_llayout)
    LinearLayout emptyLlayout;

    KeyUsedEntity keyUsedEntity;
    List<Object> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_fee_record);
        ButterKnife.bind(this);
        // The key arrives as the Serializable extra "bean", and loadData reads its id on every
        // request.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        setTitle("缴费记录");
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // Rows are picked by item class: record beans, date strings used as group titles, and the
        // closing no-more marker.
        multiTypeAdapter.register(ElectricityRecordBean.class, new ItemWaterRecord(new ItemWaterRecord.Callback() {
            @Override
            public void call(ElectricityRecordBean item, int position) {
            }
        }));
        multiTypeAdapter.register(String.class, new ItemElectricityRecordTitle(new ItemElectricityRecordTitle.Callback() {
            @Override
            public void call(String item, int position) {
            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        // The sticky adapter wraps the multi-type one and is the adapter the RecyclerView actually
        // displays.
        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(brandAdapter);
        StickyControl.any().adapter(brandAdapter).setRecyclerView(rv).togo();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // autoRefresh drives onRefresh, which sends the first request; load-more starts off until
        // a refresh turns it on.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadmore(false);

        // Tapping the empty view retries from page one.
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
    }

    private void loadData() {
        Map<String, String> mData = new HashMap<>();
        // Paging parameters are sent as strings, so the first request after a refresh sends
        // pageNum "1".
        mData.put("pageNum", "" + mPage);
        mData.put("pageSize", "" + pageSize);
        mData.put("keyId", "" + keyUsedEntity.getId());
        // The empty view is hidden before every request, so it reappears only when this request
        // returns nothing or fails.
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(WaterFeeRecordActivity.this, "waterPayment/getWaterOrderList", mData, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                endLoading();
                ElectricityRecordResultBean mRespBean = JsonUtil.parseJsonToBean(result.optString("data"), ElectricityRecordResultBean.class);
                if (mRespBean != null && mRespBean.getData() != null && mRespBean.getData().size() > 0) {
                    mPageNum = mRespBean.getTotalPage();
                    if (mPage == 1)
                        mList.clear();

                    // each group: its pay date as a sticky title, followed by its records
                    for (int i = 0; i < mRespBean.getData().size(); i++) {
                        // For example, a group dated A with two records followed by a group dated
                        // B with one record gives the rows A, r1, r2, B, r3.
                        mList.add(mRespBean.getData().get(i).getPayDate());
                        mList.addAll(mRespBean.getData().get(i).getCartList());
                    }
                    // When the page just added is the last one, for example page 3 of 3, a no-more
                    // row closes the list and load-more is switched off; mPage still advances, to
                    // 4.
                    if (mPage == mPageNum) {
                        mList.add(new MyNotMoreBean());
                        refreshLayout.setEnableLoadmore(false);
                    }
                    mPage++;
                } else {
                    // An empty response clears the list and shows the empty view only for page 1;
                    // on a load-more the rows already shown are kept.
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
            public void onWebFailed(String errCode, String result) {
                endLoading();
                try {
                    // A failed request leaves mList as it was and shows the empty view.
                    emptyLlayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            }
        });
    }

    private void notifyData() {
        try {
            // Both adapters receive the same mList instance, and each is notified after it
            // changes.
            multiTypeAdapter.setItems(mList);
            brandAdapter.setList(mList);
            brandAdapter.notifyDataSetChanged();
            multiTypeAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    private void endLoading() {
        try {
            // Both spinners are stopped, because the callback does not know whether a refresh or a
            // load-more started the request.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
        // Uses the current mPage, which the previous successful load already advanced past the
        // last page loaded.
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Resetting mPage makes the response replace the list. Load-more is re-enabled on each
        // refresh, and the success callback switches it off again on the last page.
        mPage = 1;
        loadData();
        refreshLayout.setEnableLoadmore(true);
    }
}
