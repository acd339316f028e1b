/*
 * A serializable record whose fields are all read and written through plain accessors that store
 * exactly what they are given, with no checks or conversion.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/**
 * There is no toString override, so printing an instance shows only the class name and a hash
 * code.
 */
public class WaterListBean implements Serializable {

    /**
     * Int fields default to 0 and reference fields to null until they are set.
     */
    private int id;
    private int zheId;
    private String onlyNum;
    private int houseId;
    private String waterNumber;
    /**
     * This balance is a String, whereas WaterDetailBean holds its balance as a BigDecimal. Moving
     * a value between the two needs a parse, which fails on null or non-numeric text.
     */
    private String waterBalance;
    /**
     * This field is typed as Object, so any value can be stored here, and code reading it must
     * check the runtime type before casting.
     */
    private Object waterBalanceTime;
    private String waterType;
    private String createDate;
    /**
     * This is also an Object, unlike the String reName in ElecListBean, so a cast to String throws
     * ClassCastException if another type was stored.
     */
    private Object reName;
    private String waterName;
    private String waterOnlyNumber;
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

    public String getWaterNumber() {
        return waterNumber;
    }

    public void setWaterNumber(String waterNumber) {
        this.waterNumber = waterNumber;
    }



    public Object getWaterBalanceTime() {
        return waterBalanceTime;
    }

    public void setWaterBalanceTime(Object waterBalanceTime) {
        this.waterBalanceTime = waterBalanceTime;
    }

    public String getWaterType() {
        return waterType;
    }

    public void setWaterType(String waterType) {
        this.waterType = waterType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Object getReName() {
        return reName;
    }

    public void setReName(Object reName) {
        this.reName = reName;
    }

    public String getWaterName() {
        return waterName;
    }

    public void setWaterName(String waterName) {
        this.waterName = waterName;
    }

    public String getWaterOnlyNumber() {
        return waterOnlyNumber;
    }

    public void setWaterOnlyNumber(String waterOnlyNumber) {
        this.waterOnlyNumber = waterOnlyNumber;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getWaterBalance() {
        return waterBalance;
    }

    public void setWaterBalance(String waterBalance) {
        this.waterBalance = waterBalance;
    }
}
