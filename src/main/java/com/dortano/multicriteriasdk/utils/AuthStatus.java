/*
 * An immutable pair of a result code and its message for the SDK authorization check, with
 * toString for logging.
 */
package com.dortano.multicriteriasdk.utils;

/**
 * 鉴权结果：code（10000 成功）和说明。
 */
public class AuthStatus {

    private final int code;
    private final String msg;

    public AuthStatus(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "AuthStatus{code=" + code + ", msg='" + msg + "'}";
    }
}
