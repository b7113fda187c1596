/*
 * Holds a day view made of a status code, a message and one DataBean payload. The payload pairs
 * string totals (target, remaining, remaining days, eaten amount, suggestion, user weight) with
 * two lists, one of RecordListBean entries and one of GeneralSportDataBean entries. Every value is
 * kept as text exactly as set, with no parsing, defaults or checks.
 */
package com.welrevel.znzi.business.phy.bean;
import java.util.List;

public class DietDayBean {
    private String code;
    private String msg;
    private DataBean data;
    /**
     * Each field starts as null and stays null until its setter runs, so an absent list reads as
     * null rather than empty and must be checked before iterating.
     */
    public static class DataBean {
        private String targetValue;
        private String remaining;
        private String remainingDay;
        private String eat;
        private String suggest;
        private String userWeight;
        private List<RecordListBean> recordList;
        private List<GeneralSportDataBean> sportList;
        public String getTargetValue() {
            return targetValue;
        }

        public void setTargetValue(String targetValue) {
            this.targetValue = targetValue;
        }

        public String getRemaining() {
            return remaining;
        }

        public void setRemaining(String remaining) {
            this.remaining = remaining;
        }

        public String getRemainingDay() {
            return remainingDay;
        }

        public void setRemainingDay(String remainingDay) {
            this.remainingDay = remainingDay;
        }

        public String getEat() {
            return eat;
        }

        public void setEat(String eat) {
            this.eat = eat;
        }

        public String getSuggest() {
            return suggest;
        }

        public void setSuggest(String suggest) {
            this.suggest = suggest;
        }

        public String getUserWeight() {
            return userWeight;
        }

        public void setUserWeight(String userWeight) {
            this.userWeight = userWeight;
        }

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        /**
         * These list setters store the caller's list objects themselves, not copies, so changes
         * made to a list after setting show up through the getters.
         */
        public void setRecordList(List<RecordListBean> recordList) {
            this.recordList = recordList;
        }

        public List<GeneralSportDataBean> getSportList() {
            return sportList;
        }

        public void setSportList(List<GeneralSportDataBean> sportList) {
            this.sportList = sportList;
        }

    }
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

}
