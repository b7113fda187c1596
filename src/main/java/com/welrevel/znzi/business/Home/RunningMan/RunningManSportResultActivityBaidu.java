/*
 * Shows the result of one finished run and lets the user record a heart rate and share a picture
 * of the route. Once the map reports it has loaded, a main-thread handler calls setupRecord. That
 * method looks up the stored record by the start and end times passed in the intent, fills the
 * summary fields and star rating, and draws the route with start and end markers. Heart-rate
 * dialogs store the value locally and post it to the server, then show any tip the server returns.
 * The share button snapshots the map, draws the summary views over it, saves a JPEG and opens a
 * share dialog. The saved file is deleted in onDestroy.
 */
package com.welrevel.znzi.business.Home.RunningMan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.LogUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.Home.RunningMan.Baidu.Bean.PathRecord;
import com.welrevel.znzi.business.Home.RunningMan.Baidu.ToolUtils.MotionUtils;
import com.welrevel.znzi.business.Home.RunningMan.Bean.HeartBean;
import com.welrevel.znzi.business.Home.RunningMan.Bean.RecordBean;
import com.welrevel.znzi.business.Home.RunningMan.Bean.SportMotionRecord;
import com.welrevel.znzi.business.Home.RunningMan.DB.DataManager;
import com.welrevel.znzi.business.Home.RunningMan.DB.RealmHelper;
import com.welrevel.znzi.business.Home.RunningMan.ToolUtils.DateUtils;
import com.welrevel.znzi.business.Home.RunningMan.Widget.CustomPopWindow;
import com.welrevel.znzi.business.Home.RunningMan.Widget.RunningHeartDialog;
import com.welrevel.znzi.business.moments.data.LocalShareInfo;
import com.welrevel.znzi.business.moments.data.ShareType;
import com.welrevel.znzi.business.moments.page.HealthMomentsShareActivity;
import com.welrevel.znzi.share.open.adapter.BaseRecyclerAdapter;
import com.welrevel.znzi.share.open.dialog.ShareDialog;
import com.welrevel.znzi.share.open.factory.OpenBuilder;
import com.welrevel.znzi.utils.ThreadUtils;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pub.devrel.easypermissions.EasyPermissions;

public class RunningManSportResultActivityBaidu extends BaseActivity {
    /**
     * Intent extra keys for the run's start and end times; setupRecord uses the pair to find the
     * stored record, and initData finishes the screen when either one is absent.
     */
    public static String SPORT_START="SPORT_START";
    public static String SPORT_END="SPORT_END";

