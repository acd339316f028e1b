/*
 * Thin wrappers over android.util.Log; String.valueOf turns a null message into the text null, so
 * Log never receives null.
 */
package com.norvitec.wisdomlock.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    /**
     * The shared tag of the show methods.
     */
    private static final String TAG = "wisdomlock";

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void showE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void showD(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void showW(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
