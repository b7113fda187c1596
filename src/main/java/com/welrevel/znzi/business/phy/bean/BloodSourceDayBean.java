/*
 * Holds a reply whose data is a list of records rather than a single data object. Each record has
 * an id, two time fields, two unit and describe pairs, fields named for blood sugar, pressure and
 * oxygen, an isTaking flag, and four val fields, each with a matching status field. Every field is
 * a String that the setters store unchanged, so numbers and flags must be parsed by callers. Any
 * field a record lacks stays null.
 */
package com.welrevel.znzi.business.phy.bean;
import java.util.List;

public class BloodSourceDayBean {
    private String code;
    private String msg;
    /**
     * A list here, unlike the single data object in the chart beans.
     */
    private List<DataBean> data;
    public static class DataBean {
        private String id;
        private String date;
        /**
         * createTime and measureTime are separate strings; the class never compares, orders or
         * formats them.
         */
        private String createTime;
        private String measureTime;
        /**
         * unit and unit2 are independent strings; nothing pairs them with particular value fields.
         */
        private String unit;
        private String unit2;
        /**
         * describe and describe2 are free text, stored as given.
         */
        private String describe;
        private String describe2;
        private String bloodSugar;
        /**
         * Companion remark kept apart from the bloodSugar value; neither is checked against the
         * other.
         */
        private String bloodSugarRemark;
        /**
         * Stored as raw text; the class defines no allowed values for it.
         */
        private String fastingOrAfterMeal;
        /**
         * High and low are separate strings, so their order and validity are not enforced here.
         */
        private String bloodPressureHigh;
        private String bloodPressureLow;
        private String bloodOxygen;
        /**
         * A flag stored as text, not a boolean, so callers compare string values.
         */
        private String isTaking;
        /**
         * val1 to val4 each pair by name with a valN_status field; the pairing is by name only, as
         * no code here links them.
         */
        private String val1;
        private String val2;
        private String val3;
        private String val4;
        /**
         * Status strings are stored as given and not derived from the matching val field.
         */
        private String val1_status;
        private String val2_status;
        private String val3_status;
        private String val4_status;
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMeasureTime() {
            return measureTime;
        }

        public void setMeasureTime(String measureTime) {
            this.measureTime = measureTime;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnit2() {
            return unit2;
        }

        public void setUnit2(String unit2) {
            this.unit2 = unit2;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getDescribe2() {
            return describe2;
        }

        public void setDescribe2(String describe2) {
            this.describe2 = describe2;
        }

        public String getBloodSugar() {
            return bloodSugar;
        }

        public void setBloodSugar(String bloodSugar) {
            this.bloodSugar = bloodSugar;
        }

        public String getBloodSugarRemark() {
            return bloodSugarRemark;
        }

        public void setBloodSugarRemark(String bloodSugarRemark) {
            this.bloodSugarRemark = bloodSugarRemark;
        }

        public String getFastingOrAfterMeal() {
            return fastingOrAfterMeal;
        }

        public void setFastingOrAfterMeal(String fastingOrAfterMeal) {
            this.fastingOrAfterMeal = fastingOrAfterMeal;
        }

        public String getBloodPressureHigh() {
            return bloodPressureHigh;
        }

        public void setBloodPressureHigh(String bloodPressureHigh) {
            this.bloodPressureHigh = bloodPressureHigh;
        }

        public String getBloodPressureLow() {
            return bloodPressureLow;
        }

        public void setBloodPressureLow(String bloodPressureLow) {
            this.bloodPressureLow = bloodPressureLow;
        }

        public String getBloodOxygen() {
            return bloodOxygen;
        }

        public void setBloodOxygen(String bloodOxygen) {
            this.bloodOxygen = bloodOxygen;
        }

        public String getIsTaking() {
            return isTaking;
        }

        public void setIsTaking(String isTaking) {
            this.isTaking = isTaking;
        }

        public String getVal1() {
            return val1;
        }

        public void setVal1(String val1) {
            this.val1 = val1;
        }

        public String getVal2() {
            return val2;
        }

        public void setVal2(String val2) {
            this.val2 = val2;
        }

        public String getVal3() {
            return val3;
        }

        public void setVal3(String val3) {
            this.val3 = val3;
        }

        public String getVal4() {
            return val4;
        }

        public void setVal4(String val4) {
            this.val4 = val4;
        }

        public String getVal1_status() {
            return val1_status;
        }

        public void setVal1_status(String val1_status) {
            this.val1_status = val1_status;
        }

        public String getVal2_status() {
            return val2_status;
        }

        public void setVal2_status(String val2_status) {
            this.val2_status = val2_status;
        }

        public String getVal3_status() {
            return val3_status;
        }

        public void setVal3_status(String val3_status) {
            this.val3_status = val3_status;
        }

        public String getVal4_status() {
            return val4_status;
        }

        public void setVal4_status(String val4_status) {
            this.val4_status = val4_status;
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

    /**
     * May be null when the reply has no data, since the field starts unset.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

}
