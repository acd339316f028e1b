// Stand-in for the DialogUI library (com.dou361.dialogui, not served): the list of a sheet's entries.
package com.dou361.dialogui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.OnItemClickListener;

import java.util.List;

public class TieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<TieBean> datas;
    private OnItemClickListener listener;
    private OnItemClickListener sheetListener;

    public TieAdapter(Context context, List<TieBean> datas, boolean isItemType) {
        this.context = context;
        this.datas = datas;
    }

    /** Taps on entries shown outside a sheet. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Inside a sheet the sheet takes the taps. */
    public void setSheetListener(OnItemClickListener sheetListener) {
        this.sheetListener = sheetListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(datas.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemClickListener target = sheetListener != null ? sheetListener : listener;
                if (target != null) {
                    target.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
