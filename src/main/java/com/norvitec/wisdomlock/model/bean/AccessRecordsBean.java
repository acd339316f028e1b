/*
 * Carries the data of one access record as plain mutable state, with no validation, conversion or
 * defaults beyond Java's (0 for int, false for boolean, null for String). Each private field is
 * read and written only through its own getter and setter. Times such as openTime and syncTime are
 * kept as raw strings, so any parsing or comparison happens in the calling code. The class is
 * Serializable, overrides toString to print a subset of its fields, keeps no shared state and
 * needs no particular call order.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes that value, and instances serialized before the change will then
 * fail to deserialize.
 */
public class AccessRecordsBean implements Serializable {

    private String syncTime;
    private String deviceIsonline;
    private String userPhone;
    /**
     * Int fields such as rid, deviceId, openType, familyType, syncState, userId, userGender and
     * userType cannot hold null. A value that was never set reads as 0, which cannot be told apart
     * from a real 0.
     */
    private int rid;
    private int deviceId;
    private String deviceName;
    private String deviceSn;
    private int openType;
    private String areaName;
    private String deviceProperty;
    private String communityName;
    private String userIdf;
    private int communityId;
    private String openTime;
    private int familyType;
    private int syncState;
    /**
     * openNo, deviceKey and deviceNo are Strings, so any text can be stored and none of them is
     * checked or derived from deviceId or deviceSn.
     */
    private String openNo;
    private String deviceKey;
    private String deviceNo;
    private String userName;
    private int userId;
    private String communityNo;
    private int areaId;
    private String deviceParam;
    private String deviceParamType;
    private int userGender;
    private int userType;
    private String userUnitInfo;
    /**
     * The field is named isChecked but its accessors are isChecked() and setChecked(), so
     * JavaBeans introspection sees a property called "checked". Code that works on field names and
     * code that works on accessor names will therefore use different names for the same value.
     */
    private boolean isChecked;
    /**
     * isRead is an int rather than a boolean, so it can carry any integer; the bean does not
     * restrict it to 0 or 1.
     */
    private int isRead;
    /**
     * sleepType, sleepStandardTime and dormRoom are stored as given; no format or allowed set of
     * values is enforced here.
     */
    private String sleepType;
    private String sleepStandardTime;
    private String dormRoom;
    /**
     * temperature is a String, so it keeps whatever text was set, units included, and no numeric
     * range is checked.
     */
    private String temperature;

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getOffType() {
        return offType;
    }

    public void setOffType(String offType) {
        this.offType = offType;
    }

    /**
     * offType is declared below its accessors; Java resolves fields regardless of declaration
     * order, so its position has no effect.
     */
    private String offType;

    /**
     * startOpenTime and endOpenTime are independent strings; nothing here checks that the start
     * comes before the end or that either agrees with openTime.
     */
    public String getStartOpenTime() {
        return startOpenTime;
    }

    public void setStartOpenTime(String startOpenTime) {
        this.startOpenTime = startOpenTime;
    }

    public String getEndOpenTime() {
        return endOpenTime;
    }

    public void setEndOpenTime(String endOpenTime) {
        this.endOpenTime = endOpenTime;
    }

    private String startOpenTime;
    private String endOpenTime;
    /**
     * portrait, like the other String fields, is null until its setter is called.
     */
    private String portrait;

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getDormRoom() {
        return dormRoom;
    }

    public void setDormRoom(String dormRoom) {
        this.dormRoom = dormRoom;
    }

    public String getSleepStandardTime() {
        return sleepStandardTime;
    }

    public void setSleepStandardTime(String sleepStandardTime) {
        this.sleepStandardTime = sleepStandardTime;
    }

    public String getSleepType() {
        return sleepType;
    }

    public void setSleepType(String sleepType) {
        this.sleepType = sleepType;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    /**
     * Returns the field directly, so it is false until setChecked(true) is called.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(String syncTime) {
        this.syncTime = syncTime;
    }

    public String getDeviceIsonline() {
        return deviceIsonline;
    }

    public void setDeviceIsonline(String deviceIsonline) {
        this.deviceIsonline = deviceIsonline;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDeviceProperty() {
        return deviceProperty;
    }

    public void setDeviceProperty(String deviceProperty) {
        this.deviceProperty = deviceProperty;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getUserIdf() {
        return userIdf;
    }

    public void setUserIdf(String userIdf) {
        this.userIdf = userIdf;
    }

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public int getFamilyType() {
        return familyType;
    }

    public void setFamilyType(int familyType) {
        this.familyType = familyType;
    }

    public int getSyncState() {
        return syncState;
    }

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }

    public String getOpenNo() {
        return openNo;
    }

    public void setOpenNo(String openNo) {
        this.openNo = openNo;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getCommunityNo() {
        return communityNo;
    }

    public void setCommunityNo(String communityNo) {
        this.communityNo = communityNo;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getDeviceParam() {
        return deviceParam;
    }

    public void setDeviceParam(String deviceParam) {
        this.deviceParam = deviceParam;
    }

    public String getDeviceParamType() {
        return deviceParamType;
    }

    public void setDeviceParamType(String deviceParamType) {
        this.deviceParamType = deviceParamType;
    }

    public int getUserGender() {
        return userGender;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserUnitInfo() {
        return userUnitInfo;
    }

    public void setUserUnitInfo(String userUnitInfo) {
        this.userUnitInfo = userUnitInfo;
    }

    /**
     * Builds the text by plain concatenation, wrapping String fields in single quotes and printing
     * ints and the boolean bare. A null String prints inside the quotes, for example
     * deviceName='null'.
     */
    @Override
    public String toString() {
        // Only the fields up to isChecked are printed. isRead, sleepType, sleepStandardTime,
        // dormRoom, temperature, offType, startOpenTime, endOpenTime and portrait are left out, so
        // two records that differ only in those print identically.
        return "AccessRecordsBean{" +
                "syncTime='" + syncTime + '\'' +
                ", deviceIsonline='" + deviceIsonline + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", rid=" + rid +
                ", deviceId=" + deviceId +
                ", deviceName='" + deviceName + '\'' +
                ", deviceSn='" + deviceSn + '\'' +
                ", openType=" + openType +
                ", areaName='" + areaName + '\'' +
                ", deviceProperty='" + deviceProperty + '\'' +
                ", communityName='" + communityName + '\'' +
                ", userIdf='" + userIdf + '\'' +
                ", communityId=" + communityId +
                ", openTime='" + openTime + '\'' +
                ", familyType=" + familyType +
                ", syncState=" + syncState +
                ", openNo='" + openNo + '\'' +
                ", deviceKey='" + deviceKey + '\'' +
                ", deviceNo='" + deviceNo + '\'' +
                ", userName='" + userName + '\'' +
                ", userId=" + userId +
                ", communityNo='" + communityNo + '\'' +
                ", areaId=" + areaId +
                ", deviceParam='" + deviceParam + '\'' +
                ", deviceParamType='" + deviceParamType + '\'' +
                ", userGender=" + userGender +
                ", userType=" + userType +
                ", userUnitInfo='" + userUnitInfo + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
