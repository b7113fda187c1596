/*
 * RSA with PKCS#1 v1.5 padding under a Base64 X.509 public key, applied chunk by chunk so input
 * longer than one RSA block works. Encryption splits the UTF-8 text into chunks of modulus minus
 * 11 bytes and Base64-encodes the joined cipher blocks without line breaks. Decryption splits the
 * decoded bytes into blocks of full modulus size and joins the plain chunks as UTF-8 text.
 */
package com.dortano.multicriteriasdk.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加解密（RSA/ECB/PKCS1Padding，按块处理）。公钥、密文均为 Base64 文本。
 */
public class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private static PublicKey publicKey(String base64Key) throws Exception {
        byte[] keyBytes = Base64.decode(base64Key, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    public static String encryptByPublicKey(String data, String base64Key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        PublicKey key = publicKey(base64Key);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS1 填充每块最多 模长-11 字节
        int block = modulusBytes(key) - 11;
        byte[] out = doBlocks(cipher, data.getBytes(StandardCharsets.UTF_8), block);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decryptByPublicKey(String base64Data, String base64Key) throws Exception {
        if (base64Data == null || base64Data.length() == 0) {
            throw new IllegalArgumentException("no data");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        PublicKey key = publicKey(base64Key);
        cipher.init(Cipher.DECRYPT_MODE, key);
        // Each cipher block is exactly the modulus length, so nothing is subtracted here.
        byte[] out = doBlocks(cipher, Base64.decode(base64Data, Base64.DEFAULT), modulusBytes(key));
        return new String(out, StandardCharsets.UTF_8);
    }

    private static int modulusBytes(PublicKey key) {
        // Bits are rounded up to whole bytes, e.g. 2048 bits gives 256.
        return (((java.security.interfaces.RSAPublicKey) key).getModulus().bitLength() + 7) / 8;
    }

    private static byte[] doBlocks(Cipher cipher, byte[] input, int block) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The last chunk may be shorter; empty input gives empty output.
        for (int offset = 0; offset < input.length; offset += block) {
            out.write(cipher.doFinal(input, offset, Math.min(block, input.length - offset)));
        }
        return out.toByteArray();
    }
}
