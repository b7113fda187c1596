/*
 * Shows the result of one finished run: it looks up the stored record for the start and end times
 * passed in the intent, fills in the distance, duration, pace and calorie texts and a star rating,
 * and draws the route on an AMap map. Setup registers a map-loaded callback that posts a message
 * to a main-thread handler; only then does setupRecord load the record, and upDataUI draw the
 * route through addOriginTrace and addPolyline. Tapping the share bar captures the map
 * asynchronously, paints the overlay views onto it, and saves a JPEG under the public Pictures
 * folder. A share dialog then sends it to the in-app moments page, WeChat or QQ. The fields
 * pathRecord, screenshotPath and mAlertDialog carry state between these steps.
 */
package com.welrevel.znzi.business.Home.RunningMan;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.tsy.sdk.myutil.LogUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.business.Home.RunningMan.Bean.PathRecord;
import com.welrevel.znzi.business.Home.RunningMan.Bean.SportMotionRecord;
import com.welrevel.znzi.business.Home.RunningMan.DB.DataManager;
import com.welrevel.znzi.business.Home.RunningMan.DB.RealmHelper;
import com.welrevel.znzi.business.Home.RunningMan.ToolUtils.DateUtils;
import com.welrevel.znzi.business.Home.RunningMan.ToolUtils.MotionUtils;
import com.welrevel.znzi.business.Home.RunningMan.ToolUtils.PathSmoothTool;
import com.welrevel.znzi.business.Home.RunningMan.Widget.CustomPopWindow;
import com.welrevel.znzi.business.moments.data.LocalShareInfo;
import com.welrevel.znzi.business.moments.data.ShareType;
import com.welrevel.znzi.business.moments.page.HealthMomentsShareActivity;
import com.welrevel.znzi.share.open.adapter.BaseRecyclerAdapter;
import com.welrevel.znzi.share.open.dialog.ShareDialog;
import com.welrevel.znzi.share.open.factory.OpenBuilder;
import com.welrevel.znzi.utils.ThreadUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pub.devrel.easypermissions.EasyPermissions;

