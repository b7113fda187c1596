/*
 * Drives one blood glucose meter over BLE. It listens on the ffb0 service and writes every command
 * as a hex frame to the ffb2 characteristic. Incoming notifications are fed byte by byte into
 * SN_ReceiveLib, and reply frames reach processReceivedCommand as a data area plus the whole
 * frame, where byte 3 selects the reply type. Replies become connection, test, time, history and
 * serial-number states, or detection data, broadcast through SnDeviceReceiver. preDo sends a time
 * sync; the time reply triggers a serial-number request, and that reply stores the serial on the
 * shared snDevice.
 */
package com.dortano.multicriteriasdk.msg.anwen;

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

import java.util.UUID;

public class AnwenAirDeviceAdapter extends DefaultDeviceAdapter {
    private static final String TAG = "AnwenAirDeviceAdapter";
    BleCenterManager bleCenterManager;
    /**
     * Device type this adapter serves; its machine code validates replies and builds outgoing
     * frames, and its BLE name prefix selects the devices to scan for.
     */
    private SNDevice snDevice;
    /**
     * Byte-stream receiver that this adapter feeds; it is created once per adapter, so its state
     * lasts for the adapter's lifetime.
     */
    SN_ReceiveLib sn_receiveLib;

    public AnwenAirDeviceAdapter(BleCenterManager bleCenterManager, SNDevice devType) {
        super(bleCenterManager);
        this.snDevice = devType;
        this.bleCenterManager = bleCenterManager;
        sn_receiveLib = new SN_ReceiveLib(this);
    }

    /**
     * Hands framing to SN_ReceiveLib instead of parsing here, so the method yields no data itself
     * and results leave through processReceivedCommand.
     */
    @Override
    public DeviceDetectionData parseData(UUID notificationUuid, byte[] value) {
        // Bytes go in one at a time, in arrival order, so a frame split across several
        // notifications is fed in the right sequence.
        for (int i = 0; i < value.length; i++) {
            sn_receiveLib.receiveParseByte(value[i]);
        }
        return null;
    }

