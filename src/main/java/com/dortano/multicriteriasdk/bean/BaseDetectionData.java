/*
 * Parcelable envelope for one device data delivery, so it can travel inside an Intent or Bundle.
 * The type parameter T only records what data decodes to, since the field itself is always a
 * String and nothing in this class converts it.
 */
package com.dortano.multicriteriasdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备数据回调的外层：code 为数据类别（如 "04" 当前测试值、"05" 历史数据值），msg 为说明，
 * data 为检测数据（T，通常是 DeviceDetectionData）的 JSON 文本。
 */
public class BaseDetectionData<T> implements Parcelable {

    private String code;
    private String msg;
    private String data;

    public BaseDetectionData() {
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them; changing one order
     * without the other shifts every field into the wrong slot.
     */
    protected BaseDetectionData(Parcel in) {
        code = in.readString();
        msg = in.readString();
        data = in.readString();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(msg);
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        // Nothing here is a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * CREATOR uses the raw type, so an instance rebuilt from a parcel carries no T.
     */
    public static final Creator<BaseDetectionData> CREATOR = new Creator<BaseDetectionData>() {
        @Override
        public BaseDetectionData createFromParcel(Parcel in) {
            return new BaseDetectionData(in);
        }

        @Override
        public BaseDetectionData[] newArray(int size) {
            return new BaseDetectionData[size];
        }
    };

    @Override
    public String toString() {
        return "BaseDetectionData{code='" + code + "', msg='" + msg + "', data=" + data + "}";
    }
}
