/*
 * Runs a timed breathing test that logs accelerometer and gyroscope readings into two text files
 * on external storage, then opens HealthSelfTestResultBreathActivity with the paths of those
 * files. During setup it reads the stored user id, registers both sensors, recreates the files and
 * asks the server for the user's calibration data, closing the screen if that lookup fails.
 * Tapping start begins a 36-second countdown and restarts recording. The shared startTime gates
 * the listener, so readings from the first 5 seconds after each restart are dropped. When the
 * countdown ends, the listener is removed and the result screen is opened.
 */
package com.welrevel.znzi.business.phy.view;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.DateUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.phy.bean.SelfTestDataCaliBean;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.SpanUtils;
import com.welrevel.znzi.view.ScrollTextView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;

/**
 * Description : 呼吸测量
 */
public class HealthTestBreathActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Null until the start button is tapped, which is why onDestroy checks it before cancelling.
     */
    private CountDownTimer countDownTimer;
    /**
     * Read from ACache in initData and sent as the only field of the calibration request.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_test_breath);
        // ButterKnife fills the @BindView fields from the layout set just above, so it must come
        // after setContentView.
        ButterKnife.bind(this);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing or empty id shows a hint and calls finish.
        userId = ACache.get(HealthTestBreathActivity.this).getAsString(Content.userId);
        if (StringUtils.isEmpty(userId)) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_user_info_hint);
            finish();
        }
        // tv2 gets hint 11 on its own line, followed by hints 12 and 13, coloured with colorMain
        // through SpanUtils.
        SpanUtils.with(tv2).append(getResources().getString(R.string.health_test_hint_11) + "\n")
                .append(getResources().getString(R.string.health_test_hint_12))
                .append(getResources().getString(R.string.health_test_hint_13))
                .setForegroundColor(getResources().getColor(R.color.colorMain))
                .create();
    }

    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.btn_reminder)
    Button btnReminder;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    ScrollTextView centerText;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.llOrderToolRely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.ivHint)
    ImageView ivHint;
    @BindView(R.id.ivComplaint)
    ImageView ivComplaint;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivMoreMenu)
    ImageView ivMoreMenu;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.btnStart)
    TextView btnStart;

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(getResources().getString(R.string.breath_test_title));
        rightImg.setVisibility(View.GONE);
        // Both objects must exist before startRecord at the end of this method, which registers
        // the listener with the manager.
        sensorEventListener = new MySensorEventListener();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始倒计时
                countDown();
                // Hiding the button once tapped means a second tap cannot start another timer
                // while this one runs; tvStart takes its place to show the countdown.
                btnStart.setVisibility(View.GONE);
                tvStart.setVisibility(View.VISIBLE);
                // Resetting startTime pauses writing for another 5 seconds after the tap. Rows
                // written since the screen opened are discarded by recreating the files.
                startTime = System.currentTimeMillis();
                accFileIndex = 0;
                gyzFileIndex = 0;
                // startRecord re-registers both sensors and recreates both files, so the index
                // reset above makes the next row in each file start without a leading line break.
                startRecord();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens PhyBloodHintActivity with type "8" in its bundle.
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(Content.type, "8");
                IntentUtils.getDefault().startActivity(HealthTestBreathActivity.this, PhyBloodHintActivity.class, bundle);
            }
        });
        // Recording begins as soon as the screen is set up, before the user taps start.
        startRecord();
        checkDataCali();
    }

    /**
     * Fetches the user's calibration parameters, with the loading dialog shown until either
     * callback runs. A request failure, a code other than "0" or a null data payload shows a toast
     * and closes the screen. Otherwise the payload is kept in data.
     */
    private void checkDataCali() {
        showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        MyOkHttp.get().postJsonD(BaseUrl.getUserVideoParam, map, new MyGsonResponseHandler<SelfTestDataCaliBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
                finish();
            }

            @Override
            public void onSuccess(int statusCode, SelfTestDataCaliBean response) {
                dismissLoding();
                if ("0".equals(response.getCode())) {
                    data = response.getData();
                    if (data == null) {
                        ToastUtils.showShort(HealthTestBreathActivity.this, getResources().getString(R.string.health_test_hint_14));
                        finish();
                    }
                } else {
                    ToastUtils.showShort(HealthTestBreathActivity.this, getResources().getString(R.string.health_test_hint_14));
                    finish();
                }
            }
        });
    }

    private void countDown() {

        // Runs 36000 ms in 1000 ms ticks. Because writing resumes 5 s after the tap, about 31 s of
        // samples end up in the files.
        countDownTimer = new CountDownTimer(36000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Shows whole seconds left; for example, 35400 ms remaining gives 35400 / 1000 =
                // 35 and the text 00:35.
                tvStart.setText("00:" + String.format("%02d", millisUntilFinished / 1000));

            }

            @Override
            public void onFinish() {
                // jumpResult reads both file paths, so it runs only when startRecord created both
                // files. Otherwise the countdown simply ends here.
                if (null != GYDataFile && null != ACCDatafile) {
                    // Removing the listener first stops further rows from being appended once the
                    // paths are handed to the next screen.
                    sensorManager.unregisterListener(sensorEventListener);
                    jumpResult();
                }
            }
        };
        countDownTimer.start();
    }

    private void jumpResult() {
        Bundle bundle = new Bundle();
        bundle.putString("accFile", ACCDatafile.getAbsolutePath());//文件路径
        bundle.putString("gyFile", GYDataFile.getAbsolutePath());//文件路径
        IntentUtils.getDefault().startActivity(HealthTestBreathActivity.this, HealthSelfTestResultBreathActivity.class, bundle);
        finish();
    }

    //初始化传感器对象
    private SensorManager sensorManager;
    /**
     * A single instance receives events from both sensors and tells them apart by sensor type.
     */
    private MySensorEventListener sensorEventListener;
    /**
     * Set only from a successful calibration response whose code is "0".
     */
    private SelfTestDataCaliBean.DataBean data;

    /**
     * 开始记录
     */
    private void startRecord() {
        // 加速度传感器和陀螺仪的传感器对象
        Sensor accSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        startTime = System.currentTimeMillis();
        // No Handler is passed, so events arrive on the main thread, and each file write in the
        // listener runs there as well.
        sensorManager.registerListener(sensorEventListener, accSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(sensorEventListener, gyroSensor, SensorManager.SENSOR_DELAY_NORMAL);
        //初始化写文件
        try {
            // The files have fixed names in the external storage root. Each call deletes and
            // recreates them, so they hold only the latest run.
            ACCDatafile = new File(Environment.getExternalStorageDirectory(), "ACC_DATA.txt");
            if (ACCDatafile.exists()) {
                ACCDatafile.delete();
            }
            ACCDatafile.createNewFile();

            GYDataFile = new File(Environment.getExternalStorageDirectory(), "GYRO_DATA.txt");
            if (GYDataFile.exists()) {
                GYDataFile.delete();
            }
            GYDataFile.createNewFile();//创建文件
        } catch (Exception e) {
            e.printStackTrace();
            // With both references null, onFinish skips the result screen, and each write call in
            // the listener fails inside its own try and only prints the error.
            ACCDatafile = null;
            GYDataFile = null;
        }
    }

    /**
     * Time of the latest startRecord or tap; the listener ignores every event until 5000 ms after
     * it.
     */
    private long startTime = 0;
    /**
     * Each stays 0 until the first row goes into its file, then becomes 1. The value decides
     * whether a row needs a leading \r\n.
     */
    private int accFileIndex = 0, gyzFileIndex = 0;

    /**
     * Opens the file in append mode, writes one chunk and closes it again for each sensor event,
     * so every row is flushed when the call returns. Errors are printed and swallowed, so a failed
     * write just leaves that row out.
     */
    public void write(File file, String content) {
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
            bw.write(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bw != null) {
                    bw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销监听器
        sensorManager.unregisterListener(sensorEventListener);
        if (countDownTimer != null) {
            countDownTimer.cancel();//停止计时
        }
    }

    private File ACCDatafile;
    private File GYDataFile;

    /**
     * Writes one row per event as time, x, y and z separated by tabs. The \r\n separator goes
     * before every row except the first, so two events give t1\tx1\ty1\tz1\r\nt2\tx2\ty2\tz2 and
     * the file ends without a line break.
     */
    private final class MySensorEventListener implements SensorEventListener {

        /**
         * 手机的重力加速度分量信息，单位为 m/s^2.
         * x轴的重力加速度values[0];
         * y轴的重力加速度values[1];
         * z轴的重力加速度values[2].
         */
        @Override

        public void onSensorChanged(SensorEvent event) {

            //跳过前5秒的数据
            if ((System.currentTimeMillis() - startTime) > 5 * 1000) {

                // Accelerometer rows go to ACCDatafile and gyroscope rows to GYDataFile; other
                // sensor types are ignored.
                switch (event.sensor.getType()) {
                    case Sensor.TYPE_ACCELEROMETER:
                        float x = event.values[0];
                        float y = event.values[1];
                        float z = event.values[2];
                        String timestr = Long.valueOf(DateUtils.getMicTime()).toString();
                        if (accFileIndex == 0) {
                            write(ACCDatafile, timestr + "\t" + x + "\t" + y + "\t" + z);
                            accFileIndex++;
                        } else {
                            write(ACCDatafile, "\r\n" + timestr + "\t" + x + "\t" + y + "\t" + z);
                        }

                        break;
                    case Sensor.TYPE_GYROSCOPE:
                        float gx = event.values[0];
                        float gy = event.values[1];
                        float gz = event.values[2];
                        String timegstr = Long.valueOf(DateUtils.getMicTime()).toString();
                        if (gyzFileIndex == 0) {
                            // Here the flag is set before writing, while the accelerometer branch
                            // sets it after. Either way only the first row omits the separator.
                            gyzFileIndex++;
                            write(GYDataFile, timegstr + "\t" + gx + "\t" + gy + "\t" + gz);
                        } else {
                            write(GYDataFile, "\r\n" + timegstr + "\t" + gx + "\t" + gy + "\t" + gz);

                        }

                        break;
                }

            }
        }

        //当传感器精度改变时回调该方法，一般无需处理
        @Override

        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

    }
}
