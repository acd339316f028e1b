/*
 * Mutable, Java-serializable holder for one key sublet entry: ids for the key, the target user and
 * the authorization, a name, assignment and type labels, start, end and single time strings, a
 * description, a portrait and sort letters. All times stay as raw strings, and nothing here parses
 * or checks them.
 */
package com.norvitec.wisdomlock.model.bean.home;

import java.io.Serializable;

/**
 * 钥匙转租实体类
 */
public class KeySubletEntity implements Serializable {
    /**
     * keyId : 转租对象授权id
     * controlUserId : 欲转租对象id
     */

    private String reaName;
    private String assignType;
    private int keyId;
    private String startTime;
    private String endTime;
    private String time;
    private int controlUserId;
    private String type;
    private String des;
    /**
     * Only a getter is declared for keyAuthId, as for portrait, so this class itself offers no way
     * to assign either.
     */
    private int keyAuthId; //学生证的授权id（zkaId）
    private String portrait; //头像
    private String sortLetters; //拼音首字母，客户端分组用

    public int getKeyAuthId() {
        return keyAuthId;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    /**
     * sortLetters has a setter, so the grouping letters can be assigned after the other fields are
     * loaded.
     */
    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    /**
     * Defaults to 0 when never assigned, like keyId, so 0 cannot be told apart from an unset id
     * here.
     */
    public int getControlUserId() {
        return controlUserId;
    }

    public void setControlUserId(int controlUserId) {
        this.controlUserId = controlUserId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReaName() {
        return reaName;
    }

    public void setReaName(String reaName) {
        this.reaName = reaName;
    }

    public String getAssignType() {
        return assignType;
    }

    public void setAssignType(String assignType) {
        this.assignType = assignType;
    }

    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Leaves out keyAuthId, portrait and sortLetters, so two entries differing only in those
        // print the same; string fields are single-quoted.
        return "KeySubletEntity{" +
                "reaName='" + reaName + '\'' +
                ", assignType='" + assignType + '\'' +
                ", keyId=" + keyId +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", time='" + time + '\'' +
                ", controlUserId=" + controlUserId +
                ", type='" + type + '\'' +
                ", des='" + des + '\'' +
                '}';
    }
}
