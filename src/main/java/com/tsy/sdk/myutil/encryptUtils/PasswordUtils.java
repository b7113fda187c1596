package com.tsy.sdk.myutil.encryptUtils;

import java.nio.charset.StandardCharsets;

/**
 * Passwords leave the app only hashed: a random 8-byte salt, then SHA-1 of salt + password
 * iterated 1024 times; sent as hex(salt) + hex(hash).
 */
public class PasswordUtils {

    public static String entryptPassword(String plainPassword) {
        byte[] salt = Digests.generateSalt(CheckUtils.SALT_SIZE);
        byte[] hash = Digests.sha1(String.valueOf(plainPassword).getBytes(StandardCharsets.UTF_8), salt,
                CheckUtils.HASH_INTERATIONS);
        return Encodes.encodeHex(salt) + Encodes.encodeHex(hash);
    }
}
