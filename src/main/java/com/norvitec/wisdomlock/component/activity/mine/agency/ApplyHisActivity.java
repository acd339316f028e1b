/*
 * Shows the user's own applications as a pull-to-refresh list. onCreate sets the layout, binds the
 * views, registers the refresh listener and the adapter, and starts an automatic refresh. Each
 * refresh reaches onRefresh, which calls getData; the GET response replaces the contents of mList,
 * the same list the adapter renders, and endRefresh then redraws it and stops the indicators. The
 * empty placeholder appears after an empty or failed load, and tapping it starts another refresh.
 */
package com.norvitec.wisdomlock.component.activity.mine.agency;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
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
import com.norvitec.wisdomlock.component.adapter.common.CommonAdapter;
import com.norvitec.wisdomlock.component.adapter.common.CommonViewHolder;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.ApplyHisBean;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的申请
 */
public class ApplyHisActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_llayout)
    LinearLayout emptyLlayout;
    CommonAdapter<ApplyHisBean> adapter;
    /**
     * The adapter is built around this same instance, so getData must change it in place with
     * clear and addAll, never by assigning a new list.
     */
    List<ApplyHisBean> mList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_his);
        ButterKnife.bind(this);
        setData();
    }

    private void setData() {
        setTitle("我的申请");
        initListener();
        initAdapter();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // With load-more disabled, onLoadmore stays empty and every fetch replaces the whole list.
        refreshLayout.setEnableLoadmore(false);
        // Starts the first load. The listener is set on the line above, so this refresh reaches
        // onRefresh.
        refreshLayout.autoRefresh();
        // The placeholder is visible only after an empty or failed load, so tapping it acts as a
        // retry.
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<ApplyHisBean>(mList, new CommonAdapter.OnBindDataListener<ApplyHisBean>() {
            @Override
            public void onBindViewHolder(ApplyHisBean model, CommonViewHolder viewHolder, final int type, int position) {
                viewHolder.setText(R.id.type_tv, "类型："+model.getTypeStr());
                viewHolder.setText(R.id.status_tv, model.getStatusStr());
                viewHolder.setText(R.id.company_tv, "挂靠公司："+model.getCompanyName());
            }

            @Override
            public int getLayoutId(int type) {
                return R.layout.item_apply_his;
            }
        });
        rv.setAdapter(adapter);
    }

    private void getData() {
        // The placeholder is hidden while the request runs, and the callbacks show it again only
        // when there is nothing to display.
        emptyLlayout.setVisibility(View.GONE);
        HashMap<String, Object> map = new HashMap<>();
        RequestUtil.getInstance().requestGET(this, "carApply/getAnnualPersonApply", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject responses) {
                // The "data" field is parsed as a list of beans. A null or empty result takes the
                // else branch, leaving mList empty and the placeholder shown.
                List<ApplyHisBean> list = JsonUtil.parseJsonToList(responses.optString("data"), new TypeToken<List<ApplyHisBean>>() {
                }.getType());
                // Clearing first makes a refresh a replacement, not an append: 3 old rows and 2
                // new ones leave 2.
                mList.clear();
                if (null != list && list.size() > 0) {
                    mList.addAll(list);
                } else {
                    emptyLlayout.setVisibility(View.VISIBLE);
                }
                endRefresh();
            }

            @Override
            public void onWebFailed(String errorCode, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                emptyLlayout.setVisibility(View.VISIBLE);
                endRefresh();
            }
        });
    }

    /**
     * Redraws the list from mList and stops both the refresh and load-more indicators. Any
     * exception thrown here is caught and ignored.
     */
    private void endRefresh() {
        try {
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Every pull-down or autoRefresh call lands here and reloads the full list.
        getData();
    }

    @Override
    public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
    }
}
