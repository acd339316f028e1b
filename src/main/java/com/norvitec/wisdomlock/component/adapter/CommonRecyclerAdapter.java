package com.norvitec.wisdomlock.component.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvitec.wisdomlock.common.base.OnItemClickListener;

import java.util.List;

/**
 * Base of the single-type list adapters: holds the context, the data list (by reference) and the
 * click listeners that subclasses call from their rows.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<T> datas;
    /**
     * Both listeners may be null; subclasses check before calling them.
     */
    protected OnItemClickListener<T> mItemClickListener;
    protected OnItemLongClickListener mItemLongClickListener;

    public CommonRecyclerAdapter(Context context, List<T> datas) {
        this.mContext = context;
        // Kept by reference, so the caller's later changes show after a notify.
        this.datas = datas;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.mItemLongClickListener = itemLongClickListener;
    }

    /**
     * Long press on a row.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
