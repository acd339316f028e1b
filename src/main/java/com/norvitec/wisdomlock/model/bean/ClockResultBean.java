package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;
import java.util.List;

/** Clock-in records of a day (record/getAccounting), grouped by person. */
public class ClockResultBean implements Serializable {
    /**
     * Null when the response has no data key; one element per person.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** A person and his punches. */
    public static class DataBean implements Serializable {
        private String userName;
        private String userUnitInfo;
        private List<InfoBasesBean> infoBases;

        public String getUserName() {
            return userName;
        }

        public String getUserUnitInfo() {
            return userUnitInfo;
        }

        public List<InfoBasesBean> getInfoBases() {
            return infoBases;
        }

        /** One punch; header and bottom mark the first and last punch of the person in the list. */
        public static class InfoBasesBean implements Serializable {
            private String openTime;
            private String deviceName;
            /**
             * Both default to false and change only through the setters. With 1 punch, that punch
             * has header and bottom both true; with 3 punches, header is on the first and bottom
             * on the third.
             */
            private boolean header;
            private boolean bottom;

            public String getOpenTime() {
                return openTime;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public boolean isHeader() {
                return header;
            }

            public void setHeader(boolean header) {
                this.header = header;
            }

            public boolean isBottom() {
                return bottom;
            }

            public void setBottom(boolean bottom) {
                this.bottom = bottom;
            }
        }
    }
}
