/*
 * Pins a copy of the header row that owns the topmost visible row over a vertical
 * LinearLayoutManager list, and lets taps on that copy reach the clickable view under the finger.
 * A builder collects a StickyAnyAdapter and a RecyclerView, and togo() installs one StickyHeader
 * per RecyclerView after detaching any earlier one. StickyHeader serves as an item decoration and
 * an item touch listener, and it holds an adapter observer. onDrawOver finds, binds, measures and
 * draws the header, then records its screen area in mHeaderRect, which onInterceptTouchEvent
 * reads. A data change only forces a rebind on the next draw.
 */
package com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Pins header rows of a StickyAnyAdapter at the top of its RecyclerView:
 * {@code StickyControl.any().adapter(a).setRecyclerView(rv).togo()}. The pinned copy is drawn
 * over the list and is pushed up by the next header; a tap on it clicks the view under the tap.
 */
public final class StickyControl {

    /** The decoration installed on each RecyclerView, so that a second togo() replaces it. */
    private static final Map<RecyclerView, WeakReference<StickyHeader>> INSTALLED = new WeakHashMap<>();

    private StickyControl() {
    }

    /**
     * @return a builder for a header pinned from any row type
     */
    public static AnyHeader any() {
        return new AnyHeader();
    }

    /**
     * Builder returned by any().
     */
    public static final class AnyHeader {
        private StickyAnyAdapter mAdapter;
        private RecyclerView mRecyclerView;

        AnyHeader() {
        }

        public AnyHeader adapter(StickyAnyAdapter adapter) {
            mAdapter = adapter;
            return this;
        }

        public AnyHeader setRecyclerView(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
            return this;
        }

        /**
         * Installs the pinned header on the RecyclerView, replacing one installed before.
         */
        public void togo() {
            // Both builder setters must be called before togo(); it has no defaults to fall back
            // on.
            if (mAdapter == null || mRecyclerView == null) {
                throw new IllegalStateException("adapter and RecyclerView must be set first");
            }
            // The old decoration, observer and touch listener are removed before the new ones are
            // added, so one RecyclerView never draws two pinned headers.
            WeakReference<StickyHeader> oldRef = INSTALLED.remove(mRecyclerView);
            StickyHeader old = oldRef != null ? oldRef.get() : null;
            if (old != null) {
                old.detach();
            }
            StickyHeader header = new StickyHeader(mAdapter, mRecyclerView);
            INSTALLED.put(mRecyclerView, new WeakReference<>(header));
        }
    }

