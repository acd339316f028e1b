/*
 * Pairs a document-type name with its icon resource id. Both are set by the constructor and can be
 * changed through setters.
 */
package com.norvitec.wisdomlock.model.bean.mine;

import java.io.Serializable;

/**
 * 证件类型：名称和图标
 */
public class ZhengJianTypeEntity implements Serializable {
    private String name;
    private int src;//图标 mipmap id

    /**
     * Arguments are the name first, then the icon id.
     */
    public ZhengJianTypeEntity(String name, int src) {
        this.name = name;
        this.src = src;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }
}
