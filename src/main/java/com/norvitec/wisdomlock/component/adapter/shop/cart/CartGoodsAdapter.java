/*
 * Lists the goods of one cart group, each row with picture, name, specifications, price, quantity
 * and a check icon, plus decrease and increase buttons. A tap on the row goes to the CallBack's
 * call method, the decrease button to reduse and the increase button to add, each with the goods
 * object and its bind-time position. The adapter changes no quantity or check state itself. The
 * owner must update the GoodsObject and refresh the list for the row to change.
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
public class CartGoodsAdapter extends CommonRecyclerAdapter<GoodsObject> {

    /**
     * Receiver of all row actions; each click calls it without a null check, so it must not be
     * null.
     */
    CallBack mCallback;

    /**
     * call is for a tap on the row, reduse for the decrease button and add for the increase
     * button.
     */
    public interface CallBack {
        void call(GoodsObject goods, int goodsPosition);

        void reduse(GoodsObject goods, int goodsPosition);

        void add(GoodsObject goods, int goodsPosition);
    }

    public CartGoodsAdapter(Context context, List<GoodsObject> datas, CallBack mCallback) {
        super(context, datas);
        this.mCallback = mCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_cart_goods, parent, false);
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
        holder.spec_tv.setText("" + data.getSpecifications());
        holder.price_tv.setText(ToolUtil.getDown2String(data.getPrice()));

        // Listeners are attached anew on each bind, so a reused row reports the goods it now
        // shows, with that bind's position.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.call(data, position);
            }
        });

        holder.reduse_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.reduse(data, position);
            }
        });

        holder.add_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.add(data, position);
            }
        });

        // Quantity is shown as a bare number, without the "X" prefix the order lists use.
        holder.num_tv.setText("" + data.getNumber());

        // The check icon's selected state mirrors isChecked; how it looks for each state comes
        // from the layout's drawables.
        holder.check_iv.setSelected(data.isChecked());
    }

    /**
     * Holds a row's views, looked up once when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;

        TextView num_tv;
        ImageView reduse_iv;
        ImageView add_iv;
        ImageView check_iv;
        SimpleDraweeView iv;
        TextView name_tv;
        TextView spec_tv;
        TextView price_tv;

        public ViewHolder(View v) {
            super(v);
            this.rootView = v;

            num_tv = (TextView) v.findViewById(R.id.num_tv);
            reduse_iv = (ImageView) v.findViewById(R.id.reduse_iv);
            add_iv = (ImageView) v.findViewById(R.id.add_iv);
            check_iv = (ImageView) v.findViewById(R.id.check_iv);
            iv = (SimpleDraweeView) v.findViewById(R.id.iv);
            name_tv = (TextView) v.findViewById(R.id.name_tv);
            spec_tv = (TextView) v.findViewById(R.id.spec_tv);
            price_tv = (TextView) v.findViewById(R.id.price_tv);
        }
    }

}
