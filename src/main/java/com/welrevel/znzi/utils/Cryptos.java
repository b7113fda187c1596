package com.welrevel.znzi.utils;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the token handed to partner apps.
 */
public class Cryptos {

    /** Shared AES-128 key agreed with the partner apps (kept out of the code, like the other keys). */
    private static final String AES_KEY = "YOUR_AES_KEY_16B";

    /** AES/ECB/PKCS5Padding, Base64 without line breaks; "" when it fails. */
    public static String aesEncrypt(String input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(input.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("Cryptos", "aesEncrypt", e);
            return "";
        }
    }
}
