/*
 * Serves as one goods type for listings, detail pages, cart lines and order lines, so a given use
 * fills only some fields. Beyond plain fields, it holds a gallery of image URLs, exact BigDecimal
 * prices, a quantity and a nested GoodsSpecificationBean with one value. The checked flag is a
 * client selection state. Every field has a getter and setter, and the class is Serializable.
 */
package com.norvitec.wisdomlock.model.demoBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 商品：列表、详情、购物车行与订单商品行共用。price/goodsName/specifications（购物车、订单）与 retailPrice/name/unit（商品）是同一件事的两套名字
 */
public class GoodsObject implements Serializable {

    /**
     * id and productId are separate ints. Code that identifies an item must pick the right one for
     * its context, since both default to 0 when absent.
     */
    private int id;
    private int productId;
    private int adminId;  //店铺
    private String name;
    private String goodsName;
    private String brief;
    /**
     * HTML text that has to be rendered, not shown as plain text.
     */
    private String detail;  //HTML
    private String picUrl;
    /**
     * Null when absent, not an empty list.
     */
    private List<String> gallery;
    private String shopName;
    /**
     * Two BigDecimal prices for different contexts; either can be null when that context did not
     * set it. Compare values with compareTo rather than equals, because equals also checks scale.
     */
    private BigDecimal retailPrice;
    private BigDecimal price;
    /**
     * Quantity defaults to 0 when unset.
     */
    private int number;
    private String unit;
    /**
     * The spec exists both as a flat string and as a nested object with a value. Nothing here
     * keeps the two in step.
     */
    private String specifications;
    private GoodsSpecificationBean goodsSpecification;
    /**
     * A primitive flag, so every new item starts unchecked.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getAdminId() {
        return adminId;
    }

    public void setAdminId(int adminId) {
        this.adminId = adminId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public List<String> getGallery() {
        return gallery;
    }

    public void setGallery(List<String> gallery) {
        this.gallery = gallery;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public BigDecimal getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(BigDecimal retailPrice) {
        this.retailPrice = retailPrice;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public GoodsSpecificationBean getGoodsSpecification() {
        return goodsSpecification;
    }

    public void setGoodsSpecification(GoodsSpecificationBean goodsSpecification) {
        this.goodsSpecification = goodsSpecification;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Static and Serializable, so a GoodsObject holding one can still be serialized.
     */
    public static class GoodsSpecificationBean implements Serializable {

        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
