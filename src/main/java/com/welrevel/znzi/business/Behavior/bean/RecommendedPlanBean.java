/*
 * Holds one plan card's fields, every one a String: two ids, cover and icon image URLs, name,
 * short description, cycle, execution description, friend name, completion count and end time.
 * PlanDetailRecommendBean and SearchPlanBean both carry lists of this type, so one class serves
 * each card source. The class holds no logic; any number or date must be parsed by the caller.
 */
package com.welrevel.znzi.business.Behavior.bean;

/**
 * One plan card (recommended, searched or completed), filled by Gson.
 */
public class RecommendedPlanBean {

    /**
     * id and planMainId are separate fields; neither is derived from the other here.
     */
    private String id;
    private String planMainId;
    private String coverImgUrl;
    private String iconUrl;
    private String planName;
    private String simpleDesc;
    private String planCycle;
    private String planExecuteDesc;
    private String friendName;
    /**
     * A count kept as text, so parsing it can fail on empty or non-numeric input.
     */
    private String completeNum;
    /**
     * Raw time text; no format is enforced here.
     */
    private String planEndTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlanMainId() {
        return planMainId;
    }

    public void setPlanMainId(String planMainId) {
        this.planMainId = planMainId;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getSimpleDesc() {
        return simpleDesc;
    }

    public void setSimpleDesc(String simpleDesc) {
        this.simpleDesc = simpleDesc;
    }

    public String getPlanCycle() {
        return planCycle;
    }

    public void setPlanCycle(String planCycle) {
        this.planCycle = planCycle;
    }

    public String getPlanExecuteDesc() {
        return planExecuteDesc;
    }

    public void setPlanExecuteDesc(String planExecuteDesc) {
        this.planExecuteDesc = planExecuteDesc;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getCompleteNum() {
        return completeNum;
    }

    public void setCompleteNum(String completeNum) {
        this.completeNum = completeNum;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }
}
