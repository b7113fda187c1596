/*
 * Decodes notification packets from the device matched by the SNDevice name prefix into
 * blood-oxygen results and broadcasts them. parseData keeps only packets whose hex form starts
 * with FFFE and whose bytes 4 and 5 read 35 and 149. From bytes 6 to 10 it takes pulse, SpO2 and
 * temperature and wraps them in a "bloodOxygen" DeviceDetectionData. That object is serialised to
 * JSON inside a code "04" BaseDetectionData and handed to SnDeviceReceiver. Readings leave only
 * through that broadcast, and parseData itself returns null.
 */
package com.dortano.multicriteriasdk.msg.medxing;

import com.dortano.multicriteriasdk.MulticriteriaSDKManager;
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
import com.dortano.multicriteriasdk.utils.LogUtils;

import java.util.UUID;

public class MedxingDeviceAdapter extends DefaultDeviceAdapter {
    private static final String TAG = MedxingDeviceAdapter.class.getSimpleName();
    /**
     * Device descriptor given at construction; it supplies the name prefix for matching and goes
     * out with each broadcast reading.
     */
    private SNDevice snDevice;

    public MedxingDeviceAdapter(BleCenterManager bleCenterManager, SNDevice snDevice) {
        super(bleCenterManager);
        this.snDevice = snDevice;

    }

    @Override
    public DeviceDetectionData parseData(UUID uuid, byte[] data) {

        String hexString = ByteUtil.bytes2HexString(data);
        // Packets without the FFFE header are dropped here with no output.
        if (hexString.startsWith("FFFE")) {
            int start = ByteUtil.byte2Int(data[4]);
            int second = ByteUtil.byte2Int(data[5]);
            // The match on 149 relies on byte2Int returning a value above 127, because a raw
            // signed Java byte can never equal 149.
            boolean isResult = start == 35 && second == 149;
            if (isResult) { //结果
                LogUtils.d(TAG, "send data:" + hexString);
                BaseDetectionData baseDetectionData = new BaseDetectionData();
                baseDetectionData.setCode("04");
                baseDetectionData.setMsg("当前测试值");
                DeviceDetectionData result = new DeviceDetectionData();
                IndicatorResultsInfo indicatorResultsInfo = new IndicatorResultsInfo();
                // Bit 3 of byte 6 becomes bit 7, ORed with the low 7 bits of byte 7, e.g. 0x08 and
                // 0x41 give 0xC1 = 193. Values outside the range leave P unset.
                int p = ((data[6] & 0x08) << 4) | (data[7] & 0x7f);//脉率，有效范围 1~250
                if (p >= 1 && p <= 250) {
                    indicatorResultsInfo.setP(setResut(p + "", null));
                }

                // Read as a signed byte, so raw values 128 to 255 come out negative, fail the 1 to
                // 100 check and leave SPO2 unset.
                int spo2 = data[8];
                if (spo2 >= 1 && spo2 <= 100) {
                    indicatorResultsInfo.setSPO2(setResut(spo2 + "", null));
                }
                // Byte 9 is the whole part and byte 10 is appended after the dot as written, so 36
                // and 5 give "36.5" while 36 and 25 give "36.25". Byte 10 is not range-checked.
                int t = data[9];
                if (t >= 1 && t <= 50) {//整数部分 1~50
                    indicatorResultsInfo.setT(setResut(t + "." + data[10], null));
                }

                // Values that failed their range checks stay unset, and the result is still
                // broadcast even when all three are out of range.
                result.setResult(indicatorResultsInfo);
                result.setType("bloodOxygen");
                baseDetectionData.setData(JsonUtils.toJsonL(result));
                // 发送数据
                SnDeviceReceiver.sendDeviceData(MulticriteriaSDKManager.getApplication(), snDevice, hexString, baseDetectionData);
            }
        }
        // Always null; any reading has already gone out through SnDeviceReceiver.
        return null;
    }

    /**
     * Left empty, so data passed here is ignored by this adapter.
     */
    @Override
    public void processData(UUID uuid, byte[] data) {

    }

    @Override
    public String[] supportedNames() {
        // Concatenating with "" turns a null prefix into the text "null" rather than a null entry.
        return new String[]{snDevice.getBleNamePrefix() + ""};
    }

    @Override
    public String[] supportedNameRegExps() {
        // No regular-expression names are offered, only the prefix above.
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
        // FFB2 is also the UUID the thermometer adapter writes its commands to.
        return new UUID[]{UUID.fromString("0000FFB2-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public UUID[] indicatorUUIDs() {
        // Returns null rather than an empty array when there are no indication characteristics.
        return null;
    }

    /**
     * Does nothing, so any command sent to this adapter is dropped without error.
     */
    @Override
    public void executeCmd(Object cmd) throws EasyBleException {

    }
}
