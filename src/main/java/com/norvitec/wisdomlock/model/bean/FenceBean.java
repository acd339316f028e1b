/*
 * Carries one fence record as a serializable bean: a numeric id, a shape code, a type string, up
 * to four points stored as text, and a radius in metres. Fields are stored and returned exactly as
 * given. No field is validated, converted or derived from another, so any consistency between the
 * shape and the points or radius depends entirely on whoever fills the bean.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/**
 * 电子围栏：形状 yuan/sanjiao/ju，坐标为 "lat,lng" 文本
 */
public class FenceBean implements Serializable {

    private int id;
    private String shape; //yuan圆形 sanjiao三角形 ju矩形
    private String type; //school_emlblem_wl_type
    /**
     * The coordinate fields are plain strings that are never parsed here, so a malformed or null
     * point passes through unchanged to whatever reads it.
     */
    private String coordinate1;
    private String coordinate2;
    private String coordinate3;
    private String coordinate4;
    private int radius; //圆形半径（米）

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCoordinate1() {
        return coordinate1;
    }

    public void setCoordinate1(String coordinate1) {
        this.coordinate1 = coordinate1;
    }

    public String getCoordinate2() {
        return coordinate2;
    }

    public void setCoordinate2(String coordinate2) {
        this.coordinate2 = coordinate2;
    }

    public String getCoordinate3() {
        return coordinate3;
    }

    public void setCoordinate3(String coordinate3) {
        this.coordinate3 = coordinate3;
    }

    public String getCoordinate4() {
        return coordinate4;
    }

    public void setCoordinate4(String coordinate4) {
        this.coordinate4 = coordinate4;
    }

    public int getRadius() {
        return radius;
    }
}
