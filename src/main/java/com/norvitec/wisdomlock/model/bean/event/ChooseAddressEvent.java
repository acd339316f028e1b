/*
 * Wraps one AddressObject given at construction; the setter can replace it, and the
 * package-private field lets same-package code touch it directly.
 */
package com.norvitec.wisdomlock.model.bean.event;

import com.norvitec.wisdomlock.model.demoBean.AddressObject;

/**
 * 携带所选地址的事件
 */
public class ChooseAddressEvent {
    AddressObject addressObject;

    public ChooseAddressEvent(AddressObject addressObject) {
        this.addressObject = addressObject;
    }

    public AddressObject getAddressObject() {
        return addressObject;
    }

    public void setAddressObject(AddressObject addressObject) {
        this.addressObject = addressObject;
    }
}
