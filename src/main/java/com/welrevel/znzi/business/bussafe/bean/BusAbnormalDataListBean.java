/*
 * Describes one abnormal item as seven text fields with plain getters and setters and no checks,
 * so a field missing from the source stays null. Both the single-summary reply and the
 * summary-list reply hold this class in lists.
 */
package com.welrevel.znzi.business.bussafe.bean;

/**
 * One abnormal item of a daily, weekly or monthly summary (e.g. "睡眠不足 3天"); dataUrl opens its
 * chart.
 */
public class BusAbnormalDataListBean {

    private String abnormalType;
    private String abnormalTitle;
    /**
     * An item can carry a second value beside abnormalValue. The values and the unit all stay
     * text, so displaying them needs no parsing, but comparing them does.
     */
    private String abnormalValue;
    private String abnormalValue2;
    private String abnormalUnit;
    /**
     * dataTitle sits beside dataUrl as text, and either may be null.
     */
    private String dataUrl;
    private String dataTitle;

    public String getAbnormalType() {
        return abnormalType;
    }

    public void setAbnormalType(String abnormalType) {
        this.abnormalType = abnormalType;
    }

    public String getAbnormalTitle() {
        return abnormalTitle;
    }

    public void setAbnormalTitle(String abnormalTitle) {
        this.abnormalTitle = abnormalTitle;
    }

    public String getAbnormalValue() {
        return abnormalValue;
    }

    public void setAbnormalValue(String abnormalValue) {
        this.abnormalValue = abnormalValue;
    }

    public String getAbnormalValue2() {
        return abnormalValue2;
    }

    public void setAbnormalValue2(String abnormalValue2) {
        this.abnormalValue2 = abnormalValue2;
    }

    public String getAbnormalUnit() {
        return abnormalUnit;
    }

    public void setAbnormalUnit(String abnormalUnit) {
        this.abnormalUnit = abnormalUnit;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public String getDataTitle() {
        return dataTitle;
    }

    public void setDataTitle(String dataTitle) {
        this.dataTitle = dataTitle;
    }
}
