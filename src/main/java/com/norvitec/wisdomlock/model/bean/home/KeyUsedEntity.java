/*
 * Mutable, Java-serializable record for one key row: ids linking user, key and authorization,
 * three full-name strings, a main name and sub name, type and permission codes, location strings,
 * counters, status text and two view flags, isAdd and choose. Every field has a plain getter and
 * setter with no validation or conversion. toString reports only a subset of the fields, so logs
 * do not show everything the object holds.
 */
package com.norvitec.wisdomlock.model.bean.home;

import java.io.Serializable;

/**
 * 用户常用车的车钥匙/出租钥匙/群体钥匙
 */
public class KeyUsedEntity implements Serializable {
    /**
     * The three full-name variants are independent strings; nothing here derives one from another,
     * and none of them appears in toString.
     */
    private String fullName2;
    private String fullName;
    private String fullName1;

    /**
     * carType has no documented codes in this class and is left out of toString.
     */
    private int carType;

    /**
     * Both permission flags are plain ints compared by value; any number other than 0 or 1 is
     * stored as given, since the setters do no range check.
     */
    private int keyAdminType;	//企事业钥匙权限：0无 1有
    private int permissionType;		//	用户钥匙权限(0无 1有）
    /**
     * keySort is also unchecked, so callers must test the listed codes themselves; an unset row
     * reads 0, which matches none of them.
     */
    private int keySort;	//	5 普通租客钥匙 	1:全局 4企业法人 2企业管理员 3普通车主
    /**
     * transferCount is a plain counter with no lower bound enforced; a setter call can store a
     * negative number.
     */
    private int transferCount;		//	可转租钥匙数量
    /**
     * Coordinates are held as strings, so callers must parse them before any arithmetic; null is
     * kept as is.
     */
    private String lng;
    private String lat;
    private String dateInfo;
    private int noReadCount;	//未读消息
    /**
     * Primitive boolean, so it starts false; its accessors are isAdd() and setAdd(), not
     * getIsAdd().
     */
    private boolean isAdd;

    /**
     * id, userId, zkaId, keyId and controlUserId are primitive ints, so a missing value reads 0,
     * never null.
     */
    private int id;
    private int userId;
    private String userHouseId;
    private String mainName;	//车牌号
    private String sonName;
    private int keyType;
    private String status;
    private String creator;
    private String flag;
    private String createDate;
    private String remarks;
    /**
     * A String, so test it with equals against "1" or "0"; an unset value is null rather than "0".
     */
    private String commonlyKey;    //该车是否设为常用车：1是，0否
    private int zkaId;  //交换机id
    private int keyId;  //钥匙id

    private int controlUserId;  //欲转租对象id
    /**
     * Unchecked int; an unset row reads 0, the same as the own-sublet case, so 0 cannot mark
     * missing data.
     */
    private int authorizationType; //0自己的转租，1别人的转租
    private String addDes;  //添加描述

    private String keyInfo;

    //选择转租 变灰色
    private boolean choose;

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public String getFullName2() {
        return fullName2;
    }

    public void setFullName2(String fullName2) {
        this.fullName2 = fullName2;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFullName1() {
        return fullName1;
    }

    public void setFullName1(String fullName1) {
        this.fullName1 = fullName1;
    }

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public int getKeyAdminType() {
        return keyAdminType;
    }

    public void setKeyAdminType(int keyAdminType) {
        this.keyAdminType = keyAdminType;
    }

    public int getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }

    public int getKeySort() {
        return keySort;
    }

    public void setKeySort(int keySort) {
        this.keySort = keySort;
    }

    public int getTransferCount() {
        return transferCount;
    }

    public void setTransferCount(int transferCount) {
        this.transferCount = transferCount;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getDateInfo() {
        return dateInfo;
    }

    public void setDateInfo(String dateInfo) {
        this.dateInfo = dateInfo;
    }

    public int getNoReadCount() {
        return noReadCount;
    }

    public void setNoReadCount(int noReadCount) {
        this.noReadCount = noReadCount;
    }

    public int getZkaId() {
        return zkaId;
    }

    public void setZkaId(int zkaId) {
        this.zkaId = zkaId;
    }

    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public String getAddDes() {
        return addDes;
    }

    public void setAddDes(String addDes) {
        this.addDes = addDes;
    }

    public int getAuthorizationType() {
        return authorizationType;
    }

    public void setAuthorizationType(int authorizationType) {
        this.authorizationType = authorizationType;
    }

    public int getControlUserId() {
        return controlUserId;
    }

    public void setControlUserId(int controlUserId) {
        this.controlUserId = controlUserId;
    }

    public String getKeyInfo() {
        return keyInfo;
    }

    public void setKeyInfo(String keyInfo) {
        this.keyInfo = keyInfo;
    }

    /**
     * choose is a view-state flag kept on the data object; it defaults to false and, unlike isAdd,
     * is printed by toString.
     */
    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserHouseId() {
        return userHouseId;
    }

    public void setUserHouseId(String userHouseId) {
        this.userHouseId = userHouseId;
    }

    public String getMainName() {
        return mainName;
    }

    public void setMainName(String mainName) {
        this.mainName = mainName;
    }

    public String getSonName() {
        return sonName;
    }

    public void setSonName(String sonName) {
        this.sonName = sonName;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCommonlyKey() {
        return commonlyKey;
    }

    public void setCommonlyKey(String commonlyKey) {
        this.commonlyKey = commonlyKey;
    }

    @Override
    public String toString() {
        // Omits the full names, carType, keyAdminType, permissionType, lng, lat, dateInfo and
        // isAdd; strings are single-quoted, and a null one prints as 'null'.
        return "KeyUsedEntity{" +
                "id=" + id +
                ", userId=" + userId +
                ", userHouseId='" + userHouseId + '\'' +
                ", mainName='" + mainName + '\'' +
                ", sonName='" + sonName + '\'' +
                ", keyType=" + keyType +
                ", zkaId=" + zkaId +
                ", keyId=" + keyId +
                ", noReadCount=" + noReadCount +
                ", keySort=" + keySort +
                ", status='" + status + '\'' +
                ", creator='" + creator + '\'' +
                ", flag='" + flag + '\'' +
                ", createDate='" + createDate + '\'' +
                ", remarks='" + remarks + '\'' +
                ", commonlyKey='" + commonlyKey + '\'' +
                ", controlUserId=" + controlUserId +
                ", authorizationType=" + authorizationType +
                ", transferCount=" + transferCount +
                ", choose=" + choose +
                ", keyInfo='" + keyInfo + '\'' +
                ", addDes='" + addDes + '\'' +
                '}';
    }
}
