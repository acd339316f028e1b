/*
 * Overlays a copy of the nearest section header on top of the list after the normal rows are
 * drawn. dispatchDraw walks back from the first visible position to the closest row whose view
 * type the PinnedSectionListAdapter marks as pinned. It builds that row's view from the adapter,
 * measures it at the list's width, and caches the view together with its position. Each layout
 * pass clears the cached position, so the next draw rebuilds the header.
 */
package com.norvitec.wisdomlock.component.widget.other;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose section row (a view type the adapter calls pinned) stays drawn at the top while
 * the rows of its section scroll under it.
 */
public class PinnedSectionListView extends ListView {

    private View pinned;
    private int pinnedPosition = -1;

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        pinnedPosition = -1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        if (!(adapter instanceof PinnedSectionListAdapter) || getChildCount() == 0) {
            return;
        }
        int section = getFirstVisiblePosition();
        while (section >= 0 && !((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(section))) {
            section--;
        }
        // Nothing is drawn when no pinned row lies at or above the first visible row. Nothing is
        // drawn either when the header is itself the first row and its top is not scrolled off.
        if (section < 0 || section == getFirstVisiblePosition() && getChildAt(0).getTop() >= 0) {
            return;
        }
        if (section != pinnedPosition) {
            // The cached view is offered as convertView for reuse. After a layout, pinnedPosition
            // is -1, so null is passed and the adapter builds a fresh view.
            pinned = adapter.getView(section, pinnedPosition < 0 ? null : pinned, this);
            pinned.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinned.layout(0, 0, getWidth(), pinned.getMeasuredHeight());
            pinnedPosition = section;
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        pinned.draw(canvas);
        canvas.restore();
    }

    /** An adapter whose section rows are pinned. */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }
}
