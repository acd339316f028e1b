package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/** An inspection company an agent can join (carApply/getAnnualCompanyList). */
public class CompanyBean implements Serializable {

    /**
     * Read-only; id is 0 when the response leaves it out.
     */
    private int id;
    private String companyName;

    public int getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }
}
