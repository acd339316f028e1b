/*
 * Models a timetable as a header with metadata plus a list of rows, each row holding one subject
 * string per weekday from Monday to Sunday. The outer fields have only getters, so a timetable is
 * filled from outside and then only read. Each row has setters for all seven days, so single cells
 * can be edited in place. To read lesson n on a given day, take element n of getClassScheduleItems
 * and call that day's getter.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;
import java.util.List;

/** A class timetable (schedule/listClassSchedul): a title and one row of seven days per lesson. */
public class ClassroomBean implements Serializable {
    private int id;
    private String title;
    private String titleClass;
    private String createTime;
    private String updateTime;
    private boolean deleted;
    /**
     * A plain counter with no setter, so it changes only when a fresh copy is parsed.
     */
    private int readCount;
    private int userId;
    /**
     * Row order is lesson order, so index 0 is the first lesson of the day; it stays null if
     * nothing assigns it, so check before iterating.
     */
    private List<ClassScheduleItemsBean> classScheduleItems;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleClass() {
        return titleClass;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getUserId() {
        return userId;
    }

    public List<ClassScheduleItemsBean> getClassScheduleItems() {
        return classScheduleItems;
    }

    /** One lesson of the week: the subject on each day. */
    public static class ClassScheduleItemsBean implements Serializable {
        /**
         * Each day holds the subject text for this lesson slot; an empty slot is whatever string
         * or null the data gives.
         */
        private String monday;
        private String tuesday;
        private String wednesday;
        private String thursday;
        private String friday;
        private String saturday;
        private String sunday;

        public String getMonday() {
            return monday;
        }

        public void setMonday(String monday) {
            this.monday = monday;
        }

        public String getTuesday() {
            return tuesday;
        }

        public void setTuesday(String tuesday) {
            this.tuesday = tuesday;
        }

        public String getWednesday() {
            return wednesday;
        }

        public void setWednesday(String wednesday) {
            this.wednesday = wednesday;
        }

        public String getThursday() {
            return thursday;
        }

        public void setThursday(String thursday) {
            this.thursday = thursday;
        }

        public String getFriday() {
            return friday;
        }

        public void setFriday(String friday) {
            this.friday = friday;
        }

        public String getSaturday() {
            return saturday;
        }

        public void setSaturday(String saturday) {
            this.saturday = saturday;
        }

        public String getSunday() {
            return sunday;
        }

        public void setSunday(String sunday) {
            this.sunday = sunday;
        }
    }
}
