/*
 * Holds the values of a multi-day report as a plain mutable bean: share details, current and
 * "last" metric strings with their color strings, description strings, and eight ChartEntity
 * lists. Nothing is computed here; each getter returns exactly what its setter stored, and every
 * field stays null until it is set. Callers fill it field by field and readers pull values back
 * out, so no call order is required. Unlike the teacher beans beside it, no field carries
 * @SerializedName, so a Gson mapping would match JSON keys to these field names exactly.
 */
package com.welrevel.znzi.business.edu.student.reports.bean;

import java.util.List;

/**
 * 多日报告数据
 */
public class ManyDaysReportData {
    /**
     * The four share fields are independent strings; nothing here checks that the URL fields hold
     * a valid URL or that title and content are set together.
     */
    private String shareURLWhole;
    private String shareTitle;
    private String shareContent;
    private String shareCoverUrl;
    /**
     * Kept as one preformatted string; the bean does no date parsing, so the range format is
     * whatever the caller supplies.
     */
    private String reportDateLimit;
    /**
     * Metric values are strings rather than numbers, so units or padding are applied before they
     * are set, and readers must parse them if they need arithmetic.
     */
    private String sleepTime;
    /**
     * Each metric has a matching Color string stored separately; setting a value does not update
     * its color, so the two must be set together to stay consistent.
     */
    private String sleepTimeColor;
    private String inSleepTime;
    private String inSleepTimeColor;
    private String awakeningCount;
    private String awakeningCountColor;
    /**
     * bodyMovement has no color companion, unlike the three metrics above it.
     */
    private String bodyMovement;
    /**
     * The last-prefixed fields mirror the current metric fields one for one, including the missing
     * color for body movement, so a comparison view can read both groups by the same pattern.
     */
    private String lastSleepTime;
    private String lastSleepTimeColor;
    private String lastInSleepTime;
    private String lastInSleepTimeColor;
    private String lastAwakeningCount;
    private String lastAwakeningCountColor;
    private String lastBodyMovement;
    /**
     * Descriptions cover sleep time, go-to-bed time, in-sleep time and awakening count; there is
     * none for body movement.
     */
    private String sleepTimeDesc;
    private String goToBedTimeDesc;
    private String inSleepTimeDesc;
    private String awakeningCountDesc;

    /**
     * Chart series are stored as the list references passed in, not copies, so a later change to
     * the caller's list shows through the bean, and a null list stays null.
     */
    private List<ChartEntity> sleepTimeList;
    private List<ChartEntity> goToBedTimeList;
    private List<ChartEntity> sleepInList;
    /**
     * laiBedList has no scalar or description counterpart in this bean; it exists only as a chart
     * series.
     */
    private List<ChartEntity> laiBedList;
    private List<ChartEntity> awakeningList;
    private List<ChartEntity> bodyMovementList;
    /**
     * heartRateBaseList and breatheAvgList likewise have only chart series here, with no scalar
     * fields.
     */
    private List<ChartEntity> heartRateBaseList;
    private List<ChartEntity> breatheAvgList;

    public String getShareURLWhole() {
        return shareURLWhole;
    }

