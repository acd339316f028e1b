/*
 * Supplies a ViewPager with fragments from a list stored as given, one page per list entry, and
 * tab titles taken from a parallel list at the same position.
 */
package com.norvitec.wisdomlock.component.widget;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter backed by a list of fragments and optional tab titles.
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final List<String> mTabStrings;

    public TabFragmentPagerAdapter(FragmentManager fragmentManager,
                                   List<Fragment> list,
                                   List<String> tabTitles) {
        super(fragmentManager);
        mFragments = list;
        mTabStrings = tabTitles;
    }

    @Override
    public Fragment getItem(int pos) {
        return mFragments.get(pos);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int pos) {
        // With no title list every tab gets an empty title; a non-null list shorter than the
        // fragment list makes get throw for the missing positions.
        return mTabStrings != null ? mTabStrings.get(pos) : "";
    }

}
