// Stand-in for FastBle 1.x (com.clj.FastBle, not served): scan callback that collects the devices seen until the time-out.
package com.clj.FastBle.scan;

import com.clj.FastBle.data.ScanResult;

import java.util.ArrayList;
import java.util.List;

public abstract class ListScanCallback {
    private final long timeoutMillis;
    final List<ScanResult> resultList = new ArrayList<>();

    public ListScanCallback(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    /** Called by FastBleManager for each device seen (once per address). */
    public void onDeviceFound(ScanResult result) {
        for (ScanResult r : resultList) {
            if (r.getDevice().getAddress().equals(result.getDevice().getAddress())) return;
        }
        resultList.add(result);
        onScanning(result);
    }

    /** Called by FastBleManager when the scan ends. */
    public void onFinished() {
        onScanComplete(resultList.toArray(new ScanResult[0]));
    }

    public abstract void onScanning(ScanResult result);

    public abstract void onScanComplete(ScanResult[] results);
}
