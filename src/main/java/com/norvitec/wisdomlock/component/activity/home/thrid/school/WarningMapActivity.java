/*
 * Shows a MapView and forwards the activity lifecycle to it; no marker or position is set by this
 * code.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.school;

import android.os.Bundle;

import com.baidu.mapapi.map.MapView;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;

/**
 * 警报位置：the map opened from a row of WarningActivity.
 */
public class WarningMapActivity extends BaseActivity {

    private MapView mMapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warning_map);
        setTitle("警报位置");
        mMapView = findViewById(R.id.bmapView);
        // Must run before the forwarded onResume, onPause and onDestroy calls below.
        mMapView.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is torn down before super.onDestroy, the reverse of the creation order.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
