/*
 * Describes one member coupon card with ids, names, discount text, address and validity times. All
 * of these are read-only, because the class has only getters and the default constructor.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/** A member coupon card (coupon/getCoupon); memberType 0-8 picks the card style. */
public class MemberBean implements Serializable {

    private int couponId;
    private int memberId;
    /**
     * A String, so parse it before using it to pick a card style, for example "3" gives 3; a null
     * or out-of-range code needs a fallback.
     */
    private String memberType;
    private String memberName;
    private String couponName;
    private String couponDiscount;
    private String address;
    private String startTime;
    private String endTime;

    public int getCouponId() {
        return couponId;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public String getAddress() {
        return address;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
