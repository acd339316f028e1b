package com.norvitec.wisdomlock.component.event;

/**
 * Sent by the records host to the DynamicFragment whose id equals position: btn 0 opens its edit
 * mode, any other value closes it.
 */
public class DynamicInEvent {
    private int position;
    private int btn;

    /**
     * No setters, so every receiver of one event sees the same values.
     */
    public DynamicInEvent(int position, int btn) {
        this.position = position;
        this.btn = btn;
    }

    public int getPosition() {
        return position;
    }

    public int getBtn() {
        return btn;
    }
}
