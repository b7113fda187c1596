/*
 * Holds the device-info reply as a status code, a message and a nested DataBean. Every field is
 * read through a getter only. All device values are strings, counts and times included, so callers
 * parse them as needed.
 */
package com.welrevel.znzi.business.loginAndRegister.bean;

/**
 * 设备信息接口（getDeviceInfo）的返回。
 */
public class DeviceInfoBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * 设备的 WiFi、固件版本、指示灯、会员与监测时段。
     */
    public static class DataBean {
        /**
         * Each getter returns the raw string, or null when the field was never filled.
         */
        private String logoImg;
        private String wifiName;
        private String versionNum;
        private String updateTime;
        private String ledStatus;
        private String vipState;
        private String vipDays;
        private String summaryStartTime;
        private String summaryEndTime;

        public String getLogoImg() {
            return logoImg;
        }

        public String getWifiName() {
            return wifiName;
        }

        public String getVersionNum() {
            return versionNum;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getLedStatus() {
            return ledStatus;
        }

        public String getVipState() {
            return vipState;
        }

        public String getVipDays() {
            return vipDays;
        }

        public String getSummaryStartTime() {
            return summaryStartTime;
        }

        public String getSummaryEndTime() {
            return summaryEndTime;
        }
    }
}
