/*
 * Carries one city name string fixed at construction, with no setter.
 */
package com.norvitec.wisdomlock.model.bean.event;

/**
 * The city picked in CityChooseActivity.
 */
public class CityChooseEvent {

    private String city;

    public CityChooseEvent(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
