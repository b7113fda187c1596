// Stand-in for FastBle 1.x (com.clj.FastBle, not served): a failed Bluetooth operation.
package com.clj.FastBle.exception;

public class BleException extends Exception {
    public static final int ERROR_CODE_TIMEOUT = 1;
    public static final int ERROR_CODE_GATT = 2;
    public static final int ERROR_CODE_OTHER = 3;

    private final int code;
    private final String description;

    public BleException(int code, String description) {
        super(description);
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "BleException { code=" + code + ", description='" + description + "'}";
    }
}
