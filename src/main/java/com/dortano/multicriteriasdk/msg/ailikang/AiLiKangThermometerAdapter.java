/*
 * Decodes ASCII temperature readings from a BLE thermometer whose name matches the device's
 * prefix, listening for notifications on characteristic fff3 of service fff0. Matching packets are
 * packed into a BaseDetectionData with code "04" and broadcast through SnDeviceReceiver. parseData
 * itself always returns null, so callers get the reading only from the broadcast.
 */
package com.dortano.multicriteriasdk.msg.ailikang;

import android.text.TextUtils;

import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DefaultDeviceAdapter;
import com.dortano.multicriteriasdk.blebooth.EasyBleException;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.TimerHelper;

import java.util.UUID;

/**
 * 体温计指令适配器
 */
public class AiLiKangThermometerAdapter extends DefaultDeviceAdapter {
    private SNDevice snDevice;
    private static final String TAG = AiLiKangThermometerAdapter.class.getSimpleName();

    public AiLiKangThermometerAdapter(BleCenterManager mBleCenterManager, SNDevice snDevice) {
        super(mBleCenterManager);
        this.snDevice = snDevice;
    }

    @Override
    public String[] supportedNames() {
        // Appending an empty string turns a null prefix into the text "null" rather than passing
        // null.
        return new String[]{snDevice.getBleNamePrefix() + ""};
    }

    @Override
    public String[] supportedNameRegExps() {
        return new String[0];
    }

    @Override
    public UUID[] serverUUIDs() {
        return new UUID[]{UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public UUID[] notificationUUIDs() {
        return new UUID[]{UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public UUID[] indicatorUUIDs() {
        // No indication characteristics are declared, so only notifications carry data.
        return null;
    }

    @Override
    public DeviceDetectionData parseData(UUID serviceUUID, byte[] bytes) {
        String rText = ByteUtil.bytes2ASC(bytes);
        // Only text that begins "DT", has '4' at index 2 and '1' at index 3, and comes from at
        // least 7 bytes is accepted; anything else is ignored without a broadcast.
        if (!TextUtils.isEmpty(rText) && bytes.length >= 7 && rText.startsWith("DT") && rText.charAt(3) == '1' && rText.charAt(2) == '4') {
            // Indices 4 and 5 give the whole degrees and index 6 gives one decimal, so "DT41365"
            // becomes "36.5".
            String temp = rText.substring(4, 6) + "." + rText.charAt(6);
            BaseDetectionData<DeviceDetectionData> deviceDetectionDataBaseDetectionData = new BaseDetectionData<>();
            DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
            IndicatorResultsInfo indicatorResultsInfo = new IndicatorResultsInfo();
            indicatorResultsInfo.setT(setResut(temp, null));
            deviceDetectionData.setTestTime(TimerHelper.getNowSystemTimeToSecond());
            deviceDetectionData.setResult(indicatorResultsInfo);
            deviceDetectionData.setType("temperature");

            deviceDetectionDataBaseDetectionData.setCode("04");
            deviceDetectionDataBaseDetectionData.setMsg("当前测试值");
            deviceDetectionDataBaseDetectionData.setData(JsonUtils.toJsonL(deviceDetectionData));
            // The raw bytes are sent along as hex so that the receiver can upload them.
            SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext() ,snDevice, ByteUtil.bytes2HexString(bytes),deviceDetectionDataBaseDetectionData);
        }

        return null;
    }

    @Override
    public void processData(UUID serviceUUID, byte[] bytes) {
    }


    @Override
    public SNDevice getBleDeviceTypeEnum() {
        return snDevice;
    }

    @Override
    public void executeCmd(Object cmd) throws EasyBleException {

    }
}
