package com.norvitec.wisdomlock.utils;

import android.content.Context;
import android.content.Intent;

import com.belrolor.bluetoothapp.CustomApplication;

/**
 * 角标工具: shows the unread count on the app icon, through the badge broadcast that launchers
 * supporting icon badges listen for. Launchers without badges ignore it.
 */
public class BoundUtil {

    private static final String ACTION_BADGE = "android.intent.action.BADGE_COUNT_UPDATE";

    /** @param count unread count; 0 or less clears the badge */
    public static void setBound(int count) {
        Context context = CustomApplication.getInstance();
        if (context == null) {
            return;
        }
        // The badge names the launcher activity, so an app with no launch entry gets no badge.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return;
        }
        Intent intent = new Intent(ACTION_BADGE);
        // Negative counts are sent as 0, which clears the badge.
        intent.putExtra("badge_count", Math.max(0, count));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        context.sendBroadcast(intent);
    }
}
