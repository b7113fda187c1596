/*
 * Keeps one classic Bluetooth device connected. Every two seconds its loop checks the pause and
 * connection state and, once the scanning manager reports the device's MAC as seen, stops any scan
 * and opens a client socket through RxBluetooth. A successful socket is wrapped in a
 * BluetoothConnection and handed to the device's BaseBoothMsgTool for setup, and its incoming
 * chunks go to the tool's dealData. Connect failures go to the tool's failure counter.
 * isConnectEd, isPaused and isTaskRunning are written by the loop, by Rx callbacks and by outside
 * callers, and endTask stops the loop at its next wake-up.
 */
package com.dortano.multicriteriasdk.bluebooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.dortano.multicriteriasdk.ScanManager;
import com.dortano.multicriteriasdk.blebooth.ScanningForConnectManager;
import com.dortano.multicriteriasdk.entity.BoothDeviceConnectState;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.ByteUtil;
import com.dortano.multicriteriasdk.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;
import java.util.UUID;

public class BlueboothConnectTask implements Runnable {
    private static final String TAG = BlueboothConnectTask.class.getSimpleName();
    private final SNDevice snDevice;
    private final Context mContext;

    /**
     * Replaced in the constructor by the tool's getUUID whenever a tool is given.
     */
    private UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private BluetoothConnection bluetoothConnection;
    private final RxBluetooth rxBluetooth;
    /**
     * Set as soon as a connect attempt starts, not when it succeeds, so the loop does not start a
     * second attempt while one is pending. connectError and disConnected clear it.
     */
    private Boolean isConnectEd = false;
    private Boolean isTaskRunning = true;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final BaseBoothMsgTool baseBoothMsgTool;
    private boolean isPaused = false;
    private int count = 1;

    public BlueboothConnectTask(SNDevice snDevice, BaseBoothMsgTool baseBoothMsgTool, Context mContext) {
        this.snDevice = snDevice;
        this.mContext = mContext;
        this.baseBoothMsgTool = baseBoothMsgTool;
        if (baseBoothMsgTool != null) {
            uuid = baseBoothMsgTool.getUUID();
        }
        this.rxBluetooth = new RxBluetooth(mContext);
    }

