package com.welrevel.znzi.business.bussafe.bean;

/**
 * One figure of the day's monitoring-device use (getDayDeviceStatisticsApp): its label and value.
 */
public class DailyDeviceUseSituationData {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
