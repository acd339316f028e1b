package com.norvitec.wisdomlock.component.adapter;

import android.view.View;

/**
 * Row click callback of LocationPopupAdapter; object is the data the row was built from.
 */
public interface OnItemClickListener {

    /**
     * object is untyped; receivers cast it to the type of the row's data.
     */
    void onClick(View view, Object object, int position);
}
