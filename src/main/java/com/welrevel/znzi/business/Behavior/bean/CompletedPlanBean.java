/*
 * A mutable wrapper for the completed-plan reply. Its list sits under accomplishPlan instead of
 * data, but the items are the same RecommendedPlanBean type as AllPlanBean's list. The list stays
 * null until set.
 */
package com.welrevel.znzi.business.Behavior.bean;

import java.util.List;

/**
 * Reply of getAccomplishPlan: the user's completed plans.
 */
public class CompletedPlanBean {

    private String code;
    private String msg;
    private List<RecommendedPlanBean> accomplishPlan;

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

    public List<RecommendedPlanBean> getAccomplishPlan() {
        return accomplishPlan;
    }

    public void setAccomplishPlan(List<RecommendedPlanBean> accomplishPlan) {
        this.accomplishPlan = accomplishPlan;
    }
}
