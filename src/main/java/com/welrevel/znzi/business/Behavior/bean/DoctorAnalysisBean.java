/*
 * A mutable wrapper around a single analysis record. The nested DataBean holds only Strings:
 * identifiers, times, the analysis text, the doctor's name, phone and contact hours, and three
 * picture slots. Nothing is parsed here, so any caller that needs dates or times as values must
 * convert these strings itself. data stays null until set, so a reply without it must be checked
 * before reading fields.
 */
package com.welrevel.znzi.business.Behavior.bean;

/**
 * Reply of findActivityRecord: one analysis by the health manager, with up to three pictures and
 * the doctor's contact hours.
 */
public class DoctorAnalysisBean {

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

    /**
     * Every field is a String and stays null when the reply leaves it out.
     */
    public static class DataBean {

        private String userId;
        private String deviceId;
        /**
         * reportDate, createTime and updateTime are three separate values, and none of them is
         * derived from another here.
         */
        private String reportDate;
        private String reportId;
        private String createTime;
        private String updateTime;
        private String analysisContent;
        private String doctorName;
        private String doctorPhone;
        /**
         * The start and end of the contact hours are held as plain strings; nothing here compares
         * or validates them.
         */
        private String doctorStartTime;
        private String doctorEndTime;
        /**
         * The pictures occupy three fixed slots rather than a list, so there is no place for a
         * fourth. An unused slot stays null.
         */
        private String uploadImg1;
        private String uploadImg2;
        private String uploadImg3;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getReportDate() {
            return reportDate;
        }

        public void setReportDate(String reportDate) {
            this.reportDate = reportDate;
        }

        public String getReportId() {
            return reportId;
        }

        public void setReportId(String reportId) {
            this.reportId = reportId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getAnalysisContent() {
            return analysisContent;
        }

        public void setAnalysisContent(String analysisContent) {
            this.analysisContent = analysisContent;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getDoctorPhone() {
            return doctorPhone;
        }

        public void setDoctorPhone(String doctorPhone) {
            this.doctorPhone = doctorPhone;
        }

        public String getDoctorStartTime() {
            return doctorStartTime;
        }

        public void setDoctorStartTime(String doctorStartTime) {
            this.doctorStartTime = doctorStartTime;
        }

        public String getDoctorEndTime() {
            return doctorEndTime;
        }

        public void setDoctorEndTime(String doctorEndTime) {
            this.doctorEndTime = doctorEndTime;
        }

        public String getUploadImg1() {
            return uploadImg1;
        }

        public void setUploadImg1(String uploadImg1) {
            this.uploadImg1 = uploadImg1;
        }

        public String getUploadImg2() {
            return uploadImg2;
        }

        public void setUploadImg2(String uploadImg2) {
            this.uploadImg2 = uploadImg2;
        }

        public String getUploadImg3() {
            return uploadImg3;
        }

        public void setUploadImg3(String uploadImg3) {
            this.uploadImg3 = uploadImg3;
        }
    }
}
