// Stand-in for the Baidu map SDK (not served; a map renderer): something drawn on a map.
package com.baidu.mapapi.map;

public class Overlay {

    public void setVisible(boolean visible) {
    }

    public void remove() {
    }
}
