/*
 * Carries a response of a string code, a message and one nested data object whose eleven fields
 * are all held as text. The outer getters and setters only read and write their fields, and
 * DataBean does the same for each of its own, so values pass through unchanged and any number or
 * flag must be parsed by the caller.
 */
package com.welrevel.znzi.business.phy.bean;

public class SelfTestDataCaliBean {
    /**
     * The status code is a String here, so checks against it must use string equality, not numeric
     * comparison.
     */
    private String code;
    private String msg;
    private DataBean data;
    /**
     * Nested value type with no logic; every field starts null and stays null until its setter is
     * called.
     */
    public static class DataBean {
        /**
         * Age, height and weight are strings, so an empty or non-numeric value is stored as given
         * and only fails where a caller parses it.
         */
        private String age;
        private String gender;
        private String height;
        private String weight;
        private String pressureAvg;
        private String pressureAdjust;
        private String isDia;
        private String isSmoking;
        private String famh;
        private String drink;
        private String act;
        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getPressureAvg() {
            return pressureAvg;
        }

        public void setPressureAvg(String pressureAvg) {
            this.pressureAvg = pressureAvg;
        }

        public String getPressureAdjust() {
            return pressureAdjust;
        }

        public void setPressureAdjust(String pressureAdjust) {
            this.pressureAdjust = pressureAdjust;
        }

        public String getIsDia() {
            return isDia;
        }

        public void setIsDia(String isDia) {
            this.isDia = isDia;
        }

        public String getIsSmoking() {
            return isSmoking;
        }

        public void setIsSmoking(String isSmoking) {
            this.isSmoking = isSmoking;
        }

        public String getFamh() {
            return famh;
        }

        public void setFamh(String famh) {
            this.famh = famh;
        }

        public String getDrink() {
            return drink;
        }

        public void setDrink(String drink) {
            this.drink = drink;
        }

        public String getAct() {
            return act;
        }

        public void setAct(String act) {
            this.act = act;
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
