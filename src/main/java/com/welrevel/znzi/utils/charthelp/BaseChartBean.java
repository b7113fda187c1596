/*
 * Holds one chart point as strings: a y value, an x label and an optional time zone.
 * ChartDataTransformer fills y from a ChartEntity value and x from its report date, then turns
 * each bean into a line Entry.
 */
package com.welrevel.znzi.utils.charthelp;

public class BaseChartBean {
    private String yAxisValue;

    private String XAxisValue;

    private String timeZone;

    /**
     * With this constructor the time zone stays null. The line builder takes its time zone as a
     * separate argument and does not read it from the bean, so this form is enough for every bean
     * it builds.
     */
    public BaseChartBean(String yAxisValue, String XAxisValue) {
        this.yAxisValue = yAxisValue;
        this.XAxisValue = XAxisValue;
    }

    public BaseChartBean(String yAxisValue, String XAxisValue, String timeZone) {
        this.yAxisValue = yAxisValue;
        this.XAxisValue = XAxisValue;
        this.timeZone = timeZone;
    }

    public String getYAxisValue() {
        return yAxisValue;
    }

    public void setYAxisValue(String yAxisValue) {
        this.yAxisValue = yAxisValue;
    }

    public String getXAxisValue() {
        return XAxisValue;
    }

    public void setXAxisValue(String XAxisValue) {
        this.XAxisValue = XAxisValue;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public String toString() {
        return "BaseChartBean{" +
                "yAxisValue='" + yAxisValue + '\'' +
                ", XAxisValue='" + XAxisValue + '\'' +
                ", timeZone='" + timeZone + '\'' +
                '}';
    }
}
