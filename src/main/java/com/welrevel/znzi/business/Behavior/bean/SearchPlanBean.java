/*
 * Holds an int code, a msg, the page's plans in data and count. Because count is the total across
 * pages, a caller has more to load while the items gathered so far number fewer than count; for
 * example 20 gathered of a count of 45 leaves 25.
 */
package com.welrevel.znzi.business.Behavior.bean;

import java.util.List;

/**
 * Reply of getHuntPlanList: one page of found plans; count is the total.
 */
public class SearchPlanBean {

    private int code;
    private String msg;
    private int count;
    private List<RecommendedPlanBean> data;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<RecommendedPlanBean> getData() {
        return data;
    }

    public void setData(List<RecommendedPlanBean> data) {
        this.data = data;
    }
}