    /**
     * Draws the current header over the list and routes taps on it.
     */
    private static final class StickyHeader extends RecyclerView.ItemDecoration
            implements RecyclerView.OnItemTouchListener {
        private final StickyAnyAdapter mAdapter;
        private final RecyclerView mRecyclerView;
        private final RecyclerView.AdapterDataObserver mObserver;
        private final Rect mHeaderRect = new Rect();
        private final int mTouchSlop;
        /**
         * Reused across draws and replaced only when the header's view type changes.
         */
        private RecyclerView.ViewHolder mHolder;
        /**
         * Position last bound into mHolder; NO_POSITION makes the next draw bind again.
         */
        private int mBoundPosition = RecyclerView.NO_POSITION;
        private float mDownX;
        private float mDownY;
        /**
         * Whether the current gesture began inside the pinned header's area.
         */
        private boolean mDownOnHeader;

        StickyHeader(StickyAnyAdapter adapter, RecyclerView recyclerView) {
            mAdapter = adapter;
            mRecyclerView = recyclerView;
            // The system's scaled drag threshold in pixels; a finger that moves less than this on
            // both axes still counts as tapping.
            mTouchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
            mObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // Data changed: the header must be bound again on the next draw
                    mBoundPosition = RecyclerView.NO_POSITION;
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // Each range event falls through to onChanged, so any insert, move, change or
                    // removal only marks the header for rebinding, and the holder itself is kept.
                    onChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    onChanged();
                }
            };
            // Observes the StickyAnyAdapter, so rebinding follows the notifications sent to that
            // adapter.
            adapter.registerAdapterDataObserver(mObserver);
            recyclerView.addItemDecoration(this);
            recyclerView.addOnItemTouchListener(this);
        }

        void detach() {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mRecyclerView.removeItemDecoration(this);
            mRecyclerView.removeOnItemTouchListener(this);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Cleared first, so each early return leaves no tap area and taps pass straight to the
            // list.
            mHeaderRect.setEmpty();
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            // Pinning needs the list to show this very adapter and to stack rows top to bottom in
            // a LinearLayoutManager; otherwise nothing is drawn.
            if (parent.getAdapter() != mAdapter || parent.getChildCount() == 0
                    || !(lm instanceof LinearLayoutManager)
                    || ((LinearLayoutManager) lm).getOrientation() != RecyclerView.VERTICAL) {
                return;
            }
            View first = parent.getChildAt(0);
            int firstPos = parent.getChildAdapterPosition(first);
            // The first child may have no adapter position yet, or a stale one while items are
            // removed, so such frames draw nothing.
            if (firstPos == RecyclerView.NO_POSITION || firstPos >= mAdapter.getItemCount()) {
                return;
            }
            int headerPos = RecyclerView.NO_POSITION;
            // Walks back from the first visible row to the nearest header; with headers at 0 and 5
            // and firstPos 7, p runs 7, 6, 5 and headerPos is 5. Rows above the first header get
            // no pinned copy.
            for (int p = firstPos; p >= 0; p--) {
                if (mAdapter.isHeader(p)) {
                    headerPos = p;
                    break;
                }
            }
            int top = parent.getPaddingTop();
            if (headerPos == RecyclerView.NO_POSITION
                    || (headerPos == firstPos && first.getTop() >= top)) {
                // No header above, or the header row itself is still fully in place
                return;
            }
            // bindHeader measures the view to the list's width, so its height is valid here.
            View header = bindHeader(parent, headerPos);
            int height = header.getMeasuredHeight();
            // The next header row pushes the pinned one up as it arrives
            int offset = 0;
            for (int i = 1; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int pos = parent.getChildAdapterPosition(child);
                if (pos != RecyclerView.NO_POSITION && pos > headerPos && mAdapter.isHeader(pos)) {
                    // Only the first later header among the visible rows counts. With top 0,
                    // height 40 and that row's top at 25, offset is min(0, 25 - 0 - 40) = -15, and
                    // the copy is drawn 15 px higher, so its bottom meets the next header; with
                    // that row at 100 the result 60 is capped to 0.
                    offset = Math.min(0, child.getTop() - top - height);
                    break;
                }
            }
            int left = parent.getPaddingLeft();
            c.save();
            // The clip keeps the copy inside the horizontal padding and below the top padding, so
            // a pushed-up header is cut at that line rather than drawn over the padding.
            c.clipRect(left, top, parent.getWidth() - parent.getPaddingRight(), parent.getHeight());
            c.translate(left, top + offset);
            header.draw(c);
            c.restore();
            // Taps are tested against this area, and its bottom follows the push, so a header
            // pushed mostly away only catches taps on its visible strip.
            mHeaderRect.set(left, top, left + header.getMeasuredWidth(), top + offset + height);
        }

        /**
         * Creates or reuses the header holder, binds it when position or data changed, and lays it
         * out across the list's width.
         */
        private View bindHeader(RecyclerView parent, int position) {
            int type = mAdapter.getItemViewType(position);
            // A holder is created through the wrapper, which passes creation on to the inner
            // adapter, only on first use or when the view type changes; a new holder is unbound,
            // so the reset makes the next check bind it.
            if (mHolder == null || mHolder.getItemViewType() != type) {
                mHolder = mAdapter.createViewHolder(parent, type);
                mBoundPosition = RecyclerView.NO_POSITION;
            }
            View header = mHolder.itemView;
            if (mBoundPosition != position) {
                mAdapter.onBindViewHolder(mHolder, position);
                mBoundPosition = position;
            }
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            // A positive fixed height from the layout params is kept exactly; wrap_content,
            // match_parent or missing params measure the header to its content height, as there is
            // no bounded parent height to fill.
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            // Placed at the origin because onDrawOver moves the canvas, not the view, to the
            // header's spot.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            return header;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = e.getX();
                    mDownY = e.getY();
                    // Only notes whether the finger went down on the pinned area; returning false
                    // leaves the gesture to the list as usual.
                    mDownOnHeader = mHeaderRect.contains((int) mDownX, (int) mDownY);
                    return false;
                case MotionEvent.ACTION_UP:
                    // A tap must start and end inside the header area, move less than the slop on
                    // each axis, and not end a drag.
                    boolean tap = mDownOnHeader
                            && Math.abs(e.getX() - mDownX) < mTouchSlop
                            && Math.abs(e.getY() - mDownY) < mTouchSlop
                            && mHeaderRect.contains((int) e.getX(), (int) e.getY())
                            && rv.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING;
                    mDownOnHeader = false;
                    // The point is moved into header coordinates: subtracting the rect's bottom
                    // and adding the row height gives e.getY() - top - offset, so with top 0,
                    // offset -15 and a tap at y 10 the header is hit at y 25.
                    if (tap && mHolder != null) {
                        // Taken from the row below, so that row does not click as well
                        View target = findClickable(mHolder.itemView,
                                e.getX() - mHeaderRect.left, e.getY() - mHeaderRect.bottom
                                        + mHolder.itemView.getHeight());
                        if (target != null) {
                            target.performClick();
                        }
                        // The UP event is consumed even when no clickable view was under the tap.
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture can no longer turn into a tap.
                    mDownOnHeader = false;
                    return false;
                default:
                    return false;
            }
        }

        /**
         * @return the deepest enabled, clickable view under (x, y), given in view's coordinates
         */
        private static View findClickable(View view, float x, float y) {
            // A point outside this view, or a view that is not VISIBLE, hits nothing, so hidden
            // and GONE children are skipped.
            if (view.getVisibility() != View.VISIBLE || x < 0 || y < 0
                    || x >= view.getWidth() || y >= view.getHeight()) {
                return null;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                // Children are tried last to first, so the one drawn on top wins; each receives
                // the point shifted by the group's scroll and the child's own offset.
                for (int i = group.getChildCount() - 1; i >= 0; i--) {
                    View child = group.getChildAt(i);
                    View hit = findClickable(child, x + group.getScrollX() - child.getLeft(),
                            y + group.getScrollY() - child.getTop());
                    if (hit != null) {
                        return hit;
                    }
                }
            }
            // Reached only when no child took the point, so the deepest clickable view wins over
            // its clickable parents.
            return view.isClickable() && view.isEnabled() ? view : null;
        }

        /**
         * Taps are fully handled in onInterceptTouchEvent, so nothing is left to do here.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
