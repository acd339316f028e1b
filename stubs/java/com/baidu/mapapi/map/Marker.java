// Stand-in for the Baidu map SDK (not served; a map renderer): a marker on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    private LatLng position;
    private float rotate;

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setPositionWithInfoWindow(LatLng position) {
        this.position = position;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public void showInfoWindow(InfoWindow window) {
    }
}
