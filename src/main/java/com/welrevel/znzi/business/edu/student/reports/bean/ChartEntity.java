package com.welrevel.znzi.business.edu.student.reports.bean;

/**
 * One day (reportDate, yyyyMMdd) of a many-days report chart: val1 is the bar value and val1Color
 * its colour tag, val2 the second series' value.
 */
public class ChartEntity {

    private String reportDate;
    private String val1;
    private String val1Color;
    private String val2;

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public String getVal1() {
        return val1;
    }

    public void setVal1(String val1) {
        this.val1 = val1;
    }

    public String getVal1Color() {
        return val1Color;
    }

    public void setVal1Color(String val1Color) {
        this.val1Color = val1Color;
    }

    public String getVal2() {
        return val2;
    }

    public void setVal2(String val2) {
        this.val2 = val2;
    }
}
