/*
 * Supplies the layout for a fixed heading row in the cart's recommendation list; binding writes
 * nothing, so the row shows exactly what its layout defines.
 */
package com.norvitec.wisdomlock.component.adapter.shop.cart;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.GoodsTabBean;

public class ItemCartLikeTab extends MultiItemView<GoodsTabBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_cart_like_tab;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, GoodsTabBean goodsTabBean, int i) {
    }
}
