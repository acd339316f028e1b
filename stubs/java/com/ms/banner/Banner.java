// Stand-in for the ms Banner library (com.ms.banner, not served by any registry): the picture carousel.
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Carousel: shows one page at a time from the views the holder makes, turns to the next page
 * every delay while auto-play is on and it is on screen, turns by a sideways swipe, and reports
 * taps on a page. Set up with setAutoPlay/setPages/setDelayTime/setOnBannerClickListener, then
 * start().
 */
public class Banner extends FrameLayout {

    private final WeakHandler mHandler = new WeakHandler();
    private final List<View> mPages = new ArrayList<>();
    private final int mTouchSlop;
    private List<?> mDatas = new ArrayList<>();
    private BannerViewHolder mHolder;
    private OnBannerClickListener mListener;
    private boolean mAutoPlay = true;
    private int mDelayTime = 2000;
    private int mCurrent;
    private float mDownX;
    private boolean mSwiping;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            if (mPages.size() > 1) {
                showPage(mCurrent + 1);
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Banner setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    /**
     * datas holds one entry per page; holder makes each page's view from its entry.
     */
    public Banner setPages(List<?> datas, BannerViewHolder holder) {
        mDatas = datas == null ? new ArrayList<>() : datas;
        mHolder = holder;
        return this;
    }

    /**
     * @param delayTime milliseconds each page stays while auto-playing
     */
    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Makes the pages, shows the first and starts auto-play.
     */
    @SuppressWarnings("unchecked")
    public Banner start() {
        stopAutoPlay();
        for (View page : mPages) {
            removeView(page);
        }
        mPages.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            View page = mHolder == null ? new View(getContext())
                    : mHolder.createView(getContext(), i, mDatas.get(i));
            final int position = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onBannerClick(mDatas, position);
                    }
                }
            });
            mPages.add(page);
            // No indicator or title is drawn over the pages, unlike the library, which can show
            // them.
            addView(page, i, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showPage(0);
        startAutoPlay();
        return this;
    }

    private void showPage(int position) {
        if (mPages.isEmpty()) {
            return;
        }
        mCurrent = (position % mPages.size() + mPages.size()) % mPages.size();
        for (int i = 0; i < mPages.size(); i++) {
            // Pages switch at once by visibility, with no slide between them, unlike the library,
            // which turns pages through a ViewPager.
            mPages.get(i).setVisibility(i == mCurrent ? VISIBLE : GONE);
        }
    }

    private void startAutoPlay() {
        mHandler.removeCallbacks(mTurnTask);
        if (mAutoPlay && mPages.size() > 1 && isAttachedToWindow()) {
            mHandler.postDelayed(mTurnTask, mDelayTime);
        }
    }

    private void stopAutoPlay() {
        mHandler.removeCallbacks(mTurnTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mSwiping = false;
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPages.size() > 1 && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mSwiping = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoPlay();
                break;
            default:
                break;
        }
        return mSwiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                stopAutoPlay();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPages.size() > 1 && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mSwiping = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The shown page does not follow the finger while it moves, as a ViewPager page
                // would; at most one page turn happens, and only on release.
                if (mSwiping) {
                    // Finger moved left: next page; right: previous page
                    showPage(ev.getX() < mDownX ? mCurrent + 1 : mCurrent - 1);
                }
                mSwiping = false;
                startAutoPlay();
                return true;
            case MotionEvent.ACTION_CANCEL:
                mSwiping = false;
                startAutoPlay();
                return true;
            default:
                return true;
        }
    }
}
