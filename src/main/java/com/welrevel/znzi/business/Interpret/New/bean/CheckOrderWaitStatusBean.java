/*
 * Holds a response with text code and message, a waitStatus value and a data part describing one
 * order. The order part gives its id and userId, doctor name and price, order number, reportDate
 * and validTime.
 */
package com.welrevel.znzi.business.Interpret.New.bean;

public class CheckOrderWaitStatusBean {
    private String code;
    private String msg;
    /**
     * Sits at the top level beside data, so it can be read even when data is null.
     */
    private String waitStatus;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getWaitStatus() {
        return waitStatus;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String userId;
        private String doctorName;
        /**
         * Kept as text like every other field here; parse it before any arithmetic.
         */
        private String doctorPrice;
        private String orderNumber;
        private String reportDate;
        private String validTime;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getDoctorPrice() {
            return doctorPrice;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getReportDate() {
            return reportDate;
        }

        public String getValidTime() {
            return validTime;
        }
    }
}
