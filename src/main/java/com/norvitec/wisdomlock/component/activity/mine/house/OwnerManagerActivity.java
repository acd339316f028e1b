/*
 * Sets the title and places an OwnerManagerFragment, built with argument 0, in the container.
 */
package com.norvitec.wisdomlock.component.activity.mine.house;

import android.os.Bundle;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;

/** "我的房屋" from the Mine tab: hosts the owner list, OwnerManagerFragment. */
public class OwnerManagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_manager);
        setTitle("我的房屋");
        // After a recreation the FragmentManager restores the fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, OwnerManagerFragment.newInstance(0)).commit();
        }
    }
}
