/*
 * Shows the user's orders in six tabs, each backed by an OrderFragment whose "type" argument is
 * its tab index. The screen opens on the tab given by the "position" intent extra, defaulting to
 * the first tab.
 */
package com.norvitec.wisdomlock.component.activity.mine.order;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.widget.TabFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {


    private int position;
    XTabLayout xTablayout;
    ViewPager contentVp;
    private TabFragmentPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Binding must come before initView, because the tab setup uses xTablayout and contentVp.
        ButterKnife.bind(this);
        position = getIntent().getIntExtra("position", 0);
        initView();
    }

    private void initView() {
        setTitle("我的订单");

        initTabFragment();
    }

    private void initTabFragment() {
        //tab fragment实现viewpager
        List<String> titleList = new ArrayList<>();
        titleList.add("全部");
        titleList.add("待付款");
        titleList.add("待发货");
        titleList.add("待收货");
        titleList.add("已完成");
        titleList.add("退款/售后");
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Each OrderFragment gets its tab index as "type", so index 0 is "全部" and index 5 is
        // "退款/售后"; the title order and the types must stay aligned.
        for (int i = 0; i < titleList.size(); i++) {

            Bundle bundle = new Bundle();
            OrderFragment sampleFragment = new OrderFragment();
            bundle.putInt("type",i);
            sampleFragment.setArguments(bundle);
            fragments.add(sampleFragment);
        }
        FragmentManager fm = getSupportFragmentManager();
        pagerAdapter = new TabFragmentPagerAdapter(fm, fragments, titleList);
        // The display count equals the number of fragments, so all six tabs are laid out at once.
        xTablayout.setxTabDisplayNum(fragments.size());
        contentVp.setAdapter(pagerAdapter);
        xTablayout.setupWithViewPager(contentVp);
        // ViewPager raises any limit below 1 to 1, so neighbouring pages are still kept alive.
        contentVp.setOffscreenPageLimit(0);
        contentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Selection happens after the adapter is set. ViewPager clamps an out-of-range position to
        // the first or last tab.
        contentVp.setCurrentItem(position);
    }
}
