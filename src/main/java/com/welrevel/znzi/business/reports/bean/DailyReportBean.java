/*
 * Holds one report response as plain mutable state: an outer envelope with an int code, a text
 * message and a single DataBean payload. The payload carries scores, times, descriptions, colours,
 * links and nested lists for one report, almost all as Strings, so numbers, flags and timestamps
 * stay as text and any reader must parse them itself. Nearly every accessor reads or writes one
 * field with no checks. The exceptions are six count getters (heart fast, slow and rule; resp
 * fast, slow and rule), which pass their stored text through Utils.asAbnormalMinute. Nested static
 * types describe list elements, and no method here is synchronized.
 */
package com.welrevel.znzi.business.reports.bean;

import com.welrevel.znzi.utils.Utils;

import java.util.List;

/**
 * Outer envelope whose three fields are independent; nothing here checks that code and data agree,
 * so a non-null data can sit beside any code value and the caller decides which to trust.
 */
public class DailyReportBean {

    /**
     * A primitive int, so a bean whose code was never set reads back as 0, and a caller cannot
     * tell "absent" apart from an explicit 0.
     */
    private int code;
    /**
     * Null until setMsg is called; no default text is supplied.
     */
    private String msg;
    /**
     * Null until setData is called, so chained reads such as getData().getReportScore() need a
     * null check on the envelope's payload first.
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

    /**
     * Returns the stored reference itself rather than a copy, so setters called on the returned
     * DataBean change the state this envelope holds.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of one report. Every field starts as null, no setter validates its argument or
     * derives another field, and each value is read back exactly as stored except for the six
     * count getters that call Utils.asAbnormalMinute. Field declarations are spread among the
     * methods; Java lets methods refer to fields declared further down, so the order of
     * declarations has no effect on behaviour.
     */
    public static class DataBean {

        /**
         * Status text paired with drinkStatusColor further down; the two are set separately and
         * changing one leaves the other as it was.
         */
        private String drinkStatus;
        /**
         * Part of a status, description and colour group with heartRateBaseStatusDesc and
         * heartRateBaseStatusDescColor, each kept in its own field with no link between them in
         * code.
         */
        private String heartRateBaseStatus;
        private String heartRateBaseStatusDesc;
        /**
         * apneaResp5 and apneaResp6 are two unrelated String fields as far as this class goes;
         * neither is computed from apneaNum or any other apnea field.
         */
        private String apneaResp5;
        private String apneaResp6;
        /**
         * Declared with element type UserMonitor, while its getter returns List<?>, so code
         * reading the list must cast each element to UserMonitor to use its accessors.
         */
        private List<UserMonitor> userMonitorList;
        /**
         * Text field next to longitude and latitude; nothing here builds one from the others.
         */
        private String addressPath;
        /**
         * Coordinates are kept as Strings, so a caller needs to parse them before doing any
         * arithmetic, and a null or non-numeric value reaches that caller unchanged.
         */
        private String longitude;
        private String latitude;
        /**
         * The four recommend plan lists share the element type DayReportPlanBean with the four
         * user plan lists declared further down, but all eight are separate fields, and filling
         * one never fills another.
         */
        private List<DayReportPlanBean> heartRecommendPlanList;
        private List<DayReportPlanBean> breatheRecommendPlanList;
        private List<DayReportPlanBean> sleepRecommendPlanList;
        private List<DayReportPlanBean> pressureRecommendPlanList;
        /**
         * shareUrl and shareUrlNew are two independent links; setting one leaves the other null
         * unless it is set too.
         */
        private String shareUrl;
        private String suggest;
        /**
         * Flag kept as text, not a boolean, so comparisons against it must be string comparisons.
         */
        private String summaryFlag;
        private String summaryDate;
        /**
         * Time values in this bean are plain text, and no code in the class applies this zone to
         * them; any conversion happens wherever the strings are read.
         */
        private String timeZone;
        private String deviceId;
        /**
         * bodyAvg, bodyAvgStatus and bodyAvgDesc form a value, status and description triple; each
         * has its own setter, and no code here keeps them consistent.
         */
        private String bodyAvg;
        private String bodyAvgStatus;
        private String bodyAvgDesc;
        /**
         * breatheRateAvg and apnoeaNum each have a status and a description field here, but no
         * value field under exactly that name; apneaNum and breatheAvg are separate fields
         * declared later.
         */
        private String breatheRateAvgStatus;
        private String breatheRateAvgDesc;
        private String apnoeaNumStatus;
        private String apnoeaNumDesc;
        /**
         * A report id also exists on each UserMonitor element; no code here compares or copies one
         * to the other.
         */
        private String reportId;
        /**
         * The overall score comes with a contrast, a colour and a description as four separate
         * strings; the heart, resp, snore, sleep and pressure groups further down follow a similar
         * pattern, though not every group has all four members.
         */
        private String reportScore;
        private String reportScoreContrast;
        private String reportScoreColor;
        private String reportScoreDesc;
        /**
         * Kept as a String rather than a boolean, so "is new" is whatever text the source sends
         * and must be matched as text.
         */
        private String isNewReport;
        private String reportQuailty;
        private String interpretUserId;
        /**
         * The proportion fields (snore, breatheAvg, apneaNum, sleep, heartRateAvg, pressure,
         * breathe, hert) are stored as received; none is computed from a count or a total in this
         * class.
         */
        private String snoreProportion;
        private String breatheAvgProportion;
        private String apneaNumProportion;
        private String sleepProportion;
        /**
         * checkStartTime and checkEndTime are independent strings, so nothing enforces that the
         * end is later than the start or that both are present.
         */
        private String checkStartTime;
        private String checkEndTime;
        /**
         * onBedTime and offBedTime sit beside inBedTime and leaveBedTime; all four are distinct
         * fields with their own accessors, and filling one pair does not fill the other.
         */
        private String onBedTime;
        private String offBedTime;
        private String inBedTime;
        private String leaveBedTime;
        /**
         * A count held as text, so a caller adding or comparing counts must convert it first.
         */
        private String leaveBedCount;
        private String sleepEfficiency;
        /**
         * sleepCycle and sleepCycleTime are stored separately; no method splits or combines them.
         */
        private String sleepCycle;
        private String sleepCycleTime;
        private String inSleepTime;

        /**
         * heartRateBase and heartRateBase30 are two separate values, and neither is derived from
         * heartRateAvg.
         */
        private String heartRateBase;
        private String heartRateBase30;
        /**
         * heartRateAvg and heartRuleCount each have a status and a description field, set
         * independently of the value they accompany.
         */
        private String heartRateAvgStatus;
        private String heartRateAvgDesc;
        private String heartRuleCountStatus;
        private String heartRuleCountDesc;
        private String heartRateAvg;
        private String heartRegularityResult;
        private String heartScoreColor;

