/*
 * Multiplies floats through their decimal text so results like 0.0056 * 1000 come out exact.
 */
package com.norvefen.bluetooth.utils;

import java.math.BigDecimal;

/**
 * 数值工具。
 */
public class Utils {

    /**
     * 用十进制相乘，避免 float 直接相乘的误差（如 0.0056 * 1000 得 5.6）
     */
    public static float multiply(float a, float b) {
        // Float.toString gives the shortest decimal form, e.g. "0.0056" times "1000" is exactly
        // 5.6000, then rounded once to float.
        return new BigDecimal(Float.toString(a)).multiply(new BigDecimal(Float.toString(b))).floatValue();
    }
}
