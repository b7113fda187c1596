/*
 * Base BLE adapter that connects one device through FastBle's BleManager and acts as its own GATT
 * callback. connectThenStart stores the SNDevice and starts a connect unless one is already in
 * progress. On success it keeps the gatt and BleDevice and broadcasts state 2. Then, on a
 * single-thread scheduler, it subscribes to the subclass's notify and indicate characteristics and
 * runs the preDo hook. Incoming characteristic data goes to parseData, and writes go to the
 * service UUID recorded when those subscriptions were made. The isConnecting and isDisconnect
 * flags block duplicate connects and drop a connection that completes after disconnect() was
 * called.
 */
package com.dortano.multicriteriasdk.blebooth;

import android.bluetooth.BluetoothGatt;
import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.entity.BoothDeviceConnectState;
import com.dortano.multicriteriasdk.entity.ResutInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 类说明：默认蓝牙设备适配器
 */
public abstract class DefaultDeviceAdapter extends BleGattCallback implements DeviceAdapter<DeviceDetectionData> {

    /**
     * Supplies the Context used by every status broadcast through SnDeviceReceiver.
     */
    protected BleCenterManager mBleCenterManager;

    /**
     * Set only in onConnectSuccess; the notify and indicate failure handlers use it to drop the
     * link.
     */
    private BluetoothGatt mGatt;

    private SNDevice snDevice;

    private final String TAG = DefaultDeviceAdapter.class.getSimpleName();

    /**
     * True from the connect request until onConnectFail, onDisConnected or disconnect(); while
     * true, connectThenStart returns without doing anything.
     */
    private boolean isConnecting = false;
    /**
     * 当前使用的服务UUID
     */
    private String serverUUid = "";

    private BleDevice bleDevice;

    /**
     * Set by disconnect() and cleared by initAdapter. If a connect finishes after disconnect() was
     * called, onConnectSuccess closes it instead of keeping it.
     */
    private boolean isDisconnect = false;

    public DefaultDeviceAdapter(BleCenterManager bleCenterManager) {
        this.mBleCenterManager = bleCenterManager;
    }


    /**
     * Needs snDevice to be set first, by setupDevice or an earlier connectThenStart; with snDevice
     * null the log line throws NullPointerException.
     */
    private void setupConnection() {
        LogUtils.i(TAG, "setupConnection: 连接Ble设备：（" + snDevice.getName() + "：" + snDevice.getMac() + "）");
        isConnecting = true;
        BleManager.getInstance().connect(snDevice.getMac(), this);
    }

    private void initAdapter() {
        isDisconnect = false;
        setupConnection();
    }

