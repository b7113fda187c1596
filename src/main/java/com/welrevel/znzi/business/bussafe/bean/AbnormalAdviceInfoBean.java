/*
 * Holds the reply for one driver's abnormal advice: code, msg and a DataBean. The DataBean carries
 * the driver's profile (name, phone, office, sex, age, height, weight, bmi), the day, the advice
 * state and text, how and when it was confirmed, three measurement flags, and two lists: the
 * abnormal data rows and the advice templates. Every field is text or a list with both a getter
 * and a setter, so the bean can be filled from a reply and also changed in app code.
 */
package com.welrevel.znzi.business.bussafe.bean;

import java.util.List;

/**
 * Reply of getAbnormalAdviceById: one driver's abnormal advice for a day.
 */
public class AbnormalAdviceInfoBean {

    /**
     * Kept as text, so a status check is a string comparison.
     */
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
     * adviceStatus: "0" to check, "1" waiting for the driver, "2" signed; confirmType "1" by
     * signature, "2" by face; recordDate is "yyyyMMdd".
     */
    public static class DataBean {

        /**
         * The advice record's own id, separate from the driver's userId.
         */
        private String id;
        private String userId;
        private String userName;
        private String userPhone;
        private String officeName;
        private String userSex;
        /**
         * Age, height and weight are text as sent; they must be parsed before any arithmetic.
         */
        private String userAge;
        private String userHeight;
        private String userWeight;
        /**
         * bmi arrives as its own value; nothing here derives it from height and weight.
         */
        private String bmi;
        /**
         * Eight digits in year, month, day order, so text order is also date order.
         */
        private String recordDate;
        /**
         * Held as text, so a state test is a comparison such as "2".equals(adviceStatus), which is
         * false when the field is null.
         */
        private String adviceStatus;
        private String adviceContent;
        private String adviceName;
        private String adviceApp;
        private String signatureTime;
        private String confirmType;
        /**
         * One flag each for blood pressure, temperature and alcohol, kept as the text sent; their
         * values are not defined in this class.
         */
        private String bloodPressFlag;
        private String temperatureFlag;
        private String alcoholMeasureFlag;
        /**
         * Null when nothing has filled it; the getter returns the stored list itself.
         */
        private List<AbnormalAdviceStatusData> busAbnormalDataList;
        /**
         * Same rule as the abnormal data list: null until filled, returned as stored.
         */
        private List<AdviceTemplateData> adviceTemplates;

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

        public String getUserSex() {
            return userSex;
        }

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }

        public String getUserAge() {
            return userAge;
        }

        public void setUserAge(String userAge) {
            this.userAge = userAge;
        }

        public String getUserHeight() {
            return userHeight;
        }

        public void setUserHeight(String userHeight) {
            this.userHeight = userHeight;
        }

        public String getUserWeight() {
            return userWeight;
        }

        public void setUserWeight(String userWeight) {
            this.userWeight = userWeight;
        }

        public String getBmi() {
            return bmi;
        }

        public void setBmi(String bmi) {
            this.bmi = bmi;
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

        public String getAdviceContent() {
            return adviceContent;
        }

        public void setAdviceContent(String adviceContent) {
            this.adviceContent = adviceContent;
        }

        public String getAdviceName() {
            return adviceName;
        }

        public void setAdviceName(String adviceName) {
            this.adviceName = adviceName;
        }

        public String getAdviceApp() {
            return adviceApp;
        }

        public void setAdviceApp(String adviceApp) {
            this.adviceApp = adviceApp;
        }

        public String getSignatureTime() {
            return signatureTime;
        }

        public void setSignatureTime(String signatureTime) {
            this.signatureTime = signatureTime;
        }

        public String getConfirmType() {
            return confirmType;
        }

        public void setConfirmType(String confirmType) {
            this.confirmType = confirmType;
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

        /**
         * Stores the given list itself, without copying it, so later changes by the caller show
         * through the getter.
         */
        public void setBusAbnormalDataList(List<AbnormalAdviceStatusData> busAbnormalDataList) {
            this.busAbnormalDataList = busAbnormalDataList;
        }

        public List<AdviceTemplateData> getAdviceTemplates() {
            return adviceTemplates;
        }

        /**
         * Stores the given list itself, without copying it, like setBusAbnormalDataList.
         */
        public void setAdviceTemplates(List<AdviceTemplateData> adviceTemplates) {
            this.adviceTemplates = adviceTemplates;
        }
    }
}
