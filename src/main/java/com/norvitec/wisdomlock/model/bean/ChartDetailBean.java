package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/** A class circle message (classCircle/query); self = the caller sent it. */
public class ChartDetailBean implements Serializable {
    /**
     * No setters: these fields are filled only by parsing, so each name has to stay equal to its
     * response key.
     */
    private int id;
    private String msg;
    private String portrait;
    private boolean self;

    public int getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public String getPortrait() {
        return portrait;
    }

    public boolean isSelf() {
        return self;
    }
}
