/*
 * A serializable holder for a number, two names and a balance, with plain accessors and a one-line
 * toString.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class WaterDetailBean implements Serializable {

    private String waterNumber;
    private String sonName;
    private String name;
    /**
     * BigDecimal keeps the exact decimal balance. The field is null until it is set.
     */
    private BigDecimal waterBalance;

    public String getWaterNumber() {
        return waterNumber;
    }

    public void setWaterNumber(String waterNumber) {
        this.waterNumber = waterNumber;
    }

    public String getSonName() {
        return sonName;
    }

    public void setSonName(String sonName) {
        this.sonName = sonName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getWaterBalance() {
        return waterBalance;
    }

    public void setWaterBalance(BigDecimal waterBalance) {
        this.waterBalance = waterBalance;
    }

    @Override
    public String toString() {
        // The balance is printed through BigDecimal.toString, so new BigDecimal("1E+3") appears as
        // 1E+3 rather than 1000, and a null balance prints as null.
        return "WaterDetailBean{" +
                "waterNumber='" + waterNumber + '\'' +
                ", sonName='" + sonName + '\'' +
                ", name='" + name + '\'' +
                ", waterBalance=" + waterBalance +
                '}';
    }


}
