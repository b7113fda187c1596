/*
 * Holds one page of the managers' abnormal-advice list. count is the total across all pages, while
 * data holds only the rows of this page. Each DataBean pairs one driver on one record date with
 * the advice state and the abnormal items behind it. All status values are text codes described on
 * DataBean and must be compared as strings.
 */
package com.welrevel.znzi.business.bussafe.bean;

import java.util.List;

/**
 * Reply of getManagerAdvice / getMonthAdviceByDriver: a page of drivers' abnormal advice; count is the total.
 */
public class OnDutyAbnormalAdviceBean {

    private String code;
    private String msg;
    /**
     * Stays 0 until set. Compare it with the rows received so far to tell whether more pages
     * remain, for example count 45 with 20 rows per page gives three pages.
     */
    private int count;
    /**
     * Null until set; an empty list means this page has no rows.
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * adviceStatus: "0" to check, "1" waiting for the driver, "2" signed; the *Flag fields are "1"
     * when that value was not collected; delFlag "1" marks the driver's rest day; recordDate is
     * "yyyyMMdd".
     */
    public static class DataBean {

        private String id;
        private String userId;
        private String userName;
        private String userPhone;
        private String officeName;
        /**
         * "yyyyMMdd" text such as "20240305"; it must be parsed before any date arithmetic.
         */
        private String recordDate;
        /**
         * Drives which stage the advice is in: "0" needs checking, "1" is waiting for the driver,
         * "2" is signed. Compare with equals, since null matches none of them.
         */
        private String adviceStatus;
        private String adviceApp;
        /**
         * Severity kept as text; nothing here orders or parses it.
         */
        private String seriousLevel;
        /**
         * "1" marks a rest day, so the driver was not expected to be measured that day.
         */
        private String delFlag;
        /**
         * "1" means no blood pressure was collected. That is different from an abnormal reading,
         * which would appear in busAbnormalDataList.
         */
        private String bloodPressFlag;
        private String temperatureFlag;
        private String alcoholMeasureFlag;
        /**
         * The individual abnormal items behind this advice; null until set.
         */
        private List<AbnormalAdviceStatusData> busAbnormalDataList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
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

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public String getAdviceStatus() {
            return adviceStatus;
        }

        public void setAdviceStatus(String adviceStatus) {
            this.adviceStatus = adviceStatus;
        }

        public String getAdviceApp() {
            return adviceApp;
        }

        public void setAdviceApp(String adviceApp) {
            this.adviceApp = adviceApp;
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
