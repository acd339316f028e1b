// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): dp to pixel conversion.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    /**
     * @return dpValue in pixels of the device's display, rounded
     */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
