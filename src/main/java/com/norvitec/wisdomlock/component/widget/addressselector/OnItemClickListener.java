package com.norvitec.wisdomlock.component.widget.addressselector;

/**
 * Called when a row of an {@link AddressSelector} is picked: tabPosition is the tab (level) the
 * row was shown on, position its index in the list last passed to setCities.
 */
public interface OnItemClickListener {
    /**
     * Called after the selector has moved to the next tab and emptied its rows, so setCities here
     * fills the new level.
     */
    void itemClick(AddressSelector selector, CityInterface city, int tabPosition, int position);
}
