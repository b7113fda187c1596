/*
 * Holds the detail data for a blood-pressure plan. The subclass adds one nested Data object,
 * reached through detailItemPlan, to what BasePlanDetailBean provides. Data keeps every value as a
 * String, including counts, percentages, flags and readings, and does no parsing or checking, so
 * callers must convert and check values themselves. Two lists hold PlanStepData entries for today
 * and yesterday. The other strings hold summary text, ratios, colors and high and low readings.
 */
package com.welrevel.znzi.business.Behavior.bean.plandetail;

import java.util.List;

public class BloodPressureControlBean extends BasePlanDetailBean {

    /**
     * Null until setDetailItemPlan is called. The getter returns the stored reference rather than
     * a copy, so changes made through it show up in this bean.
     */
    private Data detailItemPlan;

    public BloodPressureControlBean.Data getDetailItemPlan() {
        return detailItemPlan;
    }

    public void setDetailItemPlan(BloodPressureControlBean.Data detailItemPlan) {
        this.detailItemPlan = detailItemPlan;
    }

    /**
     * Static nested, so it can be created without an enclosing BloodPressureControlBean instance.
     * Its field names follow the keys in the sample comments below.
     */
    public static class Data {

        /**
         * todayStepList : [{"planTaskDesc":"","planTaskIcon":"","planTaskId":"","planTaskName":"","status":"","statusColor":"","statusIcon":"","statusRemark":""}]
         * yesterdayStepList : [{"planTaskDesc":"","planTaskIcon":"","planTaskId":"","planTaskName":"","status":"","statusColor":"","statusIcon":"","statusRemark":""}]
         * completed : 0/2
         * ratio : 80%
         * ratioDesc : 血压控制建议该如何形容
         * effectDesc : 血压状态表述
         * effectColor : 血压status颜色字段
         * yesterdayStepRatio : 80%
         * yesterdayStepRatioDesc : 昨日执行率描述
         */

        private String completed;
        /**
         * Percentage kept as text with its sign, such as "80%" in the sample, so the trailing %
         * must be removed before numeric use.
         */
        private String ratio;
        private String ratioDesc;
        private String effectDesc;
        private String effectColor;
        private String yesterdayStepRatio;
        private String yesterdayStepRatioDesc;
        /**
         * Either list may be null when never set. Nothing here substitutes an empty list, so loops
         * over them need a null guard.
         */
        private List<PlanStepData> todayStepList;
        private List<PlanStepData> yesterdayStepList;

        /**
         * dataStatus : true
         * highStatus : 0
         * lowStatus : 0
         * lowValue : 90
         * highValue : 70
         */

        private String dataStatus;
        private String highStatus;
        private String lowStatus;
        private String lowValue;
        private String highValue;

        public List<PlanStepData> getTodayStepList() {
            return todayStepList;
        }

        /**
         * Stores the caller's list reference directly, so later changes to that list also appear
         * through getTodayStepList.
         */
        public void setTodayStepList(List<PlanStepData> todayStepList) {
            this.todayStepList = todayStepList;
        }

        public List<PlanStepData> getYesterdayStepList() {
            return yesterdayStepList;
        }

        public void setYesterdayStepList(List<PlanStepData> yesterdayStepList) {
            this.yesterdayStepList = yesterdayStepList;
        }

        /**
         * Progress is a fraction-style string, "0/2" in the sample. Splitting on '/' yields the
         * two numbers, and this class never computes or checks them.
         */
        public String getCompleted() {
            return completed;
        }

        public void setCompleted(String completed) {
            this.completed = completed;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public String getRatioDesc() {
            return ratioDesc;
        }

        public void setRatioDesc(String ratioDesc) {
            this.ratioDesc = ratioDesc;
        }

        public String getEffectDesc() {
            return effectDesc;
        }

        public void setEffectDesc(String effectDesc) {
            this.effectDesc = effectDesc;
        }

        public String getEffectColor() {
            return effectColor;
        }

        public void setEffectColor(String effectColor) {
            this.effectColor = effectColor;
        }

        public String getYesterdayStepRatio() {
            return yesterdayStepRatio;
        }

        public void setYesterdayStepRatio(String yesterdayStepRatio) {
            this.yesterdayStepRatio = yesterdayStepRatio;
        }

        public String getYesterdayStepRatioDesc() {
            return yesterdayStepRatioDesc;
        }

        public void setYesterdayStepRatioDesc(String yesterdayStepRatioDesc) {
            this.yesterdayStepRatioDesc = yesterdayStepRatioDesc;
        }

        /**
         * Returns a String even though the sample value is "true". Comparing with
         * "true".equals(...) avoids a NullPointerException when the field is unset.
         */
        public String getDataStatus() {
            return dataStatus;
        }

        public void setDataStatus(String dataStatus) {
            this.dataStatus = dataStatus;
        }

        public String getHighStatus() {
            return highStatus;
        }

        public void setHighStatus(String highStatus) {
            this.highStatus = highStatus;
        }

        public String getLowStatus() {
            return lowStatus;
        }

        public void setLowStatus(String lowStatus) {
            this.lowStatus = lowStatus;
        }

        public String getHighValue() {
            return highValue;
        }

        public void setHighValue(String highValue) {
            this.highValue = highValue;
        }

        public String getLowValue() {
            return lowValue;
        }

        public void setLowValue(String lowValue) {
            this.lowValue = lowValue;
        }
    }

}
