/*
 * Read-only holder for one logged-in user's record. Every field is private, with a getter and no
 * setter, and nothing in the class assigns them. A field therefore keeps its default (0 for id,
 * null for the rest) unless something outside the class fills it by reflection.
 */
package com.norvitec.wisdomlock.model.info.login;

/**
 * 登录用户: data.user of v1/login and data of user/getUserInfo.
 */
public class LoginUser {

    /**
     * An int, so an absent value reads as 0 rather than null.
     */
    private int id;
    private String phone;
    private String realName;
    private String portrait;
    /**
     * Kept as raw text like most fields. Callers compare or parse it themselves.
     */
    private String status;
    private String idCard;
    private String faceCollect;
    private String idAnnualPersonnel;
    private String idRepairPersonnel;
    /**
     * A String, not a number, so any arithmetic needs a parse that can fail on null or non-digits.
     */
    private String integralNum;
    private String protocolProperty;
    private String protocolElectricity;
    private String protocolWater;
    private String protocolCarAnnualReview;
    private String protocolCarInsurance;

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getStatus() {
        return status;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getFaceCollect() {
        return faceCollect;
    }

    public String getIdAnnualPersonnel() {
        return idAnnualPersonnel;
    }

    public String getIdRepairPersonnel() {
        return idRepairPersonnel;
    }

    public String getIntegralNum() {
        return integralNum;
    }

    public String getProtocolProperty() {
        return protocolProperty;
    }

    public String getProtocolElectricity() {
        return protocolElectricity;
    }

    public String getProtocolWater() {
        return protocolWater;
    }

    public String getProtocolCarAnnualReview() {
        return protocolCarAnnualReview;
    }

    public String getProtocolCarInsurance() {
        return protocolCarInsurance;
    }

    @Override
    public String toString() {
        // Prints only id, phone, realName and status, with null shown as "null". The ID card,
        // portrait and protocol fields never appear, so this text cannot stand in for the full
        // record.
        return "LoginUser{id=" + id + ", phone=" + phone + ", realName=" + realName + ", status=" + status + "}";
    }
}
