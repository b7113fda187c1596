/*
 * Holds the display data for a plan that has not started: one flag for whether its effect is
 * shown, the effect type and value texts, and the time-axis list. It is filled by the full
 * constructor or by setters; restore() from IPlanType clears all four fields, the flag to false
 * and the rest to null.
 */
package com.welrevel.znzi.business.Behavior.bean.plantype;

import com.welrevel.znzi.business.Behavior.bean.TimeSelectBean;

import java.util.List;

/**
 * @Desc 未开始的 plan
 */

public class PlanTypeNoStartedBean implements IPlanType {
    //是否显示未开始计划收益
    private boolean isShowEffect;
    //计划类型
    private String planEffectType;
    //计划收益内容值
    private String planEffectValue;
    //时间轴数据集合
    private List<TimeSelectBean> timeSelectList;

    public PlanTypeNoStartedBean() {
    }

    public PlanTypeNoStartedBean(boolean isShowEffect, String planEffectType, String planEffectValue, List<TimeSelectBean> timeSelectList) {
        this.isShowEffect = isShowEffect;
        this.planEffectType = planEffectType;
        this.planEffectValue = planEffectValue;
        // Keeps the caller's list reference, not a copy.
        this.timeSelectList = timeSelectList;
    }

    public boolean isShowEffect() {
        return isShowEffect;
    }

    public void setShowEffect(boolean showEffect) {
        isShowEffect = showEffect;
    }

    /**
     * Returns the stored list itself, so caller edits change this bean; null until set or after
     * restore().
     */
    public List<TimeSelectBean> getTimeSelectList() {
        return timeSelectList;
    }

    public void setTimeSelectList(List<TimeSelectBean> timeSelectList) {
        this.timeSelectList = timeSelectList;
    }

    public String getPlanEffectType() {
        return planEffectType;
    }

    public void setPlanEffectType(String planEffectType) {
        this.planEffectType = planEffectType;
    }

    public String getPlanEffectValue() {
        return planEffectValue;
    }

    public void setPlanEffectValue(String planEffectValue) {
        this.planEffectValue = planEffectValue;
    }

    /**
     * String fields are single-quoted, so null prints as 'null'; the flag and the list print bare.
     */
    @Override
    public String toString() {
        return "PlanTypeNoStartedBean{" +
                "isShowEffect=" + isShowEffect +
                ", planEffectType='" + planEffectType + '\'' +
                ", planEffectValue='" + planEffectValue + '\'' +
                ", timeSelectList=" + timeSelectList +
                '}';
    }
}
