/*
 * Decodes measurement frames from a Bluetooth-connected meter. dealData feeds each received byte
 * to an SN_ReceiveLib parser built with this tool, and processReceivedCommand turns a complete
 * frame of type 0x08 into a MALB, U-Cr or ACR result. The result is wrapped as JSON in a
 * BaseDetectionData with code "04" and broadcast through SnDeviceReceiver.sendDeviceData together
 * with the hex of the processed bytes.
 */
package com.dortano.multicriteriasdk.msg.acr;

import android.content.Context;

import com.dortano.R;
import com.dortano.multicriteriasdk.MulticriteriaSDKManager;
import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.bluebooth.BaseBoothMsgTool;
import com.dortano.multicriteriasdk.bluebooth.BluetoothConnection;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.SN_ReceiveLib;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.TimerHelper;

public class AcrMsgTool extends BaseBoothMsgTool {
    /**
     * One parser instance belongs to each tool and is reused for every received chunk.
     */
    SN_ReceiveLib sn_receiveLib = new SN_ReceiveLib(this);
    private final static String TAG = AcrMsgTool.class.getSimpleName();

    public AcrMsgTool(Context mContext, SNDevice snDevice) {
        super(mContext, snDevice);
    }

    @Override
    protected void preDo(BluetoothConnection connection) {

    }


    @Override
    protected void dealData(byte[] recData) {

        //逐字节交给协议解析器
        for (int i = 0; i < recData.length; i++)
            sn_receiveLib.receiveParseByte(recData[i]);
    }

    @Override
    protected void exeCmd(Object cmdobj) {

    }

    @Override
    public void processReceivedCommand(byte[] protocolData, byte[] processedData) {
        // The hex of processedData is what the receiver forwards for upload, while protocolData is
        // what gets decoded below.
        String original_data = ByteUtil.bytes2HexString(processedData);


        BaseDetectionData<DeviceDetectionData> deviceDetectionDataBaseDetectionData;
        DeviceDetectionData deviceDetectionData;
        //acr 返回数据
        IndicatorResultsInfo acr_cal_data;

        // Only frames with 0x08 at index 3 produce a result and all others are ignored; the frame
        // must hold at least 19 bytes because indices 17 and 18 are read.
        if (protocolData[3] == (byte) 0x08) {

            deviceDetectionDataBaseDetectionData = new BaseDetectionData<>();
            deviceDetectionData = new DeviceDetectionData();
            acr_cal_data = new IndicatorResultsInfo();
            deviceDetectionData.setTestTime(TimerHelper.getNowSystemTimeToSecond());
            deviceDetectionDataBaseDetectionData.setMsg("当前测试值");
            // Byte 5 selects which value the frame holds. As a signed byte, values above 0x7F
            // become negative and match no case, so every result field stays unset while the
            // message is still sent.
            int measureResultStatus = protocolData[5];
            String errTip = getTestResult(protocolData);
            byte[] tempbyte = new byte[2];

            // Bytes 17 and 18 are compared as a hex string against fixed markers, and any other
            // value is shown as the number from getTestResult; for example, status 5 with "FFFF"
            // gives an ACR of "----".
            System.arraycopy(protocolData, 17, tempbyte, 0, 2);

            String  strhexStr=ByteUtil.bytes2HexString(tempbyte);

            switch (measureResultStatus) {
                //malb
                case 1:
                    if(strhexStr.equals("0000"))
                    {
                        // A "0000" reading for MALB or U-Cr is reported as the low-range string
                        // resource instead of a number.
                        acr_cal_data.setMALB( setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_L), null));
                    }
                    else {
                        acr_cal_data.setMALB( setResut(errTip, null));
                    }
                    break;
                //u-cr
                case 0x003:
                    if(strhexStr.equals("0000"))
                {
                    acr_cal_data.setUCr( setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_L), null));
                }
                else
                {
                    acr_cal_data.setUCr( setResut(errTip, null));
                }

                    break;
                //acr
                case 0x05:
                    // ACR has three markers: "FFFF" prints dashes, "8009" gives the low-range
                    // string and "E03B" gives the high-range string.
                    if(strhexStr.equals("FFFF"))
                    {
                        acr_cal_data.setACR( setResut("----", null));
                    }else if(strhexStr.equals("8009"))
                    {
                        acr_cal_data.setACR( setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_L), null));
                    }else if(strhexStr.equals("E03B"))
                    {
                        acr_cal_data.setACR( setResut(MulticriteriaSDKManager.getString(R.string.blood_sugar_H), null));
                    }
                    else {
                        acr_cal_data.setACR( setResut(errTip, null));
                    }

                    break;

            }

            deviceDetectionData.setResult( acr_cal_data);
            deviceDetectionData.setType("acr");
            deviceDetectionDataBaseDetectionData.setCode("04");
            deviceDetectionDataBaseDetectionData.setData(JsonUtils.toJsonL(deviceDetectionData));
            SnDeviceReceiver.sendDeviceData(mContext, snDevice, original_data, deviceDetectionDataBaseDetectionData);
            return;
        }


    }

    private String getTestResult(byte[] protocolData) {
        // Both bytes are masked with 0xff so each reaches getFloatResult as 0 to 255 rather than a
        // negative value, and the float is then turned into text with Float.toString.
        int recent = (protocolData[17] & 0xff);
        int recent2 = (protocolData[18] & 0xff);
        float result = SN_ReceiveLib.getFloatResult(recent, recent2);

        String test_result = Float.toString(result);

        LogUtils.d(TAG, "result:" + test_result);
        return test_result;
    }

}
