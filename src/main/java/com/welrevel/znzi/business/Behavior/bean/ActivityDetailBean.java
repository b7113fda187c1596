/*
 * A mutable wrapper for one campaign reply: a numeric code, a message and one LatestActivityBean.
 * Here code is an int, while several sibling replies in this package carry it as a String.
 */
package com.welrevel.znzi.business.Behavior.bean;

/**
 * Reply of planActivityDetail: one campaign.
 */
public class ActivityDetailBean {

    private int code;
    private String msg;
    private LatestActivityBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public LatestActivityBean getData() {
        return data;
    }

    public void setData(LatestActivityBean data) {
        this.data = data;
    }
}
