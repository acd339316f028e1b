package com.norvitec.wisdomlock.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    /** Only null and "" are empty: a text of spaces is not. */
    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }

    /** A Chinese plate: the province character, a letter, then 5 (or 6 for new-energy cars) letters or digits. */
    public static boolean isCarNo(String plate) {
        // "京A12345" passes with 7 characters, and new-energy plates with 8. Lower-case letters
        // fail.
        return plate != null && plate.matches("^[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}$");
    }
}
