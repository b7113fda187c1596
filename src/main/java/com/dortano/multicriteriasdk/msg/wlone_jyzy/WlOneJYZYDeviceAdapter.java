/*
 * Connects to a Bluetooth blood-glucose meter whose traffic is wrapped in protobuf messages, and
 * turns its frames into SDK status events and glucose results. Incoming notification bytes enter
 * parseData one at a time; whole messages either trigger auth or init replies or carry a hex
 * payload that is fed byte by byte into an SN_ReceiveLib built around this adapter.
 * processReceivedCommand interprets a frame by its fourth byte and broadcasts states or results
 * through SnDeviceReceiver. Outgoing commands are built with assemblyData, wrapped by
 * SN_ReportProtoBufLib.pushDataToMC and written as hex by executeCmd. Across history frames,
 * mNowIndex counts the records reported so far.
 */
package com.dortano.multicriteriasdk.msg.wlone_jyzy;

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
import com.dortano.multicriteriasdk.msg.SN_ReceiveProtobufLib;
import com.dortano.multicriteriasdk.msg.SN_ReportProtoBufLib;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.msg.wxWlone.WxWlOneMsg;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.StringUtil;
import com.dortano.multicriteriasdk.utils.TimerHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Adapter for one SNDevice; the device's machine code is used both to check incoming frames and to
 * address outgoing commands.
 */
public class WlOneJYZYDeviceAdapter extends DefaultDeviceAdapter {
    private static final String TAG = WlOneJYZYDeviceAdapter.class.getSimpleName();
    private SNDevice snDevice;
    /**
     * Receives this adapter at construction and is fed the unwrapped payload bytes from parseData.
     */
    SN_ReceiveLib sn_receiveLib;

    public WlOneJYZYDeviceAdapter(BleCenterManager centerManager, SNDevice snDevice) {
        super(centerManager);
        this.snDevice = snDevice;
        sn_receiveLib = new SN_ReceiveLib(this);
    }

