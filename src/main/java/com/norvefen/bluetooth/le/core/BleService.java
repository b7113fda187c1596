/*
 * Runs as a bound Android service that scans for BLE devices and hands the first acceptable result
 * to a single YUBleManager for connection. Clients bind, receive a LocalBinder and install a
 * manager through it; each non-null install wires observers and callbacks and starts a scan. Batch
 * scan results go through onDeviceScanned, which asks the manager whether to connect, and a match
 * stops the scan and then connects via delayed posts on the main thread. With the one-argument
 * setManager, ScanRestartCallback posts connection events and restarts the scan after each
 * disconnect.
 */
package com.norvefen.bluetooth.le.core;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.util.List;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.observer.ConnectionObserver;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

public class BleService extends Service {
    private static final String TAG = "BleService";

    /**
     * Created in onCreate only when a Bluetooth adapter exists and nulled in onDestroy;
     * ScanRestartCallback reads it directly to restart scanning.
     */
    protected BleScanner scanner;
    /**
     * The one active manager; replaced through setManager and closed in onDestroy.
     */
    protected YUBleManager mBleManager;
    /**
     * Shared by every manager installed through the one-argument setManager, as both bonding and
     * connection observer, and holds this service so it can reach the scanner.
     */
    private final CallbacksHandler.EventBusCallback eventBusCallback =
            new ScanRestartCallback(this);
    private BluetoothAdapter bluetoothAdapter;
    private Handler handler; // runs stopScan and connect on the main thread

