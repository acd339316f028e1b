/*
 * Shows the goods of one order as a RecyclerView list, each row with picture, name,
 * specifications, unit price and a quantity prefixed with "X". onCreateViewHolder inflates a row
 * and looks up its views once in ViewHolder. onBindViewHolder hands the row to onVWBindViewHolder,
 * which fills it from the datas list inherited from CommonRecyclerAdapter. That method also
 * forwards taps on the whole row to the inherited item click listener.
 */
package com.norvitec.wisdomlock.component.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public class OrderGoodsAdapter extends CommonRecyclerAdapter<GoodsObject> {

    private OnBtnClickListener btnClickListener;

    public static interface OnBtnClickListener {
        void onClick(Object order, int status, int action);
    }

    public OrderGoodsAdapter(Context context, List<GoodsObject> datas) {
        super(context, datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_order_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this adapter's own ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        onVWBindViewHolder(viewHolder, position);
    }

    public void onVWBindViewHolder(final ViewHolder holder, final int position) {
        // Position comes from the bind, so it indexes datas as it stood at that moment.
        final GoodsObject data = this.datas.get(position);

        // Both branches set the image, so a reused row never keeps the previous goods' picture; a
        // null or empty URL becomes an empty string.
        if(StringUtil.isNotEmpty(data.getPicUrl())) {
            holder.iv.setImageURI(data.getPicUrl());
        } else {
            holder.iv.setImageURI("");
        }
        holder.name_tv.setText(data.getGoodsName());
        holder.spec_tv.setText(""+data.getSpecifications());
        holder.price_tv.setText(ToolUtil.getDown2String(data.getPrice()));
        // Quantity is shown as "X" plus the number, for example "X2".
        holder.num_tv.setText("X" + data.getNumber());

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row tap is forwarded only when an item click listener has been set; with none,
                // the tap does nothing.
                if (mItemClickListener != null) {
                    // Passes the row view, the goods object and the bind-time position.
                    mItemClickListener.onItemClick(holder.rootView, data, position);
                }
            }
        });
    }

    /**
     * Holds a row's views, looked up once when the holder is created so that each bind only
     * assigns values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;

        SimpleDraweeView iv; 
        TextView name_tv; 
        TextView spec_tv; 
        TextView num_tv; 
        TextView price_tv; 

        public ViewHolder(View v) {
            super(v);
            this.rootView = v;
            
            iv = (SimpleDraweeView) v.findViewById(R.id.iv);
            name_tv = (TextView) v.findViewById(R.id.name_tv);
            spec_tv = (TextView) v.findViewById(R.id.spec_tv);
            num_tv = (TextView) v.findViewById(R.id.num_tv);
            price_tv = (TextView) v.findViewById(R.id.price_tv);
            
        }
    }

}
