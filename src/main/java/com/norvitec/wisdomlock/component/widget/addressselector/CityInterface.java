package com.norvitec.wisdomlock.component.widget.addressselector;

/**
 * One row of an {@link AddressSelector} list.
 */
public interface CityInterface {
    /**
     * The same text names the row and, once picked, its tab.
     */
    String getCityName();
}
