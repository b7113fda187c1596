/*
 * Hashes byte arrays with MD5 or SHA-1 through a shared routine that can prepend a salt and repeat
 * the hash, and makes random salts from one shared SecureRandom. An unknown algorithm name is
 * rethrown as IllegalStateException.
 */
package com.tsy.sdk.myutil.encryptUtils;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * Salted, iterated message digests (MD5, SHA-1) and random salts.
 */
public class Digests {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static byte[] md5(byte[] input, int iterations) {
        return digest(input, "MD5", null, iterations);
    }

    public static byte[] sha1(byte[] input, byte[] salt, int iterations) {
        return digest(input, "SHA-1", salt, iterations);
    }

    /**
     * Hashes salt + input once, then the result again iterations - 1 times.
     */
    private static byte[] digest(byte[] input, String algorithm, byte[] salt, int iterations) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            if (salt != null) {
                // The salt enters only the first round; later rounds hash just the previous
                // result.
                digest.update(salt);
            }
            byte[] result = digest.digest(input);
            // With iterations of 1 or less the input is hashed once. With 1024 there is one salted
            // hash and then 1023 rehashes, each over the previous 20-byte SHA-1 output.
            for (int i = 1; i < iterations; i++) {
                digest.reset();
                result = digest.digest(result);
            }
            return result;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] generateSalt(int numBytes) {
        byte[] bytes = new byte[numBytes];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}