    /**
     * onBind returns a new instance on each bind, but every instance delegates to the same service
     * fields.
     */
    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }

        public void setScanFilters(List<ScanFilter> filters) {
            // Filters are silently ignored when onCreate returned early and no scanner exists.
            if(scanner != null) {
                scanner.setFilters(filters);
            }
        }

        /**
         * The restart flag is passed unchanged to BleScanner.startScan.
         */
        public void scanBleDevice(boolean restart) {
            startScan(restart);
        }

        public void scanBleDevice() {
            startScan(false);
        }

        public void stopScanBleDevice() {
            stopScan();
        }

        public boolean setBleManager(YUBleManager bleManager) {
            return setManager(bleManager);
        }

        /**
         * Returns false, changing nothing, when the same manager is already connected.
         */
        public boolean setBleManager(YUBleManager manager, ConnectionObserver connectObserver, YUBleCallback callback) {
            return setManager(manager, connectObserver, callback);
        }

        public int getConnectionState() {
            return BleService.this.getConnectionState();
        }

        public void disconnect() {
            // Does nothing when there is no manager or it is not connected.
            if(mBleManager != null && mBleManager.isConnected()) {
                mBleManager.disconnect();
            }
        }

        public BluetoothDevice getDevice() {
            return mBleManager != null ? mBleManager.getBluetoothDevice() : null;
        }

        public void setIntervals(int startMs, int pauseMs) {
            scanner.setIntervals(startMs, pauseMs);
        }
    }

    /**
     * Only batch results can lead to a connection; single results and failures are only logged.
     */
    private final ScanCallback scanCallback = new ScanCallback() {

        @Override
        public void onBatchScanResults(final List<ScanResult> results) {
            ScanResult selected = null;
            // The loop stops at the first accepted result: for batch [A rejected, B accepted, C
            // accepted], B is connected and C is never checked.
            for (final ScanResult result : results) {
                // The name comes from the advertised scan record when present, otherwise from the
                // device object.
                Log.d(TAG, "onBatchScanResults(), Device=" + result.getDevice()
                        + ", mDeviceName=" + (result.getScanRecord() != null
                        ? result.getScanRecord().getDeviceName()
                        : result.getDevice().getName())
                        + ", mRssi=" + result.getRssi());
                if(onDeviceScanned(result)) {
                    selected = result;
                    break;
                }
            }
            if(selected != null) {
                final BluetoothDevice device = selected.getDevice();
                // Both steps run on the main looper: the scan is stopped at 100 ms and the connect
                // is issued at 400 ms, so the connect always follows the stop request.
                handler.postDelayed(()-> scanner.stopScan(), 100);
                handler.postDelayed(()-> {
                    // Checked when the delayed task runs, because the manager may have been
                    // replaced or cleared during the 400 ms delay.
                    if(mBleManager != null) {
                        // Direct connection without auto-connect, retried up to 3 times with 150
                        // ms between attempts, queued on the manager's request queue.
                        mBleManager.connect(device).useAutoConnect(false)
                                .retry(3, 150).enqueue();
                    }}
                        , 400);
            }
        }

        @Override
        public void onScanFailed(final int errorCode) {
            Log.e(TAG, "onScanFailed: " + errorCode);
        }

        @Override
        public void onScanResult(final int callbackType,
                                 final ScanResult result) {
            Log.d(TAG, "onScanResult: " + result);
        }
    };

    private void enableBluetooth() {
        if (bluetoothAdapter != null) {
            bluetoothAdapter.enable();
        }
    }

    public final int getConnectionState() {
        // Returns 0 when no manager is installed, otherwise the manager's own state value.
        return mBleManager == null ? 0 : mBleManager.getConnectionState();
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // Either early return leaves scanner and handler unset; setScanFilters and onDestroy check
        // for that.
        if (bluetoothManager == null) {
            Log.e(TAG, "Unable to initialize BluetoothManager.");
            return;
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return;
        }
        // The scanner reports through scanCallback, which is how batches reach onBatchScanResults.
        scanner = new BleScanner(this, scanCallback);
        handler = new Handler(getMainLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is closed first, then the scan is stopped, then pending main-thread posts
        // are dropped so a delayed connect cannot run after destroy.
        if(mBleManager != null) {
            mBleManager.close();
            mBleManager = null;
        }
        if (scanner != null) {
            scanner.stopScan();
        }
        scanner = null;
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        bluetoothAdapter = null;
        Log.i(TAG, "Service destroyed");
    }

    /**
     * Overridable selection hook: true only when a manager exists, is not connected, and its
     * connectable check accepts the device, RSSI and scan record.
     */
    protected boolean onDeviceScanned(ScanResult result) {
        return mBleManager != null && !mBleManager.isConnected()
                && mBleManager.connectable(result.getDevice()
                , result.getRssi(), result.getScanRecord());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Requests that the adapter be enabled on every start; START_STICKY asks the system to
        // recreate the service after it is killed.
        enableBluetooth();
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(final Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Default wiring uses eventBusCallback as both bonding and connection observer and supplies no
     * YUBleCallback; a null manager still reaches the other overload and clears mBleManager.
     */
    protected final boolean setManager(YUBleManager bleManager) {
        if (bleManager != null) {
            ((BleManager)bleManager).setBondingObserver(eventBusCallback);
        }
        return setManager(bleManager, eventBusCallback, null);
    }

    protected final void startScan(boolean restart) {
        scanner.startScan(restart);
    }

    protected final void stopScan() {
        scanner.stopScan();
    }

    protected final boolean setManager(YUBleManager bleManager, ConnectionObserver connectObserver
            , YUBleCallback callback) {
        // An equal manager that is not connected falls through, so it is re-installed and scanning
        // starts again.
        if (mBleManager != null && mBleManager.equals(bleManager)
                && mBleManager.isConnected()) {
            return false;
        }
        // A previous manager is closed only if connected; a disconnected one is simply dropped.
        if (mBleManager != null && mBleManager.isConnected()) {
            mBleManager.close();
        }
        mBleManager = bleManager;

        if (mBleManager != null) {
            // A callback is installed only when the manager has none, so existing callbacks are
            // never overwritten.
            if(mBleManager.getCallbacks() == null && callback != null) {
                mBleManager.setCallbacks(callback);
            }
            if(connectObserver != null) {
                ((BleManager)bleManager).setConnectionObserver(connectObserver);
            }
            // Every non-null install starts a scan with restart false; a null install clears the
            // manager without scanning and still returns true.
            scanner.startScan(false);
        }
        return true;
    }
}
