// Stand-in for the Baidu map SDK (not served; a map renderer): the box around some points.
package com.baidu.mapapi.model;

public class LatLngBounds {

    public static class Builder {

        public Builder include(LatLng point) {
            return this;
        }

        /**
         * Included points are dropped, so the bounds built here hold no box, unlike the SDK.
         */
        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
