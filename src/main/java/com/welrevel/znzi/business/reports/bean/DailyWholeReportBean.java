/*
 * Holds one daily whole report as plain mutable state: an outer object with an int code, a message
 * string and a nested DataBean that carries the report itself. DataBean keeps nearly every value
 * as String, including scores, dates and states, and it also holds two lists of YesterdayDataBean.
 * Each getter returns the stored field and each setter replaces it. Nothing validates or links the
 * fields, so no call order is required, and unset fields stay null, or 0 for code. The one
 * exception is getHaveDeducted, which turns null into an empty string.
 */
package com.welrevel.znzi.business.reports.bean;

import java.util.List;

public class DailyWholeReportBean {
    private DataBean data;
    /**
     * Primitive int, so it reads 0 until setCode runs, and a caller cannot tell an unset code from
     * an explicit 0.
     */
    private int code;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * Payload of the report. Its fields are independent: setting a score does not touch its color
     * or description, so a caller that shows a score together with reportScoreColor or
     * reportScoreDesc must fill each one itself.
     */
    public static class DataBean {
        /**
         * Scores are kept as text, so any comparison or arithmetic needs the caller to parse them
         * first and to handle null or non-numeric values.
         */
        private String reportScore;
        private String reportScoreColor;
        private String id;
        private String userId;
        /**
         * Dates are plain strings with no format enforced here, so parsing and any time-zone
         * handling are left to the caller.
         */
        private String reportDate;
        /**
         * State fields are free-form strings, and this class neither defines nor checks a set of
         * allowed values.
         */
        private String reportState;
        private String createDate;
        private String updateDate;
        private String reportDesc;
        private String reportScoreDesc;
        /**
         * reportScoreDiff and reportScoreContrast are separate strings, and nothing here computes
         * either one from reportScore or from the other.
         */
        private String reportScoreDiff;
        /**
         * Three parallel groups share the suffixes 7, 30 and 90, each with a Desc and a DescMsg
         * string. The matching DescContrast strings are declared further down, so a change to one
         * group usually means touching all three.
         */
        private String reportDiffDesc7;
        private String reportDiffDescMsg7;
        private String reportDiffDesc30;
        private String reportDiffDescMsg30;
        private String reportDiffDesc90;
        private String reportDiffDescMsg90;
        private String reportScoreContrast;
        /**
         * Both lists use the same element type, YesterdayDataBean, but they are separate fields,
         * so one list being set says nothing about the other.
         */
        private List<YesterdayDataBean> lifeStyleList;
        private String lifeStyleId;
        private String lifeStyleState;
        private String lifeStyleScore;
        private String lifeStyleScoreDesc;
        private String lifeStyleScoreColor;
        private List<YesterdayDataBean> dayReportList;
        private String dailyReportId;
        private String dailyReportState;
        private String dailyReportScore;
        private String dayTimeId;
        private String dayTimeState;
        private String dayTimeScore;
        /**
         * Each plan id has a separately stored name, and updating one does not update the other.
         */
        private String lifeStylePlanId;
        private String lifeStylePlanName;
        private String dayReportPlanId;
        private String dayReportPlanName;
        private String shareURLWhole;
        private String shareTitle;
        private String shareContent;
        private String shareCoverUrl;

        /**
         * These DescContrast fields complete the 7, 30 and 90 groups declared above.
         */
        private String reportDiffDescContrast7;
        private String reportDiffDescContrast30;
        private String reportDiffDescContrast90;

        /**
         * The noReport, noLifeStyle and No... description fields are plain strings with no link to
         * reportState, lifeStyleState, dayTimeState or dailyReportState, so choosing which one to
         * display is left to the caller.
         */
        private String noReportTitle;
        private String noReportDesc;
        private String noReportDate;

        private String noLifeStyleTitle;
        private String noLifeStyleDesc;
        /**
         * These two field names start with a capital letter, unlike the rest, and the setters for
         * them rely on that difference.
         */
        private String NoDayTimeDesc;
        private String NoDailyReportDesc;
        private String haveDeducted;

        public String getNoReportDate() {
            return noReportDate;
        }

        public void setNoReportDate(String noReportDate) {
            this.noReportDate = noReportDate;
        }

        public String getNoReportTitle() {
            return noReportTitle;
        }

        public void setNoReportTitle(String noReportTitle) {
            this.noReportTitle = noReportTitle;
        }

        public String getNoReportDesc() {
            return noReportDesc;
        }

        public void setNoReportDesc(String noReportDesc) {
            this.noReportDesc = noReportDesc;
        }

        public String getLifeStyleScoreColor() {
            return lifeStyleScoreColor;
        }

