package com.welrevel.znzi.business.AlcoholTest.bluetooth;

/**
 * A command for the alcohol tester, sent over Bluetooth by BluetoothHelper.
 */
public class SendEvent {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
