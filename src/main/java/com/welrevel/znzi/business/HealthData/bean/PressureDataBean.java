/*
 * Holds a response envelope for pressure readings: an int code, a text msg and a nested DataBean
 * that carries the readings. Inside DataBean, every value except the history flag and the two plan
 * lists is a String stored exactly as set, so no parsing, range check or unit conversion happens
 * here. Fields start as 0, false or null and change only through their setters. Nothing ties code
 * or msg to whether data is present.
 */
package com.welrevel.znzi.business.HealthData.bean;

import com.welrevel.znzi.business.reports.bean.DayReportPlanBean;

import java.util.List;

public class PressureDataBean {

    /**
     * Primitive int, so an envelope whose code was never set reads back as 0 rather than null.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, and getData returns it unchecked, so a chained call such as
     * getData().getRelax() throws NullPointerException on such an envelope.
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
     * Static nested, so it can be built as new PressureDataBean.DataBean() with no outer instance
     * and handed to any envelope through setData.
     */
    public static class DataBean {
        private String relax;
        private String suPressure;
        private String pressureLow;
        private String pressureLowP;
        private String pressureHigh;
        private String pressureHighP;
        private String checkStartTime;
        private String checkEndTime;
        private String chartUrl;
        /**
         * This one field backs two accessor pairs, isHistory()/setHistory and
         * isIsHistory()/setIsHistory, so the last call to either setter wins.
         */
        private boolean isHistory;
        /**
         * The setters for both plan lists store the caller's list reference, so changes made to
         * that list afterwards show through the getters.
         */
        private List<DayReportPlanBean> userPlanList;
        private List<DayReportPlanBean> recommendPlanList;
        /**
         * Stored as text: a value set as "72" comes back as "72", Integer.parseInt throws on null
         * or non-digit text, and text order puts "9" after "10".
         */
        private String pressureAvg;
        private String pressureSumAvg;
        private String pressureHigh5Minute;
        private String pressureProportion;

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

        public String getPressureHigh5Minute() {
            return pressureHigh5Minute;
        }

        public void setPressureHigh5Minute(String pressureHigh5Minute) {
            this.pressureHigh5Minute = pressureHigh5Minute;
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

        public void setHistory(boolean history) {
            isHistory = history;
        }

        public void setSuPressure(String suPressure) {
            this.suPressure = suPressure;
        }

        public String getPressureProportion() {
            return pressureProportion;
        }

        public void setPressureProportion(String pressureProportion) {
            this.pressureProportion = pressureProportion;
        }

        public boolean isHistory() {
            return isHistory;
        }

        public String getSuPressure() {
            return suPressure;
        }

        public String getChartUrl() {
            return chartUrl;
        }

        public void setChartUrl(String chartUrl) {
            this.chartUrl = chartUrl;
        }

        /**
         * Reads the same field as isHistory(): after setHistory(true), isIsHistory() also returns
         * true.
         */
        public boolean isIsHistory() {
            return isHistory;
        }

        public void setIsHistory(boolean history) {
            isHistory = history;
        }

        public String getRelax() {
            return relax;
        }

        public void setRelax(String relax) {
            this.relax = relax;
        }

        public String getPressureLow() {
            return pressureLow;
        }

        public void setPressureLow(String pressureLow) {
            this.pressureLow = pressureLow;
        }

        public String getPressureLowP() {
            return pressureLowP;
        }

        public void setPressureLowP(String pressureLowP) {
            this.pressureLowP = pressureLowP;
        }

        public String getPressureHigh() {
            return pressureHigh;
        }

        public void setPressureHigh(String pressureHigh) {
            this.pressureHigh = pressureHigh;
        }

        public String getPressureHighP() {
            return pressureHighP;
        }

        public void setPressureHighP(String pressureHighP) {
            this.pressureHighP = pressureHighP;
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
    }
}
