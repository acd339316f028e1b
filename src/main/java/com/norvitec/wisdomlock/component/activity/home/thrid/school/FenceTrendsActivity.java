/*
 * Requests one key's positions from midnight to now and drops a marker for each point that has a
 * latitude. It then centres on the last such point and writes it out. keyUsedEntity is read in
 * onCreate before loadData uses its ids. The MapView gets the activity's lifecycle calls forwarded
 * from onCreate, onResume, onPause and onDestroy.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.school;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.belrolor.bluetoothapp.R;
import com.google.gson.reflect.TypeToken;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.TrendsBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 围栏动态：the chosen student's badge positions of today on the map, the latest one written out.
 */
public class FenceTrendsActivity extends BaseActivity {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private TextView msg_tv;
    /**
     * Set from the "bean" extra in onCreate; loadData sends its id and zkaId.
     */
    private KeyUsedEntity keyUsedEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fence_trends);
        setTitle("围栏动态");
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        mMapView = findViewById(R.id.bmapView);
        // The map must receive onCreate before onResume/onPause/onDestroy are forwarded below.
        mMapView.onCreate(this, savedInstanceState);
        mBaiduMap = mMapView.getMap();
        msg_tv = findViewById(R.id.msg_tv);
        ((TextView) findViewById(R.id.name_tv)).setText(keyUsedEntity.getSonName());
        // Called last because the callback uses mBaiduMap and msg_tv, which are found above.
        loadData();
    }

    /**
     * Builds a window from the start of today to this moment and posts it with the key ids.
     */
    private void loadData() {
        Date now = new Date();
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        map.put("keyAuthId", keyUsedEntity.getZkaId());
        // The digits in the pattern are literal, so only the date changes: a Date at 14:05:09
        // gives that day followed by "00:00:00".
        map.put("startTime", new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.CHINA).format(now));
        // Formatted from the same Date as startTime, so both share one day; the example above
        // gives "14:05:09" here.
        map.put("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now));
        RequestUtil.getInstance().requestPOST(this, "schoolEmlblem/trajectory", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // A missing or unparseable "data" can yield null, which the next check tolerates.
                List<TrendsBean> list = JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<TrendsBean>>() {
                }.getType());
                LatLng last = null;
                if (list != null) {
                    for (TrendsBean bean : list) {
                        // Rows with an empty latitude are skipped; longitude is parsed only for
                        // rows that pass this check.
                        if (StringUtil.isNotEmpty(bean.getLatitude())) {
                            // Reassigned on every usable row, so it ends as the last usable point
                            // in list order: for rows A, B (no latitude), C it is C.
                            last = new LatLng(Double.valueOf(bean.getLatitude()), Double.valueOf(bean.getLongitude()));
                            mBaiduMap.addOverlay(new MarkerOptions().position(last)
                                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_persion1)));
                        }
                    }
                }
                // With no usable point the map is left as it was and only the message changes.
                if (last == null) {
                    msg_tv.setText("今日暂无定位");
                    return;
                }
                msg_tv.setText("最新位置：" + last.latitude + "," + last.longitude);
                // Zoom 18 is applied around the latest point only, not fitted to all markers.
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(last, 18));
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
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
        // The map is destroyed before the activity's own teardown runs.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
