/*
 * Adapter for a BLE height and weight device. preDo writes an "ok" command to the write
 * characteristic, then repeats it after five seconds. Each notification is decoded as ASCII and
 * appended to buffer until the text holds a complete "W:… H:n.n" reading. That reading is parsed
 * into weight and height, wrapped as JSON and sent through SnDeviceReceiver. parseData returns
 * null in every case.
 */
package com.dortano.multicriteriasdk.msg.weight;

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

public class ShangHeDeviceAdpter extends DefaultDeviceAdapter {

    BleCenterManager bleCenterManager;
    private SNDevice snDevice;
    /**
     * Text carried across parseData calls until a full reading is present; it is cleared after
     * each reading is sent.
     */
    private final StringBuffer  buffer= new StringBuffer();


    public ShangHeDeviceAdpter(BleCenterManager bleCenterManager,SNDevice snDevice) {
        super(bleCenterManager);
        this.bleCenterManager = bleCenterManager;
        this.snDevice = snDevice;
    }

    @Override
    public DeviceDetectionData parseData(UUID uuid, byte[] data) {
        String s = ByteUtil.bytes2ASC(data);
        buffer.append(s);
        // Text before "W:" is dropped. If "W:" is absent, only the last character is kept, so a
        // "W" whose ":" arrives in the next packet can still match; for example, "xyW" becomes
        // "W".
        int start = buffer.indexOf("W:");
        if (start > 0) {
            buffer.delete(0, start);
        } else if (start < 0 && buffer.length() > 1) {
            buffer.delete(0, buffer.length() - 1);
        }
        // A reading must start with "W:" and hold the height after "H:" up to its decimal digit, so
        // a height still on its way waits for the next packet. It is split on a space into weight
        // and height parts.
        if(buffer.toString().matches("(?s)W:.*H:\\d+\\.\\d.*")){
            BaseDetectionData baseDetectionData = new BaseDetectionData();
            baseDetectionData.setCode("04");
            baseDetectionData.setMsg("当前测试值");
            DeviceDetectionData detectionData = new DeviceDetectionData();
            detectionData.setType("HeightAndWeight");
            IndicatorResultsInfo info = new IndicatorResultsInfo();
            detectionData.setTestTime(TimerHelper.getNowSystemTimeToSecond());
            String raw = buffer.toString();
            try {
                // Example: "W:65.3 H:170.5" splits into "W:65.3" and "H:170.5", giving weight
                // "65.3" and height "170.5". A parse failure is swallowed, and the reading is
                // still sent with whatever fields were set before it.
                String[] split = raw.split(" ");

                String[] weights = split[0].split(":");
                String w = "" + Float.parseFloat(weights[1]);
                String[] heights = split[1].split(":");
                String h = heights[1];
                info.setWeight(setResut(w,null));
                info.setHeight(setResut("" + Float.parseFloat(h),null));
            } catch (Exception ignored) {
            }
            detectionData.setResult(info);
            baseDetectionData.setData(JsonUtils.toJsonL(detectionData));
            // The buffer is cleared before sending, so the next packet starts a new reading.
            buffer.setLength(0);
            SnDeviceReceiver.sendDeviceData(bleCenterManager.getmContext(), snDevice, raw,baseDetectionData);
        }
        return null;
    }

    @Override
    public UUID[] serverUUIDs() {
      // Service holding the device's characteristics; the ...0003 characteristic below carries
      // notifications and ...0002 in cmd_ok takes writes.
      return new UUID[]{UUID.fromString("53480001-534d-4152-542d-455343414c45")};
    }

    @Override
    public void processData(UUID uuid, byte[] data) {
    }

    @Override
    public void executeCmd(final Object cmd) throws EasyBleException {

    }

    @Override
    public UUID[] notificationUUIDs() {
        return new UUID[]{UUID.fromString("53480003-534d-4152-542d-455343414c45")};
    }

    @Override
    public UUID[] indicatorUUIDs() {
        return new UUID[0];
    }


    @Override
    public String[] supportedNames() {
        return new String[0];
    }


    @Override
    protected void preDo() {
        cmd_ok();
        // 5 秒后再发送一次
        Observable.timer(5, TimeUnit.SECONDS).observeOn(Schedulers.single()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                cmd_ok();
            }

        });

    }

    @Override
    public SNDevice getBleDeviceTypeEnum() {
        return null;
    }

    @Override
    public String[] supportedNameRegExps() {
        return new String[0];
    }

    private void cmd_ok(){
        UUID uuid = UUID.fromString("53480002-534d-4152-542d-455343414c45");
        // Writes the bytes that hexStringToBytes builds from "10$" to the ...0002 characteristic,
        // tagged with a BleStep named "ok".
        writeCharacteristic(uuid,ByteUtil.hexStringToBytes("10$"), 20,new BleStep("ok"));
    }
}
