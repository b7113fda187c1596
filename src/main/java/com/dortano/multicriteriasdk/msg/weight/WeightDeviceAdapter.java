/*
 * Adapter for a BLE scale that reads only a weight. parseData searches each packet for a 0xCA 0x20
 * byte pair. It reads two bytes at offsets 10 and 11 from that pair and passes them to
 * SN_ReceiveLib.getFloat100Result to get the weight. A non-zero weight is sent as JSON through
 * SnDeviceReceiver. The device is matched by the name prefix in its SNDevice, and the command and
 * processing hooks do nothing.
 */
package com.dortano.multicriteriasdk.msg.weight;

import android.content.Context;

import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DefaultDeviceAdapter;
import com.dortano.multicriteriasdk.blebooth.EasyBleException;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.SN_ReceiveLib;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.TimerHelper;

import java.util.UUID;

public class WeightDeviceAdapter extends DefaultDeviceAdapter {
    private SNDevice snDevice;
    private static final String TAG = "WeightDeviceAdapter";
    private final Context mContext;

    public WeightDeviceAdapter(BleCenterManager bleCenterManager, SNDevice snDevice) {
        super(bleCenterManager);
        this.snDevice = snDevice;
        mContext = bleCenterManager.getmContext();
    }


    @Override
    public DeviceDetectionData parseData(UUID uuid, byte[] data) {

        // Packets of 20 bytes or fewer are ignored.
        if (data == null || data.length <= 20) {
            return null;
        }
        LogUtils.d(TAG, "parseData:data.length---" + data.length);
        int index = 0;
        // -54 is 0xCA as a signed byte. If no 0xCA 0x20 pair is found, index stays 0 and the
        // offsets are counted from the packet start.
        for (int i = 0; i < data.length - 1; i++) {
            byte aByte = data[i];
            if (aByte == -54) {
                if (data[i + 1] == 32) {
                    index = i;
                    break;
                }
            }
        }
        // Guards the read at index + 11. For example, a pair at index 12 in a 23-byte packet fails
        // because 23 <= 23.
        if (data.length <= index + 11) {
            return null;
        }
        // Both bytes are masked to 0–255 before being passed as high and low parts.
        int h = data[index + 10] & 0xff;
        int l = data[index + 11] & 0xff;
        float weight = SN_ReceiveLib.getFloat100Result(h, l);
        // A zero weight is logged and not sent.
        if (weight == 0) {
            LogUtils.d(TAG, "parseData:" + "重量---0---不返回");
            return null;
        }
        LogUtils.d(TAG, "parseData:" + "重量---" + weight);
        BaseDetectionData baseDetectionData = new BaseDetectionData();
        baseDetectionData.setCode("04");
        baseDetectionData.setMsg("当前测试值");
        DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
        IndicatorResultsInfo info = new IndicatorResultsInfo();
        info.setWeight(setResut(weight + "",null));


        deviceDetectionData.setTestTime(TimerHelper.getNowSystemTimeToSecond());
        deviceDetectionData.setResult(info);
        deviceDetectionData.setType("HeightAndWeight");
        baseDetectionData.setData(JsonUtils.toJsonL(deviceDetectionData));

        // The result goes out through SnDeviceReceiver along with the packet's hex, and the method
        // still returns null.
        SnDeviceReceiver.sendDeviceData(mContext, snDevice, ByteUtil.bytes2HexString(data),baseDetectionData);
        return null;
    }

    @Override
    public void processData(UUID uuid, byte[] data) {

    }

    @Override
    public void executeCmd(Object cmd) throws EasyBleException {

    }

    @Override
    public UUID[] serverUUIDs() {
        return new UUID[0];
    }

    @Override
    public UUID[] indicatorUUIDs() {
        return null;
    }

    @Override
    public UUID[] notificationUUIDs() {
        return new UUID[0];
    }

    @Override
    public String[] supportedNames() {
        // One name built from the device's BLE prefix; the "" concatenation turns a null prefix
        // into the text "null".
        return new String[]{snDevice.getBleNamePrefix() + ""};
    }

    @Override
    public SNDevice getBleDeviceTypeEnum() {
        return snDevice;
    }

    @Override
    public String[] supportedNameRegExps() {
        return new String[0];
    }

}
