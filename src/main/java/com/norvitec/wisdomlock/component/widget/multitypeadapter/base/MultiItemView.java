package com.norvitec.wisdomlock.component.widget.multitypeadapter.base;

import androidx.annotation.LayoutRes;

/**
 * Binder for one row type of a MultiTypeAdapter: names the row layout and fills a row from an
 * item of type T.
 */
public abstract class MultiItemView<T> {

    /**
     * @return the layout inflated for each row of this type
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Fills the row held by holder from item, which sits at position in the adapter's list.
     */
    public abstract void onBindViewHolder(ViewHolder holder, T item, int position);
}
