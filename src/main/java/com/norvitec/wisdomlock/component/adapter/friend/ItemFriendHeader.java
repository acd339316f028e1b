/*
 * Writes the String item unchanged into the header layout's title view and sets no listeners, so
 * header rows in the multi-type list only display.
 */
package com.norvitec.wisdomlock.component.adapter.friend;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;

/**
 * 字母分组标题: shows the group's initial letter.
 */
public class ItemFriendHeader extends MultiItemView<String> {

    @Override
    public int getLayoutId() {
        return R.layout.item_friend_header;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, String letter, int position) {
        holder.setText(R.id.title_tv, letter);
    }
}
