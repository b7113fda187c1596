/*
 * Checked exception, so callers of executeCmd must catch or declare it; the two-argument form
 * keeps the underlying cause.
 */
package com.dortano.multicriteriasdk.blebooth;

/**
 * 设备适配器构建或执行指令出错。
 */
public class EasyBleException extends Exception {

    public EasyBleException(String message) {
        super(message);
    }

    public EasyBleException(String message, Throwable cause) {
        super(message, cause);
    }
}
