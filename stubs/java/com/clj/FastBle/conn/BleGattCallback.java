// Stand-in for FastBle 1.x (com.clj.FastBle, not served): connection callbacks (also a BluetoothGattCallback).
package com.clj.FastBle.conn;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

import com.clj.FastBle.exception.BleException;

public abstract class BleGattCallback extends BluetoothGattCallback {
    public void onConnecting(BluetoothGatt gatt, int status) {
    }

    public abstract void onConnectError(BleException exception);

    public abstract void onConnectSuccess(BluetoothGatt gatt, int status);

    public abstract void onDisConnected(BluetoothGatt gatt, int status, BleException exception);
}
