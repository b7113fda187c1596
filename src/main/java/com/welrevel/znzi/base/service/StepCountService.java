/*
 * Counts the user's daily steps in a background service and uploads them to a server. Step
 * readings come either from the device's cumulative step-counter sensor or, when the reflected
 * FeatureParser flag "support_steps_provider" is set, from summing a steps content provider.
 * Sensor events are throttled into messages on a main-thread Handler. That Handler hands each
 * reading to a single-thread executor, which rolls the day over, persists state to
 * SharedPreferences, uploads, and notifies listeners back on the main thread. Finished days go
 * into a local JSON file of at most seven entries, which bound clients can read through the
 * Binder.
 */
package com.welrevel.znzi.base.service;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Home.New.MiUIStep.Step;
import com.welrevel.znzi.business.Home.New.MiUIStep.Steps;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Registers itself as the sensor listener in onCreate. Clients reach today's count and listener
 * registration through StepCountBinder, returned from onBind.
 */
public class StepCountService extends Service implements SensorEventListener {
    private static final String KEY_STEP_COUNT = "key_step_count";
    private static final String KEY_TODAY_STEP_COUNT = "key_today_step_count";
    private static final String KEY_STEP_COUNT_TIME = "key_step_count_time";
    private static final String TAG = "StepCountService";
    private static final int KEY_SAVE_STEP_MESSAGE = 10086;
    private Sensor mStepCountSensor;
    private SensorManager mSensorManager;
    private StepCountBinder mBinder;
    private SharedPreferences mSp;
    /**
     * The last reading handled by SaveStepCountRunnable: the raw cumulative sensor value, or the
     * provider's daily total when the provider flag is set. A new reading is compared against it
     * to find new steps or a reboot.
     */
    private int mLastStepCount;
    /**
     * Wall-clock millis of the last save. A value of 0 means nothing has been saved yet, and run()
     * treats that as a first launch.
     */
    private long mLastStepCountTime;
    private int mTodayStepCount = 0;
    //计步器状态变化监听器
    private List<OnStepCountChangeListener> mOnStepCountChangeListenerList;
    //线程池，用于计算步数并更新
    private ExecutorService mThreadPool;
    private Handler mHandler;

