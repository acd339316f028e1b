/*
 * Converts dp to pixels using a given context's density, and reports the screen width from the
 * application's resources, or from the system's when the application instance is null.
 */
package com.norvitec.wisdomlock.utils;

import android.content.Context;
import android.content.res.Resources;

import com.belrolor.bluetoothapp.CustomApplication;

/**
 * 尺寸工具: dp to px and the screen width.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 10dp at density 2.75 gives
        // 27.5+0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /** Screen width in px. */
    public static int getScreenWidth() {
        Context context = CustomApplication.getInstance();
        // Falls back to the system display metrics when no application instance is available.
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics().widthPixels;
    }
}
