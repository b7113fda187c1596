/*
 * Holds a server reply: a numeric code, a message and a DataBean payload with a report description
 * and several UserMonitorBean entries. LivingNoteActivity fills it from the getUserMonitor
 * request, treats code 0 as success and then reads only userMonitorIn. All members are plain
 * getters and setters with no checks or defaults, so any field not set stays null (or 0 for code).
 */
package com.welrevel.znzi.business.remark.bean;

import java.util.List;

public class UserStatusBean {

    /**
     * 0 is read as success by LivingNoteActivity, and any other value goes to its failure path.
     */
    private int code;
    private DataBean data;
    /**
     * Text that may explain a non-zero code.
     */
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Groups the monitor entries of one reply: single entries named before, in, after and health,
     * plus a list, with a free-text report description.
     */
    public static class DataBean {

        private String reportDesc;
        private UserMonitorBean userMonitorAfter;
        private UserMonitorBean userMonitorBefore;
        private UserMonitorBean userMonitorIn;
        /**
         * Has no default value, so it stays null unless it is set.
         */
        private List<UserMonitorBean> userMonitorList;
        private UserMonitorBean userMonitorHealth;

        public UserMonitorBean getUserMonitorHealth() {
            return userMonitorHealth;
        }

        public void setUserMonitorHealth(UserMonitorBean userMonitorHealth) {
            this.userMonitorHealth = userMonitorHealth;
        }

        public String getReportDesc() {
            return reportDesc;
        }

        public void setReportDesc(String reportDesc) {
            this.reportDesc = reportDesc;
        }

        public UserMonitorBean getUserMonitorAfter() {
            return userMonitorAfter;
        }

        public void setUserMonitorAfter(UserMonitorBean userMonitorAfter) {
            this.userMonitorAfter = userMonitorAfter;
        }

        public UserMonitorBean getUserMonitorBefore() {
            return userMonitorBefore;
        }

        public void setUserMonitorBefore(UserMonitorBean userMonitorBefore) {
            this.userMonitorBefore = userMonitorBefore;
        }

        public UserMonitorBean getUserMonitorIn() {
            return userMonitorIn;
        }

        public void setUserMonitorIn(UserMonitorBean userMonitorIn) {
            this.userMonitorIn = userMonitorIn;
        }

        public List<UserMonitorBean> getUserMonitorList() {
            return userMonitorList;
        }

        public void setUserMonitorList(List<UserMonitorBean> userMonitorList) {
            this.userMonitorList = userMonitorList;
        }

    }
}
