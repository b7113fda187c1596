/*
 * Holds one record of an id, a measuring time and val1, all as strings, on top of whatever state
 * SelectedImpl adds.
 */
package com.welrevel.znzi.business.phy.bean;
import com.welrevel.znzi.widget.bean.SelectedImpl;

public class SmokeRecord extends SelectedImpl {
    private String id;
    /**
     * Named measuringTime here, while SunbatheRecordBean uses measureTime.
     */
    private String measuringTime;
    private String val1;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMeasuringTime() {
        return measuringTime;
    }

    public void setMeasuringTime(String measuringTime) {
        this.measuringTime = measuringTime;
    }

    public String getVal1() {
        return val1;
    }

    public void setVal1(String val1) {
        this.val1 = val1;
    }

}
