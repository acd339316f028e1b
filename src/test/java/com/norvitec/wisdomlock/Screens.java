package com.norvitec.wisdomlock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** Finds what a screen or its open dialog shows, and taps it as a person would. */
public final class Screens {

    private Screens() {
    }

    /** The visible view under root that shows this text, or null. */
    public static View find(View root, String text) {
        // A hidden view and everything under it never match.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // This is an exact match against any CharSequence text, including styled text, and not a
        // substring match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Depth-first, so the first match in child order wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Clicks the text's nearest clickable view on the screen. */
    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Long-presses the text's nearest long-clickable view on the screen. */
    public static void press(Activity activity, String text) {
        View view = require(activity.getWindow().getDecorView(), text);
        // Climbs to the nearest long-clickable ancestor, so the text must sit under one.
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        idle();
    }

    /** The showing dialog, newest first, that has an entry or a view with this text, or null. */
    public static Dialog dialogWith(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Goes newest first, so a dialog opened over another is the one chosen.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            // The shown list can hold dialogs that have since been closed, so isShowing() filters
            // them out.
            if (dialog.isShowing() && (find(dialog.getWindow().getDecorView(), text) != null || entry(dialog, text) >= 0)) {
                return dialog;
            }
        }
        return null;
    }

    private static int entry(Dialog dialog, String text) {
        if (dialog instanceof AlertDialog && ((AlertDialog) dialog).getListView() != null) {
            ListView list = ((AlertDialog) dialog).getListView();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Items are compared by String.valueOf with an exact match.
                if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** Taps the entry or button with this text in the newest showing dialog that has it. */
    public static void choose(String text) {
        Dialog dialog = dialogWith(text);
        if (dialog == null) {
            throw new AssertionError("no dialog shows \"" + text + "\"");
        }
        int entry = entry(dialog, text);
        if (entry >= 0) {
            ((AlertDialog) dialog).getListView().performItemClick(null, entry, entry);
            idle();
            return;
        }
        // Not a list entry, so this taps a button or view showing the text.
        tap(dialog.getWindow().getDecorView(), text);
    }

    private static void tap(View root, String text) {
        View view = require(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View require(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\"");
        }
        return view;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
