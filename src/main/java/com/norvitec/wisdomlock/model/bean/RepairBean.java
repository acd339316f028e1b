package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/** A repair request, feedback letter or payment row; status "1"/"2"/"3". */
public class RepairBean implements Serializable {
    private int id;
    private String community;
    private String content;
    private String status;
    private String type;
    private String time;
    private String phone;
    private String zrCreateDate;

    public int getId() {
        return id;
    }

    public String getCommunity() {
        return community;
    }

    public String getContent() {
        return content;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getPhone() {
        return phone;
    }

    public String getZrCreateDate() {
        return zrCreateDate;
    }
}
