/*
 * Wraps one page of payment records, split into DataBean groups keyed by a payment date string,
 * together with the total page count.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 按缴费日期分组的缴费记录页：{data:[{payDate, cartList}], totalPage}
 */
public class ElectricityRecordResultBean implements Serializable {

    private List<DataBean> data;
    /**
     * A plain int, so a missing value reads as 0.
     */
    private int totalPage;

    public List<DataBean> getData() {
        return data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * One group: a payDate string and the ElectricityRecordBean list filed under it.
     */
    public static class DataBean implements Serializable {
        private String payDate;
        private List<ElectricityRecordBean> cartList;

        public String getPayDate() {
            return payDate;
        }

        public List<ElectricityRecordBean> getCartList() {
            return cartList;
        }
    }
}
