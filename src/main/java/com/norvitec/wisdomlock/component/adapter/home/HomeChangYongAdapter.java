/*
 * Binds each KeyUsedEntity to a cell one third of the screen width, less 18dp, and chooses its
 * icon and selected states from the key type, the selected id and whether a name is set. An entry
 * flagged as add gets a fixed pressed look and only forwards taps to the base adapter's item click
 * listener. Other entries show a badge when unread messages exist. A tap on them sets the choose
 * flag, calls the item listener, and then chooseItem clears all other flags and redraws the list.
 * A long press goes to the Callback given to the constructor.
 */
package com.norvitec.wisdomlock.component.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.norvitec.wisdomlock.component.adapter.CommonRecyclerAdapter;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.DeviceUtil;
import com.norvitec.wisdomlock.utils.StringUtil;

import java.util.List;

public class HomeChangYongAdapter extends CommonRecyclerAdapter<KeyUsedEntity> {
    /**
     * Computed once in the constructor, which casts the context to Activity, so the adapter needs
     * an Activity context. For example, a 1080 px screen at density 3 gives (1080 - 54) / 3 = 342
     * px per cell, rounded down by integer division.
     */
    int width;
    /**
     * Compared against each entity's id while binding. It defaults to 0.
     */
    int mSelect = 0;
    Callback mCallback;

    public HomeChangYongAdapter(Context context, List datas, Callback mCallback) {
        super(context, datas);
        this.mCallback = mCallback;
        width = (DeviceUtil.getWidth((Activity) context)
                - DensityUtil.dp2px(18)) /3;
    }

    /**
     * Only stores the id and does not notify. The new selection shows on the next bind or refresh.
     */
    public void setSelect(int select){
        this.mSelect = select;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_changyong, viewGroup, false);
        final ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onVWBindViewHolder(((ViewHolder) holder), position);
    }

    private void onVWBindViewHolder(final ViewHolder holder, final int position) {
        // A null entry returns before any view or listener is set.
        final KeyUsedEntity  data = datas.get(position);
        if(data == null) {
            return;
        }

        // Changes the existing layout params in place, so every cell gets the same precomputed
        // width.
        holder.rootView.getLayoutParams().width = width;


        // An add entry returns early. It never reads mSelect or the unread count, and it leaves
        // itemTv's selected state as the recycled holder had it.
        if(data.isAdd()){
            holder.tipsTv.setText(data.getSonName());
            holder.itemIv.setImageResource(R.mipmap.ic_key_press1);
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null)
                        mItemClickListener.onItemClick(holder.rootView, data, position);
                }
            });

            // Replaces any long-press listener left by a recycled normal row, which would
            // otherwise call mCallback. Returning false leaves the press unconsumed.
            holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            });
            holder.tipsTv.setSelected(true);
            holder.carLlt.setSelected(true);
            holder.left_view.setSelected(true);
            holder.red_count.setVisibility(View.GONE);
            return;
        }


        // The badge is set both ways because recycled holders may still show it from an earlier
        // row.
        if(data.getNoReadCount()  > 0){
            holder.red_count.setVisibility(View.VISIBLE);
        }else{
            holder.red_count.setVisibility(View.GONE);
        }
        // Type 3 highlights the opposite way to other types. Unselected type 3 keys look pressed,
        // with only itemTv unselected, while a selected type 3 key without a name looks fully
        // normal. For other types, unselected means fully normal and a selected key without a name
        // looks pressed with itemTv unselected. A selected key with a name is fully pressed in
        // both cases.
        if(data.getKeyType() == 3){
            if(mSelect == data.getId()){
                if(!StringUtil.isNotEmpty(data.getSonName())){
                    holder.itemIv.setImageResource(R.mipmap.ic_key_normal1);
                    holder.itemTv.setSelected(false);
                    holder.carLlt.setSelected(false);
                    holder.tipsTv.setSelected(false);
                    holder.left_view.setSelected(false);
                }else{
                    holder.itemIv.setImageResource(R.mipmap.ic_key_press1);
                    holder.itemTv.setSelected(true);
                    holder.carLlt.setSelected(true);
                    holder.tipsTv.setSelected(true);
                    holder.left_view.setSelected(true);
                }
            }else{
                holder.itemIv.setImageResource(R.mipmap.ic_key_press1);
                holder.itemTv.setSelected(false);
                holder.carLlt.setSelected(true);
                holder.tipsTv.setSelected(true);
                holder.left_view.setSelected(true);
            }
            holder.tipsTv.setText(data.getSonName());
        }else{
            if(mSelect == data.getId()){
                if(!StringUtil.isNotEmpty(data.getSonName())){
                    holder.itemIv.setImageResource(R.mipmap.ic_key_press1);
                    holder.itemTv.setSelected(false);
                    holder.carLlt.setSelected(true);
                    holder.tipsTv.setSelected(true);
                    holder.left_view.setSelected(true);
                }else{
                    holder.itemIv.setImageResource(R.mipmap.ic_key_press1);
                    holder.itemTv.setSelected(true);
                    holder.carLlt.setSelected(true);
                    holder.tipsTv.setSelected(true);
                    holder.left_view.setSelected(true);
                }
            }else{
                holder.itemIv.setImageResource(R.mipmap.ic_key_normal1);
                holder.itemTv.setSelected(false);
                holder.carLlt.setSelected(false);
                holder.tipsTv.setSelected(false);
                holder.left_view.setSelected(false);
            }

            holder.tipsTv.setText(data.getSonName());
        }
        // Runs after either branch has set the name, so an empty name is overwritten with a fixed
        // placeholder label.
        if(!StringUtil.isNotEmpty(data.getSonName())){
            holder.tipsTv.setText("空白管家");
        }

        // The choose flag is set before the listener runs, but other entries still hold their old
        // flags at that point. chooseItem runs only afterwards, and only when a listener is set.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null){
                    data.setChoose(true);
                    mItemClickListener.onItemClick(holder.rootView, data, position);
                    chooseItem(position);
                }
            }
        });

        // Long presses on normal entries always reach mCallback, even when no item click listener
        // is set.
        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long-press callback is called without a null check, so the constructor must
                // receive a non-null Callback. Returning true consumes the press, so the regular
                // click does not follow.
                mCallback.longCall(data, position);
                return true;
            }
        });
    }

    /**
     * Clears every entry's flag, then marks only the given position. A negative position, for
     * example -1, leaves all flags cleared and does not notify, so the views keep their old look.
     * A position at or past the list size throws from datas.get.
     */
    public void chooseItem(int position){
        for(KeyUsedEntity entity : datas){
            entity.setChoose(false);
        }
        if(position >= 0 ){
            datas.get(position).setChoose(true);
            notifyDataSetChanged();
        }
    }



    /**
     * red_count and left_view are private, but the enclosing adapter can still reach them because
     * this is a nested class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView itemIv;
        public TextView itemTv;
        public LinearLayout carLlt;
        public TextView tipsTv;
        private View red_count;
        private View left_view;
        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            itemIv = itemView.findViewById(R.id.item_iv);
            itemTv = itemView.findViewById(R.id.item_tv);
            carLlt = itemView.findViewById(R.id.car_llt);
            tipsTv = itemView.findViewById(R.id.tips_tv);
            red_count = itemView.findViewById(R.id.red_count);
            left_view = itemView.findViewById(R.id.left_view);
        }
    }

    public interface Callback {
        public void longCall(KeyUsedEntity data, int position);
    }

    /**
     * Returns the adapter's own datas list, so changes made through it change what the rows bind
     * from.
     */
    public List<KeyUsedEntity> getData() {
        return datas;
    }

}
