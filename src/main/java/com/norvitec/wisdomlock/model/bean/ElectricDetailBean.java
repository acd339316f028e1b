/*
 * Carries read-only details of one electricity meter; the balance is a BigDecimal, so money keeps
 * its exact decimal digits: 12.30 stays 12.30 rather than becoming a binary approximation.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 电表详情（device/getMetersInfoById）
 */
public class ElectricDetailBean implements Serializable {

    private String meterNumber;
    private String sonName;
    private String name;
    private BigDecimal meterBalance;

    public String getMeterNumber() {
        return meterNumber;
    }

    public String getSonName() {
        return sonName;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getMeterBalance() {
        return meterBalance;
    }
}
