/*
 * Serializable holder of a report-card table: a title, a column list typed as plain Object, and
 * the rows. Each row is a flat record with an achievement id, a name and twenty string cells from
 * column1 to column20. The cells have no index access, so code that reads column n must call the
 * nth getter. A cell that was never filled stays null.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A report card's table (achievement/listAchievementItem, createAchievement): colList has one entry per subject
 * column; list.get(0) holds the subject names, the other rows a student's scores.
 */
public class AchievementDetailBean implements Serializable {
    private String title;
    /**
     * Elements are typed only as Object, so callers must cast or inspect them before use.
     */
    private List<Object> colList;
    /**
     * Header and score rows share the ListBean type. Column n of the header names the subject
     * whose scores sit in column n of the other rows.
     */
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public List<Object> getColList() {
        return colList;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** A row: the student (zkrName) and up to 20 columns. */
    public static class ListBean implements Serializable {
        /**
         * Read-only, like zkrName. Only the twenty cells have setters.
         */
        private int achievementId;
        private String zkrName;
        /**
         * The twenty cells are separate fields. Mapping a column number to its cell goes only
         * through the name, for example column 3 needs getColumn3 and setColumn3.
         */
        private String column1;
        private String column2;
        private String column3;
        private String column4;
        private String column5;
        private String column6;
        private String column7;
        private String column8;
        private String column9;
        private String column10;
        private String column11;
        private String column12;
        private String column13;
        private String column14;
        private String column15;
        private String column16;
        private String column17;
        private String column18;
        private String column19;
        private String column20;

        public int getAchievementId() {
            return achievementId;
        }

        public String getZkrName() {
            return zkrName;
        }

        public String getColumn1() {
            return column1;
        }

        /**
         * Every setter from column1 to column20 follows this pattern and replaces a single cell in
         * place.
         */
        public void setColumn1(String column1) {
            this.column1 = column1;
        }

        public String getColumn2() {
            return column2;
        }

        public void setColumn2(String column2) {
            this.column2 = column2;
        }

        public String getColumn3() {
            return column3;
        }

        public void setColumn3(String column3) {
            this.column3 = column3;
        }

        public String getColumn4() {
            return column4;
        }

        public void setColumn4(String column4) {
            this.column4 = column4;
        }

        public String getColumn5() {
            return column5;
        }

        public void setColumn5(String column5) {
            this.column5 = column5;
        }

        public String getColumn6() {
            return column6;
        }

        public void setColumn6(String column6) {
            this.column6 = column6;
        }

        public String getColumn7() {
            return column7;
        }

        public void setColumn7(String column7) {
            this.column7 = column7;
        }

        public String getColumn8() {
            return column8;
        }

        public void setColumn8(String column8) {
            this.column8 = column8;
        }

        public String getColumn9() {
            return column9;
        }

        public void setColumn9(String column9) {
            this.column9 = column9;
        }

        public String getColumn10() {
            return column10;
        }

        public void setColumn10(String column10) {
            this.column10 = column10;
        }

        public String getColumn11() {
            return column11;
        }

        public void setColumn11(String column11) {
            this.column11 = column11;
        }

        public String getColumn12() {
            return column12;
        }

        public void setColumn12(String column12) {
            this.column12 = column12;
        }

        public String getColumn13() {
            return column13;
        }

        public void setColumn13(String column13) {
            this.column13 = column13;
        }

        public String getColumn14() {
            return column14;
        }

        public void setColumn14(String column14) {
            this.column14 = column14;
        }

        public String getColumn15() {
            return column15;
        }

        public void setColumn15(String column15) {
            this.column15 = column15;
        }

        public String getColumn16() {
            return column16;
        }

        public void setColumn16(String column16) {
            this.column16 = column16;
        }

        public String getColumn17() {
            return column17;
        }

        public void setColumn17(String column17) {
            this.column17 = column17;
        }

        public String getColumn18() {
            return column18;
        }

        public void setColumn18(String column18) {
            this.column18 = column18;
        }

        public String getColumn19() {
            return column19;
        }

        public void setColumn19(String column19) {
            this.column19 = column19;
        }

        public String getColumn20() {
            return column20;
        }

        public void setColumn20(String column20) {
            this.column20 = column20;
        }
    }
}
