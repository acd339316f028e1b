/*
 * Shows the records of one chosen day, for the key passed in through the intent, as a
 * sticky-header list under a calendar. onCreate binds the views and reads the "bean" extra. It
 * then builds the adapters over the shared mList and sets today's date before the first load.
 * Picking a calendar day rewrites nowDate and loads again. loadData posts the day's time range to
 * "record/getAccounting" and flattens the reply into mList as each title followed by its rows;
 * notifyData then pushes that list into both adapters, and tapping the empty view retries.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.thrid.ItemClockContent;
import com.norvitec.wisdomlock.component.adapter.thrid.ItemClockTitle;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.ClockResultBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ClockLessonsActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, View.OnClickListener, OnRefreshLoadmoreListener {


    /**
     * The single list behind both adapters: DataBean title items interleaved with their
     * InfoBasesBean rows, in display order.
     */
    List<Object> mList = new ArrayList<>();
    CalendarView mCalendarView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    CalendarLayout calendarLayout;
    @BindView(R.id.empty_llayout)
    LinearLayout emptyLlayout;

    private int mYear;
    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter brandAdapter;
    /**
     * Read from the "bean" extra; loadData dereferences it for keyId, so the screen needs that
     * extra to load anything.
     */
    private KeyUsedEntity keyUsedEntity;
    /**
     * Day being shown, as year-month-day with two-digit month and day; loadData turns it into the
     * request's start and end times.
     */
    private String nowDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_lessons);
        ButterKnife.bind(this);
        // Must be read before initListener runs, because initListener calls loadData, which uses
        // this entity's id.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        initUi();
        initListener();
    }

    private void initUi() {
        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        calendarLayout = (CalendarLayout) findViewById(R.id.calendarLayout);
        mYear = mCalendarView.getCurYear();
        // Title month is not zero-padded, unlike nowDate, so month 3 shows as "3月".
        setTitle(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");
        initAdapter();
    }

    private void initListener() {
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnCalendarSelectListener(this);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Pull-to-refresh and load-more gestures are both switched off; a whole day is fetched in
        // one request instead.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);

        // Pads to two digits so the date string has a fixed shape: month 3 becomes "03" and month
        // 11 stays "11"; the day is padded the same way.
        String month = mCalendarView.getCurMonth() < 10 ? "0" + mCalendarView.getCurMonth() : "" + mCalendarView.getCurMonth();
        String day = mCalendarView.getCurDay() < 10 ? "0" + mCalendarView.getCurDay() : "" + mCalendarView.getCurDay();
        nowDate = mCalendarView.getCurYear() + "-" + month + "-" + day;
        // nowDate has to be set before this call, since the request's time range is built from it.
        loadData();

        // Tapping the empty view repeats the request for the same nowDate.
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(ClockLessonsActivity.this, LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // Item views are chosen by the runtime class of each element in mList, so titles and rows
        // need distinct bean classes; both delete callbacks do nothing.
        multiTypeAdapter.register(ClockResultBean.DataBean.InfoBasesBean.class, new ItemClockContent(new ItemClockContent.Callback() {
            @Override
            public void delete(ClockResultBean.DataBean.InfoBasesBean item, int position) {

            }
        }));
        multiTypeAdapter.register(ClockResultBean.DataBean.class, new ItemClockTitle(new ItemClockTitle.Callback() {
            @Override
            public void delete(ClockResultBean.DataBean item, int position) {

            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());

        // The RecyclerView shows TabStickyAdapter, which wraps multiTypeAdapter; StickyControl
        // then attaches it to rv for the pinned headers.
        brandAdapter = new TabStickyAdapter(ClockLessonsActivity.this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);

        rv.setAdapter(brandAdapter);
        StickyControl.any().adapter(brandAdapter)
                .setRecyclerView(rv)
                .togo();
    }


    private void loadData() {
        // Hides any earlier empty state so it doesn't sit over the next day's results.
        emptyLlayout.setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId() + "");
        // Asks for page 1 with a page size of 100000 so a day's records come back in a single
        // response.
        map.put("page", "1");
        map.put("pageSize", "100000");
        // The range spans the whole selected day, from 00:00:00 to 23:59:59 of nowDate.
        map.put("startTime", nowDate + " 00:00:00");
        map.put("endTime", nowDate + " 23:59:59");
        RequestUtil.getInstance().requestWWWPOST(this, "record/getAccounting", map, true, true, new RequestUtil.WebCallBack() {

            @Override
            public void onWebSuccess(JSONObject result) {
                try {
                    // The list is cleared only on success; on failure mList keeps the previous
                    // day's items and notifyData is not called.
                    mList.clear();
                    ClockResultBean clockResultBean = JsonUtil.parseJsonToBean(result.optString("data"), ClockResultBean.class);

                    // A null bean, null data or an empty data list all show the empty view.
                    if (null == clockResultBean || null == clockResultBean.getData() || clockResultBean.getData().size() <= 0) {
                        emptyLlayout.setVisibility(View.VISIBLE);
                    } else {
                        List<ClockResultBean.DataBean> dataBean = clockResultBean.getData();
                        for (int i = 0; i < dataBean.size(); i++) {
                            ClockResultBean.DataBean subBean = dataBean.get(i);
                            List<ClockResultBean.DataBean.InfoBasesBean> infoBasesBean = subBean.getInfoBases();
                            // Each title goes in before its rows. The first row is flagged header
                            // and the last bottom, so a one-row group gets both flags on that row,
                            // and a group with no rows adds only its title.
                            mList.add(subBean);
                            if (null != infoBasesBean && infoBasesBean.size() > 0) {
                                for (int j = 0; j < infoBasesBean.size(); j++) {
                                    ClockResultBean.DataBean.InfoBasesBean infoBeans = infoBasesBean.get(j);
                                    if (j == 0) {
                                        infoBeans.setHeader(true);
                                    }
                                    if (j == infoBasesBean.size() - 1) {
                                        infoBeans.setBottom(true);
                                    }
                                    mList.add(infoBeans);
                                }
                            }
                        }
                    }
                } catch (Exception throwable) {
                    // A parse failure shows the empty view, but whatever was added to mList before
                    // the exception is still pushed by notifyData below.
                    emptyLlayout.setVisibility(View.VISIBLE);
                }
                // Runs for both outcomes, so an empty result also clears the list on screen.
                notifyData();
            }

            @Override
            public void onWebFailed(String url, String errorMessage) {
                ToastUtil.ToastMessage(errorMessage, ToastUtil.WARN);
                emptyLlayout.setVisibility(View.VISIBLE);
            }
        });

    }


    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Selecting a day retitles the screen, rebuilds nowDate with the same padding as
        // initListener, and reloads.
        setTitle(calendar.getYear() + "年" + calendar.getMonth() + "月");
        mYear = calendar.getYear();

        String month = calendar.getMonth() < 10 ? "0" + calendar.getMonth() : "" + calendar.getMonth();
        String day = calendar.getDay() < 10 ? "0" + calendar.getDay() : "" + calendar.getDay();
        nowDate = calendar.getYear() + "-" + month + "-" + day;

        loadData();
    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onClick(View v) {


    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {


    }


    /**
     * Gives both adapters the same list reference and then refreshes both, so the sticky wrapper
     * and the inner adapter stay in step.
     */
    private void notifyData() {
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        brandAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }


}
