package com.norvitec.wisdomlock.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 类型转换工具
 */
public class ToolUtil {

    /** The text of any value; null gives "". */
    public static String changeString(Object o) {
        // A null value gives "", so the parsers below get text they can turn into 0.
        return o == null ? "" : o.toString();
    }

    /** A password holds letters and digits, at least one of each, and nothing else. */
    public static boolean isLetterDigit(String password) {
        // "abc123" passes, while "abc", "123", "abc_12" and "" fail.
        return password != null && password.matches("^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]+$");
    }

    /** The whole number a value stands for; 0 when it is none. */
    public static int changeInteger(Object o) {
        try {
            // Parsing as a double first accepts "12.9", which truncates toward zero to 12, and
            // "-3.7" gives -3. Values beyond int range clamp to Integer.MAX_VALUE or MIN_VALUE.
            return (int) Double.parseDouble(changeString(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The number a text stands for; 0 when it is none. */
    public static double changeDouble(String s) {
        try {
            return Double.parseDouble(changeString(s).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A null flag reads as false. */
    public static boolean changeBoolean(Boolean b) {
        return b != null && b;
    }

    /** An amount as text with two decimals, rounded down; null gives "0.00". */
    public static String getDown2String(BigDecimal v) {
        // Rounding down goes toward zero, so 1.239 gives "1.23" and -1.239 gives "-1.23".
        return (v == null ? BigDecimal.ZERO : v).setScale(2, RoundingMode.DOWN).toPlainString();
    }
}
