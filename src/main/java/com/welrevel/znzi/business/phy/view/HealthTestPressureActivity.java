/*
 * Runs a camera measurement screen that records a video and passes it on for a blood pressure
 * result. On creation it keeps the display on and reads an optional output path from the intent.
 * It then asks for camera, audio and storage permissions and fetches the user's calibration data
 * from the server. Tapping start with permissions held and calibration loaded records into a file
 * while a circular progress view animates, and the animation's end stops the recording and opens
 * the result screen with the path and calibration fields. With no calibration, a dialog leads to
 * the calibration page, and the mReloadCali flag makes onResume fetch calibration again on return.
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

import pub.devrel.easypermissions.EasyPermissions;

/***
 * 血压
 */
public class HealthTestPressureActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.back)
    ImageView back;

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

    @BindView(R.id.rightImg)
    ImageView rightImg;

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
    @BindView(R.id.ll_order_tool_relay)
    LinearLayout llOrderToolRely;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sf)
    SurfaceView sf;

    @BindView(R.id.ccView)
    CircleProgressView ccView;

    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.fm1)
    FrameLayout fm1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.btnDataCali)
    TextView btnDataCali;
    @BindView(R.id.rlTemp)
    RelativeLayout rlTemp;
    @BindView(R.id.ivHint)
    ImageView ivHint;
    @BindView(R.id.tv21)
    TextView tv21;

    /**
     * Read from ACache in initData and sent as the only parameter of the calibration request.
     */
    private String userId;
    /**
     * Taken from the launching intent's filePath extra; when it is empty, startRecord writes to
     * zniTemp.mp4 in the external storage root instead.
     */
    private String filePath; //文件所保存的路径
    private CameraManager cameraManager;
    /**
     * Set true when recording starts and back to false when the progress animation ends; while it
     * is true the calibration button only shows a toast.
     */
    private boolean isInRecordVideo = false; //是否正在录制视频
    /**
     * Calibration data from the last fetch; it stays null until the server answers with code "0"
     * and a data body, and the start button does nothing while it is null.
     */
    private SelfTestDataCaliBean.DataBean data;
    /**
     * Set before opening the calibration page so the next onResume fetches calibration data again;
     * it is cleared before that fetch.
     */
    private boolean mReloadCali = false;
    private boolean mIs = false;

    /**
     * Request codes that let onPermissionsGranted tell the request made by tapping start (10) from
     * the one made while setting up the view (11).
     */
    private int CODE_REQUEST_PERMISSION = 10;
    private int CODE_REQUEST_PERMISSION_FOR_INIT = 11;
    private CommonAlertDialog commonAlertDialog;
    /**
     * All four must be granted, because both grant paths compare the granted count with this
     * array's length.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_test);
        ButterKnife.bind(this);
        Intent intent = getIntent();

        // Keeps the display from sleeping during the timed recording, when the user is not
        // touching the screen.
        HealthTestPressureActivity.this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        filePath = intent.getStringExtra("filePath");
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

        // An empty user id finishes the screen, but finish() does not end this method, so the hint
        // text below is still built.
        userId = ACache.get(this).getAsString(Content.userId);
        if (StringUtils.isEmpty(userId)) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_user_info_hint);
            finish();
        }
        // Builds the hint from five strings, colouring only the second with colorMain and putting
        // the third, fourth and fifth on separate lines.
        SpanUtils.with(tv2)
                .append(getResources().getString(R.string.health_test_hint_01))
                .append(getResources().getString(R.string.health_test_hint_02)).setForegroundColor(getResources().getColor(R.color.colorMain))
                .append(getResources().getString(R.string.health_test_hint_03) + "\n"
                        + getResources().getString(R.string.health_test_hint_04) + "\n"
                        + getResources().getString(R.string.health_test_hint_05))
                .create();
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(getResources().getString(R.string.health_result_hint_04));
        rightImg.setVisibility(View.VISIBLE);
        rlTemp.setVisibility(View.GONE);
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
                // The hint screen receives type "8" in its bundle.
                bundle.putString(Content.type, "8");
                IntentUtils.getDefault().startActivity(HealthTestPressureActivity.this, PhyBloodHintActivity.class, bundle);
            }
        });

        // Recording starts only when permissions are held and calibration data has arrived; with
        // permissions held but data still null the tap does nothing, and with permissions missing
        // it asks for them under CODE_REQUEST_PERMISSION.
        tvStart.setOnClickListener((View view) -> {
            if (EasyPermissions.hasPermissions(getBaseContext(), permissions)) {
                if (data != null)
                    startRecord(data);
            } else {
                EasyPermissions.requestPermissions(HealthTestPressureActivity.this,
                        getString(R.string.CameraTip),
                        CODE_REQUEST_PERMISSION, permissions);
            }

        });

        // The camera is opened only once all permissions are held; otherwise the request uses
        // CODE_REQUEST_PERMISSION_FOR_INIT so the grant callback opens it.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            initCamera();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.CameraTip),
                    CODE_REQUEST_PERMISSION_FOR_INIT, permissions);
        }

        // The calibration fetch runs whatever the permission outcome is.
        checkDataCali();
    }

    /**
     * 检查数据标定的数据
     */
    private void checkDataCali() {
        // Shows the loading indicator, posts the user id to getUserVideoParam and fills data from
        // the reply; both callbacks dismiss the indicator first.
        showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        MyOkHttp.get().postJsonD(BaseUrl.getUserVideoParam, map, new MyGsonResponseHandler<SelfTestDataCaliBean>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
                mIs = false;

            }

            @Override
            public void onSuccess(int statusCode, SelfTestDataCaliBean response) {
                dismissLoding();
                // Code "0" stores the data, and a null body then opens the calibration dialog; any
                // other code opens the dialog and leaves data unchanged; a network failure only
                // shows the error message.
                if ("0".equals(response.getCode())) {
                    data = response.getData();
                    if (data == null) { //没有数据标定
                        mIs = false;
                        showDataCaliDialog();
                    }
                } else {
                    showDataCaliDialog();
                    mIs = false;
                }
            }
        });
    }

    private void showDataCaliDialog() {
        // The dialog is built once and reused, so its confirm button always opens the calibration
        // page, while cancel does nothing.
        if (commonAlertDialog == null) {
            commonAlertDialog = new CommonAlertDialog(mContext);
            commonAlertDialog.setContent(getResources().getString(R.string.health_test_hint_14));
            commonAlertDialog.setOk(getString(R.string.hint_title));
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
     * 开始录制
     *
     * @param data 数据标定的数据
     */
    private void startRecord(SelfTestDataCaliBean.DataBean data) {
        // Flags recording, then removes the start button's listener and hides it so a second tap
        // cannot start another recording.
        isInRecordVideo = true;
        tvStart.setOnClickListener(null);
        tvStart.setVisibility(View.GONE);
        // With no camera manager nothing is recorded, yet the start button is already gone.
        if (cameraManager != null) {
            try {
                File videoFile;
                if (TextUtils.isEmpty(filePath)) {
                    videoFile = new File(Environment.getExternalStorageDirectory(), "zniTemp.mp4");
                } else {
                    videoFile = new File(filePath);
                }
                // Any old file at the path is deleted and an empty one created; an exception from
                // these steps lands in the catch, which shows a toast and closes the screen.
                if (videoFile.exists()) {
                    videoFile.delete();
                }
                videoFile.createNewFile();
                // Sets the progress view's total to 61 before the animation starts; the animation
                // callbacks below drive the recording.
                ccView.setmSumValue(61);
                File finalVideoFile = videoFile;
                // onStart begins recording to the file and onEnd stops it, so the length of the
                // video follows the length of the progress animation.
                ccView.start(new CircleProgressView.OnAnimEnd() {
                    @Override
                    public void onEnd() {
                        isInRecordVideo = false;
                        // If onDestroy has already released the camera, the end callback returns
                        // without stopping the recorder or opening the result page.
                        if (mIsRelease) {
                            return;
                        }
                        cameraManager.stopRecord();
                        ToastUtils.showLong(HealthTestPressureActivity.this, getString(R.string.camera_record_hint_1));
                        // Passes the video path and the calibration fields to the result screen;
                        // bloodPressAvg comes from getPressureAvg and calibration from
                        // getPressureAdjust.
                        Bundle bundle = new Bundle();
                        bundle.putString("filePath", finalVideoFile.getAbsolutePath());
                        bundle.putString("age", data.getAge());
                        bundle.putString("weight", data.getWeight());
                        bundle.putString("height", data.getHeight());
                        bundle.putString("gender", data.getGender());
                        bundle.putString("bloodPressAvg", data.getPressureAvg());
                        bundle.putString("calibration", data.getPressureAdjust());
                        IntentUtils.getDefault().startActivity(HealthTestPressureActivity.this, HealthSelfTestResultPressureActivity.class, bundle);
                        finish();
                    }

                    @Override
                    public void onStart() {
                        cameraManager.prepareRecordVideo(finalVideoFile.getAbsolutePath());
                        cameraManager.startRecord();
                    }

                    @Override
                    public void onValue(int value) {

                    }
                });
            } catch (Exception ex) {
                ToastUtils.showLong(this, getString(R.string.camera_record_hint_2));
                finish();
            }
        }
    }

    /**
     * 初始化相机
     */
    private void initCamera() {
        try {
            // Opens camera 0 onto the surface view sf; any failure shows a toast and closes the
            // screen.
            cameraManager = CameraManagerImpl.Companion.getCameraManagerInstance(0, sf);
        } catch (Exception ex) {
            ToastUtils.showLong(this, getString(R.string.camera_record_hint_2));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release errors are ignored; mIsRelease is set only after a release that did not throw,
        // and the animation's end callback reads it to skip the camera.
        try {
            if (cameraManager != null) {
                cameraManager.release();
                mIsRelease = true;
            }
        } catch (Throwable ex) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches calibration data again, once, after the user returns from the calibration page.
        if (mReloadCali) {
            mReloadCali = false;
            checkDataCali();
        }
        if (cameraManager != null) {
            try {
                // If this call throws, the camera is opened again through initCamera.
                cameraManager.closeFlash(false);
            } catch (Exception ex) {
                //关闭闪光灯失败时重新初始化相机
                initCamera();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (cameraManager != null) {
                // Any error is ignored here, so a camera failure cannot interrupt pausing.
                cameraManager.closeFlash(true);
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The count check means a partial grant does nothing here; a full grant for the start
        // button's request records if calibration data is already loaded.
        if (requestCode == CODE_REQUEST_PERMISSION && perms.size() == permissions.length) {
            if (data != null)
                startRecord(data);
        }
        // A full grant for the setup request opens the camera; every other case, including the
        // start button's request above, shows a short toast.
        if (requestCode == CODE_REQUEST_PERMISSION_FOR_INIT && perms.size() == permissions.length) {
            initCamera();
        } else {
            ToastUtils.showShort(this, getString(R.string.camera_record_hint_5));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denied permission from either request closes the screen after a long toast.
        ToastUtils.showLong(this, getString(R.string.camera_record_hint_4));
        finish();
    }

    @OnClick(R.id.btnDataCali)
    public void startDataCalibration() {
        // Leaving for calibration is blocked while a recording is in progress.
        if (!isInRecordVideo) {
            jumpDataCaliPage();
        } else {
            ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.camera_record_hint_3));
        }
    }

    /**
     * Set by onDestroy after releasing the camera and read by the animation's end callback.
     */
    boolean mIsRelease = false;

    private void jumpDataCaliPage() {
        // The flag is set before the page starts, so onResume fetches calibration again when the
        // user comes back.
        mReloadCali = true;
        IntentUtils.getDefault().startActivity(this, HealthDataSaveActivity.class);
    }
}
