/*
 * Validates the typed address before the location, so an empty field is reported even while no
 * position has arrived. The text is never geocoded: it only becomes the PoiInfo's name, and the
 * point always comes from the passed-in BDLocation. The result goes to subscribers on the default
 * EventBus, not through setResult.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.model.bean.event.CarAddressEvent;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks the place of a request: the address typed here, at the current location passed as "bean",
 * goes back as a CarAddressEvent.
 */
public class PoiCitySearchActivity extends BaseActivity {

    private EditText searchEt;
    /**
     * Null when the caller sent no "bean" extra; the confirm handler checks this before using it.
     */
    private BDLocation location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_city_search);
        setTitle("选择位置");
        // getSerializableExtra returns null for a missing extra, and casting null is allowed, so a
        // missing extra is not caught here.
        location = (BDLocation) getIntent().getSerializableExtra("bean");
        searchEt = findViewById(R.id.search_et);
        findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = searchEt.getText().toString();
                // Text that StringUtil.isNotEmpty rejects stops here with a warning, so no event
                // is posted and the screen stays open.
                if (!StringUtil.isNotEmpty(address)) {
                    ToastUtil.ToastMessage("请输入地址", ToastUtil.WARN);
                    return;
                }
                // Checked only after the text, so the empty-text warning takes priority when both
                // are missing.
                if (location == null) {
                    ToastUtil.ToastMessage("正在定位，请稍后", ToastUtil.WARN);
                    return;
                }
                // The marker point is the device position, whatever address was typed.
                LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
                // The subscriber receives the typed text together with this point as one PoiInfo.
                EventBus.getDefault().post(new CarAddressEvent(new PoiInfo(address, point)));
                finish();
            }
        });
    }
}
