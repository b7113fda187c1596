/*
 * Read-only response holder with an int code, a message and a list of UserJSONListBean entries,
 * one per user. Each entry carries profile text, device fields and the latest heart and
 * respiration rates. Unlike the beans that keep code as a String, this one compares code as a
 * number.
 */
package com.welrevel.znzi.business.Follow.bean;

import java.util.List;

public class AttentionUserStateBean {
    private int code;
    private String msg;
    private List<UserJSONListBean> userJSONList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<UserJSONListBean> getUserJSONList() {
        return userJSONList;
    }

    /**
     * Every field is a String, including age, heartRate, respRate, deviceState and haveDevice.
     * Numbers and flags must be parsed by the reader, and any of them may be null.
     */
    public static class UserJSONListBean {
        private String id;
        private String name;
        private String remarks;
        private String headImg;
        private String gender;
        private String age;
        private String deviceId;
        private String deviceState;
        private String haveDevice;
        private String heartRate;
        private String respRate;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getGender() {
            return gender;
        }

        public String getAge() {
            return age;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceState() {
            return deviceState;
        }

        public String getHaveDevice() {
            return haveDevice;
        }

        public String getHeartRate() {
            return heartRate;
        }

        public String getRespRate() {
            return respRate;
        }
    }
}
