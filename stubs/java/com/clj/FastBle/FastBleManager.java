// Stand-in for FastBle 1.x (com.clj.FastBle, not served): scans, connects and writes/notifies over android.bluetooth (one connection at a time).
package com.clj.FastBle;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.clj.FastBle.conn.BleCharacterCallback;
import com.clj.FastBle.conn.BleGattCallback;
import com.clj.FastBle.data.ScanResult;
import com.clj.FastBle.exception.BleException;
import com.clj.FastBle.scan.ListScanCallback;

import java.util.UUID;

@SuppressWarnings({"deprecation", "MissingPermission"})
public class FastBleManager {
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context mContext;
    private final BluetoothAdapter mAdapter;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BluetoothGatt mGatt;
    private BleGattCallback mGattCallback;
    private BleCharacterCallback mWriteCallback;
    private BleCharacterCallback mNotifyCallback;
    private ListScanCallback mScanCallback;
    private BluetoothAdapter.LeScanCallback mLeScanCallback;

    public FastBleManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBlueEnable() {
        return mAdapter != null && mAdapter.isEnabled();
    }

    public boolean enableBluetooth() {
        return mAdapter != null && mAdapter.enable();
    }

    public boolean scanDevice(final ListScanCallback callback) {
        if (!isBlueEnable() || callback == null) return false;
        cancelScan();
        mScanCallback = callback;
        mLeScanCallback = (device, rssi, scanRecord) -> mHandler.post(() -> {
            if (mScanCallback == callback) callback.onDeviceFound(new ScanResult(device, rssi, scanRecord, SystemClock.elapsedRealtimeNanos()));
        });
        boolean started = mAdapter.startLeScan(mLeScanCallback);
        if (started && callback.getTimeoutMillis() > 0) {
            mHandler.postDelayed(() -> {
                if (mScanCallback == callback) cancelScan();
            }, callback.getTimeoutMillis());
        }
        return started;
    }

    public void cancelScan() {
        if (mLeScanCallback != null && mAdapter != null) mAdapter.stopLeScan(mLeScanCallback);
        mLeScanCallback = null;
        ListScanCallback callback = mScanCallback;
        mScanCallback = null;
        if (callback != null) callback.onFinished();
    }

    public BluetoothGatt connectDevice(ScanResult scanResult, boolean autoConnect, BleGattCallback callback) {
        mGattCallback = callback;
        if (callback != null) callback.onConnecting(null, 0);
        mGatt = scanResult.getDevice().connectGatt(mContext, autoConnect, mCoreCallback);
        if (mGatt == null && callback != null) callback.onConnectError(new BleException(BleException.ERROR_CODE_OTHER, "connectGatt failed"));
        return mGatt;
    }

    public void closeBluetoothGatt() {
        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
            mGatt = null;
        }
    }

    private BluetoothGattCharacteristic find(String serviceUuid, String characteristicUuid) {
        if (mGatt == null) return null;
        BluetoothGattService service = mGatt.getService(UUID.fromString(serviceUuid));
        return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
    }

    public boolean writeDevice(String serviceUuid, String writeUuid, byte[] data, BleCharacterCallback callback) {
        BluetoothGattCharacteristic c = find(serviceUuid, writeUuid);
        if (c == null || data == null) {
            if (callback != null) callback.onFailure(new BleException(BleException.ERROR_CODE_OTHER, "characteristic not found or no data"));
            return false;
        }
        mWriteCallback = callback;
        c.setValue(data);
        boolean ok = mGatt.writeCharacteristic(c);
        if (callback != null) {
            callback.onInitiatedResult(ok);
            if (!ok) callback.onFailure(new BleException(BleException.ERROR_CODE_GATT, "writeCharacteristic failed"));
        }
        return ok;
    }

    public boolean notify(String serviceUuid, String notifyUuid, BleCharacterCallback callback) {
        BluetoothGattCharacteristic c = find(serviceUuid, notifyUuid);
        if (c == null) {
            if (callback != null) callback.onFailure(new BleException(BleException.ERROR_CODE_OTHER, "characteristic not found"));
            return false;
        }
        mNotifyCallback = callback;
        boolean ok = mGatt.setCharacteristicNotification(c, true);
        BluetoothGattDescriptor d = c.getDescriptor(CLIENT_CONFIG);
        if (ok && d != null) {
            d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            ok = mGatt.writeDescriptor(d);
        }
        if (callback != null) callback.onInitiatedResult(ok);
        return ok;
    }

    private final BluetoothGattCallback mCoreCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            BleGattCallback cb = mGattCallback;
            if (cb == null) return;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                cb.onConnectSuccess(gatt, status);
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    cb.onDisConnected(gatt, status, new BleException(BleException.ERROR_CODE_GATT, "disconnected"));
                } else {
                    cb.onConnectError(new BleException(BleException.ERROR_CODE_GATT, "gatt status " + status));
                }
            }
            cb.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (mGattCallback != null) mGattCallback.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            BleCharacterCallback cb = mWriteCallback;
            if (cb == null) return;
            if (status == BluetoothGatt.GATT_SUCCESS) cb.onSuccess(characteristic);
            else cb.onFailure(new BleException(BleException.ERROR_CODE_GATT, "write status " + status));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (mNotifyCallback != null) mNotifyCallback.onSuccess(characteristic);
        }
    };
}
