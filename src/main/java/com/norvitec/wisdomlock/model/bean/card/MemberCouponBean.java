/*
 * Mutable, Java-serializable record of one member coupon entry: two int ids, a creation date
 * string, a counter name, and two fields typed Object. Each field is reached only through its
 * getter and setter, and toString prints all six in declaration order.
 */
package com.norvitec.wisdomlock.model.bean.card;

import java.io.Serializable;

public class MemberCouponBean implements Serializable {
    /**
     * id : 优惠券关联会员id
     * couponId : 优惠券id
     * counterName : 优惠券所属店铺
     */

    private int id;
    private String createDate;
    /**
     * Typed as Object, so any value assigned is stored unchanged and toString prints it through
     * its own toString, or as null.
     */
    private Object remarks;
    private int couponId;
    private String counterName;
    private Object counterOrder;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Object getRemarks() {
        return remarks;
    }

    public void setRemarks(Object remarks) {
        this.remarks = remarks;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getCounterName() {
        return counterName;
    }

    public void setCounterName(String counterName) {
        this.counterName = counterName;
    }

    public Object getCounterOrder() {
        return counterOrder;
    }

    public void setCounterOrder(Object counterOrder) {
        this.counterOrder = counterOrder;
    }

    @Override
    public String toString() {
        // String fields appear in single quotes, while ints and Object fields appear bare; a null
        // String prints as 'null'.
        return "MemberCouponBean{" +
                "id=" + id +
                ", createDate='" + createDate + '\'' +
                ", remarks=" + remarks +
                ", couponId=" + couponId +
                ", counterName='" + counterName + '\'' +
                ", counterOrder=" + counterOrder +
                '}';
    }
}
