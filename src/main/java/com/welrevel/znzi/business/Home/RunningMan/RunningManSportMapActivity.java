/*
 * Runs one tracked run on a map: a countdown starts location updates, every fix after a warm-up is
 * appended to a PathRecord, and distance, pace, the map line and spoken milestones are derived
 * from that growing path. A main-thread Handler ticks the elapsed-seconds counter once a second,
 * while the pause, resume and finish buttons, screen-off, moving to the background and the back
 * key all drive shared flags (ISSTARTUP, isSartLocation, updateuLocationTimes) that decide whether
 * fixes are recorded and whether leaving is allowed. Finishing with enough points builds a
 * SportMotionRecord that is written to the local database, posted to the server and followed by
 * the result screen. The map view's lifecycle calls are forwarded from the activity's own
 * lifecycle methods.
 */
package com.welrevel.znzi.business.Home.RunningMan;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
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
import com.welrevel.znzi.business.Home.RunningMan.Bean.PathRecord;
import com.welrevel.znzi.business.Home.RunningMan.Bean.RecordBean;
import com.welrevel.znzi.business.Home.RunningMan.Bean.SportMotionRecord;
import com.welrevel.znzi.business.Home.RunningMan.DB.DataManager;
import com.welrevel.znzi.business.Home.RunningMan.DB.RealmHelper;
import com.welrevel.znzi.business.Home.RunningMan.ToolUtils.CountTimerUtil;
import com.welrevel.znzi.business.Home.RunningMan.ToolUtils.DateUtils;
import com.welrevel.znzi.business.Home.RunningMan.ToolUtils.MotionUtils;
import com.welrevel.znzi.business.Home.RunningMan.ToolUtils.PathSmoothTool;
import com.welrevel.znzi.business.Home.RunningMan.ToolUtils.ScreenListener;
import com.welrevel.znzi.business.Home.RunningMan.Widget.SlideToUnlockScreenLinearLayout;
import com.welrevel.znzi.business.baiduSpeech.SpeechBaiduSynthesizer;

