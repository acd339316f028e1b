// Stand-in for the haibin CalendarView library (com.haibin.calendarview, not served by any registry): the days of the current month, one tap selects a day.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private OnCalendarSelectListener selectListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int days = today.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        LinearLayout week = null;
        for (int d = 1; d <= days; d++) {
            // A new row starts every seven days from day 1, so days do not line up under weekday
            // columns as they do in the library's month grid.
            if ((d - 1) % 7 == 0) {
                week = new LinearLayout(context);
                addView(week);
            }
            final Calendar day = new Calendar(getCurYear(), getCurMonth(), d);
            TextView cell = new TextView(context);
            cell.setText(String.valueOf(d));
            cell.setGravity(Gravity.CENTER);
            cell.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            cell.setOnClickListener(v -> {
                if (selectListener != null) {
                    // Only a tap reports a selection here, and no cell is marked as selected
                    // afterwards; onCalendarOutOfRange is never called.
                    selectListener.onCalendarSelect(day, true);
                }
            });
            week.addView(cell);
        }
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        // one month is shown: the year never changes
    }
}
