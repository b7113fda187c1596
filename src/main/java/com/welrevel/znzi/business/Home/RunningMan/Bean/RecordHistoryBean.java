/*
 * Reply body for one month's runs: a text code, a message and the list of runs.
 */
package com.welrevel.znzi.business.Home.RunningMan.Bean;

import java.util.List;

/**
 * Reply of selectSportRecord: the runs of one month.
 */
public class RecordHistoryBean {
    private String code;
    private String msg;
    /**
     * Null when the reply carries no data field, so callers must check it before looping.
     */
    private List<SportMotionRecord> data;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public List<SportMotionRecord> getData() { return data; }
    public void setData(List<SportMotionRecord> data) { this.data = data; }
}
