/*
 * Binds a chat summary to a row with portrait, name, last message, the message's time and an
 * unread badge. Tapping the row passes the item and its bind-time position to Callback.call.
 */
package com.norvitec.wisdomlock.component.adapter.thrid;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.ChartBean;
import com.norvitec.wisdomlock.utils.StringUtil;

/**
 * 班级圈 item
 */

public class ItemClassCircle extends MultiItemView<ChartBean> {

    private Callback callback;

    public ItemClassCircle(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void call(ChartBean i, int position);

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_class_circle;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final ChartBean item, final int position) {
        // With no portrait, the view is given an empty source instead of keeping a previous
        // picture from a reused row.
        if (StringUtil.isNotEmpty(item.getPortrait())) {
            ((SimpleDraweeView) holder.getView(R.id.iv)).setImageURI(item.getPortrait());
        } else {
            ((SimpleDraweeView) holder.getView(R.id.iv)).setImageURI("");
        }

        // The badge is hidden only for a count of exactly zero, and counts above 99 are capped.
        // For example, 150 shows "99+", 7 shows "7", and a negative count is still shown as its
        // number.
        if (item.getUnreadCount() != 0) {
            holder.setVisible(R.id.num_tv, true);
            if (item.getUnreadCount() > 99) {
                holder.setText(R.id.num_tv, "99+");
            } else {
                holder.setText(R.id.num_tv, item.getUnreadCount() + "");
            }
        } else {
            holder.setVisible(R.id.num_tv, false);
        }
        holder.setText(R.id.name_tv, item.getUserName());
        // The last message time is shown as the bean holds it, with no reformatting.
        holder.setText(R.id.date_tv, item.getLastMsgTime());
        holder.setText(R.id.content_tv, item.getLastMsg());



        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.call(item, position);
            }
        });
    }

}
