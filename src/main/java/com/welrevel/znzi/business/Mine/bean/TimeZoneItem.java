package com.welrevel.znzi.business.Mine.bean;

/**
 * One row of the time-zone list: id (e.g. Asia/Shanghai), offset text and display name.
 */
public class TimeZoneItem {
    private String timeZoneId;
    private String timeZone;
    private String timeZoneName;

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getTimeZoneName() {
        return timeZoneName;
    }

    public void setTimeZoneName(String timeZoneName) {
        this.timeZoneName = timeZoneName;
    }
}
