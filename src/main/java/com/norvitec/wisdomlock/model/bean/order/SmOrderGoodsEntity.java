/*
 * Holds one goods line of an older order: image, name, quantity and price, all read-only.
 */
package com.norvitec.wisdomlock.model.bean.order;

/**
 * 订单商品（旧版订单商品行）
 */
public class SmOrderGoodsEntity {

    private String goodsImg;
    private String goodsName;
    private int goodsNum;
    /**
     * Price is a string while goodsNum is an int. A line total needs parsing first; for example,
     * "9.90" times 3 gives 29.70.
     */
    private String price;

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getPrice() {
        return price;
    }
}
