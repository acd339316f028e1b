/*
 * Serializable record of one report card with an id, title, update time and read flag. Only id and
 * isRead have setters, so isRead can be changed locally after loading.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/** A report card of a key (achievement/listAchievement); isRead 0 = unread. */
public class AchievementBean implements Serializable {
    private int id;
    private String title;
    private String update_time;
    private int isRead;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
