/*
 * Describes one service button by its label, icon link, a jump link string for Android, a reminder
 * display value and a count, all kept as mutable strings.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/**
 * 描述：钥匙生活服务按钮（keys/getKeyButton）
 * The list is also cached as JSON and re-parsed.
 */
public class HomeTabBean implements Serializable {

    private String buttonName;
    private String iconLink;
    private String androidJumpLink;
    private String reminderDisplay;
    /**
     * Held as a String rather than a number, so parse it before doing arithmetic; Integer.parseInt
     * would throw on a null or non-numeric value.
     */
    private String countNum;

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getIconLink() {
        return iconLink;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }

    public String getAndroidJumpLink() {
        return androidJumpLink;
    }

    public void setAndroidJumpLink(String androidJumpLink) {
        this.androidJumpLink = androidJumpLink;
    }

    public String getReminderDisplay() {
        return reminderDisplay;
    }

    public void setReminderDisplay(String reminderDisplay) {
        this.reminderDisplay = reminderDisplay;
    }

    public String getCountNum() {
        return countNum;
    }

    public void setCountNum(String countNum) {
        this.countNum = countNum;
    }
}
