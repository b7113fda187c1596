/*
 * Holds last night's reply: a report-wide date, score and colour next to a list of items. Each
 * item has its own type, value, valuenew, score and colour.
 */
package com.welrevel.znzi.business.Home.bean;

import java.util.List;

/**
 * Reply of getLastNightDayReportByUserId: last night's summary items (type 1 heart, 2 breath,
 * 3 sleep length, 4 high pressure), the total score and its colour code, and the report date.
 */
public class LastNightDetectedBean {
    private String code;
    private String msg;
    /**
     * Date, score and colour sit at the top level beside code and msg, not inside data.
     */
    private String date;
    private String score;
    private String color;
    private List<DataBean> data;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getScore() { return score; }
    public void setScore(String score) { this.score = score; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    /**
     * Returns the stored list itself; null until set.
     */
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        /**
         * A String that picks the measure, e.g. "3" for sleep length; compare with equals, not ==.
         */
        private String type;
        private String value;
        private String valuenew;
        /**
         * The item's own score and colour, kept apart from the report-wide values above.
         */
        private String score;
        private String color;

        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
        public String getValuenew() { return valuenew; }
        public void setValuenew(String valuenew) { this.valuenew = valuenew; }
        public String getScore() { return score; }
        public void setScore(String score) { this.score = score; }
        public String getColor() { return color; }
        public void setColor(String color) { this.color = color; }
    }
}
