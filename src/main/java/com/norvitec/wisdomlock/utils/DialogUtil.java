package com.norvitec.wisdomlock.utils;

import android.content.Context;

import com.norvitec.wisdomlock.component.widget.dialog.LoadingDialog;

/**
 * 对话框工具
 */
public class DialogUtil {

    public static LoadingDialog showProgrssDialog(Context context) {
        return new LoadingDialog(context);
    }
}
