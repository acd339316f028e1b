/*
 * Binds one entry of a selectable tab list: it shows a GoodsTabBean's name, highlights the entry
 * whose position equals the stored selection, and reports taps to the Callback given at
 * construction. Because select is read only while binding, moving the highlight needs setSelect
 * followed by a re-bind of the rows.
 */
package com.norvitec.wisdomlock.component.adapter.shop;

import android.view.View;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.GoodsTabBean;

/**
 * item点击事件，让fragment来做一些事情
 */
public class ItemSort extends MultiItemView<GoodsTabBean> {

    private Callback callback;

    /**
     * Position of the highlighted entry; it starts at 0, the first entry.
     */
    private int select;

    public void setSelect(int s) {
        select = s;
    }

    public ItemSort(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sort;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final GoodsTabBean item, final int position) {
        holder.setText(R.id.title_tv, item.getName());

        if (position == 0) {
            holder.getView(R.id.title_tv).setSelected(true);
        }

        // Selected state is set in both branches, so a reused view never keeps the highlight of
        // the row it showed before; this decision replaces the one just above.
        if (select == position) {
            holder.getView(R.id.title_tv).setSelected(true);
        } else {
            holder.getView(R.id.title_tv).setSelected(false);
        }

        holder.setOnClickListener(R.id.title_tv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the item and the position captured at bind time; the callback is called
                // without a null check, so the constructor must receive one.
                callback.call(item, position);
            }
        });
    }

    public interface Callback {
        void call(GoodsTabBean bean, int position);
    }
}
