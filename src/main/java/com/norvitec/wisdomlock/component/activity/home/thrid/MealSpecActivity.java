/*
 * Shows the meals for one key on the day chosen in a calendar. Each meal entry takes a full grid
 * row, and FoodBean items beneath it take one of four columns each. initListener builds today's
 * date into nowDate and loads it; each calendar selection rewrites nowDate and loads again. The
 * reply is flattened into mList, which notifyData pushes into both adapters. Pull-to-refresh and
 * load-more are both off, so only the calendar and the empty placeholder start a reload.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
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
import com.norvitec.wisdomlock.component.adapter.thrid.ItemFood;
import com.norvitec.wisdomlock.component.adapter.thrid.ItemMealSpec;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.FoodBean;
import com.norvitec.wisdomlock.model.bean.MealSpecBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MealSpecActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener, View.OnClickListener, OnRefreshLoadmoreListener {


    CalendarLayout calendarLayout;
    CalendarView mCalendarView;
    RecyclerView rv;
    View status_view;
    SmartRefreshLayout refreshLayout;
    LinearLayout emptyLlayout;

    private int mYear;

    /**
     * Mixed list of MealSpecBean entries and their configs. The span lookup indexes it by adapter
     * position, so it must hold exactly the rows the adapter shows.
     */
    List<Object> mList = new ArrayList<>();

    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter brandAdapter;

    /**
     * Read once in onCreate; loadData needs it to be non-null because it sends its id as keyId.
     */
    private KeyUsedEntity keyUsedEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_spec);

        ButterKnife.bind(this);

        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");

        initUi();
        initListener();
    }

    private void initUi() {
        // These two views are looked up here, not by the view binder, and must exist before the
        // current year and month are read from the calendar.
        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        calendarLayout = (CalendarLayout) findViewById(R.id.calendarLayout);

        mYear = mCalendarView.getCurYear();
        setTitle(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");

        fullScreen(status_view, R.color.font_green1);

        initAdapter();
    }

    private void initListener() {
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnCalendarSelectListener(this);

        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.setEnableLoadmore(false);
        // Both gestures are off, so the refresh callbacks below stay empty; reloads come only from
        // the calendar and the empty view.
        refreshLayout.setEnableRefresh(false);



        int curMonth = mCalendarView.getCurMonth();
        String nowMonth = "" + curMonth;

        // Pads to two digits: month 3 becomes "03", while 12 stays "12". This gives the server a
        // year-MM-dd string.
        if (curMonth < 10) {
            nowMonth = "0" + curMonth;
        }

        int curDay = mCalendarView.getCurDay();

        String nowDay = "" + curDay;

        if (curDay < 10) {
            nowDay = "0" + curDay;
        }

        // nowDate must be set before the first loadData call, which sends it as the "date" field.
        nowDate = mCalendarView.getCurYear() + "-" + nowMonth + "-" + nowDay;

        loadData();

        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void initAdapter() {
        // Four columns: FoodBean rows take one span and every other row takes all four. For
        // example, [meal, f1, f2, f3, f4, f5] draws the meal alone, then f1 to f4 on one row, then
        // f5 on its own row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rv.setLayoutManager(gridLayoutManager);
        multiTypeAdapter = new MultiTypeAdapter();

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object object = mList.get(position);

                if (object instanceof FoodBean) {
                    return 1;
                }

                return 4;
            }
        });


        // Each class placed in mList needs a registration here; configs added by loadData render
        // through the FoodBean entry only if they are FoodBean instances.
        multiTypeAdapter.register(MealSpecBean.class, new ItemMealSpec(this, new ItemMealSpec.Callback() {
            @Override
            public void call(MealSpecBean bean, int position) {

            }
        }));

        multiTypeAdapter.register(FoodBean.class, new ItemFood(this));

        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());

        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(brandAdapter);
        StickyControl.any().adapter(brandAdapter).setRecyclerView(rv).togo();
    }

    private String nowDate;

    private void loadData() {
        // Hidden before each request and shown again after an empty reply, a parse exception or a
        // failure.
        emptyLlayout.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        map.put("date", nowDate);
        RequestUtil.getInstance().requestWWWPOST(this, "recipes/getRecipes", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {

                try {
                    // Old rows are dropped before parsing, so an empty or unparsable reply leaves
                    // an empty grid with the placeholder showing.
                    mList.clear();
                    List<MealSpecBean> list = JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<MealSpecBean>>() {
                    }.getType());

                    if (list != null && list.size() > 0) {

                        // Each meal is followed by its configs. For example, meals with 2 and 0
                        // configs give [meal1, c1, c2, meal2].
                        for (int i = 0; i < list.size(); i++) {
                            MealSpecBean bean = list.get(i);
                            mList.add(bean);
                            if (bean.getConfigs() != null && bean.getConfigs().size() > 0){
                                mList.addAll(bean.getConfigs());
                            }
                        }

                    } else {
                        //数据为空的时候显示界面
                        emptyLlayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    if (null != emptyLlayout) {
                        emptyLlayout.setVisibility(View.VISIBLE);
                    }
                    //发生了异常
                }

                // Runs after the try block whatever happened inside it, so the cleared or refilled
                // list is drawn.
                notifyData();
            }

            @Override
            public void onWebFailed(String errorCode, String msg) {

                // On failure, mList keeps the previous day's rows; only the toast and the
                // placeholder are added.
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                if (null != emptyLlayout) {
                    emptyLlayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * 日历选择  回调
     *
     * @param calendar
     * @param isClick
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {

        // Uses the same zero-padding as initListener, but the title shows the unpadded month. The
        // new nowDate starts a fresh load for the chosen day.
        setTitle(calendar.getYear() + "年" + calendar.getMonth() + "月");
        mYear = calendar.getYear();

        int month = calendar.getMonth();
        String nowMonth = "" + month;

        if (month < 10) {
            nowMonth = "0" + month;
        }

        int day = calendar.getDay();

        String nowDay = "" + day;

        if (day < 10) {
            nowDay = "0" + day;
        }

        nowDate = calendar.getYear() + "-" + nowMonth + "-" + nowDay;

        loadData();
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * 年份正在改变 回调
     *
     * @param year
     */
    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }

    private void notifyData() {
        // Both adapters receive mList and a full change notice; any exception from these calls is
        // ignored.
        try {

            multiTypeAdapter.setItems(mList);
            brandAdapter.setList(mList);
            brandAdapter.notifyDataSetChanged();
            multiTypeAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }

    }

    @Override
    public void onClick(View view) {

    }
}
