/*
 * Holds one goods specification: its spec text, a price string and a nullable selection flag. It
 * is not Serializable.
 */
package com.norvitec.wisdomlock.model.bean.home;

/**
 * 商品规格；choose 为 null 时视为未选
 */
public class SmGoodsSkusEntity {

    /**
     * Kept as raw text; nothing here parses it.
     */
    private String skuJson;
    /**
     * A boxed Boolean, so the flag has three states: true, false and null.
     */
    private Boolean choose;
    private String price;

    public String getSkuJson() {
        return skuJson;
    }

    public void setSkuJson(String skuJson) {
        this.skuJson = skuJson;
    }

    /**
     * The method returns a Boolean. Writing if (sku.isChoose()) unboxes the value and throws
     * NullPointerException when it is null. Use Boolean.TRUE.equals(sku.isChoose()) to treat null
     * as not selected.
     */
    public Boolean isChoose() {
        return choose;
    }

    public void setChoose(Boolean choose) {
        this.choose = choose;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
