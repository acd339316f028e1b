/*
 * Pairs one GoodsObject with its list of attribute name and value rows, both replaceable through
 * setters.
 */
package com.norvitec.wisdomlock.model.bean;

import com.norvitec.wisdomlock.model.demoBean.GoodsObject;
import java.io.Serializable;
import java.util.List;

/**
 * 商品详情 (litemallGoods/detail)
 */
public class GoodsDetailBean implements Serializable {

    private GoodsObject info;
    /**
     * Null until assigned; nothing here substitutes an empty list.
     */
    private List<AttributeBean> attribute;  //商品参数

    public GoodsObject getInfo() {
        return info;
    }

    public void setInfo(GoodsObject info) {
        this.info = info;
    }

    public List<AttributeBean> getAttribute() {
        return attribute;
    }

    public void setAttribute(List<AttributeBean> attribute) {
        this.attribute = attribute;
    }

    /**
     * One name and value row. Its field named attribute shares the outer list's name, so
     * getAttribute here returns a String while the outer getAttribute returns the list.
     */
    public static class AttributeBean implements Serializable {

        private String attribute;
        private String value;

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
