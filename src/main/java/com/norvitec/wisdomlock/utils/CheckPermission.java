package com.norvitec.wisdomlock.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限
 */
public class CheckPermission {

    /**
     * @return true only when every permission is already granted; otherwise asks for the missing
     * ones, and the answer arrives in the activity's onRequestPermissionsResult under requestCode
     */
    public static boolean requestPermissions(Activity activity, List<String> permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only the missing permissions are requested, so the result callback lists just those.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty list counts as all granted.
        if (missing.isEmpty()) {
            return true;
        }
        // This returns before the user answers; false means the caller must wait for
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }

    /**
     * Tells the user which permissions are missing and offers the app's settings page.
     *
     * @param names the permissions in words, e.g. "相机,存储"
     */
    public static void showMissingPermissionDialog(final Activity activity, String names) {
        new MyDialog(activity, MyDialog.ASK)
                .setTitleText(activity.getString(R.string.dialog_tip))
                .setMessage(activity.getString(R.string.dialog_permission_message, names))
                .setButtonText(activity.getString(R.string.dialog_permission_settings), null)
                .setSureListener(new MyDialog.SureListener() {
                    @Override
                    public void onSureListener() {
                        // Opens this app's details page, where its permissions can be switched on.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName()));
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // Devices without that page get the general settings screen instead.
                            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
                        }
                    }
                })
                .show();
    }
}
