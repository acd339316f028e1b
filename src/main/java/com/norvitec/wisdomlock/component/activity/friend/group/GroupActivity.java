/*
 * Shows a screen with the activity_group layout; onCreate only runs the base setup and sets that
 * content view.
 */
package com.norvitec.wisdomlock.component.activity.friend.group;

import android.os.Bundle;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;

/**
 * 分组
 */

public class GroupActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
    }
}
