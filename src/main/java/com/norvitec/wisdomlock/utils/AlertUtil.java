package com.norvitec.wisdomlock.utils;

import android.content.Context;

import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;

/**
 * 提示框工具: question, success and failure dialogs built on MyDialog. Every dialog closes itself
 * when a button is tapped; the sure listener runs after that.
 */
public class AlertUtil {

    /** 询问框: 确定 / 取消; only 确定 runs sure. */
    public static void AskDialog(Context context, String msg, MyDialog.SureListener sure) {
        // No title here, unlike DialogUtil.AskDialog, which titles the same dialog 提示.
        show(context, MyDialog.ASK, null, msg, sure);
    }

    /** 成功提示 with one 确定 button. */
    public static void RightDialog(Context context, String msg) {
        show(context, MyDialog.RIGHT, null, msg, null);
    }

    public static void RightDialog(Context context, String msg, MyDialog.SureListener sure) {
        show(context, MyDialog.RIGHT, null, msg, sure);
    }

    /** 失败提示 with one 确定 button. */
    public static void FailDialog(Context context, String msg) {
        show(context, MyDialog.FAIL, null, msg, null);
    }

    public static void FailDialog(Context context, String msg, MyDialog.SureListener sure) {
        show(context, MyDialog.FAIL, null, msg, sure);
    }

    /**
     * @param kind      MyDialog.RIGHT, FAIL or ASK (2: two buttons)
     * @param dimAmount how much the screen behind is darkened, 0–1
     * @param cancel    may be null: cancelling then only closes the dialog
     */
    public static void DialogMessage(Context context, String title, String msg, int kind, double dimAmount,
                                     String sureText, String cancelText,
                                     MyDialog.SureListener sure, MyDialog.CancelListener cancel) {
        // Without a context nothing is shown and sure never runs.
        if (context == null) {
            return;
        }
        // The double is narrowed to float for setDimAmount.
        new MyDialog(context, kind)
                .setTitleText(title)
                .setMessage(msg)
                .setButtonText(sureText, cancelText)
                .setDimAmount((float) dimAmount)
                .setSureListener(sure)
                .setCancelListener(cancel)
                .show();
    }

    /**
     * Used by the short forms. There is no title, the button texts are left as MyDialog sets them,
     * and there is no cancel listener, so cancelling only closes the dialog.
     */
    private static void show(Context context, int kind, String title, String msg, MyDialog.SureListener sure) {
        if (context == null) {
            return;
        }
        new MyDialog(context, kind)
                .setTitleText(title)
                .setMessage(msg)
                .setSureListener(sure)
                .show();
    }
}
