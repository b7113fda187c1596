/*
 * Runs a camera-based blood pressure test screen. On open it reads the cached user id, checks
 * camera, audio and storage permissions, opens the camera on the SurfaceView, and posts the user
 * id to the server to fetch calibration data. That data gates the start button and chooses the
 * hint text. When the pressure adjustment value is missing, a dialog sends the user to the
 * calibration screen, and onResume fetches the data again on return. Starting a test records video
 * to a file while the circular progress view animates; when the animation ends, recording stops
 * and the file path plus calibration fields go to the result screen.
 */
package com.welrevel.znzi.business.phy.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.phy.Widget.CircleProgressView;
import com.welrevel.znzi.business.phy.bean.SelfTestDataCaliBean;
import com.welrevel.znzi.business.phy.other.camera.CameraManager;
import com.welrevel.znzi.business.phy.other.camera.CameraManagerImpl;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.SpanUtils;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own EasyPermissions callback, so grant and denial results from requestPermissions
 * come back to onPermissionsGranted and onPermissionsDenied.
 */
public class HealthTestBloodPressureActivity extends BaseActivity implements  EasyPermissions.PermissionCallbacks{
    @BindView(R.id.sf)
    SurfaceView sf;
    @BindView(R.id.ccView)
    CircleProgressView ccView;
    @BindView(R.id.tvStart)
    TextView tvStart;
    /**
     * Null until initCamera succeeds; start, pause, resume and destroy each check for null before
     * using it.
     */
    private CameraManager cameraManager;
    /**
     * True from the moment recording starts until the progress animation ends;
     * startDataCalibration reads it to refuse opening calibration mid-test.
     */
    private boolean isInRecordVideo = false;
    /**
     * True only when the server returned data with a non-empty pressure adjustment; setHintText
     * picks its text and button label from it.
     */
    private boolean mIs = false;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private String userId;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.centerText)
    ScrollTextView centerText;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.rightText)
    TextView rightText;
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
    @BindView(R.id.ivComplaint)
    ImageView ivComplaint;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivMoreMenu)
    ImageView ivMoreMenu;
    @BindView(R.id.ll_order_tool_rely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    /**
     * Optional output path passed in by the caller; when empty, startRecord writes to a fixed file
     * in external storage instead.
     */
    private String filePath;//文件路径
    @BindView(R.id.fm1)
    FrameLayout fm1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.btnDataCali)
    TextView btnDataCali;


    /**
     * Created on first need and then reused, so repeated failed calibration checks show the same
     * dialog instead of building new ones.
     */
    private CommonAlertDialog commonAlertDialog;
    /**
     * Two request codes let onPermissionsGranted tell a start-button request, which should begin
     * recording, from the on-open request, which should open the camera.
     */
    private  int   CODE_REQUEST_PERMISSION=10;
    private  int   CODE_REQUEST_PERMISSION_FOR_INIT=11;


    @BindView(R.id.rlTemp)
    RelativeLayout rlTemp;
    @BindView(R.id.ivHint)
    ImageView ivHint;
    /**
     * onPermissionsGranted compares the granted count against this array's length, so all four
     * must be granted for either follow-up action.
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Set in onDestroy after the camera is released, so an animation that ends later neither
     * touches the released camera nor opens the result screen.
     */
    boolean mIsRelease = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_test);
        ButterKnife.bind(this);
        Intent intent = getIntent();
       // Keeps the display awake so the screen does not sleep during the timed recording.
       getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        filePath = intent.getStringExtra("filePath");
        setInit();
    }
    @BindView(R.id.tv21)
    TextView tv21;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(toolbar)
                .init();
    }


    @Override
    protected void initData() {
        super.initData();
        // The calibration request needs this id, so an empty cache value closes the screen after a
        // toast.
        userId = ACache.get(HealthTestBloodPressureActivity.this).getAsString(Content.userId);
        if (StringUtils.isEmpty(userId)) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_user_info_hint);
            finish();
        }

        // Builds the instruction text as three spans, with only the middle one in the main color.
        SpanUtils.with(tv2).append(getResources().getString(R.string.health_test_hint_01))
                .append(getResources().getString(R.string.health_test_hint_02))
                .setForegroundColor(getResources().getColor(R.color.colorMain))
                .append(getResources().getString(R.string.health_test_hint_03) + "\n" +
                        getResources().getString(R.string.health_test_hint_04)+ "\n" +
                        getResources().getString(R.string.health_test_hint_05))
                .create();
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText("测量血压");
        rightImg.setVisibility(View.VISIBLE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(Content.type, "8");
                IntentUtils.getDefault().startActivity(HealthTestBloodPressureActivity.this, PhyBloodHintActivity.class, bundle);
            }
        });

        // Recording starts only once calibration data has arrived; if permissions are missing it
        // requests them under the start code, and onPermissionsGranted carries on from there.
        tvStart.setOnClickListener(v -> {
            if (EasyPermissions.hasPermissions(getBaseContext(), permissions)){
                if (data!=null){
                    startRecord(data);
                }
            }else {
                EasyPermissions.requestPermissions(this, getString(R.string.CameraTip),CODE_REQUEST_PERMISSION, permissions);
            }
        });

        // Opens the camera at once when permissions are already held; otherwise the on-open
        // request code defers that to onPermissionsGranted.
        if (EasyPermissions.hasPermissions(this, permissions)){
            initCamera();
        }else {
            EasyPermissions.requestPermissions(this, getString(R.string.CameraTip),CODE_REQUEST_PERMISSION_FOR_INIT, permissions);
        }

        // Fetched on each open, because the start button does nothing until data is loaded.
        checkDataCali();
    }
    /**
     * Calibration data from the last successful response; it stays null until then.
     */
    private SelfTestDataCaliBean.DataBean data;
    /**
     * Set when the calibration screen is opened, so the next onResume fetches data that screen may
     * have changed.
     */
    private boolean mReloadCali = false;


    /**
     * Shows a loading indicator and posts the user id to the calibration endpoint. Every outcome
     * sets mIs and refreshes the hint. A request failure shows only a toast, while a non-"0" code,
     * a null data body or an empty pressure adjustment also shows the calibration dialog.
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
                mIs = false;
                setHintText();
            }

            @Override
            public void onSuccess(int statusCode, SelfTestDataCaliBean response) {
                dismissLoding();
                if ("0".equals(response.getCode())) {
                    // data is stored before the adjustment check, so it is kept even when the
                    // adjustment value is empty.
                    data = response.getData();
                    if (data!=null){
                        if (StringUtils.isEmpty(data.getPressureAdjust())) {
                            mIs = false;
                            setHintText();
                            showDataCaliDialog();
                            return;
                        }else {
                            mIs = true;
                            setHintText();
                        }
                    }else {
                        mIs = false;
                        setHintText();
                        showDataCaliDialog();
                    }
                } else {
                    showDataCaliDialog();
                    mIs = false;
                    setHintText();

                }
            }
        });

    }

    /**
     * Rebuilds the hint from a fixed grey lead-in plus a main-colored part and sets the
     * calibration button label; both of the latter depend on mIs.
     */
    void setHintText(){
        SpanUtils  spanUtils = SpanUtils.with(tv21)
                .append(getResources().getString(R.string.health_test_hint_06))
                .setForegroundColor(getResources().getColor(R.color.COLOR_666666));
        if (mIs){
            spanUtils.append(getResources().getString(R.string.health_test_hint_07))
                    .setForegroundColor(getResources().getColor(R.color.colorMain))
                    .create();
            btnDataCali.setText(getResources().getString(R.string.health_test_hint_08));
        }else {
            spanUtils.append(getResources().getString(R.string.health_test_hint_09))
                    .setForegroundColor(getResources().getColor(R.color.colorMain))
                    .create();
            btnDataCali.setText(getResources().getString(R.string.health_test_hint_10));
        }
    }




    /**
     * 弹出数据校准弹出框
     */
    private void showDataCaliDialog() {
        if (commonAlertDialog == null) {
            commonAlertDialog = new CommonAlertDialog(mContext);
            commonAlertDialog.setContent(getResources().getString(R.string.health_test_hint_09));
            commonAlertDialog.setOk(getResources().getString(R.string.health_test_hint_10));
            commonAlertDialog.setCancelHide();
            // Back presses and outside taps cannot dismiss it. Confirming opens the calibration
            // screen, and the cancel callback does nothing.
            commonAlertDialog.setCancelable(false);
            commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    jumpDataCaliPage();
                }

                @Override
                public void CancelClick() {

                }
            });
        }
        commonAlertDialog.show();
    }

    /**
     * Hides the start button and clears its listener so a test cannot start twice. It then
     * recreates an empty output file and sets the progress total to 11 before starting the
     * animation. The camera begins recording in the animation's onStart and stops in onEnd.
     */
    private void startRecord(SelfTestDataCaliBean.DataBean data) {
        isInRecordVideo = true;
        tvStart.setOnClickListener(null);
        tvStart.setVisibility(View.GONE);
        if (cameraManager != null) {
            try {
                File outputFileProtrait;
                // Falls back to a fixed file name in external storage when the caller gave no
                // path.
                if (TextUtils.isEmpty(filePath)) {
                    outputFileProtrait = new File(Environment.getExternalStorageDirectory(), "zniTemp.mp4");
                } else {
                    outputFileProtrait = new File(filePath);
                }
                // Deleting and recreating gives the recorder a fresh empty file instead of a
                // previous test's video.
                if (outputFileProtrait.exists()) {
                    outputFileProtrait.delete();
                }
                outputFileProtrait.createNewFile();
                ccView.setmSumValue(11);
                // An effectively final copy, because the anonymous callback cannot capture a local
                // that is assigned in two branches.
                File outputFile = outputFileProtrait;
                ccView.start(new CircleProgressView.OnAnimEnd() {
                    @Override
                    public void onValue(int value) {
                    }

                    @Override
                    public void onEnd() {
                        isInRecordVideo = false;
                        // Returns early if onDestroy has already released the camera.
                        if (mIsRelease) return;
                        cameraManager.stopRecord();
                        ToastUtils.showLong(HealthTestBloodPressureActivity.this, "录制完成");
                        Bundle bundle = new Bundle();
                        // Hands the video path and the user's calibration fields to the result
                        // screen, then closes this one so going back does not return to a finished
                        // test.
                        bundle.putString("filePath", outputFile.getAbsolutePath());
                        bundle.putString("age", data.getAge());
                        bundle.putString("weight", data.getWeight());
                        bundle.putString("height", data.getHeight());
                        bundle.putString("gender", data.getGender());
                        bundle.putString("bloodPressAvg", data.getPressureAvg());
                        bundle.putString("calibration", data.getPressureAdjust());
                        IntentUtils.getDefault().startActivity(HealthTestBloodPressureActivity.this, HealthSelfTestResultBloodPressureActivity.class, bundle);
                        finish();
                    }

                    @Override
                    public void onStart() {
                        // Recording is prepared and started only when the animation begins, so the
                        // video spans the progress animation.
                        cameraManager.prepareRecordVideo(outputFile.getAbsolutePath());
                        cameraManager.startRecord();
                    }
                });
            } catch (Exception e) {
                ToastUtils.showLong(this, "相机出问题了");
                finish();
            }
        }
    }

    /**
     * Requests a camera with argument 0, rendering into the SurfaceView; any exception shows a
     * toast and closes the screen.
     */
    private void initCamera() {
        try {
            cameraManager = CameraManagerImpl.Companion.getCameraManagerInstance(0, sf);
        } catch (Exception e) {
            ToastUtils.showLong(this, "相机出问题了");
            finish();
        }
    }

    /**
     * Releases the camera and sets mIsRelease so a pending animation end skips the camera; errors
     * thrown during release are ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (cameraManager != null) {
                cameraManager.release();
                mIsRelease = true;
            }
        } catch (Throwable throwable) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches calibration only after jumpDataCaliPage has set the flag, not on every resume.
        if (mReloadCali) {
            mReloadCali = false;
            checkDataCali();
        }
        if (cameraManager != null) {
            try {
                // An exception here is handled by opening the camera again.
                cameraManager.closeFlash(false);
            } catch (Exception e) {
                initCamera();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (cameraManager != null) {
                cameraManager.closeFlash(true);
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Routes the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // For the start request, recording resumes only when all four permissions are granted and
        // calibration data is already loaded.
        if (requestCode== CODE_REQUEST_PERMISSION){
            if (perms.size()==permissions.length){
                if (data!=null){
                    startRecord(data);
                }
            }
        }

        // A full grant for the on-open request opens the camera; any other call shows a toast
        // pointing to the settings screen.
        if (requestCode== CODE_REQUEST_PERMISSION_FOR_INIT && perms.size()==permissions.length){
            initCamera();
        }else {
            ToastUtils.showShort(this,"请先前往设置界面授予权限");
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial from either request closes the screen.
        ToastUtils.showLong(this,"权限请求已被拒绝");
        finish();
    }

    @OnClick(R.id.btnDataCali)
    public void startDataCalibration() {
        // Opening calibration is refused while a recording is in progress.
        if (!isInRecordVideo) {
            jumpDataCaliPage();
        } else {
            ToastUtils.showShort(GlobalApp.getContext(), "正在测试中...");
        }
    }

    /**
     * 跳转到数据校准界面
     */
    private void jumpDataCaliPage() {
        // Set before leaving, so onResume refetches calibration when the user returns.
        mReloadCali = true;
        IntentUtils.getDefault().startActivity(HealthTestBloodPressureActivity.this, HealthDataSaveActivity.class);
    }

    @Override
    public void onBackPressed() {
        // Posts a refresh event and sets RESULT_OK before closing, so both event listeners and the
        // calling screen can react.
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
        setResult(RESULT_OK);
        finish();
    }


}
