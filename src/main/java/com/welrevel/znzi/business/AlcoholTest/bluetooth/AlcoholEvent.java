package com.welrevel.znzi.business.AlcoholTest.bluetooth;

/**
 * A message the alcohol tester sent over Bluetooth (a status code or a reading).
 */
public class AlcoholEvent {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
