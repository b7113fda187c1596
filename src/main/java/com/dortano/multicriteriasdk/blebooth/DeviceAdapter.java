/*
 * Contract for a BLE device driver, so the rest of the SDK can drive any device through one
 * interface. The name and UUID methods tell the central which devices and characteristics belong
 * to the driver. connectThenStart, reConnect and disconnect manage the link, and the enable
 * methods subscribe to incoming data. The read and write overloads, together with the history,
 * time, version and upgrade calls, form the command side, while incoming bytes go through
 * processData or parseData into a result of type T.
 */
package com.dortano.multicriteriasdk.blebooth;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.entity.SNDevice;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * 一台 BLE 设备的协议适配器：声明设备的服务/特征 UUID，负责连接、订阅通知、下发指令和解析报文（T 为解析结果）。
 * 各设备协议由 Factory 按 SNDevice 的协议代码构建。
 */
public interface DeviceAdapter<T> {

    /**
     * 按设备构建适配器的工厂，见 BleDeviceFactory
     */
    abstract class Factory {

        /**
         * The shared central manager, handed to each adapter this factory builds.
         */
        protected BleCenterManager mBleCenterManager;
        protected SNDevice snDevice;

        public Factory(BleCenterManager bleCenterManager, SNDevice snDevice) {
            this.mBleCenterManager = bleCenterManager;
            this.snDevice = snDevice;
        }

        /**
         * The return type is fixed to DeviceDetectionData, so adapters built through a factory
         * parse into that type whatever T the interface allows.
         */
        public abstract DeviceAdapter<DeviceDetectionData> buildDeviceAdapter();
    }

    /**
     * 设备蓝牙名（前缀）
     */
    String[] supportedNames();

    /**
     * Regular-expression counterpart to supportedNames, for names that a fixed prefix cannot
     * match.
     */
    String[] supportedNameRegExps();

    UUID[] serverUUIDs();

    UUID[] notificationUUIDs();

    UUID[] indicatorUUIDs();

    /**
     * 解析设备上报的一段数据
     */
    T parseData(UUID serviceUUID, byte[] bytes);

    void processData(UUID serviceUUID, byte[] bytes);

    void processReceivedCommand(byte[] deviceType, byte[] data);

    SNDevice getBleDeviceTypeEnum();

    /**
     * 下发外部指令（各适配器自定的指令对象或十六进制文本）
     */
    void executeCmd(Object cmd) throws EasyBleException;

    void enableNotification();

    void enableIndicator();

    void connectThenStart(SNDevice snDevice);

    void reConnect();

    void disconnect();

    void removeDevice();

    void startMeasuring();

    void readCharacteristic(UUID uuid);

    void readCharacteristic(UUID uuid, BleStep bleStep);

    /**
     * The overloads add, in different combinations, a packet-split flag, a step number, a BleStep
     * tag and a delay with its TimeUnit; the defaults the shorter forms use are left to each
     * implementation.
     */
    void writeCharacteristic(UUID uuid, byte[] data);

    void writeCharacteristic(UUID uuid, byte[] data, boolean isSplitPackage);

    void writeCharacteristic(UUID uuid, byte[] data, BleStep isStepSuccess);

    void writeCharacteristic(UUID uuid, byte[] data, int step);

    void writeCharacteristic(UUID uuid, byte[] data, int step, BleStep isStepSuccess);

    void writeCharacteristic(UUID uuid, byte[] data, int step, int delayTime, TimeUnit timeUnit);

    void writeCharacteristic(UUID uuid, byte[] data, int step, BleStep isStepSuccess, int delayTime, TimeUnit timeUnit);

    void getVersionInfo();

    void setTime(long timeStamp);

    @Deprecated
    void getSerialNumber(String deviceType);

    void getHistoryData(String deviceType);

    /**
     * count bounds how many records are requested; the one-argument form leaves the amount to the
     * implementation.
     */
    void getHistoryData(String deviceType, int count);

    void getHistoryOrderNumber(String deviceType);

    void clearHistoryData();

    void clearHistoryData(String deviceType);

    /**
     * Takes the firmware image as a File; progress is reported through DEVICEINFO_UP detection
     * states, whose text the adapter overwrites with the current step.
     */
    void startUpgrade(File file);

    void stopUpgrade();
}
