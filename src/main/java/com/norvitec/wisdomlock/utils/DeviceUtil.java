package com.norvitec.wisdomlock.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.belrolor.bluetoothapp.R;

/**
 * 设备工具: screen width and dialling.
 */
public class DeviceUtil {

    /** Width of the activity's display in px. */
    public static int getWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /** Opens the dialler with the number filled in; the user places the call. */
    public static void phone(Activity activity, String number) {
        if (activity == null) {
            return;
        }
        // null, "" and blank numbers all get the toast instead of an empty dialler.
        if (!StringUtil.isNotEmpty(number) || number.trim().isEmpty()) {
            ToastUtil.ToastMessage(activity, activity.getString(R.string.dialog_no_phone), ToastUtil.WARN);
            return;
        }
        // ACTION_DIAL only fills in the number, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles dialling.
            ToastUtil.ToastMessage(activity, activity.getString(R.string.dialog_no_phone), ToastUtil.WARN);
        }
    }
}
