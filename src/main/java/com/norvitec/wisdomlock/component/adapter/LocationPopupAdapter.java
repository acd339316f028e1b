/*
 * Lists MyLiveBean entries as rows showing each entry's message, and reports a tapped row to the
 * listener given at construction together with the entry and its position. The list and listener
 * are fixed when the adapter is built.
 */
package com.norvitec.wisdomlock.component.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.model.bean.MyLiveBean;

import java.util.List;

public class LocationPopupAdapter  extends RecyclerView.Adapter<LocationPopupAdapter.ViewHolder> {
    /**
     * Held as given; a null list makes getItemCount throw, and an empty one shows no rows.
     */
    List<MyLiveBean> mDataList;

    private OnItemClickListener mListener;

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView locationTv;
        public ViewHolder(View view) {
            super(view);
            this.view = view;
            locationTv = view.findViewById(R.id.location_tv);
        }
    }

    public LocationPopupAdapter(List<MyLiveBean> list, OnItemClickListener listener) {
        this.mDataList = list;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_popup,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MyLiveBean beanList = mDataList.get(position);
        holder.locationTv.setText(beanList.getMessage());
        // The listener never changes after construction, so either every row gets a click handler
        // or none does, and recycled rows never keep a stale one.
        if (mListener != null) {
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time together with the bean read at
                    // that position.
                    mListener.onClick(holder.view, beanList, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the list directly, so edits to it show after a notify call.
        return mDataList.size();
    }
}
