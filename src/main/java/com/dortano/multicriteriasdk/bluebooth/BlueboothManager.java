/*
 * Process-wide registry that starts one BlueboothConnectTask per device on a shared thread pool.
 * It routes commands and control calls to the task registered for a device's MAC. init must supply
 * the Context before connectThenStart, since every task and message tool is built with it. finish
 * ends each task and shuts the pool down, after which the next connectThenStart builds a new pool.
 */
package com.dortano.multicriteriasdk.bluebooth;

import android.content.Context;

import com.dortano.multicriteriasdk.easythread.EasyThread;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BlueboothManager {
    private static final String TAG = BlueboothManager.class.getSimpleName();
    private EasyThread executor = null;
    /**
     * Keyed by MAC. Ended tasks stay in the map, and their isNeedConnect returns false.
     */
    private HashMap<String, BlueboothConnectTask> tasks = new HashMap<>();
    private Context mContext;

    private static class SingletonHolder {
        private static BlueboothManager instance = new BlueboothManager();
    }

    public static BlueboothManager getInstance() {
        return BlueboothManager.SingletonHolder.instance;
    }

    public void init(Context context) {
        this.mContext = context;
    }

    public void initData() {
        // Creates the pool only once. finish resets executor to null so it can be rebuilt.
        if (executor != null) {
            return;
        }
        // Each task loops until it is ended and holds a pool thread for that whole time, so the
        // pool size bounds how many devices run at once.
        executor = EasyThread.Builder.createFixed(7).setPriority(Thread.MAX_PRIORITY).build();
    }

    public void connectThenStart(List<SNDevice> snDeviceList) {
        if (snDeviceList == null || snDeviceList.size() == 0) {
            return;
        }

        initData();

        for (int i = 0; i < snDeviceList.size(); i++) {
            try {
                SNDevice aim = snDeviceList.get(i);
                BaseBoothMsgTool baseBoothMsgTool = BoothMsgToolFactory.createTool(mContext, aim);
                BlueboothConnectTask task = new BlueboothConnectTask(aim, baseBoothMsgTool, mContext);
                // Starts are staggered two seconds apart: the first device after 1 s, the second
                // after 3 s, the third after 5 s.
                executor.setName("task:" + aim.getName()).setDelay(1 + i * 2, TimeUnit.SECONDS).execute(task);
                // A repeated MAC replaces the entry and ends the earlier task. Any exception
                // skips only that device.
                BlueboothConnectTask oldTask = tasks.put(aim.getMac(), task);
                if (oldTask != null) {
                    oldTask.endTask();
                }
            } catch (Exception e) {
            }
        }
    }

    public void disConnectDevices(List<SNDevice> snDeviceList) {
        for (SNDevice device : snDeviceList) {
            BlueboothConnectTask connectTask = tasks.get(device.getMac());
            if (connectTask != null) {
                connectTask.endTask();
            }
        }
    }

    public void killAll() {
        for (String key : tasks.keySet()) {
            tasks.get(key).endTask();
        }
    }


    public void finish() {
        // If no task was ever registered, a pool that already exists is left running.
        if (tasks.size() == 0) {
            LogUtils.d(TAG, "no start: ");
            return;
        }
        killAll();
        if (executor != null) {
            // shutdownNow interrupts the pool threads, which ends each task's sleep loop through
            // its InterruptedException handler.
            executor.getExecutor().shutdownNow();
            executor = null;
        }
    }

    public void pause(boolean isPause) {
        if (tasks == null) {
            return;
        }

        for (String mac : tasks.keySet()) {
            BlueboothConnectTask connectTask = tasks.get(mac);
            connectTask.pause(isPause);
        }
    }


    /**
     * Whether a running, unpaused task is still connecting to this MAC.
     */
    public boolean isConnecting(String mac) {
        BlueboothConnectTask connectTask = tasks.get(mac);
        return connectTask != null && connectTask.isNeedConnect();
    }

    /**
     * An unknown MAC is ignored without error, and the per-device calls below do the same.
     */
    public void exeCmd(SNDevice snDevice, Object o) {
        BlueboothConnectTask blueboothConnectTask = tasks.get(snDevice.getMac());
        if (blueboothConnectTask == null) {
            return;
        }
        blueboothConnectTask.exeCmd(o);
    }

    /**
     * Ended and paused tasks count as connected here, since isNeedConnect is false for them. An
     * empty map returns true.
     */
    public boolean isAllConnected() {
        for (BlueboothConnectTask connectTask : tasks.values()) {
            if (connectTask.isNeedConnect()) {
                return false;
            }
        }
        return true;
    }

    public void startMeasuring(SNDevice snDevice) {

        if (snDevice == null) {
            return;
        }
        BlueboothConnectTask deviceBean = tasks.get(snDevice.getMac());
        if (deviceBean != null) {
            deviceBean.startMeasuring();
        }
    }

    public void setDeviceTime(SNDevice snDevice, long time) {
        if (snDevice == null) {
            return;
        }
        BlueboothConnectTask deviceBean = tasks.get(snDevice.getMac());
        if (deviceBean != null) {
            deviceBean.setTime(time);
        }
    }

    public void getHistoryData(SNDevice snDevice, String cmd) {
        BlueboothConnectTask deviceBean = tasks.get(snDevice.getMac());
        if (deviceBean != null) {
            deviceBean.getHistoryData(cmd);
        }
    }

    public void clearHistoryData(SNDevice snDevice, String cmd) {
        BlueboothConnectTask deviceBean = tasks.get(snDevice.getMac());
        if (deviceBean != null) {
            deviceBean.clearHistoryData(cmd);
        }
    }

    public void clearHistoryData(SNDevice snDevice) {
        BlueboothConnectTask deviceBean = tasks.get(snDevice.getMac());
        if (deviceBean != null) {
            deviceBean.clearHistoryData();
        }
    }
}
