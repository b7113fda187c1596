/*
 * Drives a classic-Bluetooth pulse oximeter session through the cms50dj library. On connection it
 * sends a confirm command, then feeds every received buffer to one DevicePackManager, whose
 * returned state picks the next command. The exchange runs from device number to time sync, then
 * data request, then upload acknowledgement. After a complete transfer, the newest stored SpO2
 * record is broadcast as the current reading. The connection is held in a field set by preDo, and
 * sends are skipped while it is null.
 */
package com.dortano.multicriteriasdk.msg.spo;

import android.content.Context;

import com.contec.cms50dj_jar.DeviceCommand;
import com.contec.cms50dj_jar.DeviceData50DJ_Jar;
import com.contec.cms50dj_jar.DevicePackManager;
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

public class SpoMsgTool extends BaseBoothMsgTool {

    public static final String TAG = "SpoMsgTool";

    /**
     * Set in preDo; the null checks in write skip sending if data arrives before that.
     */
    private BluetoothConnection bluetoothConnection;

    private final DevicePackManager devicePackManager = new DevicePackManager();

    public SpoMsgTool(Context mContext, SNDevice snDevice) {
        super(mContext, snDevice);
    }

    @Override
    protected void preDo(BluetoothConnection bluetoothConnection) {
        this.bluetoothConnection = bluetoothConnection;
        // Opens the exchange. The library reports state 1 once the device number arrives, and that
        // triggers the time sync.
        bluetoothConnection.send(DeviceCommand.deviceConfirmCommand());
    }

    @Override
    protected void dealData(byte[] bytes) {
        try {
            // A null buffer or a library exception is only printed, so one bad buffer does not end
            // the session.
            write(bytes, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One DevicePackManager is kept for this tool, so partial frames and records carry over
     * between buffers. The returned state code picks the next command. The
     * method is synchronized so that replies are not interleaved.
     */
    public synchronized void write(byte[] revBuf, int revLen) {
        DevicePackManager mDevicePackManager = devicePackManager;
        // revLen lets a caller pass a buffer larger than the bytes actually received; dealData
        // passes the full length.
        int state = mDevicePackManager.arrangeMessage(revBuf, revLen);
        switch (state) {
            case 1:
                if (bluetoothConnection != null) {
                    bluetoothConnection.send(DeviceCommand.correctionDateTime());// 对时命令
                }
                LogUtils.i(TAG, "得到设备号 发送校时命令");
                break;
            // Time sync accepted: ask the device for its stored oxygen data.
            case 2:
                if (bluetoothConnection != null) {
                    bluetoothConnection.send(DeviceCommand.getDataFromDevice());// 请求血氧数据命令
                }
                LogUtils.i(TAG, "对时成功  发送请求血氧数据命令");
                break;
            // Time-sync failure is only logged and nothing is sent, so the exchange goes no
            // further.
            case 3:
                LogUtils.i(TAG, "对时间失败");
                break;
            case 5:
                LogUtils.i(TAG, " 整个血氧数据接收完成");
                break;
            case 6:
                LogUtils.i(TAG, "血氧数据接收完毕");
                // The acknowledgement goes out before the record checks, so it is sent even when
                // nothing is broadcast below.
                if (bluetoothConnection != null) {
                    bluetoothConnection.send(DeviceCommand.dataUploadSuccessCommand());// 数据上传成功命令
                }
                DeviceData50DJ_Jar newPerson = mDevicePackManager.getDeviceData50dj();
                if (!newPerson.getmSp02DataList().isEmpty()) {
                    // Only the newest record is used; earlier entries in the list are ignored.
                    byte[] bloodOxygenData = (byte[]) newPerson.getmSp02DataList().get(newPerson.getmSp02DataList().size() - 1);// 血氧数据
                    // Records of any length other than 8 are skipped; byte 6 is read as the SpO2
                    // value.
                    if (bloodOxygenData.length == 8) {
                        LogUtils.i(TAG, " 打印血氧数据   " + bloodOxygenData[6]);
                        BaseDetectionData baseData = new BaseDetectionData();
                        baseData.setCode("04");
                        baseData.setMsg("当前测试值");

                        DeviceDetectionData deviceInfo = new DeviceDetectionData();
                        deviceInfo.setTestTime(TimerHelper.getNowSystemTimeToSecond());
                        IndicatorResultsInfo resultsInfo = new IndicatorResultsInfo();

                        resultsInfo.setSPO2(setResut(bloodOxygenData[6] + "",null));
                        deviceInfo.setResult(resultsInfo);
                        deviceInfo.setType("bloodOxygen");
                        baseData.setData(JsonUtils.toJsonL(deviceInfo));
                        // The raw hex attached is this last received buffer, not the whole record.
                        SnDeviceReceiver.sendDeviceData(mContext, snDevice, ByteUtil.bytes2HexString(revBuf), baseData);
                    }
                }
                break;
            case 7:
                LogUtils.i(TAG, "血氧数据接收失败");
                break;
            // State 8 also ends in a data request, but only when a connection is present; the log
            // line describes it as a pedometer setting succeeding.
            case 8:
                if (bluetoothConnection != null) {
                    bluetoothConnection.send(DeviceCommand.getDataFromDevice());// 请求血氧数据命令
                    LogUtils.i(TAG, "设置计步器成功  发送请求血氧数据命令");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Boolean hasDelayDisconnectAction() {
        return true;
    }

    @Override
    protected void exeCmd(Object msg) {

    }

}
