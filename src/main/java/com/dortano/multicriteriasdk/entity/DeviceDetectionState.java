/*
 * Parcelable snapshot of one detection state: status names the step, statusDes holds the text
 * copied when setStatus ran, and extraData is a Bundle for extra values. The enum is written to
 * the parcel by name and rebuilt with valueOf, so a name with no matching constant makes reading
 * throw IllegalArgumentException.
 */
package com.dortano.multicriteriasdk.entity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备检测过程状态（开始测试、滴血、设置时间成功/失败、固件升级进度等），随广播回调给 SnCallBack。
 * extraData 携带状态附带的数据（如 "device_correction_code"）。
 */
public class DeviceDetectionState implements Parcelable {

    public enum DetectionStateEnum {
        STATE_CONNECTION_SUCCESS("连接成功"),
        STATE_START_TEST("开始测试"),
        STATE_BLOOD_SPARKLING("已滴血，正在测试"),
        TESTING_HEART_RATE("正在测量心率"),
        STATE_SHUTDOWN("设备关机"),
        STATE_DEVICE_ERROR("设备错误"),
        DEVICE_TEPY_ERROR("设备类型错误"),
        STATE_TIME_SET_SUCCESS("设置时间成功"),
        STATE_TIME_SET_FAI("设置时间失败"),
        STATE_SET_SUCCESS("设置成功"),
        STATE_SET_FAIL("设置失败"),
        STATE_CLEAN_HISTORY_DATA_SUCCESS("清除历史数据成功"),
        STATE_CLEAN_HISTORY_DATA_FAIL("清除历史数据失败"),
        DEVICEINFO_SN("设备序列号"),
        DEVICEINFO_UP("升级中"),
        DEVICEINFO_UPSUCCESS("升级成功"),
        DEVICEINFO_UPFAIL("升级失败"),
        DEVICEINFO_STOP_UP("停止升级");

        /**
         * 状态说明；升级中时由适配器改写为当前进度（如 "3/20"）
         */
        public String statusDes;

        DetectionStateEnum(String statusDes) {
            this.statusDes = statusDes;
        }
    }

    private DetectionStateEnum status;
    private String statusDes;
    /**
     * Starts empty so callers can put values without a null check; the parcel constructor replaces
     * it with the bundle read back.
     */
    private Bundle extraData = new Bundle();

    /**
     * Leaves status and statusDes null until setStatus is called.
     */
    public DeviceDetectionState() {
    }

    public DeviceDetectionState(DetectionStateEnum status) {
        setStatus(status);
    }

    protected DeviceDetectionState(Parcel in) {
        String name = in.readString();
        // A null name comes back as a null status; any other name must match a constant exactly.
        status = name == null ? null : DetectionStateEnum.valueOf(name);
        statusDes = in.readString();
        // Uses this class's loader so Parcelable values placed in extraData can be rebuilt when
        // read.
        extraData = in.readBundle(getClass().getClassLoader());
    }

    public DetectionStateEnum getStatus() {
        return status;
    }

    public void setStatus(DetectionStateEnum status) {
        this.status = status;
        // 取设置时的说明，升级进度这类会变的说明以发出时为准
        this.statusDes = status == null ? null : status.statusDes;
    }

    public String getStatusDes() {
        return statusDes;
    }

    public Bundle getExtraData() {
        return extraData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status == null ? null : status.name());
        dest.writeString(statusDes);
        dest.writeBundle(extraData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeviceDetectionState> CREATOR = new Creator<DeviceDetectionState>() {
        @Override
        public DeviceDetectionState createFromParcel(Parcel in) {
            return new DeviceDetectionState(in);
        }

        @Override
        public DeviceDetectionState[] newArray(int size) {
            return new DeviceDetectionState[size];
        }
    };

    @Override
    public String toString() {
        return "DeviceDetectionState{" + status + " " + statusDes + ", extraData=" + extraData + "}";
    }
}
