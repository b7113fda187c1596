/*
 * Scans for BLE devices through the Nordic compat scanner, handing results to one callback fixed
 * at construction. startScan builds low-latency settings with 500 ms batched reports, adds
 * power-save intervals when both are positive, and passes the current filter copy. The scanning
 * flag is shared by startScan and stopScan, both synchronized, so a repeated start or stop does
 * nothing. Filters and intervals are read only inside startScan, which is why restartScan is how
 * new values take effect.
 */
package com.norvefen.bluetooth.le.core;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * BLE 扫描（Nordic 扫描兼容库）：结果按批（每 500 ms）交给回调；可设过滤条件和省电间隔（扫 startMs、停 pauseMs）。
 * 新的过滤条件和间隔在下一次开始扫描时生效。
 */
public class BleScanner {
    private static final String TAG = "BleScanner";
    /**
     * A delay above zero makes the scanner collect results and deliver them as batches instead of
     * one by one.
     */
    private static final long REPORT_DELAY_MS = 500;

    /**
     * The same object is handed to stopScan, which is how the scanner knows which scan to stop.
     */
    private final ScanCallback callback;
    private List<ScanFilter> filters = new ArrayList<>();
    private int startMs;
    private int pauseMs;
    /**
     * Becomes true only after the scanner's startScan returned without throwing.
     */
    private boolean scanning;

    public BleScanner(Context context, ScanCallback callback) {
        this.callback = callback;
    }

    public void setFilters(List<ScanFilter> filters) {
        // The list is copied, so later changes to the caller's list don't reach the scanner; null
        // becomes an empty list.
        this.filters = filters == null ? new ArrayList<ScanFilter>() : new ArrayList<>(filters);
    }

    public void setIntervals(int startMs, int pauseMs) {
        this.startMs = startMs;
        this.pauseMs = pauseMs;
    }

    /**
     * 已在扫描时，restart 为 false 不做任何事，为 true 则先停再扫
     */
    public synchronized void startScan(boolean restart) {
        if (scanning) {
            if (!restart) {
                return;
            }
            stopScan();
        }
        ScanSettings.Builder builder = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(REPORT_DELAY_MS)
                .setUseHardwareBatchingIfSupported(false);
        // Both must be positive, e.g. (0, 5000) leaves the scan running without pauses.
        if (startMs > 0 && pauseMs > 0) {
            builder.setPowerSave(startMs, pauseMs);
        }
        try {
            BluetoothLeScannerCompat.getScanner().startScan(filters, builder.build(), callback);
            // Set only on success, so after a failed start the next startScan(false) tries again.
            scanning = true;
        } catch (RuntimeException e) {
            // 蓝牙未开启等情况
            Log.w(TAG, "startScan failed: " + e);
        }
    }

    public synchronized void stopScan() {
        if (!scanning) {
            return;
        }
        // Cleared before the stop call, so a stop that throws still leaves the scanner counted as
        // stopped.
        scanning = false;
        try {
            BluetoothLeScannerCompat.getScanner().stopScan(callback);
        } catch (RuntimeException e) {
            Log.w(TAG, "stopScan failed: " + e);
        }
    }

    public void restartScan() {
        startScan(true);
    }
}
