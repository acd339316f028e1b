/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.belrolor.bluetoothapp.jpush;

public class ZJPushReceiver {
}
