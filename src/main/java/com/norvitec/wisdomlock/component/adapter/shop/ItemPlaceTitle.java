/*
 * Binds a heading row in the same multi-type list, putting only the GoodsTabBean's name into the
 * shop text view, with no click handling.
 */
package com.norvitec.wisdomlock.component.adapter.shop;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.GoodsTabBean;

public class ItemPlaceTitle extends MultiItemView<GoodsTabBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_place_title;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, GoodsTabBean goodsTabBean, int i) {
        holder.setText(R.id.shop_tv, goodsTabBean.getName());
    }
}
