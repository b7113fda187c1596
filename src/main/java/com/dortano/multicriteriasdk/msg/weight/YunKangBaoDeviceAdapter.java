/*
 * Parses notification frames from a height-and-weight scale and writes reply frames back over BLE.
 * parseData switches on the first byte of each frame. A 0x12 device-info frame sets
 * weightResolution from bit 0 of byte 10 and is answered by send13Order. Until that happens the
 * resolution stays 0, so 0x10 measurement frames are ignored. A valid 0x10 frame produces a weight
 * result, or a weight and height result, which is sent through SnDeviceReceiver. Every outgoing
 * frame goes through executeCmd to one fixed write characteristic, and parseData always returns
 * null.
 */
package com.dortano.multicriteriasdk.msg.weight;

import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DefaultDeviceAdapter;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.TimerHelper;

import java.util.UUID;

public class YunKangBaoDeviceAdapter extends DefaultDeviceAdapter {

    private static final String TAG = YunKangBaoDeviceAdapter.class.getSimpleName();
    /**
     * Divisor applied to the raw weight. It is 0 until a 0x12 frame is parsed, then 100 when bit 0
     * of byte 10 is set and 10 otherwise. Measurement frames are only used once this is nonzero.
     */
    private int weightResolution;
    BleCenterManager bleCenterManager;
    private SNDevice snDevice;
    private static final String WRITE_YUNKANGBAO_UUID = "0000abf2-0000-1000-8000-00805f9b34fb";

    public YunKangBaoDeviceAdapter(BleCenterManager bleCenterManager, SNDevice deviceType) {
        super(bleCenterManager);
        this.snDevice = deviceType;
        this.bleCenterManager = bleCenterManager;
    }

    @Override
    public void processData(UUID uuid, byte[] data) {
    }

