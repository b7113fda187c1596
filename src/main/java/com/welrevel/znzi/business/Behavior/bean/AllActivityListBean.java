/*
 * A mutable wrapper for the campaign list reply, with an int code. Its items are the same
 * LatestActivityBean type the detail reply uses, so list cards and the detail page read the same
 * fields. data stays null until set, so callers must check it before iterating.
 */
package com.welrevel.znzi.business.Behavior.bean;

import java.util.List;

/**
 * Reply of planActivityList: every health-protection campaign.
 */
public class AllActivityListBean {

    private int code;
    private String msg;
    private List<LatestActivityBean> data;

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

    public List<LatestActivityBean> getData() {
        return data;
    }

    public void setData(List<LatestActivityBean> data) {
        this.data = data;
    }
}
