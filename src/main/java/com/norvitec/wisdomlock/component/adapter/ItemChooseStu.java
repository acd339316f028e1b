/*
 * Binds one KeySubletEntity per row of item_choose_stu. The row gets an avatar from the portrait,
 * a name from getReaName, and a click on root_view that passes the entity and its position to the
 * CallBack given to the constructor. Empty values still write the views, so a recycled row never
 * keeps an earlier row's image or name.
 */
package com.norvitec.wisdomlock.component.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.home.KeySubletEntity;
import com.norvitec.wisdomlock.utils.StringUtil;

/**
 * Title: ItemChooseStu
 * description: item_choose_stu
 */

public class ItemChooseStu extends MultiItemView<KeySubletEntity> {
    Context mContext;
    CallBack mCallback;

    /**
     * The callback given here receives every row click, since onClick calls it without a check.
     */
    public ItemChooseStu(Context mContext, CallBack mCallback) {
        this.mContext = mContext;
        this.mCallback = mCallback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_choose_stu;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final KeySubletEntity data, final int position) {

        //1、设置头像
        if (StringUtil.isNotEmpty(data.getPortrait())) {
            SimpleDraweeView iv = (SimpleDraweeView) holder.getView(R.id.item_iv);
            iv.setImageURI(data.getPortrait());
        } else {
            SimpleDraweeView iv = (SimpleDraweeView) holder.getView(R.id.item_iv);
            // An empty URI clears any image left on a recycled view.
            iv.setImageURI("");
        }
        // The avatar view is made visible for every row, even when no portrait is set; in that
        // case its image is cleared.
        holder.getView(R.id.item_iv).setVisibility(View.VISIBLE);

        //2、设置名称
        if (StringUtil.isNotEmpty(data.getReaName())) {
            holder.setText(R.id.item_tv, data.getReaName());
        } else {
            // The text is set to empty rather than skipped, so a reused holder loses the name of
            // its previous row.
            holder.setText(R.id.item_tv, "");
        }

        //3、点击事件
        holder.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when the row was bound, not read again at click
                // time.
                mCallback.itemCall(data, position);
            }
        });
    }

    /**
     * 点击事件处理
     */
    public interface CallBack {
        /**
         * Receives the clicked entity and its bound position.
         */
        void itemCall(KeySubletEntity entity, int position);
    }
}
