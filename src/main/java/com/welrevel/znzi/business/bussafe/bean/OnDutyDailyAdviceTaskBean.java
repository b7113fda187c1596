/*
 * Holds one page of daily reminder tasks. count is the total number of tasks, while data holds
 * only this page. Each DataBean is one task: its name, its office, a content description, the date
 * range in "yyyyMMdd" and its enable status. The status is kept as text and nothing here works it
 * out from the dates.
 */
package com.welrevel.znzi.business.bussafe.bean;

import java.util.List;

/**
 * Reply of selectBusDailyAdviceList: a page of daily reminder tasks;
 * count is the total.
 */
public class OnDutyDailyAdviceTaskBean {

    private String code;
    private String msg;
    /**
     * Stays 0 until set. Compare it with the rows received to decide whether another page should
     * be requested.
     */
    private int count;
    private List<DataBean> data;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * enableStatus: "0" in force, "1" not yet, "2" ended; dates are "yyyyMMdd".
     */
    public static class DataBean {

        private String id;
        private String name;
        private String officeName;
        private String contentDesc;
        /**
         * "yyyyMMdd" text. Strings of this fixed format sort in date order, so "20240301" comes
         * before "20240315" in a plain string comparison.
         */
        private String startDate;
        private String endDate;
        /**
         * Stored as given, not worked out from startDate and endDate here, so it can disagree with
         * the dates. Compare it as text with "0", "1" or "2".
         */
        private String enableStatus;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOfficeName() {
            return officeName;
        }

        public void setOfficeName(String officeName) {
            this.officeName = officeName;
        }

        public String getContentDesc() {
            return contentDesc;
        }

        public void setContentDesc(String contentDesc) {
            this.contentDesc = contentDesc;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getEnableStatus() {
            return enableStatus;
        }

        public void setEnableStatus(String enableStatus) {
            this.enableStatus = enableStatus;
        }
    }
}
