/*
 * Lets SimpleAdapter bind the from/to columns, then passes each row's map and view to the listener
 * so it can adjust what the columns cannot express.
 */
package com.norvitec.wisdomlock.component.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * SimpleAdapter whose rows are handed to a MyViewListener after binding, for what the from/to
 * columns cannot show (avatars, visibility).
 */
public class MySimpleAdapter extends SimpleAdapter {
    /**
     * The row map handed to the listener is read from this reference, so it must be the same list
     * given to the superclass.
     */
    private final List<? extends Map> data;
    private final MyViewListener listener;

    @SuppressWarnings("unchecked")
    public MySimpleAdapter(Context context, List<? extends Map> data, int resource, String[] from, int[] to, MyViewListener listener) {
        // The cast is unchecked, so maps with other key types pass here unnoticed.
        super(context, (List<? extends Map<String, ?>>) data, resource, from, to);
        this.data = data;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass binds the columns first, so the listener's changes override them on every
        // bind, including recycled views.
        View view = super.getView(position, convertView, parent);
        // Without a listener this behaves as a plain SimpleAdapter.
        if (listener != null) {
            listener.callBackViewListener((Map<String, Object>) data.get(position), view, parent, position);
        }
        return view;
    }

    public interface MyViewListener {
        void callBackViewListener(Map<String, Object> map, View itemView, ViewGroup parent, int pos);
    }
}
