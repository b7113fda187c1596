/*
 * Decodes notifications from a blood-oxygen meter and sends version, reading, error and
 * start-acknowledgement messages out through SnDeviceReceiver. The adapter tells the BLE layer
 * which service and notify characteristic to use, and executeCmd writes hex commands to a separate
 * characteristic. parseData gathers notification hex text in buffer until it holds a whole frame:
 * A6…6A for a version reply, A7…7A for readings, errors and acknowledgements. It then handles that
 * frame and clears the buffer. getVersionInfo only sends a request, and the reply comes back later
 * through parseData, which returns null in every case.
 */
package com.dortano.multicriteriasdk.msg.yobekan;

import com.dortano.multicriteriasdk.MulticriteriaSDKManager;
import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DefaultDeviceAdapter;
import com.dortano.multicriteriasdk.blebooth.EasyBleException;
import com.dortano.multicriteriasdk.entity.DeviceDetectionState;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.SN_ReceiveLib;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.TimerHelper;

import java.util.UUID;

/**
 * Title: 血氧仪设备适配器
 */

public class YoBeKanDeviceAdapter extends DefaultDeviceAdapter {

    /**
     * serverUUIDs returns SERVER_UUID, notificationUUIDs returns NOTIFY_UUID, and executeCmd
     * writes to INDICATOR_UUID even though indicatorUUIDs returns an empty array.
     */
    private String SERVER_UUID = "0000FFE0-0000-1000-8000-00805F9B34FB";
    private String WRITE_UUID = "0000FFE1-0000-1000-8000-00805F9B34FB";
    private String NOTIFY_UUID= "0000FFE2-0000-1000-8000-00805F9B34FB";
    private String INDICATOR_UUID = "0000FFE3-0000-1000-8000-00805F9B34FB";
    /**
     * Log tag; it holds the fully qualified class name.
     */
    private String TAB = YoBeKanDeviceAdapter.class.getName();
    private SNDevice snDevice;
    /**
     * Holds hex text that has built up across notifications. It is cleared after a chunk
     * completes an A6…6A or A7…7A frame, or when it does not start with A6 or A7.
     */
    private final StringBuffer buffer = new StringBuffer();
    private SN_ReceiveLib sn_receiveLib ;

    /**
     * snDevice supplies the name prefix that supportedNames returns, and it is passed along with
     * every message this adapter sends.
     */
    public YoBeKanDeviceAdapter(BleCenterManager bleCenterManager,SNDevice snDevice) {
        super(bleCenterManager);
        this.snDevice = snDevice;
        sn_receiveLib = new SN_ReceiveLib(this);
    }

    /**
     * Intentionally empty; this adapter does all of its decoding in parseData.
     */
    @Override
    public void processData(UUID characteristicUuid, byte[] data) {

    }

