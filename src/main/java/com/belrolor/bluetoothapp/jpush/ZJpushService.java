/*
 * Declares an empty public class that has no fields or methods.
 */
package com.belrolor.bluetoothapp.jpush;

public class ZJpushService {
}
