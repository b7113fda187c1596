/*
 * Names the three local broadcast actions the SDK sends and builds one IntentFilter that matches
 * all of them.
 */
package com.dortano.multicriteriasdk.entity;

import android.content.IntentFilter;

/**
 * SDK 内部本地广播的 action：连接状态、设备数据、检测状态。
 */
public class SnAction {

    public static final String ACTION_DEVICE_CONNECT_STATUS = "sn_action_device_connect_status";
    public static final String ACTION_DEVICE_DATA = "sn_action_device_data";
    public static final String ACTION_DEVICE_DETECTION_STATUS = "sn_action_device_detection_status";

    /**
     * Returns a new filter on each call, so each receiver registration gets its own instance.
     */
    public static IntentFilter initIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DEVICE_CONNECT_STATUS);
        filter.addAction(ACTION_DEVICE_DATA);
        filter.addAction(ACTION_DEVICE_DETECTION_STATUS);
        return filter;
    }
}
