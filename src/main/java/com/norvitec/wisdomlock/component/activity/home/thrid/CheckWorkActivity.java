/*
 * Shows a paged, refreshable list of attendance records for the key passed in the launching
 * intent. The screen offers a date-range filter, single-tap mark-as-read, and an edit mode for
 * marking or deleting selected records. Every load goes through the refresh layout: autoRefresh
 * triggers onRefresh, which resets mPage to 1 and calls loadData, whose reply fills mList;
 * notifyData then pushes mList into both the multi-type adapter and the sticky wrapper. Edit-mode
 * state lives in isOpen, the per-record checked flags and the select-all icon's selected state,
 * which isAllChecked recomputes after each change. Successful server actions end in another
 * autoRefresh, except a single read, which updates its row in place.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.norvitec.wisdomlock.component.adapter.thrid.ItemCheckWork;
import com.norvitec.wisdomlock.component.event.DynamicOutEvent;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.AccessRecordsBean;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CheckWorkActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    /**
     * Appended to the picked day (yyyy-MM-dd) in loadData, so the start filter begins at the first
     * second of that day and the end filter runs through its last second.
     */
    public static final String PARAM_START = " 00:00:00";
    public static final String PARAM_END = " 23:59:59";

    RecyclerView rv;
    SmartRefreshLayout refreshLayout;
    LinearLayout emptyLlayout;

    Button btn1;
    Button btn2;
    View bottom_ll;

    View check_all;
    ImageView checked_iv;


    TextView startTime;
    TextView endtime;

    TextView house_name_tv;

    private String mTitle;

    /*******************适配器*********************/
    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter brandAdapter;

    /*******************数据*********************/
    List<Object> mList = new ArrayList<>();
    private boolean isOpen;
    ItemCheckWork itemCheckWork;
    /**
     * Read from the intent in initData; its id is the keyId of every request, so the screen cannot
     * work without this extra.
     */
    KeyUsedEntity keyUsedEntity = null;

    //已选择
    List<AccessRecordsBean> chooseList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_work);
        // Must come after setContentView and before initData, which uses the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mTitle = getIntent().getStringExtra("title");
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        house_name_tv.setText("\u79d1\u5ba4\uff1a" + keyUsedEntity.getSonName());
        setTitle(mTitle);
        // initAdapter runs before initListener because the autoRefresh there leads to a reply that
        // notifyData pushes into the adapters, so they must already exist.
        initAdapter();
        initListener();

    }

    private void initAdapter() {
        // In edit mode a tap toggles the row's checked flag. Otherwise a tap on an unread row
        // (isRead 0) sends read for it, and a tap on a read row does nothing.
        itemCheckWork = new ItemCheckWork(new ItemCheckWork.Callback() {
            @Override
            public void call(AccessRecordsBean entity, int position) {
                if (isOpen) {
                    ((AccessRecordsBean) mList.get(position)).setChecked(!entity.isChecked());
                    isAllChecked();
                    Log.e("call->", "call111");
                } else {
                    if (((AccessRecordsBean) mList.get(position)).getIsRead() == 0) {
                        Log.e("call->", "call222");
                        read(position);
                    } else {
                        Log.e("call->", "call333");
                    }
                }

            }

            @Override
            public void longCall(AccessRecordsBean entity, int position) {
                // A long press enters edit mode and toggles that row, so a row that was unchecked
                // starts out checked.
                EventBus.getDefault().post(new DynamicOutEvent(false, 1));
                open();
                ((AccessRecordsBean) mList.get(position)).setChecked(!entity.isChecked());
                isAllChecked();

            }
        });

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(AccessRecordsBean.class, itemCheckWork);
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());

        // The RecyclerView shows this sticky wrapper; multiTypeAdapter renders the items by class
        // inside it.
        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(brandAdapter);
        // 吸顶
        StickyControl.any()
                .adapter(brandAdapter)
                .setRecyclerView(rv)
                .togo();
    }

    /***
     * 全选
     */
    private void checkAll() {
        // The select-all icon's selected state decides the direction: if it is selected every row
        // is cleared, otherwise every row is checked. isAllChecked then resets the icon to match
        // and redraws.
        if (checked_iv.isSelected()) {
            for (int index = 0; index < mList.size(); index++) {
                ((AccessRecordsBean) mList.get(index)).setChecked(false);
            }
            isAllChecked();
        } else {
            for (int i = 0; i < mList.size(); i++) {
                ((AccessRecordsBean) mList.get(i)).setChecked(true);
            }
            isAllChecked();
        }
    }


    /**
     * 是否为全选
     */
    private void isAllChecked() {
        // With an empty mList the loop never runs and all stays true, so the select-all icon shows
        // selected when there are no rows.
        boolean all = true;
        // Every element of mList must be an AccessRecordsBean, since the loop casts each one.
        for (AccessRecordsBean s1 : (List<AccessRecordsBean>) (List) mList) {
            if (!s1.isChecked()) {
                all = false;
                break;
            }
        }
        if (all) {
            checked_iv.setSelected(true);
        } else {
            checked_iv.setSelected(false);
        }
        notifyData();
    }

    /**
     * 点击事件
     *
     * @param view
     */
    public void click(View view) {
        // All five taps wired up by the view binder arrive here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.btn3://退出编辑
                close();
                break;
            case R.id.endTimell://选择结束时间
                initTimePicker(1);
                break;
            case R.id.one_read_tv://一键已读
                oneRead();
                break;
            case R.id.screen_btn://清除时间筛选
                // Clearing both filter texts makes the next loadData leave out startTime and
                // endTime.
                startTime.setText("");
                endtime.setText("");
                refreshLayout.autoRefresh();
                break;
            case R.id.starttimell://选择开始时间

                initTimePicker(0);
                break;
        }
    }

    /**
     * 日期选择器
     */
    private void initTimePicker(final int type) {
        // Type 0 picks the start date and type 1 the end date. For type 0 the end argument is the
        // chosen end date, or now if none is set, and start stays null. For type 1 the start
        // argument is the chosen start date when one is set, and end is now.
        Calendar start = null;
        Calendar end = null;
        switch (type) {
            case 0:
                end = Calendar.getInstance();
                if (StringUtil.isNotEmpty(endtime.getText().toString())) {
                    end.setTime(DateFormatUtil.getString2Date(endtime.getText().toString(), "yyyy-MM-dd"));
                }
                break;
            case 1:
                if (StringUtil.isNotEmpty(startTime.getText().toString())) {
                    start = Calendar.getInstance();
                    start.setTime(DateFormatUtil.getString2Date(startTime.getText().toString(), "yyyy-MM-dd"));
                }
                end = Calendar.getInstance();
                break;
        }
        DateDialogUtil.showDailog(this, Calendar.getInstance(), start, end, new DateDialogUtil.DialogCall() {
            @Override
            public void dateCall(String date) {
                switch (type) {
                    case 0:
                        startTime.setText(date);
                        break;
                    case 1:
                        endtime.setText(date);
                        break;
                }
                // Any picked date reloads from page 1 with the new filter.
                refreshLayout.autoRefresh();
            }
        });
    }

    private void initListener() {

        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Load more stays off until onRefresh turns it back on. The listener is set before
        // autoRefresh so that this first refresh reaches onRefresh.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.autoRefresh();
        // Tapping the empty view retries the load.
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 in dialog marks the checked rows read; btn2 passes type 1 to delete them.
                dialog("\u662f\u5426\u628a\u9009\u4e2d\u6570\u636e\u6807\u8bb0\u4e3a\u5df2\u8bfb\uff1f", 0);
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog("\u662f\u5426\u5220\u9664\u9009\u4e2d\u6570\u636e\uff1f", 1);
            }
        });

        check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAll();
            }
        });
    }

    /**
     * 弹出编辑按钮
     */
    private void open() {
        try {
            // isOpen decides what a row tap does in the item callback.
            isOpen = true;
            itemCheckWork.setBianji(true);
            check_all.setVisibility(View.VISIBLE);
            bottom_ll.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * 退出编辑状态
     */
    private void close() {
        try {
            isOpen = false;
            itemCheckWork.setBianji(false);
            check_all.setVisibility(View.GONE);
            bottom_ll.setVisibility(View.GONE);
            // Leaving edit mode also unchecks every row, and isAllChecked then redraws the list.
            for (int index = 0; index < mList.size(); index++) {
                ((AccessRecordsBean) mList.get(index)).setChecked(false);
            }
            isAllChecked();
        } catch (Exception e) {
        }
    }

    /**
     * 确认标记已读或删除
     */
    private void dialog(String msg, final int type) {
        // chooseList is rebuilt from the current checked flags each time, so an earlier selection
        // never carries over.
        chooseList.clear();
        for (AccessRecordsBean entity : (List<AccessRecordsBean>) (List) mList) {
            if (entity.isChecked()) {
                chooseList.add(entity);
            }
        }

        // With nothing checked, a warning toast is shown and no dialog opens.
        if (chooseList.size() == 0) {
            if (type == 0) {
                ToastUtil.ToastMessage("\u8bf7\u9009\u8981\u6807\u8bb0\u4e3a\u5df2\u8bfb\u7684\u8bb0\u5f55", ToastUtil.WARN);
            } else {
                ToastUtil.ToastMessage("\u8bf7\u9009\u8981\u5220\u9664\u7684\u8bb0\u5f55", ToastUtil.WARN);
            }
            return;
        }
        // The pressed button stays selected while the dialog is open; both the confirm and cancel
        // listeners clear it again.
        if (type == 0) {
            btn1.setSelected(true);
        } else {
            btn2.setSelected(true);
        }
        DialogUtil.DialogMessage(this, msg, DialogUtil.ASK, new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                if (type == 0) {
                    // When the select-all icon is selected, the request covers all of the key's
                    // records through oneRead or oneDelete instead of listing each rid.
                    if (checked_iv.isSelected()) {
                        oneRead();
                    } else {
                        control(type);
                    }
                    btn1.setSelected(false);
                } else {
                    if (checked_iv.isSelected()) {
                        oneDelete();
                    } else {
                        control(type);
                    }
                    btn2.setSelected(false);
                }
            }
        }, new MyDialog.CancelListener() {
            @Override
            public void onCancelListener() {
                if (type == 0) {
                    btn1.setSelected(false);
                } else {
                    btn2.setSelected(false);
                }
            }
        });
    }

    //标记已读或删除所选记录
    private void control(final int type) {
        // Joins the chosen rids with commas, so rids 5, 8 and 13 give "5,8,13".
        StringBuilder rids = new StringBuilder();
        for (int index = 0; index < chooseList.size(); index++) {
            rids.append(chooseList.get(index).getRid());
            if (index != chooseList.size() - 1) {
                rids.append(",");
            }
        }
        Map<String, String> map = new HashMap<>();

        map.put("keyId", "" + keyUsedEntity.getId());
        map.put("rids", "" + rids);
        String url = "";
        // Type 0 marks the rows read; any other type deletes them.
        if (type == 0) {
            url = "record/updateStayIsRead";
        } else {
            url = "record/updateStayIsDelete";
        }
        RequestUtil.getInstance().requestGET(this, url, map, true, true, new RequestUtil.WebCallBack() {

            @Override
            public void onWebSuccess(JSONObject data) {
                // Success reloads from page 1, and loadData then leaves edit mode through close.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });


    }


    //点击标记已读
    private void read(final int position) {
        AccessRecordsBean entity = (AccessRecordsBean) mList.get(position);
        StringBuilder rids = new StringBuilder().append(entity.getRid());
        Map<String, String> map = new HashMap<>();

        map.put("keyId", "" + keyUsedEntity.getId());
        map.put("rids", "" + rids);
        RequestUtil.getInstance().requestGET(this, "record/updateStayIsRead", map, true, true, new RequestUtil.WebCallBack() {

            @Override
            public void onWebSuccess(JSONObject data) {
                ((AccessRecordsBean) mList.get(position)).setIsRead(1);
                // Only that row's read flag changes and the list is redrawn, with no reload.
                notifyData();
                EventBus.getDefault().post(new DynamicOutEvent(true, 0));
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    //一键读取

    private void oneRead() {
        Map<String, String> map = new HashMap<>();
        map.put("keyId", "" + keyUsedEntity.getId());
        // Marks all attendance records of the key read on the server, then reloads.
        RequestUtil.getInstance().requestGET(this, "record/updateAttendanceAllIsRead", map, true, true, new RequestUtil.WebCallBack() {

            @Override
            public void onWebSuccess(JSONObject data) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    //一键删除
    private void oneDelete() {
        Map<String, String> map = new HashMap<>();
        map.put("keyId", "" + keyUsedEntity.getId());
        // Deletes all attendance records of the key on the server, then reloads.
        RequestUtil.getInstance().requestGET(this, "record/updateAttendanceAllIsDel", map, true, true, new RequestUtil.WebCallBack() {

            @Override
            public void onWebSuccess(JSONObject data) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });

    }

    //请求数据
    private void loadData() {
        final Map<String, String> map = new HashMap<>();
        map.put("keyId", "" + keyUsedEntity.getId());
        // mPage is 1 after onRefresh and grows by one after each non-empty page.
        map.put("page", "" + mPage);
        map.put("pageSize", "" + pageSize);
        // Each date filter is sent only when its text is set.
        if (StringUtil.isNotEmpty(startTime.getText().toString()))
            map.put("startTime", startTime.getText().toString() + PARAM_START);
        if (StringUtil.isNotEmpty(endtime.getText().toString()))
            map.put("endTime", endtime.getText().toString() + PARAM_END);
        // Hidden before each request; the reply shows it again if the first page comes back empty
        // or the request fails.
        if (emptyLlayout != null) {
            emptyLlayout.setVisibility(View.GONE);
        }
        RequestUtil.getInstance().requestWWWPOST(this, "record/getAttendanceRecord", map, true, false, new RequestUtil.WebCallBack() {

            @Override
            public void onWebSuccess(JSONObject data) {
                endLoading();
                // Expects the records under data.data as a JSON string and the page count as
                // data.totalPage.
                JSONObject object = data.optJSONObject("data");
                String jsonString = object.optString("data");
                int totalPage = object.optInt("totalPage");
                List<AccessRecordsBean> list = JsonUtil.parseJsonToList(jsonString, new TypeToken<List<AccessRecordsBean>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    Log.e("list->", list.toString());
                    mPageNum = totalPage;

                    // Page 1 replaces the list and leaves edit mode; later pages append to it.
                    if (mPage == 1) {
                        mList.clear();
                        EventBus.getDefault().post(new DynamicOutEvent(true, 0));
                        close();//关闭编辑模式
                    }

                    mList.addAll(list);

                    // Example: with totalPage 3, pages 1 and 2 leave load more on, and page 3
                    // turns it off and sets mPage to 4.
                    if (mPage == mPageNum) {
                        refreshLayout.setEnableLoadmore(false);
                    }
                    mPage++;

                } else {
                    // An empty reply clears the list and shows the empty view only for page 1; on
                    // a load-more the rows already shown are kept.
                    Log.e("list->", "qqqqqqqq");
                    if (mPage == 1) {
                        mList.clear();
                        close();//关闭编辑模式
                        EventBus.getDefault().post(new DynamicOutEvent(true, 0));
                        emptyLlayout.setVisibility(View.VISIBLE);
                    }
                }
                // Recomputes the select-all icon and calls notifyData, which is the only redraw on
                // this path.
                isAllChecked();// 判断是过是全选
            }


            @Override
            public void onWebFailed(String code, String msg) {
                try {
                    endLoading();
                    // A failed request empties the list whichever page was asked for.
                    mList.clear();
                    notifyData();  //直接告知数据变化
                    emptyLlayout.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new DynamicOutEvent(true, 0));
                    close();//关闭编辑模式
                } catch (Exception e) {
                }
            }
        });
    }

    //刷新数据
    private void notifyData() {
        // Both adapters get the same list and both are notified, because the RecyclerView shows
        // the wrapper while the inner adapter renders the rows.
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        brandAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }


    /**
     * Finishes both the refresh and the load-more animation, since the reply does not say which
     * one started the request.
     */
    private void endLoading() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    //上拉加载更多
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Continues from mPage as the last reply left it.
        loadData();
    }

    //下拉刷新
    @Override
    public void onRefresh(RefreshLayout layout) {
        // Paging is reset before the request, so the reply replaces the list instead of appending
        // to it.
        mPage = 1;
        try {
            refreshLayout.setEnableLoadmore(true);
            loadData();
        } catch (Exception e) {
        }

    }
}
