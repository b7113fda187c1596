/*
 * A mutable wrapper for one page of a category's plans, with a String code. count is the total
 * across all pages, not the size of data. For example, with count 25 and 10 items in this page, 15
 * remain on later pages.
 */
package com.welrevel.znzi.business.Behavior.bean;

import java.util.List;

/**
 * Reply of getPlanMainCategory: one page of plans of a category; count is the total.
 */
public class AllPlanBean {

    private String code;
    private String msg;
    /**
     * Defaults to 0 when the reply omits it.
     */
    private int count;
    private List<RecommendedPlanBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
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
