/*
 * BLE adapter for an analyzer that reports blood glucose and blood lipids. Notified bytes are
 * pushed one at a time into an SN_ReceiveLib built with this adapter, and assembled frames are
 * handled by processReceivedCommand. That method checks the machine code, decodes the timestamp
 * and each ten-byte result record, and broadcasts the results as JSON through SnDeviceReceiver.
 * Commands are hex strings written to the same ffb2 characteristic that is subscribed for
 * notifications.
 */
package com.dortano.multicriteriasdk.msg.sxl;

import com.dortano.R;
import com.dortano.multicriteriasdk.MulticriteriaSDKManager;
import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DefaultDeviceAdapter;
import com.dortano.multicriteriasdk.blebooth.EasyBleException;
import com.dortano.multicriteriasdk.entity.DeviceDetectionState;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.entity.SampleType;
import com.dortano.multicriteriasdk.msg.SN_ReceiveLib;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.TimerHelper;

import java.util.UUID;

public class SlxDeviceAdapter extends DefaultDeviceAdapter {

    private SNDevice snDevice;

    SN_ReceiveLib sn_receiveLib;

    private static final String TAG = "SlxDeviceAdapter";

    public SlxDeviceAdapter(BleCenterManager bleCenterManager, SNDevice snDevice) {
        super(bleCenterManager);
        this.snDevice = snDevice;
        sn_receiveLib = new SN_ReceiveLib(this);

    }



    @Override
    public DeviceDetectionData parseData(UUID uuid, byte[] data) {


        // data must not be null. Bytes are handed over in order and the method always returns
        // null, so results leave only through processReceivedCommand.
        for (int i = 0; i < data.length; i++) {

            sn_receiveLib.receiveParseByte(data[i]);

        }


        return null;
    }