        public void setLifeStyleScoreColor(String lifeStyleScoreColor) {
            this.lifeStyleScoreColor = lifeStyleScoreColor;
        }

        public String getLifeStyleScoreDesc() {
            return lifeStyleScoreDesc;
        }

        public void setLifeStyleScoreDesc(String lifeStyleScoreDesc) {
            this.lifeStyleScoreDesc = lifeStyleScoreDesc;
        }

        public String getNoLifeStyleTitle() {
            return noLifeStyleTitle;
        }

        public void setNoLifeStyleTitle(String noLifeStyleTitle) {
            this.noLifeStyleTitle = noLifeStyleTitle;
        }

        public String getNoLifeStyleDesc() {
            return noLifeStyleDesc;
        }

        public void setNoLifeStyleDesc(String noLifeStyleDesc) {
            this.noLifeStyleDesc = noLifeStyleDesc;
        }

        public String getNoDayTimeDesc() {
            return NoDayTimeDesc;
        }

        /**
         * The parameter differs from the field only in case, and Java names are case-sensitive, so
         * the unqualified assignment reaches the field. If the field were renamed to lower case,
         * this line would need this., or it would assign the parameter to itself.
         */
        public void setNoDayTimeDesc(String noDayTimeDesc) {
            NoDayTimeDesc = noDayTimeDesc;
        }

        public String getNoDailyReportDesc() {
            return NoDailyReportDesc;
        }

        /**
         * Same case-only difference as in setNoDayTimeDesc: keep the field and parameter names
         * distinct, or qualify the field with this.
         */
        public void setNoDailyReportDesc(String noDailyReportDesc) {
            NoDailyReportDesc = noDailyReportDesc;
        }

        /**
         * Only getter in this class that hides null: an unset or null haveDeducted reads as an
         * empty string. Callers can compare or concatenate without a null check, but they cannot
         * tell null apart from a stored empty string.
         */
        public String getHaveDeducted() {
            return haveDeducted !=null? haveDeducted :"";
        }

