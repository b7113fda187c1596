// Stand-in for FastBle 2.x (com.clj.fastble, not served): scan, connect, notify/indicate, write and
// MTU over android.bluetooth; several devices at once, callbacks on the main thread.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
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
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressWarnings({"deprecation", "MissingPermission"})
public class BleManager {
    private static final String TAG = "FastBle";
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int DEFAULT_PACKET = 20;
    private static BleManager sInstance;

    private Context mContext;
    private BluetoothAdapter mAdapter;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mLog = true;
    private BleScanRuleConfig mScanRule = new BleScanRuleConfig.Builder().build();
    private BleScanState mScanState = BleScanState.STATE_IDLE;
    private BleScanCallback mScanCallback;
    private BluetoothAdapter.LeScanCallback mLeScanCallback;
    private final List<BleDevice> mScanResults = new ArrayList<>();
    private final Map<String, Connection> mConnections = new HashMap<>();

    public static synchronized BleManager getInstance() {
        if (sInstance == null) sInstance = new BleManager();
        return sInstance;
    }

    public void init(Application app) {
        mContext = app;
        mAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public BleManager enableLog(boolean enable) {
        mLog = enable;
        return this;
    }

    private void log(String msg) {
        if (mLog) Log.i(TAG, msg);
    }

    public void initScanRule(BleScanRuleConfig config) {
        if (config != null) mScanRule = config;
    }

    public BleScanState getScanSate() {
        return mScanState;
    }

    public boolean isBlueEnable() {
        return mAdapter != null && mAdapter.isEnabled();
    }

    public void scan(final BleScanCallback callback) {
        if (callback == null) return;
        if (!isBlueEnable() || mScanState == BleScanState.STATE_SCANNING) {
            callback.onScanStarted(false);
            return;
        }
        mScanResults.clear();
        mScanCallback = callback;
        mLeScanCallback = (device, rssi, scanRecord) -> mHandler.post(() -> {
            if (mScanCallback != callback) return;
            BleDevice d = new BleDevice(device, rssi, scanRecord, SystemClock.elapsedRealtimeNanos());
            callback.onLeScan(d);
            for (BleDevice r : mScanResults) if (r.getMac() != null && r.getMac().equals(d.getMac())) return;
            mScanResults.add(d);
            callback.onScanning(d);
        });
        boolean ok = mAdapter.startLeScan(mLeScanCallback);
        mScanState = ok ? BleScanState.STATE_SCANNING : BleScanState.STATE_IDLE;
        callback.onScanStarted(ok);
        if (ok && mScanRule.getScanTimeOut() > 0) {
            mHandler.postDelayed(() -> {
                if (mScanCallback == callback) cancelScan();
            }, mScanRule.getScanTimeOut());
        }
    }

    public void cancelScan() {
        if (mLeScanCallback != null && mAdapter != null) mAdapter.stopLeScan(mLeScanCallback);
        mLeScanCallback = null;
        mScanState = BleScanState.STATE_IDLE;
        BleScanCallback callback = mScanCallback;
        mScanCallback = null;
        if (callback != null) callback.onScanFinished(new ArrayList<>(mScanResults));
    }

    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        if (mAdapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            if (callback != null) callback.onConnectFail(null, new BleException(BleException.ERROR_CODE_OTHER, "bad address or no Bluetooth"));
            return null;
        }
        return connect(new BleDevice(mAdapter.getRemoteDevice(mac)), callback);
    }

