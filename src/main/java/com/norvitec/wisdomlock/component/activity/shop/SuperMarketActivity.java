/*
 * Shows a two-page screen, a goods page and an order page in a ViewPager, with two choice items
 * acting as its tabs. Tapping a tab moves the pager and highlights that tab. Swiping the pager
 * reports the new page to chooseItem, so the highlight follows. initView must fill fragmentList
 * and textViewList before viewPagerListener runs, because that method walks both lists by index.
 */
package com.norvitec.wisdomlock.component.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.activity.mine.order.OrderFragment;
import com.norvitec.wisdomlock.component.adapter.AppFragmentPageAdapter;
import com.norvitec.wisdomlock.component.widget.other.MyChooseItemView;

import java.util.ArrayList;
import java.util.List;

public class SuperMarketActivity extends BaseActivity {

    public int chooseStatus = 0;
    private LinearLayout businessView;
    private ViewPager businessViewPager;

    protected int status;
    private List<Fragment> fragmentList;

    private MyChooseItemView chooseItem0, chooseItem1;
    private List<MyChooseItemView> textViewList;

    /**
     * Opens this screen from any activity with an explicit intent that carries no extras.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, SuperMarketActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_market);
        initView();
    }

    private void initView() {
        setTitle("小区生鲜超市");

        chooseItem0 = findViewById(R.id.chooseItem0);
        chooseItem1 = findViewById(R.id.chooseItem1);
        businessView = findViewById(R.id.businessView);
        businessViewPager = (ViewPager) findViewById(R.id.businessViewPager);

        status = 3;

        fragmentList = new ArrayList<>();
        // Page order here must match tab order in textViewList: index 0 is the goods page and
        // index 1 the order page, since both the click listeners and onPageSelected pass one index
        // to the pager and the tabs.
        fragmentList.add(GoodsFragment.newInstance(0));
        fragmentList.add(OrderFragment.newInstance(1));

        textViewList = new ArrayList<>();
        textViewList.add(chooseItem0);
        textViewList.add(chooseItem1);

        viewPagerListener();
        // Highlights the first tab at start. The pager begins at page 0 by default, so tab and
        // page agree without a setCurrentItem call.
        chooseItem(0);
    }

    /**
     * Stores the index in the public chooseStatus, then marks only the tab at that index as chosen
     * and clears the rest. An index outside 0..1 leaves every tab cleared.
     */
    protected void chooseItem(int chooseStatus) {
        this.chooseStatus = chooseStatus;
        try {
            for (int i = 0; i < textViewList.size(); i++) {
                if (i == chooseStatus) {
                    textViewList.get(i).setChoose(true);
                } else {
                    textViewList.get(i).setChoose(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void viewPagerListener() {
        for (int i = 0; i < textViewList.size(); i++) {
            // Copies the loop index into a final local so each anonymous listener captures its own
            // position rather than the loop variable.
            final int position = i;
            textViewList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the page actually changes, setCurrentItem also fires onPageSelected, so
                    // chooseItem can run twice with the same index; it only sets flags, so the
                    // repeat has no effect.
                    businessViewPager.setCurrentItem(position);
                    chooseItem(position);
                }
            });
        }
        businessViewPager.setAdapter(new AppFragmentPageAdapter(getSupportFragmentManager(), fragmentList));
        businessViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab highlight in step when the user swipes instead of tapping.
                chooseItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }
}
