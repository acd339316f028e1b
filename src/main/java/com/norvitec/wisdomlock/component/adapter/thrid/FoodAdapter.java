/*
 * Shows FoodBean items in a RecyclerView. Each row is inflated from item_food and shows the bean's
 * picture URI in a SimpleDraweeView, with the bean's name as the title. onBindViewHolder hands off
 * to onVWBindViewHolder, which reads the base class's datas list. addMoreData appends to that same
 * list, so appended rows are bound like the first ones.
 */
package com.norvitec.wisdomlock.component.adapter.thrid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.adapter.CommonRecyclerAdapter;
import com.norvitec.wisdomlock.model.bean.FoodBean;
import com.norvitec.wisdomlock.utils.StringUtil;

import java.util.List;

public class FoodAdapter extends CommonRecyclerAdapter<FoodBean> {
    private OnBtnClickListener btnClickListener;

    public FoodAdapter(Context context, List<FoodBean> dataList) {
        super(context, dataList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_food, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        onVWBindViewHolder((ViewHolder) holder, position);
    }

    public void onVWBindViewHolder(final ViewHolder holder, final int position) {
        final FoodBean foodEntity = datas.get(position);

        // An empty or missing picture still gets an explicit empty URI, so a recycled row drops
        // the image of the item it showed before.
        if (StringUtil.isNotEmpty(foodEntity.getPicture())) {
            holder.iv.setImageURI(foodEntity.getPicture());
        } else {
            holder.iv.setImageURI("");
        }

        holder.title_tv.setText(foodEntity.getName());
    }

    public void addMoreData(List<FoodBean> dataList) {
        // Appends after the existing rows and redraws the whole list with notifyDataSetChanged; a
        // null list makes addAll throw.
        datas.addAll(dataList);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public SimpleDraweeView iv;
        public TextView title_tv;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.iv = (SimpleDraweeView) rootView.findViewById(R.id.iv);
            this.title_tv = (TextView) rootView.findViewById(R.id.title_tv);
        }

    }

    public interface OnBtnClickListener {
        void onClick(Object bean, int position, int state);
    }
}
