/*
 * Holds one result code, one message and one DataBean payload of breathing figures for a check
 * period. The payload also keeps four lists of per-time-point readings, each typed to one of four
 * small element classes. Almost every accessor stores or returns its field unchanged, so a value
 * read back is the value last set, or the Java default if nothing was set. There are two kinds of
 * exception. Three count getters pass their stored value through Utils.asAbnormalMinute. Two of
 * the element classes turn a null respVal into an empty string. No state is shared between
 * instances, and the setters can be called in any order.
 */
package com.welrevel.znzi.business.HealthData.bean;

import com.welrevel.znzi.business.reports.bean.DayReportPlanBean;
import com.welrevel.znzi.utils.Utils;

import java.util.List;

/**
 * Outer holder for the code, the message and the payload. Nothing is checked on set. data stays
 * null until setData is called, so a chained read such as getData().getBreatheRate() throws
 * NullPointerException on an instance whose payload was never filled.
 */
public class BreatheDataBean {

    /**
     * Primitive int, so it reads 0 when never set; nothing here checks what its values mean.
     */
    private int code;
    private String msg;
    /**
     * Null by default; this is the only link from the outer holder to the breathing figures.
     */
    private DataBean data;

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
     * Every scalar figure is kept as a String, including counts, averages, times and colors.
     * Parsing or formatting is left to whoever reads them, and any field never set reads back as
     * null. The exceptions are isHistory, a boolean that defaults to false, and the three
     * converted count getters.
     */
    public static class DataBean {

        /**
         * Start and end of the check are plain text; no format, ordering or end-after-start rule
         * is enforced here.
         */
        private String checkStartTime;
        private String checkEndTime;
        private String breatheRate;
        private String breatheRateAvg;
        /**
         * Proportion values are stored exactly as given, with no range check, so something like
         * "120" would be kept as-is.
         */
        private String snoreProportion;
        private String breatheRateAvgStatus;
        private String breatheRuleStatus;
        private String breatheStabilityLevel;
        private String breatheRateLevel;
        private String apnoeaNumStatus;
        private String apnoeaIndex;
        /**
         * Color value held as raw text; nothing here validates its format.
         */
        private String breatheRuleStatusColor;
        private String breatheProportion;
        private String breatheAvgProportion;
        private String apneaNumProportion;
        private String snoringNum;
        private String snoringDegree;
        private String apnoeaNum;
        private String apnoeaMaxTime;
        /**
         * Both fields are passed through verbatim by their accessors.
         */
        private String apneaResp5;
        private String apneaResp6;
        private String apnoeaResult;
        private String breathMin;
        private String breathMinTime;
        private String breathMax;
        private String breathMaxTime;
        /**
         * Stored without any URL validation; an empty or malformed string is returned unchanged.
         */
        private String chartUrl;
        private String snoreCount;
        private String respScore;
        /**
         * Does not return the stored field: the result is Utils.asAbnormalMinute(respFastCount). A
         * value read here can therefore differ from what setRespFastCount stored, and the raw
         * value is not reachable through any accessor. Copying one bean into another with
         * get-then-set passes the value through the helper a second time.
         */
        public String getRespFastCount(){
            return Utils.asAbnormalMinute(respFastCount);
        }

        public String getApneaResp5() {
            return apneaResp5;
        }

        public void setApneaResp5(String apneaResp5) {
            this.apneaResp5 = apneaResp5;
        }

        public String getApneaResp6() {
            return apneaResp6;
        }

        public void setApneaResp6(String apneaResp6) {
            this.apneaResp6 = apneaResp6;
        }

        /**
         * Reads the suggest field declared further down; Java allows a method to use a field
         * declared later in the class.
         */
        public String getSuggest() {
            return suggest;
        }

        public void setSuggest(String suggest) {
            this.suggest = suggest;
        }

        /**
         * These two are stored and returned without change, like respScore.
         */
        private String respScoreColor;
        private String respScoreContrast;
        /**
         * Raw stored forms of the fast and slow counts. Only their getters apply the
         * Utils.asAbnormalMinute conversion.
         */
        private String respFastCount;
        private String respSlowCount;

        /**
         * Stores the value unconverted; the conversion happens on every read, not here.
         */
        public void setRespFastCount(String respFastCount) {
            this.respFastCount = respFastCount;
        }
        /**
         * Same pattern as getRespFastCount: each call returns
         * Utils.asAbnormalMinute(respSlowCount), not the stored text.
         */
        public String getRespSlowCount() {
            return Utils.asAbnormalMinute(respSlowCount);
        }

        public void setRespSlowCount(String respSlowCount) {
            this.respSlowCount = respSlowCount;
        }

