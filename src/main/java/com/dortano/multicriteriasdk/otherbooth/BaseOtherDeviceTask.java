/*
 * Base for device tasks that OtherBoothManager runs on its thread pool: a subclass puts its
 * connection loop in run() and implements the disconnect, command and needs-connect hooks, sharing
 * the context, the device and the pause flag set here.
 */
package com.dortano.multicriteriasdk.otherbooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.dortano.multicriteriasdk.entity.SNDevice;

import java.util.UUID;

public abstract class BaseOtherDeviceTask implements Runnable {
    /**
     * The well-known Serial Port Profile UUID, passed by subclasses when opening an RFCOMM client
     * socket to the device.
     */
    public UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    protected Context mContext;
    protected SNDevice snDevice;
    /**
     * 是否暂停，只是运行状态是否未运行
     */
    public boolean isPaused = false;
    public BaseOtherDeviceTask(Context context, SNDevice snDevice){
        this.mContext=context;
        this.snDevice=snDevice;
    }

    /**
     * No-op by default; only a subclass that overrides it reacts to
     * OtherBoothManager.startMeasuring.
     */
    protected void startMeasuring() {

    }
    /**
     * False when the phone has no Bluetooth adapter, so getDefaultAdapter returns null, or when
     * the adapter is switched off.
     */
    public boolean isBluetoothAvailable() {
        BluetoothAdapter instance = BluetoothAdapter.getDefaultAdapter();
        return instance != null && instance.isEnabled();
    }
    /**
     * 设置是否暂停
     */
    public void pause(boolean paused){
        this.isPaused=paused;
    }

    /**
     * 调用退出
     */
    public abstract void disConnect();

    /**
     * 调用执行参数
     */
    public abstract void exeCmd(Object object);

    /**
     * 是否需要连接
     */
    public abstract boolean isNeedConnect();
}
