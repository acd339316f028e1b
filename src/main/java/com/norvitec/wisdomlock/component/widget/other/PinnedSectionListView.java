package com.norvitec.wisdomlock.component.widget.other;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose adapter marks some rows as section headers: the header of the section at the
 * top stays drawn over the top of the list while its rows scroll under it.
 */
public class PinnedSectionListView extends ListView {

    /** An adapter whose rows of the given kind are section headers. */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private View pinned;
    private int pinnedPosition = -1;

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updatePinned(firstVisibleItem);
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        pinned = null;
        pinnedPosition = -1;
        super.setAdapter(adapter);
    }

    private void updatePinned(int first) {
        ListAdapter adapter = getAdapter();
        if (!(adapter instanceof PinnedSectionListAdapter) || adapter.getCount() == 0) {
            pinned = null;
            return;
        }
        PinnedSectionListAdapter sections = (PinnedSectionListAdapter) adapter;
        int header = -1;
        for (int i = Math.min(first, adapter.getCount() - 1); i >= 0; i--) {
            if (sections.isItemViewTypePinned(adapter.getItemViewType(i))) {
                header = i;
                break;
            }
        }
        if (header < 0) {
            pinned = null;
            pinnedPosition = -1;
            return;
        }
        if (header != pinnedPosition || pinned == null) {
            pinnedPosition = header;
            pinned = adapter.getView(header, null, this);
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            pinned.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinned.layout(0, 0, pinned.getMeasuredWidth(), pinned.getMeasuredHeight());
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinned != null && getChildCount() > 0) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            pinned.draw(canvas);
            canvas.restore();
        }
    }
}
