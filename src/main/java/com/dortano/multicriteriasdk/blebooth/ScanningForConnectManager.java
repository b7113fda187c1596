/*
 * Singleton that runs a repeating scan loop. An Rx interval on the io scheduler, observed on the
 * single scheduler, calls scanBluetoothDevices 1 ms after start and then every 10 s. Each round is
 * skipped when paused or when everything is connected. Otherwise it picks BLE or classic mode,
 * clears the previous round's address map and starts a ScanManager scan. That scan forwards each
 * result, BLE data and completion to both registered callbacks. isBeScanned checks that map, and
 * finish stops everything so startScanning can run again.
 */
package com.dortano.multicriteriasdk.blebooth;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.dortano.multicriteriasdk.MulticriteriaSDKManager;
import com.dortano.multicriteriasdk.ScanCallBack;
import com.dortano.multicriteriasdk.ScanManager;
import com.dortano.multicriteriasdk.bluebooth.BlueboothManager;
import com.dortano.multicriteriasdk.otherbooth.OtherBoothManager;
import com.dortano.multicriteriasdk.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 类说明：扫描并配对连接
 */
public class ScanningForConnectManager {
    public static final String TAG = ScanningForConnectManager.class.getSimpleName();

    private ScanningForConnectManager() {

    }

    public static ScanningForConnectManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 回调
     */
    protected ScanCallBack mBleSnCallBack;
    /**
     * 回调
     */
    protected ScanCallBack mUnBleSnCallBack;

    /**
     * Keys are device MAC addresses and values are device names. The map is cleared at the start
     * of each round, so it holds only the round now running.
     */
    private final HashMap<String, String> mScanedDeviceList = new HashMap<>();

    private Observable<Long> mObservable;
    private Disposable mSubscription;
    /**
     * 是否处于停止扫描状态，默认是true
     */
    private boolean mIsScaningTerminate = true;


    public ScanCallBack getBleSnCallBack() {
        return mBleSnCallBack;
    }

    /**
     * Ble方式扫描到设备后sn码回调
     */
    public void setBleSnCallBack(ScanCallBack bleSnCallBack) {
        this.mBleSnCallBack = bleSnCallBack;
    }


    public ScanCallBack getUnBleSnCallBack() {
        return mUnBleSnCallBack;
    }

    /**
     * 经典蓝牙 方式扫描到设备后sn码回调
     */
    public void setUnBleSnCallBack(ScanCallBack unBleSnCallBack) {
        this.mUnBleSnCallBack = unBleSnCallBack;
    }

    /**
     * Pausing only skips rounds; the interval keeps ticking, and scanning resumes on the next tick
     * after pause(false).
     */
    public void pause(boolean isPause) {
        this.isPause = isPause;
    }

    protected boolean isPause;

    /**
     * 开始扫描设备
     */
    public void startScanning() {
        // The two guards stop a second timer from starting while one is running or its
        // subscription is still live.
        if (!mIsScaningTerminate) {
            return;
        }
        if (mObservable != null && mSubscription != null && !mSubscription.isDisposed()) {
            return;
        }
        // Ticks are numbered 0, 1, 2, and so on; scanBluetoothDevices uses that number to choose
        // the scan mode.
        mObservable = Observable.interval(1, 10000, TimeUnit.MILLISECONDS,
                Schedulers.io()).observeOn(Schedulers.single());
        mSubscription = mObservable.subscribe(this::scanBluetoothDevices, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // An error ends the interval, so this marks the loop stopped, waits 2 s on the
                // thread that delivered the error, and starts a new one.
                mIsScaningTerminate = true;
                Thread.sleep(2000);
                startScanning();
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                mIsScaningTerminate = true;
            }
        });
        mIsScaningTerminate = false;
    }

    private void scanBluetoothDevices(long time) {
        if (isPause) {
            return;
        }
        // 判断当前设备连接的情况
        boolean isBlueboothConnentedAll = BlueboothManager.getInstance().isAllConnected();
        // Classic devices count as all connected only when both BlueboothManager and
        // OtherBoothManager report all connected.
        boolean isDoubleConnectedAll = isBlueboothConnentedAll && OtherBoothManager.getInstance().isAllConnected();
        boolean isBleBoothConnectedAll = BleCenterManager.getInstance().isAllDeviceConnected();
        //蓝牙双模块都连接了
        if (isDoubleConnectedAll && isBleBoothConnectedAll) {
            return;
        }

        boolean isScaningBleBooth = BleCenterManager.getInstance().isScanning;
        /**
         * 确定扫描方式：
         * 1.经典蓝牙和其他蓝牙设备都连接了，使用Ble扫描；
         * 2.否则，Ble设备未全部连接时，每隔2轮（正在Ble扫描时每隔3轮）进行一次Ble扫描，其余为经典蓝牙扫描；
         */
        boolean isBleScanMode = !isBleBoothConnectedAll && (time % (isScaningBleBooth ? 3 : 2) == 0);
        if (isDoubleConnectedAll) {
            // When all classic devices are connected, the return above means some BLE devices are
            // not, so every round uses BLE.
            isBleScanMode = true;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String sn : mScanedDeviceList.keySet()) {
            stringBuilder.append(" {").append(sn).append("：")
                    .append(mScanedDeviceList.get(sn)).append("}, ");
        }
        LogUtils.i(TAG, "扫描开始，扫描模式：" + (isBleScanMode ? "Ble" : "经典蓝牙") +
                "上次扫描结果：" + stringBuilder.toString());
        // Cleared before the new scan starts, so isBeScanned returns false for every address until
        // this round finds it.
        mScanedDeviceList.clear();
        ScanManager.getInstance().scanDevice(MulticriteriaSDKManager.getApplication(), isBleScanMode, "", 50, "", new ScanCallBack() {

            @Override
            public void getScanResult(BluetoothDevice device) {
                if (device == null || TextUtils.isEmpty(device.getAddress())) {
                    return;
                }
                // A repeat sighting overwrites the stored name; results without an address are
                // dropped before reaching either callback.
                mScanedDeviceList.put(device.getAddress(), device.getName());
                if (mUnBleSnCallBack != null) {
                    mUnBleSnCallBack.getScanResult(device);
                }
                if (mBleSnCallBack != null) {
                    mBleSnCallBack.getScanResult(device);
                }

            }

            // 获得Ble模式的数据
            @Override
            public void getData(BluetoothDevice device, byte[] bleData) {
                if (mUnBleSnCallBack != null) {
                    mUnBleSnCallBack.getData(device, bleData);
                }

                if (mBleSnCallBack != null) {
                    mBleSnCallBack.getData(device, bleData);
                }
            }

            @Override
            public void complete() {
                if (mUnBleSnCallBack != null) {
                    mUnBleSnCallBack.complete();
                }

                if (mBleSnCallBack != null) {
                    mBleSnCallBack.complete();
                }
            }
        });
    }

    /**
     * @description 结束扫描设备
     */
    public void finish() {
        if (ScanManager.getInstance().isScaning()) {
            ScanManager.getInstance().stopScan();
        }
        if (mSubscription != null && !mSubscription.isDisposed()) {
            mSubscription.dispose();
        }
        mIsScaningTerminate = true;
        mObservable = null;
        mSubscription = null;
    }

    /**
     * 判断是否在上一轮扫描中被扫描到
     */
    public boolean isBeScanned(String sn) {
        // Matches against the MAC-address keys from the current round.
        return mScanedDeviceList.containsKey(sn);
    }

    private static class SingletonHolder {
        private static ScanningForConnectManager instance = new ScanningForConnectManager();
    }
}
