package com.belrolor.bluetoothapp.utils;

import com.norvitec.wisdomlock.utils.LogUtil;

/**
 * The Bluetooth screen's short names for LogUtil.
 */
public class BLogUtil extends LogUtil {

    /**
     * Forwards the message unchanged to LogUtil's showE.
     */
    public static void e(String msg) {
        showE(msg);
    }

    public static void d(String msg) {
        showD(msg);
    }
}
