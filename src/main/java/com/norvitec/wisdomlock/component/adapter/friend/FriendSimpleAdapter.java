/*
 * Binds FriendEntity rows showing name, phone and a selection mark, and forwards row taps to the
 * listener from the base class. The adapter only reads isChoose; the caller changes the flags and
 * calls refresh to redraw.
 */
package com.norvitec.wisdomlock.component.adapter.friend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.adapter.CommonRecyclerAdapter;
import com.norvitec.wisdomlock.model.bean.friend.FriendEntity;
import com.norvitec.wisdomlock.utils.StringUtil;

import java.util.List;

/**
 * 好友列表（单选）：名字、电话和选中标记
 */
public class FriendSimpleAdapter extends CommonRecyclerAdapter<FriendEntity> {

    public FriendSimpleAdapter(Context context, List<FriendEntity> datas) {
        super(context, datas);
    }

    /**
     * Replaces the held reference rather than copying, so later edits to the old list no longer
     * show; every row is redrawn.
     */
    public void refresh(List<FriendEntity> list) {
        datas = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        final FriendEntity data = datas.get(position);
        // An empty real name shows a fixed placeholder instead of a blank.
        holder.nameTv.setText(StringUtil.isNotEmpty(data.getRealName()) ? data.getRealName() : "未实名");
        holder.phoneTv.setText(data.getPhone());
        // The mark reflects the flag at bind time; changing the flag alone does not redraw the
        // row.
        holder.chooseIv.setSelected(data.isChoose());
        // A new listener is attached on every bind and captures the position and entity of that
        // bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener set, taps are ignored.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.itemView, data, position);
                }
            }
        });
    }

    /**
     * Looks up the three row views once per holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv, phoneTv;
        ImageView chooseIv;

        ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.name_tv);
            phoneTv = itemView.findViewById(R.id.phone_tv);
            chooseIv = itemView.findViewById(R.id.choose_iv);
        }
    }
}
