/*
 * Models one sleep chart response as plain mutable holders: a numeric status code and message, a
 * DataBean of nightly summary values, and two lists of rows keyed by a time point string. The
 * nested classes only store and return what a caller or deserializer sets through their setters.
 * Nothing is parsed, validated or derived, so every time, count and level stays a string and any
 * conversion happens wherever the values are read. Fields left unset stay null for objects, 0 for
 * code and false for the booleans.
 */
package com.welrevel.znzi.business.reports.bean;

import java.util.List;

public class SleepDataEchartsBean {

    /**
     * Status code of the response; it stays 0 when never set, so a missing value cannot be told
     * apart from an explicit zero.
     */
    private int code;
    /**
     * Nested summary object; null until setData is called, so readers must check it before calling
     * its getters.
     */
    private DataBean data;
    /**
     * Message text that goes with code; null when unset.
     */
    private String msg;
    /**
     * Per time point rows; the setter keeps the given list reference and the getter returns that
     * same list, so later changes to the caller's list show through here.
     */
    private List<SleepBody5MinutesList> sleepBody5MinutesList;
    /**
     * Second series of per time point rows, held the same way as sleepBody5MinutesList; the two
     * lists are independent and nothing here keeps them aligned by timePoint or by length.
     */
    private List<Summary5MinutesListBean> summary5MinutesList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<SleepBody5MinutesList> getSleepBody5MinutesList() {
        return sleepBody5MinutesList;
    }

    public void setSleepBody5MinutesList(List<SleepBody5MinutesList> sleepBody5MinutesList) {
        this.sleepBody5MinutesList = sleepBody5MinutesList;
    }

    public List<Summary5MinutesListBean> getSummary5MinutesList() {
        return summary5MinutesList;
    }

    public void setSummary5MinutesList(List<Summary5MinutesListBean> summary5MinutesList) {
        this.summary5MinutesList = summary5MinutesList;
    }

    /**
     * Summary of one sleep record. Each time value (onBedTime, offBedTime, inSleepTimePoint,
     * wakeupTimePoint, leaveBedTime) and each count or grade is a string exactly as set, so
     * ordering or arithmetic on them needs parsing first.
     */
    public static class DataBean {

        private String chartUrl;
        /**
         * Read by isHistory() and written by setHistory; it is separate from the isHistory field
         * below, so setting one leaves the other unchanged.
         */
        private boolean history;
        private String leaveBedCount;
        private String leaveBedTime;
        private String leavestate;
        private String offBedTime;
        private String onBedTime;
        private String sleep;
        private String sleepDeepState;
        private String sleepMild;
        private String sleepModerate;
        private String sleepQuality;
        private String sleepSevere;
        private String sleepSlight;
        private String sleepState;
        private String timePoint;
        private String wakeupTimePoint;
        private String inSleepTimePoint;
        /**
         * Backs isIsHistory() and setIsHistory only; it shares its name with the isHistory()
         * accessor of the field above but never feeds it.
         */
        private boolean isHistory;

        public String getLeaveBedTime() {
            return leaveBedTime;
        }

        public void setLeaveBedTime(String leaveBedTime) {
            this.leaveBedTime = leaveBedTime;
        }

        public String getOnBedTime() {
            return onBedTime;
        }

        public void setOnBedTime(String onBedTime) {
            this.onBedTime = onBedTime;
        }

        public String getInSleepTimePoint() {
            return inSleepTimePoint;
        }

        public void setInSleepTimePoint(String inSleepTimePoint) {
            this.inSleepTimePoint = inSleepTimePoint;
        }

        public String getWakeupTimePoint() {
            return wakeupTimePoint;
        }

        public void setWakeupTimePoint(String wakeupTimePoint) {
            this.wakeupTimePoint = wakeupTimePoint;
        }

        public String getOffBedTime() {
            return offBedTime;
        }

        public void setOffBedTime(String offBedTime) {
            this.offBedTime = offBedTime;
        }


        public String getLeaveBedCount() {
            return leaveBedCount;
        }

        public void setLeaveBedCount(String leaveBedCount) {
            this.leaveBedCount = leaveBedCount;
        }

