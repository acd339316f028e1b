/*
 * Caches one row's child views by id. The constructor tags the row with this holder so the adapter
 * can recover it, and getView runs findViewById only on a cache miss.
 */
package com.norvitec.wisdomlock.component.adapter.thrid;

import android.util.SparseArray;
import android.view.View;

/** The row views of an AbsCommonAdapter, looked up once per row. */
public class AbsViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    AbsViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    View getConvertView() {
        return convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // An id not found caches null, so it is searched again on every call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
