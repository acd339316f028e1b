/*
 * Pairs a boolean refresh flag with an int btn value, both set by the constructor and each
 * readable and writable on its own; no range is enforced on btn.
 */
package com.norvitec.wisdomlock.component.event;

public class DynamicOutEvent {
    private boolean refresh;
    private int btn;

    public DynamicOutEvent(boolean refresh,int btn) {
        this.refresh = refresh;
        this.btn = btn;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public int getBtn() {
        return btn;
    }

    public void setBtn(int btn) {
        this.btn = btn;
    }
}
