/*
 * Handles a blood-glucose meter over BLE. parseData feeds every notified byte to SN_ReceiveLib,
 * which is constructed with this adapter. processReceivedCommand then dispatches complete frames
 * on the type byte at index 3. Those frames become status events or glucose results sent through
 * SnDeviceReceiver. Outgoing requests (time sync in preDo, history read and history clear) are
 * built by assemblyData from the machine code, a type code and a hex body, then written by
 * executeCmd to one write characteristic. mNowIndex and isSendSN are state kept across frames, for
 * history numbering and for how a 0x07 reply is read.
 */
package com.dortano.multicriteriasdk.msg.wlone;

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
import com.dortano.multicriteriasdk.msg.SN_ReceiveLib;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.TimerHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class WlOneDeviceAdapter extends DefaultDeviceAdapter {
    private static final String TAG = WlOneDeviceAdapter.class.getSimpleName();
    /**
     * Receives every notified byte in arrival order. There is one instance per adapter.
     */
    SN_ReceiveLib sn_receiveLib;
    private SNDevice snDevice;
    private static final UUID WL_ONE_WRITE_UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");

    public WlOneDeviceAdapter(BleCenterManager bleCenterManager, SNDevice deviceType) {
        super(bleCenterManager);
        this.snDevice = deviceType;
        sn_receiveLib = new SN_ReceiveLib(this);
    }

    /**
     * Running count of history records across history frames. readHistoricalData increments it
     * once per record, and parsingData resets it to 0 when it reaches the total computed for the
     * final round.
     */
    private int mNowIndex;

    @Override
    public DeviceDetectionData parseData(UUID uuid, byte[] data) {
        /*SN_ReceiveLib 解析*/
        for (int i = 0; i < data.length; i++) {
            sn_receiveLib.receiveParseByte(data[i]);
        }
        return null;

    }

    @Override
    public UUID[] serverUUIDs() {
        /*服务UUID*/
        return new UUID[]{UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public UUID[] notificationUUIDs() {
        return new UUID[]{UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public UUID[] indicatorUUIDs() {
        return null;
    }

    @Override
    public String[] supportedNames() {
        return new String[]{"" + snDevice.getBleNamePrefix()};
    }

    @Override
    public String[] supportedNameRegExps() {
        return new String[0];
    }

    @Override
    protected void preDo() {
        // Syncs the meter's clock to the phone's current time as part of setup.
        setTime(System.currentTimeMillis());
    }

    @Override
    public void processData(UUID uuid, byte[] data) {
    }

    @Override
    public SNDevice getBleDeviceTypeEnum() {
        return snDevice;
    }

    /*发送指令*/
    @Override
    public void executeCmd(Object cmds) {
        // For a Number, only the value 1 sends something, a fixed prebuilt frame; other numbers
        // send nothing but are still logged. Integer.parseInt of toString means a floating value
        // such as 1.0 throws NumberFormatException.
        if (cmds instanceof Number) {
            int com = Integer.parseInt(cmds.toString());
            if (com == 1) {
                byte[] bytes = ByteUtil.hexString2Bytes("534e0800040153494e4f46");
                writeCharacteristic(WL_ONE_WRITE_UUID, bytes);
            }
        } else {
            // Non-numeric commands must be hex strings of a complete frame, such as those produced
            // by assemblyData.
            byte[] bytes = ByteUtil.hexString2Bytes(cmds.toString());
            writeCharacteristic(WL_ONE_WRITE_UUID, bytes);
        }
        LogUtils.d(TAG, "发送指令 " + cmds);
    }

    @Override
    public void processReceivedCommand(byte[] data, byte[] serialNumber) {
        // Bytes 1–2 of the frame become the four hex characters at positions 2–6, which are
        // compared with the configured machine code. A mismatch reports DEVICE_TEPY_ERROR, but the
        // frame is still processed below.
        String bleCode = ByteUtil.bytes2HexString(data);
        String machineCodeStr = bleCode.substring(2, 6);
        if (!snDevice.getMachineCode().equals(machineCodeStr)) {
            LogUtils.d("（" + bleCode + "==" + snDevice.getName() + "----"+ snDevice.getBleNamePrefix() +"：" + snDevice.getMac() + "）设备类型选择错误，请重新选择");
            SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICE_TEPY_ERROR));
        }
        // The frame type comes from byte 3.
        int type = data[3];
        switch (type) {
            case 0x06:
                /*时间设置回复包*/
                DeviceDetectionState deviceDetectionState = new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_SUCCESS);
                SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, deviceDetectionState);
                break;
            case 0x03:
                /*设置新校准码*/
                int code = ((data[4] & 0xff) << 8) + (data[5] & 0xff);
                DeviceDetectionState deviceDetectionState1 = new DeviceDetectionState();
                deviceDetectionState1.getExtraData().putInt("device_correction_code", code);
                deviceDetectionState1.setStatus(DeviceDetectionState.DetectionStateEnum.STATE_BLOOD_SPARKLING);
                SnDeviceReceiver.sendDeviceDetectionStatus(MulticriteriaSDKManager.getApplication(), snDevice, deviceDetectionState1);
                break;
            case 0x1:
                /*设备联机*/
                DeviceDetectionState deviceDetectionState2 = new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_CONNECTION_SUCCESS);
                SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, deviceDetectionState2);
                break;
            case 0x2: {
                /*测量结果超出范围或测试错误*/
                BaseDetectionData baseDetectionData = new BaseDetectionData();
                DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
                deviceDetectionData.setTestTime(TimerHelper.getNowSystemTimeToSecond());
                // Byte 4 equal to 1 means out of range: byte 5 is 1 for above range and 2 for
                // below. Any other byte 5 value leaves the indicator empty with code 04.
                if (data[4] == 1) {
                    baseDetectionData.setCode("04");
                    IndicatorResultsInfo indicatorResultsInfo = new IndicatorResultsInfo();
                    if (data[5] == 1) {
                        baseDetectionData.setMsg("测试结果高于仪器测量范围");
                        indicatorResultsInfo.setGLU(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_H), ""));
                    } else if (data[5] == 2) {
                        baseDetectionData.setMsg("测试结果低于仪器测量范围");
                        indicatorResultsInfo.setGLU(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_L), ""));
                    }
                    deviceDetectionData.setResult(indicatorResultsInfo);
                } else if (data[4] == 0) {
                    baseDetectionData.setCode("02");
                    baseDetectionData.setMsg("测试错误");
                    // When byte 4 is 0, byte 5 maps to error codes E-1 through E-8. Other values
                    // leave the error fields unset, but the result is still sent.
                    switch (data[5]) {
                        case 1:
                            deviceDetectionData.setErrorMsg("电力不足");
                            deviceDetectionData.setErrorCode("E-1");
                            break;
                        case 2:
                            deviceDetectionData.setErrorMsg("测试环境温度过高或过低");
                            deviceDetectionData.setErrorCode("E-2");
                            break;
                        case 3:
                            deviceDetectionData.setErrorMsg("错误操作，比如使用用过的试条");
                            deviceDetectionData.setErrorCode("E-3");
                            break;
                        case 4:
                            deviceDetectionData.setErrorMsg("校正码检测失败");
                            deviceDetectionData.setErrorCode("E-4");
                            break;
                        case 5:
                            deviceDetectionData.setErrorMsg("仪器吸入样本到测试完成之间，拔条");
                            deviceDetectionData.setErrorCode("E-5");
                            break;
                        case 6:
                            deviceDetectionData.setErrorMsg("仪器参数错误");
                            deviceDetectionData.setErrorCode("E-6");
                            break;
                        case 7:
                            deviceDetectionData.setErrorMsg("吸样不足");
                            deviceDetectionData.setErrorCode("E-7");
                            break;
                        case 8:
                            deviceDetectionData.setErrorMsg("吸样不畅");
                            deviceDetectionData.setErrorCode("E-8");
                            break;
                        default:
                            break;
                    }
                }
                baseDetectionData.setData(JsonUtils.toJsonL(deviceDetectionData));
                // The raw-data argument here is the serial number in hex, not the frame.
                SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, ByteUtil.bytes2HexString(serialNumber), baseDetectionData);
                break;
            }
            case 0x4:
              /*测量*/
                if (data.length < 4 + 7) {
                    break;
                }
                byte[] params = new byte[7];
                System.arraycopy(data, 4, params, 0, 7);
                parsingData(params, false, 0, serialNumber);
                break;
            case 0x5:
                /*读取历史数据返回*/
                int ncount = data[4] & 0xff;
                int count = data[5] & 0xff;
                if (ncount == 0 && count == 0) {
                    BaseDetectionData baseDetectionData = new BaseDetectionData();
                    baseDetectionData.setCode("05");
                    baseDetectionData.setMsg("无历史数据");
                    baseDetectionData.setData(null);
                    SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, null, baseDetectionData);
                } else {
                    readHistoricalData(data);
                }
                break;
            case 0x08:
                /*清除设备缓存*/
                int device_type = data[5];
                if (device_type == 0x01) {
                    DeviceDetectionState deviceDetectionState5 = new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_SUCCESS);
                    SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, deviceDetectionState5);
                }
                if (device_type == 0x00) {
                    DeviceDetectionState deviceDetectionState6 = new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_FAIL);
                    SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, deviceDetectionState6);
                }
                break;

            case 0x0a:

                // Decoded the same way as case 0x03, but reported as STATE_START_TEST.
                int code1 = ((data[4] & 0xff) << 8) + (data[5] & 0xff);
                DeviceDetectionState deviceDetectionState7 = new DeviceDetectionState();
                deviceDetectionState7.getExtraData().putInt("device_correction_code", code1);
                deviceDetectionState7.setStatus(DeviceDetectionState.DetectionStateEnum.STATE_START_TEST);
                SnDeviceReceiver.sendDeviceDetectionStatus(MulticriteriaSDKManager.getApplication(), snDevice, deviceDetectionState7);
                break;
            case 0x07:
                // While isSendSN is set, a 0x07 reply carries a 12-byte ASCII serial at index 4,
                // which requires 16 bytes. A shorter frame is skipped and leaves the flag set.
                // Once a serial is stored, the flag is cleared, so later 0x07 replies count as
                // time-set success.
                if (isSendSN) {
                    if (data.length < 4 + 12) {
                        break;
                    }
                    isSendSN = false;
                    byte[] sn = new byte[12];
                    System.arraycopy(data, 4, sn, 0, 12);
                    snDevice.setSn(ByteUtil.bytes2ASC(sn).trim());
                    DeviceDetectionState deviceDetectionState8 = new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICEINFO_SN);
                    SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, deviceDetectionState8);
                } else {
                    DeviceDetectionState deviceDetectionState8 = new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_SUCCESS);
                    SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, deviceDetectionState8);
                }
                /*序列号*/

                break;
        }
    }

    /*读取历史数据*/
    private void readHistoricalData(byte[] data) {
        // Byte 4 is the current round, byte 5 the total rounds, and byte 6 the number of 8-byte
        // records that start at index 7.
        int rn = data[4] & 0xff;
        int totalRounds = data[5] & 0xff;

        // A frame of 6 bytes or fewer yields no records.
        int recordCount = data.length > 6 ? data[6] & 0xff : 0;
        // Only the final round computes the overall total, assuming 5 records in every earlier
        // round. For example, round 3 of 3 with 2 records gives 2*5+2 = 12. Earlier rounds pass 0.
        int startIndex = rn == totalRounds ? (rn - 1) * 5 + recordCount : 0;
        List<byte[]> hisList = new ArrayList<>();

        // Stops at recordCount or as soon as a full 8-byte record no longer fits, whichever comes
        // first.
        for (int i = 0, idx = 7; i < recordCount && idx + 8 <= data.length; i++, idx += 8) {
            byte[] hisData = new byte[8];
            System.arraycopy(data, idx, hisData, 0, hisData.length);
            hisList.add(hisData);
        }

        for (byte[] item : hisList) {
            // Incremented before parsing, so the first record is numbered 1.
            mNowIndex = mNowIndex + 1;
            /*解析历史数据*/
            parsingData(item, true, startIndex, null);
        }

    }

    /**
     * 解析血糖数据（当前或历史）
     */
    private void parsingData(byte[] data, boolean historyDataOrNot, int startIndex, byte[] SN) {
        // Handles a live 7-byte measurement or an 8-byte history record. Only bytes 0–6 are read
        // in either case.
        BaseDetectionData baseDetectionData = new BaseDetectionData();
        DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
        IndicatorResultsInfo indicatorResultsInfo = new IndicatorResultsInfo();
        deviceDetectionData.setSampleType(new SampleType("0001").getDesc());
        if (historyDataOrNot) {
            baseDetectionData.setCode("05");
            baseDetectionData.setMsg("历史数据值");
            // In the final round the record equal to the total reports, for example, current 12 of
            // total 12. Earlier rounds report a total of 0.
            deviceDetectionData.setCurrentNumber(String.valueOf(mNowIndex));
            deviceDetectionData.setTotalNumber(String.valueOf(startIndex));
        } else {
            baseDetectionData.setCode("04");
            baseDetectionData.setMsg("当前测试值");
        }
        //血糖
        int year, month, date, hour, min;
        float result;
        // The reset runs after currentNumber was already recorded, so the next history download
        // starts counting from 1 again.
        if (mNowIndex == startIndex) {
            mNowIndex = 0;
        }
        // Year is an offset from 2000, followed by month, day, hour and minute. Seconds are fixed
        // at 0.
        year = (data[0] & 0xff) + 2000;
        month = data[1] & 0xff;
        date = data[2] & 0xff;
        hour = data[3] & 0xff;
        min = data[4] & 0xff;
        // Bytes 5–6 are combined into the glucose value by SN_ReceiveLib.getFloatResult.
        result = SN_ReceiveLib.getFloatResult(data[5] & 0xff, data[6] & 0xff);
        deviceDetectionData.setTestTime(TimerHelper.getStartDate(year, month, date, hour, min, 0));
        // Values below 1.1 or above 33.3 are reported as the low or high text resource instead of
        // a number.
        if (result < 1.1) {
            indicatorResultsInfo.setGLU(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_L), "mmol/L"));
        } else if (result > 33.3) {
            indicatorResultsInfo.setGLU(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_H), "mmol/L"));
        } else {
            indicatorResultsInfo.setGLU(setResut(result + "", "mmol/L"));

        }
        deviceDetectionData.setType("bloodGlucose");
        deviceDetectionData.setResult(indicatorResultsInfo);
        baseDetectionData.setData(JsonUtils.toJsonL(deviceDetectionData));
        SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, ByteUtil.bytes2HexString(SN), baseDetectionData);
    }

    /**
     * Chooses how a 0x07 reply is interpreted in processReceivedCommand.
     */
    private boolean isSendSN = false;

    @Override
    public void getHistoryData(String SN) {
        // The SN argument is not used. The request carries only the machine code, type 05 and a
        // "0000" body, and replies come back as type 0x05 frames.
        String bodyData = "0000";
        executeCmd(assemblyData(snDevice.getMachineCode(), "05", bodyData));
    }

    @Override
    public void clearHistoryData() {
        String bodyData = "0000";
        // Type 08 request, whose reply is the 0x08 case above.
        executeCmd(assemblyData(snDevice.getMachineCode(), "08", bodyData));
    }

    @Override
    public void clearHistoryData(String SN) {
        // Delegates to the no-argument form and ignores SN.
        clearHistoryData();
    }


    /**
     * 同步时间
     */
    @Override
    public void setTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // The year is sent as an offset from 2000, and month is made 1-based because
        // Calendar.MONTH counts from 0. For example, 0 becomes 1.
        int year = calendar.get(Calendar.YEAR) - 2000;
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        String timeHex = ByteUtil.intToHex(year)
                + ByteUtil.intToHex(month)
                + ByteUtil.intToHex(day)
                + ByteUtil.intToHex(hour)
                + ByteUtil.intToHex(minute);
        // Type 06 request. The meter's reply is handled as case 0x06.
        executeCmd(assemblyData(snDevice.getMachineCode(), "06", timeHex));
    }
}
