/*
 * Shows two GoodsFragment pages, built with arguments 0 and 1, in a ViewPager and keeps two
 * MyChooseItemView tabs in step with it. Tapping a tab moves the pager and marks that tab, and
 * swiping the pager marks the matching tab through onPageSelected. initView must fill both lists
 * before viewPagerListener, which reads them. The closing chooseItem(0) then marks the first tab
 * to match the pager's first page.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.activity.shop.GoodsFragment;
import com.norvitec.wisdomlock.component.adapter.AppFragmentPageAdapter;
import com.norvitec.wisdomlock.component.widget.other.MyChooseItemView;

import java.util.ArrayList;
import java.util.List;

public class AddHouseShopActivity extends BaseActivity {

    MyChooseItemView chooseItem0, chooseItem1;
    LinearLayout businessView;
    ViewPager   businessViewPager;
    private List<MyChooseItemView>  textViewList;
    private List<Fragment>  fragmentList;
    /**
     * Set to 3 in initView; nothing in this class reads it.
     */
    protected int   status;
    /**
     * Index last passed to chooseItem. It is public and starts at 0.
     */
    public int   chooseStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_house_shop);
        initView();
        setTitle("商城");
    }

    private void initView() {
        chooseItem0 = findViewById(R.id.chooseItem0);
        chooseItem1 = findViewById(R.id.chooseItem1);
        businessView = findViewById(R.id.businessView);
        businessViewPager = findViewById(R.id.businessViewPager);
        status = 3;
        fragmentList = new ArrayList<>();
        fragmentList.add(GoodsFragment.newInstance(0));
        fragmentList.add(GoodsFragment.newInstance(1));
        textViewList = new ArrayList<>();
        textViewList.add(chooseItem0);
        textViewList.add(chooseItem1);
        viewPagerListener();
        chooseItem(0);
    }

    /**
     * Marks tab i and unmarks every other tab, so an i outside the list leaves all tabs unmarked.
     * Any exception in the loop is printed and swallowed, after chooseStatus has already been set.
     */
    protected void chooseItem(int i) {
        chooseStatus = i;
        try {
            for (int j = 0; j < textViewList.size(); j++) {
                if (j == i) {
                    textViewList.get(j).setChoose(true);
                } else {
                    textViewList.get(j).setChoose(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void viewPagerListener() {
        for (int i = 0; i < textViewList.size(); i++) {
            // A fresh local on each pass gives each anonymous listener its own tab index.
            int position = i;
            textViewList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    businessViewPager.setCurrentItem(position);
                    chooseItem(position);
                }
            });
        }
        // Tab i maps to page i only because fragmentList and textViewList are filled in the same
        // order.
        businessViewPager.setAdapter(new AppFragmentPageAdapter(getSupportFragmentManager(), fragmentList));
        businessViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swipes reach the tab row only through this callback.
                chooseItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
