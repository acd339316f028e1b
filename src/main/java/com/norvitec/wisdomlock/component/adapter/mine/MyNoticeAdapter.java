/*
 * Lists notices in item_notice rows, showing the title, the HTML content rendered as styled text
 * and a publish time. A KeyUsedEntity given at construction decides whether rows show a status
 * badge. Only when that entity is present and its permission type is 1 does each row show a
 * coloured dot and a label picked from the notice's status. Clicks and long clicks on a row go to
 * the item listeners held by the base adapter. The flag view is hidden on every row.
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

public class MyNoticeAdapter extends CommonRecyclerAdapter<NoticeObject> {

    /**
     * May be null, in which case no row shows the status badge.
     */
    private KeyUsedEntity keyUsedEntity;

    public MyNoticeAdapter(Context context, List<NoticeObject> datas, KeyUsedEntity keyUsedEntity) {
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
        // Html.fromHtml turns markup in the content into styled text, so tags show as formatting
        // instead of raw text.
        holder.contentTv.setText(Html.fromHtml(data.getContent()));
        // Prefixes the create date with the fixed label "发布时间：" and shows the date as the notice
        // provides it.
        holder.date_tv.setText("发布时间：" + data.getCreateDate());
        // Each of the three branches sets the badge's visibility explicitly, because a recycled
        // row would otherwise keep the badge state of the notice it showed before.
        if (keyUsedEntity != null && keyUsedEntity.getPermissionType() == 1) {
            // Only the exact status "10B" gets the green dot, green text and "上线". Every other
            // value, null included, falls to the red dot, red text and "下线".
            if ("10B".equals(data.getStatus())) {
                holder.line_ll.setVisibility(View.VISIBLE);
                holder.line_oval.setBackgroundResource(R.drawable.shape_green_oval);
                holder.line_tv.setTextColor(mContext.getResources().getColor(R.color.font_green));
                holder.line_tv.setText("上线");

            } else {
                holder.line_ll.setVisibility(View.VISIBLE);
                holder.line_oval.setBackgroundResource(R.drawable.shape_red_oval);
                holder.line_tv.setTextColor(mContext.getResources().getColor(R.color.font_red));
                holder.line_tv.setText("下线");
            }
        } else {
            // INVISIBLE, not GONE, keeps the badge's space, so rows keep the same layout whether
            // or not the badge is shown.
            holder.line_ll.setVisibility(View.INVISIBLE);
        }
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
                // The long press is consumed when a listener handled it, so the normal click does
                // not fire after it.
                return mItemLongClickListener != null;
            }
        });

        // The flag is hidden on every row whatever the notice's own flag value is.
        holder.flag.setVisibility(View.GONE);
    }

    /**
     * Holds the same view lookups as the other notice adapter's holder, since both inflate
     * item_notice.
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
