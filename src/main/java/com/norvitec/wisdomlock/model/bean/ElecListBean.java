/*
 * Holds one meter listing as a mutable, serializable record whose getters and setters pass values
 * straight through, with no validation, conversion or rule linking one field to another.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

public class ElecListBean implements Serializable {

    /**
     * Int fields read 0 and String fields read null until they are set, so an unset id cannot be
     * told apart from a stored 0.
     */
    private int id;
    private int zheId;
    private String onlyNum;
    private int houseId;
    private String meterNumber;
    private String meterAddress;
    /**
     * The balance is text, not a number, so arithmetic needs a parse first, and that parse fails
     * on null or non-numeric values.
     */
    private String meterBalance;
    private String meterType;
    private String meterDeviceId;
    /**
     * meterMultiple is also plain text, and nothing here converts it or applies it to the balance.
     */
    private String meterMultiple;
    /**
     * createDate is stored exactly as given, with no parsing or format check.
     */
    private String createDate;
    private String reName;
    private String meterName;
    private String meterOnlyNumber;
    /**
     * This is a String, while houseId and zheId are ints, so comparing it with numeric ids needs a
     * conversion.
     */
    private String communityId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getZheId() {
        return zheId;
    }

    public void setZheId(int zheId) {
        this.zheId = zheId;
    }

    public String getOnlyNum() {
        return onlyNum;
    }

    public void setOnlyNum(String onlyNum) {
        this.onlyNum = onlyNum;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getMeterNumber() {
        return meterNumber;
    }

    public void setMeterNumber(String meterNumber) {
        this.meterNumber = meterNumber;
    }

    public String getMeterAddress() {
        return meterAddress;
    }

    public void setMeterAddress(String meterAddress) {
        this.meterAddress = meterAddress;
    }

    public String getMeterBalance() {
        return meterBalance;
    }

    public void setMeterBalance(String meterBalance) {
        this.meterBalance = meterBalance;
    }

    public String getMeterType() {
        return meterType;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }

    public String getMeterDeviceId() {
        return meterDeviceId;
    }

    public void setMeterDeviceId(String meterDeviceId) {
        this.meterDeviceId = meterDeviceId;
    }

    public String getMeterMultiple() {
        return meterMultiple;
    }

    public void setMeterMultiple(String meterMultiple) {
        this.meterMultiple = meterMultiple;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getReName() {
        return reName;
    }

    public void setReName(String reName) {
        this.reName = reName;
    }

    public String getMeterName() {
        return meterName;
    }

    public void setMeterName(String meterName) {
        this.meterName = meterName;
    }

    public String getMeterOnlyNumber() {
        return meterOnlyNumber;
    }

    public void setMeterOnlyNumber(String meterOnlyNumber) {
        this.meterOnlyNumber = meterOnlyNumber;
    }

    public String getCommunityId() {
        return communityId;
    }

    /**
     * Like every setter here, it overwrites the field without checks, and passing null clears the
     * value.
     */
    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }
}
