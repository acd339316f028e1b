/*
 * Builds a two-button prompt on the dialog_my layout, with the window title bar removed and a
 * transparent window background. Title and message are written straight into the layout's
 * TextViews, so they can change before or after show(). Both listeners are read only when a button
 * is clicked, so they too may be set at any time before a tap.
 */
package com.norvitec.wisdomlock.component.widget.myDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belrolor.bluetoothapp.R;

/**
 * 版本更新提示框: title, a scrollable message and two buttons. Content may be set after show().
 * It cannot be backed out of, so the user has to choose; each button closes it before its
 * listener runs.
 */
public class MyAlertDialog extends Dialog {

    public interface SureListener {
        void onSureListener();
    }

    public interface CancelListener {
        void onCancelListener();
    }

    private final TextView titleTv;
    private final TextView messageTv;
    private SureListener sureListener;
    private CancelListener cancelListener;

    public MyAlertDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_my);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Not cancelable, so neither the back key nor a tap outside closes it; only the two
        // buttons do.
        setCancelable(false);
        titleTv = findViewById(R.id.my_dialog_title_tv);
        messageTv = findViewById(R.id.my_dialog_message_tv);
        // Lets a message taller than its view be scrolled by dragging inside the TextView.
        messageTv.setMovementMethod(new ScrollingMovementMethod());
        TextView sureTv = findViewById(R.id.my_dialog_sure_tv);
        TextView cancelTv = findViewById(R.id.my_dialog_cancel_tv);
        // Button texts come from string resources and have no setter, unlike the title and
        // message.
        sureTv.setText(R.string.dialog_update_sure);
        cancelTv.setText(R.string.dialog_update_cancel);
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses dismiss, not cancel, so no Dialog cancel listener fires, and the callback
                // runs with the dialog already closing.
                dismiss();
                if (sureListener != null) {
                    sureListener.onSureListener();
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancelListener();
                }
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        // Replaces Dialog.setTitle by filling the layout's title view, since the window title was
        // removed; a null or empty title hides the view so that no blank gap remains.
        titleTv.setText(title);
        titleTv.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        messageTv.setText(message);
    }

    /**
     * Only stores the callback; unlike AlertDialog.Builder it takes no button text.
     */
    public void setPositiveButton(SureListener sureListener) {
        this.sureListener = sureListener;
    }

    public void setNegativeButton(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
