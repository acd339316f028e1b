/*
 * A pager page where the user picks a day and a morning or afternoon half, types a reason, and
 * submits a vehicle application for the key passed in the arguments. onCreateView inflates and
 * binds the layout once and shows today's date with morning selected. The calendar and the two
 * half-day views update only the picker labels, and confirm_tv then copies those into dateTv.
 * confirm_btn checks dateTv and reasonTv and posts them with the key id to
 * "carRental/vehicleApplication". On success it clears both inputs and posts a RefreshCartEvent on
 * EventBus.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.fragment.ViewPagerFragment;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.RefreshCartEvent;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 *描述: 申请用车
 */

public class ApplyForCarFragment extends ViewPagerFragment implements CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener, View.OnClickListener, OnRefreshLoadmoreListener {

    // Views are bound and click handlers wired by ApplyForCarFragment$$ViewBinder
    TextView dateTv;
    /**
     * Free-text reason, sent as "content".
     */
    EditText reasonTv;
    /**
     * Date part of the picker, formatted as four-digit year, two-digit month and two-digit day
     * joined by 年, 月 and 日.
     */
    TextView chooseDateTv;
    TextView chooseDateTv1;
    TextView confirmTv;
    CalendarView mCalendarView;
    TextView morningTv;
    TextView afternoonTv;
    LinearLayout halfLl;
    /**
     * Picker panel, hidden again by confirm_tv.
     */
    View bottomLl;
    Button confirmBtn;
    View chooseDateView;
    RelativeLayout chooseDateRl;
    View chooseDateView1;
    RelativeLayout chooseDateRl1;
    Unbinder unbinder;
    /**
     * Source of the keyId sent with the application.
     */
    KeyUsedEntity keyUsedEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read on every call, even when rootView is reused; the arguments must hold a
        // KeyUsedEntity under "bean" or confirm fails at getId.
        keyUsedEntity = (KeyUsedEntity) getArguments().getSerializable("bean");
        // rootView persists in the fragment, so a returning pager page keeps its earlier view and
        // typed state instead of being reset by initData.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_apply_for_car, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initData();
            initListener();
        }
        return rootView;
    }

    private void initData() {
        // Month and day are zero-padded: month 3 becomes "03", while 12 stays "12".
        String month = "" + mCalendarView.getCurMonth();
        if (mCalendarView.getCurMonth() < 10)
            month = "0" + month;
        String day = "" + mCalendarView.getCurDay();
        if (mCalendarView.getCurDay() < 10)
            day = "0" + day;
        chooseDateTv.setText(mCalendarView.getCurYear() + "年" + month + "月" + day + "日");
        // Morning is the default half, so chooseDateTv1 is never blank.
        select(0);
    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.date_tv:
                bottomLl.setVisibility(View.VISIBLE);
                break;
            // The date tab shows the calendar, hides the half-day row and underlines and
            // highlights itself in blue.
            case R.id.choose_date_rl:
                halfLl.setVisibility(View.GONE);
                mCalendarView.setVisibility(View.VISIBLE);
                chooseDateTv.setTextColor(getResources().getColor(R.color.font_blue));
                chooseDateTv1.setTextColor(getResources().getColor(R.color.text_black));
                chooseDateView.setVisibility(View.VISIBLE);
                chooseDateView1.setVisibility(View.GONE);
                break;
            // The half-day tab is the mirror of the date tab.
            case R.id.choose_date_rl1:
                halfLl.setVisibility(View.VISIBLE);
                mCalendarView.setVisibility(View.GONE);
                chooseDateTv.setTextColor(getResources().getColor(R.color.text_black));
                chooseDateTv1.setTextColor(getResources().getColor(R.color.font_blue));
                chooseDateView.setVisibility(View.GONE);
                chooseDateView1.setVisibility(View.VISIBLE);
                break;
            case R.id.morning_tv:
                select(0);
                break;
            case R.id.afternoon_tv:
                select(1);
                break;
            case R.id.confirm_tv:
                bottomLl.setVisibility(View.GONE);
                // Joins both picker labels with a space, such as the formatted date followed by "
                // 上午".
                dateTv.setText(chooseDateTv.getText().toString() + " " + chooseDateTv1.getText().toString());
                break;
            case R.id.confirm_btn:
                confirm();
                break;
        }

    }

    /**
     * Keeps the selected state of the two views in step with the label text; an index other than 0
     * or 1 changes nothing.
     */
    private void select(int index) {
        switch (index) {
            case 0:
                morningTv.setSelected(true);
                afternoonTv.setSelected(false);
                chooseDateTv1.setText("上午");
                break;
            case 1:
                morningTv.setSelected(false);
                afternoonTv.setSelected(true);
                chooseDateTv1.setText("下午");
                break;
        }
    }

    private void confirm() {
        String date = dateTv.getText().toString();
        // The date check passes only after confirm_tv has filled dateTv, since no other path
        // writes a date into it.
        if (!StringUtil.isNotEmpty(date)) {
            ToastUtil.ToastMessage("请选择用车时间");
            return;
        }
        String reason = reasonTv.getText().toString();
        if (!StringUtil.isNotEmpty(reason)) {
            ToastUtil.ToastMessage("请输入用车事由");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("remark", date);
        map.put("content", reason);
        // keyUsedEntity must be non-null here.
        map.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestWWWPOST(getActivity(), "carRental/vehicleApplication", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                ToastUtil.ToastMessage("提交成功");
                // Clearing dateTv makes the next submission fail its date check until a new date
                // is confirmed.
                dateTv.setText("");
                reasonTv.setText("");
                // Other screens listening on EventBus can refresh their data from this event.
                EventBus.getDefault().post(new RefreshCartEvent());
            }

            @Override
            public void onWebFailed(String code, String msg) {
                // The server's message is shown as a warning, and the inputs stay filled for a
                // retry.
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    private void initListener() {
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnCalendarSelectListener(this);
    }


    /**
     * Empty bodies required by the calendar listener interfaces.
     */
    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Same padding as initData. Only the date label changes; dateTv waits for confirm_tv.
        String month = "" + calendar.getMonth();
        if (calendar.getMonth() < 10)
            month = "0" + month;
        String day = "" + calendar.getDay();
        if (calendar.getDay() < 10)
            day = "0" + day;
        chooseDateTv.setText(calendar.getYear() + "年" + month + "月" + day + "日");
    }

    /**
     * Refresh and load-more callbacks do nothing.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    /**
     * Taps reach click through the view binder, not through this onClick.
     */
    @Override
    public void onClick(View v) {

    }
}
