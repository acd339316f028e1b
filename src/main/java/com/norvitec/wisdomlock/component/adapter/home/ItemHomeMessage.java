/*
 * Renders a HomeMessageBean as one row type of the multi-type adapter. Title, HTML-formatted
 * content, creation date and a picture loaded from a URI string fill the row. A tap on the root
 * view passes the bean and position to the CallBack given at construction. The head and end flags
 * decide whether the divider shows.
 */
package com.norvitec.wisdomlock.component.adapter.home;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.HomeMessageBean;

public class ItemHomeMessage extends MultiItemView<HomeMessageBean> {
    Context mContext;
    CallBack mCallback;

    public ItemHomeMessage(Context mContext, CallBack mCallback) {
        this.mContext = mContext;
        this.mCallback = mCallback;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final HomeMessageBean data, final int position) {
        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCallback is used without a null check, so the constructor must receive a
                // non-null CallBack.
                mCallback.itemCall(data, position);
            }
        });
        holder.setText(R.id.title_tv, data.getTitle());
        TextView textView = (TextView) holder.getView(R.id.content_tv);
        // The content is parsed as HTML, so its tags are rendered as formatting rather than shown
        // as text.
        textView.setText(Html.fromHtml(data.getContent()));
        holder.setText(R.id.date_tv, data.getCreateDate());
        SimpleDraweeView draweeView = ((SimpleDraweeView) holder.getView(R.id.iv));
        // The drawee view loads the picture from the string given as the image URI.
        draweeView.setImageURI(data.getPic());
        // The divider is hidden only when the item is both head and end, meaning it is alone. All
        // other combinations show it. Every branch sets the divider explicitly, so a recycled row
        // never keeps a hidden divider.
        if (data.isHead() && data.isEnd()) {
            holder.setVisible(R.id.divide_view, false);
        } else if (data.isHead()) {
            holder.setVisible(R.id.divide_view, true);
        } else if (data.isEnd()) {
            holder.setVisible(R.id.divide_view, true);
        } else {
            holder.setVisible(R.id.divide_view, true);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_message;
    }

    public interface CallBack {
        public void itemCall(HomeMessageBean data, int position);
    }
}
