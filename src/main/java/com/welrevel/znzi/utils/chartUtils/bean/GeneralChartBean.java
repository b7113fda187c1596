package com.welrevel.znzi.utils.chartUtils.bean;

/**
 * One point of a simple history chart: its value (y) and its date label (x).
 */
public class GeneralChartBean {
    private String yValue;
    private String xValue;

    public GeneralChartBean(String yValue, String xValue) {
        this.yValue = yValue;
        this.xValue = xValue;
    }

    public String getyValue() {
        return yValue;
    }

    public void setyValue(String yValue) {
        this.yValue = yValue;
    }

    public String getxValue() {
        return xValue;
    }

    public void setxValue(String xValue) {
        this.xValue = xValue;
    }
}
