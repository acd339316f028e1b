/*
 * Copies its own scroll offset onto a partner view each time it scrolls.
 */
package com.norvitec.wisdomlock.component.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/** A HorizontalScrollView that moves its partner with it (a table's header and body). */
public class SyncHorizontalScrollView extends HorizontalScrollView {
    private View partner;

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(View partner) {
        this.partner = partner;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The offset check ends the echo when two of these views are each other's partner. The
        // second view's scroll reaches back to the first with an equal offset and stops there.
        if (partner != null && partner.getScrollX() != l) {
            partner.scrollTo(l, t);
        }
    }
}
