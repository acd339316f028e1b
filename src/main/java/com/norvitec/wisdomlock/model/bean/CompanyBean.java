package com.norvitec.wisdomlock.model.bean;

/**
 * An annual-inspection agency company (carApply/getAnnualCompanyList row).
 */
public class CompanyBean {

    private int id;
    private String companyName;

    public int getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }
}
