package com.norvitec.wisdomlock.model.bean;

/**
 * 图片选择格：type 0 为“添加”格，其他为已选图片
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
