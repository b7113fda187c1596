/*
 * Keeps one process-wide set of BLE devices to connect, keyed by MAC, and binds each device to a
 * DeviceAdapter built by BleDeviceFactory. connectThenStart records the devices in bleDevices and
 * starts a periodic RxJava loop. On each tick, reConnect takes a snapshot of bleDevices into
 * deviceHashMaps and drops every MAC the system reports as GATT-connected, posting a status once
 * for each. It then asks the adapter of one remaining device to connect. When isScanning is true,
 * that device is taken from scanDevices, which the ScanCallBack method getScanResult fills;
 * otherwise it comes from the snapshot. The public command methods look up the bound adapter by
 * MAC and delegate to it. init must run first, because it creates the maps.
 */
package com.dortano.multicriteriasdk.blebooth;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.dortano.multicriteriasdk.MulticriteriaSDKManager;
import com.dortano.multicriteriasdk.ScanCallBack;
import com.dortano.multicriteriasdk.ScanManager;
import com.dortano.multicriteriasdk.entity.BoothDeviceConnectState;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.BleDeviceFactory;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * @Descrip ble 连接管理，连接至不被移除终止连接线程
 */
public class BleCenterManager implements ScanCallBack {
    private static final String TAG = "BleCenterManager";

    /**
     * Can stay null; isBluetoothOpen and openBluetooth check for that before using it.
     */
    private BluetoothAdapter mBluetoothAdapter;
    private Context mContext;

    /**
     * Rebuilt on each tick as the tracked devices minus those that are GATT-connected. It is null
     * until the first tick, and killConnectThread empties it; getScanResult matches scan hits
     * against it and isAllDeviceConnected tests its size.
     */
    private Map<String, SNDevice> deviceHashMaps;


    /**
     * Interval source and its subscription; both are non-null while the loop runs, and
     * killConnectThread sets both to null.
     */
    private Observable<Long> mObservable;
    private Disposable mSubscription;
    /**
     * False from subscribe until the loop is killed or ends; connectThread refuses to start a
     * second loop while it is false.
     */
    private boolean reConnectThreadFinied = true;//当前连接线程是否执行完毕
    /**
     * While true, ticks still fire but reConnect returns at once.
     */
    private boolean isPaused = false;
    /**
     * MAC to adapter, at most one adapter per MAC; created on the first connect request and
     * removed in disConnectDevices.
     */
    private HashMap<String, DeviceAdapter> mBleDeviceDeviceAdapterHashMap;
    /**
     * Devices seen by the scan that still wait for a connection; getConnectDevice takes and
     * removes one per tick, in HashMap order.
     */
    final private Map<String, SNDevice> scanDevices = new HashMap<>();
    /**
     * Chooses the source reConnect picks from: true waits for scan hits in scanDevices, false
     * connects straight from the snapshot. It also gates getScanResult.
     */
    public boolean isScanning = true;

    /**
     * All devices the caller wants connected. Insertion order matters: without scanning,
     * getConnectDevice moves the device it just tried to the end, so successive ticks cycle
     * through the list.
     */
    private LinkedHashMap<String, SNDevice> bleDevices;

    public static BleCenterManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * true suspends the reconnect work, false resumes it.
     */
    public void pause(boolean isRelease) {
        isPaused = isRelease;
    }

    /**
     * Tick period in ms. A new value is used only when connectThread next builds the interval.
     */
    private long mTime = 3000;

    @Override
    public synchronized void getScanResult(BluetoothDevice bluetoothDevice) {
        // Results are ignored before the first tick builds the snapshot, or when scanning mode is
        // off.
        if (deviceHashMaps == null || !isScanning) {
            return;
        }
        Set<String> strings = deviceHashMaps.keySet();
        // A Collections.synchronizedMap must be locked by hand while its keys are iterated, or a
        // tick replacing entries could break the loop.
        synchronized (deviceHashMaps) {
            for (String string : strings) {
                SNDevice snDevice = deviceHashMaps.get(string);
                if (!TextUtils.isEmpty(bluetoothDevice.getAddress()) && bluetoothDevice.getAddress().equals(snDevice.getMac())) {
                    LogUtils.i(TAG, "---reConnect--搜索到ble设备加入能搜索到的待连接ble设备列表---=" + bluetoothDevice.toString() + "; " + snDevice.getName());
                    // Repeated advertisements from the same MAC leave the entry already queued in
                    // place.
                    if (scanDevices.get(snDevice.getMac()) == null) {
                        LogUtils.i(TAG, "scanDevices.put: " + snDevice.getMac());
                        scanDevices.put(snDevice.getMac(), snDevice);
                    }
                }
            }
        }
    }

