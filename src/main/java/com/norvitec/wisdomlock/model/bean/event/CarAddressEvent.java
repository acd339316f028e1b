/*
 * Carries a Baidu Map PoiInfo fixed at construction; there is no setter, so the chosen place
 * cannot be swapped later.
 */
package com.norvitec.wisdomlock.model.bean.event;

import com.baidu.mapapi.search.core.PoiInfo;

/**
 * The place picked in PoiCitySearchActivity.
 */
public class CarAddressEvent {

    private PoiInfo poiInfo;

    public CarAddressEvent(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }
}
