package com.norvitec.wisdomlock.component.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrolor.bluetoothapp.R;

/**
 * 提示框: a message with an optional title and icon and one or two buttons. Each button closes
 * the dialog before its listener runs, so callers never dismiss it themselves.
 * RIGHT (success) and FAIL show one button and cannot be backed out of; ASK shows two, and
 * backing out counts as the cancel button.
 */
public class MyDialog extends Dialog {

    /** 成功 */
    public static final int RIGHT = 0;
    /** 失败 */
    public static final int FAIL = 1;
    /** 询问: two buttons */
    public static final int ASK = 2;

    public interface SureListener {
        void onSureListener();
    }

    public interface CancelListener {
        void onCancelListener();
    }

    private final ImageView iconIv;
    private final TextView titleTv;
    private final TextView messageTv;
    private final TextView sureTv;
    private final TextView cancelTv;
    private final View buttonLine;
    private SureListener sureListener;
    private CancelListener cancelListener;

    /**
     * kind other than RIGHT, FAIL or ASK gives one button, no icon, and a dialog that cannot be
     * backed out of.
     */
    public MyDialog(Context context, int kind) {
        super(context);
        // Must come before setContentView, which otherwise throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_my);
        if (getWindow() != null) {
            // Clears the default window background so only the layout draws the dialog's frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        iconIv = findViewById(R.id.my_dialog_icon_iv);
        titleTv = findViewById(R.id.my_dialog_title_tv);
        messageTv = findViewById(R.id.my_dialog_message_tv);
        sureTv = findViewById(R.id.my_dialog_sure_tv);
        cancelTv = findViewById(R.id.my_dialog_cancel_tv);
        buttonLine = findViewById(R.id.my_dialog_button_line);

        boolean twoButtons = kind == ASK;
        cancelTv.setVisibility(twoButtons ? View.VISIBLE : View.GONE);
        buttonLine.setVisibility(twoButtons ? View.VISIBLE : View.GONE);
        if (kind == RIGHT || kind == FAIL) {
            iconIv.setImageResource(kind == RIGHT ? R.drawable.ic_dialog_right : R.drawable.ic_dialog_fail);
            iconIv.setVisibility(View.VISIBLE);
        }
        // Only ASK can be backed out of. Its cancel path then runs the cancel listener.
        setCancelable(twoButtons);
        // A tap outside never closes it, not even for ASK.
        setCanceledOnTouchOutside(false);

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes before the listener, so the listener may open another dialog without
                // closing it.
                dismiss();
                if (sureListener != null) {
                    sureListener.onSureListener();
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel(), not dismiss(), so the button goes through the same cancel listener as
                // backing out.
                cancel();
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelListener != null) {
                    cancelListener.onCancelListener();
                }
            }
        });
    }

    public MyDialog setTitleText(String title) {
        titleTv.setText(title);
        // An empty title is hidden as GONE so it leaves no gap above the message.
        titleTv.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public MyDialog setMessage(String message) {
        messageTv.setText(message);
        return this;
    }

    /** Button texts; a null or empty text keeps the default (确定 / 取消). */
    public MyDialog setButtonText(String sureText, String cancelText) {
        if (sureText != null && !sureText.isEmpty()) {
            sureTv.setText(sureText);
        }
        if (cancelText != null && !cancelText.isEmpty()) {
            cancelTv.setText(cancelText);
        }
        return this;
    }

    public MyDialog setSureListener(SureListener sureListener) {
        this.sureListener = sureListener;
        return this;
    }

    public MyDialog setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /** How much the screen behind the dialog is darkened, 0 (not at all) to 1 (black). */
    public MyDialog setDimAmount(float amount) {
        if (getWindow() != null) {
            // Clamped, e.g. 1.5 becomes 1 and -0.2 becomes 0.
            getWindow().setDimAmount(Math.max(0f, Math.min(1f, amount)));
        }
        return this;
    }

    /** Shows the dialog unless its activity is already closing. */
    @Override
    public void show() {
        Context context = getContext();
        // Unwraps wrappers such as a theme wrapper until an Activity is found.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // A context that is not an Activity shows anyway. Showing for a finishing activity can
        // throw once its window is gone.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        super.show();
    }
}
