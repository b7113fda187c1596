/*
 * Holds only an int code and a message, with no data payload to read.
 */
package com.welrevel.znzi.business.reports.bean;

public class OrderStatusByDailyIdBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
