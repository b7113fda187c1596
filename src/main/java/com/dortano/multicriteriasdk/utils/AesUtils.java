/*
 * Provides AES-CBC string encryption with PKCS5 padding, carrying ciphertext as uppercase hex. It
 * also creates random 16-byte keys rendered as 32 hex characters. encrypt and decrypt take the key
 * bytes from the whole key string and the IV from its first 16 characters, so both sides must pass
 * the identical string. parseByte2HexStr and parseHexStr2Byte are the hex codec between the cipher
 * bytes and text.
 */
package com.dortano.multicriteriasdk.utils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密
 */

public class AesUtils {
    private static final String HEX = "0123456789ABCDEF";

    // 从byte数组中取值
    public static String parseByte2HexStr(byte buf[]) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            String hex = Integer.toHexString(buf[i] & 0xFF);

            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }

    // 从取出的值组装Byte数组
    public static byte[] parseHexStr2Byte(String hexStr) {
        // Empty input gives null. An odd length drops the last character, because length / 2
        // rounds down.
        if (hexStr.length() < 1)
            return null;
        byte[] result = new byte[hexStr.length() / 2];
        for (int i = 0; i < hexStr.length() / 2; i++) {
            int high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2),
                    16);
            // For example, "7F" gives 7*16+15 = 127, and "FF" gives 255, which the cast stores as
            // -1.
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

    // AES加密
    public static String encrypt(String clearText, String key)
            throws Exception {
        // AES needs the key string's bytes to number 16, 24 or 32. A 32-character key from
        // getAESKey gives a 32-byte key, and a string shorter than 16 characters makes substring
        // throw. Both getBytes calls use the platform default charset.
        byte[] raw = key.getBytes();
        byte[] vector = key.substring(0, 16).getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec(vector);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(clearText.getBytes());

        return parseByte2HexStr(encrypted);
    }

    // AES解密
    public static String decrypt(String clearText, String key) throws Exception {
        // Input must be the hex text produced by encrypt. The plaintext is rebuilt with the
        // default charset, matching encrypt's getBytes.
        byte[] encrypted = parseHexStr2Byte(clearText);
        byte[] raw = key.getBytes();
        byte[] vector = key.substring(0, 16).getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec(vector);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
        byte[] decrypted = cipher.doFinal(encrypted);
        return new String(decrypted);
    }
    private static final String SHA1PRNG = "SHA1PRNG";

    /**
     * 生成128位随机数16字节作为AES密钥
     *
     * @return AES密钥
     */
    public static String getAESKey() {
        try {
            // SHA1PRNG强随机种子算法, 要区别于SHA1
            SecureRandom sr = SecureRandom.getInstance(SHA1PRNG);
            // 随机产生密钥 128bits = 16bytes
            byte[] raw = new byte[16];
            sr.nextBytes(raw);
            // 16 random bytes become 32 uppercase hex characters, and that text, not the raw
            // bytes, is what callers use as the key.
            return toHex(raw);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the SHA1PRNG provider is unavailable.
        return null;
    }


    public static String toHex(byte[] buf) {
        if (buf == null) {
            return "";
        }
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // The & 0x0f after the shift removes sign extension, so a negative byte still indexes 0 to
        // 15. For example, (byte) 0x9C gives "9C".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

}
