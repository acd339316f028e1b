/*
 * Lists the water items tied to one key and opens the payment screen for the item tapped. The list
 * reloads in full each time the activity resumes: onResume calls autoRefresh, which calls
 * onRefresh and then loadData. There is no paging, so each response replaces mList instead of
 * adding to it. mList is the one list shared by both adapters, notifyData pushes it to them, and
 * endLoading stops the spinner.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.pay;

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
import com.norvitec.wisdomlock.component.adapter.thrid.pay.ItemWaterList;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.WaterListBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WaterListActivity extends BaseActivity implements OnRefreshLoadmoreListener {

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
        setContentView(R.layout.activity_electricity_list);
        ButterKnife.bind(this);
        // The key comes from the Serializable extra "bean", and its id is the only parameter
        // loadData sends.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        setTitle("水费充值");
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // Tapping a row starts WaterFeeActivity with both the key ("bean") and the tapped
        // WaterListBean ("item"); coming back resumes this activity, which reloads the list.
        multiTypeAdapter.register(WaterListBean.class, new ItemWaterList(new ItemWaterList.Callback() {
            @Override
            public void call(WaterListBean item, int position) {
                Intent intent1 = new Intent(WaterListActivity.this, WaterFeeActivity.class);
                intent1.putExtra("bean", keyUsedEntity);
                intent1.putExtra("item", item);
                startActivity(intent1);

            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        // The sticky adapter wraps the multi-type one and is the adapter the RecyclerView
        // displays.
        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(brandAdapter);
        StickyControl.any().adapter(brandAdapter).setRecyclerView(rv).togo();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Load-more stays off because the endpoint returns the whole list, so only refresh is
        // used.
        refreshLayout.setEnableLoadmore(false);

        // Tapping the empty view retries the request.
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
        // Refreshing here also covers the first display, since onResume follows onCreate.
        refreshLayout.autoRefresh();
    }

    private void loadData() {
        Map<String, String> mData = new HashMap<>();
        mData.put("keyId", "" + keyUsedEntity.getId());
        // Hidden before each request, so it shows again only when this response is empty or the
        // request fails.
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(WaterListActivity.this, "waterPayment/getWatersByKeyId", mData, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                endLoading();
                List<WaterListBean> mRespBean = JsonUtil.parseJsonToList(result.optString("data"), new TypeToken<List<WaterListBean>>() {
                }.getType());
                // The list is cleared on every successful response, so an empty result leaves no
                // old rows under the empty view.
                mList.clear();
                if (mRespBean != null && mRespBean.size() > 0) {

                    mList.addAll(mRespBean);
                } else {
                    try {
                        emptyLlayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                }
                notifyData();
            }

            @Override
            public void onWebFailed(String errCode, String result) {
                endLoading();
                try {
                    // On failure, mList keeps its previous rows while the empty view is shown.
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
            // finishLoadmore is called as well, although load-more is never enabled on this
            // screen.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }
}
