package com.welrevel.znzi.business.reports.bean;

import java.math.BigDecimal;

/**
 * Carried as chart entry data: the exact time stamp of a point, the time zone it was recorded in
 * and the user it belongs to.
 */
public class SleepTimeChartCarryDataBean {
    private final String timeZone;
    private final BigDecimal bigDecimal;
    private final String userId;

    public SleepTimeChartCarryDataBean(String timeZone, BigDecimal bigDecimal) {
        this(timeZone, bigDecimal, null);
    }

    public SleepTimeChartCarryDataBean(String timeZone, BigDecimal bigDecimal, String userId) {
        this.timeZone = timeZone;
        this.bigDecimal = bigDecimal;
        this.userId = userId;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public BigDecimal getBigDecimal() {
        return bigDecimal;
    }

    public String getUserId() {
        return userId;
    }
}
