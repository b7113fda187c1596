/*
 * Runs one outdoor run on a Baidu map. After a countdown it starts location updates about once a
 * second and turns each fix into a path point. The path is summed into distance and pace, drawn on
 * the map, and progress is spoken through a text-to-speech helper. A handler-driven runnable
 * counts elapsed seconds and writes them to both the normal and the lock-screen panels. The pause
 * and resume buttons stop and start that timer and the location stream together, and screen-off
 * and onPause press pause on their own. Finishing with more than five path points stores a
 * SportMotionRecord locally through DataManager, posts it to the server and opens the result
 * screen; the slide animations those buttons start exist only after the window has first gained
 * focus.
 */
package com.welrevel.znzi.business.Home.RunningMan;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.iflytek.cloud.SpeechSynthesizer;
import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.LogUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.Home.RunningMan.Baidu.Bean.PathRecord;
import com.welrevel.znzi.business.Home.RunningMan.Baidu.ToolUtils.MotionUtils;
import com.welrevel.znzi.business.Home.RunningMan.Bean.RecordBean;
import com.welrevel.znzi.business.Home.RunningMan.Bean.SportMotionRecord;
import com.welrevel.znzi.business.Home.RunningMan.DB.DataManager;
import com.welrevel.znzi.business.Home.RunningMan.DB.RealmHelper;
import com.welrevel.znzi.business.Home.RunningMan.ToolUtils.CountTimerUtil;
import com.welrevel.znzi.business.Home.RunningMan.ToolUtils.DateUtils;
import com.welrevel.znzi.business.Home.RunningMan.ToolUtils.ScreenListener;
import com.welrevel.znzi.business.Home.RunningMan.Widget.SlideToUnlockScreenLinearLayout;
import com.welrevel.znzi.business.baiduSpeech.SpeechBaiduSynthesizer;

import fx.common.utils.SharedPreferencesUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps all session state in instance fields that are shared by the location callback, the
 * one-second timer and the button handlers, all of which run on the main thread through mHandler
 * and the view callbacks.
 */
