// Stand-in for the Baidu map SDK (not served; a map renderer): a marker on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    public void setPosition(LatLng position) {
    }

    public void setPositionWithInfoWindow(LatLng position) {
    }

    public void setRotate(float rotate) {
    }

    public void showInfoWindow(InfoWindow window) {
    }
}
