package com.norvitec.wisdomlock.utils;

/**
 * 防止重复点击: a second call within the window counts as a double click.
 */
public class FastDoubleClickUtil {

    private static final long WINDOW = 200;
    private static long lastClickTime;

    /**
     * The first call is never fast because the time starts at 0. Every call moves the window, so
     * taps 150 ms apart keep counting as fast.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < WINDOW;
        lastClickTime = now;
        return fast;
    }
}
