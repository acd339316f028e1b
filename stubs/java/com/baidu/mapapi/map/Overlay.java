// Stand-in for the Baidu map SDK (not served; a map renderer): something drawn on a map.
package com.baidu.mapapi.map;

public class Overlay {

    private boolean visible = true;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        visible = false;
    }
}
