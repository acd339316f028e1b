/*
 * Binds a MenuBean as a menu row that shows its title; a tap anywhere on the row calls
 * Callback.call with the item and its position.
 */
package com.norvitec.wisdomlock.component.adapter.thrid;

import android.content.Context;
import android.view.View;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.MenuBean;

public class ItemMenu extends MultiItemView<MenuBean> {

    Context mContext;
    private Callback mCallback;

    public ItemMenu(Context context, Callback callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_menu;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final MenuBean item, final int position) {
        // Set on every bind so the click refers to the item now shown in this recycled row, not to
        // an earlier one.
        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.call(item, position);
            }
        });

        holder.setText(R.id.title_tv, item.getTitle());
    }

    public interface Callback {

        void call(MenuBean item, int position);
    }
}
