/*
 * Runs a blood pressure calibration: it loads the user's stored profile, records a short camera
 * video, uploads it with that profile to get an estimate, and saves the gap between the estimate
 * and the stored average as the user's offset. initView asks for camera, audio and storage
 * permissions, creates the camera once they are held, and fetches the profile into data; tapping
 * start records only when both are ready. The ccView animation drives the recording, starting it
 * in onStart and stopping and uploading in onEnd. A reply whose snr is 0.8 or less, or a failed
 * upload, offers a retry that relaunches this screen with the same file path, while a better reply
 * leads to saveCalibration.
 */
package com.welrevel.znzi.business.phy.view;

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
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.phy.Widget.CircleProgressView;
import com.welrevel.znzi.business.phy.bean.BloodPressureVideoBean;
import com.welrevel.znzi.business.phy.bean.SelfTestDataCaliBean;
import com.welrevel.znzi.business.phy.other.camera.CameraManager;
import com.welrevel.znzi.business.phy.other.camera.CameraManagerImpl;
import com.welrevel.znzi.utils.SpanUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class HealthTestCalibrationActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Last estimate returned by the upload; its message supplies snr, sys and dia.
     */
    private BloodPressureVideoBean bloodPressureVideoBean;
    /**
     * Profile from the server (gender, weight, height, age and the "sys/dia" average); it stays
     * null until checkDataCali gets code "0", and both the start tap and the permission callback
     * skip recording while it is null.
     */
    private SelfTestDataCaliBean.DataBean data;
    /**
     * Video path from the "filePath" extra; when empty, startRecord falls back to zniTemp.mp4 in
     * external storage, and both retry dialogs pass it on unchanged to the relaunched screen.
     */
    private String filePath;
    /**
     * Read from ACache in initData and sent by checkDataCali to look up the profile.
     */
    private String userId;

    /**
     * Each view field below is set by ButterKnife.bind in onCreate through the generated binding
     * class, which requires every id to exist in the layout.
     */
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.ccView)
    CircleProgressView ccView;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.fm1)
    FrameLayout fm1;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.sf)
    SurfaceView sf;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    ScrollTextView centerText;
    @BindView(R.id.ivComplaint)
    ImageView ivComplaint;
    @BindView(R.id.ivHint)
    ImageView ivHint;
    @BindView(R.id.ivMoreMenu)
    ImageView ivMoreMenu;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.llOrderToolRely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Request code for the prompt raised by the start tap; a full grant under it starts recording.
     */
    private int CODE_REQUEST_PERMISSION = 10;
    /**
     * Request code for the prompt raised while setting up the view; a full grant under it creates
     * the camera.
     */
    private int CODE_REQUEST_PERMISSION_FOR_INIT = 11;
    /**
     * All four must be granted: onPermissionsGranted compares the granted count against this
     * array's length, so a partial grant only shows a toast.
     */
    private String[] permissions = {android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};

    private CameraManager cameraManager;
    /**
     * Offsets kept as estimate minus stored average, e.g. 128 - 120 = 8; saveCalibration sends
     * them as "sys/dia" and reuses them unchanged on retry.
     */
    private int calibrationSys;
    private int calibrationDia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_test_carlibration);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Keeps the display awake so the screen does not dim or lock while the timed recording
        // runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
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
        // With no cached user id the screen toasts and finishes, since the profile lookup needs
        // that id.
        userId = ACache.get(this).getAsString(Content.userId);
        if (StringUtils.isEmpty(userId)) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_user_info_hint);
            finish();
        }
        // Builds tv2 from five strings: hint 01 in plain text, hint 02 in colorMain, then hint 03
        // followed by hints 04 and 05, each on a new line.
        SpanUtils.with(tv2).append(getResources().getString(R.string.health_test_hint_01)).append(getResources().getString(R.string.health_test_hint_02)).setForegroundColor(getResources().getColor(R.color.colorMain)).append(getResources().getString(R.string.health_test_hint_03)+"\n"+getResources().getString(R.string.health_test_hint_04)+"\n"+getResources().getString(R.string.health_test_hint_05)).create();
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(getString(R.string.calibration_hint_01));
        rightImg.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping start asks again under code 10 if any permission is missing; with all granted it
        // records, but it does nothing until checkDataCali has filled data.
        tvStart.setOnClickListener(v -> {
            if (!EasyPermissions.hasPermissions(getBaseContext(), permissions)) {
                EasyPermissions.requestPermissions(HealthTestCalibrationActivity.this, getString(R.string.CameraTip), CODE_REQUEST_PERMISSION, permissions);
            } else {
                if (data == null) {
                    return;
                }
                startRecord(data);
            }
        });
        // Prompts on entry under code 11 so the camera exists before the user taps start; if
        // everything is already granted the camera is created right away.
        if (!EasyPermissions.hasPermissions(HealthTestCalibrationActivity.this, permissions)) {
            EasyPermissions.requestPermissions(HealthTestCalibrationActivity.this, getString(R.string.CameraTip), CODE_REQUEST_PERMISSION_FOR_INIT, permissions);
        } else {
            initCamera();
        }
        // The profile is fetched whether or not permissions are held, so it may arrive before or
        // after the camera is ready.
        checkDataCali();

    }


    /**
     * Hides the start button and removes its listener so a recording can begin only once, then
     * prepares an empty target file and lets ccView's animation run the recording. Recording
     * happens only when initCamera has produced a camera manager. Any exception while preparing
     * the file shows a toast and closes the screen.
     */
    private void startRecord(SelfTestDataCaliBean.DataBean data) {
        tvStart.setOnClickListener(null);
        tvStart.setVisibility(View.GONE);
        if (cameraManager != null) {
            File file = null;
            try {
                // Without a filePath extra the video goes to zniTemp.mp4 at the root of external
                // storage.
                if (TextUtils.isEmpty(filePath)) {
                    file = new File(Environment.getExternalStorageDirectory(), "zniTemp.mp4");
                } else {
                    file = new File(filePath);
                }
                // Any earlier video at the path is deleted and a new empty file created, so the
                // upload never carries an older recording.
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                // Set before start; the video is as long as this animation runs, because its
                // callbacks start and stop the recording.
                ccView.setmSumValue(11);
                // Effectively final copy so the anonymous callback can use it.
                File finalFile = file;
                ccView.start(new CircleProgressView.OnAnimEnd() {
                    @Override
                    public void onEnd() {
                        // onDestroy sets mIsRelease after releasing the camera, so an animation
                        // that ends afterwards must neither stop the released camera nor upload.
                        if (mIsRelease) {
                            return;
                        }
                        cameraManager.stopRecord();
                        ToastUtils.showLong(HealthTestCalibrationActivity.this, "录制完成");
                        upLoadBPVideoCar( finalFile.getAbsoluteFile());
                    }

                    @Override
                    public void onValue(int mAnimProgress) {

                    }

                    @Override
                    public void onStart() {
                        // Recording begins when the animation begins, so the video and the
                        // progress ring cover the same span.
                        cameraManager.prepareRecordVideo(finalFile.getAbsolutePath());
                        cameraManager.startRecord();

                    }
                });
            } catch (Exception e) {
                ToastUtils.showLong(HealthTestCalibrationActivity.this, "相机出问题了");
                finish();
            }
        }
    }

    /**
     * 校准视频上传接口
     *
     * @param file
     */
    public void upLoadBPVideoCar(File file) {
        if (data == null) {
            ToastUtils.showShort(HealthTestCalibrationActivity.this, "数据异常");
            return;
        }
        // Raw maps in the form MyOkHttp takes: fileMap holds the video under "file" as a
        // one-element array, headMap the gateway headers, and map the profile form fields.
        HashMap fileMap = new HashMap();
        HashMap headMap = new HashMap();
        File[] array = {file};
        fileMap.put("file", array);
        // Epoch milliseconds as text; the same string goes in the timestamp header and into the
        // signature, so the two must match.
        String timeStamp = Long.valueOf(System.currentTimeMillis()).toString();
        headMap.put("x-ncp-apigw-timestamp", timeStamp);
        headMap.put("x-ncp-apigw-api-key", Content.VIDEOapiKey);
        headMap.put("x-ncp-iam-access-key", Content.VIDEOaccesskey);
        // Signature made by Utils.makeSignature from the timestamp and the BPURL + VIDEO_BP path.
        headMap.put("x-ncp-apigw-signature-v1", Utils.makeSignature(timeStamp, BaseUrl.BPURL + BaseUrl.VIDEO_BP));
        HashMap map = new HashMap();
        map.put("gender", data.getGender());
        map.put("weight", data.getWeight());
        map.put("height", data.getHeight());
        map.put("age", data.getAge());
        // The loading view stays up until either callback calls stopLoading.
        startLoading("数据计算中...");

        MyOkHttp.get().uploadVideo(HealthTestCalibrationActivity.this, BaseUrl.BPestimator + BaseUrl.VIDEO_BP, headMap, map, fileMap, new MyGsonResponseHandler<BloodPressureVideoBean>() {

            @Override
            public void onSuccess(int statusCode, BloodPressureVideoBean response) {
                stopLoading();
                bloodPressureVideoBean = response;
                // e.g. an snr of 0.8 (included) or 0.5 opens the retry dialog, while 0.85 goes on
                // to compute the offset.
                double snr = bloodPressureVideoBean.getMessage().getSnr();
                String s = new DecimalFormat("#.00").format(snr);
                if (snr <= 0.8) {
                    // Not cancelable by back press; OK starts a fresh instance of this screen with
                    // the same filePath, so permissions, camera and profile load again, and
                    // finishes this one, while CancelClick only finishes.
                    CommonAlertDialog commonAlertDialog = new CommonAlertDialog(HealthTestCalibrationActivity.this);
                    commonAlertDialog.setTitleHide();
                    commonAlertDialog.setContent(getResources().getString(R.string.health_result_hint_01));
                    commonAlertDialog.setCancelable(false);
                    commonAlertDialog.setOk(getResources().getString(R.string.health_result_hint_02));
                    commonAlertDialog.setCancelHide();
                    commonAlertDialog.setCancel(getResources().getString(R.string.exit));
                    commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                        @Override
                        public void SureClick() {
                            Intent intent = new Intent(HealthTestCalibrationActivity.this, HealthTestCalibrationActivity.class);
                            intent.putExtra("filePath", filePath);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void CancelClick() {
                            finish();
                        }
                    });
                    commonAlertDialog.show();

                } else {
                    // pressureAvg must read "sys/dia" with integer parts; e.g. "120/80" gives 120
                    // and 80, and a value without "/" throws on index 1.
                    String pressureSys = data.getPressureAvg().split("/")[0];
                    String pressureDia = data.getPressureAvg().split("/")[1];
                    // The cast applies to the parsed estimate before the subtraction and truncates
                    // toward zero: sys "128.6" and dia "84.2" against "120/80" give 128 - 120 = 8
                    // and 84 - 80 = 4, saved as "8/4".
                    calibrationSys = (int) Float.parseFloat(bloodPressureVideoBean.getMessage().getSys()) - Integer.parseInt(pressureSys);
                    calibrationDia = (int) Float.parseFloat(bloodPressureVideoBean.getMessage().getDia()) - Integer.parseInt(pressureDia);
                    saveCalibration();
                }


            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                stopLoading();
                // Shows the same retry dialog as a low snr, so a network error and a poor video
                // recover the same way.
                CommonAlertDialog commonAlertDialog = new CommonAlertDialog(HealthTestCalibrationActivity.this);
                commonAlertDialog.setTitleHide();
                commonAlertDialog.setContent(getResources().getString(R.string.health_result_hint_01));
                commonAlertDialog.setCancelable(false);
                commonAlertDialog.setOk(getResources().getString(R.string.health_result_hint_02));
                commonAlertDialog.setCancelHide();
                commonAlertDialog.setCancel(getResources().getString(R.string.exit));
                commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                    @Override
                    public void SureClick() {

                        Intent intent = new Intent(HealthTestCalibrationActivity.this, HealthTestCalibrationActivity.class);
                        intent.putExtra("filePath", filePath);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void CancelClick() {
                        finish();

                    }
                });
                commonAlertDialog.show();

            }
        });
    }

    /**
     * Sends the "sys/dia" offset with the user id from GlobalApp. On success a dialog closes the
     * screen; on failure a dialog shows the error and offers to send it again or leave.
     */
    private void saveCalibration() {
        HashMap map = new HashMap();
        // Joined in the same "sys/dia" shape as pressureAvg; offsets can be negative, e.g. "8/-3".
        map.put("pressureAdjust",calibrationSys+"/"+calibrationDia);
        map.put(Content.userId,GlobalApp.getInstance().getUserid());
        startLoading(getResources().getString(R.string.saving));
        MyOkHttp.get().postJsonD(BaseUrl.saveUserVideoParam, map, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                stopLoading();
                CommonAlertDialog commonAlertDialog = new CommonAlertDialog(HealthTestCalibrationActivity.this);
                commonAlertDialog.setTitle(getResources().getString(R.string.health_test_hint_15));
                commonAlertDialog.setCancelable(false);
                commonAlertDialog.setCancelHide();
                commonAlertDialog.setOk(getResources().getString(R.string.health_test_hint_16));
                commonAlertDialog.setContent(getResources().getString(R.string.health_test_hint_17));
                commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                    @Override
                    public void SureClick() {
                        finish();
                    }

                    @Override
                    public void CancelClick() {

                    }
                });
                commonAlertDialog.show();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                stopLoading();
                CommonAlertDialog commonAlertDialog = new CommonAlertDialog(HealthTestCalibrationActivity.this);
                commonAlertDialog.setTitleHide();
                commonAlertDialog.setContent(error_msg);
                commonAlertDialog.setCancelable(false);
                commonAlertDialog.setOk(getResources().getString(R.string.health_result_hint_02));
                commonAlertDialog.setCancel(getResources().getString(R.string.exit));
                commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                    @Override
                    public void SureClick() {
                        // Retry resends the same calibrationSys and calibrationDia, since nothing
                        // changes them after the upload.
                        saveCalibration();
                    }

                    @Override
                    public void CancelClick() {
                        finish();
                    }
                });
                commonAlertDialog.show();
            }
        });
    }

    /**
     * Looks up the stored profile by userId through postJsonD; only a response code of "0" fills
     * data, and any other code or a failure leaves it null, so the start tap then does nothing.
     */
    private void checkDataCali() {
        showLoding();
        final HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put(Content.userId, userId);
        MyOkHttp.get().postJsonD(BaseUrl.getUserVideoParam, headerMap, new MyGsonResponseHandler<SelfTestDataCaliBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SelfTestDataCaliBean response) {
                dismissLoding();
                if ("0".equals(response.getCode())) {
                    data = response.getData();
                }

            }
        });
    }


    /**
     * Uses camera index 0 with sf as its surface; if creation throws, a toast shows and the screen
     * closes, since nothing could be recorded.
     */
    private void initCamera() {
        try {
            cameraManager = CameraManagerImpl.Companion.getCameraManagerInstance(0, sf);
        } catch (Exception e) {
            ToastUtils.showLong(HealthTestCalibrationActivity.this, "相机出问题了");
            finish();
        }


    }

    /**
     * Set only by onDestroy once release returns; read by the animation's onEnd.
     */
    boolean mIsRelease = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Errors from release are swallowed so teardown goes on; mIsRelease stays false if release
        // throws.
        try {
            if (cameraManager != null) {
                cameraManager.release();
                mIsRelease = true;
            }
        } catch (Throwable e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraManager != null) {
            cameraManager.closeFlash(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The catch-all keeps a camera error while leaving the screen from crashing it.
        try {
            if (cameraManager != null) {
                cameraManager.closeFlash(true);
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the results to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Branches on which prompt asked: code 10 records if the profile has arrived, code 11
        // creates the camera, and a grant covering fewer than all four permissions falls through
        // to the toast.
        if (requestCode == CODE_REQUEST_PERMISSION && perms.size() == permissions.length) {
            if (data != null) {
                startRecord(data);
            }
        } else if (requestCode == CODE_REQUEST_PERMISSION_FOR_INIT && perms.size() == permissions.length) {
            initCamera();
        } else {
            ToastUtils.showShort(HealthTestCalibrationActivity.this, "请先前往设置界面授予权限");
        }


    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial, under either request code, ends the screen.
        ToastUtils.showLong(HealthTestCalibrationActivity.this, "权限请求已被拒绝");
        finish();
    }
}
