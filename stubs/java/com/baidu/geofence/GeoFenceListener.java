// Stand-in for the Baidu geofence SDK (not served; a location device): told when fences are made.
package com.baidu.geofence;

import java.util.List;

public interface GeoFenceListener {
    void onGeoFenceCreateFinished(List<GeoFence> fences, int errorCode, String customId);
}
