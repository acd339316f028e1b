/*
 * Switches three tab fragments inside main_container. Each fragment is created on its first show
 * and afterwards only hidden or shown, so a tab keeps its state while the others are in front.
 * After recreation the fragments are found again by the tags "tab0" to "tab2", so none are added
 * twice. current records the visible tab so a repeated tap does nothing.
 */
package com.norvitec.wisdomlock.component.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.activity.friend.MainFriendFragment;
import com.norvitec.wisdomlock.component.activity.home.MainHomeFragment;
import com.norvitec.wisdomlock.component.activity.mine.MainMineFragment;

/**
 * 主页: hosts the tabs 管家, 亲友 and 我的 below one bottom bar.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, MainHomeFragment.OnFragmentToActivity {

    /**
     * Slot i holds tab i's fragment, tagged "tab" + i; it stays null until that tab is first
     * shown.
     */
    private final Fragment[] fragments = new Fragment[3];
    private TextView[] tabs;
    /**
     * Starts at -1 so the first showTab(0) is never skipped as a repeat.
     */
    private int current = -1;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_friend), findViewById(R.id.tab_mine)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        for (int i = 0; i < fragments.length; i++) {
            // After a recreation the FragmentManager restores earlier fragments; reusing them here
            // stops showTab from adding duplicates.
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        // Always opens on the home tab; any restored other tabs are hidden in the same
        // transaction.
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        // A tab's array index is also its fragment slot and its createTab case.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    /** The tab fragments: home, friends (亲友) and mine (我的). */
    private Fragment createTab(int index) {
        // An index outside 0..2 yields null, which showTab then skips adding.
        switch (index) {
            case 0:
                return MainHomeFragment.newInstance(this);
            case 1:
                return MainFriendFragment.newInstance();
            case 2:
                return MainMineFragment.newInstance();
            default:
                return null;
        }
    }

    /** The home tab's message to its host; nothing asks the host for anything yet. */
    @Override
    public void onClick(String value) {
    }

    /**
     * Hides every other created tab, then adds or shows this one in a single transaction and
     * updates the selection marks.
     */
    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Uncreated slots are skipped because there is nothing to hide.
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            // A null from createTab leaves the slot empty, so the next call tries to create it
            // again.
            if (fragments[index] != null) {
                transaction.add(R.id.main_container, fragments[index], "tab" + index);
            }
        } else {
            transaction.show(fragments[index]);
        }
        // Runs the transaction at once, so the fragments are settled before the tab marks change;
        // state loss is allowed if this runs after the state was saved.
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            // Exactly one tab, the shown one, ends up selected.
            tabs[i].setSelected(i == index);
        }
        current = index;
    }
}
