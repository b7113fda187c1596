/*
 * Holds the detail data for a weight-loss plan. The subclass adds one nested Data object, reached
 * through detailItemPlan, to what BasePlanDetailBean provides. Data mixes summary strings, lists
 * of diet and sport records typed with beans from the phy package, and a list of PlanStepData
 * steps. Summary strings cover starting weight and BMI, intake and burn totals, ratios,
 * descriptions and status. Every scalar is a String, so numbers, dates and status codes must be
 * parsed by the caller. Every list is null until set.
 */
package com.welrevel.znzi.business.Behavior.bean.plandetail;

import com.welrevel.znzi.business.phy.bean.GeneralSportDataBean;
import com.welrevel.znzi.business.phy.bean.RecordListBean;

import java.util.List;

public class HealthWeightLossBean extends BasePlanDetailBean {

    /**
     * Null until setDetailItemPlan is called, and the getter returns that same reference.
     */
    private Data detailItemPlan;

    public HealthWeightLossBean.Data getDetailItemPlan() {
        return detailItemPlan;
    }

    public void setDetailItemPlan(HealthWeightLossBean.Data detailItemPlan) {
        this.detailItemPlan = detailItemPlan;
    }

    /**
     * Static nested, so instances exist without an outer HealthWeightLossBean. Its field names
     * follow the keys in the sample comment.
     */
    public static class Data {


        /**
         * dietDay : [{"foodDetail":"1.大麦茶:200大麦茶,3茶,4名你已经吃很饱了,吃不下了 2.蒸芋头:150油豆腐,3眼体大人 3.鸡蛋羹:5榔,4牌,3茶 4.单片面包:5牌,10杯冰水,56千克,4千米 5.单片面包:5牌,1,4舞蹈,2次,6朵花 6.单片面包:123牌,10杯冰水,565千克,4千米 7.单片面包:123牌,1,4舞蹈,2次,6朵花 8.转播:避风塘酱,鱼钩,45荡","kcal":527}]
         * sportDay : [{"burnKcal":"1.8","staTime":156419889000,"endTime":1564199018000}]
         * initialBmi : 24.11
         * initialWeight : 65.00
         * consume : 2.90
         * eat : 39.20
         * value : 15天闭环后体重还剩:61.10KG
         * valueDesc : 继续保持闭环这个体重，你会变得不稳定
         * valueColor : W
         * weekStepRatio : 60%
         * weekStepRatioDesc : 1.按照节奏，瘦了吗？2.常见：燃脂慢，速度慢，打板了，减肥受阻。3.降低四维标准系：打板你还上的秤吗？降低：1.18千克
         * lastCompletedDate : 20190726
         * completed : 4/12
         * plannedExecutionDays : 2
         * ratio : 33.3%
         * ratioDesc : 该轮减肥计划还剩3天了,升级挑战
         */

        private String initialBmi;
        /**
         * Decimal text with two places, "65.00" in the sample. Use Double.parseDouble for
         * arithmetic, and guard against null first, since that call throws on it.
         */
        private String initialWeight;
        /**
         * consume and eat are separate totals. This class neither computes their difference nor
         * links them to value.
         */
        private String consume;
        private String eat;
        /**
         * Holds a sentence that mixes words with a weight, not a bare number, so reading the
         * weight means parsing the text.
         */
        private String value;
        private String valueDesc;
        private String valueColor;
        private String weekStepRatio;
        private String weekStepRatioDesc;
        /**
         * Date kept as eight-digit year, month and day text in the sample. Parse it with a
         * matching pattern such as yyyyMMdd before comparing or doing date arithmetic.
         */
        private String lastCompletedDate;
        /**
         * Fraction-style text, "4/12" in the sample. Split on '/' to get the two counts.
         */
        private String completed;
        private String plannedExecutionDays;
        /**
         * The sample ratio "33.3%" matches 4 divided by 12 from completed, but nothing here
         * computes it, so the two can disagree if set separately. Remove the % before parsing.
         */
        private String ratio;
        private String ratioDesc;
        /**
         * Reuses RecordListBean for diet entries and GeneralSportDataBean for sport entries, so
         * changing those classes changes how this data is held.
         */
        private List<RecordListBean> dietDay;
        private List<GeneralSportDataBean> sportDay;
        private List<PlanStepData> stepList;
        private String weekOverallDesc;


        /**
         * dataStatus : true
         * status : 5(完成)   0（待执行）1（进行中）-1(过期)  3(挑战成功)  -3(挑战失败)
         */

        private String dataStatus;
        /**
         * Status codes include negative values, so integer parsing must accept a leading minus.
         * While kept as text, compare with equals.
         */
        private String status;

        public String getWeekOverallDesc() {
            return weekOverallDesc;
        }

        public void setWeekOverallDesc(String weekOverallDesc) {
            this.weekOverallDesc = weekOverallDesc;
        }

        public List<PlanStepData> getStepList() {
            return stepList;
        }

        public void setStepList(List<PlanStepData> stepList) {
            this.stepList = stepList;
        }

        public List<RecordListBean> getDietDay() {
            return dietDay;
        }

        public void setDietDay(List<RecordListBean> dietDay) {
            this.dietDay = dietDay;
        }

        public List<GeneralSportDataBean> getSportDay() {
            return sportDay;
        }

        public void setSportDay(List<GeneralSportDataBean> sportDay) {
            this.sportDay = sportDay;
        }

        public String getLastCompletedDate() {
            return lastCompletedDate;
        }

        public void setLastCompletedDate(String lastCompletedDate) {
            this.lastCompletedDate = lastCompletedDate;
        }

        public String getCompleted() {
            return completed;
        }

        public void setCompleted(String completed) {
            this.completed = completed;
        }

        public String getPlannedExecutionDays() {
            return plannedExecutionDays;
        }

        public void setPlannedExecutionDays(String plannedExecutionDays) {
            this.plannedExecutionDays = plannedExecutionDays;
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

        public String getWeekStepRatio() {
            return weekStepRatio;
        }

        public void setWeekStepRatio(String weekStepRatio) {
            this.weekStepRatio = weekStepRatio;
        }

        public String getWeekStepRatioDesc() {
            return weekStepRatioDesc;
        }

        public void setWeekStepRatioDesc(String weekStepRatioDesc) {
            this.weekStepRatioDesc = weekStepRatioDesc;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValueDesc() {
            return valueDesc;
        }

        public void setValueDesc(String valueDesc) {
            this.valueDesc = valueDesc;
        }

        public String getValueColor() {
            return valueColor;
        }

        public void setValueColor(String valueColor) {
            this.valueColor = valueColor;
        }

        public String getEat() {
            return eat;
        }

        public void setEat(String eat) {
            this.eat = eat;
        }

        public String getConsume() {
            return consume;
        }

        public void setConsume(String consume) {
            this.consume = consume;
        }

        public String getInitialWeight() {
            return initialWeight;
        }

        public void setInitialWeight(String initialWeight) {
            this.initialWeight = initialWeight;
        }

        public String getInitialBmi() {
            return initialBmi;
        }

        public void setInitialBmi(String initialBmi) {
            this.initialBmi = initialBmi;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public void setDataStatus(String dataStatus) {
            this.dataStatus = dataStatus;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
