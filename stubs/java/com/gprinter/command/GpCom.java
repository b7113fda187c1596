// Stand-in for Gprinter SDK (not served): result codes of printer operations.
package com.gprinter.command;

public class GpCom {
    public enum ERROR_CODE {
        SUCCESS, FAILED, TIMEOUT, INVALID_DEVICE_PARAMETERS, DEVICE_ALREADY_OPEN, INVALID_PORT_NUMBER,
        INVALID_IP_ADDRESS, INVALID_CALLBACK_OBJECT, BLUETOOTH_IS_NOT_SUPPORT, OPEN_BLUETOOTH,
        PORT_IS_NOT_OPEN, INVALID_BLUETOOTH_ADDRESS, PORT_IS_DISCONNECT
    }

    public static String getErrorText(ERROR_CODE code) {
        if (code == null) return "";
        switch (code) {
            case SUCCESS:
                return "Success";
            case FAILED:
                return "Failed";
            case TIMEOUT:
                return "Timeout";
            case PORT_IS_NOT_OPEN:
                return "Port is not open";
            case PORT_IS_DISCONNECT:
                return "Port is disconnect";
            default:
                return code.name();
        }
    }
}