import fx.common.utils.SharedPreferencesUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RunningManSportMapActivity extends BaseActivity {
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.cm_passtime)
    Chronometer cmPasstime;
    @BindView(R.id.tvMileage)
    TextView tvMileage;
    @BindView(R.id.tvSpeed)
    TextView tvSpeed;
    @BindView(R.id.tvMileage_lock)
    TextView tvMileage_lock;
    @BindView(R.id.cm_passtime_lock)
    Chronometer cmPasstime_lock;
    @BindView(R.id.tvSpeed_lock)
    TextView tvSpeed_lock;
    @BindView(R.id.lockScreen)
    SlideToUnlockScreenLinearLayout lockScreen;
    @BindView(R.id.lockScreenLL)
    RelativeLayout lockScreenLL;
    @BindView(R.id.tv_number_anim)
    TextView tvNumberAnim;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.rlMap)
    RelativeLayout rlMap;
    @BindView(R.id.sport_content)
    RelativeLayout sportContent;
    @BindView(R.id.stopLL)
    LinearLayout stopLL;
    @BindView(R.id.runningLL)
    LinearLayout runningLL;
    @BindView(R.id.gpsTip)
    TextView gpsTip;

    @BindView(R.id.fl_count_timer)
    FrameLayout flCountTimer;
    @BindView(R.id.tc_dateText_24)
    TextClock tc_dateText_24;
    @BindView(R.id.tc_timeText_24)
    TextClock tc_timeText_24;
    @BindView(R.id.tv_mode)
    TextView tvMode;

    /**
     * Slide animators for the paused panel (stopLL) and the running panel (runningLL); they are
     * built in onWindowFocusChanged, so they are null until the window first gains focus.
     */
    private ValueAnimator apperaAnim1;
    private ValueAnimator apperaAnim2;
    private ValueAnimator hiddenAnim1;
    private ValueAnimator hiddenAnim2;
    private Dialog tipDialog = null;

    //绘制轨迹的工具
    private AMap aMap;
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private LocationSource.OnLocationChangedListener mListener = null;
    private DataManager dataManager = null;
    private PathSmoothTool mpathSmoothTool = null;
    private List<LatLng> mSportLatLngs = new ArrayList<>(0);
    private PathRecord record;
    /**
     * Path length in metres from getDistance, recomputed from the whole path on each recorded fix
     * and reused by the speech milestones and saveRecord.
     */
    private double distance;
    /**
     * Elapsed running seconds, raised by one on each timer tick through formatseconds; it is the
     * source for pace, duration, speed and the spoken time.
     */
    private long seconds = 0;
    private long mStartTime = 0;
    private long mEndTime = 0;
    /**
     * True while a run is in progress; the back key and onBackPressed refuse to leave while it is
     * set.
     */
    private boolean ISSTARTUP = false;
    private boolean mode = true;//地图模式为true,关闭模式为flase
    private static final String NOTIFICATION_CHANNEL_NAME = "Location";
    private final int LOCATION = 0x0;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Polyline mOriginPolyline;// 轨迹线
    boolean isSartLocation = false;//标记是否开始了定位
    private ScreenListener screenListener;

    private SpeechSynthesizer mTts;
    private SpeechBaiduSynthesizer mBaiduTts;//百度TTS

    private int curMusicVolum = 0;//当前音乐音量
    private int maxMusicVolum = 0;//最大音量

    /**
     * The one-second timer task; it is set to null whenever it is removed from mHandler, so resume
     * can tell it must create a new one.
     */
    private MyRunnable mRunnable = null;
    private Toast mToast;

    /**
     * The first-run notice is shown before setInit; both dialog buttons call setInit, but only
     * confirm stores the flag, so cancelling shows the notice again on the next launch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_runningman_sport_map);
        ButterKnife.bind(this);
        aCache = ACache.get(getApplicationContext());
        mapView.onCreate(savedInstanceState);

        mBaiduTts = SpeechBaiduSynthesizer.getInstance().setParams(this, mSpeechBaiduListener);
        // 屏幕锁屏监听
        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
                // Turning the screen off while locating presses the pause button, so the run
                // pauses exactly as if the user had tapped it.
                if (isSartLocation) {
                    tv2.performClick();
                }
            }

            @Override
            public void onUserPresent() {

            }
        });

        SharedPreferencesUtil isNewAppSP = new SharedPreferencesUtil(this, "flag_isNewApp");
        //如果是新版本,显示引导信息
        if (!isNewAppSP.get("isTip", false)) {
            showTipDialog("温馨提示", "为保证运动时数据和轨迹的正常记录，请不要按电源键锁屏或将应用退到后台。\n" +
                    "如需关闭屏幕，请点击屏幕下方的「锁屏」按钮！", new TipCallBack() {
                @Override
                public void confirm() {
                    isNewAppSP.put("isTip", true);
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

    /**
     * Order matters here: the privacy calls must come before any map or location object is used,
     * and setUpMap runs before initLocation creates mLocationClient.
     */
    @Override
    protected void initData() {
        super.initData();
        record = new PathRecord();
        dataManager = new DataManager(new RealmHelper());
        //高德隐私合规设置，需在定位和地图功能初始化之前调用
        AMapLocationClient.updatePrivacyAgree(this, true);
        AMapLocationClient.updatePrivacyShow(this, true, true);
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        initPolyline();
        setMode();
        initLocation();

        // The countdown drives the start: location begins as the animation starts, so fixes can
        // pass the warm-up in updateLocation before timing begins at the end callback.
        CountTimerUtil.start(tvNumberAnim, new CountTimerUtil.AnimationState() {
            @Override
            public void start() {
                startLocation();
            }

            @Override
            public void end() {
                flCountTimer.setVisibility(View.GONE);
                // isSartLocation is false here if the screen went off or the activity was paused
                // during the countdown; in that case the run stays paused.
                if (isSartLocation) {
                    hiddenAnim1.start();
                    ISSTARTUP = true;
                }
                // Clock and start time are reset only when the countdown ends, so the countdown
                // seconds are never counted in the run.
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
                //计时
                if (mRunnable == null) {
                    mRunnable = new MyRunnable();
                }
                // The first tick comes after one second, so the displayed time reads 00:00:01 one
                // second after the start.
                mHandler.postDelayed(mRunnable, 1000L);
                speekRunDetail(4);
                setMode();
            }

            @Override
            public void repeat() {

            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Sliding the lock overlay to its release point hides it again; the overlay is shown by
        // the lockBtn case in onViewClicked.
        lockScreen.setOnReleasedListener(new SlideToUnlockScreenLinearLayout.OnReleasedListener() {
            @Override
            public void onReleased() {
                lockScreenLL.setVisibility(View.GONE);
            }
        });
    }

    //初始化路径线
    private PolylineOptions polylineOptions;

    /**
     * polylineOptions is shared with addPolyline, which keeps appending points to it; the
     * smoothing tool is set up with intensity 3 here.
     */
    private void initPolyline() {
        polylineOptions = new PolylineOptions();
        polylineOptions.color(getResources().getColor(R.color.colorMain));
        polylineOptions.width(12f);
        polylineOptions.useGradient(true);

        mpathSmoothTool = new PathSmoothTool();
        mpathSmoothTool.setIntensity(3);
    }

    //通知管理器
    private NotificationManager notificationManager = null;
    boolean isCreateChannel = false;
    //构造通知的builder
    private Notification buildNotification() {

        // Builds the notification for continuous location; on Android O and later a channel must
        // exist first, and isCreateChannel ensures it is created only once per activity instance.
        Notification.Builder builder = null;
        Notification notification = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android O及以上需要为Notification设置channel
            if (null == notificationManager) {
                //获取通知的服务
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // The channel id is the package name with "001" appended, so it stays the same for
            // every notification this activity builds.
            String channelId = getPackageName() + "001";
            if (!isCreateChannel) {
                //创建NotificationChannel：id、名称、优先级
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);

                //设置通道的各种属性
                notificationChannel.enableLights(true);
                //设置提示灯
                notificationChannel.setLightColor(Color.BLUE);
                //是否在桌面icon右上角展示小圆点
                notificationChannel.setShowBadge(true);
                //添加channel到NotificationManager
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

        // Notification.Builder.build exists from Jelly Bean on; older platforms use
        // getNotification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }

        return notification;
    }

    /**
     * Pause (tv2), resume (tv3) and finish (tv1) form the run's state machine; onPause and the
     * screen listener reuse the pause path through tv2.performClick.
     */
    @OnClick({R.id.lockBtn, R.id.tv1, R.id.tv2, R.id.tv3, R.id.lockScreen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lockBtn:
                lockScreenLL.setVisibility(View.VISIBLE);
                break;

            // Pausing removes the timer, stops location, records mEndTime and swaps the panels by
            // showing stopLL and hiding runningLL.
            case R.id.tv2://暂停
                ISSTARTUP = false;
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                    mRunnable = null;
                }
                stopLocation();
                // Setting the warm-up counter to 3 makes updateLocation skip the first two fixes
                // after resume (3 to 4, 4 to 5) and record from the third, so stale first fixes do
                // not join the path.
                updateuLocationTimes = 3;
                mEndTime = System.currentTimeMillis();
                apperaAnim1.start();
                hiddenAnim2.start();
                speekRunDetail(1);
                break;

            // Resume posts the timer with no delay, so seconds advances at once and then every
            // second after that.
            case R.id.tv3://继续
                ISSTARTUP = true;
                if (null == mRunnable) {
                    mRunnable = new MyRunnable();
                }
                mHandler.postDelayed(mRunnable, 0L);
                startLocation();
                hiddenAnim1.start();
                apperaAnim2.start();
                speekRunDetail(2);
                break;

            // Finishing needs more than five path points (six or more); with fewer the run is
            // discarded with a toast and the activity closes without saving.
            case R.id.tv1://完成
                ISSTARTUP = true;
                mHandler.removeCallbacks(mRunnable);
                mRunnable = null;
                hiddenAnim1.start();
                // The size test alone decides, since a list with more than five items is never
                // empty.
                if (record != null && record.getPathline() != null && !record.getPathline().isEmpty() && record.getPathline().size() > 5) {//如果存在轨迹记录
                    speekRunDetail(3);
                    saveRecord();
                } else {
                    ToastUtils.showShort(this, "没有记录到运动轨迹!");
                    finish();
                }
                break;
        }
    }

    /**
     * Warm-up counter for updateLocation: values below 5 only move the camera; it starts at 0 and
     * is set to 3 on each pause.
     */
    private int updateuLocationTimes = 0;
    private ACache aCache;


    //实现AMapLocationListener 接口，AMapLocationClient类对象的位置改变事件监听方法
    private AMapLocationListener aMapLocationListener = amapLocation -> {
        if (null == amapLocation) {
            return;
        }
        // Error code 0 means a usable fix; any other code is only logged and the point is dropped.
        if (amapLocation.getErrorCode() == 0) {
            LogUtils.d("RunningMan 纬度信息为" + amapLocation.getLatitude() + "\n经度信息为" + amapLocation.getLongitude());
            updateLocation(amapLocation);

            // The returned description is not used here; the call only updates the visibility and
            // text of gpsTip.
            getGPSStatusString(amapLocation.getLocationQualityReport().getGPSStatus());
        } else {
            //定位失败时，通过错误码和错误信息确定失败的原因
            LogUtils.e("AmapErr", "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
        }
    };

    /**
     * 获取GPS状态的字符串，并更新GPS提示
     *
     * @param statusCode GPS状态码
     * @return GPS状态描述
     */
    private String getGPSStatusString(int statusCode) {
        // Maps the GPS status to a message: codes 1, 2 and 4 show gpsTip with a hint, while 0, 3
        // and unknown codes hide it; code 3 still returns its advice text without showing it.
        String str = "";
        switch (statusCode) {
            case 0:
                gpsTip.setVisibility(View.INVISIBLE);
                str = "GPS状态正常";
                break;
            case 1:
                gpsTip.setText("手机没有GPS模块，无法进行GPS定位");
                gpsTip.setVisibility(View.VISIBLE);
                str = "手机没有GPS模块，无法进行GPS定位";
                break;
            case 2:
                gpsTip.setText("请开启定位服务开关，提高定位质量");
                gpsTip.setVisibility(View.VISIBLE);
                str = "请开启定位服务开关，提高定位质量";
                break;
            case 3:
                gpsTip.setVisibility(View.INVISIBLE);
                str = "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
                break;
            case 4:
                gpsTip.setText("请开启GPS定位权限！");
                gpsTip.setVisibility(View.VISIBLE);
                str = "请开启GPS定位权限！";
                break;

            default:
                gpsTip.setVisibility(View.INVISIBLE);
                break;
        }
        return str;
    }

    //定位回来的点
    private List<AMapLocation> mAMapLocationList = new ArrayList<>(0);

    // 定位
    private AMapLocationClient mLocationClient;                    // 定位发起端
    private AMapLocationClientOption mLocationOption;            // 定位参数

    // 停止定位
    private void stopLocation() {
        // Only halts updates; the client stays alive so startLocation can restart it, and it is
        // destroyed in destroyLocation or deactivate.
        mLocationClient.stopLocation();
        isSartLocation = false;
    }

    // 开始定位
    private void startLocation() {
        if (mapView != null) {
            sportContent.setKeepScreenOn(true);
        }
        // The option is applied again before each start, so every restart uses the settings from
        // getDefaultOption.
        mLocationClient.setLocationOption(mLocationOption);
        // 按设置的间隔持续发起定位请求，在onDestroy中销毁定位
        mLocationClient.startLocation();
        isSartLocation = true;
    }

    /**
     * Flips the map between hidden and shown and then inverts mode; mode starts true, so the call
     * in initData hides rlMap (mode becomes false) and the one after the countdown shows it (mode
     * becomes true again).
     */
    private void setMode() {
        if (mode) {
            rlMap.setVisibility(View.GONE);
        } else {
            rlMap.setVisibility(View.VISIBLE);
        }
        mode = !mode;
    }

    //初始化定位
    private void initLocation() {
        // Privacy consent is set again on the application context before the client is built,
        // because the AMap location client checks it on construction.
        try {
            AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
            AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
            // 初始化定位
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 初始化定位参数
        mLocationOption = getDefaultOption();
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mLocationClient.setLocationListener(aMapLocationListener);
    }

    /**
     * 默认的定位参数：高精度模式，连续定位，间隔2秒
     */
    private AMapLocationClientOption getDefaultOption() {
        // High-accuracy continuous mode with a fix every 2000 ms and a 30 s request timeout, with
        // address lookup, Wi-Fi scanning and the location cache on and sensors off.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        /*设置高精度定位模式*/
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        /*连续定位*/
        mOption.setOnceLocation(false);

        /*单次定位请求的超时时间，单位毫秒*/
        mOption.setHttpTimeOut(30000L);

        /*不优先返回GPS定位结果*/
        mOption.setGpsFirst(false);

        /*返回地址信息*/
        mOption.setNeedAddress(true);

        /*定位间隔，单位毫秒*/
        mOption.setInterval(2000L);

        mOption.setOnceLocationLatest(false);

        /*定位协议使用HTTP*/
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);

        /*强制刷新WIFI*/
        mOption.setWifiScan(true);

        /*开启定位缓存*/
        mOption.setLocationCacheEnable(true);

        mOption.setSensorEnable(false);//不使用传感器
        return mOption;
    }

    /**
     * Hooks the map's own location layer to locationSource, so fixes from this activity move the
     * map's location marker through mListener.
     */
    private void setUpMap() {
        // 设置定位监听
        aMap.setLocationSource(locationSource);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //小蓝点的模式
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.myLocationType(4);
        //设置小蓝点的笔画宽度
        myLocationStyle.strokeWidth(1.0f);
        aMap.setMyLocationStyle(myLocationStyle);

        //设置默认定位按钮是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        //隐藏缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //隐藏指南针
        aMap.getUiSettings().setCompassEnabled(false);
        // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false
        aMap.setMyLocationEnabled(true);
    }

    /**
     * Reports whether the screen is on through PowerManager.isScreenOn.
     */
    private boolean isScreenOn() {
        PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();
    }

    /**
     * 地图的定位源，激活时开始定位，停用时销毁定位
     */
    private LocationSource locationSource = new LocationSource() {
        // The map calls this once its location layer is enabled; the listener is kept so
        // updateLocation can push fixes to the marker, and a failing start is caught and printed.
        @Override
        public void activate(OnLocationChangedListener listener) {
            mListener = listener;
            try {

                startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Unlike stopLocation this destroys the client and sets it to null, so location cannot be
        // restarted until a new client is created.
        @Override
        public void deactivate() {
            mListener = null;
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
                mLocationClient.disableBackgroundLocation(true);
                mLocationClient.onDestroy();
            }
            mLocationClient = null;
        }
    };

    /**
     * Type of the last segment drawn by addPolyline (0 for a gap, 1 for a solid line); it starts
     * at 1 so the first solid point extends the options built in initPolyline.
     */
    private boolean isAddBackData = false;
    private int beforeType = 1;//判断上一次的线是什么类型的,便于确定渲染类型
    private List<LatLng> mOriginList = new ArrayList<>(0);

    /**
     * Runs for each good fix: warm-up fixes only move the camera, later ones extend the path,
     * refresh distance and pace, draw the newest segment and check for a spoken milestone.
     */
    private void updateLocation(AMapLocation amapLocation) {

        // On the very first fix the marker and camera are updated once here and then again in the
        // warm-up branch below.
        if (0 == updateuLocationTimes) {
            if (mListener != null) {
                mListener.onLocationChanged(amapLocation);
            }
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 18.0F));
        }

        // The first five fixes (counter 0 to 4) are never added to the path, so a run needs at
        // least six fixes before tv1 can save it.
        if (updateuLocationTimes < 5) {
            updateuLocationTimes++;
            //首次启动定位让定位点在地图中央
            if (mListener != null) {
                mListener.onLocationChanged(amapLocation);
            }
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 18.0F));
            return;
        }

        // mAMapLocationList keeps the raw fixes, while record holds only their coordinates.
        mAMapLocationList.add(amapLocation);
        //记录轨迹点
        record.addpoint(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));

        // The whole path is measured again on each fix, so the cost grows with the number of
        // points.
        distance = getDistance(record.getPathline());
        double d = distance / 1000;
        // Pace is shown only after 100 m and at least one tick, which keeps early readings from
        // blowing up; below that all four labels show 0.00.
        if (seconds > 0 && d > 0.1) {
            // Pace in minutes per kilometre: 600 s over 2.0 km gives 600 / 60 / 2.0 = 5.00.
            double sd = seconds / 60.0 / d;
            record.setDistribution(sd);
            tvSpeed.setText(decimalFormat.format(sd));
            tvMileage.setText(decimalFormat.format(d));
            tvSpeed_lock.setText(decimalFormat.format(sd));
            tvMileage_lock.setText(decimalFormat.format(d));
        } else {
            record.setDistribution(0D);
            tvSpeed.setText("0.00");
            tvMileage.setText("0.00");
            tvSpeed_lock.setText("0.00");
            tvMileage_lock.setText("0.00");
        }
        // A fresh copy of the path is taken, so the last two points can be read without touching
        // record's list.
        mSportLatLngs.clear();
        mSportLatLngs = new ArrayList<>(record.getPathline());

        if (!mSportLatLngs.isEmpty()) {
            if (mSportLatLngs.size() > 1) {

                LatLng lastSecond = mSportLatLngs.get(mSportLatLngs.size() - 2);
                LatLng last = mSportLatLngs.get(mSportLatLngs.size() - 1);
                // A jump of more than 30 m between the last two points is drawn as a transparent
                // gap segment, the same limit getDistance uses to leave such jumps out of the
                // distance.
                if (AMapUtils.calculateLineDistance(lastSecond, last) > 30) {
                    addPolyline(0, lastSecond, last);
                } else {
                    addPolyline(1, null, last);
                }
            }

            if (mListener != null) {
                mListener.onLocationChanged(amapLocation);

            }
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 18.0F));

            // Runs on every recorded fix; the milestone logic in speekRunDetail decides whether
            // anything is spoken.
            speekRunDetail(0);
        }
    }

    /**
     * 添加轨迹线
     *
     * @param type      0表示两点间距过大时的透明线段，1表示实线
     * @param lastPoint 上一个点，type为0时使用
     * @param point     当前点
     */

    private void addPolyline(int type, LatLng lastPoint, LatLng point) {
        // A type 1 point is appended to polylineOptions and another map polyline is added from
        // every point gathered so far; a type 0 segment is added as its own transparent two-point
        // line.
        if (type == 1) {
            // After a gap the solid line starts over from the current point, so the jump is not
            // joined into the solid track.
            if (beforeType == 0) {//如果之前为透明线段
                polylineOptions = new PolylineOptions();
                polylineOptions.color(getResources().getColor(R.color.colorMain));
                polylineOptions.width(12f);
                polylineOptions.useGradient(true);
                polylineOptions.add(point);
                mOriginPolyline = aMap.addPolyline(polylineOptions);
            } else {
                polylineOptions.color(getResources().getColor(R.color.colorMain));
                polylineOptions.add(point);
                mOriginPolyline = aMap.addPolyline(polylineOptions);
            }
        } else {
            //画透明线段
            List<LatLng> options = new ArrayList<>();
            options.add(lastPoint);
            options.add(point);
            PolylineOptions dottedLine = new PolylineOptions();
            // Alpha 00 makes the gap segment fully transparent, so a jump leaves no visible line.
            dottedLine.color(Color.parseColor("#00ffffff"));
            dottedLine.width(12F);
            dottedLine.useGradient(true);
            dottedLine.addAll(options);
            mOriginPolyline = aMap.addPolyline(dottedLine);
        }
        beforeType = type;
    }

    //广播接受者
    class MyReceiver extends BroadcastReceiver {
        /**
         * Hands a location delivered by broadcast in the "data" extra to updateLocation on the UI
         * thread, because updateLocation touches views and the map.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            RunningManSportMapActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AMapLocation location = intent.getParcelableExtra("data");
                    updateLocation(location);
                }
            });
        }
    }

    /**
     * Latch that keeps a milestone from being spoken again while the distance stays inside the
     * same 50 m window.
     */
    private boolean isSpeeked = false;

    //播报耗时、公里数
    private void speekRunDetail(int sportStatus) {
        if (null == mBaiduTts) {
            return;
        }
        // Status codes: 0 checks for a kilometre milestone, 1 pause, 2 resume, 3 finish and 4
        // start; nothing is spoken if the TTS is gone.
        switch (sportStatus) {
            case 0: {
                double k = distance / 1000;
                int km = (int) k;
                String str = formatsecondsForSpeek();
                double more = k - km;
                //每满一公里后的50米内播报一次
                if (0 <= more && more < 0.05 && km >= 1) {
                    // Example: at 1030 m, k = 1.03, km = 1 and more = 0.03, so the one-kilometre
                    // message is spoken once; at 1060 m more = 0.06 and the latch is cleared for
                    // the next kilometre.
                    if (!isSpeeked) {
                        isSpeeked = true;
                        String content = "";
                        if (km == 1) {
                            content += "已经跑了" + km + "公里，用时" + str + ",继续加油！";
                        } else if (km == 2) {
                            content += "已经跑了两公里，用时" + str + ",保持速度，继续坚持！";
                        } else if (km == 3) {
                            content += "已经跑了" + km + "公里，用时" + str + ",真是太棒了！";
                        } else {
                            content += "已经跑了" + km + "公里，用时" + str + ",真是太棒了！";
                        }
                        mBaiduTts.speak(content);
                    }
                } else {
                    // Leaving the window clears the latch; the 0 <= more test always holds since
                    // km is k truncated.
                    isSpeeked = false;
                }
                break;
            }
            case 1://暂停
                mBaiduTts.speak("跑步暂停");
                break;
            case 2://继续
                mBaiduTts.speak("跑步继续");
                break;
            case 3://完成
                mBaiduTts.speak("跑步完成");
                break;
            // The volume hint appears when the current volume is below a quarter of the maximum;
            // with both still 0 the test 0 < 0.0 fails and no hint appears.
            case 4:
                //开始
                if (curMusicVolum < maxMusicVolum / 4.0) {
                    showTip("如需接收语音提示，请调大媒体音量");
                }

                mBaiduTts.speak("开始跑步");
                break;
            default:
                break;
        }

    }

    //计时任务
    private class MyRunnable implements Runnable {

        /**
         * Each tick advances seconds through formatseconds, writes the same text to both clocks
         * and posts itself again, so the timer runs until it is removed from mHandler.
         */
        @Override
        public void run() {
            String passTime = formatseconds();
            cmPasstime.setText(passTime);
            cmPasstime_lock.setText(passTime);
            //此处延时1s
            mHandler.postDelayed(this, 1000);
        }
    }

    /**
     * 格式化时间，用于语音播报
     */
    public String formatsecondsForSpeek() {

        // Hours and minutes without zero padding; seconds are dropped: 3720 gives 1小时2分钟, 3600
        // gives 1小时 and under 60 s gives 0分钟.
        String hourStr;
        String minStr;
        if (seconds / 3600 > 9) {
            hourStr = seconds / 3600 + "";
        } else {
            hourStr = "" + seconds / 3600;
        }
        if ((seconds % 3600) / 60 > 9) {
            minStr = (seconds % 3600) / 60 + "";
        } else {
            minStr = (seconds % 3600) / 60 + "";
        }
        if (!hourStr.equals("0")) {
            if (!minStr.equals("0")) {
                return hourStr + "小时" + minStr + "分钟";
            } else {
                return hourStr + "小时";
            }
        } else {
            return minStr + "分钟";
        }
    }

    /**
     * 显示Toast提示
     */
    private void showTip(final String msg) {
        // Any earlier toast is cancelled first, so fast repeats replace the old message rather
        // than queue behind it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != mToast) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
                mToast.show();
            }
        });
    }

    // 合成回调监听。
    private SpeechSynthesizerListener mSpeechBaiduListener = new SpeechSynthesizerListener() {
        // Only logs synthesis and playback events; it does not change the run's state.
        private String TAG = "SpeechSynthesizerListener";

        @Override
        public void onSynthesizeStart(String s) {
            Log.i(TAG, "准备开始合成,序列号:" + s);
        }

        @Override
        public void onSynthesizeDataArrived(String s, byte[] bytes, int i, int i1) {
            Log.i(TAG, "合成进度回调, progress：" + i + ";序列号:" + s);
        }

        @Override
        public void onSynthesizeFinish(String s) {
            Log.i(TAG, "合成结束回调, 序列号:" + s);
        }

        @Override
        public void onSpeechStart(String s) {
            Log.i(TAG, "播放开始回调, 序列号:" + s);
        }

        @Override
        public void onSpeechProgressChanged(String s, int i) {
        }

        @Override
        public void onSpeechFinish(String s) {
            Log.i(TAG, "播放结束回调, 序列号:" + s);
        }

        @Override
        public void onError(String s, SpeechError speechError) {
            Log.i(TAG, "错误发生：" + speechError.description + "，错误编码：" + speechError.code + "，序列号:"
                    + s);
        }
    };

    /**
     * Releases everything the run holds: TTS, location client, screen listener, map view, view
     * animations, the pending timer and the Realm behind dataManager.
     */
    @Override
    protected void onDestroy() {
        if (null != mBaiduTts) {
            mBaiduTts.release();
            mBaiduTts = null;
        }
        super.onDestroy();
        destroyLocation();
        screenListener.unregisterListener();
        mapView.onDestroy();
        if (tvNumberAnim != null) {
            tvNumberAnim.clearAnimation();
        }
        if (tv1 != null) {
            tv1.clearAnimation();
        }
        if (tv2 != null) {
            tv2.clearAnimation();
        }
        if (tv3 != null) {
            tv3.clearAnimation();
        }
        if (null != mRunnable) {
            mHandler.removeCallbacks(mRunnable);
            mRunnable = null;
        }
        if (null != dataManager) {
            dataManager.closeRealm();
        }
    }

    /**
     * 销毁定位的一系列操作
     */
    private void destroyLocation() {
        // The client is destroyed here when the activity created it, and isSartLocation is cleared
        // either way.
        if (null != mLocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
        isSartLocation = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 同步地图的生命周期
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Moving to the background while locating pauses through the same button as a user tap and
        // hides the lock overlay.
        if (isSartLocation) {
            tv2.performClick();//如果切换到了后台,进行暂停
            lockScreenLL.setVisibility(View.GONE);
        }
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The animators are built on focus gain because the panels' heights are known only after
        // layout; each focus gain replaces them with new ones.
        if (hasFocus) {
            setApperaAnimationView();
            setHiddenAnimationView();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    public void setApperaAnimationView() {
        // Appear animations slide a panel up from twice its height below its place to translation
        // 0, keeping it disabled while it moves.
        apperaAnim1 = ValueAnimator.ofFloat(stopLL.getHeight() * 2, 0);
        apperaAnim1.setDuration(500);
        apperaAnim1.setTarget(stopLL);
        apperaAnim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                stopLL.setTranslationY((Float) animation.getAnimatedValue());
            }
        });
        apperaAnim1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                stopLL.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                stopLL.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                stopLL.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        apperaAnim2 = ValueAnimator.ofFloat(runningLL.getHeight() * 2, 0);
        apperaAnim2.setDuration(500);
        apperaAnim2.setTarget(runningLL);
        apperaAnim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                runningLL.setTranslationY((Float) animation.getAnimatedValue());
            }
        });
        apperaAnim2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                runningLL.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                runningLL.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                runningLL.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void setHiddenAnimationView() {
        // Hide animations slide a panel down by twice its height; the view remains visible but
        // sits off its place.
        hiddenAnim1 = ValueAnimator.ofFloat(0, stopLL.getHeight() * 2);
        hiddenAnim1.setDuration(500);
        hiddenAnim1.setTarget(stopLL);
        hiddenAnim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                stopLL.setTranslationY((Float) animation.getAnimatedValue());
            }
        });
        hiddenAnim1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                stopLL.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // stopLL is made visible at the end of hiding, so a panel that was GONE (as after
                // the countdown) can be slid back with apperaAnim1.
                stopLL.setEnabled(true);
                stopLL.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                stopLL.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        hiddenAnim2 = ValueAnimator.ofFloat(0, runningLL.getHeight() * 2);
        hiddenAnim2.setDuration(500);
        hiddenAnim2.setTarget(runningLL);
        hiddenAnim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                runningLL.setTranslationY((Float) animation.getAnimatedValue());
            }
        });
        hiddenAnim2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                runningLL.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                runningLL.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                runningLL.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 计时加一秒并格式化时间
     */
    public String formatseconds() {
        // Increments seconds before formatting, so each call counts one tick; 3725 s gives
        // 01:02:05, and hours grow past two digits with no upper limit.
        seconds++;
        String str = (seconds / 3600 > 9 ? seconds / 3600 + "" : "0"
                + seconds / 3600)
                + ":"
                + ((seconds % 3600) / 60 > 9 ? (seconds % 3600) / 60 + "" : "0"
                + (seconds % 3600) / 60)
                + ":"
                + (((seconds % 3600) % 60) > 9 ? ((seconds % 3600) % 60) + ""
                : "0" + ((seconds % 3600) % 60));

        return str;
    }

    /**
     * Builds the box around all given points; with a null list it builds from an empty builder.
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
     * Adds up the straight-line metres between neighbouring points, counting any step over 30 m as
     * 0: steps of 10, 50 and 20 m add up to 30 m; an empty or one-point list gives 0.
     */
    private float getDistance(List<LatLng> list) {
        float distance = 0;
        if (list == null || list.size() == 0) {
            return distance;
        }
        for (int i = 0; i < list.size() - 1; i++) {
            LatLng firstLatLng = list.get(i);
            LatLng secondLatLng = list.get(i + 1);
            double betweenDis = AMapUtils.calculateLineDistance(firstLatLng,
                    secondLatLng);
            if (betweenDis > 30) {//两点间距过大,距离视为0;
                betweenDis = 0;
            }
            distance = (float) (distance + betweenDis);
        }
        return distance;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while running only shows a toast; back while paused with points asks before
        // finishing, which discards the run, and back with no points leaves normally.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (ISSTARTUP) {//运动中
                ToastUtils.showShort(this, "退出请点击暂停按钮，结束运动!");
                return true;
            } else {
                if (record == null || record.getPathline() == null || record.getPathline().isEmpty()) {//无数据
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
                }
                return true;
            }
        }
        // Other keys, and key-up events, go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Same rules as onKeyDown, for the system back path.
        if (ISSTARTUP) {//运动中
            ToastUtils.showShort(this, "退出请点击暂停按钮，在结束运动!");
        } else {
            if (record == null || record.getPathline() == null || record.getPathline().isEmpty()) {//无数据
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
    }

    //退出提示界面
    private interface TipCallBack {
        /**
         * confirm and cancle are the dialog's two buttons; each runs before the dialog is
         * dismissed.
         */
        void confirm();

        void cancle();
    }

    /**
     * Each call builds a new dialog and stores it in tipDialog, so the button handlers dismiss the
     * most recent dialog.
     */
    private void showTipDialog(String title, String tipStr, TipCallBack tipCallBack) {
        tipDialog = new Dialog(this, R.style.matchDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.tip_dialog_layout, null);
        TextView titleTV = view.findViewById(R.id.title);
        titleTV.setText(title);
        TextView tips = view.findViewById(R.id.tips);
        tips.setText(tipStr);
        view.findViewById(R.id.cancelTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipCallBack.cancle();
                tipDialog.dismiss();
            }
        });
        view.findViewById(R.id.confirmTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipCallBack.confirm();
                tipDialog.dismiss();
            }
        });
        tipDialog.setContentView(view);
        tipDialog.show();
    }

    /**
     * Writes the run locally and to the server, then after 1.5 s always posts the refresh event,
     * sets RESULT_OK, opens the result screen and finishes, even if building the record threw.
     */
    private void saveRecord() {

        showLoding();

        ToastUtils.showShort(this, "正在保存运动数据!");
        //保存运动详情
        try {
            // This local shadows the PathRecord field, so path data and pace are read through
            // this.record below.
            SportMotionRecord record = new SportMotionRecord();
            List<LatLng> mPathLine = this.record.getPathline();
            LatLng sPoint = mPathLine.get(0);
            LatLng ePoint = mPathLine.get(mPathLine.size() - 1);
            // The local id is the current time in milliseconds.
            record.setId(System.currentTimeMillis());
            record.setMaster(GlobalApp.getInstance().getUserid());
            record.setDistance(distance);
            record.setDuration(seconds);
            record.setmStartTime(mStartTime);
            record.setmEndTime(mEndTime);
            record.setStartPoint(MotionUtils.amapLocationToString(sPoint));//开始坐标点
            record.setEndPoint(MotionUtils.amapLocationToString(ePoint));//结束坐标点
            record.setPathLine(MotionUtils.getLatLngPathLineString(mPathLine));//点集合
            double kilometer = distance / 1000;
            // The weight comes from the ACache key user_weight; with no value 60 is used, and a
            // value Double.parseDouble cannot read throws and skips the save.
            String weight = aCache.getAsString("user_weight");
            if (weight == null || weight.isEmpty()) {
                weight = "60";
            }
            double weightD = Double.parseDouble(weight);
            //卡路里
            double calorie = MotionUtils.calculationCalorie(weightD, seconds, distance);
            record.setCalorie(calorie);
            //速度(公里/小时)
            double sd = kilometer / ((double) seconds / 3600);
            record.setSpeed(sd);
            record.setDistribution(this.record.getDistribution());
            String currentTimeStr = DateUtils.getStringDateShort(mEndTime);
            record.setDateTag(currentTimeStr);
            // The server post goes out only after the local insert returns; an exception in the
            // insert skips it.
            dataManager.insertSportRecord(record);

            saveRecordToServer(record);
        } catch (Exception e) {
            LogUtils.e("保存运动数据失败", e);
        }
        // 发送结束运动列表刷新的标志
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback",
                true));
        // The delay keeps the loading view up while the local save settles; the server reply is
        // not awaited.
        mHandler.postDelayed(() -> {
            dismissLoding();
            setResult(RESULT_OK);
            RunningManSportResultActivity.StartActivity(this, mStartTime, mEndTime);
            finish();
        }, 1500);
    }

    /**
     * Posts the record fields as strings; the result is only logged, so a server failure leaves
     * just the local copy.
     */
    private void saveRecordToServer(SportMotionRecord record) {

        HashMap<String, String> params = new HashMap<>();
        params.put("master", record.getMaster());
        params.put("distance", record.getDistance().toString());
        params.put("duration", record.getDuration().toString());
        params.put("pathLine", record.getPathLine());
        params.put("startPoint", record.getStartPoint());
        params.put("endPoint", record.getEndPoint());
        params.put("mStartTime", record.getmStartTime().toString());
        params.put("mEndTime", record.getmEndTime().toString());
        params.put("calorie", record.getCalorie().toString());
        params.put("speed", record.getSpeed().toString());
        params.put("distribution", record.getDistribution().toString());
        // Every "-" is removed from the date tag before sending.
        params.put("dateTag", record.getDateTag().replace("-", ""));

        MyOkHttp.get().postJsonD(BaseUrl.saveRecord, params, new MyGsonResponseHandler<RecordBean>() {
            @Override
            public void onSuccess(int statusCode, RecordBean bean) {
                // The server counts a save as done only when the response code is the string "0".
                if (bean != null && "0".equals(bean.getCode())) {
                    LogUtils.e("保存运动数据成功 server", "");
                } else {
                    LogUtils.e("保存运动数据失败 server", "");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtils.e("保存运动数据失败 server", error_msg);
            }
        });
    }

}
