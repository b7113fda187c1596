/*
 * Plain getter/setter holder for one message-box entry, filled from the lists in MessageListBean.
 * One class serves every message kind, and nothing here enforces which fields a kind carries, so
 * any of them may be null. AdviseActivity and VisitorActivity read id and readFlag to mark entries
 * read; the other fields are only carried for display.
 */
package com.welrevel.znzi.business.message.bean;

/**
 * One message of the message box: a doctor's advice, a comment on a report, a notice or a visit.
 * readFlag is "0" while unread and "1" once read; timePoint is the time it was sent.
 */
public class MessageBean {

    /**
     * Sent inside a JSON array to setMessageRead when the entry is marked read, so it must be the
     * server's id for this message.
     */
    private String id;
    /**
     * AdviseActivity and VisitorActivity test it with "0".equals(...), so a null or unexpected
     * value counts as already read and its id is never sent to setMsgReaded.
     */
    private String readFlag;
    /**
     * Kept as sent; no format is parsed or enforced here.
     */
    private String timePoint;
    private String messageInfo;
    private String headImg;
    private String commentText;
    private String commentReplayId;
    private String reportId;
    /**
     * Plain text like the other report fields; it is not parsed, so it keeps whatever format the
     * response uses.
     */
    private String reportDate;
    private String reportRemarks;
    private String reportUserId;
    private String reportUserName;
    private String userId;
    private String attentionUserName;
    private String attentionUserRemark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReadFlag() {
        return readFlag;
    }

    /**
     * The activities call this with "1" to update a row at once; it changes only this object, and
     * the server is told separately through setMsgReaded.
     */
    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public String getTimePoint() {
        return timePoint;
    }

    public void setTimePoint(String timePoint) {
        this.timePoint = timePoint;
    }

    public String getMessageInfo() {
        return messageInfo;
    }

    public void setMessageInfo(String messageInfo) {
        this.messageInfo = messageInfo;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public String getCommentReplayId() {
        return commentReplayId;
    }

    public void setCommentReplayId(String commentReplayId) {
        this.commentReplayId = commentReplayId;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public String getReportRemarks() {
        return reportRemarks;
    }

    public void setReportRemarks(String reportRemarks) {
        this.reportRemarks = reportRemarks;
    }

    public String getReportUserId() {
        return reportUserId;
    }

    public void setReportUserId(String reportUserId) {
        this.reportUserId = reportUserId;
    }

    public String getReportUserName() {
        return reportUserName;
    }

    public void setReportUserName(String reportUserName) {
        this.reportUserName = reportUserName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAttentionUserName() {
        return attentionUserName;
    }

    public void setAttentionUserName(String attentionUserName) {
        this.attentionUserName = attentionUserName;
    }

    public String getAttentionUserRemark() {
        return attentionUserRemark;
    }

    public void setAttentionUserRemark(String attentionUserRemark) {
        this.attentionUserRemark = attentionUserRemark;
    }
}
