/*
 * Callback for a tapped list item, given its view, item and position.
 */
package com.norvitec.wisdomlock.common.base;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, T item, int position);
}
