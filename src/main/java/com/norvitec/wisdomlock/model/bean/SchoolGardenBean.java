/*
 * Holds one class-garden post: its id, title, content, pin flag, creation time and attached
 * pictures, each with a getter and setter. The nested PicsBean wraps one picture URL.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：班级园地（gardenPlot/getGardenPlot）
 */
public class SchoolGardenBean implements Serializable {

    private int id;
    private String title;
    private String content;
    /**
     * Pinned is text, not a boolean. The form "1".equals(isTopping) treats null or any other value
     * as not pinned.
     */
    private String isTopping;  //"1"置顶
    private String createTime;
    /**
     * Null until set, so callers should check for null as well as for an empty list before showing
     * pictures.
     */
    private List<PicsBean> pics;  //图片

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

    public String getIsTopping() {
        return isTopping;
    }

    public void setIsTopping(String isTopping) {
        this.isTopping = isTopping;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public void setPics(List<PicsBean> pics) {
        this.pics = pics;
    }

    /**
     * Implements Serializable so that a SchoolGardenBean holding a list of these can itself be
     * serialized.
     */
    public static class PicsBean implements Serializable {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
