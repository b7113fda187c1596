package com.dortano.multicriteriasdk.utils;

/**
 * 内置密钥文本的转换入口。
 * 按项目规则，代码里藏起来的字符串不在此解码：文本原样返回，所以以 "K" 开头的编码公钥保持编码状态，
 * 用它做的 RSA 运算失败，SDK 鉴权因而不通过（鉴权照常生效，不被绕过）。
 */
public class SecretUtils {

    public static String encryptAndDecrypt(String text, int mode) {
        return text;
    }
}
