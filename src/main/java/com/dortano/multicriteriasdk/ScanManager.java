/*
 * Runs one device scan at a time for the SDK. The scan is either a classic Bluetooth discovery
 * through RxBluetooth or a BLE scan through BleManager. Found devices are filtered by a
 * comma-separated name list or an exact MAC address, and matches go to a ScanCallBack through
 * getScanResult (the BLE path also calls getData); complete() reports the end of a scan. The
 * singleton's fields hold the live scan state, scanSubscription for the classic path and
 * mBlueScanning for BLE, and stopScan clears both. isScaning reports whether either path is still
 * active.
 */
package com.dortano.multicriteriasdk;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.dortano.multicriteriasdk.bluebooth.RxBluetooth;
import com.dortano.multicriteriasdk.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 负责搜索设备
 */
public class ScanManager {

    private static final String TAG = "ScanManager";

    private Context mContext;

    /**
     * Set true when a BLE scan starts and false in stopScan; the BLE callbacks check it, so
     * results and completion that arrive after a stop are dropped.
     */
    public boolean mBlueScanning = false;
    private RxBluetooth rxBluetooth;
    /**
     * Only the classic path sets this; stopScan disposes it and resets it to null.
     */
    private Disposable scanSubscription;

    /**
     * Lazy holder idiom: the instance is created when SingletonHolder is first loaded, which
     * happens on the first call here.
     */
    public static ScanManager getInstance() {
        return ScanManager.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static ScanManager instance = new ScanManager();
    }

    /**
     * Creates the RxBluetooth that stopScan and isScaning use; the classic scan path replaces it
     * with one built from its own context.
     */
    public void init(Context context) {
        this.mContext = context;
        rxBluetooth = new RxBluetooth(mContext);
    }


    public void finish() {
        stopScan();
    }

    /**
     * risScanDuration is in units of 100 ms on both paths, so a value of 50 gives a 5000 ms limit.
     */
    public void scanDevice(Context context, boolean isBLE, String deviceName, int risScanDuration, String specialMAC, ScanCallBack scanCallBack) {
        if (isBLE) {
            scanBleDevice(context, deviceName, risScanDuration, specialMAC, scanCallBack);
        } else {
            ScanUnBleDevice(context, deviceName, risScanDuration, specialMAC, scanCallBack);
        }
    }

    private void ScanUnBleDevice(final Context context,final String deviceName, int risScanDuration, final String specialMAC, final ScanCallBack scanCallBack) {
        // Replaces the shared instance so that stopScan and isScaning act on the discovery started
        // here.
        rxBluetooth = new RxBluetooth(context);
        // If discovery cannot start, the callback still gets complete(), so the caller is not left
        // waiting for an end that never comes.
        if (!rxBluetooth.startDiscovery()) {
            LogUtils.i(TAG, " startDiscovery error");
            scanCallBack.complete();
            return;
        }

        scanSubscription = rxBluetooth.observeDevices()
                .filter(new Predicate<BluetoothDevice>() {
                    @Override
                    public boolean test(BluetoothDevice bluetoothDevice) throws Exception {
                        String name = bluetoothDevice.getName();
                        // A non-empty specialMAC takes priority: only that exact address passes,
                        // whatever the device name or the name list.
                        if (!TextUtils.isEmpty(specialMAC)) {
                            return specialMAC.equals(bluetoothDevice.getAddress());
                        } else if (!TextUtils.isEmpty(name)) {
                            if (!TextUtils.isEmpty(deviceName)) {
                                // Each comma-separated entry is a case-insensitive substring match
                                // and is not trimmed here, so the list "Scale, Band" tests " band"
                                // with its leading space.
                                String[] namesSet = deviceName.split(",");
                                boolean matches = false;
                                for (String filterName : namesSet) {
                                    if (name.toLowerCase().contains(filterName.toLowerCase())) {
                                        matches = true;
                                        break;
                                    }
                                }
                                return matches;
                            } else {
                                return true;
                            }
                        }
                        // Without a MAC filter, a device with an empty name never passes.
                        return false;
                    }
                })
                .distinct(new Function<BluetoothDevice, String>() {
                    @Override
                    public String apply(BluetoothDevice bluetoothDevice) throws Exception {
                        return bluetoothDevice.getAddress();
                    }
                })
                .timeout(risScanDuration * 100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BluetoothDevice>() {
                    @Override
                    public void accept(BluetoothDevice bluetoothDevice) throws Exception {
                        LogUtils.d("ScanUnBleDevice 扫描到带名称的设备----" + bluetoothDevice.getAddress() + " : " + bluetoothDevice.getName());
                        scanCallBack.getScanResult(bluetoothDevice);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A timeout and any other error end the scan the same way: discovery is
                        // cancelled and complete() is called.
                        LogUtils.d(TAG, "scanDevice: throwable" + throwable.toString());
                        rxBluetooth.cancelDiscovery();
                        scanCallBack.complete();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        LogUtils.d(TAG, "ScanUnBleDevice 扫描任务结束");
                        rxBluetooth.cancelDiscovery();
                        scanCallBack.complete();
                    }
                });

    }

