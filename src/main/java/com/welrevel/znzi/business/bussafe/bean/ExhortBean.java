/*
 * Wraps the getAdvice reply: code and msg give the outcome and data holds the exception itself.
 * DataBean joins the abnormal items measured for one driver (busAbnormalDataList) with the advice
 * templates offered for answering them (adviceTemplates). Both lists are null until set, and data
 * itself is null when the reply carries no body.
 */
package com.welrevel.znzi.business.bussafe.bean;

import java.util.List;

/**
 * Reply of getAdvice: a live exception pushed from a device, with its abnormal items and the
 * advice templates to answer it.
 */
public class ExhortBean {

    /**
     * Result code of the reply, kept as a String, so compare it with equals rather than as a
     * number.
     */
    private String code;
    private String msg;
    /**
     * Null when no data was set; check it before reading the nested fields.
     */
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
     * seriousFlag "1" when the exception is serious.
     */
    public static class DataBean {

        private String id;
        private String userId;
        /**
         * Text, not a boolean: compare with "1" using equals. Any other value, including null,
         * means the exception is not serious.
         */
        private String seriousFlag;
        /**
         * Kept as text in whatever format it was set; nothing here parses it.
         */
        private String recordDate;
        /**
         * The advice text itself, separate from adviceTemplates, which are the canned choices
         * offered for writing it.
         */
        private String adviceContent;
        /**
         * The abnormal items behind this exception, in the same AbnormalAdviceStatusData type the
         * advice list beans use.
         */
        private List<AbnormalAdviceStatusData> busAbnormalDataList;
        private List<AdviceTemplateData> adviceTemplates;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getSeriousFlag() {
            return seriousFlag;
        }

        public void setSeriousFlag(String seriousFlag) {
            this.seriousFlag = seriousFlag;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public String getAdviceContent() {
            return adviceContent;
        }

        public void setAdviceContent(String adviceContent) {
            this.adviceContent = adviceContent;
        }

        public List<AbnormalAdviceStatusData> getBusAbnormalDataList() {
            return busAbnormalDataList;
        }

        public void setBusAbnormalDataList(List<AbnormalAdviceStatusData> busAbnormalDataList) {
            this.busAbnormalDataList = busAbnormalDataList;
        }

        public List<AdviceTemplateData> getAdviceTemplates() {
            return adviceTemplates;
        }

        public void setAdviceTemplates(List<AdviceTemplateData> adviceTemplates) {
            this.adviceTemplates = adviceTemplates;
        }
    }
}