    public BluetoothGatt connect(BleDevice device, BleGattCallback callback) {
        if (callback != null) callback.onStartConnect();
        if (!isBlueEnable()) {
            if (callback != null) callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_OTHER, "Bluetooth not enabled"));
            return null;
        }
        Connection c = new Connection(device, callback);
        mConnections.put(device.getMac(), c);
        // This stub applies no connect time-out and never retries, unlike the library's
        // setConnectOverTime and setReConnectCount settings.
        c.gatt = device.getDevice().connectGatt(mContext, mScanRule.isAutoConnect(), c);
        if (c.gatt == null) {
            mConnections.remove(device.getMac());
            if (callback != null) callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_GATT, "connectGatt failed"));
        }
        return c.gatt;
    }

    public boolean isConnected(BleDevice device) {
        Connection c = device == null ? null : mConnections.get(device.getMac());
        return c != null && c.connected;
    }

    public void disconnect(BleDevice device) {
        Connection c = device == null ? null : mConnections.get(device.getMac());
        if (c == null) return;
        c.activeDisconnect = true;
        if (c.gatt != null) c.gatt.disconnect();
    }

    public void disconnectAllDevice() {
        for (Connection c : new ArrayList<>(mConnections.values())) {
            c.activeDisconnect = true;
            if (c.gatt != null) c.gatt.disconnect();
        }
    }

    public void destroy() {
        for (Connection c : mConnections.values()) if (c.gatt != null) c.gatt.close();
        mConnections.clear();
    }

    public void notify(BleDevice device, String service, String characteristic, BleNotifyCallback callback) {
        Connection c = device == null ? null : mConnections.get(device.getMac());
        BluetoothGattCharacteristic ch = c == null ? null : c.find(service, characteristic);
        if (ch == null) {
            if (callback != null) callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "this characteristic not support notify!"));
            return;
        }
        c.notifyCallbacks.put(ch.getUuid(), callback);
        boolean ok = c.enable(ch, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (callback != null) {
            // Success is reported here as soon as the descriptor write is started. The library
            // reports success only when onDescriptorWrite arrives, and it fails the operation
            // after its operate time-out.
            if (ok) callback.onNotifySuccess();
            else callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "notify operation failed"));
        }
    }

    public void indicate(BleDevice device, String service, String characteristic, BleIndicateCallback callback) {
        Connection c = device == null ? null : mConnections.get(device.getMac());
        BluetoothGattCharacteristic ch = c == null ? null : c.find(service, characteristic);
        if (ch == null) {
            if (callback != null) callback.onIndicateFailure(new BleException(BleException.ERROR_CODE_OTHER, "this characteristic not support indicate!"));
            return;
        }
        c.indicateCallbacks.put(ch.getUuid(), callback);
        boolean ok = c.enable(ch, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        if (callback != null) {
            // As with notify, success is reported once the descriptor write starts rather than
            // when it completes, and there is no time-out.
            if (ok) callback.onIndicateSuccess();
            else callback.onIndicateFailure(new BleException(BleException.ERROR_CODE_GATT, "indicate operation failed"));
        }
    }

    public void write(BleDevice device, String service, String characteristic, byte[] data, BleWriteCallback callback) {
        write(device, service, characteristic, data, true, true, 0, callback);
    }

    /** Writes data, split into packets of (MTU - 3) bytes when split is set. */
    public void write(BleDevice device, String service, String characteristic, byte[] data, boolean split,
                      boolean sendNextWhenLastSuccess, long intervalBetweenTwoPackage, BleWriteCallback callback) {
        Connection c = device == null ? null : mConnections.get(device.getMac());
        BluetoothGattCharacteristic ch = c == null ? null : c.find(service, characteristic);
        if (data == null || ch == null) {
            if (callback != null) callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, data == null ? "data is Null!" : "this characteristic not support write!"));
            return;
        }
        List<byte[]> packets = new ArrayList<>();
        // The packet size follows the negotiated MTU minus 3 here, so it is 20 bytes by default
        // and grows after a successful setMtu. The FastBle 2.x library instead splits at a fixed
        // 20 bytes unless setSplitWriteNum changes it.
        int size = split ? Math.max(1, c.mtu - 3) : Math.max(1, data.length);
        for (int i = 0; i < data.length; i += size) packets.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + size)));
        if (packets.isEmpty()) packets.add(new byte[0]);
        c.writeQueue = packets;
        c.writeTotal = packets.size();
        c.writeIndex = 0;
        c.writeChar = ch;
        c.writeCallback = callback;
        // This stub ignores sendNextWhenLastSuccess and always waits for each packet's write
        // callback before sending the next one. The library, given false, sends packets on the
        // interval without waiting.
        c.writeInterval = Math.max(0, intervalBetweenTwoPackage);
        c.writeNext();
    }

    public void setMtu(BleDevice device, int mtu, BleMtuChangedCallback callback) {
        Connection c = device == null ? null : mConnections.get(device.getMac());
        if (c == null || c.gatt == null || mtu > 512 || mtu < 23) {
            if (callback != null) callback.onSetMTUFailure(new BleException(BleException.ERROR_CODE_OTHER, "requiredMtu should lower than 512 !"));
            return;
        }
        c.mtuCallback = callback;
        if (!c.gatt.requestMtu(mtu) && callback != null) {
            callback.onSetMTUFailure(new BleException(BleException.ERROR_CODE_GATT, "gatt requestMtu fail"));
        }
    }

    private final class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        BluetoothGatt gatt;
        boolean connected;
        boolean activeDisconnect;
        int mtu = DEFAULT_PACKET + 3;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        final Map<UUID, BleIndicateCallback> indicateCallbacks = new HashMap<>();
        BleMtuChangedCallback mtuCallback;
        List<byte[]> writeQueue;
        int writeIndex, writeTotal;
        long writeInterval;
        BluetoothGattCharacteristic writeChar;
        BleWriteCallback writeCallback;

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        BluetoothGattCharacteristic find(String service, String characteristic) {
            if (gatt == null || service == null || characteristic == null) return null;
            BluetoothGattService s = gatt.getService(UUID.fromString(service));
            return s == null ? null : s.getCharacteristic(UUID.fromString(characteristic));
        }

        boolean enable(BluetoothGattCharacteristic ch, byte[] value) {
            boolean ok = gatt.setCharacteristicNotification(ch, true);
            BluetoothGattDescriptor d = ch.getDescriptor(CLIENT_CONFIG);
            if (ok && d != null) {
                d.setValue(value);
                ok = gatt.writeDescriptor(d);
            }
            return ok;
        }

        void writeNext() {
            if (writeQueue == null || writeIndex >= writeQueue.size()) return;
            writeChar.setValue(writeQueue.get(writeIndex));
            if (!gatt.writeCharacteristic(writeChar)) {
                BleWriteCallback cb = writeCallback;
                writeQueue = null;
                if (cb != null) cb.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "gatt writeCharacteristic fail"));
            }
        }

        private void main(Runnable r) {
            mHandler.post(r);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                final boolean wasConnected = connected;
                connected = false;
                mConnections.remove(device.getMac());
                g.close();
                main(() -> {
                    if (callback == null) return;
                    if (wasConnected || activeDisconnect) callback.onDisConnected(activeDisconnect, device, g, status);
                    else callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status));
                });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    connected = true;
                    log("connected " + device.getMac());
                    if (callback != null) callback.onConnectSuccess(device, g, status);
                } else if (callback != null) {
                    callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_GATT, "discover services failed " + status));
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
            final byte[] value = ch.getValue() == null ? new byte[0] : ch.getValue().clone();
            final BleNotifyCallback n = notifyCallbacks.get(ch.getUuid());
            final BleIndicateCallback i = indicateCallbacks.get(ch.getUuid());
            main(() -> {
                if (n != null) n.onCharacteristicChanged(value);
                if (i != null) i.onCharacteristicChanged(value);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            final BleWriteCallback cb = writeCallback;
            if (writeQueue == null) return;
            final byte[] just = writeQueue.get(writeIndex);
            final int current = writeIndex + 1, total = writeTotal;
            if (status != BluetoothGatt.GATT_SUCCESS) {
                writeQueue = null;
                main(() -> {
                    if (cb != null) cb.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "write status " + status));
                });
                return;
            }
            writeIndex++;
            main(() -> {
                if (cb != null) cb.onWriteSuccess(current, total, just);
            });
            if (writeIndex < writeTotal) mHandler.postDelayed(this::writeNext, writeInterval);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
            final BleMtuChangedCallback cb = mtuCallback;
            if (status == BluetoothGatt.GATT_SUCCESS) mtu = newMtu;
            main(() -> {
                if (cb == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) cb.onMtuChanged(newMtu);
                else cb.onSetMTUFailure(new BleException(BleException.ERROR_CODE_GATT, "mtu status " + status));
            });
        }
    }
}
