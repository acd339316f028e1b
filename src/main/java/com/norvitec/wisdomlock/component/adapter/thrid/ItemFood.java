/*
 * Binds a canteen dish to a row with its picture and name. When there is no picture, the row sets
 * an empty image source so a reused row drops the previous dish's image.
 */
package com.norvitec.wisdomlock.component.adapter.thrid;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.FoodBean;
import com.norvitec.wisdomlock.utils.StringUtil;

/**
 * 食堂  item
 */

public class ItemFood extends MultiItemView<FoodBean> {

    /**
     * Context supplied at construction and held for as long as this item type lives.
     */
    Context mContext;

    public ItemFood(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_food;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final FoodBean bean, final int position) {

        if (StringUtil.isNotEmpty(bean.getPicture())) {
            ((SimpleDraweeView) holder.getView(R.id.iv)).setImageURI(bean.getPicture());
        } else {
            ((SimpleDraweeView) holder.getView(R.id.iv)).setImageURI("");
        }
        // The name is set as given, with no prefix or fallback text.
        holder.setText(R.id.title_tv,bean.getName());
    }





}
