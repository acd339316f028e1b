/*
 * Shows menu entries in item_notice_menu rows, each with an image, a name and a count badge, and
 * passes row clicks to the base adapter's item click listener. The image resource goes through
 * ImageUtil into a SimpleDraweeView. The badge appears only for positive counts. addMoreData
 * appends further entries to the list and redraws all rows.
 */
package com.norvitec.wisdomlock.component.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.adapter.CommonRecyclerAdapter;
import com.norvitec.wisdomlock.model.bean.NoticeMenuBean;
import com.norvitec.wisdomlock.utils.ImageUtil;

import java.util.List;

public class NoticeMenuAdapter extends CommonRecyclerAdapter<NoticeMenuBean> {

    public NoticeMenuAdapter(Context context, List<NoticeMenuBean> deviceObjects) {
        super(context, deviceObjects);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_menu, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onVWBindViewHolder((ViewHolder)holder, position);
    }

    public void onVWBindViewHolder(final ViewHolder holder, final int position) {
        final NoticeMenuBean data = datas.get(position);

        // Bind reads the entry at this position from the base adapter's list, so the list must not
        // shrink between notify and bind.
        holder.title_tv.setText(data.getName());
        ImageUtil.loadRes(holder.head_iv, data.getRes());
        // A count of 3 shows "3". Zero or a negative count hides the badge, and GONE frees its
        // space. The empty-string concatenation turns the int into text, so setText takes a
        // CharSequence and not an int as a string resource id.
        if (data.getCount() > 0) {
            holder.count_tv.setText(""+data.getCount());
            holder.count_tv.setVisibility(View.VISIBLE);
        }else {
            holder.count_tv.setVisibility(View.GONE);
        }
        // The click listener is read at tap time, so one set after binding still takes effect, and
        // a null listener makes the tap do nothing.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.rootView, data, position);
                }
            }
        });
    }

    /**
     * Appends the entries to the end of the current list and redraws every row, since
     * notifyDataSetChanged gives the RecyclerView no finer change information.
     */
    public void addMoreData(List<NoticeMenuBean> list){
        datas.addAll(list);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public SimpleDraweeView head_iv;
        public TextView title_tv, count_tv;


        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.head_iv = (SimpleDraweeView) rootView.findViewById(R.id.head_iv);
            this.title_tv = (TextView) rootView.findViewById(R.id.title_tv);
            this.count_tv = (TextView) rootView.findViewById(R.id.count_tv);
        }
    }

    public interface OnBtnClickListener {
        void onClick(Object data, int pos, int postion);
    }
}
