/*
 * Holds four read-only strings: type, title, data and desc. Here data is plain text, not a nested
 * object as in the response wrappers.
 */
package com.welrevel.znzi.business.reports.bean;

public class YesterdayDataBean {
    private String type;
    private String title;
    private String data;
    private String desc;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }
}
