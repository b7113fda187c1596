/*
 * Carries a response envelope for sleep readings: an int code, a text msg and a nested DataBean
 * holding readings, scores, colour and description texts, nap details and plan lists. Inside
 * DataBean, every value except the history flag and the three lists is a String stored exactly as
 * set, so nothing here parses, validates, derives or cross-checks values. Each field starts as 0,
 * false or null and changes only through its setter, and each getter returns the stored value or
 * reference directly. Getters and setters are mostly grouped apart rather than paired, so a
 * property's two accessors can sit far from each other.
 */
package com.welrevel.znzi.business.HealthData.bean;

import com.welrevel.znzi.business.reports.bean.DayReportPlanBean;
import com.welrevel.znzi.business.reports.bean.ReportNap;

import java.util.List;

public class SleepDataBean {

    /**
     * Primitive int, so an envelope whose code was never set reads back as 0, not null.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, and getData returns it unchecked, so getData().getSleepScore()
     * on such an envelope throws NullPointerException.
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
     * Static nested, so it can be built as new SleepDataBean.DataBean() with no outer instance and
     * attached to any envelope with setData.
     */
    public static class DataBean {

        private String sleep;
        /**
         * Kept apart from sleepQuality below: setSleepQuailty and setSleepQuality write different
         * fields, so reading one after setting the other returns whatever that field already held,
         * null by default.
         */
        private String sleepQuailty;
        private String timePoint;
        private String sleepState;
        private String sleepDeepState;
        private String sleepQuality;
        private String sleepMild;
        private String sleepModerate;
        /**
         * Each Oper field is named after a neighbouring value, but no code links them; setting
         * sleepModerate to "30" leaves sleepModerateOper unchanged.
         */
        private String sleepModerateOper;
        private String sleepSlight;
        private String sleepSlightOper;
        private String sleepSevere;
        private String sleepSevereOper;
        /**
         * Read and written only through getLeavestate and setLeavestate, with the name as spelled
         * here.
         */
        private String leavestate;
        private String onBedTime;
        private String inBedTime;
        private String offBedTime;
        private String checkStartTime;
        private String checkEndTime;
        /**
         * Score, contrast and colour are three independent fields; setSleepScore does not
         * recompute sleepScoreContrast or sleepScoreColor.
         */
        private String sleepScore;
        private String sleepScoreContrast;
        private String sleepScoreColor;
        private String inSleepTime;
        /**
         * A count held as text: "2" is returned as "2", not the int 2, so arithmetic on it needs
         * parsing first.
         */
        private String leaveBedCount;
        private String suSleepSuggest;
        /**
         * sleepTimeColour and sleepTimeColor are two independent fields with their own accessors;
         * a value set through setSleepTimeColour is not visible through getSleepTimeColor.
         */
        private String sleepTimeColour;
        private String sleepTimeColor;
        private String sleepTimeOper;
        private String sleepMildOper;
        private String sleepFastOper;
        private String inSleepTimeColour;
        private String sleepSevereColour;
        private String sleepModerateColour;
        /**
         * Plain text with no URL parsing or format check, so whatever string is passed to
         * setChartUrl is returned unchanged.
         */
        private String chartUrl;
        /**
         * Reached only through isHistory() and setHistory; the pressure DataBean additionally
         * exposes isIsHistory()/setIsHistory for its flag, but this class does not.
         */
        private boolean isHistory;
        /**
         * inSleepTimePoint and its Desc and Status texts are three separate fields; filling one
         * leaves the other two null until they are set.
         */
        private String inSleepTimePoint;
        private String inSleepTimePointDesc;
        private String inSleepTimePointStatus;
        private String sleepTimeOperStatus;
        private String sleepTimeOperDesc;
        private String wakeupTimePoint;

        /**
         * The setters for both plan lists store the caller's list reference, so adding to that
         * list afterwards also changes what getUserPlanList and getRecommendPlanList return.
         */
        private List<DayReportPlanBean> userPlanList;
        private List<DayReportPlanBean> recommendPlanList;

        /**
         * Nap begin, end and total times are set one by one and never derived from each other or
         * from napList; setting begin and end leaves napTotalTime null until setNapTotalTime is
         * called.
         */
        private String napBeginTime;
        private String napEndTime;
        private String napTotalTime;
        /**
         * Null until setNapList is called; an unset list and an empty list are different states to
         * a caller, since only iterating the null one throws.
         */
        private List<ReportNap> napList;
        /**
         * Separate from suSleepSuggest; each suggestion text has its own setter and getter, and
         * neither fills the other.
         */
        private String sleepSevereSuggest;
        /**
         * Efficiency, cycle and proportion are stored as given; none is computed from the stage
         * values or percentages.
         */
        private String sleepEfficiency;
        private String sleepCycle;
        private String sleepProportion;

