/*
 * Wraps the getLikeNameOrPhone reply: today's advice rows for drivers whose name or phone matched
 * the search. Each DataBean mixes two kinds of row, told apart by type: abnormal advice still to
 * check or already handled, and daily reminders. Status, rest-day and missing-measurement flags
 * are all text codes, so they must be compared with equals.
 */
package com.welrevel.znzi.business.bussafe.bean;

import java.util.List;

/**
 * Reply of getLikeNameOrPhone: today's advice of the drivers found by name or phone.
 */
public class OnDutyAdviceSearchBean {

    private String code;
    private String msg;
    /**
     * Null until set; an empty list means no driver matched.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * type: "0" abnormal to check, "1" abnormal handled, "2" daily reminder; status is the
     * confirmation state ("2" signed); delFlag "1" marks the driver's rest day.
     */
    public static class DataBean {

        private String id;
        /**
         * Decides which kind of row this is, and so which other fields apply. A daily reminder
         * ("2") has no abnormal items to show, although busAbnormalDataList may still be set.
         */
        private String type;
        /**
         * Confirmation state, separate from type: a handled abnormal row ("1") can still be
         * unsigned. Only "2" means signed.
         */
        private String status;
        private String name;
        private String userPhone;
        private String officeName;
        /**
         * Severity kept as text; nothing here orders or parses it.
         */
        private String seriousLevel;
        /**
         * "1" marks a rest day, so missing measurements that day are expected.
         */
        private String delFlag;
        private String adviceApp;
        /**
         * "1" means no blood pressure was collected, as opposed to a reading that was collected
         * and found abnormal.
         */
        private String bloodPressFlag;
        private String temperatureFlag;
        private String alcoholMeasureFlag;
        /**
         * The abnormal items for this row; may be null, especially on reminder rows.
         */
        private List<AbnormalAdviceStatusData> busAbnormalDataList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getOfficeName() {
            return officeName;
        }

        public void setOfficeName(String officeName) {
            this.officeName = officeName;
        }

        public String getSeriousLevel() {
            return seriousLevel;
        }

        public void setSeriousLevel(String seriousLevel) {
            this.seriousLevel = seriousLevel;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public String getAdviceApp() {
            return adviceApp;
        }

        public void setAdviceApp(String adviceApp) {
            this.adviceApp = adviceApp;
        }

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

        public List<AbnormalAdviceStatusData> getBusAbnormalDataList() {
            return busAbnormalDataList;
        }

        public void setBusAbnormalDataList(List<AbnormalAdviceStatusData> busAbnormalDataList) {
            this.busAbnormalDataList = busAbnormalDataList;
        }
    }
}
