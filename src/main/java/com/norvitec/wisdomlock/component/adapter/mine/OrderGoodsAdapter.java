/*
 * Lists the goods of an order in item_good_buy rows. Each row shows an image loaded with Glide
 * from the goods image URL, the goods name, the quantity and the price. Quantity and price are
 * turned into text by ToolUtil.changeString. Rows carry no click handling.
 */
package com.norvitec.wisdomlock.component.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.adapter.CommonRecyclerAdapter;
import com.norvitec.wisdomlock.model.bean.order.SmOrderGoodsEntity;
import com.norvitec.wisdomlock.utils.ToolUtil;

import java.util.List;

public class OrderGoodsAdapter extends CommonRecyclerAdapter<SmOrderGoodsEntity> {

    public OrderGoodsAdapter(Context context, List<SmOrderGoodsEntity> datas) {
        super(context, datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_buy, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onVWBindViewHolder((ViewHolder) holder, position);
    }

    private void onVWBindViewHolder(final ViewHolder holder, final int position) {
        final SmOrderGoodsEntity data = datas.get(position);

        // Glide runs only for a non-null, non-empty image URL. Otherwise the ImageView is not
        // touched during this bind.
        if (data.getGoodsImg() != null && data.getGoodsImg().length() > 0) {
            Glide.with(mContext).load(data.getGoodsImg()).into(holder.iconIv);
        }

        holder.nameTv.setText(data.getGoodsName());
        holder.numTv.setText(ToolUtil.changeString(data.getGoodsNum()));
        // The price goes through Double.valueOf before ToolUtil.changeString formats it as text.
        holder.priceTv.setText(ToolUtil.changeString(Double.valueOf(data.getPrice())));

    }

    /**
     * Looks up the row's image and text views once per inflated row so each bind can fill them
     * directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView iconIv;
        public TextView nameTv;
        public TextView priceTv, numTv;


        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.iconIv = (ImageView) rootView.findViewById(R.id.icon_iv);
            this.nameTv = (TextView) rootView.findViewById(R.id.name_tv);
            this.priceTv = (TextView) rootView.findViewById(R.id.price_tv);
            this.numTv = (TextView) rootView.findViewById(R.id.num_tv);
        }
    }
}
