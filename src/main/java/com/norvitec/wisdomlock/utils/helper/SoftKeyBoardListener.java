/*
 * Registers a global layout listener on the decor view that compares each visible frame height
 * with the one seen before it; a drop of more than 200 pixels reports a shown keyboard, and a rise
 * of more than 200 reports a hidden one.
 */
package com.norvitec.wisdomlock.utils.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** Tells when the soft keyboard opens or closes: the visible height of the window shrinks or grows. */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private int visibleHeight;

    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View root = activity.getWindow().getDecorView();
        final SoftKeyBoardListener state = new SoftKeyBoardListener();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // Zero means there was no earlier layout, so the first pass only records a
                // baseline; for example, 1800 then 1000 calls keyBoardShow(800).
                if (state.visibleHeight != 0 && state.visibleHeight - height > 200) {
                    listener.keyBoardShow(state.visibleHeight - height);
                } else if (state.visibleHeight != 0 && height - state.visibleHeight > 200) {
                    listener.keyBoardHide(height - state.visibleHeight);
                }
                // Saved on every pass, so smaller shifts still move the baseline.
                state.visibleHeight = height;
            }
        });
    }
}
