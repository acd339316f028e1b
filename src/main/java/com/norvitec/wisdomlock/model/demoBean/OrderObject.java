/*
 * Holds only an order's int id, read-only, defaulting to 0.
 */
package com.norvitec.wisdomlock.model.demoBean;

/**
 * 描述：订单（旧版订单列表）
 */
public class OrderObject {

    private int id;

    public int getId() {
        return id;
    }
}
