/*
 * Drives a Bluetooth LE urine analyser through one service. preDo writes a setup command and
 * executeCmd writes the start command, both to the ffe1 characteristic that notificationUUIDs also
 * returns. parseData takes incoming frames: it reports a frame equal to the start command as a
 * test-started status. It turns any other long-enough result frame into an IndicatorResultsInfo of
 * grade strings picked from the lookup tables below, then broadcasts that result through
 * SnDeviceReceiver and returns it. The SNDevice given at construction supplies the name offered
 * for matching and is attached to each broadcast.
 */
package com.dortano.multicriteriasdk.msg.emp;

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

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

class EmpUiDeviceAdapter extends DefaultDeviceAdapter {


    private static final String TAG = "EmpUiDeviceAdapter";

    /**
     * Device descriptor passed in by the factory; its BLE name prefix is the only entry in
     * supportedNames, and it is sent with every status and data broadcast.
     */
    private SNDevice snDevice;

    public EmpUiDeviceAdapter(BleCenterManager mBleCenterManager, SNDevice snDevice) {
        super(mBleCenterManager);
        this.snDevice = snDevice;
    }


    @Override
    public DeviceDetectionData parseData(UUID serviceUUID, byte[] data) {
        // A frame that exactly matches the eight bytes executeCmd writes is reported as the start
        // of a test, and no data is returned for it.
        if ("938e0500080b0018".equalsIgnoreCase(ByteUtil.bytes2HexString(data))) {
            SnDeviceReceiver.sendDeviceDetectionStatus(mBleCenterManager.getmContext(), snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_START_TEST));
            return null;
        } else if ((data.length < 19 || data[5] != 4) ) {
            return null;
        } else {
            // Bytes 6 to 18 are read as big-endian 16-bit chars. 13 bytes give 6 chars, so byte 18
            // is dropped, and chars 3, 4 and 5 come from bytes 12-13, 14-15 and 16-17.
            CharBuffer charBuffer = ByteBuffer.wrap(Arrays.copyOfRange(data, 6, 19)).asCharBuffer();
            BaseDetectionData baseDetectionData = new BaseDetectionData();
            DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
            deviceDetectionData.setTestTime(TimerHelper.getNowSystemTimeToSecond());
            IndicatorResultsInfo resultsInfo = new IndicatorResultsInfo();
            // Only chars 3 to 5 carry results; chars 0 to 2 are skipped.
            for (int i = 3; i < charBuffer.limit(); i++) {
                char aChar = charBuffer.charAt(i);
                String binary = Integer.toBinaryString(aChar);
                // The binary digits are parsed as a decimal long and zero-padded to 16 places.
                // String index 0 is therefore bit 15 of the char, and each 3-character slice is a
                // 3-bit field.
                String originZReslut = String.format(Locale.ENGLISH, "%016d", Long.parseLong(binary));
                if (i == 5) {
                    // Example: char 0x2442 pads to 0010010001000010, giving VC 2, GLU 2, BIL 1,
                    // KET 0 and SG 2, which map to +1, +1, +1, - and 1.010.
                    int VC_index = Integer.parseInt(originZReslut.substring(1, 4), 2);
                    int UGLU_index = Integer.parseInt(originZReslut.substring(4, 7), 2);
                    int BIL_index = Integer.parseInt(originZReslut.substring(7, 10), 2);
                    int UKET_index = Integer.parseInt(originZReslut.substring(10, 13), 2);
                    int SG_index = Integer.parseInt(originZReslut.substring(13, 16), 2);
                    resultsInfo.setVC(setResut(VC[VC_index],null));
                    resultsInfo.setUGLU(setResut(GLU[UGLU_index],null));
                    resultsInfo.setBIL(setResut(BIL[BIL_index],null));
                    resultsInfo.setUKET(setResut(KET[UKET_index],null));
                    resultsInfo.setSG(setResut(SG[SG_index],null));
                } else if (i == 4) {
                    // Same layout as char 5: bits 14-12, 11-9, 8-6, 5-3 and 2-0 select BLD, pH,
                    // PRO, URO and NIT.
                    int BLD_index = Integer.parseInt(originZReslut.substring(1, 4), 2);
                    int pH_index = Integer.parseInt(originZReslut.substring(4, 7), 2);
                    int PRO_index = Integer.parseInt(originZReslut.substring(7, 10), 2);
                    int URO_index = Integer.parseInt(originZReslut.substring(10, 13), 2);
                    int NIT_index = Integer.parseInt(originZReslut.substring(13, 16), 2);
                    resultsInfo.setBLD(setResut(BLD[BLD_index],null));
                    resultsInfo.setpH(setResut(PH[pH_index],null));
                    resultsInfo.setPRO(setResut(PRO[PRO_index],null));
                    resultsInfo.setURO(setResut(UBG[URO_index],null));
                    resultsInfo.setNIT(setResut(NIT[NIT_index],null));
                } else if (i == 3) {
                    // Leukocytes use slice 2-5, which is bits 13-11, one place lower than the
                    // other fields; the grade is stored as WBC.
                    int LEU_index = Integer.parseInt(originZReslut.substring(2, 5), 2);
                    resultsInfo.setWBC(setResut(LEU[LEU_index],null));
                }
            }
            //将结果放在DeviceDetectionData里面
            deviceDetectionData.setResult(resultsInfo);
            deviceDetectionData.setType("urinalysis");
            baseDetectionData.setMsg("当前测试值");
            baseDetectionData.setCode("04");
            baseDetectionData.setData(JsonUtils.toJsonL(deviceDetectionData));
            // Broadcasts the raw frame as hex together with the JSON of the result, then returns
            // the same object.
            SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, ByteUtil.bytes2HexString(data), baseDetectionData);
            return deviceDetectionData;
        }

    }

    @Override
    public UUID[] indicatorUUIDs() {
        return null;
    }

    /**
     * Does nothing; all frame handling in this adapter happens in parseData.
     */
    @Override
    public void processData(UUID serviceUUID, byte[] data) {

    }

    /**
     * Grade tables indexed by the 3-bit fields decoded in parseData, so a field value of 2 in the
     * LEU slot gives LEU[2], which is +1.
     */
    private final String[] LEU = new String[]{"-", "±", "+1", "+2", "+3"};
    private final String[] NIT = new String[]{"-", "+"};
    private final String[] UBG = new String[]{"-", "+1", "+2", "+3"};
    private final String[] PRO = new String[]{"-", "±", "+1", "+2", "+3", "+4"};
    private final String[] PH = new String[]{"5.0", "6.0", "6.5", "7", "7.5", "8", "8.5"};
    private final String[] BLD = new String[]{"-", "±", "+1", "+2", "+3"};
    private final String[] SG = new String[]{"1.000", "1.005", "1.010", "1.015", "1.020", "1.025", "1.030"};

    private final String[] KET = new String[]{"-", "±", "+1", "+2", "+3", "+4"};
    private final String[] BIL = new String[]{"-", "+1", "+2", "+3"};
    private final String[] GLU = new String[]{"-", "±", "+1", "+2", "+3", "+4"};
    private final String[] VC = new String[]{"-", "±", "+1", "+2", "+3"};

    private final StringBuffer buffer = new StringBuffer();

    @Override
    protected void preDo() {

        // Writes a fixed setup command to ffe1, the same characteristic executeCmd writes to and
        // notificationUUIDs returns.
        writeCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"), ByteUtil.hexString2Bytes("938e06000813000b2c"));
    }

    @Override
    public UUID[] serverUUIDs() {
        return new UUID[]{UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public String[] supportedNameRegExps() {
        return new String[0];
    }

    @Override
    public String[] supportedNames() {
        // Concatenating with an empty string turns a null prefix into the text null instead of a
        // null array element.
        return new String[]{snDevice.getBleNamePrefix() + ""};
    }


    @Override
    public UUID[] notificationUUIDs() {
        return new UUID[]{UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public SNDevice getBleDeviceTypeEnum() {
        return snDevice;
    }

    @Override
    public void executeCmd(Object extra) throws EasyBleException {
        // Start command; parseData treats a frame equal to these bytes as the test-start signal.
        writeCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"), ByteUtil.hexString2Bytes("938e0500080b0018"));

    }

}
