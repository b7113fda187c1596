/*
 * Holds the reply behind a home-page summary: an int status code, message text, and a DataBean
 * payload of current and daily health readings. The payload keeps almost every value as a String,
 * plus one boolean history flag and a list of maps for abnormal heart-rate entries. Each getter
 * returns its field unchanged. Among the methods only setters change values, and timeZone and
 * timeZoneName have no setter at all. Unset fields read as null, false or 0.
 */
package com.welrevel.znzi.business.HealthData.bean;

import java.util.List;
import java.util.Map;

/**
 * code is 0 and data is null until their setters run, so callers must check getData() for null
 * before reading the payload.
 */
public class HomePageDataBean {

    private int code;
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
     * Wide flat record in which no method checks or derives anything. Values that look numeric,
     * such as heartRate, heartRateAvg, breatheRateAvg and leaveBedCount, are Strings and must be
     * parsed by whoever uses them.
     */
    public static class DataBean {

        private String userId;
        private String deviceId;
        private String dailyReportDate;
        private String chartUrl;
        private String dataQuality;
        /**
         * Only the isIsHistory/setIsHistory pair reaches this field. Code written against
         * isHistory() or setHistory on HeartBeatDataBean.DataBean will not compile against this
         * class.
         */
        private boolean isHistory;
        private String healthIndex;
        private String heartRate;
        private String sleep;
        private String respVal;
        private String relaxLv;
        private String physicalShockState;
        private String heartRuleLevel;
        private String snoringDegree;
        private String apnoeaResult;
        private String sleepQuality;
        private String heartRateStatus;
        private String breatheRateStatus;
        private String bodyVal1;
        private String snoringNum;
        private String heartMax;
        private String heartMaxTime;
        private String heartMin;
        private String heartMinTime;
        private String heartRateAvg;
        /**
         * Entries are untyped String-to-String maps, so readers look values up by key text and get
         * null for any key an entry lacks. Because the field name starts with an uppercase letter,
         * the setter can assign it without "this.": the lowercase parameter does not shadow it.
         */
        private List<Map<String, String >> UnNormalHeartRate;
        private String breatheRateAvg;
        private String respStabilityResult;
        private String leaveBedCount;
        private String leaveBedTime;
        /**
         * The five *Abnormal fields are separate strings. Nothing in this class keeps them
         * consistent with the matching status or level fields.
         */
        private String heartAbnormal;
        private String breatheAbnormal;
        private String sleepAbnormal;
        private String bodyAbnormal;
        private String pressureAbnormal;
        private String heartRateLevel;
        private String inBedState;
        private String breatheRateLevel;
        private String sleepState;
        private String monitorMessage;
        /**
         * A String rather than a boolean, so a null value is possible and any yes/no test is a
         * text comparison.
         */
        private String haveDailyReport;
        private String dataTimepoint;
        private String inSleepTime;
        private String pressureLevel;

        /**
         * Neither timeZone nor timeZoneName has a setter. Among the shown methods they stay null
         * unless something writes the fields directly, for example by reflection.
         */
        private String timeZone;
        private String timeZoneName;

        public String getDataQuality() {
            return dataQuality;
        }

