/*
 * Backs a fragment pager with a list the caller owns: getCount reports the list's size and getItem
 * returns the fragment at that index, while a null list gives zero pages.
 */
package com.norvitec.wisdomlock.component.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class AppFragmentPageAdapter  extends FragmentPagerAdapter {
    public List<Fragment> mFragmentList;

    public AppFragmentPageAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList){
        super(fragmentManager);
        // The list is assigned, not copied, so later edits to it show once the pager is told the
        // data changed.
        mFragmentList=fragmentList;
    }

    @Override
    public Fragment getItem(int i) {
        return mFragmentList==null?null:mFragmentList.get(i);
    }

    @Override
    public int getCount() {
        return mFragmentList==null?0:mFragmentList.size();
    }
}
