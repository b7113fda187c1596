/*
 * Holds a String code, a msg and the recommended plans as a bare list of RecommendedPlanBean
 * cards, the same card type SearchPlanBean pages through.
 */
package com.welrevel.znzi.business.Behavior.bean;

import java.util.List;

/**
 * Reply of getRecommendParticularsPlan: plans recommended on a plan's detail page.
 */
public class PlanDetailRecommendBean {

    private String code;
    private String msg;
    /**
     * Null until set; not wrapped in an object.
     */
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

    public List<RecommendedPlanBean> getData() {
        return data;
    }

    public void setData(List<RecommendedPlanBean> data) {
        this.data = data;
    }
}
