// Stand-in for the Baidu map SDK (not served; a map renderer): hands back the overlays it is given and draws nothing.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi poi);
    }

    private final UiSettings uiSettings = new UiSettings();

    public Overlay addOverlay(OverlayOptions options) {
        return options.create();
    }

    public void clear() {
    }

    public void setMapStatus(MapStatusUpdate update) {
    }

    public void setMapType(int type) {
    }

    public void setViewPadding(int left, int top, int right, int bottom) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
    }
}
