/*
 * Renders a HomeTitleBean as one row type of the multi-type adapter. The type name fills the
 * title, and a badge shows when the unread count is above zero. A tap on the root view passes the
 * bean and position to the CallBack given at construction.
 */
package com.norvitec.wisdomlock.component.adapter.home;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.HomeTitleBean;

public class ItemHomeTitle extends MultiItemView<HomeTitleBean> {
    Context mContext;
    CallBack mCallback;

    public ItemHomeTitle(Context mContext, CallBack mCallback) {
        this.mContext = mContext;
        this.mCallback = mCallback;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final HomeTitleBean data, final int position) {
        // Writes the bean's toString to the log at error level on every bind.
        Log.e("onBindViewHolder->", data.toString());
        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so the CallBack passed to the constructor must not
                // be null.
                mCallback.itemCall(data, position);
            }
        });
        holder.setText(R.id.title_tv, data.getTypeName());
        // Both branches set the badge, because a recycled holder may still show it from an earlier
        // title.
        if (data.getUnReadCount() > 0) {
            holder.getView(R.id.count_red_tv).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.count_red_tv).setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_title;
    }

    public interface CallBack {
        public void itemCall(HomeTitleBean data, int position);
    }
}
