/*
 * Each bind of a friend row resets the avatar, name and phone, then attaches new tap and
 * long-press listeners to the row root. Those listeners keep the FriendEntity and adapter position
 * given to that bind. A recycled view therefore reports the entry it shows now, not an older one.
 */
package com.norvitec.wisdomlock.component.adapter.friend;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.friend.FriendEntity;
import com.norvitec.wisdomlock.utils.StringUtil;

/**
 * 亲友列表的一行: avatar, the remark name (else the real name) and the phone. A tap and a long press
 * go to the callback.
 */
public class ItemFriend extends MultiItemView<FriendEntity> {
    Context mContext;
    /**
     * A tap calls this without a null check, so a null callback fails only when a row is touched.
     */
    CallBack mCallback;

    public ItemFriend(Context mContext, CallBack mCallback) {
        this.mContext = mContext;
        this.mCallback = mCallback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_friend;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final FriendEntity data, final int position) {
        SimpleDraweeView iv = holder.getView(R.id.item_iv);
        // An empty or null portrait is passed as a null URI rather than as an empty string.
        iv.setImageURI(StringUtil.isNotEmpty(data.getPortrait()) ? data.getPortrait() : null);
        // A non-empty remark wins over the real name; the real name is shown as is, even when
        // empty.
        holder.setText(R.id.name_tv, StringUtil.isNotEmpty(data.getRemarks()) ? data.getRemarks() : data.getRealName());
        // Falls back to empty text so a reused row shows no phone from an earlier entry.
        holder.setText(R.id.phone_tv, StringUtil.isNotEmpty(data.getPhone()) ? data.getPhone() : "");
        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.itemCall(data, position);
            }
        });
        holder.setOnLongClickListener(R.id.root_view, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mCallback.itemCallLong(data, position);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    /**
     * 点击事件处理
     */
    public interface CallBack {
        /**
         * Both methods get the bound entry and the adapter position it had when bound.
         */
        void itemCallLong(FriendEntity data, int potion);

        void itemCall(FriendEntity data, int potion);
    }
}