    @Override
    public DeviceDetectionData parseData(UUID characteristicUuid, byte[] data) {

        // Each byte becomes two hex characters, so all the frame checks below are string prefix
        // and suffix tests on the buffered text.
        String  SourceHexString =ByteUtil.bytes2HexString(data); // 源数据字符串
        buffer.append(SourceHexString);
        // Because of this reset, a frame is only assembled when its first chunk begins with a
        // header. A chunk that arrives with no frame started is dropped whole.
        if (!buffer.toString().startsWith("A6") && !buffer.toString().startsWith("A7")) {
            buffer.setLength(0); // 非帧头开始的数据丢弃
        }

        // Until the matching trailer appears, no branch runs and the text stays buffered for the
        // next notification.
        if(buffer.toString().startsWith("A6")&& buffer.toString().endsWith("6A")){ //版本信息
            byte[] byte1 = ByteUtil.hexString2Bytes(buffer.toString());
            // Only byte 2 equal to 14 yields a version message. Any other complete A6 frame is
            // discarded silently by the reset below.
            if (byte1[2] == 14){
                byte[] byte_version = new byte[2];
                // The fields are read from the buffered frame.
                System.arraycopy(byte1,3,byte_version,0,2);
                // Bytes 3–4 are read as ASCII, bytes 5–8 as decimals joined by H, S, P and _, then
                // byte 9 plus 2000, then bytes 10 and 11 with no padding. For example, bytes 5–11
                // = 1,2,3,4,23,6,9 give "…1H2S3P4_202369".
                String version = ByteUtil.bytes2ASC(byte_version)+(byte1[5]&0xff)+"H"+(byte1[6]&0xff)+"S"+(byte1[7]&0xff)+"P"+(byte1[8]&0xff)+"_"+((byte1[9]&0xff)+2000)+(byte1[10]&0xff)+(byte1[11]&0xff);
                BaseDetectionData baseDetectionData = new BaseDetectionData();
                baseDetectionData.setCode("01");
                baseDetectionData.setMsg("当前版本号");
                baseDetectionData.setData(version);
                SnDeviceReceiver.sendDeviceData(MulticriteriaSDKManager.getApplication(),snDevice, null,baseDetectionData);
            }
            // The buffer is cleared whether or not the frame was a version reply.
            buffer.setLength(0);

        }else if(buffer.toString().startsWith("A7")&& buffer.toString().endsWith("7A")){
            LogUtils.e(TAB,buffer.toString());
            byte[] byte_data = ByteUtil.hexString2Bytes(buffer.toString());
            // Byte 4 equal to 3 marks a reading. It is reported only if SpO2 (byte 6) or pulse
            // (byte 7) is nonzero, so an all-zero reading sends nothing but still clears the
            // buffer.
            if (byte_data[4] == 0x03&&((byte_data[6]&0xff)!=0||(byte_data[7]&0xff)!=0)){ //测量中或者 测量结束
                //血氧值
                BaseDetectionData baseDetectionData = new BaseDetectionData();
                baseDetectionData.setCode("04");
                baseDetectionData.setMsg("当前测试值");
                DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
                deviceDetectionData.setTestTime(TimerHelper.getNowSystemTimeToSecond());
                IndicatorResultsInfo indicatorResultsInfo= new IndicatorResultsInfo();

                // This switch only logs the measuring stage and has no effect on what is sent.
                // Stage values not listed are ignored.
                switch (byte_data[5]){
                    case 0x00:
                        LogUtils.d(TAB,"开始测试");
                        break;
                    case 0x01:
                        LogUtils.d(TAB,"正在测试");
                        break;
                    case (byte) 0xFF:
                        LogUtils.d(TAB,"测试结束");
                        break;
                }


                // Masking with 0xff reads each byte as unsigned 0–255; for example, the signed
                // byte -106 becomes 150.
                indicatorResultsInfo.setSPO2(setResut(String.valueOf((byte_data[6]&0xff)), "%"));
                indicatorResultsInfo.setP(setResut(String.valueOf((byte_data[7]&0xff)), "bpm"));
                // PI passes 0 and byte 8 to getFloatResultByDigit, while respiratory rate passes
                // bytes 10 and 11. Both calls use 1 as the last argument.
                indicatorResultsInfo.setPI(setResut(SN_ReceiveLib.getFloatResultByDigit(0,byte_data[8]&0xff,1),null));
                indicatorResultsInfo.setPower(setResut(String.valueOf(byte_data[9]&0xff),"%"));
                indicatorResultsInfo.setRespiratoryRate(setResut(SN_ReceiveLib.getFloatResultByDigit(byte_data[10]&0xff,byte_data[11]&0xff,1),null));
                // The two bytes are added arithmetically, not joined into one 16-bit value: bytes
                // 1 and 2 give "3". BT below works the same way.
                indicatorResultsInfo.setPlethysmogram(setResut(String.valueOf((byte_data[12]&0xff)+(byte_data[13]&0xff)),null));
                indicatorResultsInfo.setBT(setResut(String.valueOf((byte_data[14]&0xff)+(byte_data[15]&0xff)),null));
                indicatorResultsInfo.setStatus(setResut(String.valueOf(byte_data[16]&0xff),null));
                deviceDetectionData.setResult(indicatorResultsInfo);
                deviceDetectionData.setType("bloodOxygen");
                baseDetectionData.setData(JsonUtils.toJsonL(deviceDetectionData));
                // This path sends the hex of only the latest notification chunk as raw data. The
                // version and error paths send null instead.
                SnDeviceReceiver.sendDeviceData(MulticriteriaSDKManager.getApplication(),snDevice, ByteUtil.bytes2HexString(data),baseDetectionData);

            }else if (byte_data[4] == (byte) 0xFF){ //测试错误信息
                // Codes 0–3 get an error message and code. Any other value still sends a "02"
                // message, with those fields left unset.
                int error_code = (byte_data[5]&0xff);
                BaseDetectionData baseDetectionData = new BaseDetectionData();
                DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
                deviceDetectionData.setTestTime(TimerHelper.getNowSystemTimeToSecond());
                baseDetectionData.setCode("02");
                baseDetectionData.setMsg("测试错误");
                switch (error_code){
                    case 0x00:
                        deviceDetectionData.setErrorMsg("血氧饱和率不稳定");
                            deviceDetectionData.setErrorCode("0");
                        break;
                    case 0x01:
                        deviceDetectionData.setErrorMsg("脉率不稳定");
                        deviceDetectionData.setErrorCode("1");
                        break;
                    case 0x02:
                        deviceDetectionData.setErrorMsg("测量出错");
                        deviceDetectionData.setErrorCode("2");
                        break;
                    case 0x03:
                        deviceDetectionData.setErrorMsg("设备低电");
                        deviceDetectionData.setErrorCode("3");
                        break;
                }
                baseDetectionData.setData(JsonUtils.toJsonL(deviceDetectionData));
                SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(),snDevice, null,baseDetectionData);

            }else if (byte_data[4] == 0x05){ // 当前开始测量状态回执
               // Byte 5 equal to 0 reports success; every other value reports failure.
               if (byte_data[5] == 0x00){
                   SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(),snDevice,new DeviceDetectionState(
                           DeviceDetectionState.DetectionStateEnum.STATE_SET_SUCCESS));
               }else {
                   SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(),snDevice, new DeviceDetectionState(
                           DeviceDetectionState.DetectionStateEnum.STATE_SET_FAIL));
               }
            }
            // Every complete A7 frame clears the buffer, even when byte 4 matches no branch.
            buffer.setLength(0);
        }

        return null;
    }

    @Override
    public UUID[] serverUUIDs() {
        return new UUID[]{UUID.fromString(SERVER_UUID)};
    }

    @Override
    public UUID[] indicatorUUIDs() {
        // Empty here, although executeCmd still writes to INDICATOR_UUID.
        return new UUID[0];
    }

    @Override
    public UUID[] notificationUUIDs() {
        return new UUID[]{UUID.fromString(NOTIFY_UUID)};
    }

    @Override
    public String[] supportedNameRegExps() {
        return new String[0];
    }

    @Override
    public String[] supportedNames() {
        // Appending "" turns a null prefix into the text "null".
        return new String[]{snDevice.getBleNamePrefix()+""};
    }

    @Override
    public SNDevice getBleDeviceTypeEnum() {
        return snDevice;
    }

    @Override
    public void executeCmd(Object cmd) throws EasyBleException {
        // cmd.toString() must be hex text; it is converted to bytes and written to the
        // INDICATOR_UUID characteristic.
        writeCharacteristic(UUID.fromString(INDICATOR_UUID), ByteUtil.hexStringToBytes(cmd.toString()));
    }



    @Override
    public void getVersionInfo() {  // 获取版本号
        try {
            // If the write throws, the exception is only printed; the caller is not told, and no
            // version message arrives.
            executeCmd("A6010E0F6A");
        } catch (EasyBleException e) {
            e.printStackTrace();
        }
    }

}
