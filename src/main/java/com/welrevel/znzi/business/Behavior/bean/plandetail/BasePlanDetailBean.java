package com.welrevel.znzi.business.Behavior.bean.plandetail;

/**
 * Reply of planDetails1 common to the plan-specific beans: the code, the message and the plan's
 * general data.
 */
public class BasePlanDetailBean {

    private String code;
    private String msg;
    private GeneralPlanDetailData plan;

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

    public GeneralPlanDetailData getPlan() {
        return plan;
    }

    public void setPlan(GeneralPlanDetailData plan) {
        this.plan = plan;
    }
}
