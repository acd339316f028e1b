package com.norvitec.wisdomlock.component.widget.muilRecyclerview;

/**
 * Page-snapping helper for a paged RecyclerView. The screens only construct it and keep it in a
 * field; none attaches it to a view.
 */
public class PagingScrollHelper {

    /**
     * Takes no arguments and keeps no state.
     */
    public PagingScrollHelper() {
    }
}
