package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.event.DynamicInEvent;
import com.norvitec.wisdomlock.component.event.DynamicOutEvent;
import com.norvitec.wisdomlock.component.widget.TabFragmentPagerAdapter;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Records of a key from the home service grid: tab 0 the gate openings, tab 1 the attendance
 * (unit keys) or stay records, one DynamicFragment each ("id" = tab, "bean" = key). The "type"
 * extra picks the tab shown first. The title-bar button switches the shown tab's edit mode.
 */
public class AccessRecordsListActivity extends BaseActivity {
    XTabLayout xTablayout;
    ViewPager contentVp;
    private boolean editing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        xTablayout = findViewById(R.id.xTablayout);
        contentVp = findViewById(R.id.content_vp);
        // "bean" is required; a missing one fails at getKeyType() below.
        KeyUsedEntity key = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        setTitle(getIntent().getStringExtra("title"));
        List<String> titles = new ArrayList<>();
        titles.add("出入记录");
        // Key type 2 (unit keys) gets attendance records; every other type gets stay records.
        titles.add(key.getKeyType() == 2 ? "考勤记录" : "归寝记录");
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            Bundle b = new Bundle();
            // "id" is the tab index, 0 or 1, which tells each DynamicFragment which records it
            // lists.
            b.putInt("id", i);
            b.putSerializable("bean", key);
            DynamicFragment fragment = new DynamicFragment();
            fragment.setArguments(b);
            fragments.add(fragment);
        }
        contentVp.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        xTablayout.setxTabDisplayNum(fragments.size());
        xTablayout.setupWithViewPager(contentVp);
        // A missing "type" opens the gate-record tab. ViewPager clamps an index outside 0..1 to
        // the nearest tab.
        contentVp.setCurrentItem(getIntent().getIntExtra("type", 0));
        setRightBtn("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries the state before the switch: 0 asks the shown tab to enter
                // edit mode, 1 to leave it. The label flips afterwards.
                EventBus.getDefault().post(new DynamicInEvent(contentVp.getCurrentItem(), editing ? 1 : 0));
                showEditing(!editing);
            }
        });
    }

    private void showEditing(boolean on) {
        editing = on;
        btnRight.setText(on ? "完成" : "编辑");
    }

    /** A fragment entered edit mode by a long press (btn 1) or has nothing to edit (btn 0). */
    @Subscribe
    public void onEventMainThread(DynamicOutEvent event) {
        // Refresh events are ignored here; only btn decides the label, with 1 showing "完成".
        if (!event.isRefresh()) {
            showEditing(event.getBtn() == 1);
        }
    }
}
