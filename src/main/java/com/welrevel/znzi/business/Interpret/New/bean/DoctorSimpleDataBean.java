/*
 * Holds a response with text code and message and a data part describing one doctor. That part
 * gives name, head image, position, organization and four further values. Its keys are realname
 * and headimg, not name and headImg as in the doctor list entries, so values must be mapped to
 * share display code.
 */
package com.welrevel.znzi.business.Interpret.New.bean;

public class DoctorSimpleDataBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String realname;
        private String headimg;
        private String position;
        private String organization;
        /**
         * Counts and scores are text; parse them before arithmetic.
         */
        private String inspectCount;
        private String recommend;
        private String responseSpeed;
        private String userMarkScore;

        public String getRealname() {
            return realname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getPosition() {
            return position;
        }

        public String getOrganization() {
            return organization;
        }

        public String getInspectCount() {
            return inspectCount;
        }

        public String getRecommend() {
            return recommend;
        }

        public String getResponseSpeed() {
            return responseSpeed;
        }

        public String getUserMarkScore() {
            return userMarkScore;
        }
    }
}
