/*
 * Lists notices in item_notice rows, showing the title, the HTML content rendered as styled text
 * and a publish time. It shares that layout with the permission-aware notice adapter, but here the
 * status badge is always hidden. Instead, the notice's flag value decides whether the flag marker
 * is shown. Clicks and long clicks go to the item listeners held by the base adapter, and a click
 * passes the row view, the notice and its position.
 */
package com.norvitec.wisdomlock.component.adapter.mine;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.adapter.CommonRecyclerAdapter;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.model.demoBean.NoticeObject;

import java.util.List;

public class NoticeAdapter extends CommonRecyclerAdapter<NoticeObject> {

    /**
     * Stored at construction; no branch in this adapter reads it.
     */
    private KeyUsedEntity keyUsedEntity;

    public NoticeAdapter(Context context, List<NoticeObject> datas, KeyUsedEntity keyUsedEntity) {
        super(context, datas);
        this.keyUsedEntity = keyUsedEntity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onVWBindViewHolder((ViewHolder)holder, position);
    }

    private void onVWBindViewHolder(final ViewHolder holder, final int position) {
        final NoticeObject data = datas.get(position);

        holder.titleTv.setText(data.getIkTitle());
        // Html.fromHtml renders the notice's markup as styled text rather than showing the tags.
        holder.contentTv.setText(Html.fromHtml(data.getContent()));
        holder.date_tv.setText("发布时间：" + data.getCreateDate());
        // INVISIBLE hides the badge but keeps its space, so these rows line up with the same
        // layout used where the badge is shown.
        holder.line_ll.setVisibility(View.INVISIBLE);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.rootView, data, position);
                }
            }
        });

        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mItemLongClickListener != null) {
                    mItemLongClickListener.onItemLongClick(holder.rootView, position);
                }
                // The long press is consumed when a listener handled it, so the click listener
                // does not fire too.
                return mItemLongClickListener != null;
            }
        });

        // A flag of exactly "1" hides the marker, and any other value, null included, shows it.
        // For example, "0" shows it. Both branches set visibility because recycled rows keep the
        // previous state.
        if ("1".equals(data.getFlag()))
            holder.flag.setVisibility(View.GONE);
        else
            holder.flag.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the row's child views once per inflated row so binding does not search the view
     * tree each time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView titleTv;
        public TextView contentTv, date_tv;
        public TextView flag;
        private View line_ll;
        public TextView line_tv;
        private View line_oval;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.titleTv = (TextView) rootView.findViewById(R.id.title_tv);
            this.contentTv = (TextView) rootView.findViewById(R.id.content_tv);
            this.date_tv = (TextView) rootView.findViewById(R.id.date_tv);
            this.flag = (TextView) rootView.findViewById(R.id.flag);
            this.line_ll = rootView.findViewById(R.id.line_ll);
            this.line_oval = rootView.findViewById(R.id.line_oval);
            this.line_tv = (TextView) rootView.findViewById(R.id.line_tv);
        }
    }
}