    @Override
    public DeviceDetectionData parseData(UUID uuid, byte[] data) {
        LogUtils.d(TAG, "send data:" + ByteUtil.bytes2HexString(data));
        for (int i = 0; i < data.length; i++) {
            // The protobuf parser is fed one byte at a time and returns null until a whole message
            // has been assembled.
            WxWlOneMsg wlOneMsg = SN_ReceiveProtobufLib.parserReceivedBytes(data[i]);
            if (wlOneMsg != null) {
                if (!StringUtil.isNull(wlOneMsg.getReqAuth())) {//发送认证指令。
                    executeCmd(wlOneMsg.getReqAuth());
                } else if (!StringUtil.isNull(wlOneMsg.getReqInit())) {//发送初始化指令。
                    executeCmd(wlOneMsg.getReqInit());
                    // Clock sync is scheduled 500 ms after the init reply is written, on RxJava's
                    // single-thread scheduler, so the two writes go out in that order.
                    Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(Schedulers.single()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            setTime(System.currentTimeMillis());
                        }
                    });
                }
                // This is a separate if, not an else branch, so a message that also carries an
                // auth or init request still has its payload parsed.
                if (!StringUtil.isNull(wlOneMsg.getReqSenddata())) {//解析设备上报的数据。
                    // The payload arrives as a hex string; each decoded byte goes to sn_receiveLib
                    // in order, so a frame split across messages can be reassembled there.
                    byte[] value = ByteUtil.hexString2Bytes(wlOneMsg.getReqSenddata());
                    for (int j = 0; j < value.length; j++) {
                        sn_receiveLib.receiveParseByte(value[j]);
                    }
                }
            }
        }
        // Always returns null; results leave this adapter through SnDeviceReceiver calls in
        // processReceivedCommand and parsingData, not through this return value.
        return null;
    }

    @Override
    protected void preDo() {
        // Each connection starts by sending the phone's current time to the meter.
        setTime(System.currentTimeMillis());
    }

    /**
     * Characteristic that executeCmd writes every outgoing command to.
     */
    private static final UUID WL_ONE_WRITE_UUID = UUID.fromString("0000fec7-0000-1000-8000-00805f9b34fb");

    @Override
    public UUID[] serverUUIDs() {
        return new UUID[]{UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public UUID[] indicatorUUIDs() {
        return new UUID[]{UUID.fromString("0000fec8-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public void processData(UUID uuid, byte[] value) {
    }

    @Override
    public String[] supportedNames() {
        // Devices are matched by one exact name, the device's BLE name prefix; no regular
        // expressions are offered.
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
    public void executeCmd(Object bytes) {
        // The argument must be a hex string, since toString() is decoded with hexString2Bytes
        // before the write.
        writeCharacteristic(WL_ONE_WRITE_UUID, ByteUtil.hexString2Bytes(bytes.toString()));
        LogUtils.d(TAG, "发送指令 " + bytes);
    }

    @Override
    public UUID[] notificationUUIDs() {
        return new UUID[0];
    }

    /**
     * Position of the next history record, shared by readHistoricalData, which increments it, and
     * parsingData, which reports it and resets it to zero once it reaches the announced total.
     */
    private int mNowIndex;

    /**
     * 接收到的回去 解析
     *
     * @param bytes
     */
    @Override
    public void processReceivedCommand(byte[] bytes, byte[] commandBytes) {
        // 返回码是04的是测试结果，0102系列是错误 code
        String machineCode = ByteUtil.bytes2HexString(bytes);
        // Takes the four hex characters that follow the first two; a mismatch with the configured
        // machine code sends DEVICE_TEPY_ERROR, but the frame is still handled below.
        String s = machineCode.substring(2, 6);
        if (!snDevice.getMachineCode().equals(s)) {
            LogUtils.d("（" + machineCode + "==" + snDevice.getName() + "----" + snDevice.getBleNamePrefix() + "：" + snDevice.getMac() + "）设备类型选择错误，请重新选择");
            SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICE_TEPY_ERROR));
        }
        // The fourth byte selects the frame kind; frames whose kind matches no case are ignored.
        switch (bytes[3]) {
            case 0x0B:
                //关机
                SnDeviceReceiver.sendDeviceDetectionStatus(MulticriteriaSDKManager.getApplication(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_SHUTDOWN));
                break;
            case 0x0A://测试
                // Big-endian 16-bit value from bytes 4 and 5, e.g. 0x01, 0x2C gives 256 + 44 =
                // 300.
                int code = ((bytes[4] & 0xff) << 8) + ((bytes[5]) & 0xff);
                DeviceDetectionState state = new DeviceDetectionState();
                state.getExtraData().putInt("device_correction_code", code);
                state.setStatus(DeviceDetectionState.DetectionStateEnum.STATE_START_TEST);
                SnDeviceReceiver.sendDeviceDetectionStatus(MulticriteriaSDKManager.getApplication(), snDevice, state);
                break;
            case 0x03://滴血
                int code_jg = ((bytes[4] & 0xff) << 8) + ((bytes[5]) & 0xff);
                DeviceDetectionState state_jg = new DeviceDetectionState();
                state_jg.getExtraData().putInt("device_correction_code", code_jg);
                state_jg.setStatus(DeviceDetectionState.DetectionStateEnum.STATE_BLOOD_SPARKLING);
                SnDeviceReceiver.sendDeviceDetectionStatus(MulticriteriaSDKManager.getApplication(), snDevice, state_jg);
                break;
            case 0x08:
                // Byte 5 gives the result of a clear-history command: 1 means success, 0 means
                // failure, and any other value sends nothing.
                byte aByte = bytes[5];
                if (aByte == 0x01) {
                    SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_SUCCESS));
                } else if (aByte == 0x00) {
                    SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_FAIL));
                }
                break;
            case 0x02://返回码
                BaseDetectionData bd_error = new BaseDetectionData();
                DeviceDetectionData dd_error = new DeviceDetectionData();
                dd_error.setTestTime(TimerHelper.getNowSystemTimeToSecond());
                // Byte 4 picks between an out-of-range result (1) and a device error (0); for any
                // other value, code and message are left unset but the data is still sent.
                if (bytes[4] == 1) {//测试结果
                    bd_error.setCode("04");
                    IndicatorResultsInfo irf = new IndicatorResultsInfo();
                    // For out-of-range results, byte 5 of 1 means above range and 2 means below
                    // range; each fills GLU with the matching high or low string and an empty
                    // unit.
                    if (bytes[5] == 1) {
                        bd_error.setMsg("测试结果高于仪器测量范围");
                        irf.setGLU(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_H), ""));
                    } else if (bytes[5] == 2) {
                        bd_error.setMsg("测试结果低于仪器测量范围");
                        irf.setGLU(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_L), ""));
                    }
                    dd_error.setResult(irf);
                } else if (bytes[4] == 0) {//错误结果
                    bd_error.setCode("02");
                    bd_error.setMsg("测试错误");
                    // Byte 5 maps the error to codes E-1 through E-8; other values leave the error
                    // fields empty.
                    switch (bytes[5]) {
                        case 0x01:
                            dd_error.setErrorMsg("电力不足");
                            dd_error.setErrorCode("E-1");
                            break;
                        case 0x02:
                            dd_error.setErrorMsg("测试环境温度过高或过低");
                            dd_error.setErrorCode("E-2");
                            break;
                        case 0x03:
                            dd_error.setErrorMsg("错误操作，比如使用用过的试条");
                            dd_error.setErrorCode("E-3");
                            break;
                        case 0x04:
                            dd_error.setErrorMsg("校正码检测失败");
                            dd_error.setErrorCode("E-4");
                            break;
                        case 0x05:
                            dd_error.setErrorMsg("仪器吸入样本到测试完成之间，拔条");
                            dd_error.setErrorCode("E-5");
                            break;
                        case 0x06:
                            dd_error.setErrorMsg("仪器参数错误");
                            dd_error.setErrorCode("E-6");
                            break;
                        case 0x07:
                            dd_error.setErrorMsg("吸样不足");
                            dd_error.setErrorCode("E-7");
                            break;
                        case 0x08:
                            dd_error.setErrorMsg("吸样不畅");
                            dd_error.setErrorCode("E-8");
                            break;
                        default:
                            break;
                    }
                }
                bd_error.setData(JsonUtils.toJsonL(dd_error));
                SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, ByteUtil.bytes2HexString(commandBytes), bd_error);
                break;
            case 0x04:
                BaseDetectionData bd_current = new BaseDetectionData();
                bd_current.setCode("04");
                bd_current.setMsg("当前测试值");
                DeviceDetectionData dd_current = new DeviceDetectionData();
                IndicatorResultsInfo irf_current = new IndicatorResultsInfo();
                dd_current.setSampleType(new SampleType("0001").getDesc());
                //解析
                byte[] timeBytes = new byte[12];
                // The twelve bytes after the header hold the date fields and then the reading, so
                // a frame shorter than 16 bytes makes arraycopy throw IndexOutOfBoundsException.
                System.arraycopy(bytes, 4, timeBytes, 0, timeBytes.length);
                // The year is sent as an offset from 2000, e.g. 0x18 is 24, giving 2024.
                int year = (timeBytes[0] & 0xFF) + 2000;
                int month = (timeBytes[1] & 0xFF);
                int day = (timeBytes[2] & 0xFF);
                int hour = (timeBytes[3] & 0xFF);
                int minute = (timeBytes[4] & 0xFF);
                int second = (timeBytes[5] & 0xFF);

                // The reading is built from the two bytes after the date fields, and the test time
                // is set to the minute with seconds 0.
                float result = SN_ReceiveLib.getFloatResult(timeBytes[6] & 0xff, timeBytes[7] & 0xff);
                dd_current.setTestTime(TimerHelper.getStartDate(year, month, day, hour, minute, 0));
                //设置结果参数
                if (result < 1.1) {
                    irf_current.setGLU(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_L), "mmol/L"));
                } else if (result > 33.3) {
                    irf_current.setGLU(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_H), "mmol/L"));
                } else {
                    irf_current.setGLU(setResut(String.valueOf(result), "mmol/L"));
                }
                dd_current.setResult(irf_current);
                dd_current.setType("bloodGlucose");
                bd_current.setData(JsonUtils.toJsonL(dd_current));
                SnDeviceReceiver.sendDeviceData(MulticriteriaSDKManager.getApplication(), snDevice, ByteUtil.bytes2HexString(commandBytes), bd_current);
                break;
            case 0x05://历史
                int historyCount = (bytes[5] & 0xFF);
                int oldCount = (bytes[4] & 0xFF);
                // When both counts are zero, a "no history" response goes out with null data and a
                // null command hex, and the method returns before any record is read.
                if (historyCount == 0 && oldCount == 0) {
                    BaseDetectionData history_bd = new BaseDetectionData();
                    history_bd.setCode("05");
                    history_bd.setMsg("无历史数据");
                    history_bd.setData(null);
                    SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, null, history_bd);
                    return;
                }
                readHistoricalData(bytes, commandBytes);
                break;
            case 0x07:
                SnDeviceReceiver.sendDeviceDetectionStatus(MulticriteriaSDKManager.getApplication(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_SUCCESS));
                break;
            case 0x06:
                SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_SUCCESS));
                break;
        }
    }

    @Override
    public void getHistoryData(String hex) {
        // Requests history with command code 05 and a two-byte zero payload; the reply is handled
        // under case 0x05.
        executeCmd(ByteUtil.bytes2HexString(SN_ReportProtoBufLib.pushDataToMC(ByteUtil.hexString2Bytes(assemblyData(snDevice.getMachineCode(), "05", "0000")))));
    }

    @Override
    public void clearHistoryData() {
        // Sends command code 08 with a zero payload; the meter's answer comes back under case
        // 0x08.
        executeCmd(ByteUtil.bytes2HexString(SN_ReportProtoBufLib.pushDataToMC(ByteUtil.hexString2Bytes(assemblyData(snDevice.getMachineCode(), "08", "0000")))));
    }

    @Override
    public void clearHistoryData(String hex) {
        executeCmd(ByteUtil.bytes2HexString(SN_ReportProtoBufLib.pushDataToMC(ByteUtil.hexString2Bytes(assemblyData(snDevice.getMachineCode(), "08", "0000")))));
    }

    @Override
    public void setTime(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        // The year is sent as an offset from 2000 and the month is shifted by one because
        // Calendar.MONTH starts at zero; e.g. 2024 becomes 24 and March becomes 3.
        int YYYY = calendar.get(Calendar.YEAR) - 2000;
        int MM = calendar.get(Calendar.MONTH) + 1;
        int dd = calendar.get(Calendar.DAY_OF_MONTH);
        int hh = calendar.get(Calendar.HOUR_OF_DAY);
        int mm = calendar.get(Calendar.MINUTE);
        String year = ByteUtil.intToHex(YYYY);
        String month = ByteUtil.intToHex(MM);
        String day = ByteUtil.intToHex(dd);
        String hour = ByteUtil.intToHex(hh);
        String min = ByteUtil.intToHex(mm);
        // The five fields are converted with ByteUtil.intToHex and joined in year, month, day,
        // hour, minute order as the payload of command code 06.
        executeCmd(ByteUtil.bytes2HexString(SN_ReportProtoBufLib.pushDataToMC(ByteUtil.hexString2Bytes(assemblyData(snDevice.getMachineCode(), "06", year + month + day + hour + min)))));
    }

    private void readHistoricalData(byte[] bytes, byte[] commandBytes) {
        int totalCount = 0;
        int newCount = (bytes[4] & 0xff);
        int oldCount = (bytes[5] & 0xff);
        int index = (bytes[6] & 0xff);

        //说明有缓存的老数据
        if (newCount == oldCount) {
            // When the two counts are equal, the total is computed at five records per count, e.g.
            // newCount 3 and index 2 give (3 - 1) * 5 + 2 = 12; otherwise it stays 0.
            totalCount = (newCount - 1) * 5 + index;
        }

        List<byte[]> list = new ArrayList<>();
        int n = 0;
        int count = 7;
        // Reads up to index records of 8 bytes from offset 7 and stops early at the end of the
        // frame, e.g. a 23-byte frame with index 3 yields only 2 records.
        while (n < index && count + 8 <= bytes.length) {//每条记录8字节，从第7字节开始
            byte[] bytes1 = new byte[8];
            System.arraycopy(bytes, count, bytes1, 0, bytes1.length);
            list.add(bytes1);
            count += bytes1.length;
            n++;
        }

        for (byte[] value : list) {
            // The counter is incremented before parsing, so the first record in a batch reports as
            // number 1.
            mNowIndex++;
            parsingData(value, totalCount, commandBytes);
        }
    }

    private void parsingData(byte[] bytes, int totalCount, byte[] commandBytes) {
        BaseDetectionData snBaseResponse = new BaseDetectionData();
        DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
        IndicatorResultsInfo irf = new IndicatorResultsInfo();
        deviceDetectionData.setSampleType(new SampleType("0001").getDesc());
        snBaseResponse.setCode("05");
        snBaseResponse.setMsg("历史数据值");
        deviceDetectionData.setCurrentNumber(String.valueOf(mNowIndex));
        deviceDetectionData.setTotalNumber(String.valueOf(totalCount));
        // The reset happens only after the current number has been written into the response, so
        // the last record still reports equal to the total.
        if (mNowIndex == totalCount) {
            mNowIndex = 0;
        }

        // Record layout: bytes 0 to 4 hold year offset, month, day, hour and minute, and bytes 5
        // and 6 hold the reading.
        int year = (bytes[0] & 0xFF) + 2000;
        int month = (bytes[1] & 0xFF);
        int day = (bytes[2] & 0xFF);
        int hour = (bytes[3] & 0xFF);
        int minute = (bytes[4] & 0xFF);
        float result = SN_ReceiveLib.getFloatResult(bytes[5] & 0xff, bytes[6] & 0xff);
        deviceDetectionData.setTestTime(TimerHelper.getStartDate(year, month, day, hour, minute, 0));
        //设置结果参数
        if (result < 1.1) {
            irf.setGLU(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_L), "mmol/L"));
        } else if (result > 33.3) {
            irf.setGLU(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_H), "mmol/L"));
        } else {
            irf.setGLU(setResut(String.valueOf(result), "mmol/L"));
        }
        deviceDetectionData.setResult(irf);
        deviceDetectionData.setType("bloodGlucose");
        snBaseResponse.setData(JsonUtils.toJsonL(deviceDetectionData));
        SnDeviceReceiver.sendDeviceData(MulticriteriaSDKManager.getApplication(), snDevice, ByteUtil.bytes2HexString(commandBytes), snBaseResponse);
    }
}
