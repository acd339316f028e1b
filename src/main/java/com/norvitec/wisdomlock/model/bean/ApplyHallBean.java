/*
 * Read-only serializable inspection order with an int id and string fields. It keeps both a raw
 * status and its display text statusStr.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/** An inspection order of the agent hall (carApply/getAnnualAuditOrder, carApply/AuditOrderToAgent: data.rows). */
public class ApplyHallBean implements Serializable {

    private int id;
    private String phone;
    private String typeStr;
    private String timeStr;
    private String companyName;
    /**
     * status is a String here, so any comparison must be done as text.
     */
    private String status;
    private String statusStr;

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }
}
