/*
 * Describes an access key's details as one mutable object graph: the key's own fields, the
 * community address it belongs to, a list of relatives, the user who holds it and a list of
 * licence plates. Every level has getters and setters, so an edit screen can change values in
 * place and reuse the same object. Several address levels are stored twice, as an id or code
 * string and as a display string with the Str suffix. Update both halves together, or the text and
 * the id will disagree.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：门禁钥匙详情（keys/getKeyInfoForDetailsPage、keys/toUpdateKeyInfo）
 * znsKeyCarCommmunities (three m) is also posted back under the same key.
 */
public class MenjinBean implements Serializable {

    private String keyName;
    /**
     * A String code, so compare with "1".equals(isStay) to avoid a null dereference.
     */
    private String isStay;  //是否住宿："1"是
    private String dormRoom;  //宿舍
    /**
     * A single plate string kept apart from the plate list in znsKeyCarCommmunities; nothing here
     * keeps the two in step.
     */
    private String licensePlateNumber;  //车牌号（学校）
    /**
     * A plain int, so it reads 0 both when no car may be registered and when the value is absent.
     */
    private int carNumber;  //可登记车辆数
    /**
     * Null until set, so readers of nested fields such as getCommunity().getName() must check it
     * first.
     */
    private CommunityBean community;  //小区
    /**
     * Each element carries an int id, a name and a face picture reference; the list itself may be
     * null.
     */
    private List<RelativesBean> relatives;  //亲属
    /**
     * Null until set, so a nested call such as getUser().getRealName() needs a null check.
     */
    private UserBean user;
    /**
     * Keep the spelling exactly as it is, because renaming the field would change the key that any
     * name-based serializer reads and writes.
     */
    private List<PlatBean> znsKeyCarCommmunities;  //车牌

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getIsStay() {
        return isStay;
    }

    public void setIsStay(String isStay) {
        this.isStay = isStay;
    }

    public String getDormRoom() {
        return dormRoom;
    }

    public void setDormRoom(String dormRoom) {
        this.dormRoom = dormRoom;
    }

    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }

    public int getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(int carNumber) {
        this.carNumber = carNumber;
    }

    public CommunityBean getCommunity() {
        return community;
    }

    public void setCommunity(CommunityBean community) {
        this.community = community;
    }

    public List<RelativesBean> getRelatives() {
        return relatives;
    }

    public void setRelatives(List<RelativesBean> relatives) {
        this.relatives = relatives;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<PlatBean> getZnsKeyCarCommmunities() {
        return znsKeyCarCommmunities;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show here too.
     */
    public void setZnsKeyCarCommmunities(List<PlatBean> znsKeyCarCommmunities) {
        this.znsKeyCarCommmunities = znsKeyCarCommmunities;
    }

    /**
     * Holds the community and its address chain of province, city, district, street, building,
     * unit and house. Street, building, unit and house each have a code or id string plus a
     * matching Str display string.
     */
    public static class CommunityBean implements Serializable {

        private int id;  //小区id
        private String name;  //小区名称
        /**
         * Locked means exactly "1"; compare with equals, not ==, because it is a String.
         */
        private String status;  //"1"锁定
        /**
         * Province, city and district are kept only as display strings, with no id field beside
         * them.
         */
        private String provinceStr;
        private String cityStr;
        private String districtStr;
        /**
         * The field names keep their underscores and match the getters, such as getStreet_town;
         * renaming them would change the serialized keys.
         */
        private String street_town;  //街道编码
        private String street_townStr;
        /**
         * Ids are held as strings such as "12", although the community id is an int, so convert
         * them before any numeric comparison.
         */
        private String building;  //楼栋id
        private String unit_id;  //单元id
        private String house_id;  //房间id
        /**
         * Display names for building, unit and house; change each together with its id field so
         * the shown text matches the stored id.
         */
        private String buildingStr;
        private String unit_idStr;
        private String house_idStr;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getProvinceStr() {
            return provinceStr;
        }

        public void setProvinceStr(String provinceStr) {
            this.provinceStr = provinceStr;
        }

        public String getCityStr() {
            return cityStr;
        }

        public void setCityStr(String cityStr) {
            this.cityStr = cityStr;
        }

        public String getDistrictStr() {
            return districtStr;
        }

        public void setDistrictStr(String districtStr) {
            this.districtStr = districtStr;
        }

        public String getStreet_town() {
            return street_town;
        }

        public void setStreet_town(String street_town) {
            this.street_town = street_town;
        }

        public String getStreet_townStr() {
            return street_townStr;
        }

        public void setStreet_townStr(String street_townStr) {
            this.street_townStr = street_townStr;
        }

        public String getBuilding() {
            return building;
        }

        public void setBuilding(String building) {
            this.building = building;
        }

        public String getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        public String getHouse_id() {
            return house_id;
        }

        public void setHouse_id(String house_id) {
            this.house_id = house_id;
        }

        public String getBuildingStr() {
            return buildingStr;
        }

        public void setBuildingStr(String buildingStr) {
            this.buildingStr = buildingStr;
        }

        public String getUnit_idStr() {
            return unit_idStr;
        }

        public void setUnit_idStr(String unit_idStr) {
            this.unit_idStr = unit_idStr;
        }

        public String getHouse_idStr() {
            return house_idStr;
        }

        public void setHouse_idStr(String house_idStr) {
            this.house_idStr = house_idStr;
        }
    }

    /**
     * One relative: an int id plus a name and a face picture reference, both in underscore-named
     * fields.
     */
    public static class RelativesBean implements Serializable {

        private int id;
        private String zkr_name;
        private String zkr_face_pic;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getZkr_name() {
            return zkr_name;
        }

        public void setZkr_name(String zkr_name) {
            this.zkr_name = zkr_name;
        }

        public String getZkr_face_pic() {
            return zkr_face_pic;
        }

        public void setZkr_face_pic(String zkr_face_pic) {
            this.zkr_face_pic = zkr_face_pic;
        }
    }

    /**
     * The key holder's real name and face photo reference, both mutable.
     */
    public static class UserBean implements Serializable {

        private String realName;
        private String faceCollect;  //人脸照片

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getFaceCollect() {
            return faceCollect;
        }

        public void setFaceCollect(String faceCollect) {
            this.faceCollect = faceCollect;
        }
    }

    /**
     * Wraps one plate string, so each list element is an object holding licensePlate rather than a
     * bare string.
     */
    public static class PlatBean implements Serializable {

        private String licensePlate;  //车牌号

        public String getLicensePlate() {
            return licensePlate;
        }

        public void setLicensePlate(String licensePlate) {
            this.licensePlate = licensePlate;
        }
    }
}
