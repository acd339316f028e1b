/*
 * Binds one goods row in a multi-type list, showing the picture, quantity, name, specifications
 * and retail price of a GoodsObject.
 */
package com.norvitec.wisdomlock.component.adapter.shop;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.demoBean.GoodsObject;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToolUtil;

public class ItemPlaceGoods extends MultiItemView<GoodsObject> {

    @Override
    public int getLayoutId() {
        return R.layout.item_place_goods;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, GoodsObject object, int i) {
        // Both branches set the image on every bind, so a reused row always gets this goods'
        // value; a null or empty URL is passed on as an empty string.
        if (StringUtil.isNotEmpty(object.getPicUrl())) {
            ((SimpleDraweeView) holder.getView(R.id.iv)).setImageURI(object.getPicUrl());
        } else {
            ((SimpleDraweeView) holder.getView(R.id.iv)).setImageURI("");
        }
        // Quantity is prefixed with the label "数量：" (quantity).
        holder.setText(R.id.num_tv, "数量：" + object.getNumber());
        holder.setText(R.id.name_tv, object.getName());
        // Concatenating with an empty string turns the specifications value into text whatever its
        // type.
        holder.setText(R.id.spec_tv, "" + object.getSpecifications());
        // Uses the retail price, formatted through ToolUtil.getDown2String.
        holder.setText(R.id.price_tv, ToolUtil.getDown2String(object.getRetailPrice()));
    }
}
