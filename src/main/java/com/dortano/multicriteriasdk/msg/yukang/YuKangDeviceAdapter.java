/*
 * Decodes notifications from a blood-pressure monitor and sends final readings, error replies and
 * cuff-pressure samples through SnDeviceReceiver. preDo writes the command built by cmd_ok once at
 * once and again five seconds later. startMeasuring, executeCmd and getHistoryData also write to
 * the fca0 characteristic, and getHistoryData sets isHistorical so that results are labelled as
 * history. parseData appends each notification's hex text to buffer and sends a result once the
 * buffered text contains three markers. The error and pressure replies are matched on the current
 * chunk alone, and parseData returns null in every case.
 */
package com.dortano.multicriteriasdk.msg.yukang;

import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.BleStep;
import com.dortano.multicriteriasdk.blebooth.DefaultDeviceAdapter;
import com.dortano.multicriteriasdk.blebooth.EasyBleException;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.TimerHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Title: 血压计设备适配器
 */

public class YuKangDeviceAdapter extends DefaultDeviceAdapter {
    private static final String TAG = "YuKangDeviceAdapter";
    private SNDevice snDevice;
    private final StringBuffer buffer = new StringBuffer();
    /**
     * The fixed hex command that startMeasuring writes.
     */
    private final String value = "04b0a155";
    /**
     * Only getHistoryData sets this flag, and only the error and pressure paths clear it. It stays
     * true across any number of final readings, each of which is labelled "05".
     */
    private boolean isHistorical = false;

    public YuKangDeviceAdapter(BleCenterManager bleCenterManager, SNDevice snDevice) {
        super(bleCenterManager);
        this.snDevice = snDevice;

    }

    /**
     * Intentionally empty; all decoding happens in parseData.
     */
    @Override
    public void processData(final UUID characteristicUuid, final byte[] data) {

    }

    @Override
    public void getHistoryData(String userId) { //获取历史数据
        isHistorical = true;
        UUID characteristicUuid = UUID.fromString("0000fca0-0000-1000-8000-00805f9b34fb");
        byte[] cmd = new byte[4];
        cmd[0] = (byte) 0x04;//包头
        cmd[1] = (byte) 0xb0;
        cmd[2] = (byte) 0xac;
        // The fourth byte is filled by ByteUtil.checkSum, called with offset 0 and cmd.length - 1.
        // cmd_ok builds a command with the same layout, differing only in the third byte.
        cmd[3] = ByteUtil.checkSum(cmd, 0, cmd.length - 1);
        writeCharacteristic(characteristicUuid, cmd, 20, new BleStep("ok"));
    }

    /**
     * Does nothing for this device.
     */
    @Override
    public void clearHistoryData(String userId) {

    }