    @Override
    public void complete() {
        LogUtils.i(TAG, "---reConnect----搜索完成 ，能搜索到的待连接ble设备数目---=" + scanDevices.size());
    }

    private static class SingletonHolder {
        private static BleCenterManager instance = new BleCenterManager();
    }

    /**
     * Stores the application context, fetches the adapter, sets up fastble with logging off,
     * optionally turns Bluetooth on, then creates empty maps. Calling it again discards every
     * tracked device and binding.
     */
    public void init(Application application, boolean open) {
        mContext = application;
        mBluetoothAdapter = getDefaultAdapter(mContext);
        BleManager.getInstance().init(application);
        BleManager.getInstance().enableLog(false);
        if (open) {
            openBluetooth();
        }
        initData();
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context context) {
        mContext = context;
    }

    /**
     * Replaces both maps, so all bindings and tracked devices are lost; scanDevices and the loop
     * are not touched.
     */
    public void initData() {
        mBleDeviceDeviceAdapterHashMap = new HashMap<>();
        bleDevices = new LinkedHashMap<>();
    }


    /**
     * 连接设备
     *
     * @param bleDeviceList 需要连接的蓝牙设备
     * @throws EasyBleException
     */
    public void connectThenStart(List<SNDevice> bleDeviceList) throws EasyBleException {
        // A null or empty list returns without starting the loop.
        if (bleDeviceList == null || bleDeviceList.size() == 0) {
            return;
        }
        //开始连接
        for (SNDevice device : bleDeviceList) {
            synchronized (this) {
                bleDevices.put(device.getMac(), device);
            }
            // Only builds and binds the adapter; the connection itself is made later by reConnect
            // ticks.
            connectThenStart(device);
        }
        // If a loop already runs this returns early, so the new devices join the existing
        // rotation.
        connectThread();
    }

    public void isScanning(boolean is) {
        isScanning = is;
    }

    /**
     * 移除连接多余设备
     *
     * @param bleDeviceList 需要移除的设备列表
     */
    public synchronized void disConnectDevices(List<SNDevice> bleDeviceList) {
        // Devices that are not tracked are skipped. disconnectDevice needs the bound adapter, so
        // it must run before removeAdapter.
        for (SNDevice hideDevice : bleDeviceList) {
            LogUtils.d(TAG, "disconnectDevice ------要移除的：" + hideDevice.toSimpleString());
            SNDevice targetDevice = bleDevices.get(hideDevice.getMac());
            if (null != targetDevice) {
                LogUtils.d(TAG, "disconnectDevice ----已经移除：" + targetDevice.toSimpleString());
                disconnectDevice(targetDevice);
                bleDevices.remove(hideDevice.getMac());
                removeAdapter(targetDevice);
            }
        }
        // With nothing left to connect, the loop is stopped.
        if (bleDevices.size() == 0){
            killConnectThread();
        }
    }

    public void killConnectThread() {
        // No loop means nothing to stop. Clearing the snapshot makes isAllDeviceConnected report
        // true.
        if (mSubscription == null) {
            return;
        }
        if (deviceHashMaps != null) {
            deviceHashMaps.clear();
        }
        reConnectThreadFinied = true;
        mSubscription.dispose();
        mSubscription = null;
        mObservable = null;
    }

    public synchronized void removeAll() {
        // Calls removeDevice on each tracked device's adapter without changing bleDevices; devices
        // with no adapter only log.
        Set<String> strings = bleDevices.keySet();
        Iterator<String> iterator = strings.iterator();
        while (iterator.hasNext()) {
            removeDevices(bleDevices.get(iterator.next()));
        }
    }

    /**
     * 结束当前所有蓝牙连接
     */
    public synchronized void finish() {
        // With nothing tracked, it returns early and leaves the loop and the adapter map as they
        // are.
        if (bleDevices.size() == 0) {
            return;
        }
        LogUtils.d(TAG, "finish: 关闭所有ble连接");
        mBleDeviceDeviceAdapterHashMap.clear();
        removeAll();
        // Clearing the shared state map means that, after a restart, each connected device gets a
        // fresh status post.
        MulticriteriaSDKManager.stateHashMap.clear();
        bleDevices.clear();
        killConnectThread();
        BleManager.getInstance().disconnectAllDevice();
    }

