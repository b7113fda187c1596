/*
 * Rebuilds urinalysis result frames that arrive in several Bluetooth chunks, then reads each
 * indicator from fixed byte offsets in the frame's text lines and sends the results on as JSON.
 * Chunks collect in field b: a chunk starting with 0x02 starts a new frame, and a chunk ending
 * with 0x03 completes it. The finished frame is hex-encoded and split on "0d0a" (CR LF) into
 * lines. hasBytes checks that each line is long enough before it is read. The number of lines
 * decides which of two orders is used for glucose, protein, pH and blood, and hasEnd marks the
 * last four lines as absent when they hold no value.
 */
package com.dortano.multicriteriasdk.msg.urit;

import android.content.Context;

import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.bluebooth.BaseBoothMsgTool;
import com.dortano.multicriteriasdk.bluebooth.BluetoothConnection;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.TimerHelper;

/**
 * 尿液分析仪数据解析
 */
public class UritMsgTool extends BaseBoothMsgTool {
    /**
     * Bytes of the frame in progress, kept between dealData calls; an empty array means no frame
     * is open.
     */
    byte[] b = new byte[0];

    public UritMsgTool(Context mContext, SNDevice snDevice) {
        super(mContext, snDevice);
    }

    @Override
    protected void preDo(BluetoothConnection mConnection) {

    }


