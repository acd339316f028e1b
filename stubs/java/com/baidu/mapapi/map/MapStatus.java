// Stand-in for the Baidu map SDK (not served; a map renderer): where the map looks and how near.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {

    public static class Builder {

        public Builder target(LatLng target) {
            return this;
        }

        public Builder zoom(float zoom) {
            return this;
        }

        public MapStatus build() {
            return new MapStatus();
        }
    }
}
