/*
 * Holds one track point as latitude and longitude strings with getters and setters. Unlike most
 * beans here, it is not Serializable.
 */
package com.norvitec.wisdomlock.model.bean;

/**
 * 学生证轨迹点
 */
public class TrendsBean {

    /**
     * Stored as text; parse to double before handing the point to a map.
     */
    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
