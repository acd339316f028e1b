/*
 * Lists the service orders handled by the current agent, with pull-to-refresh and a button that
 * closes an order. onCreate sets the layout, binds the views, registers the listener and the
 * adapter, and starts a refresh. Each refresh runs getData, which reads the list from "rows"
 * inside the response's "data" object into mList and then calls endRefresh. Rows with status "4"
 * show a button. Tapping it asks for confirmation, and confirming calls statement, which sends the
 * order id and refreshes the list again on success.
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
 * 我的代办
 */
public class MineApplyHallActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_llayout)
    LinearLayout emptyLlayout;
    CommonAdapter<ApplyHallBean> adapter;
    /**
     * This is the list the adapter renders, so it is only ever cleared and refilled in place.
     */
    List<ApplyHallBean> mList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_hall_mine);
        ButterKnife.bind(this);
        setData();
    }

    private void setData() {
        setTitle("我的代办");
        initListener();
        initAdapter();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.setEnableLoadmore(false);
        // Triggers the first load through onRefresh. The listener is registered on the line above
        // so that this refresh reaches onRefresh.
        refreshLayout.autoRefresh();
        // A tap on the empty placeholder, which shows after an empty or failed load, retries the
        // load.
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<ApplyHallBean>(mList, new CommonAdapter.OnBindDataListener<ApplyHallBean>() {
            @Override
            public void onBindViewHolder(final ApplyHallBean model, CommonViewHolder viewHolder, final int type, int position) {
                viewHolder.setText(R.id.type_tv, "联系电话：" + model.getPhone());
                viewHolder.setText(R.id.time_tv, "车辆类型：" + model.getTypeStr());
                viewHolder.setText(R.id.content_tv, "上门时间：" + model.getTimeStr());
                viewHolder.setText(R.id.company_tv, "代办公司：" + model.getCompanyName());
                viewHolder.setText(R.id.status_tv, model.getStatusStr());
                // Views are recycled, so the button's visibility is set in both branches;
                // otherwise a reused row could keep the button from an earlier status "4" item.
                if ("4".equals(model.getStatus())) {
                    viewHolder.getView(R.id.pay_tv).setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getView(R.id.pay_tv).setVisibility(View.GONE);
                }

                // The listener is replaced on every bind, so a click always acts on the model
                // currently bound to the row, not on one from a recycled use.
                viewHolder.getView(R.id.pay_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonDialogs.showSelectDialog(MineApplyHallActivity.this, "提示", "是否确定结单？", "确定", "取消", new CommonDialogs.DialogClickListener() {
                            @Override
                            public void confirm() {
                                // Only confirming sends the request; cancel leaves the order
                                // untouched.
                                statement(model);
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
                return R.layout.item_apply_hall_mine;
            }
        });
        rv.setAdapter(adapter);
    }

    private void statement(ApplyHallBean model) {
        Map<String, Object> map = new HashMap<>();
        // The order is identified to the server by its id alone.
        map.put("id", model.getId());
        RequestUtil.getInstance().requestGET(this, "carApply/AuditOrderCompleteToAgent", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject responses) {
                ToastUtil.ToastMessage("结单成功");
                // On success the list is reloaded from the server instead of being edited locally,
                // so the row shows the status the server reports and the button disappears once
                // that status is no longer "4".
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String errorCode, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                // On failure mList is left as it was. The call only redraws the list and stops any
                // running indicator.
                endRefresh();
            }
        });
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        // The placeholder is hidden during the request and shown again only for an empty or failed
        // result.
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(this, "carApply/AuditOrderToAgent", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject responses) {
                // Unlike the applications list, the array here sits one level deeper, under "rows"
                // inside the "data" object.
                JSONObject jsonObject = responses.optJSONObject("data");
                List<ApplyHallBean> list = JsonUtil.parseJsonToList(jsonObject.optString("rows"), new TypeToken<List<ApplyHallBean>>() {
                }.getType());
                // Clearing before adding makes each refresh replace the list, so 5 old orders and
                // 2 new ones leave 2.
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
     * Redraws from mList and stops both indicators. Exceptions here are caught and ignored.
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
        // Each pull, each autoRefresh, and each reload after closing an order comes through here.
        getData();
    }

    @Override
    public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
    }
}