    @BindView(R.id.runDetailRl)
    RelativeLayout runDetailRl;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.mapContainer)
    RelativeLayout mapContainer;
    @BindView(R.id.logoLL)
    LinearLayout logoLL;
    @BindView(R.id.tvDistancet)
    TextView tvDistancet;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvCalorie)
    TextView tvCalorie;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.ivStar1)
    ImageView ivStar1;
    @BindView(R.id.ivStar2)
    ImageView ivStar2;
    @BindView(R.id.ivStar3)
    ImageView ivStar3;

    @BindView(R.id.tvHeartTips)
    TextView tvHeartTips;
    @BindView(R.id.llHeartValue)
    LinearLayout llHeartValue;
    @BindView(R.id.tvHeartValue)
    TextView tvHeartValue;
    @BindView(R.id.tvUpdateHeart)
    TextView tvUpdateHeart;
    @BindView(R.id.llRecord)
    LinearLayout llRecord;
    @BindView(R.id.tvCalorie1)
    TextView tvCalorie1;
    @BindView(R.id.dateTextView)
    TextView dateTextView;

    /**
     * Message code posted by the map-loaded callback; handleMessage reacts only to this value.
     */
    private final int AMAP_LOADED = 0X88;
    /**
     * Storage permissions checked in onCreate; they are needed only so the share screenshot can be
     * written to the public pictures directory.
     */
    String[] needShootPermissionPerms = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Bound to the main looper so setupRecord always updates views on the UI thread, whatever
     * thread the map-loaded callback runs on.
     */
    private Handler handler =new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==AMAP_LOADED){
                setupRecord();
            }
        }
    };
    /**
     * Built by setupRecord from the stored record and left null when the lookup fails or throws;
     * share item 0 checks for null before using it.
     */
    private PathRecord pathRecord= null;

    private DataManager dataManager= null;
    private ShareDialog mAlertDialog;

    private Polyline mPolyline;
    private OverlayOptions ooPolyline;
    /**
     * Created in initData and stopped with shutdownNow in onDestroy.
     */
    private ExecutorService mThreadPool;
    /**
     * 轨迹点
     */
    private List<LatLng> mOriginLatLngList;

    private BaiduMap mBaiduMap;
    /**
     * Two fixed decimals for distance and pace, e.g. 5234 m / 1000 = 5.234 prints as "5.23".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Whole-number format for calories, e.g. 312.6 prints as "313".
     */
    private DecimalFormat intFormat = new DecimalFormat("#");

    /**
     * Empty until saveBitmap stores the path of the latest screenshot; read by the share dialog
     * and share item 0, and removed by deleteFile on destroy.
     */
    private String screenshotPath = "";



    /**
     * 跳转到轨迹回放界面
     */
    public static void StartActivity(Activity mActivity, long mStartTime, long mEndTime) {
        // Both extras must be set, because initData checks for both and closes the screen when
        // either is missing.
        Intent intent = new Intent();
        intent.putExtra(SPORT_START,mStartTime);
        intent.putExtra(SPORT_END,mEndTime);
        intent.setClass(mActivity, RunningManSportResultActivityBaidu.class);
        mActivity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_runningman_sport_result_baidu);
        ButterKnife.bind(this);
        setInit();
        // When storage access is not yet granted, an explanation dialog is shown first, and the
        // system request is made only if the user confirms; cancelling does nothing and the screen
        // still works, though saving a screenshot may fail.
        if(!EasyPermissions.hasPermissions(this, needShootPermissionPerms)) {
            showPermissionsTipDialog("权限申请提示", "星途运动需要申请存储权限，以便您能保存运动轨迹的截屏图片，保存的图片可用于分享。拒绝或取消授权不影响使用其他服务。",
                    new CommonAlertDialog.MakeSureClickListener() {
                        @Override
                        public void SureClick() {
                            EasyPermissions.requestPermissions(RunningManSportResultActivityBaidu.this, RunningManSportResultActivityBaidu.this.getResources().getString(R.string.StorageTip), 1, needShootPermissionPerms);
                        }

                        @Override
                        public void CancelClick() {

                        }
                    });
        }
    }
    @Override
    protected void initData() {
        super.initData();
        // The Realm-backed manager is closed in onDestroy, so it must not be used after the
        // activity is destroyed.
        dataManager = new DataManager(new RealmHelper());
        // finish() only schedules the close, so the rest of this method still runs after the
        // toast.
        if(!(this.getIntent().hasExtra(SPORT_START) && this.getIntent().hasExtra(SPORT_END))) {
            ToastUtils.showShort(this, "参数错误!");
            finish();
        }

        // Pool size scales with the cores, e.g. 4 processors give 4 * 2 + 3 = 11 threads.
        mThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2 + 3);
        initPolyline();
        // The map object is fetched once, and setListener depends on it, because it registers the
        // map-loaded callback on mBaiduMap.
        if (mBaiduMap == null) {
            mBaiduMap = mapView.getMap();
            setUpMap();
        }

    }

    /**
     * The stored record for this run; the heart-rate callbacks and saveSportHeartValue write
     * through it, so they rely on setupRecord having found it.
     */
    SportMotionRecord records;
    private void setupRecord() {
        try{
            // Matches the current user id together with the exact start and end times from the
            // intent; a missing extra falls back to 0.
            records = dataManager.queryRecord(GlobalApp.getInstance().getUserid(),this.getIntent().getLongExtra(SPORT_START,0),this.getIntent().getLongExtra(SPORT_END,0));
            if(records != null) {
                pathRecord = new PathRecord();
                pathRecord.setId(records.getId());
                pathRecord.setDistance(records.getDistance());
                pathRecord.setDuration(records.getDuration());
                pathRecord.setPathline(MotionUtils.parseLatLngLocations(records.getPathLine()));
                // Start and end markers are the first and last path points, so an empty path
                // throws here and ends in the catch branch below.
                pathRecord.setStartpoint(pathRecord.getPathline().get(0));
                pathRecord.setEndpoint(pathRecord.getPathline().get(pathRecord.getPathline().size() - 1));
                pathRecord.setStartTime(records.getmStartTime());
                pathRecord.setEndTime(records.getmEndTime());
                pathRecord.setCalorie(records.getCalorie());
                pathRecord.setSpeed(records.getSpeed());
                pathRecord.setDistribution(records.getDistribution());
                pathRecord.setDateTag(records.getDateTag());

                // str1 holds a saved heart value: when present it is shown and the entry button is
                // hidden; otherwise the entry button is offered instead.
                if (!TextUtils.isEmpty(records.getStr1())) {
                    llHeartValue.setVisibility(View.VISIBLE);
                    llRecord.setVisibility(View.GONE);
                    tvHeartValue.setText(records.getStr1());
                } else {
                    llHeartValue.setVisibility(View.GONE);
                    llRecord.setVisibility(View.VISIBLE);
                }

                // str2 holds the tip text returned by the server for the saved heart value.
                if (!TextUtils.isEmpty(records.getStr2())) {
                    tvHeartTips.setVisibility(View.VISIBLE);
                    tvHeartTips.setText(records.getStr2());
                } else {
                    tvHeartTips.setVisibility(View.GONE);
                }
                Log.v("RecordsID", records.getId() + "");
                // Only reached with a loaded record, since upDataUI reads pathRecord without a
                // null check.
                upDataUI();
            }else{
                pathRecord = null;
                ToastUtils.showShort(this, "获取运动数据失败!");
            }
        }catch (Exception e)
        {
            pathRecord = null;
            ToastUtils.showShort(this, "获取运动数据失败!");
            LogUtils.e("获取运动数据失败",e);
        }
    }

    private void upDataUI() {
        // The date label comes from the intent's start time, not from the stored record.
        dateTextView.setText(DateUtils.getStringByShort(this.getIntent().getLongExtra(SPORT_START,0)));
        tvDistancet.setText(decimalFormat.format(pathRecord.getDistance() / 1000.0));
        tvDuration.setText(com.welrevel.znzi.business.Home.RunningMan.ToolUtils.MotionUtils.formatseconds(pathRecord.getDuration()));
        // This field shows the distribution value, while tvCalorie1 below shows the calorie count.
        tvCalorie.setText(decimalFormat.format(pathRecord.getDistribution()));
        tvCalorie1.setText(intFormat.format(pathRecord.getCalorie()));
        // Rating: at least 20 * 60 = 1200 duration units with speed of at least 4 gives the best
        // text; enough duration alone gives the middle one; anything shorter gives the lowest.
        // E.g. duration 1500 with speed 3.5 takes the second branch.
        if (pathRecord.getDuration() >= 20 * 60 && pathRecord.getSpeed() >= 4) {
            ivStar1.setImageResource(R.mipmap.small_star);
            ivStar2.setImageResource(R.mipmap.big_star);
            ivStar3.setImageResource(R.mipmap.small_star);
            tvResult.setText("跑步效果完美");
        } else if (pathRecord.getDuration() >= 20 * 60) {
            ivStar1.setImageResource(R.mipmap.small_star);
            ivStar2.setImageResource(R.mipmap.big_star);
            ivStar3.setImageResource(R.mipmap.small_no_star);
            tvResult.setText("跑步效果不错");
        } else {
            ivStar1.setImageResource(R.mipmap.small_star);
            ivStar2.setImageResource(R.mipmap.big_no_star);
            ivStar3.setImageResource(R.mipmap.small_no_star);
            tvResult.setText("跑步效果一般");
        }
        // 绘制轨迹
        List<LatLng> originList = pathRecord.getPathline();
        LatLng startPoint = pathRecord.getStartpoint();
        LatLng endPoint = pathRecord.getEndpoint();
        // Any missing piece skips drawing, leaving the text fields filled but the map empty.
        if (null == originList || null == startPoint || null == endPoint) {
            return;
        }
        addOriginTrace(startPoint, endPoint, originList);
    }

    public void back(View view) {
        finish();
    }
    @Override
    protected void setListener() {
        super.setListener();
        // The record is read only after the map has loaded, so the route overlays and camera move
        // have a ready map to work on.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                Message msg=handler.obtainMessage();
                msg.what = AMAP_LOADED;
                handler.sendMessage(msg);
            }
        });

        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading indicator is closed in the snapshot callback in getScreenShot, once
                // the file has been written or has failed.
                showLoding();
                getScreenShot();
            }
        });
        llRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One dialog instance is shared by this listener and the update listener; each
                // click sets a new callback on it, so only the latest one receives the value.
                if (runningHeartDialog == null) {
                    runningHeartDialog = new RunningHeartDialog(RunningManSportResultActivityBaidu.this);
                }
                runningHeartDialog.setCallBaclValue(new RunningHeartDialog.CallBaclValue() {
                    @Override
                    public void callbackValue(String value) {
                        // The first entry switches from the entry button to the value display; the
                        // update path below changes only the text.
                        llRecord.setVisibility(View.GONE);
                        llHeartValue.setVisibility(View.VISIBLE);
                        tvHeartValue.setText(value);
                        // The value is written locally before the server call, so it stays saved
                        // even if the request fails.
                        dataManager.insertSportRecord(records, value);
                        // 同步心率到服务器
                        saveSportHeartValue(value);
                    }
                });
                runningHeartDialog.show();
            }
        });

        tvUpdateHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (runningHeartDialog == null) {
                    runningHeartDialog = new RunningHeartDialog(RunningManSportResultActivityBaidu.this);
                }
                runningHeartDialog.setCallBaclValue(new RunningHeartDialog.CallBaclValue() {
                    @Override
                    public void callbackValue(String value) {
                        tvHeartValue.setText(value);
                        dataManager.insertSportRecord(records, value);
                        // 同步心率到服务器
                        saveSportHeartValue(value);
                    }
                });
                runningHeartDialog.show();
            }
        });
    }


    RunningHeartDialog runningHeartDialog;

    /**
     * Posts userId, sportId and maxHeart as JSON; records must be loaded, since its id is read
     * here. Failure is only logged.
     */
    private void saveSportHeartValue(String maxHeart){
        HashMap<String, String> obj = new HashMap<String, String>();
        obj.put("userId", GlobalApp.getInstance().getUserid());
        obj.put("sportId", records.getId().toString());
        obj.put("maxHeart", maxHeart);
        MyOkHttp.get().postJsonD(
                BaseUrl.saveSportMaxHeart,
                obj,
                new MyGsonResponseHandler<HeartBean>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        LogUtils.e("保存心率数据失敗 server",error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, final HeartBean response) {
                        // The returned tip is stored locally even when empty, and the label is
                        // then shown or hidden to match.
                        dataManager.insertSportRecordTip(records,response.getData().getStr2());

                        if(!TextUtils.isEmpty(response.getData().getStr2()))
                        {
                            tvHeartTips.setText(response.getData().getStr2());
                            tvHeartTips.setVisibility(View.VISIBLE);
                        }else
                        {
                            tvHeartTips.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Sends every field of a record as strings in one JSON post; the response counts as a success
     * only when its code is "0", and each outcome is only logged.
     */
    private void saveRecordToServer(SportMotionRecord record){
        HashMap<String, String> obj = new HashMap<String, String>();
        obj.put("master", record.getMaster());
        obj.put("distance", record.getDistance().toString());
        obj.put("duration", record.getDuration().toString());
        obj.put("pathLine", record.getPathLine());
        obj.put("startPoint", record.getStartPoint());
        obj.put("endPoint", record.getEndPoint());
        obj.put("mStartTime", record.getmStartTime().toString());
        obj.put("mEndTime", record.getmEndTime().toString());
        obj.put("calorie", record.getCalorie().toString());
        obj.put("speed", record.getSpeed().toString());
        obj.put("distribution", record.getDistribution().toString());
        // Hyphens are removed from the date tag, e.g. "a-b-c" is sent as "abc".
        obj.put("dateTag", record.getDateTag().replace("-",""));

        MyOkHttp.get().postJsonD(
                BaseUrl.saveRecord,
                obj,
                new MyGsonResponseHandler<RecordBean>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        LogUtils.e("保存运动数据失败 server",error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, final RecordBean response) {
                        if(response==null)
                        {
                            LogUtils.e("保存运动数据失败 server","");
                        }else if( "0".equals(response.getCode()))
                        {
                            LogUtils.e("保存运动数据成功 server","");
                        }else {
                            LogUtils.e("保存运动数据失败 server","");
                        }

                    }
                });
    }

    /**
     * Only a click on tvResult has a case: it opens a popup with the rating explanation layout,
     * dropped below the label at offset -200, 10.
     */
    @OnClick({R.id.tvResult,R.id.tvHeartTips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvResult:
                new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(R.layout.layout_sport_result_tip)
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .create()
                        .showAsDropDown(tvResult,-200, 10);
                break;
        }
    }

    /**
     * Plain vector map with the location layer turned off, because the screen replays a stored
     * route rather than tracking the device.
     */
    private void setUpMap() {
        // 普通矢量地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
    }

    /**
     * Reads a whole asset into a buffer sized by available(); returns null when the asset cannot
     * be opened.
     */
    private static byte[] getAssetsStyle(String fileName){
        InputStream inputStream = null;
        byte[] buffer=null;
        try {
            inputStream = GlobalApp.getContext().getResources().getAssets().open( fileName);
            buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer;
    }


    private void initPolyline() {
    }

    /**
     * 添加原始轨迹线路及覆盖物
     */
    private void addOriginTrace(LatLng latLngStart, LatLng latLngEnd,  List<LatLng> originList) {

        // Route points are grouped into runs. A hop of more than 30 metres between neighbours ends
        // the current run and is drawn as its own two-point segment.
        List<LatLng> points = new ArrayList<>();

        for (int i = 0; i < originList.size() - 1; i++) {

            LatLng p1 = originList.get(i);
            LatLng p2 = originList.get(i + 1);
            double distance = DistanceUtil.getDistance(p1, p2);
            // E.g. path A, B, C, D where only B to C exceeds 30 m: run [A, B] is drawn, then the
            // hop [B, C], then after the loop [C, D].
            if (distance > 30) {
                // Each run drawn here has at least two points, because the current p1 is added to
                // a non-empty list; a path of one point draws no line but still gets both markers.
                if (points.size() > 0) {
                    points.add(p1);
                    addPolyline(1, points);
                }
                // add two point
                points.clear();
                points.add(p1);
                points.add(p2);
                addPolyline(0, points);

                // Clearing after each hop starts the next run at p2, which the next iteration adds
                // as its p1.
                points.clear();
            } else {
                points.add(p1);
            }

        }

        // The final run is closed with the last path point, which the loop never adds as p1.
        if (points.size() > 0) {
            points.add(originList.get(originList.size() - 1));
            addPolyline(1, points);
        }

        BitmapDescriptor realStartBitmap = BitmapDescriptorFactory.fromResource(R.drawable.sport_start);
        BitmapDescriptor realEndBitmap = BitmapDescriptorFactory.fromResource(R.drawable.sport_end);

        // Marker z-indexes 1 and 2 put the end marker above the start marker when they overlap;
        // route lines use z-index 3.
        MarkerOptions realStartOptions = new MarkerOptions().position(latLngStart).icon(realStartBitmap).zIndex(1);
        mBaiduMap.addOverlay(realStartOptions);

        MarkerOptions realEndOptions = new MarkerOptions().position(latLngEnd).icon(realEndBitmap).zIndex(2);
        mBaiduMap.addOverlay(realEndOptions);

        // The camera fits every path point with 100 pixels of padding on each side and animates
        // for 280 ms.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng p : originList){
            builder = builder.include(p);
        }
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build(), 100,100,100,100);

        mBaiduMap.animateMapStatus(mMapStatusUpdate, 280);

    }
    /**
     * The type argument is not read, so runs and long hops are drawn with the same width and
     * color; mPolyline keeps only the most recent line.
     */
    private void addPolyline(int type, List<LatLng> originList) {
        PolylineOptions polylineOptions = new PolylineOptions()
                .width(10)
                .color(getResources().getColor(R.color.colorMain))
                .points(originList);
        mPolyline = (Polyline) mBaiduMap.addOverlay(polylineOptions);
        mPolyline.setZIndex(3);
    }

    /**
     * 系统的分享方式
     *
     * */
    private void systemSharePic(String filepath){
        // Shares the saved picture through the system chooser as a file URI with a generic image
        // type.
        Uri imageUri = Uri.fromFile(new File(filepath));
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM,imageUri);
        share.setType("image/*");
        startActivity(Intent.createChooser(share,"分享到"));
    }

    private void systemShareTxt(){
    }


    @Override
    protected void onDestroy() {
        LogUtils.e("跑步轨迹结果界面已销毁");
        mapView.onDestroy();
        deleteFile();
        if(mThreadPool!=null){
            mThreadPool.shutdownNow();
        }

        if(dataManager!=null){
            dataManager.closeRealm();
        }
        super.onDestroy();
    }

    private void deleteFile(){
        // Only the latest path is kept in screenshotPath, so only that file is removed.
        if(this.screenshotPath!=null&&!this.screenshotPath.equals(""))
        {
            File file = new File(this.screenshotPath);
            if(file.exists() ){
                file.delete();
            }
        }

    }
    @Override
    public void onResume() {
        // The map view is told before the base class, so it resumes and pauses together with the
        // activity.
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
        // The map view saves its own state after the base class.
        mapView.onSaveInstanceState(outState);
    }



    public boolean saveBitmap(Bitmap bitmap,String filename) {
        // 获取图片目录路径
        File screenshotsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Files go under the public pictures directory in zizi/share/, which is created if
        // missing.
        String  path =screenshotsDirectory.getAbsolutePath()+File.separator+"zizi/share/"+ filename;

        File picDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()+File.separator+"zizi/share/");
        if(!picDir.exists()){
            picDir.mkdirs();
        }
        File file = new File(path);
        // The path is recorded before writing, so it points at the attempted file even when
        // writing fails.
        this.screenshotPath = path;

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // Returns true only when the JPEG is written at quality 100; any failure or exception
            // returns false.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                fileOutputStream.flush();
                fileOutputStream.close();
                return true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    private void getScreenShot() {
        // The map's own snapshot is needed, because the drawing cache used for the other views
        // does not capture the map surface.
        mBaiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                Bitmap screenShot = getMapAndViewScreenShot(bitmap, mapContainer, mapView,runDetailRl,logoLL);

                // The current time in the name keeps each share attempt's file name distinct.
                String imageName = "run-screenShot-" + System.currentTimeMillis()+".jpg";
                boolean result = saveBitmap(screenShot,imageName);

                // Loading is dismissed before the branch, so it closes whether the save worked or
                // not.
                dismissLoding();
                if (result) {
                    LogUtils.e("文件位置",screenshotPath+"");
                    // The dialog gets both the saved path and the in-memory bitmap; the listener
                    // below handles its item clicks.
                    mAlertDialog = new ShareDialog(RunningManSportResultActivityBaidu.this,false,true,false,listener)
                            .shareHeadTitle("日报告")
                            .title("")
                            .content("")
                            .imagePath(screenshotPath)
                            .bitmap(screenShot)
                            .with();

                    mAlertDialog.show();
                }else{
                    ToastUtils.showShort(RunningManSportResultActivityBaidu.this, "暂时无法分享，请稍后再试");
                }

            }
        });
    }


    /**
     * 分享面板的点击处理
     */
    BaseRecyclerAdapter.OnItemClickListener listener = new BaseRecyclerAdapter.OnItemClickListener(){

        @Override
        public void onItemClick(int position, long id) {
            // Position 0 posts to the in-app moments page, 1 and 2 share through WeChat with
            // option values 1 and 0, and 3 shares through QQ.
            switch (position) {
                case 0:

                    // Guards against sharing before any screenshot path has been set or without a loaded record.
                    if (screenshotPath.isEmpty() || pathRecord == null) {
                        ToastUtils.showShort(RunningManSportResultActivityBaidu.this, "暂时无法分享，请稍后再试");
                    } else {
                        LocalShareInfo localShareInfo = new LocalShareInfo();
                        List<String>localPics=new ArrayList<>();
                        localPics.add(screenshotPath);
                        localShareInfo.setShareImages(localPics);
                        // The date tag is passed with hyphens removed, as in saveRecordToServer.
                        localShareInfo.setDate(pathRecord.getDateTag().replace("-",""));
                        HealthMomentsShareActivity.start(RunningManSportResultActivityBaidu.this, GlobalApp.getInstance().getUserid(), ShareType.RUNMAP,localShareInfo);
                        mAlertDialog.dismiss();
                    }
                    break;
                case 1:
                    showWaitDialog(R.string.login_wechat_hint);
                    // Every callback outcome closes both the share dialog and the wait dialog.
                    OpenBuilder.with(RunningManSportResultActivityBaidu.this)
                            .useWechat("YOUR_WECHAT_APP_ID")
                            .shareLocalImage(mAlertDialog.getShare(), 1,new OpenBuilder.Callback() {
                                @Override
                                public void onFailed() {
                                    mAlertDialog.dismiss();
                                    hideWaitDialog();
                                }

                                @Override
                                public void onSuccess() {
                                    mAlertDialog.dismiss();
                                    hideWaitDialog();
                                }

                                @Override
                                public void onShareSuss(int option) {
                                    mAlertDialog.dismiss();
                                    hideWaitDialog();
                                }
                            });
                    break;
                case 2:
                    showWaitDialog(R.string.login_wechat_hint);

                    OpenBuilder.with(RunningManSportResultActivityBaidu.this)
                            .useWechat("YOUR_WECHAT_APP_ID")
                            .shareLocalImage(mAlertDialog.getShare(), 0,new OpenBuilder.Callback() {
                                @Override
                                public void onFailed() {
                                    mAlertDialog.dismiss();
                                    hideWaitDialog();
                                }

                                @Override
                                public void onSuccess() {
                                    mAlertDialog.dismiss();
                                    hideWaitDialog();
                                }

                                @Override
                                public void onShareSuss(int option) {
                                    mAlertDialog.dismiss();
                                    hideWaitDialog();
                                }
                            });
                    break;
                //腾讯qq分享
                case 3:
                    showWaitDialog(R.string.login_tencent_hint);
                    // Two seconds later the wait and share dialogs are closed anyway, so they do
                    // not stay open if the QQ listener is never called.
                    ThreadUtils.runOnUiThreadDelayed(() -> {
                        hideWaitDialog();
                        mAlertDialog.dismiss();
                    }, 2000);

                    OpenBuilder.with(RunningManSportResultActivityBaidu.this).useTencent("YOUR_TENCENT_APP_ID")
                            .shareLocalImage(mAlertDialog.getShare(),
                                    new IUiListener() {
                                        @Override
                                        public void onComplete(Object response) {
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
                default:
            }
        }
    };

    /**
     * 将 BmpToByteArray
     *
     */
    public static byte[] bmpToByteArray(Bitmap image, boolean needRecycle, int profile) {
        if (null == image) {
            return null;
        }
        try {
            //详细描述,将图片转成流，并设定压缩率为100,bm代表的是需要压缩的文件,同时还返回了存入stream的对象
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            int q = 100;
            image.compress(Bitmap.CompressFormat.PNG, 100, output);
            while (output.toByteArray().length > profile) {
                output.reset();// 重置输出流为空
                image.compress(Bitmap.CompressFormat.JPEG, q, output);
                q /= 2;
            }
            byte[] byteArray = output.toByteArray();
            if (needRecycle) {
                image.recycle();
            }
            output.close();
            return byteArray;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /***
     * 获取截屏
     * 注意：通过该方式无法截取 SurfaceView 和 WebView 控件
     * @param activity
     * @return
     */
    public static Bitmap screenShot(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap bmp = decorView.getDrawingCache();
        int statusBarHeight = getStatusBarHeight(activity);
        Bitmap bitmap = Bitmap.createBitmap(bmp, 0, statusBarHeight, (int)getDeviceDisplaySize(activity)[0], (int)getDeviceDisplaySize(activity)[1] - statusBarHeight);
        decorView.destroyDrawingCache();
        decorView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * The canvas is the size of underMap; the map snapshot and then each view's drawing cache are
     * drawn at their getLeft and getTop, which are positions relative to each view's own parent.
     */
    public static Bitmap getMapAndViewScreenShot(Bitmap mapPic, ViewGroup underMap, MapView map, View... views) {
        //底层View的尺寸是展示在控制器上的，小于整个地图的实际尺寸
        Bitmap bitmap = Bitmap.createBitmap(underMap.getWidth(), underMap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        //由于尺寸差值的问题，进行部分截取
        canvas.drawBitmap(mapPic, map.getLeft(), map.getTop(), null);
        //循环将所有View浮层绘制到Map上(实测发现此处的地图logo和比例尺项无法绘制，但是不影响使用)
        for (View view : views) {
            view.setDrawingCacheEnabled(true);
            canvas.drawBitmap(view.getDrawingCache(), view.getLeft(), view.getTop(), null);
        }
        return bitmap;
    }

    /**
     * Returns the width and height of the display in pixels.
     */
    public static float[] getDeviceDisplaySize(Context ctx) {
        float[] size = new float[2];
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        size[0] = dm.widthPixels;
        size[1] = dm.heightPixels;
        return size;
    }

    /**
     * Looks up the system status_bar_height dimension and returns 0 when the resource is not
     * found.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
        }
        return statusBarHeight;
    }

    /**
     * A null bitmap or one with zero width or height counts as empty.
     */
    public static boolean isEmptyBitmap(Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }
}
