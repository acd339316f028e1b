/*
 * Carries two unread counters as plain ints, each with a getter and setter.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/**
 * 描述：未读消息数（message/notReadMessageCount）
 */
public class NotReadCountBean implements Serializable {

    /**
     * Both counters default to 0 until set, so an empty bean reads as nothing unread.
     */
    private int count0;  //未读消息
    private int count7;  //我的页面角标数

    public int getCount0() {
        return count0;
    }

    public void setCount0(int count0) {
        this.count0 = count0;
    }

    public int getCount7() {
        return count7;
    }

    public void setCount7(int count7) {
        this.count7 = count7;
    }
}
