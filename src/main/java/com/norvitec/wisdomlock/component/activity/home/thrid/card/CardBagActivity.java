/*
 * Card wallet screen with two tabs, one for documents and one for member cards. Each tab is a
 * fragment in a ViewPager linked to the tab bar. A right title button opens ChooseCertTypeActivity
 * to add a document. onCreate binds the views, builds the title button and tabs in initData, and
 * only then applies the status bar and title colours.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.widget.TabFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CardBagActivity extends BaseActivity {

    @BindView(R.id.status_bar_layout)
    View status_bar_layout;
    @BindView(R.id.base_title_rl)
    View base_title_rl;
    @BindView(R.id.tab_layout)
    XTabLayout xTablayout;//标题
    @BindView(R.id.businessViewPager)
    ViewPager contentVp;
    /**
     * Created once in initTabFragment and attached to contentVp for the life of the activity.
     */
    TabFragmentPagerAdapter tabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_bag);
        ButterKnife.bind(this);
        // Must follow bind, because initTabFragment uses the bound pager and tab bar.
        initData();
        fullScreen(status_bar_layout, R.color.card_bg);
        cardTitle(status_bar_layout, base_title_rl, R.color.card_bg);
    }

    private void initData() {
        setTitle("卡包");
        setRightBtn("添加证件");
        btnRight.setTextColor(getResources().getColor(R.color.font_black_one));
        // Places the add icon at the start of the button's text, using its own size as bounds.
        btnRight.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_add_black),null,null,null);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CardBagActivity.this, ChooseCertTypeActivity.class));
            }
        });
        initTabFragment();
    }

    private void initTabFragment() {
        // Titles and fragments are built as parallel lists, so index 0 is documents and index 1 is
        // member cards.
        List<String> titleList = new ArrayList<>();
        titleList.add("证件");
        titleList.add("会员卡");
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new CertListFragment());
        fragments.add(new MemberCardListFragment());
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        tabAdapter = new TabFragmentPagerAdapter(fragmentManager, fragments, titleList);
        contentVp.setAdapter(tabAdapter);
        // Links the tab bar to the pager after the adapter is set, so tabs and pages share
        // positions 0 and 1.
        xTablayout.setupWithViewPager(contentVp);
        contentVp.setOffscreenPageLimit(0);
        contentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }
}
