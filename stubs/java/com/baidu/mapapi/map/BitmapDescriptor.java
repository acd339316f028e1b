// Stand-in for the Baidu map SDK (not served; a map renderer): an icon for markers and lines.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    public void recycle() {
    }
}
