// Stand-in for FastBle 1.x (com.clj.FastBle, not served): hex text helpers.
package com.clj.FastBle.utils;

import java.nio.charset.StandardCharsets;

public class HexUtil {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /** Hex text of the string's UTF-8 bytes, e.g. "AT" -> "4154". */
    public static String bin2hex(String bin) {
        return encodeHexStr(bin.getBytes(StandardCharsets.UTF_8));
    }

    public static String encodeHexStr(byte[] data) {
        if (data == null) return "";
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = DIGITS[(data[i] >> 4) & 0x0F];
            out[i * 2 + 1] = DIGITS[data[i] & 0x0F];
        }
        return new String(out);
    }

    /** Bytes of a hex text such as "4154" (case-insensitive); null for null/empty input. */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.isEmpty()) return null;
        String hex = hexString.trim().toUpperCase();
        int length = hex.length() / 2;
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            d[i] = (byte) (Character.digit(hex.charAt(i * 2), 16) << 4 | Character.digit(hex.charAt(i * 2 + 1), 16));
        }
        return d;
    }
}
