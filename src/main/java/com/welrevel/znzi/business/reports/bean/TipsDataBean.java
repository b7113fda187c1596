/*
 * Wraps a string code and a message with a data object whose single field is a suggestion text.
 * data, and so the suggestion, is null unless it is set from outside.
 */
package com.welrevel.znzi.business.reports.bean;

public class TipsDataBean {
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
        private String suggest;

        public String getSuggest() {
            return suggest;
        }
    }
}
