/*
 * Caches each looked-up child view by id so repeated binds on a recycled row skip findViewById.
 */
package com.norvitec.wisdomlock.component.adapter.common;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of CommonAdapter: finds the row's views by id once and keeps them. */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * An id missing from the row caches null, so its lookup is repeated on every call.
     */
    public View getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    public void setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }
}
