/*
 * Adapts a device on the ffe0 service by handing each byte of the ffe1 notification to an
 * SN_ReceiveLib built with this adapter. processReceivedCommand decodes commands whose fourth byte
 * is 0x04 into a test time and results. With test type 0, the single result becomes a blood
 * glucose or uric acid value and is posted through SnDeviceReceiver with the frame as hex. With
 * test type 1, the results are only logged, and a BaseDetectionData holding code and message but
 * no data is posted. Commands passed to executeCmd are ignored.
 */
package com.dortano.multicriteriasdk.msg.icare;

import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.DefaultDeviceAdapter;
import com.dortano.multicriteriasdk.blebooth.EasyBleException;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.entity.SampleType;
import com.dortano.multicriteriasdk.msg.SN_ReceiveLib;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.TimerHelper;

import java.util.UUID;

public class ICareAdapter extends DefaultDeviceAdapter {

    private static final String TAG = ICareAdapter.class.getSimpleName();
    private SNDevice snDevice;
    /**
     * Created in the constructor with a reference to this adapter; parseData keeps no parse state
     * of its own and only forwards bytes here.
     */
    SN_ReceiveLib sn_receiveLib;

    public ICareAdapter(BleCenterManager bleCenterManager, SNDevice snDevice) {
        super(bleCenterManager);
        this.snDevice = snDevice;
        sn_receiveLib = new SN_ReceiveLib(this);
    }

    @Override
    public DeviceDetectionData parseData(UUID uuid, byte[] data) {
        for (int i = 0; i < data.length; i++) {
            // Bytes are forwarded one at a time in arrival order.
            sn_receiveLib.receiveParseByte(data[i]);
        }
        // Results are posted from processReceivedCommand through SnDeviceReceiver, never returned
        // here.
        return null;
    }

    @Override
    public void executeCmd(Object cmd) throws EasyBleException {
        return;
    }

    @Override
    public UUID[] serverUUIDs() {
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

    @Override
    public void processData(UUID notification, byte[] data) {
    }

    @Override
    public String[] supportedNames() {
        return new String[]{
                snDevice.getBleNamePrefix() + ""
        };
    }

    @Override
    public String[] supportedNameRegExps() {
        return new String[0];
    }

    @Override
    public SNDevice getBleDeviceTypeEnum() {
        return snDevice;
    }

    @Override
    public void processReceivedCommand(byte[] data, byte[] allData) {
        LogUtils.i(TAG,"data:"+data);
        // Guards the read of data[3] below; anything shorter than 4 bytes is dropped without a
        // result.
        if (data == null || data.length < 4) {
            return;
        }
        DeviceDetectionData deviceDetectionData=new DeviceDetectionData();
        switch (data[3]) {
            case 0x04:
                // Bytes 4 to 11 are read next, so a command needs at least 12 bytes.
                if (data.length < 12) {
                    break;
                }
                BaseDetectionData baseDetectionData = new BaseDetectionData();
                IndicatorResultsInfo indicatorUACAPCPAC2 = new IndicatorResultsInfo();
                //解析时间
                int year = data[4] & 0xFF;
                int month = data[5] & 0xFF;
                int day = data[6] & 0xFF;
                int hour = data[7] & 0xFF;
                int minute = data[8] & 0xFF;
                int second = data[9] & 0xFF;
                int resultNum = data[10] & 0xFF;

                baseDetectionData.setCode("04");
                baseDetectionData.setMsg("当前测试值");
                // The six masked bytes go to TimerHelper unchanged; the year is a single byte.
                deviceDetectionData.setTestTime(TimerHelper.getStartDate(year,month,day,hour,minute,second));
                int testType = data[11] & 0xFF;
                int startPostion = 12;
                if (testType == 0x00) {
                    // A single result needs its type byte and two value bytes at positions 12 to
                    // 14, so at least 15 bytes.
                    if (data.length < startPostion + 3) {
                        break;
                    }
                    int testResultType = data[startPostion] & 0xFF;
                    int testResult=data[startPostion+1] & 0xFF;
                    int testResult2=data[startPostion+2] & 0xFF;
                    float testResultValue=SN_ReceiveLib.getFloatResult(testResult,testResult2);
                    if(testResultType==0x00)
                    {
                        deviceDetectionData.setType("bloodGlucose");
                        indicatorUACAPCPAC2.setGLU(setResut(String.valueOf(testResultValue),null));
                        deviceDetectionData.setSampleType(new SampleType("0001").getDesc());
                    }else if(testResultType==0x01)
                    {
                        deviceDetectionData.setSampleType(new SampleType("0005").getDesc());
                        // The uric acid value is scaled by 10 before storing, while glucose is
                        // stored as decoded.
                        indicatorUACAPCPAC2.setUA(setResut(String.valueOf(testResultValue*10),null));
                        deviceDetectionData.setType("uricAcid");
                    }
                    deviceDetectionData.setResult(indicatorUACAPCPAC2);
                    baseDetectionData.setData(JsonUtils.toJsonL(deviceDetectionData));
                } else if (testType == 0x01) {
                    // The loop stops at resultNum or when fewer than three bytes remain. With
                    // resultNum 2 and 18 bytes, results start at 12 and 15; 18 ends it.
                    for (int i = 0; i < resultNum && startPostion + 2 < data.length; i++) {
                        //取类型，0x14：血糖，0x10：尿酸
                        int type = data[startPostion] & 0xFF;
                        //取结果，2个字节组成一个结果
                        int[] result = new int[2];
                        result[0] = data[startPostion+1] & 0xFF;
                        result[1] = data[startPostion+2] & 0xFF;
                        float value = SN_ReceiveLib.getFloatResult(result[0], result[1]);
                        if (type == 0x14) {
                            LogUtils.i(TAG,"1血糖:"+value);
                        } else if (type == 0x10) {
                            LogUtils.i(TAG,"1尿酸:"+value);

                        }
                        // Each result occupies a type byte and two value bytes.
                        startPostion += 3;
                    }
                }
                // Reached for both test types; allData is sent as hex next to the parsed data.
                SnDeviceReceiver.sendDeviceData(mBleCenterManager.getmContext(),snDevice,ByteUtil.bytes2HexString(allData),baseDetectionData);
                break;
            default:
                break;
        }
    }
}
