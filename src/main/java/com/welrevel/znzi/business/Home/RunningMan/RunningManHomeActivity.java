/*
 * Home screen for running: it shows the user's distance, run count and time, keeps a local Realm
 * store of run records in step with the server, and checks network, GPS and location permission
 * before a run starts. On creation it asks the server for today's totals. If that call fails or
 * returns a code other than "0", it sums the locally stored records instead. At the same time it
 * walks back through earlier dates, inserting server records that are not yet stored. A finished
 * run comes back through onActivityResult, which recomputes the totals from the local store. On
 * first launch a privacy dialog reports the user's answer to the location SDK, and static helpers
 * test connectivity and GPS and open vendor settings screens.
 */
package com.welrevel.znzi.business.Home.RunningMan;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.DateUtils;
import com.tsy.sdk.myutil.LogUtils;
import com.tsy.sdk.myutil.SharedPreferencesUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.Home.New.CadenceSportActivity;
import com.welrevel.znzi.business.Home.RunningMan.Bean.RecordBean;
import com.welrevel.znzi.business.Home.RunningMan.Bean.RecordHistoryBean;
import com.welrevel.znzi.business.Home.RunningMan.Bean.SportMotionRecord;
import com.welrevel.znzi.business.Home.RunningMan.DB.DataManager;
import com.welrevel.znzi.business.Home.RunningMan.DB.RealmHelper;
import com.welrevel.znzi.business.Home.dialog.ConfrimTipDialog;
import com.welrevel.znzi.business.phy.view.sport.SportInputActivity;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.ktx.CommonUtil;

import fx.common.utils.SharedPreferencesUtil;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.util.RomUtil;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 跑步首页
 */