        public String getBreatheRateAvgStatus() {
            return breatheRateAvgStatus;
        }

        public void setBreatheRateAvgStatus(String breatheRateAvgStatus) {
            this.breatheRateAvgStatus = breatheRateAvgStatus;
        }
        /**
         * The description is passed through as-is. The rule count, by contrast, is converted on
         * read by getBreatheRuleCount.
         */
        private String breatheRateAvgDesc;
        private String breatheRuleCount;

        public String getBreatheRateAvgDesc() {
            return breatheRateAvgDesc;
        }

        public void setBreatheRateAvgDesc(String breatheRateAvgDesc) {
            this.breatheRateAvgDesc = breatheRateAvgDesc;
        }

        /**
         * The third and last DataBean getter that transforms its value. All other getters in this
         * class return the field directly.
         */
        public String getBreatheRuleCount() {
            return Utils.asAbnormalMinute(breatheRuleCount);
        }

        public void setBreatheRuleCount(String breatheRuleCount) {
            this.breatheRuleCount = breatheRuleCount;
        }
        public String getApnoeaNumStatus() {
            return apnoeaNumStatus;
        }

        public void setApnoeaNumStatus(String apnoeaNumStatus) {
            this.apnoeaNumStatus = apnoeaNumStatus;
        }
        /**
         * Description text kept next to apnoeaNumStatus and returned unchanged.
         */
        private String apnoeaNumDesc;

        public String getApnoeaNumDesc() {
            return apnoeaNumDesc;
        }
        public void setApnoeaNumDesc(String apnoeaNumDesc) {
            this.apnoeaNumDesc = apnoeaNumDesc;
        }
        private String suggest;
        /**
         * Two lists of DayReportPlanBean. Both are null until set; nothing here substitutes an
         * empty list.
         */
        private List<DayReportPlanBean> userPlanList;
        private List<DayReportPlanBean> recommendPlanList;

        /**
         * Returns the stored list reference itself, so a caller that adds to or removes from it
         * changes the list this bean holds.
         */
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

        public String getSnoreProportion() {
            return snoreProportion;
        }

        public void setSnoreProportion(String snoreProportion) {
            this.snoreProportion = snoreProportion;
        }

        public String getBreatheAvgProportion() {
            return breatheAvgProportion;
        }

        public void setBreatheAvgProportion(String breatheAvgProportion) {
            this.breatheAvgProportion = breatheAvgProportion;
        }

        public String getApneaNumProportion() {
            return apneaNumProportion;
        }

        public void setApneaNumProportion(String apneaNumProportion) {
            this.apneaNumProportion = apneaNumProportion;
        }

        public String getRespScore() {
            return respScore;
        }

        public void setRespScore(String respScore) {
            this.respScore = respScore;
        }

        public String getRespScoreColor() {
            return respScoreColor;
        }

        public void setRespScoreColor(String respScoreColor) {
            this.respScoreColor = respScoreColor;
        }

        public String getRespScoreContrast() {
            return respScoreContrast;
        }

        public void setRespScoreContrast(String respScoreContrast) {
            this.respScoreContrast = respScoreContrast;
        }

        /**
         * Suggestion and score for snoring, stored as text with no conversion.
         */
        private String snoreCountSuggest;
        private String snoreScore;

        public void setSnoreCountSuggest(String snoreCountSuggest) {
            this.snoreCountSuggest = snoreCountSuggest;
        }

        public void setSnoreScore(String snoreScore) {
            this.snoreScore = snoreScore;
        }

        public String getBreatheProportion() {
            return breatheProportion;
        }

        public void setBreatheProportion(String breatheProportion) {
            this.breatheProportion = breatheProportion;
        }

        /**
         * Reads breatheRateStatusColor, which is declared lower in the class.
         */
        public String getBreatheRateStatusColor() {
            return breatheRateStatusColor;
        }

        public void setBreatheRateStatusColor(String breatheRateStatusColor) {
            this.breatheRateStatusColor = breatheRateStatusColor;
        }

        public String getBreatheRuleStatusColor() {
            return breatheRuleStatusColor;
        }

        public void setBreatheRuleStatusColor(String breatheRuleStatusColor) {
            this.breatheRuleStatusColor = breatheRuleStatusColor;
        }

        public String getSnoreScore() {
            return snoreScore;
        }

        public String getSnoreCountSuggest() {
            return snoreCountSuggest;
        }

        /**
         * One of two setters that write isHistory; setIsHistory writes the same field. Likewise
         * isHistory() and isIsHistory() both read it, so a value set through either pair is seen
         * by both getters.
         */
        public void setHistory(boolean history) {
            isHistory = history;
        }

