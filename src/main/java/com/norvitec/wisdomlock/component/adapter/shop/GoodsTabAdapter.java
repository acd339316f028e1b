/*
 * Draws a row of category tabs, each a card with an icon and a name, and highlights the tab whose
 * position equals select. The selected tab shows its selected picture and a card colour built from
 * its own hex string, with white text. Other tabs show their normal icon on a white card with
 * black text. Taps go to the inherited item click listener; the adapter never changes select
 * itself, so its owner sets it and rebinds.
 */
package com.norvitec.wisdomlock.component.adapter.shop;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.adapter.CommonRecyclerAdapter;
import com.norvitec.wisdomlock.model.bean.GoodsTabBean;
import com.norvitec.wisdomlock.utils.StringUtil;

import java.util.List;


public class GoodsTabAdapter extends CommonRecyclerAdapter<GoodsTabBean> {
    /**
     * Position of the highlighted tab. The default of -1 matches no row, so no tab is highlighted.
     */
    private int select = -1;
    private OnBtnClickListener btnClickListener;


    public int getSelect() {
        return select;
    }

    /**
     * Only stores the value; rows redraw with it on their next bind.
     */
    public void setSelect(int select) {
        this.select = select;
    }


    public GoodsTabAdapter(Context context, List<GoodsTabBean> datas) {
        super(context, datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_main_shop_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onVWBindViewHolder((ViewHolder) holder, position);
    }

    public void onVWBindViewHolder(final ViewHolder holder, final int position) {
        final GoodsTabBean model = datas.get(position);

        // The check compares adapter positions, so the highlight follows a position rather than an
        // item when the list changes.
        if (position == select) {
            if (StringUtil.isNotEmpty(model.getSelectedPic())) {
                holder.iv.setImageURI(model.getSelectedPic());
            } else {
                // Sets an empty URI instead of skipping the call, so the view always gets a new
                // source on rebind.
                holder.iv.setImageURI("");
            }

            // The bean stores the colour without '#', so "1E90FF" becomes "#1E90FF".
            // Color.parseColor throws IllegalArgumentException when the result is not a valid
            // colour string, as with a null value, which gives "#null".
            holder.card_view.setCardBackgroundColor(Color.parseColor("#" + model.getSelectedColor()));
            holder.name_tv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            if (StringUtil.isNotEmpty(model.getIconUrl())) {
                holder.iv.setImageURI(model.getIconUrl());
            } else {
                holder.iv.setImageURI("");
            }

            // Unselected tabs always use a fixed white card, whatever colours the bean carries.
            holder.card_view.setCardBackgroundColor(Color.parseColor("#ffffff"));
            holder.name_tv.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }
        holder.name_tv.setText(model.getName());




        // A new listener is set on each bind, so the captured model and position match the row now
        // shown.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.rootView, model, position);
                }
            }
        });

    }


    public interface OnBtnClickListener {
        void onClick(Object model, int type, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        SimpleDraweeView iv;
        CardView card_view;
        TextView name_tv;


        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            iv = rootView.findViewById(R.id.iv);
            card_view = rootView.findViewById(R.id.card_view);
            name_tv = rootView.findViewById(R.id.name_tv);
        }
    }
}
