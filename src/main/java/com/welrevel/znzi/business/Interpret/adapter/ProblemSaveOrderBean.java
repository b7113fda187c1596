/*
 * Holds the reply to saving a problem order: a status code, a message, the new apply id and the
 * price to pay, readable through getters only.
 */
package com.welrevel.znzi.business.Interpret.adapter;

public class ProblemSaveOrderBean {
    private int code;
    private String msg;
    private String anlyzeApplyId;
    private String payPrice;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getAnlyzeApplyId() {
        return anlyzeApplyId;
    }

    public String getPayPrice() {
        return payPrice;
    }
}
