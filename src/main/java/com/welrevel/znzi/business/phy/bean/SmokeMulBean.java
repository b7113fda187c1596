/*
 * Wraps a string code and message around one DateBean, which pairs a date range and a daily
 * average count with a list of per-date counts. Every value is text, and every accessor only reads
 * or writes a field.
 */
package com.welrevel.znzi.business.phy.bean;
import java.util.List;

public class SmokeMulBean {
    private String code;
    private String msg;
    /**
     * The nested payload sits in the field named date, which is separate from the date field
     * inside each ListBean.
     */
    private DateBean date;
    public static class DateBean {
        private String dateRange;
        private String dayAvgCount;
        /**
         * Null until setList is called, so callers that iterate it must check for null first.
         */
        private List<ListBean> list;
        public static class ListBean {
            private String date;
            /**
             * Each entry's count is a string, so any total needs parsing.
             */
            private String count;
            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

        }
        public String getDateRange() {
            return dateRange;
        }

        public void setDateRange(String dateRange) {
            this.dateRange = dateRange;
        }

        public String getDayAvgCount() {
            return dayAvgCount;
        }

        public void setDayAvgCount(String dayAvgCount) {
            this.dayAvgCount = dayAvgCount;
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

    public DateBean getDate() {
        return date;
    }

    public void setDate(DateBean date) {
        this.date = date;
    }

}
