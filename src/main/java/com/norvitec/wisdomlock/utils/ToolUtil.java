package com.norvitec.wisdomlock.utils;

/**
 * 类型转换工具
 */
public class ToolUtil {

    /** The text of any value; null gives "". */
    public static String changeString(Object o) {
        return o == null ? "" : o.toString();
    }

    /** A password holds letters and digits, at least one of each, and nothing else. */
    public static boolean isLetterDigit(String password) {
        return password != null && password.matches("^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]+$");
    }
}
