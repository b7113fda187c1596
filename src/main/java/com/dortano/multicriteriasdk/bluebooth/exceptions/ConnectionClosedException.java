/*
 * Checked exception whose only constructor takes both a message and the underlying cause.
 */
package com.dortano.multicriteriasdk.bluebooth.exceptions;

/**
 * 经典蓝牙连接的数据流读写失败，连接已关闭。
 */
public class ConnectionClosedException extends Exception {

    public ConnectionClosedException(String message, Throwable cause) {
        super(message, cause);
    }
}
