/*
 * Reassembles a meter's text report from Bluetooth notification chunks and turns it into a
 * DeviceDetectionData holding either one glucose result or five lipid results. Each parse call
 * hex-encodes the chunk into the shared buffer, decodes the whole buffer back to ASCII text, and
 * picks up the unit and the end tag from it. It returns null until the text looks complete and
 * splits into 20, 32 or 36 fields. A background thread started from parse empties the buffer if a
 * 3-second tick finds no fresh chunk since the previous tick. A successful parse also empties the
 * buffer and resets the end tag to P1.
 */
package com.dortano.multicriteriasdk.msg.cardiocbek;

import android.text.TextUtils;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.ResutInfo;
import com.dortano.multicriteriasdk.entity.Unit;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CardioCbekBlack {
    private static final String TAG = "CardioCbekBlack";
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static CardioCbekBlack cardioChek = null;
    // 蓝牙接收数据缓存
    private static StringBuilder bufferAll = new StringBuilder();
    // 奇精灵单位
    private String unit;
    // 蓝牙接收数据清理线程
    private ClearDataThread readDataThread;
    // 清理标识
    private boolean runFlag = false;
    /**
     * Set by initCheckDataThread when a chunk counts as new activity, and reset by each
     * clear-thread tick; a tick that finds it still false clears the buffer.
     */
    private Boolean readingFlag = false;
    // 蓝牙数据接收间隔
    private long blankTime = 0L;
    //上次数据发送时间
    private long preStartTime = 0L;
    /**
     * End-of-report tag that checkDataFinished updates from the text; for example, a line starting
     * with P3 makes it P3. parse cuts the report just before its last occurrence.
     */
    private String tagP = "P1";

    /**
     * Number of 3-second ticks since the last clear, used only in the clear log line.
     */
    int count = 0;

    /**
     * Candidate units filled by the constructor; readUnit checks them in this order.
     */
    private final List<Unit> units = new ArrayList<>();

    /**
     * A private Constructor prevents any other class from instantiating.
     */
    private CardioCbekBlack() {
        units.add(new Unit("00"));
        units.add(new Unit("22"));
        units.add(new Unit("55"));
    }

    /**
     * Lazily creates the single parser; being synchronized, concurrent first calls end up sharing
     * one instance.
     */
    public static synchronized CardioCbekBlack getInstance() {
        if (cardioChek != null) {
            return cardioChek;
        } else {
            cardioChek = new CardioCbekBlack();
            return cardioChek;
        }
    }

    public DeviceDetectionData parse(byte[] bytes) {
        // Caps the buffer so a stream that never completes cannot grow it without bound; the cap
        // is checked before the new chunk is appended.
        if (bufferAll.length() > 2100) {
            bufferAll.setLength(0);
        }
        DeviceDetectionData baseData = null;
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        initCheckDataThread();
        String data = getDataString(bytes);
        bufferAll.append(data);
        // Decodes the whole buffer, not just this chunk, so markers split across notifications are
        // seen whole.
        String allData = ByteUtil.bytes2ASC(ByteUtil.hexString2Bytes(bufferAll.toString()));
        //check unit
        readUnit(allData);
        // true means the report is not complete yet; the chunk stays buffered for the next call.
        if (checkDataFinished(allData)) {
            return null;
        }
        //格式 - 全字母
        int first = allData.indexOf("000040");
        // The slice runs from the first 000040 marker up to, but not including, the last end tag.
        int last = allData.lastIndexOf(tagP);
        String data32Cmd = cutDataString(allData, first, last);
        // Fields are split on double quotes or colons; 20 fields are read as glucose, 32 or 36 as
        // a lipid panel.
        String[] dataArray = data32Cmd.split("\"|:");

        if (dataArray == null) {
            LogUtils.i(TAG, "-----parse: failed ---dataArray null ");
            return null;
        }
        LogUtils.d(TAG, "parse: ---allString---=" + allData);
        if ((dataArray.length != 32) && (dataArray.length != 20) && (dataArray.length != 36)) {
            LogUtils.i(TAG, "-----parse: failed ---dataArray short ");
            return baseData;
        }
        LogUtils.d(TAG, "-----parse: dataArray.length= " + dataArray.length);
        // [ time, result1, result2, result3---]
        String[] dateTime = dataArray[5].trim().split(" ");
        if (dateTime.length != 3) {
            LogUtils.i(TAG, "-----parse: failed ---date error ");
            return null;
        }
        baseData = setBaseData(dataArray, dateTime);
        // Clearing here means the next report starts from an empty buffer.
        closeCheckDataThread();
        LogUtils.d(TAG, "parse: success -------baseData---=" + baseData.toString());
        return baseData;
    }

    private void closeCheckDataThread() {
        LogUtils.d(TAG, "closeCheckDataThread: ---bufferAll.length=" + bufferAll.length());
        bufferAll.setLength(0);
        tagP = "P1";
    }

    /**
     * Builds the test time from the date parts joined by hyphens, followed directly by fields 8
     * and 9 joined by a colon. A 20-field array fills only GLU from field 18. Any other accepted
     * length fills CHOL, HDLC, TG, LDLC and TCHDLC from fields 18, 21, 24, 27 and 30, each passed
     * through genResult with the current unit.
     */
    private DeviceDetectionData setBaseData(String[] dataArray, String[] dateTime) {

        DeviceDetectionData baseData = new DeviceDetectionData();
        final IndicatorResultsInfo indicatorResultsInfo = new IndicatorResultsInfo();
        baseData.setTestTime(dateTime[0] + "-" + dateTime[1] + "-" + dateTime[2] + dataArray[8] + ":" + dataArray[9]);
        if (dataArray.length == 20) {
            indicatorResultsInfo.setGLU(setResut(genResult(dataArray[18]), unit));
        } else {
            indicatorResultsInfo.setCHOL(setResut(genResult(dataArray[18]), unit));
            indicatorResultsInfo.setHDLC(setResut(genResult(dataArray[21]), unit));
            indicatorResultsInfo.setTG(setResut(genResult(dataArray[24]), unit));
            indicatorResultsInfo.setLDLC(setResut(genResult(dataArray[27]), unit));
            indicatorResultsInfo.setTCHDLC(setResut(genResult(dataArray[30]), unit));
        }
        baseData.setResult(indicatorResultsInfo);
        return baseData;

    }

    /**
     * Returns null only when the value is empty and the unit is null. Otherwise the value is kept,
     * even if empty, and the unit is attached only when present.
     */
    private ResutInfo setResut(String value, String unit) {
        if (TextUtils.isEmpty(value) && unit == null) {
            return null;
        }
        ResutInfo resutInfo = new ResutInfo();
        resutInfo.setValue(value);
        if (unit != null) {
            resutInfo.setUnit(unit);
        }
        return resutInfo;

    }

    /**
     * Maps the **** placeholder to ----; null, empty and all other values pass through unchanged.
     */
    private String changeData(String dataValue) {
        if (TextUtils.isEmpty(dataValue)) {
            return dataValue;
        }
        if ("****".equals(dataValue)) {
            return "----";
        }
        return dataValue;
    }

    private String cutDataString(String data, int start, int end) {
        return data.substring(start, end);
    }

    /**
     * Returns false when the text is ready to slice. That is the case when any test name such as
     * CHOL or GLUCOSE appears, or when all framing markers are present: 000440 once, 000040 and
     * 000400 at least twice each, and the end tag. It also updates tagP as a side effect.
     */
    private boolean checkDataFinished(String allString) {
        // Only a P that starts a line becomes the end tag, taking the P and the next character.
        if (allString.contains("P")) {
            int i = allString.lastIndexOf("P");
            if (allString.substring(i - 1, i).equals("\n")) {
                tagP = allString.substring(i, i + 2);
            }
        }
        int missingMarkers = 1;
        if (allString.contains("000440") && getNumChildString(allString, "000040") >= 2 && getNumChildString(allString, "000400") >= 2
                && allString.contains(tagP)) {
            missingMarkers = 0;
        }
        if ((allString.contains("TC/HDL") || allString.contains("TRIG") || allString.contains("CALC LDL") || allString.contains("HDL CHOL")
                || allString.contains("CHOL") || missingMarkers == 0 || allString.contains("GLUCOSE") || missingMarkers == 0)) {
            return false;
        } else {
            LogUtils.d(TAG, "-----parse: failed ---not all =");
            return true;
        }
    }


    /**
     * Chunks arriving within 100 ms of the previous one only refresh the timestamp. Otherwise
     * readingFlag is set, and at most one clear thread runs at a time.
     */
    private void initCheckDataThread() {
        if (preStartTime != 0) {
            blankTime = System.currentTimeMillis() - preStartTime;
            if (blankTime < 100L) {
                preStartTime = System.currentTimeMillis();
                return;
            } else {
                preStartTime = System.currentTimeMillis();
            }
        } else {
            preStartTime = System.currentTimeMillis();
        }
        // Once readingFlag is true, later chunks change nothing here until the clear thread resets
        // it.
        if (readingFlag) {
            return;
        } else {
            readingFlag = true;
        }
        // 初始化数据清理线程，用于定时清理缓存中的数据
        if (runFlag) {
            return;
        } else {
            runFlag = true;
        }
        readDataThread = new ClearDataThread();
        readDataThread.start();
    }

    /**
     * Every 3 s it either resets readingFlag or, if nothing set the flag since the last tick,
     * clears the buffer and stops. For example, a chunk at 0 s sets the flag and the 3 s tick
     * resets it; with no further chunk, the 6 s tick clears. An interrupt is printed and the loop
     * continues.
     */
    private class ClearDataThread extends Thread {
        @Override
        public void run() {
            while (runFlag) {
                try {
                    Thread.sleep(3000);
                    count++;
                    if (!readingFlag) {
                        // 数据清理，若线程定时对比两次读到的数据时，若前次数据和后次数据无变化，说明数据读取完毕或者中断，清空缓存数据
                        bufferAll.setLength(0);
                        LogUtils.d(TAG, "run: ------clear---count=" + count);
                        count = 0;
                        runFlag = false;
                    } else {
                        readingFlag = false;
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Formats each byte as two uppercase hex digits, negative bytes included; for example, bytes
     * 0x0A and (byte) 0xFF give 0AFF.
     */
    private String getDataString(byte[] data) {
        StringBuilder str = new StringBuilder(data.length);
        for (byte byteChar : data) {
            str.append(String.format("%02X", byteChar));
        }
        return str.toString();
    }


    /**
     * Counts non-overlapping occurrences from how much removing them shortens the text. For
     * example, two 000040 markers remove 12 characters, and 12 / 6 = 2.
     */
    private static int getNumChildString(String mainString, String subString) {
        int length1 = mainString.length();
        int length2 = (mainString.replace(subString, "")).length();
        return (length1 - length2) / subString.length();
    }

    /**
     * Takes the text before the first occurrence of the unit and strips all spaces; without the
     * unit it only trims. It relies on readUnit having set unit.
     */
    private String genResult(String data) {
        if (data.contains(unit)) {
            return cutDataString(data, 0, data.indexOf(unit)).replace(" ", "");
        } else {
            return data.trim();
        }
    }

    /**
     * Scans all candidates, so when several match, the last one in the list wins; unit keeps its
     * previous value if none match.
     */
    private void readUnit(String allString) {
        for (Unit unit : units) {
            if (allString.contains(unit.getDesc())) {
                this.unit = unit.getDesc();
            }
        }

    }
}
