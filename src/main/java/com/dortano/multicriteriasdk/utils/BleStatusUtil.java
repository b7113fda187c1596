/*
 * Maps a BluetoothGatt connection state to the SDK's BoothDeviceConnectState codes: connected is
 * 2, connecting 1, disconnected 0 and disconnecting 3. Any unrecognised value also maps to 0, so
 * callers cannot tell it apart from disconnected.
 */
package com.dortano.multicriteriasdk.utils;

import android.bluetooth.BluetoothGatt;

import com.dortano.multicriteriasdk.entity.BoothDeviceConnectState;

public final class BleStatusUtil {
    //连接状态
    public static BoothDeviceConnectState convertInternalRXState(int status) {
        if (status == BluetoothGatt.STATE_CONNECTED) {
            return new BoothDeviceConnectState(2);
        } else if (status == BluetoothGatt.STATE_CONNECTING) {
            return new BoothDeviceConnectState(1);
        } else if (status == BluetoothGatt.STATE_DISCONNECTED) {
            return new BoothDeviceConnectState(0);
        } else if (status == BluetoothGatt.STATE_DISCONNECTING) {
            return new BoothDeviceConnectState(3);
        } else {
            return new BoothDeviceConnectState(0);
        }
    }
}
