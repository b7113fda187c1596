/*
 * Holds one selectable time entry with a config id and description, and formats its stored time
 * for display.
 */
package com.welrevel.znzi.business.Behavior.bean;

import com.tsy.sdk.myutil.StringUtils;

public class TimeSelectBean {

    private String configId;
    private String time;
    private String desc;

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTime() {
        // "HHmm" is shown as "HH:mm"
        if (!StringUtils.isEmpty(time)) {
            StringBuilder stringBuilder = new StringBuilder(time);
            // Index 2 splits after the hour digits, so "0830" reads "08:30". The stored field is
            // left untouched, and a value shorter than two characters makes insert throw.
            stringBuilder.insert(2, ":");
            return stringBuilder.toString();
        }
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
