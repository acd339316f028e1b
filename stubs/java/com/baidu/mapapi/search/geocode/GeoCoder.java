// Stand-in for the Baidu map search SDK (not served; the map maker's search server): it knows no
// addresses, so every reverse geocoding answers "not found".
package com.baidu.mapapi.search.geocode;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Answers synchronously, before returning, while the SDK answers later.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (listener != null) {
            listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult());
        }
        return true;
    }
}
