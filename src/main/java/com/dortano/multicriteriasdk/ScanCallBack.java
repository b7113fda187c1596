/*
 * Receives the events of one scan: a call for each device found, a call with a device and its raw
 * advertisement bytes, and one call when the scan ends.
 */
package com.dortano.multicriteriasdk;

import android.bluetooth.BluetoothDevice;

/**
 * 扫描回调：每找到一个设备回调 getScanResult，扫描结束回调 complete；getData 为带广播数据的结果。
 */
public interface ScanCallBack {

    void getScanResult(BluetoothDevice bluetoothDevice);

    void complete();

    void getData(BluetoothDevice bluetoothDevice, byte[] bytes);
}
