/*
 * Package-private helper that closes Bluetooth resources quietly.
 */
package com.dortano.multicriteriasdk.bluebooth;

import java.io.Closeable;
import java.io.IOException;

/**
 * 经典蓝牙连接的关闭工具。
 */
class Utils {

    /**
     * 关闭流或 socket；为 null 或关闭出错时忽略
     */
    static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Close errors are dropped so that a cleanup path cannot throw on its own.
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
