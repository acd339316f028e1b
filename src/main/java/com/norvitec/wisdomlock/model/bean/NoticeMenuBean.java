/*
 * Describes one entry of the message-category menu: an icon resource id, a label, an unread count
 * and an int type. All four are set by the constructor and can be changed through setters.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/**
 * 描述：消息分类菜单
 */
public class NoticeMenuBean implements Serializable {

    private int res;  //图标资源id
    private String name;
    private int count;  //未读数
    /**
     * A plain int that nothing here checks or maps. 7 is the one value the existing comment names.
     */
    private int type;  //钥匙类型，7为系统信息

    /**
     * Arguments follow field order: icon, label, count, type.
     */
    public NoticeMenuBean(int res, String name, int count, int type) {
        this.res = res;
        this.name = name;
        this.count = count;
        this.type = type;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
