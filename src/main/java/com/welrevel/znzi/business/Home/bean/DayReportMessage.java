package com.welrevel.znzi.business.Home.bean;

/**
 * EventBus message of the day report page: whether a report exists for the day.
 */
public class DayReportMessage {
    private boolean haveReport;

    public DayReportMessage(boolean haveReport) {
        this.haveReport = haveReport;
    }

    public boolean isHaveReport() {
        return haveReport;
    }
}
