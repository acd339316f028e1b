/*
 * Holds one shop group of the cart: the goods rows and shop name, plus a select-all flag and a
 * mixed row list built on the device for display, all replaceable through setters.
 */
package com.norvitec.wisdomlock.model.bean;

import com.norvitec.wisdomlock.model.demoBean.GoodsObject;
import java.io.Serializable;
import java.util.List;

/**
 * 购物车中的一个店铺分组 (litemallCart/getAllCartList)
 */
public class CartBean implements Serializable {

    private List<GoodsObject> cartList;
    private String shopName;
    private boolean checked;  //本地：是否全选
    /**
     * Typed as Object because it mixes a shop title row with goods rows, so readers must check
     * each element's type before casting it.
     */
    private List<Object> list;  //本地：下单页的行（店铺标题 + 商品）

    public List<GoodsObject> getCartList() {
        return cartList;
    }

    public void setCartList(List<GoodsObject> cartList) {
        this.cartList = cartList;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }
}
