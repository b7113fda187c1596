// Stand-in for FastBle 1.x (com.clj.FastBle, not served): result of a characteristic write or notification.
package com.clj.FastBle.conn;

import android.bluetooth.BluetoothGattCharacteristic;

import com.clj.FastBle.exception.BleException;

public abstract class BleCharacterCallback {
    public abstract void onSuccess(BluetoothGattCharacteristic characteristic);

    public abstract void onFailure(BleException exception);

    public abstract void onInitiatedResult(boolean result);
}
