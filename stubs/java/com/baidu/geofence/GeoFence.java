// Stand-in for the Baidu geofence SDK (not served; a location device): a round or polygon fence.
package com.baidu.geofence;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.geofence.model.DPoint;

import java.util.List;

public class GeoFence implements Parcelable {

    static final int TYPE_ROUND = 20;
    static final int TYPE_POLYGON = 21;

    private final int type;
    private final String fenceId;
    private final DPoint center;
    private final float radius;
    private final List<DPoint> points;

    GeoFence(int type, String fenceId, DPoint center, float radius, List<DPoint> points) {
        this.type = type;
        this.fenceId = fenceId;
        this.center = center;
        this.radius = radius;
        this.points = points;
    }

    public int getType() {
        return type;
    }

    public String getFenceId() {
        return fenceId;
    }

    public DPoint getCenter() {
        return center;
    }

    public float getRadius() {
        return radius;
    }

    public List<DPoint> getPoints() {
        return points;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Fences are handed on only within the process (the device's broadcasts). */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only type and id are written, and with no CREATOR a parcel cannot give the fence back,
        // unlike the SDK's fence.
        dest.writeInt(type);
        dest.writeString(fenceId);
    }
}
