/*
 * A checked IOException subtype, so callers that already catch IOException also catch
 * malformed-message errors.
 */
package com.dortano.multicriteriasdk.google.protobuf;

import java.io.IOException;

/**
 * protobuf 报文格式不符（截断、未知的线型等）。
 */
public class InvalidProtocolBufferException extends IOException {

    public InvalidProtocolBufferException(String message) {
        super(message);
    }
}
