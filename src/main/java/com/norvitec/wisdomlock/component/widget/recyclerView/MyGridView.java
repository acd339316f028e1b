package com.norvitec.wisdomlock.component.widget.recyclerView;

import android.content.Context;
import android.util.AttributeSet;

import com.norvitec.wisdomlock.component.adapter.thrid.car.NoScrollGridView;

/**
 * The grid of the emergency-contact screens: a NoScrollGridView, all rows at full height.
 */
public class MyGridView extends NoScrollGridView {
    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
