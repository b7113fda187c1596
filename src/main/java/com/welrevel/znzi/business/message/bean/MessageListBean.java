/*
 * Getter/setter holder shared by the message-box queries: one DataBean carries four message lists
 * and seven unread counters, and nothing here requires any of them, so each may be null.
 * AdviseActivity reads adviserList and VisitorActivity reads browseList, each only after checking
 * code, data and the list itself.
 */
package com.welrevel.znzi.business.message.bean;

import java.util.List;

/**
 * Response of the message box queries (list and unread counts). code 0 means success; the counts
 * are numbers sent as strings, and each list holds the messages of one kind, newest first.
 */
public class MessageListBean {

    /**
     * Unlike the string codes of the media beans, code is an int compared with 0 numerically; if
     * setCode is never called it stays 0, which callers read as success, so they still need the
     * null checks on data.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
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
         * Read by AdviseActivity after its type "1" query.
         */
        private List<MessageBean> adviserList;
        private List<MessageBean> reportList;
        private List<MessageBean> noticeList;
        /**
         * Read by VisitorActivity after its type "2" query.
         */
        private List<MessageBean> browseList;

        public List<MessageBean> getAdviserList() {
            return adviserList;
        }

        public void setAdviserList(List<MessageBean> adviserList) {
            this.adviserList = adviserList;
        }

        public List<MessageBean> getReportList() {
            return reportList;
        }

        public void setReportList(List<MessageBean> reportList) {
            this.reportList = reportList;
        }

        public List<MessageBean> getNoticeList() {
            return noticeList;
        }

        public void setNoticeList(List<MessageBean> noticeList) {
            this.noticeList = noticeList;
        }

        public List<MessageBean> getBrowseList() {
            return browseList;
        }

        public void setBrowseList(List<MessageBean> browseList) {
            this.browseList = browseList;
        }

        /**
         * Unread counts held as strings, each null until set; parse them with a guard, since
         * Integer.parseInt throws NumberFormatException on null or non-numeric text.
         */
        private String adviserNum;
        private String browseNum;
        private String reportNum;
        private String noticeNum;
        private String attentionNum;
        private String festivalNum;
        private String assistantnotReadNum;

        public String getAdviserNum() {
            return adviserNum;
        }

        public void setAdviserNum(String adviserNum) {
            this.adviserNum = adviserNum;
        }

        public String getBrowseNum() {
            return browseNum;
        }

        public void setBrowseNum(String browseNum) {
            this.browseNum = browseNum;
        }

        public String getReportNum() {
            return reportNum;
        }

        public void setReportNum(String reportNum) {
            this.reportNum = reportNum;
        }

        public String getNoticeNum() {
            return noticeNum;
        }

        public void setNoticeNum(String noticeNum) {
            this.noticeNum = noticeNum;
        }

        public String getAttentionNum() {
            return attentionNum;
        }

        public void setAttentionNum(String attentionNum) {
            this.attentionNum = attentionNum;
        }

        public String getFestivalNum() {
            return festivalNum;
        }

        public void setFestivalNum(String festivalNum) {
            this.festivalNum = festivalNum;
        }

        public String getAssistantnotReadNum() {
            return assistantnotReadNum;
        }

        public void setAssistantnotReadNum(String assistantnotReadNum) {
            this.assistantnotReadNum = assistantnotReadNum;
        }
    }
}