    @Override
    public DeviceDetectionData parseData(UUID characteristicUuid, byte[] data) {
        // Notifications that match none of the branches below stay appended, so the buffer keeps
        // growing until one branch clears it.
        String SourceHexString = ByteUtil.bytesToHexString(data); // 源数据字符串
        buffer.append(SourceHexString);
        String bufferStr = buffer.toString();
        // All three markers must appear somewhere in the accumulated text, in any order. This
        // check comes first, so it wins over the error and pressure checks once they are all
        // present.
        if (bufferStr.contains("080bb8") && bufferStr.contains("070bbd") && bufferStr.contains("060bbe")) { // 血压值
            LogUtils.d(TAG, "parseData1:----data-----= " + bufferStr + "   " + bufferStr.length());
            BaseDetectionData baseDetectionData = new BaseDetectionData();
            if (isHistorical) {
                baseDetectionData.setCode("05");
                baseDetectionData.setMsg("历史数据值");
            } else {
                baseDetectionData.setCode("04");
                baseDetectionData.setMsg("当前测试值");
            }
            DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
            IndicatorResultsInfo indicatorResultsInfo = new IndicatorResultsInfo();
            int index080bb8 = bufferStr.indexOf("080bb8");
            // The three result bytes start 8 hex characters after the marker, skipping the marker
            // and one more byte. For example, "080bb8" at index 0 followed by "xx785048" gives
            // high 120, low 80 and pulse 72.
            String testResult = bufferStr.substring(index080bb8 + 8, index080bb8 + 14);
            LogUtils.d(TAG, "parseData: ---testResult=" + testResult);
            byte[] byteResult = ByteUtil.hexStringToBytes(testResult);
            indicatorResultsInfo.setBloodMeasureHigh(setResut(String.valueOf(byteResult[0] & 0xff), "mmHg"));
            indicatorResultsInfo.setBloodMeasureLow(setResut(String.valueOf(byteResult[1] & 0xff), "mmHg"));
            indicatorResultsInfo.setP(setResut(String.valueOf(byteResult[2] & 0xFF), null));

            byte[] byteAll = ByteUtil.hexStringToBytes(bufferStr);
            // Bytes 11–13, 18 and 19 are read from fixed offsets in the whole buffer, so the frame
            // must start at buffer offset 0 and span at least 20 bytes. 2000 is added to byte 11,
            // and the last argument passed is 0.
            String time = TimerHelper.getStartDate(2000 + (byteAll[11] & 0xFF), (byteAll[12] & 0xFF), byteAll[13] & 0xFF,
                    (byteAll[18] & 0xFF), (byteAll[19] & 0xFF), 0);

            deviceDetectionData.setTestTime(time);
            deviceDetectionData.setResult(indicatorResultsInfo);
            deviceDetectionData.setType("bloodPressure");
            baseDetectionData.setData(JsonUtils.toJsonL(deviceDetectionData));
            // The raw data sent is only the latest chunk, not the whole buffered frame.
            SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, ByteUtil.bytes2HexString(data), baseDetectionData);
            buffer.setLength(0);
        } else if (SourceHexString.startsWith("050bb9") && SourceHexString.length() == 10) { // 测试错误回执
            isHistorical = false;
            byte[] byte_data = ByteUtil.hexString2Bytes(SourceHexString);
            BaseDetectionData baseDetectionData = new BaseDetectionData();
            DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
            deviceDetectionData.setTestTime(TimerHelper.getNowSystemTimeToSecond());
            baseDetectionData.setCode("02");
            baseDetectionData.setMsg("测试错误");
            LogUtils.d(TAG, "parseData1:----data-----= " + Arrays.toString(byte_data));
            // Byte 3 values 0–4 get a message and code. Other values still send a "02" message,
            // with those fields left unset.
            switch (byte_data[3]) {
                case 0x00:
                    deviceDetectionData.setErrorMsg("测量不到有效脉搏");
                    deviceDetectionData.setErrorCode("Er-0");
                    break;
                case 0x01:
                    deviceDetectionData.setErrorMsg("气袋没绑好");
                    deviceDetectionData.setErrorCode("Er-1");
                    break;
                case 0x02:
                    deviceDetectionData.setErrorMsg("测量结果数值有误");
                    deviceDetectionData.setErrorCode("Er-2");
                    break;
                case 0x03:
                    deviceDetectionData.setErrorMsg("进入超压保护");
                    deviceDetectionData.setErrorCode("Er-3");
                    break;
                case 0x04:
                    deviceDetectionData.setErrorMsg("测量中干预过多");
                    deviceDetectionData.setErrorCode("Er-4");
                    break;
            }
            baseDetectionData.setData(JsonUtils.toJsonL(deviceDetectionData));
            SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, ByteUtil.bytes2HexString(data), baseDetectionData);
            buffer.setLength(0);
        } else if (SourceHexString.contains("060bb7")) { // 气袋压力
            isHistorical = false;
            if (!snDevice.isOpenProcessData()) { // 判断是否打开与过程数据回调
                buffer.setLength(0);
                return null;
            }

            BaseDetectionData baseDetectionData = new BaseDetectionData();
            baseDetectionData.setCode("B7");
            baseDetectionData.setMsg("测量过程值");
            DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
            IndicatorResultsInfo indicatorResultsInfo = new IndicatorResultsInfo();
            // The pressure is byte 4 of the raw notification, not of the buffer, read as unsigned
            // 0–255.
            indicatorResultsInfo.setBarometricPressure(setResut(String.valueOf(data[4] & 0xFF), null));
            deviceDetectionData.setTestTime(TimerHelper.getNowSystemTimeToSecond());
            deviceDetectionData.setResult(indicatorResultsInfo);
            deviceDetectionData.setType("bloodPressure");
            baseDetectionData.setData(JsonUtils.toJsonL(deviceDetectionData));
            SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, null, baseDetectionData);
            buffer.setLength(0);
        }

        return null;
    }

    @Override
    public UUID[] serverUUIDs() {
        return new UUID[]{UUID.fromString("0000fc00-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public UUID[] indicatorUUIDs() {
        // Returns null here, not an empty array as supportedNameRegExps does.
        return null;
    }

    @Override
    public UUID[] notificationUUIDs() {
        return new UUID[]{UUID.fromString("0000fca1-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public String[] supportedNameRegExps() {
        return new String[0];

    }

    @Override
    public String[] supportedNames() {
        // Appending "" turns a null prefix into the text "null".
        return new String[]{snDevice.getBleNamePrefix() + ""};
    }

    @Override
    public SNDevice getBleDeviceTypeEnum() {
        return snDevice;
    }

    @Override
    public void startMeasuring() {   //开始测试
        writeCharacteristic(UUID.fromString("0000fca0-0000-1000-8000-00805f9b34fb"), ByteUtil.hexString2Bytes(value), 20, new BleStep("ok"));

    }

    @Override
    public void executeCmd(Object cmd) throws EasyBleException {
        // A null command is skipped silently. Otherwise cmd.toString() must be hex text.
        if (cmd != null) {
            writeCharacteristic(UUID.fromString("0000fca0-0000-1000-8000-00805f9b34fb"), ByteUtil.hexString2Bytes(cmd.toString()), 20, new BleStep("ok"));
        }

    }

    @Override
    protected void preDo() {
        cmd_ok();
        // The repeat runs on the single scheduler five seconds after the first write. The
        // subscription is not stored, so nothing here cancels it.
        Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(Schedulers.single()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                cmd_ok();
            }
        });
    }

    /**
     * Sends a three-byte command plus checksum to fca0; preDo calls it twice.
     */
    private void cmd_ok() {
        UUID characteristicUuid = UUID.fromString("0000fca0-0000-1000-8000-00805f9b34fb");
        LogUtils.d(TAG, "cmd_ok: ");
        byte[] cmd = new byte[4];
        cmd[0] = (byte) 0x04;//包头
        cmd[1] = (byte) 0xb0;
        cmd[2] = (byte) 0xa0;
        cmd[3] = ByteUtil.checkSum(cmd, 0, cmd.length - 1);
        writeCharacteristic(characteristicUuid, cmd, 20, new BleStep("ok"));
    }


}
