/*
 * Models a response with string code and msg and a data section. The data section holds step,
 * distance, calorie and sport summaries plus a list of rows, all as strings. The only logic is in
 * the row getter for date. On first read it reformats a range value and stores the result back
 * into the field, so later reads, and anything that serialises the row, see the reformatted text.
 */
package com.welrevel.znzi.business.phy.bean;

import com.welrevel.znzi.utils.Utils;

import java.util.List;

public class StepChartBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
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
     * Summary strings such as stepTotal and stepLeft are stored independently of each other.
     * Nothing recomputes them from targetStep or from the list rows, so whoever sets them must
     * keep them consistent.
     */
    public static class DataBean {
        private String targetStep;

        private String dateRange;
        private String stepTotal;
        private String stepLeft;
        private String distanceTotal;
        private String calorieTotal;
        private String stepAvg;
        private String sportCount;
        private String sportDay;
        private String sportTime;
        private String sportDayTime;
        private List<ListBean> list;

        public String getTargetStep() {
            return targetStep;
        }

        public void setTargetStep(String targetStep) {
            this.targetStep = targetStep;
        }

        public String getDateRange() {
            return dateRange;
        }

        public void setDateRange(String dateRange) {
            this.dateRange = dateRange;
        }

        public String getStepTotal() {
            return stepTotal;
        }

        public void setStepTotal(String stepTotal) {
            this.stepTotal = stepTotal;
        }

        public String getStepLeft() {
            return stepLeft;
        }

        public void setStepLeft(String stepLeft) {
            this.stepLeft = stepLeft;
        }

        public String getDistanceTotal() {
            return distanceTotal;
        }

        public void setDistanceTotal(String distanceTotal) {
            this.distanceTotal = distanceTotal;
        }

        public String getCalorieTotal() {
            return calorieTotal;
        }

        public void setCalorieTotal(String calorieTotal) {
            this.calorieTotal = calorieTotal;
        }

        public String getStepAvg() {
            return stepAvg;
        }

        public void setStepAvg(String stepAvg) {
            this.stepAvg = stepAvg;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getSportCount() {
            return sportCount;
        }

        public void setSportCount(String sportCount) {
            this.sportCount = sportCount;
        }

        public String getSportDay() {
            return sportDay;
        }

        public void setSportDay(String sportDay) {
            this.sportDay = sportDay;
        }

        public String getSportTime() {
            return sportTime;
        }

        public void setSportTime(String sportTime) {
            this.sportTime = sportTime;
        }

        public String getSportDayTime() {
            return sportDayTime;
        }

        public void setSportDayTime(String sportDayTime) {
            this.sportDayTime = sportDayTime;
        }

        /**
         * In each list row, step and distance are plain stored strings, while date may be
         * rewritten by its own getter.
         */
        public static class ListBean {

            private String step;
            private String date;
            private String distance;

            public String getStep() {
                return step;
            }

            public void setStep(String step) {
                this.step = step;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            /**
             * Reading the date changes the bean's state. The stored text then contains a tilde and
             * no underscore, so a second call skips the branch and returns it untouched.
             */
            public String getDate() {

                // turns a "yyyyMMdd_yyyyMMdd" range into "MM.dd~MM.dd" and keeps the result
                if (date.contains("_")) {
                    try {
                        // Only the first two parts of the split are used, so any text after a
                        // second underscore is dropped. A value with nothing after the underscore
                        // splits into one part, so datas[1] throws, the catch swallows the
                        // exception, and date stays unchanged.
                        String[] datas = date.split("_");
                        datas[0] = Utils.customFormatDate(datas[0], "yyyyMMdd", "MM.dd");
                        datas[1] = Utils.customFormatDate(datas[1], "yyyyMMdd", "MM.dd");
                        // The field is assigned only after both parts have been formatted. An
                        // exception from either customFormatDate call therefore leaves the
                        // original text in place rather than a half-converted value.
                        date = datas[0] + "~" + datas[1];
                    } catch (Exception e) {
                    }
                }

                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }
        }
    }
}
