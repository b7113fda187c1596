/*
 * Talks to a Bluetooth LE blood-pressure device. Once connected, it writes a fixed seven-byte
 * command to the fff2 characteristic, then writes it again five seconds later, and it listens for
 * notifications on fff1. Each notification becomes a lowercase hex string. A string equal to the
 * previous one is dropped. A string with the fdfdfc header and 0d0a trailer is decoded into
 * systolic, diastolic and pulse values, which are wrapped as JSON and broadcast through
 * SnDeviceReceiver. parseData always returns null, so readings leave this class only through that
 * broadcast.
 */
package com.dortano.multicriteriasdk.urion;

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
import com.dortano.multicriteriasdk.utils.TimerHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class UrionDeviceAdapter extends DefaultDeviceAdapter {
    private static final String TAG = "UrionDeviceAdapter";
    private SNDevice snDevice;
    /**
     * Hex form of the last notification seen, starting empty. It is updated for every new payload,
     * even one that fails the frame check, so only back-to-back identical payloads are suppressed.
     */
    private String bpRepeatString = "";

    public UrionDeviceAdapter(BleCenterManager mBleCenterManager, SNDevice snDevice) {
        super(mBleCenterManager);
        this.snDevice = snDevice;
    }

    @Override
    protected void preDo() {
        cmdOk();
        // The same command is repeated once, after five seconds, on RxJava's single scheduler
        // thread.
        Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(Schedulers.single())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        cmdOk();
                    }
                });
    }


    private void cmdOk() {
        UUID writeUUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
        // The last byte is a checksum slot. checkSum runs over all seven bytes while that slot is
        // still zero, so the result is the wrapping sum of the first six: 253+253+250+5+13+10 =
        // 784, and 784 mod 256 = 0x10.
        byte[] data = {(byte) 0xfd, (byte) 0xfd, (byte) 0xfa, 0x05, 0x0d, 0x0a, 0x00};
        data[6] = ByteUtil.checkSum(data, 0, data.length);
        writeCharacteristic(writeUUID, data, 20, new BleStep("ok"));
    }

    @Override
    public void processData(UUID characteristicUUID, byte[] hexValue) {

    }

    @Override
    public DeviceDetectionData parseData(UUID characteristicUUID, byte[] hexValue) {
        String value = ByteUtil.bytesToHexString(hexValue);
        // Suppresses a repeat of the exact same bytes, so one reading is not broadcast twice in a
        // row.
        if (value.equals(bpRepeatString)) {
            return null;
        } else {
            bpRepeatString = value;
        }
        // The comparison uses lowercase hex because bytesToHexString produces lowercase, so these
        // markers must stay lowercase.
        if (value.toString().startsWith("fdfdfc") && value.endsWith("0d0a")) {
            BaseDetectionData baseDetectionData = new BaseDetectionData();
            baseDetectionData.setCode("04");
            baseDetectionData.setMsg("当前测试值");
            DeviceDetectionData data = new DeviceDetectionData();
            IndicatorResultsInfo bpResultsInfo = new IndicatorResultsInfo();
            // After the markers are removed, payload byte 0 is systolic, byte 1 diastolic and byte
            // 2 pulse. A frame with fewer than three payload bytes throws when indexed, and an
            // empty payload makes hexStringToBytes return null.
            byte[] result = ByteUtil.hexStringToBytes(value.replace("fdfdfc", "").replace("0d0a", ""));
            // The & 0xFF reads each byte as unsigned, so 0x96 reports 150 rather than -106.
            bpResultsInfo.setBloodMeasureHigh(setResut(String.valueOf(result[0] & 0xFF), "mmHg"));
            bpResultsInfo.setBloodMeasureLow(setResut(String.valueOf(result[1] & 0xFF), "mmHg"));
            int p = result[2] & 0xFF;
            bpResultsInfo.setP(setResut(p + "", null));
            data.setTestTime(TimerHelper.getNowSystemTimeToSecond());
            data.setResult(bpResultsInfo);
            data.setType("bloodPressure");

            baseDetectionData.setData(JsonUtils.toJsonL(data));
            // The raw frame is sent along as uppercase hex from bytes2HexString, not in the
            // lowercase form used for matching.
            SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, ByteUtil.bytes2HexString(hexValue), baseDetectionData);
        }

        return null;
    }

    @Override
    public void executeCmd(Object cmd) throws EasyBleException {

    }

    @Override
    public UUID[] serverUUIDs() {
        // The single GATT service whose characteristics this adapter writes to and subscribes on.
        return new UUID[]{UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public UUID[] indicatorUUIDs() {
        return null;
    }

    @Override
    public UUID[] notificationUUIDs() {
        // Readings arrive as notifications on fff1, while commands go to fff2 in cmdOk.
        return new UUID[]{UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public String[] supportedNames() {
        // Devices are matched by name prefix only. The + "" turns a null prefix into the text
        // "null" instead of throwing.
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
}
