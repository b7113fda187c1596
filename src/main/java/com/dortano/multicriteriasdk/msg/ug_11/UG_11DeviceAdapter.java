/*
 * Drives a blood-glucose and uric-acid meter over BLE by writing hex commands and turning its
 * reply frames into SnDeviceReceiver broadcasts. Commands are built by assemblyData and written by
 * executeCmd to characteristic ffb2 under service ffb0, which is also the subscribed notification
 * characteristic. Each notified byte is fed into SN_ReceiveLib, and processReceivedCommand handles
 * a decoded frame by switching on its command byte. On connect, preDo sends a time sync (command
 * 06). Its reply triggers a device-information query (07), and that reply stores the serial on
 * snDevice. History replies (05) may arrive over several frames, so a running record counter is
 * kept on the adapter between calls.
 */
package com.dortano.multicriteriasdk.msg.ug_11;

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
import com.dortano.multicriteriasdk.utils.TimerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * UG_11适配
 */

public class UG_11DeviceAdapter extends DefaultDeviceAdapter {
    /**
     * Byte-level receiver built around this adapter; parseData pushes every notified byte into it.
     */
    SN_ReceiveLib sn_receiveLib;
    private static final String TAG = UG_11DeviceAdapter.class.getSimpleName();
    /**
     * Running 1-based position of the current history record, kept across history frames;
     * readHistoricalData increments it before each record and parsingData resets it to 0 once it
     * reaches the announced total.
     */
    private int mNowIndex;
    /**
     * Device descriptor given at construction; it supplies the BLE name prefix and the machine
     * code for every command, and receives the SN read from the device-information reply.
     */
    private SNDevice snDevice;
    public UG_11DeviceAdapter(BleCenterManager centerManager, SNDevice snDevice) {
        super(centerManager);
        this.snDevice = snDevice;
        sn_receiveLib = new SN_ReceiveLib(this);
    }

    @Override
    public void processData(UUID uuid, byte[] bytes) {
    }

    @Override
    public DeviceDetectionData parseData(UUID uuid, byte[] bytes) {
        // Each notified byte goes to SN_ReceiveLib in arrival order; the method always returns
        // null, so results reach callers only through the SnDeviceReceiver broadcasts sent in
        // processReceivedCommand.
        for (int i = 0; i < bytes.length; i++) {
            sn_receiveLib.receiveParseByte(bytes[i]);
        }
        return null;
    }

