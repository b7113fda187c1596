/*
 * Pairs a text message with a target address as one event object; both fields stay null until
 * their setters run.
 */
package com.welrevel.znzi.business.phy.bluetooth;

/**
 * EventBus 消息：要发给某个蓝牙设备（address 为其 MAC）的数据。
 */
public class SendEvent {
    private String message;
    private String address;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