    public void setShareURLWhole(String shareURLWhole) {
        this.shareURLWhole = shareURLWhole;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareCoverUrl() {
        return shareCoverUrl;
    }

    public void setShareCoverUrl(String shareCoverUrl) {
        this.shareCoverUrl = shareCoverUrl;
    }

    public String getReportDateLimit() {
        return reportDateLimit;
    }

    public void setReportDateLimit(String reportDateLimit) {
        this.reportDateLimit = reportDateLimit;
    }

    public String getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(String sleepTime) {
        this.sleepTime = sleepTime;
    }

    public String getSleepTimeColor() {
        return sleepTimeColor;
    }

    public void setSleepTimeColor(String sleepTimeColor) {
        this.sleepTimeColor = sleepTimeColor;
    }

    public String getInSleepTime() {
        return inSleepTime;
    }

    public void setInSleepTime(String inSleepTime) {
        this.inSleepTime = inSleepTime;
    }

    public String getInSleepTimeColor() {
        return inSleepTimeColor;
    }

    public void setInSleepTimeColor(String inSleepTimeColor) {
        this.inSleepTimeColor = inSleepTimeColor;
    }

    public String getAwakeningCount() {
        return awakeningCount;
    }

    public void setAwakeningCount(String awakeningCount) {
        this.awakeningCount = awakeningCount;
    }

    public String getAwakeningCountColor() {
        return awakeningCountColor;
    }

    public void setAwakeningCountColor(String awakeningCountColor) {
        this.awakeningCountColor = awakeningCountColor;
    }

    public String getBodyMovement() {
        return bodyMovement;
    }

    public void setBodyMovement(String bodyMovement) {
        this.bodyMovement = bodyMovement;
    }

    public String getLastSleepTime() {
        return lastSleepTime;
    }

    public void setLastSleepTime(String lastSleepTime) {
        this.lastSleepTime = lastSleepTime;
    }

    public String getLastSleepTimeColor() {
        return lastSleepTimeColor;
    }

    public void setLastSleepTimeColor(String lastSleepTimeColor) {
        this.lastSleepTimeColor = lastSleepTimeColor;
    }

    public String getLastInSleepTime() {
        return lastInSleepTime;
    }

    public void setLastInSleepTime(String lastInSleepTime) {
        this.lastInSleepTime = lastInSleepTime;
    }

    public String getLastInSleepTimeColor() {
        return lastInSleepTimeColor;
    }

    public void setLastInSleepTimeColor(String lastInSleepTimeColor) {
        this.lastInSleepTimeColor = lastInSleepTimeColor;
    }

    public String getLastAwakeningCount() {
        return lastAwakeningCount;
    }

    public void setLastAwakeningCount(String lastAwakeningCount) {
        this.lastAwakeningCount = lastAwakeningCount;
    }

    public String getLastAwakeningCountColor() {
        return lastAwakeningCountColor;
    }

    public void setLastAwakeningCountColor(String lastAwakeningCountColor) {
        this.lastAwakeningCountColor = lastAwakeningCountColor;
    }

    public String getLastBodyMovement() {
        return lastBodyMovement;
    }

    public void setLastBodyMovement(String lastBodyMovement) {
        this.lastBodyMovement = lastBodyMovement;
    }

    public String getSleepTimeDesc() {
        return sleepTimeDesc;
    }

    public void setSleepTimeDesc(String sleepTimeDesc) {
        this.sleepTimeDesc = sleepTimeDesc;
    }

    public String getGoToBedTimeDesc() {
        return goToBedTimeDesc;
    }

    public void setGoToBedTimeDesc(String goToBedTimeDesc) {
        this.goToBedTimeDesc = goToBedTimeDesc;
    }

    public String getInSleepTimeDesc() {
        return inSleepTimeDesc;
    }

    public void setInSleepTimeDesc(String inSleepTimeDesc) {
        this.inSleepTimeDesc = inSleepTimeDesc;
    }

    public String getAwakeningCountDesc() {
        return awakeningCountDesc;
    }

    public void setAwakeningCountDesc(String awakeningCountDesc) {
        this.awakeningCountDesc = awakeningCountDesc;
    }

    /**
     * Returns the stored list itself; adding to or clearing it changes the data every other holder
     * of this bean sees.
     */
    public List<ChartEntity> getSleepTimeList() {
        return sleepTimeList;
    }

    public void setSleepTimeList(List<ChartEntity> sleepTimeList) {
        this.sleepTimeList = sleepTimeList;
    }

    public List<ChartEntity> getGoToBedTimeList() {
        return goToBedTimeList;
    }

    public void setGoToBedTimeList(List<ChartEntity> goToBedTimeList) {
        this.goToBedTimeList = goToBedTimeList;
    }

    public List<ChartEntity> getSleepInList() {
        return sleepInList;
    }

    public void setSleepInList(List<ChartEntity> sleepInList) {
        this.sleepInList = sleepInList;
    }

    public List<ChartEntity> getLaiBedList() {
        return laiBedList;
    }

    public void setLaiBedList(List<ChartEntity> laiBedList) {
        this.laiBedList = laiBedList;
    }

    public List<ChartEntity> getAwakeningList() {
        return awakeningList;
    }

    public void setAwakeningList(List<ChartEntity> awakeningList) {
        this.awakeningList = awakeningList;
    }

    public List<ChartEntity> getBodyMovementList() {
        return bodyMovementList;
    }

    public void setBodyMovementList(List<ChartEntity> bodyMovementList) {
        this.bodyMovementList = bodyMovementList;
    }

    public List<ChartEntity> getHeartRateBaseList() {
        return heartRateBaseList;
    }

    public void setHeartRateBaseList(List<ChartEntity> heartRateBaseList) {
        this.heartRateBaseList = heartRateBaseList;
    }

    public List<ChartEntity> getBreatheAvgList() {
        return breatheAvgList;
    }

    /**
     * Replaces the reference outright; passing null clears the series instead of emptying it.
     */
    public void setBreatheAvgList(List<ChartEntity> breatheAvgList) {
        this.breatheAvgList = breatheAvgList;
    }
}
