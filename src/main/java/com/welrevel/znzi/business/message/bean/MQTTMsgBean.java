package com.welrevel.znzi.business.message.bean;

/**
 * One MQTT message about a driver's alcohol/face check. msgType: 0 timed out, 1 needs handling,
 * 2 handled, 3 saved, 6 taken over by another dispatcher. data names the driver and the event.
 */
public class MQTTMsgBean {

    private String msgType;
    private DataBean data;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String driverId;
        private String userName;
        /** yyyyMMddHHmmss */
        private String date;
        private String description;
        /** Set locally once another dispatcher took the message over. */
        private boolean GQ;

        public String getDriverId() {
            return driverId;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public boolean isGQ() {
            return GQ;
        }

        public void setGQ(boolean GQ) {
            this.GQ = GQ;
        }
    }
}
