/*
 * Wraps one list as a serializable object with plain accessors.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;
import java.util.List;

public class MainTabBean implements Serializable {

    /**
     * This field is package-private, so same-package code can bypass the accessors.
     */
    List<GoodsTabBean> list;

    public List<GoodsTabBean> getList() {
        return list;
    }

    public void setList(List<GoodsTabBean> list) {
        this.list = list;
    }
}
