package com.norvitec.wisdomlock.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式工具
 */
public class DateFormatUtil {

    /** Format of the dates given to and returned by getMonthDelay / getMonthDif. */
    private static final String DAY = "yyyy-MM-dd";

    /** @return the date, or null when the text is empty or does not match the pattern */
    public static Date getString2Date(String text, String pattern) {
        // Null and empty text both give null here, before SimpleDateFormat sees them.
        if (!StringUtil.isNotEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Rewrites a date text in another pattern, e.g. "2024-05-01 08:30:00" from
     * "yyyy-MM-dd HH:mm:ss" to "HH:mm" gives "08:30". A text that does not match is returned as
     * it is (null as "").
     */
    public static String getString2String(String text, String fromPattern, String toPattern) {
        Date date = getString2Date(text, fromPattern);
        if (date == null) {
            // null comes back as "", so callers always get a String.
            return text == null ? "" : text;
        }
        return new SimpleDateFormat(toPattern, Locale.CHINA).format(date);
    }

    /**
     * End of a period of months that starts on date ("yyyy-MM-dd"): the same day months later,
     * or the month's last day when it is shorter. "" when date is empty or unreadable.
     */
    public static String getMonthDelay(String date, int months) {
        Date start = getString2Date(date, DAY);
        if (start == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        // Calendar clamps to the month's end: 2024-01-31 plus 1 gives 2024-02-29. A negative
        // months counts backwards.
        calendar.add(Calendar.MONTH, months);
        return new SimpleDateFormat(DAY, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * Whole months from one date ("yyyy-MM-dd") to another; the inverse of getMonthDelay.
     * 0 when either date is unreadable or the end is not after the start.
     */
    public static int getMonthDif(String from, String to) {
        Date start = getString2Date(from, DAY);
        Date end = getString2Date(to, DAY);
        if (start == null || end == null || !end.after(start)) {
            return 0;
        }
        Calendar s = Calendar.getInstance();
        s.setTime(start);
        Calendar e = Calendar.getInstance();
        e.setTime(end);
        // The count comes from the calendar fields, then drops by one if the start moved by it
        // passes the end. For example, 2024-01-15 to 2024-02-14 first gives 1, but the moved start
        // 2024-02-15 is after the end, so the result is 0. 2024-01-31 to 2024-02-29 stays 1.
        int months = (e.get(Calendar.YEAR) - s.get(Calendar.YEAR)) * 12
                + e.get(Calendar.MONTH) - s.get(Calendar.MONTH);
        s.add(Calendar.MONTH, months);
        if (s.after(e)) {
            months--;
        }
        return months;
    }
}
