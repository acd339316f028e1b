/*
 * Replaces an EditText's system keyboard with a popup made of button rows. bind creates one
 * PlateKeyboard per field and wires focus, click and detach events to show or dismiss it.
 * PlateKeyboard builds its rows in setMode from either the province table or the letter-and-digit
 * table, and picks provinces when the cursor is at the start. input replaces the selection and
 * enforces the length limit, then switches to letters after a province key. delete switches back
 * to provinces once the cursor returns to the start.
 */
package com.norvitec.wisdomlock.component.widget.vehicleedittext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Licence-plate keyboard for an EditText. Once bound, the field opens this keyboard at the
 * bottom of the screen instead of the system one: at the start of the plate it offers the
 * province abbreviations, after that letters (no I or O) and digits; a plate has at most
 * {@value #MAX_LENGTH} characters.
 */
public final class VehicleKeyboardHelper {

    /**
     * Limits the length the text has after an insert. A selected span is counted as freed before
     * the check.
     */
    private static final int MAX_LENGTH = 8;
    private static final String[] PROVINCES = {
            "京津沪渝冀豫云辽黑湘", "皖鲁新苏浙赣鄂桂甘晋", "蒙陕吉闽贵粤青藏川宁", "琼使领警学港澳"};
    private static final String[] LETTERS = {
            "1234567890", "QWERTYUPAS", "DFGHJKLZXC", "VBNM"};

    private VehicleKeyboardHelper() {
    }

    /**
     * Opens the plate keyboard whenever et gains focus or is tapped, and closes it when et loses
     * focus or leaves the window.
     */
    public static void bind(EditText et) {
        final PlateKeyboard keyboard = new PlateKeyboard(et);
        // Keeps the system keyboard from opening when the field takes focus, so only the popup
        // appears.
        et.setShowSoftInputOnFocus(false);
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keyboard.show();
                } else {
                    keyboard.dismiss();
                }
            }
        });
        // Tapping a field that already has focus fires no focus change, so the click listener
        // reopens the keyboard, for example after 完成 has closed it.
        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard.show();
            }
        });
        et.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Dismissing on detach keeps the popup from outliving the field's window.
                keyboard.dismiss();
            }
        });
    }

    /**
     * The keyboard of one field: a popup of key rows, redrawn when the mode changes.
     */
    private static final class PlateKeyboard {
        private final EditText mEditText;
        private final LinearLayout mKeys;
        private final PopupWindow mPopup;
        /**
         * True while province keys are shown. The mode key and input read it to choose the next
         * layout, and delete reads it to decide whether to switch back.
         */
        private boolean mProvinceMode = true;

        PlateKeyboard(EditText editText) {
            mEditText = editText;
            mKeys = new LinearLayout(editText.getContext());
            mKeys.setOrientation(LinearLayout.VERTICAL);
            mKeys.setBackgroundColor(0xFFD1D5DB);
            int pad = dp(4);
            mKeys.setPadding(pad, pad, pad, pad);
            mPopup = new PopupWindow(mKeys, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopup.setOutsideTouchable(false);
        }

        void show() {
            // Without a window token the popup has nothing to attach to, and a disabled field
            // takes no input.
            if (!mEditText.isEnabled() || mEditText.getWindowToken() == null) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) mEditText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            }
            // A cursor at 0, or no cursor (-1), picks provinces. Any later position picks letters.
            setMode(mEditText.getSelectionStart() <= 0);
            if (!mPopup.isShowing()) {
                mPopup.showAtLocation(mEditText.getRootView(), Gravity.BOTTOM, 0, 0);
            }
        }

        void dismiss() {
            if (mPopup.isShowing()) {
                mPopup.dismiss();
            }
        }

        private void setMode(boolean provinces) {
            mProvinceMode = provinces;
            mKeys.removeAllViews();
            for (String row : provinces ? PROVINCES : LETTERS) {
                LinearLayout line = newRow();
                for (int i = 0; i < row.length(); i++) {
                    final String key = row.substring(i, i + 1);
                    line.addView(newKey(key, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            input(key);
                        }
                    }));
                }
                // Short rows keep the key width of full rows
                for (int i = row.length(); i < 10; i++) {
                    // Invisible rather than gone, so each gap still takes one weight share. A
                    // 4-key row gets 6 gaps, which keeps every key a tenth of the row's width.
                    View gap = newKey("", null);
                    gap.setVisibility(View.INVISIBLE);
                    line.addView(gap);
                }
                mKeys.addView(line);
            }
            LinearLayout controls = newRow();
            controls.addView(newKey(provinces ? "ABC" : "省", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMode(!mProvinceMode);
                }
            }));
            controls.addView(newKey("删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete();
                }
            }));
            controls.addView(newKey("完成", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            }));
            mKeys.addView(controls);
        }

        /**
         * Puts key in place of the selection; after the first character the letters follow.
         */
        private void input(String key) {
            Editable text = mEditText.getText();
            // min/max order the ends of a backward selection, and max(0, …) turns a missing cursor
            // (-1) into the start.
            int start = Math.max(0, Math.min(mEditText.getSelectionStart(), mEditText.getSelectionEnd()));
            int end = Math.max(0, Math.max(mEditText.getSelectionStart(), mEditText.getSelectionEnd()));
            // Example: 8 characters with nothing selected rejects the key. 8 characters with 2
            // selected accepts it and leaves 7.
            if (text.length() - (end - start) >= MAX_LENGTH) {
                return;
            }
            text.replace(start, end, key);
            // After one key in province mode the letter table follows, wherever the cursor is.
            if (mProvinceMode) {
                setMode(false);
            }
        }

        private void delete() {
            Editable text = mEditText.getText();
            int start = mEditText.getSelectionStart();
            int end = mEditText.getSelectionEnd();
            // A selection is deleted whole. Otherwise the character before the cursor is removed,
            // and a cursor at 0 deletes nothing.
            if (start != end && start >= 0 && end >= 0) {
                text.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
            // Returning to the start restores the province keys, for example after deleting the
            // only character.
            if (mEditText.getSelectionStart() <= 0 && !mProvinceMode) {
                setMode(true);
            }
        }

        private LinearLayout newRow() {
            LinearLayout row = new LinearLayout(mEditText.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            return row;
        }

        private Button newKey(String label, View.OnClickListener listener) {
            Button key = new Button(mEditText.getContext());
            key.setText(label);
            key.setAllCaps(false);
            key.setMinWidth(0);
            key.setMinimumWidth(0);
            key.setPadding(0, 0, 0, 0);
            key.setOnClickListener(listener);
            // Width 0 with weight 1 splits the row evenly among its keys, gaps included.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(44), 1f);
            lp.setMargins(dp(2), dp(2), dp(2), dp(2));
            key.setLayoutParams(lp);
            return key;
        }

        private int dp(float value) {
            // Adding 0.5 before the cast rounds to the nearest pixel. Example: 44 dp at density
            // 2.625 is 115.5, which becomes 116 px.
            return (int) (value * mEditText.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
