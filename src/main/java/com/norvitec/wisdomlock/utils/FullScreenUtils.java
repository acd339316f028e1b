/*
 * Lets an activity's content draw under a transparent status bar, then fills the bar's strip
 * either by padding a title view downward or by sizing a placeholder view to the bar, painting
 * either one with a colour resource. Both public setters call transparentStatus first, and both
 * rely on getStatusBarHeight, which falls back to 0.
 */
package com.norvitec.wisdomlock.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.belrolor.bluetoothapp.R;

/**
 * 沉浸式状态栏: the content draws under a transparent status bar and the given view takes its place.
 */
public class FullScreenUtils {

    public static void fullScreen(Activity activity, View titleView, int colorRes) {
        transparentStatus(activity);
        // The bar height is added to the current top padding, so calling this twice on the same
        // view pads it twice.
        titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop() + getStatusBarHeight(activity),
                titleView.getPaddingRight(), titleView.getPaddingBottom());
        titleView.setBackgroundColor(activity.getResources().getColor(colorRes));
    }

    public static void setWhiteStatus(Activity activity, View titleView) {
        fullScreen(activity, titleView, R.color.white);
    }

    public static void setGrayStatus(Activity activity, View statusView, int colorRes) {
        transparentStatus(activity);
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        params.height = getStatusBarHeight(activity);
        statusView.setLayoutParams(params);
        statusView.setBackgroundColor(activity.getResources().getColor(colorRes));
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Gives 0 when the platform dimension is not found, which leaves the padded or placeholder
        // view without extra height.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static void transparentStatus(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
