// Stand-in for the Baidu geofence SDK (not served; a location device that watches fences): it
// keeps the round and polygon fences it is given and reports each as made (code 7). It has no
// place search, so keyword and POI fences are reported as not made, and it sends no enter/leave
// broadcasts, having no position of its own.
package com.baidu.geofence;

import android.app.PendingIntent;
import android.content.Context;

import com.baidu.geofence.model.DPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoFenceClient {

    private static final int ADDED = 7;
    private static final int NOT_FOUND = 1;

    private final List<GeoFence> fences = new ArrayList<>();
    private GeoFenceListener listener;
    private int next;

    public GeoFenceClient(Context context) {
    }

    public PendingIntent createPendingIntent(String action) {
        // Gives null, where the SDK returns a PendingIntent for its fence broadcasts.
        return null;
    }

    public void isHighAccuracyLoc(boolean high) {
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    public void setActivateAction(int action) {
    }

    public void setTriggerCount(int in, int out, int stay) {
    }

    public void addGeoFence(DPoint center, String coordType, float radius, String customId) {
        add(new GeoFence(GeoFence.TYPE_ROUND, String.valueOf(++next), center, radius, null), customId);
    }

    public void addGeoFence(ArrayList<DPoint> points, String coordType, String customId) {
        add(new GeoFence(GeoFence.TYPE_POLYGON, String.valueOf(++next), null, 0, new ArrayList<>(points)), customId);
    }

    public void addGeoFence(String keyword, String poiType, String city, int size, String customId) {
        notFound(customId);
    }

    public void addGeoFence(String keyword, String poiType, DPoint center, String coordType, float radius, int size, String customId) {
        notFound(customId);
    }

    public void addGeoFence(String keyword, String customId) {
        notFound(customId);
    }

    public void removeGeoFence() {
        fences.clear();
    }

    public void pauseGeoFence() {
    }

    public void resumeGeoFence() {
    }

    public List<GeoFence> getAllGeoFence() {
        return new ArrayList<>(fences);
    }

    private void add(GeoFence fence, String customId) {
        fences.add(fence);
        if (listener != null) {
            listener.onGeoFenceCreateFinished(Collections.singletonList(fence), ADDED, customId);
        }
    }

    private void notFound(String customId) {
        if (listener != null) {
            listener.onGeoFenceCreateFinished(new ArrayList<GeoFence>(), NOT_FOUND, customId);
        }
    }
}
