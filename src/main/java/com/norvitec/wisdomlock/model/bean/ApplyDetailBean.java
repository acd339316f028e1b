/*
 * Pairs one ApplyForCarListBean with one ChooseCarBean as a serializable holder, with getters,
 * setters and a toString that prints both parts.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

public class ApplyDetailBean implements Serializable {

    private ApplyForCarListBean apply;
    private ChooseCarBean vehicle;

    public ApplyForCarListBean getApply() {
        return apply;
    }

    public void setApply(ApplyForCarListBean apply) {
        this.apply = apply;
    }

    public ChooseCarBean getVehicle() {
        return vehicle;
    }

    public void setVehicle(ChooseCarBean vehicle) {
        this.vehicle = vehicle;
    }

    @Override
    public String toString() {
        // Each part prints through its own toString. ChooseCarBean does not override toString, so
        // vehicle shows as its class name and hash code, and an unset part prints as null.
        return "ApplyDetailBean{" +
                "apply=" + apply +
                ", vehicle=" + vehicle +
                '}';
    }
}
