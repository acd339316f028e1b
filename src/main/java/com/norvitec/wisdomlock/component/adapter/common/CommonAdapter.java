/*
 * Lets one listener describe the whole list: it supplies the layout for each view type and binds
 * each row. A listener that also implements OnMoreBindDataListener gets several view types;
 * otherwise every row is type 0.
 */
package com.norvitec.wisdomlock.component.adapter.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter whose rows come from a listener: the listener names the layout of each view
 * type and binds the rows. The list is held by reference, so callers refill it and notify.
 */
public class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    private final List<T> mData;
    private final OnBindDataListener<T> mListener;

    public CommonAdapter(List<T> data, OnBindDataListener<T> listener) {
        mData = data;
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the extended listener assigns types; all other rows report 0, which getLayoutId
        // then receives.
        if (mListener instanceof OnMoreBindDataListener) {
            return ((OnMoreBindDataListener<T>) mListener).getItemType(position);
        }
        return 0;
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout comes from the listener for this viewType and is inflated without attaching,
        // as RecyclerView requires.
        return new CommonViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(mListener.getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        // The type is looked up again so the listener binds with the same type the row was created
        // for.
        mListener.onBindViewHolder(mData.get(position), holder, getItemViewType(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return mData == null ? 0 : mData.size();
    }

    public interface OnBindDataListener<T> {
        void onBindViewHolder(T model, CommonViewHolder viewHolder, int type, int position);

        int getLayoutId(int type);
    }

    /**
     * Returns each position's type, which is later passed back to getLayoutId.
     */
    public interface OnMoreBindDataListener<T> extends OnBindDataListener<T> {
        int getItemType(int position);
    }
}
