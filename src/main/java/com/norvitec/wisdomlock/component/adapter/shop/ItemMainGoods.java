/*
 * Binds one product card in a multi-type list, filling the item_good layout with the picture,
 * name, specification, price and shop name of a GoodsObject. Taps on the card go to Callback.call
 * and taps on the add-to-cart view go to Callback.addCart, each with the item and its position.
 */
package com.norvitec.wisdomlock.component.adapter.shop;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.demoBean.GoodsObject;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToolUtil;

public class ItemMainGoods extends MultiItemView<GoodsObject> {


    /**
     * Must not be null, because the click handlers call it directly.
     */
    private ItemMainGoods.Callback callback;

    public interface Callback {

        void call(GoodsObject item,int position);

        void addCart(GoodsObject item,int position);
    }

    public ItemMainGoods( Callback callback) {

        this.callback=callback;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, GoodsObject item, int position) {


        // When there is no picture URL an empty URI is still set, so the reused view gets a new
        // source.
        if (StringUtil.isNotEmpty(item.getPicUrl())) {
            ((SimpleDraweeView)holder.getView(R.id.iv)).setImageURI(item.getPicUrl());
        } else {
            ((SimpleDraweeView)holder.getView(R.id.iv)).setImageURI("");
        }
        holder.setText(R.id.name_tv,item.getName());
        // The specification may be missing; any exception clears spec_tv.
        try {
            holder.setText(R.id.spec_tv,"规格："+item.getGoodsSpecification().getValue());
        } catch (Exception ignored) {
            holder.setText(R.id.spec_tv,"");
        }

        // The price is formatted by ToolUtil.getDown2String before it is shown.
        holder.setText(R.id.price_tv,ToolUtil.getDown2String(item.getRetailPrice()));
        holder.setText(R.id.shop_name_tv, item.getShopName());

        // Handlers are set on every bind and capture that bind's item and position.
        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.call(item,position);
            }
        });

        holder.setOnClickListener(R.id.add_cart_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.addCart(item,position);
            }
        });
    }


    @Override
    public int getLayoutId() {
        // The same item_good layout that GoodsAdapter inflates.
        return R.layout.item_good;
    }


}
