/*
 * Carries one text message as an event object; the message is null when built with the no-argument
 * constructor.
 */
package com.welrevel.znzi.business.phy.bluetooth;

/**
 * EventBus 消息：蓝牙页面收到的一条文字消息。
 */
public class Event {
    private String message;

    public Event() {
    }

    public Event(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
