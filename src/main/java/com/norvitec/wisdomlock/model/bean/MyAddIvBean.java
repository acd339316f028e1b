package com.norvitec.wisdomlock.model.bean;

/** A slot of an image picker: type 0 is the add button, any other type a picked image at uri. */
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
