/*
 * Read-only response holder with an int code, a message and one DataBean of bed readings: check
 * start and end times, an in-bed state, a leave-bed count and a leave-bed time.
 */
package com.welrevel.znzi.business.HealthData.bean;

public class PhysicalShockDataBean {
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
     * All five readings are strings, including leaveBedCount, so callers must parse them and allow
     * for null.
     */
    public static class DataBean {
        private String checkStartTime;
        private String checkEndTime;
        private String inBedState;
        private String leaveBedCount;
        private String leaveBedTime;

        public String getCheckStartTime() {
            return checkStartTime;
        }

        public String getCheckEndTime() {
            return checkEndTime;
        }

        public String getInBedState() {
            return inBedState;
        }

        public String getLeaveBedCount() {
            return leaveBedCount;
        }

        public String getLeaveBedTime() {
            return leaveBedTime;
        }
    }
}
