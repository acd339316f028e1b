/*
 * Shows the activity_pay layout after BaseActivity's own onCreate setup runs, with no views bound
 * and no other behavior.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.os.Bundle;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;

public class PayActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
    }
}
