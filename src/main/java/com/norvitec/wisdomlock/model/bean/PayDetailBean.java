/*
 * Holds the property-fee payment details for a house. It has getters only, no setters or
 * constructor arguments, so its fields can be filled only by code inside the class or by
 * reflection.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 物业费缴费详情（propertyPayment/getPaymentDetails）
 */
public class PayDetailBean implements Serializable {

    /**
     * Both price and houseSize are strings, so computing a monthly fee needs parsing first. For
     * example, price "2.5" and houseSize "100" give 250.
     */
    private String price;       //物业费每平米每月金额
    private String houseSize;   //房屋大小（平方米）
    private String houseType;   //房屋用途
    private String payStartDate;//缴费期开始
    private String zpeName;     //物业公司
    /**
     * The only numeric field; the arrears come as an exact BigDecimal rather than text.
     */
    private BigDecimal totalAmt;//欠费金额

    public String getPrice() {
        return price;
    }

    public String getHouseSize() {
        return houseSize;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getPayStartDate() {
        return payStartDate;
    }

    public String getZpeName() {
        return zpeName;
    }

    public BigDecimal getTotalAmt() {
        return totalAmt;
    }
}
