/*
 * Holds one delivery address: receiver, phone, the province/city/county names, area code, detail,
 * label and default flag. All fields are read-only with no setters, so they can only be filled
 * from inside the class or by reflection.
 */
package com.norvitec.wisdomlock.model.demoBean;

import java.io.Serializable;

/**
 * 收货地址 (litemallAddress/*)
 */
public class AddressObject implements Serializable {

    private int id;
    private String name;
    private String tel;
    private String province;
    private String city;
    private String county;
    /**
     * The area code is kept beside the three place names. The class does not keep the code and
     * names consistent.
     */
    private String areaCode;
    private String addressDetail;
    private String label;
    /**
     * A primitive boolean, so it reads false when the value is absent.
     */
    private boolean isDefault;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getLabel() {
        return label;
    }

    /**
     * The accessor is named isIsDefault because it is "is" plus the field name isDefault.
     */
    public boolean isIsDefault() {
        return isDefault;
    }
}
