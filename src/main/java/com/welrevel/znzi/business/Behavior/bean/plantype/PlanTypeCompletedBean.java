/*
 * Holds the display data for a finished plan: three flags choose whether the current effect, last
 * week's effect and last week's completion are shown, next to the texts for those sections, a
 * time-axis list and the punch and sign texts. Callers fill it through the full constructor, or
 * through the no-arg constructor plus setters, and read it back through matching getters. Every
 * field is a boolean, String or List, so restore() from IPlanType clears all of them, flags to
 * false and the rest to null.
 */
package com.welrevel.znzi.business.Behavior.bean.plantype;

import com.welrevel.znzi.business.Behavior.bean.TimeSelectBean;

import java.util.List;

/**
 * @Desc 已完成的 plan
 */

public class PlanTypeCompletedBean implements IPlanType {
    //是否显示当前计划收益
    private boolean isShowCurEffect;
    //是否显示上周收益
    private boolean isShowLastEffect;
    //是否显示上一周计划完成情况
    private boolean isShowLastCompleted;
    //当前计划收益名字
    private String planEffectTitleCur;
    //当前计划收益内容
    private String planEffectValueCur;
    //上周收益
    private String planEffectTitleLast;
    //上周计划收益
    private String planEffectValueLast;
    //上一周计划完成度
    private String lastCompletedDate;
    //时间轴
    private List<TimeSelectBean> timeSelectList;
    //已打卡时间
    private String daysOfPunch;
    //已打签到时间
    private String daysOfSign;
    //未打卡时间
    private String unPunchContent;
    //未签到时间
    private String unSignContent;

    /**
     * Leaves every flag false and every String and List null, the same state restore() returns an
     * existing instance to.
     */
    public PlanTypeCompletedBean() {
    }

    /**
     * Takes values in field order: three booleans, five effect and completion texts, the list,
     * then four punch and sign texts; most parameters are Strings, so swapped arguments still
     * compile.
     */
    public PlanTypeCompletedBean(boolean isShowCurEffect, boolean isShowLastEffect, boolean isShowLastCompleted,
                                 String planEffectTitleCur, String planEffectValueCur, String planEffectTitleLast,
                                 String planEffectValueLast, String lastCompletedDate, List<TimeSelectBean> timeSelectList,
                                 String daysOfPunch, String daysOfSign, String unPunchContent, String unSignContent) {
        this.isShowCurEffect = isShowCurEffect;
        this.isShowLastEffect = isShowLastEffect;
        this.isShowLastCompleted = isShowLastCompleted;
        this.planEffectTitleCur = planEffectTitleCur;
        this.planEffectValueCur = planEffectValueCur;
        this.planEffectTitleLast = planEffectTitleLast;
        this.planEffectValueLast = planEffectValueLast;
        this.lastCompletedDate = lastCompletedDate;
        // Keeps the caller's list reference rather than a copy, so later changes to that list
        // appear in this bean.
        this.timeSelectList = timeSelectList;
        this.daysOfPunch = daysOfPunch;
        this.daysOfSign = daysOfSign;
        this.unPunchContent = unPunchContent;
        this.unSignContent = unSignContent;
    }

    /**
     * Flag accessors pair isShowX with setShowX, and the setter parameter drops the is from the
     * name.
     */
    public boolean isShowCurEffect() {
        return isShowCurEffect;
    }

    public void setShowCurEffect(boolean showCurEffect) {
        isShowCurEffect = showCurEffect;
    }

    public boolean isShowLastEffect() {
        return isShowLastEffect;
    }

    public void setShowLastEffect(boolean showLastEffect) {
        isShowLastEffect = showLastEffect;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this bean's
     * time axis; it is null until set or after restore().
     */
    public List<TimeSelectBean> getTimeSelectList() {
        return timeSelectList;
    }

    public void setTimeSelectList(List<TimeSelectBean> timeSelectList) {
        this.timeSelectList = timeSelectList;
    }

    public String getPlanEffectTitleCur() {
        return planEffectTitleCur;
    }

    public void setPlanEffectTitleCur(String planEffectTitleCur) {
        this.planEffectTitleCur = planEffectTitleCur;
    }

    public String getPlanEffectValueCur() {
        return planEffectValueCur;
    }

    public void setPlanEffectValueCur(String planEffectValueCur) {
        this.planEffectValueCur = planEffectValueCur;
    }

    public String getPlanEffectTitleLast() {
        return planEffectTitleLast;
    }

    public void setPlanEffectTitleLast(String planEffectTitleLast) {
        this.planEffectTitleLast = planEffectTitleLast;
    }

    public String getPlanEffectValueLast() {
        return planEffectValueLast;
    }

    public void setPlanEffectValueLast(String planEffectValueLast) {
        this.planEffectValueLast = planEffectValueLast;
    }

    public String getLastCompletedDate() {
        return lastCompletedDate;
    }

    public void setLastCompletedDate(String lastCompletedDate) {
        this.lastCompletedDate = lastCompletedDate;
    }

    public boolean isShowLastCompleted() {
        return isShowLastCompleted;
    }

    public void setShowLastCompleted(boolean showLastCompleted) {
        isShowLastCompleted = showLastCompleted;
    }

    /**
     * Day counts are kept as Strings, so any arithmetic on them must parse first and allow for
     * null.
     */
    public String getDaysOfPunch() {
        return daysOfPunch;
    }

    public void setDaysOfPunch(String daysOfPunch) {
        this.daysOfPunch = daysOfPunch;
    }

    /**
     * The unpunched and unsigned entries are single Strings here, while the in-progress bean keeps
     * them as lists.
     */
    public String getUnPunchContent() {
        return unPunchContent;
    }

    public void setUnPunchContent(String unPunchContent) {
        this.unPunchContent = unPunchContent;
    }

    public String getDaysOfSign() {
        return daysOfSign;
    }

    public void setDaysOfSign(String daysOfSign) {
        this.daysOfSign = daysOfSign;
    }

    public String getUnSignContent() {
        return unSignContent;
    }

    public void setUnSignContent(String unSignContent) {
        this.unSignContent = unSignContent;
    }

    /**
     * Builds a debug text listing every field in declaration order; String values are wrapped in
     * single quotes, so a null shows as 'null', while flags and the list print bare.
     */
    @Override
    public String toString() {
        return "PlanTypeCompletedBean{" +
                "isShowCurEffect=" + isShowCurEffect +
                ", isShowLastEffect=" + isShowLastEffect +
                ", isShowLastCompleted=" + isShowLastCompleted +
                ", planEffectTitleCur='" + planEffectTitleCur + '\'' +
                ", planEffectValueCur='" + planEffectValueCur + '\'' +
                ", planEffectTitleLast='" + planEffectTitleLast + '\'' +
                ", planEffectValueLast='" + planEffectValueLast + '\'' +
                ", lastCompletedDate='" + lastCompletedDate + '\'' +
                ", timeSelectList=" + timeSelectList +
                ", daysOfPunch='" + daysOfPunch + '\'' +
                ", daysOfSign='" + daysOfSign + '\'' +
                ", unPunchContent='" + unPunchContent + '\'' +
                ", unSignContent='" + unSignContent + '\'' +
                '}';
    }
}
