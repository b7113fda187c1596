/*
 * Drives a blood-glucose meter over a classic Bluetooth link whose traffic arrives wrapped in
 * messages. dealData rebuilds WxWlOneMsg objects byte by byte, sends authentication and
 * initialization strings back to the module, and feeds data payloads into snReceiveLib.
 * processReceivedCommand takes decoded device frames, switches on the command byte and broadcasts
 * states or glucose results through SnDeviceReceiver. Outgoing commands (set time, read or clear
 * history) are framed by assemblyData, wrapped by SN_ReportProtoBufLib and sent on the connection
 * stored by preDo, so preDo has to run before anything is sent. History frames share the mNowIndex
 * counter across calls.
 */
package com.dortano.multicriteriasdk.msg.wxWlone;

import android.content.Context;

import com.dortano.R;
import com.dortano.multicriteriasdk.MulticriteriaSDKManager;
import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.bluebooth.BaseBoothMsgTool;
import com.dortano.multicriteriasdk.bluebooth.BluetoothConnection;
import com.dortano.multicriteriasdk.entity.DeviceDetectionState;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.entity.SampleType;
import com.dortano.multicriteriasdk.msg.SN_ReceiveLib;
import com.dortano.multicriteriasdk.msg.SN_ReceiveProtobufLib;
import com.dortano.multicriteriasdk.msg.SN_ReportProtoBufLib;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.StringUtil;
import com.dortano.multicriteriasdk.utils.TimerHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * WxWlOneMsgTool
 * 微信对接一代  |  专门用于微信设备
 */
public class WxWlOneMsgTool extends BaseBoothMsgTool {

    /**
     * Service UUID that getUUID hands to the base class when the connection is opened.
     */
    private static final UUID WECHAT_RFCOMM_UUID = UUID.fromString("e5b152ed-6b46-09e9-4678-665e9a972cbc");
    /**
     * Set in preDo; until then exeCmd(byte[]) logs and drops its command.
     */
    BluetoothConnection bluetoothConnection;
    /**
     * Running count of history records reported so far, kept across frames and set back to 0 by
     * parsingData once it reaches the total computed for the last frame.
     */
    private int mNowIndex;
    private final String TAG = WxWlOneMsgTool.class.getSimpleName();

    /**
     * Built with this tool in the constructor; dealData pushes decoded payload bytes into it one
     * at a time.
     */
    private final SN_ReceiveLib snReceiveLib;

    public WxWlOneMsgTool(Context context, SNDevice snDevice) {
        super(context, snDevice);
        snReceiveLib = new SN_ReceiveLib(this);
    }

    @Override
    protected UUID getUUID() {
        return WECHAT_RFCOMM_UUID;
    }

    @Override
    protected void preDo(BluetoothConnection connection) {
        bluetoothConnection = connection;
    }

    @Override
    protected void dealData(byte[] readData) {
        for(int i = 0; i< readData.length; i++) {
            //先解析微信message
            WxWlOneMsg parserReceivedBytes = SN_ReceiveProtobufLib.parserReceivedBytes(readData[i]);
            if (parserReceivedBytes != null) {
                // Authentication and initialization are mutually exclusive here, but the data
                // payload below is checked on its own, so one message can carry a request and data
                // together.
                if (!StringUtil.isNull(parserReceivedBytes.getReqAuth())) {
                    //认证  |  Authentication
                    exeCmd(parserReceivedBytes.getReqAuth());
                } else if (!StringUtil.isNull(parserReceivedBytes.getReqInit())) {
                    //初始化  |  initial
                    exeCmd(parserReceivedBytes.getReqInit());
                    // Right after answering initialization the phone's current clock is pushed to
                    // the device through setTime.
                    setTime(System.currentTimeMillis());
                }

                if (!StringUtil.isNull(parserReceivedBytes.getReqSenddata())) {
                    //发送数据  |  send data
                    String dData = parserReceivedBytes.getReqSenddata();
                    LogUtils.d(TAG, "reqSenddata = "+dData);
                    // The payload is a hex string, so "0A05" becomes the two bytes 0x0A and 0x05
                    // before being parsed.
                    byte[] bytes = ByteUtil.hexString2Bytes(dData);
                    for(int j = 0; j<bytes.length; j++){
                        snReceiveLib.receiveParseByte(bytes[j]);
                    }
                }
            }
        }
    }


