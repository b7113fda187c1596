/*
 * Counts today's steps from the Android step-counter sensor, which reports a running total since
 * boot. One shared instance registers as the sensor's listener when it is created. It keeps a
 * baseline total for the current date in SharedPreferences. On each event it subtracts that
 * baseline from the new total and pushes the result to one optional listener. getTodayStepCount
 * returns 0 until the first event arrives.
 */
package com.welrevel.znzi.base.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StepCounterUtil implements SensorEventListener {
    private static final String TAG = "StepCounterUtil";
    private static final String KEY_BASELINE_DATE = "baseline_date";
    private static final String KEY_BASELINE_TOTAL = "baseline_total";
    private final SharedPreferences prefs;
    private SensorManager sensorManager;
    private Sensor stepCounterSensor;

    private long todayStepCount = 0L;
    /**
     * This is the sensor total at the start of today's count. A value of 0 means no baseline has
     * been set yet.
     */
    private long lastTotalStepCount = 0L;
    private String todayDate;
    private static StepCounterUtil instance;
    private OnStepCountChangeListener listener;

    public interface OnStepCountChangeListener {
        void onStepCountChanged(long stepCount);
    }

    private StepCounterUtil(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        stepCounterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        todayDate = getTodayDate();
        prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // A baseline stored for another date is ignored, which leaves 0 so that the first event
        // sets a new baseline.
        if (todayDate.equals(prefs.getString(KEY_BASELINE_DATE, null))) {
            lastTotalStepCount = prefs.getLong(KEY_BASELINE_TOTAL, 0L);
        }
        if (stepCounterSensor != null) {
            sensorManager.registerListener(this, stepCounterSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            Log.e(TAG, "设备不支持计步传感器");
        }
    }

    public static StepCounterUtil getInstance(Context context) {
        if (instance == null) {
            // The application context is used so that the long-lived singleton does not hold on to
            // an activity.
            instance = new StepCounterUtil(context.getApplicationContext());
        }
        return instance;
    }

    public long getTodayStepCount() {
        return todayStepCount;
    }

    public void setOnStepCountChangeListener(OnStepCountChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            long totalStepCount = (long) event.values[0];
            String currentDate = getTodayDate();

            // The date is read again on every event, so a new day is only noticed when a step
            // event arrives. That event's total becomes the new baseline.
            if (!currentDate.equals(todayDate)) {
                // 日期已更新，重置今日步数值
                todayDate = currentDate;
                lastTotalStepCount = totalStepCount;
                todayStepCount = 0;
                saveBaseline();
            }

            // 初始化 lastTotalStepCount
            if (lastTotalStepCount == 0 || totalStepCount < lastTotalStepCount) {
                // The counter falls below the baseline after a reboot. For example, with a
                // baseline of 5000 and a new total of 40, the baseline becomes 40 and the count
                // becomes 0, so the steps taken before the reboot are dropped.
                lastTotalStepCount = totalStepCount;
                saveBaseline();
            }

            // 计算今日步数
            todayStepCount = totalStepCount - lastTotalStepCount;

            // 通知监听器步数变化
            if (listener != null) {
                // For example, a baseline of 5000 and a total of 5230 give 230.
                listener.onStepCountChanged(todayStepCount);
            }
        }
    }

    /**
     * apply saves in the background, so the in-memory fields stay the values the class works from.
     */
    private void saveBaseline() {
        prefs.edit()
                .putString(KEY_BASELINE_DATE, todayDate)
                .putLong(KEY_BASELINE_TOTAL, lastTotalStepCount)
                .apply();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // 可以根据需要处理精度变化
    }

    private String getTodayDate() {
        SimpleDateFormat dateFormat;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault(Locale.Category.FORMAT));
        } else {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
        return dateFormat.format(new Date());
    }

    public void unregisterSensor() {
        // The singleton stays cached, so a later getInstance returns this same object and does not
        // register it again.
        if (stepCounterSensor != null) {
            sensorManager.unregisterListener(this);
        }
    }
}