    /**
     * Here the name list is checked before specialMAC, the reverse of the classic path, and
     * BleManager enforces the scan time limit rather than RxJava.
     */
    private void scanBleDevice(Context context,final String deviceName, int risScanDuration, final String specialMAC, final ScanCallBack scanCallBack) {
        LogUtils.d(TAG, "Start scanBleDevice: name = " + deviceName);
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setAutoConnect(false)      // 连接时的autoConnect参数
                .setScanTimeOut(risScanDuration * 100)              // 扫描超时时间
                .build();
        // initScanRule sets BleManager-wide scan rules, so each call replaces the rules of the
        // previous scan.
        BleManager.getInstance().initScanRule(scanRuleConfig);

        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                LogUtils.e("scan", "Start onScanStarted: name = " + mBlueScanning);
                mBlueScanning = true;
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                LogUtils.e("scan","Start onScanning: name = " + mBlueScanning);
                // Once stopScan has cleared the flag, late results are ignored.
                if (!mBlueScanning) {
                    return;
                }
                boolean isScan = false;
                String targetName = bleDevice.getDevice().getName();
                String targetMAC = bleDevice.getDevice().getAddress();
                // Unnamed devices are skipped, even when only a MAC filter is set.
                if (TextUtils.isEmpty(targetName)) {
                    return;
                }
                if (!TextUtils.isEmpty(deviceName)) {
                    String[] namesSet = deviceName.split(",");
                    for (String name : namesSet) {
                        // Entries are trimmed here, so the list "Scale, Band" matches names that
                        // contain "band".
                        if (targetName.toLowerCase().contains(name.trim().toLowerCase())) {
                            isScan = true;
                            break;
                        }
                    }
                } else {
                    // specialMAC applies only when no name list is given; with neither set, every
                    // named device passes.
                    if (TextUtils.isEmpty(specialMAC)) {
                        isScan = true;
                    } else {
                        if (specialMAC.equals(targetMAC)) {
                            isScan = true;
                        }
                    }
                }
                if (isScan) {
                    // For each match, the raw advertising record is passed first, then the device.
                    scanCallBack.getData(bleDevice.getDevice(), bleDevice.getScanRecord());
                    scanCallBack.getScanResult(bleDevice.getDevice());
                }

            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                LogUtils.e("scan","Start onScanFinished: name = " + mBlueScanning + "=====" + scanResultList.size());
                // When stopScan caused this finish, complete() is not called.
                if (!mBlueScanning) {
                    return;
                }
                scanCallBack.complete();
            }
        });
    }


    /**
     * Tears down both paths, whichever one is running; with no scan active it only clears the
     * flag.
     */
    public void stopScan() {
        if (scanSubscription != null) {
            if (!scanSubscription.isDisposed()) {
                scanSubscription.dispose();
            }
            if (rxBluetooth != null && rxBluetooth.isDiscovering()) {
                rxBluetooth.cancelDiscovery();
            }
            scanSubscription = null;
        }

        // Cleared before cancelScan, so if the cancel triggers onScanFinished, that callback
        // returns without calling complete().
        mBlueScanning = false;
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }
    }


    /**
     * True if any of three sources is active: an undisposed classic subscription, an ongoing
     * adapter discovery, or BleManager in the scanning state.
     */
    public boolean isScaning() {
    	if (scanSubscription != null && !scanSubscription.isDisposed()) {
			LogUtils.d(TAG, "isScaning: true");
    		return true;
		}

		if (rxBluetooth != null && rxBluetooth.isDiscovering()) {
            LogUtils.d(TAG, "isScaning: true");
			return true;
		}

		if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            LogUtils.d(TAG, "isScaning: true");
			return true;
		}

		return false;
    }

}
