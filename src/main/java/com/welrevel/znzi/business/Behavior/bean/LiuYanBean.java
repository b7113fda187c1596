/*
 * Plain data holder with no logic of its own: the outer object carries the reply's code and msg,
 * and each nested ListBean is one entry of the thread with its author name, creation time, text
 * and replyFlag.
 */
package com.welrevel.znzi.business.Behavior.bean;

import java.util.List;

/**
 * Reply of findMessage: the reply thread of an analysis. replyFlag "1" is the health manager's
 * reply, anything else the user's own message.
 */
public class LiuYanBean {

    /**
     * Kept as a String, so callers compare it as text.
     */
    private String code;
    private String msg;
    /**
     * Stays null until set, so a reply without a list leaves nothing to iterate.
     */
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String userName;
        private String createDate;
        private String commentText;
        /**
         * Compared as text; a null flag falls into the user-message case.
         */
        private String replyFlag;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCommentText() {
            return commentText;
        }

        public void setCommentText(String commentText) {
            this.commentText = commentText;
        }

        public String getReplyFlag() {
            return replyFlag;
        }

        public void setReplyFlag(String replyFlag) {
            this.replyFlag = replyFlag;
        }
    }
}
