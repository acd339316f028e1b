/*
 * Wraps a single display name for one row of a selection list; the constructor sets it and the
 * setter may later replace it.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/**
 * 描述：选择列表的一行（只有显示名称）
 */
public class ChooseBean implements Serializable {

    private String name;

    public ChooseBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
