/*
 * Turns bytes into lowercase hex, two characters per byte, high nibble first.
 */
package com.tsy.sdk.myutil.encryptUtils;

/**
 * Hex encoding.
 */
public class Encodes {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String encodeHex(byte[] input) {
        char[] out = new char[input.length * 2];
        for (int i = 0; i < input.length; i++) {
            // The mask is needed because the byte is sign-extended: for 0xAB, shifting right by 4
            // gives -6, and & 0x0f gives 10, so 'a' followed by 'b'.
            out[i * 2] = HEX[(input[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[input[i] & 0x0f];
        }
        return new String(out);
    }
}
