/*
 * Reassembles comma-separated text frames arriving on the ffe1 notification in one StringBuffer
 * and answers them over the same characteristic. A "#db_sk_b1_ip" frame of at least 7 fields fills
 * snDataHxJ and is answered by confirmCmd. A "#db_sk_report_info_b1" frame of at least 23 fields
 * becomes an IndicatorResultsInfo. That frame is acknowledged by dealDataCmd and posted as a
 * "lungCapacity" result through SnDeviceReceiver. Results never come back from parseData, which
 * returns null. Both reply builders read snDataHxJ, so they only run after a frame has filled it.
 */
package com.dortano.multicriteriasdk.msg.hxj;

import android.text.TextUtils;

import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.bean.SnDataHxJ;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.BleStep;
import com.dortano.multicriteriasdk.blebooth.DefaultDeviceAdapter;
import com.dortano.multicriteriasdk.blebooth.EasyBleException;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.TimerHelper;

import java.util.UUID;

/**
 * 肺活量
 */
public class HxjDeviceAdapter extends DefaultDeviceAdapter {

    private static final String TAG = HxjDeviceAdapter.class.getSimpleName();
    /**
     * Holds text across notifications until a whole frame has arrived; parseData is the only code
     * that appends to it or clears it.
     */
    private final StringBuffer buffer = new StringBuffer();
    /**
     * Replaced by a new object for every accepted frame; the reply builders read whichever frame
     * was parsed last.
     */
    private SnDataHxJ snDataHxJ;
    //分隔符
    private final String myFlag = ",";
    /**
     * Supplies the advertised name prefix, the device type and the device passed along with each
     * result.
     */
    private SNDevice snDevice;

    public HxjDeviceAdapter(BleCenterManager bleCenterManager, SNDevice snDevice) {
        super(bleCenterManager);
        this.snDevice = snDevice;
    }