    /**
     * Matches the device MAC against bonded device addresses with a case-sensitive equals.
     */
    public boolean isDeviceBonded() {
        Set<BluetoothDevice> pairedDevices = rxBluetooth.bluetoothAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                if (snDevice.getMac().equals(device.getAddress())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void run() {
        try {
            while (isTaskRunning) {
                count++;
                Thread.sleep(2000);
                // While paused, the connection is closed again on every two-second pass. After
                // resuming, the closed connection fails the connected check below and a new
                // attempt starts.
                if (isPaused) {
                    closeConnected();
                    continue;
                }
                // All three conditions must hold: isConnectEd alone is already true during a
                // pending attempt, and connected turns false when a read or write fails.
                if (isConnectEd && bluetoothConnection != null && bluetoothConnection.connected) {
                    continue;
                }

                if (ScanningForConnectManager.getInstance().isBeScanned(snDevice.getMac())) {

                    if (ScanManager.getInstance().isScaning()) {
                        ScanManager.getInstance().stopScan();
                    }

                    BluetoothDevice bluetoothDevice = rxBluetooth.bluetoothAdapter.getRemoteDevice(snDevice.getMac());
                    this.isConnectEd = true;
                    // Disposes the previous attempt's connect subscription before starting a new
                    // one.
                    compositeDisposable.clear();
                    // endTask may have run from another thread while the loop slept, so this is
                    // checked again before a socket is opened.
                    if (!isTaskRunning) {
                        return;
                    }

                    if (rxBluetooth.isBluetoothAvailable()) {
                        LogUtils.d(TAG, "执行经典蓝牙设备连接（" + snDevice.getName() + " ：" + snDevice.getMac() + "）");
                        compositeDisposable.add(rxBluetooth.connectAsClient(bluetoothDevice, uuid).subscribe(new Consumer<BluetoothSocket>() {
                                    @Override
                                    public void accept(BluetoothSocket socket) throws Exception {
                                        bluetoothConnection = new BluetoothConnection(socket);
                                        // If the task ended while the socket was opening, endTask
                                        // closes the new connection instead of using it.
                                        if (!isTaskRunning) {
                                            endTask();
                                            return;
                                        }
                                        LogUtils.i(TAG, "经典蓝牙设备连接成功（" + snDevice.getName() + " ：" + snDevice.getMac() + "）");
                                        //连接成功设备基本信息
                                        if (bluetoothConnection != null)
                                            baseBoothMsgTool.preDo(bluetoothConnection);

                                        // A tool that reads the stream itself gets no connected()
                                        // reset and no state 2 from here; both are left to the
                                        // tool.
                                        if (baseBoothMsgTool.hasObserveByteStream()) {
                                            return;
                                        }

                                        baseBoothMsgTool.connected();
                                        // State 2 is sent only after preDo has returned.
                                        SnDeviceReceiver.sendDeviceStatus(mContext, snDevice, new BoothDeviceConnectState(2));

                                        bluetoothConnection.observeByteArrayStream().observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation()).subscribe(
                                                new Consumer<byte[]>() {
                                                    @Override
                                                    public void accept(byte[] bytes) throws Exception {
                                                        LogUtils.i(TAG, "经典蓝牙设备接收到数据（" + snDevice.getName() + " ：" + snDevice.getMac() + "）----" + ByteUtil.bytes2HexString(bytes));
                                                        baseBoothMsgTool.dealData(bytes);
                                                    }
                                                },
                                                new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        LogUtils.i(TAG, "经典蓝牙设备数据流读取失败（" + snDevice.getName() + " ：" + snDevice.getMac() + "）----" + throwable.toString());
                                                        // A read failure sends state 0 and clears
                                                        // isConnectEd, so the loop reconnects on a later
                                                        // pass while the task still runs.
                                                        disConnected();
                                                    }
                                                }, new Action() {
                                                    @Override
                                                    public void run() throws Exception {
                                                        disConnected();
                                                    }
                                                });
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                        LogUtils.i(TAG, "经典蓝牙设备连接失败（" + snDevice.getName() + " ：" + snDevice.getMac() + "）----" + throwable.toString());
                                        // Clears isConnectEd so the next pass retries, and feeds
                                        // the tool's counter, which reports state 0 after repeated
                                        // failures.
                                        connectError();
                                    }
                                })
                        );

                    } else {
                        // Bluetooth being unavailable counts as a failed attempt as well.
                        connectError();
                    }
                }
            }
        } catch (InterruptedException e) {
            // Interrupting the thread, as an executor shutdown does, ends the loop here.
            e.printStackTrace();
            isTaskRunning = false;
        }
    }


    public void disConnected() {
        this.isConnectEd = false;
        SnDeviceReceiver.sendDeviceStatus(mContext, snDevice, new BoothDeviceConnectState(0));
    }

    public void connectError() {
        baseBoothMsgTool.dealConnectError();
        this.isConnectEd = false;
    }

    /**
     * The loop exits at its next check, up to two seconds later.
     */
    public void endTask() {
        closeConnected();
        this.isTaskRunning = false;
        this.isPaused = false;
    }

    public void closeConnected() {
        if (bluetoothConnection != null)
            bluetoothConnection.closeConnection();
        compositeDisposable.clear();
    }

    public void exeCmd(Object o) {
        baseBoothMsgTool.exeCmd(o);
    }

    public void pause(boolean paused) {
        isPaused = paused;
    }

    public boolean isConnected() {
        return isConnectEd && bluetoothConnection != null && bluetoothConnection.connected;
    }

    /**
     * True only for a running, unpaused task without a live connection. An ended task returns
     * false, whatever its connection state.
     */
    public boolean isNeedConnect() {
        return isTaskRunning && !isPaused && !isConnected();
    }

    protected void setTime(long time) {
        baseBoothMsgTool.setTime(time);
    }

    protected void startMeasuring() {
        baseBoothMsgTool.startMeasuring();
    }

    protected void getHistoryData(String command) {
        baseBoothMsgTool.getHistoryData(command);
    }

    protected void clearHistoryData() {
        baseBoothMsgTool.clearHistoryData();
    }

    protected void clearHistoryData(String cmd) {
        baseBoothMsgTool.clearHistoryData(cmd);
    }
}
