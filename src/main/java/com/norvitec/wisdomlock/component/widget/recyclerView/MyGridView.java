package com.norvitec.wisdomlock.component.widget.recyclerView;

import android.content.Context;
import android.util.AttributeSet;

import com.norvitec.wisdomlock.component.adapter.thrid.car.NoScrollGridView;

/**
 * The grid that grows to its full height inside a scrolling parent.
 */
public class MyGridView extends NoScrollGridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
