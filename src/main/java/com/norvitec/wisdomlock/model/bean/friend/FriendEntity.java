/*
 * Holds a friend or contact with server fields plus two client-side fields used for letter
 * grouping and selection. Every field has a getter and setter, and the class is Serializable.
 */
package com.norvitec.wisdomlock.model.bean.friend;

import java.io.Serializable;

/**
 * 描述：好友/联系人
 * sortLetters and choose are set on the client (letter grouping, selection).
 */
public class FriendEntity implements Serializable {

    /**
     * Defaults to 0 when unset.
     */
    private int id;
    private String realName;
    private String phone;
    /**
     * An image address string; nothing here loads or checks it.
     */
    private String portrait;  //头像
    private String remarks;  //备注
    /**
     * Null until setSortLetters is called, because nothing in the class derives it from realName.
     * Entries that are never filled have no letter to group by.
     */
    private String sortLetters;  //拼音首字母
    /**
     * A primitive boolean, so it starts false and each new entry is unselected. As part of a
     * Serializable object, it is carried along when the entry is serialized.
     */
    private boolean choose;  //是否选中

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * Named isChoose because the property is a boolean.
     */
    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
