/*
 * Wraps an order detail: one OrderInfoBean under either of two field names, plus the list of goods
 * lines. The nested OrderInfoBean holds the receiver, order number, time, status text and four
 * amounts. The outer class is not Serializable, but the nested one is, so only the inner part can
 * be passed on as a Serializable value.
 */
package com.norvitec.wisdomlock.model.bean;

import com.norvitec.wisdomlock.model.demoBean.GoodsObject;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 订单详情：litemallOrder/detail 给 orderInfo，litemallAftersale/detail 给 order
 */
public class OrderDetailBean {

    /**
     * Whichever of orderInfo and order is never set stays null. A reader shared by both detail
     * screens has to pick the non-null one.
     */
    private OrderInfoBean orderInfo;
    private OrderInfoBean order;
    /**
     * Goods lines reuse GoodsObject, as OrderBean does.
     */
    private List<GoodsObject> orderGoods;

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public OrderInfoBean getOrder() {
        return order;
    }

    public void setOrder(OrderInfoBean order) {
        this.order = order;
    }

    public List<GoodsObject> getOrderGoods() {
        return orderGoods;
    }

    public void setOrderGoods(List<GoodsObject> orderGoods) {
        this.orderGoods = orderGoods;
    }

    /**
     * Static, so it can be created without an outer instance. It implements Serializable on its
     * own, unlike OrderDetailBean.
     */
    public static class OrderInfoBean implements Serializable {

        /**
         * Receiver name, phone and address are three free strings. The class does not split or
         * check them.
         */
        private String consignee;
        private String mobile;
        private String address;
        private String orderSn;
        /**
         * Kept as text; nothing here parses it into a date.
         */
        private String addTime;
        private String orderStatusText;
        /**
         * The four amounts are independent fields. The class neither computes nor checks any
         * relation between freight, goods, coupon and actual price.
         */
        private BigDecimal freightPrice;
        private BigDecimal goodsPrice;
        private BigDecimal couponPrice;
        private BigDecimal actualPrice;

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getOrderStatusText() {
            return orderStatusText;
        }

        public void setOrderStatusText(String orderStatusText) {
            this.orderStatusText = orderStatusText;
        }

        public BigDecimal getFreightPrice() {
            return freightPrice;
        }

        public void setFreightPrice(BigDecimal freightPrice) {
            this.freightPrice = freightPrice;
        }

        public BigDecimal getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(BigDecimal goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public BigDecimal getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(BigDecimal couponPrice) {
            this.couponPrice = couponPrice;
        }

        public BigDecimal getActualPrice() {
            return actualPrice;
        }

        public void setActualPrice(BigDecimal actualPrice) {
            this.actualPrice = actualPrice;
        }
    }
}
