/*
 * Holds the latest-readings reply: code and msg plus one data object with four readings. All
 * readings are text, so they show as sent and must be parsed before any arithmetic.
 */
package com.welrevel.znzi.business.Mine.bean;

/**
 * Reply of getBloodByUserIdDetails: the user's latest blood pressure, sugar and oxygen.
 */
public class UserDeilyAboutBlood {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String bloodPressureHigh;
        private String bloodPressureLow;
        private String bloodSugar;
        /**
         * Unlike a BloodDetailsListBean row, this has oxygen but no time or sugar remark.
         */
        private String bloodOxygen;

        public String getBloodPressureHigh() {
            return bloodPressureHigh;
        }

        public String getBloodPressureLow() {
            return bloodPressureLow;
        }

        public String getBloodSugar() {
            return bloodSugar;
        }

        public String getBloodOxygen() {
            return bloodOxygen;
        }
    }
}
