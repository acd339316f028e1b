package com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter set on the RecyclerView in place of an inner adapter: rows, types and binding all come
 * from the inner adapter, and the subclass says which positions are headers that StickyControl
 * pins at the top while scrolling.
 */
public abstract class StickyAnyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    /**
     * Raw type, so any inner adapter fits, at the cost of unchecked binding below.
     */
    private final RecyclerView.Adapter mInnerAdapter;

    public StickyAnyAdapter(Context context, RecyclerView.Adapter innerAdapter) {
        mContext = context;
        mInnerAdapter = innerAdapter;
    }

    /**
     * @return true if the row at position is a header
     */
    public abstract boolean isHeader(int position);

    @Override
    public int getItemCount() {
        // Changes must be notified on this adapter. Nothing passes the inner adapter's
        // notifications on to the RecyclerView.
        return mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders come from the inner adapter, so its rows look the same here.
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mInnerAdapter.onBindViewHolder(holder, position);
    }
}
