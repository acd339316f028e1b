/*
 * Holds one carousel entry as plain mutable fields with paired getters and setters; the class
 * itself does no validation, ordering or link selection. It is Serializable and declares no
 * serialVersionUID, so the runtime derives one from the field layout and any field change breaks
 * reading of instances serialized earlier.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/**
 * 描述：轮播图实体类
 */

public class BannerBean implements Serializable {

    private int id;
    private String carouselPictures;
    private String merchantName;
    private String carouselTitle;
    private String carouselDescription;
    private String ownedField;
    private String systemType;
    /**
     * carouselSort is only stored. Sorting entries by it is left to whoever holds the list, and an
     * unset value reads as 0.
     */
    private int carouselSort;
    /**
     * The generic, Android and iOS links are kept side by side. The bean does not choose between
     * them, so callers decide which one to use and what to do when it is null.
     */
    private String jumpLink;
    private String androidJumpLink;
    private String iosJumpLink;
    private String status;
    private String remark;
    /**
     * clickOnCount is typed Object, so it holds whatever was set, whether a number, a string or
     * null. Readers must check its runtime type before treating it as a count.
     */
    private Object clickOnCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCarouselPictures() {
        return carouselPictures;
    }

    public void setCarouselPictures(String carouselPictures) {
        this.carouselPictures = carouselPictures;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getCarouselTitle() {
        return carouselTitle;
    }

    public void setCarouselTitle(String carouselTitle) {
        this.carouselTitle = carouselTitle;
    }

    public String getCarouselDescription() {
        return carouselDescription;
    }

    public void setCarouselDescription(String carouselDescription) {
        this.carouselDescription = carouselDescription;
    }

    public String getOwnedField() {
        return ownedField;
    }

    public void setOwnedField(String ownedField) {
        this.ownedField = ownedField;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public int getCarouselSort() {
        return carouselSort;
    }

    public void setCarouselSort(int carouselSort) {
        this.carouselSort = carouselSort;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public String getAndroidJumpLink() {
        return androidJumpLink;
    }

    public void setAndroidJumpLink(String androidJumpLink) {
        this.androidJumpLink = androidJumpLink;
    }

    public String getIosJumpLink() {
        return iosJumpLink;
    }

    public void setIosJumpLink(String iosJumpLink) {
        this.iosJumpLink = iosJumpLink;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Object getClickOnCount() {
        return clickOnCount;
    }

    public void setClickOnCount(Object clickOnCount) {
        this.clickOnCount = clickOnCount;
    }
}
