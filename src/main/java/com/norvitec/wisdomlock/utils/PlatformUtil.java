package com.norvitec.wisdomlock.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 第三方平台：是否安装了某个应用，以及本应用 FileProvider 的 authority
 */
public class PlatformUtil {
    /** The manifest's FileProvider, the same one UpdateAppUtil names as packageName + ".fileProvider". */
    public static final String AUTHORITY = "com.belrolor.bluetoothapp.fileProvider";

    /**
     * True exactly when the package manager knows the package. The flags value 0 asks only for its
     * presence.
     */
    public static boolean isInstallApp(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
