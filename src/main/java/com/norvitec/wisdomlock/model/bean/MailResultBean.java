/*
 * Groups address book members under a department name. The outer object and its member rows are
 * read-only, except that a member's phone can be replaced in place.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;
import java.util.List;

/** A department of the address book (addressBook/list) and its members. */
public class MailResultBean implements Serializable {
    private String departmentName;
    private List<ZnsKeyAuthorizationInformationVOSBean> znsKeyAuthorizationInformationVOS;

    public String getDepartmentName() {
        return departmentName;
    }

    public List<ZnsKeyAuthorizationInformationVOSBean> getZnsKeyAuthorizationInformationVOS() {
        return znsKeyAuthorizationInformationVOS;
    }

    /** A member; isUpdate "1" = the caller may change this phone. */
    public static class ZnsKeyAuthorizationInformationVOSBean implements Serializable {
        private int id;
        private String userName;
        private String phone;
        private String isUpdate;

        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * This is the only setter, so an edit can update this row locally without rebuilding it,
         * and the id stays as received.
         */
        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIsUpdate() {
            return isUpdate;
        }
    }
}
