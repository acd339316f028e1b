package com.norvitec.wisdomlock.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    /** Only null and "" are empty: a text of spaces is not. */
    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }
}
