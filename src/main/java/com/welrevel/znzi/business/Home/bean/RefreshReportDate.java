/*
 * Wraps a single report date string, given at construction and replaceable through the setter,
 * with no format check.
 */
package com.welrevel.znzi.business.Home.bean;

public class RefreshReportDate {
    private String reportDate;

    public RefreshReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }
}
