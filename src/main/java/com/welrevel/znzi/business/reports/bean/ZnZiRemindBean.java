/*
 * Wraps a string code, a message and a data object with two image-string lists and a medal count.
 * healthMedalCount is a string, and nothing ties it to the size of healthMedalImgList, so the two
 * may differ.
 */
package com.welrevel.znzi.business.reports.bean;

import java.util.List;

public class ZnZiRemindBean {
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
        private List<String> imgList;
        private List<String> healthMedalImgList;
        private String healthMedalCount;

        public List<String> getImgList() {
            return imgList;
        }

        public List<String> getHealthMedalImgList() {
            return healthMedalImgList;
        }

        public String getHealthMedalCount() {
            return healthMedalCount;
        }
    }
}
