/*
 * A mutable record shared by the campaign list and detail replies. Every field is a String,
 * including the applicant count and the user state. A reply that omits a field leaves it null.
 */
package com.welrevel.znzi.business.Behavior.bean;

/**
 * One health-protection campaign (list card and detail page); userState "0" not applied, "1"
 * applied.
 */
public class LatestActivityBean {

    private String activityId;
    private String iconUrl;
    /**
     * A second image URL, distinct from iconUrl; the two are held separately.
     */
    private String imgUrl;
    private String activityName;
    private String activitySimpleDesc;
    private String activityInfo;
    /**
     * A single preformatted string; no start or end is split out here.
     */
    private String dateRange;
    /**
     * Held as a String, so numeric use needs parsing. "12" parses to 12, while a non-numeric value
     * makes Integer.parseInt throw NumberFormatException.
     */
    private String applicantsCount;
    /**
     * Compared as a string. A null value matches neither "0" nor "1", so a check such as
     * "1".equals(userState) treats a missing state as not applied.
     */
    private String userState;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivitySimpleDesc() {
        return activitySimpleDesc;
    }

    public void setActivitySimpleDesc(String activitySimpleDesc) {
        this.activitySimpleDesc = activitySimpleDesc;
    }

    public String getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(String activityInfo) {
        this.activityInfo = activityInfo;
    }

    public String getDateRange() {
        return dateRange;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public String getApplicantsCount() {
        return applicantsCount;
    }

    public void setApplicantsCount(String applicantsCount) {
        this.applicantsCount = applicantsCount;
    }

    public String getUserState() {
        return userState;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }
}