        public void setDataQuality(String dataQuality) {
            this.dataQuality = dataQuality;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public String getTimeZoneName() {
            return timeZoneName;
        }
        public String getMonitorMessage() {
            return monitorMessage;
        }

        public void setMonitorMessage(String monitorMessage) {
            this.monitorMessage = monitorMessage;
        }

        public String getDailyReportDate() {
            return dailyReportDate;
        }

        public void setDailyReportDate(String dailyReportDate) {
            this.dailyReportDate = dailyReportDate;
        }

        public String getDataTimepoint() {
            return dataTimepoint;
        }

        public void setDataTimepoint(String dataTimepoint) {
            this.dataTimepoint = dataTimepoint;
        }

        public String getInSleepTime() {
            return inSleepTime;
        }

        public String getHaveDailyReport() {
            return haveDailyReport;
        }

        public void setHaveDailyReport(String haveDailyReport) {
            this.haveDailyReport = haveDailyReport;
        }

        public void setInSleepTime(String inSleepTime) {
            this.inSleepTime = inSleepTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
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

        public String getHealthIndex() {
            return healthIndex;
        }

        public void setHealthIndex(String healthIndex) {
            this.healthIndex = healthIndex;
        }

        public String getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(String heartRate) {
            this.heartRate = heartRate;
        }

        public String getSleep() {
            return sleep;
        }

        public String getRespVal() {
            return respVal;
        }

        public void setRespVal(String respVal) {
            this.respVal = respVal;
        }

        public void setSleep(String sleep) {
            this.sleep = sleep;
        }

        public String getHeartRateLevel() {
            return heartRateLevel;
        }

        public void setHeartRateLevel(String heartRateLevel) {
            this.heartRateLevel = heartRateLevel;
        }

        public String getPhysicalShockState() {
            return physicalShockState;
        }

        public void setPhysicalShockState(String physicalShockState) {
            this.physicalShockState = physicalShockState;
        }

        public String getInBedState() {
            return inBedState;
        }

        public void setInBedState(String inBedState) {
            this.inBedState = inBedState;
        }

        /**
         * Reads breatheRate, which is declared further down. Java fields are visible throughout
         * the class whatever their declaration order, so this compiles and behaves like any other
         * getter.
         */
        public String getBreatheRate() {
            return breatheRate;
        }

        public void setBreatheRate(String breatheRate) {
            this.breatheRate = breatheRate;
        }

        /**
         * Declared apart from the other fields; it is still null until setBreatheRate is called.
         */
        private String breatheRate;

        public String getBreatheRateLevel() {
            return breatheRateLevel;
        }

        public void setBreatheRateLevel(String breatheRateLevel) {
            this.breatheRateLevel = breatheRateLevel;
        }

        public String getPressureLevel() {
            return pressureLevel;
        }

        public void setPressureLevel(String pressureLevel) {
            this.pressureLevel = pressureLevel;
        }

        public String getSleepState() {
            return sleepState;
        }

        public void setSleepState(String sleepState) {
            this.sleepState = sleepState;
        }

        public String getHeartRuleLevel() {
            return heartRuleLevel;
        }

        public void setHeartRuleLevel(String heartRuleLevel) {
            this.heartRuleLevel = heartRuleLevel;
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

        public String getSleepQuality() {
            return sleepQuality;
        }

        public void setSleepQuality(String sleepQuality) {
            this.sleepQuality = sleepQuality;
        }

        public String getHeartRateStatus() {
            return heartRateStatus;
        }

        public void setHeartRateStatus(String heartRateStatus) {
            this.heartRateStatus = heartRateStatus;
        }

        public String getBreatheRateStatus() {
            return breatheRateStatus;
        }

        public void setBreatheRateStatus(String breatheRateStatus) {
            this.breatheRateStatus = breatheRateStatus;
        }

        public String getSnoringNum() {
            return snoringNum;
        }

        public void setSnoringNum(String snoringNum) {
            this.snoringNum = snoringNum;
        }

        public String getBodyVal1() {
            return bodyVal1;
        }

        public void setBodyVal1(String bodyVal1) {
            this.bodyVal1 = bodyVal1;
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

        /**
         * Returns the stored list object itself, so changes the caller makes to the list or its
         * maps show in this bean. It is null when never set.
         */
        public List<Map<String, String>> getUnNormalHeartRate() {
            return UnNormalHeartRate;
        }

        /**
         * Stores the caller's list without copying it. Later changes to that list, or to any of
         * its maps, are visible through getUnNormalHeartRate.
         */
        public void setUnNormalHeartRate(List<Map<String, String>> unNormalHeartRate) {
            UnNormalHeartRate = unNormalHeartRate;
        }

        public String getBreatheRateAvg() {
            return breatheRateAvg;
        }

        public void setBreatheRateAvg(String breatheRateAvg) {
            this.breatheRateAvg = breatheRateAvg;
        }

        public String getRespStabilityResult() {
            return respStabilityResult;
        }

        public void setRespStabilityResult(String respStabilityResult) {
            this.respStabilityResult = respStabilityResult;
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
    }
}
