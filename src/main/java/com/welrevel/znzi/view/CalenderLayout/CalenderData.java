package com.welrevel.znzi.view.CalenderLayout;

/**
 * One day of the report calendar strip: its date, its report id and its kind
 * (1-5, picked by the caller; the adapter colours the day by it).
 */
public class CalenderData {
    private String date;
    private String reportId;
    private int calenderDataType;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public int getCalenderDataType() {
        return calenderDataType;
    }

    public void setCalenderDataType(int calenderDataType) {
        this.calenderDataType = calenderDataType;
    }
}
