/*
 * Carries one reply of the bus operation calls: a status code, a message, a count and one
 * OperateBean record. All fields are plain values with getters and setters and no logic. The
 * setters let a template record received with count 1 be filled in by the caller.
 */
package com.welrevel.znzi.business.LyBus.bean;

/**
 * Reply of the bus operation calls (licence look-up, day and month records). For the record
 * calls, count 1 means nothing was submitted yet and data is a template to fill.
 */
public class OperateModel {

    /**
     * Status code of the call; this class leaves its meaning to the callers.
     */
    private int code;
    private String msg;
    /**
     * Decides how data is read; the value 1 marks data as an unsubmitted template rather than a
     * saved record.
     */
    private int count;
    /**
     * The single record for the requested bus, day or month.
     */
    private OperateBean data;

    public int getCode() {
        return code;
    }

    /**
     * Setters on the reply itself allow it to be built or adjusted outside of parsing.
     */
    public void setCode(int code) {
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

    public OperateBean getData() {
        return data;
    }

    public void setData(OperateBean data) {
        this.data = data;
    }

    /**
     * One bus's figures for a day (trip counts and reasons) or a month (mileage, card balance).
     */
    public static class OperateBean {

        /**
         * Every field is a String, numbers included, so callers must parse them and handle empty
         * or non-numeric text themselves.
         */
        private String id;
        /**
         * licenceId and busLicence are kept as separate values, and this class never reconciles
         * them.
         */
        private String licenceId;
        private String busLicence;
        private String busNumber;
        private String officeName;
        private String userName;
        /**
         * dayCount, nightCount, rentalCarCount and loseCount are trip counts held as text; for
         * example "12" needs Integer.parseInt before any arithmetic.
         */
        private String dayCount;
        private String nightCount;
        private String rentalCarCount;
        private String loseCount;
        /**
         * loseReason and activityReason are free strings here; nothing in this class ties them to
         * the reason dictionary.
         */
        private String loseReason;
        private String activityReason;
        /**
         * exField1, exField3 and exField4 are kept exactly as named; there is no exField2 member.
         */
        private String exField1;
        private String exField3;
        private String exField4;
        private String remark;
        /**
         * monthDate is only set on month records; its format is not checked here.
         */
        private String monthDate;
        private String balanceCard;
        /**
         * mileageStart and mileageEnd are stored as received; no distance between them is computed
         * in this class.
         */
        private String mileageStart;
        private String mileageEnd;
        private String fireEquipment;

        public String getId() {
            return id;
        }

        /**
         * Setters on OperateBean let the template record be completed before it is sent back.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getLicenceId() {
            return licenceId;
        }

        public void setLicenceId(String licenceId) {
            this.licenceId = licenceId;
        }

        public String getBusLicence() {
            return busLicence;
        }

        public void setBusLicence(String busLicence) {
            this.busLicence = busLicence;
        }

        public String getBusNumber() {
            return busNumber;
        }

        public void setBusNumber(String busNumber) {
            this.busNumber = busNumber;
        }

        public String getOfficeName() {
            return officeName;
        }

        public void setOfficeName(String officeName) {
            this.officeName = officeName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getDayCount() {
            return dayCount;
        }

        public void setDayCount(String dayCount) {
            this.dayCount = dayCount;
        }

        public String getNightCount() {
            return nightCount;
        }

        public void setNightCount(String nightCount) {
            this.nightCount = nightCount;
        }

        public String getRentalCarCount() {
            return rentalCarCount;
        }

        public void setRentalCarCount(String rentalCarCount) {
            this.rentalCarCount = rentalCarCount;
        }

        public String getLoseCount() {
            return loseCount;
        }

        public void setLoseCount(String loseCount) {
            this.loseCount = loseCount;
        }

        public String getLoseReason() {
            return loseReason;
        }

        public void setLoseReason(String loseReason) {
            this.loseReason = loseReason;
        }

        public String getActivityReason() {
            return activityReason;
        }

        public void setActivityReason(String activityReason) {
            this.activityReason = activityReason;
        }

        public String getExField1() {
            return exField1;
        }

        public void setExField1(String exField1) {
            this.exField1 = exField1;
        }

        public String getExField3() {
            return exField3;
        }

        public void setExField3(String exField3) {
            this.exField3 = exField3;
        }

        public String getExField4() {
            return exField4;
        }

        public void setExField4(String exField4) {
            this.exField4 = exField4;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getMonthDate() {
            return monthDate;
        }

        public void setMonthDate(String monthDate) {
            this.monthDate = monthDate;
        }

        public String getBalanceCard() {
            return balanceCard;
        }

        public void setBalanceCard(String balanceCard) {
            this.balanceCard = balanceCard;
        }

        public String getMileageStart() {
            return mileageStart;
        }

        public void setMileageStart(String mileageStart) {
            this.mileageStart = mileageStart;
        }

        public String getMileageEnd() {
            return mileageEnd;
        }

        public void setMileageEnd(String mileageEnd) {
            this.mileageEnd = mileageEnd;
        }

        public String getFireEquipment() {
            return fireEquipment;
        }

        public void setFireEquipment(String fireEquipment) {
            this.fireEquipment = fireEquipment;
        }
    }
}
