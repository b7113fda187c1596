/*
 * Shows the result of a stress self-test. initData reads a video path and body details from the
 * launching Intent, then upLoadVSVideo sends them with signed headers to a stress-estimation
 * endpoint while a loading view is shown. If the reply's signal-to-noise ratio is 0.8 or less, or
 * the upload fails, a dialog offers a retest in HealthTestPressureActivity or an exit. Otherwise
 * the reply's RMSSD is turned into a stress label in tvPressureResult and then posted by save.
 * stressVideoBean carries the reply from the upload callback to save, and each way out of the
 * screen posts two RefreshEventBean events before finishing.
 */
package com.welrevel.znzi.business.phy.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.welrevel.znzi.business.phy.bean.StressVideoBean;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthSelfTestResultPressureActivity extends BaseActivity{

    /**
     * Handle returned by ButterKnife.bind in onCreate. onDestroy releases it and sets it to null.
     */
    private Unbinder bind;
    @BindView(R.id.tvPressureResult)
    TextView tvPressureResult;
    private String filePath;//后去文件路径
    private String age="";//输入年龄
    private String weight="";//输入体重
    private String height="";//输入身高
    private String gender="";//性别
    /**
     * Assigned only in the upload success callback. save reads RMSSD from it, so save must run
     * after that assignment.
     */
    private StressVideoBean stressVideoBean;//计算结果
    private String bloodPressAvg;
    private String calibration;//校正因子
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    ScrollTextView centerText;//标题
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImg)
    ImageView rightImg;//右边按钮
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
    @BindView(R.id.llOrderToolRely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.btnBackIndex)
    Button btnBackIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_self_test_result_pressure);
        // Binding comes right after setContentView, so the lookups find the inflated layout. Every
        // @BindView field stays null until this call.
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
        //标题
        centerText.setText(getResources().getString(R.string.health_result_hint_04));
        rightImg.setVisibility(View.VISIBLE);
        //接受数据
        Bundle bundle = getIntent().getBundleExtra(Content.bundle);
        filePath = bundle.getString("filePath");
        age = bundle.getString("age");
        weight = bundle.getString("weight");
        height = bundle.getString("height");
        gender = bundle.getString("gender");
        bloodPressAvg = bundle.getString("bloodPressAvg");
        calibration = bundle.getString("calibration");
        //开始上传计算评估
        upLoadVSVideo(new File(filePath));
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @OnClick(R.id.back)
    public void back() {
        // The same two events are posted by backIndex. The first carries an extra empty-string
        // argument, and both are posted before finish.
        EventBus.getDefault().post(new RefreshEventBean("self_enent_type", true,""));
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
        finish();
    }

    @OnClick(R.id.btnBackIndex)
    public void backIndex(){
        Intent intent=new Intent(this, HomeActivity.class);
        // With CLEAR_TOP, if HomeActivity is already in the task, the activities above it are
        // removed and that instance is reused instead of a new one being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        EventBus.getDefault().post(new RefreshEventBean("self_enent_type", true,""));
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through back(), so the refresh events are also posted on this
        // path.
        back();
    }

    @OnClick(R.id.rightImg)
    public void showHint() {
        //点击问号启动帮助页面
        Bundle bundle = new Bundle();
        bundle.putString(Content.type, "8");
        //跳转到帮助页面
        IntentUtils.getDefault().startActivity(this, PhyBloodHintActivity.class, bundle);
    }

    /**
     * Appends value and then unit into the view. The font size (dimension size10 in pixels) and
     * the 666666 colour are set after the unit is appended.
     */
    private void formatResult(TextView summaryTxtView, String value, String unit) {
        SpanUtils.with(summaryTxtView)
                .append(value)
                .append(unit)
                .setFontSize(getResources().getDimensionPixelSize(R.dimen.size10), false)
                .setForegroundColor(ContextCompat.getColor(this, R.color.COLOR_666666))
                .create();
    }

    @Override
    protected void onDestroy() {
        // The null check and reset make a repeated onDestroy harmless, because the binding's
        // unbind throws when it is called twice.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.onDestroy();
    }

    /**
     * Uploads the recorded file as the multipart field "file", with gender, weight, height and age
     * as form fields. Both callbacks call stopLoading first. Success either shows the retry dialog
     * or shows the label and calls save. Failure always shows the retry dialog.
     */
    public void upLoadVSVideo(File file) {
        HashMap<String, File[]> files = new HashMap<>();
        files.put("file", new File[]{file});

        HashMap<String, String> headers = new HashMap<String, String>();
        // One millisecond timestamp feeds both the timestamp header and the signature, so the two
        // must come from this single value.
        String timestampStr = Long.valueOf(System.currentTimeMillis()).toString();
        headers.put("x-ncp-apigw-timestamp", timestampStr);
        headers.put("x-ncp-apigw-api-key", Content.VIDEOapiKey);
        headers.put("x-ncp-iam-access-key", Content.VIDEOaccesskey);
        // The signature is computed over SEURL+VIDEO_stress, while the request itself goes to
        // StressEstimator+VIDEO_stress.
        headers.put("x-ncp-apigw-signature-v1", Utils.makeSignature(timestampStr, BaseUrl.SEURL+BaseUrl.VIDEO_stress));
        // Values are the bundle strings as received and are null for any key the caller left out.
        HashMap params = new HashMap();
        params.put("gender", gender);
        params.put("weight", weight);
        params.put("height", height);
        params.put("age", age);
        startLoading(getString(R.string.pressure_comput));
        MyOkHttp.get().uploadVideo(this, BaseUrl.StressEstimator+BaseUrl.VIDEO_stress, headers, params, files, new MyGsonResponseHandler<StressVideoBean>() {
            @Override
            public void onSuccess(int statusCode, StressVideoBean data) {
                stopLoading();
                //返回结果
                stressVideoBean=data;
                double snr=stressVideoBean.getMessage().getSnr();
                DecimalFormat dec=new DecimalFormat("#.00");
                String snr1=dec.format(snr);
                // The bound is inclusive: an snr of 0.8 takes the poor-signal dialog, while 0.81
                // goes on to the result.
                if(snr<=0.8){
                    //信号质量不好
                    CommonAlertDialog alertDialog = new CommonAlertDialog(HealthSelfTestResultPressureActivity.this);
                    alertDialog.setTitleHide();
                    alertDialog.setContent(getResources().getString(R.string.health_result_hint_01));
                    // Not cancelable, so the dialog can only be closed with its own buttons, and
                    // both of them finish this screen.
                    alertDialog.setCancelable(false);
                    alertDialog.setOk(getResources().getString(R.string.health_result_hint_02));
                    alertDialog.setCancelHide();
                    alertDialog.setCancel(getResources().getString(R.string.exit));
                    alertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                        @Override
                        public void SureClick() {
                            // Retest opens a fresh HealthTestPressureActivity and closes this
                            // result screen. CancelClick only closes it.
                            startActivity(new Intent(HealthSelfTestResultPressureActivity.this,HealthTestPressureActivity.class));
                            finish();
                        }

                        @Override
                        public void CancelClick() {
                            finish();
                        }
                    });
                    alertDialog.show();

                }else {
                    // View updates and the follow-up save are run on the main thread.
                    runOnUiThread(()->{
                        // RMSSD arrives as a string and must parse as a float, otherwise
                        // parseFloat throws NumberFormatException.
                        float number=Float.parseFloat(data.getMessage().getRMSSD());
                        String string="";
                        // The buckets are ≤45 → pressure_state_01, 45–60 → pressure_state_02,
                        // 60–70 → pressure_state_04, 70–80 → normal, and 80 or more →
                        // pressure_state_03. For example, 59.9 gives state_02, 60 gives state_04
                        // and 80 gives state_03. NaN fails every comparison and also lands in the
                        // last branch.
                        if(number<=45){
                            string=getResources().getString(R.string.pressure_state_01);
                        }else if(number>45&&number<60){
                            string=getResources().getString(R.string.pressure_state_02);
                        }else if(number>=60&&number<70){
                            string=getResources().getString(R.string.pressure_state_04);
                        }else if(number>=70&&number<80){
                            string=getResources().getString(R.string.normal);
                        }else {
                            string=getResources().getString(R.string.pressure_state_03);
                        }
                        formatResult(tvPressureResult,string,getResources().getString(R.string.pressure1));
                        //存入数据库
                        save();
                    });
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                stopLoading();
                // Uses the same layout and buttons as the poor-signal dialog, but with the
                // health_result_hint_03 message.
                CommonAlertDialog alertDialog = new CommonAlertDialog(HealthSelfTestResultPressureActivity.this);
                alertDialog.setTitleHide();
                alertDialog.setContent(getResources().getString(R.string.health_result_hint_03));
                alertDialog.setCancelable(false);
                alertDialog.setOk(getResources().getString(R.string.health_result_hint_02));
                alertDialog.setCancelHide();
                alertDialog.setCancel(getResources().getString(R.string.exit));
                alertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                    @Override
                    public void SureClick() {
                        startActivity(new Intent(HealthSelfTestResultPressureActivity.this,HealthTestPressureActivity.class));
                        finish();
                    }

                    @Override
                    public void CancelClick() {
                        finish();
                    }
                });
                alertDialog.show();
            }
        });
    }

    /**
     * Posts the measurement as JSON to saveVideoBloodPressure. Failure only shows a toast, and the
     * result already on screen stays.
     */
    private void save(){
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, GlobalApp.getInstance().getUserid());
        // Stores the raw RMSSD string, not the label shown to the user.
        params.put("pressure",stressVideoBean.getMessage().getRMSSD());
        // Formats the device's local time as a 14-digit string with year, month, day, hour, minute
        // and second and no separators.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        params.put("measureTime",simpleDateFormat.format(new Date()));
        params.put("type","3");
        params.put("val2","2");
        MyOkHttp.get().postJsonD(BaseUrl.saveVideoBloodPressure, params, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int status, JSONObject response) {
                try {
                    // getString throws JSONException when "code" is absent, and the catch below
                    // handles it. A "0" code triggers no further action.
                    String code = response.getString("code");
                    if (!TextUtils.isEmpty(code)) {
                        if (code.equals("0")) {

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(HealthSelfTestResultPressureActivity.this, error_msg);
            }
        });
    }
}
