/*
 * Holds a heart-rate report reply: an int status code, a message string, and a DataBean payload
 * with summary values, point lists and plan lists. Almost every value is kept as a String exactly
 * as assigned, and most getters hand back the stored field unchanged. The exceptions are the three
 * count getters, which pass the stored text through Utils.asAbnormalMinute on every read. The four
 * nested point classes share one shape (time point, heart value, stay state, snore count) but are
 * distinct types, and each is the element type of exactly one DataBean list. No call order is
 * required; any field not yet set reads as null, false or 0.
 */
package com.welrevel.znzi.business.HealthData.bean;

import com.welrevel.znzi.business.reports.bean.DayReportPlanBean;
import com.welrevel.znzi.utils.Utils;

import java.util.List;

/**
 * The code field starts at 0 and data at null, so a caller reading getData() before any setData
 * call must handle null.
 */
public class HeartBeatDataBean {

    private int code;
    /**
     * Payload. It is null until setData runs, and setData(null) is stored as given, with no check.
     */
    private DataBean data;
    private String msg;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat holder for one report's values. Maxima, minima, averages, counts and scores are all
     * Strings here. Any arithmetic or comparison therefore needs the caller to parse them and to
     * deal with null or non-numeric text.
     */
    public static class DataBean {

        private String chartUrl;
        private String checkStartTime;
        private String checkEndTime;
        private String heartMax;
        private String heartMin;
        private String heartMaxTime;
        private String heartMinTime;
        private String heartRateAvg;
        private String heartRuleStatus;
        private String heartRuleStatusColor;
        private String heartRateBase;
        private String heartRate;
        private String heartRuleCount;
        private String heartSlowCount;
        private String heartFastCount;
        private String heartScore;
        private String heartScoreColor;
        private String heartScoreContrast;
        private String heartRuleLevel;
        /**
         * Lists are kept and returned by reference: the setter stores the caller's list object and
         * the getter returns that same object. Edits made through either side show up in this
         * bean, and the list is null until set.
         */
        private List<normalHeatRate> normalHeartRate;
        private List<unNormalHeatRate> unNormalHeartRate;
        /**
         * Two accessor pairs reach this one field: isHistory()/setHistory and
         * isIsHistory()/setIsHistory. A value written through either pair is what both getters
         * return.
         */
        private boolean isHistory;
        private String suCardiacSuggest;
        private String heartRateBase30;
        private String hertProportion;
        private String heartRuleCountStatus;
        private String heartRuleCountDesc;
        private String heartRateAvgStatus;
        private String heartRateAvgDesc;
        /**
         * Uses normalHeatRateStatus, not the normalHeatRate type of normalHeartRate, even though
         * both have the same four fields. Points from one list cannot be added to the other
         * without a field-by-field copy into the other class.
         */
        private List<normalHeatRateStatus> normalHeartRule;
        private List<unNormalHeatRateStatus> unNormalHeartRule;
        private String fcFlag;
        private String heartRateAvgProportion;
        private String heartRateBaseStatus;
        private String heartRateBaseStatusDesc;
        private String drinkStatus;
        private String drinkStatusColor;
        private String heartRateLevel;
        private String heartRateStatus;
        private String heartRateStatusColor;
        /**
         * Both plan lists share the DayReportPlanBean element type, and each is stored and
         * returned by reference like the other lists.
         */
        private List<DayReportPlanBean> recommendPlanList;
        private List<DayReportPlanBean> userPlanList;
        private String vipState;
        private String vipDays;
        /**
         * Held as a String despite the is- prefix, unlike the boolean isHistory. It can be null,
         * and testing it means comparing text.
         */
        private String isInAnalysisTime;
        private String fcFlagColor;
        private String heartRateBaseStatusDescColor;
        public String getFcFlagColor() {
            return fcFlagColor;
        }

        public void setFcFlagColor(String fcFlagColor) {
            this.fcFlagColor = fcFlagColor;
        }
        public String getHeartRateBaseStatusDescColor() {
            return heartRateBaseStatusDescColor;
        }

        public void setHeartRateBaseStatusDescColor(String heartRateBaseStatusDescColor) {
            this.heartRateBaseStatusDescColor = heartRateBaseStatusDescColor;
        }

        public String getDrinkStatusColor() {
            return drinkStatusColor;
        }

        public void setDrinkStatusColor(String drinkStatusColor) {
            this.drinkStatusColor = drinkStatusColor;
        }

