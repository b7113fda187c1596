/*
 * Holds a code and msg with anlyzeApplyId, anlyzeCount and reportId, all Strings, so anlyzeCount
 * must be parsed before use as a number; unfilled fields read null.
 */
package com.welrevel.znzi.business.Interpret.New.bean;

public class ReportAnlyzeApplyBean {
    private int code;
    private String msg;
    private String anlyzeApplyId;
    private String anlyzeCount;
    private String reportId;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getAnlyzeApplyId() {
        return anlyzeApplyId;
    }

    public String getAnlyzeCount() {
        return anlyzeCount;
    }

    public String getReportId() {
        return reportId;
    }
}
