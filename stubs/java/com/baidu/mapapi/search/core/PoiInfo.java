// Stand-in for the Baidu map search SDK (not served): a place with its address and position.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    private final String address;
    private final LatLng location;

    public PoiInfo(String address, LatLng location) {
        this.address = address;
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }
}
