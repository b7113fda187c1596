/*
 * Carries the reply of the dictionary call for trip reasons: a status code, a message and the list
 * of OperateReasonBean entries in the order received.
 */
package com.welrevel.znzi.business.LyBus.bean;

import java.util.List;

/**
 * Reply of getDictList for the trip reasons.
 */
public class OperateReasonModel {

    private int code;
    private String msg;
    /**
     * Each entry pairs a shown label with the value that is sent.
     */
    private List<OperateReasonBean> data;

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

    public List<OperateReasonBean> getData() {
        return data;
    }

    public void setData(List<OperateReasonBean> data) {
        this.data = data;
    }
}
