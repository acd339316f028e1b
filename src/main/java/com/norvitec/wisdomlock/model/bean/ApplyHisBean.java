/*
 * Read-only serializable row with three strings: the type, the status text and the company name,
 * all filled only by deserialization.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/** One of the user's own agent applications (carApply/getAnnualPersonApply). */
public class ApplyHisBean implements Serializable {

    private String typeStr;
    private String statusStr;
    private String companyName;

    public String getTypeStr() {
        return typeStr;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getCompanyName() {
        return companyName;
    }
}
