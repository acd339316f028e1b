/*
 * Wraps an inner RecyclerView adapter in a sticky-header adapter and marks a position as a header
 * when the entry at that index in the list given to setList is a String.
 */
package com.norvitec.wisdomlock.component.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyAnyAdapter;

import java.util.List;

public class ChooseStickyAdapter extends StickyAnyAdapter {

    private List<Object> mList;

    public ChooseStickyAdapter(Context context, RecyclerView.Adapter innAdapter) {
        super(context, innAdapter);
    }

    @Override
    public boolean isHeader(int position) {
        // Before setList is called, no position is a header; once it is, the list must cover every
        // position the inner adapter reports, or get throws.
        if(mList!=null && mList.get(position) instanceof String){
            return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    public void setList(List<Object> list) {
        mList = list;
    }
}
