package com.norvitec.wisdomlock.component.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager adapter whose pages are ready-made views. The list is kept by reference; after it is
 * refilled, notifyDataSetChanged() rebuilds every page.
 */
public class MyViewPageAdapter extends PagerAdapter {

    private final List<View> mViews;

    public MyViewPageAdapter(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view can have only one parent; without this removal addView throws when a page is
        // built again.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detached; the view stays in the list for reuse.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are replaced in place, so every old page is dropped and made again
        return POSITION_NONE;
    }
}
