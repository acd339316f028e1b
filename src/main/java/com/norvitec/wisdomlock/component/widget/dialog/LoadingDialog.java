/*
 * Shows the dialog_loading layout as a plain Dialog. Its message TextView is looked up once in the
 * constructor, so setMessage can change the text before or after show().
 */
package com.norvitec.wisdomlock.component.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.belrolor.bluetoothapp.R;

/**
 * 加载框: an indeterminate progress with a message.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageTv;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        messageTv = findViewById(R.id.loading_message_tv);
    }

    public void setMessage(String message) {
        messageTv.setText(message);
    }
}
