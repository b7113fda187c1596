/*
 * Holds a response with a numeric code, a message and a doctorList placed at the top level, not
 * inside a data part as in AnalyzeDoctorBean. Its entries have the same fields as
 * AnalyzeDoctorBean's recommended entries but are a separate class, so one cannot be passed where
 * the other is expected.
 */
package com.welrevel.znzi.business.Interpret.New.bean;

import java.util.List;

public class AnlyzeDoctorLikeBean {
    /**
     * An int, 0 if never assigned, whereas several sibling responses keep code as a String.
     */
    private int code;
    private String msg;
    private List<DoctorListBean> doctorList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null rather than empty when absent; the returned list is the bean's own, not a copy.
     */
    public List<DoctorListBean> getDoctorList() {
        return doctorList;
    }

    public static class DoctorListBean {
        private String id;
        private String name;
        private String position;
        private String organization;
        private String headImg;
        /**
         * Price, counts, scores and times are all text; parse them before comparing, since "10"
         * orders before "9" as a string.
         */
        private String anlyzePrice;
        private String anlyzeReportCount;
        private String inquiryCount;
        private String userMarkScore;
        private String responseSpeed;
        private String recommend;
        private String startTime;
        private String endTime;
        private List<String> jurisdictionList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public String getOrganization() {
            return organization;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getAnlyzePrice() {
            return anlyzePrice;
        }

        public String getAnlyzeReportCount() {
            return anlyzeReportCount;
        }

        public String getInquiryCount() {
            return inquiryCount;
        }

        public String getUserMarkScore() {
            return userMarkScore;
        }

        public String getResponseSpeed() {
            return responseSpeed;
        }

        public String getRecommend() {
            return recommend;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public List<String> getJurisdictionList() {
            return jurisdictionList;
        }
    }
}
