/*
 * Holds the reply of the login calls and of the authorization query: a status code, a message and
 * one DataBean. Both kinds of reply share the same DataBean type, and fields that a reply does not
 * fill stay null. Everything is read-only here.
 */
package com.welrevel.znzi.business.loginAndRegister.bean;

/**
 * 登录（账号密码/验证码/第三方）与日报解读授权接口的返回。
 */
public class LoginResultBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * 登录用户信息；授权查询时为 status/title/content。
     */
    public static class DataBean {
        private String userId;
        private String deviceId;
        private String loginName;
        private String nickName;
        private String phone;
        private String userType;
        private String newRegister;
        private String startTime;
        private String endTime;
        private String sleepStartTime;
        private String sleepEndTime;
        private String led;
        private String doctorInfoId;
        private String doctorFaceImg;
        private String logoImg;
        /**
         * The role is a nested object, while every other field of DataBean is a string.
         */
        private UserRole userRole;
        private String status;
        private String title;
        private String content;

        public String getUserId() {
            return userId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getUserType() {
            return userType;
        }

        public String getNewRegister() {
            return newRegister;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getSleepStartTime() {
            return sleepStartTime;
        }

        public String getSleepEndTime() {
            return sleepEndTime;
        }

        /**
         * Returns the stored string as it is, not a boolean.
         */
        public String isLed() {
            return led;
        }

        public String getDoctorInfoId() {
            return doctorInfoId;
        }

        public String getDoctorFaceImg() {
            return doctorFaceImg;
        }

        public String getLogoImg() {
            return logoImg;
        }

        public UserRole getUserRole() {
            return userRole;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
