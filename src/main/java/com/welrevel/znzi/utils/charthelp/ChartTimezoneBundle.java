/*
 * Attaches a time string, its exact BigDecimal value and an optional time zone to a chart Entry.
 * TimestampValueProcessor reads the decimal back.
 */
package com.welrevel.znzi.utils.charthelp;

import com.welrevel.znzi.business.reports.bean.SleepTimeChartCarryDataBean;

import java.math.BigDecimal;

public class ChartTimezoneBundle extends SleepTimeChartCarryDataBean {
    public ChartTimezoneBundle(String time, BigDecimal bigDecimal) {
        super(time, bigDecimal);
    }

    public ChartTimezoneBundle(String time, BigDecimal bigDecimal, String timeZone) {
        super(time, bigDecimal, timeZone);
    }
}
