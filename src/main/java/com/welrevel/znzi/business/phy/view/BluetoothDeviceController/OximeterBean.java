/*
 * Holds three text fields of an oximeter reading, readable both as public fields and through
 * getters; nothing checks their contents.
 */
package com.welrevel.znzi.business.phy.view.BluetoothDeviceController;

/**
 * 力康(Lepu)血氧仪一帧数据：血氧、脉率与状态，均为十进制字符串。
 */
public class OximeterBean {
    public String Spo2;
    public String pr;
    public String status;

    public String getSpo2() {
        return Spo2;
    }

    public String getPr() {
        return pr;
    }

    public String getStatus() {
        return status;
    }
}