        /**
         * The pressure fields hold averages, extremes and a proportion as text; none of them is
         * recomputed from the others when one changes.
         */
        private String pressureProportion;
        private String pressureAvg;
        private String pressureSumAvg;
        private String pressureHigh;
        private String pressureLow;
        private String pressurePressure;

        private String pressureScoreColor;
        private String pressureScoreDesc;

        /**
         * reportDiffDesc and reportDiffDesc2 are two separate text fields with their own accessors
         * and no shared logic.
         */
        private String reportDiffDesc;
        private String reportDiffDesc2;

        /**
         * The VIP fields are all Strings, including the states and counts, so a caller checking
         * membership compares text rather than testing a boolean or an int.
         */
        private String vipState;
        private String vipDays;
        private String vip2State;
        private String vip2Days;
        private String vip2Count;
        private String isVIP;
        /**
         * interpretTemplateText, interpretFlag and interpretPayFlag are read and written
         * independently; no getter here returns different text depending on a flag.
         */
        private String interpretTemplateText;
        private String interpretFlag;
        private String interpretPayFlag;
        /**
         * reportScoreDiff sits alongside reportScoreContrast; both are stored as received, and
         * neither is computed from reportScore.
         */
        private String reportScoreDiff;
        private String showReportBtn;
        private String shareUrlNew;
        private String heartRateBaseStatusDescColor;

        /**
         * dailyPlanId and dailyPlanName are separate fields, so nothing prevents an id arriving
         * without a name or the other way round.
         */
        private String dailyPlanId;
        private String dailyPlanName;

        /**
         * Elements are ErrorBean instances; the list itself may be null if never set, and it is
         * handed out without copying.
         */
        private List<ErrorBean> abnormalReportInfo;
        /**
         * apneaMaxDuration, apneaNum and apneaResult are stored as text and not checked against
         * each other.
         */
        private String apneaMaxDuration;
        private String apneaNum;
        private String apneaResult;
        /**
         * balanceShareUrl and balanceShareUrlNew are independent links, like shareUrl and
         * shareUrlNew.
         */
        private String balanceShareUrl;
        private String balanceShareUrlNew;
        private String bodyAbnormal;
        private String bodyCount;
        private String bodyDegree;
        private String breatheAbnormal;
        /**
         * Each breathe extreme has a paired time field (breatheMaxTime, breatheMinTime), and the
         * pair is set by two separate calls with no check that both are present.
         */
        private String breatheAvg;
        private String breatheMax;
        private String breatheMaxTime;
        private String breatheMin;
        private String breatheMinTime;
        private String breatheProportion;
        private String breatheRuleStatus;
        private String breatheRuleStatusColor;
        /**
         * A colour field with no matching value field in this class, unlike inSleepTime and
         * sleepTime, which have both.
         */
        private String deepSleepTimeColour;
        private String drinkStatusColor;
        private String heartAbnormal;
        /**
         * Stores the raw text exactly as passed to the setter; only the getter converts it through
         * Utils.asAbnormalMinute, so the field and the getter result may differ.
         */
        private String heartFastCount;
        /**
         * heartMax and heartMin each pair with a time field, set independently like the breathe
         * extremes.
         */
        private String heartMax;
        private String heartMaxTime;
        private String heartMin;
        private String heartMinTime;
        private String heartRateAvgProportion;
        /**
         * The sign fields for heart rate average, max and min, and for resp rate average, are
         * stored as given; no getter derives them from the rate values.
         */
        private String heartRateAvgSign;
        private String heartRateMaxSign;
        private String heartRateMinSign;
        private String heartRuleCount;
        private String heartRuleStatus;
        private String heartRuleStatusColor;
        /**
         * Heart score group: score, contrast, colour and description fields, each with a plain
         * getter and setter.
         */
        private String heartScore;
        private String heartScoreContrast;
        private String heartScoreDesc;
        private String heartSlowCount;
        /**
         * Proportion field spelled as it stands, separate from heartRateAvgProportion.
         */
        private String hertProportion;
        private String inSleepTimeColour;
        /**
         * Elements are ItemListBean instances, each carrying its own score, colour and plan fields
         * independent of the top-level ones.
         */
        private List<ItemListBean> itemList;
        /**
         * napBeginTime, napEndTime and napTotalTime are separate from napList, so they are not
         * recomputed when the list changes.
         */
        private String napBeginTime;
        private String napEndTime;
        /**
         * Element type ReportNap; the list is stored and returned by reference.
         */
        private List<ReportNap> napList;
        private String napTotalTime;
        private String pressureAbnormal;
        /**
         * Report dates as plain strings; the order of the list is whatever the setter received.
         */
        private List<String> reportDateList;
        private String reportDesc;
        private String reportPressure;
        private String respFastCount;
        private String respRateAvgSign;
        private String respRuleCount;
        /**
         * Resp score group with contrast, colour and description, set independently of the resp
         * counts that follow.
         */
        private String respScore;
        private String respScoreColor;
        private String respScoreContrast;
        private String respScoreDesc;
        private String respSlowCount;
        private String respStabilityResult;
        private String sleepAbnormal;
        /**
         * The sleep bands (mild, moderate, severe, slight, fast) do not all have the same
         * companion fields: moderate, severe and slight have a value, an Oper and a Percentage
         * field, mild has a value and an Oper field but no Percentage, fast has Oper, Percentage
         * and a colour but no value field, and only severe has a Suggest field.
         */
        private String sleepFastOper;
        private String sleepFastOperColor;
        private String sleepFastPercentage;
        private String sleepMild;
        private String sleepMildOper;
        private String sleepModerate;
        private String sleepModerateOper;
        private String sleepModeratePercentage;
        private String sleepResult;
        /**
         * Sleep score group with contrast, colour and description, each a separate string.
         */
        private String sleepScore;
        private String sleepScoreColor;
        private String sleepScoreContrast;
        private String sleepScoreDesc;
        private String sleepSevere;
        private String sleepSevereOper;
        private String sleepSeverePercentage;
        private String sleepSevereSuggest;
        private String sleepSlight;
        private String sleepSlightOper;
        private String sleepSlightPercentage;
        private String sleepTime;
        /**
         * sleepTimeColor and sleepTimeColour are two distinct fields with their own accessors;
         * writing one leaves the other untouched, so a reader must use whichever one the data
         * actually fills.
         */
        private String sleepTimeColor;
        private String sleepTimeColour;
        /**
         * sleepTimeOper pairs with sleepTimeOperStatus and sleepTimeOperDesc declared further
         * down; the three are set independently.
         */
        private String sleepTimeOper;
        /**
         * snoreCount, snoreCountContrast and snoreDegree sit beside the snore score group, and
         * none of them is derived from the others.
         */
        private String snoreCount;
        private String snoreCountContrast;
        private String snoreDegree;
        private String snoreScore;
        private String snoreScoreColor;
        private String snoreScoreContrast;
        /**
         * The su suggestion fields for breathe, cardiac, pressure, sleep and snore hold text as
         * received, separate from the general suggest field.
         */
        private String suBreatheSuggest;
        private String suCardiacSuggest;
        private String suPressure;
        private String suSleepSuggest;
        private String suSnoreSuggest;
        /**
         * Wildcard element types, so the lists accept elements of any class and a reader must
         * check or cast each element before use.
         */
        private List<?> unNormalBreateRate;
        private List<?> unNormalHeartBeat;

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
         * Declared between methods; the accessors below still compile and behave the same, because
         * instance methods may refer to fields declared anywhere in the class.
         */
        private String fcFlag;

