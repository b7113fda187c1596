package com.welrevel.znzi.business.AlcoholTest.bluetooth;

/**
 * The Bluetooth link state of the alcohol tester; "-1" means it was lost.
 */
public class BleStatusEvent {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
