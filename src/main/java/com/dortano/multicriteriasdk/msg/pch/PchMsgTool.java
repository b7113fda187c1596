/*
 * Turns frames from an HbA1c meter into measurement messages. dealData compares the frame's
 * machine code with the selected SNDevice and sends a device-type error status if they differ. For
 * frames whose byte 5 is 0x08, it then cuts out the sample type, the unit and a nine-byte payload.
 * parsingData decodes these into a JSON record and sends it through SnDeviceReceiver.
 */
package com.dortano.multicriteriasdk.msg.pch;

import android.content.Context;

import com.dortano.multicriteriasdk.MulticriteriaSDKManager;
import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.bluebooth.BaseBoothMsgTool;
import com.dortano.multicriteriasdk.bluebooth.BluetoothConnection;
import com.dortano.multicriteriasdk.entity.DeviceDetectionState;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.entity.SampleType;
import com.dortano.multicriteriasdk.entity.Unit;
import com.dortano.multicriteriasdk.msg.SN_ReceiveLib;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.TimerHelper;

import java.util.Arrays;

@SuppressWarnings("ALL")
public class PchMsgTool extends BaseBoothMsgTool {


    public PchMsgTool(Context mContext, SNDevice snDevice) {
        super(mContext, snDevice);
    }

    @Override
    protected void exeCmd(Object key) {

    }

    @Override
    protected void dealData(byte[] bytes) {


        String pchReceiveData = ByteUtil.bytes2HexString(bytes);
        // Hex characters 6 to 9 hold the machine code. With two hex characters per byte these are
        // bytes 3 and 4, so bytes 0x12 0x34 give "1234".
        String machine = pchReceiveData.substring(6, 10);//终端型号

        if (!snDevice.getMachineCode().equals(machine)) {
            LogUtils.d("（" + pchReceiveData + "==" + snDevice.getName() +
                    "----" + snDevice.getBleNamePrefix() + "：" + snDevice.getMac() + "）设备类型选择错误，请重新选择");
            SnDeviceReceiver.sendDeviceDetectionStatus(mContext, snDevice, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICE_TEPY_ERROR));
        }


        String pchReceiveDataString = ByteUtil.bytes2HexString(bytes);

        // Only frames with type byte 0x08 are parsed. The fixed offsets need at least 19 bytes or
        // the arraycopy throws, and a 19-byte frame gets a zero unit byte padded by copyOfRange.
        if (bytes[5] == 0x08) {
            String sampleTypeString = ByteUtil.bytes2HexString(Arrays.copyOfRange(bytes, 6, 8));
            String unitString = ByteUtil.bytes2HexString(Arrays.copyOfRange(bytes, 19, 20));
            // realData holds frame bytes 10 to 18, which parsingData reads as five time fields,
            // two value bytes and two temperature bytes.
            byte[] realData = new byte[9];
            System.arraycopy(bytes, 10, realData, 0, realData.length);

            parsingData(pchReceiveDataString, realData, sampleTypeString, unitString);
        }


    }

    /**
     * 解析 HbA1c 测量结果并发送
     */
    private void parsingData(String pchReceiveDataString, byte[] bytes, String sampleTypeString, String unitString) {

        BaseDetectionData baseDetectionData = new BaseDetectionData();
        baseDetectionData.setCode("04");
        baseDetectionData.setMsg("当前测试值");


        DeviceDetectionData bloodPressureDetectionData = new DeviceDetectionData();
        IndicatorResultsInfo pchResultsInfo = new IndicatorResultsInfo();

        // Bytes 0 to 4 are read unsigned. Byte 0 is a year offset, so 0x18 (24) becomes 2024, and
        // the last argument is fixed at 0.
        bloodPressureDetectionData.setTestTime(TimerHelper.getStartDate(((bytes[0] & 0xff) + 2000), bytes[1] & 0xff
                , bytes[2] & 0xff, bytes[3] & 0xff, bytes[4] & 0xff, 0));
        byte[] data = new byte[2];
        System.arraycopy(bytes, 5, data, 0, data.length);
        // Payload bytes 5 and 6 go to getFloatResult as unsigned ints, and the unit byte taken in
        // dealData supplies the unit text.
        pchResultsInfo.setHbA1c(setResut(String.valueOf(SN_ReceiveLib.getFloatResult(data[0] & 0xff, data[1] & 0xff)), new Unit(unitString).getDesc()));

        bloodPressureDetectionData.setSampleType(new SampleType(sampleTypeString).getDesc());
        bloodPressureDetectionData.setResult(pchResultsInfo);
        // The temperature field is the raw hex of payload bytes 7 and 8, not a converted number.
        bloodPressureDetectionData.setTemperature("" + ByteUtil.bytes2HexString(Arrays.copyOfRange(bytes, 7, 9)));
        bloodPressureDetectionData.setType("HbA1c");
        baseDetectionData.setData(JsonUtils.toJsonL(bloodPressureDetectionData));

        SnDeviceReceiver.sendDeviceData(MulticriteriaSDKManager.getApplication(), snDevice, pchReceiveDataString, baseDetectionData);
    }

    @Override
    protected void preDo(BluetoothConnection bluetoothConnection) {

    }


}