    @Override
    public UUID[] serverUUIDs() {
        // Service ffb0; notifications and written commands both use characteristic ffb2.
        return new UUID[]{UUID.fromString("0000ffb0-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public UUID[] indicatorUUIDs() {
        // No indication characteristics; the meter is read through notifications only.
        return null;
    }

    @Override
    public UUID[] notificationUUIDs() {
        return new UUID[]{UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public String[] supportedNames() {
        // Matches by the configured name prefix; concatenating with "" turns a null prefix into
        // the text "null" rather than a null entry.
        return new String[]{snDevice.getBleNamePrefix()+""};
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
     * 读取历史数据
     */
    @Override
    public void getHistoryData(String type) {
        // Maps the SDK sample-type code to the meter's record type for command 05, e.g. "0005"
        // becomes payload 0002; parsingData uses the same pairs in reverse. Any other code sends
        // nothing, and a null type throws NullPointerException because equals is called on it.
        if (type.equals("0001")){
            //血糖测试
            executeCmd(assemblyData(snDevice.getMachineCode(),"05", "0000"));
        }else if (type.equals("0002")){
            //血糖餐后
            executeCmd(assemblyData(snDevice.getMachineCode(),"05", "0001"));
        }else if (type.equals("0005")){
            //尿酸测试
            executeCmd(assemblyData(snDevice.getMachineCode(),"05", "0002"));
        }else if (type.equals("0006")){
            //尿酸餐后
            executeCmd(assemblyData(snDevice.getMachineCode(),"05", "0003"));
        }
    }

    /**
     * 清除历史数据
     */
    @Override
    public void clearHistoryData() {
        // Command 08 with payload 00FF instead of one of the per-type payloads 0000 to 0003 used
        // by the overload below; the reply arrives as frame command 8.
        executeCmd(assemblyData(snDevice.getMachineCode(),"08","00FF"));
    }

    /**
     * 清除单个类型的历史数据
     */
    @Override
    public void clearHistoryData(String type) {
        // Same code-to-record-type mapping as getHistoryData but with command 08; calling equals
        // on the constant means a null or unknown type simply sends nothing.
        if ("0001".equals(type)){
            //血糖测试
            executeCmd(assemblyData(snDevice.getMachineCode(),"08", "0000"));
        }else if ("0002".equals(type)){
            //血糖餐后
            executeCmd(assemblyData(snDevice.getMachineCode(),"08", "0001"));
        }else if ("0005".equals(type)){
            //尿酸测试
            executeCmd(assemblyData(snDevice.getMachineCode(),"08", "0002"));
        }else if ("0006".equals(type)){
            //尿酸餐后
            executeCmd(assemblyData(snDevice.getMachineCode(),"08", "0003"));
        }
    }

    @Override
    public void executeCmd(Object data) {
        // The command object must render as a hex string through toString; it is converted to
        // bytes and written to ffb2.
        writeCharacteristic(UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb"),
                ByteUtil.hexString2Bytes(data.toString()));
    }

    @Override
    protected boolean isHandleLogByChild() {
        return true;
    }

    @Override
    public void processReceivedCommand(byte[] frame, byte[] bytes) {
        // Hex form of the whole frame; characters 2 to 5 are frame bytes 1 and 2, the device-type
        // field.
        String cmd = ByteUtil.bytes2HexString(frame);
        String deviceType = cmd.substring(2, 6);
        // A foreign device type only logs and broadcasts DEVICE_TEPY_ERROR; processing still
        // continues into the switch below.
        if (!"0020".equals(deviceType) && !"0024".equals(deviceType)) {
            LogUtils.d("（" + cmd + "==" + snDevice.getName() + "----" + snDevice.getBleNamePrefix() + "：" + snDevice.getMac() + "）设备类型选择错误，请重新选择");
            SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICE_TEPY_ERROR));
        }
        // frame[3] is the command code; codes not listed fall through without any broadcast.
        switch (frame[3]) {
            case 2://测试结果（上传错误代码）
                BaseDetectionData baseDetectionData = new BaseDetectionData();
                DeviceDetectionData bpDetectionData = new DeviceDetectionData();
                // Error results carry the phone's current time, not a device timestamp.
                bpDetectionData.setTestTime(TimerHelper.getNowSystemTimeToSecond());
                // frame[4] selects the error class: 1 means out of measuring range (code 04,
                // frame[5] 1 high, 2 low), and 0 means a measurement error (code 02) whose
                // frame[5] value 0 to 9 becomes E-0 to E-9. Other values leave the code unset, but
                // the envelope is still sent.
                if (frame[4] == 1) {//仪器测量范围内检测异常
                    baseDetectionData.setCode("04");
                    if (frame[5] == 1) {
                        bpDetectionData.setErrorMsg("测试结果高于仪器测量范围");
                        bpDetectionData.setErrorCode(MulticriteriaSDKManager.getString(R.string.blood_sugar_H));
                    } else if (frame[5] == 2) {
                        bpDetectionData.setErrorMsg("测试结果低于仪器测量范围");
                        bpDetectionData.setErrorCode(MulticriteriaSDKManager.getString(R.string.blood_sugar_L));
                    }
                } else if (frame[4] == 0) {//测量异常
                    baseDetectionData.setCode("02");
                    baseDetectionData.setMsg("测试错误");
                    switch (frame[5]) {
                        case 0:
                            bpDetectionData.setErrorMsg("仪器异常");
                            bpDetectionData.setErrorCode("E-0");
                            break;
                        case 1:
                            bpDetectionData.setErrorMsg("电力不足");
                            bpDetectionData.setErrorCode("E-1");
                            break;
                        case 2:
                            bpDetectionData.setErrorMsg("测试环境温度过高或过低");
                            bpDetectionData.setErrorCode("E-2");
                            break;
                        case 3:
                            bpDetectionData.setErrorMsg("错误操作，比如使用用过的试条");
                            bpDetectionData.setErrorCode("E-3");
                            break;
                        case 4:
                            bpDetectionData.setErrorMsg("校正码检验失败");
                            bpDetectionData.setErrorCode("E-4");
                            break;
                        case 5:
                            bpDetectionData.setErrorMsg("仪器吸入样本到测试完成之间，拔条");
                            bpDetectionData.setErrorCode("E-5");
                            break;
                        case 6:
                            bpDetectionData.setErrorMsg("仪器自诊失败");
                            bpDetectionData.setErrorCode("E-6");
                            break;
                        case 7:
                            bpDetectionData.setErrorMsg("吸样不足");
                            bpDetectionData.setErrorCode("E-7");
                            break;
                        case 8:
                            bpDetectionData.setErrorMsg("测试过程数据异常");
                            bpDetectionData.setErrorCode("E-8");
                            break;
                        case 9:
                            bpDetectionData.setErrorMsg("红细胞压积异常");
                            bpDetectionData.setErrorCode("E-9");
                            break;
                    }
                }
                // The detail object is serialized to JSON inside the envelope; the raw bytes are
                // forwarded as hex alongside it.
                baseDetectionData.setData(JsonUtils.toJsonL(bpDetectionData));
                SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, ByteUtil.bytes2HexString(bytes), baseDetectionData);
                break;
            case 3://吸血结束：

                SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_BLOOD_SPARKLING));
                break;
            case 4://测试结果
                BaseDetectionData bDetectionData = new BaseDetectionData();
                DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
                IndicatorResultsInfo indicatorResultsInfo = new IndicatorResultsInfo();
                // Device timestamp in frame[4] to frame[9]: unsigned year offset from 2000, then
                // month, day, hour, minute and second, formatted by TimerHelper.
                String time = TimerHelper.getStartDate((frame[4]&0xFF) + 2000,frame[5]&0xFF,frame[6]&0xFF,frame[7]&0xFF,frame[8]&0xFF,frame[9]&0xFF);
                // Big-endian test type from frame[11] and frame[12]: 0 is blood glucose and 1 is
                // uric acid; other values leave type and result empty.
                int type = frame[11] << 8;
                int type1 = type + frame[12];
                // frame[13] and frame[14] hold the reading as two unsigned bytes, which
                // SN_ReceiveLib.getFloatResult combines into a float.
                int result = (frame[13] & 0xFF);
                int result1 = (frame[14] & 0xFF);
                // Unit code from frame[16]: for glucose 0 is mmol/L and 1 is mg/dL, for uric acid
                // 2 is μmol/L and 1 is mg/dL. Any other code leaves indicatorResultsInfo without a
                // value.
                int unit = frame[16];
                // Takes characters 4 to 7 of the bit string of frame[15], parsed as binary. 0
                // selects the plain test code (0001/0005) and 1 the after-meal code (0002/0006);
                // other values set no sample type.
                String binaryTest0 = ByteUtil.byteToBit(frame[15]).substring(4, 8);
                int test0 = Integer.parseInt(binaryTest0, 2);
                float floatData = SN_ReceiveLib.getFloatResult(result, result1);
                deviceDetectionData.setTestTime(time);
                if (type1==0){//血糖测试
                    deviceDetectionData.setType("bloodGlucose");
                    if (test0==0){
                        SampleType sampleType = new SampleType("0001");
                        deviceDetectionData.setSampleType(sampleType.getDesc());
                    }else if (test0==1){
                        SampleType sampleType = new SampleType("0002");
                        deviceDetectionData.setSampleType(sampleType.getDesc());
                    }
                    if (unit==0){
                        calculateBloodSugar(indicatorResultsInfo,"mmol/L",floatData);
                    }else if (unit==1){
                        calculateBloodSugar(indicatorResultsInfo,"mg/dL",floatData);
                    }
                }else if (type1==1){//尿酸测试
                    deviceDetectionData.setType("uricAcid");
                    if (test0==0){
                        SampleType sampleType = new SampleType("0005");
                        deviceDetectionData.setSampleType(sampleType.getDesc());
                    }else if (test0==1){
                        SampleType sampleType = new SampleType("0006");
                        deviceDetectionData.setSampleType(sampleType.getDesc());
                    }
                    if (unit==2){
                        // Uric values are scaled by 10 before the range check, e.g. a decoded 35.2
                        // becomes 352, inside the 181 to 1188 band.
                        calculateUric(indicatorResultsInfo,"μmol/L",floatData*10);
                    }else if (unit==1){
                        calculateUric(indicatorResultsInfo,"mg/dL",floatData*10);
                    }
                }
                deviceDetectionData.setResult(indicatorResultsInfo);
                // Live results use code 04, the same code as the out-of-range error in command 2;
                // history records use 05.
                bDetectionData.setCode("04");
                bDetectionData.setMsg("当前测试值");
                bDetectionData.setData(JsonUtils.toJsonL(deviceDetectionData));
                SnDeviceReceiver.sendDeviceData(MulticriteriaSDKManager.getApplication(), snDevice, ByteUtil.bytes2HexString(bytes), bDetectionData);
                break;
            case 5://历史数据
                // History header: frame[6] and frame[7] both zero means the meter holds no
                // records, reported as code 05 with no raw bytes and no data.
                int test = (frame[6] & 0xFF);
                int test1 = (frame[7] & 0xFF);
                if (test==0&&test1==0){
                    BaseDetectionData baseDetectionData1 = new BaseDetectionData();
                    baseDetectionData1.setCode("05");
                    baseDetectionData1.setMsg("无历史数据");
                    baseDetectionData1.setData(null);
                    SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, null, baseDetectionData1);
                }else {
                    //有数据继续读取
                    readHistoricalData(frame, bytes);
                }
                break;
            case 6://时间同步
                // A frame too short to reach frame[11] is treated as a failed sync.
                try {
                    if (frame[11] == 1) {//时间日期同步成功
                        SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_SUCCESS));
                    } else if (frame[11] == 0) {//时间日期同步失败
                        SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_FAI));
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_FAI));
                    LogUtils.d(TAG, e.getMessage());
                }
                // Runs after either outcome, including a short frame, so every time-sync reply
                // leads to a device-information query.
                executeCmd(assemblyData(snDevice.getMachineCode(), "07", "0000"));//查询设备信息
                break;
            case 10://开始测试
                SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_START_TEST));
                break;
            case 11://关机
                SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_SHUTDOWN));
                break;
            case 7://设备信息
                // Bytes 4 to 15 hold the serial as ASCII, and trimming drops surrounding
                // whitespace; a frame shorter than 16 bytes makes arraycopy throw.
                byte[] test2 = new byte[12];
                System.arraycopy(frame, 4, test2, 0, 12);
                snDevice.setSn(ByteUtil.bytes2ASC(test2).trim());//设备SN
                SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICEINFO_SN));
                break;
            case 8://清除历史记录应答
                // frame[7] 1 reports success and 0 failure; other values broadcast nothing.
                if (frame[7] == 1) {
                    SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_SUCCESS));
                } else if (frame[7] == 0) {
                    SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_FAIL));
                }
                break;
        }
    }

    /**
     * Splits one history frame into 11-byte records starting at frame[9]. frame[8] is the record
     * count, so the frame needs at least 9 + 11 × count bytes or arraycopy throws.
     */
    private void readHistoricalData(byte[] frame, byte[] bytes) {
        byte datatype = frame[5];//数据类型

        int test = (frame[6] & 0xFF);
        int test1 = (frame[7] & 0xFF);
        int num = (frame[8] & 0xFF);//记录数
        int len = 0;
        int totalNumber = 0;//总数
        // When frame[6] equals frame[7], the total counts five records for each earlier frame plus
        // this frame's count, e.g. 3, 3 and a count of 2 give (3 − 1) × 5 + 2 = 12.
        if (test == test1) {
            len = (test - 1) * 5 + num;
            totalNumber = len;
        } else {
            totalNumber = len;
        }
        //解析值
        /**=======处理值开始======**/
        List<byte[]> rawData = new ArrayList<>();//原始数据
        int index = 9;
        for (int i = 0; i < num; i++) {
            byte[] data = new byte[11];
            System.arraycopy(frame, index, data, 0, 11);
            rawData.add(data);
            index += 11;
        }
        /**=======处理值结束======**/
        /**=======开始解析数据======**/
        for (byte[] nowByte : rawData) {
            // Incremented before parsing, so the first record of a batch is reported as number 1.
            mNowIndex++;
            parsingData(nowByte, datatype, totalNumber,bytes);
        }
    }

    /**
     * Builds and broadcasts one history record. Each 11-byte record holds date-time bytes 0 to 5,
     * the reading in bytes 6 and 7 and a unit flag in byte 10; type comes from the frame header.
     */
    private void parsingData(byte[] bytes, byte type, int totalNumber,byte[]bytes2) {
        BaseDetectionData detectionData = new BaseDetectionData();
        DeviceDetectionData deviceDetectionData = new DeviceDetectionData();//检测数据实体类
        IndicatorResultsInfo indicatorResultsInfo = new IndicatorResultsInfo();//结果集合实体类
        //1.设置数据信息
        detectionData.setCode("05");
        detectionData.setMsg("历史数据值");
        //2.设置总条数信息
        deviceDetectionData.setTotalNumber(totalNumber + "");
        //3.设置当前条数
        deviceDetectionData.setCurrentNumber(mNowIndex + "");
        // Resets the shared counter after the last announced record so the next history read
        // starts again at 1.
        if (mNowIndex==totalNumber){
            mNowIndex = 0;
        }
        //4.设置时间
        int year = (bytes[0] & 0xFF) + 2000;
        int month = bytes[1] & 0xFF;
        int day = bytes[2] & 0xFF;
        int hour = bytes[3] & 0xFF;
        int minute = bytes[4] & 0xFF;
        int seconds = bytes[5] & 0xFF;
        //5.设置结果
        byte[]beforeByte = new byte[2];
        System.arraycopy(bytes,6, beforeByte, 0, 2);

        String result = null;
        float result1 = 0.0f;
        //0xFFFF 表示高于测量范围，0x0000 表示低于测量范围
        if ((beforeByte[0] & 0xFF)==0xFF && (beforeByte[1] & 0xFF)==0xFF){
            result = MulticriteriaSDKManager.getString(R.string.blood_sugar_H);
        }else if (beforeByte[0]==0&&beforeByte[1]==0){
            result = MulticriteriaSDKManager.getString(R.string.blood_sugar_L);
        }else {
            // Only real readings reach getFloatResult; for the two sentinels result1 stays 0 and
            // the H or L text is used instead.
            result1 = SN_ReceiveLib.getFloatResult(beforeByte[0] & 0xFF, beforeByte[1] & 0xFF);
            result = String.valueOf(result1);
        }
        deviceDetectionData.setTestTime(TimerHelper.getStartDate(year, month, day, hour, minute, seconds));

        // type is frame[5] of the header: 0 and 1 are blood glucose, 2 and 3 uric acid, mapped to
        // SampleType codes 0001, 0002, 0005 and 0006, the reverse of getHistoryData. Any other
        // value leaves type and result unset.
        if (type==0){ //血糖测试
            deviceDetectionData.setType("bloodGlucose");
            deviceDetectionData.setSampleType(new SampleType("0001").getDesc());

            String temp = "";//判断得到的单位
            if (bytes[10] == 0x01) {//如果是单位是mg/dL
                temp = new Unit("55").getDesc();
            } else {//默认单位是mmol/L
                temp = new Unit("00").getDesc();
            }
            // Sentinel readings keep their H or L text; real readings go through
            // calculateBloodSugar, which may still turn them into H or L by its range limits.
            if (!(result.equals(MulticriteriaSDKManager.getString(R.string.blood_sugar_L)) || result.equals(MulticriteriaSDKManager.getString(R.string.blood_sugar_H)))){
                calculateBloodSugar(indicatorResultsInfo,temp,result1);
            }else {
                indicatorResultsInfo.setGLU(setResut(result,temp));
            }
        }else if (type==1){//血糖餐后
            deviceDetectionData.setType("bloodGlucose");
            deviceDetectionData.setSampleType(new SampleType("0002").getDesc());

            String temp = "";//判断得到的单位
            if (bytes[10] == 0x01) {//如果是单位是mg/dL
                temp = new Unit("55").getDesc();
            } else {//默认单位是mmol/L
                temp = new Unit("00").getDesc();
            }
            if (!(result.equals(MulticriteriaSDKManager.getString(R.string.blood_sugar_L)) || result.equals(MulticriteriaSDKManager.getString(R.string.blood_sugar_H)))){
                calculateBloodSugar(indicatorResultsInfo,temp,result1);
            }else {
                indicatorResultsInfo.setGLU(setResut(result,temp));
            }
        }else if (type==2){//尿酸测试
            deviceDetectionData.setType("uricAcid");
            deviceDetectionData.setSampleType(new SampleType("0005").getDesc());

            String temp = "";//判断得到的单位
            if (bytes[10] == 0x01) {//如果是单位是mg/dL
                temp = new Unit("55").getDesc();
            } else {//默认单位是μmol/L
                temp = new Unit("11").getDesc();
            }
            if (!(result.equals(MulticriteriaSDKManager.getString(R.string.blood_sugar_L)) || result.equals(MulticriteriaSDKManager.getString(R.string.blood_sugar_H)))){
                // Scaled by 10, as in live results, before the uric range check.
                calculateUric(indicatorResultsInfo,temp,result1*10);
            }else {
                indicatorResultsInfo.setUA(setResut(result,temp));
            }
        }else if (type==3){//尿酸餐后
            deviceDetectionData.setType("uricAcid");
            deviceDetectionData.setSampleType(new SampleType("0006").getDesc());

            String temp = "";//判断得到的单位
            if (bytes[10] == 0x01) {//如果是单位是mg/dL
                temp = new Unit("55").getDesc();
            } else {//默认单位是μmol/L
                temp = new Unit("11").getDesc();
            }
            if (!(result.equals(MulticriteriaSDKManager.getString(R.string.blood_sugar_L)) || result.equals(MulticriteriaSDKManager.getString(R.string.blood_sugar_H)))){
                calculateUric(indicatorResultsInfo,temp,result1*10);
            }else {
                indicatorResultsInfo.setUA(setResut(result,temp));
            }
        }
        deviceDetectionData.setResult(indicatorResultsInfo);

        detectionData.setData(JsonUtils.toJsonL(deviceDetectionData));

        SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, ByteUtil.bytes2HexString(bytes2), detectionData);
    }

    /**
     * Clamps a uric reading to a fixed band. With Unit "11", below 181 gives L and above 1188
     * gives H; with Unit "55" the band is 3 to 20, so 25 becomes H. A unit matching neither leaves
     * an empty result string, which is still stored.
     */
    private void calculateUric(IndicatorResultsInfo indicatorResultsInfo, String temp, float result1) {
        String result = "";
        if (temp.equals(new Unit("11").getDesc())){//如果是μmol/L
            if (result1<181){
                result = MulticriteriaSDKManager.getString(R.string.blood_sugar_L);
            }else if (result1>1188){
                result = MulticriteriaSDKManager.getString(R.string.blood_sugar_H);
            }else {
                result = String.valueOf(result1);
            }
        }else if (temp.equals(new Unit("55").getDesc())){//如果是mg/dL
            if (result1<3){
                result = MulticriteriaSDKManager.getString(R.string.blood_sugar_L);
            }else if (result1>20){
                result = MulticriteriaSDKManager.getString(R.string.blood_sugar_H);
            }else {
                result = String.valueOf(result1);
            }
        }
        indicatorResultsInfo.setUA(setResut(result,temp));
    }

    /**
     * Same pattern for glucose: Unit "00" keeps 1.1 to 33.3 and Unit "55" keeps 20 to 600, e.g.
     * 0.9 becomes L and 15.0 stays "15.0". The unit string is compared with the Unit descriptions,
     * so any other text stores an empty value.
     */
    private void calculateBloodSugar(IndicatorResultsInfo indicatorResultsInfo, String temp, float result1) {
        String result = "";
        if (temp.equals(new Unit("00").getDesc())){//如果是mmol/L
            if (result1<1.1){
                result = MulticriteriaSDKManager.getString(R.string.blood_sugar_L);
            }else if (result1>33.3){
                result = MulticriteriaSDKManager.getString(R.string.blood_sugar_H);
            }else {
                result = String.valueOf(result1);
            }
        }else if (temp.equals(new Unit("55").getDesc())){//如果是mg/dL
            if (result1<20){
                result = MulticriteriaSDKManager.getString(R.string.blood_sugar_L);
            }else if (result1>600){
                result = MulticriteriaSDKManager.getString(R.string.blood_sugar_H);
            }else {
                result = String.valueOf(result1);
            }
        }
        indicatorResultsInfo.setGLU(setResut(result,temp));
    }

    /**
     * Runs once connected; the time-sync reply then drives the device-information query.
     */
    @Override
    protected void preDo() {
        //已连接设备 直接同步时间
        setTime(System.currentTimeMillis());
    }

    /**
     * 设置时间
     */
    @Override
    public void setTime(long time) {
        // Command 06 with the time encoded by TimerHelper.getTimeCmd; the reply is handled as
        // frame command 6.
        executeCmd(assemblyData(snDevice.getMachineCode(),"06",TimerHelper.getTimeCmd(time)));
    }

}
