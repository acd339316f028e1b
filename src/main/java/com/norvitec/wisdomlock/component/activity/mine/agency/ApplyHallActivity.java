/*
 * Shows a refreshable list of annual-review orders that the user can accept. A pull-down, or the
 * automatic refresh on start, calls getData. getData posts to the order endpoint, refills the
 * shared mList in place, then notifies the adapter and closes the refresh state through
 * endRefresh. Each row's button asks for confirmation and then sends that order's id in receive; a
 * successful accept starts a new refresh. Load-more is switched off, and the empty-state view
 * doubles as a retry button.
 */
package com.norvitec.wisdomlock.component.activity.mine.agency;

import android.content.Intent;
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
import com.norvitec.wisdomlock.component.adapter.common.CommonAdapter;
import com.norvitec.wisdomlock.component.adapter.common.CommonViewHolder;
import com.norvitec.wisdomlock.component.widget.dialog.CommonDialogs;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.ApplyHallBean;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 年审大厅
 */
public class ApplyHallActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    LinearLayout emptyLlayout;
    SmartRefreshLayout refreshLayout;
    RecyclerView rv;

    CommonAdapter<ApplyHallBean> adapter;
    /**
     * The adapter holds this list, so getData clears and refills it rather than replacing it,
     * which lets the adapter see the new rows.
     */
    List<ApplyHallBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_hall);
        ButterKnife.bind(this);
        setData();
    }

    private void setData() {
        setTitle("年审代办大厅");
        setRightBtn("我的代办");
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ApplyHallActivity.this, MineApplyHallActivity.class));
            }
        });
        initListener();
        initAdapter();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Only pull-to-refresh is used; onLoadmore is empty, so no paging takes place.
        refreshLayout.setEnableLoadmore(false);
        // autoRefresh shows the refresh header and fires onRefresh, which is how the first load
        // starts.
        refreshLayout.autoRefresh();
        // Tapping the empty or error view retries the load.
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshLayout.autoRefresh();
            }
        });
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<>(mList, new CommonAdapter.OnBindDataListener<ApplyHallBean>() {
            @Override
            public void onBindViewHolder(ApplyHallBean model, CommonViewHolder viewHolder, int type, int position) {
                // The ids show other fields than their names: type_tv holds the contact phone,
                // time_tv the vehicle type, content_tv the visit time and company_tv the agency
                // company.
                viewHolder.setText(R.id.type_tv, "联系电话：" + model.getPhone());
                viewHolder.setText(R.id.time_tv, "车辆类型：" + model.getTypeStr());
                viewHolder.setText(R.id.content_tv, "上门时间：" + model.getTimeStr());
                viewHolder.setText(R.id.company_tv, "代办公司：" + model.getCompanyName());
                viewHolder.setText(R.id.status_tv, model.getStatusStr());
                // model is captured when the row is bound, so the dialog accepts the order that
                // this row displayed.
                viewHolder.getView(R.id.pay_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonDialogs.showSelectDialog(ApplyHallActivity.this,
                                "提示", "是否确定接单？",
                                "确定", "取消",
                                new CommonDialogs.DialogClickListener() {
                                    @Override
                                    public void confirm() {
                                        // Only the confirm button sends the request; cancel does
                                        // nothing.
                                        receive(model);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                    }
                });
            }

            @Override
            public int getLayoutId(int type) {
                return R.layout.item_apply_hall;
            }
        });
        rv.setAdapter(adapter);
    }

    private void receive(ApplyHallBean model) {
        Map<String, Object> map = new HashMap<>();
        // The order is identified by its id alone.
        map.put("id", model.getId());
        RequestUtil.getInstance().requestWWWPOST(this, "carApply/receivingAuditOrder", map,
                true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject object) {
                        ToastUtil.ToastMessage("接单成功");
                        // After success the list is reloaded from the server instead of mList
                        // being edited locally.
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onWebFailed(String apiName, String errMsg) {
                        ToastUtil.ToastMessage(errMsg, ToastUtil.WARN);
                        // On failure no reload starts; endRefresh only redraws the current rows
                        // and closes any refresh state.
                        endRefresh();
                    }
                });
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        // The empty view is hidden first and shown again only when the load ends with no rows or
        // with an error.
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestPOST(this, "carApply/getAnnualAuditOrder", map,
                true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject object) {
                        // The rows sit under data.rows; optJSONObject gives null when data is
                        // missing, and that is treated as an empty list.
                        JSONObject data = object.optJSONObject("data");
                        List<ApplyHallBean> list = data == null ? null : JsonUtil.parseJsonToList(data.optString("rows"),
                                new TypeToken<List<ApplyHallBean>>() {
                                }.getType());
                        // mList is cleared even when the result is empty, so a refresh that
                        // returns no rows removes the old ones.
                        mList.clear();
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                        } else {
                            emptyLlayout.setVisibility(View.VISIBLE);
                        }
                        endRefresh();
                    }

                    @Override
                    public void onWebFailed(String apiName, String errMsg) {
                        ToastUtil.ToastMessage(errMsg, ToastUtil.WARN);
                        emptyLlayout.setVisibility(View.VISIBLE);
                        endRefresh();
                    }
                });
    }

    /**
     * Runs after every load outcome. It notifies the adapter and finishes both refresh and
     * load-more so the header stops spinning; any exception here is swallowed.
     */
    private void endRefresh() {
        try {
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }
}
