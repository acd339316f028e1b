/*
 * Validates mainland ID numbers in two forms: a 15-digit form that needs only a real past birth
 * date, or an 18-digit form that needs a birth date and a correct weighted check character.
 */
package com.norvitec.wisdomlock.utils;

/**
 * 身份证号校验：18 位（17 位数字加校验位 0-9 或 X，出生日期有效，校验位正确）或 15 位数字
 */
public class IDUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECKS = "10X98765432";

    public static boolean isIDNumber(String id) {
        if (id == null) {
            return false;
        }
        id = id.toUpperCase();
        if (id.matches("\\d{15}")) {
            // Digits 7 to 12 are a birth date with a two-digit year, read as 19yy.
            return isDate("19" + id.substring(6, 12));
        }
        if (!id.matches("\\d{17}[\\dX]") || !isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum modulo 11 indexes CHECKS, so a remainder of 2 requires a final X.
        return CHECKS.charAt(sum % 11) == id.charAt(17);
    }

    private static boolean isDate(String yyyyMMdd) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(yyyyMMdd).getTime() <= System.currentTimeMillis();
        } catch (java.text.ParseException e) {
            return false;
        }
    }
}
