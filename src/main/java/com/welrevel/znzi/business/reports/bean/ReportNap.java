/*
 * Holds a nap's begin time, end time and sleep time as read-only strings. Nothing derives the
 * sleep time from the other two.
 */
package com.welrevel.znzi.business.reports.bean;

public class ReportNap {
    private String beginTime;
    private String endTime;
    private String sleepTime;

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSleepTime() {
        return sleepTime;
    }
}