    /**
     * 连接到指定设备，并开始工作
     *
     * @param device 待连接设备
     */
    private void connectThenStart(SNDevice device) {
        // Reuses an adapter already bound to the MAC, or else asks the factory and binds a
        // non-null result. Any exception while building is dropped, so the device stays unbound,
        // and later calls for it only log.
        DeviceAdapter adapter;
        try {
            // 初次连接设备时构建adapter并绑定，已绑定的不再重复构建
            adapter = getBoundAdapter(device);
            if (null == adapter) {
                adapter = BleDeviceFactory.make(BleCenterManager.this, device).buildDeviceAdapter();
                if (null != adapter) {
                    boundDeviceWithAdapter(device, adapter);
                }
            }
        } catch (Exception e) {
        }
    }

    private void disconnectDevice(SNDevice device) {
        DeviceAdapter adapter = getBoundAdapter(device);
        if (null != adapter) {
            LogUtils.d(TAG, "disconnectDevice ----------=" + device.toSimpleString());
            adapter.disconnect();
        } else {
            LogUtils.i(TAG, "disconnectDevice no adapter error...");
        }
    }

    private void removeDevices(SNDevice device) {
        DeviceAdapter adapter = getBoundAdapter(device);
        if (null != adapter) {
            adapter.removeDevice();
        } else {
            LogUtils.i(TAG, "removeDevices no adapter error...");
        }
    }

    private void reconnectDevice(SNDevice device) {
        DeviceAdapter adapter = getBoundAdapter(device);
        if (null != adapter) {
            // An ongoing scan is stopped before the adapter starts connecting.
            if (ScanManager.getInstance().isScaning()) {
                LogUtils.d(TAG, "reconnectDevice----" + device.toSimpleString() + "  ble蓝牙连接，终止扫描");
                ScanManager.getInstance().stopScan();
            }
            adapter.connectThenStart(device);
        } else {
            LogUtils.i(TAG, "reconnectDevice no adapter error..." + device.toSimpleString());
        }
    }

    /**
     * 模块数据解析入口
     *
     * @param device 数据来源设备
     * @param data   待解析数据
     */
    private void parseData(SNDevice device, byte[] data) {
        DeviceAdapter adapter = getBoundAdapter(device);
        if (null != adapter) {
            adapter.parseData(null, data);
        } else {
            LogUtils.i(TAG, "parseData no adapter error... （" + device.getName() + " ：" + device.getMac() + "）");
        }

    }

    /**
     * 模块数据下发入口
     */
    private void executeCmd(SNDevice device) {
        LogUtils.d(TAG, "executeCmd: ");
        DeviceAdapter adapter = getBoundAdapter(device);
        if (null != adapter) {
            LogUtils.d(TAG, "executeCmd -------=" + device.toString());
            try {
                adapter.executeCmd(0);
            } catch (EasyBleException e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.i(TAG, "executeCmd no adapter error...");
        }
    }


    /**
     * 开启蓝牙
     */
    private void openBluetooth() {
        LogUtils.d(TAG, "openBluetooth: ");
        if (!isBluetoothOpen()) {
            if (mBluetoothAdapter != null) {
                mBluetoothAdapter.enable();
            }
        }
    }

    /**
     * 蓝牙是否打开
     */
    private boolean isBluetoothOpen() {
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }


    /**
     * 关闭蓝牙
     */
    private boolean closeBluetooth() {
        if (isBluetoothOpen()) {
            return mBluetoothAdapter.disable();
        }
        return false;
    }

    /**
     * 该设备是否支持BLE
     */
    private boolean isSupportBLE() {
        if (!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        return true;
    }

    /**
     * 蓝牙设备与解析adapter绑定
     *
     * @param device  蓝牙设备
     * @param adapter 解析adapter
     */
    private void boundDeviceWithAdapter(SNDevice device, DeviceAdapter adapter) {
        // Keyed by getMac, so two SNDevice objects with the same MAC share one binding.
        mBleDeviceDeviceAdapterHashMap.put(device.getMac(), adapter);
    }

    /**
     * 按照设备查询绑定adapter
     */
    private DeviceAdapter getBoundAdapter(SNDevice device) {
        return mBleDeviceDeviceAdapterHashMap.get(device.getMac());
    }

    /**
     * 移除绑定
     */
    private void removeAdapter(SNDevice device) {
        mBleDeviceDeviceAdapterHashMap.remove(device.getMac());
    }


    private void connectThread() {
        LogUtils.d(TAG, "connectThread: Ble设备连接启动");
        // Won't start with nothing to connect or while a previous loop is still marked running.
        if (null == bleDevices || bleDevices.size() == 0 || !reConnectThreadFinied) {
            return;
        }
        if (mObservable != null) {
            if (mSubscription != null && !mSubscription.isDisposed()) {
                return;
            }
        }

        // The first tick comes after 1 ms, then one every mTime ms. Ticks are made on the io
        // scheduler and delivered on the single scheduler, so reConnect calls never overlap.
        mObservable = Observable.interval(1, mTime, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(Schedulers.single());

        mSubscription = mObservable.subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                reConnect(aLong);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // After an error the subscription is terminated and reports disposed. Waiting 2 s
                // and resetting the flag lets connectThread build a new loop.
                Thread.sleep(2000);
                reConnectThreadFinied = true;
                connectThread();
                LogUtils.i(TAG, "连接----connectThread---onError----------=" + throwable.toString());
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                reConnectThreadFinied = true;
                LogUtils.i(TAG, "连接----connectThread-------------");
            }
        });
        // Set only after subscribing, so later connectThenStart calls add devices without starting
        // another loop.
        reConnectThreadFinied = false;
    }

