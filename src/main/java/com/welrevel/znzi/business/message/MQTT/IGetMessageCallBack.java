/*
 * Is implemented by a screen that wants raw MQTT payloads and a close request from the service.
 */
package com.welrevel.znzi.business.message.MQTT;

/**
 * @description: MQTT相关接口
 */
public interface IGetMessageCallBack {

    void setMessage(String message);

    void pageFinish();
}
