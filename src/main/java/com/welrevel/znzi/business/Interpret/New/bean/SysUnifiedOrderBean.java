/*
 * Carries only an int code and msg, with no payload fields.
 */
package com.welrevel.znzi.business.Interpret.New.bean;

public class SysUnifiedOrderBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