    public void setConnectTime(long time) {
        // Values of 3000 or less are ignored: 2000 keeps the current period, 5000 replaces it.
        if (time > 3000) {
            mTime = time;
        }
        LogUtils.i(TAG, "-----setConnectTime-----" + mTime);
    }

    public static BluetoothAdapter getDefaultAdapter(Context context) {
        // API 17 and lower use the static default adapter; API 18 and up read it from the
        // BluetoothManager system service.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return BluetoothAdapter.getDefaultAdapter();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            BluetoothManager hdManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            return hdManager.getAdapter();
        }
        return null;
    }

    private void reConnect(Long ignore) {
        if (isPaused) {
            return;
        }
        // With Bluetooth off, it disconnects everything through fastble (ignoring failures) and
        // tells each adapter removeDevice, then ends the tick. bleDevices is kept, so connecting
        // resumes once Bluetooth is back on.
        if (!isBluetoothOpen()) {
            try {
                BleManager.getInstance().disconnectAllDevice();
            } catch (Exception e) {
            }
            removeAll();
            LogUtils.d(TAG, "reConnect: bluetooth is close");
            return;
        }
        synchronized (this) {
            // Cloning the LinkedHashMap keeps the rotation order. The lock matches the methods
            // that change bleDevices, so the snapshot is consistent.
            deviceHashMaps = Collections.synchronizedMap((HashMap) bleDevices.clone());
        }
        if (deviceHashMaps.size() == 0) {
            LogUtils.d(TAG, "reConnect: -----没有需要连接的ble设备-----");
            return;
        }
        BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if (null == bluetoothManager) {
            return;
        }
        // This system-wide list can include devices the SDK did not connect; only MACs found in
        // the snapshot produce a status.
        List<BluetoothDevice> bluetoothDevices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
        LogUtils.d(TAG, "reConnect----已经连接的ble设备数目为(包括非sdk连接)----" + bluetoothDevices.size());
        Map<String, BoothDeviceConnectState> stateHashMap = MulticriteriaSDKManager.stateHashMap;
        for (BluetoothDevice devices : bluetoothDevices) {
            SNDevice proxy = deviceHashMaps.get(devices.getAddress());
            // Removed before the state check, so a connected device is never picked for
            // reconnecting, even when no status is posted.
            deviceHashMaps.remove(devices.getAddress());
            BoothDeviceConnectState boothDeviceConnectState = stateHashMap.get(devices.getAddress());
            if (null != boothDeviceConnectState) {
                // A state of 2 already recorded means the status was posted on an earlier tick.
                // Example: device A stays connected for three ticks, and only the first tick
                // broadcasts.
                if (boothDeviceConnectState.getmState() == 2) {
                    continue;
                }
            }
            if (null != proxy) {
                SnDeviceReceiver.sendDeviceStatus(mContext, proxy, new BoothDeviceConnectState(2));
                BoothDeviceConnectState boothDeviceNewConnectState = new BoothDeviceConnectState(2);
                MulticriteriaSDKManager.stateHashMap.put(devices.getAddress(), boothDeviceNewConnectState);
            }
        }
        // Every tracked device is connected, so there is nothing to do.
        if (0 == deviceHashMaps.size()) {
            return;
        }
        //遍历需要连接的设备，进行连接
        LogUtils.i(TAG, "reConnect-----是否开启扫描-----" + isScanning);
        if (isScanning) {
            // In scanning mode a tick does nothing until the scan has reported at least one
            // target.
            if (scanDevices.size() > 0) {
                LogUtils.i(TAG, "reConnect----待连接Ble设备数：" + deviceHashMaps.size() +
                        " ----已搜索到ble设备数：" + scanDevices.size());
                getConnectDevice(scanDevices);
            }
        } else {
            //不开启扫描，直接连接
            if (deviceHashMaps.size() > 0) {
                LogUtils.i(TAG, "reConnect----待连接Ble设备数：" + deviceHashMaps.size());
                getConnectDevice(deviceHashMaps);
            }
        }
    }

    /**
     * Connects at most one device per call, the one under the first key. The parameter shadows the
     * field, so the field is reached as this.scanDevices.
     */
    private synchronized void getConnectDevice(Map<String, SNDevice> scanDevices) {
        if (scanDevices.size() > 0) {
            String[] macKeys = scanDevices.keySet().toArray(new String[]{});
            SNDevice device = scanDevices.get(macKeys[0]);
            if (null != device) {
                LogUtils.i(TAG, "reConnect----待连接Ble：" + device.getName() + "===" + macKeys[0]);
                reconnectDevice(device);
            }
            if (isScanning) {
                // The scan hit is consumed; it comes back only if the scan sees the device again
                // while it is still unconnected.
                this.scanDevices.remove(macKeys[0]);
            } else {
                // Moves the device to the tail of the LinkedHashMap. Example: with A, B and C
                // unconnected, the first tick tries A and the order becomes B, C, A; the next tick
                // tries B.
                if (bleDevices.remove(macKeys[0]) != null) {
                    bleDevices.put(macKeys[0], device);
                }
            }
        }
    }

    @Override
    public void getData(BluetoothDevice bluetoothDevice, byte[] bytes) {

    }

    /**
     * Linear search in insertion order that returns the first device whose protocol code matches,
     * or null. dortanoCmd must be non-null, since equals is called on it.
     */
    public synchronized SNDevice getDeviceFromType(String dortanoCmd) {
        for (SNDevice device :
                bleDevices.values()) {
            if (dortanoCmd.equals(device.getDataProtocolCode())) {
                return device;
            }
        }
        return null;
    }

    /**
     * 模块数据下发入口
     */
    public void exeCmd(SNDevice device, Object cmd) {
        // A missing binding or an EasyBleException is only logged, so the caller gets no failure
        // signal.
        DeviceAdapter adapter = getBoundAdapter(device);
        if (null != adapter) {
            LogUtils.d(TAG, "exeCmd ----------=" + device.toSimpleString());
            try {
                adapter.executeCmd(cmd);
            } catch (EasyBleException e) {
                e.printStackTrace();
                LogUtils.d(TAG, "exeCmd: " + e.toString());
            }
        } else {
            LogUtils.i(TAG, "exeCmd no adapter error...");
        }
    }

    /**
     * Same lookup-and-delegate pattern, but any Exception from the adapter is caught and logged.
     */
    public void setDeviceTime(SNDevice device, long timeMills) {
        DeviceAdapter adapter = getBoundAdapter(device);
        if (null != adapter) {
            LogUtils.d(TAG, "setDeviceTime ----------=" + device.toSimpleString());
            try {
                adapter.setTime(timeMills);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d(TAG, "setDeviceTime: " + e.toString());
            }
        } else {
            LogUtils.i(TAG, "setDeviceTime no adapter error...");
        }
    }

    public void startUpgrade(SNDevice snDevice, File file) {
        DeviceAdapter adapter = getBoundAdapter(snDevice);
        if (null != adapter) {
            LogUtils.d(TAG, "startUpgrade ----------=" + snDevice.toSimpleString());
            try {
                adapter.startUpgrade(file);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d(TAG, "startUpgrade: " + e.toString());
            }
        } else {
            LogUtils.i(TAG, "startUpgrade no adapter error...");
        }
    }

    public void stopUpgrade(SNDevice snDevice) {
        DeviceAdapter adapter = getBoundAdapter(snDevice);
        if (null != adapter) {
            LogUtils.d(TAG, "stopUpgrade ----------=" + snDevice.toSimpleString());
            try {
                adapter.stopUpgrade();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d(TAG, "stopUpgrade: " + e.toString());
            }
        } else {
            LogUtils.i(TAG, "stopUpgrade no adapter error...");
        }
    }

    public void startMeasuring(SNDevice device) {
        DeviceAdapter adapter = getBoundAdapter(device);
        if (null != adapter) {
            LogUtils.d(TAG, "startMeasuring ----------=" + device.toSimpleString());
            try {
                adapter.startMeasuring();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d(TAG, "startMeasuring: " + e.toString());
            }
        } else {
            LogUtils.i(TAG, "startMeasuring no adapter error...");
        }
    }

    public void getVersionInfo(SNDevice device) {
        DeviceAdapter adapter = getBoundAdapter(device);
        if (null != adapter) {
            LogUtils.d(TAG, "getVersionInfo ----------=" + device.toSimpleString());
            try {
                adapter.getVersionInfo();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d(TAG, "getVersionInfo: " + e.toString());
            }
        } else {
            LogUtils.i(TAG, "getVersionInfo no adapter error...");
        }
    }

    /**
     * There is no try block here, so whatever the adapter throws reaches the caller.
     */
    public void getHistoryData(SNDevice device, String type) {
        DeviceAdapter adapter = getBoundAdapter(device);
        if (null != adapter) {
            LogUtils.d(TAG, "getHistoryData ----------=" + device.toSimpleString());
            adapter.getHistoryData(type);
        } else {
            LogUtils.i(TAG, "getHistoryData no adapter error...");
        }
    }

    @Deprecated
    public void getSerialNumber(SNDevice device, String type) {
        DeviceAdapter adapter = getBoundAdapter(device);
        if (null != adapter) {
            LogUtils.d(TAG, "getSerialNumber ----------=" + device.toSimpleString());
            adapter.getSerialNumber(type);
        } else {
            LogUtils.i(TAG, "getSerialNumber no adapter error...");
        }
    }

    public void getHistoryOrderNumber(SNDevice device, String type) {
        DeviceAdapter adapter = getBoundAdapter(device);
        if (null != adapter) {
            LogUtils.d(TAG, "getHistoryOrderNumber ----------=" + device.toSimpleString());
            adapter.getHistoryOrderNumber(type);
        } else {
            LogUtils.i(TAG, "getHistoryOrderNumber no adapter error...");
        }
    }

    /**
     * Overload that also passes the count through to the adapter.
     */
    public void getHistoryData(SNDevice device, String type, int count) {
        DeviceAdapter adapter = getBoundAdapter(device);
        if (null != adapter) {
            LogUtils.d(TAG, "getHistoryData ----------=" + device.toSimpleString());
            adapter.getHistoryData(type, count);
        } else {
            LogUtils.i(TAG, "getHistoryData no adapter error...");
        }
    }

    public void clearHistoryData(SNDevice device) {
        DeviceAdapter adapter = getBoundAdapter(device);
        if (null != adapter) {
            LogUtils.d(TAG, "clearHistoryData ----------=" + device.toSimpleString());
            adapter.clearHistoryData();
        } else {
            LogUtils.i(TAG, "clearHistoryData no adapter error...");
        }
    }

    /**
     * Overload that passes num through to the adapter.
     */
    public void clearHistoryData(SNDevice device, String num) {
        DeviceAdapter adapter = getBoundAdapter(device);
        if (null != adapter) {
            LogUtils.d(TAG, "clearHistoryData ----------=" + device.toSimpleString());
            adapter.clearHistoryData(num);
        } else {
            LogUtils.i(TAG, "clearHistoryData no adapter error...");
        }
    }

    public boolean isAllDeviceConnected() {
        // True when there has been no tick yet, when the loop was killed, or when the last tick
        // found every tracked device connected. A tick with Bluetooth off does not rebuild the
        // snapshot, so the value can come from an earlier tick.
        if (deviceHashMaps == null || deviceHashMaps.size() == 0) {
            return true;
        } else {
            return false;
        }

    }
}
