package com.norvitec.wisdomlock.component.adapter.thrid;

import android.view.View;

/**
 * Contract for one list row: supply a layout id, look up its child views once, then fill them for
 * each data item and position.
 */
public interface AdapterItem<T> {

    /**
     * get layout id
     */
    int getLayoutResId();

    /**
     * View init method
     */
    void bindViews(View view);

    /**
     * add views value
     */
    void setViews();

    /**
     * handle data
     */
    void handleData(T o, int position);
}
