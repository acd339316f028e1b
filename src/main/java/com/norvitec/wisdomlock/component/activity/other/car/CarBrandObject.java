package com.norvitec.wisdomlock.component.activity.other.car;

/**
 * One car brand of the v1/carList reply; classification is the letter group it is listed under.
 */
public class CarBrandObject {
    private Long id;
    private String brandName;
    private String brandImg;
    private String classification;

    public Long getId() {
        return id;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandImg() {
        return brandImg;
    }

    public String getClassification() {
        return classification;
    }
}
