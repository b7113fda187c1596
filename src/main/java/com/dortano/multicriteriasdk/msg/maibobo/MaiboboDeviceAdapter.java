/*
 * Bluetooth LE blood-pressure adapter. Five seconds after preDo runs, it writes a fixed command to
 * characteristic fff2. Each notification received on fff1 reaches parseData, which feeds the bytes
 * into a BluetoothStateMachineGatt. The state machine reports back through the callback set up in
 * the constructor into postBTMsg. Only flag 1 with state 6 leads to decoding bytes 7 to 12 into
 * high pressure, low pressure and P, which are then broadcast through SnDeviceReceiver. disconnect
 * turns the machine's reading off before handing over to the base class.
 */
package com.dortano.multicriteriasdk.msg.maibobo;

import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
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

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * 蓝牙血压计数据处理类。
 * <p>
 * 蓝牙数据通过 {@link #parseData(UUID, byte[])} 交给状态机解析，测量完成后上传结果。
 * </p>
 */
public class MaiboboDeviceAdapter extends DefaultDeviceAdapter {
    private static final String TAG = MaiboboDeviceAdapter.class.getSimpleName();
    private BluetoothStateMachineGatt btStateMachineGatt;
    private SNDevice snDevice;

    public MaiboboDeviceAdapter(BleCenterManager bleCenterManager, SNDevice bleDortano) {
        super(bleCenterManager);
        this.snDevice = bleDortano;
        if (btStateMachineGatt == null)
            btStateMachineGatt = new BluetoothStateMachineGatt(new BluetoothStateMachineGatt.ResolveResultCallback() {
                @Override
                public void onResolveResult(ResultFromTurg resultFromTurg) {
                    postBTMsg(resultFromTurg.getFlag(), resultFromTurg.getSflag(), resultFromTurg.getDataBuff());
                }
            });
    }

    @Override
    protected void preDo() {
        // The write is delayed 5 seconds and runs on RxJava's single-thread scheduler rather than
        // the caller's thread.
        Observable.timer(5, TimeUnit.SECONDS).observeOn(Schedulers.single()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                writeCharacteristic(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"), ByteUtil.hexString2Bytes("cc80020301010001"));

            }
        });
    }

    @Override
    public DeviceDetectionData parseData(UUID uuid, byte[] bytes) {
        LogUtils.d(TAG, "parseData:---bleDeviceTypeEnum------= " + snDevice.toString());
        // Appends the chunk, turns reading on and starts the machine on every notification.
        // Packets split across notifications are joined there, which is also why this method
        // always returns null and results arrive through the callback instead.
        btStateMachineGatt.addData(bytes);
        btStateMachineGatt.setReadingData(true);
        btStateMachineGatt.start();
        return null;
    }

    @Override
    public UUID[] indicatorUUIDs() {
        return null;
    }

    @Override
    public void processData(UUID uuid, byte[] bytes) {

    }

    @Override
    public UUID[] serverUUIDs() {
        return new UUID[]{UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public UUID[] notificationUUIDs() {
        return new UUID[]{UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public String[] supportedNameRegExps() {
        return new String[0];
    }

    @Override
    public String[] supportedNames() {
        // 蓝牙名称前缀
        return new String[]{""+snDevice.getBleNamePrefix()};
    }

    @Override
    public SNDevice getBleDeviceTypeEnum() {
        return snDevice;
    }

    //执行命令
    @Override
    public void executeCmd(Object cmd) throws EasyBleException {
        // cmd's toString() is read as a hex string and written to the same fff2 characteristic
        // that preDo uses.
        writeCharacteristic(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"), ByteUtil.hexString2Bytes(cmd.toString()));
    }


    private void postBTMsg(int flag, int state, byte[] btdata) {

        // A flag other than 1, or any state other than 6, is ignored.
        if (flag == 1) {
            switch (state) {

                case 6:
                    //测量完成
                    LogUtils.v(TAG, "测量完成");
                    getResult(btdata);
                    break;

            }
        }

    }

    /**
     * Wraps the decoded result as JSON under code "04" and broadcasts it together with the raw
     * buffer rendered as hex.
     */
    private void getResult(byte[] dataBuff) {
        BaseDetectionData baseDetectionData = new BaseDetectionData();
        baseDetectionData.setCode("04");
        baseDetectionData.setMsg("当前测试值");
        baseDetectionData.setData(JsonUtils.toJsonL(getResult(dataBuff, new IndicatorResultsInfo())));
        SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, ByteUtil.bytes2HexString(dataBuff), baseDetectionData);
    }

    /**
     * Reads indices 7, 8, 10, 11 and 12, so a buffer shorter than 13 bytes throws
     * ArrayIndexOutOfBoundsException. Worked example: with byte 7 = 0x00 and byte 8 = 0x78, high
     * pressure is 120; with byte 10 = 0x50, low pressure is 80; with byte 11 = 0x00 and byte 12 =
     * 0x48, P is 72.
     */
    private DeviceDetectionData getResult(byte[] nBtData, IndicatorResultsInfo indicatorResultsInfo) {
        DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
        int hs, ls;
        int hxy, lxy;

        // 高压 = 字节7 * 2^8 + 字节8，低压取字节10
        hxy = nBtData[7] & 0xff;
        // The compound assignment multiplies as a double and narrows back to int, which gives the
        // same result as shifting left by 8.
        hxy *= Math.pow(2, 8);
        hxy += nBtData[8] & 0xff;
        lxy = nBtData[10] & 0xff;
        hs = Math.abs(hxy);
        ls = Math.abs(lxy);

        indicatorResultsInfo.setBloodMeasureHigh(setResut(String.valueOf(hs), "mmHg"));
        indicatorResultsInfo.setBloodMeasureLow(setResut(String.valueOf(ls), "mmHg"));
        indicatorResultsInfo.setP(setResut(String.valueOf(((nBtData[11] & 0xff)<<4) + (nBtData[12] & 0xff)), null));
        // The time stamp is the moment of decoding on this side, not a time taken from the device.
        deviceDetectionData.setTestTime(TimerHelper.getNowSystemTimeToSecond());
        deviceDetectionData.setResult(indicatorResultsInfo);
        deviceDetectionData.setType("bloodPressure");
        return deviceDetectionData;
    }

    @Override
    public void disconnect() {
        // 结束接收蓝牙数据的处理
        LogUtils.d(TAG, "disconnect: ");
        // Reading is turned off before the base class disconnects, so the state machine stops
        // handling data for this link.
        btStateMachineGatt.setReadingData(false);
        super.disconnect();
    }

}
