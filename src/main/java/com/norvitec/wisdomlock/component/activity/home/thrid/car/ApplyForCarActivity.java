/*
 * Hosts two pages in a tab layout: a page for applying for a car and a page listing applications,
 * each given the same "bean" extra from the starting intent. initTabFragment builds the pager and
 * then replaces the tabs with custom views. It keeps each tab's text view and dot view in lists
 * indexed like the pages. Page changes recolour those texts, and an IsRedEvent shows or hides the
 * dot on the second tab.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.widget.TabFragmentPagerAdapter;
import com.norvitec.wisdomlock.model.bean.event.IsRedEvent;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ApplyForCarActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    XTabLayout xTablayout;

    @BindView(R.id.businessViewPager)
    ViewPager contentVp;
    TabFragmentPagerAdapter pagerAdapter;

    KeyUsedEntity keyUsedEntity = null;
    //小红点
    private List<View> views = new ArrayList<>();
    /**
     * views and texts are filled in title order, so index 0 is the first page's tab and index 1 is
     * the list page's tab.
     */
    private List<TextView> texts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_car);
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        setTitle("申请用车");
        initTabFragment();
    }

    private void initTabFragment() {
        // The same extra is read again here and passed to both fragments, each in its own Bundle.
        KeyUsedEntity bean = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        List<String> titles = new ArrayList<>();
        titles.add("申请用车");
        titles.add("用车单");

        ArrayList<Fragment> pagerFragment = new ArrayList<>();
        ApplyForCarFragment applyForCarFragment = new ApplyForCarFragment();
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        applyForCarFragment.setArguments(args);
        pagerFragment.add(applyForCarFragment);
        ApplyForCarListFragment audioCourseFragment = new ApplyForCarListFragment();
        Bundle args1 = new Bundle();
        args1.putSerializable("bean", bean);
        audioCourseFragment.setArguments(args1);
        pagerFragment.add(audioCourseFragment);


        FragmentManager fm = getSupportFragmentManager();
        pagerAdapter = new TabFragmentPagerAdapter(fm, pagerFragment, titles);
        xTablayout.setxTabDisplayNum(pagerFragment.size());
        contentVp.setAdapter(pagerAdapter);
        xTablayout.setupWithViewPager(contentVp);
        contentVp.setOffscreenPageLimit(0);
        contentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {

                try {
                    Log.e("texts->", texts.size() + "");
                    for (int a = 0; a < texts.size(); a++) {
                        texts.get(a).setTextColor(getResources().getColor(R.color.font_gray));
                    }
                    // Every text is first reset to gray, and then the text at the selected page's
                    // index turns blue.
                    texts.get(i).setTextColor(getResources().getColor(R.color.blue));
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Clearing the tabs that are present after setupWithViewPager means each title is added
        // exactly once, as a custom view whose text and dot are recorded.
        xTablayout.removeAllTabs();
        for (int j = 0; j < titles.size(); j++) {

            XTabLayout.Tab tab = xTablayout.newTab();
            tab.setCustomView(R.layout.item_custom_view);
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tabtext);
            View view = tab.getCustomView().findViewById(R.id.view);
            // Only the first tab starts blue, matching the pager's initial page 0.
            if (j == 0) {
                textView.setTextColor(getResources().getColor(R.color.blue));
            }
            views.add(view);
            texts.add(textView);
            // Dots start hidden, and only onEventMainThread shows one.
            view.setVisibility(View.GONE);
            textView.setText(titles.get(j));
            xTablayout.addTab(tab);
        }
    }


    @Subscribe
    public void onEventMainThread(IsRedEvent isRedEvent) {
        // Only the dot at index 1, on the list tab, is toggled, so the first tab's dot always
        // stays hidden.
        if (isRedEvent.isRed()) {
            views.get(1).setVisibility(View.VISIBLE);
        } else {
            views.get(1).setVisibility(View.GONE);
        }
    }

}