        /**
         * The four percentage texts are not checked against each other: "40", "30", "20", "10" and
         * "50", "50", "50", "50" are both stored as given.
         */
        private String sleepSeverePercentage;
        private String sleepModeratePercentage;
        private String sleepSlightPercentage;
        private String sleepFastPercentage;
        /**
         * deepSleepTimeColour and sleepFastOperColor use different spellings, and each name has
         * exactly one field, so an accessor spelled the other way does not exist for them.
         */
        private String deepSleepTimeColour;
        private String sleepFastOperColor;
        private String sleepCycleTime;


        /**
         * bodyAvg, bodyAvgStatus and bodyAvgDesc are set through three separate setters; nothing
         * updates the status or description when bodyAvg changes.
         */
        private String bodyAvg;

        private String bodyAvgStatus;

        private String bodyAvgDesc;

        /**
         * Returns the sleepQuailty field, not sleepQuality; getSleepQuality reads the other one.
         */
        public String getSleepQuailty() {
            return sleepQuailty;
        }

        public void setSleepQuailty(String sleepQuailty) {
            this.sleepQuailty = sleepQuailty;
        }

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


        public String getSleepProportion() {
            return sleepProportion;
        }

        public void setSleepProportion(String sleepProportion) {
            this.sleepProportion = sleepProportion;
        }


        public String getSleepSevereSuggest() {
            return sleepSevereSuggest;
        }

        /**
         * Returns the stored list itself rather than a copy, so a caller that modifies it changes
         * the bean's contents too.
         */
        public List<ReportNap> getNapList() {
            return napList;
        }

        public String getNapBeginTime() {
            return napBeginTime;
        }

        public String getNapEndTime() {
            return napEndTime;
        }

        public String getNapTotalTime() {
            return napTotalTime;
        }

        public String getDeepSleepTimeColour() {
            return deepSleepTimeColour;
        }

