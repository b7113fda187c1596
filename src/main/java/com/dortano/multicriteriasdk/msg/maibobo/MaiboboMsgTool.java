/*
 * Classic-Bluetooth counterpart of the LE adapter. preDo stores the connection and starts a
 * BlueToothStateMachine on its input stream with this object as handler. It then reports connect
 * state 2 and sends a fixed hex command. The machine calls dealMsg, which forwards to postBTMsg.
 * Flag 1 with state 6 decodes and broadcasts a result; state 1 sends a second command and
 * re-reports state 2; state 4 logs its first byte. preDo must run before dealMsg or disConnect,
 * because bluetoothConnection stays null until then.
 */
package com.dortano.multicriteriasdk.msg.maibobo;

import android.content.Context;

import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.bluebooth.BaseBoothMsgTool;
import com.dortano.multicriteriasdk.bluebooth.BluetoothConnection;
import com.dortano.multicriteriasdk.entity.BoothDeviceConnectState;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.TimerHelper;

public class MaiboboMsgTool extends BaseBoothMsgTool implements BlueToothStateMachine.DealMsgHandler {

    private static final String TAG = MaiboboMsgTool.class.getSimpleName();
    private BluetoothConnection bluetoothConnection;
    private BlueToothStateMachine blueToothStateMachine;


    public MaiboboMsgTool(Context mContext, SNDevice snDevice) {
        super(mContext, snDevice);
    }


    @Override
    public Boolean hasObserveByteStream() {
        return true;
    }

    @Override
    protected void exeCmd(Object value) {

    }

    @Override
    public void dealData(byte[] bBuf) {


    }

    @Override
    public void preDo(BluetoothConnection connection) {
        bluetoothConnection = connection;
        // Passing this as the handler is what routes parsed frames back into dealMsg.
        blueToothStateMachine = new BlueToothStateMachine(this, connection.getInputStream());
        blueToothStateMachine.start();
        SnDeviceReceiver.sendDeviceStatus(mContext, snDevice, new BoothDeviceConnectState(2));
        // hex2byte turns the ASCII hex text into raw bytes, two characters per byte.
        bluetoothConnection.send(hex2byte("cc80020301010001".getBytes()));
        LogUtils.d(TAG, "发送连接血压计指令：" + "cc80020301010001");
    }

    private void postBTMsg(int flag, int state, byte[] btdata) {
        if (flag == 1) {
            switch (state) {
                case 6:
                    //测量完成
                    LogUtils.d(TAG, "测量完成");
                    getResult(btdata);
                    break;
                case 5:
                case 7:
                    break;
                case 1:
                    // This command is sent only as a reply to state 1, followed by another state-2
                    // report.
                    bluetoothConnection.send(hex2byte("cc80020304040001".getBytes()));
                    LogUtils.d(TAG, "发送查询电量指令：" + "cc80020304040001");
                    SnDeviceReceiver.sendDeviceStatus(mContext, snDevice, new BoothDeviceConnectState(2));
                    break;

                case 4:
                    // Masking prints the first byte as 0 to 255 rather than a signed value.
                    LogUtils.d(TAG, "关机应答" + (btdata[0] & 0xff));
                    break;
                default:
                    break;
            }
        }
    }

    private void getResult(byte[] data) {
        // Frames too short to reach index 12 are dropped silently, with nothing broadcast.
        if (data.length < 13) {
            return;
        }
        BaseDetectionData baseDetectionData = new BaseDetectionData();
        baseDetectionData.setCode("04");
        baseDetectionData.setMsg("当前测试值");
        DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
        IndicatorResultsInfo indicatorResultsInfo = new IndicatorResultsInfo();

        int hs, ls;
        int hxy, lxy;

        // 高压 = 字节7 * 2^8 + 字节8，低压取字节10
        hxy = data[7] & 0xff;
        hxy *= Math.pow(2, 8);
        hxy += data[8] & 0xff;
        lxy = data[10] & 0xff;
        hs = Math.abs(hxy);
        ls = Math.abs(lxy);

        indicatorResultsInfo.setBloodMeasureHigh(setResut(String.valueOf(hs), "mmHg"));
        indicatorResultsInfo.setBloodMeasureLow(setResut(String.valueOf(ls), "mmHg"));
        // Byte 11 is shifted by 4 before byte 12 is added. With byte 11 = 0x00 and byte 12 = 0x48,
        // P is 72.
        indicatorResultsInfo.setP(setResut(String.valueOf(((data[11] & 0xff) << 4) + (data[12] & 0xff)), null));
        deviceDetectionData.setTestTime(TimerHelper.getNowSystemTimeToSecond());
        deviceDetectionData.setResult(indicatorResultsInfo);
        deviceDetectionData.setType("bloodPressure");
        // The whole DeviceDetectionData is serialized here, matching what the LE adapter sends.
        baseDetectionData.setData(JsonUtils.toJsonL(deviceDetectionData));

        SnDeviceReceiver.sendDeviceData(mContext, snDevice, ByteUtil.bytes2HexString(data), baseDetectionData);
    }

    @Override
    public void dealMsg(int flag, int status, byte[] bBuf) {
        postBTMsg(flag, status, bBuf);
    }

    @Override
    public void disConnect() {
        // Reports connect state 0 before closing the connection.
        SnDeviceReceiver.sendDeviceStatus(mContext, snDevice, new BoothDeviceConnectState(0));
        bluetoothConnection.closeConnection();
    }

    /**
     * Parses ASCII hex text pairwise: "1f" becomes 31, and "ff" becomes 255, which the cast stores
     * as -1. Input of odd length prints an error and returns null. A non-hex character makes
     * Integer.parseInt throw NumberFormatException. Each pair is read with the platform default
     * charset.
     */
    public byte[] hex2byte(byte[] b) {
        if ((b.length % 2) != 0) {
            System.out.println("ERROR: 转化失败  le= " + b.length + " b:" + b.toString());
            return null;
        }
        byte[] bytes = new byte[b.length / 2];
        for (int n = 0; n < b.length; n += 2) {
            String item = new String(b, n, 2);
            bytes[n / 2] = (byte) Integer.parseInt(item, 16);
        }
        return bytes;
    }
}
