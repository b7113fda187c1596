/*
 * Holds a read-only result made of an int code, a message and a DataBean of six ItemBean lists,
 * split between heart and respiration and between normal and unNormal rate or rule. No setters
 * exist, so values can only be assigned inside the class or by reflection. Every getter returns
 * the stored reference, or null when it is unset.
 */
package com.welrevel.znzi.business.reports.bean;

import java.util.List;

public class FiveMinuteDataBean {

    private DataBean data;
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private String timeZone;
        /**
         * Every list holds the same ItemBean type, so each point carries heart rate, respiration
         * rate, body degree and snore count even when a list is about only one of them.
         */
        private List<ItemBean> unNormalHeartRateList;
        private List<ItemBean> unNormalHeartRuleList;
        private List<ItemBean> unNormalRespRateList;
        private List<ItemBean> unNormalRespRuleList;
        private List<ItemBean> normalHeartList;
        private List<ItemBean> normalRespList;

        public String getTimeZone() {
            return timeZone;
        }

        public List<ItemBean> getUnNormalHeartRateList() {
            return unNormalHeartRateList;
        }

        public List<ItemBean> getUnNormalHeartRuleList() {
            return unNormalHeartRuleList;
        }

        public List<ItemBean> getUnNormalRespRateList() {
            return unNormalRespRateList;
        }

        public List<ItemBean> getUnNormalRespRuleList() {
            return unNormalRespRuleList;
        }

        public List<ItemBean> getNormalHeartList() {
            return normalHeartList;
        }

        public List<ItemBean> getNormalRespList() {
            return normalRespList;
        }
    }

    /**
     * Every value, including timePoint, is a string that callers must parse themselves.
     */
    public static class ItemBean {
        private String timePoint;
        private String heartRate;
        private String respRate;
        private String bodyDegree;
        private String snoreCount;

        public String getTimePoint() {
            return timePoint;
        }

        public String getHeartRate() {
            return heartRate;
        }

        public String getRespRate() {
            return respRate;
        }

        public String getBodyDegree() {
            return bodyDegree;
        }

        public String getSnoreCount() {
            return snoreCount;
        }
    }
}