        public String getDrinkStatus() {
            return drinkStatus;
        }

        public void setDrinkStatus(String drinkStatus) {
            this.drinkStatus = drinkStatus;
        }

        public String getHeartRateBaseStatus() {
            return heartRateBaseStatus;
        }

        public void setHeartRateBaseStatus(String heartRateBaseStatus) {
            this.heartRateBaseStatus = heartRateBaseStatus;
        }

        public String getHeartRateBaseStatusDesc() {
            return heartRateBaseStatusDesc;
        }

        public void setHeartRateBaseStatusDesc(String heartRateBaseStatusDesc) {
            this.heartRateBaseStatusDesc = heartRateBaseStatusDesc;
        }

        public String getFcFlag() {
            return fcFlag;
        }

        public void setFcFlag(String fcFlag) {
            this.fcFlag = fcFlag;
        }

        public String getHeartRateBase() {
            return heartRateBase;
        }

        public void setHeartRateBase(String heartRateBase) {
            this.heartRateBase = heartRateBase;
        }

        public String getHeartRateBase30() {
            return heartRateBase30;
        }

        public void setHeartRateBase30(String heartRateBase30) {
            this.heartRateBase30 = heartRateBase30;
        }

        public String getHeartRateAvgStatus() {
            return heartRateAvgStatus;
        }

        public void setHeartRateAvgStatus(String heartRateAvgStatus) {
            this.heartRateAvgStatus = heartRateAvgStatus;
        }

        public String getHeartRateAvgDesc() {
            return heartRateAvgDesc;
        }

        public void setHeartRateAvgDesc(String heartRateAvgDesc) {
            this.heartRateAvgDesc = heartRateAvgDesc;
        }

        /**
         * Returns whatever Utils.asAbnormalMinute gives for the stored text, not the field read
         * directly. No getter in this class exposes the raw heartRuleCount text.
         */
        public String getHeartRuleCount() {
            return Utils.asAbnormalMinute(heartRuleCount);
        }

        /**
         * Stores the raw text; conversion happens on each read, so every call to getHeartRuleCount
         * calls Utils.asAbnormalMinute again.
         */
        public void setHeartRuleCount(String heartRuleCount) {
            this.heartRuleCount = heartRuleCount;
        }

        public String getHeartRuleCountStatus() {
            return heartRuleCountStatus;
        }

        public void setHeartRuleCountStatus(String heartRuleCountStatus) {
            this.heartRuleCountStatus = heartRuleCountStatus;
        }

        public String getHeartRuleCountDesc() {
            return heartRuleCountDesc;
        }

        public void setHeartRuleCountDesc(String heartRuleCountDesc) {
            this.heartRuleCountDesc = heartRuleCountDesc;
        }

        public List<DayReportPlanBean> getUserPlanList() {
            return userPlanList;
        }

        public void setUserPlanList(List<DayReportPlanBean> userPlanList) {
            this.userPlanList = userPlanList;
        }

        public List<DayReportPlanBean> getRecommendPlanList() {
            return recommendPlanList;
        }

        public void setRecommendPlanList(List<DayReportPlanBean> recommendPlanList) {
            this.recommendPlanList = recommendPlanList;
        }

        public String getHeartRateAvgProportion() {
            return heartRateAvgProportion;
        }

        public void setHeartRateAvgProportion(String heartRateAvgProportion) {
            this.heartRateAvgProportion = heartRateAvgProportion;
        }

        public String getHeartScoreContrast() {
            return heartScoreContrast;
        }

        public void setHeartScoreContrast(String heartScoreContrast) {
            this.heartScoreContrast = heartScoreContrast;
        }

        /**
         * Writes the same field as setIsHistory; see the isHistory field.
         */
        public void setHistory(boolean history) {
            isHistory = history;
        }

        public void setHeartFastCount(String heartFastCount) {
            this.heartFastCount = heartFastCount;
        }

        public void setHeartSlowCount(String heartSlowCount) {
            this.heartSlowCount = heartSlowCount;
        }

        public void setSuCardiacSuggest(String suCardiacSuggest) {
            this.suCardiacSuggest = suCardiacSuggest;
        }

        public String getHeartScore() {
            return heartScore;
        }

        public void setHeartScore(String heartScore) {
            this.heartScore = heartScore;
        }

        public String getHeartScoreColor() {
            return heartScoreColor;
        }

        public void setHeartScoreColor(String heartScoreColor) {
            this.heartScoreColor = heartScoreColor;
        }

