/*
 * Shows a progress dialog that has no title, a transparent window background and cannot be
 * cancelled, and takes its layout from dialog_my_progress. The constructor looks up the bar and
 * the label once. Each setter wraps its view update in a Runnable and hands it to runOnMain.
 * runOnMain runs the update at once on the main thread, or posts it through a Handler bound to the
 * main looper from any other thread.
 */
package com.norvitec.wisdomlock.component.widget.myDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrolor.bluetoothapp.R;

/**
 * 下载进度框: a bar and a percent label. The setters may be called from a download thread; they
 * hand their work to the main thread.
 */
public class MyProgressDialog extends Dialog {

    /**
     * Bound to the main looper, so a Runnable posted here from a worker thread runs where views
     * may be touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ProgressBar progressBar;
    private final TextView progressNumTv;

    public MyProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_my_progress);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Neither the back key nor a touch outside closes the dialog, so the owner must dismiss
        // it.
        setCancelable(false);
        progressBar = findViewById(R.id.my_progress_bar);
        progressNumTv = findViewById(R.id.my_progress_num_tv);
    }

    public void setMax(final int max) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                progressBar.setMax(max);
            }
        });
    }

    public void setProgress(final int progress) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(progress);
            }
        });
    }

    /** Shows the percent (0–100) as text. */
    public void setProgressNum(final int percent) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Example: 42 becomes the text "42%". The value is not clamped here, so 150 shows
                // "150%".
                progressNumTv.setText(percent + "%");
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        // On the main thread the update runs synchronously and the view has changed before the
        // setter returns. From any other thread it runs later, in post order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
