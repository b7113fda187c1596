/*
 * Holds the reply as a String code, a msg and a StateDataBean with the plan id, plan code, plan
 * state and button description, all plain strings with no logic attached.
 */
package com.welrevel.znzi.business.Behavior.bean;

/**
 * Reply of userPlanStatus: the user's state in one plan.
 */
public class PlanStateBean {

    private String code;
    private String msg;
    /**
     * Null until set, so callers must check it before reading the state.
     */
    private StateDataBean data;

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

    public StateDataBean getData() {
        return data;
    }

    public void setData(StateDataBean data) {
        this.data = data;
    }

    /**
     * planState "2" joined and started; planCode picks the plan's own page.
     */
    public static class StateDataBean {

        private String planId;
        private String planCode;
        /**
         * Only "2" has a stated meaning; a null state equals no value.
         */
        private String planState;
        /**
         * Raw text with no formatting applied here.
         */
        private String btnDesc;

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getPlanCode() {
            return planCode;
        }

        public void setPlanCode(String planCode) {
            this.planCode = planCode;
        }

        public String getPlanState() {
            return planState;
        }

        public void setPlanState(String planState) {
            this.planState = planState;
        }

        public String getBtnDesc() {
            return btnDesc;
        }

        public void setBtnDesc(String btnDesc) {
            this.btnDesc = btnDesc;
        }
    }
}
