/*
 * Each bind of a pending friend request row rewrites the avatar, name and phone and registers new
 * add and ignore listeners. Those listeners keep the entity and position given to that bind. What
 * accepting or ignoring does is left to the host's Callback; the row changes no data itself.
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
 * 新的好友的一行: who asks to be a friend, with accept and ignore buttons.
 */
public class ItemNewFriend extends MultiItemView<FriendEntity> {
    Context mContext;
    Callback mCallback;

    public ItemNewFriend(Context mContext, Callback mCallback) {
        this.mContext = mContext;
        this.mCallback = mCallback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_friend;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final FriendEntity data, final int position) {
        SimpleDraweeView iv = holder.getView(R.id.item_iv);
        // An empty portrait becomes a null URI instead of an empty one.
        iv.setImageURI(StringUtil.isNotEmpty(data.getPortrait()) ? data.getPortrait() : null);
        // No remark is consulted here; a missing real name shows the fixed placeholder text.
        holder.setText(R.id.name_tv, StringUtil.isNotEmpty(data.getRealName()) ? data.getRealName() : "未实名");
        holder.setText(R.id.phone_tv, StringUtil.isNotEmpty(data.getPhone()) ? data.getPhone() : "");
        // Listeners are replaced on every bind so a reused row reports its current entry; the
        // callback is called without a null check.
        holder.setOnClickListener(R.id.add_tv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.add(data, position);
            }
        });
        holder.setOnClickListener(R.id.ignore_tv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.ignore(data, position);
            }
        });
    }

    /**
     * Both methods receive the bound entry and the position captured at bind time.
     */
    public interface Callback {
        void ignore(FriendEntity data, int position);

        void add(FriendEntity data, int position);
    }
}
