package com.welrevel.znzi.business.comment.bean;

import java.util.List;

/**
 * Response of the comment queries: code 0 means success, msg carries the server's message, and data
 * holds the doctors' interpretations and the ordinary comments of the report (or the replies of one
 * comment).
 */
public class CommentBean {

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

        private List<CommentEntityBean> interpretList;
        private List<CommentEntityBean> commentEntityList;

        public List<CommentEntityBean> getInterpretList() {
            return interpretList;
        }

        public void setInterpretList(List<CommentEntityBean> interpretList) {
            this.interpretList = interpretList;
        }

        public List<CommentEntityBean> getCommentEntityList() {
            return commentEntityList;
        }

        public void setCommentEntityList(List<CommentEntityBean> commentEntityList) {
            this.commentEntityList = commentEntityList;
        }
    }
}
