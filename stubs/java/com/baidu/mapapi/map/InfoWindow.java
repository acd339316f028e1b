// Stand-in for the Baidu map SDK (not served; a map renderer): a pop-up shown over a marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    public InfoWindow(BitmapDescriptor view, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
    }
}