        /**
         * Stores the text unchanged; read back through getSuBreatheSuggest.
         */
        public void setSuBreatheSuggest(String suBreatheSuggest) {
            this.suBreatheSuggest = suBreatheSuggest;
        }

        public String getSnoreCountContrast() {
            return snoreCountContrast;
        }

        public void setSnoreCountContrast(String snoreCountContrast) {
            this.snoreCountContrast = snoreCountContrast;
        }

        /**
         * Declared after its accessors; its accessors pass it through unchanged, like the other
         * contrast field, respScoreContrast.
         */
        private String snoreCountContrast;

        public String getSnoreScoreColor() {
            return snoreScoreColor;
        }

        public void setSnoreScoreColor(String snoreScoreColor) {
            this.snoreScoreColor = snoreScoreColor;
        }

        public String getSnoreCount() {
            return snoreCount;
        }

        public void setSnoreCount(String snoreCount) {
            this.snoreCount = snoreCount;
        }

        public String getBreatheRuleStatus() {
            return breatheRuleStatus;
        }

        public void setBreatheRuleStatus(String breatheRuleStatus) {
            this.breatheRuleStatus = breatheRuleStatus;
        }

        /**
         * Defaults to false when never set, unlike the String fields, which default to null.
         */
        private boolean isHistory;
        private String suBreatheSuggest;

        /**
         * Four lists, each typed to its own element class. All four element classes carry the same
         * four fields, but only the two Normal ones return an empty string for a null respVal.
         * Code that switches a list between the Normal and unNormal types must therefore add its
         * own null handling.
         */
        private List<BreatheDataBean.NormalBreathRate> normalList;
        private List<BreatheDataBean.NormalBreathRateStatus> normalRuleList;
        private List<BreatheDataBean.unNormalBreathRateStatus> unNormalRuleList;
        private List<BreatheDataBean.unNormalBreathRate> unNormalList;
        private String breatheRateStatusColor;
        private String snoreScoreColor;

        public boolean isHistory() {
            return isHistory;
        }

        public String getSuBreatheSuggest() {
            return suBreatheSuggest;
        }

        /**
         * The simple names here refer to the same nested types as the qualified BreatheDataBean.*
         * names in the field declarations.
         */
        public List<NormalBreathRate> getNormalList() {
            return normalList;
        }

        public void setNormalList(List<NormalBreathRate> normalList) {
            this.normalList = normalList;
        }

        /**
         * Like the other list getters, this returns the stored reference and returns null when the
         * list was never set.
         */
        public List<NormalBreathRateStatus> getNormalRuleList() {
            return normalRuleList;
        }

        public void setNormalRuleList(List<NormalBreathRateStatus> normalRuleList) {
            this.normalRuleList = normalRuleList;
        }

        public List<unNormalBreathRateStatus> getUnNormalRuleList() {
            return unNormalRuleList;
        }

        public void setUnNormalRuleList(List<unNormalBreathRateStatus> unNormalRuleList) {
            this.unNormalRuleList = unNormalRuleList;
        }

        public List<unNormalBreathRate> getUnNormalList() {
            return unNormalList;
        }

        public void setUnNormalList(List<unNormalBreathRate> unNormalList) {
            this.unNormalList = unNormalList;
        }

        public String getBreathMin() {
            return breathMin;
        }

        public void setBreathMin(String breathMin) {
            this.breathMin = breathMin;
        }

        public String getBreathMinTime() {
            return breathMinTime;
        }

        public void setBreathMinTime(String breathMinTime) {
            this.breathMinTime = breathMinTime;
        }

        public String getBreathMax() {
            return breathMax;
        }

        public void setBreathMax(String breathMax) {
            this.breathMax = breathMax;
        }

        public String getBreathMaxTime() {
            return breathMaxTime;
        }

        public void setBreathMaxTime(String breathMaxTime) {
            this.breathMaxTime = breathMaxTime;
        }

        public String getChartUrl() {
            return chartUrl;
        }

        public void setChartUrl(String chartUrl) {
            this.chartUrl = chartUrl;
        }

        /**
         * Second getter on the same isHistory field; it always agrees with isHistory().
         */
        public boolean isIsHistory() {
            return isHistory;
        }

        public void setIsHistory(boolean isHistory) {
            this.isHistory = isHistory;
        }

        public String getBreatheRate() {
            return breatheRate;
        }

        public void setBreatheRate(String breatheRate) {
            this.breatheRate = breatheRate;
        }

        public String getBreatheStabilityLevel() {
            return breatheStabilityLevel;
        }

