/*
 * Uploads two recorded sensor files, shows the breathing rate the server returns, and then saves
 * that rate to a second endpoint. initData reads the two file paths from the launching intent and
 * starts the upload at once. A successful response is stored in respVideoDataBean. It is then
 * shown in tvBreathResult and passed on by save(). A failed upload opens a dialog whose OK button
 * relaunches HealthTestBreathActivity. The back arrow, the system back key and the home button all
 * post the same two RefreshEventBean events before finishing; the home button also brings
 * HomeActivity forward.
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
import com.welrevel.znzi.business.phy.bean.RespVideoDataBean;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.SpanUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthSelfTestResultBreathActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_center)
    ScrollTextView centerText;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.tv_right)
    TextView rightText;
    @BindView(R.id.iv_right)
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
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.tvBreathResult)
    TextView tvBreathResult;
    @BindView(R.id.btnBackIndex)
    Button btnBackIndex;

    /**
     * Handle returned by ButterKnife.bind in onCreate; onDestroy uses it to clear the view fields.
     */
    private Unbinder bind;
    /**
     * Paths read from the intent bundle; they are sent as the multipart parts "acc" and "gyro".
     */
    private String accFile,gyFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind so the ids can be found; setInit comes
        // last so whatever it runs sees bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_self_test_result_breath);
        bind = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the bound toolbar as the immersion title bar, so it depends on binding having
        // already run in onCreate.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        centerText.setText(getString(R.string.health_self_test_text));
        rightImg.setVisibility(View.VISIBLE);

        // The bundle sits under Content.bundle. Both "accFile" and "gyFile" are wrapped in File
        // objects and uploaded immediately, so both keys must be present.
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra(Content.bundle);
        accFile = bundle.getString("accFile");
        gyFile = bundle.getString("gyFile");
        upLoadRespVideo(new File(accFile), new File(gyFile));
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @OnClick({R.id.iv_back})
    public void back() {
        // Both events are posted before finish() so listeners can refresh while this screen
        // closes.
        EventBus.getDefault().post(new RefreshEventBean("self_enent_type", true, ""));
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
        finish();
    }

    @OnClick(R.id.btnBackIndex)
    public void backIndex(){
        Intent intent = new Intent(HealthSelfTestResultBreathActivity.this, HomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing HomeActivity instead of
        // stacking a new copy on top of this screen.
        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        EventBus.getDefault().post(new RefreshEventBean("self_enent_type", true, ""));
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
        finish();
    }

    @OnClick(R.id.iv_right)
    public void showHint() {
        Bundle bundle = new Bundle();
        // Opens the hint screen with type "8".
        bundle.putString(Content.type, "8");
        IntentUtils.getDefault().startActivity(this, PhyBloodHintActivity.class, bundle);
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through back() so the refresh events are posted on that path
        // too.
        back();
    }

    /**
     * 显示数值，单位使用较小字号和灰色
     */
    private void formatResult(TextView tvSex, String sex, String mSex) {
        // Only the second append gets the size10 font and grey colour, because SpanUtils styles
        // the segment appended last; for example "15" + "次/分" leaves "15" unstyled.
        SpanUtils.with(tvSex)
                .append(sex)
                .append(mSex)
                .setFontSize(getResources().getDimensionPixelSize(R.dimen.size10), false)
                .setForegroundColor(ContextCompat.getColor(this, R.color.COLOR_666666))
                .create();
    }

    @Override
    protected void onDestroy() {
        // Unbinds before super.onDestroy and clears the reference, so a repeated call skips
        // unbinding.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.onDestroy();
    }

    /**
     * Last successful response; save() reads the rate from it.
     */
    private RespVideoDataBean respVideoDataBean;
    public void upLoadRespVideo(File accVideo, File gyVideo) {
        // Each part maps to a File array, so each single file is wrapped in a one-element array.
        HashMap<String, File[]> fileHashMap = new HashMap<String, File[]>();
        File[] acc = new File[1];
        acc[0] = accVideo;
        File[] gyro = new File[1];
        gyro[0] = gyVideo;
        fileHashMap.put("acc", acc);
        fileHashMap.put("gyro", gyro);

        HashMap<String, String> header = new HashMap<String, String>();
        // Millisecond timestamp as a decimal string. The same value goes in the timestamp header
        // and into the signature, so the two match.
        String timeStamp = Long.valueOf(System.currentTimeMillis()).toString();
        header.put("x-ncp-apigw-timestamp", timeStamp);
        header.put("x-ncp-apigw-api-key", Content.VIDEOapiKey);
        header.put("x-ncp-iam-access-key", Content.VIDEOaccesskey);
        // The signature is built by Utils.makeSignature from the timestamp and BaseUrl.respUrl
        // joined with BaseUrl.File_acc_resp.
        header.put("x-ncp-apigw-signature-v1", Utils.makeSignature(timeStamp,BaseUrl.respUrl+BaseUrl.File_acc_resp));

        // Both callbacks call stopLoading before anything else, so the indicator closes on either
        // outcome.
        startLoading("呼吸数据计算中...");

        MyOkHttp.get().uploadVideo(this, BaseUrl.Resp_estimator, header, null, fileHashMap, new MyGsonResponseHandler<RespVideoDataBean>() {
            @Override
            public void onSuccess(int statusCode, RespVideoDataBean bean) {
                stopLoading();
                respVideoDataBean = bean;
                // The UI work is posted with runOnUiThread. The cast to int truncates, so a mean
                // of 15.8 shows as "15". save() runs after respVideoDataBean is assigned, so it
                // sends the same truncated rate.
                runOnUiThread(()->{
                    formatResult(tvBreathResult, String.valueOf((int)respVideoDataBean.getMessage().getMean_respiratory_rate()), "次/分");
                    save();
                });
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                stopLoading();
                // The dialog cannot be dismissed with back (setCancelable(false)) and its cancel
                // button is hidden; OK restarts the test screen and finishes this one.
                CommonAlertDialog dialog = new CommonAlertDialog(HealthSelfTestResultBreathActivity.this);
                dialog.setTitleHide();
                dialog.setContent(getResources().getString(R.string.health_result_hint_03));
                dialog.setCancelable(false);
                dialog.setOk(getResources().getString(R.string.health_result_hint_02));
                dialog.setCancelHide();
                dialog.setCancel(getResources().getString(R.string.exit));
                dialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                    @Override
                    public void SureClick() {
                        startActivity(new Intent(HealthSelfTestResultBreathActivity.this, HealthTestBreathActivity.class));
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
     * Posts userId, respRate, measureTime, type "2" and val2 "2". respRate is the truncated mean,
     * or an empty string when no response is stored. measureTime is the current local time as 14
     * digits in yyyyMMddHHmmss order.
     */
    private void save(){
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        if (respVideoDataBean != null) {
            map.put("respRate",String.valueOf((int)respVideoDataBean.getMessage().getMean_respiratory_rate()));
        }else{
            map.put("respRate","");
        }
        // A fresh SimpleDateFormat is built on each call, so no formatter instance is shared
        // between calls.
        SimpleDateFormat yMDHmsFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String format = yMDHmsFormat.format(new Date());
        map.put("measureTime",format);
        map.put("type","2");
        map.put("val2","2");
        MyOkHttp.get().postJsonD(BaseUrl.saveVideoBloodPressure, map, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    // getString throws JSONException when "code" is absent, and the catch below
                    // prints it.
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
                // A failed save only shows a short toast with the server message; the displayed
                // rate stays.
                com.tsy.sdk.myutil.ToastUtils.showShort(HealthSelfTestResultBreathActivity.this, error_msg);
            }
        });
    }

}
