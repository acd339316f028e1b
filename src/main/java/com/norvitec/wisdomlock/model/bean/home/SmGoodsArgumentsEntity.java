/*
 * Holds one goods parameter as a name/value string pair with getters and setters, for example
 * keyName "weight" and keyValue "1kg".
 */
package com.norvitec.wisdomlock.model.bean.home;

import java.io.Serializable;

/**
 * 商品参数（名称/值）
 */
public class SmGoodsArgumentsEntity implements Serializable {

    private String keyName;
    private String keyValue;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }
}
