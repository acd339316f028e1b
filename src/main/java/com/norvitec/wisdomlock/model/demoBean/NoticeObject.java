/*
 * Holds one message or notice: ids, both titles, content, date, status and read flag, each with a
 * getter and setter. Status and read state are text codes rather than enums or booleans.
 */
package com.norvitec.wisdomlock.model.demoBean;

import java.io.Serializable;

/**
 * 描述：消息/公告
 * ikTitle is the message title; title is the category title shown by the detail screens.
 */
public class NoticeObject implements Serializable {

    /**
     * id and messageUserId are separate ints, both 0 when unset. Code acting on one user's copy of
     * a message must use the right one.
     */
    private int id;
    private String title;
    private String ikTitle;  //消息标题
    private String content;
    /**
     * Kept as unparsed text.
     */
    private String createDate;
    /**
     * Compared as text. Any value other than "10B", including null, does not match.
     */
    private String status;  //"10B"上线
    /**
     * Tested as "1".equals(flag), null or any other value counts as unread. Marking a message read
     * locally means calling setFlag("1").
     */
    private String flag;  //"1"已读
    private int messageUserId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIkTitle() {
        return ikTitle;
    }

    public void setIkTitle(String ikTitle) {
        this.ikTitle = ikTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getMessageUserId() {
        return messageUserId;
    }

    public void setMessageUserId(int messageUserId) {
        this.messageUserId = messageUserId;
    }
}