        public String getChartUrl() {
            return chartUrl;
        }

        public void setChartUrl(String chartUrl) {
            this.chartUrl = chartUrl;
        }


        public boolean isHistory() {
            return history;
        }

        public void setHistory(boolean history) {
            this.history = history;
        }

        /**
         * Accessor pair for the isHistory field; the isIsHistory name keeps it from clashing with
         * isHistory(), which returns the history field.
         */
        public boolean isIsHistory() {
            return isHistory;
        }

        public void setIsHistory(boolean isHistory) {
            this.isHistory = isHistory;
        }

        public String getLeavestate() {
            return leavestate;
        }

        public void setLeavestate(String leavestate) {
            this.leavestate = leavestate;
        }

        public String getSleep() {
            return sleep;
        }

        public void setSleep(String sleep) {
            this.sleep = sleep;
        }

        public String getSleepDeepState() {
            return sleepDeepState;
        }

        public void setSleepDeepState(String sleepDeepState) {
            this.sleepDeepState = sleepDeepState;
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

        public String getSleepQuality() {
            return sleepQuality;
        }

        public void setSleepQuality(String sleepQuality) {
            this.sleepQuality = sleepQuality;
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

        public String getSleepState() {
            return sleepState;
        }

        public void setSleepState(String sleepState) {
            this.sleepState = sleepState;
        }

        public String getTimePoint() {
            return timePoint;
        }

        public void setTimePoint(String timePoint) {
            this.timePoint = timePoint;
        }

    }

    /**
     * One row of the first per time point series: a time point string paired with a value string,
     * both null until set.
     */
    public static class SleepBody5MinutesList {

        private String timePoint;
        private String sleepvVal;

        public String getTimePoint() {
            return timePoint;
        }

        public void setTimePoint(String timePoint) {
            this.timePoint = timePoint;
        }

        public String getSleepvVal() {
            return sleepvVal;
        }

        public void setSleepvVal(String sleepvVal) {
            this.sleepvVal = sleepvVal;
        }
    }

    /**
     * One row of the second series: for a single time point it holds level strings for sleep,
     * relax, heart rate and regularity, respiration rate and stability, along with leave and stay
     * state strings and the record, module and user identifiers.
     */
    public static class Summary5MinutesListBean {

        /**
         * No relation is enforced between leaveState and stayState; each is stored exactly as set.
         */
        private String leaveState;
        private String timePoint;
        private String sleepLv;
        private String moduleId;
        private String userId;
        private String relaxLv;
        private String id;
        private String respStabilityLv;
        private String stayState;
        private String heartRateLv;
        private String resprateLv;
        private String heartRegularityLv;

        public String getHeartRateLv() {
            return heartRateLv;
        }

        public void setHeartRateLv(String heartRateLv) {
            this.heartRateLv = heartRateLv;
        }

        public String getHeartRegularityLv() {
            return heartRegularityLv;
        }

        public void setHeartRegularityLv(String heartRegularityLv) {
            this.heartRegularityLv = heartRegularityLv;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLeaveState() {
            return leaveState;
        }

        public void setLeaveState(String leaveState) {
            this.leaveState = leaveState;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getRelaxLv() {
            return relaxLv;
        }

        public void setRelaxLv(String relaxLv) {
            this.relaxLv = relaxLv;
        }

        public String getRespStabilityLv() {
            return respStabilityLv;
        }

        public void setRespStabilityLv(String respStabilityLv) {
            this.respStabilityLv = respStabilityLv;
        }

        public String getResprateLv() {
            return resprateLv;
        }

        public void setResprateLv(String resprateLv) {
            this.resprateLv = resprateLv;
        }

        public String getSleepLv() {
            return sleepLv;
        }

        public void setSleepLv(String sleepLv) {
            this.sleepLv = sleepLv;
        }

        public String getStayState() {
            return stayState;
        }

        public void setStayState(String stayState) {
            this.stayState = stayState;
        }

        public String getTimePoint() {
            return timePoint;
        }

        public void setTimePoint(String timePoint) {
            this.timePoint = timePoint;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
