/*
 * Hosts the card bag screen: an XTabLayout linked to a ViewPager with two tabs, one for
 * certificates and one for membership cards, plus a button that opens ChooseCertTypeActivity. The
 * root view is inflated and set up once per fragment instance, then reused whenever the view is
 * recreated, with ButterKnife binding the fields again each time. A page listener shows the add
 * button only on the first tab.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.TabFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainCardFragment extends Fragment {

    View rootView;
    Unbinder unbinder;

    TabFragmentPagerAdapter tabAdapter;
    @BindView(R.id.tab_layout)
    XTabLayout xTablayout;
    @BindView(R.id.businessViewPager)
    ViewPager contentVp;

    @BindView(R.id.btnOneSubmit)
    Button btnOneSubmit;

    public static MainCardFragment newInstance() {
        return new MainCardFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView runs only on the first inflation, so the tab pages, adapter and button listener
        // are created once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_card_bag, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView(rootView);
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    private void initView(View view) {
        initTabFragment();
        btnOneSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ChooseCertTypeActivity.class));
            }
        });
    }

    private void initTabFragment() {
        // Titles and fragments are added in matching order, so position 0 pairs "证件" with
        // CertListFragment and position 1 pairs "会员卡" with MemberCardListFragment.
        List<String> mTitles = new ArrayList<>();
        mTitles.add("证件");
        mTitles.add("会员卡");
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new CertListFragment());
        fragments.add(new MemberCardListFragment());

        // The child fragment manager ties the tab fragments to this fragment rather than to the
        // activity.
        FragmentManager fragmentManager = getChildFragmentManager();
        tabAdapter = new TabFragmentPagerAdapter(fragmentManager, fragments, mTitles);
        contentVp.setAdapter(tabAdapter);
        xTablayout.setupWithViewPager(contentVp);
        contentVp.setOffscreenPageLimit(0);
        contentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The add button stays visible on the certificate tab at position 0 and is hidden
                // on the membership-card tab.
                if (position == 0) {
                    btnOneSubmit.setVisibility(View.VISIBLE);
                } else {
                    btnOneSubmit.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views; rootView is kept and rebound in onCreateView.
        unbinder.unbind();
    }
}
