/*
 * Holds one vehicle's data as plain mutable fields, each with one getter and one setter and no
 * logic between them. Numeric codes sit beside their display text (carState with carStateName,
 * carType with carTypeName). Coordinates, mileage, charge and all times are kept as strings, so
 * conversion and consistency are left to the caller. ApplyDetailBean embeds it as its vehicle
 * part. The class is Serializable, has no serialVersionUID and does not override toString.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

public class ChooseCarBean implements Serializable {

    private String carStateName;
    /**
     * lng and lat are Strings, so a coordinate keeps the exact text that was set and no range such
     * as -180..180 or -90..90 is checked. Parse them before computing with them.
     */
    private String lng;
    private String addTime;
    private String carTravelNumber;
    private String carFrameNumber;
    private String companyName;
    /**
     * keyId, companyId, carType, id and carState are ints, so an unset one reads as 0.
     */
    private int keyId;
    private String updateTime;
    private String plateNumber;
    /**
     * electricQuantity and carMileage are Strings too, so comparing two values with compareTo is
     * lexical: "9" sorts after "10".
     */
    private String electricQuantity;
    private int companyId;
    private int carType;
    /**
     * deleted defaults to false, and its getter is isDeleted(), so bean tools see the property as
     * "deleted".
     */
    private boolean deleted;
    /**
     * insuranceTime, examineTime, onlineTime, addTime and updateTime are unparsed strings; no
     * format or order between them is enforced.
     */
    private String insuranceTime;
    private String carIdNumber;
    private String onlineTime;
    private int id;
    /**
     * carState and carStateName are set separately and never checked against each other, so
     * changing one does not update the other. The same holds for carType and carTypeName.
     */
    private int carState;
    private String carSeries;
    private String lat;
    private String examineTime;
    private String carMileage;
    private String carTypeName;

    public String getCarStateName() {
        return carStateName;
    }

    public void setCarStateName(String carStateName) {
        this.carStateName = carStateName;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getCarTravelNumber() {
        return carTravelNumber;
    }

    public void setCarTravelNumber(String carTravelNumber) {
        this.carTravelNumber = carTravelNumber;
    }

    public String getCarFrameNumber() {
        return carFrameNumber;
    }

    public void setCarFrameNumber(String carFrameNumber) {
        this.carFrameNumber = carFrameNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getElectricQuantity() {
        return electricQuantity;
    }

    public void setElectricQuantity(String electricQuantity) {
        this.electricQuantity = electricQuantity;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getInsuranceTime() {
        return insuranceTime;
    }

    public void setInsuranceTime(String insuranceTime) {
        this.insuranceTime = insuranceTime;
    }

    public String getCarIdNumber() {
        return carIdNumber;
    }

    public void setCarIdNumber(String carIdNumber) {
        this.carIdNumber = carIdNumber;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCarState() {
        return carState;
    }

    public void setCarState(int carState) {
        this.carState = carState;
    }

    public String getCarSeries() {
        return carSeries;
    }

    public void setCarSeries(String carSeries) {
        this.carSeries = carSeries;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getExamineTime() {
        return examineTime;
    }

    public void setExamineTime(String examineTime) {
        this.examineTime = examineTime;
    }

    public String getCarMileage() {
        return carMileage;
    }

    public void setCarMileage(String carMileage) {
        this.carMileage = carMileage;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }
}
