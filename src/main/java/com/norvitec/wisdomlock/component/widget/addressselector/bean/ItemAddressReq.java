/*
 * Holds one area record (codes, names, zip, type, own id and parent id) as plain strings filled
 * through setters, and offers it to the address selector through CityInterface, whose getCityName
 * returns the area's name.
 */
package com.norvitec.wisdomlock.component.widget.addressselector.bean;

import com.norvitec.wisdomlock.component.widget.addressselector.CityInterface;

/**
 * One area (province, city or district) as the address selector lists it; shown by its name.
 */
public class ItemAddressReq implements CityInterface {
    private String areaAbbName;
    private String areaCode;
    private String areaEnName;
    private String areaType;
    private String areaZip;
    private String areaName;
    private String id;
    private String parentId;

    @Override
    public String getCityName() {
        // The selector sees only areaName, so a record whose name was never set shows as null
        // here.
        return areaName;
    }

    /**
     * Each setter stores its value as given, with no check or conversion.
     */
    public void setAreaAbbName(String areaAbbName) { this.areaAbbName = areaAbbName; }
    public void setAreaCode(String areaCode) { this.areaCode = areaCode; }
    public void setAreaEnName(String areaEnName) { this.areaEnName = areaEnName; }
    public void setAreaType(String areaType) { this.areaType = areaType; }
    public void setAreaZip(String areaZip) { this.areaZip = areaZip; }
    public void setAreaName(String areaName) { this.areaName = areaName; }
    public void setId(String id) { this.id = id; }
    public void setParentId(String parentId) { this.parentId = parentId; }
}
