/*
 * Wraps Digests and Encodes so that callers get a hex string, either for a token digest or for a
 * new salt.
 */
package com.tsy.sdk.myutil.encryptUtils;

public class CheckUtils {

    public static final int HASH_INTERATIONS = 1024;
    public static final int SALT_SIZE = 8;

    /**
     * 对token进行1024次 md5 hash，返回十六进制字符串
     */
    public static String entryptToken(String token) {
        // getBytes uses the platform default charset, so the bytes hashed for non-ASCII tokens
        // depend on that setting.
        byte[] hashPassword = Digests.md5(token.getBytes(), HASH_INTERATIONS);
        return Encodes.encodeHex(hashPassword);
    }

    /**
     * 生成随机的8字节salt，返回十六进制字符串
     */
    public static String randomSalt() {
        return Encodes.encodeHex(Digests.generateSalt(SALT_SIZE));
    }
}