    @Override
    public DeviceDetectionData parseData(UUID api, byte[] data) {
        // This hex form of the whole frame is used for logging and is also passed as the raw-data
        // argument of sendDeviceData.
        String retData = ByteUtil.bytesToHexString(data);
        LogUtils.d(TAG, "parseData:----data-----= " + retData);
        switch (data[0]) {
            case (byte) 0x10:
                // Byte 1 is the frame's declared length. A measurement is only processed when it
                // matches the real array length and the resolution is already known.
                int len = ByteUtil.byte2Int(data[1]);
                /*当前测量值回复包*/
                if (len == data.length && weightResolution != 0) {
                    BaseDetectionData baseDetectionData = new BaseDetectionData();
                    baseDetectionData.setCode("04");
                    baseDetectionData.setMsg("当前测试值");
                    DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
                    deviceDetectionData.setType("HeightAndWeight");
                    IndicatorResultsInfo indicatorResultsInfo = new IndicatorResultsInfo();
                    deviceDetectionData.setTestTime(TimerHelper.getNowSystemTimeToSecond());
                    // Byte 5 is a status. 0x00 means weight only, 0x04 means weight plus height,
                    // and any other value is only logged as a failed measurement.
                    if (data[5] == 0x00) {
                        // Weight is a big-endian 16-bit value in bytes 3–4, divided as a double.
                        // For example, 0x1A,0x2B gives 6699, which becomes 669.9 at resolution 10
                        // or 66.99 at resolution 100.
                        double a = (data[3] & 0xFF) << 8;
                        double b = ((data[4] & 0xFF));
                        double temp = a + b;
                        LogUtils.d(TAG, "  体重：" + temp / weightResolution);

                        indicatorResultsInfo.setWeight(setResut(temp / weightResolution + "", null));
                        deviceDetectionData.setResult(indicatorResultsInfo);
                        baseDetectionData.setData(JsonUtils.toJsonL(deviceDetectionData));
                        // Unlike the 0x04 branch, no acknowledgement frame is written after a
                        // weight-only result.
                        SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, retData, baseDetectionData);

                    } else if (data[5] == 0x04) {
                        double a = (data[3] & 0xFF) << 8;
                        double b = (data[4] & 0xFF);
                        double temp = a + b;
                        LogUtils.d(TAG, "  体重：" + temp / weightResolution);
                        indicatorResultsInfo.setWeight(setResut(temp / weightResolution + "", null));
                        // Height is big-endian in bytes 11–12, in tenths. For example, 1705
                        // becomes 170.5.
                        a = (data[11] & 0xFF) << 8;
                        b = (data[12] & 0xFF);
                        temp = a + b;
                        LogUtils.d(TAG, "身高：" + temp / 10.0);
                        indicatorResultsInfo.setHeight(setResut(temp / 10.0 + "", null));
                        /*传送值*/
                        deviceDetectionData.setResult(indicatorResultsInfo);
                        baseDetectionData.setData(JsonUtils.toJsonL(deviceDetectionData));
                        // After this delivery, the frame's sequence byte 2 is echoed back in a
                        // 0x1F acknowledgement.
                        SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, retData, baseDetectionData);
                        /*发送成功*/
                        sendSuccessOrder(data[2]);
                    } else {
                        /*失败*/
                        LogUtils.d(TAG, "测量失败");
                    }

                }
                break;
            case (byte) 0x12:
                /*设备信息*/
                if (data[1] == 0x0F && data.length == data[1]) {
                    // The sequence byte is echoed in the reply so the device can match it to this
                    // info frame.
                    byte seq = data[2];
                    // Only bit 0 of byte 10 matters here.
                    weightResolution = ((data[10] >> 0) & 0x01) != 0 ? 100 : 10;
                    send13Order(seq);

                }
                break;
            case (byte) 0x14:
                /*设置体重秤参数*/
                len = ByteUtil.byte2Int(data[1]);
                // Reply to a parameter-setting command: byte 5 equal to 0x01 means success, and
                // any other value is logged as failure.
                if (data.length == len) {
                    if (data[5] == 0x01) {
                        LogUtils.d(TAG, "体重秤参数设置成功 " + retData);
                    } else {
                        LogUtils.d(TAG, "体重秤参数设置失败 " + retData);
                    }
                }
                break;
        }
        return null;
    }

    /**
     * Builds a 5-byte acknowledgement frame. It has type 0x1F, length 5, the echoed sequence byte,
     * the acknowledged frame type 0x10, and a checksum.
     */
    private void sendSuccessOrder(byte seq) {
        byte[] byteOrder = new byte[5];
        byteOrder[0] = 0x1F;
        byteOrder[1] = 0x05;
        byteOrder[2] = seq;
        byteOrder[3] = 0x10;
        // The checksum has to be computed after bytes 0–3 are filled in, because it is derived
        // from them.
        byteOrder[4] = ByteUtil.checkSum(byteOrder, 0, 4);
        executeCmd(byteOrder);
    }

    /**
     * Builds the 9-byte reply to the device-info frame. It has type 0x13, length 9, the echoed
     * sequence byte, 0x08, four zero bytes, and a checksum last.
     */
    private void send13Order(byte seq) {
        byte[] byteOrder = new byte[9];
        byteOrder[0] = 0x13;
        byteOrder[1] = 0x09;
        byteOrder[2] = seq;
        byteOrder[3] = 0x08;
        byteOrder[4] = 0x00;
        byteOrder[5] = 0x00;
        byteOrder[6] = 0x00;
        byteOrder[7] = 0x00;
        byteOrder[8] = ByteUtil.checkSum(byteOrder, 0, 8);
        executeCmd(byteOrder);
    }


    @Override
    public UUID[] serverUUIDs() {
        return new UUID[]{UUID.fromString("0000abf0-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public UUID[] notificationUUIDs() {
        // Frames handled by parseData arrive on this characteristic. Writes go to the separate
        // WRITE_YUNKANGBAO_UUID.
        return new UUID[]{UUID.fromString("0000abf1-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public UUID[] indicatorUUIDs() {
        return null;
    }

    @Override
    public String[] supportedNames() {
        // Concatenating with "" turns a null prefix into the string "null" instead of a null
        // entry.
        return new String[]{"" + snDevice.getBleNamePrefix()};
    }

    @Override
    public String[] supportedNameRegExps() {
        return new String[0];
    }

    @Override
    protected void preDo() {

    }

    @Override
    public SNDevice getBleDeviceTypeEnum() {
        return snDevice;
    }

    /*向身高体重设备发送指令，字节数组原样写入，其余按十六进制字符串转换*/
    @Override
    public void executeCmd(Object snWriteOrder) {
        // Byte arrays are written unchanged. Any other object is converted through toString and a
        // hex decode, so it must be a hex string.
        UUID lastUUID = UUID.fromString(WRITE_YUNKANGBAO_UUID);
        if (snWriteOrder instanceof byte[]) {
            writeCharacteristic(lastUUID, (byte[]) snWriteOrder);
        } else {
            writeCharacteristic(lastUUID, ByteUtil.hexStringToBytes(snWriteOrder.toString()));
        }
    }

}
