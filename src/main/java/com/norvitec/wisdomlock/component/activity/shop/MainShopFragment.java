/*
 * Hosts a two-page ViewPager, goods first and then orders, with two MyChooseItemView tabs kept in
 * step with it. Tapping a tab moves the pager, and a page change marks the matching tab. Both go
 * through chooseItem, which records chooseStatus and flags only that tab as chosen. The root view
 * is inflated once and reused on later onCreateView calls.
 */
package com.norvitec.wisdomlock.component.activity.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.fragment.ViewPagerFragment;
import com.norvitec.wisdomlock.component.activity.mine.order.OrderFragment;
import com.norvitec.wisdomlock.component.adapter.AppFragmentPageAdapter;
import com.norvitec.wisdomlock.component.widget.other.MyChooseItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */
public class MainShopFragment extends ViewPagerFragment {
    @BindView(R.id.chooseItem0)
    MyChooseItemView chooseItem0;
    @BindView(R.id.chooseItem1)
    MyChooseItemView chooseItem1;
    @BindView(R.id.businessView)
    LinearLayout businessView;
    @BindView(R.id.businessViewPager)
    ViewPager businessViewPager;
    protected int status;
    /**
     * Index of the tab that was marked most recently; it starts at 0.
     */
    public int chooseStatus = 0;

    private List<Fragment> fragmentList;
    private List<MyChooseItemView> textViewList;


    public MainShopFragment() {
        // Required empty public constructor
    }

    public static MainShopFragment newInstance(String tabs, String businessId) {
        MainShopFragment fragment = new MainShopFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is built only on the first call. Later calls return the same view, so the pager
        // and its pages are not rebuilt.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main_shop, container, false);
            initView(rootView);
        }
        return rootView;
    }

    private void initView(View view) {
        // Fields are filled here by findViewById on rootView.
        chooseItem0 = rootView.findViewById(R.id.chooseItem0);
        chooseItem1 = rootView.findViewById(R.id.chooseItem1);
        businessView = rootView.findViewById(R.id.businessView);
        businessViewPager = rootView.findViewById(R.id.businessViewPager);
        status = 3;
        fragmentList = new ArrayList<>();
        // Page order must match tab order: index 0 is goods and index 1 is orders, and both
        // setCurrentItem and chooseItem rely on this.
        fragmentList.add(GoodsFragment.newInstance(0));
        fragmentList.add(OrderFragment.newInstance(1));
        textViewList = new ArrayList<>();
        textViewList.add(chooseItem0);
        textViewList.add(chooseItem1);
        viewPagerListener();
        // Marks the first tab to match the pager's opening page 0.
        chooseItem(0);
    }

    /**
     * For tab 1, item 0 is unchosen and item 1 is chosen; an index outside the list leaves every
     * tab unchosen. Exceptions are only printed.
     */
    protected void chooseItem(int tab) {
        chooseStatus = tab;
        try {
            for (int i = 0; i < textViewList.size(); i++) {
                if (i == tab) {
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
            // A final copy is captured so each listener keeps its own index.
            final int position = i;
            textViewList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the page changes, onPageSelected calls chooseItem as well; the repeat
                    // does no harm because the result is the same.
                    businessViewPager.setCurrentItem(position);
                    chooseItem(position);
                }
            });
        }
        // The child fragment manager is used because the pages live inside this fragment.
        businessViewPager.setAdapter(new AppFragmentPageAdapter(getChildFragmentManager(), fragmentList));
        businessViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                chooseItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
