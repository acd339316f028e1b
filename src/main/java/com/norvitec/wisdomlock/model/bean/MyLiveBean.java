/*
 * Holds one level of a region choice: the level kind, the area code and the display name, all
 * strings. The constructor fills all three, and setters let any of them change later.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/**
 * 描述：区域选择的一级（prov/city/county/street）
 */
public class MyLiveBean implements Serializable {

    private String type;  //prov/city/county/street
    private String code;  //区域编码
    private String message;  //区域名称

    /**
     * Arguments go in field order: level kind, code, then name. Passing them in another order
     * would compile, because all three are String.
     */
    public MyLiveBean(String type, String code, String message) {
        this.type = type;
        this.code = code;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
