/*
 * Holds one record of an id, a measure time and val1 as strings, extending SelectedImpl the same
 * way SmokeRecord does.
 */
package com.welrevel.znzi.business.phy.bean;
import com.welrevel.znzi.widget.bean.SelectedImpl;

public class SunbatheRecordBean extends SelectedImpl {
    private String id;
    /**
     * Unlike SmokeRecord's measuringTime, this field is named measureTime.
     */
    private String measureTime;
    private String val1;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public String getVal1() {
        return val1;
    }

    public void setVal1(String val1) {
        this.val1 = val1;
    }

}
