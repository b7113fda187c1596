/*
 * Groups three sets of data, read from JSON through Gson field mappings, under the fields data90,
 * data180 and month. Each set is a Data object holding three maps from string keys to integer
 * values.
 */
package com.welrevel.znzi.business.reports.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class PIeDataOf30Or90ReportBean {
    /**
     * The explicit name equals the field name, so it changes nothing now but pins the JSON key if
     * the field is renamed; data180 and month rely on their field names instead.
     */
    @SerializedName("data90")
    private Data data90;
    private Data data180;
    private Data month;

    public Data getMonth() {
        return month;
    }

    public void setMonth(Data month) {
        this.month = month;
    }

    public Data getData90() {
        return data90;
    }

    public void setData90(Data data90) {
        this.data90 = data90;
    }

    public Data getData180() {
        return data180;
    }

    public void setData180(Data data180) {
        this.data180 = data180;
    }

    public static class Data {


        /**
         * The JSON keys objectbefor, objectcourse and objectafter fill these three maps. The Java
         * fields can be renamed freely, but the annotation strings must match the incoming keys
         * exactly.
         */
        @SerializedName("objectbefor")
        private Map<String, Integer> sleepBeforeData;
        @SerializedName("objectcourse")
        private Map<String, Integer> sleepProgressData;
        @SerializedName("objectafter")
        private Map<String, Integer> wakeData;

        public Map<String, Integer> getSleepBeforeData() {
            return sleepBeforeData;
        }

        public void setSleepBeforeData(Map<String, Integer> sleepBeforeData) {
            this.sleepBeforeData = sleepBeforeData;
        }

        public Map<String, Integer> getWakeData() {
            return wakeData;
        }

        public void setWakeData(Map<String, Integer> wakeData) {
            this.wakeData = wakeData;
        }

        public Map<String, Integer> getSleepProgressData() {
            return sleepProgressData;
        }

        public void setSleepProgressData(Map<String, Integer> sleepProgressData) {
            this.sleepProgressData = sleepProgressData;
        }
    }
}
