package com.norvitec.wisdomlock.common.base.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments shown as pager tabs. rootView keeps the inflated view across view
 * re-creation; mPage, mPageNum and pageSize are the paging counters of a paged list (the same
 * defaults as BaseActivity).
 */
public class ViewPagerFragment extends Fragment {

    protected View rootView;
    /**
     * Page counting starts at 1, matching BaseActivity, so the first request asks for page 1.
     */
    protected int mPage = 1;
    protected int pageSize = 20;
    protected int mPageNum = 1;
}
