/*
 * Static entry points that all funnel into one private show, which builds a MyDialog of the given
 * kind. The 提示 title is set only for ASK, and the texts and listeners pass straight through. A
 * null context returns without showing anything.
 */
package com.norvitec.wisdomlock.utils;

import android.content.Context;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.dialog.LoadingDialog;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;

/**
 * 对话框工具
 */
public class DialogUtil {

    /** 询问框 (确定 / 取消), a kind for DialogMessage. */
    public static final int ASK = MyDialog.ASK;

    /**
     * Only constructs a LoadingDialog; this method makes no show() call itself, so whether it
     * appears depends on that class or the caller.
     */
    public static LoadingDialog showProgrssDialog(Context context) {
        return new LoadingDialog(context);
    }

    /** 询问框 titled 提示; only 确定 runs sure. */
    public static void AskDialog(Context context, String msg, MyDialog.SureListener sure) {
        // Passes null button texts and no cancel listener.
        show(context, ASK, msg, null, null, sure, null);
    }

    /** 询问框 with own button texts; the cancel button (or backing out) runs cancel. */
    public static void AskDialog(Context context, String msg, String sureText, String cancelText,
                                 MyDialog.SureListener sure, MyDialog.CancelListener cancel) {
        show(context, ASK, msg, sureText, cancelText, sure, cancel);
    }

    /** @param kind MyDialog.RIGHT, FAIL or ASK */
    public static void DialogMessage(Context context, String msg, int kind, MyDialog.SureListener sure) {
        // A title is set only when kind is ASK, so RIGHT and FAIL get a null title.
        show(context, kind, msg, null, null, sure, null);
    }

    public static void DialogMessage(Context context, String msg, int kind, MyDialog.SureListener sure,
                                     MyDialog.CancelListener cancel) {
        show(context, kind, msg, null, null, sure, cancel);
    }

    /**
     * Every public method ends here, so a null context silently drops the dialog and no listener
     * ever runs.
     */
    private static void show(Context context, int kind, String msg, String sureText, String cancelText,
                             MyDialog.SureListener sure, MyDialog.CancelListener cancel) {
        if (context == null) {
            return;
        }
        new MyDialog(context, kind)
                .setTitleText(kind == ASK ? context.getString(R.string.dialog_tip) : null)
                .setMessage(msg)
                .setButtonText(sureText, cancelText)
                .setSureListener(sure)
                .setCancelListener(cancel)
                .show();
    }
}
