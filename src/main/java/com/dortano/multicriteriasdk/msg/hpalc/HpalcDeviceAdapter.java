/*
 * Connects a Bluetooth LE test meter to the SDK. Commands are hex strings built by assemblyData
 * from the device machine code, a command code and a payload, and they are written to the ffb2
 * characteristic. Incoming bytes are fed one at a time to an SN_ReceiveLib that was given this
 * adapter. processReceivedCommand takes a complete package, switches on its byte 3, and broadcasts
 * each reply through SnDeviceReceiver as a BaseDetectionData or DeviceDetectionState. Live and
 * history results share one path that decodes a 21-byte record, and history downloads chain record
 * requests through the mSampleType and newNumber fields.
 */
package com.dortano.multicriteriasdk.msg.hpalc;

import android.text.TextUtils;

import com.dortano.R;
import com.dortano.multicriteriasdk.MulticriteriaSDKManager;
import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DefaultDeviceAdapter;
import com.dortano.multicriteriasdk.entity.DeviceDetectionState;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.entity.Unit;
import com.dortano.multicriteriasdk.msg.SN_ReceiveLib;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.TimerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HpalcDeviceAdapter extends DefaultDeviceAdapter {

    private static final String TAG = "HpalcDeviceAdapter";

    /**
     * Receiver created with this adapter; parseData passes it every incoming byte in arrival
     * order.
     */
    private final SN_ReceiveLib sn_receiveLib;
    /**
     * Sample type of a running history download. When non-empty, a number-range reply starts
     * record requests and each record reply asks for the next one; when empty, replies are only
     * reported. getHistoryData(String) sets it, and the other request methods and the last record
     * of a download clear it.
     */
    private String mSampleType;
    /**
     * Last record number of the range being downloaded; the chain in the record-reply branch stops
     * once a received record number reaches it.
     */
    private int newNumber;
    /**
     * Chooses which fields a single-range reply fills: serial-number fields while true,
     * order-number fields once sendHistoryOrderNumber has set it false; no method here sets it
     * back to true.
     */
    private boolean isOldOrderNumber=true;
    /**
     * Supplies the machine code for every command and the name prefix for matching, is the target
     * of every broadcast, and receives the serial from reply 0x07.
     */
    private SNDevice snDevice;
    public HpalcDeviceAdapter(BleCenterManager mBleCenterManager, SNDevice snDevice) {
        super(mBleCenterManager);
        this.snDevice = snDevice;
        sn_receiveLib = new SN_ReceiveLib(this);

    }

    @Override
    protected boolean isHandleLogByChild() {
        return false;
    }

    @Override
    public DeviceDetectionData parseData(UUID uuid, byte[] data) {
        // Bytes are passed on in order and null is returned, so results leave this adapter through
        // SnDeviceReceiver broadcasts, not through the return value.
        for (int i = 0; i < data.length; i++) {
            sn_receiveLib.receiveParseByte(data[i]);
        }
        return null;
    }

    @Override
    public void processData(UUID serviceUUID, byte[] data) {

    }

    /**
     * Handles one complete package: byte 3 selects the reply kind, and fixed offsets within
     * fullPackage pick the fields. The separate bytes argument is passed on to result and error
     * broadcasts as hex. Reply codes with no case here are ignored.
     */
    @Override
    public void processReceivedCommand(byte[] fullPackage, byte[] bytes) {
        BaseDetectionData baseDetectionData;
        byte code = fullPackage[3];
        switch (code) {
            // 主动上传实时值
            case 0x04:
                // Live result: bytes 4–5 hold the record number big-endian, and the 21-byte record
                // starts at byte 6. Example: bytes 4–5 = 01 2C give "012C", which parses to 300.
                byte[] param = new byte[21];
                byte[] currentNumber = new byte[2];
                System.arraycopy(fullPackage, 6, param, 0, 21);
                System.arraycopy(fullPackage, 4, currentNumber, 0, 2);
                String currentIndex = ByteUtil.bytes2HexString(currentNumber);
                int currentIn = Integer.parseInt(currentIndex, 16);
                parseData(currentIn, param, bytes, true);
                break;

            // 返回数据序号
            case 0x05:
                // Byte 4 tells a number-range reply (1) from a history record reply (2); other
                // values fall through with nothing sent.
                byte typeId = fullPackage[4];
                if (typeId == 1) {   //请求序号的参数回复
                    // All four of bytes 8–11 at zero means the device holds no records of that
                    // type, which is reported as code 05 with no data.
                    if ((fullPackage[8] & 0xff) == 0 && (fullPackage[9] & 0xff) == 0 && (fullPackage[10] & 0xff) == 0 && (fullPackage[11] & 0xff) == 0) {
                        baseDetectionData = new BaseDetectionData();
                        baseDetectionData.setCode("05");
                        baseDetectionData.setMsg("无历史数据");
                        baseDetectionData.setData(null);
                        SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, null, baseDetectionData);
                    } else {
                        // The length of the hex text tells a single range (24 digits, a 12-byte
                        // package) from several ranges (26 or more). At two digits per byte,
                        // characters 16–19 are bytes 8–9 (the start) and 20–23 are bytes 10–11
                        // (the end).
                        String returnMsg = ByteUtil.bytes2HexString(fullPackage);
                        if (returnMsg.length() == 24) {   // 单个序号
                            String start = returnMsg.substring(16, 20);
                            String end = returnMsg.substring(20, 24);
                            // Example: start "0001" and end "000A" parse to 1 and 10.
                            int endSerialNumber = Integer.parseInt(end, 16);
                            int startSerialNumber = Integer.parseInt(start, 16);
                            // During a download the end number is saved and the start record is
                            // requested, and the chain then continues in the typeId 2 branch.
                            // Otherwise the range is reported to the app as code 20.
                            if (!TextUtils.isEmpty(mSampleType)) {
                                newNumber = endSerialNumber;
                                sendHistoryDataCommand(mSampleType, startSerialNumber);
                            } else {
                                List<DeviceDetectionData> list = new ArrayList<>();
                                baseDetectionData = new BaseDetectionData();
                                baseDetectionData.setCode("20");
                                baseDetectionData.setMsg("hpalc历史数据序号");
                                DeviceDetectionData dataBean = new DeviceDetectionData();
                                // Byte 6 is decoded as the indicator and byte 7, masked to 0–255,
                                // as the sample type; an unlisted code adds an empty string.
                                dataBean.setSampleType(getProjectType(fullPackage[6]) + getSampleType(fullPackage[7] & 0xff));
                                // Requests sent through sendHistoryOrderNumber have cleared this
                                // flag, so their single-range replies land in the order-number
                                // fields.
                                if(isOldOrderNumber) {
                                    dataBean.setEndSerialNumber(endSerialNumber + "");
                                    dataBean.setStartSerialNumber(startSerialNumber + "");
                                }else{
                                    dataBean.setEndOrderNumber(endSerialNumber + "");
                                    dataBean.setStartOrderNumber(startSerialNumber + "");
                                }
                                list.add(dataBean);
                                baseDetectionData.setData(JsonUtils.toJsonL(list));
                                SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, null, baseDetectionData);
                            }

                        }else if (returnMsg.length() >= 26) {    //多个序号
                            // Byte 5 gives the group count. Each group is 7 bytes starting at
                            // offset 6: byte 1 is the indicator, byte 2 the sample type, bytes 3–4
                            // the start and bytes 5–6 the end, which are hex characters 6–9 and
                            // 10–13.
                            int num = fullPackage[5] & 0xff;    // 数据组数
                            List<DeviceDetectionData> list = new ArrayList<>();
                            int startLength = 6;
                            // The length test stops the copy from reading past the package when
                            // the count claims more groups than the package holds.
                            for (int i = 0; i < num && startLength + 7 <= fullPackage.length; i++) {
                                byte[] snByte = new byte[7];
                                System.arraycopy(fullPackage, startLength, snByte, 0, 7);
                                String bytes2HexString = ByteUtil.bytes2HexString(snByte);
                                String start = bytes2HexString.substring(6, 10);
                                String end = bytes2HexString.substring(10, 14);
                                int endSerialNumber = Integer.parseInt(end, 16);
                                int startSerialNumber = Integer.parseInt(start, 16);
                                if (!TextUtils.isEmpty(mSampleType)) {
                                    newNumber = endSerialNumber;
                                    sendHistoryDataCommand(mSampleType, startSerialNumber);
                                }else {
                                    // Multi-range replies fill the order-number fields whatever
                                    // isOldOrderNumber holds.
                                    DeviceDetectionData dataBean = new DeviceDetectionData();
                                    dataBean.setEndOrderNumber(endSerialNumber + "");
                                    dataBean.setStartOrderNumber(startSerialNumber + "");
                                    dataBean.setSampleType(getProjectType(snByte[1]) + getSampleType(snByte[2] & 0xff));
                                    list.add(dataBean);
                                    startLength += 7;
                                }

                            }
                            // The collected list is sent once after the loop, and only when no
                            // download is running.
                            if (TextUtils.isEmpty(mSampleType)) {
                                baseDetectionData = new BaseDetectionData();
                                baseDetectionData.setCode("20");
                                baseDetectionData.setMsg("hpalc历史数据序号");
                                baseDetectionData.setData(JsonUtils.toJsonL(list));
                                SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, null, baseDetectionData);
                            }
                        }
                    }
                } else if (typeId == 2) { //获取历史数据
                    try {
                        // Record reply: the record number is at bytes 5–6 and the 21-byte record
                        // starts at byte 7. Both sit one byte later than in a live upload because
                        // byte 4 holds the type id.
                        byte[] param1 = new byte[21];
                        byte[] currentNumb = new byte[2];
                        System.arraycopy(fullPackage, 7, param1, 0, 21);
                        System.arraycopy(fullPackage, 5, currentNumb, 0, 2);
                        String currentInd = ByteUtil.bytes2HexString(currentNumb);
                        int cur = Integer.parseInt(currentInd, 16);
                        parseData(cur, param1, bytes, false);
                        // Download chain: while the record number is below newNumber, the next
                        // number is requested; reaching it clears mSampleType and ends the chain.
                        // Example: for range 3–5, records 3, 4 and 5 are requested one by one, and
                        // the reply for 5 stops the chain.
                        if (!TextUtils.isEmpty(mSampleType)) {
                            if (cur < newNumber) {
                                sendHistoryDataCommand(mSampleType, cur + 1);
                            } else {
                                mSampleType = "";
                            }

                        }
                    } catch (Exception e) {
                        // Any exception while copying, parsing or broadcasting the record, such as
                        // a package too short for the 21-byte copy, is reported as no history data
                        // with code 05.
                        baseDetectionData = new BaseDetectionData();
                        baseDetectionData.setCode("05");
                        baseDetectionData.setMsg("无历史数据");
                        baseDetectionData.setData(null);
                        SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, null, baseDetectionData);
                    }
                }
                break;

            // 血滴点亮
            case 0x03:
                // 状态
                byte blood = fullPackage[7];
                // Only value 1 in byte 7 raises the blood-drop status; other values send nothing.
                if (blood==0x01) {   // 血液点亮通知
                    SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_BLOOD_SPARKLING));
                }
                break;

            // 回复错误码
            case 0x02:
                // The error is stamped with the phone's current time to the second, and the raw
                // bytes go along as hex.
                baseDetectionData = new BaseDetectionData();
                DeviceDetectionData detectionData = new DeviceDetectionData();
                detectionData.setTestTime(TimerHelper.getNowSystemTimeToSecond());
                baseDetectionData.setCode("02");
                baseDetectionData.setMsg("测试错误");
                byte be = fullPackage[9];
                // Only the low four bits of byte 9 select the error. Values 10–15 match no case,
                // so the data then carries only the test time.
                switch (be & 0x0f) {
                    case 0x00:
                        detectionData.setErrorMsg("仪器异常");
                        detectionData.setErrorCode("E-0");
                        break;
                    case 0x01:
                        detectionData.setErrorMsg("电力不足");
                        detectionData.setErrorCode("E-1");
                        break;
                    case 0x02:
                        detectionData.setErrorMsg("测试环境温度过高或过低");
                        detectionData.setErrorCode("E-2");
                        break;
                    case 0x03:
                        detectionData.setErrorMsg("错误操作，比如使用用过的试条");
                        detectionData.setErrorCode("E-3");
                        break;
                    case 0x04:
                        detectionData.setErrorMsg("试条或检测错误");
                        detectionData.setErrorCode("E-4");
                        break;
                    case 0x05:
                        detectionData.setErrorMsg("仪器吸入样本到测试完成之间，拔条");
                        detectionData.setErrorCode("E-5");
                        break;
                    case 0x06:
                        detectionData.setErrorMsg("仪器参数错误");
                        detectionData.setErrorCode("E-6");
                        break;
                    case 0x07:
                        detectionData.setErrorMsg("吸样不足");
                        detectionData.setErrorCode("E-7");
                        break;
                    case 0x08:
                        detectionData.setErrorMsg("测试过程数据异常");
                        detectionData.setErrorCode("E-8");
                        break;
                    case 0x09:
                        detectionData.setErrorMsg("红细胞压积异常");
                        detectionData.setErrorCode("E-9");
                        break;
                }
                baseDetectionData.setData(JsonUtils.toJsonL(detectionData));
                SnDeviceReceiver.sendDeviceData(
                        mBleCenterManager.getmContext(),
                        snDevice,
                        ByteUtil.bytes2HexString(bytes),
                        baseDetectionData);
                break;
            // 设置时间回复
            case 0x06:

                // Byte 11 is 1 for success and 0 for failure, and other values send no status. A
                // package too short to hold byte 11 is reported as failure.
                try {
                    if (fullPackage[11] == 1) {
                        SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_SUCCESS));
                    } else if (fullPackage[11] == 0) {
                        SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_FAI));
                    }
                }catch (ArrayIndexOutOfBoundsException e) {
                    SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_FAI));
                 LogUtils.d(TAG,e.getMessage());
                }
                // This fixed command is written after every time-set reply, whatever its outcome.
                executeCmd("534E0620000700002D");
                break;

            case  0x0a:
                // Replies 0x0a and 0x0b carry no fields that are read; each only raises its status
                // (start test, shutdown).
                SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_START_TEST));
                break;
            //关机返回码
            case 0x0b:
                SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_SHUTDOWN));
                break;
            // 清除历史数据
            case 0x08:
                // Byte 8 of the clear-history reply: 1 means success, 0 means failure, and any
                // other value is ignored.
                if (fullPackage[8] == 1) {
                    SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_SUCCESS));
                } else if (fullPackage[8] == 0) {
                    SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_FAIL));
                }
                break;

            
            //获取sn号
            case 0x07:
                try {
                    // Bytes 4–15 are read as ASCII, trimmed and stored as the device serial before
                    // the status is broadcast; an exception skips both silently.
                    byte[] snByte = new byte[12];
                    System.arraycopy(fullPackage, 4, snByte, 0, 12);
                    snDevice.setSn(ByteUtil.bytes2ASC(snByte).trim());
                    SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICEINFO_SN));
                } catch (Exception e) {

                }
                break;
        }

    }

    /**
     * 主动上传 和  获取返回 共用一个接口
     * @param isActive  true 为主动上传
     */
    private void parseData(int serial, byte[] snByte, byte[] bytes, boolean isActive) {
        // Shared path for live and history records; only the code and message differ (04 for the
        // current value, 05 for a history value). serial becomes the current number,
        // calculatingTime supplies the test time, and setDataType decodes the rest and sends the
        // broadcast.
        BaseDetectionData baseDetectionData = new BaseDetectionData();
        DeviceDetectionData data = new DeviceDetectionData();
        data.setCurrentNumber(String.valueOf(serial));
        if (isActive) {
            baseDetectionData.setCode("04");
            baseDetectionData.setMsg("当前测试值");
        } else {
            baseDetectionData.setCode("05");
            baseDetectionData.setMsg("历史数据值");
        }
        // The hex of the raw bytes serves setDataType both for the flag check and as the text sent
        // with the broadcast.
        String returnMsg = ByteUtil.bytes2HexString(bytes);
        // 结果时间
        String testResultTime = calculatingTime(snByte);
        data.setTestTime(testResultTime);
        setDataType(snByte, returnMsg, data, baseDetectionData);

    }

    /**
     * Decodes the 21-byte record as follows: bytes 0–9 are the time, byte 12 the indicator, bytes
     * 13–14 and the high nibble of 15 the value digits, the low nibble of 15 the strip type, byte
     * 16 the unit, the low nibble of 17 the test period, byte 18 the hematocrit, the high nibble
     * of 19 check and flag bits, and byte 20 the calibration code.
     */
    private void setDataType(byte[] snByte, String returnMsg, DeviceDetectionData data, BaseDetectionData baseDetectionData) {
        IndicatorResultsInfo info = new IndicatorResultsInfo();
        byte sampleType = snByte[10];// 样本类型
        int level1 = snByte[13] & 0xff;
        int level2 = snByte[14] & 0xff;
        int level3 = (snByte[15] & 0xF0) >> 4;
        // 试条类型
        int stripType = snByte[15] & 0x0F;
        String floatResult = SN_ReceiveLib.getFloatResultByDigit(level1, level2, level3);// 测试结果

        byte type = snByte[12]; // 指标项目

        byte resultUnit = snByte[16];// 结果单位

        // Check value: 0 is normal, 1 is below the lower limit, and 2 is above the upper limit (3
        // as well for every indicator except glucose). Other values leave the indicator field
        // unset.
        int check = (snByte[19] & 0xf0) >> 4; // 结果检查位

        // The first four characters of byteToBit on byte 19, the same high nibble that yields
        // check, are read as one flag per character.
        String flassss = ByteUtil.byteToBit(snByte[19]).substring(0, 4);

        // Characters 6–9 of the raw hex; when they equal "2000", the flag, calibration and
        // hematocrit fields are left unset.
        String typeid = returnMsg.substring(6, 10);
        if (!TextUtils.isEmpty(flassss)&&flassss.length()==4
                && ! "2000".equals(typeid)) {
            data.setPredictorFlag(flassss.substring(0,1)); //相当于预测标志

            data.setTimeCalibrationFlags(flassss.substring(1,2));	//时间校准标记
            data.setFirstDataFlagAfterPowerFailure(flassss.substring(2, 3));//掉电后第一个数据标志
            data.setHistoryTimeCalibrationFlags(flassss.substring(3,4));	//历史数据的时间校准标志

            int cai = snByte[20] & 0xff;
            // The calibration code is zero-padded to two digits: 7 gives "C07" and 12 gives "C12".
            if (cai <= 9) {
                data.setCalibrationCode("C0"+cai);
            }else{
                data.setCalibrationCode("C"+cai);
            }
            data.setHematocrit( (snByte[18] & 0xff)+"" );
        }

        //检测时间段测试提醒标志位
        String period = "";
        // Low nibble of byte 17; values 3–15 fall to the undefined label.
        int testPeriod =  snByte[17] & 0x0F;
        switch (testPeriod) {
            case 0x00:
                period = "随机";
                break;
            case 0x01:
                period = "餐前(空腹)";
                break;
            case 0x02:
                period = "餐后(非空腹)";
                break;
            default:
                period = "未定义";
        }
        info.setTestNutritionalTime(period);

        // Byte 16 values 0–5 each map to one Unit code, whose description is attached to the
        // indicator result below.
        Unit unit = null;
        switch (resultUnit) {
            case 0x00:
                unit = new Unit("00");
                break;
            case 0x01:
                unit = new Unit("55");
                break;
            case 0x02:
                unit = new Unit("11");
                break;
            case 0x03:
                unit = new Unit("33");
                break;
            case 0x04:
                unit = new Unit("99");
                break;
            case 0x05:
                unit = new Unit("66");
                break;
        }
        // Each indicator code fills its own field of info. A normal result uses the value text; a
        // low or high result uses the localized limit text, with the unit and raw value still
        // attached. Unlisted codes leave info empty, but the record is still broadcast.
        switch (type) {
            case 0x00:      //血糖
                if (check == 0x00) {// 正常
                    info.setGLU(setResut(floatResult, unit.getDesc(), floatResult));
                } else if (check == 0x01) {// 结果小于测试下线
                    info.setGLU(setResut( MulticriteriaSDKManager.getString(R.string.blood_sugar_L), unit.getDesc(), floatResult));
                } else if (check == 0x02) {// 结果超过测试上限
                    info.setGLU(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_H), unit.getDesc(), floatResult));
                }
                // The sample-type name is the indicator plus the strip-type name; strip type 0
                // adds an empty string, so the indicator name stands alone.
                data.setSampleType("血糖" + getSampleType(stripType));
                data.setType("bloodGlucose");
                break;
            case 0x01:      //尿酸
                if (check == 0x00) {// 正常
                    info.setUA(setResut(floatResult, unit.getDesc(), floatResult));
                } else if (check == 0x01) {// 结果小于测试下线
                    info.setUA(setResut( MulticriteriaSDKManager.getString(R.string.blood_sugar_L), unit.getDesc(), floatResult));
                } else if(check == 0x02 || check == 0x03) {// 结果超过测试上限
                    info.setUA(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_H), unit.getDesc(), floatResult));
                }
                data.setSampleType("尿酸"+ getSampleType(stripType));
                data.setType("uricAcid");
                break;
            case 0x02:      //血酮
                if (check == 0x00) {// 正常
                    info.setKET(setResut(floatResult, unit.getDesc(), floatResult));
                } else if (check == 0x01) {// 结果小于测试下线
                    info.setKET(setResut( MulticriteriaSDKManager.getString(R.string.blood_sugar_L), unit.getDesc(), floatResult));
                } else if(check == 0x02 || check == 0x03) {// 结果超过测试上限
                    info.setKET(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_H), unit.getDesc(), floatResult));
                }
                data.setSampleType("血酮"+ getSampleType(stripType));
                data.setType("bloodKetone");
                break;
            case 0x03:       //TC  总胆固醇
                if (check == 0x00) {// 正常
                    info.setCHOL(setResut(floatResult, unit.getDesc(), floatResult));
                } else if (check == 0x01) {// 结果小于测试下线
                    info.setCHOL(setResut( MulticriteriaSDKManager.getString(R.string.blood_sugar_L), unit.getDesc(), floatResult));
                } else if(check == 0x02 || check == 0x03) {// 结果超过测试上限
                    info.setCHOL(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_H), unit.getDesc(), floatResult));
                }
                // Codes 3–9 are all reported as type bloodLipids and set no sample type, so only
                // the info field tells them apart.
                data.setType("bloodLipids");
                break;
            case 0x04:      // HDL-C
                if (check == 0x00) {// 正常
                    info.setHDLC(setResut(floatResult, unit.getDesc(), floatResult));
                } else if (check == 0x01) {// 结果小于测试下线
                    info.setHDLC(setResut( MulticriteriaSDKManager.getString(R.string.blood_sugar_L), unit.getDesc(), floatResult));
                } else if(check == 0x02 || check == 0x03) {// 结果超过测试上限
                    info.setHDLC(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_H), unit.getDesc(), floatResult));
                }
                data.setType("bloodLipids");
                break;
            case 0x05:      //TG 甘油三酯
                if (check == 0x00) {// 正常
                    info.setTG(setResut(floatResult, unit.getDesc(), floatResult));
                } else if (check == 0x01) {// 结果小于测试下线
                    info.setTG(setResut( MulticriteriaSDKManager.getString(R.string.blood_sugar_L), unit.getDesc(), floatResult));
                } else if(check == 0x02 || check == 0x03) {// 结果超过测试上限
                    info.setTG(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_H), unit.getDesc(), floatResult));
                }
                data.setType("bloodLipids");
                break;
            case 0x06:      //LDL-C 低密度脂蛋白
                if (check == 0x00) {// 正常
                    info.setLDLC(setResut(floatResult, unit.getDesc(), floatResult));
                } else if (check == 0x01) {// 结果小于测试下线
                    info.setLDLC(setResut( MulticriteriaSDKManager.getString(R.string.blood_sugar_L), unit.getDesc(), floatResult));
                } else if(check == 0x02 || check == 0x03) {// 结果超过测试上限
                    info.setLDLC(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_H), unit.getDesc(), floatResult));
                }
                data.setType("bloodLipids");
                break;
            case 0x07:      //non-HDL 非高密度脂蛋白
                if (check == 0x00) {// 正常
                    info.setNONHDLC(setResut(floatResult, unit.getDesc(), floatResult));
                } else if (check == 0x01) {// 结果小于测试下线
                    info.setNONHDLC(setResut( MulticriteriaSDKManager.getString(R.string.blood_sugar_L), unit.getDesc(), floatResult));
                } else if(check == 0x02 || check == 0x03) {// 结果超过测试上限
                    info.setNONHDLC(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_H), unit.getDesc(), floatResult));
                }
                data.setType("bloodLipids");
                break;
            case 0x08:      // TC/HDL-C
                if (check == 0x00) {// 正常
                    info.setTCHDLC(setResut(floatResult, unit.getDesc(), floatResult));
                } else if (check == 0x01) {// 结果小于测试下线
                    info.setTCHDLC(setResut( MulticriteriaSDKManager.getString(R.string.blood_sugar_L), unit.getDesc(), floatResult));
                } else if(check == 0x02 || check == 0x03) {// 结果超过测试上限
                    info.setTCHDLC(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_H), unit.getDesc(), floatResult));
                }
                data.setType("bloodLipids");
                break;
            case 0x09:     // LDL-C/HDL-C
                if (check == 0x00) {// 正常
                    info.setLDLCHDLC(setResut(floatResult, unit.getDesc(), floatResult));
                } else if (check == 0x01) {// 结果小于测试下线
                    info.setLDLCHDLC(setResut( MulticriteriaSDKManager.getString(R.string.blood_sugar_L), unit.getDesc(), floatResult));
                } else if(check == 0x02 || check == 0x03) {// 结果超过测试上限
                    info.setLDLCHDLC(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_H), unit.getDesc(), floatResult));
                }
                data.setType("bloodLipids");
                break;
            case 0x0a:
                if (check == 0x00) {// 正常
                    info.setCrea(setResut(floatResult, unit.getDesc(), floatResult));
                } else if (check == 0x01) {// 结果小于测试下线
                    info.setCrea(setResut( MulticriteriaSDKManager.getString(R.string.blood_sugar_L), unit.getDesc(), floatResult));
                } else if(check == 0x02 || check == 0x03) {// 结果超过测试上限
                    info.setCrea(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_H), unit.getDesc(), floatResult));
                }
                data.setSampleType("肌酐"+ getSampleType(stripType));
                data.setType("Crea");
                break;
            case 0x0b:
                if (check == 0x00) {// 正常
                    info.setHbA1c(setResut(floatResult, unit.getDesc(), floatResult));
                } else if (check == 0x01) {// 结果小于测试下线
                    info.setHbA1c(setResut( MulticriteriaSDKManager.getString(R.string.blood_sugar_L), unit.getDesc(), floatResult));
                } else if(check == 0x02 || check == 0x03) {// 结果超过测试上限
                    info.setHbA1c(setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_H), unit.getDesc(), floatResult));
                }
                data.setSampleType("血红蛋白"+getSampleType(stripType));
                data.setType("HbA1c");
                break;
        }
        data.setResult(info);
        // The broadcast carries the raw hex alongside the JSON of data, which now holds the
        // results.
        baseDetectionData.setData(JsonUtils.toJsonL(data));
        SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, returnMsg, baseDetectionData);
    }

    /**
     * 计算测试时间
     */
    private String calculatingTime(byte[] byt) {
        // Bytes 0–5 are passed to getStartDate, with 2000 added to byte 0. Bytes 6–9 are a
        // big-endian count of seconds added to that start. Example: bytes 6–9 = 00 00 0E 10 give
        // 3600, which adds 3,600,000 ms, one hour.
        int year = (byt[0] & 0xff) + 2000;
        int month = byt[1] & 0xff;
        int day = byt[2] & 0xff;
        int hour = byt[3] & 0xff;
        int time = byt[4] & 0xff;
        int second = byt[5] & 0xff;
        String stDate = TimerHelper.getStartDate(year, month, day, hour, time, second);
        byte[] newTime = new byte[4];
        System.arraycopy(byt, 6, newTime, 0, 4);
        String bytes2HexString = ByteUtil.bytes2HexString(newTime);
        // Parsed as a long so that any eight hex digits are accepted, then narrowed to int; the
        // multiplication by 1000L keeps the millisecond product in long arithmetic.
        int mesTime = (int) Long.parseLong(bytes2HexString, 16);
        long newCurrent = mesTime * 1000L;
        // The start is turned into a millisecond timestamp, the offset is added, and longToStamp
        // formats the sum back to text.
        Long startTime = TimerHelper.stampToLong(stDate);
        return TimerHelper.longToStamp(startTime + newCurrent);
    }

    @Override
    public UUID[] serverUUIDs() {
        UUID[] u = {UUID.fromString("0000ffb0-0000-1000-8000-00805f9b34fb")};
        return u;
    }

    @Override
    public UUID[] notificationUUIDs() {
        // This is the same characteristic that executeCmd writes to, so commands and replies share
        // ffb2.
        UUID[] u = {UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb")};
        return u;
    }

    @Override
    public UUID[] indicatorUUIDs() {
        return new UUID[0];
    }

    /**
     * Devices are matched only by the name prefix taken from snDevice; no regular expressions are
     * offered.
     */
    @Override
    public String[] supportedNames() {
        String[] u = {"" + snDevice.getBleNamePrefix()};
        return u;
    }

    @Override
    public String[] supportedNameRegExps() {
        return new String[0];
    }

    @Override
    public SNDevice getBleDeviceTypeEnum() {
        return null;
    }

    @Override
    public void executeCmd(Object cmd) {
        // cmd.toString() must be a hex string; it is converted to bytes and written to the ffb2
        // characteristic.
        writeCharacteristic(UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb"), ByteUtil.hexString2Bytes(cmd.toString()));
    }

    @Override
    protected void preDo() {
        // 设置时间
        setTime(System.currentTimeMillis());
    }

    @Override
    public void setTime(long timeI) {
        // TimerHelper builds the time payload, and assemblyData frames it with command code 06; a
        // write failure is only printed.
        String timeCmd = TimerHelper.getTimeCmd(timeI);
        String cmdNew = assemblyData(snDevice.getMachineCode(), "06", timeCmd);
        try {
            executeCmd(cmdNew);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void getHistoryData(String type) {
        // 先获取历史数据序号，再获取历史数据
        mSampleType = type;
        sendHistoryOrderNumber(type);
    }

    @Override
    public void getHistoryData(String type, int pos) {
        // Clearing mSampleType fetches only the record at pos; the reply does not request further
        // records.
        mSampleType = "";
        sendHistoryDataCommand(type, pos);
    }

    /**
     * 发送获取历史记录命令
     */
    private void sendHistoryDataCommand(String type, int pos) {
        // pos is written as four lowercase hex digits, for example 300 gives "012c". Each type
        // string selects a fixed six-digit prefix, and an unlisted type sends nothing.
        if (type.equals("0001")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "0502", "000000" + String.format("%04x", pos) + "0000"));
        } else if (type.equals("0002")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "0502", "000001" + String.format("%04x", pos) + "0000"));
        } else if (type.equals("0005")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "0502", "000100" + String.format("%04x", pos) + "0000"));
        } else if (type.equals("0006")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "0502", "000101" + String.format("%04x", pos) + "0000"));
        } else if (type.equals("0003")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "0502", "000200" + String.format("%04x", pos) + "0000"));
        } else if (type.equals("0004")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "0502", "000201" + String.format("%04x", pos) + "0000"));
        } else if (type.equals("0010")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "0502", "000A00" + String.format("%04x", pos) + "0000"));
        } else if (type.equals("0011")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "0502", "000A01" + String.format("%04x", pos) + "0000"));
        } else if (type.equals("0007")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "0502", "000B00" + String.format("%04x", pos) + "0000"));
        } else if (type.equals("0008")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "0502", "000B01" + String.format("%04x", pos) + "0000"));
        }
    }


    @Override
    public void getSerialNumber(String sampleType) {
        // Clearing mSampleType makes the number-range reply go to the app as code 20 rather than
        // start a download.
        mSampleType = "";
        sendHistoryOrderNumber(sampleType);
    }

    @Override
    public void getHistoryOrderNumber(String sampleType) {
        // Sends the same request as getSerialNumber.
        mSampleType = "";
        sendHistoryOrderNumber(sampleType);

    }

    private void sendHistoryOrderNumber(String type) {
        // The flag is cleared before sending, so single-range replies fill the order-number
        // fields. Each type string maps to the same six-digit code here as in the record and clear
        // requests, and an unlisted type sends nothing.
        isOldOrderNumber = false;
        if (type.equals("0001")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "0501", "000000"));
        } else if (type.equals("0002")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "0501", "000001"));
        } else if (type.equals("0005")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "0501", "000100"));
        } else if (type.equals("0006")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "0501", "000101"));
        } else if (type.equals("0003")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "0501", "000200"));
        } else if (type.equals("0004")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "0501", "000201"));
        } else if (type.equals("0010")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "0501", "000A00"));
        } else if (type.equals("0011")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "0501", "000A01"));
        } else if (type.equals("0007")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "0501", "000B00"));
        } else if (type.equals("0008")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "0501", "000B01"));
        }
    }

    @Override
    public void clearHistoryData() {
        // Payload FFFF00 with command 08 requests clearing for every type; the outcome arrives as
        // reply code 0x08.
        executeCmd(assemblyData(snDevice.getMachineCode(), "08", "FFFF00"));
    }

    @Override
    public void clearHistoryData(String sampleType) {
        // Each type sends its own six-digit code with command 08; an unlisted type sends nothing.
        if (sampleType.equals("0001")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "08", "000000"));
        } else if (sampleType.equals("0002")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "08", "000001"));
        } else if (sampleType.equals("0005")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "08", "000100"));
        } else if (sampleType.equals("0006")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "08", "000101"));
        } else if (sampleType.equals("0003")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "08", "000200"));
        } else if (sampleType.equals("0004")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "08", "000201"));
        } else if (sampleType.equals("0010")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "08", "000A00"));
        } else if (sampleType.equals("0011")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "08", "000A01"));
        } else if (sampleType.equals("0007")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "08", "000B00"));
        } else if (sampleType.equals("0008")) {
            executeCmd(assemblyData(snDevice.getMachineCode(), "08", "000B01"));
        }
    }


    /**
     * 项目类型
     */
    private String getProjectType(byte num) {
        // Indicator name for a code taken from a reply; an unlisted code returns an empty string.
        String pe = "";
        switch (num) {
            case 0x00:
                pe = "血糖";
                break;
            case 0x01:
                pe = "尿酸";
                break;
            case 0x02:
                pe = "血酮";
                break;
            case 0x03:
                pe = "血脂TC";
                break;
            case 0x04:
                pe = "血脂HDL";
                break;
            case 0x05:
                pe = "血脂TG";
                break;
            case 0x06:
                pe = "血脂LDL";
                break;
            case 0x07:
                pe = "血脂NONHDL";
                break;
            case 0x08:
                pe = "血脂TC/HDL";
                break;
            case 0x09:
                pe = "血脂LDL/HDL";
                break;
            case 0x0a:
                pe = "肌酐";
                break;
            case 0x0b:
                pe = "血红蛋白";
                break;
            // The cast is needed because byte is signed: 0xff as a byte is -1, so the case label
            // must be written as a byte constant.
            case (byte) 0xff:
                pe = "多类型指标";
                break;
        }
        return pe;
    }

    /**
     * 样本类型
     */
    private String getSampleType(int num) {
        // Takes an int so callers can pass a byte masked to 0–255 or the strip nibble. Code 0 and
        // any unlisted value return an empty string, which leaves the indicator name unchanged
        // when the two are joined.
        String pe = "";
        switch (num) {
            case 0x00:
                pe = "";
                break;

            case 0x01:
                pe = "质控液";
                break;

            case 0x02:
                pe = "室间质评质控液";
                break;

            case 0x03:
                pe = "尿液";
                break;

            case 0x04:
            case 0x05:
            case 0x06:
            case 0x07:
            case 0x08:
            case 0x09:
            case 0x0A:
            case 0x0B:
            case 0x0C:
            case 0x0D:
                pe = "不限定类型";
                break;

            case 0x0E:
                pe = "工装标准条";
                break;

            case 0x0F:
                pe = "注册标准条";
                break;

        }
        return pe;
    }
}