public class RunningManSportMapActivityBaidu extends BaseActivity {
    /**
     * Name of the channel created in buildNotification; nothing else reads it.
     */
    private static final String NOTIFICATION_CHANNEL_NAME = "Location";
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.rlMap)
    RelativeLayout rlMap;
    @BindView(R.id.tvMileage)
    TextView tvMileage;
    @BindView(R.id.gpsTip)
    TextView gpsTip;
    @BindView(R.id.runningLL)
    LinearLayout runningLL;
    @BindView(R.id.lockScreen)
    SlideToUnlockScreenLinearLayout lockScreen;
    @BindView(R.id.lockScreenLL)
    RelativeLayout lockScreenLL;
    @BindView(R.id.sport_content)
    RelativeLayout sportContent;
    @BindView(R.id.tc_timeText_24)
    TextClock tc_timeText_24;
    @BindView(R.id.tc_dateText_24)
    TextClock tc_dateText_24;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.cm_passtime)
    Chronometer cmPasstime;
    @BindView(R.id.cm_passtime_lock)
    Chronometer cmPasstime_lock;
    @BindView(R.id.tvMileage_lock)
    TextView tvMileage_lock;
    @BindView(R.id.tvSpeed)
    TextView tvSpeed;
    @BindView(R.id.tvSpeed_lock)
    TextView tvSpeed_lock;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.fl_count_timer)
    FrameLayout flCountTimer;
    @BindView(R.id.tv_number_anim)
    TextView tvNumberAnim;
    @BindView(R.id.stopLL)
    LinearLayout stopLL;
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    private LocationClientOption mLocationOption;
    private SpeechBaiduSynthesizer mBaiduTts;
    private SpeechSynthesizer mTts;
    //而 SpeechSynthesizer 是合成控制类，提供传入待合成字符串、设置在线合成参数(如发音人、语速)、控制合成进度(如暂停、停止)等功能。
    private PolylineOptions polylineOptions;
    private Polyline mPolyline;
    /**
     * Holds the collected path points, the start time and the last pace for this session. initData
     * creates it again, and the finish, back and save paths read it.
     */
    private PathRecord record;
    /**
     * Elapsed run time in whole seconds. It is counted by MyRunnable ticks through formatseconds,
     * not read from a clock, and is reset to zero when the countdown ends.
     */
    private long seconds = 0;
    /**
     * Wall-clock start in milliseconds, set when the countdown ends and copied into the record.
     */
    private long mStartTime = 0;
    /**
     * Wall-clock time of the most recent pause; it stays 0 if the run was never paused, and
     * saveRecord stores it as the end time.
     */
    private long mEndTime = 0;
    /**
     * Metres along the recorded path as last summed by getDistance, with segments longer than 30 m
     * left out.
     */
    private double distance;
    /**
     * Value of updateuLocationTimes at which the very first fix of the activity also recentres the
     * map.
     */
    private final int LOCATION = 0;
    private int curMusicVolum = 0, maxMusicVolum = 0;
    private ScreenListener screenListener;
    /**
     * Warm-up counter for fixes. While it is below 5, a fix only recentres the map and is not
     * recorded. It starts at 0, so the first five fixes are dropped; pausing sets it to 3, so the
     * first two fixes after a resume are dropped.
     */
    private int updateuLocationTimes = 0;
    private Toast mToast;

    /**
     * Toggled by setMode. When true, the next call hides the map container; when false, it shows
     * it.
     */
    private boolean mode = true;

    /**
     * 退出时提醒
     */
    private boolean ISSTARTUP = false;
    /**
     * Latest dialog built by showTipDialog; each call replaces it.
     */
    private Dialog tipDialog = null;

    /**
     * Formats distance and pace with exactly two decimals, for example 2.5 becomes 2.50 and 6
     * becomes 6.00.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * True while the location client runs. The screen-off listener, onPause and the countdown end
     * check it to decide whether a run is active.
     */
    boolean isSartLocation = false;
    /**
     * The one-second timer task. It is null while not scheduled, so the handlers create a fresh
     * one before posting and null it after removing it.
     */
    private MyRunnable mRunnable = null;
    private boolean isAddBackData = false;

    private List<LatLng> mOriginList = new ArrayList<>(0);
    /**
     * Main-looper handler that drives the timer ticks and the delayed navigation after saving.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Slide animators for the stop panel and the running panel. They stay null until
     * onWindowFocusChanged first builds them.
     */
    private ValueAnimator apperaAnim1;
    private ValueAnimator apperaAnim2;
    private ValueAnimator hiddenAnim1;
    private ValueAnimator hiddenAnim2;
    private DataManager dataManager = null;
    private ACache aCache;
    /**
     * Snapshot copy of the path, remade on each recorded fix; only its last two entries are read.
     */
    private List<com.baidu.mapapi.model.LatLng> mSportLatLngs = new ArrayList<>(0);

    /**
     * Reports the current screen state through PowerManager.
     */
    private boolean isScreenOn() {
        PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
        return powerManager.isScreenOn();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_runningman_sport_map_new);

        ButterKnife.bind(this);

        // Per-app cache used later to look up the stored body weight for the calorie estimate.
        aCache = ACache.get(getApplicationContext());

        // The listener field is set by its initializer before onCreate runs, so it is already
        // non-null when passed here.
        mBaiduTts = SpeechBaiduSynthesizer.getInstance().setParams(this, mSpeechBaiduListener);


        screenListener = new ScreenListener(this);
        // Turning the screen off during a run clicks the pause button, which stops both location
        // and the timer. Only pause is automatic; resuming needs a tap.
        screenListener.begin(new ScreenListener.ScreenStateListener() {

            @Override
            public void onUserPresent() {

            }

            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
                if (isSartLocation) {
                    tv2.performClick();
                }
            }
        });


        // First-run tip flag kept in shared preferences under isTip.
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this, "flag_isNewApp");
        boolean isTip = sharedPreferencesUtil.get("isTip", false);
        // Both dialog buttons call setInit, so on first launch the rest of the set-up waits for
        // the user. Only confirm stores the flag, so choosing cancel shows the tip again next
        // time.
        if (!isTip) {
            showTipDialog("温馨提示", "为保证运动时数据和轨迹的正常记录，请不要按电源键锁屏或将应用退到后台。\n如需关闭屏幕，请点击屏幕下方的「锁屏」按钮！", new TipCallBack() {
                @Override
                public void confirm() {
                    sharedPreferencesUtil.put("isTip", true);
                    setInit();
                }

                @Override
                public void cancle() {
                    setInit();
                }
            });
        } else {
            setInit();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // A fresh record means nothing from an earlier session is carried over.
        record = new PathRecord();
        dataManager = new DataManager(new RealmHelper());

        // The map is fetched and configured only once. setUpMap also agrees to the location
        // privacy terms before initLocation constructs the LocationClient, so this order must be
        // kept.
        if (mBaiduMap == null) {
            mBaiduMap = mMapView.getMap();
            setUpMap();
        }
        initPolyline();

        // First setMode call: mode is true, so the map container is hidden during the countdown
        // and mode becomes false.
        setMode();

        initLocation();

        // start() begins location as soon as the countdown starts, so the warm-up fixes are used
        // up while the numbers count down. end() then starts the run clock.
        CountTimerUtil.start(tvNumberAnim, new CountTimerUtil.AnimationState() {
            @Override
            public void start() {
                //开始定位
                startLocation();
            }

            @Override
            public void end() {
                flCountTimer.setVisibility(View.GONE);
                // isSartLocation is false here only if screen-off or onPause paused the run during
                // the countdown.
                if (isSartLocation) {
                    hiddenAnim1.start();
                    ISSTARTUP = true;
                }
                // Resetting the counter and both displays here keeps the countdown time out of the
                // run time.
                seconds = 0;
                cmPasstime.setBase(SystemClock.elapsedRealtime());
                cmPasstime_lock.setBase(SystemClock.elapsedRealtime());
                mStartTime = System.currentTimeMillis();
                if (record == null) {
                    record = new PathRecord();
                }
                record.setStartTime(mStartTime);

                // Paused during the countdown: stay paused and let the resume button start the run.
                if (!isSartLocation) {
                    stopLL.setVisibility(View.VISIBLE);
                    setMode();
                    return;
                }

                // Reuses a task that already exists rather than scheduling a second copy.
                if (mRunnable == null) {
                    mRunnable = new MyRunnable();
                }
                // The first tick comes after one second, so seconds reads 1 at about the
                // one-second mark.
                mHandler.postDelayed(mRunnable, 1000);

                speekRunDetail(4);

                // Second setMode call: mode is false, so the map container is shown again and mode
                // returns to true.
                setMode();

            }

            @Override
            public void repeat() {
            }
        });
    }

    @OnClick({R.id.tv_mode, R.id.tv1, R.id.tv2, R.id.tv3, R.id.lockBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Shows the full-screen lock overlay; the slide control set up in setListener hides it
            // again.
            case R.id.lockBtn: {
                lockScreenLL.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.tv1: {
                ISSTARTUP = true;
                // Finish stops the timer first, so seconds is final before saveRecord reads it.
                mHandler.removeCallbacks(mRunnable);
                mRunnable = null;
                hiddenAnim1.start();
                // Five or fewer recorded points count as no track, and the activity closes without
                // saving. Because the warm-up fixes are never added, a run needs six recorded
                // fixes beyond the warm-up ones to be saved.
                if (record == null || record.getPathline() == null || record.getPathline().isEmpty() || record.getPathline().size() <= 5) {
                    ToastUtils.showShort(this, "没有记录到运动轨迹!");
                    finish();
                } else {
                    speekRunDetail(3);
                    saveRecord();
                }
                break;
            }
            case R.id.tv2: {//stop
                ISSTARTUP = false;
                // Only an active timer is removed, so pressing pause twice is harmless for the
                // timer.
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                    mRunnable = null;
                }
                stopLocation();
                // With the counter at 3, the next two fixes after a resume only recentre the map
                // and are not recorded.
                updateuLocationTimes = 3;
                // This pause time is also the end time that saveRecord stores and passes to the
                // result screen.
                mEndTime = System.currentTimeMillis();
                apperaAnim1.start();
                hiddenAnim2.start();
                speekRunDetail(1);
                break;
            }
            case R.id.tv3: {//start
                ISSTARTUP = true;
                if (mRunnable == null) {
                    mRunnable = new MyRunnable();
                }
                // Zero delay: the first tick runs at once, so seconds goes up by one as soon as
                // the run resumes.
                mHandler.postDelayed(mRunnable, 0);
                startLocation();
                hiddenAnim1.start();
                apperaAnim2.start();
                speekRunDetail(2);
                break;
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Releasing the slide control hides the lock overlay that lockBtn showed.
        lockScreen.setOnReleasedListener(new SlideToUnlockScreenLinearLayout.OnReleasedListener() {
            @Override
            public void onReleased() {
                lockScreenLL.setVisibility(View.GONE);
            }
        });
    }

    private void initPolyline() {
        // Only this method reads polylineOptions; addPolyline builds its own options, so the drawn
        // track takes just the colour and width from there.
        polylineOptions = new PolylineOptions()
                .color(getResources().getColor(R.color.colorMain))
                .width(10)
                .isGradient(true);
    }


    //百度地图初始化---start

    private void initLocation() {
        //设置定位图层为跟随模式
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null));
        // Set-up errors are only logged. If the constructor itself throws, mLocationClient stays
        // null, and the start() call in startLocation then throws.
        try {
            //声明LocationClient类
            mLocationClient = new LocationClient(this);
            // 设置定位参数
            mLocationClient.setLocOption(getDefaultLocationClientOption());
            //注册监听函数
            MyLocationListener myLocationListener = new MyLocationListener();
            // Every fix is delivered to MyLocationListener.onReceiveLocation.
            mLocationClient.registerLocationListener(myLocationListener);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("initLocation", e.getMessage());
        }

    }

    /**
     * Receives fixes at the interval set in getDefaultLocationClientOption and passes each one to
     * the map's location layer, to updateLocation and to the GPS hint.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix that arrives with no data, or after the map view is gone, is ignored.
            if (location == null || mMapView == null) {
                return;
            }

            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection()).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // Feeds the location layer enabled in setUpMap; in FOLLOWING mode the map keeps this
            // point in view.
            mBaiduMap.setMyLocationData(locData);

            LogUtils.d("RunningMan 纬度信息为" + location.getLatitude() + "\n经度信息为" + location.getLongitude());
            updateLocation(location);

            // Only the visibility change on gpsTip matters here; the returned text is discarded.
            getGPSStatusString(location.getGpsAccuracyStatus());
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
            /**
             * 定位诊断信息，不同的诊断信息类型代表不同的意义， 请参照LocationClientOption类中的诊断信息类型一节；
             * 诊断结果可以卡伊帮助确定定位失败的原因，如"in gps location mode, no gps
             * permission, network location permission not ganted!",
             * 意思是GPS模式下，无法获取GPS信息(设备没有GPS产品或者GPS被关闭)，并且，网络定位权限没有被授予(
             * 请在设备的设置中，打开相应的定位服务)
             */
            StringBuffer sb = new StringBuffer(256);
            sb.append("诊断结果: ");
            // Builds a message from the matching pair of location type and diagnostic type. Any
            // other pair logs only the prefix, and the text is logged, never shown to the user.
            if (locType == 161) {
                // 网络定位结果
                if (diagnosticType == 1) {
                    sb.append("网络定位成功，没有开启GPS，建议打开GPS会更好");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 2) {
                    sb.append("网络定位成功，没有开启Wi-Fi，建议打开Wi-Fi会更好");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == 67) {
                if (diagnosticType == 3) {
                    sb.append("定位失败，请您检查您的网络状态");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == 62) {
                if (diagnosticType == 4) {
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 5) {
                    sb.append(
                            "定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位");
                    sb.append(diagnosticMessage);
                } else if (diagnosticType == 6) {
                    sb.append("定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 7) {
                    sb.append("定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 9) {
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == 167) {
                if (diagnosticType == 8) {
                    sb.append("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限");
                    sb.append("\n" + diagnosticMessage);
                }
            }
            Log.v("onLocDiagnosticMessage", sb.toString());
        }
    }

    /**
     * 返回默认的定位参数
     */
    public LocationClientOption getDefaultLocationClientOption() {
        // Built once and cached. destroyLocation clears the cache together with the client.
        if (mLocationOption == null) {
            mLocationOption = new LocationClientOption();
            //开启gps
            mLocationOption.setOpenGps(true);
            //国测局坐标
            mLocationOption.setCoorType("gcj02");
            //时间间隔
            mLocationOption.setScanSpan(1000);
            //详细地址信息
            mLocationOption.setIsNeedAddress(true);
            //表示需要位置语义化结果，可以在BDLocation.getLocationDescribe中得到结果。
            mLocationOption.setIsNeedLocationDescribe(true);
            //不需要使用手机方向传感器
            mLocationOption.setNeedDeviceDirect(false);
            //GPS有效时不按GPS频率输出结果
            mLocationOption.setLocationNotify(false);
            //stop时不杀死定位进程
            mLocationOption.setIgnoreKillProcess(true);
            //获取语义信息
            mLocationOption.setIsNeedLocationDescribe(true);
            //获取周边poi
            mLocationOption.setIsNeedLocationPoiList(true);
            //收集SDK异常信息
            mLocationOption.SetIgnoreCacheException(false);
            //设置定位模式
            mLocationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            //不需要海拔高度
            mLocationOption.setIsNeedAltitude(false);
            //设置优先返回SPEED_IN_FIRST_LOC结果
            mLocationOption.setFirstLocType(LocationClientOption.FirstLocType.SPEED_IN_FIRST_LOC);
        }
        // A one-second scan span gives roughly one fix per timer tick, which is the rate the 30 m
        // drift limit in getDistance is sized against.
        return mLocationOption;
    }

    private void startLocation() {
        // The screen is kept on for the rest of the activity's life; nothing in this class turns
        // the flag off, so it also stays on while paused.
        if (mMapView != null) {
            sportContent.setKeepScreenOn(true);
        }
        mLocationClient.start();
        // The flag is set after start(), so if start() throws the run is not marked active.
        isSartLocation = true;
    }

    private void stopLocation() {
        // Stopping the client ends fix delivery, so updateLocation and the distance stop changing
        // while paused.
        mLocationClient.stop();
        isSartLocation = false;
    }

    //百度地图初始化---end


    private void setMode() {
        // Alternates the map container between hidden and visible on each call; initData and the
        // countdown end call it in pairs.
        if (mode) {
            rlMap.setVisibility(View.GONE);
        } else {
            rlMap.setVisibility(View.VISIBLE);
        }
        mode = !mode;
    }

    /**
     * Only status 3 shows the warning view and every other code hides it. Case 2 also sets the
     * view's text, and that text stays on later.
     */
    private String getGPSStatusString(int statusCode) {
        String str = "";
        switch (statusCode) {
            case 0:
                gpsTip.setVisibility(View.INVISIBLE);
                str = "GPS状态未知";
                break;
            case 1:
                gpsTip.setVisibility(View.INVISIBLE);
                str = "GPS状态正常";
                break;
            case 2:
                str = "GPS状态中等";
                gpsTip.setText("GPS状态中等");
                gpsTip.setVisibility(View.INVISIBLE);
                break;
            case 3:
                gpsTip.setVisibility(View.VISIBLE);
                str = "GPS状态差";
                break;
            default:
                gpsTip.setVisibility(View.INVISIBLE);
                str = "";
                break;
        }
        return str;
    }

    private void saveRecord() {
        // Everything is built, stored and posted inside one try. An exception, such as a weight
        // string that does not parse, skips the rest of the try, but the refresh event and the
        // delayed navigation below still run.
        showLoding();
        ToastUtils.showShort(this, "正在保存运动数据!");
        try {

            SportMotionRecord sportMotionRecord = new SportMotionRecord();

            // The finish handler only calls this with more than five points, so get(0) and the
            // last index are valid.
            List<com.baidu.mapapi.model.LatLng> latLngPoints = record.getPathline();
            com.baidu.mapapi.model.LatLng mLatLng = latLngPoints.get(0);
            com.baidu.mapapi.model.LatLng lastLatLng = latLngPoints.get(latLngPoints.size() - 1);
            // The current time in milliseconds doubles as the local record id.
            sportMotionRecord.setId(System.currentTimeMillis());
            sportMotionRecord.setMaster(GlobalApp.getInstance().getUserid());
            sportMotionRecord.setDistance(distance);
            sportMotionRecord.setDuration(seconds);
            sportMotionRecord.setmStartTime(mStartTime);
            sportMotionRecord.setmEndTime(mEndTime);
            sportMotionRecord.setStartPoint(MotionUtils.amapLocationToString(mLatLng));
            sportMotionRecord.setEndPoint(MotionUtils.amapLocationToString(lastLatLng));
            sportMotionRecord.setPathLine(MotionUtils.getLatLngPathLineString(latLngPoints));
            // Average speed in km/h: 2000 m over 600 s gives 2 / (600 / 3600) = 12.0.
            double km = distance / 1000;
            double speed = km / (seconds / 3600.0);
            String weight = aCache.getAsString("user_weight");
            // Weight falls back to 60 when the cache has no user_weight entry or it is empty.
            double userWeight = 60;
            if (weight == null || weight.isEmpty()) {
            } else {
                userWeight = Double.parseDouble(weight);
            }
            sportMotionRecord.setCalorie(com.welrevel.znzi.business.Home.RunningMan.ToolUtils.MotionUtils.calculationCalorie(userWeight, seconds, distance));
            sportMotionRecord.setSpeed(speed);
            // Stores the pace in minutes per kilometre as computed at the last recorded fix.
            sportMotionRecord.setDistribution(record.getDistribution());
            sportMotionRecord.setDateTag(DateUtils.getStringDateShort(mEndTime));

            // The local insert comes first, so a server failure leaves the local record in place.
            dataManager.insertSportRecord(sportMotionRecord);

            saveRecordToServer(sportMotionRecord);
        } catch (Exception e) {
            LogUtils.e("保存运动数据失败", e);
        }

        //通知刷新首页
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));

        // Waits 1.5 s before dismissing the loading view and opening the result screen with the
        // start and end times. finish follows the launch, so the result screen replaces this one.
        mHandler.postDelayed(() -> {
            dismissLoding();
            setResult(RESULT_OK);
            RunningManSportResultActivityBaidu.StartActivity(this, mStartTime, mEndTime);
            finish();
        }, 1500);

    }

    /**
     * Called inside saveRecord's try, so an exception here, such as toString on a null field, is
     * logged there and does not stop the navigation.
     */
    private void saveRecordToServer(SportMotionRecord sportMotionRecord) {
        HashMap<String, String> map = new HashMap<>();
        map.put("master", sportMotionRecord.getMaster());
        map.put("distance", sportMotionRecord.getDistance().toString());
        map.put("duration", sportMotionRecord.getDuration().toString());
        map.put("pathLine", sportMotionRecord.getPathLine());
        map.put("startPoint", sportMotionRecord.getStartPoint());
        map.put("endPoint", sportMotionRecord.getEndPoint());
        map.put("mStartTime", sportMotionRecord.getmStartTime().toString());
        map.put("mEndTime", sportMotionRecord.getmEndTime().toString());
        map.put("calorie", sportMotionRecord.getCalorie().toString());
        map.put("speed", sportMotionRecord.getSpeed().toString());
        map.put("distribution", sportMotionRecord.getDistribution().toString());
        // Any hyphens are removed from the date tag before sending.
        map.put("dateTag", sportMotionRecord.getDateTag().replace("-", ""));

        // The post is asynchronous; saveRecord's navigation does not wait for it, and either
        // outcome is only logged.
        MyOkHttp.get().postJsonD(BaseUrl.saveRecord, map, new MyGsonResponseHandler<RecordBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtils.e("保存运动数据失败 server", error_msg);
            }

            @Override
            public void onSuccess(int statusCode, RecordBean response) {
                // Success means a non-null response whose code is exactly the string "0".
                if (response == null || !("0".equals(response.getCode()))) {
                    LogUtils.e("保存运动数据失败 server", "");
                } else {
                    LogUtils.e("保存运动数据成功 server", "");
                }
            }
        });
    }

    private void setUpMap() {
        // Normal map with the my-location layer on, which the location listener feeds.
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 隐私合规设置
        LocationClient.setAgreePrivacy(true);
    }


    private void updateLocation(BDLocation location) {
        // Only the first fix of the activity animates here, and then again in the warm-up block
        // below, so that fix targets the map twice.
        if (updateuLocationTimes == LOCATION) {
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(new com.baidu.mapapi.model.LatLng(location.getLatitude(), location.getLongitude()))
                    .zoom(18)
                    .build();
            //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            //改变地图状态
            mBaiduMap.animateMapStatus(mMapStatusUpdate);
        }

        // Warm-up fixes recentre at zoom 18 and return before anything is recorded.
        if (updateuLocationTimes < 5) {
            updateuLocationTimes++;
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(new com.baidu.mapapi.model.LatLng(location.getLatitude(), location.getLongitude()))
                    .zoom(18)
                    .build();
            //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            //改变地图状态
            mBaiduMap.animateMapStatus(mMapStatusUpdate);
            return;
        }

        // From here each fix is appended to the path without any checks; drift is handled only
        // when distance is summed.
        record.addpoint(new com.baidu.mapapi.model.LatLng(location.getLatitude(), location.getLongitude()));
        // The whole path is summed again on every fix, so the cost grows with the length of the
        // path.
        distance = getDistance(record.getPathline());
        double km = distance / 1000;
        // Below 100 m, or with no elapsed time, both panels show 0.00 and the stored pace is 0.
        if ((seconds <= 0) || (km <= 0.1)) {
            record.setDistribution(0);
            tvSpeed.setText("0.00");
            tvMileage.setText("0.00");
            tvSpeed_lock.setText("0.00");
            tvMileage_lock.setText("0.00");
        } else {
            // Pace in minutes per kilometre: 900 s over 2.5 km gives 900 / 60 / 2.5 = 6.00. The
            // tvSpeed views show this pace, not a speed.
            double distribution = (seconds / 60.0 / km);
            record.setDistribution(distribution);
            tvSpeed.setText(decimalFormat.format(distribution));
            tvMileage.setText(decimalFormat.format(km));
            tvSpeed_lock.setText(decimalFormat.format(distribution));
            tvMileage_lock.setText(decimalFormat.format(km));
        }

        mSportLatLngs.clear();
        mSportLatLngs = new ArrayList<>(record.getPathline());
        if (!mSportLatLngs.isEmpty()) {


            // Drawing needs two points so that there is a segment; only the newest point is passed
            // on.
            if (mSportLatLngs.size() > 1) {
                com.baidu.mapapi.model.LatLng latLngStart = mSportLatLngs.get(mSportLatLngs.size() - 2);
                com.baidu.mapapi.model.LatLng latLngEnd = mSportLatLngs.get(mSportLatLngs.size() - 1);
                DistanceUtil.getDistance(latLngStart, latLngEnd);
                //画线
                addPolyline(1, null, latLngEnd);
            }

            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(new com.baidu.mapapi.model.LatLng(location.getLatitude(), location.getLongitude()))
                    .zoom(18)
                    .build();
            //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            //改变地图状态
            mBaiduMap.animateMapStatus(mMapStatusUpdate);

            // Each recorded fix checks whether a kilometre announcement is due.
            speekRunDetail(0);
        }

    }

    /**
     * Every point ever passed to addPolyline, in order; nothing in this class removes entries.
     */
    List<com.baidu.mapapi.model.LatLng> tempArray = new ArrayList<>();

    /**
     * Appends the newest point and adds a new overlay holding the whole list so far. Earlier
     * overlays are not removed here, so every fix stacks another full-length line, and mPolyline
     * keeps only the latest one. The first path point never enters the list, because calls start
     * once the path has two points.
     */
    private void addPolyline(int type, com.baidu.mapapi.model.LatLng latLngStart, com.baidu.mapapi.model.LatLng latLngEnd) {

        tempArray.add(latLngEnd);

        PolylineOptions polyline = new PolylineOptions()
                .color(getResources().getColor(R.color.colorMain))
                .width(10)
                .points(tempArray);

        mPolyline = (Polyline) mBaiduMap.addOverlay(polyline);
        // A z-index of 2 sets the drawing order of this overlay against the map's other overlays.
        mPolyline.setZIndex(2);
    }

    public com.baidu.mapapi.model.LatLng[] getLocation() {
        // Returns a new array of eight fixed coordinates on every call.
        return new com.baidu.mapapi.model.LatLng[]{
                new com.baidu.mapapi.model.LatLng(36.651871, 117.231321),
                new com.baidu.mapapi.model.LatLng(36.651455, 117.231397),
                new com.baidu.mapapi.model.LatLng(36.651621, 117.232201),
                new com.baidu.mapapi.model.LatLng(36.651657, 117.232911),
                new com.baidu.mapapi.model.LatLng(36.651198, 117.233005),
                new com.baidu.mapapi.model.LatLng(36.651049, 117.233023),
                new com.baidu.mapapi.model.LatLng(36.650781, 117.233082),
                new com.baidu.mapapi.model.LatLng(36.650275, 117.233199)};

    }

    private void speekRunDetail(int type) {
        // Once onDestroy has released and nulled the synthesizer, every call returns here without
        // speaking.
        if (mBaiduTts == null) {
            return;
        }
        //0、公里   1、暂停    2、继续   3、结束运动 4、开始运动
        switch (type) {
            case 0:
                double km = distance / 1000;
                int kmint = (int) km;
                String time = formatsecondsForSpeek();
                double remainder = km - kmint;
                // Speaks once per whole kilometre, within the first 50 m past it. At 1.03 km the
                // remainder is 0.03, so it speaks; at 1.04 isSpeeked blocks a repeat; at 1.06 the
                // flag resets for the next kilometre. A fix that jumps across the whole 50 m
                // window skips that kilometre's announcement.
                if (0.0 <= remainder && remainder < 0.05 && kmint >= 1) {
                    String speekString = "";
                    if (!isSpeeked) {
                        isSpeeked = true;
                        if (kmint == 1) {
                            speekString = "已经跑了" + kmint + "公里，用时" + time + ",继续加油！";
                        } else if (kmint == 2) {
                            speekString = "已经跑了两公里，用时" + time + ",保持速度，继续坚持！";
                        } else if (kmint == 3) {
                            speekString = "已经跑了" + kmint + "公里，用时" + time + ",真是太棒了！";
                        } else {
                            speekString = "已经跑了" + kmint + "公里，用时" + time + ",真是太棒了！";
                        }
                        mBaiduTts.speak(speekString);
                    }

                } else {
                    isSpeeked = false;
                }
                break;
            case 1:
                mBaiduTts.speak("跑步暂停");
                break;
            case 2:
                mBaiduTts.speak("跑步继续");
                break;
            case 3:
                mBaiduTts.speak("跑步完成");
                break;
            case 4:
                // Shows the warning when the stored current volume is below a quarter of the
                // stored maximum, then starts speaking anyway.
                if (curMusicVolum < maxMusicVolum / 4.0) {
                    showTip("如需接收语音提示，请调大媒体音量");
                }
                mBaiduTts.speak("开始跑步");
                break;
            default:
                break;
        }
    }


    /**
     * Builds the spoken duration without zero padding and drops the seconds: 3725 s gives 1小时2分钟,
     * 3600 s gives 1小时, 125 s gives 2分钟, and under 60 s gives 0分钟. Unlike formatseconds, it does
     * not change seconds.
     */
    public String formatsecondsForSpeek() {
        String hour = "";
        String min = "";
        hour = seconds / 3600 > 9 ? (seconds / 3600) + "" : ("" + (seconds / 3600));
        min = (seconds % 3600) / 60 > 9 ? (((seconds % 3600) / 60) + "") :
                ("" + ((seconds % 3600) / 60));
        String time = "";
        if (!hour.equals("0")) {
            if (!min.equals("0")) {
                time = hour + "小时" + min + "分钟";
            } else {
                time = hour + "小时";
            }
        } else {
            time = min + "分钟";
        }
        return time;
    }

    private void showTip(final String str) {
        // Posts to the UI thread so it can be called from any thread, and cancels the previous
        // toast so that rapid calls replace it instead of queueing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {

                    mToast.cancel();
                }
                mToast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT);
                mToast.show();
            }
        });
    }


    /**
     * Logs each synthesis and playback stage by utterance id; it does not change any run state.
     */
    private SpeechSynthesizerListener mSpeechBaiduListener = new SpeechSynthesizerListener() {
        private String TAG = SpeechSynthesizerListener.class.getSimpleName();

        @Override
        public void onSynthesizeStart(String utteranceId) {
            Log.i(TAG, "准备开始合成,序列号:" + utteranceId);
        }

        @Override
        public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress, int engineType) {
            Log.i(TAG, "合成进度回调, progress：" + progress + ";序列号:" + utteranceId);
        }

        @Override
        public void onSynthesizeFinish(String utteranceId) {
            Log.i(TAG, "合成结束回调, 序列号:" + utteranceId);
        }

        @Override
        public void onSpeechStart(String utteranceId) {
            Log.i(TAG, "播放开始回调, 序列号:" + utteranceId);
        }

        @Override
        public void onSpeechProgressChanged(String utteranceId, int progress) {

        }

        @Override
        public void onSpeechFinish(String utteranceId) {
            Log.i(TAG, "播放结束回调, 序列号:" + utteranceId);
        }

        @Override
        public void onError(String utteranceId, SpeechError speechError) {
            Log.i(TAG, "错误发生：" + speechError.description + "，错误编码："
                    + speechError.code + "，序列号:" + utteranceId);
        }
    };


    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Forwards the saved state to the map view, as its lifecycle requires.
        mMapView.onSaveInstanceState(savedInstanceState);
    }

    private int beforeType = 1;
    private int currentIndex = 0;
    /**
     * Latch for the kilometre announcement: set once it speaks, cleared when the distance leaves
     * the 50 m window.
     */
    private boolean isSpeeked = false;

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Leaving the screen during a run pauses it exactly as the pause button does and hides the
        // lock overlay, so the overlay is not showing on return.
        if (isSartLocation) {
            tv2.performClick();
            lockScreenLL.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes map rendering; the run itself stays paused until resume is tapped.
        mMapView.onResume();

    }


    @Override
    protected void onDestroy() {

        // The synthesizer is released and nulled first, so any later speekRunDetail call does
        // nothing.
        if (mBaiduTts != null) {
            mBaiduTts.release();
            mBaiduTts = null;
        }
        super.onDestroy();
        // destroyLocation also calls the map view's onDestroy, which keeps the MapView lifecycle
        // in step with the activity's.
        destroyLocation();
        screenListener.unregisterListener();
        if (null != tvNumberAnim) {
            tvNumberAnim.clearAnimation();
        }
        if (null != tv1) {
            tv1.clearAnimation();
        }
        if (null != tv2) {
            tv2.clearAnimation();
        }
        if (null != tv3) {
            tv3.clearAnimation();
        }
        // Removing the task keeps it from reposting itself and writing to views after destruction.
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
            mRunnable = null;
        }
        // Closes the Realm that DataManager opened in initData.
        if (dataManager != null) {
            dataManager.closeRealm();
        }
    }

    private void destroyLocation() {
        // Clearing the option together with the client means a later
        // getDefaultLocationClientOption call would build a new one.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
            mLocationOption = null;
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        mMapView.onDestroy();
        isSartLocation = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The animators are built again each time the window gains focus, because the panel
        // heights used as slide distances are only known after layout. Until the first focus they
        // are null.
        if (hasFocus) {
            setApperaAnimationView();
            setHiddenAnimationView();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 显示动画
     */
    public void setApperaAnimationView() {
        //显示出暂停保存
        apperaAnim1 = ValueAnimator.ofFloat(stopLL.getHeight() * 2, 0);
        // Slides stopLL up from twice its own height below its resting place to 0 over 500 ms. The
        // panel is disabled while it moves and enabled again on end or cancel.
        apperaAnim1.setDuration(500);
        apperaAnim1.setTarget(stopLL);
        apperaAnim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                stopLL.setTranslationY(value);
            }
        });
        apperaAnim1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                stopLL.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                stopLL.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                stopLL.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // Same slide-in for runningLL, started by the resume button.
        apperaAnim2 = ValueAnimator.ofFloat(runningLL.getHeight() * 2, 0);
        apperaAnim2.setDuration(500);
        apperaAnim2.setTarget(runningLL);
        apperaAnim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                runningLL.setTranslationY(value);
            }
        });
        apperaAnim2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                runningLL.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                runningLL.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                runningLL.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * 隐藏动画
     */
    public void setHiddenAnimationView() {
        // Slides stopLL down to twice its own height over 500 ms, disabling it while it moves.
        hiddenAnim1 = ValueAnimator.ofFloat(0, stopLL.getHeight() * 2);
        hiddenAnim1.setDuration(500);
        hiddenAnim1.setTarget(stopLL);
        hiddenAnim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                stopLL.setTranslationY(value);
            }
        });
        hiddenAnim1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                stopLL.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                stopLL.setEnabled(true);
                // Ends by making stopLL visible while it still sits moved down by twice its
                // height, so a panel that was hidden becomes visible but off its place.
                stopLL.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                stopLL.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // Same slide-out for runningLL, started by the pause button.
        hiddenAnim2 = ValueAnimator.ofFloat(0, runningLL.getHeight() * 2);
        hiddenAnim2.setDuration(500);
        hiddenAnim2.setTarget(runningLL);
        hiddenAnim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                runningLL.setTranslationY(value);
            }
        });
        hiddenAnim2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                runningLL.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                runningLL.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                runningLL.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Each run moves seconds forward by one through formatseconds and posts itself again a second
     * later, so the clock counts ticks. Handlers must remove it before dropping the reference, or
     * it keeps running.
     */
    private class MyRunnable implements Runnable {

        @Override
        public void run() {
            String time = formatseconds();

            // The Chronometer views are used as plain text fields; this class only sets their base
            // and never starts them.
            cmPasstime.setText(time);
            cmPasstime_lock.setText(time);
            mHandler.postDelayed(this, 1000);
        }

    }

    /**
     * Increments seconds before formatting, so every call changes it: 3724 becomes 3725 and
     * returns 01:02:05. Each part is padded to two digits, and hours past 99 just take more
     * digits.
     */
    public String formatseconds() {
        String hour = "";
        String min = "";
        String second = "";
        seconds++;
        hour = seconds / 3600 > 9 ? (seconds / 3600) + "" : ("0" + (seconds / 3600));
        min = (seconds % 3600) / 60 > 9 ? (((seconds % 3600) / 60) + "") :
                ("0" + ((seconds % 3600) / 60));
        second = (seconds % 3600) % 60 > 9 ? (((seconds % 3600) % 60) + "")
                : ("0" + ((seconds % 3600) % 60));
        return hour + ":" + min + ":" + second;
    }


    /**
     * Builds bounds, using the other map library's types, around all given points; a null list
     * builds from a builder that holds no points.
     */
    private LatLngBounds getBounds(List<LatLng> pointList) {
        LatLngBounds.Builder b = LatLngBounds.builder();

        if (pointList == null) {
            return b.build();
        }

        for (LatLng latLng : pointList) {
            b.include(latLng);
        }
        return b.build();
    }


    /**
     * Sums straight-line metres between consecutive points; an empty or single-point list gives 0.
     */
    private float getDistance(List<com.baidu.mapapi.model.LatLng> list) {
        float distance = 0;
        if (list == null || list.size() == 0) {
            return distance;
        }
        // Segments of 10, 45 and 12 m sum to 22 m, because the 45 m jump is dropped. At one fix a
        // second, the 30 m cap is about 108 km/h.
        for (int i = 0; i < list.size() - 1; i++) {
            com.baidu.mapapi.model.LatLng firstLatLng = list.get(i);
            com.baidu.mapapi.model.LatLng secondLatLng = list.get(i + 1);

            double dis = DistanceUtil.getDistance(firstLatLng, secondLatLng);
            // 相邻两点超过30米视为漂移点，不计入距离
            if (dis > 30) {
                dis = 0;
            }
            // The sum is a float, so long paths round to float precision.
            distance = distance + (float) dis;
        }
        return distance;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
//       判断是否点击返回键
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {
            // A running session consumes the back key with a toast; it must be paused first.
            if (ISSTARTUP) {
                ToastUtils.showShort(this, "退出请点击暂停按钮，结束运动!");
                return true;
            }
            // With no recorded points the default back handling runs. Otherwise the user is asked,
            // and confirming finishes without saving.
            if (record == null || record.getPathline() == null || record.getPathline().isEmpty()) {
                return super.onKeyDown(keyCode, event);
            } else {
                showTipDialog("确定退出?", "退出将删除本次运动记录,如要保留运动数据,请点击完成!", new TipCallBack() {
                    @Override
                    public void confirm() {
                        finish();
                    }

                    @Override
                    public void cancle() {
                    }
                });
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        // Applies the same rules as onKeyDown to back requests that arrive here.
        if (ISSTARTUP) {
            ToastUtils.showShort(this, "退出请点击暂停按钮，在结束运动!");
            return;
        }
        if (record == null || record.getPathline() == null || record.getPathline().isEmpty()) {
            super.onBackPressed();
        } else {
            showTipDialog("确定退出?", "退出将删除本次运动记录,如要保留运动数据,请点击完成!", new TipCallBack() {
                @Override
                public void confirm() {
                    finish();
                }

                @Override
                public void cancle() {
                }
            });
        }
    }

    private void showTipDialog(String title, String tip, TipCallBack tipCallBack) {

        // A new dialog is made on every call, and only the latest is kept in tipDialog.
        tipDialog = new Dialog(this, R.style.matchDialog);

        View layout = LayoutInflater.from(this).inflate(R.layout.tip_dialog_layout, null);
        TextView tipTitle = (TextView) layout.findViewById(R.id.title);
        TextView tips = (TextView) layout.findViewById(R.id.tips);

        tipTitle.setText(title);
        tips.setText(tip);

        // Each button runs its callback before dismissing, so the dialog is still dismissed when a
        // callback finishes the activity.
        layout.findViewById(R.id.cancelTV).setOnClickListener((v) -> {
            tipCallBack.cancle();
            tipDialog.dismiss();
        });

        layout.findViewById(R.id.confirmTV).setOnClickListener((v) -> {
            tipCallBack.confirm();
            tipDialog.dismiss();
        });

        tipDialog.setContentView(layout);
        tipDialog.show();
    }

    /**
     * Two-button result for showTipDialog; cancle is called for the cancel button.
     */
    private interface TipCallBack {
        void confirm();

        void cancle();
    }

    private NotificationManager notificationManager = null;
    /**
     * Makes sure the channel is created only once per activity instance.
     */
    boolean isCreateChannel = false;

    /**
     * Builds a notification saying that location is being tracked. On Android O and later it first
     * creates the notification channel.
     */
    private Notification buildNotification() {
        Notification.Builder builder = null;
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android O上对Notification进行了修改，如果设置的targetSDKVersion>=26建议使用此种方式创建通知栏

            if (null == notificationManager) {
                notificationManager = (NotificationManager) getSystemService
                        (Context.NOTIFICATION_SERVICE);
            }
            // The channel id is the package name followed by 001, so it stays the same across
            // instances.
            String channelId = getPackageName() + "001";
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager
                        .IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);  //开启指示灯
                notificationChannel.setLightColor(Color.BLUE);  //指示灯颜色
                notificationChannel.setShowBadge(true); //显示桌面角标
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }

            builder = new Notification.Builder(getApplicationContext(), channelId);

        } else {
            builder = new Notification.Builder(getApplicationContext());
        }

        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("跑步中")
                .setContentText("需要持续获取您的位置信息！")
                .setWhen(System.currentTimeMillis());

        // Versions before Jelly Bean use the older getNotification call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        return notification;
    }
}
