/*
 * Turns notifications from a BLE weighing scale into detection-data and status broadcasts, and
 * sends hex commands back to it. parseData renders each packet as hex text. Whole-packet command
 * replies (F100, F201, F200, F300) become status or "no history" broadcasts. Other 11-byte frames
 * are passed to setData as live readings, and 18-byte frames are decoded inline as history
 * records; both paths use valuesAdnUnits to format the weight. Three fields carry state across
 * packets: the last nonzero weight, the last nonzero resistance, and whether any history record
 * has arrived since getHistoryData last ran.
 */
package com.dortano.multicriteriasdk.msg.lefohengqi;

import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DefaultDeviceAdapter;
import com.dortano.multicriteriasdk.blebooth.EasyBleException;
import com.dortano.multicriteriasdk.entity.DeviceDetectionState;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.TimerHelper;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class LeFoDeviceAdapter extends DefaultDeviceAdapter {

    /**
     * Last nonzero resistance decoded from a live frame; a live frame carrying zero resistance
     * reports this value instead. The history branch decodes into a local of the same name, so
     * history records never change this field.
     */
    private int mResistanceValues;
    /**
     * Last nonzero raw weight from a live frame. Frames whose first byte is CA or CE reset it to
     * 0, while CF frames keep it.
     */
    private double mValues;
    private SNDevice snDevice;
    /**
     * Set to true by getHistoryData before it sends F200, and cleared by the first 18-byte history
     * record; an F200 reply reports "no history" only while it is still true.
     */
    private boolean isEndData=true;

    public LeFoDeviceAdapter(BleCenterManager bleCenterManager, SNDevice snDeviceType) {
        super(bleCenterManager);
        this.snDevice = snDeviceType;
    }

    @Override
    public DeviceDetectionData parseData(UUID fromUUID, byte[] bytes) {
        // The switch compares the hex text of the whole packet, so a command reply only matches
        // when the packet consists of exactly those two bytes.
        String historyData= ByteUtil.bytes2HexString(bytes);
        DeviceDetectionData detectionData = null;
        switch (historyData) {
            // Reply to the F1 time frame built by setTime. The adapter answers with a fixed
            // command, then reports time-set success even if that write threw.
            case "F100":
                try {
                    executeCmd("FD370000000000000000CA");
                } catch (EasyBleException e) {
                    e.printStackTrace();
                }
                SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_SUCCESS));
                break;
            // Reply to the F201 command sent by clearHistoryData.
            case "F201":
                SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_SUCCESS));
                break;
            // Reply to the F200 command sent by getHistoryData. If no history record came in
            // between, code 05 is broadcast with null data and no raw packet.
            case "F200":
                //没有数据:05:没有历史数据
                if (isEndData){
                    BaseDetectionData mDetectionData = new BaseDetectionData();
                    mDetectionData.setCode("05");
                    mDetectionData.setMsg("无历史数据");
                    mDetectionData.setData(null);
                    SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, null, mDetectionData);
                }
                break;

            case "F300":
                SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_SHUTDOWN));
                break;
            default:
                // CA and CE frames clear the remembered weight first, so if their own weight is
                // zero, setData drops them. CF frames keep it, and any other first byte is
                // ignored.
                if ((bytes[0] == (byte) 0xCA) || (bytes[0] == (byte) 0xCE)) {
                    mValues = 0;
                } else if (bytes[0] != (byte) 0xCF) {
                    break;
                }
                // Byte 9 equal to 0 marks a final reading. Frames with a nonzero byte 9 are
                // forwarded only when the device has process data switched on.
                if (bytes.length == 11) {
                    if (snDevice.isOpenProcessData()){
                        setData(bytes, historyData);
                    }else {
                        if (bytes[9] == 0){
                            setData(bytes, historyData);
                        }
                    }
                } else if(bytes.length== 18){//历史数据
                    isEndData=false;
                    BaseDetectionData mDetectionData = new BaseDetectionData();
                    mDetectionData.setCode("05");
                    mDetectionData.setMsg("历史数据值");
                    detectionData = new DeviceDetectionData();
                    detectionData.setType("HeightAndWeight");
                    IndicatorResultsInfo resultsInfo = new IndicatorResultsInfo();
                    // Weight is little-endian: byte 3 (hex chars 6-8) is the low byte and byte 4
                    // the high byte. For example, bytes 0x10 0x27 give "2710", which is 10000.
                    String weightArr = historyData.substring(6, 8);
                    double values = Integer.parseInt(historyData.substring(8, 10) + weightArr, 16);
                    // Byte 8 selects the display unit.
                    valuesAdnUnits(resultsInfo, values, bytes[8]);
                    // Byte 1 is taken as the pulse directly; unlike setData, the status bits of
                    // byte 2 are not checked.
                    String pArr = historyData.substring(2, 4);
                    String resistanceArr3 = historyData.substring(10, 12);
                    String resistanceArr2 = historyData.substring(12, 14);
                    String resistanceArr1 = historyData.substring(14, 16);
                    // Bytes 5, 6 and 7 form a 24-bit little-endian value with byte 7 most
                    // significant. For example, 0x01 0x00 0x00 gives 1.
                    int mResistanceValues = Integer.parseInt(resistanceArr1 + resistanceArr2 + resistanceArr3, 16);
                    int p = Integer.parseInt(pArr, 16);
                    resultsInfo.setP(setResut("" + p, null));
                    resultsInfo.setResistance(setResut(String.valueOf(mResistanceValues), null));
                    // Hex chars 22-26 are bytes 11-12 read big-endian, so 0x01 0x02 gives 258.
                    // Bytes 13-17 follow as unsigned values, because & 0xFF keeps bytes above 0x7F
                    // from turning negative.
                    detectionData.setTestTime(TimerHelper.getStartDate(Integer.parseInt(historyData.substring(22, 26), 16), bytes[13] & 0xFF, bytes[14] & 0xFF, bytes[15] & 0xFF, bytes[16] & 0xFF, bytes[17] & 0xFF));
                    detectionData.setResult(resultsInfo);
                    mDetectionData.setData(JsonUtils.toJsonL(detectionData));
                    SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, historyData, mDetectionData);
                }
                break;
        }
        return null;
    }
    /**
     * Builds and broadcasts one live reading; parseData has already checked that the frame is 11
     * bytes long.
     */
    private void setData(byte[] bytes, String historyData) {
        BaseDetectionData mDetectionData = new BaseDetectionData();
        DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
        //当前测试值:04:当前测试值
        if (bytes[9] == 0) {
            mDetectionData.setCode("04");
            mDetectionData.setMsg("当前测试值");
        } else {
            //测试过程值:B7:测试过程值
            mDetectionData.setCode("B7");
            mDetectionData.setMsg("测量过程值");
        }
        IndicatorResultsInfo resultsInfo = new IndicatorResultsInfo();
        // The timestamp is the phone's clock at parse time; the frame itself carries no time.
        deviceDetectionData.setTestTime(TimerHelper.getNowSystemTimeToSecond());// 设置测量值的测量时间，软件默认时间
        String pArr = historyData.substring(2, 4);
        // Byte 2 holds status bits, decoded below.
        String heightArr = historyData.substring(4, 6);
        int heightIn = Integer.parseInt(heightArr, 16);
        //脉率
        int p = 0;
        // The binary string is padded to eight bits, so a "1x" prefix needs the top bit set. Values
        // 0x80-0xBF report heart-rate testing, 0xC0-0xFF take the pulse from byte 1, and lower
        // values leave the pulse at 0.
        String gesturecodeB = Integer.toBinaryString(heightIn | 0x100).substring(1);
        if (gesturecodeB.startsWith("10")) {
            SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.TESTING_HEART_RATE));
        } else if (gesturecodeB.startsWith("11")) {
            p = Integer.parseInt(pArr, 16);
        }
        String weightArr = historyData.substring(6, 8);
        // Same little-endian weight layout as history records: byte 3 is low, byte 4 high.
        double values = Integer.parseInt(historyData.substring(8, 10) + weightArr, 16);
        // A zero weight falls back to the last nonzero one. For example, frames of 500 then 0 both
        // report 500. If nothing has been remembered since a CA/CE reset, the frame is dropped
        // without a broadcast.
        if (values != 0) {
            mValues = values;
        } else {
            if (mValues == 0) {
                return;
            }
        }
        resultsInfo.setP(setResut("" + p, null));
        // The remembered field is formatted here, not the local, so zero frames show the previous
        // weight.
        double mValue = mValues;
        byte aByte = bytes[8];
        valuesAdnUnits(resultsInfo, mValue, aByte);
        String resistanceArr3 = historyData.substring(10, 12);
        String resistanceArr2 = historyData.substring(12, 14);
        String resistanceArr1 = historyData.substring(14, 16);
        // Same 24-bit little-endian layout as history records. Zero keeps the previous resistance
        // in the field, and that value is reported.
        int resistanceValues = Integer.parseInt(resistanceArr1 + resistanceArr2 + resistanceArr3, 16);
        if (resistanceValues != 0) {
            mResistanceValues = resistanceValues;
        }
        resultsInfo.setResistance(setResut(String.valueOf(mResistanceValues), null));
        deviceDetectionData.setResult(resultsInfo);
        deviceDetectionData.setType("HeightAndWeight");
        mDetectionData.setData(JsonUtils.toJsonL(deviceDetectionData));
        SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, historyData, mDetectionData);
    }

    /**
     * Writes two results: weight in the unit selected by b, and weightG, which is always the raw
     * value to one decimal labelled "g". b is a signed byte, so codes 0x80 and above fall to the
     * default branch.
     */
    private void valuesAdnUnits(IndicatorResultsInfo resultsInfo, double mValues, byte b) {
        // Raw value to one decimal; this stays the result only for unknown unit codes.
        String values = String.format("%.1f", mValues);
        String units;
        int unitsI = b;
        switch (unitsI) {
            case 0://"kg";
                units = "kg";
                // Raw value times 0.01 rounded half-up to two places. For example, 6543 gives
                // "65.43".
                values = new BigDecimal(mValues * 0.01).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                break;
            case 1:// "lb";
                units = "lb";
                // Raw × 0.01 × 2.20462262185. For example, 6543 gives 144.2484… which rounds to
                // "144.25".
                values = new BigDecimal(mValues * 0.01 * 2.20462262185).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                break;
            case 2:// "st";
                units = "st";
                values = new BigDecimal(mValues * 0.01 * 0.157473).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                break;
            case 3:// "斤";
                units = "斤";
                values = new BigDecimal(mValues * 0.01 * 2).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                break;
            case 4:// "g";
                units = "g";
                values = String.format("%.0f", mValues);
                break;
            case 5:// "lb:oz";
                units = "lb:oz";
                // Divides raw by 28.34952 and rounds to one decimal, then multiplies by 0.0625
                // (1/16). The integer part is shown before ":" and the fraction times 16 after it.
                // For example, 453.6 gives 16.0, then 1.00000, and the result is "1:0.0".
                String pounds = String.valueOf(new BigDecimal(mValues / 28.34952).setScale(1, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(0.0625)));
                String[] split = pounds.split("\\.");
                values = split[0] + ":" + Double.parseDouble("0." + split[1]) * 16;
                break;
            case 6:// "oz";
                units = "oz";
                // Raw × 0.03527, rounded to one decimal.
                values = new BigDecimal(mValues * 0.03527).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
                break;
            case 7:// "ml(water)";
                units = "ml(water)";
                values = String.format("%.0f", mValues);
                break;
            case 8:// "ml(milk)";
                units = "ml(milk)";
                // Raw divided by 1.03, rounded to a whole number.
                values = new BigDecimal(mValues / 1.03).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
                break;
            case 9:// "fl oz(water)";
                units = "fl oz(water)";
                // The × 10000 and ÷ 10000 cancel, so this is raw × 0.035273962 rounded to one
                // decimal.
                values = new BigDecimal(mValues * 10000 * 0.035273962 / 10000).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
                break;
            case 10:// "fl oz(milk)";
                units = "fl oz(milk)";
                // Raw × 22446 ÷ 65536 ÷ 10, rounded to one decimal.
                values = new BigDecimal(mValues * 22446 / 65536 / 10).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
                break;
            default:// "g";
                units = "g";
                break;
        }


        // Written for every unit code, independent of the unit chosen above.
        resultsInfo.setWeightG(setResut(String.format("%.1f", mValues), "g"));
        resultsInfo.setWeight(setResut(values, units));
    }

    @Override
    public UUID[] indicatorUUIDs() {
        return new UUID[]{

        };
    }

    @Override
    public UUID[] serverUUIDs() {
        return new UUID[]{
                UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"),
        };
    }

    @Override
    public UUID[] notificationUUIDs() {
        return new UUID[]{
                UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb")
        };
    }

    @Override
    public String[] supportedNameRegExps() {
        return new String[0];
    }

    @Override
    public String[] supportedNames() {
        return new String[]{
                "" + snDevice.getBleNamePrefix()
        };
    }

    @Override
    public SNDevice getBleDeviceTypeEnum() {
        return snDevice;
    }

    @Override
    public void executeCmd(Object cmd) throws EasyBleException {
        writeCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"), ByteUtil.hexString2Bytes(cmd.toString()));
    }

    @Override
    public void processData(UUID fromUUID, byte[] rawData) {

    }

    @Override
    protected void preDo() {
        // Sends the phone's current time to the scale.
        setTime(System.currentTimeMillis());
    }

    @Override
    public void setTime(long time) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new Date(time));
            StringBuilder sb = new StringBuilder();
            sb.append("F1");
            sb.append(String.format("%04x", c.get(Calendar.YEAR)));
            sb.append(String.format("%02x", c.get(Calendar.MONTH) + 1));
            sb.append(String.format("%02x", c.get(Calendar.DAY_OF_MONTH)));
            sb.append(String.format("%02x", c.get(Calendar.HOUR_OF_DAY)));
            sb.append(String.format("%02x", c.get(Calendar.MINUTE)));
            sb.append(String.format("%02x", c.get(Calendar.SECOND)));
            executeCmd(sb.toString().toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getHistoryData(String s) {
        isEndData=true;
        try {
            executeCmd("F200");
        } catch (EasyBleException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearHistoryData() {
        try {
            executeCmd("F201");
        } catch (EasyBleException e) {
            e.printStackTrace();
        }
    }
}