    @Override
    public UUID[] serverUUIDs() {
        return new UUID[]{UUID.fromString("0000ffb0-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public UUID[] indicatorUUIDs() {
        return null;
    }

    @Override
    public UUID[] notificationUUIDs() {
        return new UUID[]{UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb")};
    }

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

    @Override
    public void executeCmd(Object msg) throws EasyBleException {
        // Writes go to ffb2, the same UUID used for notifications.
        writeCharacteristic(UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb"), ByteUtil.hexString2Bytes(msg.toString()));
    }

    @Override
    public void processData(UUID uuid, byte[] data) {

    }

    @Override
    public void processReceivedCommand(byte[] cmd, byte[] data) {
        String cmdStr = ByteUtil.bytes2HexString(cmd);
        // Hex characters 2 to 5 are bytes 1 and 2 of the frame, which hold the machine code. For
        // example, a frame starting 0x55 0x12 0x34 gives "1234".
        String machineCode = cmdStr.substring(2, 6);
        // A mismatch is reported as a device-type error, but decoding still continues below.
        if (!snDevice.getMachineCode().equals(machineCode)) {
            LogUtils.d("（" + cmdStr + "==" + snDevice.getName() + "----" + snDevice.getBleNamePrefix() + "：" + snDevice.getMac() + "）设备类型选择错误，请重新选择");
            SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICE_TEPY_ERROR));
        }

        BaseDetectionData baseData = new BaseDetectionData();

        DeviceDetectionData deviceInfo = new DeviceDetectionData();

        IndicatorResultsInfo resultsInfo = new IndicatorResultsInfo();
        // Byte 3 is the data type: 4 is a live reading (code 04) and 14 is history being resent
        // (code 0E). Other types, or frames of 10 bytes or fewer, send nothing.
        int datatype = cmd[3];
        if ((datatype == 4 || datatype == 14) && cmd.length > 10) {
            // Bytes 4 to 9 hold the year since 2000, month, day, hour, minute and second; byte 10
            // is the number of records.
            int year = (cmd[4] & 0xff) + 2000;
            int month = cmd[5] & 0xff;
            int day = cmd[6] & 0xff;
            int hour = cmd[7] & 0xff;
            int minute = cmd[8] & 0xff;
            int second = cmd[9] & 0xff;
            int len = cmd[10] & 0xff;
            if (datatype == 4) {
                baseData.setCode("04");
                baseData.setMsg("当前测试值");
            } else {
                baseData.setCode("0E");
                baseData.setMsg("历史数据补发");
            }
            deviceInfo.setTestTime(TimerHelper.getStartDate(year, month, day, hour, minute, second));
            // One scratch buffer is reused for every record.
            byte[] newData = new byte[10];
            // Records are 10 bytes each, starting at offset 11. The loop stops at the declared
            // count or at the end of the frame, whichever comes first. With len 2, records sit at
            // 11..20 and 21..30, which needs cmd.length of at least 31.
            for (int i = 0; i < len && 11 + i * 10 + 10 <= cmd.length; i++) {
                System.arraycopy(cmd, 11 + i * 10, newData, 0, 10);
                int item = ByteUtil.unsignedBytesToInt(newData[1], newData[0]);
                // Record layout: bytes 0-1 give the item code, bytes 2-3 the value, the high
                // nibble of byte 4 the decimal position and its low nibble the sample type, byte 5
                // the unit, and the top two bits of byte 8 the state.
                int decimalPos = (newData[4] & 240) >> 4;
                int first = newData[2] & 0xff;
                int second_result = newData[3] & 0xff;
                int State = (newData[8] & 192) >> 6;// 表示检测的结果准确性状态
                String result = getResultValue(State, first, second_result, item, decimalPos);
                String unit = null;
                // Unit codes other than 0 and 1 leave unit null.
                switch (newData[5]) {
                    case 0:
                        unit = "mmol/L";
                        break;
                    case 1:
                        unit = "mg/dL";
                        break;
                }
                // Type defaults to bloodLipids and switches to bloodGlucose only for a glucose
                // record. With several records, the last record's type wins.
                deviceInfo.setType("bloodLipids");
                // Items 1, 2 and any code above 9 are dropped. A later record with the same item
                // calls the same setter again.
                switch (item) {
                    case 0:
                        if (newData[5] == 0) {
                            // Out-of-range glucose strings are replaced by localized high and low
                            // texts. The limits depend on the unit: 33.3 and 1.1 for mmol/L, 600
                            // and 20 for mg/dL. A match happens only when the formatted value
                            // prints exactly like that.
                            if (">33.3".equals(result)) {
                                result = MulticriteriaSDKManager.getString(R.string.blood_sugar_H);
                            }
                            if ("<1.1".equals(result)) {
                                result = MulticriteriaSDKManager.getString(R.string.blood_sugar_L);
                            }
                        } else if (newData[5] == 1) {
                            if (">600".equals(result)) {
                                result = MulticriteriaSDKManager.getString(R.string.blood_sugar_H);
                            }
                            if ("<20".equals(result)) {
                                result = MulticriteriaSDKManager.getString(R.string.blood_sugar_L);
                            }
                        }
                        resultsInfo.setGLU(setResut(result, unit));
                        // The low nibble of byte 4 selects the sample type; values other than 0
                        // and 1 leave it unset.
                        int sampleType = newData[4] & 15;
                        if (sampleType == 0) {
                            deviceInfo.setSampleType(new SampleType("0001").getDesc());
                        } else if (sampleType == 1) {
                            deviceInfo.setSampleType(new SampleType("0002").getDesc());
                        }
                        deviceInfo.setType("bloodGlucose");
                        break;
                    case 3:
                        resultsInfo.setCHOL(setResut(result, unit));
                        break;
                    case 4:
                        resultsInfo.setHDLC(setResut(result, unit));
                        break;
                    case 5:
                        resultsInfo.setTG(setResut(result, unit));
                        break;
                    case 6:
                        resultsInfo.setLDLC(setResut(result, unit));
                        break;
                    case 7:
                        resultsInfo.setNONHDLC(setResut(result, unit));
                        break;
                    case 8:
                        resultsInfo.setTCHDLC(setResut(result, unit));
                        break;
                    case 9:
                        resultsInfo.setLDLCHDLC(setResut(result, unit));
                        break;
                }
            }
            deviceInfo.setResult(resultsInfo);
            baseData.setData(JsonUtils.toJsonL(deviceInfo));
            // The raw hex attached here comes from the data argument, not from cmd.
            SnDeviceReceiver.sendDeviceData(MulticriteriaSDKManager.getApplication(), snDevice, ByteUtil.bytes2HexString(data), baseData);
        }
    }


    /**
     * State 3 is a plain value, and states 1 and 2 prefix the value with > or <. State 0 means no
     * value: "----" for items 6 to 9, and null for every other item.
     */
    private String getResultValue(int state, int first, int second_result, int item, int decimalPos) {
        String result = null;
        switch (state) {
            case 0:
                if (6 <= item && item <= 9) {
                    result = "----";
                }
                break;
            case 1:
                result = ">" + SN_ReceiveLib.getFloatResultByDigit(first, second_result, decimalPos);
                break;
            case 2:
                result = "<" + SN_ReceiveLib.getFloatResultByDigit(first, second_result, decimalPos);
                break;
            case 3:
                result = SN_ReceiveLib.getFloatResultByDigit(first, second_result, decimalPos);
                break;
        }
        return result;
    }
}
