/*
 * Drives a Bluetooth LE blood-glucose meter. Commands are hex strings that assemblyData builds
 * from the device's machine code, an opcode and a parameter, and executeCmd writes them to
 * characteristic ffb2. Incoming bytes go one at a time from parseData into the SN_ReceiveLib
 * instance, and processReceivedCommand dispatches a complete frame on the opcode in byte 3.
 * Readings are wrapped as DeviceDetectionData inside a BaseDetectionData, serialised to JSON and
 * broadcast through SnDeviceReceiver, while status frames become DeviceDetectionState events.
 * preDo sends a time-set command; time-set replies and non-empty history replies are followed by
 * an opcode 07 command, and an opcode-7 frame carries the ASCII serial that is stored on the
 * shared SNDevice.
 */
package com.dortano.multicriteriasdk.msg.zhenrui;

import com.dortano.R;
import com.dortano.multicriteriasdk.MulticriteriaSDKManager;
import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DefaultDeviceAdapter;
import com.dortano.multicriteriasdk.entity.DeviceDetectionState;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.entity.SampleType;
import com.dortano.multicriteriasdk.entity.Unit;
import com.dortano.multicriteriasdk.msg.SN_ReceiveLib;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.StringUtil;
import com.dortano.multicriteriasdk.utils.TimerHelper;

import java.util.UUID;

import static com.dortano.multicriteriasdk.entity.DeviceDetectionState.DetectionStateEnum.DEVICE_TEPY_ERROR;
import static com.dortano.multicriteriasdk.entity.DeviceDetectionState.DetectionStateEnum.STATE_BLOOD_SPARKLING;
import static com.dortano.multicriteriasdk.entity.DeviceDetectionState.DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_FAIL;
import static com.dortano.multicriteriasdk.entity.DeviceDetectionState.DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_SUCCESS;
import static com.dortano.multicriteriasdk.entity.DeviceDetectionState.DetectionStateEnum.STATE_SHUTDOWN;
import static com.dortano.multicriteriasdk.entity.DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_FAI;
import static com.dortano.multicriteriasdk.entity.DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_SUCCESS;

public class ZhenRuiDeviceAdapter extends DefaultDeviceAdapter {
    private static final String TAG = "ZhenRuiDeviceAdapter";
    /**
     * Shared device description: it supplies the machine code used in every command and in the
     * frame check, and it receives the serial number decoded from opcode-7 frames.
     */
    private SNDevice snDevice;
    /**
     * Byte-level receiver built around this adapter; parseData feeds it each incoming byte.
     */
    SN_ReceiveLib sn_receiveLib;

    public ZhenRuiDeviceAdapter(BleCenterManager bleCenterManager, SNDevice snDevice) {
        super(bleCenterManager);
        this.snDevice = snDevice;
        sn_receiveLib = new SN_ReceiveLib(this);
    }

    @Override
    public DeviceDetectionData parseData(UUID uuid, byte[] data) {
        // Bytes are handed over one at a time, so a frame may arrive split across several
        // notifications; decoded results leave through SnDeviceReceiver, not through the null
        // return value.
        for (int i = 0; i < data.length; i++) {
            sn_receiveLib.receiveParseByte(data[i]);
        }
        return null;
    }


    @Override
    public UUID[] indicatorUUIDs() {
        return null;
    }

    @Override
    public UUID[] serverUUIDs() {
        // Service UUID ffb0; the notification and write characteristic ffb2 sits under it.
        return new UUID[]{UUID.fromString("0000ffb0-0000-1000-8000-00805f9b34fb")};
    }


