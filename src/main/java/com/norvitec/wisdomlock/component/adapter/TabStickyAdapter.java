package com.norvitec.wisdomlock.component.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyAnyAdapter;
import com.norvitec.wisdomlock.model.bean.HomeTitleBean;

import java.util.List;

/**
 * Sticky wrapper of the list screens. Title rows are headers: plain String titles, home section
 * titles (HomeTitleBean).
 */
public class TabStickyAdapter extends StickyAnyAdapter {

    private List<Object> mList;

    public TabStickyAdapter(Context context, RecyclerView.Adapter innAdapter) {
        super(context, innAdapter);
    }

    @Override
    public boolean isHeader(int position) {
        // Before setList is called nothing is a header
        if (mList == null || position < 0 || position >= mList.size()) {
            return false;
        }
        Object item = mList.get(position);
        // Any other row type is a normal row.
        return item instanceof String || item instanceof HomeTitleBean;
    }

    /**
     * Keeps the same list the inner adapter shows, to tell header rows apart.
     */
    public void setList(List<Object> list) {
        // Kept by reference; it must be the same list, in the same order, as the inner adapter's,
        // or header positions are misread.
        mList = list;
    }
}