        public String getHertProportion() {
            return hertProportion;
        }

        public void setHertProportion(String hertProportion) {
            this.hertProportion = hertProportion;
        }

        public String getHeartRateStatusColor() {
            return heartRateStatusColor;
        }

        public void setHeartRateStatusColor(String heartRateStatusColor) {
            this.heartRateStatusColor = heartRateStatusColor;
        }

        public String getHeartRuleStatusColor() {
            return heartRuleStatusColor;
        }

        public void setHeartRuleStatusColor(String heartRuleStatusColor) {
            this.heartRuleStatusColor = heartRuleStatusColor;
        }

        public String getSuCardiacSuggest() {
            return suCardiacSuggest;
        }

        public boolean isHistory() {
            return isHistory;
        }

        /**
         * Converted on read the same way as getHeartRuleCount; setHeartFastCount stores the
         * unconverted text.
         */
        public String getHeartFastCount() {
            return Utils.asAbnormalMinute(heartFastCount);
        }

        /**
         * Converted on read the same way as getHeartRuleCount; setHeartSlowCount stores the
         * unconverted text.
         */
        public String getHeartSlowCount() {
            return Utils.asAbnormalMinute(heartSlowCount);
        }

        /**
         * Null when never set, so callers that iterate must check first.
         */
        public List<normalHeatRate> getNormalHeartRate() {
            return normalHeartRate;
        }

        public void setNormalHeartRate(List<normalHeatRate> normalHeartRate) {
            this.normalHeartRate = normalHeartRate;
        }

        public List<normalHeatRateStatus> getNormalHeartRule() {
            return normalHeartRule;
        }

        public void setNormalHeartRule(List<normalHeatRateStatus> normalHeartRule) {
            this.normalHeartRule = normalHeartRule;
        }

        public String getHeartRuleStatus() {
            return heartRuleStatus;
        }

        public void setHeartRuleStatus(String heartRuleStatus) {
            this.heartRuleStatus = heartRuleStatus;
        }

        public List<unNormalHeatRateStatus> getUnNormalHeartRule() {
            return unNormalHeartRule;
        }

        public void setUnNormalHeartRule(List<unNormalHeatRateStatus> unNormalHeartRule) {
            this.unNormalHeartRule = unNormalHeartRule;
        }

        public String getHeartRateAvg() {
            return heartRateAvg;
        }

        public void setHeartRateAvg(String heartRateAvg) {
            this.heartRateAvg = heartRateAvg;
        }

        public String getChartUrl() {
            return chartUrl;
        }

        public void setChartUrl(String chartUrl) {
            this.chartUrl = chartUrl;
        }

        public boolean isIsHistory() {
            return isHistory;
        }

        public void setIsHistory(boolean isHistory) {
            this.isHistory = isHistory;
        }

        public String getHeartRuleLevel() {
            return heartRuleLevel;
        }

        public void setHeartRuleLevel(String heartRuleLevel) {
            this.heartRuleLevel = heartRuleLevel;
        }

        public String getHeartMax() {
            return heartMax;
        }

        public void setHeartMax(String heartMax) {
            this.heartMax = heartMax;
        }

        public String getHeartMin() {
            return heartMin;
        }

        public void setHeartMin(String heartMin) {
            this.heartMin = heartMin;
        }

        public String getHeartMaxTime() {
            return heartMaxTime;
        }

        public void setHeartMaxTime(String heartMaxTime) {
            this.heartMaxTime = heartMaxTime;
        }

        public String getHeartMinTime() {
            return heartMinTime;
        }

        public void setHeartMinTime(String heartMinTime) {
            this.heartMinTime = heartMinTime;
        }

        public String getHeartRateLevel() {
            return heartRateLevel;
        }

        public void setHeartRateLevel(String heartRateLevel) {
            this.heartRateLevel = heartRateLevel;
        }

        public String getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(String heartRate) {
            this.heartRate = heartRate;
        }

        public String getHeartRateStatus() {
            return heartRateStatus;
        }

        public void setHeartRateStatus(String heartRateStatus) {
            this.heartRateStatus = heartRateStatus;
        }

        /**
         * Null when never set, so callers that iterate must check first.
         */
        public List<unNormalHeatRate> getUnNormalHeartRate() {
            return unNormalHeartRate;
        }

        public void setUnNormalHeartRate(List<unNormalHeatRate> unNormalHeartRate) {
            this.unNormalHeartRate = unNormalHeartRate;
        }

