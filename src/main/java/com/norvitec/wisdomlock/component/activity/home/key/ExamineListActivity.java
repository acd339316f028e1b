/*
 * Shows the review requests for one key and lets the user approve, reject or delete each one. The
 * key comes from the launching intent's "bean" extra, and its id is used to load the list from
 * keys/getTransferRecord. Loading is driven by the refresh layout: onRefresh calls
 * queryYaoShiList, and its result goes to resetView, which builds a new adapter. Each action
 * succeeds by calling autoRefresh again, except an approval through apiAgree, which closes the
 * screen. For key type 10, a non-"1" approval first opens an in-page panel. The examineBean field
 * holds the pending request until that panel's confirm button sends it with the picked start and
 * end times.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.home.KeyExamineListAdapter;
import com.norvitec.wisdomlock.component.event.ExchangeSuccessEvent;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.ExamineBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.AlertUtil;
import com.norvitec.wisdomlock.utils.DateDialogUtil;
import com.norvitec.wisdomlock.utils.DateFormatUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ExamineListActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    private RecyclerView listView;
    SmartRefreshLayout smartRefreshLayout;
    View empty_llayout;
    View dialog_view;
    TextView startDateTv;
    TextView endDateTv;
    TextView not_use_tv;
    TextView ok_tv;
    /**
     * These stay empty until the user picks a time in the panel. Every allotmentRecord call sends
     * them, including rejections and non-type-10 approvals, so they may be empty there. They are
     * never cleared, so earlier picks carry into later calls.
     */
    String startDate = "";
    String endDate = "";
    /**
     * Set only when a type-10 approval opens the panel; the ok_tv handler approves this bean.
     */
    ExamineBean examineBean;

    private KeyUsedEntity keyUsedEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_examine_list);
        setTitle("审核列表");
        initView();

    }

    private void initView() {
        listView = findViewById(R.id.rv);
        // queryYaoShiList and the approval branch both read this entity, so the intent must carry
        // it under "bean".
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        empty_llayout = findViewById(R.id.empty_llayout);
        dialog_view = findViewById(R.id.dialog_view);
        startDateTv = findViewById(R.id.start_tv);
        endDateTv = findViewById(R.id.end_tv);
        not_use_tv = findViewById(R.id.not_use_tv);
        ok_tv = findViewById(R.id.ok_tv);

        startDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDateClick1(1);
            }
        });
        endDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDateClick1(2);
            }
        });

        not_use_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_view.setVisibility(View.GONE);
            }
        });

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If either time is missing, a toast is shown and the panel stays open, so no
                // request is sent.
                if (!StringUtil.isNotEmpty(startDate)) {
                    ToastUtil.ToastMessage("请选择开始时间");
                    return;
                }

                if (!StringUtil.isNotEmpty(endDate)) {
                    ToastUtil.ToastMessage("请选择结束时间");
                    return;
                }

                // The panel is hidden before the request, and the stored bean is approved with
                // type 1.
                dialog_view.setVisibility(View.GONE);
                apiAgree1(examineBean, 1);
            }
        });


        // The listener is set before autoRefresh, so the first automatic refresh reaches onRefresh
        // and loads the list.
        smartRefreshLayout.setOnRefreshLoadmoreListener(this);
        smartRefreshLayout.autoRefresh();
        // Load-more is disabled because the endpoint returns the whole list at once.
        smartRefreshLayout.setEnableLoadmore(false);
        // Tapping the empty view retries the load.
        empty_llayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smartRefreshLayout.autoRefresh();
            }
        });
    }

    void queryYaoShiList() {
        Map<String, Object> param = new HashMap<>();
        param.put("keyId", keyUsedEntity.getId());
        // The empty view is hidden before the request and shown again on failure or when the
        // result is empty.
        empty_llayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(this, "keys/getTransferRecord", param, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                // finishRefresh is called in both callbacks so the refresh spinner always stops.
                resetView(response.optString("data"));
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                smartRefreshLayout.finishRefresh();
                empty_llayout.setVisibility(View.VISIBLE);
            }
        });

    }


    void resetView(String data) {
        /**
         * 这里处理空列表的情况。
         */
        List<ExamineBean> beanList = new Gson().fromJson(data, new TypeToken<List<ExamineBean>>() {
        }.getType());

        if (beanList != null && beanList.size() > 0) {

            // The same text is parsed a second time, and this second list feeds the adapter;
            // beanList only serves the size check.
            List<ExamineBean> first = new Gson().fromJson(data, new TypeToken<List<ExamineBean>>() {
            }.getType());

            // A new adapter replaces the old one on every refresh, so the list always matches the
            // latest response.
            KeyExamineListAdapter adapter = new KeyExamineListAdapter(this, first);
            adapter.setOnRetrieveClickListener(new KeyExamineListAdapter.OnRetrieveClickListener() {
                @Override
                public void onClick(ExamineBean data, int position) {
                    AlertUtil.AskDialog(ExamineListActivity.this, "确认同意" + data.getUname() + "的申请？", new MyDialog.SureListener() {
                        @Override
                        public void onSureListener() {
                            // Only applyType "1" goes to transferCommunityKey. Any other value,
                            // null included, goes through allotmentRecord.
                            if ("1".equals(data.getApplyType())) {
                                apiAgree(data, 1);
                            } else {

                                // Key type 10 needs a time window, so the bean is parked and the
                                // panel shown. Other types are approved at once with whatever
                                // startDate and endDate hold.
                                if (keyUsedEntity.getKeyType() == 10) {

                                    examineBean = data;
                                    dialog_view.setVisibility(View.VISIBLE);

                                } else {
                                    apiAgree1(data, 1);
                                }

                            }
                        }
                    });
                }

                @Override
                public void onCancel(ExamineBean data, int position) {

                    AlertUtil.AskDialog(ExamineListActivity.this, "确认拒绝" + data.getUname() + "的申请？", new MyDialog.SureListener() {
                        @Override
                        public void onSureListener() {
                            // Rejection follows the same split by apply type but never opens the
                            // panel.
                            if ("1".equals(data.getApplyType())) {
                                apiAgree(data, 2);
                            } else {
                                apiAgree1(data, 2);
                            }

                        }
                    });
                }

                @Override
                public void onLong(ExamineBean bean, int position) {
                    // A long press offers deletion instead of review.
                    dialog(bean);
                }
            });

            LinearLayoutManager manager = new LinearLayoutManager(this);
            listView.setLayoutManager(manager);
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(adapter);
        } else {
            // With no entries, the list is hidden so only the empty view shows.
            listView.setVisibility(View.GONE);
            empty_llayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * flag 1 picks the start time and flag 2 the end time. For the start, any end time already
     * shown is parsed with "yyyy-MM-dd HH:mm" and passed as maxCal. For the end, the dialog opens
     * at the shown start time, or at now if none is shown.
     */
    public void onDateClick1(int flag) {
        Calendar now = Calendar.getInstance();
        Calendar current;
        Calendar maxCal = null;

        if (flag == 1) {
            current = Calendar.getInstance();
            if (StringUtil.isNotEmpty(endDateTv.getText().toString())) {
                maxCal = Calendar.getInstance();
                maxCal.setTime(DateFormatUtil.getString2Date(endDateTv.getText().toString(), "yyyy-MM-dd HH:mm"));
            }

        } else {

            if (StringUtil.isNotEmpty(startDateTv.getText().toString())) {
                current = Calendar.getInstance();
                current.setTime(DateFormatUtil.getString2Date(startDateTv.getText().toString(), "yyyy-MM-dd HH:mm"));
            } else {
                current = Calendar.getInstance();
            }

        }
        DateDialogUtil.showDailogTime1(this, now, current, maxCal, new DateDialogUtil.DialogCall() {
            @Override
            public void dateCall(String date) {
                // The callback keeps the captured flag. It writes both the label and the field,
                // and the field is what ok_tv checks and apiAgree1 sends.
                switch (flag) {
                    case 1:
                        startDateTv.setText(date);
                        startDate = date;
                        break;
                    case 2:
                        endDateTv.setText(date);
                        endDate = date;
                        break;
                }

            }
        });
    }


    /**
     * type 1 approves and type 2 rejects. A successful approval closes this screen and then posts
     * ExchangeSuccessEvent on the default EventBus. A successful rejection reloads the list. A
     * failure only shows a toast.
     */
    void apiAgree(ExamineBean bean, int type) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", bean.getId());
        param.put("type", type);

        RequestUtil.getInstance().requestWWWPOST(this, "keys/transferCommunityKey", param, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                if (type == 1) {
                    ToastUtil.ToastMessage(response.optString("message"));
                    finish();
                    EventBus.getDefault().post(new ExchangeSuccessEvent());
                } else {
                    ToastUtil.ToastMessage(response.optString("message"));
                    smartRefreshLayout.autoRefresh();
                }

            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }


    /**
     * It sends the record id, type 1 or 2, and the current time fields. On success the list
     * reloads whatever the type.
     */
    void apiAgree1(ExamineBean bean, int type) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", bean.getId());
        param.put("type", type);
        param.put("startTime", startDate);
        param.put("endTime", endDate);
        RequestUtil.getInstance().requestWWWPOST(this, "keys/allotmentRecord", param, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                ToastUtil.ToastMessage(response.optString("message"));
                smartRefreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }


    /**
     * On confirm, the delete request goes out; no listener is passed for the cancel button.
     */
    private void dialog(ExamineBean data) {
        AlertUtil.DialogMessage(this, "提示", "是否删除" + data.getUname() + "的申请？", 2, 0.5, "删除", "取消", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {

                apiDelete(data);
            }
        }, null);
    }


    private void apiDelete(ExamineBean data) {
        Map param = new HashMap();
        // The single id is turned into a string and sent under "ids".
        param.put("ids", "" + data.getId());

        RequestUtil.getInstance().requestWWWDELETE(this, "keys/delIshandled", param, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                ToastUtil.ToastMessage("删除成功");
                smartRefreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Each pull or autoRefresh call reloads the whole list.
        queryYaoShiList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }
}
