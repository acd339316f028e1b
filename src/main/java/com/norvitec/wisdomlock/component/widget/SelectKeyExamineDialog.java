/*
 * Shows a centered, nearly full-width dialog with a title, a tip text and three buttons, and
 * passes each button press to one registered listener along with an integer type tag. The layout
 * is inflated and the views are looked up only in onCreate, which Android runs on the first
 * show(), so the text setters take effect only after that point. Callers set the type tag and
 * listener, show the dialog, then set the texts. The listener decides what each press means,
 * because a click here does not close the dialog.
 */
package com.norvitec.wisdomlock.component.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.belrolor.bluetoothapp.R;

public class SelectKeyExamineDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    private TextView mTextTitle;
    private TextView mTextTips;
    private Button mBtnConfirm;
    private Button mBtnConfirm1;
    private Button mBtnCancel;

    private OnSelectDialogClickListener mOnSelectDialogClickListener;
    /**
     * Tag handed back unchanged in every callback so one listener can tell several dialogs apart;
     * it stays 0 until setmType is called.
     */
    private int mType;

    public SelectKeyExamineDialog(Context context) {
        super(context, R.style.DefaultDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_key_toexamine, null);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window width is the display width converted to dip, reduced by 40, then converted
        // back to pixels; for example a 1080-pixel display at density 3 gives 360, then 320, then
        // 960 pixels.
        int width = DensityUtils.getDisplayWidth(getContext());
        width = DensityUtils.px2dip(getContext(), width) - 40;
        layoutParams.width = DensityUtils.dip2px(getContext(), width);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        mTextTitle = view.findViewById(R.id.text_title);
        mTextTips = view.findViewById(R.id.text_tips);
        mBtnConfirm = view.findViewById(R.id.btn_dialog_recollect);
        mBtnConfirm1 = view.findViewById(R.id.btn_dialog_recollect1);
        mBtnCancel = view.findViewById(R.id.btn_dialog_cancel);

        mBtnConfirm.setOnClickListener(this);
        mBtnConfirm1.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    /**
     * Like the other text setters, this does nothing while the views are still null, that is
     * before the dialog's onCreate has run.
     */
    public void setDialogTitle(String title) {
        if (mTextTitle != null) {
            mTextTitle.setText(title);
        }
    }

    public void setDialogTips(String tips) {
        if (mTextTips != null) {
            mTextTips.setText(tips);
        }
    }

    public void setDialogBtnCancel(String cancel) {
        if (mBtnCancel != null) {
            mBtnCancel.setText(cancel);
        }
    }

    public void setDialogBtnConfirm(String confirm) {
        if (mBtnConfirm != null) {
            mBtnConfirm.setText(confirm);
        }
    }

    public void setDialogBtnConfirm1(String confirm) {
        if (mBtnConfirm != null) {
            mBtnConfirm1.setText(confirm);
        }
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int type) {
        this.mType = type;
    }

    public void setDialogListener(OnSelectDialogClickListener listener) {
        mOnSelectDialogClickListener = listener;
    }

    /**
     * Each button maps to one callback, and every callback gets the current mType; with no
     * listener set a press is ignored, and the dialog is never dismissed here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialog_cancel:
                if (mOnSelectDialogClickListener != null) {
                    mOnSelectDialogClickListener.onCancel(mType);
                }
                break;
            case R.id.btn_dialog_recollect:
                if (mOnSelectDialogClickListener != null) {
                    mOnSelectDialogClickListener.onConfirm(mType);
                }
                break;
            case R.id.btn_dialog_recollect1:
                if (mOnSelectDialogClickListener != null) {
                    mOnSelectDialogClickListener.onConfirm1(mType);
                }
                break;
        }
    }

    public interface OnSelectDialogClickListener {
        /**
         * Event when confirm button is clicked
         *
         * @param type distinguish dialog, prevent multiple dialogs from using a callback
         */
        void onConfirm(int type);
        /**
         * Called for the second confirm button, with the same type tag as the other callbacks.
         */
        void onConfirm1(int type);
        /**
         * Event when canceling button is clicked
         *
         * @param type distinguish dialog, prevent multiple dialogs from using a callback
         */
        void onCancel(int type);
    }
}
