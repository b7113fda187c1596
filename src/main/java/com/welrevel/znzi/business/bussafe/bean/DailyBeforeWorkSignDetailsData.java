/*
 * Holds one driver's sign-in record for a day: a name, a list of title-and-value figures, and a
 * list of Abnormal entries. Each Abnormal entry carries three flags, an advice string and a
 * further list of AbnormalAdviceStatusData. All the classes are plain holders without checks, so
 * absent fields stay null and the lists are stored by reference.
 */
package com.welrevel.znzi.business.bussafe.bean;

import java.util.List;

/**
 * Data of getUserSignInRecordApp: one driver's sign-in figures for the day and his abnormal
 * advice, if any.
 */
public class DailyBeforeWorkSignDetailsData {

    private String driverName;
    /**
     * Each entry is a title and a value in text, so a screen can show the figures in list order
     * without knowing what each one means.
     */
    private List<DailyDataList> dailyDataList;
    /**
     * Because this is a list, it can be null, empty or hold several entries; callers that want a
     * single advice must pick one.
     */
    private List<Abnormal> abnormal;

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public List<DailyDataList> getDailyDataList() {
        return dailyDataList;
    }

    public void setDailyDataList(List<DailyDataList> dailyDataList) {
        this.dailyDataList = dailyDataList;
    }

    public List<Abnormal> getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(List<Abnormal> abnormal) {
        this.abnormal = abnormal;
    }

    /**
     * One figure: its title and value.
     */
    public static class DailyDataList {

        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * The *Flag fields are "1" when that value was not collected.
     */
    public static class Abnormal {

        /**
         * Each flag is a text code. Per the class comment, "1" marks a value as not collected, and
         * any other value, including null, falls outside that case.
         */
        private String bloodPressFlag;
        private String temperatureFlag;
        private String alcoholMeasureFlag;
        /**
         * A free text field stored as given, independent of the flags.
         */
        private String adviceApp;
        /**
         * Typed as AbnormalAdviceStatusData rather than the BusAbnormalDataListBean used by the
         * summary replies, so items from the two cannot be mixed in one list.
         */
        private List<AbnormalAdviceStatusData> busAbnormalDataList;

        public String getBloodPressFlag() {
            return bloodPressFlag;
        }

        public void setBloodPressFlag(String bloodPressFlag) {
            this.bloodPressFlag = bloodPressFlag;
        }

        public String getTemperatureFlag() {
            return temperatureFlag;
        }

        public void setTemperatureFlag(String temperatureFlag) {
            this.temperatureFlag = temperatureFlag;
        }

        public String getAlcoholMeasureFlag() {
            return alcoholMeasureFlag;
        }

        public void setAlcoholMeasureFlag(String alcoholMeasureFlag) {
            this.alcoholMeasureFlag = alcoholMeasureFlag;
        }

        public String getAdviceApp() {
            return adviceApp;
        }

        public void setAdviceApp(String adviceApp) {
            this.adviceApp = adviceApp;
        }

        public List<AbnormalAdviceStatusData> getBusAbnormalDataList() {
            return busAbnormalDataList;
        }

        public void setBusAbnormalDataList(List<AbnormalAdviceStatusData> busAbnormalDataList) {
            this.busAbnormalDataList = busAbnormalDataList;
        }
    }
}
