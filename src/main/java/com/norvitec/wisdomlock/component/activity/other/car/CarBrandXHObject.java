/*
 * Holds one car model's name and the CarSedan entries under it; the accessors for model_name are
 * named ModelName.
 */
package com.norvitec.wisdomlock.component.activity.other.car;

import java.util.List;

/**车型实体类，包含其下的具体车款
 *
 */
public class CarBrandXHObject {

    private String model_name;//车型名称

    private List<CarSedan> detailList;//详情


    public String getModelName() {
        return model_name;
    }

    public void setModelName(String model_name) {
        this.model_name = model_name;
    }

    public List<CarSedan> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<CarSedan> detailList) {
        this.detailList = detailList;
    }
}
