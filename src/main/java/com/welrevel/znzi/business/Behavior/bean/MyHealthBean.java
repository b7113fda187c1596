/*
 * Holds the reply as an int code, a msg and the list of in-progress plans; unlike the String codes
 * of the other replies here, this code is compared as a number.
 */
package com.welrevel.znzi.business.Behavior.bean;

import java.util.List;

/**
 * Reply of getOnGoingPlans: the user's plans in progress.
 */
public class MyHealthBean {

    private int code;
    private String msg;
    /**
     * Null until set.
     */
    private List<OnGoingPlansBean> onGoingPlanList;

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

    public List<OnGoingPlansBean> getOnGoingPlanList() {
        return onGoingPlanList;
    }

    public void setOnGoingPlanList(List<OnGoingPlansBean> onGoingPlanList) {
        this.onGoingPlanList = onGoingPlanList;
    }
}