public class RunningManHomeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.tv_sport_mile)
    TextView tvSportMile;
    @BindView(R.id.tv_sport_count)
    TextView tvSportCount;
    @BindView(R.id.tv_sport_time)
    TextView tvSportTime;
    @BindView(R.id.history)
    TextView history;
    /**
     * Distance format after dividing by 1000, so a value of 5234 is shown as "5.23";
     * decimalFormatInt shows duration divided by 60 with no decimals, so 2710 becomes "45".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private DecimalFormat decimalFormatInt = new DecimalFormat("0");
    @BindView(R.id.btStart)
    Button btStart;
    private static String BACK_LOCATION_PERMISSION   = "android.permission.ACCESS_BACKGROUND_LOCATION";
    /**
     * Request code for the run screen; onActivityResult reacts only to this code, and only with
     * RESULT_OK.
     */
    private final int SPORT = 18;
    private DataManager dataManager = null;
    @BindView(R.id.btCadence)
    Button btCadence;
    @BindView(R.id.sportDescTv)
    TextView sportDescTv;
    @BindView(R.id.btSuppleRecording)
    Button btSuppleRecording;
    /**
     * Permissions checked before a run starts and passed to EasyPermissions when requesting;
     * onCreate may swap in an array with the same three permissions in another order.
     */
    String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE };
    /**
     * Counts history requests. It starts at 1 and is incremented before each request, so the chain
     * sends requests at counter values 2 through 12, eleven in all if none fails.
     */
    private int requestTimes = 1;
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Holds the tip dialog most recently built by showTipDialog so the button listeners can
     * dismiss it.
     */
    private Dialog tipDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_runningman_home);
        ButterKnife.bind(this);
        // From Android 10 on, and only when the app also targets above P, the array is rebuilt
        // with coarse location listed first; the set of permissions stays the same.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P&&
                this.getApplicationContext().getApplicationInfo().targetSdkVersion>Build.VERSION_CODES.P) {
            PERMISSIONS_LOCATION = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE};
        }
        setInit();
        // The history callbacks below write through dataManager, which initData creates, so it
        // must exist by the time the responses arrive.
        getRecordInfoFromServer();
        // Starts the history chain at today's date; each successful response sends the request for
        // the next earlier date.
        getRecordHistoryFromServer(DateUtils.getTodayDate());
    }

    /**
     * 获取用户运动数据
     */
    private void getRecordInfoFromServer() {
        showLoding();
        Map<String, String> params = new HashMap<>();
        params.put("master", GlobalApp.getInstance().getUserid());
        MyOkHttp.get().postJsonD(BaseUrl.getTodaySportInfo,params,new MyGsonResponseHandler<RecordBean>(){


            @Override
            public void onSuccess(int statusCode, RecordBean response) {
                dismissLoding();
                // Only a non-null response with code "0" fills the views from the server; its
                // distance and duration go through the same divisions as upDateUI.
                if (response != null && "0".equals(response.getCode())) {
                    sportDescTv.setText(response.getData().getSportDesc());
                    tvSportMile.setText(decimalFormat.format(response.getData().getSumdistance() / 1000.0));
                    tvSportCount.setText(String.valueOf(response.getData().getCmt()));
                    tvSportTime.setText(decimalFormatInt.format(response.getData().getSumDuration() / 60.0));
                } else {
                    // Any other code falls back to the fixed tips text and to totals summed from
                    // the locally stored records.
                    sportDescTv.setText("1.请保持40分钟以上的运动时间\n" +
                            "2.不要跑太快，心率保持在120~160之间");
                    upDateUI();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A network failure takes the same fallback as a rejected response.
                dismissLoding();
                sportDescTv.setText("1.请保持40分钟以上的运动时间\n" +
                        "2.不要跑太快，心率保持在120~160之间");
                upDateUI();
            }
        });

    }

    /**
     * 获取运动历史数据
     */
    private void getRecordHistoryFromServer(Date date) {
        requestTimes++;
        LogUtils.e("获取运动数据", DateUtils.formatDate(date)+"次数："+requestTimes);
        Map<String, String> params = new HashMap<>();
        params.put("master", GlobalApp.getInstance().getUserid());
        params.put("dateTag",DateUtils.formatDate(date));
        params.put("type","month");
        // Each request asks for the "month" period around dateTag, formatted by
        // DateUtils.formatDate.
        MyOkHttp.get().postJsonD(BaseUrl.selectSportRecord,params,new MyGsonResponseHandler<RecordHistoryBean>(){

            @Override
            public void onSuccess(int statusCode, RecordHistoryBean response) {
                if(response!=null && "0".equals(response.getCode())) {
                    for(SportMotionRecord record:response.getData()) {
                        try {
                            record.setDateTag(record.getDateTag());
                            LogUtils.e("DateTag", record.getDateTag());
                            Log.v("record Id", ""+record.getId());
                            // A record is matched locally by user id plus start and end time, and
                            // only unmatched records are inserted, so repeated syncs don't
                            // duplicate rows.
                            if (dataManager.queryRecord(GlobalApp.getInstance().getUserid(), record.getmStartTime(), record.getmEndTime()) == null) {
                                dataManager.insertSportRecord(record);
                            }
                        } catch (Exception e) {
                            // A failure on one record is only logged, and the loop moves on to the
                            // rest.
                            LogUtils.e("更新运动数据失败", e);
                        }
                    }
                }
                // The next request runs even when the response code was not "0". Once the request
                // made at counter 12 succeeds, this check fails and the chain stops.
                if(requestTimes<12){
                    getRecordHistoryFromServer(DateUtils.getLastDate(date));
                }
            }

            // Nothing sends the next request here, so one failed request ends the whole chain.
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * Closes the screen; it takes a View so it can act as a click handler.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = IntentUtils.getDefault().getIntentBundle(this);
        // Without a bundle the supplement button keeps its layout visibility. With a bundle it is
        // visible only when the "tag" extra is non-empty.
        if (bundle!=null){
            String tag = bundle.getString("tag");
            btSuppleRecording.setVisibility(TextUtils.isEmpty(tag) ? View.INVISIBLE : View.VISIBLE);
        }
        //新版本判断标识
        sharedPreferencesUtil=new SharedPreferencesUtil(this,"flag_isNewApp");
        // firstRun defaults to true and is cleared only when the user agrees in privacyCompliance,
        // so the dialog reappears on every creation until then.
        boolean isFirstRun = sharedPreferencesUtil.get("firstRun",true);
        if(isFirstRun){
            privacyCompliance();
        }

    }

    /**
     * Builds the dialog from tip_dialog_layout. A flag of 1 hides the cancel button and any other
     * value keeps it. Each button runs its callback first and then dismisses the dialog.
     */
    private void showTipDialog(String title, String tips, int flag, TipCallBack callBack) {
        tipDialog = new Dialog(this, R.style.matchDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.tip_dialog_layout, null);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.tips)).setText(tips);
        if (flag == 1) {
            view.findViewById(R.id.cancelTV).setVisibility(View.GONE);
        }
        view.findViewById(R.id.cancelTV).setOnClickListener(v -> {
            callBack.cancle();
            tipDialog.dismiss();
        });
        view.findViewById(R.id.confirmTV).setOnClickListener(v -> {
            callBack.confirm();
            tipDialog.dismiss();
        });
        tipDialog.setContentView(view);
        tipDialog.show();
    }
    @Override
    protected void initData() {
        super.initData();
        dataManager = new DataManager(new RealmHelper());
        // One-time wipe. The default "0" means the local sport records have not been cleared yet;
        // after clearing, the flag becomes "1", so later launches skip this and rely on the server
        // sync to refill the store.
        String isDeleteSportRealm = SharedPreferencesUtils.getSharePreference(this).getString("isDeleteSportRealm", "0");
        Log.v("isDelete", isDeleteSportRealm);
        if ("0".equals(isDeleteSportRealm)) {
            dataManager.deleteSportRecord();
            SharedPreferencesUtils.getSharePreference(this).edit().putString("isDeleteSportRealm", "1").apply();
            Log.v("isDelete  new:", SharedPreferencesUtils.getSharePreference(this).getString("isDeleteSportRealm", "0"));
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        btSuppleRecording.setOnClickListener(v -> {
            Intent jump_intent = new Intent(RunningManHomeActivity.this, SportInputActivity.class);
            // The manual-entry screen receives today's date formatted as yyyyMMdd under the
            // Content.date key.
            jump_intent.putExtra(Content.date,Utils.getNowDate("yyyyMMdd"));
            CommonUtil.quickLog("添加运动: "+Utils.getNowDate("yyyyMMdd"));
            startActivity(jump_intent);
        });
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RunningManHomeActivity.this, RunningManHistoryActivity.class);
                startActivity(intent);
            }
        });
        btCadence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RunningManHomeActivity.this, CadenceSportActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Request code for the system location settings screen. onActivityResult ignores it, so after
     * turning location on the user must tap start again.
     */
    private int GPS_REQUEST_CODE = 1005;

    /**
     * 检查GPS是否打开
     */
    public static boolean checkGPSIsOpen(Context context) {
        boolean isOpen;
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts; a device locating through other providers alone is
        // reported as closed.
        isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    @OnClick(R.id.btStart)
    public void onViewClicked() {
        //开始跑步
        if (isNetConnection(this) && isNetSystemUsable(this)) {//有网络
            if (checkGPSIsOpen(RunningManHomeActivity.this)) {//已开启GPS
                // With every permission granted, the run screen starts under SPORT so that its
                // result refreshes the totals.
                if (EasyPermissions.hasPermissions(RunningManHomeActivity.this, PERMISSIONS_LOCATION)) {
                    Intent run = new Intent(RunningManHomeActivity.this, RunningManSportMapActivityBaidu.class);
                    startActivityForResult(run, SPORT);
                } else {
                    showTipDialog("权限未开启", "为保证运动时，数据和轨迹的正常记录，请开启位置和设备信息权限。\n" +
                            "记住一定要选择「始终允许」，不然跑步过程中无法持续定位，不能为您提供精准的数据和运动轨迹。\n" +
                            "如果选择「仅使用期间」允许，在锁屏或后台，我们无法为您定位～",2, new TipCallBack() {
                        @Override
                        public void confirm() {
                            // EasyPermissions reports the outcome through onPermissionsGranted or
                            // onPermissionsDenied.
                            EasyPermissions.requestPermissions(RunningManHomeActivity.this,
                                    getResources().getString(R.string.GPSTip), 0, PERMISSIONS_LOCATION);
                        }

                        @Override
                        public void cancle() {

                        }
                    });
                }
            } else {//未开启GPS
                showTipDialog("开启定位服务开关", "跑步中为您提供精准的数据和运动轨迹，请开启定位服务开关！", 2, new TipCallBack() {
                    @Override
                    public void confirm() {
                        // Opens the system location settings so the user can turn the GPS provider
                        // on.
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, GPS_REQUEST_CODE);
                    }

                    @Override
                    public void cancle() {

                    }
                });
            }
        } else {
            // Offline path: cancelling does nothing, and continuing repeats the online flow's
            // checks.
            new ConfrimTipDialog(mContext)
                    .withTitle("提示")
                    .withMessage("您当前设备未正常连接网络，将无法正常使用语音提示功能，是否继续")
                    .withOnConfirmClickListener("继续使用", new ConfrimTipDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfrim() {
                            if (checkGPSIsOpen(RunningManHomeActivity.this)) {//已开启GPS
                                if (EasyPermissions.hasPermissions(RunningManHomeActivity.this, PERMISSIONS_LOCATION)) {
                                    Intent run = new Intent(RunningManHomeActivity.this, RunningManSportMapActivityBaidu.class);
                                    startActivityForResult(run, SPORT);
                                } else {
                                    showTipDialog("定位权限未开启", "发现您手机定位权限未开启，为保证运动时数据和轨迹的正常记录，请开启该权限。\n" +
                                            "记住一定要选择「始终允许」，不然跑步过程中无法持续定位，不能为您提供精准的数据和运动轨迹。\n" +
                                            "如果选择「仅使用期间」允许，在锁屏或后台，我们无法为您定位～",2, new TipCallBack() {
                                        @Override
                                        public void confirm() {
                                            EasyPermissions.requestPermissions(RunningManHomeActivity.this,
                                                    getResources().getString(R.string.GPSTip), 0, PERMISSIONS_LOCATION);
                                        }

                                        @Override
                                        public void cancle() {

                                        }
                                    });
                                }
                            } else {//未开启GPS
                                showTipDialog("开启定位服务开关", "跑步中为您提供精准的数据和运动轨迹，请开启定位服务开关！", 2, new TipCallBack() {
                                    @Override
                                    public void confirm() {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivityForResult(intent, GPS_REQUEST_CODE);
                                    }

                                    @Override
                                    public void cancle() {

                                    }
                                });
                            }
                        }
                    })
                    .withOnCancelClickListener("取消", new ConfrimTipDialog.OnCancelClickListener() {
                        @Override
                        public void onCancle() {

                        }
                    }).withShown();
        }
    }
    /**
     * Button callbacks for showTipDialog: confirm runs for the confirm button and cancle for the
     * cancel button.
     */
    private interface TipCallBack {
        void confirm();
        void cancle();
    }

    private void privacyCompliance() {
        // The location SDK is told the privacy notice was shown before the user answers. The answer is
        // reported on its own through updatePrivacyAgree.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        // The span set below colors the characters at indices 31 through 36 (the end index 37 is
        // exclusive) in the main color, so editing the text before that point changes which
        // characters get colored.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("感谢您对示例应用一直以来的信任！我们依据最新的监管要求更新了《隐私政策》，特向您说明如下\n" +
                "1.为向您提供健康监测的相关基本功能，我们会收集、使用必要的信息；\n" +
                "2.基于您的明示授权，我们会获取您的位置信息，您有权拒绝或取消授权；\n" +
                "3.我们会采取业界先进的安全措施保护您的信息安全；\n" +
                "4.未经您同意，我们不会从第三方处获取、共享或向其提供您的信息；\n");
        // 改变指定字体的显示样式
        spannableString.setSpan(
                new ForegroundColorSpan(getColor(R.color.colorMain)),
                31, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The dialog offers only the two buttons; the answer is passed to
        // AMapLocationClient.updatePrivacyAgree.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("温馨提示(隐私合规)")
                .setMessage(spannableString)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AMapLocationClient.updatePrivacyAgree(RunningManHomeActivity.this,true);                  //同意隐私政策按钮
                        // Clearing the flag here stops the dialog from showing on later launches.
                        sharedPreferencesUtil.put("firstRun",false);
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AMapLocationClient.updatePrivacyAgree(RunningManHomeActivity.this,false);               //不同意隐私政策按钮
                        // Refusing closes the screen without touching firstRun, so the dialog
                        // shows again on the next launch.
                        finish();
                    }
                }).show();


    }

    /**
     * Sums distance and duration over every local record of the current user and shows the list
     * size as the run count. A null list leaves the views unchanged, and any exception is logged,
     * not thrown.
     */
    private void upDateUI() {
        try {
            List<SportMotionRecord> sportMotionRecordList = dataManager.queryRecordList(GlobalApp.getInstance().getUserid());
            if (sportMotionRecordList != null) {
                double distance = 0.0d;
                long duration = 0L;
                for (SportMotionRecord record : sportMotionRecordList) {
                    distance += record.getDistance();
                    duration += record.getDuration();
                }
                tvSportMile.setText(decimalFormat.format(distance / 1000.0));
                tvSportCount.setText(String.valueOf(sportMotionRecordList.size()));
                tvSportTime.setText(decimalFormatInt.format(duration / 60.0));
            }
        } catch (Exception e) {
            LogUtils.e("获取运动数据失败", e);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled run leaves the totals as they
        // were.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == SPORT) {
            upDateUI();
            // Passes success on to the screen that started this one.
            setResult(RESULT_OK);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initData has created the manager.
        if (dataManager != null) {
            dataManager.closeRealm();
        }
        super.onDestroy();
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Starts the run screen under SPORT, the same as when the permissions were already held.
        Intent intent = new Intent(this, RunningManSportMapActivityBaidu.class);
        startActivityForResult(intent, SPORT);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showShort(this, "请开启位置权限后使用");
    }


    /**
     * 打开系统的自启动设置
     */
    private void openSelfLaunch() {
        String appName = getPackageName();
        Context context = getApplicationContext();
        // Chooses a vendor settings screen from the detected ROM. One branch has no action, and
        // ROMs that match no check get nothing.
        if (RomUtil.isEmui()) {
            //华为
            goHuaweiSetting(context);
        } else if (RomUtil.isHarmonyOs()) {
            goHuaweiSetting(context);
        } else if (RomUtil.isMiui()) {
            //小米
            goXiaomiSetting(context);
        } else if (RomUtil.isOppo()) {
            //OPPO 不跳转设置页
        } else if (RomUtil.isVivo()) {
            //vivo
            goVIVOSetting(context);
        } else if (RomUtil.isSamsung()) {
            //三星
            goSamsungSetting(context);
        } else if (RomUtil.isSmartisan()) {
            //锤子
            goSmartisanSetting(context);
        } else if (RomUtil.isLge()) {
            //乐视
            goLetvSetting(context);
        }
    }

    /**
     * 通过包名启动应用
     */
    private static void showActivity(Context context, String packageName) {
        // Starts the package's launcher activity; any exception reaches the caller, whose catch
        // block then tries the next option.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        context.startActivity(intent);

    }

    private static void showActivity(Context context, String packageName, String activityDir) {
        Intent intent = new Intent();
        // Targets an explicit component. FLAG_ACTIVITY_NEW_TASK lets it start from a non-activity
        // context such as the application context passed by openSelfLaunch.
        intent.setComponent(new ComponentName(packageName, activityDir));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goHuaweiSetting(Context context) {
        // If the first component throws, the second component in the same package is tried; a
        // failure there propagates.
        try {
            showActivity(context, "com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } catch (Exception e) {
            showActivity(context, "com.huawei.systemmanager",
                    "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
        }
    }

    public static void goXiaomiSetting(Context context) {
        showActivity(context, "com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity");
    }

    public static void goOPPOSetting(Context context) {
        // Tries four packages in turn, moving to the next only when starting the previous one
        // throws; the last failure propagates.
        try {
            showActivity(context, "com.coloros.phonemanager");
        } catch (Exception e1) {
            try {
                showActivity(context, "com.oppo.safe");
            } catch (Exception e2) {
                try {
                    showActivity(context, "com.coloros.oppoguardelf");
                } catch (Exception e3) {
                    showActivity(context, "com.coloros.safecenter");
                }
            }
        }
    }

    public static void goVIVOSetting(Context context) {
        showActivity(context, "com.iqoo.secure");
    }

    public static void goMeizuSetting(Context context) {
        showActivity(context, "com.meizu.safe");
    }

    public static void goSamsungSetting(Context context) {
        // Falls back to the second package only when starting the first one throws.
        try {
            showActivity(context, "com.samsung.android.sm_cn");
        } catch (Exception e) {
            showActivity(context, "com.samsung.android.sm");
        }
    }

    public static void goLetvSetting(Context context) {
        showActivity(context, "com.letv.android.letvsafe",
                "com.letv.android.letvsafe.AutobootManageActivity");
    }

    public static void goSmartisanSetting(Context context) {
        showActivity(context, "com.smartisanos.security");
    }

    /**
     * 判断是否有网络
     */
    public static boolean isNetConnection(final Context context) {
        // False for a null context or no active network. True only when the active network is
        // connected and its state is CONNECTED.
        boolean flag = false;
        if (null != context) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info == null) {
                flag = false;
            } else {
                if (info.isConnected() && info != null) {
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        flag = true;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetSystemUsable(final Context context) {
        // Below API level M this stays false, so onViewClicked always takes the offline path
        // there. From M on, it requires capabilities on the active network and the validated
        // capability, meaning the system confirmed the network has working connectivity.
        boolean isNetUsable = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
            if (networkCapabilities != null) {
                isNetUsable = networkCapabilities.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
        }
        return isNetUsable;
    }
}
