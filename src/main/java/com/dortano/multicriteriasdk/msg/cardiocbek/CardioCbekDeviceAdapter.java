/*
 * Connects the meter's Bluetooth notifications to the shared parser and broadcasts each completed
 * reading. It subscribes to the fff4 characteristic under the fff0 service and hands every
 * notified chunk to the singleton CardioCbekBlack. When a full report comes back, it sends it
 * through SnDeviceReceiver as JSON with code 04 and type bloodLipids. Device-name matching uses
 * only the SNDevice name prefix.
 */
package com.dortano.multicriteriasdk.msg.cardiocbek;

import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DefaultDeviceAdapter;
import com.dortano.multicriteriasdk.blebooth.EasyBleException;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.LogUtils;

import java.util.UUID;

public class CardioCbekDeviceAdapter extends DefaultDeviceAdapter {
    private static final String TAG = "CardioCbekDeviceAdapter";

    public static String UUID_CHARACTERISTIC_CARDIOCHEK = "0000fff4-0000-1000-8000-00805f9b34fb";
    public static String UUID_CHARACTERISTIC_SERVER = "0000fff0-0000-1000-8000-00805f9b34fb";
    /**
     * The standard BLE Client Characteristic Configuration descriptor UUID.
     */
    public static String UUID_DESCRIPTOR_CARDIOCHEK = "00002902-0000-1000-8000-00805f9b34fb";
    private SNDevice snDevice;

    public CardioCbekDeviceAdapter(BleCenterManager bleCenterManager, SNDevice snDevice) {
        super(bleCenterManager);
        this.snDevice = snDevice;
    }

    @Override
    public void executeCmd(Object o) throws EasyBleException {

    }

    /**
     * Always returns null; a completed reading is delivered by broadcast instead, together with
     * the hex of the chunk that completed it. Exceptions from parsing are printed and swallowed,
     * so they never reach the caller.
     */
    @Override
    public DeviceDetectionData parseData(UUID uuid, byte[] bytes) {
        LogUtils.d(TAG, "parseData:");
        if (bytes != null && bytes.length > 0) {
            BaseDetectionData baseDetectionData = new BaseDetectionData();
            try {
                DeviceDetectionData data = CardioCbekBlack.getInstance().parse(bytes);
                if (data != null) {
                    baseDetectionData.setMsg("当前测试值");
                    baseDetectionData.setCode("04");
                    data.setType("bloodLipids");
                    baseDetectionData.setData(JsonUtils.toJsonL(data));
                    SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, ByteUtil.bytes2HexString(bytes), baseDetectionData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * No indicate characteristics; data arrives only through the notification UUID.
     */
    @Override
    public UUID[] indicatorUUIDs() {
        return null;
    }

    @Override
    public UUID[] serverUUIDs() {
        return new UUID[]{UUID.fromString(UUID_CHARACTERISTIC_SERVER)};
    }

    @Override
    public UUID[] notificationUUIDs() {
        return new UUID[]{UUID.fromString(UUID_CHARACTERISTIC_CARDIOCHEK)};
    }

    @Override
    public void processData(UUID uuid, byte[] bytes) {

    }

    /**
     * Appending an empty string turns a null prefix into the text null rather than a null entry.
     */
    @Override
    public String[] supportedNames() {
        return new String[]{snDevice.getBleNamePrefix() + ""};
    }

    @Override
    public String[] supportedNameRegExps() {
        return new String[0];
    }

    @Override
    public SNDevice getBleDeviceTypeEnum() {
        return snDevice;
    }
}
