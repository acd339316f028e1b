// Stand-in for the ms Banner library (com.ms.banner, not served by any registry): its handler for delayed page turns.
package com.ms.banner;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the looper of the thread that made it (the main looper if that thread has none).
 */
public class WeakHandler {

    /**
     * Keeps tasks strongly here, unlike the library's handler, which holds them through weak
     * references.
     */
    private final Handler mHandler;

    public WeakHandler() {
        Looper looper = Looper.myLooper();
        mHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    boolean postDelayed(Runnable task, long delayMillis) {
        return mHandler.postDelayed(task, delayMillis);
    }

    void removeCallbacks(Runnable task) {
        mHandler.removeCallbacks(task);
    }
}
