/*
 * Carries one home page news or notice item. The server fields hold the title, the HTML body, a
 * picture and a date. The remaining fields are plain mutable state the client can fill to render
 * the item inside a list.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/**
 * 描述：首页资讯/公告（homeList/selectCarouselList、selectListByType、selectInfoById）
 * isNotice and typeName are copied from the owning HomeTitleBean; head and end are list-row flags
 * set on the client.
 */
public class HomeMessageBean implements Serializable {

    private int id;
    private String title;
    private String content;  //内容（html）
    private String pic;  //图片
    private String createDate;
    /**
     * An int flag rather than a boolean, so the meaning of each value is fixed by whoever sets it,
     * and 0 is also the value when unset.
     */
    private int isNotice;
    private String typeName;
    /**
     * The head and end flags are independent, so in a one-item list both would be true for the
     * same row.
     */
    private boolean head;  //是否第一行
    private boolean end;  //是否最后一行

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getIsNotice() {
        return isNotice;
    }

    public void setIsNotice(int isNotice) {
        this.isNotice = isNotice;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isHead() {
        return head;
    }

    public void setHead(boolean head) {
        this.head = head;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }
}
