/*
 * Holds a type string with a list of HeartBeatDataBean.unNormalHeatRate entries, set and read
 * through plain getters and setters. It declares Parcelable so it can be passed where Android
 * expects parcelable values.
 */
package com.welrevel.znzi.business.HealthData.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AbnormalListBean implements Parcelable {
    private String type;

    private List<HeartBeatDataBean.unNormalHeatRate> unNormalHeatRateList;

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<HeartBeatDataBean.unNormalHeatRate> getUnNormalHeatRateList() {
        return this.unNormalHeatRateList;
    }

    public void setUnNormalHeatRateList(List<HeartBeatDataBean.unNormalHeatRate> unNormalHeatRateList) {
        this.unNormalHeatRateList = unNormalHeatRateList;
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }
}
