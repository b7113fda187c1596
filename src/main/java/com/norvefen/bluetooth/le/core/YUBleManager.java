/*
 * Abstract base over the Nordic BleManager that adds a pluggable connection filter, a typed
 * callback holder, a switch for clearing the GATT cache on disconnect, and Logcat logging under a
 * fixed tag. BleService calls connectable for each scanned device and reads or sets the callbacks
 * when installing the manager.
 */
package com.norvefen.bluetooth.le.core;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;

public abstract class YUBleManager<E extends YUBleCallback> extends BleManager {
    public interface OnConnectListener {
        boolean connectable(BluetoothDevice device, int rssi, ScanRecord scanRecord);
    }
    private E callbacks;
    private OnConnectListener connectListener;
    /**
     * False by default, so the cache is kept unless setClearCache(true) is called.
     */
    private boolean clearCache = false;

    public YUBleManager(Context context) {
        super(context);
    }

    public boolean connectable(BluetoothDevice device, int rssi, ScanRecord scanRecord) {
        // With no listener set, every device is accepted.
        return connectListener == null || connectListener.connectable(device, rssi, scanRecord);
    }

    public E getCallbacks() {
        return callbacks;
    }

    @Override
    public void log(int priority, String message) {
        Log.println(priority, "BleManager", message);
    }

    public void setCallbacks(E callbacks) {
        this.callbacks = callbacks;
    }

    public void setClearCache(boolean clearCache) {
        this.clearCache = clearCache;
    }

    @Override
    protected boolean shouldClearCacheWhenDisconnected() {
        return clearCache;
    }

    public void setOnConnectListener(OnConnectListener connectListener) {
        this.connectListener = connectListener;
    }
}
