package com.norvitec.wisdomlock.model.bean.event;

/**
 * Shows (true) or hides the red dot of the car-use list tab.
 */
public class IsRedEvent {

    private boolean red;

    /**
     * The value is fixed at construction. Post a new event to change the dot.
     */
    public IsRedEvent(boolean red) {
        this.red = red;
    }

    public boolean isRed() {
        return red;
    }
}