    @Override
    public void onStartConnect() {
    }


    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {
        LogUtils.i(TAG, "onConnectFail: 连接Ble设备：（" + snDevice.getName() + "：" + snDevice.getMac() + "）" + exception.getDescription());
        isConnecting = false;
    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
        // A connection that completes after disconnect() was requested is closed at once, and no
        // state is stored or broadcast.
        if (isDisconnect) {
            gatt.disconnect();
            LogUtils.i(TAG, "onConnectSuccess Ble设备（" + snDevice.getName() + "----" + bleDevice.getName() + "：" + bleDevice.getMac() + "）关闭连接");
            return;
        }
        mGatt = gatt;
        // State 2 is sent on connect success; disconnect paths send 0.
        SnDeviceReceiver.sendDeviceStatus(mBleCenterManager.getmContext(), snDevice, new BoothDeviceConnectState(2));
        LogUtils.i(TAG, "onConnectSuccess Ble设备（" + snDevice.getName() + "----" + bleDevice.getName() + "：" + bleDevice.getMac() + "）连接成功");
        this.bleDevice = bleDevice;
        // Setup runs on Schedulers.single so the callback thread is not blocked: a 500 ms sleep,
        // the notify and indicate subscriptions, a 200 ms sleep, then preDo. Any exception,
        // including EasyBleException from preDo, reaches the error consumer and is only logged, so
        // the link stays connected.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                Thread.sleep(500);
                enableNotification();
                enableIndicator();
                Thread.sleep(200);
                preDo();
            }
        }).subscribeOn(Schedulers.single()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.i(TAG, "onConnectSuccess: 连接初始化失败（" + snDevice.getName() + "）" + throwable.toString());
            }
        });
    }

    @Override
    public void onDisConnected(boolean isActiveDisconnect, BleDevice device, BluetoothGatt gatt, int status) {
        LogUtils.i(TAG, "onDisConnected Ble设备（" + snDevice.getName() + "----" + device.getName() + "：" + device.getMac() + "）断开连接");
        SnDeviceReceiver.sendDeviceStatus(mBleCenterManager.getmContext(), snDevice, new BoothDeviceConnectState(0));
        isConnecting = false;
    }

    /**
     * Hook run after the subscriptions in connection setup; this default does nothing.
     */
    protected void preDo() throws EasyBleException {

    }

    @Override
    public void enableNotification() {
        LogUtils.d(TAG, "enableNotification: ");
        UUID[] notifyUUID = notificationUUIDs();
        UUID[] serviceUUID = serverUUIDs();
        // Only element 0 of each array is used. If either array is null or empty, the subscription
        // is skipped with no error.
        if (notifyUUID == null || notifyUUID.length == 0 || serviceUUID == null || serviceUUID.length == 0) {
            return;
        }
        // Writes use this service UUID, so it stays empty until notify or indicate setup passes
        // this check.
        serverUUid = serviceUUID[0].toString();
        BleManager.getInstance().notify(
                bleDevice,
                serviceUUID[0].toString(),
                notifyUUID[0].toString(),
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        LogUtils.i(TAG, "onNotifySuccess1 ：通知成功（" + snDevice.getName() + "）");
                    }

                    @Override
                    public void onNotifyFailure(final BleException exception) {
                        LogUtils.i(TAG, "onNotifyFailure1 ：设备连接错误（" + snDevice.getName() + "）  exception：" + exception.toString());
                        // A failed subscription closes the link through the stored gatt, if one
                        // was stored.
                        if (mGatt != null) {
                            mGatt.disconnect();
                        }
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // The null check guards only the log line; parseData still runs, with a
                        // null first argument.
                        if (bleDevice != null) {
                            LogUtils.i(TAG, "Notify1 ：收到来自设备（" + snDevice.getName() + "----" + bleDevice.getName() + " ："
                                    + bleDevice.getMac() +
                                    "）的消息 ：" + ByteUtil.bytes2HexString(data));
                        }
                        parseData(null, data);
                    }
                });
    }

    /**
     * 是否子类去打印蓝牙的通知信息，默认不去
     */
    protected boolean isHandleLogByChild() {
        return false;
    }

    @Override
    public void enableIndicator() {
        UUID[] indicatorUUID = indicatorUUIDs();
        UUID[] serviceUUID = serverUUIDs();
        if (indicatorUUID == null || indicatorUUID.length == 0 || serviceUUID == null || serviceUUID.length == 0) {
            return;
        }
        serverUUid = serviceUUID[0].toString();
        BleManager.getInstance().indicate(
                bleDevice,
                serviceUUID[0].toString(),
                indicatorUUID[0].toString(),
                new BleIndicateCallback() {
                    @Override
                    public void onIndicateSuccess() {
                        LogUtils.i(TAG, "onIndicateSuccess ：（" + snDevice.getName() + "）");
                    }

                    @Override
                    public void onIndicateFailure(final BleException exception) {
                        LogUtils.i(TAG, "onIndicateFailure ：（" + snDevice.getName() + "）");
                        if (mGatt != null) {
                            mGatt.disconnect();
                        }
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // Unlike the notify path, subclasses can turn this log off, and it does
                        // not check bleDevice for null.
                        if (!isHandleLogByChild()) {
                            LogUtils.i(TAG, "Indicate ：收到来自设备（" + snDevice.getName() + "----" + bleDevice.getName() + " ："
                                    + bleDevice.getMac() +
                                    "）的消息 ：" + ByteUtil.bytes2HexString(data));
                        }
                        parseData(null, data);
                    }
                });
    }

    @Override
    public void disconnect() {
        isConnecting = false;
        // Setting this first makes a connect still in flight close itself in onConnectSuccess.
        isDisconnect = true;
        LogUtils.d(TAG, "disconnect: ");
        // Any exception from the library disconnect is ignored, so state 0 is still broadcast.
        try {
            BleManager.getInstance().disconnect(bleDevice);
        } catch (Exception e) {

        }
        SnDeviceReceiver.sendDeviceStatus(mBleCenterManager.getmContext(), snDevice, new BoothDeviceConnectState(0));
    }

    @Override
    public void startMeasuring() {

    }

    @Override
    public void connectThenStart(SNDevice snDevice) {
        LogUtils.i(TAG, "connectThenStart: " + snDevice);
        // A second call while connecting is ignored, even for a different device.
        if (isConnecting) {
            LogUtils.i(TAG, "connectThenStart: 连接未断开");
            return;
        }
        setupDevice(snDevice);
        initAdapter();
    }

    @Override
    public void reConnect() {
        LogUtils.d(TAG, "reConnect: ");
        // Skips the isConnecting check and reuses the snDevice already set.
        initAdapter();
    }

    @Override
    public void removeDevice() {
        disconnect();
    }

    public void setupDevice(SNDevice snDevice) {
        this.snDevice = snDevice;
    }

    @Override
    public void readCharacteristic(UUID uuid) {

    }

    @Override
    public void readCharacteristic(UUID uuid, BleStep bleStep) {

    }

    @Override
    public void writeCharacteristic(UUID uuid, byte[] data, int step) {

    }

    @Override
    public void writeCharacteristic(UUID uuid, byte[] data, int step, int delayTime, TimeUnit timeUnit) {

    }

    @Override
    public void writeCharacteristic(UUID uuid, byte[] data, int step, BleStep isStepSuccess, int delayTime, TimeUnit timeUnit) {

    }

    @Override
    public void writeCharacteristic(UUID uuid, byte[] data, BleStep isStepSuccess) {
        try {
            // Writes to the given characteristic under serverUUid; the write callbacks here do
            // nothing.
            BleManager.getInstance().write(bleDevice,
                    serverUUid,
                    uuid.toString(),
                    data, new BleWriteCallback() {
                        @Override
                        public void onWriteFailure(BleException exception) {
                        }

                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        }
                    });
        } catch (Exception e) {
            LogUtils.d(TAG, "writeCharacteristic: " + e.getMessage());
        }
    }

    @Override
    public void writeCharacteristic(UUID uuid, byte[] data) {
        try {
            // The same write, except the success callback logs the chunk counters and the hex of
            // each chunk written.
            BleManager.getInstance().write(bleDevice,
                    serverUUid,
                    uuid.toString(),
                    data, new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            String temp = ByteUtil.bytes2HexString(justWrite);
                            LogUtils.d(TAG, "onWriteSuccess: current:" + current + "==total:" + total + "==justWrite:" + temp);
                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                            LogUtils.d(TAG, "onWriteFailure: " + exception.toString());
                        }
                    });
        } catch (Exception e) {
            LogUtils.d(TAG, "writeCharacteristic: " + e.getMessage());
        }
    }

    @Override
    public void writeCharacteristic(UUID uuid, byte[] data, int step, BleStep isStepSuccess) {
        // Logs the outgoing packet as hex before writing; the write result is not reported.
        LogUtils.i(TAG, "writeCharacteristic: (" + snDevice.getName() + "----" + snDevice.getMac() + "----" + uuid + "：" + ByteUtil.bytesToHexString(data));
        try {
            BleManager.getInstance().write(bleDevice,
                    serverUUid,
                    uuid.toString(),
                    data, new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                        }
                    });
        } catch (Exception e) {
            LogUtils.d(TAG, "writeCharacteristic: " + e.getMessage());
        }
    }

    protected void setMtu() {
        // Requests an MTU of 512; both success and failure are ignored.
        BleManager.getInstance().setMtu(bleDevice, 512, new BleMtuChangedCallback() {
            @Override
            public void onSetMTUFailure(BleException exception) {

            }

            @Override
            public void onMtuChanged(int mtu) {

            }
        });
    }

    @Override
    public void writeCharacteristic(UUID uuid, byte[] data, boolean isSplitPackage) {
        try {
            // Passes isSplitPackage to the library, with true and 1 as its send-next-after-success
            // flag and interval between packets.
            BleManager.getInstance().write(bleDevice,
                    serverUUid,
                    uuid.toString(),
                    data, isSplitPackage, true, 1, new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                            LogUtils.d(TAG, "onWriteFailure: " + exception.toString());
                        }
                    });
        } catch (Exception e) {
            LogUtils.d(TAG, "writeCharacteristic: " + e.getMessage());
        }
    }


    /**
     * 组装指令报文：报文头 + 长度 + 设备类型 + 指令 + 数据 + 校验位
     */
    protected String assemblyData(String deviceType, String commandId, String output) {
        // Example: deviceType "01", commandId "02", output "" gives a length of 3 bytes and a byte
        // sum of 0x03+0x01+0x02=6. The frame is "534E", the hex of 3, "0102", then the checksum
        // from 6.
        StringBuffer sbBleData = new StringBuffer();

        // 报文头
        sbBleData.append("534E");

        // 长度：总长度= 长度 + （实际长度 2）
        int length = ByteUtil.hexString2Bytes(deviceType + commandId + output + "00").length;
        // The extra "00" counts one byte for the checksum, so the length covers type, command,
        // data and checksum, but not the header or the length byte itself.
        String hexLength = ByteUtil.intToHex(length);
        sbBleData.append(hexLength);

        // 指令
        sbBleData.append(deviceType); // 设备类型
        sbBleData.append(commandId); // 指令
        sbBleData.append(output);  // 数据
        // 校验位：字节累加和的最低字节
        byte[] temBytes = ByteUtil.hexString2Bytes(hexLength + deviceType + commandId + output);
        // Java bytes are signed, so any byte of 0x80 or above adds a negative amount to the sum.
        int crc = 0;
        for (byte b : temBytes) {
            crc += b;
        }
        String crc16Str = ByteUtil.intToHex(crc);
        // Keeping only the last two hex digits keeps the low byte of a sum that grew past one
        // byte.
        if (crc16Str.length() > 2) {
            sbBleData.append(crc16Str.substring(crc16Str.length() - 2));
        } else {
            sbBleData.append(crc16Str);
        }

        // Upper-casing makes the hex digits in the frame match the "534E" header's case.
        return sbBleData.toString().toUpperCase();
    }

    protected ResutInfo setResut(String value, String unit) {
        // Returns null only when value is null or empty and unit is null. If unit is given, value
        // is stored even when it is empty.
        if (!TextUtils.isEmpty(value) || unit != null) {
            ResutInfo re = new ResutInfo();
            re.setValue(value);
            if (unit != null) re.setUnit(unit);
            return re;
        }
        return null;
    }

    protected ResutInfo setResut(String value, String unit, String originData) {
        if (!TextUtils.isEmpty(value) || unit != null) {
            ResutInfo re = new ResutInfo();
            re.setValue(value);
            // Same rule as the two-argument form, but the raw source data is also stored on the
            // result.
            re.setIndicatorOriginalResult(originData);
            if (unit != null) re.setUnit(unit);
            return re;
        }
        return null;
    }

    /**
     * This override and the ones after it are empty, so a subclass that does not override them
     * does nothing when they are called.
     */
    @Override
    public void processReceivedCommand(byte[] deviceType, byte[] data) {

    }

    @Override
    public void getVersionInfo() {

    }

    @Override
    public void setTime(long timeStamp) {

    }

    @Override
    @Deprecated
    public void getSerialNumber(String deviceType) {

    }

    @Override
    public void getHistoryData(String deviceType) {

    }

    @Override
    public void getHistoryData(String deviceType, int count) {

    }

    @Override
    public void getHistoryOrderNumber(String deviceType) {

    }

    @Override
    public void clearHistoryData() {

    }

    @Override
    public void clearHistoryData(String deviceType) {

    }

    @Override
    public void startUpgrade(final File file) {

    }

    @Override
    public void stopUpgrade() {
    }

}
