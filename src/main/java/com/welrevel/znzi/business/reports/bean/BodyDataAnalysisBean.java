/*
 * Holds a report made of a result code, a message, one DataBean and a list of
 * SleepBody5MinutesListBean records, each reached through a getter and setter pair. No method
 * checks, converts or copies a value: setters store what they are given and getters return it. A
 * list passed to setSleepBody5MinutesList is therefore the same object that is later returned,
 * shared by caller and bean. Most values, including the arrays and the per-record values, are kept
 * as Strings, and any parsing is left to the reader.
 */
package com.welrevel.znzi.business.reports.bean;

import java.util.List;

public class BodyDataAnalysisBean {

    /**
     * Primitive, so a code that is never set reads as 0 rather than null.
     */
    private int code;
    private String msg;
    private DataBean data;
    /**
     * Has no initializer, so it is null until set, and callers that iterate it must allow for
     * that.
     */
    private List<SleepBody5MinutesListBean> sleepBody5MinutesList;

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

    public List<SleepBody5MinutesListBean> getSleepBody5MinutesList() {
        return sleepBody5MinutesList;
    }

    public void setSleepBody5MinutesList(List<SleepBody5MinutesListBean> sleepBody5MinutesList) {
        this.sleepBody5MinutesList = sleepBody5MinutesList;
    }

    /**
     * A static nested class, so it can be created without a BodyDataAnalysisBean instance. It is a
     * separate type from BodyDataEchartsBean.DataBean even though most of their fields match.
     */
    public static class DataBean {

        /**
         * Kept as text; whatever array it holds is not split or parsed here.
         */
        private String bodyArray1;
        private String bodyArray2;
        /**
         * When unset this reads as 0, which cannot be told apart from a state set to 0 on purpose.
         */
        private int physicalShockState;
        private String physicalShockLevel;
        /**
         * Defaults to false. The getter is named isIsHistory, so JavaBeans-style introspection
         * reports a property called isHistory.
         */
        private boolean isHistory;
        private String inBedState;
        private String timePoint;
        private String chartUrl;

        public String getBodyArray1() {
            return bodyArray1;
        }

        public void setBodyArray1(String bodyArray1) {
            this.bodyArray1 = bodyArray1;
        }

        public String getBodyArray2() {
            return bodyArray2;
        }

        public void setBodyArray2(String bodyArray2) {
            this.bodyArray2 = bodyArray2;
        }

        public int getPhysicalShockState() {
            return physicalShockState;
        }

        public void setPhysicalShockState(int physicalShockState) {
            this.physicalShockState = physicalShockState;
        }

        public String getPhysicalShockLevel() {
            return physicalShockLevel;
        }

        public void setPhysicalShockLevel(String physicalShockLevel) {
            this.physicalShockLevel = physicalShockLevel;
        }

        public boolean isIsHistory() {
            return isHistory;
        }

        public void setIsHistory(boolean isHistory) {
            this.isHistory = isHistory;
        }

        public String getInBedState() {
            return inBedState;
        }

        public void setInBedState(String inBedState) {
            this.inBedState = inBedState;
        }

        public String getTimePoint() {
            return timePoint;
        }

        public void setTimePoint(String timePoint) {
            this.timePoint = timePoint;
        }

        public String getChartUrl() {
            return chartUrl;
        }

        public void setChartUrl(String chartUrl) {
            this.chartUrl = chartUrl;
        }
    }

    /**
     * One record of the list. It repeats bodyArray1, bodyArray2 and timePoint from DataBean and
     * adds per-record values and ids, all as Strings that default to null.
     */
    public static class SleepBody5MinutesListBean {

        private String bodyArray1;
        private String bodyArray2;
        private String bodyVal1;
        private String bodyVal2;
        private String sleepvVal;
        private String leaveState;
        private String moduleId;
        private String userId;
        private String timePoint;
        /**
         * Stored as a String like the other ids; nothing in this class compares or parses it.
         */
        private String id;

        public String getBodyArray1() {
            return bodyArray1;
        }

        public void setBodyArray1(String bodyArray1) {
            this.bodyArray1 = bodyArray1;
        }

        public String getBodyArray2() {
            return bodyArray2;
        }

        public void setBodyArray2(String bodyArray2) {
            this.bodyArray2 = bodyArray2;
        }

        public String getBodyVal1() {
            return bodyVal1;
        }

        public void setBodyVal1(String bodyVal1) {
            this.bodyVal1 = bodyVal1;
        }

        public String getBodyVal2() {
            return bodyVal2;
        }

        public void setBodyVal2(String bodyVal2) {
            this.bodyVal2 = bodyVal2;
        }

        public String getSleepvVal() {
            return sleepvVal;
        }

        public void setSleepvVal(String sleepvVal) {
            this.sleepvVal = sleepvVal;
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

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getTimePoint() {
            return timePoint;
        }

        public void setTimePoint(String timePoint) {
            this.timePoint = timePoint;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
