package com.welrevel.znzi.business.comment.bean;

import java.util.List;

/**
 * One comment on a report. createBy is the id of the user who wrote it, isInterpretFlag is "0" for
 * an advisor's interpretation (whose writer's profile is docProfile) and anything else for an
 * ordinary comment, and commentEntityList holds the replies to it.
 */
public class CommentEntityBean {

    private String id;
    private String reportId;
    private String createBy;
    private String createName;
    private String createTime;
    private String commentText;
    private String isInterpretFlag;
    private String docProfile;
    private List<CommentEntityBean> commentEntityList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public String getIsInterpretFlag() {
        return isInterpretFlag;
    }

    public void setIsInterpretFlag(String isInterpretFlag) {
        this.isInterpretFlag = isInterpretFlag;
    }

    public String getDocProfile() {
        return docProfile;
    }

    public void setDocProfile(String docProfile) {
        this.docProfile = docProfile;
    }

    public List<CommentEntityBean> getCommentEntityList() {
        return commentEntityList;
    }

    public void setCommentEntityList(List<CommentEntityBean> commentEntityList) {
        this.commentEntityList = commentEntityList;
    }
}
