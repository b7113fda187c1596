/*
 * Holds the reply in two levels: code and msg at the top, and data wrapping planList, the messages
 * themselves. MyBehaviorMsgActivity shows planList only when code is "0" and both data and
 * planList are non-null, and once the server confirms a read it rewrites readFlag on the row
 * object in place.
 */
package com.welrevel.znzi.business.Behavior.bean;

import java.util.List;

/**
 * Reply of getMessagePlanList: the user's plan and health-service messages.
 */
public class PlanMessageBean {

    /**
     * Kept as a String; the message screen treats only "0" as success.
     */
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

    public static class DataBean {

        /**
         * Null until set; when it is null under a "0" code, the message screen falls through to
         * showing msg instead of the list.
         */
        private List<PlanListBean> planList;

        public List<PlanListBean> getPlanList() {
            return planList;
        }

        public void setPlanList(List<PlanListBean> planList) {
            this.planList = planList;
        }

        /**
         * messageType "5" is a plan message, "6" an interpretation; readFlag "0" is unread.
         */
        public static class PlanListBean {

            /**
             * Sent as the messageId when the row is marked read.
             */
            private String id;
            private String messageType;
            private String messageTicker;
            private String messageTitle;
            /**
             * Raw text from the reply; no time parsing happens here.
             */
            private String timePoint;
            /**
             * The message screen requests a read mark only for "0" and writes "1" locally after
             * the server agrees; null or any other value sends no request.
             */
            private String readFlag;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMessageType() {
                return messageType;
            }

            public void setMessageType(String messageType) {
                this.messageType = messageType;
            }

            public String getMessageTicker() {
                return messageTicker;
            }

            public void setMessageTicker(String messageTicker) {
                this.messageTicker = messageTicker;
            }

            public String getMessageTitle() {
                return messageTitle;
            }

            public void setMessageTitle(String messageTitle) {
                this.messageTitle = messageTitle;
            }

            public String getTimePoint() {
                return timePoint;
            }

            public void setTimePoint(String timePoint) {
                this.timePoint = timePoint;
            }

            public String getReadFlag() {
                return readFlag;
            }

            public void setReadFlag(String readFlag) {
                this.readFlag = readFlag;
            }
        }
    }
}
