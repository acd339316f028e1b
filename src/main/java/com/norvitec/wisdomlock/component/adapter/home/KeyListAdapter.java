/*
 * Binds each KeyUsedEntity into an item_key_list row and reports taps, long presses and edit-icon
 * taps back through listeners. Binding picks one of two row forms per entity: when addDes is
 * non-empty the row shows only the add area and one click handler. Otherwise it shows the key's
 * name, key info, date, and a status label and icon chosen from the key type and status. Row taps
 * go to itemClickListener with the entity and position, while long presses and the edit icon go to
 * the inherited mItemLongClickListener with the position only. setData swaps the backing list and
 * redraws every row.
 */
package com.norvitec.wisdomlock.component.adapter.home;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.component.adapter.CommonRecyclerAdapter;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.StringUtil;

import java.util.List;

public class KeyListAdapter extends CommonRecyclerAdapter<KeyUsedEntity> {
    /**
     * Listener for row taps; it stays null until setOnItemClickListener is called, and taps do
     * nothing while it is null.
     */
    private OnItemClickListener itemClickListener;

    public KeyListAdapter(Context context, List<KeyUsedEntity> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_key_list, parent, false);
        return new KeyListAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's own
        // ViewHolder.
        onVWBindViewHolder((KeyListAdapter.ViewHolder) holder,position);
    }

    private void onVWBindViewHolder(final KeyListAdapter.ViewHolder holder, final int position) {
        // The entity and position are captured as finals so the listeners set below report the
        // values from this bind.
        final KeyUsedEntity data = datas.get(position);
        // A non-empty addDes marks an add row: the status, key-info and name views are hidden with
        // INVISIBLE so they keep their space, and only the add area and its text are shown.
        if(StringUtil.isNotEmpty(data.getAddDes())){
            holder.status_tv.setVisibility(View.INVISIBLE);
            holder.statusCTv.setVisibility(View.INVISIBLE);
            holder.add_ll.setVisibility(View.VISIBLE);
            holder.carPlateTv.setVisibility(View.INVISIBLE);
            holder.add_des_tv.setText(data.getAddDes());
            // Only the row tap is wired for an add row; the edit-icon and long-press handlers are
            // set only in the key-row branch.
            holder.rootView.setOnClickListener (new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.rootView, data, position);
                    }
                }
            });
        }else{
            // Key row: the add area is removed with GONE so it takes no space, and the views an
            // add row hides are shown again, since a recycled holder may last have shown an add
            // row.
            holder.add_ll.setVisibility(View.GONE);
            holder.status_tv.setVisibility(View.VISIBLE);
            holder.statusCTv.setVisibility(View.VISIBLE);
            holder.carPlateTv.setVisibility(View.VISIBLE);
            // The count view shows only for a positive transfer count; zero or a negative value
            // removes it from the layout.
            if(data.getTransferCount()>0){
                holder.count_tv.setVisibility(View.VISIBLE);
            }else{
                holder.count_tv.setVisibility(View.GONE);
            }
            holder.carPlateTv.setText(data.getSonName());
        // Key info and its blue dot show or hide together, and INVISIBLE keeps the row layout from
        // shifting when the info is missing.
        if (StringUtil.isNotEmpty(data.getKeyInfo())) {
            holder.statusCTv.setText(data.getKeyInfo());
            holder.statusCTv.setVisibility(View.VISIBLE);
            holder.oval_blue.setVisibility(View.VISIBLE);
        } else {
            holder.statusCTv.setVisibility(View.INVISIBLE);
            holder.oval_blue.setVisibility(View.INVISIBLE);
        }
        // Spaces become line breaks, so a value of the form "day time" is shown on two lines; if
        // that step throws, the raw text is shown instead.
        if (StringUtil.isNotEmpty(data.getDateInfo())) {
            try {
                String date = data.getDateInfo().replace(" ","\n");
                Log.e("string->",date);
                holder.date_tv.setText(date);
            }catch (Exception e){
                holder.date_tv.setText(data.getDateInfo());
            }
            holder.date_tv.setVisibility(View.VISIBLE);
        } else {
            holder.date_tv.setVisibility(View.INVISIBLE);
        }
        // common_iv ends up hidden whichever value getCommonlyKey returns.
        if ("1".equals(data.getCommonlyKey())) {
            holder.common_iv.setVisibility(View.GONE);
        } else {
            holder.common_iv.setVisibility(View.GONE);
        }

        // Key types 5, 2, 4 and 10 each have their own pair of labels, and any other type uses the
        // last pair. Within each pair, status "1" gives the pressed icon with gray text, and any
        // other status, null included, gives the normal icon with red text.
        if (5 == data.getKeyType()) {
            if ("1".equals(data.getStatus())) {
                Glide.with(mContext).load(R.mipmap.ic_key_press).into(holder.itemIv);
                holder.status_tv.setText("班级已授权");
                holder.status_tv.setTextColor(mContext.getResources().getColor(com.dou361.dialogui.R.color.text_gray));
            } else {
                holder.status_tv.setText("班级未授权");
                holder.status_tv.setTextColor(mContext.getResources().getColor(R.color.font_red));
                Glide.with(mContext).load(R.mipmap.ic_key_normal).into(holder.itemIv);
            }
        } else if (2 == data.getKeyType()) {
            if ("1".equals(data.getStatus())) {
                Glide.with(mContext).load(R.mipmap.ic_key_press).into(holder.itemIv);
                holder.status_tv.setText("单位已授权");
                holder.status_tv.setTextColor(mContext.getResources().getColor(com.dou361.dialogui.R.color.text_gray));
            } else {
                holder.status_tv.setText("单位未授权");
                holder.status_tv.setTextColor(mContext.getResources().getColor(R.color.font_red));
                Glide.with(mContext).load(R.mipmap.ic_key_normal).into(holder.itemIv);
            }
        } else if (4 == data.getKeyType()) {
            if ("1".equals(data.getStatus())) {
                Glide.with(mContext).load(R.mipmap.ic_key_press).into(holder.itemIv);
                holder.status_tv.setText("车辆已授权");
                holder.status_tv.setTextColor(mContext.getResources().getColor(com.dou361.dialogui.R.color.text_gray));
            } else {
                holder.status_tv.setText("车辆未授权");
                holder.status_tv.setTextColor(mContext.getResources().getColor(R.color.font_red));
                Glide.with(mContext).load(R.mipmap.ic_key_normal).into(holder.itemIv);
            }
        } else if (10 == data.getKeyType()) {
            if ("1".equals(data.getStatus())) {
                Glide.with(mContext).load(R.mipmap.ic_key_press).into(holder.itemIv);
                holder.status_tv.setText("酒店已授权");
                holder.status_tv.setTextColor(mContext.getResources().getColor(com.dou361.dialogui.R.color.text_gray));
            } else {
                holder.status_tv.setText("酒店未授权");
                holder.status_tv.setTextColor(mContext.getResources().getColor(R.color.font_red));
                Glide.with(mContext).load(R.mipmap.ic_key_normal).into(holder.itemIv);
            }
        } else {
            if ("1".equals(data.getStatus())) {
                Glide.with(mContext).load(R.mipmap.ic_key_press).into(holder.itemIv);
                holder.status_tv.setText("物业已授权");
                holder.status_tv.setTextColor(mContext.getResources().getColor(com.dou361.dialogui.R.color.text_gray));
            } else {
                holder.status_tv.setText("物业未授权");
                holder.status_tv.setTextColor(mContext.getResources().getColor(R.color.font_red));
                Glide.with(mContext).load(R.mipmap.ic_key_normal).into(holder.itemIv);
            }
        }
        // The edit icon calls the same long-click callback as a long press, so the listener gets
        // the same view and position from either gesture.
        holder.editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemLongClickListener != null) {
                    mItemLongClickListener.onItemLongClick(holder.rootView, position);
                }
            }
        });
        // Taps pass the bound entity along with the position, so the listener need not look the
        // entity up in the list.
        holder.rootView.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.rootView, data, position);
                }
            }
        });

        // Long presses report only the bound position, not the entity.
        holder.rootView.setOnLongClickListener (new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mItemLongClickListener != null) {
                    mItemLongClickListener.onItemLongClick(holder.rootView, position);
                }
                // The long press is consumed when a listener handled it, so no click follows on
                // release.
                return mItemLongClickListener != null;
            }
        });
        }
    }

    /**
     * The given list is kept as is, not copied, so later changes the caller makes to it show up on
     * the next rebind; notifyDataSetChanged rebinds every visible row.
     */
    public void setData(List<KeyUsedEntity> data) {
        datas = data;
        notifyDataSetChanged();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Looks up each child view once when the row is inflated, so binding reuses the references
     * instead of searching the layout on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView itemIv;
        public TextView carPlateTv;
        public TextView statusCTv;
        public ImageView editIv;
        public ImageView common_iv;
        public TextView status_tv;
        public View count_tv;
        private LinearLayout add_ll;
        public TextView add_des_tv;
        public TextView date_tv;
        public View oval_blue;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.itemIv = (ImageView) rootView.findViewById(R.id.item_iv);
            this.carPlateTv = (TextView) rootView.findViewById(R.id.car_plate_tv);
            this.statusCTv = (TextView) rootView.findViewById(R.id.status_c_tv);
            this.editIv = (ImageView) rootView.findViewById(R.id.edit_iv);
            this.common_iv = (ImageView) rootView.findViewById(R.id.common_iv);
            this.status_tv = (TextView) rootView.findViewById(R.id.status_tv);
            this.count_tv = rootView.findViewById(R.id.count_tv);
            this.add_ll = (LinearLayout) rootView.findViewById(R.id.add_ll);
            this.add_des_tv = (TextView) rootView.findViewById(R.id.add_des_tv);
            this.date_tv = (TextView) rootView.findViewById(R.id.date_tv);
            this.oval_blue = rootView.findViewById(R.id.oval_blue);
        }
    }
}
