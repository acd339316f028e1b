/*
 * Shows product parameters as key–value rows. Each SmGoodsArgumentsEntity fills the title with its
 * key name and the content with its key value, in an item_fragment_goods_parameter view. The list
 * comes from CommonRecyclerAdapter through the constructor, and binding has no clicks or state of
 * its own.
 */
package com.norvitec.wisdomlock.component.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.adapter.CommonRecyclerAdapter;
import com.norvitec.wisdomlock.model.bean.home.SmGoodsArgumentsEntity;

import java.util.List;

public class GoodsParamsterAdapter extends CommonRecyclerAdapter<SmGoodsArgumentsEntity> {



    public GoodsParamsterAdapter(Context context, List<SmGoodsArgumentsEntity> datas) {
        super(context, datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fragment_goods_parameter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this class's ViewHolder.
        onVWBindViewHolder((ViewHolder) holder, position);
    }

    private void onVWBindViewHolder(ViewHolder holder, int position) {
        SmGoodsArgumentsEntity lockInfoBean = datas.get(position);
        // Both text views are set on every bind, so a recycled holder never shows an earlier row's
        // key or value.
        holder.itemTitleTv.setText(lockInfoBean.getKeyName());
        holder.itemContentTv.setText(lockInfoBean.getKeyValue());

    }


    /**
     * Public and static, so code outside the adapter can name this holder type; the constructor
     * finds the title and content views once and caches them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView itemTitleTv;
        public TextView itemContentTv;


        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;


            itemTitleTv =  rootView.findViewById(R.id.item_title_tv);
            itemContentTv =  rootView.findViewById(R.id.item_content_tv);
        }

    }
}
