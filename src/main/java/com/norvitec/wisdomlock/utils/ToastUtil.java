/*
 * Shows toasts through the application context, with overloads that default to that context and to
 * INFO.
 */
package com.norvitec.wisdomlock.utils;

import android.content.Context;
import android.widget.Toast;

import com.belrolor.bluetoothapp.CustomApplication;

/**
 * 提示框工具: a short toast; the kind only tells a plain note (INFO) from a warning or an error.
 */
public class ToastUtil {

    public static final int INFO = 0;
    public static final int WARN = 1;
    /**
     * WARN and WRONG both give a long toast; only INFO gives a short one.
     */
    public static final int WRONG = 2;

    public static void ToastMessage(String msg) {
        ToastMessage(CustomApplication.getInstance(), msg, INFO);
    }

    public static void ToastMessage(String msg, int kind) {
        ToastMessage(CustomApplication.getInstance(), msg, kind);
    }

    public static void ToastMessage(Context context, String msg) {
        ToastMessage(context, msg, INFO);
    }

    public static void ToastMessage(Context context, String msg, int kind) {
        // A null context, for example before CustomApplication has an instance, or a null message
        // shows nothing.
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg,
                kind == INFO ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
