/*
 * Encrypts a string with an RSA private key held as a Base64 PKCS#8 constant and returns the
 * ciphertext as Base64 with each + changed to a comma. customAmountEncryption is the only public
 * entry.
 */
package com.welrevel.znzi.utils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

import my.base64.binary.Base64;

public class RSAUtils {

    // RSA加密算法转化模式
    private static final String CIPHER_TRANSFORM_MODE = "RSA/ECB/PKCS1Padding";
    // 算法
    private static final String KEY_ALGORITHM = "RSA";
    // 私钥
    private static final String PUB_KEY = "YOUR_RSA_PRIVATE_KEY_BASE64";

    /**
     * 使用私钥对data进行加密
     */
    private static byte[] encryptByPrivateKey(byte[] data, byte[] privateKey) throws Exception {
        // 构造PKCS8EncodedKeySpec对像
        PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(privateKey);
        // 按照指定的算法将私钥Key转化为私钥对象。
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        // The key bytes must be PKCS#8-encoded; any other format makes generatePrivate throw, and
        // customAmountEncryption turns that into an empty result.
        PrivateKey priKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
        // 指定加密算法
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORM_MODE);
        cipher.init(Cipher.ENCRYPT_MODE, priKey);
        return cipher.doFinal(data);
    }

    /**
     * 使用私钥加密后做Base64编码，失败时返回空串
     *
     * @param data 待加密数据
     */
    public static String customAmountEncryption(String data) {
        try {
            // data.getBytes() uses the platform default charset. Any failure, including input too
            // long for one PKCS#1-padded RSA block, yields an empty string.
            byte[] bytes = encryptByPrivateKey(data.getBytes(), Base64.decodeBase64(PUB_KEY));
            return formatStr(Base64.encodeBase64String(bytes));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Only + is replaced, and / and = stay as they are, so the receiver must map commas back to +
     * before decoding.
     */
    private static String formatStr(String str) {

        String strBF;
        //将 + 号替换为 , 号
        strBF = str.replaceAll("\\+", ",");
        return strBF;
    }
}
