/*
 * Lists the meters linked to one key and opens the fee screen for a tapped meter. Each time the
 * screen resumes it triggers a refresh, which sends the key ID to the server. The reply then
 * replaces the whole list, so the list is current on return from the fee screen. There is no
 * paging: load-more stays disabled and its callback does nothing. The list is shared by a
 * type-based adapter and the sticky wrapper the RecyclerView shows.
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
import com.norvitec.wisdomlock.component.adapter.thrid.pay.ItemElectricityList;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.ElecListBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 电表列表
 */
public class ElectricityListActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_llayout)
    LinearLayout emptyLlayout;

    private TabStickyAdapter brandAdapter;
    private MultiTypeAdapter multiTypeAdapter;
    List<Object> mList = new ArrayList<>();
    /**
     * Comes from the "bean" extra; its ID is the only request parameter, and it is passed on to
     * the fee screen.
     */
    KeyUsedEntity keyUsedEntity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity_list);
        ButterKnife.bind(this);
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        setTitle("电费充值");
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(ElecListBean.class, new ItemElectricityList(new ItemElectricityList.Callback() {
            @Override
            public void call(ElecListBean bean, int position) {
                // The fee screen receives the key as "bean" and the tapped meter as "item".
                Intent intent=new Intent(ElectricityListActivity.this,ElectricityFeeActivity.class);
                intent.putExtra("bean",keyUsedEntity);
                intent.putExtra("item",bean);
                startActivity(intent);
            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class,new ItemNotMore());
        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(brandAdapter);
        StickyControl.any().adapter(brandAdapter).setRecyclerView(rv).togo();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Switched off and not turned back on in this class, since all meters arrive in one reply.
        refreshLayout.setEnableLoadmore(false);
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
        // Refreshing here rather than in onCreate covers the first display and each return from
        // another screen.
        refreshLayout.autoRefresh();
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("keyId",keyUsedEntity.getId()+"");
        // Hidden before each request, so it shows only for an empty or failed reply.
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(this, "device/getMetersByKeyId", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                endLoading();
                // The data field is read as a JSON array of meters; a null or empty result counts
                // as no meters.
                List<ElecListBean>allBean= JsonUtil.parseJsonToList(json.optString("data"),new TypeToken<List<ElecListBean>>(){}.getType());
                // Cleared before the check, so an empty reply also removes meters shown earlier.
                mList.clear();
                if (allBean != null && allBean.size() > 0) {
                    mList.addAll(allBean);
                } else {
                    try {
                        emptyLlayout.setVisibility(View.VISIBLE);//数据为空
                    } catch (Exception e) {
                    }
                }
                notifyData();
            }

            @Override
            public void onWebFailed(String warnCode, String warnMsg) {
                // On failure, earlier meters stay in the list and the tappable empty view offers a
                // retry.
                endLoading();
                try {
                    emptyLlayout.setVisibility(View.VISIBLE);//数据为空
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Hands the shared list to both adapters and redraws each, swallowing any exception.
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
     * Finishes both the refresh and load-more indicators, so whichever one is running stops.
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
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Fetches the full list each time; there is no page counter to reset.
        loadData();
    }
}
