/*
 * Supplies rows of OwnerManagerBean items to a RecyclerView. Each row inflates item_owner_manager
 * and is held in a ViewHolder that keeps only the root view. The item list comes from
 * CommonRecyclerAdapter through the constructor, and addData appends to that same list and then
 * redraws every row.
 */
package com.norvitec.wisdomlock.component.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.adapter.CommonRecyclerAdapter;
import com.norvitec.wisdomlock.model.bean.mine.OwnerManagerBean;

import java.util.List;

public class OwnerManagerAdapter extends CommonRecyclerAdapter<OwnerManagerBean> {


    /**
     * Set once by the constructor; the caller chooses its value.
     */
    int orderType;


    public OwnerManagerAdapter(Context context, int orderType, List<OwnerManagerBean> datas) {
        super(context, datas);
        this.orderType = orderType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_owner_manager, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this class's ViewHolder.
        onVWBindViewHolder((ViewHolder) holder, position);
    }

    private void onVWBindViewHolder(ViewHolder holder, int position) {
        OwnerManagerBean lockInfoBean = datas.get(position);

    }



    /**
     * Appends to the shared list rather than replacing it, so paged results follow the rows
     * already shown. The "this." prefix is needed because the parameter has the field's name;
     * without it the list would be added to itself. A null argument makes addAll throw
     * NullPointerException.
     */
    public void addData(List<OwnerManagerBean> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;


        }

    }
}
