/*
 * Immutable Parcelable wrapper around an integer connection state, so the state can travel in
 * Intents and be turned into readable text through getDesc.
 */
package com.dortano.multicriteriasdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备连接状态：0 已断开，1 连接中，2 已连接，3 断开中。
 */
public class BoothDeviceConnectState implements Parcelable {

    private final int mState;

    public BoothDeviceConnectState(int state) {
        this.mState = state;
    }

    protected BoothDeviceConnectState(Parcel in) {
        // Reads back the single int that writeToParcel writes; both sides must stay in step.
        mState = in.readInt();
    }

    public int getmState() {
        return mState;
    }

    /**
     * Any value outside 0 to 3, such as -1 or 4, maps to the unknown-state text instead of
     * failing.
     */
    public String getDesc() {
        switch (mState) {
            case 0:
                return "已断开";
            case 1:
                return "连接中";
            case 2:
                return "已连接";
            case 3:
                return "断开中";
            default:
                return "未知状态";
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BoothDeviceConnectState> CREATOR = new Creator<BoothDeviceConnectState>() {
        @Override
        public BoothDeviceConnectState createFromParcel(Parcel in) {
            return new BoothDeviceConnectState(in);
        }

        @Override
        public BoothDeviceConnectState[] newArray(int size) {
            return new BoothDeviceConnectState[size];
        }
    };

    @Override
    public String toString() {
        // Shows both the number and its text, so state 2 prints as "BoothDeviceConnectState{2
        // 已连接}".
        return "BoothDeviceConnectState{" + mState + " " + getDesc() + "}";
    }
}
