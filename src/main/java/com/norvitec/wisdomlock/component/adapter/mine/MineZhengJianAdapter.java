/*
 * Lists ZhengJianTypeEntity items, each as an icon loaded through Glide above or beside its name,
 * in item_mine_zheng_jian rows. Row taps go to a single optional OnItemClickListener set with
 * setItemClickListener. That listener receives the row view, the item and its position, and a tap
 * does nothing while it is null.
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
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.component.adapter.CommonRecyclerAdapter;
import com.norvitec.wisdomlock.model.bean.mine.ZhengJianTypeEntity;

import java.util.List;

public class MineZhengJianAdapter extends CommonRecyclerAdapter<ZhengJianTypeEntity> {
    OnItemClickListener<ZhengJianTypeEntity> itemClickListener;

    public MineZhengJianAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_zheng_jian, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onVWBindViewHolder((ViewHolder) holder, position);
    }

    private void onVWBindViewHolder(final ViewHolder holder, final int position) {
        final ZhengJianTypeEntity data = datas.get(position);

        holder.itemTv.setText(data.getName());
        // The src string is parsed with Integer.valueOf, and Glide's Integer overload treats the
        // result as a drawable resource id. A src that is not a decimal integer throws
        // NumberFormatException during bind.
        Glide.with(mContext).load(Integer.valueOf(data.getSrc())).into(holder.itemIv);

        // The listener is read when the tap happens, so setting it after the list is shown still
        // takes effect for rows already bound.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.rootView, data, position);
                }
            }
        });
    }

    public void setItemClickListener(OnItemClickListener<ZhengJianTypeEntity> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView itemIv;
        public TextView itemTv;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.itemIv = (ImageView) rootView.findViewById(R.id.item_iv);
            this.itemTv = (TextView) rootView.findViewById(R.id.item_tv);

        }

    }
}
