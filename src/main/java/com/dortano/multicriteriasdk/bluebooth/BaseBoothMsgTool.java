/*
 * Base for per-device classic Bluetooth message handlers. Subclasses supply connection setup,
 * incoming-data parsing and command execution, while the hooks for measuring, clock setting and
 * history default to doing nothing. It counts consecutive connect failures so it can report a
 * disconnected state, builds hex command packets with a length field and checksum, and wraps
 * readings into result objects.
 */
package com.dortano.multicriteriasdk.bluebooth;

import android.content.Context;
import android.text.TextUtils;

import com.dortano.multicriteriasdk.entity.BoothDeviceConnectState;
import com.dortano.multicriteriasdk.entity.ResutInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.ByteUtil;

import java.util.UUID;

public abstract class BaseBoothMsgTool {

    private static final UUID RFCOMM_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    protected Context mContext;
    protected SNDevice snDevice;
    /**
     * Holds the number of consecutive failed connect attempts minus one, so -1 means none since
     * the last success; connected() puts it back to -1.
     */
    private int reConnectCount = -1;

    public BaseBoothMsgTool(Context mContext, SNDevice snDevice) {
        this.mContext = mContext;
        this.snDevice = snDevice;
    }

    protected abstract void preDo(BluetoothConnection connection);

    protected abstract void dealData(byte[] data);

    protected abstract void exeCmd(Object o);

    protected void startMeasuring() {
    }

    protected void setTime(long time) {
    }

    protected void getHistoryData(String cmd) {
    }

    protected void clearHistoryData() {
    }

    protected void clearHistoryData(String cmd) {
    }

    protected UUID getUUID() {
        return RFCOMM_UUID;
    }

    public Boolean hasObserveByteStream() {
        return false;
    }

    public Boolean hasDelayDisconnectAction() {
        return false;
    }

    public void processReceivedCommand(byte[] commandBytes, byte[] data) {

    }

    /**
     * Starting from -1, the fifth consecutive failure brings the count to 4, the first value above
     * 3. From then on every further failure sends state 0 again until connected() resets the
     * count.
     */
    public void dealConnectError() {
        reConnectCount++;
        if (reConnectCount > 3) {
            SnDeviceReceiver.sendDeviceStatus(mContext, snDevice, new BoothDeviceConnectState(0));
        }
    }

    public void connected() {
        reConnectCount = -1;
    }

    protected String assemblyData(String cmd, String commandLength, String dataBody) {
        StringBuffer buffer = new StringBuffer();
        String prefix = "534E";
        buffer.append(prefix);
        // The length counts cmd, commandLength and dataBody in bytes, plus one byte for the
        // checksum, which the appended "00" stands for. The "534E" prefix is not counted.
        int lenght = ByteUtil.hexString2Bytes(cmd + commandLength + dataBody + "00").length;
        String packetLength = ByteUtil.intToHex(lenght);
        buffer.append(packetLength);
        buffer.append(cmd);
        buffer.append(commandLength);
        buffer.append(dataBody);
        // checksum: sum of the packet bytes, last byte kept
        byte[] checkBytes = ByteUtil.hexString2Bytes(packetLength + cmd + commandLength + dataBody);
        // The sum uses Java's signed bytes, so bytes of 0x80 and above add negative values, and
        // the prefix is left out. For cmd "01", commandLength "01" and dataBody "10", the length
        // is 4, the summed bytes are 4, 1, 1 and 16, and the sum is 22.
        int sum = 0;
        for (byte b : checkBytes) {
            sum += b;
        }
        String bCheck = ByteUtil.intToHex(sum);
        if (bCheck.length() > 2) {
            buffer.append(bCheck.substring(bCheck.length() - 2));
        } else {
            buffer.append(bCheck);
        }
        return buffer.toString().toUpperCase();
    }


    /**
     * Returns null only when result is null or empty and unit is null. A unit alone still yields
     * an object whose value is the given, possibly empty, result.
     */
    protected ResutInfo setResut(String result, String unit) {
        ResutInfo resutInfo = null;
        if (!(TextUtils.isEmpty(result) && unit == null)) {
            resutInfo = new ResutInfo();
            resutInfo.setValue(result);
            if (unit != null) {
                resutInfo.setUnit(unit);
            }
        }

        return resutInfo;
    }

}
