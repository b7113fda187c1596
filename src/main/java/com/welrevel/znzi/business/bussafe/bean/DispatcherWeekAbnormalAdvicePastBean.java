/*
 * Holds a paged list of past periods: code and msg wrap a DataBean with a count and ListBean rows,
 * one per week or month, each with three advice counts. Week rows and month rows share one class,
 * so each row fills either the beginDate and endDate pair or month, and the fields that do not
 * apply may be null.
 */
package com.welrevel.znzi.business.bussafe.bean;

import java.util.List;

/**
 * Reply of getBusSummaryAdvicePastList: past weeks (beginDate~endDate) or months with their
 * advice counts.
 */
public class DispatcherWeekAbnormalAdvicePastBean {

    private String code;
    private String msg;
    private DataBean data;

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

    public static class DataBean {

        /**
         * An int, so it reads 0 when unset; it is separate from list and need not match its size.
         */
        private int count;
        /**
         * Rows as passed to setList, not copied.
         */
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * beginDate, endDate and month are text. Read the date pair for a week row and month
             * for a month row, and check for null before formatting either.
             */
            private String beginDate;
            private String endDate;
            private String month;
            /**
             * The three counts are text, so a ratio needs parsing first. For example,
             * adviceConfirmCount "3" and adviceAllCount "5" give 3/5 only after both are converted
             * to numbers, and null or empty strings must be handled before that.
             */
            private String adviceCount;
            private String adviceConfirmCount;
            private String adviceAllCount;

            public String getBeginDate() {
                return beginDate;
            }

            public void setBeginDate(String beginDate) {
                this.beginDate = beginDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getAdviceCount() {
                return adviceCount;
            }

            public void setAdviceCount(String adviceCount) {
                this.adviceCount = adviceCount;
            }

            public String getAdviceConfirmCount() {
                return adviceConfirmCount;
            }

            public void setAdviceConfirmCount(String adviceConfirmCount) {
                this.adviceConfirmCount = adviceConfirmCount;
            }

            public String getAdviceAllCount() {
                return adviceAllCount;
            }

            public void setAdviceAllCount(String adviceAllCount) {
                this.adviceAllCount = adviceAllCount;
            }
        }
    }
}
