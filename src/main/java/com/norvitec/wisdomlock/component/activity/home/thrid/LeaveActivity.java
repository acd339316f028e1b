/*
 * Lists, files and acts on leave records for the single key passed in through the intent as a
 * KeyUsedEntity. Key type 2 uses the unitLeave endpoints and needs no applicant. Any other type
 * uses the leave endpoints and needs a person chosen through loadUser. A submit runs filter to
 * copy and check the form, then confirm posts it. Approve, cancel, back and delete actions arrive
 * from list rows through the ItemLeave callback. Each successful write calls autoRefresh, which
 * resets to page 1 and reloads the list through loadData.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.norvitec.wisdomlock.component.adapter.thrid.ItemLeave;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.ChooseUserBean;
import com.norvitec.wisdomlock.model.bean.LeaveBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.DateDialogUtil;
import com.norvitec.wisdomlock.utils.DateFormatUtil;
import com.norvitec.wisdomlock.utils.DialogUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LeaveActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    TextView persion_tv;
    TextView start_tv;
    TextView end_tv;
    EditText commentEt;
    View top_ll;
    View persion_ll;
    RecyclerView rv;
    SmartRefreshLayout refreshLayout;
    LinearLayout emptyLlayout;
    /**
     * Rows shared by both adapters: LeaveBean records, plus one trailing MyNotMoreBean once the
     * last page has loaded.
     */
    List<Object> mList = new ArrayList<>();
    private String mTitle;
    KeyUsedEntity keyUsedEntity;
    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter brandAdapter;
    /**
     * The applicant picked in the user dialog. It is null until a pick is made and is reset by
     * clean. filter rejects a submit without it unless the key type is 2.
     */
    ChooseUserBean userBean;
    List<ChooseUserBean> userList;
    /**
     * These hold the form values captured by filter and read by confirm. filter must run first, or
     * confirm sends stale or null values.
     */
    private String content, start, end;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave);
        ButterKnife.bind(this);
        mTitle = getIntent().getStringExtra("title");
        setTitle(mTitle);
        // The extra is used without a null check, so the screen needs a KeyUsedEntity under
        // "bean". Authorization type 0 hides the top section. Key type 2 hides the person row,
        // since that type sends no applicant.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        if (keyUsedEntity.getAuthorizationType() == 0) {
            top_ll.setVisibility(View.GONE);
        }
        if (keyUsedEntity.getKeyType() == 2) {
            persion_ll.setVisibility(View.GONE);
        }
        initAdapter();
        initListener();

    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // Row actions map to server calls. Cancel sends auditResults 1 and agree sends 0 to
        // approveLeave, back sends 3 to salesLeave, and delete asks for confirmation first.
        multiTypeAdapter.register(LeaveBean.class, new ItemLeave(keyUsedEntity, new ItemLeave.Callback() {
            @Override
            public void cancel(LeaveBean data, int position) {
                examine(data, 1);
            }

            @Override
            public void agree(LeaveBean data, int position) {
                examine(data, 0);
            }

            @Override
            public void delete(LeaveBean data, int position) {
                dialog(data);
            }

            @Override
            public void back(LeaveBean data, int position) {
                comeback(data,3);
            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        // The sticky adapter wraps the multi-type adapter, and each is given mList, which is why
        // notifyData updates both.
        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(brandAdapter);
        StickyControl.any().adapter(brandAdapter).setRecyclerView(rv).togo();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // autoRefresh triggers onRefresh, so the first page loads as soon as setup ends. A tap on
        // the empty view retries the same way.
        refreshLayout.autoRefresh();
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Confirm submits only if filter passes. The two time fields open the picker in start mode (0)
     * or end mode (1).
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                if (filter()) {
                    confirm();
                }
                break;
            case R.id.persion_tv:
                loadUser();
                break;
            case R.id.start_tv:
                initTimePicker(0);
                break;
            case R.id.end_tv:
                initTimePicker(1);
                break;
        }
    }

    /**
     * Each picker is bounded by the other field. When the start is picked, a filled end time is
     * the upper limit; when the end is picked, a filled start time is the lower limit. An empty
     * field leaves its bound null, so that side is open. Both fields are parsed with the same
     * yyyy-MM-dd HH:mm:ss pattern.
     */
    private void initTimePicker(int i) {
        Calendar start = null, end = null;
        switch (i) {
            case 0:
                if (StringUtil.isNotEmpty(end_tv.getText().toString())) {
                    end = Calendar.getInstance();
                    end.setTime(DateFormatUtil.getString2Date(end_tv.getText().toString(), "yyyy-MM-dd HH:mm:ss"));
                }
                break;
            case 1:
                if (StringUtil.isNotEmpty(start_tv.getText().toString())) {
                    start = Calendar.getInstance();
                    start.setTime(DateFormatUtil.getString2Date(start_tv.getText().toString(), "yyyy-MM-dd HH:mm:ss"));
                }
                break;
        }

        DateDialogUtil.showDailogTime(this, Calendar.getInstance(), start, end, new DateDialogUtil.DialogCall() {
            @Override
            public void dateCall(String date) {
                // The mode captured from the call decides which field receives the picked text.
                switch (i) {
                    case 0:
                        start_tv.setText(date);
                        break;
                    case 1:
                        end_tv.setText(date);
                        break;
                }
            }
        });
    }

    /**
     * Relies on filter having just filled start, end and content. The applicant id is added only
     * for keys that are not type 2, where filter has already ensured userBean is set.
     */
    private void confirm() {
        Map map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId() + "");
        map.put("startTime", start);
        map.put("cause", content);
        if (keyUsedEntity.getKeyType() != 2) {
            map.put("leaveApplican", userBean.getZkr_zp_id());
        }
        map.put("endTime", end);
        map.put("zkaId", keyUsedEntity.getZkaId());
        String str;
        if (keyUsedEntity.getKeyType() == 2) {
            str = "unitLeave/addUnitLeave";
        } else {
            str = "leave/addLeave";
        }
        RequestUtil.getInstance().requestPOST(this, str, map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                // After a successful submit, the keyboard is hidden, the form is cleared and the
                // list reloads from page 1 so the new record appears.
                ToastUtil.ToastMessage("提交成功");
                hideInput(commentEt);
                clean();
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String code, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });
    }

    private void clean() {
        start_tv.setText("");
        commentEt.setText("");
        persion_tv.setText("");
        userBean = null;
        end_tv.setText("");
    }

    private void loadUser() {
        Map map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId() + "");
        RequestUtil.getInstance().requestWWWPOST(this, "leave/getAllotmentRelatives", map, false, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                // userList is kept so that the position returned by the picker maps back to a
                // ChooseUserBean. The names are shown in the same order, so position n names
                // userList entry n.
                userList = JsonUtil.parseJsonToList(result.optString("data"), new TypeToken<List<ChooseUserBean>>() {
                }.getType());
                final List<String> mDatas = new ArrayList<>();
                if (userList != null && userList.size() > 0) {
                    for (int i = 0; i < userList.size(); i++) {
                        mDatas.add(userList.get(i).getZkr_name());
                    }
                    DateDialogUtil.show(LeaveActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String date, int position) {
                            userBean = userList.get(position);
                            persion_tv.setText(date);
                        }
                    }, mDatas);
                } else {
                    // A null or empty list shows a toast instead of the picker. Any earlier choice
                    // in userBean stays unchanged.
                    ToastUtil.ToastMessage("暂无数据");
                }

            }

            @Override
            public void onWebFailed(String code, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);

            }
        });


    }

    /**
     * Copies the form into fields before checking, so confirm sends exactly what was validated.
     * The checks run in this order: applicant (only when the key type is not 2), reason, start,
     * end. Each one stops at its first failure with a toast.
     */
    private boolean filter() {
        content = commentEt.getText().toString();
        start = start_tv.getText().toString();
        end = end_tv.getText().toString();
        if (keyUsedEntity.getKeyType() != 2
                && userBean == null) {
            ToastUtil.ToastMessage("请选择请假人");
            return false;
        }
        if (!StringUtil.isNotEmpty(content)) {
            ToastUtil.ToastMessage("请输入请假事由");
            return false;
        }
        if (!StringUtil.isNotEmpty(start)) {
            ToastUtil.ToastMessage("请选择开始时间");
            return false;
        }
        if (!StringUtil.isNotEmpty(end)) {
            ToastUtil.ToastMessage("请选择结束时间");
            return false;
        }
        return true;
    }

    /**
     * Sends the same fields as examine, but to leave/salesLeave. The only caller passes 3 as
     * auditResults, and opinion is always empty.
     */
    private void comeback(final LeaveBean data, int i) {
        Map map = new HashMap<>();
        map.put("id", data.getId() + "");
        map.put("auditResults", i);
        map.put("keyId", keyUsedEntity.getId());
        map.put("status", data.getStatus());
        map.put("opinion", "");
        map.put("userIdBoss", data.getUserIdBoss());
        map.put("keyIdBoss", data.getKeyIdBoss());
        map.put("zkaId", keyUsedEntity.getZkaId());
        map.put("leaveApprovalId", data.getLeaveApprovalId());
        RequestUtil.getInstance().requestPOST(this, "leave/salesLeave", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                ToastUtil.ToastMessage("销假成功");
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String code, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });
    }

    /**
     * auditResults comes from the row callback: 0 for agree, 1 for cancel. A success reloads the
     * list so the new status shows.
     */
    private void examine(final LeaveBean data, int i) {
        Map map = new HashMap<>();
        map.put("id", data.getId() + "");
        map.put("auditResults", i);
        map.put("keyId", keyUsedEntity.getId());
        map.put("status", data.getStatus());
        map.put("opinion", "");
        map.put("userIdBoss", data.getUserIdBoss());
        map.put("keyIdBoss", data.getKeyIdBoss());
        map.put("zkaId", keyUsedEntity.getZkaId());
        map.put("leaveApprovalId", data.getLeaveApprovalId());
        RequestUtil.getInstance().requestPOST(this, "leave/approveLeave", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                ToastUtil.ToastMessage("审核成功");
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String code, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });
    }

    private void dialog(final LeaveBean data) {
        // The delete request is built and sent only after the user confirms this dialog.
        // Dismissing it sends nothing.
        DialogUtil.AskDialog(this, "是否删除这条请假记录?", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                Map map = new HashMap<>();
                map.put("id", data.getId() + "");
                map.put("keyId", keyUsedEntity.getId() + "");
                map.put("status", data.getStatus());
                map.put("zkaId", keyUsedEntity.getZkaId());
                map.put("leaveApprovalId", data.getLeaveApprovalId());
                RequestUtil.getInstance().requestPOST(LeaveActivity.this, "leave/deleteLeave", map, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        ToastUtil.ToastMessage("删除成功");
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onWebFailed(String code, String errorMsg) {
                        ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
                    }
                });
            }
        });

    }

    /**
     * Requests page mPage of size pageSize. For example, with totalPage 3: page 1 clears and fills
     * the list and mPage becomes 2, and page 2 appends. Page 3 appends, adds the footer, disables
     * load-more and moves mPage to 4 until a refresh resets it.
     */
    private void loadData() {
        Map map = new HashMap<>();
        map.put("page", mPage + "");
        map.put("pageSize", pageSize + "");
        map.put("keyId", keyUsedEntity.getId() + "");
        // The empty view is hidden first and shown again only when page 1 comes back with no rows.
        emptyLlayout.setVisibility(View.GONE);
        String str;
        if (keyUsedEntity.getKeyType() == 2) {
            str = "unitLeave/selectUnitLeave";
        } else {
            str = "leave/selectLeave";
        }
        RequestUtil.getInstance().requestWWWPOST(this, str, map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                endLoading();
                BaseListBean<LeaveBean> response = JsonUtil.parseJsonToBean1(result.optString("data"), new TypeToken<BaseListBean<LeaveBean>>() {
                }.getType());
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    mPageNum = response.getTotalPage();
                    if (mPage == 1) mList.clear();
                    mList.addAll(response.getData());
                    // mPage is compared with the total before it advances, so the footer is added
                    // only after the last page has loaded.
                    if (mPage == mPageNum) {
                        mList.add(new MyNotMoreBean());
                        refreshLayout.setEnableLoadmore(false);
                    }
                    mPage++;

                } else {
                    // An empty or unparsable response clears the list and shows the empty view
                    // only for page 1; on a load-more the rows already shown are kept.
                    if (mPage == 1) {
                        mList.clear();
                        emptyLlayout.setVisibility(View.VISIBLE);
                    }
                }
                notifyData();
            }

            @Override
            public void onWebFailed(String code, String errorMsg) {
                endLoading();
            }
        });

    }

    /**
     * Both adapters are given mList and notified, so the sticky wrapper and the row adapter show
     * the same rows.
     */
    private void notifyData() {
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        brandAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Ends whichever of refresh or load-more is running. Any exception from the layout is
     * swallowed so the callback can still update the list.
     */
    private void endLoading() {
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {

        }
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
        // Continues from mPage, which loadData advanced after the previous successful page.
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Load-more is re-enabled because reaching the last page turned it off. mPage resets to 1
        // so that loadData replaces the list instead of appending.
        refreshLayout.setEnableLoadmore(true);
        mPage = 1;
        loadData();
    }
}
