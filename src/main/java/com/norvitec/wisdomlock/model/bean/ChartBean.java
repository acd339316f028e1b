/*
 * Holds one row of key and user data together with lastMsg, lastMsgTime and unreadCount, as plain
 * mutable fields behind getters and setters, with no validation or conversion. Names mix
 * snake_case, as in dorm_room, with camelCase, as in lastMsg, and the accessors keep the
 * underscores, so bean tools see property names spelled exactly as the fields. Several fields are
 * declared between methods, which has no effect on behaviour. The class is Serializable, has no
 * serialVersionUID and does not override toString.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

public class ChartBean implements Serializable {

    /**
     * authorization_type, is_stay, key_admin_type, flag and status are Strings, so their allowed
     * values are not fixed here and any text can be set.
     */
    private String authorization_type;
    private int control_user_id;
    private String create_date;
    private String dorm_room;
    private String end_time;
    private String flag;
    private int id;
    private String is_stay;
    private String key_admin_type;
    /**
     * key_id, key_sort, control_user_id, id and user_id are ints, so an unset one reads as 0, the
     * same as a real 0.
     */
    private int key_id;
    private int key_sort;
    private String lastMsg;
    /**
     * lastMsg and lastMsgTime are set independently; nothing ties the time to the message or
     * checks its format.
     */
    private String lastMsgTime;

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(String lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    /**
     * license_plate_number, start_time and end_time are free strings; nothing checks the plate
     * format or that start_time comes before end_time.
     */
    private String license_plate_number;
    private String remarks;
    private String start_time;
    private String user_phone;
    private String zkai_zp_id;
    private String status;
    /**
     * userName is camelCase while user_id and user_phone are snake_case. Renaming any of them also
     * renames the accessors that other code calls.
     */
    private String userName;
    private int user_id;
    private String face_collect;

    public String getDorm_room() {
        return dorm_room;
    }

    public void setDorm_room(String dorm_room) {
        this.dorm_room = dorm_room;
    }

    public int getKey_sort() {
        return key_sort;
    }

    public void setKey_sort(int key_sort) {
        this.key_sort = key_sort;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getControl_user_id() {
        return control_user_id;
    }

    public void setControl_user_id(int control_user_id) {
        this.control_user_id = control_user_id;
    }

    public int getKey_id() {
        return key_id;
    }

    public void setKey_id(int key_id) {
        this.key_id = key_id;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /**
     * unreadCount changes only through its setter. It is never incremented or reset inside this
     * class, and negative values are accepted.
     */
    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    /**
     * portrait is declared after its accessors; Java resolves the field by name, so moving it
     * changes nothing.
     */
    private String portrait;


    public String getAuthorization_type() {
        return authorization_type;
    }

    public void setAuthorization_type(String authorization_type) {
        this.authorization_type = authorization_type;
    }

    public String getLicense_plate_number() {
        return license_plate_number;
    }

    public void setLicense_plate_number(String license_plate_number) {
        this.license_plate_number = license_plate_number;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getIs_stay() {
        return is_stay;
    }

    public void setIs_stay(String is_stay) {
        this.is_stay = is_stay;
    }

    public String getKey_admin_type() {
        return key_admin_type;
    }

    public void setKey_admin_type(String key_admin_type) {
        this.key_admin_type = key_admin_type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getFace_collect() {
        return face_collect;
    }

    public void setFace_collect(String face_collect) {
        this.face_collect = face_collect;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getZkai_zp_id() {
        return zkai_zp_id;
    }

    public void setZkai_zp_id(String zkai_zp_id) {
        this.zkai_zp_id = zkai_zp_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
