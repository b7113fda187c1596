/*
 * Shows the result of a camera-based blood pressure measurement. initData takes the recorded video
 * path and the user's profile from the launch bundle and uploads them to the estimator service,
 * and the response drives the rest of the screen. A low signal quality score or a failed upload
 * opens a blocking dialog that either restarts the measurement activity or closes this one.
 * Otherwise the systolic/diastolic and heart rate values are written into the result views, minus
 * a calibration offset when one is given. save() then re-reads the displayed pressure text to post
 * the reading to the backend, and leaving by back or the home button posts two refresh events
 * before finishing.
 */
package com.welrevel.znzi.business.phy.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.znzi.business.phy.bean.BloodPressureVideoBean;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.SpanUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身体自测-血压结果页
 */
public class HealthSelfTestResultBloodPressureActivity extends BaseActivity {

    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    ScrollTextView centerText;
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
    @BindView(R.id.iv_complaint)
    ImageView ivComplaint;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_more_menu)
    ImageView ivMoreMenu;
    @BindView(R.id.ll_order_tool_rely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.bHint)
    TextView bHint;
    @BindView(R.id.singleHintTv)
    TextView singleHintTv;
    @BindView(R.id.tvBloodPressureResult)
    TextView tvBloodPressureResult;
    @BindView(R.id.tvHeartResult)
    TextView tvHeartResult;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.btnBackIndex)
    Button btnBackIndex;
    /**
     * Local path of the recorded video; it is passed to new File, so a missing value fails before
     * any request is made.
     */
    private String filePath;
    /**
     * Upload response; it stays null until onSuccess, and save() checks it to choose between real
     * values and empty strings.
     */
    private BloodPressureVideoBean bloodPressureVideoBean;
    /**
     * The empty-string defaults are overwritten by the bundle lookups in initData, which yield
     * null for absent keys, and the values are sent unchanged as form fields of the upload.
     */
    private String age = "";
    private String weight = "";
    private String height = "";
    private String gender = "";
    /**
     * Handle returned by ButterKnife.bind; released in onDestroy.
     */
    private Unbinder bind;
    /**
     * Both are expected as "systolic/diastolic" text; calibration holds whole-number offsets
     * subtracted from the estimate, and an empty calibration selects the uncalibrated branch.
     */
    private String bloodPressAvg, calibration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_self_test_result_blood_pressure);
        // Binding right after setContentView sets the @BindView fields before anything else in
        // this activity touches them.
        bind = ButterKnife.bind(this);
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
        centerText.setText("血压测量");
        rightImg.setVisibility(View.VISIBLE);
        // The launch intent must carry a bundle under Content.bundle; without it the getString
        // calls throw before the upload starts.
        Bundle bundle = getIntent().getBundleExtra(Content.bundle);
        filePath = bundle.getString("filePath");
        age = bundle.getString("age");
        weight = bundle.getString("weight");
        height = bundle.getString("height");
        gender = bundle.getString("gender");
        bloodPressAvg = bundle.getString("bloodPressAvg");
        calibration = bundle.getString("calibration");
        // The upload starts as soon as the data is read, so the loading indicator stays up until
        // the estimator answers.
        upLoadBPVideo(new File(filePath));
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @OnClick(R.id.back)
    public void back() {
        // These two refresh events go out before finishing so that listening screens can update;
        // backIndex sends the same pair.
        EventBus.getDefault().post(new RefreshEventBean("self_enent_type",true,""));
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback",true));
        finish();
    }

    @OnClick(R.id.btnBackIndex)
    public void backIndex() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity in the task to the front and
        // drops the activities above it, including this one.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        EventBus.getDefault().post(new RefreshEventBean("self_enent_type",true,""));
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback",true));
        finish();
    }

    @Override
    public void onBackPressed() {
        // System back follows the same path as the toolbar button, so the refresh events are sent
        // either way.
        back();
    }

    @OnClick(R.id.rightImg)
    public void showHint() {
        Bundle bundle = new Bundle();
        bundle.putString(Content.type, "8");
        IntentUtils.getDefault().startActivity(this, PhyBloodHintActivity.class, bundle);
    }

    private void formatResult(TextView textView, String value, String dw) {
        // The number keeps the view's default style and the unit suffix is drawn at the size10
        // dimension in the COLOR_666666 colour, e.g. "118/77" followed by the unit text.
        SpanUtils.with(textView).append(value)
                .append(dw).setFontSize(getResources().getDimensionPixelSize(R.dimen.size10), false).setForegroundColor(ContextCompat.getColor(this, R.color.COLOR_666666))
                .create();
    }

    @Override
    protected void onDestroy() {
        // The null check plus reset prevents a second unbind, which the binding rejects with
        // IllegalStateException.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.onDestroy();
    }

    /**
     * 血压测量
     */
    public void upLoadBPVideo(File file) {
        // The video goes out as a multipart part named "file" holding a one-element array.
        Map<String, File[]> fileParmMap = new HashMap<>();
        File[] files = new File[1];
        files[0] = file;
        fileParmMap.put("file", files);
        Map<String, String> headParMap = new HashMap<>();
        // One millisecond timestamp string feeds both the timestamp header and the signature, so
        // both come from this single value.
        String timestamp = Long.valueOf(System.currentTimeMillis()).toString();
        headParMap.put("x-ncp-apigw-timestamp", timestamp);
        headParMap.put("x-ncp-apigw-api-key", Content.VIDEOapiKey);
        headParMap.put("x-ncp-iam-access-key", Content.VIDEOaccesskey);
        // Utils.makeSignature derives the signature from that same timestamp and the BPURL plus
        // VIDEO_BP path.
        headParMap.put("x-ncp-apigw-signature-v1", Utils.makeSignature(timestamp, BaseUrl.BPURL + BaseUrl.VIDEO_BP));

        Map<String, String> parmMap = new HashMap<String, String>();
        parmMap.put("gender", gender);
        parmMap.put("weight", weight);
        parmMap.put("height", height);
        parmMap.put("age", age);

        // The loading indicator shown here is cleared by stopLoading as the first step of both
        // callbacks.
        startLoading("数据计算中...");
        Log.v("userInfo", "gender:" + gender + " weight:" + weight + " height:" + height + " age:" + age);
        MyOkHttp.get().uploadVideo(this, BaseUrl.BPestimator + BaseUrl.VIDEO_BP, headParMap, parmMap, fileParmMap, new MyGsonResponseHandler<BloodPressureVideoBean>() {
            @Override
            public void onSuccess(int statusCode, BloodPressureVideoBean bloodPressureVideoBean) {
                stopLoading();
                HealthSelfTestResultBloodPressureActivity.this.bloodPressureVideoBean = bloodPressureVideoBean;
                // getMessage() must be present in the response; its snr value decides whether the
                // reading is usable.
                double snr = HealthSelfTestResultBloodPressureActivity.this.bloodPressureVideoBean.getMessage().getSnr();
                DecimalFormat df = new DecimalFormat("#.00");
                String s = df.format(snr);

                // A score of 0.8 or lower counts as unusable: the non-cancelable dialog offers a
                // new measurement or exit, and the early return means nothing is displayed or
                // saved.
                if (snr <= 0.8) {
                    CommonAlertDialog dialog = new CommonAlertDialog(HealthSelfTestResultBloodPressureActivity.this);
                    dialog.setTitleHide();
                    dialog.setContent(getResources().getString(R.string.health_result_hint_01));
                    dialog.setCancelable(false);
                    dialog.setOk(getResources().getString(R.string.health_result_hint_02));
                    dialog.setCancelHide();
                    dialog.setCancel(getResources().getString(R.string.exit));
                    dialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                        @Override
                        public void SureClick() {
                            // Starts a new measurement screen and closes this one, so the user
                            // does not come back to the failed result.
                            startActivity(new Intent(HealthSelfTestResultBloodPressureActivity.this, HealthTestBloodPressureActivity.class));
                            finish();
                            //重新测量
                        }

                        @Override
                        public void CancelClick() {
                            finish();

                        }
                    });
                    dialog.show();
                    return;
                }
                // The result views are filled inside this runnable. runOnUiThread runs it at once
                // when the callback is already on the UI thread, which matters because the save()
                // call after it reads the text written here.
                runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        /**
                         血压校准为空时不减校准值
                         */
                        if (StringUtils.isEmpty(calibration)) {
                            // bloodPressAvg must contain a slash in this branch, otherwise the [1]
                            // index throws.
                            String bloodPressureAvgSys = bloodPressAvg.split("/")[0];
                            String bloodPressureAvgDia = bloodPressAvg.split("/")[1];
                            // Without calibration the estimates are truncated to whole numbers,
                            // e.g. sys "123.7" and dia "80.9" show as 123/80.
                            formatResult(tvBloodPressureResult, (int) Float.parseFloat(bloodPressureVideoBean.getMessage().getSys()) + "" + "/" + (int) Float.parseFloat(bloodPressureVideoBean.getMessage().getDia()) + "", getResources().getString(R.string.blood_pressure_unit_s_hint));
                        } else {//用于计算plusSys 和 plusDia 值

                            // Calibration offsets must parse as integers; "5/3" turns estimates
                            // 123.7/80.9 into 118/77, because each side is truncated before the
                            // offset is subtracted.
                            int plusSys = Integer.parseInt(calibration.split("/")[0]);
                            int plusDia = Integer.parseInt(calibration.split("/")[1]);

                            formatResult(tvBloodPressureResult, (int) Float.parseFloat(bloodPressureVideoBean.getMessage().getSys()) - plusSys + "" + "/" + ((int) Float.parseFloat(bloodPressureVideoBean.getMessage().getDia()) - plusDia) + "", getResources().getString(R.string.blood_pressure_unit_s_hint));

                        }
                        // Heart rate is truncated the same way, e.g. "72.6" shows as 72 followed
                        // by the heart unit.
                        formatResult(tvHeartResult, ((int) Float.parseFloat(bloodPressureVideoBean.getMessage().getHr())) + "", getResources().getString(R.string.heart_unit));
                        double snr = bloodPressureVideoBean.getMessage().getSnr();
                        DecimalFormat df = new DecimalFormat("#.00");
                        String s = df.format(snr);
                        // The hint text is chosen by the same 0.8 threshold used before the
                        // runnable was posted.
                        if (snr <= 0.8) {
                            singleHintTv.setText(getResources().getString(R.string.health_result_hint_01));
                        } else {
                            singleHintTv.setText(getResources().getString(R.string.health_result_hint_05));
                        }

                    }
                });

                //保存血压到后台
                save();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // An upload failure is handled like a low-quality result, with the same dialog and
                // the same retry or exit choices.
                stopLoading();
                CommonAlertDialog dialog = new CommonAlertDialog(HealthSelfTestResultBloodPressureActivity.this);
                dialog.setTitleHide();
                dialog.setContent(getResources().getString(R.string.health_result_hint_01));
                dialog.setCancelable(false);
                dialog.setOk(getResources().getString(R.string.health_result_hint_02));
                dialog.setCancelHide();
                dialog.setCancel(getResources().getString(R.string.exit));
                dialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                    @Override
                    public void SureClick() {
                        //重新测量
                        startActivity(new Intent(HealthSelfTestResultBloodPressureActivity.this, HealthTestBloodPressureActivity.class));
                        finish();
                    }

                    @Override
                    public void CancelClick() {
                        finish();

                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Sends the displayed reading rather than the raw estimate, so any calibration offset is
     * already applied.
     */
    private void save() {
        Map<String, String> parmMap = new HashMap<String, String>();
        parmMap.put(Content.userId, GlobalApp.getInstance().getUserid());
        if (bloodPressureVideoBean != null) {
            // Splits the displayed span text on the slash: for "118/77" followed by the unit, the
            // first part gives 118, and the second gives 77 once the unit string is removed.
            parmMap.put("bloodPressureHigh", tvBloodPressureResult.getText().toString().split("/")[0]);
            String s = tvBloodPressureResult.getText().toString().split("/")[1]
                    .replace(getResources().getString(R.string.blood_pressure_unit_s_hint), "");
            parmMap.put("bloodPressureLow", s);
            parmMap.put("heartRate", (int) Float.parseFloat(bloodPressureVideoBean.getMessage().getHr()) + "");
        } else {
            // Without a response, all three values are sent as empty strings.
            parmMap.put("bloodPressureHigh", "");
            parmMap.put("bloodPressureLow", "");
            parmMap.put("heartRate", "");
        }
        // measureTime is the current local time as a 14-digit yyyyMMddHHmmss string.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String format = simpleDateFormat.format(new Date());
        parmMap.put("measureTime", format);
        parmMap.put("type", "1");
        parmMap.put("val2", "2");

        MyOkHttp.get().postJsonD(BaseUrl.saveVideoBloodPressure, parmMap, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    // A response without "code" throws JSONException, which is caught and only
                    // printed; a "0" code triggers no further action.
                    String code = response.getString("code");
                    if (TextUtils.isEmpty(code)) {
                        return;
                    }
                    if (code.equals("0")) {

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed save shows only a short toast with the server message, and the
                // displayed result stays on screen.
                ToastUtils.showShort(HealthSelfTestResultBloodPressureActivity.this, error_msg);
            }
        });
    }
}
