/*
 * Holds a status code, a message, a date-range label and, unlike the other chart beans here, a
 * data list placed directly at the top level with no wrapper. Each DataBean point is a date with
 * four string values, val1 to val4, stored as set.
 */
package com.welrevel.znzi.business.phy.bean;
import java.util.List;

public class MessureChartBean {
    private String code;
    private String msg;
    private String dateRange;
    /**
     * A list, not a single object: getData returns the stored list reference, or null when none
     * was set.
     */
    private List<DataBean> data;
    public static class DataBean {
        private String date;
        /**
         * The four values are independent strings; any point may leave some of them null, and the
         * bean does not check them against each other.
         */
        private String val1;
        private String val2;
        private String val3;
        private String val4;
        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getVal1() {
            return val1;
        }

        public void setVal1(String val1) {
            this.val1 = val1;
        }

        public String getVal2() {
            return val2;
        }

        public void setVal2(String val2) {
            this.val2 = val2;
        }

        public String getVal3() {
            return val3;
        }

        public void setVal3(String val3) {
            this.val3 = val3;
        }

        public String getVal4() {
            return val4;
        }

        public void setVal4(String val4) {
            this.val4 = val4;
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

    public String getDateRange() {
        return dateRange;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

}
