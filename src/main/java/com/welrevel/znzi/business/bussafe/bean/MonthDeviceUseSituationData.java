package com.welrevel.znzi.business.bussafe.bean;

/**
 * One driver's count of monitoring-device reports in the month.
 */
public class MonthDeviceUseSituationData {

    private String name;
    private String count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
