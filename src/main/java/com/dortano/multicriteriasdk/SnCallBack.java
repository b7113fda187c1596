/*
 * Listener that a device session reports to. Measured results, test-progress states and link
 * states arrive on three separate channels, so each can be handled on its own, and every call
 * names the SNDevice it concerns.
 */
package com.dortano.multicriteriasdk;

import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.entity.BoothDeviceConnectState;
import com.dortano.multicriteriasdk.entity.DeviceDetectionState;
import com.dortano.multicriteriasdk.entity.SNDevice;

/**
 * 设备回调：检测数据、检测过程状态、连接状态。
 */
public interface SnCallBack {

    /**
     * The measurement arrives as JSON text inside baseDetectionData, so each listener parses it
     * into its own type.
     */
    void onDataComing(SNDevice snDevice, BaseDetectionData baseDetectionData);

    void onDetectionStateChange(SNDevice snDevice, DeviceDetectionState deviceDetectionState);

    void onDeviceStateChange(SNDevice snDevice, BoothDeviceConnectState boothDeviceConnectState);
}