        public void setBreatheStabilityLevel(String breatheStabilityLevel) {
            this.breatheStabilityLevel = breatheStabilityLevel;
        }

        public String getBreatheRateLevel() {
            return breatheRateLevel;
        }

        public void setBreatheRateLevel(String breatheRateLevel) {
            this.breatheRateLevel = breatheRateLevel;
        }

        public String getSnoringDegree() {
            return snoringDegree;
        }

        public void setSnoringDegree(String snoringDegree) {
            this.snoringDegree = snoringDegree;
        }

        public String getApnoeaResult() {
            return apnoeaResult;
        }

        public void setApnoeaResult(String apnoeaResult) {
            this.apnoeaResult = apnoeaResult;
        }

        public String getApnoeaNum() {
            return apnoeaNum;
        }

        public void setApnoeaNum(String apnoeaNum) {
            this.apnoeaNum = apnoeaNum;
        }

        public String getApnoeaMaxTime() {
            return apnoeaMaxTime;
        }

        public void setApnoeaMaxTime(String apnoeaMaxTime) {
            this.apnoeaMaxTime = apnoeaMaxTime;
        }

        public String getApnoeaIndex() {
            return apnoeaIndex;
        }

        public void setApnoeaIndex(String apnoeaIndex) {
            this.apnoeaIndex = apnoeaIndex;
        }

        public String getSnoringNum() {
            return snoringNum;
        }

        public void setSnoringNum(String snoringNum) {
            this.snoringNum = snoringNum;
        }

        /**
         * Reads breatheRateStatus, declared further down; it is distinct from breatheRateAvgStatus
         * and breatheRuleStatus.
         */
        public String getBreatheRateStatus() {
            return breatheRateStatus;
        }

        public void setBreatheRateStatus(String breatheRateStatus) {
            this.breatheRateStatus = breatheRateStatus;
        }

        public String getBreatheRateAvg() {
            return breatheRateAvg;
        }

        public void setBreatheRateAvg(String breatheRateAvg) {
            this.breatheRateAvg = breatheRateAvg;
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

        /**
         * All four are plain text. isInAnalysisTime is a String, not a boolean, so readers must
         * compare its text rather than test a flag.
         */
        private String breatheRateStatus;
        private String vipState;
        private String vipDays;
        private String isInAnalysisTime;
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

        /**
         * Returns the stored text or null; nothing maps it to true or false.
         */
        public String getIsInAnalysisTime() {
            return isInAnalysisTime;
        }

        public void setIsInAnalysisTime(String isInAnalysisTime) {
            this.isInAnalysisTime = isInAnalysisTime;
        }



        }
    /**
     * One reading at a time point, with four text fields. Only getRespVal has special handling.
     */
    public static class NormalBreathRateStatus {

        private String respVal;
        private String timePoint;
        private String snoreCount;
        private String stayState;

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

        /**
         * Returns "" when respVal is null, so callers can append or display it without a null
         * check. The field itself still holds null, and setting "" or null reads back the same
         * way.
         */
        public String getRespVal() {
            return respVal==null?"":respVal;
        }

        public void setRespVal(String respVal) {
            this.respVal = respVal;
        }
    }
    /**
     * Same four fields and the same null-to-empty rule for respVal as NormalBreathRateStatus.
     */
    public static class NormalBreathRate {

        private String respVal;
        private String timePoint;
        private String snoreCount;
        private String stayState;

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

        /**
         * A null respVal comes back as "", for example after construction with no setter called.
         */
        public String getRespVal() {
            return respVal==null?"":respVal;
        }

        public void setRespVal(String respVal) {
            this.respVal = respVal;
        }
    }
    /**
     * Same four fields as the Normal classes, but respVal is returned as stored, so it can be
     * null.
     */
    public static class unNormalBreathRateStatus {

        private String respVal;
        private String timePoint;
        private String snoreCount;
        private String stayState;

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

        /**
         * Returns null when respVal was never set; callers must handle that themselves, unlike
         * with the Normal variants.
         */
        public String getRespVal() {
            return respVal;
        }

        public void setRespVal(String respVal) {
            this.respVal = respVal;
        }
    }
    /**
     * Identical in shape to unNormalBreathRateStatus, including a respVal that may read back as
     * null.
     */
    public static class unNormalBreathRate {

        private String respVal;
        private String timePoint;
        private String snoreCount;
        private String stayState;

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

        /**
         * No null-to-empty mapping: an unset value comes back as null.
         */
        public String getRespVal() {
            return respVal;
        }

        public void setRespVal(String respVal) {
            this.respVal = respVal;
        }

    }
}
