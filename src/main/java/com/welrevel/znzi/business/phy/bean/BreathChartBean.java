/*
 * Holds a chart reply with a date range and a list of date and resp pairs, all kept as Strings.
 * The getters and setters only store and return, so parsing and null checks fall to callers.
 */
package com.welrevel.znzi.business.phy.bean;
import java.util.List;

public class BreathChartBean {
    private String code;
    private String msg;
    private DataBean data;
    public static class DataBean {
        private String dateRange;
        private List<ListBean> list;
        public static class ListBean {
            private String date;
            /**
             * Text value; a non-numeric entry is passed through unchanged.
             */
            private String resp;
            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getResp() {
                return resp;
            }

            public void setResp(String resp) {
                this.resp = resp;
            }

        }
        public String getDateRange() {
            return dateRange;
        }

        public void setDateRange(String dateRange) {
            this.dateRange = dateRange;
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
