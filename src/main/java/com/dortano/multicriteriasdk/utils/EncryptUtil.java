/*
 * Computes a SHA-1 digest of raw bytes and renders it as 40 uppercase hex characters.
 */
package com.dortano.multicriteriasdk.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具。
 */
public class EncryptUtil {

    /**
     * SHA1 摘要，大写十六进制、无分隔符（与签名证书指纹的写法相同）
     */
    public static String encryptSHA1ToString(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA1").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes as two digits, e.g. -1 gives FF.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // The checked exception is wrapped, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
