/*
 * Rejects any edit unless the whole resulting text is blank, digits, or digits followed by a point
 * and up to two decimals.
 */
package com.norvitec.wisdomlock.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入过滤：只允许数字和一个小数点，小数点后最多两位
 */
public class CashierInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        // Returning null keeps the edit and "" drops it. For example "12.3"+"4" passes, while
        // "12.34"+"5" and ".5" are refused.
        return result.matches("(\\d*|\\d+\\.\\d{0,2})") ? null : "";
    }
}
