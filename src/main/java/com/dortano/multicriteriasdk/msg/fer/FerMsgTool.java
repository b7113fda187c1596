/*
 * Collects text from a Bluetooth ferritin reader and turns each completed reading into a
 * broadcast. dealData decodes every chunk as GB18030 and appends it to a shared buffer, and a lone
 * 0x02 byte clears the buffer first. Once the buffered text contains ng/ml, the value after FER is
 * extracted and sent through SnDeviceReceiver, and the buffer is cleared. preDo and exeCmd do
 * nothing, so the tool only listens.
 */
package com.dortano.multicriteriasdk.msg.fer;

import android.content.Context;

import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.bluebooth.BaseBoothMsgTool;
import com.dortano.multicriteriasdk.bluebooth.BluetoothConnection;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.TimerHelper;

import java.io.UnsupportedEncodingException;

public class FerMsgTool extends BaseBoothMsgTool {

    private final String TAG = "FerMsgTool";

    public FerMsgTool(Context context, SNDevice snDevice) {
        super(context, snDevice);
    }

    /**
     * Holds text across calls to dealData, because one reading can arrive in several chunks. It is
     * reset on 0x02 and after each reading is sent.
     */
    private final StringBuffer buffer = new StringBuffer();

    @Override
    protected void preDo(BluetoothConnection connection) {

    }


    @Override
    protected void exeCmd(Object extra) {

    }


    @Override
    protected void dealData(byte[] data) {

        try {
            String bs = ByteUtil.bytesToHexString(data);
            // A chunk that is exactly the single byte 0x02 starts a new message; that byte is
            // still decoded and appended after the reset.
            if (bs.equals("02")) {
                buffer.setLength(0);
            }
            String str = new String(data, "GB18030");

            buffer.append(str);
            String msg = buffer.toString();
            // Nothing is sent until the unit text arrives, so partial readings just accumulate.
            if (msg.indexOf("ng/ml") != -1) {
                BaseDetectionData baseDetectionData = new BaseDetectionData();
                DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
                IndicatorResultsInfo indicatorResultsInfo = new IndicatorResultsInfo();
                // Keeps the text from FER up to two characters before ng/ml. For example, FER|35.2
                // ng/ml gives FER|35.2, which splits on | into FER and 35.2, and split[1] becomes
                // the value.
                String s = msg.substring(msg.indexOf("FER"), msg.indexOf("ng/ml") - 2);
                LogUtils.d(TAG, "result = " + s);
                String[] split = s.split("\\|");
                indicatorResultsInfo.setFER(setResut(split[1], "ng/ml"));
                deviceDetectionData.setResult(indicatorResultsInfo);
                deviceDetectionData.setTestTime(TimerHelper.getNowSystemTimeToSecond());
                deviceDetectionData.setType("ferritin");
                baseDetectionData.setMsg("当前测试值");
                baseDetectionData.setData(JsonUtils.toJsonL(deviceDetectionData));
                baseDetectionData.setCode("04");
                // bs is the hex of the last chunk only, not of the whole buffered message.
                SnDeviceReceiver.sendDeviceData(mContext, snDevice, bs, baseDetectionData);
                // Clearing here keeps the next chunk from matching the old ng/ml again.
                buffer.setLength(0);
            }

        } catch (UnsupportedEncodingException e) {

            // The exception comes from decoding, before the append, so the chunk is dropped and
            // the buffer keeps what it had.
            e.printStackTrace();
        }


    }
}
