/*
 * A mutable join reply. The nested plan carries two identifiers: planId for the plan and
 * userPlanId for the user's own record of it. plan stays null until set, so a reply without it
 * must be checked before either id is read.
 */
package com.welrevel.znzi.business.Behavior.bean;

/**
 * Reply of joinPlan: code 0 when joined, with the plan and the user's new plan record.
 */
public class JoinPlanBean {

    private int code;
    private String msg;
    private PlanBean plan;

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

    public PlanBean getPlan() {
        return plan;
    }

    public void setPlan(PlanBean plan) {
        this.plan = plan;
    }

    public static class PlanBean {

        private String planId;
        /**
         * A separate value from planId; the two must not be swapped when passed on.
         */
        private String userPlanId;

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getUserPlanId() {
            return userPlanId;
        }

        public void setUserPlanId(String userPlanId) {
            this.userPlanId = userPlanId;
        }
    }
}
