/*
 * Holds a residential community as an int id and a name, with getters and setters.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/**
 * 描述：小区
 */
public class VillageBean implements Serializable {

    /**
     * Defaults to 0 when unset.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
