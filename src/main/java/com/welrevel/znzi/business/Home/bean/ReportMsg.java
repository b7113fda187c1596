/*
 * Plain data holder for one report entry: a date string plus three boolean flags that start false,
 * read and written only through bean-style getters and setters with no checks or other logic.
 */
package com.welrevel.znzi.business.Home.bean;

public class ReportMsg {
    //报告日期
    private String date;
    //是否已付款
    private boolean isPay = false;
    //是否有报告解读
    private boolean isReportNoteToday= false;
    private boolean isGoHomeRecord=false;

    public boolean isGoHomeRecord() {
        return isGoHomeRecord;
    }

    public void setGoHomeRecord(boolean goHomeRecord) {
        isGoHomeRecord = goHomeRecord;
    }

    public boolean isReportNoteToday() {
        return isReportNoteToday;
    }

    public void setReportNoteToday(boolean reportNoteToday) {
        isReportNoteToday = reportNoteToday;
    }

    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