        public String getFcFlag() {
            return fcFlag;
        }

        public void setFcFlag(String fcFlag) {
            this.fcFlag = fcFlag;
        }

        /**
         * Reads a field declared a few lines further down, which Java allows for instance methods.
         */
        public String getSleepQuailty() {
            return sleepQuailty;
        }

        public void setSleepQuailty(String sleepQuailty) {
            this.sleepQuailty = sleepQuailty;
        }

        private String sleepQuailty;

        public String getSleepCycleTime() {
            return sleepCycleTime;
        }

        public void setSleepCycleTime(String sleepCycleTime) {
            this.sleepCycleTime = sleepCycleTime;
        }

        public String getInBedTime() {
            return inBedTime;
        }

        public void setInBedTime(String inBedTime) {
            this.inBedTime = inBedTime;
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

        public String getSuggest() {
            return suggest;
        }

        public void setSuggest(String suggest) {
            this.suggest = suggest;
        }

        public String getPressureAvg() {
            return pressureAvg;
        }

        public void setPressureAvg(String pressureAvg) {
            this.pressureAvg = pressureAvg;
        }

        public String getPressureSumAvg() {
            return pressureSumAvg;
        }

        public void setPressureSumAvg(String pressureSumAvg) {
            this.pressureSumAvg = pressureSumAvg;
        }

        public String getOffBedTime() {
            return offBedTime;
        }

        public void setOffBedTime(String offBedTime) {
            this.offBedTime = offBedTime;
        }

        public String getOnBedTime() {
            return onBedTime;
        }

        public void setOnBedTime(String onBedTime) {
            this.onBedTime = onBedTime;
        }

        public String getSleepCycle() {
            return sleepCycle;
        }

        public void setSleepCycle(String sleepCycle) {
            this.sleepCycle = sleepCycle;
        }

        public String getSleepEfficiency() {
            return sleepEfficiency;
        }

        public void setSleepEfficiency(String sleepEfficiency) {
            this.sleepEfficiency = sleepEfficiency;
        }

        public String getDailyPlanId() {
            return dailyPlanId;
        }

        public void setDailyPlanId(String dailyPlanId) {
            this.dailyPlanId = dailyPlanId;
        }

        public String getDailyPlanName() {
            return dailyPlanName;
        }

        public void setDailyPlanName(String dailyPlanName) {
            this.dailyPlanName = dailyPlanName;
        }

        public String getReportQuailty() {
            return reportQuailty;
        }

        public void setReportQuailty(String reportQuailty) {
            this.reportQuailty = reportQuailty;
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

        public String getBreatheRateAvgStatus() {
            return breatheRateAvgStatus;
        }

        public void setBreatheRateAvgStatus(String breatheRateAvgStatus) {
            this.breatheRateAvgStatus = breatheRateAvgStatus;
        }

        public String getBreatheRateAvgDesc() {
            return breatheRateAvgDesc;
        }

        public void setBreatheRateAvgDesc(String breatheRateAvgDesc) {
            this.breatheRateAvgDesc = breatheRateAvgDesc;
        }

        public String getApnoeaNumStatus() {
            return apnoeaNumStatus;
        }

        public void setApnoeaNumStatus(String apnoeaNumStatus) {
            this.apnoeaNumStatus = apnoeaNumStatus;
        }

        public String getApnoeaNumDesc() {
            return apnoeaNumDesc;
        }

        public void setApnoeaNumDesc(String apnoeaNumDesc) {
            this.apnoeaNumDesc = apnoeaNumDesc;
        }

        /**
         * Declared here, away from its accessors getChartUrl and setChartUrl further on.
         */
        private String chartUrl;

        /**
         * The wakeup and in-sleep time point accessors refer to fields declared after them;
         * declaration order has no effect on what they return.
         */
        public String getWakeupTimePoint() {
            return wakeupTimePoint;
        }

        public void setWakeupTimePoint(String wakeupTimePoint) {
            this.wakeupTimePoint = wakeupTimePoint;
        }

        public String getInSleepTimePoint() {
            return inSleepTimePoint;
        }

        public void setInSleepTimePoint(String inSleepTimePoint) {
            this.inSleepTimePoint = inSleepTimePoint;
        }

        public String getInSleepTimePointDesc() {
            return inSleepTimePointDesc;
        }

        public void setInSleepTimePointDesc(String inSleepTimePointDesc) {
            this.inSleepTimePointDesc = inSleepTimePointDesc;
        }

        public String getInSleepTimePointStatus() {
            return inSleepTimePointStatus;
        }

        public void setInSleepTimePointStatus(String inSleepTimePointStatus) {
            this.inSleepTimePointStatus = inSleepTimePointStatus;
        }

        public String getSleepTimeOperStatus() {
            return sleepTimeOperStatus;
        }

        public void setSleepTimeOperStatus(String sleepTimeOperStatus) {
            this.sleepTimeOperStatus = sleepTimeOperStatus;
        }

        public String getSleepTimeOperDesc() {
            return sleepTimeOperDesc;
        }

        public void setSleepTimeOperDesc(String sleepTimeOperDesc) {
            this.sleepTimeOperDesc = sleepTimeOperDesc;
        }

        /**
         * Time points kept as text with a status and a description for the in-sleep point, each
         * settable on its own.
         */
        private String wakeupTimePoint;
        private String inSleepTimePoint;
        private String inSleepTimePointDesc;
        private String inSleepTimePointStatus;

        /**
         * Status and description for sleepTimeOper, stored apart from it so that changing one
         * never updates the others.
         */
        private String sleepTimeOperStatus;
        private String sleepTimeOperDesc;

        public String getBodyAvg() {
            return bodyAvg;
        }

        public void setBodyAvg(String bodyAvg) {
            this.bodyAvg = bodyAvg;
        }

        public String getBodyAvgStatus() {
            return bodyAvgStatus;
        }

        public void setBodyAvgStatus(String bodyAvgStatus) {
            this.bodyAvgStatus = bodyAvgStatus;
        }

        public String getBodyAvgDesc() {
            return bodyAvgDesc;
        }

        public void setBodyAvgDesc(String bodyAvgDesc) {
            this.bodyAvgDesc = bodyAvgDesc;
        }

        /**
         * Element type YesterdayDataBean; stored and returned by reference with no copy.
         */
        private List<YesterdayDataBean> dayTimeInfo;

        /**
         * The four user plan lists mirror the four recommend plan lists in type but are separate
         * data, so code reading plans must pick the right list for the right area.
         */
        private List<DayReportPlanBean> heartUserPlanList;
        private List<DayReportPlanBean> breatheUserPlanList;
        private List<DayReportPlanBean> sleepUserPlanList;
        private List<DayReportPlanBean> pressureUserPlanList;

        /**
         * Like every list getter here, returns the stored list itself, so adding to or removing
         * from the result changes this bean's state.
         */
        public List<DayReportPlanBean> getHeartUserPlanList() {
            return heartUserPlanList;
        }

        public void setHeartUserPlanList(List<DayReportPlanBean> heartUserPlanList) {
            this.heartUserPlanList = heartUserPlanList;
        }

        public List<DayReportPlanBean> getBreatheUserPlanList() {
            return breatheUserPlanList;
        }

        public void setBreatheUserPlanList(List<DayReportPlanBean> breatheUserPlanList) {
            this.breatheUserPlanList = breatheUserPlanList;
        }

        public List<DayReportPlanBean> getSleepUserPlanList() {
            return sleepUserPlanList;
        }

        public void setSleepUserPlanList(List<DayReportPlanBean> sleepUserPlanList) {
            this.sleepUserPlanList = sleepUserPlanList;
        }

        public List<DayReportPlanBean> getPressureUserPlanList() {
            return pressureUserPlanList;
        }

        public void setPressureUserPlanList(List<DayReportPlanBean> pressureUserPlanList) {
            this.pressureUserPlanList = pressureUserPlanList;
        }

        /**
         * Returns the same list object passed to setDayTimeInfo, or null if it was never set.
         */
        public List<YesterdayDataBean> getDayTimeInfo() {
            return dayTimeInfo;
        }

        public void setDayTimeInfo(List<YesterdayDataBean> dayTimeInfo) {
            this.dayTimeInfo = dayTimeInfo;
        }

        public String getAddressPath() {
            return addressPath;
        }

        public void setAddressPath(String addressPath) {
            this.addressPath = addressPath;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public List<DayReportPlanBean> getHeartRecommendPlanList() {
            return heartRecommendPlanList;
        }

        public void setHeartRecommendPlanList(List<DayReportPlanBean> heartRecommendPlanList) {
            this.heartRecommendPlanList = heartRecommendPlanList;
        }

        public List<DayReportPlanBean> getBreatheRecommendPlanList() {
            return breatheRecommendPlanList;
        }

        public void setBreatheRecommendPlanList(List<DayReportPlanBean> breatheRecommendPlanList) {
            this.breatheRecommendPlanList = breatheRecommendPlanList;
        }

        public List<DayReportPlanBean> getSleepRecommendPlanList() {
            return sleepRecommendPlanList;
        }

        public void setSleepRecommendPlanList(List<DayReportPlanBean> sleepRecommendPlanList) {
            this.sleepRecommendPlanList = sleepRecommendPlanList;
        }

        public List<DayReportPlanBean> getPressureRecommendPlanList() {
            return pressureRecommendPlanList;
        }

        public void setPressureRecommendPlanList(List<DayReportPlanBean> pressureRecommendPlanList) {
            this.pressureRecommendPlanList = pressureRecommendPlanList;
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

        public String getHeartRateAvgProportion() {
            return heartRateAvgProportion;
        }

        public void setHeartRateAvgProportion(String heartRateAvgProportion) {
            this.heartRateAvgProportion = heartRateAvgProportion;
        }

        public String getPressureProportion() {
            return pressureProportion;
        }

        public void setPressureProportion(String pressureProportion) {
            this.pressureProportion = pressureProportion;
        }

        public String getApneaMaxDuration() {
            return apneaMaxDuration;
        }

        public void setApneaMaxDuration(String apneaMaxDuration) {
            this.apneaMaxDuration = apneaMaxDuration;
        }

        public String getApneaNum() {
            return apneaNum;
        }

        public void setApneaNum(String apneaNum) {
            this.apneaNum = apneaNum;
        }

        public String getApneaResult() {
            return apneaResult;
        }

        public void setApneaResult(String apneaResult) {
            this.apneaResult = apneaResult;
        }

        public String getBodyCount() {
            return bodyCount;
        }

        public void setBodyCount(String bodyCount) {
            this.bodyCount = bodyCount;
        }

        public String getBodyDegree() {
            return bodyDegree;
        }

        public void setBodyDegree(String bodyDegree) {
            this.bodyDegree = bodyDegree;
        }

        public String getBreatheAvg() {
            return breatheAvg;
        }

        public void setBreatheAvg(String breatheAvg) {
            this.breatheAvg = breatheAvg;
        }

        public String getBreatheMax() {
            return breatheMax;
        }

        public void setBreatheMax(String breatheMax) {
            this.breatheMax = breatheMax;
        }

        public String getBreatheMaxTime() {
            return breatheMaxTime;
        }

        public void setBreatheMaxTime(String breatheMaxTime) {
            this.breatheMaxTime = breatheMaxTime;
        }

        public String getBreatheMin() {
            return breatheMin;
        }

        public void setBreatheMin(String breatheMin) {
            this.breatheMin = breatheMin;
        }

        public String getBreatheMinTime() {
            return breatheMinTime;
        }

        public void setBreatheMinTime(String breatheMinTime) {
            this.breatheMinTime = breatheMinTime;
        }

        public String getChartUrl() {
            return chartUrl;
        }

        public void setChartUrl(String chartUrl) {
            this.chartUrl = chartUrl;
        }

        public String getHeartMax() {
            return heartMax;
        }

        public void setHeartMax(String heartMax) {
            this.heartMax = heartMax;
        }

        public String getHeartMaxTime() {
            return heartMaxTime;
        }

        public void setHeartMaxTime(String heartMaxTime) {
            this.heartMaxTime = heartMaxTime;
        }

        public String getHeartMin() {
            return heartMin;
        }

        public void setHeartMin(String heartMin) {
            this.heartMin = heartMin;
        }

        public String getHeartMinTime() {
            return heartMinTime;
        }

        public void setHeartMinTime(String heartMinTime) {
            this.heartMinTime = heartMinTime;
        }

        public String getHeartRateAvg() {
            return heartRateAvg;
        }

        public void setHeartRateAvg(String heartRateAvg) {
            this.heartRateAvg = heartRateAvg;
        }

        public String getHeartRegularityResult() {
            return heartRegularityResult;
        }

        public void setHeartRegularityResult(String heartRegularityResult) {
            this.heartRegularityResult = heartRegularityResult;
        }

        public String getLeaveBedCount() {
            return leaveBedCount;
        }

        public void setLeaveBedCount(String leaveBedCount) {
            this.leaveBedCount = leaveBedCount;
        }

        public String getLeaveBedTime() {
            return leaveBedTime;
        }

        public void setLeaveBedTime(String leaveBedTime) {
            this.leaveBedTime = leaveBedTime;
        }

        public String getPressureHigh() {
            return pressureHigh;
        }

        public void setPressureHigh(String pressureHigh) {
            this.pressureHigh = pressureHigh;
        }

        public String getPressureLow() {
            return pressureLow;
        }

        public void setPressureLow(String pressureLow) {
            this.pressureLow = pressureLow;
        }

        public String getRespStabilityResult() {
            return respStabilityResult;
        }

        public void setRespStabilityResult(String respStabilityResult) {
            this.respStabilityResult = respStabilityResult;
        }

        public String getSleepMild() {
            return sleepMild;
        }

        public void setSleepMild(String sleepMild) {
            this.sleepMild = sleepMild;
        }

        public String getSleepModerate() {
            return sleepModerate;
        }

        public void setSleepModerate(String sleepModerate) {
            this.sleepModerate = sleepModerate;
        }

        public String getSleepResult() {
            return sleepResult;
        }

        public void setSleepResult(String sleepResult) {
            this.sleepResult = sleepResult;
        }

        public String getSleepSevere() {
            return sleepSevere;
        }

        public void setSleepSevere(String sleepSevere) {
            this.sleepSevere = sleepSevere;
        }

        public String getSleepSlight() {
            return sleepSlight;
        }

        public void setSleepSlight(String sleepSlight) {
            this.sleepSlight = sleepSlight;
        }

        public String getSleepTime() {
            return sleepTime;
        }

        public void setSleepTime(String sleepTime) {
            this.sleepTime = sleepTime;
        }

        public String getSnoreCount() {
            return snoreCount;
        }

        public void setSnoreCount(String snoreCount) {
            this.snoreCount = snoreCount;
        }

        public String getSnoreDegree() {
            return snoreDegree;
        }

        public void setSnoreDegree(String snoreDegree) {
            this.snoreDegree = snoreDegree;
        }

        public String getSummaryFlag() {
            return summaryFlag;
        }

        public void setSummaryFlag(String summaryFlag) {
            this.summaryFlag = summaryFlag;
        }

        /**
         * Returns the live list; sorting or editing the result reorders or edits the bean's own
         * dates.
         */
        public List<String> getReportDateList() {
            return reportDateList;
        }

        public void setReportDateList(List<String> reportDateList) {
            this.reportDateList = reportDateList;
        }

        /**
         * The result is List<?>, so elements can be read as Object but nothing can be added except
         * null.
         */
        public List<?> getUnNormalBreateRate() {
            return unNormalBreateRate;
        }

        public void setUnNormalBreateRate(List<?> unNormalBreateRate) {
            this.unNormalBreateRate = unNormalBreateRate;
        }

        public List<?> getUnNormalHeartBeat() {
            return unNormalHeartBeat;
        }

        public void setUnNormalHeartBeat(List<?> unNormalHeartBeat) {
            this.unNormalHeartBeat = unNormalHeartBeat;
        }

        public String getHeartAbnormal() {
            return heartAbnormal;
        }

        public void setHeartAbnormal(String heartAbnormal) {
            this.heartAbnormal = heartAbnormal;
        }

        public String getBreatheAbnormal() {
            return breatheAbnormal;
        }

        public void setBreatheAbnormal(String breatheAbnormal) {
            this.breatheAbnormal = breatheAbnormal;
        }

        public String getSleepAbnormal() {
            return sleepAbnormal;
        }

        public void setSleepAbnormal(String sleepAbnormal) {
            this.sleepAbnormal = sleepAbnormal;
        }

        public String getBodyAbnormal() {
            return bodyAbnormal;
        }

        public void setBodyAbnormal(String bodyAbnormal) {
            this.bodyAbnormal = bodyAbnormal;
        }

        public String getPressureAbnormal() {
            return pressureAbnormal;
        }

        public void setPressureAbnormal(String pressureAbnormal) {
            this.pressureAbnormal = pressureAbnormal;
        }

        public String getHeartScore() {
            return heartScore;
        }

        public void setHeartScore(String heartScore) {
            this.heartScore = heartScore;
        }

        public String getHeartScoreContrast() {
            return heartScoreContrast;
        }

        public void setHeartScoreContrast(String heartScoreContrast) {
            this.heartScoreContrast = heartScoreContrast;
        }

        /**
         * Returns Utils.asAbnormalMinute applied to the stored text, not the text itself. Copying
         * with setHeartFastCount(other.getHeartFastCount()) therefore stores the already-converted
         * value, and the next read passes it through the conversion again.
         */
        public String getHeartFastCount() {
            return Utils.asAbnormalMinute(heartFastCount);
        }

        /**
         * Stores the argument unchanged; the conversion applies only on read, so the field keeps
         * the raw form.
         */
        public void setHeartFastCount(String heartFastCount) {
            this.heartFastCount = heartFastCount;
        }

        /**
         * Same read-time conversion as getHeartFastCount, applied to heartSlowCount; the setter
         * below stores raw text.
         */
        public String getHeartSlowCount() {
            return Utils.asAbnormalMinute(heartSlowCount);
        }

        public void setHeartSlowCount(String heartSlowCount) {
            this.heartSlowCount = heartSlowCount;
        }

        /**
         * Converted on read through Utils.asAbnormalMinute like the other heart counts; the
         * heartRuleCountStatus and heartRuleCountDesc getters return their fields unchanged.
         */
        public String getHeartRuleCount() {
            return Utils.asAbnormalMinute(heartRuleCount);
        }

        public void setHeartRuleCount(String heartRuleCount) {
            this.heartRuleCount = heartRuleCount;
        }

        public String getHeartScoreColor() {
            return heartScoreColor;
        }

        public void setHeartScoreColor(String heartScoreColor) {
            this.heartScoreColor = heartScoreColor;
        }

        public String getHeartScoreDesc() {
            return heartScoreDesc;
        }

        public void setHeartScoreDesc(String heartScoreDesc) {
            this.heartScoreDesc = heartScoreDesc;
        }

        public String getRespScore() {
            return respScore;
        }

        public void setRespScore(String respScore) {
            this.respScore = respScore;
        }

        public String getRespScoreContrast() {
            return respScoreContrast;
        }

        public void setRespScoreContrast(String respScoreContrast) {
            this.respScoreContrast = respScoreContrast;
        }

        /**
         * The three resp count getters apply the same Utils.asAbnormalMinute conversion as the
         * heart counts, so get and set are not symmetric for these fields either.
         */
        public String getRespFastCount() {
            return Utils.asAbnormalMinute(respFastCount);
        }

        public void setRespFastCount(String respFastCount) {
            this.respFastCount = respFastCount;
        }

        /**
         * Read-time conversion of respSlowCount; the stored value is only ever the raw text given
         * to the setter.
         */
        public String getRespSlowCount() {
            return Utils.asAbnormalMinute(respSlowCount);
        }

        public void setRespSlowCount(String respSlowCount) {
            this.respSlowCount = respSlowCount;
        }

        /**
         * Read-time conversion of respRuleCount, matching the other five converted count getters.
         */
        public String getRespRuleCount() {
            return Utils.asAbnormalMinute(respRuleCount);
        }

        public void setRespRuleCount(String respRuleCount) {
            this.respRuleCount = respRuleCount;
        }

        public String getRespScoreColor() {
            return respScoreColor;
        }

        public void setRespScoreColor(String respScoreColor) {
            this.respScoreColor = respScoreColor;
        }

        public String getRespScoreDesc() {
            return respScoreDesc;
        }

        public void setRespScoreDesc(String respScoreDesc) {
            this.respScoreDesc = respScoreDesc;
        }

        public String getSnoreScore() {
            return snoreScore;
        }

        public void setSnoreScore(String snoreScore) {
            this.snoreScore = snoreScore;
        }

        public String getSnoreScoreContrast() {
            return snoreScoreContrast;
        }

        public void setSnoreScoreContrast(String snoreScoreContrast) {
            this.snoreScoreContrast = snoreScoreContrast;
        }

        public String getSnoreScoreColor() {
            return snoreScoreColor;
        }

        public void setSnoreScoreColor(String snoreScoreColor) {
            this.snoreScoreColor = snoreScoreColor;
        }

        public String getSleepScore() {
            return sleepScore;
        }

        public void setSleepScore(String sleepScore) {
            this.sleepScore = sleepScore;
        }

        public String getSleepScoreContrast() {
            return sleepScoreContrast;
        }

        public void setSleepScoreContrast(String sleepScoreContrast) {
            this.sleepScoreContrast = sleepScoreContrast;
        }

        public String getSleepScoreColor() {
            return sleepScoreColor;
        }

        public void setSleepScoreColor(String sleepScoreColor) {
            this.sleepScoreColor = sleepScoreColor;
        }

        public String getSleepScoreDesc() {
            return sleepScoreDesc;
        }

        public void setSleepScoreDesc(String sleepScoreDesc) {
            this.sleepScoreDesc = sleepScoreDesc;
        }

        public String getHeartRateAvgSign() {
            return heartRateAvgSign;
        }

        public void setHeartRateAvgSign(String heartRateAvgSign) {
            this.heartRateAvgSign = heartRateAvgSign;
        }

        public String getHeartRateMaxSign() {
            return heartRateMaxSign;
        }

        public void setHeartRateMaxSign(String heartRateMaxSign) {
            this.heartRateMaxSign = heartRateMaxSign;
        }

        public String getHeartRateMinSign() {
            return heartRateMinSign;
        }

        public void setHeartRateMinSign(String heartRateMinSign) {
            this.heartRateMinSign = heartRateMinSign;
        }

        public String getRespRateAvgSign() {
            return respRateAvgSign;
        }

        public void setRespRateAvgSign(String respRateAvgSign) {
            this.respRateAvgSign = respRateAvgSign;
        }

        public String getSnoreCountContrast() {
            return snoreCountContrast;
        }

        public void setSnoreCountContrast(String snoreCountContrast) {
            this.snoreCountContrast = snoreCountContrast;
        }

        public String getPressureScoreColor() {
            return pressureScoreColor;
        }

        public void setPressureScoreColor(String pressureScoreColor) {
            this.pressureScoreColor = pressureScoreColor;
        }

        public String getPressureScoreDesc() {
            return pressureScoreDesc;
        }

        public void setPressureScoreDesc(String pressureScoreDesc) {
            this.pressureScoreDesc = pressureScoreDesc;
        }

        public String getInSleepTime() {
            return inSleepTime;
        }

        public void setInSleepTime(String inSleepTime) {
            this.inSleepTime = inSleepTime;
        }

        public String getSuCardiacSuggest() {
            return suCardiacSuggest;
        }

        public void setSuCardiacSuggest(String suCardiacSuggest) {
            this.suCardiacSuggest = suCardiacSuggest;
        }

        public String getSuBreatheSuggest() {
            return suBreatheSuggest;
        }

        public void setSuBreatheSuggest(String suBreatheSuggest) {
            this.suBreatheSuggest = suBreatheSuggest;
        }

        public String getSuSleepSuggest() {
            return suSleepSuggest;
        }

        public void setSuSleepSuggest(String suSleepSuggest) {
            this.suSleepSuggest = suSleepSuggest;
        }

        public String getSuSnoreSuggest() {
            return suSnoreSuggest;
        }

        public void setSuSnoreSuggest(String suSnoreSuggest) {
            this.suSnoreSuggest = suSnoreSuggest;
        }

        public String getSuPressure() {
            return suPressure;
        }

        public void setSuPressure(String suPressure) {
            this.suPressure = suPressure;
        }

        public String getSleepTimeColour() {
            return sleepTimeColour;
        }

        public void setSleepTimeColour(String sleepTimeColour) {
            this.sleepTimeColour = sleepTimeColour;
        }

        public String getInSleepTimeColour() {
            return inSleepTimeColour;
        }

        public void setInSleepTimeColour(String inSleepTimeColour) {
            this.inSleepTimeColour = inSleepTimeColour;
        }

        public String getDeepSleepTimeColour() {
            return deepSleepTimeColour;
        }

        public void setDeepSleepTimeColour(String deepSleepTimeColour) {
            this.deepSleepTimeColour = deepSleepTimeColour;
        }

        public String getSleepTimeColor() {
            return sleepTimeColor;
        }

        public void setSleepTimeColor(String sleepTimeColor) {
            this.sleepTimeColor = sleepTimeColor;
        }

        public String getSleepTimeOper() {
            return sleepTimeOper;
        }

        public void setSleepTimeOper(String sleepTimeOper) {
            this.sleepTimeOper = sleepTimeOper;
        }

        public String getSleepMildOper() {
            return sleepMildOper;
        }

        public void setSleepMildOper(String sleepMildOper) {
            this.sleepMildOper = sleepMildOper;
        }

        public String getSleepFastOper() {
            return sleepFastOper;
        }

        public void setSleepFastOper(String sleepFastOper) {
            this.sleepFastOper = sleepFastOper;
        }

        public String getSleepModerateOper() {
            return sleepModerateOper;
        }

        public void setSleepModerateOper(String sleepModerateOper) {
            this.sleepModerateOper = sleepModerateOper;
        }

        public String getSleepSlightOper() {
            return sleepSlightOper;
        }

        public void setSleepSlightOper(String sleepSlightOper) {
            this.sleepSlightOper = sleepSlightOper;
        }

        public String getSleepSevereOper() {
            return sleepSevereOper;
        }

        public void setSleepSevereOper(String sleepSevereOper) {
            this.sleepSevereOper = sleepSevereOper;
        }

        public String getSleepFastOperColor() {
            return sleepFastOperColor;
        }

        public void setSleepFastOperColor(String sleepFastOperColor) {
            this.sleepFastOperColor = sleepFastOperColor;
        }

        public String getSleepSeverePercentage() {
            return sleepSeverePercentage;
        }

        public void setSleepSeverePercentage(String sleepSeverePercentage) {
            this.sleepSeverePercentage = sleepSeverePercentage;
        }

        public String getSleepModeratePercentage() {
            return sleepModeratePercentage;
        }

        public void setSleepModeratePercentage(String sleepModeratePercentage) {
            this.sleepModeratePercentage = sleepModeratePercentage;
        }

        public String getSleepSlightPercentage() {
            return sleepSlightPercentage;
        }

        public void setSleepSlightPercentage(String sleepSlightPercentage) {
            this.sleepSlightPercentage = sleepSlightPercentage;
        }

        public String getSleepFastPercentage() {
            return sleepFastPercentage;
        }

        public void setSleepFastPercentage(String sleepFastPercentage) {
            this.sleepFastPercentage = sleepFastPercentage;
        }

        /**
         * Returns the nap list by reference; the separate nap begin, end and total fields are not
         * touched by changes to it.
         */
        public List<ReportNap> getNapList() {
            return napList;
        }

        public void setNapList(List<ReportNap> napList) {
            this.napList = napList;
        }

        public String getNapBeginTime() {
            return napBeginTime;
        }

        public void setNapBeginTime(String napBeginTime) {
            this.napBeginTime = napBeginTime;
        }

        public String getNapEndTime() {
            return napEndTime;
        }

        public void setNapEndTime(String napEndTime) {
            this.napEndTime = napEndTime;
        }

        public String getNapTotalTime() {
            return napTotalTime;
        }

        public void setNapTotalTime(String napTotalTime) {
            this.napTotalTime = napTotalTime;
        }

        public String getSleepSevereSuggest() {
            return sleepSevereSuggest;
        }

        public void setSleepSevereSuggest(String sleepSevereSuggest) {
            this.sleepSevereSuggest = sleepSevereSuggest;
        }

        public String getBalanceShareUrl() {
            return balanceShareUrl;
        }

        public void setBalanceShareUrl(String balanceShareUrl) {
            this.balanceShareUrl = balanceShareUrl;
        }

        public String getBalanceShareUrlNew() {
            return balanceShareUrlNew;
        }

        public void setBalanceShareUrlNew(String balanceShareUrlNew) {
            this.balanceShareUrlNew = balanceShareUrlNew;
        }

        public String getBreatheProportion() {
            return breatheProportion;
        }

        public void setBreatheProportion(String breatheProportion) {
            this.breatheProportion = breatheProportion;
        }

        public String getBreatheRuleStatus() {
            return breatheRuleStatus;
        }

        public void setBreatheRuleStatus(String breatheRuleStatus) {
            this.breatheRuleStatus = breatheRuleStatus;
        }

        public String getBreatheRuleStatusColor() {
            return breatheRuleStatusColor;
        }

        public void setBreatheRuleStatusColor(String breatheRuleStatusColor) {
            this.breatheRuleStatusColor = breatheRuleStatusColor;
        }

        public String getCheckEndTime() {
            return checkEndTime;
        }

        public void setCheckEndTime(String checkEndTime) {
            this.checkEndTime = checkEndTime;
        }

        public String getCheckStartTime() {
            return checkStartTime;
        }

        public void setCheckStartTime(String checkStartTime) {
            this.checkStartTime = checkStartTime;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getHeartRuleStatus() {
            return heartRuleStatus;
        }

        public void setHeartRuleStatus(String heartRuleStatus) {
            this.heartRuleStatus = heartRuleStatus;
        }

        public String getHeartRuleStatusColor() {
            return heartRuleStatusColor;
        }

        public void setHeartRuleStatusColor(String heartRuleStatusColor) {
            this.heartRuleStatusColor = heartRuleStatusColor;
        }

        /**
         * Returns the field as it stands, with no link to getHeartRateAvgProportion.
         */
        public String getHertProportion() {
            return hertProportion;
        }

        public void setHertProportion(String hertProportion) {
            this.hertProportion = hertProportion;
        }

        public String getInterpretFlag() {
            return interpretFlag;
        }

        public void setInterpretFlag(String interpretFlag) {
            this.interpretFlag = interpretFlag;
        }

        public String getInterpretPayFlag() {
            return interpretPayFlag;
        }

        public void setInterpretPayFlag(String interpretPayFlag) {
            this.interpretPayFlag = interpretPayFlag;
        }

        public String getInterpretTemplateText() {
            return interpretTemplateText;
        }

        public void setInterpretTemplateText(String interpretTemplateText) {
            this.interpretTemplateText = interpretTemplateText;
        }

        public String getInterpretUserId() {
            return interpretUserId;
        }

        public void setInterpretUserId(String interpretUserId) {
            this.interpretUserId = interpretUserId;
        }

        public String getIsNewReport() {
            return isNewReport;
        }

        public void setIsNewReport(String isNewReport) {
            this.isNewReport = isNewReport;
        }

        /**
         * Returns text, not a boolean, so a membership check compares against whatever string the
         * source sent.
         */
        public String getIsVIP() {
            return isVIP;
        }

        public void setIsVIP(String isVIP) {
            this.isVIP = isVIP;
        }

        public String getPressurePressure() {
            return pressurePressure;
        }

        public void setPressurePressure(String pressurePressure) {
            this.pressurePressure = pressurePressure;
        }

        public String getReportDesc() {
            return reportDesc;
        }

        public void setReportDesc(String reportDesc) {
            this.reportDesc = reportDesc;
        }

        public String getReportDiffDesc() {
            return reportDiffDesc;
        }

        public void setReportDiffDesc(String reportDiffDesc) {
            this.reportDiffDesc = reportDiffDesc;
        }

        public String getReportDiffDesc2() {
            return reportDiffDesc2;
        }

        public void setReportDiffDesc2(String reportDiffDesc2) {
            this.reportDiffDesc2 = reportDiffDesc2;
        }

        public String getReportId() {
            return reportId;
        }

        public void setReportId(String reportId) {
            this.reportId = reportId;
        }

        public String getReportPressure() {
            return reportPressure;
        }

        public void setReportPressure(String reportPressure) {
            this.reportPressure = reportPressure;
        }

        public String getReportScore() {
            return reportScore;
        }

        public void setReportScore(String reportScore) {
            this.reportScore = reportScore;
        }

        public String getReportScoreColor() {
            return reportScoreColor;
        }

        public void setReportScoreColor(String reportScoreColor) {
            this.reportScoreColor = reportScoreColor;
        }

        public String getReportScoreContrast() {
            return reportScoreContrast;
        }

        public void setReportScoreContrast(String reportScoreContrast) {
            this.reportScoreContrast = reportScoreContrast;
        }

        public String getReportScoreDesc() {
            return reportScoreDesc;
        }

        public void setReportScoreDesc(String reportScoreDesc) {
            this.reportScoreDesc = reportScoreDesc;
        }

        public String getReportScoreDiff() {
            return reportScoreDiff;
        }

        public void setReportScoreDiff(String reportScoreDiff) {
            this.reportScoreDiff = reportScoreDiff;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getShareUrlNew() {
            return shareUrlNew;
        }

        public void setShareUrlNew(String shareUrlNew) {
            this.shareUrlNew = shareUrlNew;
        }

        public String getShowReportBtn() {
            return showReportBtn;
        }

        public void setShowReportBtn(String showReportBtn) {
            this.showReportBtn = showReportBtn;
        }

        public String getSleepProportion() {
            return sleepProportion;
        }

        public void setSleepProportion(String sleepProportion) {
            this.sleepProportion = sleepProportion;
        }

        public String getSummaryDate() {
            return summaryDate;
        }

        public void setSummaryDate(String summaryDate) {
            this.summaryDate = summaryDate;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }

        public String getVip2Count() {
            return vip2Count;
        }

        public void setVip2Count(String vip2Count) {
            this.vip2Count = vip2Count;
        }

        public String getVip2Days() {
            return vip2Days;
        }

        public void setVip2Days(String vip2Days) {
            this.vip2Days = vip2Days;
        }

        public String getVip2State() {
            return vip2State;
        }

        public void setVip2State(String vip2State) {
            this.vip2State = vip2State;
        }

        public String getVipDays() {
            return vipDays;
        }

        public void setVipDays(String vipDays) {
            this.vipDays = vipDays;
        }

        public String getVipState() {
            return vipState;
        }

        public void setVipState(String vipState) {
            this.vipState = vipState;
        }

        /**
         * Returns the stored ErrorBean list, or null if never set; callers should not assume an
         * empty list.
         */
        public List<ErrorBean> getAbnormalReportInfo() {
            return abnormalReportInfo;
        }

        public void setAbnormalReportInfo(List<ErrorBean> abnormalReportInfo) {
            this.abnormalReportInfo = abnormalReportInfo;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        /**
         * The field holds List<UserMonitor>, but this getter exposes it as List<?>, so elements
         * come back typed as Object and need a cast to UserMonitor.
         */
        public List<?> getUserMonitorList() {
            return userMonitorList;
        }

        /**
         * Accepts only List<UserMonitor>, tighter than the type the getter returns, and stores the
         * reference without copying it.
         */
        public void setUserMonitorList(List<UserMonitor> userMonitorList) {
            this.userMonitorList = userMonitorList;
        }

        /**
         * One entry of abnormalReportInfo: a count and its unit arrive as separate strings, and no
         * code here joins them or parses the count.
         */
        public static class ErrorBean {

            private String unit;
            private String desc;
            /**
             * Count kept as text; arithmetic on it requires parsing by the caller.
             */
            private String count;
            private String explan;

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getExplan() {
                return explan;
            }

            public void setExplan(String explan) {
                this.explan = explan;
            }
        }

        /**
         * One entry of itemList, carrying its own type, score, contrast, colour, description and
         * plan fields; the type is a free String, not an enum, so matching on it is a string
         * comparison.
         */
        public static class ItemListBean {

            /**
             * Each item repeats a user id of its own, and no code here checks it against any other
             * id.
             */
            private String userId;
            private String type;
            private String color;
            private String proportion;
            /**
             * planName and planId are independent, so an item can hold one without the other.
             */
            private String planName;
            private String imgs;
            /**
             * Score and scoreContrast are strings like the top-level scores; nothing ties them to
             * the colour field.
             */
            private String score;
            private String scoreContrast;
            private String desc;
            private String name;
            private String planId;
            private String suggest;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getProportion() {
                return proportion;
            }

            public void setProportion(String proportion) {
                this.proportion = proportion;
            }

            public String getPlanName() {
                return planName;
            }

            public void setPlanName(String planName) {
                this.planName = planName;
            }

            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getScoreContrast() {
                return scoreContrast;
            }

            public void setScoreContrast(String scoreContrast) {
                this.scoreContrast = scoreContrast;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPlanId() {
                return planId;
            }

            public void setPlanId(String planId) {
                this.planId = planId;
            }

            public String getSuggest() {
                return suggest;
            }

            public void setSuggest(String suggest) {
                this.suggest = suggest;
            }
        }

        /**
         * Accessor pair for a field declared just below it; the forward reference is legal inside
         * instance methods.
         */
        public String getFcFlagColor() {
            return fcFlagColor;
        }

        public void setFcFlagColor(String fcFlagColor) {
            this.fcFlagColor = fcFlagColor;
        }

        /**
         * Colour paired with fcFlag, declared far from it and set separately.
         */
        private String fcFlagColor;

        public String getDrinkStatusColor() {
            return drinkStatusColor;
        }

        public void setDrinkStatusColor(String drinkStatusColor) {
            this.drinkStatusColor = drinkStatusColor;
        }

        public String getHeartRateBaseStatusDescColor() {
            return heartRateBaseStatusDescColor;
        }

        public void setHeartRateBaseStatusDescColor(String heartRateBaseStatusDescColor) {
            this.heartRateBaseStatusDescColor = heartRateBaseStatusDescColor;
        }

        /**
         * One entry of userMonitorList. All eight fields are Strings, including the dates and the
         * active flag, and every accessor is a plain read or write.
         */
        public static class UserMonitor {

            private String id;
            private String userId;
            /**
             * Create and update dates are text with no format enforced here; ordering or comparing
             * them requires parsing by the caller.
             */
            private String monitorCreateDate;
            private String monitorUpdateDate;
            private String message;
            /**
             * Time point stored as text, independent of the create and update dates.
             */
            private String timePoint;
            private String reportId;
            /**
             * Flag kept as a String, so a check for active status compares text rather than
             * testing a boolean.
             */
            private String activeFlag;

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

            public String getMonitorCreateDate() {
                return monitorCreateDate;
            }

            public void setMonitorCreateDate(String monitorCreateDate) {
                this.monitorCreateDate = monitorCreateDate;
            }

            public String getMonitorUpdateDate() {
                return monitorUpdateDate;
            }

            public void setMonitorUpdateDate(String monitorUpdateDate) {
                this.monitorUpdateDate = monitorUpdateDate;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getTimePoint() {
                return timePoint;
            }

            public void setTimePoint(String timePoint) {
                this.timePoint = timePoint;
            }

            public String getReportId() {
                return reportId;
            }

            public void setReportId(String reportId) {
                this.reportId = reportId;
            }

            public String getActiveFlag() {
                return activeFlag;
            }

            public void setActiveFlag(String activeFlag) {
                this.activeFlag = activeFlag;
            }
        }
    }

}
