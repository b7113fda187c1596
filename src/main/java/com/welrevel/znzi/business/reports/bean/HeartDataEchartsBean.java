/*
 * Holds heart chart data in a mutable bean: an int code and a message, a Pressurebean of ratio
 * bounds, a DataBean summary, and top-level heartArray3 and heartregularityresult strings. It also
 * holds a list of per-timepoint Resp5MinutesListBean entries and an untyped unNormalList. Every
 * getter returns the stored field and every setter replaces it, with no checks, copies or derived
 * values, so unset strings and lists stay null and code stays 0. The nested classes are
 * independent, and nothing links the summary fields to the list entries.
 */
package com.welrevel.znzi.business.reports.bean;

import java.util.List;

public class HeartDataEchartsBean {

    private Pressurebean pressure;
    private int code;
    private DataBean data;
    /**
     * This top-level heartArray3 is a separate field from Resp5MinutesListBean.heartArray3, so
     * setting one leaves the other untouched.
     */
    private String heartArray3;
    private String heartregularityresult;
    private String msg;
    /**
     * The element type is Resp5MinutesListBean even though the field is named heart5MinutesList.
     * Its entries carry the heartArray and heartVal fields declared in that class.
     */
    private List<Resp5MinutesListBean> heart5MinutesList;
    /**
     * Wildcard type: elements can be read only as Object, and nothing but null can be added
     * through this reference, so callers must cast to whatever type the list actually holds.
     */
    private List<?> unNormalList;

    public Pressurebean getPressure() {
        return pressure;
    }

    public void setPressure(Pressurebean pressure) {
        this.pressure = pressure;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored DataBean, or null when none was set, so callers reading its fields must
     * check for null first.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getHeartArray3() {
        return heartArray3;
    }

    public void setHeartArray3(String heartArray3) {
        this.heartArray3 = heartArray3;
    }

    public String getHeartregularityresult() {
        return heartregularityresult;
    }

    public void setHeartregularityresult(String heartregularityresult) {
        this.heartregularityresult = heartregularityresult;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the live list, so changes a caller makes are seen by this bean. The result is null
     * when the list is unset.
     */
    public List<Resp5MinutesListBean> getHeart5MinutesList() {
        return heart5MinutesList;
    }

    public void setHeart5MinutesList(List<Resp5MinutesListBean> heart5MinutesList) {
        this.heart5MinutesList = heart5MinutesList;
    }

    public List<?> getUnNormalList() {
        return unNormalList;
    }

    /**
     * Accepts a list of any element type, and that type is lost when the list is read back.
     */
    public void setUnNormalList(List<?> unNormalList) {
        this.unNormalList = unNormalList;
    }
    /**
     * Three ratio values held as strings. Nothing here checks that ratioMin, ratio and ratioMax
     * are numeric or ordered.
     */
    public static class Pressurebean {

        private String ratio;
        private String ratioMax;

        private String ratioMin;



        public String getRatioMin() {
            return ratioMin;
        }

        public void setRatioMin(String ratioMin) {
            this.ratioMin = ratioMin;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public String getRatioMax() {
            return ratioMax;
        }

        public void setRatioMax(String ratioMax) {
            this.ratioMax = ratioMax;
        }

    }

    public static class DataBean {
        /**
         * Primitive boolean, so it reads false until setIsHistory(true) is called.
         */
        private boolean isHistory;
        private String heartRate;
        private String heartRateLevel;
        /**
         * heartMax and heartMin each have a matching time string. Each value and its time are set
         * separately, so they fall out of step if only one of a pair is updated.
         */
        private String heartMax;
        private String heartMin;
        private String heartMaxTime;
        private String heartMinTime;
        private String heartRuleLevel;
        /**
         * chartUrl is a plain string, and nothing here builds or validates it.
         */
        private String chartUrl;

        private String timePoint;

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

        public String getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(String heartRate) {
            this.heartRate = heartRate;
        }

        public String getHeartRateLevel() {
            return heartRateLevel;
        }

        public void setHeartRateLevel(String heartRateLevel) {
            this.heartRateLevel = heartRateLevel;
        }

        public String getHeartRuleLevel() {
            return heartRuleLevel;
        }

        public void setHeartRuleLevel(String heartRuleLevel) {
            this.heartRuleLevel = heartRuleLevel;
        }

        /**
         * This accessor and setIsHistory follow the JavaBeans pattern for a property named
         * isHistory. Renaming the field or either method changes the property name that bean-based
         * tools see.
         */
        public boolean isIsHistory() {
            return isHistory;
        }

        public void setIsHistory(boolean isHistory) {
            this.isHistory = isHistory;
        }

        public String getTimePoint() {
            return timePoint;
        }

        public void setTimePoint(String timePoint) {
            this.timePoint = timePoint;
        }
    }

    /**
     * One entry of the five-minute list. heartArray1 to heartArray4 and heartVal1 to heartVal6 are
     * numbered string fields rather than an array, so adding a slot means adding a new field plus
     * its getter and setter.
     */
    public static class Resp5MinutesListBean {
        private String hbpsdMax;
        private String heartArray1;
        private String heartArray2;
        private String heartArray3;
        private String heartArray4;
        private String heartVal1;
        private String heartVal2;
        private String heartVal3;
        private String heartVal4;
        private String heartVal5;
        private String heartVal6;
        /**
         * leaveState and stayState are independent strings, and this class does not keep them
         * consistent.
         */
        private String leaveState;
        private String stayState;
        private String timePoint;

        /**
         * id, moduleId and userId are plain strings. No equals or hashCode is defined, so two
         * entries with the same id are still different objects in sets and maps.
         */
        private String id;
        private String moduleId;
        private String userId;

        public String getHbpsdMax() {
            return hbpsdMax;
        }

        public void setHbpsdMax(String hbpsdMax) {
            this.hbpsdMax = hbpsdMax;
        }

        public String getHeartArray1() {
            return heartArray1;
        }

        public void setHeartArray1(String heartArray1) {
            this.heartArray1 = heartArray1;
        }

        public String getHeartArray2() {
            return heartArray2;
        }

        public void setHeartArray2(String heartArray2) {
            this.heartArray2 = heartArray2;
        }

        public String getHeartArray3() {
            return heartArray3;
        }

        public void setHeartArray3(String heartArray3) {
            this.heartArray3 = heartArray3;
        }

        public String getHeartArray4() {
            return heartArray4;
        }

        public void setHeartArray4(String heartArray4) {
            this.heartArray4 = heartArray4;
        }

        public String getHeartVal1() {
            return heartVal1;
        }

        public void setHeartVal1(String heartVal1) {
            this.heartVal1 = heartVal1;
        }

        public String getHeartVal2() {
            return heartVal2;
        }

        public void setHeartVal2(String heartVal2) {
            this.heartVal2 = heartVal2;
        }

        public String getHeartVal3() {
            return heartVal3;
        }

        public void setHeartVal3(String heartVal3) {
            this.heartVal3 = heartVal3;
        }

        public String getHeartVal4() {
            return heartVal4;
        }

        public void setHeartVal4(String heartVal4) {
            this.heartVal4 = heartVal4;
        }

        public String getHeartVal5() {
            return heartVal5;
        }

        public void setHeartVal5(String heartVal5) {
            this.heartVal5 = heartVal5;
        }

        public String getHeartVal6() {
            return heartVal6;
        }

        public void setHeartVal6(String heartVal6) {
            this.heartVal6 = heartVal6;
        }

        public String getLeaveState() {
            return leaveState;
        }

        public void setLeaveState(String leaveState) {
            this.leaveState = leaveState;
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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
    }
}
