/*
 * Builds every picker and hands the result back through a callback, with nothing returned from the
 * public methods. The date-based entries go through pickDate, which opens on a clamped start and
 * passes the chosen day as a midnight Calendar. pickDateTime then chains a TimePickerDialog onto
 * that day and checks the combined value against the bounds. The linked picker fills three
 * NumberPickers through fill and item, and refills the lower wheels whenever a higher one moves.
 */
package com.norvitec.wisdomlock.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belrolor.bluetoothapp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 选择器工具: pickers for a date, a date with time, a time of day, one entry of a list and a
 * three-level linked choice. Bounds may be null (open on that side); a date outside the bounds
 * cannot be picked, and a time outside them is refused with a toast.
 */
public class DateDialogUtil {

    /**
     * Receives the picked value already formatted as text.
     */
    public interface DialogCall {
        void dateCall(String date);
    }

    public interface DialogCallOne {
        /** @param value the chosen entry; position its index in the list */
        void dateCall(String value, int position);
    }

    /**
     * options1 indexes l1, options2 indexes l2.get(options1), and options3 indexes
     * l3.get(options1).get(options2).
     */
    public interface DialogCallPosition {
        void dateCall(int options1, int options2, int options3);
    }

    /**
     * Internal hop from the date picker either to the formatter or to the time step.
     */
    private interface CalendarCall {
        void onPicked(Calendar calendar);
    }

    /** Single choice from the list, titled 请选择. */
    public static void show(Activity activity, DialogCallOne call, List<String> items) {
        // activity must be non-null, since the title is read from its resources.
        show1(activity, activity.getString(R.string.dialog_please_choose), call, items);
    }

