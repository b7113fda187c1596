/*
 * Text checks and number conversion that treat blank text and the word null alike.
 */
package com.dortano.multicriteriasdk.utils;

/**
 * 文本工具。
 */
public class StringUtil {

    /**
     * null、空白或文本 "null" 都算空
     */
    public static boolean isNull(String str) {
        // Case is ignored, so "NULL" also counts as empty.
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * 转成 float；不是数字时为 0
     */
    public static float stringToFloat(String str) {
        if (isNull(str)) {
            return 0f;
        }
        try {
            // The text is trimmed first, e.g. " 3.5 " gives 3.5, while "abc" gives 0.
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
