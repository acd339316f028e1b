package com.norvitec.wisdomlock.component.widget.recyclerView;

import android.content.Context;
import android.util.AttributeSet;

import com.norvitec.wisdomlock.component.adapter.thrid.car.NoScrollGridView;

/**
 * Grid that shows all its rows at full height inside a scrolling screen: a NoScrollGridView.
 */
public class MyGridView extends NoScrollGridView {
    public MyGridView(Context context) {
        super(context);
    }

    /**
     * This is the constructor used when the grid is inflated from XML.
     */
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