    public static void show1(Activity activity, String title, final DialogCallOne call, List<String> items) {
        // A null or empty list opens nothing, so the callback never fires.
        if (items == null || items.isEmpty()) {
            return;
        }
        final String[] values = items.toArray(new String[0]);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(values, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the array copied from items, so it equals the list
                        // position.
                        call.dateCall(values[which], which);
                    }
                })
                .show();
    }

    /** Date as "yyyy-MM-dd", opening on selected, between min and max. */
    public static void showDailog(Activity activity, Calendar selected, Calendar min, Calendar max,
                                  final DialogCall call) {
        pickDate(activity, selected, min, max, new CalendarCall() {
            @Override
            public void onPicked(Calendar calendar) {
                // The calendar holds midnight, and only the day is formatted.
                call.dateCall(format(calendar, "yyyy-MM-dd"));
            }
        });
    }

    /** Date and time as "yyyy-MM-dd HH:mm:ss" (seconds 00), opening on selected, between start and end. */
    public static void showDailogTime(Activity activity, Calendar selected, Calendar start, Calendar end,
                                      final DialogCall call) {
        // Argument order here is selected, start, end.
        pickDateTime(activity, selected, start, end, "yyyy-MM-dd HH:mm:ss", call);
    }

    /** Date and time as "yyyy-MM-dd HH:mm", between min and max, opening on selected. */
    public static void showDailogTime1(Activity activity, Calendar min, Calendar selected, Calendar max,
                                       final DialogCall call) {
        // Unlike showDailogTime, min comes first and selected second; both are reordered into
        // pickDateTime's (selected, min, max).
        pickDateTime(activity, selected, min, max, "yyyy-MM-dd HH:mm", call);
    }

    /** Time of day as "HH:mm"; start and end, when given, bound it by their time of day. */
    public static void showDailogHour(final Activity activity, String title, Calendar selected, final Calendar start,
                                      final Calendar end, boolean is24Hour, final DialogCall call) {
        // With no selected value the picker opens on the current time.
        Calendar initial = selected != null ? selected : Calendar.getInstance();
        TimePickerDialog dialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Minute of the day, e.g. 13:05 gives 13*60+5 = 785.
                int picked = hourOfDay * 60 + minute;
                // Only the time of day of start and end counts, and both ends are inclusive. With
                // 08:00 (480) and 18:30 (1110), 18:30 passes and 18:31 (1111) fails.
                if ((start != null && picked < minuteOfDay(start)) || (end != null && picked > minuteOfDay(end))) {
                    // The callback is skipped and the picker is not reopened, so the user has to
                    // start again.
                    ToastUtil.ToastMessage(activity, activity.getString(R.string.dialog_out_of_range), ToastUtil.WARN);
                    return;
                }
                // Zero-padded, e.g. 9:05 becomes "09:05".
                call.dateCall(String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute));
            }
        }, initial.get(Calendar.HOUR_OF_DAY), initial.get(Calendar.MINUTE), is24Hour);
        dialog.setTitle(title);
        dialog.show();
    }

    /**
     * Three linked wheels: l2.get(i) lists the second level under the first level's entry i, and
     * l3.get(i).get(j) the third level under l2.get(i).get(j). Confirming needs an entry on every
     * level; the callback gets the three indexes.
     */
    public static void showPickerView(Activity activity, String title, final ArrayList<String> l1,
                                      final ArrayList<ArrayList<String>> l2,
                                      final ArrayList<ArrayList<ArrayList<String>>> l3,
                                      final DialogCallPosition call) {
        // Without a first level nothing is shown.
        if (l1 == null || l1.isEmpty()) {
            return;
        }
        // A title-less dialog with a transparent background, stretched to full width and docked at
        // the bottom of the screen.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_options_picker);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) dialog.findViewById(R.id.options_title_tv)).setText(title);
        final NumberPicker p1 = dialog.findViewById(R.id.options1_np);
        final NumberPicker p2 = dialog.findViewById(R.id.options2_np);
        final NumberPicker p3 = dialog.findViewById(R.id.options3_np);
        // The wheels start on the first entry of level one and the first of its second level.
        fill(p1, l1);
        fill(p2, item(l2, 0));
        fill(p3, item(item(l3, 0), 0));
        // Moving level one resets levels two and three to the first entries of the new branch. A
        // missing branch hides its wheel.
        p1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(p2, item(l2, newVal));
                fill(p3, item(item(l3, newVal), 0));
            }
        });
        p2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Reads p1's current value so the third level follows the right first-level
                // branch.
                fill(p3, item(item(l3, p1.getValue()), newVal));
            }
        });
        dialog.findViewById(R.id.options_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.options_sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A hidden wheel means that level has no entries. Confirming is refused with a
                // toast, and the dialog stays open.
                if (p2.getVisibility() != View.VISIBLE || p3.getVisibility() != View.VISIBLE) {
                    ToastUtil.ToastMessage(v.getContext(), v.getContext().getString(R.string.dialog_please_choose),
                            ToastUtil.WARN);
                    return;
                }
                dialog.dismiss();
                // The dialog closes before the callback runs.
                call.dateCall(p1.getValue(), p2.getValue(), p3.getValue());
            }
        });
        dialog.show();
    }

    private static void pickDateTime(final Activity activity, final Calendar selected, final Calendar min,
                                      final Calendar max, final String pattern, final DialogCall call) {
        // The date is chosen first, and only then does the time picker open.
        pickDate(activity, selected, min, max, new CalendarCall() {
            @Override
            public void onPicked(final Calendar date) {
                // The time picker starts from the clamped selected time, not from the picked date,
                // which is at midnight.
                Calendar initial = clamp(selected, min, max);
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // The picked Calendar is a fresh instance per pick, so changing it here
                        // affects nothing else.
                        date.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        date.set(Calendar.MINUTE, minute);
                        date.set(Calendar.SECOND, 0);
                        date.set(Calendar.MILLISECOND, 0);
                        // The picker has no seconds, so the bounds count to the minute.
                        if ((min != null && date.before(toMinute(min))) || (max != null && date.after(toMinute(max)))) {
                            ToastUtil.ToastMessage(activity, activity.getString(R.string.dialog_out_of_range),
                                    ToastUtil.WARN);
                            return;
                        }
                        // With "yyyy-MM-dd HH:mm:ss" the seconds are always "00".
                        call.dateCall(format(date, pattern));
                    }
                }, initial.get(Calendar.HOUR_OF_DAY), initial.get(Calendar.MINUTE), true).show();
            }
        });
    }

    private static void pickDate(Activity activity, Calendar selected, Calendar min, Calendar max,
                                 final CalendarCall call) {
        // The picker opens inside the bounds even when selected lies outside them.
        Calendar initial = clamp(selected, min, max);
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // clear() zeroes every field, so the result is midnight local time. DatePicker's
                // 0-based month goes straight into Calendar, which is also 0-based.
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, dayOfMonth);
                call.onPicked(picked);
            }
        }, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        if (min != null) {
            dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        }
        // A max earlier than min is not applied, so the upper side stays open.
        if (max != null && (min == null || !max.before(min))) {
            dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        }
        dialog.show();
    }

    /** selected (or now) moved into [min, max]. */
    private static Calendar clamp(Calendar selected, Calendar min, Calendar max) {
        // A clone, so the caller's Calendar is never changed. The min check runs before the max
        // check, so when max is before min the result is max. E.g. selected 1 Jan, min 1 Mar, max
        // 1 Feb gives 1 Feb.
        Calendar initial = (Calendar) (selected != null ? selected : Calendar.getInstance()).clone();
        if (min != null && initial.before(min)) {
            initial = (Calendar) min.clone();
        }
        if (max != null && initial.after(max)) {
            initial = (Calendar) max.clone();
        }
        return initial;
    }

    /**
     * Returns a copy with seconds and milliseconds zeroed, leaving the argument as it was.
     */
    private static Calendar toMinute(Calendar calendar) {
        Calendar copy = (Calendar) calendar.clone();
        copy.set(Calendar.SECOND, 0);
        copy.set(Calendar.MILLISECOND, 0);
        return copy;
    }

    /**
     * Range is 0 to 1439.
     */
    private static int minuteOfDay(Calendar calendar) {
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    private static String format(Calendar calendar, String pattern) {
        // A new formatter is made per call, with Locale.CHINA fixing the digits and field text.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    private static <T> T item(List<T> list, int index) {
        // Gives null for a null list or an index out of range, which fill then shows as a hidden
        // wheel.
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** Shows the values on the wheel from the first; an empty level is hidden. */
    private static void fill(NumberPicker picker, List<String> values) {
        // Clearing the displayed values first lets the range shrink or grow without clashing with
        // the previous array.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        if (values == null || values.isEmpty()) {
            picker.setMaxValue(0);
            // INVISIBLE rather than GONE keeps the wheel's space, so the other wheels do not
            // shift.
            picker.setVisibility(View.INVISIBLE);
            return;
        }
        picker.setMaxValue(values.size() - 1);
        picker.setDisplayedValues(values.toArray(new String[0]));
        // Each refill starts on the first entry, and wrapping is turned off.
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
        picker.setVisibility(View.VISIBLE);
    }
}