    private Gson gson = new Gson();
    /**
     * Sensor events received since the last immediate send; onSensorChanged resets it to 0 after
     * each immediate send.
     */
    private int count = 0;
    /**
     * Forces the first sensor event to be sent at once and the first reading to be processed even
     * if it equals mLastStepCount; run() clears it.
     */
    private boolean isFirst = true;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "计步器服务正在启动");
        mSp = getSharedPreferences("stepCount_fy_service", MODE_PRIVATE);
        mSensorManager = ((SensorManager) getSystemService(Context.SENSOR_SERVICE));
        if (mSensorManager == null) {
            Log.e(TAG, "获取传感器管理服务异常，当前可能为模拟器");
        } else {
            mStepCountSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            if (mStepCountSensor == null) {
                Log.e(TAG, "当前设备不存在计步传感器");
            } else {
                // The saved counters below are restored only when a step sensor exists; otherwise
                // the three fields keep their defaults of 0.
                mSensorManager.registerListener(this, mStepCountSensor, SensorManager.SENSOR_DELAY_NORMAL);
                //在启动时获取计步数据
                mLastStepCount = mSp.getInt(KEY_STEP_COUNT, 0);
                mLastStepCountTime = mSp.getLong(KEY_STEP_COUNT_TIME, 0);
                mTodayStepCount = mSp.getInt(KEY_TODAY_STEP_COUNT, 0);
                Log.i(TAG, "接口调用 计步器服务已启动,上次记录" + mLastStepCount + "步,记录时间为:" + mLastStepCountTime);
                Log.i(TAG, "接口调用 计步器服务已启动,今日记录" + mTodayStepCount + "步");
            }
        }

        mOnStepCountChangeListenerList = new ArrayList<>();
        mBinder = new StepCountBinder();
        mThreadPool = Executors.newSingleThreadExecutor();
        // Sensor callbacks registered without a Handler arrive on the main thread, so none can run
        // before onCreate returns and this Handler is assigned.
        mHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Log.d(TAG, "handleMessage: 接收到消息");
                if (msg.what == KEY_SAVE_STEP_MESSAGE) {
                    Log.d(TAG, "handleMessage: 处理消息");
                    // In provider mode the message's sensor value is ignored and today's total is
                    // recomputed by querying the provider on the main thread.
                    if (isSupportMiuiFeature("support_steps_provider", false)) {
                        Log.i(TAG, "接口调用 计步器服务已启动,支持stepsProvider功能");
                        int todayStepCount = 0;
                        Long timeOffset = getTodayStart();
                        // The filter keeps only rows that began after local midnight, so the sum
                        // is today's total.
                        List<Step> steps = getAllSteps("_begin_time > ?", new String[]{"" + timeOffset});
                        for (Step step : steps) {
                            if (step.getmBeginTime() > timeOffset) {
                                todayStepCount += step.getmSteps();
                            }
                        }
                        Log.i(TAG, "接口调用 计步器服务已启动,支持stepsProvider功能" + todayStepCount);
                        mThreadPool.execute(new SaveStepCountRunnable(todayStepCount));
                    } else {
                        Log.i(TAG, "接口调用 计步器服务已启动,不支持stepsProvider功能");
                        // Without the provider the raw cumulative sensor value carried in arg1 is
                        // passed on. The single-thread executor runs these saves one at a time, in
                        // order.
                        mThreadPool.execute(new SaveStepCountRunnable(msg.arg1));
                    }
                }
            }
        };
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed, so counting
        // resumes.
        return START_STICKY;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Dropping any pending message first means a burst of events collapses into one save
        // carrying the newest value.
        mHandler.removeMessages(KEY_SAVE_STEP_MESSAGE);
        float val = event.values[0];
        count++;
        Log.d(TAG, "接口调用 onSensorChanged: " + val);
        Message message = Message.obtain();
        message.what = KEY_SAVE_STEP_MESSAGE;
        // The sensor reports a float, truncated here to an int. After a reset the counter reaches
        // 11 on the eleventh event, which is sent at once; the ten before it are delayed 5 seconds
        // and each replaces the previous pending one.
        message.arg1 = (int) val;
        // 十次发送一次
        if (count > 10 || isFirst) {
            count = 0;
            Log.d(TAG, "接口调用 onSensorChanged: 正在立即发送消息");
            mHandler.sendMessage(message);
        } else {
            Log.d(TAG, "接口调用  onSensorChanged:正在发送延时消息");
            mHandler.sendMessageDelayed(message, 5000);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "计步服务正在被销毁");
        if (mSensorManager != null && mStepCountSensor != null) {
            mSensorManager.unregisterListener(this, mStepCountSensor);
        }
        // Clears pending save messages and posted uploads. shutdownNow then interrupts a running
        // save and drops queued ones.
        mHandler.removeCallbacksAndMessages(null);
        if (!mThreadPool.isShutdown()) {
            mThreadPool.shutdownNow();
        }
        mOnStepCountChangeListenerList.clear();
        super.onDestroy();
    }

    public class StepCountBinder extends Binder {
        public int getCurrentStepCount() {
            return mTodayStepCount;
        }

        public boolean hasStepCountSensor() {
            return mStepCountSensor != null;
        }

        public void setOnStepCountChangeListener(OnStepCountChangeListener listener) {
            if (!mOnStepCountChangeListenerList.contains(listener)) {
                mOnStepCountChangeListenerList.add(listener);
            }
        }

        public void removeListener(OnStepCountChangeListener listener) {
            mOnStepCountChangeListenerList.remove(listener);
        }

        /**
         * Reads the per-day history written by saveYesterdayStepCount, keyed by record timestamp
         * in millis. Returns null when the files directory or stepCount.json is missing, or when
         * parsing throws.
         */
        public HashMap<Long, Integer> getAllData() {
            File filesDir = getFilesDir();
            if (!filesDir.exists()) {
                return null;
            }
            File jsonFile = new File(filesDir, "stepCount.json");
            if (!jsonFile.exists()) {
                return null;
            }
            try {
                HashMap<Long, Integer> hashMap = gson.fromJson(new FileReader(jsonFile), new TypeToken<HashMap<Long, Integer>>() {
                }.getType());
                return hashMap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public interface OnStepCountChangeListener {
        void onStepCountChange(int currentCount);
    }

    /**
     * 保存用户步数到本地缓存以及服务器的线程
     */
    private class SaveStepCountRunnable implements Runnable {
        private int mStep;
        /**
         * Lazily filled by getOneDayMills; it starts at 0, meaning not yet computed.
         */
        private long oneDayMills;

        SaveStepCountRunnable(int step) {
            mStep = step;
        }

        @Override
        public void run() {
            // An unchanged reading skips everything, including persistence and listener
            // notification.
            if (mStep != mLastStepCount || isFirst) {
                isFirst = false;
                if (mLastStepCountTime == 0) {
                    //一般为软件第一次启动，将今日步数置为 0
                    mTodayStepCount = 0;
                    Log.i(TAG, "接口调用 软件第一次启动,今日步数置为" + mTodayStepCount);
                } else {
                    //比较这次启动时间与上次启动时间进行相应的步数处理
                    Calendar nowCalendar = Calendar.getInstance();
                    Calendar lastCalendar = Calendar.getInstance();
                    lastCalendar.setTimeInMillis(mLastStepCountTime);
                    // The day changed when either the year or the day-of-year differs between the
                    // last save time and now.
                    if (nowCalendar.get(Calendar.YEAR) != lastCalendar.get(Calendar.YEAR) || nowCalendar.get(Calendar.DAY_OF_YEAR) != lastCalendar.get(Calendar.DAY_OF_YEAR)) {
                        //这里要进行区分，是相隔一天还是多天的跨天 需要判断一下相隔的天数
                        // 做两件事 一，将上次步数根据日期情况将步数分配到相应的位置
                        // 二，将今日步数更改为mStep
                        if (isSupportMiuiFeature("support_steps_provider", false)) {
                            Log.i(TAG, "接口调用 跨天 当前步数：" + mStep);
                            // In provider mode the reading is already today's total, so it
                            // replaces the count and is uploaded under today's date. The previous
                            // day is not written to the JSON file.
                            mTodayStepCount = mStep;
                            saveStepCount(mTodayStepCount, new Date());
                        } else {
                            // The sensor counts cumulatively since boot, so a value not below the
                            // last one means no reboot happened since the last save.
                            if (mStep >= mLastStepCount) {
                                // 传感器值变大，则属于同一次关机重启
                                //判断是否为相隔一天以内 // 当前时间大于 6 点
                                //这里注意坑要避免，业务：当有用户跨天时，我们认为用户是休息了，6点以前的时间段不应记录到日期中
                                if (checkIsDistanceOneDay(nowCalendar, lastCalendar)) {
                                    //相隔一天了，那么这时要进行步数的分配
                                    int lastMills = 24 - lastCalendar.get(Calendar.HOUR_OF_DAY);
                                    int nowMills = nowCalendar.get(Calendar.HOUR_OF_DAY) - 6;
                                    if (nowMills < 0) {
                                        Log.i(TAG, "接口调用 当前时间不到6点");
                                        nowMills = 0;
                                    }
                                    // lastMills is 1 to 24 and nowMills is at least 0, so the
                                    // divisor is never zero. Example: last save at 22:00 gives 2
                                    // and now 09:00 gives 3. With 1000 new steps, avg = 200;
                                    // yesterday gets its count plus 400 and today starts at 600.
                                    // Integer division drops the remainder.
                                    int avg = (mStep - mLastStepCount) / (lastMills + nowMills);
                                    Log.d(TAG, "接口调用 平均每小时步数" + avg);
                                    // Yesterday's share is uploaded and stored under the last
                                    // save's timestamp, not under midnight.
                                    saveYesterdayStepCount(mTodayStepCount + lastMills * avg, lastCalendar);
                                    mTodayStepCount = avg * nowMills;
                                    Log.i(TAG, "接口调用 相隔一天之内的跨天,今日步数为" + mTodayStepCount);
                                } else {
                                    //相隔超过一天,保存最近一天数据，今日步数清零
                                    saveYesterdayStepCount(mTodayStepCount, lastCalendar);
                                    // When more than one calendar day has passed, all steps since
                                    // the last save are dropped and only the last saved day's
                                    // count is kept.
                                    mTodayStepCount = 0;
                                    Log.i(TAG, "接口调用 相隔多天的跨天，今日步数清零");
                                }
                                saveStepCount(mTodayStepCount, new Date());
                            } else {
                                //传感器数值出现减小的情况，说明跨天时是重启
                                // 直接保存最后的数据为last最后记录的步数，传感器置零
                                saveYesterdayStepCount(mTodayStepCount, lastCalendar);
                                // A drop in the sensor value after a day change is treated as a
                                // reboot. Yesterday's saved count is stored, and today restarts at
                                // 0 without an upload in this branch.
                                mTodayStepCount = 0;
                                Log.i(TAG, "接口调用 跨天且重启,今日步数清零");
                            }
                        }
                    } else {
                        if (isSupportMiuiFeature("support_steps_provider", false)) {
                            Log.i(TAG, "接口调用 不跨天 当前步数：" + mStep);
                            mTodayStepCount = mStep;
                        } else {
                            //在同一天的时候，保存现在的步数
                            if (mStep >= mLastStepCount) {
                                //数值变大了，那么正常增加计步就行了
                                mTodayStepCount += mStep - mLastStepCount;
                                Log.i(TAG, "接口调用 同日内计步数据更新," +
                                        "增加" + (mStep - mLastStepCount) + "步," +
                                        "当前今日步数为:" + mTodayStepCount);
                            } else {
                                //数值变小了，说明是重启了手机了
                                // 数值直接加就行了
                                mTodayStepCount += mStep;
                                // A lower reading on the same day means the sensor restarted from
                                // 0. The full reading counts as new steps: last 5000 and now 300
                                // adds 300.
                                Log.i(TAG, "接口调用 同日内计步数据更新(重启过)," +
                                        "增加" + mStep + "步," +
                                        "当前今日步数为:" + mTodayStepCount);
                            }
                        }
                        // Uploads the updated daily total for every same-day reading in both
                        // modes.
                        saveStepCount(mTodayStepCount, new Date());
                    }
                }
                //将数据保存至本地
                mLastStepCount = mStep;
                // These three values are what onCreate restores, so they must be written together
                // for the next run's comparisons to hold.
                mLastStepCountTime = System.currentTimeMillis();
                SharedPreferences.Editor editor = mSp.edit();
                editor.putInt(KEY_STEP_COUNT, mLastStepCount);
                editor.putInt(KEY_TODAY_STEP_COUNT, mTodayStepCount);
                editor.putLong(KEY_STEP_COUNT_TIME, mLastStepCountTime);
                // commit() writes synchronously; running on the executor thread keeps this off the
                // main thread.
                if (!editor.commit()) {
                    Log.e(TAG, "error:计步数据保存失败");
                } else {
                    Log.i(TAG, "计步数据保存成功");
                }

                //更新计步器功能和界面
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //通知所有的监听器
                        for (OnStepCountChangeListener listener : mOnStepCountChangeListenerList) {
                            // Runs on the main thread through mHandler, with the count as it
                            // stands when the post runs.
                            listener.onStepCountChange(mTodayStepCount);
                        }
                    }
                });
            }
        }

        /**
         * 判断相差时间是否在一天之内
         *
         * @param now  现在的时间
         * @param last 上次记录的时间
         * @return 在一天内返回true, 超过一天返回false
         */
        private boolean checkIsDistanceOneDay(Calendar now, Calendar last) {
            // Both calendars are moved to midnight of their dates, so the hour of day does not
            // matter. A result of true means now is the same day or the next one.
            Calendar tempNow = Calendar.getInstance();
            Calendar tempLast = Calendar.getInstance();
            tempNow.set(tempNow.get(Calendar.YEAR), now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            tempLast.set(last.get(Calendar.YEAR), last.get(Calendar.MONTH),
                    last.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            return (tempNow.getTimeInMillis() - tempLast.getTimeInMillis() <= getOneDayMills());
        }

        private long getOneDayMills() {
            if (oneDayMills == 0) {
                // 3600 * 24 * 1000 = 86,400,000, which fits in an int before widening to long.
                oneDayMills = 3600 * 24 * 1000;
            }
            return oneDayMills;
        }

        private void saveYesterdayStepCount(int step, Calendar calendar) {
            // Uploads the finished day first; the local file write below can still fail
            // independently of it.
            saveStepCount(step, calendar.getTime());

            Log.i(TAG, "接口调用 开始将昨日数据写入文件");
            File filesDir = getFilesDir();
            File jsonFile = new File(filesDir, "stepCount.json");
            Map<Long, Integer> map = null;
            // If reading or parsing throws, map stays null and the method returns below without
            // writing, leaving the existing file untouched.
            if (jsonFile.exists()) {
                //获取已有的数据
                FileReader reader = null;
                try {
                    reader = new FileReader(jsonFile);
                    map = gson.fromJson(reader, new TypeToken<HashMap<Long, Integer>>() {
                    }.getType());
                    if (map == null) {
                        map = new HashMap<>();
                    }
                    Log.i(TAG, "已有的数据为:" + map.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "saveYesterdayStepCount: error" + e.getMessage());
                }
            } else {
                try {
                    boolean result = jsonFile.createNewFile();
                    if (!result) {
                        Log.e(TAG, "saveYesterdayStepCount: json文件创建失败");
                    }
                    map = new HashMap<>();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(TAG, "saveYesterdayStepCount: error" + e.getMessage());
                }
            }
            if (map == null) {
                Log.e(TAG, "读取出来的map数据为空，返回");
                return;
            }
            // The history holds seven entries at most. At exactly seven, the smallest timestamp
            // key is removed before the new one is added, so the size stays at seven.
            if (map.size() == 7) {
                //最多存七天,超出移除最早的数据
                long earlyDate = 0;
                Set<Map.Entry<Long, Integer>> entries = map.entrySet();
                for (Map.Entry<Long, Integer> entry : entries) {
                    if (earlyDate == 0) {
                        earlyDate = entry.getKey();
                    } else {
                        earlyDate = Math.min(earlyDate, entry.getKey());
                    }
                }
                map.remove(earlyDate);
            }
            // An entry with the same timestamp is overwritten instead of added.
            map.put(calendar.getTimeInMillis(), step);
            try {
                Type type = new TypeToken<HashMap<Long, Integer>>() {
                }.getType();
                String json = gson.toJson(map, type);
                // The whole map is rewritten, replacing the file's previous contents.
                FileWriter writer = new FileWriter(jsonFile);
                writer.write(json);
                writer.close();
                Log.i(TAG, "数据写入成功:" + json);
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, "saveYesterdayStepCount: 写入失败" + e.getMessage());
            }
        }
    }


    /**
     * The upload is posted to the main thread. The date is formatted yyyyMMdd and sent with the
     * user id and type "0" as GET parameters to BaseUrl.saveMoveStep. Failures are only logged,
     * and exceptions thrown while sending are swallowed.
     */
    private void saveStepCount(final int count, final Date date) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                HashMap<String, String> map = new HashMap<>();
                map.put(Content.userId, GlobalApp.getInstance().getUserid());
                map.put(Content.type, "0");
                map.put("step", String.valueOf(count));
                map.put("date", simpleDateFormat.format(date));
                try {
                    MyOkHttp.get().getJson(BaseUrl.saveMoveStep, map, "", new MyJsonResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            Log.v(TAG, "接口调用  saveMoveStepSucc:" + count + "  -  " + simpleDateFormat.format(date));
                        }

                        @Override
                        public void onFailure(int statusCode, String error_msg) {
                            Log.v(TAG, error_msg);
                        }
                    });
                } catch (Exception ignored) {

                }
            }
        });
    }

    /**
     * Performs the same provider summation as the Handler but assigns the result to
     * mTodayStepCount directly, without persisting, uploading or notifying. Without the provider
     * flag it changes nothing.
     */
    private void getMiuiSteps() {
        if (isSupportMiuiFeature("support_steps_provider", false)) {
            int todayStepCount = 0;
            Long timeOffset = getTodayStart();
            List<Step> steps = getAllSteps("_begin_time > ?", new String[]{"" + timeOffset});
            for (Step step : steps) {
                if (step.getmBeginTime() > timeOffset) {
                    todayStepCount += step.getmSteps();
                }
            }
            mTodayStepCount = todayStepCount;
        }
    }

    /**
     * Returns local midnight of the current day in millis, which serves as the lower bound for
     * provider queries.
     */
    private long getTodayStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private LinkedList<Step> getAllSteps(String selection, String[] selectionArgs) {
        ContentResolver resolver = getContentResolver();
        LinkedList<Step> steps = new LinkedList<>();
        // Columns are read by position, so the Step constructor arguments must follow the order of
        // Steps.projection. A null or empty cursor yields an empty list.
        Cursor cursor = resolver.query(Steps.CONTENT_URI, Steps.projection, selection, selectionArgs, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Step step = new Step(cursor.getInt(0),
                        cursor.getLong(1),
                        cursor.getLong(2),
                        cursor.getInt(3),
                        cursor.getInt(4));
                steps.add(step);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return steps;
    }

    private boolean isSupportMiuiFeature(String key, boolean defaultValue) {
        try {
            Class<?> clazz = Class.forName("miui.util.FeatureParser");
            Method getBooleanMethod = clazz.getMethod("getBoolean", String.class, boolean.class);
            // Invoked as a static method through reflection. If the class or method is absent, or
            // the call throws, the exception is caught and defaultValue is returned.
            return (Boolean) getBooleanMethod.invoke(null, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

}