    @Override
    public void processReceivedCommand(byte[] values, byte[] rawValues) {
        // Takes hex characters 2 to 5, which with two digits per byte are bytes 1 and 2; a frame
        // starting AA 12 34 gives "1234".
        String machineCode = ByteUtil.bytes2HexString(values).substring(2,6);
        // A mismatch only logs and broadcasts DEVICE_TEPY_ERROR; the frame is still dispatched by
        // the switch below.
        if(!snDevice.getMachineCode().equals(machineCode)){
            LogUtils.d("（"+ByteUtil.bytes2HexString(values)+"=="+snDevice.getName()+"----"+snDevice.getBleNamePrefix()+"："+snDevice.getMac()+"）设备类型选择错误，请重新选择");
            SnDeviceReceiver.sendDeviceDetectionStatus(mContext,snDevice,new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICE_TEPY_ERROR));
        }

        // Byte 3 is the command code and picks the branch; unknown codes are ignored.
        switch (values[3]) {
            case 0x05://历史数据
                byte current = (byte) (values[5] & 0xFF);//当前
                byte total = (byte) (values[4] & 0xFF);//总
                // Both counters zero means the device has no history, reported as code 05 with
                // null data and no raw bytes.
                if (current == 0x00 && total == 0x00) {//无历史数据
                    BaseDetectionData baseDetectionData = new BaseDetectionData();
                    baseDetectionData.setCode("05");
                    baseDetectionData.setMsg("无历史数据");
                    baseDetectionData.setData(null);
                    SnDeviceReceiver.sendDeviceData(mContext, snDevice, null, baseDetectionData);
                } else {
                    readHistoricalData(values, rawValues);
                }
                break;
            case 0x0a: //开始测量
                // The correction code is big-endian over bytes 4 and 5: 0x01 and 0x2C give 256 +
                // 44 = 300, passed on under device_correction_code.
                int correctionCode = (values[4] & 0xff)<<8;//当前校码
                correctionCode +=  (values[5] & 0xff);
                DeviceDetectionState deviceDetectionState = new DeviceDetectionState();
                deviceDetectionState.getExtraData().putInt("device_correction_code", correctionCode);
                deviceDetectionState.setStatus(DeviceDetectionState.DetectionStateEnum.STATE_START_TEST);
                SnDeviceReceiver.sendDeviceDetectionStatus(MulticriteriaSDKManager.getApplication(), snDevice, deviceDetectionState);
                break;
            case 0x02: //测量结束
                BaseDetectionData baseDetectionData = new BaseDetectionData();
                DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
                deviceDetectionData.setTestTime(TimerHelper.getNowSystemTimeToSecond());
                // Byte 4 selects normal (0x01, code 04) or error (0x00, code 02); any other value
                // leaves code and message unset but the data is still sent.
                if ((byte) (values[4] & 0xFF) == 0x01) {//正常
                    baseDetectionData.setCode("04");
                    IndicatorResultsInfo result = new IndicatorResultsInfo();
                    // In the normal branch only out-of-range flags are set here: 0x01 reports the
                    // high string, 0x02 the low string, and other values leave the GLU result
                    // empty.
                    if ((byte) (values[5] & 0xFF) == 0x01) {
                        baseDetectionData.setMsg("测试结果高于仪器测量范围");
                        result.setGLU(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_H), ""));
                    } else if ((byte) (values[5] & 0xFF) == 0x02) {
                        baseDetectionData.setMsg("测试结果低于仪器测量范围");
                        result.setGLU(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_L), ""));
                    }
                    deviceDetectionData.setResult(result);
                } else if ((byte) (values[4] & 0xFF) == 0x00) {
                    baseDetectionData.setCode("02");
                    baseDetectionData.setMsg("测试错误");
                    // Byte 5 maps to error codes E-1 to E-8 with their messages; other values
                    // leave both unset.
                    switch ((byte) (values[5] & 0xFF)) {
                        case 0x01:
                            deviceDetectionData.setErrorMsg("电力不足");
                            deviceDetectionData.setErrorCode("E-1");
                            break;
                        case 0x02:
                            deviceDetectionData.setErrorMsg("测试环境温度过高或过低");
                            deviceDetectionData.setErrorCode("E-2");
                            break;
                        case 0x03:
                            deviceDetectionData.setErrorMsg("错误操作，比如使用用过的试条");
                            deviceDetectionData.setErrorCode("E-3");
                            break;
                        case 0x04:
                            deviceDetectionData.setErrorMsg("校正码检测失败");
                            deviceDetectionData.setErrorCode("E-4");
                            break;
                        case 0x05:
                            deviceDetectionData.setErrorMsg("仪器吸入样本到测试完成之间，拔条");
                            deviceDetectionData.setErrorCode("E-5");
                            break;
                        case 0x06:
                            deviceDetectionData.setErrorMsg("仪器参数错误");
                            deviceDetectionData.setErrorCode("E-6");
                            break;
                        case 0x07:
                            deviceDetectionData.setErrorMsg("吸样不足");
                            deviceDetectionData.setErrorCode("E-7");
                            break;
                        case 0x08:
                            deviceDetectionData.setErrorMsg("吸样不畅");
                            deviceDetectionData.setErrorCode("E-8");
                            break;
                        default:
                            break;
                    }
                }
                // Sent for every outcome of this branch, together with the raw frame as hex.
                baseDetectionData.setData(JsonUtils.toJsonL(deviceDetectionData));
                SnDeviceReceiver.sendDeviceData(mContext, snDevice, ByteUtil.bytes2HexString(rawValues), baseDetectionData);
                break;
            case 0x04: //当前测试值
                BaseDetectionData bdd = new BaseDetectionData();
                bdd.setCode("04");
                bdd.setMsg("当前测试值");
                DeviceDetectionData ppdd = new DeviceDetectionData();
                IndicatorResultsInfo result = new IndicatorResultsInfo();
                SampleType sampleType = new SampleType("0001");
                ppdd.setSampleType(sampleType.getDesc());
                // Needs 12 bytes starting at offset 4, so frames shorter than 16 bytes leave the
                // switch without sending anything.
                byte[] bytes = new byte[12];
                if (values.length < 4 + bytes.length) {
                    break;
                }
                System.arraycopy(values, 4, bytes, 0, bytes.length);
                // The year is one byte counted from 2000, matching the offset setTime uses when
                // writing the clock.
                int year = (bytes[0] & 0xFF) + 2000;
                int month = bytes[1] & 0xFF;
                int day = bytes[2] & 0xFF;
                int hour = bytes[3] & 0xFF;
                int minute = bytes[4] & 0xFF;
                int second = bytes[5] & 0xFF;

                Date testTime = new Date(year, month - 1, day, hour, minute, second);

                // The reading comes from bytes 6 and 7 through getFloatResult and is taken as
                // mmol/L.
                float value = SN_ReceiveLib.getFloatResult(bytes[6] & 0xff, bytes[7] & 0xff);

                // The reported time is built from year to minute with seconds fixed at 0.
                ppdd.setTestTime(TimerHelper.getStartDate(year, month, day, hour, minute, 0));

                // Readings below 1.1 or above 33.3 are replaced by the low or high string; 1.1 and
                // 33.3 themselves are reported as numbers.
                if (value < 1.1f) {
                    result.setGLU(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_L), "mmol/L"));
                } else if (value > 33.3f) {
                    result.setGLU(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_H), "mmol/L"));
                } else {
                    result.setGLU(setResut(String.valueOf(value), "mmol/L"));
                }
                ppdd.setResult(result);
                ppdd.setType("bloodGlucose");
                bdd.setData(JsonUtils.toJsonL(ppdd));
                SnDeviceReceiver.sendDeviceData(MulticriteriaSDKManager.getApplication(), snDevice, ByteUtil.bytes2HexString(rawValues), bdd);
                break;
            case 0x0b: //关机
                SnDeviceReceiver.sendDeviceDetectionStatus(MulticriteriaSDKManager.getApplication(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_SHUTDOWN));
                break;
            case 0x07: //设置时间成功
                SnDeviceReceiver.sendDeviceDetectionStatus(MulticriteriaSDKManager.getApplication(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_SUCCESS));
                break;
            case 0x08://清除历史数据
                // Byte 5 reports the outcome: 0x01 success, 0x00 failure; any other value
                // broadcasts nothing.
                if ((byte) (values[5] & 0xFF) == 0x01) {//成功
                    SnDeviceReceiver.sendDeviceDetectionStatus(MulticriteriaSDKManager.getApplication(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_SUCCESS));
                } else if ((byte) (values[5] & 0xFF) == 0x00) {//失败
                    SnDeviceReceiver.sendDeviceDetectionStatus(MulticriteriaSDKManager.getApplication(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_FAIL));
                }
                break;
            case 0x03: //滴血闪烁
                // Decoded the same way as the start-of-test correction code, but broadcast as
                // STATE_BLOOD_SPARKLING.
                int correctionCode1 = (values[4] & 0xff)<<8;//当前校码
                correctionCode1 +=  (values[5] & 0xff);
                DeviceDetectionState deviceDetectionState1 = new DeviceDetectionState();
                deviceDetectionState1.getExtraData().putInt("device_correction_code", correctionCode1);
                deviceDetectionState1.setStatus(DeviceDetectionState.DetectionStateEnum.STATE_BLOOD_SPARKLING);
                SnDeviceReceiver.sendDeviceDetectionStatus(MulticriteriaSDKManager.getApplication(), snDevice, deviceDetectionState1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void exeCmd(Object object) {
        bluetoothConnection.send(ByteUtil.hexString2Bytes(object.toString()));
        LogUtils.d(TAG, "发送指令：" + object.toString());
    }

    /**
     * Sends raw bytes when the connection exists, otherwise only logs that the command was not
     * sent.
     */
    protected void exeCmd(byte[] bytes) {
        if (bluetoothConnection != null) {
            bluetoothConnection.send(bytes);
            LogUtils.d(TAG, "发送指令：" + ByteUtil.bytes2HexString(bytes));
        } else {
            LogUtils.d(TAG, ByteUtil.bytes2HexString(bytes) + "指令未发送, 经典蓝牙连接未初始化");
        }
    }

    @Override
    public void setTime(long times) {
        Calendar cal = Calendar.getInstance();//使用日历类
        cal.setTimeInMillis(times);      //long情况下的毫秒数  不能是s

        int year = cal.get(Calendar.YEAR) - 2000;
        int month = cal.get(Calendar.MONTH) + 1;//月是从0开始计算的
        int date = cal.get(Calendar.DATE);  //日
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        // Five one-byte fields concatenated in this order form the payload of command 06.
        String codeInfo = ByteUtil.intToHex(year) + ByteUtil.intToHex(month) + ByteUtil.intToHex(date) + ByteUtil.intToHex(hour) + ByteUtil.intToHex(minute);

        // assemblyData frames the payload with the device's machine code and the 06 command before
        // it is wrapped for sending.
        String param = assemblyData(snDevice.getMachineCode(), "06", codeInfo);
        exeCmd(SN_ReportProtoBufLib.pushDataToMC(ByteUtil.hexString2Bytes(param)));
    }

    @Override
    public void getHistoryData(String s) {
        String param = assemblyData(snDevice.getMachineCode(), "05", "0000");
        exeCmd(SN_ReportProtoBufLib.pushDataToMC(ByteUtil.hexString2Bytes(param)));
    }

    @Override
    public void clearHistoryData(String s) {
        String param = assemblyData(snDevice.getMachineCode(), "08", "0000");
        exeCmd(SN_ReportProtoBufLib.pushDataToMC(ByteUtil.hexString2Bytes(param)));
    }

    @Override
    protected void clearHistoryData() {
        String param = assemblyData(snDevice.getMachineCode(), "08", "0000");
        exeCmd(SN_ReportProtoBufLib.pushDataToMC(ByteUtil.hexString2Bytes(param)));
    }

    //批量获取历史数据

    private void readHistoricalData(byte[] values, byte[] rawValues) {
        int current = values[4] & 0xff; //  当前
        int total = values[5] & 0xff; // 总
        int frame = values[6] & 0xff; // 总帧数

        int backIndex = 0;
        // A total is computed only on the last frame, assuming five records in every earlier
        // frame: current = total = 3 with frame = 2 gives 2 * 5 + 2 = 12; earlier frames pass 0.
        if (current == total) {
            backIndex = (current - 1) * 5 + frame;
        }
        List<byte[]> paketList = new ArrayList<>();
        int off = 7;
        // Records start at offset 7 and stop at frame records or when fewer than 8 bytes remain,
        // so a truncated frame yields fewer records.
        for (int i = 0; i < frame && off + 8 <= values.length; i++) {
            byte[] retryBytes = new byte[8];
            System.arraycopy(values, off, retryBytes, 0, retryBytes.length);
            off = off + 8;
            paketList.add(retryBytes);
        }

        for (byte[] bytes : paketList) {
            // Incremented before parsingData so the first record is numbered 1 and numbering
            // continues from frame to frame.
            mNowIndex = mNowIndex + 1;
            parsingData(bytes, backIndex, rawValues);
        }
    }

    /**
     * number is the total from readHistoricalData; it is 0 for every frame but the last.
     */
    private void parsingData(byte[] paket, int number, byte[] rawValues) {
        BaseDetectionData baseDetectionData = new BaseDetectionData();
        DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
        IndicatorResultsInfo result = new IndicatorResultsInfo();
        SampleType sampleType = new SampleType("0001");
        deviceDetectionData.setSampleType(sampleType.getDesc());
        baseDetectionData.setCode("05");
        baseDetectionData.setMsg("历史数据值");
        deviceDetectionData.setCurrentNumber(String.valueOf(mNowIndex));
        // When number is 0 the counter can never equal it, so only the last frame resets it: with
        // 5, 5 and 2 records the counter runs 1 to 12 and goes back to 0 after record 12.
        deviceDetectionData.setTotalNumber(String.valueOf(number));
        if (mNowIndex == number) {
            mNowIndex = 0;
        }

        // Each record holds year offset, month, day, hour and minute in bytes 0 to 4 and the
        // reading in bytes 5 and 6; byte 7 is not read.
        int year = (paket[0] & 0xFF) + 2000;
        int month = paket[1] & 0xFF;
        int day = paket[2] & 0xFF;
        int hour = paket[3] & 0xFF;
        int minute = paket[4] & 0xFF;
        float value = SN_ReceiveLib.getFloatResult(paket[5] & 0xff, paket[6] & 0xff);
        deviceDetectionData.setTestTime(TimerHelper.getStartDate(year, month, day, hour, minute, 0));

        // Same 1.1 and 33.3 mmol/L limits as the current-reading branch, so history and live
        // results are reported alike.
        if (value < 1.1f) {
            result.setGLU(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_L), "mmol/L"));
        } else if (value > 33.3f) {
            result.setGLU(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_H), "mmol/L"));
        } else {
            result.setGLU(setResut(String.valueOf(value), "mmol/L"));
        }

        deviceDetectionData.setResult(result);
        deviceDetectionData.setType("bloodGlucose");
        baseDetectionData.setData(JsonUtils.toJsonL(deviceDetectionData));
        // Each record is broadcast on its own with the whole raw frame as hex, so records from one
        // frame share the same raw string.
        SnDeviceReceiver.sendDeviceData(MulticriteriaSDKManager.getApplication(), snDevice, ByteUtil.bytes2HexString(rawValues), baseDetectionData);
    }

}