public class RunningManSportResultActivity extends BaseActivity {
    /**
     * Intent extra keys for the run's start and end times; StartActivity writes them as longs and
     * initData, setupRecord and upDataUI read them back.
     */
    public static String SPORT_START = "SPORT_START";
    public static String SPORT_END = "SPORT_END";
    @BindView(R.id.tvDistancet)
    TextView tvDistancet;
    @BindView(R.id.tvCalorie)
    TextView tvCalorie;
    @BindView(R.id.tvCalorie1)
    TextView tvCalorie1;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.dateTextView)
    TextView dateTextView;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.ivStar1)
    ImageView ivStar1;
    @BindView(R.id.ivStar2)
    ImageView ivStar2;
    @BindView(R.id.ivStar3)
    ImageView ivStar3;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.mapContainer)
    RelativeLayout mapContainer;
    @BindView(R.id.runDetailRl)
    RelativeLayout runDetailRl;
    @BindView(R.id.logoLL)
    LinearLayout logoLL;

    /**
     * Two-decimal formatter, e.g. 5234 / 1000.00 gives "5.23"; intFormat below rounds to a whole
     * number with DecimalFormat's default half-even rule, e.g. 87.6 gives "88".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private DecimalFormat intFormat = new DecimalFormat("#");
    /**
     * Message code that ties the map-loaded callback to the handler below, which then loads the
     * record.
     */
    private final int AMAP_LOADED = 136;
    /**
     * Storage permissions checked in onCreate; saveBitmap writes the share image to external
     * public storage.
     */
    String[] needShootPermissionPerms = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Runs on the main looper, so setupRecord and all UI and map drawing happen on the UI thread
     * and only after the map has reported it finished loading.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == AMAP_LOADED) {
                setupRecord();
            }
        }
    };
    /**
     * Stays null until setupRecord builds it and is set back to null on any load failure; the
     * share listener checks it before sharing to moments.
     */
    private PathRecord pathRecord = null;
    private DataManager dataManager = null;
    private PolylineOptions polylineOptions;
    private PathSmoothTool mpathSmoothTool = null;
    private AMap aMap;
    /**
     * Smoothed copy of the route; it is used only by getBounds to frame the camera, while the
     * drawn lines use the raw points.
     */
    private List<LatLng> mOriginLatLngList;
    private Marker mOriginStartMarker;
    private Marker mOriginEndMarker;
    private Polyline mOriginPolyline;
    private ShareDialog mAlertDialog;
    /**
     * Created in initData with a size based on the core count and stopped with shutdownNow in
     * onDestroy.
     */
    private ExecutorService mThreadPool;

    /**
     * 开始
     */
    public static void StartActivity(Activity activity, long SportStart, long SportEnd) {
        // Static launcher; initData finishes the screen when either time extra is absent, so
        // callers must pass both.
        Intent intent = new Intent();
        intent.putExtra(SPORT_START, SportStart);
        intent.putExtra(SPORT_END, SportEnd);
        intent.setClass(activity, RunningManSportResultActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_runningman_sport_result);
        ButterKnife.bind(this);
        // MapView needs each lifecycle call forwarded; onResume, onPause, onSaveInstanceState and
        // onDestroy below do the same.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        setInit();
        // Asks for storage access with request code 1 when either permission is missing; the
        // screen keeps loading without waiting for the answer.
        if (!EasyPermissions.hasPermissions(this, needShootPermissionPerms)) {
            // 申请权限
            EasyPermissions.requestPermissions(this, "软件更新，需要获取读写权限", 1, needShootPermissionPerms);
        }
    }


    @Override
    protected void initData() {
        super.initData();
        // Database access for the run records; the Realm behind it is closed in onDestroy.
        dataManager = new DataManager(new RealmHelper());

        // finish() only schedules the close, so the map and polyline setup below still run after
        // the toast.
        if (!getIntent().hasExtra(SPORT_START) || !getIntent().hasExtra(SPORT_END)) {
            ToastUtils.showShort(this, "参数错误!");
            finish();
        }
        // Pool size is cores * 2 + 3, e.g. 8 cores gives 19 threads.
        mThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2 + 3);
        initPolyline();
        // The map is fetched once; setUpMap and the loaded listener in setListener both need aMap
        // to be non-null.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        setUpMap();
    }

    private void initPolyline() {
        polylineOptions = new PolylineOptions();
        polylineOptions.color(getResources().getColor(R.color.colorMain));
        polylineOptions.width(12);
        polylineOptions.useGradient(true);
        mpathSmoothTool = new PathSmoothTool();
        // Intensity 3 sets the smoothing strength that pathOptimize applies in upDataUI.
        mpathSmoothTool.setIntensity(3);
    }

    /**
     * 显示一条记录
     */
    private void setupRecord() {
        try {
            // Looks up the record by the current user id and the start/end window; a missing extra
            // falls back to 0.
            SportMotionRecord record = dataManager.queryRecord(GlobalApp.getInstance().getUserid(), getIntent().getLongExtra(SPORT_START, 0), getIntent().getLongExtra(SPORT_END, 0));
            if (record != null) {
                pathRecord = new PathRecord();
                pathRecord.setId(record.getId());
                pathRecord.setDistance(record.getDistance());
                pathRecord.setDuration(record.getDuration());
                // The stored path text is parsed into points; the get(0) and size()-1 lookups
                // throw on an empty list, which the catch below treats as a load failure.
                pathRecord.setPathline(MotionUtils.parseLatLngLocations(record.getPathLine()));
                pathRecord.setStartpoint(pathRecord.getPathline().get(0));
                pathRecord.setEndpoint(pathRecord.getPathline().get(pathRecord.getPathline().size() - 1));
                pathRecord.setStartTime(record.getmStartTime());
                pathRecord.setEndTime(record.getmEndTime());
                pathRecord.setCalorie(record.getCalorie());
                pathRecord.setSpeed(record.getSpeed());
                pathRecord.setDistribution(record.getDistribution());
                pathRecord.setDateTag(record.getDateTag());
                // The UI is filled only when the record was found and fully copied.
                upDataUI();
            } else {
                pathRecord = null;
                ToastUtils.showShort(this, "获取运动数据失败!");
            }
        } catch (Exception e) {
            pathRecord = null;
            ToastUtils.showShort(this, "获取运动数据失败!");
            LogUtils.e("获取运动数据失败", e);
        }
    }


    private void upDataUI() {
        // The date shown comes from the start-time extra, not from the record's stored start time.
        dateTextView.setText(DateUtils.getStringByShort(getIntent().getLongExtra(SPORT_START, 0)));
        // The stored distance is divided by 1000 and shown with two decimals.
        tvDistancet.setText(decimalFormat.format(pathRecord.getDistance() / 1000.00));
        tvDuration.setText(MotionUtils.formatseconds(pathRecord.getDuration().longValue()));
        // tvCalorie receives the distribution value with two decimals, while tvCalorie1 gets the
        // calorie rounded to a whole number.
        tvCalorie.setText(decimalFormat.format(pathRecord.getDistribution()));
        tvCalorie1.setText(intFormat.format(pathRecord.getCalorie()));
        //判断并且显示跑步的等级
        if (pathRecord.getDuration() >= 60 * 20 && pathRecord.getSpeed() >= 4) {
            // Top rating needs both duration >= 1200 (60 * 20) and speed >= 4, e.g. duration 1500
            // with speed 4.2.
            ivStar1.setImageResource(R.mipmap.small_star);
            ivStar2.setImageResource(R.mipmap.big_star);
            ivStar3.setImageResource(R.mipmap.small_star);
            tvResult.setText("跑步效果完美");
        } else if (pathRecord.getDuration() >= 60 * 20) {
            // Reached when duration is at least 1200 but speed is below 4, e.g. duration 1500 with
            // speed 3.5.
            ivStar1.setImageResource(R.mipmap.small_star);
            ivStar2.setImageResource(R.mipmap.big_star);
            ivStar3.setImageResource(R.mipmap.small_no_star);
            tvResult.setText("跑步效果不错");
        } else {
            // Any duration under 1200 lands here, whatever the speed; only the first small star
            // stays lit.
            ivStar1.setImageResource(R.mipmap.small_star);
            ivStar2.setImageResource(R.mipmap.big_no_star);
            ivStar3.setImageResource(R.mipmap.small_no_star);
            tvResult.setText("跑步效果一般");
        }
        //绘制路程
        List<LatLng> pathline = pathRecord.getPathline();
        LatLng startpoint = pathRecord.getStartpoint();
        LatLng endpoint = pathRecord.getEndpoint();
        if (pathline != null && startpoint != null && endpoint != null) {
            // The smoothed list is kept only for camera bounds; addOriginTrace receives the raw
            // pathline.
            mOriginLatLngList = mpathSmoothTool.pathOptimize(pathline);
            addOriginTrace(startpoint, endpoint, pathline);
        }
    }

    /**
     * Takes a View so it can serve as a click handler; it simply closes the screen.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The map callback is not used to draw directly; it posts AMAP_LOADED so setupRecord runs
        // through the main-thread handler.
        aMap.setOnMapLoadedListener(() -> {
            Message message = handler.obtainMessage();
            message.what = AMAP_LOADED;
            handler.sendMessage(message);
        });
        // The loading indicator opened here is closed inside the screenshot callback in
        // getScreenShot, after the image has been saved.
        ll_share.setOnClickListener(v -> {
            showLoding();
            getScreenShot();
        });
    }

    @OnClick({R.id.tvResult, R.id.ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvResult:
                // Shows the rating tip popup below tvResult, shifted 200 px left and 10 px down.
                new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(R.layout.layout_sport_result_tip)
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .create()
                        .showAsDropDown(tvResult, -200, 10);
                break;
            // Nothing happens for the share bar here; its work is done by the listener set in
            // setListener.
            case R.id.ll_share:
                break;
        }
    }

    /*****地图设置*****/
    private void setUpMap() {
        // 设置自定义定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The stroke and fill of the location circle are both made fully transparent; the location
        // layer is also turned off below.
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
        aMap.getUiSettings().setScaleControlsEnabled(true);//设置比例尺是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);//设置缩放按钮是否显示
        aMap.getUiSettings().setCompassEnabled(false);//设置指南针是否显示
        aMap.setMyLocationEnabled(false);


        // Applies a custom map style read from two asset files; getAssetsStyle returns null for a
        // file it cannot open.
        aMap.setCustomMapStyle(new CustomMapStyleOptions()
                .setEnable(true)
                .setStyleData(getAssetsStyle("map_style/style.data"))
                .setStyleExtraData(getAssetsStyle("map_style/style_extra.data"))

        );
    } // end setUpMap


    /**
     * 将文件读到byte数组中
     *
     * @param filePath
     * @return byte[]
     */
    private static byte[] getAssetsStyle(String filePath) {
        // Sizes the buffer from available() and fills it with a single read; if open throws, bytes
        // stays null and null is returned.
        byte[] bytes = null;
        InputStream inputStream = null;
        try {
            inputStream = GlobalApp.getContext().getResources().getAssets().open(filePath);
            bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed in finally, so it is closed on both the success and the
                // IOException path.
                if (inputStream != null) {
                    inputStream.close();
                    inputStream = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bytes;
    } // end getAssetsStyle

    /**
     * 根据不同的点集合在地图上绘制轨迹
     */
    private void addOriginTrace(LatLng originStartPoint, LatLng originEndPoint, List<LatLng> originPoints) {
        // Walks consecutive point pairs and splits the route wherever two neighbours are more than
        // 30 m apart. For example, with points A, B, C and D where only B to C is 40 m: A is
        // added, then at B the list [A, B] is drawn in the main colour. [B, C] is drawn
        // transparent, then C is added, and [C] is drawn after the loop.
        List<LatLng> mStringList = new ArrayList<>();
        for (int i = 0; i < originPoints.size() - 1; i++) {
            final LatLng latLng = originPoints.get(i);
            final LatLng latLng1 = originPoints.get(i + 1);
            // calculateLineDistance returns metres; a jump longer than 30 m is drawn as a
            // transparent line, so it does not show on the route.
            if (AMapUtils.calculateLineDistance(latLng, latLng1) > 30) {
                if (mStringList.size() > 0) {
                    mStringList.add(latLng);
                    addPolyline(1, mStringList);
                }
                //重新清空重新装入list
                mStringList.clear();
                mStringList.add(latLng);
                mStringList.add(latLng1);
                addPolyline(0, mStringList);
                mStringList.clear();

            } else {
                mStringList.add(latLng);
            }
        }
        // Draws the last unbroken run in the main colour; it can hold a single point.
        if (mStringList.size() > 0) {
            addPolyline(1, mStringList);
        }


        //绘制轨迹起点和终点
        mOriginStartMarker = aMap.addMarker(new MarkerOptions()
                .position(originStartPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.sport_start))
        );
        // The start and end markers use the raw path's first and last points, which setupRecord
        // set.
        mOriginEndMarker = aMap.addMarker(new MarkerOptions()
                .position(originEndPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.sport_end))
        );
        //将线路移动到可视区域
        try {
            // Fits the smoothed points into view with 280 px padding; any exception from the
            // camera move is printed and the map keeps its current view.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(), 280));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 1 draws in the main colour and any other type in "#00ffffff", whose alpha is 0. Each
     * call adds a new polyline, and mOriginPolyline keeps only the most recent one.
     */
    private void addPolyline(int type, List<LatLng> originPoints) {
        PolylineOptions polylineOptions = new PolylineOptions();
        if (type == 1) {
            polylineOptions.color(getResources().getColor(R.color.colorMain));//线的颜色
        } else {
            polylineOptions.color(Color.parseColor("#00ffffff"));//线的颜色
        }
        polylineOptions.width(12);
        polylineOptions.useGradient(true);
        polylineOptions.addAll(originPoints);
        mOriginPolyline = aMap.addPolyline(polylineOptions);
    }

    /**
     * 根据自定义内容获取缩放比例尺以及经纬度。
     */
    private LatLngBounds getBounds() {
        // With no smoothed list, an empty builder is built; addOriginTrace wraps the camera move
        // that uses it in a try.
        LatLngBounds.Builder b = LatLngBounds.builder();

        if (mOriginLatLngList == null) {
            return b.build();
        }
        for (LatLng point : mOriginLatLngList) {
            b.include(point);
        }
        return b.build();
    }

    private void systemSharePic(String path) {
        // Shares the file as a file Uri through the system chooser with an image MIME type.
        Uri imageUri = Uri.fromFile(new File(path));
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/*");
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    @Override
    protected void onDestroy() {
        // Stops the map, interrupts any pool threads with shutdownNow and closes Realm before the
        // base class tears down.
        mapView.onDestroy();
        if (mThreadPool != null) {
            mThreadPool.shutdownNow();
        }
        if (dataManager != null) {
            dataManager.closeRealm();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The map is resumed before the base class and paused before it in onPause.
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    private void systemShareTxt() {
    }

    // 图片位置
    private String screenshotPath = "";

    /**
     * 保存bitmap到本地
     *
     * @param mBitmap
     * @return
     */
    public boolean saveBitmap(Bitmap mBitmap, String sFileName) {
        // The target is Pictures/zizi/share/<name>; the folder is created first if it does not
        // exist.
        String sRootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).
                getAbsolutePath() + File.separator + "zizi/share/" + sFileName;


        //生成图片文件夹
        File file1 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).
                getAbsolutePath() + File.separator + "zizi/share/");
        if (!file1.exists()) {
            file1.mkdirs();
        }
        //生成图片文件
        File mFile = new File(sRootPath);
        // screenshotPath is assigned before the write, so it holds this path whether or not the
        // save succeeds.
        screenshotPath = sRootPath;
        try {
            FileOutputStream mOutStream = new FileOutputStream(mFile);
            // Encodes as JPEG at quality 100 and reports true only when compress reports success.
            if (mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, mOutStream)) {
                mOutStream.flush();
                mOutStream.close();
                return true;
            } else {
                return false;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void getScreenShot() {
        // The screenshot arrives asynchronously; only the two-argument callback does any work, and
        // its int argument is not used.
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int arg1) {
                // Paints the map image and the three overlay views onto one bitmap the size of
                // mapContainer.
                Bitmap screenBitmap = getMapAndViewScreenShot(bitmap, mapContainer, mapView, runDetailRl, logoLL);

                // The millisecond timestamp gives each capture its own file name.
                String fileName = "run-screenShot-" + System.currentTimeMillis() + ".jpg";

                boolean isShare = saveBitmap(screenBitmap, fileName);
                // Loading is dismissed before the branch, so it closes whether or not the save
                // worked.
                dismissLoding();
                if (isShare) {
                    LogUtils.e("文件位置", screenshotPath + "");
                    // The dialog gets the saved path, the bitmap and the item listener below,
                    // which decides where to share.
                    mAlertDialog = new ShareDialog(RunningManSportResultActivity.this, false, true, false,listener)
                            .shareHeadTitle("日报告")
                            .title("")
                            .content("")
                            .imagePath(screenshotPath)
                            .bitmap(screenBitmap)
                            .with();
                    mAlertDialog.show();
                } else {
                    ToastUtils.showShort(RunningManSportResultActivity.this, "暂时无法分享，请稍后再试");
                }
            }
        });

    }

    // 图片转换成byte数组、
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle, int imgSize) {
        // Tries PNG first; while the result exceeds imgSize it re-encodes as JPEG with quality
        // 100, 50, 25, 12, 6, 3, 1 and 0, stopping after 0. That is at most eight JPEG attempts,
        // and the last output is returned even if it is still too large.
        if (bmp == null) return null;
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
            int quality = 100;
            while (output.toByteArray().length > imgSize) {
                output.reset();
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
                if (quality == 0) {
                    break;
                }
                quality = quality / 2;
            }
            byte[] result = output.toByteArray();
            // The bitmap is recycled only on request, after its bytes are taken.
            if (needRecycle) {
                bmp.recycle();
            }

            output.close();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取屏幕截图（含地图）
     *
     * @param mapBitmap
     * @param containView 要截的Viewgroup
     * @param MapViews    地图View
     * @param views       需要截的其他内容View,按照视图范围从大到小添加
     * @return
     */
    public static Bitmap getMapAndViewScreenShot(Bitmap mapBitmap, ViewGroup containView, MapView MapViews, View... views) {
        // 以ViewGroup大小开辟画布
        Bitmap BitmapOrg = Bitmap.createBitmap(containView.getWidth(), containView.getHeight(), Bitmap.Config.ARGB_8888);
        // The map image is drawn at the MapView's left/top, and each view at its own left/top.
        // These offsets are relative to each view's parent, so they match the canvas only when the
        // views sit directly in containView. Views drawn later cover earlier ones.
        Canvas cbg = new Canvas(BitmapOrg);
        //将地图截屏按MapView偏移绘制进画布
        cbg.drawBitmap(mapBitmap, MapViews.getLeft(), MapViews.getTop(), null);

        //循环将View绘制入画布
        for (View view : views) {
            // Drawing cache is enabled so getDrawingCache returns a rendered copy of the view.
            view.setDrawingCacheEnabled(true);
            cbg.drawBitmap(view.getDrawingCache(), view.getLeft(), view.getTop(), null);
        }
        return BitmapOrg;
    }

    /**
     * 获取屏幕截图
     *
     * @param context
     * @return
     */
    public static Bitmap screenShot(Activity context) {
        // Captures the whole decor view through its drawing cache, then crops off the status bar.
        View dView = context.getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap bmp = dView.getDrawingCache();

        int statusBarHeight = getStatusBarHeight(context);
        float[] dims = getDeviceDisplaySize(context);

        // Crops the status bar off the top, e.g. a 1080 x 2340 display with a 63 px bar gives a
        // 1080 x 2277 image starting at y = 63.
        Bitmap bitmap = Bitmap.createBitmap(bmp, 0, statusBarHeight, (int) dims[0], (int) (dims[1] - statusBarHeight));

        // The cache is released and disabled once the cropped copy exists.
        dView.destroyDrawingCache();
        dView.setDrawingCacheEnabled(false);

        return bitmap;
    }

    public static float[] getDeviceDisplaySize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new float[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's status bar dimension; an id of 0 means it was not found, and the
        // height stays 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");

        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static boolean isEmptyBitmap(Bitmap bitmap) {
        // A null bitmap or one with zero width or height counts as empty.
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    /**
     * Handles the share dialog's items: 0 for the moments page, 1 and 2 for WeChat with scene
     * values 1 and 0, and 3 for QQ. Each path closes the dialog once the share ends.
     */
    BaseRecyclerAdapter.OnItemClickListener listener=new BaseRecyclerAdapter.OnItemClickListener(){
        @Override
        public void onItemClick(int position, long itemId) {
            switch(position){
                case 0:
                    // Position 0 shares into the app's own moments page. It needs a saved
                    // screenshot path and a loaded record.
                    if(screenshotPath.isEmpty() || pathRecord == null){
                        ToastUtils.showShort(RunningManSportResultActivity.this,"暂时无法分享，请稍后再试");
                    }else {
                        LocalShareInfo info = new LocalShareInfo();
                        List<String> imgs = new ArrayList<>();
                        imgs.add(screenshotPath);
                        info.setShareImages(imgs);
                        // The date tag is passed with its dashes removed.
                        info.setDate(pathRecord.getDateTag().replace("-", ""));
                        HealthMomentsShareActivity.start(RunningManSportResultActivity.this, GlobalApp.getInstance().getUserid(), ShareType.RUNMAP, info);
                        // mAlertDialog is set in getScreenShot before this listener can be
                        // reached.
                        mAlertDialog.dismiss();
                    }
                    break;
                case 1://微信好友
                    // The wait dialog opened here is hidden in each of the three callbacks, along
                    // with the share dialog.
                    showWaitDialog(R.string.login_wechat_hint);
                    OpenBuilder.with(RunningManSportResultActivity.this)
                            .useWechat("YOUR_WECHAT_APP_ID")
                            .shareLocalImage(mAlertDialog.getShare(), 1, new OpenBuilder.Callback() {
                                @Override
                                public void onSuccess() {
                                    mAlertDialog.dismiss();
                                    hideWaitDialog();
                                }

                                @Override
                                public void onFailed() {
                                    mAlertDialog.dismiss();
                                    hideWaitDialog();
                                }

                                @Override
                                public void onShareSuss(int iswhat) {
                                    mAlertDialog.dismiss();
                                    hideWaitDialog();
                                }
                            });
                    break;
                case 2://微信空间
                    // Same flow as item 1, but passes scene value 0.
                    showWaitDialog(R.string.login_wechat_hint);
                    OpenBuilder.with(RunningManSportResultActivity.this)
                            .useWechat("YOUR_WECHAT_APP_ID")
                            .shareLocalImage(mAlertDialog.getShare(), 0, new OpenBuilder.Callback() {
                                @Override
                                public void onSuccess() {
                                    mAlertDialog.dismiss();
                                    hideWaitDialog();
                                }

                                @Override
                                public void onFailed() {
                                    mAlertDialog.dismiss();
                                    hideWaitDialog();
                                }

                                @Override
                                public void onShareSuss(int iswhat) {
                                    mAlertDialog.dismiss();
                                    hideWaitDialog();
                                }
                            });
                    break;
                case 3://QQ
                    showWaitDialog(R.string.login_tencent_hint);
                    // A 2000 ms timer hides the wait dialog and closes the share dialog whatever
                    // QQ reports, so they may also be closed a second time by the callbacks below.
                    ThreadUtils.runOnUiThreadDelayed(() -> {
                        hideWaitDialog();
                        mAlertDialog.dismiss();
                    },2000);
                    // All three QQ outcomes (complete, error and cancel) close both dialogs.
                    OpenBuilder.with(RunningManSportResultActivity.this)
                            .useTencent("YOUR_TENCENT_APP_ID")
                            .shareLocalImage(mAlertDialog.getShare(), new IUiListener() {
                                @Override
                                public void onComplete(Object o) {
                                    hideWaitDialog();
                                    mAlertDialog.dismiss();
                                }

                                @Override
                                public void onError(UiError uiError) {
                                    hideWaitDialog();
                                    mAlertDialog.dismiss();
                                }

                                @Override
                                public void onCancel() {
                                    hideWaitDialog();
                                    mAlertDialog.dismiss();
                                }
                            }, null);
                    break;
            }
        }
    }
;

}
