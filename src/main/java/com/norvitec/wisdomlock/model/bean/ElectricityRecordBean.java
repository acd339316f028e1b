/*
 * Describes one payment record with an exact BigDecimal amount and the paid period as start and
 * end date strings.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 缴费记录（物业费、电费、水费）
 */
public class ElectricityRecordBean implements Serializable {

    private BigDecimal totalAmt;
    private String keyName;
    private String payStartDate;
    private String payEndDate;
    private String createDate;
    /**
     * Sits beside createDate as a second string form of the creation time; this class does not
     * derive one from the other.
     */
    private String createDateStr;

    public BigDecimal getTotalAmt() {
        return totalAmt;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getPayStartDate() {
        return payStartDate;
    }

    public String getPayEndDate() {
        return payEndDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }
}