    @Override
    public UUID[] serverUUIDs() {
        return new UUID[]{UUID.fromString("0000ffb0-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public UUID[] notificationUUIDs() {
        return new UUID[]{UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public UUID[] indicatorUUIDs() {
        return null;
    }

    @Override
    public void processData(UUID notificationUuid, byte[] value) {

    }

    @Override
    public String[] supportedNames() {
        // Only devices whose name matches this one prefix are supported; no regular expressions
        // are offered below.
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

    /**
     * A Number picks one of four fixed frames (1 fixed frame, 2 history query, 3 time sync, 4
     * clear history), and any other number writes nothing; any other object is taken as a hex
     * string and written as is.
     */
    @Override
    public void executeCmd(Object o) {
        if (o instanceof Number) {
            int cmd = (int) o;
            switch (cmd) {
                case 1:
                    byte[] bytes = ByteUtil.hexString2Bytes("534e0800120153494e4f54");
                    writeCharacteristic(UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb"), bytes);
                    break;
                case 2:// 查询历史数据
                    writeCharacteristic(UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb"), ByteUtil.hexString2Bytes("534E0600120500001D"));
                    break;
                case 3:// 校准时间
                    // Command 3 builds its frame from the current clock through setTime instead of
                    // a fixed string.
                    setTime(System.currentTimeMillis());
                    break;
                case 4:// 清除历史数据
                    writeCharacteristic(UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb"), ByteUtil.hexString2Bytes("534E06001208000020"));
                    break;
            }
        } else {
            // setTime and the serial request in reply type 6 reach this branch with frames built
            // by assemblyData.
            byte[] bytes = ByteUtil.hexString2Bytes(o.toString());
            writeCharacteristic(UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb"), bytes);
        }
    }

    @Override
    public void processReceivedCommand(byte[] commandDataArea, byte[] commandAll) {

        String valueHexString = ByteUtil.bytes2HexString(commandDataArea);
        String valueHexStrings = ByteUtil.bytes2HexString(commandAll);
        try {
            // Hex characters 2 to 5 are data-area bytes 1 and 2, compared as four hex digits
            // against the device's machine code.
            String macCode = valueHexString.substring(2, 6);
            // A mismatch only logs and broadcasts a type error; the reply is still processed
            // below.
            if (!snDevice.getMachineCode().equals(macCode)) {
                LogUtils.d("（" + valueHexString + "==" + snDevice.getName() + "----" + snDevice.getBleNamePrefix() + "：" + snDevice.getMac() + "）" + "设备类型选择错误，请重新选择");
                SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICE_TEPY_ERROR));
            }
            switch (commandDataArea[3]) {
                case 1:// 蓝牙连接成功
                    SnDeviceReceiver.sendDeviceDetectionStatus(bleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_CONNECTION_SUCCESS));
                    break;
                case 2://检测结果
                    BaseDetectionData data = new BaseDetectionData();
                    DeviceDetectionData logData = new DeviceDetectionData();
                    logData.setTestTime(TimerHelper.getNowSystemTimeToSecond());
                    // Byte 4 equal to 1 means the result lies outside the meter's range, and byte
                    // 5 tells high (1) or low (2); the result then carries only the H or L text
                    // with no unit.
                    if (commandDataArea[4] == 0x01) {
                        data.setCode("04");
                        IndicatorResultsInfo iri = new IndicatorResultsInfo();

                        if (commandDataArea[5] == 0x01) {
                            data.setMsg("测试结果高于仪器测量范围");
                            iri.setGLU(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_H), ""));
                        } else if (commandDataArea[5] == 0x02) {
                            data.setMsg("测试结果低于仪器测量范围");
                            iri.setGLU(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_L), ""));
                        }
                        logData.setResult(iri);
                    } else if (commandDataArea[4] == 0x00) {
                        data.setCode("02");
                        data.setMsg("测试错误");
                        switch (commandDataArea[5]) {
                            case 0x01:
                                logData.setErrorMsg("电力不足");
                                logData.setErrorCode("E-1");
                                break;
                            case 0x02:
                                logData.setErrorMsg("超过仪器测试温度范围");
                                logData.setErrorCode("E-2");
                                break;
                            case 0x03:
                                logData.setErrorMsg("错误操作，比如使用用过的试条");
                                logData.setErrorCode("E-3");
                                break;
                            case 0x04:
                                logData.setErrorMsg("校正码检测失败");
                                logData.setErrorCode("E-4");
                                break;
                            case 0x05:
                                logData.setErrorMsg("仪器吸入样本到测试完成之间，拔条");
                                logData.setErrorCode("E-5");
                                break;
                            case 0x06:
                                logData.setErrorMsg("仪器参数错误");
                                logData.setErrorCode("E-6");
                                break;
                            case 0x07:
                                logData.setErrorMsg("吸样不足");
                                logData.setErrorCode("E-7");
                                break;
                            case 0x08:
                                logData.setErrorMsg("吸样不畅");
                                logData.setErrorCode("E-8");
                                break;
                        }
                    }
                    // Any other byte 4 value still sends the record, with only its test time set.
                    data.setData(JsonUtils.toJsonL(logData));
                    SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, ByteUtil.bytes2HexString(commandAll), data);
                    break;
                case 3://测试开始：显示血滴
                    SnDeviceReceiver.sendDeviceDetectionStatus(bleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_BLOOD_SPARKLING));
                    break;
                case 4://测量数据
                    BaseDetectionData b = new BaseDetectionData();
                    b.setCode("04");
                    b.setMsg("当前测试值");
                    // A live reading starts at byte 4, so formatData skips the history counters.
                    formatData(commandDataArea, 4, valueHexStrings, b);
                    break;
                case 5://测试历史数据
                    // Byte 4 holds the total number of history records; 0 means none, sent with
                    // null raw data and null payload.
                    int currentCmd = commandDataArea[4] & 0xff;
                    BaseDetectionData bdd = new BaseDetectionData();
                    if (currentCmd == 0x00) {
                        bdd.setCode("05");
                        bdd.setMsg("无历史数据");
                        bdd.setData(null);
                        SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, null, bdd);
                    } else {
                        bdd.setCode("05");
                        bdd.setMsg("历史数据值");
                        // History records start at byte 6 because bytes 4 and 5 hold the total and
                        // the current index.
                        formatData(commandDataArea, 6, valueHexStrings, bdd);
                    }
                    break;
                case 6://时间校准成功
                    try {
                        // Bytes 16 to 21 are read only as a length check: a shorter frame throws
                        // here and reports time-set failure instead of success.
                        byte year = commandDataArea[16];//年
                        byte month = commandDataArea[17];//月
                        byte day = commandDataArea[18];//日
                        byte HOUR = commandDataArea[19];//时
                        byte minute = commandDataArea[20];//分
                        byte stump = commandDataArea[21];//秒
                        SnDeviceReceiver.sendDeviceDetectionStatus(bleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_SUCCESS));
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d(TAG, e.getMessage());
                        SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_FAI));
                    }
                    // Success or failure, a type 07 frame is then sent, whose reply is handled as
                    // type 7 below.
                    String allSN = assemblyData(snDevice.getMachineCode(), "07", "0000");
                    executeCmd(allSN);
                    break;
                case 7://查询机器SN码
                    byte[] bytes = new byte[12];
                    // The serial is 12 ASCII bytes from byte 4; trimming drops padding before it
                    // is stored on snDevice ahead of the status broadcast.
                    System.arraycopy(commandDataArea, 4, bytes, 0, 12);
                    String sn = ByteUtil.bytes2ASC(bytes).trim();
                    snDevice.setSn(sn);
                    SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICEINFO_SN));
                    break;
                case 8://清除历史数据
                    int gg;
                    // The result byte moves with byte 0: 0x06 puts it at 5 and 0x07 at 6, while
                    // any other value falls back to byte 0. A result other than 0 or 1 sends no
                    // status.
                    if (commandDataArea[0] == 0x06) gg = 5;
                    else if (commandDataArea[0] == 0x07) gg = 6;
                    else gg = 0;
                    if (commandDataArea[gg] == 0x01) {
                        SnDeviceReceiver.sendDeviceDetectionStatus(bleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_SUCCESS));
                    } else if (commandDataArea[gg] == 0x00) {
                        SnDeviceReceiver.sendDeviceDetectionStatus(bleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_FAIL));
                    }
                    break;
                case 0x0b:
                    SnDeviceReceiver.sendDeviceDetectionStatus(bleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_SHUTDOWN));// 设备关机
                    break;
                case 0x0a:
                    SnDeviceReceiver.sendDeviceDetectionStatus(bleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_START_TEST));// 设备开始测试
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("（" + valueHexString + "==" + snDevice.getName() + "----" + snDevice.getBleNamePrefix() + "：" + snDevice.getMac() + "）" + e.getMessage());
        }
    }

    @Override
    protected void preDo() {
        setTime(System.currentTimeMillis());
    }

    @Override
    public void getHistoryData(String sn) {
        // The serial is not used; the meter gets one fixed history query.
        executeCmd(2);
    }

    @Override
    public void clearHistoryData() {
        executeCmd(4);
    }

    @Override
    public void clearHistoryData(String sn) {
        executeCmd(4);
    }

    @Override
    public void setTime(long time) {
        // The time frame is built from the machine code, command 06 and the time bytes from
        // TimerHelper; write errors are only printed.
        String cmd = assemblyData(snDevice.getMachineCode(), "06", TimerHelper.getTimeCmd(time));
        try {
            executeCmd(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes one 14-byte record starting at start and sends it: bytes 0 to 5 are the date and
     * time, 6 and 7 the value, 8 the sample type, 9 and 10 the temperature, and 13 the unit flag.
     */
    private void formatData(byte[] valueByte, int start, String valueHexStrings, BaseDetectionData b) {
        IndicatorResultsInfo iri = new IndicatorResultsInfo();
        DeviceDetectionData ddd = new DeviceDetectionData();
        ddd.setType("bloodGlucose");
        // Only history records (start 6) carry counters; the device index is zero-based, so total
        // 10 and index 0 become record 1 of 10.
        if (start == 6) {
            int totals = valueByte[4] & 0xff;
            int currents = valueByte[5] & 0xff;
            ddd.setTotalNumber(String.valueOf(totals));
            ddd.setCurrentNumber(String.valueOf(currents + 1));
        }
        byte[] bytes = new byte[14];
        // Fewer than 14 bytes after start throws here, and the exception reaches the catch in
        // processReceivedCommand.
        System.arraycopy(valueByte, start, bytes, 0, 14);
        // The year byte counts from 2000, so the byte value is added to 2000.
        int year = (bytes[0] & 0xff) + 2000;
        int month = bytes[1] & 0xff;
        int day = bytes[2] & 0xff;
        int HOUR = bytes[3] & 0xff;
        int min = bytes[4] & 0xff;
        int ss = bytes[5] & 0xff;
        float datValue = SN_ReceiveLib.getFloatResult((bytes[6] & 0xff), (bytes[7] & 0xff));
        // Sample flag 1 selects type code 0002; every other value falls back to 0001.
        if (bytes[8] == 1) {
            ddd.setSampleType(new SampleType("0002").getDesc());
        } else {
            ddd.setSampleType(new SampleType("0001").getDesc());
        }
        String unit;
        // Unit flag 1 means mg/dL, checked against 20 to 600; otherwise the value is mmol/L,
        // checked against 1.1 to 33.3.
        if (bytes[13] == 1) {
            if (datValue < 20) {
                unit = MulticriteriaSDKManager.getString(R.string.blood_sugar_L);
            } else if (datValue > 600) {
                unit = MulticriteriaSDKManager.getString(R.string.blood_sugar_H);

            } else {
                unit = datValue + "";
            }
            iri.setGLU(setResut(unit, "mg/dL"));
        } else {
            // For example, 0.9 mmol/L is below 1.1 and is reported as the low text instead of a
            // number; values on the limits, such as 33.3, stay numeric.
            if (datValue < 1.1f) {
                unit = MulticriteriaSDKManager.getString(R.string.blood_sugar_L);
            } else if (datValue > 33.3f) {
                unit = MulticriteriaSDKManager.getString(R.string.blood_sugar_H);

            } else {
                unit = datValue + "";
            }
            iri.setGLU(setResut(unit, "mmol/L"));
        }
        // Big-endian tenths of a degree: bytes 0x01 and 0x2C give 300, shown as 30.0.
        int weight = ((bytes[9] & 0xff) << 8) + (bytes[10] & 0xff);
        float div = (float) (weight / 10.0);
        ddd.setTestTime(TimerHelper.getStartDate(year, month, day, HOUR, min, ss));
        ddd.setTemperature(div + "");
        ddd.setResult(iri);
        b.setData(JsonUtils.toJsonL(ddd));
        // The hex of the whole frame goes along as raw data with the JSON record.
        SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, valueHexStrings, b);
    }
}