        public void setDeepSleepTimeColour(String deepSleepTimeColour) {
            this.deepSleepTimeColour = deepSleepTimeColour;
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
         * Reads sleepTimeColor; getSleepTimeColour further down reads the other field.
         */
        public String getSleepTimeColor() {
            return sleepTimeColor;
        }

        public String getSleepTimeOper() {
            return sleepTimeOper;
        }

        public String getSleepMildOper() {
            return sleepMildOper;
        }

        public String getSleepFastOper() {
            return sleepFastOper;
        }

        public String getSleepModerateOper() {
            return sleepModerateOper;
        }

        public String getSleepSlightOper() {
            return sleepSlightOper;
        }

        public String getSleepSevereOper() {
            return sleepSevereOper;
        }

        public String getChartUrl() {
            return chartUrl;
        }

        /**
         * Returns false until setHistory(true) has been called.
         */
        public boolean isHistory() {
            return isHistory;
        }

        public String getSleep() {
            return sleep;
        }

        public String getTimePoint() {
            return timePoint;
        }

        public String getSleepState() {
            return sleepState;
        }

        public String getSleepDeepState() {
            return sleepDeepState;
        }

        public String getSleepQuality() {
            return sleepQuality;
        }

        public String getSleepMild() {
            return sleepMild;
        }

        public String getSleepModerate() {
            return sleepModerate;
        }

        public String getSleepSlight() {
            return sleepSlight;
        }

        public String getSleepSevere() {
            return sleepSevere;
        }

        public String getLeavestate() {
            return leavestate;
        }

        public String getOnBedTime() {
            return onBedTime;
        }

        public String getOffBedTime() {
            return offBedTime;
        }

        public String getCheckStartTime() {
            return checkStartTime;
        }

        public String getCheckEndTime() {
            return checkEndTime;
        }

        /**
         * Returned as text: Integer.parseInt(getSleepScore()) throws NumberFormatException for
         * null or non-digit text, and text order puts "9" after "10", so comparing scores needs
         * parsing first.
         */
        public String getSleepScore() {
            return sleepScore;
        }

        public String getSleepScoreContrast() {
            return sleepScoreContrast;
        }

        public String getSleepScoreColor() {
            return sleepScoreColor;
        }

        /**
         * Distinct from getInSleepTimePoint: the two read separate fields that are set
         * independently.
         */
        public String getInSleepTime() {
            return inSleepTime;
        }

        public String getLeaveBedCount() {
            return leaveBedCount;
        }

        public String getSuSleepSuggest() {
            return suSleepSuggest;
        }

        public String getSleepTimeColour() {
            return sleepTimeColour;
        }

        public String getInSleepTimeColour() {
            return inSleepTimeColour;
        }

        public String getSleepSevereColour() {
            return sleepSevereColour;
        }

        public String getSleepModerateColour() {
            return sleepModerateColour;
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
         * Setters from here to the end assign their argument as is, with no trimming or
         * validation, and passing null resets a String field to its default of null.
         */
        public void setChartUrl(String chartUrl) {
            this.chartUrl = chartUrl;
        }

        /**
         * Stores the flag that isHistory() reads; after two calls, only the latest value is kept.
         */
        public void setHistory(boolean history) {
            isHistory = history;
        }

        public void setSleep(String sleep) {
            this.sleep = sleep;
        }

        public void setTimePoint(String timePoint) {
            this.timePoint = timePoint;
        }

        public void setSleepState(String sleepState) {
            this.sleepState = sleepState;
        }

        public void setSleepDeepState(String sleepDeepState) {
            this.sleepDeepState = sleepDeepState;
        }

        public void setSleepQuality(String sleepQuality) {
            this.sleepQuality = sleepQuality;
        }

        public void setSleepMild(String sleepMild) {
            this.sleepMild = sleepMild;
        }

        public void setSleepModerate(String sleepModerate) {
            this.sleepModerate = sleepModerate;
        }

        public void setSleepSlight(String sleepSlight) {
            this.sleepSlight = sleepSlight;
        }

        public void setSleepSevere(String sleepSevere) {
            this.sleepSevere = sleepSevere;
        }

        public void setLeavestate(String leavestate) {
            this.leavestate = leavestate;
        }

        public void setOnBedTime(String onBedTime) {
            this.onBedTime = onBedTime;
        }

        public void setOffBedTime(String offBedTime) {
            this.offBedTime = offBedTime;
        }

        public void setCheckStartTime(String checkStartTime) {
            this.checkStartTime = checkStartTime;
        }

        public void setCheckEndTime(String checkEndTime) {
            this.checkEndTime = checkEndTime;
        }

        public void setSleepScore(String sleepScore) {
            this.sleepScore = sleepScore;
        }

        public void setSleepScoreContrast(String sleepScoreContrast) {
            this.sleepScoreContrast = sleepScoreContrast;
        }

        public void setSleepScoreColor(String sleepScoreColor) {
            this.sleepScoreColor = sleepScoreColor;
        }

        public void setInSleepTime(String inSleepTime) {
            this.inSleepTime = inSleepTime;
        }

        public void setLeaveBedCount(String leaveBedCount) {
            this.leaveBedCount = leaveBedCount;
        }

        public void setSuSleepSuggest(String suSleepSuggest) {
            this.suSleepSuggest = suSleepSuggest;
        }

        public void setSleepTimeColour(String sleepTimeColour) {
            this.sleepTimeColour = sleepTimeColour;
        }

        public void setInSleepTimeColour(String inSleepTimeColour) {
            this.inSleepTimeColour = inSleepTimeColour;
        }

        public void setSleepSevereColour(String sleepSevereColour) {
            this.sleepSevereColour = sleepSevereColour;
        }

        public void setSleepModerateColour(String sleepModerateColour) {
            this.sleepModerateColour = sleepModerateColour;
        }

        public void setSleepTimeColor(String sleepTimeColor) {
            this.sleepTimeColor = sleepTimeColor;
        }

        public void setSleepTimeOper(String sleepTimeOper) {
            this.sleepTimeOper = sleepTimeOper;
        }

        public void setSleepMildOper(String sleepMildOper) {
            this.sleepMildOper = sleepMildOper;
        }

        public void setSleepFastOper(String sleepFastOper) {
            this.sleepFastOper = sleepFastOper;
        }

        public void setSleepModerateOper(String sleepModerateOper) {
            this.sleepModerateOper = sleepModerateOper;
        }

        public void setSleepSlightOper(String sleepSlightOper) {
            this.sleepSlightOper = sleepSlightOper;
        }

        public void setSleepSevereOper(String sleepSevereOper) {
            this.sleepSevereOper = sleepSevereOper;
        }

        /**
         * Stores the caller's list reference; passing null makes getNapList return null again.
         */
        public void setNapList(List<ReportNap> napList) {
            this.napList = napList;
        }

        public void setNapBeginTime(String napBeginTime) {
            this.napBeginTime = napBeginTime;
        }

        public void setNapEndTime(String napEndTime) {
            this.napEndTime = napEndTime;
        }

        /**
         * Stored independently of napBeginTime and napEndTime, so a total that disagrees with them
         * is kept as given.
         */
        public void setNapTotalTime(String napTotalTime) {
            this.napTotalTime = napTotalTime;
        }

        public void setSleepSevereSuggest(String sleepSevereSuggest) {
            this.sleepSevereSuggest = sleepSevereSuggest;
        }

        public String getWakeupTimePoint() {
            return wakeupTimePoint;
        }

        /**
         * This setter and getWakeupTimePoint are the only members that touch wakeupTimePoint; no
         * other field or method reads it.
         */
        public void setWakeupTimePoint(String wakeupTimePoint) {
            this.wakeupTimePoint = wakeupTimePoint;
        }
    }
}
