/*
 * Carries one class news item; every field is read-only except the read-state flag, which setFlag
 * lets the client change in place.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/** A class news item (classNews/getClassNews); flag 0 = unread, 1 = read. */
public class ClassNewsBean implements Serializable {
    private int id;
    private String title;
    private String content;
    private String createDate;
    private int flag;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Changes only this object; nothing here sends the new value back to the server.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }
}
