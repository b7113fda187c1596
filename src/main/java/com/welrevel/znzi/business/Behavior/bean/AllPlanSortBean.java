/*
 * A mutable wrapper for the category tab list. Each entry pairs a name with its own code. The
 * reply's code and each category's code share a name but are separate fields.
 */
package com.welrevel.znzi.business.Behavior.bean;

import java.util.List;

/**
 * Reply of getPlanCategoryList: the plan category tabs.
 */
public class AllPlanSortBean {

    private String code;
    private String msg;
    private List<PlanCategoryBean> planCategory;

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

    public List<PlanCategoryBean> getPlanCategory() {
        return planCategory;
    }

    public void setPlanCategory(List<PlanCategoryBean> planCategory) {
        this.planCategory = planCategory;
    }

    /**
     * One tab. Its code belongs to the category and has nothing to do with the outer reply's code.
     */
    public static class PlanCategoryBean {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
