// Stand-in for the Baidu map SDK (not served; a map renderer): makes icons; none is drawn.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromAsset(String name) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromResource(int id) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }
}
