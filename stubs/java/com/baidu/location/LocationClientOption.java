// Stand-in for the Baidu location SDK (not served; a location device): how often and how a fix is asked for.
package com.baidu.location;

/**
 * Every option is ignored here, unlike the SDK.
 */
public class LocationClientOption {

    public void setOpenGps(boolean open) {
    }

    public void setCoorType(String type) {
    }

    public void setScanSpan(int millis) {
    }

    public void setIsNeedAddress(boolean need) {
    }
}
