/*
 * Wraps a response made of an int code, a message and a list of festival entries. Each entry holds
 * a title, subtitle, content text and icon URL as strings. Nothing in the class assigns a field,
 * so data stays null, not an empty list, unless it is set from outside.
 */
package com.welrevel.znzi.business.reports.bean;

import java.util.List;

public class DayFestivalEventListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Entry type for the data list. Every field is a plain string, so iconUrl is not checked to be
     * a valid link.
     */
    public static class DataBean {
        private String festivalTitle;
        private String festivalSubtitle;
        private String festivalContent;
        private String iconUrl;

        public String getFestivalTitle() {
            return festivalTitle;
        }

        public String getFestivalSubtitle() {
            return festivalSubtitle;
        }

        public String getFestivalContent() {
            return festivalContent;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
