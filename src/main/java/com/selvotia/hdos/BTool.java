/*
 * Turns bytes into uppercase hex text, two digits per byte with no separator.
 */
package com.selvotia.hdos;

/**
 * 字节转十六进制文本（大写、无分隔）。
 */
public class BTool {

    public static String bytes2Hex(byte[] bytes) {
        return bytes2Hex(bytes, 0, bytes.length);
    }

    public static String bytes2Hex(byte[] bytes, int offset, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = offset; i < offset + length; i++) {
            // The mask lifts the signed byte to 0..255, so (byte) -1 prints as "FF" and {0x0A, -1}
            // gives "0AFF".
            sb.append(String.format("%02X", bytes[i] & 0xff));
        }
        return sb.toString();
    }
}
