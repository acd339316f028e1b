/*
 * Holds one car-service request with read-only fields and no setters; it is not Serializable. Raw
 * values such as status sit beside display texts such as statusStr.
 */
package com.norvitec.wisdomlock.model.bean.car;

/**
 * One car-service request (insurance, violation, annual inspection, repair); the *Str fields are
 * the server's display texts.
 */
public class RepairCarDrivingBean {

    private int id;
    private String phone;
    /**
     * The amount is a string, not a BigDecimal, so arithmetic needs parsing.
     */
    private String totalAmt;
    private String typeStr;
    private String timeStr;
    /**
     * Raw status, kept beside statusStr. Compare this one when branching, and show statusStr.
     */
    private String status;
    private String statusStr;
    private String address;
    private String repairsTypeStr;
    private String content;
    /**
     * Start and end addresses exist alongside the single address field. The bean does not tie
     * either form to a particular request type.
     */
    private String startAddress;
    private String endAddress;
    /**
     * Plain text with no format check.
     */
    private String carNumber;

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getAddress() {
        return address;
    }

    public String getRepairsTypeStr() {
        return repairsTypeStr;
    }

    public String getContent() {
        return content;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getCarNumber() {
        return carNumber;
    }
}