    @Override
    public UUID[] notificationUUIDs() {
        return new UUID[]{UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public String[] supportedNameRegExps() {
        // Returns an empty array, not null, so there are no name patterns to match.
        return new String[0];
    }

    @Override
    public String[] supportedNames() {
        // Appending "" turns the prefix into a String; the adapter advertises exactly one name.
        return new String[]{snDevice.getBleNamePrefix() + ""};
    }

    @Override
    public SNDevice getBleDeviceTypeEnum() {
        return snDevice;
    }

    @Override
    public void executeCmd(Object cmd) {
        // Writes go to ffb2, the same characteristic that notificationUUIDs subscribes to.
        UUID uuid = UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb");
        // cmd must be a hex string such as the one assemblyData returns, because it is converted
        // to raw bytes before writing.
        writeCharacteristic(uuid, ByteUtil.hexString2Bytes(cmd.toString()));
    }


    @Override
    public void processReceivedCommand(byte[] src, byte[] cmd) {
        // Bytes 1 and 2 (the machine code) and byte 3 (the opcode) are read below, so anything
        // shorter than 4 bytes is ignored.
        if (src == null || src.length < 4) {
            return;
        }
        String s = ByteUtil.bytes2HexString(src);
        // Hex characters 2 to 5 are bytes 1 and 2; for example, bytes 12 34 56 05 give s
        // "12345605" and tag "3456".
        String tag = s.substring(2, 6);
        // On a mismatch a DEVICE_TEPY_ERROR state is broadcast, but the frame is still dispatched
        // by the switch below.
        if(!snDevice.getMachineCode().equals(tag)){
            LogUtils.d("（" + s + "=="+snDevice.getName()+"----" + snDevice.getBleNamePrefix() +"："+snDevice.getMac() + "）设备类型选择错误，请重新选择");
            SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DEVICE_TEPY_ERROR));
        }
        switch (src[3]) {
            case 3:
                SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(STATE_BLOOD_SPARKLING));
                break;
            // A current-test frame (4) is decoded on its own and does not enter the history or
            // time-set branches.
            case 4:
                formatData(src, cmd);
                break;
            // History reply: bytes 6-7 give the total record count and bytes 8-9 give the index of
            // this record, each pair combined by SN_ReceiveLib.getIntResult.
            case 5:
                if (src.length < 10) {
                    break;
                }
                int totalNumber = SN_ReceiveLib.getIntResult(src[6], src[7]);
                int currentNumber = SN_ReceiveLib.getIntResult(src[8], src[9]);
                // Both counts at zero means the meter has no stored records; a code "05" message
                // with null data and no command is sent, and the break skips the time-set
                // handling.
                if (totalNumber == 0 && currentNumber == 0) {
                    BaseDetectionData detectionData = new BaseDetectionData();
                    detectionData.setCode("05");
                    detectionData.setMsg("无历史数据");
                    detectionData.setData(null);
                    SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, null, detectionData);
                    break;
                } else {
                    DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
                    deviceDetectionData.setCurrentNumber(String.valueOf(currentNumber));
                    deviceDetectionData.setTotalNumber(String.valueOf(totalNumber));
                    // The counts go into the record before formatData1 decodes the rest and
                    // broadcasts it.
                    formatData1(src, cmd, deviceDetectionData);
                }
                // falls through to the time-set handling
            case 6:
                try {
                    if (src[11] == 1) {
                        SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(STATE_TIME_SET_SUCCESS));
                    } else if (src[11] == 0) {
                        SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(STATE_TIME_SET_FAI));
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(STATE_TIME_SET_FAI));
                    LogUtils.d(TAG, e.getMessage());
                }
                executeCmd(assemblyData(snDevice.getMachineCode(), "07", "0000"));
                break;
            // Bytes 4 to 15 hold a 12-byte ASCII serial number; trimming removes the padding
            // around it.
            case 7:
                if (src.length < 16) {
                    break;
                }
                byte[] b = new byte[12];
                System.arraycopy(src, 4, b, 0, 12);
                String sn = ByteUtil.bytes2ASC(b).trim();
                snDevice.setSn(sn);
                break;
            // Clear-history reply: byte 7 equal to 1 is success, 0 is failure, and any other value
            // sends nothing.
            case 8:
                if (src.length < 8) {
                    break;
                }
                if (src[7] == 1) {
                    SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(STATE_CLEAN_HISTORY_DATA_SUCCESS));

                } else if (src[7] == 0) {
                    SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(STATE_CLEAN_HISTORY_DATA_FAIL));
                }
                break;
            case 11:
                SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(STATE_SHUTDOWN));
                break;
            default:
                break;
        }

    }

    /**
     * Decodes one history record from the 11 bytes at src[10..20], so frames shorter than 21 bytes
     * are dropped without a broadcast.
     */
    private void formatData1(byte[] src, byte[] cmd, DeviceDetectionData deviceDetectionData) {
        if (src.length < 21) {
            return;
        }
        BaseDetectionData baseDetectionData = new BaseDetectionData();
        baseDetectionData.setCode("05");
        baseDetectionData.setMsg("历史数据值");
        IndicatorResultsInfo result = new IndicatorResultsInfo();
        byte[] bytes3 = new byte[11];
        System.arraycopy(src, 10, bytes3, 0, 11);
        // Record layout: bytes 0-5 are year offset from 2000, month, day, hour, minute and second;
        // bytes 6 and 7 are the integer and decimal parts of the reading; byte 8 packs the
        // decimal-place count in its high nibble and the sample type in its low bits; byte 9 is
        // the unit.
        int year = (bytes3[0] & 0xff) + 2000;
        int month = bytes3[1] & 0xff;
        int day = bytes3[2] & 0xff;
        int hour = bytes3[3] & 0xff;
        int minute = bytes3[4] & 0xff;
        int second = bytes3[5] & 0xff;
        // For example, byte 8 = 0x21 gives (0x20 >> 4) = 2 decimal places, and its low bits 0001
        // mark plasma.
        int decimalPlacesLength = (bytes3[8] & 0xF0) >> 4;
        int integralPartOfResult = bytes3[6] & 0xff;
        int decimalPartOfResult = bytes3[7] & 0xff;
       //0 全血 1血浆
        int parseInt = Integer.parseInt(ByteUtil.byteToBit(bytes3[8]).substring(4, 8), 2);

        // A low-nibble value of 0 maps to sample type "0001"; every other value maps to "0002".
        if (parseInt==0) {
            deviceDetectionData.setSampleType(new SampleType("0001").getDesc());
        } else {
            deviceDetectionData.setSampleType(new SampleType("0002").getDesc());
        }
        String resultString = SN_ReceiveLib.getFloatResultByDigit(integralPartOfResult,
                decimalPartOfResult, decimalPlacesLength);
        float aFloat = StringUtil.stringToFloat(resultString);
        // Unit 1 is mg/dl ("55") and unit 0 is mmol/L ("00"); any other value leaves the GLU
        // result unset.
        int unit = bytes3[9] & 0xFF;
        if (unit == 1) {
            calculateBloodSugar(result, "55", aFloat);
        } else if (unit == 0) {
            calculateBloodSugar(result, "00", aFloat);
        }
        String startDate = TimerHelper.getStartDate(year, month, day, hour, minute, second);
        deviceDetectionData.setTestTime(startDate);
        deviceDetectionData.setResult(result);
        deviceDetectionData.setType("bloodGlucose");
        baseDetectionData.setData(JsonUtils.toJsonL(deviceDetectionData));
        // The original command bytes travel with the data as a hex string.
        SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, ByteUtil.bytes2HexString(cmd), baseDetectionData);
    }

    /**
     * Decodes a current-test frame from the 15 bytes at src[4..18]; frames shorter than 19 bytes
     * are dropped.
     */
    private void formatData(byte[] src, byte[] cmd) {
        if (src.length < 19) {
            return;
        }
        BaseDetectionData baseDetectionData = new BaseDetectionData();
        baseDetectionData.setCode("04");
        baseDetectionData.setMsg("当前测试值");
        DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
        IndicatorResultsInfo result = new IndicatorResultsInfo();
        deviceDetectionData.setType("bloodGlucose");
        byte[] bytes2 = new byte[15];
        System.arraycopy(src, 4, bytes2, 0, 15);

        int year = (bytes2[0] & 0xff) + 2000;
        int month = bytes2[1] & 0xff;
        int day = bytes2[2] & 0xff;
        int hour = bytes2[3] & 0xff;
        int minute = bytes2[4] & 0xff;
        int second = bytes2[5] & 0xff;
        // In this frame the time is in bytes2[0..5], the reading in bytes2[9] and bytes2[10], the
        // unit in bytes2[12], and the decimal-place count in the high nibble of bytes2[14].
        int decPlacesLength = (bytes2[14] & 0xF0) >> 4;
        //0 表示全血 1表示血浆
        int parseInt = Integer.parseInt(ByteUtil.byteToBit(src[14]).substring(4, 8), 2);
        float aFloat = StringUtil.stringToFloat(SN_ReceiveLib.getFloatResultByDigit(bytes2[9] & 0xff, bytes2[10] & 0xff, decPlacesLength));
        int unit = bytes2[12] & 0xff;
        if (parseInt==0) {
            deviceDetectionData.setSampleType(new SampleType("0001").getDesc());
        } else {
            deviceDetectionData.setSampleType(new SampleType("0002").getDesc());
        }
        if (unit == 1) {
            calculateBloodSugar(result, "55", aFloat);
        } else if (unit == 0) {
            calculateBloodSugar(result, "00", aFloat);
        }

        String startDate = TimerHelper.getStartDate(year, month, day, hour, minute, second);
        deviceDetectionData.setTestTime(startDate);
        deviceDetectionData.setResult(result);
        baseDetectionData.setData(JsonUtils.toJsonL(deviceDetectionData));
        // Broadcasts with the SDK application context instead of the BleCenterManager context that
        // the history path uses.
        SnDeviceReceiver.sendDeviceData(MulticriteriaSDKManager.getApplication(), snDevice, ByteUtil.bytes2HexString(cmd), baseDetectionData);

    }

    /**
     * Clamps the reading to the meter's display range: below 1.1 or above 33.3 mmol/L, or below 20
     * or above 600 mg/dl, it becomes the low or high marker string. For example, 35.0 with "00"
     * gives blood_sugar_H. An unknown unit type leaves an empty value.
     */
    private void calculateBloodSugar(IndicatorResultsInfo result, String unitsType, float aFloat) {
        String bloodSugar = "";
        //00:单位 mmol/L 55：单位mg/dl
        if (unitsType.equals("00")) {
            if (aFloat < 1.1) {
                bloodSugar = MulticriteriaSDKManager.getString(R.string.blood_sugar_L);
            } else {
                if (aFloat > 33.3) {
                    bloodSugar = MulticriteriaSDKManager.getString(R.string.blood_sugar_H);
                } else {
                    bloodSugar = String.valueOf(aFloat);
                }
            }
        } else if (unitsType.equals("55")) {
            if (aFloat < 20) {
                bloodSugar = MulticriteriaSDKManager.getString(R.string.blood_sugar_L);
            } else {
                if (aFloat > 600) {
                    bloodSugar = MulticriteriaSDKManager.getString(R.string.blood_sugar_H);
                } else {
                    bloodSugar = String.valueOf(aFloat);
                }
            }
        }
        result.setGLU(setResut(bloodSugar, new Unit(unitsType).getDesc()));
    }


    @Override
    protected void preDo() {
        // The current system time is pushed with an opcode 06 command.
        setTime(System.currentTimeMillis());
    }

    /**
     * Opcode 05 requests history, with parameter 0000 for sample type "0001" and 0001 for "0002";
     * any other sample type sends nothing.
     */
    @Override
    public void getHistoryData(String sampleType) {
        if ("0001".equals(sampleType)) {
            String machineCode = snDevice.getMachineCode();
            String cmd = assemblyData(machineCode, "05", "0000");
            executeCmd(cmd);
        } else if ("0002".equals(sampleType)) {
            String machineCode = snDevice.getMachineCode();
            String cmd = assemblyData(machineCode, "05", "0001");
            executeCmd(cmd);
        }
    }

    @Override
    public void clearHistoryData() {
        String machineCode = snDevice.getMachineCode();
        // FFFF as the parameter, where the per-sample-type overload uses 0000 or 0001.
        String cmd = assemblyData(machineCode, "08", "FFFF");
        executeCmd(cmd);
    }

    @Override
    public void clearHistoryData(String sampleType) {
        if ("0001".equals(sampleType)) {
            String machineCode = snDevice.getMachineCode();
            String cmd = assemblyData(machineCode, "08", "0000");
            executeCmd(cmd);
        } else if ("0002".equals(sampleType)) {
            String machineCode = snDevice.getMachineCode();
            String cmd = assemblyData(machineCode, "08", "0001");
            executeCmd(cmd);
        }

    }

    @Override
    public void setTime(long millis) {
        String machineCode = snDevice.getMachineCode();

        // The parameter part is the time encoding that TimerHelper.getTimeCmd produces from the
        // millisecond timestamp.
        String cmd = assemblyData(machineCode, "06", TimerHelper.getTimeCmd(millis));
        executeCmd(cmd);
    }

    @Override
    public void processData(UUID uuid, byte[] value) {

    }
}
