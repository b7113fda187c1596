package com.welrevel.znzi.business.reports.bean;

/**
 * Pairs a plan id with its plan name, both strings that are only exposed for reading.
 */
public class DayReportPlanBean {
    private String planId;
    private String planName;

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }
}
