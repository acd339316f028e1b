/*
 * Holds one shop order as listed: its id, shop, numeric status with its text, the goods lines and
 * the amount paid. Every field has a getter and setter, and the class is Serializable.
 */
package com.norvitec.wisdomlock.model.bean;

import com.norvitec.wisdomlock.model.demoBean.GoodsObject;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 商城订单 (litemallOrder/list)
 */
public class OrderBean implements Serializable {

    private int id;
    private String shopName;
    /**
     * The number and orderStatusText are separate fields with separate setters, so nothing keeps
     * them in step. Code that branches should test the number.
     */
    private int orderStatus;  //101 未付款 201 已付款 301 已发货 401 已收货 ...
    private String orderStatusText;
    /**
     * Each line reuses GoodsObject, the type also used for product listings and cart lines.
     */
    private List<GoodsObject> goodsList;
    /**
     * BigDecimal keeps the amount exact. Compare with compareTo, not equals: equals also checks
     * scale, so 2.0 and 2.00 are not equal but compareTo returns 0.
     */
    private BigDecimal actualPrice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusText() {
        return orderStatusText;
    }

    public void setOrderStatusText(String orderStatusText) {
        this.orderStatusText = orderStatusText;
    }

    public List<GoodsObject> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsObject> goodsList) {
        this.goodsList = goodsList;
    }

    public BigDecimal getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(BigDecimal actualPrice) {
        this.actualPrice = actualPrice;
    }
}
