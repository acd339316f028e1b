/*
 * Thin static wrapper over one private SharedPreferences file. Each call looks the file up again
 * through the application instance, and writes go through apply().
 */
package com.norvitec.wisdomlock.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrolor.bluetoothapp.CustomApplication;

/**
 * 本地存储: the app's SharedPreferences (token, login data, settings, caches).
 */
public class CommonShared {

    /**
     * Name of the preference file. Changing it would start an empty file and leave earlier stored
     * values unread.
     */
    private static final String NAME = "wisdomlock";

    /**
     * Depends on CustomApplication.getInstance() returning a context at the time of the call.
     */
    private static SharedPreferences preferences() {
        return CustomApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void setString(String key, String value) {
        // apply() updates the in-memory copy at once, so a following getString sees the value, and
        // it writes to disk in the background.
        preferences().edit().putString(key, value).apply();
    }

    public static void setBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