    @Override
    protected void dealData(byte[] bytes) {
        // 0x02 开始一帧，0x03 结束一帧
        if (bytes == null || bytes.length == 0) return;
        // A 0x02 chunk throws away any unfinished frame. Any other chunk is dropped unless a frame
        // is already open, so data received before the first start byte is ignored.
        if (bytes[0] == 0x02) b = new byte[0];
        else if (b.length == 0) return;
        b = ByteUtil.byteMerger(b, bytes);
        if (bytes[bytes.length - 1] == 0x03) {
            // The frame is taken and b is reset before parsing, so every early return below still
            // leaves the buffer ready for the next frame.
            byte[] frame = b;
            b = new byte[0];
            BaseDetectionData baseDetectionData = new BaseDetectionData();
            baseDetectionData.setCode("04");
            baseDetectionData.setMsg("当前测试值");
            DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
            deviceDetectionData.setTestTime(TimerHelper.getNowSystemTimeToSecond());
            deviceDetectionData.setType("urinalysis");
            IndicatorResultsInfo info = new IndicatorResultsInfo();

            String sData = ByteUtil.bytesToHexString(frame);
            String[] split = sData.split("0d0a");
            if (split.length < 20) return;
            if (split[2].contains("20202020")) return;

            // Selects the line layout from the line count: 25 lines gives 14, 21 or 22 lines give
            // 10 or 11, and any other count leaves glucose, protein, pH and blood unset.
            int code = split.length - 11;
            if (!hasBytes(split, 5, 8) || !hasBytes(split, 6, 8) || !hasBytes(split, 7, 7)
                    || !hasBytes(split, 8, 12) || !hasBytes(split, 9, 8) || !hasBytes(split, 12, 11)) {
                return;
            }
            if ((code == 14 || code == 11 || code == 10)
                    && (!hasBytes(split, 10, 8) || !hasBytes(split, 11, 8)
                    || !hasBytes(split, 13, 9) || !hasBytes(split, 14, 9))) {
                return;
            }
            // The grade is the two ASCII characters at bytes 6 and 7. "+-" becomes "±", and
            // trimming turns a padded value such as "- " into "-".
            String temp = split[5];//白细胞
            byte[] by = ByteUtil.hexString2Bytes(temp);
            String data = "";
            data += ByteUtil.byte2Char(by[6]);
            data += ByteUtil.byte2Char(by[7]);
            if (data.equals("+-")) data = "±";


            info.setWBC(setResut(data.trim(), null));

            temp = split[6];//酮体
            by = ByteUtil.hexString2Bytes(temp);
            data = "";
            data += ByteUtil.byte2Char(by[6]);
            data += ByteUtil.byte2Char(by[7]);
            if (data.equals("+-")) data = "±";
            info.setUKET(setResut(data.trim(), null));


            temp = split[7];//亚硝酸盐
            by = ByteUtil.hexString2Bytes(temp);
            data = "";
            data += ByteUtil.byte2Char(by[6]);
            info.setNIT(setResut(data.trim(), null));

            temp = split[8];//尿胆原
            by = ByteUtil.hexString2Bytes(temp);
            // Six ASCII characters from byte 6. A ">=" prefix is removed, so ">=8.0" gives "8.0",
            // and "NORMAL" in any case is reported as "-".
            byte[] bb = new byte[6];
            System.arraycopy(by, 6, bb, 0, 6);
            data = ByteUtil.bytes2ASC(bb);
            data = data.trim();
            if (data.contains(">=")) data = data.replace(">=", "");
            //NORMAL
            if (data.equalsIgnoreCase("NORMAL")) {
                data = "-";
            }
            info.setURO(setResut(data.trim(), null));

            temp = split[9];//胆红素
            by = ByteUtil.hexString2Bytes(temp);
            data = "";
            data += ByteUtil.byte2Char(by[6]);
            data += ByteUtil.byte2Char(by[7]);
            if (data.equals("+-")) data = "±";
            info.setBIL(setResut(data.trim(), null));

            temp = split[12];//比重
            by = ByteUtil.hexString2Bytes(temp);
            // Five ASCII characters starting at byte 6 hold the specific gravity text.
            bb = new byte[5];
            System.arraycopy(by, 6, bb, 0, 5);
            data = ByteUtil.bytes2ASC(bb);
            data = data.trim();
            info.setSG(setResut(data.trim(), null));

            // Both layouts read the same four lines: case 14 takes glucose from 10, protein from
            // 11, pH from 13 and blood from 14, while cases 10 and 11 swap each pair.
            switch (code) {
                case 14://第10行是葡萄糖，第11行是蛋白质，第13行ph值，第14行是潜血
                    temp = split[10];//葡萄糖
                    by = ByteUtil.hexString2Bytes(temp);
                    data = "";
                    data += ByteUtil.byte2Char(by[6]);
                    data += ByteUtil.byte2Char(by[7]);
                    if (data.equals("+-")) data = "±";
                    info.setUGLU(setResut(data.trim(), null));

                    temp = split[11];//蛋白质
                    by = ByteUtil.hexString2Bytes(temp);
                    data = "";
                    data += ByteUtil.byte2Char(by[6]);
                    data += ByteUtil.byte2Char(by[7]);
                    if (data.equals("+-")) data = "±";
                    info.setPRO(setResut(data.trim(), null));

                    temp = split[13];//ph值
                    by = ByteUtil.hexString2Bytes(temp);
                    // pH is the three ASCII characters at bytes 6 to 8.
                    bb = new byte[3];
                    System.arraycopy(by, 6, bb, 0, 3);
                    data = ByteUtil.bytes2ASC(bb);
                    data = data.trim();
                    info.setpH(setResut(data.trim(), null));


                    temp = split[14];//潜血
                    by = ByteUtil.hexString2Bytes(temp);
                    data = "";
                    data += ByteUtil.byte2Char(by[6]);
                    data += ByteUtil.byte2Char(by[7]);
                    if (data.equals("+-")) data = "±";
                    info.setBLD(setResut(data.trim(), null));

                    break;
                case 11:
                case 10://第10行是蛋白质，第11行是葡萄糖，第13行是潜血，第14行ph值
                    temp = split[11];//葡萄糖
                    by = ByteUtil.hexString2Bytes(temp);
                    data = "";
                    data += ByteUtil.byte2Char(by[6]);
                    data += ByteUtil.byte2Char(by[7]);
                    if (data.equals("+-")) data = "±";
                    info.setUGLU(setResut(data.trim(), null));

                    temp = split[10];//蛋白质
                    by = ByteUtil.hexString2Bytes(temp);
                    data = "";
                    data += ByteUtil.byte2Char(by[6]);
                    data += ByteUtil.byte2Char(by[7]);
                    if (data.equals("+-")) data = "±";
                    info.setPRO(setResut(data.trim(), null));


                    temp = split[14];//ph值
                    by = ByteUtil.hexString2Bytes(temp);
                    bb = new byte[3];
                    System.arraycopy(by, 6, bb, 0, 3);
                    data = ByteUtil.bytes2ASC(bb);
                    data = data.trim();
                    info.setpH(setResut(data.trim(), null));


                    temp = split[13];//潜血
                    by = ByteUtil.hexString2Bytes(temp);
                    data = "";
                    data += ByteUtil.byte2Char(by[6]);
                    data += ByteUtil.byte2Char(by[7]);
                    if (data.equals("+-")) data = "±";
                    info.setBLD(setResut(data.trim(), null));

                    break;
                default:
                    break;
            }
            // A pH sent as "6." is reported as "6.0". The null checks cover the default case,
            // where pH was never set.
            if (info.getpH() != null && info.getpH().getValue() != null
                    && info.getpH().getValue().endsWith(".")){
                info.setpH(setResut(info.getpH().getValue() + "0", null));
            }

            temp = split[15];//维生素C
            by = ByteUtil.hexString2Bytes(temp);
            if (!hasEnd(by) && by.length >= 8) {
                data = "";
                data += ByteUtil.byte2Char(by[6]);
                data += ByteUtil.byte2Char(by[7]);
                if (data.equals("+-")) data = "±";
                data = data.trim();
                info.setVC(setResut(data.trim(), null));
            }
            temp = split[16];//微量白蛋白
            by = ByteUtil.hexString2Bytes(temp);
            if (!hasEnd(by) && by.length >= 16) {
                bb = new byte[5];
                // The microalbumin value is the five characters at bytes 11 to 15, which is why at
                // least 16 bytes are required.
                System.arraycopy(by, 11, bb, 0, 5);
                data = ByteUtil.bytes2ASC(bb);
                data = data.trim();
                info.setMA(setResut(data.trim(), null));
            }
            temp = split[17];//钙
            by = ByteUtil.hexString2Bytes(temp);
            if (!hasEnd(by) && by.length >= 14) {
                bb = new byte[5];
                // Calcium, and creatinine below, use the five characters at bytes 9 to 13, so at
                // least 14 bytes are needed.
                System.arraycopy(by, 9, bb, 0, 5);
                data = ByteUtil.bytes2ASC(bb);
                data = data.trim();
                info.setCa(setResut(data.trim(), null));
            }
            temp = split[18];//肌酐
            by = ByteUtil.hexString2Bytes(temp);
            if (!hasEnd(by) && by.length >= 14) {
                bb = new byte[5];
                System.arraycopy(by, 9, bb, 0, 5);
                data = ByteUtil.bytes2ASC(bb);
                data = data.trim();
                info.setCR(setResut(data.trim(), null));
            }

            deviceDetectionData.setResult(info);

            baseDetectionData.setData(JsonUtils.toJsonL(deviceDetectionData));
            // The raw hex passed on is that of the chunk that closed the frame, bytes, not the
            // whole assembled frame.
            SnDeviceReceiver.sendDeviceData(mContext, snDevice, ByteUtil.bytes2HexString(bytes),baseDetectionData);
        }
    }

    /**
     * Returns true only when line index decodes to at least count bytes; a null decode counts as
     * too short.
     */
    private static boolean hasBytes(String[] split, int index, int count) {
        byte[] by = ByteUtil.hexString2Bytes(split[index]);
        return by != null && by.length >= count;
    }

    /**
     * True means the line holds no value: it decodes to null, has fewer than 3 bytes, or has
     * spaces at bytes 1 and 2.
     */
    private boolean hasEnd(byte[] by) {
        if (by == null || by.length < 3) return true;
        if (by[1] == 0x20 && by[2] == 0x20) return true;
        return false;
    }


    @Override
    protected void exeCmd(Object object) {

    }

}
