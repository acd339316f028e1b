// Stand-in for the Baidu location SDK (not served): one location fix. Only the position, the fix type and
// the address are known here (from Android's location service and geocoder); the SDK's POI look-up is not rebuilt.
package com.baidu.location;

import java.io.Serializable;
import java.util.List;

public class BDLocation implements Serializable {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int locType = TypeCriteriaException;
    private double latitude, longitude, altitude;
    private float radius, speed, direction;
    private String time, addrStr;

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    void set(android.location.Location fix) {
        altitude = fix.getAltitude();
        radius = fix.getAccuracy();
        speed = fix.getSpeed();
        direction = fix.getBearing();
        time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date(fix.getTime()));
    }

    public int getLocType() {
        return locType;
    }

    public String getTime() {
        return time;
    }

    public String getLocTypeDescription() {
        return null;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    /**
     * Country, province, city, district, street and the codes always give null in this stub, and
     * so does the POI list; the Baidu SDK fills them when the fix was asked for with an address or
     * POIs.
     */
    public String getCountryCode() {
        return null;
    }

    public String getCountry() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getCityCode() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public int getUserIndoorState() {
        return 0;
    }

    public float getDirection() {
        return direction;
    }

    public String getLocationDescribe() {
        return null;
    }

    public List<Poi> getPoiList() {
        return null;
    }

    public float getSpeed() {
        return speed;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public double getAltitude() {
        return altitude;
    }

    public int getGpsAccuracyStatus() {
        return 0;
    }

    public boolean hasAltitude() {
        return altitude != 0;
    }

    public int getOperators() {
        return 0;
    }
}
