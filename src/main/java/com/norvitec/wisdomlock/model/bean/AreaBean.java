/*
 * Serializable region entry that pairs a code with a display name.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/**
 * 描述：行政区域（v1/getUnitByParentCode）
 */
public class AreaBean implements Serializable {

    /**
     * Kept as text, so any leading zeros in a code are preserved.
     */
    private String unitCode;  //区域编码
    private String unitName;  //区域名称

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
