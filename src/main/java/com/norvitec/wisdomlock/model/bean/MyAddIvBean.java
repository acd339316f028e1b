package com.norvitec.wisdomlock.model.bean;

/**
 * One slot of a photo picker grid: type 0 is the "+" slot, any other type a picked image at uri.
 */
public class MyAddIvBean {

    private int type;
    private String uri;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
