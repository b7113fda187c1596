/*
 * Holds a list response: code and message as strings, an int count and the entries in data. Each
 * DataBean describes one order with its doctor, price, dates, report status, package and version
 * types, order number, validity, suggestion, star rating and issue. Nothing here ties count to the
 * size of data, so a caller must pick which one to trust.
 */
package com.welrevel.znzi.business.Follow.bean;

import java.util.List;

public class InterpretDailyOrdersListBean {
    /**
     * This code is a String, unlike the int code of ChartPictureBean and AttentionUserStateBean,
     * so it must be compared as text.
     */
    private String code;
    private String msg;
    private int count;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every field is a String with no format enforced, including doctorPrice, evaluateStarLevel
     * and all dates. Any field may be null, and prices, ratings and dates must be parsed before
     * use.
     */
    public static class DataBean {
        private String id;
        private String userId;
        private String doctorId;
        private String doctorName;
        private String doctorPrice;
        private String headimg;
        private String createDate;
        private String reportDate;
        private String multiReportDate;
        private String reportStatus;
        private String packageType;
        private String versionType;
        private String orderNumber;
        private String validTime;
        private String entiretySuggest;
        private String evaluateStarLevel;
        private String issue;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getDoctorPrice() {
            return doctorPrice;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getReportDate() {
            return reportDate;
        }

        public String getMultiReportDate() {
            return multiReportDate;
        }

        public String getReportStatus() {
            return reportStatus;
        }

        public String getPackageType() {
            return packageType;
        }

        public String getVersionType() {
            return versionType;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getValidTime() {
            return validTime;
        }

        public String getEntiretySuggest() {
            return entiretySuggest;
        }

        public String getEvaluateStarLevel() {
            return evaluateStarLevel;
        }

        public String getIssue() {
            return issue;
        }
    }
}
