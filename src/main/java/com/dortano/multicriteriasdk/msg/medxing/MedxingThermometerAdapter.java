/*
 * Decodes notification packets from the device matched by the SNDevice name prefix and writes hex
 * commands to it. parseData branches on the packet's hex form: one fixed packet is ignored,
 * packets starting FFFE05 broadcast a device-error state, and packets starting FFFE06 yield a
 * temperature reading. That reading is wrapped as a "temperature" DeviceDetectionData with a test
 * time, serialised to JSON inside a code "04" BaseDetectionData and sent through SnDeviceReceiver.
 * parseData returns null in every case. executeCmd writes to FFB2, the same UUID the adapter
 * subscribes to for notifications.
 */
package com.dortano.multicriteriasdk.msg.medxing;

import com.dortano.multicriteriasdk.MulticriteriaSDKManager;
import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DefaultDeviceAdapter;
import com.dortano.multicriteriasdk.blebooth.EasyBleException;
import com.dortano.multicriteriasdk.entity.DeviceDetectionState;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.TimerHelper;

import java.util.UUID;

public class MedxingThermometerAdapter extends DefaultDeviceAdapter {
    private static final String TAG = MedxingThermometerAdapter.class.getSimpleName();
    private String WRITE_CHARACTERISTIC_UUID = "0000FFB2-0000-1000-8000-00805f9b34fb";
    private SNDevice snDevice;
    /**
     * Kept so parseData can get a context for the error-state broadcast.
     */
    BleCenterManager bleCenterManager;
    public MedxingThermometerAdapter(BleCenterManager bleCenterManager, SNDevice snDevice) {
        super(bleCenterManager);
        this.snDevice = snDevice;
        this.bleCenterManager = bleCenterManager;
        LogUtils.d(TAG, "ssssssssssssssssssssssssss");

    }

    @Override
    public DeviceDetectionData parseData(UUID uuid, byte[] data) {

        String hexString = ByteUtil.bytes2HexString(data);
        // Case-insensitive match on one whole packet that produces no output. It matches neither
        // prefix below.
        if (hexString.equalsIgnoreCase("FFFE04872261")) {
        } else if (hexString.startsWith("FFFE05")) {
            // Error packets only broadcast a STATE_DEVICE_ERROR status through the manager's
            // context, and no reading is built.
            SnDeviceReceiver.sendDeviceDetectionStatus(bleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_DEVICE_ERROR));
            LogUtils.d(TAG, "error: 测量错误");
        } else if (hexString.startsWith("FFFE06")) {
            LogUtils.d(TAG, "send result :" + hexString);
            // Bytes 6 and 7 carry the reading. The division by 10 is float arithmetic, so if
            // bytesToFloat yields 365 the reported value is 36.5.
            byte byte1 = data[6];
            byte byte2 = data[7];
            float result = ByteUtil.bytesToFloat(byte1, byte2) / 10;

            BaseDetectionData baseDetectionData = new BaseDetectionData();
            baseDetectionData.setCode("04");
            baseDetectionData.setMsg("当前测试值");
            DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
            IndicatorResultsInfo indicatorResultsInfo = new IndicatorResultsInfo();
            // String.valueOf keeps float formatting, so 36.5 becomes "36.5" and 37 becomes "37.0".
            indicatorResultsInfo.setT(setResut(String.valueOf(result),null));
            // Unlike the blood-oxygen adapter, this reading carries a test time taken when the
            // packet is parsed.
            deviceDetectionData.setTestTime(TimerHelper.getNowSystemTimeToSecond());
            deviceDetectionData.setResult(indicatorResultsInfo);
            deviceDetectionData.setType("temperature");
            baseDetectionData.setData(JsonUtils.toJsonL(deviceDetectionData));
            // 发送数据
            SnDeviceReceiver.sendDeviceData(MulticriteriaSDKManager.getApplication(), snDevice, hexString, baseDetectionData);
        }


        // Always null; results and errors leave only through SnDeviceReceiver.
        return null;
    }

    @Override
    public void processData(UUID uuid, byte[] data) {

    }

    @Override
    public String[] supportedNames() {
        // A null prefix becomes the text "null" through the concatenation.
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

    @Override
    public UUID[] serverUUIDs() {
        return new UUID[]{UUID.fromString("0000FFB0-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public UUID[] notificationUUIDs() {
        return new UUID[]{UUID.fromString("0000FFB2-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public UUID[] indicatorUUIDs() {
        // Returns null rather than an empty array when there are no indication characteristics.
        return null;
    }

    @Override
    public void executeCmd(Object cmd) throws EasyBleException {
        // cmd must be non-null, and its toString must be a hex string. That string is converted to
        // bytes and written to FFB2, the notification UUID above.
        writeCharacteristic(UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb"),ByteUtil.hexString2Bytes(cmd.toString()));
        LogUtils.d(TAG, "发送指令 "+cmd);

    }
}
