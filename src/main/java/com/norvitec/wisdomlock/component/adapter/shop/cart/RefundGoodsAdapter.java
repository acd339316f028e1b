/*
 * Lists goods for a refund selection, each row showing picture, name, an "X"-prefixed quantity,
 * price, specifications and a check icon that mirrors isChecked. A tap anywhere on the row goes to
 * the CallBack with the goods and its bind-time position. The adapter never toggles the check
 * itself. The owner changes isChecked and refreshes the row to show the new state.
 */
package com.norvitec.wisdomlock.component.adapter.shop.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.adapter.CommonRecyclerAdapter;
import com.norvitec.wisdomlock.model.demoBean.GoodsObject;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToolUtil;

import java.util.List;

/**
 * 商品列表的使用
 */
public class RefundGoodsAdapter extends CommonRecyclerAdapter<GoodsObject> {

    /**
     * Receiver of row taps; it is called without a null check, so the constructor must receive
     * one.
     */
    CallBack mCallback;

    public interface CallBack {
        void call(GoodsObject goods, int goodsPosition);
    }

    public RefundGoodsAdapter(Context context, List<GoodsObject> datas, CallBack mCallback) {
        super(context, datas);
        this.mCallback = mCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_refund_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this adapter's own ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        onVWBindViewHolder(viewHolder, position);
    }

    public void onVWBindViewHolder(final ViewHolder holder, final int position) {
        final GoodsObject data = this.datas.get(position);

        // The image is set on every bind, so a reused row never keeps the previous picture; a null
        // or empty URL becomes an empty string.
        if (StringUtil.isNotEmpty(data.getPicUrl())) {
            holder.iv.setImageURI(data.getPicUrl());
        } else {
            holder.iv.setImageURI("");
        }
        holder.name_tv.setText(data.getGoodsName());
        holder.num_tv.setText("X" + data.getNumber());
        holder.price_tv.setText(ToolUtil.getDown2String(data.getPrice()));
        holder.spec_tv.setText("" + data.getSpecifications());

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is captured at bind time, so it matches the datas index only until the
                // list is changed without a re-bind.
                mCallback.call(data, position);
            }
        });

        // The selected state is set on every bind from the data, so a reused row shows this goods'
        // check state.
        holder.check_iv.setSelected(data.isChecked());
    }

    /**
     * Holds a row's views, looked up once when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;

        ImageView check_iv;
        SimpleDraweeView iv;
        TextView name_tv;
        TextView spec_tv;
        TextView num_tv;
        TextView price_tv;

        public ViewHolder(View v) {
            super(v);
            this.rootView = v;

            check_iv = (ImageView) v.findViewById(R.id.check_iv);
            iv = (SimpleDraweeView) v.findViewById(R.id.iv);
            name_tv = (TextView) v.findViewById(R.id.name_tv);
            spec_tv = (TextView) v.findViewById(R.id.spec_tv);
            num_tv = (TextView) v.findViewById(R.id.num_tv);
            price_tv = (TextView) v.findViewById(R.id.price_tv);

        }
    }

}
