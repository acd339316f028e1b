// Stand-in for the Baidu map SDK (not served; a map renderer): gesture settings of a map.
package com.baidu.mapapi.map;

public class UiSettings {

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
