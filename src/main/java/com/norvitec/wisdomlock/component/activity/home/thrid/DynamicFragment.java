/*
 * Shows a paged list of access records for one key inside a ViewPager page and lets the user mark
 * records read or delete them on the server. Pull-to-refresh and every filter change call
 * autoRefresh, which reaches onRefresh; onRefresh resets the page, and loadData posts the key id,
 * the page and an optional date range, merges the result into mList and redraws through
 * notifyData. A long press, or a DynamicInEvent carrying this page's id, turns on a selection mode
 * in which taps toggle each bean's checked flag. btn1 and btn2 then send the checked rids, or a
 * whole-key request when every row is checked. The "id" argument chooses between two families of
 * endpoints, and DynamicOutEvent posts report changes outward.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.fragment.ViewPagerFragment;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.thrid.ItemAccessRecords;
import com.norvitec.wisdomlock.component.event.DynamicInEvent;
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
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class DynamicFragment extends ViewPagerFragment implements  OnRefreshLoadmoreListener{
    /**
     * Backs both adapters; the casts in this class treat every entry as an AccessRecordsBean.
     */
    List<Object> mList = new ArrayList<>();
    @BindView(R.id.rv)
    RecyclerView rv;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Row binder for AccessRecordsBean; open and close switch its edit mode through setBianji.
     */
    ItemAccessRecords itemAccessRecords;
    /**
     * Wraps multiTypeAdapter and is the adapter actually set on rv; StickyControl is attached to
     * it as well.
     */
    private TabStickyAdapter brandAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_llayout)
    LinearLayout emptyLlayout;
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.btn2)
    Button btn2;
    @BindView(R.id.bottom_ll)
    View bottom_ll;
    @BindView(R.id.check_all)
    View check_all;
    @BindView(R.id.checked_iv)
    ImageView checked_iv;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.endtime)
    TextView endtime;
    @BindView(R.id.delete1)
    ImageView delete1;
    @BindView(R.id.delete2)
    ImageView delete2;
    /**
     * True while selection mode is on; in that mode a row tap toggles the row's checked flag
     * instead of marking the record read.
     */
    private boolean isOpen;

    /**
     * Appended to the picked date text: a date D is sent as "D 00:00:00" for startTime and "D
     * 23:59:59" for endTime, so both days are included in full.
     */
    public static final String PARAM_START = " 00:00:00";
    public static final String PARAM_END = " 23:59:59";
    /**
     * Read from the "id" argument. 0 selects the pass-record endpoints and any other value the
     * stay or attendance ones; a DynamicInEvent is handled only when its position equals this
     * value.
     */
    private int mId;
    /**
     * Replaced on each onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registered on every onCreateView and unregistered in onDestroyView, so each view
        // lifetime pairs one register with one unregister.
        EventBus.getDefault().register(this);
        // Bundle.getInt returns 0 when "id" is absent, which selects the pass-record endpoints.
        mId = getArguments().getInt("id");

        // A cached rootView is reused, so adapter setup and the first autoRefresh run only for
        // the first inflate. Views are bound on every call because onDestroyView unbinds them.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dynamic, container,
                    false);
            unbinder = ButterKnife.bind(this, rootView);
            initData();
            initListener();
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    private void initData() {
        initAdapter();

    }

    private void initAdapter() {
        // Tap handler. In selection mode it toggles the row and refreshes the select-all icon.
        // Otherwise it asks the server to mark an unread record (isRead 0) as read; an
        // already-read record only logs.
        itemAccessRecords = new ItemAccessRecords(new ItemAccessRecords.Callback() {
            @Override
            public void call(AccessRecordsBean bean, int position) { //点击，选择或者单个读取
                if (isOpen) {
                    ((AccessRecordsBean) mList.get(position)).setChecked(!bean.isChecked());
                    isAllChecked();
                    Log.e("call->","call111");
                } else {
                    if(((AccessRecordsBean) mList.get(position)).getIsRead()==0){
                        Log.e("call->","call222");
                        read(position);
                    }else{
                        Log.e("call->","call333");
                    }

                }
            }

            // A long press posts DynamicOutEvent(false, 1), enters selection mode and toggles the
            // pressed row, so that row starts out checked.
            @Override
            public void longCall(AccessRecordsBean bean, int position) {
                EventBus.getDefault().post(new DynamicOutEvent(false, 1));
                open();
                ((AccessRecordsBean) mList.get(position)).setChecked(!bean.isChecked());
                isAllChecked();

            }
        }, mId);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // Each item class maps to its own row binder; MyNotMoreBean rows are drawn by ItemNotMore.
        multiTypeAdapter.register(AccessRecordsBean.class, itemAccessRecords);
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        brandAdapter = new TabStickyAdapter(getActivity(), multiTypeAdapter);
        // The adapter is handed the mList reference, so later changes to mList appear once
        // notifyData runs.
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(brandAdapter);
        // Attaches sticky-header handling to rv through brandAdapter.
        StickyControl.any().adapter(brandAdapter).setRecyclerView(rv).togo();
    }

    /**
     * The select-all icon's selected state counts as the current state: when selected, all rows
     * are cleared; otherwise all are checked. isAllChecked then recomputes the icon and redraws.
     */
    private void checkAll() { //全选
        if (checked_iv.isSelected()) {
            for (int i = 0; i < mList.size(); i++) {
                ((AccessRecordsBean) mList.get(i)).setChecked(false);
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
     * Selects checked_iv only when no bean is unchecked; an empty list finds none unchecked, so
     * the icon ends selected. It always ends with notifyData, and callers rely on it to redraw.
     */
    private void isAllChecked() {
        boolean isAllChecked = true;
        for (AccessRecordsBean bean : (List<AccessRecordsBean>) (List) mList) {
            if (!bean.isChecked()) {
                isAllChecked = false;
            }
        }
        if (isAllChecked) {
            checked_iv.setSelected(true);
        } else {
            checked_iv.setSelected(false);
        }
        notifyData();
    }

    /**
     * The single target for the seven bound click ids.
     */
    @OnClick({R.id.btn3, R.id.starttimell, R.id.endTimell, R.id.delete1, R.id.delete2, R.id.screen_btn, R.id.one_read_tv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.one_read_tv:
                oneRead();
                break;
            case R.id.delete1: //清除开始时间
                startTime.setText("");
                delete1.setVisibility(View.INVISIBLE);
                // Clearing a date filter reloads from page 1 through onRefresh.
                refreshLayout.autoRefresh();
                break;
            case R.id.delete2:
                endtime.setText("");
                delete2.setVisibility(View.INVISIBLE);
                refreshLayout.autoRefresh();
                break;
            // Clears both date filters and reloads.
            case R.id.screen_btn:
                startTime.setText("");
                endtime.setText("");
                refreshLayout.autoRefresh();
                break;
            case R.id.starttimell:
                initTimePicker(0);
                break;
            case R.id.endTimell:
                initTimePicker(1);
                break;
            // btn3 leaves selection mode.
            case R.id.btn3:
                close();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the date dialog for the start filter (0) or the end filter (1). For 0, startDate is
     * the end filter's date when one is set, otherwise now, and endDate stays null. For 1,
     * startDate is now, and endDate is the start filter's date when set. Filter texts are parsed
     * as yyyy-MM-dd.
     */
    private void initTimePicker(int pickerType) {
        Calendar startDate = null;

        Calendar endDate = null;
        switch (pickerType) {
            case 0://点击为开始时间的显示控件
                startDate = Calendar.getInstance();
                if (StringUtil.isNotEmpty(endtime.getText().toString())) {
                    startDate.setTime(DateFormatUtil.getString2Date(endtime.getText().toString(), "yyyy-MM-dd"));
                }

                break;
            case 1://点击为结束时间的显示控件
                if (StringUtil.isNotEmpty(startTime.getText().toString())) {
                    endDate = Calendar.getInstance();
                    endDate.setTime(DateFormatUtil.getString2Date(startTime.getText().toString(), "yyyy-MM-dd"));
                }
                startDate = Calendar.getInstance();
                break;
        }
        Calendar selectedDate = Calendar.getInstance();
        DateDialogUtil.showDailog(getActivity(), selectedDate, endDate, startDate, new DateDialogUtil.DialogCall() {
            @Override
            public void dateCall(String date) {
                // The chosen date goes to the matching filter text, and that filter's clear icon
                // is shown.
                if (pickerType == 0) {
                    startTime.setText(date);
                    delete1.setVisibility(View.VISIBLE);
                } else if (pickerType == 1) {
                    endtime.setText(date);
                    delete2.setVisibility(View.VISIBLE);
                }
                // Any pick reloads from page 1.
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Runs once per inflated root view. Load-more starts disabled, and autoRefresh here triggers
     * the first onRefresh, which enables it again.
     */
    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.autoRefresh();
        // Tapping the empty-state view retries the load.
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog("是否把选中数据标记为已读？", 0);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog("是否删除选中数据？", 1);
            }
        });
        // The select-all control toggles every row at once.
        check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAll();
            }
        });
    }

    /**
     * Enters selection mode: rows switch to edit display, and the select-all control and the
     * bottom action bar appear. Any exception is swallowed.
     */
    private void open() {
        try {
            isOpen = true;
            itemAccessRecords.setBianji(true);
            check_all.setVisibility(View.VISIBLE);
            bottom_ll.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * Leaves selection mode, clears every checked flag and redraws through isAllChecked; any
     * exception is swallowed.
     */
    private void close() {
        try {
            isOpen = false;
            itemAccessRecords.setBianji(false);
            check_all.setVisibility(View.GONE);
            bottom_ll.setVisibility(View.GONE);
            for (int i = 0; i < mList.size(); i++) {
                ((AccessRecordsBean) mList.get(i)).setChecked(false);
            }
            isAllChecked();
        } catch (Exception e) {
        }
    }

    /**
     * Filled by dialog with the checked beans and read by control after the user confirms.
     */
    List<AccessRecordsBean> chooseList = new ArrayList<AccessRecordsBean>();

    /**
     * Collects the checked beans into chooseList and, when there are none, shows a warning and
     * returns. Otherwise it highlights the pressed button and asks for confirmation. On confirm
     * with the select-all icon selected, the whole-key request (oneRead or oneDelete) is sent
     * instead of a rid list; otherwise control sends the chosen rids. Confirm and cancel both
     * unselect the button.
     */
    private void dialog(String message, final int type) {
        /**
         * type ==0 为已读 ：1为删除
         */
        chooseList.clear();
        for (AccessRecordsBean bean : (List<AccessRecordsBean>) (List) mList) {
            if (bean.isChecked()) {
                chooseList.add(bean);
            }
        }
        if (chooseList.size() == 0) {
            if (type == 0) {
                ToastUtil.ToastMessage("请选要标记为已读的记录", ToastUtil.WARN);
            } else {
                ToastUtil.ToastMessage("请选要删除的记录", ToastUtil.WARN);
            }
            return;
        }
        if (type == 0) {
            btn1.setSelected(true);
        } else {
            btn2.setSelected(true);
        }
        DialogUtil.DialogMessage(getActivity(), message, DialogUtil.ASK, new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                if (type == 0) {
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

    /**
     * Joins the chosen rids with commas; rids 3, 7 and 9 give "3,7,9", and a single rid gives no
     * comma. mId and type pick the endpoint. On success the reload hits loadData's page-1 path,
     * which also leaves selection mode.
     */
    private void control(final int type) { //确定的按钮
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chooseList.size(); i++) {
            sb.append(chooseList.get(i).getRid());
            if (i != chooseList.size() - 1) {
                sb.append(",");
            }
        }
        // The "bean" argument must hold a KeyUsedEntity; its id is the keyId in every request in
        // this class.
        KeyUsedEntity keyUsedEntity = (KeyUsedEntity) getArguments().getSerializable("bean");
        Map<String, String> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId() + "");
        map.put("rids", sb + "");
        String url = "";
        if (mId == 0) {
            url = type == 0 ? "record/updateIsRead" : "record/updateIsDelete";
        } else {
            url = type == 0 ? "record/updateStayIsRead" : "record/updateStayIsDelete";
        }
        RequestUtil.getInstance().requestGET(getActivity(), url, map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String msg, String exception) {
                ToastUtil.ToastMessage(exception, ToastUtil.WARN);
            }
        });
    }

    /**
     * Marks one record read. On success it sets the local bean's isRead to 1 and redraws without
     * reloading, then posts DynamicOutEvent(true, 0).
     */
    private void read(final int position) { //这个是记录点击的时候的已读
        final AccessRecordsBean bean = (AccessRecordsBean) mList.get(position);
        StringBuilder sb = new StringBuilder();
        sb.append(bean.getRid());
        KeyUsedEntity keyUsedEntity = (KeyUsedEntity) getArguments().getSerializable("bean");
        Map<String, String> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId() + "");
        map.put("rids", sb + "");
        String url = mId == 0 ? "record/updateIsRead" : "record/updateStayIsRead";
        RequestUtil.getInstance().requestGET(getActivity(), url, map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                ((AccessRecordsBean) mList.get(position)).setIsRead(1);
                notifyData();
                //发送未读消息
                EventBus.getDefault().post(new DynamicOutEvent(true, 0));
            }

            @Override
            public void onWebFailed(String msg, String exception) {
                ToastUtil.ToastMessage(exception, ToastUtil.WARN);
            }
        });
    }

    /**
     * Marks every record of the key read. mId 0 uses the pass endpoint; otherwise keyType 2 uses
     * the attendance endpoint and any other keyType the stay endpoint. one_read_tv calls this
     * directly, without confirmation.
     */
    private void oneRead() { //全部已读 keyType==2 为考勤
        KeyUsedEntity keyUsedEntity = (KeyUsedEntity) getArguments().getSerializable("bean");
        Map<String, String> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId() + "");
        String url = "";
        if (mId == 0) {
            url = "record/updateAllIsRead";
        } else {
            if (keyUsedEntity.getKeyType() == 2) {
                url = "record/updateAttendanceAllIsRead";
            } else {
                url = "record/updateStayAllIsRead";
            }
        }
        RequestUtil.getInstance().requestGET(getActivity(), url, map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String msg, String exception) {
                ToastUtil.ToastMessage(exception, ToastUtil.WARN);
            }
        });
    }

    /**
     * Deletes every record of the key, picking the endpoint the same way oneRead does.
     */
    private void oneDelete() { //全部删除
        KeyUsedEntity keyUsedEntity = (KeyUsedEntity) getArguments().getSerializable("bean");
        Map<String, String> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId() + "");
        String url = "";
        if (mId == 0) {
            url = "record/updateAllIsDel";
        } else {
            if (keyUsedEntity.getKeyType() == 2) {
                url = "record/updateAttendanceAllIsDel";
            } else {
                url = "record/updateStayAllIsDel";
            }
        }
        RequestUtil.getInstance().requestGET(getActivity(), url, map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String msg, String exception) {
                ToastUtil.ToastMessage(exception, ToastUtil.WARN);
            }
        });
    }

    /**
     * Requests page mPage for the key as a form POST. mPage, mPageNum and pageSize come from
     * ViewPagerFragment, and the endpoint is chosen as in oneRead.
     */
    private void loadData() {
        KeyUsedEntity keyUsedEntity = (KeyUsedEntity) getArguments().getSerializable("bean");
        Map<String, String> map = new HashMap<>();
        map.put("keyId",  keyUsedEntity.getId() + "");
        map.put("page", mPage + "");
        map.put("pageSize", pageSize + "");
        // A date filter is sent only when its text is non-empty.
        if (StringUtil.isNotEmpty(startTime.getText().toString())) {
            map.put("startTime", startTime.getText().toString() + PARAM_START);
        }
        if (StringUtil.isNotEmpty(endtime.getText().toString())) {
            map.put("endTime", endtime.getText().toString() + PARAM_END);
        }

        // Hides the empty state before the request; it is shown again only when page 1 comes back
        // empty or the request fails.
        if (emptyLlayout != null) {
            emptyLlayout.setVisibility(View.GONE);
        }
        String url = "";
        if (mId == 0) {
            url = "record/getPassRecord";
        } else {
            if (keyUsedEntity.getKeyType() == 2) {
                url = "record/getAttendanceRecord";
            } else {
                url = "record/getStayRecord";
            }
        }
        RequestUtil.getInstance().requestWWWPOST(getActivity(), url, map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                endLoading();
                // The response carries the record list as JSON text in data.data and the page
                // count in data.totalPage.
                String datas = object.optJSONObject("data").optString("data");
                int pagesize = object.optJSONObject("data").optInt("totalPage");
                List<AccessRecordsBean> list = JsonUtil.parseJsonToList(datas,
                        new TypeToken<List<AccessRecordsBean>>() {
                        }.getType());
                // On a non-empty page 1, the list is replaced, the event is posted and selection
                // mode ends; later pages append. Load-more turns off when mPage equals totalPage,
                // then mPage advances. With totalPage 3, pages 1 and 2 leave it on, page 3 turns
                // it off and mPage becomes 4.
                if (list != null && list.size() > 0) {
                    Log.e("list->", list.toString());
                    mPageNum = pagesize;
                    if (mPage == 1) {
                        mList.clear();
                        //发送未读消息
                        EventBus.getDefault().post(new DynamicOutEvent(true, 0));
                        close();
                    }
                    mList.addAll(list);
                    if (mPage == mPageNum) {
                        refreshLayout.setEnableLoadmore(false);
                    }
                    mPage++;
                } else {
                    // Only an empty page 1 clears the list and shows the empty state; an empty
                    // later page leaves mList as it is.
                    Log.e("list->", "qqqqqqqq");
                    if (mPage == 1) {
                        mList.clear();
                        close();
                        //发送未读消息
                        EventBus.getDefault().post(new DynamicOutEvent(true, 0));
                        emptyLlayout.setVisibility(View.VISIBLE);
                    }
                }
                // Redraws after either branch and updates the select-all icon.
                isAllChecked();
            }

            @Override
            public void onWebFailed(String msg, String exception) {
                // A failure on any page clears the whole list, shows the empty state and leaves
                // selection mode.
                try {
                    endLoading();
                    mList.clear();
                    notifyData();
                    emptyLlayout.setVisibility(View.VISIBLE);
                    //发送未读消息
                    EventBus.getDefault().post(new DynamicOutEvent(true, 0));
                    close();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Pushes mList into both adapters and notifies both of them.
     */
    private void notifyData() {
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        brandAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }

    /**
     * refreshLayout is null after onDestroyView unbinds the views, and a response can still arrive
     * after that.
     */
    private void endLoading() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }

    }

    /**
     * Continues from the current mPage, which loadData already moved past the last page it loaded.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadData();
    }

    /**
     * Resets to page 1 and enables load-more before fetching; loadData disables it again when page
     * 1 is also the last page.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPage = 1;
        try {
            refreshLayout.setEnableLoadmore(true);
            loadData();
        } catch (Exception e) {
        }

    }

    /**
     * Handles only the event whose position equals mId. When there are no records it replies with
     * DynamicOutEvent(false, 0) and changes nothing; btn 0 opens selection mode, and any other
     * value closes it.
     */
    @Subscribe
    public void onEventMainThread(DynamicInEvent event) {
        if (mId == event.getPosition()) {
            if (mList.size() == 0) { //动态记录无数据
                EventBus.getDefault().post(new DynamicOutEvent(false, 0));
                return;
            }
            if (event.getBtn() == 0) {
                open();
                notifyData();
            } else {
                close();
            }
        }
    }

    /**
     * Views are unbound and the bus registration dropped, but rootView is kept, so the next
     * onCreateView binds the same views again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
