/*
 * Groups one message type's id and name, its notice and unread counters and its message list into
 * a serializable record, read and written through plain accessors with no checks.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;
import java.util.List;

public class HomeTitleBean implements Serializable {

    private int typeId;
    private String typeName;
    /**
     * The getter returns this same list reference, not a copy, so changes made through it alter
     * the bean.
     */
    private List<HomeMessageBean> lists;
    private int isNotice;
    private int unReadCount;
    /** Pages of this type's messages, as the server counts them. */
    private int pages;

    /**
     * There is no setter, so unless Java deserialization or reflection writes the field, this
     * returns the default 0.
     */
    public int getPages() {
        return pages;
    }

    public int getIsNotice() {
        return isNotice;
    }

    public void setIsNotice(int isNotice) {
        this.isNotice = isNotice;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<HomeMessageBean> getLists() {
        return lists;
    }

    public void setLists(List<HomeMessageBean> lists) {
        this.lists = lists;
    }

    @Override
    public String toString() {
        // pages does not appear in this text. String fields are printed in quotes, so a null
        // typeName shows as typeName='null'.
        return "HomeTitleBean{" +
                "typeId=" + typeId +
                ", typeName='" + typeName + '\'' +
                ", lists=" + lists +
                ", isNotice=" + isNotice +
                ", unReadCount=" + unReadCount +
                '}';
    }


}
