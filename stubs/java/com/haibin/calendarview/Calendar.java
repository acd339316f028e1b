// Stand-in for the haibin CalendarView library (com.haibin.calendarview, not served by any registry): a day of the calendar.
package com.haibin.calendarview;

public class Calendar {
    private final int year, month, day;

    public Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    /** 1 to 12. */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
