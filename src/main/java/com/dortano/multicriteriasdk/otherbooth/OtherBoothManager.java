/*
 * Keeps one task per device MAC and runs each task on a shared EasyThread pool. connectThenStart
 * builds the tasks through OtherTaskFactory with the Context given to init, so init must come
 * first. The other methods look tasks up by MAC to forward commands, pause, disconnect or report
 * connection state. finish stops every task, shuts the pool down and nulls it, so a later
 * connectThenStart builds a new one.
 */
package com.dortano.multicriteriasdk.otherbooth;

import android.content.Context;

import com.dortano.multicriteriasdk.easythread.EasyThread;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide singleton with one task per MAC. Reusing a MAC replaces the map entry and ends
 * the earlier task.
 */
public class OtherBoothManager {
    private static final String TAG = OtherBoothManager.class.getSimpleName();
    private EasyThread executor = null;
    private HashMap<String, BaseOtherDeviceTask> tasks = new HashMap<>();
    private Context mContext;

    public void exeCmd(SNDevice snDevice, Object object) {
        BaseOtherDeviceTask iudDevice = tasks.get(snDevice.getMac());
        if (iudDevice == null) {
            return;
        }
        iudDevice.exeCmd(object);
    }

    public static OtherBoothManager getInstance() {
        return SingletonHolder.instance;
    }

    public void init(Context context) {
        mContext = context;
    }

    public void initData() {
        // Creates the pool only once; finish sets executor back to null so it can be rebuilt.
        if (executor != null) {
            return;
        }
        executor = EasyThread.Builder.createFixed(7)
                .setPriority(10)
                .build();
    }

    public void connectThenStart(List<SNDevice> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        initData();
        for (int i = 0; i < list.size(); i++) {
            try {
                SNDevice snDevice = list.get(i);
                BaseOtherDeviceTask task = OtherTaskFactory.createTool(mContext, snDevice);
                // Starts are staggered by 1 + 2i seconds: the first device starts after 1 s, the
                // second after 3 s, the third after 5 s.
                executor.setName("task:" + snDevice.getName()).setDelay(1 + i * 2, TimeUnit.SECONDS).execute(task);
                // The new task is scheduled before any task it replaces is stopped.
                BaseOtherDeviceTask oldTask = tasks.put(snDevice.getMac(), task);
                if (oldTask != null) {
                    oldTask.disConnect();
                }
            } catch (Exception e) {
            }

        }
    }

    public void startMeasuring(SNDevice snDevice) {
        BaseOtherDeviceTask iudDevice = tasks.get(snDevice.getMac());
        if (iudDevice == null) {
            return;
        }
        iudDevice.startMeasuring();
    }

    /**
     * Disconnected tasks stay in the map, but their isNeedConnect turns false, so isAllConnected
     * stops counting them.
     */
    public void disConnectDevices(List<SNDevice> list) {
        for (SNDevice device : list) {
            BaseOtherDeviceTask task = tasks.get(device.getMac());
            if (task != null) {
                task.disConnect();
            }
        }
    }

    /**
     * Only asks each task to stop; the map and the pool are kept.
     */
    public void killAll() {
        for (String addr : tasks.keySet()) {
            tasks.get(addr).disConnect();
        }
    }

    public void finish() {
        if (tasks.size() == 0) {
            LogUtils.d(TAG, "no start: ");
            return;
        }
        killAll();
        // shutdownNow interrupts the running task threads, which IdCardTask treats as a
        // disconnect.
        executor.getExecutor().shutdownNow();
        executor = null;
        tasks.clear();
    }

    public void pause(boolean isPause) {
        if (tasks == null) {
            return;
        }
        for (String writeUuid : tasks.keySet()) {
            BaseOtherDeviceTask task = tasks.get(writeUuid);
            task.pause(isPause);
        }
    }

    public boolean isAllConnected() {
        // An empty map yields true.
        for (BaseOtherDeviceTask task : tasks.values()) {
            //只要有一个需要重连
            if (task.isNeedConnect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether a running, unpaused task is still connecting to this MAC.
     */
    public boolean isConnecting(String mac) {
        BaseOtherDeviceTask task = tasks.get(mac);
        return task != null && task.isNeedConnect();
    }

    /**
     * Holder idiom: the instance is created on first getInstance, and class initialisation makes
     * that creation happen once.
     */
    private static class SingletonHolder {
        private static OtherBoothManager instance = new OtherBoothManager();
    }
}
