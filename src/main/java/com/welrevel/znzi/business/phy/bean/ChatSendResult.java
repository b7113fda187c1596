/*
 * Holds a send reply as an int error_code and a text msg, with no meaning attached to any code
 * value.
 */
package com.welrevel.znzi.business.phy.bean;

public class ChatSendResult {
    private int error_code;
    private String msg;
    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
