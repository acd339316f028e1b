/*
 * Read-only serializable row of a car-use application. Ids and status codes are ints and the rest
 * are strings, with getters only, so the values come solely from deserialization.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/**
 * One car-use application (carRental/getApplyForPage row). isHandled 1 = pending; remark is the
 * booked time and remarks the applicant.
 */
public class ApplyForCarListBean implements Serializable {

    private int id;
    /**
     * Numeric status code. The 1 = pending check compares this int, while isHandledName holds
     * text.
     */
    private int isHandled;
    private int returnType;
    private String isHandledName;
    private String phone;
    private String remark;
    private String remarks;
    private String content;

    public int getId() {
        return id;
    }

    public int getIsHandled() {
        return isHandled;
    }

    public int getReturnType() {
        return returnType;
    }

    public String getIsHandledName() {
        return isHandledName;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getContent() {
        return content;
    }
}
