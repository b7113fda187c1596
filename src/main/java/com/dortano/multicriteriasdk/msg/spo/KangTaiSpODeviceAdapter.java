/*
 * BLE adapter for a pulse oximeter. It subscribes to one notification characteristic under one
 * service, decodes each notified frame into blood-oxygen and pulse readings, and broadcasts them
 * through SnDeviceReceiver instead of returning them. Commands go the other way, as hex strings
 * written to a separate write characteristic. The SNDevice given at construction supplies the scan
 * name prefix and is returned as the device type.
 */
package com.dortano.multicriteriasdk.msg.spo;

import com.dortano.multicriteriasdk.MulticriteriaSDKManager;
import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DefaultDeviceAdapter;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.TimerHelper;

import java.util.UUID;

public class KangTaiSpODeviceAdapter extends DefaultDeviceAdapter {

    BleCenterManager bleCenterManager;
    private static final String WRITE_CHARACTERISTIC_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";
    private SNDevice snDevice;

    private static final String TAG = "KangTaiSpODeviceAdapter";


    public KangTaiSpODeviceAdapter(BleCenterManager bleCenterManager, SNDevice snDevice) {
        super(bleCenterManager);
        this.snDevice = snDevice;
        this.bleCenterManager = bleCenterManager;
    }

    @Override
    public DeviceDetectionData parseData(UUID uuid, byte[] data) {
        // Only frames that are at least five bytes long and begin with 0xEB (-21 as a signed byte)
        // followed by 0x01 are decoded. Anything else is dropped without a message.
        if (data != null && data.length >= 5 && data[0] == -21 && data[1] == 1) {
            BaseDetectionData baseData = new BaseDetectionData();
            baseData.setCode("04");
            baseData.setMsg("当前测试值");

            DeviceDetectionData deviceInfo = new DeviceDetectionData();
            deviceInfo.setTestTime(TimerHelper.getNowSystemTimeToSecond());
            IndicatorResultsInfo resultsInfo = new IndicatorResultsInfo();
            // Pulse is an 8-bit value: bit 1 of byte 2 is shifted up to bit 7, and the low seven
            // bits of byte 3 fill the rest. Example: data[2]=0x02 and data[3]=0x10 give (2<<6)|16
            // = 128|16 = 144.
            int P = (data[2] & 2) << 6 | data[3] & 127;
            int SPO2 = data[4] & 127;
            // A reading is sent only when SpO2 is 1 to 126, so 0 and 127 produce nothing. Pulse is
            // added only when it is 1 to 254, so a frame can carry SpO2 without a pulse.
            if (SPO2 > 0 && SPO2 < 127) {
                resultsInfo.setSPO2(setResut(String.valueOf(SPO2),null));
                if (P > 0 && P < 255) {
                    resultsInfo.setP(setResut(String.valueOf(P),null));
                }
                deviceInfo.setResult(resultsInfo);
                deviceInfo.setType("bloodOxygen");
                baseData.setData(JsonUtils.toJsonL(deviceInfo));
                // The raw frame goes along as hex, next to the JSON payload.
                SnDeviceReceiver.sendDeviceData(MulticriteriaSDKManager.getApplication(), snDevice, ByteUtil.bytes2HexString(data), baseData);
            }
        }
        // Always returns null, so the caller gets no result object; readings leave only through
        // the broadcast above.
        return null;
    }

    @Override
    public UUID[] serverUUIDs() {
        return new UUID[]{UUID.fromString("0000ff12-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public UUID[] indicatorUUIDs() {
        return null;
    }

    @Override
    public UUID[] notificationUUIDs() {
        return new UUID[]{UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public String[] supportedNames() {
        // Appending an empty string turns a null prefix into the text "null" rather than a null
        // entry.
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
    public void executeCmd(Object msg) {
        // msg is converted with toString and parsed as hex, so it must be a hex string. It is
        // written to ff01, not to the ff02 notification characteristic.
        writeCharacteristic(UUID.fromString(WRITE_CHARACTERISTIC_UUID), ByteUtil.hexString2Bytes(msg.toString()));
    }

    @Override
    public void processData(UUID uuid, byte[] data) {

    }
}
