/*
 * Lists the notices of one category, taken from the "bean" extra, in a pager that holds a single
 * NoticeListFragment with the tab strip hidden. onCreate reads bean and mainKey first, because the
 * title, the right button and the fragment's arguments all depend on them. A key whose
 * permissionType is 1 gets a "我的发布" button that opens MyNoticeActivity.
 */
package com.norvitec.wisdomlock.component.activity.mine.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.widget.TabFragmentPagerAdapter;
import com.norvitec.wisdomlock.model.bean.NoticeMenuBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告消息列表页
 */
public class NoticeListActivity extends BaseActivity {
    /**
     * Assigned by the ViewBinder, which is why these two fields are not private.
     */
    XTabLayout xTablayout;
    ViewPager contentVp;
    private NoticeMenuBean bean;
    private TabFragmentPagerAdapter pagerAdapter;
    private String keyType;

    private KeyUsedEntity mainKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        ButterKnife.bind(this);

        bean = (NoticeMenuBean) getIntent().getSerializableExtra("bean");
        mainKey = (KeyUsedEntity) getIntent().getSerializableExtra("mainKey");
        xTablayout.setVisibility(View.GONE);
        setTitle(bean.getName());
        // The publish button appears only when a mainKey is present and its permissionType is 1.
        if (mainKey != null && mainKey.getPermissionType() == 1) {
            setRightBtn("我的发布");
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reuses this activity's intent, so MyNoticeActivity receives the same bean
                    // and mainKey extras, plus the type and keyType the list fragment gets.
                    Intent intent = getIntent();
                    intent.setClass(NoticeListActivity.this, MyNoticeActivity.class);
                    intent.putExtra("type", "");
                    intent.putExtra("keyType", bean.getType() + "");
                    startActivity(intent);
                }
            });
        }
        // initTabFragment runs after bean is read, because it builds the fragment's arguments from
        // it.
        initTabFragment();
    }

    private void initTabFragment() {
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        // The fragment receives an empty type and keyType taken from bean.getType() as text, so
        // type 3 gives "3". mainKey is added only when present.
        final Bundle b = new Bundle();
        NoticeListFragment fragment = new NoticeListFragment();
        b.putString("type", "");
        b.putString("keyType", bean.getType() + "");
        b.putString("title", bean.getName());
        if (mainKey != null) {
            b.putSerializable("mainKey", mainKey);
        }
        b.putString("title", bean.getName());

        fragment.setArguments(b);
        fragments.add(fragment);
        final FragmentManager fm = getSupportFragmentManager();
        pagerAdapter = new TabFragmentPagerAdapter(fm, fragments, titles);
        // The tab display count equals the number of fragments, which is 1 here.
        xTablayout.setxTabDisplayNum(fragments.size());
        contentVp.setAdapter(pagerAdapter);
        xTablayout.setupWithViewPager(contentVp);
        // ViewPager raises limits below 1 to its default of 1; with a single page this has no
        // visible effect.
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
    }
}
