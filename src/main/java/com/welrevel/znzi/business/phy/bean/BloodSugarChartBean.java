/*
 * Holds a blood-sugar chart reply: a date range, two summary strings afterSum and beforeSum, and a
 * list of per-date after and before readings. Every scalar is a String. The summaries are separate
 * fields, not computed from the list, so they can disagree with it. Getters and setters only store
 * and return.
 */
package com.welrevel.znzi.business.phy.bean;
import java.util.List;

public class BloodSugarChartBean {
    private String code;
    private String msg;
    private DataBean data;
    public static class DataBean {
        private String dateRange;
        /**
         * Stored as received; nothing here adds up the list entries to produce it.
         */
        private String afterSum;
        private String beforeSum;
        private List<ListBean> list;
        public static class ListBean {
            private String date;
            /**
             * Either reading may be empty or null for a date, since nothing requires both to be
             * present.
             */
            private String after;
            private String before;
            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getAfter() {
                return after;
            }

            public void setAfter(String after) {
                this.after = after;
            }

            public String getBefore() {
                return before;
            }

            public void setBefore(String before) {
                this.before = before;
            }

        }
        public String getDateRange() {
            return dateRange;
        }

        public void setDateRange(String dateRange) {
            this.dateRange = dateRange;
        }

        public String getAfterSum() {
            return afterSum;
        }

        public void setAfterSum(String afterSum) {
            this.afterSum = afterSum;
        }

        public String getBeforeSum() {
            return beforeSum;
        }

        public void setBeforeSum(String beforeSum) {
            this.beforeSum = beforeSum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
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
