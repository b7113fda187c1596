/*
 * Holds the display data for a plan in progress: two flags for showing the current effect and last
 * week's statistics, punch and sign status with their ids and day counts, the encouragement,
 * effect, progress and cycle texts, and the lists of unpunched and unsigned entries. It is filled
 * by the full constructor or by setters and read through matching getters. Every field is a
 * boolean, String or List, so restore() from IPlanType resets all of them, the two flags to false
 * and the rest to null.
 */
package com.welrevel.znzi.business.Behavior.bean.plantype;

import com.welrevel.znzi.business.Behavior.bean.UnPunchBean;
import com.welrevel.znzi.business.Behavior.bean.UnSignBean;

import java.util.List;

/**
 * @Desc 进行中的 plan
 */

public class PlanTypeProcessBean implements IPlanType{
    //是否显示当前计划收益
    private boolean isShowEffect;
    //是否显示上周计划统计
    private boolean isShowCompleteState;
    //打卡状态
    private String punchStatus;
    //已打卡计划 id
    private String punchId;
    //打签到状态
    private String signStatus;
    //已打签到计划 id
    private String signId;
    //已打卡天数
    private String daysOfPunch;
    //已签到天数
    private String daysOfSign;
    //激励内容
    private String encourageContent;
    //当前计划收益
    private String planEffectTitleCur;
    //当前计划收益内容
    private String planEffectValueCur;
    //计划进度值内容
    private String planProcessValue;
    //计划周期
    private String planCycle;
    //未打卡集合
    private List<UnPunchBean> unPunchList;
    //未签到集合
    private List<UnSignBean> unSignList;

    /**
     * Starts with both flags false and all Strings and lists null, the same state restore() brings
     * an instance back to.
     */
    public PlanTypeProcessBean() {
    }

    /**
     * Parameters follow field order: the two flags, then eleven Strings from punchStatus to
     * planCycle, then the unpunched and unsigned lists; the Strings share one type, so swapped
     * arguments still compile.
     */
    public PlanTypeProcessBean(boolean isShowEffect, boolean isShowCompleteState, String punchStatus, String punchId,
                               String signStatus, String signId, String daysOfPunch, String daysOfSign, String encourageContent,
                               String planEffectTitleCur, String planEffectValueCur, String planProcessValue, String planCycle,
                               List<UnPunchBean> unPunchList, List<UnSignBean> unSignList) {
        this.isShowEffect = isShowEffect;
        this.isShowCompleteState = isShowCompleteState;
        this.punchStatus = punchStatus;
        this.punchId = punchId;
        this.signStatus = signStatus;
        this.signId = signId;
        this.daysOfPunch = daysOfPunch;
        this.daysOfSign = daysOfSign;
        this.encourageContent = encourageContent;
        this.planEffectTitleCur = planEffectTitleCur;
        this.planEffectValueCur = planEffectValueCur;
        this.planProcessValue = planProcessValue;
        this.planCycle = planCycle;
        // Both lists are stored by reference, so the caller's later changes show through here.
        this.unPunchList = unPunchList;
        this.unSignList = unSignList;
    }

    public boolean isShowEffect() {
        return isShowEffect;
    }

    public void setShowEffect(boolean showEffect) {
        isShowEffect = showEffect;
    }

    /**
     * Day counts are Strings, so callers must parse them and allow for null before any arithmetic.
     */
    public String getDaysOfPunch() {
        return daysOfPunch;
    }

    public void setDaysOfPunch(String daysOfPunch) {
        this.daysOfPunch = daysOfPunch;
    }

    public String getEncourageContent() {
        return encourageContent;
    }

    public void setEncourageContent(String encourageContent) {
        this.encourageContent = encourageContent;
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

    /**
     * Cycle and progress are free text; nothing here checks them or derives them from the day
     * counts.
     */
    public String getPlanCycle() {
        return planCycle;
    }

    public void setPlanCycle(String planCycle) {
        this.planCycle = planCycle;
    }

    /**
     * Punch status and id, and sign status and id, are set independently; nothing ties an id to
     * its status.
     */
    public String getPunchStatus() {
        return punchStatus;
    }

    public void setPunchStatus(String punchStatus) {
        this.punchStatus = punchStatus;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this bean; null until set or
     * after restore().
     */
    public List<UnPunchBean> getUnPunchList() {
        return unPunchList;
    }

    public void setUnPunchList(List<UnPunchBean> unPunchList) {
        this.unPunchList = unPunchList;
    }

    public String getPunchId() {
        return punchId;
    }

    public void setPunchId(String punchId) {
        this.punchId = punchId;
    }

    public String getPlanProcessValue() {
        return planProcessValue;
    }

    public void setPlanProcessValue(String planProcessValue) {
        this.planProcessValue = planProcessValue;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    /**
     * Flag accessors pair isShowX with setShowX, the setter name dropping the is.
     */
    public boolean isShowCompleteState() {
        return isShowCompleteState;
    }

    public void setShowCompleteState(boolean showCompleteState) {
        isShowCompleteState = showCompleteState;
    }

    public List<UnSignBean> getUnSignList() {
        return unSignList;
    }

    public void setUnSignList(List<UnSignBean> unSignList) {
        this.unSignList = unSignList;
    }

    public String getDaysOfSign() {
        return daysOfSign;
    }

    public void setDaysOfSign(String daysOfSign) {
        this.daysOfSign = daysOfSign;
    }

    /**
     * Lists every field in declaration order for debugging; Strings are single-quoted, so null
     * shows as 'null', and the two lists print through their own toString.
     */
    @Override
    public String toString() {
        return "PlanTypeProcessBean{" +
                "isShowEffect=" + isShowEffect +
                ", isShowCompleteState=" + isShowCompleteState +
                ", punchStatus='" + punchStatus + '\'' +
                ", punchId='" + punchId + '\'' +
                ", signStatus='" + signStatus + '\'' +
                ", signId='" + signId + '\'' +
                ", daysOfPunch='" + daysOfPunch + '\'' +
                ", daysOfSign='" + daysOfSign + '\'' +
                ", encourageContent='" + encourageContent + '\'' +
                ", planEffectTitleCur='" + planEffectTitleCur + '\'' +
                ", planEffectValueCur='" + planEffectValueCur + '\'' +
                ", planProcessValue='" + planProcessValue + '\'' +
                ", planCycle='" + planCycle + '\'' +
                ", unPunchList=" + unPunchList +
                ", unSignList=" + unSignList +
                '}';
    }
}
