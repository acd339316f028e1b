package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The cities of one index letter, as the asset city.json lists them.
 */
public class CityChooseBean implements Serializable {

    /**
     * Filled only when city.json is parsed; initial is the index letter and cityNameList holds the
     * names in file order.
     */
    private String initial;
    private List<String> cityNameList;

    public String getInitial() {
        return initial;
    }

    public List<String> getCityNameList() {
        return cityNameList;
    }

    /** One city row of the list. */
    public static class CityBean implements Serializable {

        private String name;

        public CityBean(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
