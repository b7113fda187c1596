package com.tsy.sdk.myutil;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {

    /**
     * True for null and "".
     */
    public static Boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for null or text of white space only.
     */
    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    /**
     * The number with at most two decimals, trailing zeros dropped ("12.50" gives "12.5").
     */
    public static String getFormatValue(Object value) {
        if (value == null) {
            return "0";
        }
        try {
            BigDecimal number = new BigDecimal(String.valueOf(value).trim())
                    .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
            return number.signum() == 0 ? "0" : number.toPlainString();
        } catch (NumberFormatException e) {
            return String.valueOf(value);
        }
    }
}