        /**
         * Stores null as given, because the substitution happens only on read, in getHaveDeducted.
         */
        public void setHaveDeducted(String haveDeducted) {
            this.haveDeducted = haveDeducted;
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

        /**
         * The share URL, title, content and cover URL are set independently, and nothing checks
         * that they are filled together.
         */
        public String getShareURLWhole() {
            return shareURLWhole;
        }

        public void setShareURLWhole(String shareURLWhole) {
            this.shareURLWhole = shareURLWhole;
        }

        public String getDayReportPlanId() {
            return dayReportPlanId;
        }

        public void setDayReportPlanId(String dayReportPlanId) {
            this.dayReportPlanId = dayReportPlanId;
        }

        public String getDayReportPlanName() {
            return dayReportPlanName;
        }

        public void setDayReportPlanName(String dayReportPlanName) {
            this.dayReportPlanName = dayReportPlanName;
        }

        public String getLifeStylePlanId() {
            return lifeStylePlanId;
        }

        public void setLifeStylePlanId(String lifeStylePlanId) {
            this.lifeStylePlanId = lifeStylePlanId;
        }

        public String getLifeStylePlanName() {
            return lifeStylePlanName;
        }

        public void setLifeStylePlanName(String lifeStylePlanName) {
            this.lifeStylePlanName = lifeStylePlanName;
        }

        public String getReportDiffDescContrast7() {
            return reportDiffDescContrast7;
        }

        public void setReportDiffDescContrast7(String reportDiffDescContrast7) {
            this.reportDiffDescContrast7 = reportDiffDescContrast7;
        }

        public String getReportDiffDescContrast30() {
            return reportDiffDescContrast30;
        }

        public void setReportDiffDescContrast30(String reportDiffDescContrast30) {
            this.reportDiffDescContrast30 = reportDiffDescContrast30;
        }

        public String getReportDiffDescContrast90() {
            return reportDiffDescContrast90;
        }

        public void setReportDiffDescContrast90(String reportDiffDescContrast90) {
            this.reportDiffDescContrast90 = reportDiffDescContrast90;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getReportDate() {
            return reportDate;
        }

        public void setReportDate(String reportDate) {
            this.reportDate = reportDate;
        }

        public String getReportState() {
            return reportState;
        }

        public void setReportState(String reportState) {
            this.reportState = reportState;
        }

        public String getReportScore() {
            return reportScore;
        }

        public void setReportScore(String reportScore) {
            this.reportScore = reportScore;
        }

        public String getLifeStyleScore() {
            return lifeStyleScore;
        }

        public void setLifeStyleScore(String lifeStyleScore) {
            this.lifeStyleScore = lifeStyleScore;
        }

        public String getLifeStyleId() {
            return lifeStyleId;
        }

        public void setLifeStyleId(String lifeStyleId) {
            this.lifeStyleId = lifeStyleId;
        }

        public String getLifeStyleState() {
            return lifeStyleState;
        }

        public void setLifeStyleState(String lifeStyleState) {
            this.lifeStyleState = lifeStyleState;
        }

        public String getDayTimeScore() {
            return dayTimeScore;
        }

        public void setDayTimeScore(String dayTimeScore) {
            this.dayTimeScore = dayTimeScore;
        }

        public String getDayTimeId() {
            return dayTimeId;
        }

        public void setDayTimeId(String dayTimeId) {
            this.dayTimeId = dayTimeId;
        }

        public String getDayTimeState() {
            return dayTimeState;
        }

        public void setDayTimeState(String dayTimeState) {
            this.dayTimeState = dayTimeState;
        }

        public String getDailyReportScore() {
            return dailyReportScore;
        }

        public void setDailyReportScore(String dailyReportScore) {
            this.dailyReportScore = dailyReportScore;
        }

        public String getDailyReportId() {
            return dailyReportId;
        }

        public void setDailyReportId(String dailyReportId) {
            this.dailyReportId = dailyReportId;
        }

        public String getDailyReportState() {
            return dailyReportState;
        }

        public void setDailyReportState(String dailyReportState) {
            this.dailyReportState = dailyReportState;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getReportDesc() {
            return reportDesc;
        }

        public void setReportDesc(String reportDesc) {
            this.reportDesc = reportDesc;
        }

        public String getReportScoreColor() {
            return reportScoreColor;
        }

        public void setReportScoreColor(String reportScoreColor) {
            this.reportScoreColor = reportScoreColor;
        }

        public String getReportScoreDesc() {
            return reportScoreDesc;
        }

        public void setReportScoreDesc(String reportScoreDesc) {
            this.reportScoreDesc = reportScoreDesc;
        }

        public String getReportScoreContrast() {
            return reportScoreContrast;
        }

        public void setReportScoreContrast(String reportScoreContrast) {
            this.reportScoreContrast = reportScoreContrast;
        }

        public String getReportScoreDiff() {
            return reportScoreDiff;
        }

        public void setReportScoreDiff(String reportScoreDiff) {
            this.reportScoreDiff = reportScoreDiff;
        }

        public String getReportDiffDesc7() {
            return reportDiffDesc7;
        }

        public void setReportDiffDesc7(String reportDiffDesc7) {
            this.reportDiffDesc7 = reportDiffDesc7;
        }

        public String getReportDiffDescMsg7() {
            return reportDiffDescMsg7;
        }

        public void setReportDiffDescMsg7(String reportDiffDescMsg7) {
            this.reportDiffDescMsg7 = reportDiffDescMsg7;
        }

        public String getReportDiffDesc30() {
            return reportDiffDesc30;
        }

        public void setReportDiffDesc30(String reportDiffDesc30) {
            this.reportDiffDesc30 = reportDiffDesc30;
        }

        public String getReportDiffDescMsg30() {
            return reportDiffDescMsg30;
        }

        public void setReportDiffDescMsg30(String reportDiffDescMsg30) {
            this.reportDiffDescMsg30 = reportDiffDescMsg30;
        }

        public String getReportDiffDesc90() {
            return reportDiffDesc90;
        }

        public void setReportDiffDesc90(String reportDiffDesc90) {
            this.reportDiffDesc90 = reportDiffDesc90;
        }

        public String getReportDiffDescMsg90() {
            return reportDiffDescMsg90;
        }

        public void setReportDiffDescMsg90(String reportDiffDescMsg90) {
            this.reportDiffDescMsg90 = reportDiffDescMsg90;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it show up in
         * this bean. The result is null if no list was set.
         */
        public List<YesterdayDataBean> getDayReportList() {
            return dayReportList;
        }

        /**
         * Keeps the reference that is passed in, so later changes the caller makes to that list
         * are seen through getDayReportList.
         */
        public void setDayReportList(List<YesterdayDataBean> dayReportList) {
            this.dayReportList = dayReportList;
        }

        /**
         * Same sharing as getDayReportList: the live lifeStyleList is returned, or null if it is
         * unset.
         */
        public List<YesterdayDataBean> getLifeStyleList() {
            return lifeStyleList;
        }

        /**
         * Stores the caller's list without copying it, and passing null clears it.
         */
        public void setLifeStyleList(List<YesterdayDataBean> lifeStyleList) {
            this.lifeStyleList = lifeStyleList;
        }
    }
}
