// Stand-in for XTabLayout (com.androidkun:XTabLayout, not served by any registry): a scrolling row of tabs tied to a ViewPager.
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of tabs. Tapping a tab selects it and shows its page in the linked ViewPager; changing page
 * selects its tab. With setxTabDisplayNum(n) n tabs share the width; otherwise all tabs share it.
 * A plain tab shows its title with a line under the selected one; a custom view is marked
 * selected with View.setSelected.
 */
public class XTabLayout extends HorizontalScrollView {

    /**
     * These colours are fixed and the XML attributes passed in are never read, unlike XTabLayout,
     * which takes its indicator and text colours from them.
     */
    private static final int SELECTED_COLOR = 0xFF3A8CFF;
    private static final int NORMAL_COLOR = 0xFF666666;

    private final LinearLayout mTabStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private Tab mSelectedTab;
    private int mDisplayNum;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageListener;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTabStrip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                drawIndicator(canvas);
            }
        };
        mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(SELECTED_COLOR);
        mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Shows num tabs across the width at once; more tabs scroll.
     */
    public void setxTabDisplayNum(int num) {
        mDisplayNum = num;
        requestLayout();
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /**
     * Adds tab at the end; the first tab added to an empty row is selected.
     */
    public void addTab(Tab tab) {
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        mTabStrip.addView(tab.mView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        if (mSelectedTab == null) {
            selectTab(tab, true);
        }
    }

    public void removeAllTabs() {
        mTabStrip.removeAllViews();
        for (Tab tab : mTabs) {
            tab.mPosition = -1;
        }
        mTabs.clear();
        mSelectedTab = null;
    }

    /**
     * Makes one tab per page of the pager's adapter (titled by getPageTitle), selects the current
     * page's tab and keeps tabs and pages in step from then on.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null && mPageListener != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        removeAllTabs();
        if (viewPager == null) {
            return;
        }
        if (mPageListener == null) {
            mPageListener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (position >= 0 && position < mTabs.size()) {
                        selectTab(mTabs.get(position), false);
                    }
                }
            };
        }
        viewPager.addOnPageChangeListener(mPageListener);
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                Tab tab = newTab();
                tab.setText(adapter.getPageTitle(i));
                tab.mPosition = mTabs.size();
                mTabs.add(tab);
                mTabStrip.addView(tab.mView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            int current = viewPager.getCurrentItem();
            if (current >= 0 && current < mTabs.size()) {
                selectTab(mTabs.get(current), false);
            }
        }
    }

    /**
     * Marks tab selected and, if asked, shows its page.
     */
    private void selectTab(Tab tab, boolean updatePager) {
        if (mSelectedTab != null) {
            mSelectedTab.mView.setSelected(false);
        }
        mSelectedTab = tab;
        tab.mView.setSelected(true);
        if (updatePager && mViewPager != null && mViewPager.getAdapter() != null
                && tab.mPosition < mViewPager.getAdapter().getCount()
                && mViewPager.getCurrentItem() != tab.mPosition) {
            mViewPager.setCurrentItem(tab.mPosition);
        }
        View view = tab.mView;
        if (view.getWidth() > 0 && getWidth() > 0) {
            smoothScrollTo(Math.max(0, view.getLeft() - (getWidth() - view.getWidth()) / 2), 0);
        }
        mTabStrip.invalidate();
    }

    /**
     * The line jumps straight to the selected tab and is left out under custom-view tabs, whereas
     * XTabLayout slides it along as the pages scroll and draws it under custom views too.
     */
    private void drawIndicator(Canvas canvas) {
        if (mSelectedTab != null && mSelectedTab.mCustomView == null && mSelectedTab.mView.getWidth() > 0) {
            View view = mSelectedTab.mView;
            canvas.drawRect(view.getLeft(), mTabStrip.getHeight() - mIndicatorHeight,
                    view.getRight(), mTabStrip.getHeight(), mIndicatorPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = mDisplayNum > 0 ? mDisplayNum : mTabs.size();
        boolean share = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
                && available > 0 && count > 0;
        for (Tab tab : mTabs) {
            // Changed in place: setLayoutParams would ask for another layout pass
            tab.mView.getLayoutParams().width = share ? available / count : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * One tab: a title, or a custom view in its place.
     */
    public static final class Tab {
        private final XTabLayout mParent;
        private final FrameLayout mView;
        private final TextView mTextView;
        private View mCustomView;
        private int mPosition = -1;

        Tab(XTabLayout parent) {
            mParent = parent;
            Context context = parent.getContext();
            mView = new FrameLayout(context);
            mView.setClickable(true);
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPosition >= 0 && mParent.mSelectedTab != Tab.this) {
                        mParent.selectTab(Tab.this, true);
                    }
                }
            });
            mTextView = new TextView(context);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setSingleLine(true);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mTextView.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{SELECTED_COLOR, NORMAL_COLOR}));
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density + 0.5f);
            mTextView.setPadding(pad, 0, pad, 0);
            mView.addView(mTextView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        Tab setText(CharSequence text) {
            mTextView.setText(text);
            return this;
        }

        /**
         * Shows the layout layoutResId in place of the title.
         */
        public Tab setCustomView(int layoutResId) {
            View custom = LayoutInflater.from(mView.getContext()).inflate(layoutResId, mView, false);
            mView.removeAllViews();
            mCustomView = custom;
            // The layout's own size is kept; without a gravity it is centred in the tab
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) custom.getLayoutParams();
            if (lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                lp.gravity = Gravity.CENTER;
            }
            mView.addView(custom, lp);
            return this;
        }

        /**
         * @return the view set by setCustomView, or null
         */
        public View getCustomView() {
            return mCustomView;
        }
    }
}