    @Override
    public DeviceDetectionData parseData(UUID uuid, byte[] data) {

        // Decoded with the platform default charset, one chunk at a time.
        String str = new String(data);
        // 分析取得的字符串
        LogUtils.d(TAG, "parseData:----data-----= " + str);
        // Appending before any test lets a frame split over several notifications be matched once
        // the buffer holds all of it.
        buffer.append(str);

        String dealData = buffer.toString();
        LogUtils.d(TAG, "parseData:----dealData-----= " + dealData);
        // A handshake frame is handled only when it splits into at least 7 fields. With fewer, the
        // buffer is kept so later chunks can complete it. A buffer holding "#db_sk_report_info"
        // without the "_b1" suffix is also kept. Any other start clears it.
        if (dealData.startsWith("#db_sk_b1_ip")) {
            // String.split drops trailing empty strings. So "#db_sk_b1_ip,a,b,c,d,e,f" gives 7
            // fields and is handled, while "#db_sk_b1_ip,a,b,c,d,e," gives 6 and waits for more
            // data.
            if (dealData.split(myFlag).length >= 7) {
                snDataHxJ = new SnDataHxJ();
                String[] split = dealData.split(myFlag);
                snDataHxJ.setType(split[1]);
                snDataHxJ.setImei(split[2]);
                snDataHxJ.setProtocolVersion(split[3]);
                snDataHxJ.setChanneling(split[4]);
                snDataHxJ.setLength(split[5]);
                //应答
                String s = confirmCmd();
                cmd_ok(s);
                // The buffer is cleared only after the reply is sent. Any start of a following
                // frame in the same text is kept.
                int next = dealData.indexOf("#db_sk", 1);
                buffer.setLength(0);
                if (next > 0) {
                    buffer.append(dealData.substring(next));
                }
            }
        } else if (dealData.startsWith("#db_sk_report_info_b1")) {
            // Indexes 1 to 21 are read below, so this count guarantees each of them exists before
            // any setter runs.
            if (dealData.split(myFlag).length >= 23) {
                snDataHxJ = new SnDataHxJ();
                String[] split = dealData.split(myFlag);
                snDataHxJ.setType(split[1]);
                snDataHxJ.setImei(split[2]);
                snDataHxJ.setProtocolVersion(split[3]);
                snDataHxJ.setChanneling(split[4]);
                snDataHxJ.setLength(split[5]);
                snDataHxJ.setSum(split[6]);
                snDataHxJ.setNum(split[7]);
                snDataHxJ.setData(split[8]);
                snDataHxJ.setGender(split[9]);
                snDataHxJ.setAge(split[10]);
                snDataHxJ.setHeight(split[11]);
                snDataHxJ.setWeight(split[12]);
                snDataHxJ.setPefValue(split[13]);
                snDataHxJ.setFev1Value(split[14]);
                snDataHxJ.setFvcValue(split[15]);
                snDataHxJ.setMef75Value(split[16]);
                snDataHxJ.setMef50Value(split[17]);
                snDataHxJ.setMef25Value(split[18]);
                snDataHxJ.setMmefValue(split[19]);
                snDataHxJ.setReserve(split[20]);
                snDataHxJ.setData(split[21]);
                BaseDetectionData baseDetectionData = new BaseDetectionData();
                DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
                IndicatorResultsInfo indicatorGlu = new IndicatorResultsInfo();
                indicatorGlu.setType(split[1]);
                indicatorGlu.setImei(split[2]);
                indicatorGlu.setProtocolVersion(split[3]);
                indicatorGlu.setChanneling(split[4]);
                indicatorGlu.setLength(split[5]);
                indicatorGlu.setSum(split[6]);
                indicatorGlu.setNum(split[7]);
                indicatorGlu.setSex(split[9]);
                indicatorGlu.setAge(split[10]);
                indicatorGlu.setHeight(setResut(split[11], null));
                indicatorGlu.setWeight(setResut(split[12], null));
                indicatorGlu.setPEF(setResut(split[13], null));
                indicatorGlu.setFEV1(setResut(split[14], null));
                indicatorGlu.setFVC(setResut(split[15], null));
                indicatorGlu.setMEF75(setResut(split[16], null));
                indicatorGlu.setMEF50(setResut(split[17], null));
                indicatorGlu.setMEF25(setResut(split[18], null));
                indicatorGlu.setMMEF(setResut(split[19], null));
                indicatorGlu.setReserve(setResut(split[20], null));
                indicatorGlu.setDATA500(setResut(split[21], null));
                //确认测量数据
                String confirmCmd = dealDataCmd();
                cmd_ok(confirmCmd);
                deviceDetectionData.setResult(indicatorGlu);
                deviceDetectionData.setType("lungCapacity");
                baseDetectionData.setCode("04");
                baseDetectionData.setMsg("当前测试值");
                baseDetectionData.setData(JsonUtils.toJsonL(deviceDetectionData));
                // The whole buffered text is passed as the raw data next to the parsed result.
                SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(), snDevice, dealData, baseDetectionData);
                // Unlike the handshake branch, the entire buffer is cleared, including any text
                // after the report.
                buffer.setLength(0);
            }
        } else if (dealData.startsWith("#db_sk_b1_ip")
                || dealData.startsWith("#db_sk_report_info")) {
        } else {
            //异常数据，清空
            buffer.setLength(0);
        }
        // Both branches deliver their output through replies and SnDeviceReceiver, not through
        // this return value.
        return null;
    }

    @Override
    public void executeCmd(Object cmd) throws EasyBleException {
        // Commands are ignored; the only writes this adapter makes are the replies in cmd_ok.
        return;
    }

    @Override
    public UUID[] serverUUIDs() {
        // The service the SDK looks for; the notify characteristic below belongs to it.
        return new UUID[]{
                UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")
        };
    }

    @Override
    public UUID[] notificationUUIDs() {
        return new UUID[]{
                UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")
        };
    }

    @Override
    public UUID[] indicatorUUIDs() {
        // No indication characteristic is used, only notifications.
        return null;
    }

    /**
     * Left empty; incoming bytes are handled in parseData.
     */
    @Override
    public void processData(UUID notification, byte[] data) {
    }

    @Override
    public String[] supportedNames() {
        // String concatenation turns a null prefix into the text "null" rather than throwing.
        return new String[]{
                snDevice.getBleNamePrefix() + ""
        };
    }

    @Override
    public String[] supportedNameRegExps() {
        // No regular-expression name matching; only the prefix above is offered.
        return new String[0];
    }

    @Override
    public SNDevice getBleDeviceTypeEnum() {
        return snDevice;
    }

    /**
     * 应答设备上报的连接帧
     */
    private String confirmCmd() {
        // The reply starts with the handshake prefix and the five fields stored from the
        // handshake. Next come fixed flags, the snDataHxJ measurement and user fields, and the
        // time from TimerHelper, with "da" as the last field.
        LogUtils.d(TAG, "confirmCmd: ");
        String ret = "#db_sk_b1_ip";
        ret += myFlag;
        ret += snDataHxJ.getType();
        ret += myFlag;
        ret += snDataHxJ.getImei();
        ret += myFlag;
        ret += snDataHxJ.getProtocolVersion();
        ret += myFlag;
        ret += snDataHxJ.getChanneling();
        ret += myFlag;
        ret += snDataHxJ.getLength();
        ret += myFlag;
        ret += "1";
        ret += myFlag;
        ret += snDataHxJ.getPefValue();
        ret += myFlag;
        ret += snDataHxJ.getFev1Value();
        ret += myFlag;
        ret += snDataHxJ.getFvcValue();
        ret += myFlag;
        ret += "0";//是否为首次测量（0：非首次；1：首次）
        ret += myFlag;
        ret += "0";//是否声音控制（0：不控制；1：控制）
        ret += myFlag;
        ret += "0";
        ret += myFlag;
        ret += snDataHxJ.getGender();
        ret += myFlag;
        ret += snDataHxJ.getAge();
        ret += myFlag;
        ret += snDataHxJ.getHeight();
        ret += myFlag;
        ret += snDataHxJ.getWeight();
        ret += myFlag;
        ret += "0";//手机地址?
        ret += myFlag;
        ret += TimerHelper.getNowSystemTimeToSecond();
        ret += myFlag;
        ret += "0";
        ret += myFlag;
        ret += "da";
        return ret;
    }

    /**
     * 确认测量数据的应答
     */
    private String dealDataCmd() {
        // The reply starts with the report prefix and four stored fields. The stored length is
        // replaced by "11", five fixed flag fields follow, and "da" is the last field.
        LogUtils.d(TAG, "dealDataCmd: ");
        String ret = "#db_sk_report_info_b1";
        ret += myFlag;
        ret += snDataHxJ.getType();
        ret += myFlag;
        ret += snDataHxJ.getImei();
        ret += myFlag;
        ret += snDataHxJ.getProtocolVersion();
        ret += myFlag;
        ret += snDataHxJ.getChanneling();
        ret += myFlag;
        ret += "11";
        ret += myFlag;
        ret += "1";
        ret += myFlag;
        ret += "0";
        ret += myFlag;
        ret += "0";
        ret += myFlag;
        ret += "0";
        ret += myFlag;
        ret += "0";
        ret += myFlag;
        ret += "da";
        return ret;
    }

    private void cmd_ok(final String cmd) {
        // TextUtils.isEmpty is true for both null and "", so neither causes a write.
        if (TextUtils.isEmpty(cmd)) {
            return;
        }
        // The reply is written to ffe1, the same characteristic that notifies, with the text
        // encoded by the default charset.
        writeCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"), cmd.getBytes(), 20,
                new BleStep("ok"));
    }
}
