/*
 * Wraps an int code, a message and one data object holding four int counts for heart and resp. The
 * counts are primitive ints, so an absent value reads as 0, never null.
 */
package com.welrevel.znzi.business.reports.bean;

public class FiveMinuteCountListBean {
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
     * The heart and resp counters come in Rate and Rule pairs. Each of the four is stored and read
     * independently, and none is derived from another.
     */
    public static class DataBean {
        private int heartRuleCount;
        private int heartRateCount;
        private int respRateCount;
        private int respRuleCount;

        public int getHeartRuleCount() {
            return heartRuleCount;
        }

        public int getHeartRateCount() {
            return heartRateCount;
        }

        public int getRespRateCount() {
            return respRateCount;
        }

        public int getRespRuleCount() {
            return respRuleCount;
        }
    }
}
