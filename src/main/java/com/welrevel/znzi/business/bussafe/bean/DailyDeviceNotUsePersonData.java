package com.welrevel.znzi.business.bussafe.bean;

/**
 * A driver who did not use the monitoring device that day.
 */
public class DailyDeviceNotUsePersonData {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