        public String getCheckStartTime() {
            return checkStartTime;
        }

        public void setCheckStartTime(String checkStartTime) {
            this.checkStartTime = checkStartTime;
        }

        public String getCheckEndTime() {
            return checkEndTime;
        }

        public void setCheckEndTime(String checkEndTime) {
            this.checkEndTime = checkEndTime;
        }

        public String getVipState() {
            return vipState;
        }

        public void setVipState(String vipState) {
            this.vipState = vipState;
        }

        public String getVipDays() {
            return vipDays;
        }

        public void setVipDays(String vipDays) {
            this.vipDays = vipDays;
        }

        public String getIsInAnalysisTime() {
            return isInAnalysisTime;
        }

        public void setIsInAnalysisTime(String isInAnalysisTime) {
            this.isInAnalysisTime = isInAnalysisTime;
        }
    }

    /**
     * Point record with four String fields, all null until set. The four nested point classes are
     * unrelated types, so code that handles points generically must deal with each class
     * separately. This class is the element type of DataBean.normalHeartRule.
     */
    public static class normalHeatRateStatus{

        /**
         * timePoint and heartVal are plain text, so plotting or sorting by them requires parsing
         * by the caller.
         */
        private String timePoint;
        private String heartVal;
        private String stayState;
        private String snoreCount;

        public String getStayState() {
            return stayState;
        }

        public void setStayState(String stayState) {
            this.stayState = stayState;
        }

        public String getSnoreCount() {
            return snoreCount;
        }

        public void setSnoreCount(String snoreCount) {
            this.snoreCount = snoreCount;
        }

        public String getTimePoint() {
            return timePoint;
        }

        public void setTimePoint(String timePoint) {
            this.timePoint = timePoint;
        }

        public String getHeartVal() {
            return heartVal;
        }

        public void setHeartVal(String heartVal) {
            this.heartVal = heartVal;
        }
    }

    /**
     * Element type of DataBean.normalHeartRate. It has the same fields and accessors as
     * normalHeatRateStatus, but neither type can stand in for the other.
     */
    public static class normalHeatRate {

        private String timePoint;
        private String heartVal;
        private String stayState;
        private String snoreCount;

        public String getStayState() {
            return stayState;
        }

        public void setStayState(String stayState) {
            this.stayState = stayState;
        }

        public String getSnoreCount() {
            return snoreCount;
        }

        public void setSnoreCount(String snoreCount) {
            this.snoreCount = snoreCount;
        }

        public String getTimePoint() {
            return timePoint;
        }

        public void setTimePoint(String timePoint) {
            this.timePoint = timePoint;
        }

        public String getHeartVal() {
            return heartVal;
        }

        public void setHeartVal(String heartVal) {
            this.heartVal = heartVal;
        }
    }
    /**
     * Element type of DataBean.unNormalHeartRule. Its four String fields stay null until their
     * setters run.
     */
    public static class unNormalHeatRateStatus {

        private String timePoint;
        private String heartVal;
        private String stayState;
        private String snoreCount;

        public String getStayState() {
            return stayState;
        }

        public void setStayState(String stayState) {
            this.stayState = stayState;
        }

        public String getSnoreCount() {
            return snoreCount;
        }

        public void setSnoreCount(String snoreCount) {
            this.snoreCount = snoreCount;
        }

        public String getTimePoint() {
            return timePoint;
        }

        public void setTimePoint(String timePoint) {
            this.timePoint = timePoint;
        }

        public String getHeartVal() {
            return heartVal;
        }

        public void setHeartVal(String heartVal) {
            this.heartVal = heartVal;
        }
    }

    /**
     * Element type of DataBean.unNormalHeartRate. It has the same fields as unNormalHeatRateStatus
     * but is a separate type.
     */
    public static class unNormalHeatRate {

        private String timePoint;
        private String heartVal;
        private String stayState;
        private String snoreCount;

        public String getStayState() {
            return stayState;
        }

        public void setStayState(String stayState) {
            this.stayState = stayState;
        }

        public String getSnoreCount() {
            return snoreCount;
        }

        public void setSnoreCount(String snoreCount) {
            this.snoreCount = snoreCount;
        }

        public String getTimePoint() {
            return timePoint;
        }

        public void setTimePoint(String timePoint) {
            this.timePoint = timePoint;
        }

        public String getHeartVal() {
            return heartVal;
        }

        public void setHeartVal(String heartVal) {
            this.heartVal = heartVal;
        }
    }
}
