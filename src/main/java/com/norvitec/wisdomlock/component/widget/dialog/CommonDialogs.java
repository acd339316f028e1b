/*
 * Builds and shows stock AlertDialogs in one call and hands back the shown Dialog, so the caller
 * can still dismiss it from code. The caller learns the user's choice through one of two small
 * listener interfaces. A null listener is allowed in every path: the dialog still closes, and no
 * callback runs.
 */
package com.norvitec.wisdomlock.component.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 通用对话框: a list to choose one entry from, and a confirm dialog with two buttons. Both show
 * themselves and close when an entry or button is tapped.
 */
public class CommonDialogs {

    public interface DialogItemClickListener {
        /** @param item the chosen entry's text; position its index in the items */
        void confirm(String item, int position);
    }

    /**
     * For one showSelectDialog dialog at most one of these runs: confirm for the positive button,
     * cancel for the negative button or for backing out.
     */
    public interface DialogClickListener {
        void confirm();

        void cancel();
    }

    public static Dialog showListDialog(Context context, String title, final String[] items,
                                        final DialogItemClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes first and then the listener gets the entry; for items
                        // {"A", "B"}, tapping the second row calls confirm("B", 1).
                        dialog.dismiss();
                        if (listener != null) {
                            listener.confirm(items[which], which);
                        }
                    }
                })
                .create();
        // A tap outside closes the list as a cancel, and no listener method runs then.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /** Backing out of the dialog counts as the cancel button. */
    public static Dialog showSelectDialog(Context context, String title, String message, String confirmText,
                                          String cancelText, final DialogClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog buttons dismiss the dialog by themselves, and a dismiss does
                        // not fire the cancel listener, so confirm is never followed by cancel.
                        if (listener != null) {
                            listener.confirm();
                        }
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.cancel();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Reached when the dialog is cancelled, as by the back key, and it reuses
                        // the negative button's callback.
                        if (listener != null) {
                            listener.cancel();
                        }
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
