/*
 * Binds one ChartDetailBean as a message row from item_chart, using the my_ll layout for the
 * user's own messages and other_ll for everyone else's. Each side has its own text view and
 * portrait view. A long press on either text view passes the bean, the pressed view and the
 * position to the Callback.
 */
package com.norvitec.wisdomlock.component.adapter.thrid;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.ChartDetailBean;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.StringUtil;

public class ItemChart extends MultiItemView<ChartDetailBean> {
    private Callback callback;
    private String myId;

    public ItemChart(Callback callback) {
        this.callback = callback;
        // The login id is read once here, so the login info must be set before this item view is
        // built.
        myId = LoginInfo.getInstance().getLoginInfo().getId() + "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chart;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final ChartDetailBean data, final int position) {
        // isSelf picks the side, and both layouts are toggled on every bind so a recycled row
        // shows only one.
        if (data.isSelf()) {
            holder.setVisible(R.id.other_ll, false);
            holder.setVisible(R.id.my_ll, true);
            holder.setText(R.id.content_tv1, data.getMsg());
            if (StringUtil.isNotEmpty(data.getPortrait())) {
                ((SimpleDraweeView) holder.getView(R.id.iv1)).setImageURI(data.getPortrait());
            } else {
                ((SimpleDraweeView) holder.getView(R.id.iv1)).setImageURI("");
            }
        } else {
            holder.setVisible(R.id.other_ll, true);
            holder.setVisible(R.id.my_ll, false);
            holder.setText(R.id.content_tv, data.getMsg());
            if (StringUtil.isNotEmpty(data.getPortrait())) {
                ((SimpleDraweeView) holder.getView(R.id.iv)).setImageURI(data.getPortrait());
            } else {
                ((SimpleDraweeView) holder.getView(R.id.iv)).setImageURI("");
            }
        }
        // Both listeners are attached on every bind, whichever side is visible; returning false
        // leaves the long press unconsumed, so it is not reported as handled.
        holder.getView(R.id.content_tv).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                callback.call(data, v, position);
                return false;
            }
        });
        holder.getView(R.id.content_tv1).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                callback.call(data, v, position);
                return false;
            }
        });
    }

    public interface Callback {
        void call(ChartDetailBean data, View v, int position);
    }
}
