/*
 * Shows a refreshable list of warning rows. After binding views it sets up a RecyclerView whose
 * adapter reads the shared mList. Each onResume, or a tap on the empty view, starts a refresh that
 * runs onRefresh and then loadData. loadData rebuilds mList, stops the refresh animation and tells
 * the adapter to redraw. Tapping a row opens WarningMapActivity.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.school;

import android.content.Intent;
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
import com.norvitec.wisdomlock.component.adapter.common.CommonAdapter;
import com.norvitec.wisdomlock.component.adapter.common.CommonViewHolder;
import com.norvitec.wisdomlock.model.bean.WarningBean;

import java.util.ArrayList;
import java.util.List;

public class WarningActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_llayout)
    LinearLayout emptyLlayout;

    /**
     * The adapter and the activity share mList, so any change to the list must be followed by
     * notifyData before the rows update.
     */
    CommonAdapter<Object> adapter;
    private List<Object> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warning);
        // Binding has to come before initData, because initAdapter and initListener use rv,
        // refreshLayout and emptyLlayout directly.
        ButterKnife.bind(this);
        setTitle("警报信息");
        initData();
        initListener();
    }

    private void initData() {
        initAdapter();
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<>(mList, new CommonAdapter.OnMoreBindDataListener<Object>() {
            @Override
            public void onBindViewHolder(Object model, CommonViewHolder viewHolder, int type, final int position) {

                // The row is read from mList by position and cast to WarningBean, so the list may
                // only hold WarningBean objects.
                final WarningBean bean = (WarningBean) mList.get(position);

                viewHolder.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The intent carries no extras, so every row opens the same map screen.
                        Intent intent = new Intent(WarningActivity.this,WarningMapActivity.class);
                        startActivity(intent);
                    }
                });

            }

            @Override
            public int getItemType(int position) {
                // A single view type of 0 means every row uses item_warning.
                return 0;
            }

            @Override
            public int getLayoutId(int type) {
                return R.layout.item_warning;
            }
        });

        rv.setAdapter(adapter);
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Load-more is turned off, so only pull-down refresh, autoRefresh and onRefresh reload the
        // list.
        refreshLayout.setEnableLoadmore(false);
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty-state layout runs the same refresh path as pulling down.
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads, because autoRefresh leads to onRefresh and then
        // loadData.
        refreshLayout.autoRefresh();
    }

    private void loadData() {

        // The list is cleared before it is filled, so repeated refreshes don't pile up. Each load
        // ends with exactly six WarningBean items.
        mList.clear();
        mList.add(new WarningBean());
        mList.add(new WarningBean());
        mList.add(new WarningBean());
        mList.add(new WarningBean());
        mList.add(new WarningBean());
        mList.add(new WarningBean());


        // The refresh header is finished before notifying the adapter. Any exception from either
        // call is swallowed.
        endLoading();

        notifyData();

    }


    private void notifyData(){
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    private void endLoading() {
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // mPage resets to 1 on every refresh, before loadData runs.
        mPage = 1;
        try {
            loadData();
        } catch (Exception e) {
        }

    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }
}
