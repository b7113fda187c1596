/*
 * Shows one daily interpretation report for a user. On start it reads the user, report, date and
 * device ids from the launching Intent, then sends four independent requests: the report detail
 * and the heart, breath and sleep chart series. Each network callback stores its parsed bean in a
 * field and posts a numbered message to MyHandler, whose handleMessage calls the matching show
 * method or shows a toast, so the sections can render in any order. showOrderDetail fills the
 * profile, metric and doctor-comment views and switches the rating area between read-only and
 * editable. goEvaluation submits a star rating and comment and, on success, switches that same
 * area to read-only. Views are bound by ButterKnife in onCreate and released, along with any
 * queued messages, in onDestroy.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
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
import com.welrevel.znzi.business.Interpret.New.bean.InterpretDailyDetailBean;
import com.welrevel.znzi.business.reports.bean.HeartDataEchartsBean;
import com.welrevel.znzi.business.reports.bean.RespDataEchartsBean;
import com.welrevel.znzi.business.reports.bean.SleepDataEchartsBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.UIHandler;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.chartUtils.BreakLineChartDataBean;
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils;
import com.welrevel.znzi.utils.chartUtils.ReportsListAddNullValueUtils;
import com.welrevel.znzi.utils.chartUtils.SleepDeepBarChartDataBean;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import com.welrevel.znzi.view.CircleImageView;
import com.welrevel.znzi.view.ScrollEditTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：报告详情新版
 */
public class InterpretDailyOrderDetailActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivComplaint)
    ImageView ivComplaint;
    @BindView(R.id.llOrderToolRely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.ivUserIcon)
    CircleImageView ivUserIcon;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserSex)
    TextView tvUserSex;
    @BindView(R.id.tv_sex_unit)
    TextView tvSexUnit;
    @BindView(R.id.tvUserAge)
    TextView tvUserAge;
    @BindView(R.id.tvUserHeight)
    TextView tvUserHeight;
    @BindView(R.id.tvUserWeight)
    TextView tvUserWeight;
    @BindView(R.id.tv_user_bmi)
    TextView tvUserBmi;
    @BindView(R.id.tv_report_title)
    TextView tvReportTitle;
    @BindView(R.id.tv_report_date)
    TextView tvReportDate;
    @BindView(R.id.tv_report_time_range)
    TextView tvReportTimeRange;
    @BindView(R.id.tvTextNum)
    TextView tvTextNum;
    @BindView(R.id.tv_show_eva)
    TextView tvShowEva;
    @BindView(R.id.tv_evaluate_status)
    TextView tvEvaluateStatus;
    @BindView(R.id.tv_star_content)
    TextView tvStarContent;
    @BindView(R.id.tv_user_content_1)
    TextView tvUserContent01;
    @BindView(R.id.tv_user_content_2)
    TextView tvUserContent02;
    @BindView(R.id.tv_user_content_3)
    TextView tvUserContent03;
    @BindView(R.id.rb_star)
    RatingBar rbStar;
    @BindView(R.id.etMyContent)
    ScrollEditTextView etMyContent;
    @BindView(R.id.btn_evaluation)
    Button btnEvaluation;
    @BindView(R.id.btn_reward)
    Button btnReward;
    @BindView(R.id.btn_talk_doctor)
    Button btnTalkDoctor;

    /**
     * These two cards hold the welcome block and the rating form; initData hides both when the
     * viewer is not the logged-in user.
     */
    @BindView(R.id.cvWelcomeRely)
    CardView cvWelcomeRely;
    @BindView(R.id.cvEvaRely)
    CardView cvEvaRely;

    /**
     * Parsed detail response, written by the detail callback on both success and error codes. Read
     * by showOrderDetail, changeEvaluateViewStatus, goEvaluation, the reward click and handler
     * case 11.
     */
    private InterpretDailyDetailBean mBean;
    /**
     * Receives every result message posted by the network callbacks. It is created in initData
     * before any request is sent.
     */
    private MyHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before setInit so that any code it runs finds the @BindView fields set.
        // The returned Unbinder is kept for onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interpret_daily_order_detail);
        unbinder = ButterKnife.bind(this);

        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar(toolbar) keeps the toolbar clear of the status bar, and keyboardEnable(true)
        // lets the layout adjust when the soft keyboard opens over the comment field.
        mImmersionBar.titleBar(toolbar).keyboardEnable(true).init();
    }

    @Override
    protected void initData() {
        super.initData();

        centerText.setText(R.string.order_detail_day_title);

        // The order tool row is always hidden on this screen, whoever is viewing.
        llOrderToolRely.setVisibility(View.GONE);

        //获取跳转任务参数
        Intent intent = getIntent();
        // dailyId, date and deviceId fall back to "" so the request maps never carry null for
        // them. userId is left as read and is checked below. isLoginUser defaults to true when the
        // extra is absent. With no Intent at all, mIsLoginUser keeps its field default of false.
        if (intent != null) {
            userId = intent.getStringExtra(Content.userId);//用户id（必传参数）
            dailyId = intent.getStringExtra(Content.dailyId);
            if (dailyId == null) {
                dailyId = "";
            }
            date = intent.getStringExtra(Content.date);
            if (date == null) {
                date = "";
            }
            deviceId = intent.getStringExtra(Content.deviceId);
            if (deviceId == null) {
                deviceId = "";
            }
            mIsLoginUser = intent.getBooleanExtra(Content.isLoginUser, true);
        }

        // Every request needs a userId, so a missing or empty one ends the screen with an
        // invalid-request toast.
        if(StringUtils.isEmpty(userId)){
            ToastUtils.showShort(GlobalApp.getContext(), R.string.invalid_request_hint);
            finish();
        }

        // A viewer who is not the logged-in user sees the report sections but neither the welcome
        // card nor the rating card.
        if(!mIsLoginUser){
            cvWelcomeRely.setVisibility(View.GONE);
            cvEvaRely.setVisibility(View.GONE);
        }

        // The handler must exist before the four requests below, because each of their callbacks
        // posts to it.
        handler = new MyHandler(this);

        // Only the two line charts are configured here. The sleep bar chart is configured later in
        // showSleepChart because its layout depends on whether the data contains REM values.
        ChartCommonUtils.initLineChart(lcHeart, Content.heartChatAbnormal);
        ChartCommonUtils.initLineChart(lcBreath, Content.breathChatAbnormal);


        // The four requests run independently and may complete in any order. Only the detail
        // request shows the loading dialog; the chart requests show nothing while they load.
        getDailyDetailData();
        getHeartChartData(userId, deviceId, date);
        getBreathChartData(userId, deviceId, date);
        getSleepChartData(userId, deviceId, date);
    }

    @Override
    protected void initView() {
        super.initView();

        // The listener ignores fromUser, so any rating change it is told about, including one set
        // by code in changeEvaluateViewStatus, refreshes the star description through
        // Utils.getStarContent.
        rbStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                tvStarContent.setText(Utils.getStarContent(rating));
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Only the character-count watcher is attached here; button clicks are wired through the
        // @OnClick method.
        initEditTextListener();
    }

    /**
     * Heart section: the text views are filled by showOrderDetail from the detail bean, while
     * lcHeart is filled separately by showHeartChart from the heart chart request.
     */
    @BindView(R.id.tvHeartAvgNum)
    TextView tvHeartAvgNum;
    @BindView(R.id.tvHeartRateLevel)
    TextView tvHeartRateLevel;
    @BindView(R.id.tvHeatMax)
    TextView tvHeatMax;
    @BindView(R.id.tvHeatMin)
    TextView tvHeatMin;
    @BindView(R.id.tv_heart_doctor_content_01)
    TextView tvHeartDoctorContent01;
    @BindView(R.id.tv_heart_doctor_content_02)
    TextView tvHeartDoctorContent02;
    @BindView(R.id.lc_heart)
    LineChart lcHeart;

    /**
     * Breath section: the text views come from the detail bean, and lcBreath is filled by
     * showBreathChart.
     */
    @BindView(R.id.tveAHI)
    TextView tveAHI;
    @BindView(R.id.tvBreathAvgNum)
    TextView tvBreathAvgNum;
    @BindView(R.id.tvBreathStatusLevel)
    TextView tvBreathStatusLevel;
    @BindView(R.id.tvBreathMax)
    TextView tvBreathMax;
    @BindView(R.id.tvBreathMin)
    TextView tvBreathMin;
    @BindView(R.id.tvNoBreathNum)
    TextView tvNoBreathNum;
    @BindView(R.id.lc_breath)
    LineChart lcBreath;
    @BindView(R.id.tv_breath_doctor_content_01)
    TextView tvBreathDoctorContent01;
    @BindView(R.id.tv_breath_doctor_content_02)
    TextView tvBreathDoctorContent02;

    /**
     * Snore section, filled only from the detail bean.
     */
    @BindView(R.id.tvSnoreCount)
    TextView tvSnoreCount;
    @BindView(R.id.tvSnoreLevel)
    TextView tvSnoreLevel;
    @BindView(R.id.tv_snore_doctor_content_01)
    TextView tvSnoreDoctorContent01;
    @BindView(R.id.tv_snore_doctor_content_02)
    TextView tvSnoreDoctorContent02;

    /**
     * Sleep section: the durations come from the detail bean, homeSleepChat is configured and
     * filled by showSleepChart, and sleepDeepLableTv shows the legend text that showSleepChart
     * chooses.
     */
    @BindView(R.id.tvSleepTime)
    TextView tvSleepTime;
    @BindView(R.id.tvSleepDeepTime)
    TextView tvSleepDeepTime;
    @BindView(R.id.tvSleepSlightTime)
    TextView tvSleepSlightTime;
    @BindView(R.id.tvSleepLightTime)
    TextView tvSleepLightTime;
    @BindView(R.id.home_sleep_chat)
    BarChart homeSleepChat;
    @BindView(R.id.sleepDeepLableTv)
    TextView sleepDeepLableTv;

    @BindView(R.id.tv_sleep_doctor_content_01)
    TextView tvSleepDoctorContent01;
    @BindView(R.id.tv_sleep_doctor_content_02)
    TextView tvSleepDoctorContent02;

    /**
     * Bed, sleep-onset and get-up times plus the count of times out of bed, all taken from the
     * detail bean.
     */
    @BindView(R.id.tvGoBedTime)
    TextView tvGoBedTime;
    @BindView(R.id.tvGoSleepTime)
    TextView tvGoSleepTime;
    @BindView(R.id.tvOutSleepTime)
    TextView tvOutSleepTime;
    @BindView(R.id.tvOutBedCount)
    TextView tvOutBedCount;

    /**
     * Body-movement analysis and advice texts.
     */
    @BindView(R.id.tv_body_doctor_content_01)
    TextView tvBodyDoctorContent01;
    @BindView(R.id.tv_body_doctor_content_02)
    TextView tvBodyDoctorContent02;

    /**
     * Pressure value and its analysis and advice texts.
     */
    @BindView(R.id.tvPressure)
    TextView tvPressure;
    @BindView(R.id.tv_pressure_doctor_content_01)
    TextView tvPressureDoctorContent01;
    @BindView(R.id.tv_pressure_doctor_content_02)
    TextView tvPressureDoctorContent02;

    /**
     * Overall impression and the footer showing the interpreter name and interpretation date.
     */
    @BindView(R.id.tv_doctor_global_content)
    TextView tvDoctorGlobalContent;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_report_bottom_time)
    TextView tvReportBottomTime;

    private void initEditTextListener() {
        //显示已输入字数
        etMyContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter is rebuilt from the current text length on every change; for
                // example, 37 characters show "37/200".
                tvTextNum.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Posts userId, dailyId and date. The loading dialog opened here is dismissed by both
     * callbacks. A body code of "0" posts 10 so the report is rendered; any other code posts 11 so
     * the server message is toasted. A network failure shows error_msg directly and posts nothing.
     */
    private void getDailyDetailData() {
        showLoding();
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put(Content.dailyId, dailyId);
        params.put(Content.date, date);
        MyOkHttp.get().postJsonD(BaseUrl.getDailyOrderDetail, params, new MyGsonResponseHandler<InterpretDailyDetailBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, InterpretDailyDetailBean bean) {
                dismissLoding();
                Message message = Message.obtain();
                // mBean is stored before the code check so that handler case 11 can read its
                // message.
                mBean = bean;
                if ("0".equals(bean.getCode())) {
                    message.what = 10;
                } else {
                    message.what = 11;
                    mBean = bean;
                }
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Runs only from handler case 10. Each field follows the same pattern: an empty value is
     * skipped, so the layout's default text stays, and numbers are rendered through Html.fromHtml
     * with the value in <big> and the unit in <small>.
     */
    private void showOrderDetail() {
        //报告标题类型判断
        String versionType = mBean.getData().getVersionType();
        if(!StringUtils.isEmpty(versionType)){
            // "0" selects the simple title and "1" the detailed one. An empty versionType also
            // gets the detailed title, and any other value leaves the title unchanged.
            switch (versionType){
                case "0":
                    tvReportTitle.setText(R.string.order_day_type_simple_title);
                    break;
                case "1":
                    tvReportTitle.setText(R.string.order_day_type_detail_title);
                    break;
                default:
                    break;
            }
        }else {
            tvReportTitle.setText(R.string.order_day_type_detail_title);
        }
        //显示日报的时间：日期+星期

        String dailyTime = mBean.getData().getDailyTime();//时间撮
        if(!StringUtils.isEmpty(dailyTime)){
            // The date value is handed to DateSwitchUtils with LONG_WEEK, which renders the date
            // together with its weekday.
            tvReportDate.setText(DateSwitchUtils.getStandardDateByLong(InterpretDailyOrderDetailActivity.this, dailyTime, DateSwitchType.LONG_WEEK));
        }
        //时间区间
        String dailyTimeFrame = mBean.getData().getDailyTimeFrame();
        if(!StringUtils.isEmpty(dailyTimeFrame)){
            // The time frame string is inserted unchanged into the order_detail_time_range_format
            // resource.
            tvReportTimeRange.setText(String.format(getResources().getString(R.string.order_detail_time_range_format), dailyTimeFrame));
        }
        //用户头像
        Glide.with(mContext)
                .load(BaseUrl.imgBaseUrl + mBean.getData().getHeadimg())
                .apply(new RequestOptions().error(R.mipmap.icon_defult_head_img).placeholder(R.mipmap.icon_defult_head_img))
                .into(ivUserIcon);
        //用户名称
        String userName = mBean.getData().getUserName();
        if(!StringUtils.isEmpty(userName)){
            tvUserName.setText(userName);
        }
        //用户性别
        String sex = mBean.getData().getSex();//性别	0：女，1：男
        if(!StringUtils.isEmpty(sex)){
            // "0" shows the woman label and "1" the man label. Any other non-empty value shows
            // not_in_hint and hides the unit view beside it. An empty sex leaves both views
            // untouched.
            switch (sex) {
                case "0":
                    tvUserSex.setText(R.string.sex_woman);
                    break;
                case "1":
                    tvUserSex.setText(R.string.sex_man);
                    break;
                default:
                    tvUserSex.setText(R.string.not_in_hint);
                    tvSexUnit.setVisibility(View.GONE);
                    break;
            }
        }
        //年龄
        String age = mBean.getData().getAge();
        if(!StringUtils.isEmpty(age)){
            tvUserAge.setText(age);
        }
        //身高
        String height = mBean.getData().getHeight();
        if(!StringUtils.isEmpty(height)){
            tvUserHeight.setText(height);
        }
        //体重
        String weight = mBean.getData().getWeight();
        if(!StringUtils.isEmpty(weight)){
            tvUserWeight.setText(weight);
        }
        //BMI
        String dailyBmi = mBean.getData().getDailyBmi();
        if(!StringUtils.isEmpty(dailyBmi)){
            tvUserBmi.setText(dailyBmi);
        }
        //用药情况
        String medicationSitution = mBean.getData().getMedicationSitution();
        if(!StringUtils.isEmpty(medicationSitution)){
            tvUserContent01.setText(medicationSitution);
        }
        //医院初步诊断
        String hospitalDiagnosis = mBean.getData().getHospitalDiagnosis();
        if(!StringUtils.isEmpty(hospitalDiagnosis)){
            tvUserContent02.setText(hospitalDiagnosis);
        }
        //自我健康描述
        String selfHealthDesc = mBean.getData().getSelfHealthDesc();
        if(!StringUtils.isEmpty(selfHealthDesc)){
            tvUserContent03.setText(selfHealthDesc);
        }
        //【心率】：
        String sourceUnit = getResources().getString(R.string.next_source_unit);
        String unit = getResources().getString(R.string.next_unit);
        //平均心率
        String heartAvg = mBean.getData().getHeartAvg();
        if(!StringUtils.isEmpty(heartAvg)){
            // For example, heartAvg "68" renders as a large 68 followed by the small sourceUnit
            // text.
            tvHeartAvgNum.setText(Html.fromHtml("<font><big>" + heartAvg + "</big></font><font><small>" + sourceUnit + "</small></font>"));
        }
        //心率异常
        String heartRuleCount = mBean.getData().getHeartRuleCount();
        if(!StringUtils.isEmpty(heartRuleCount)){
            // The literal 正常 is shown on its own. Any other value is treated as a count: every 次
            // is removed and unit is appended, so "3次" renders as a large 3 followed by the small
            // unit text.
            if (heartRuleCount.equals("正常")) {//正常
                tvHeartRateLevel.setText(Html.fromHtml("<font><big>" + heartRuleCount + "</big></font>"));
            } else {
                tvHeartRateLevel.setText(Html.fromHtml("<font><big>" + heartRuleCount.replace("次", "") + "</big></font><font><small>" + unit + "</small></font>"));
            }
        }
        //最高心率
        String heartHighest = mBean.getData().getHeartHighest();
        if(!StringUtils.isEmpty(heartHighest)){
            tvHeatMax.setText(Html.fromHtml("<font><big>" + heartHighest + "</big></font><font><small>" + sourceUnit + "</small></font>"));
        }
        //最低心率
        String heartLowest = mBean.getData().getHeartLowest();
        if(!StringUtils.isEmpty(heartLowest)){
            tvHeatMin.setText(Html.fromHtml("<font><big>" + heartLowest + "</big></font><font><small>" + sourceUnit + "</small></font>"));
        }
        //心率分析
        String heartAnalyze = mBean.getData().getHeartAnalyze();
        if(!StringUtils.isEmpty(heartAnalyze)){
            String analysisTitle = getResources().getString(R.string.order_detail_doctor_analysis_title);
            // The analysis title is drawn in #333333 and followed directly by the server text.
            // Because the whole string goes through Html.fromHtml, any markup in that text takes
            // effect. Every analysis and advice view below uses this same pattern.
            tvHeartDoctorContent01.setText(Html.fromHtml("<font color='#333333'>" +  analysisTitle +"</font>" + heartAnalyze));
        }
        //心率建议
        String heartAnalyzeSuggest = mBean.getData().getHeartAnalyzeSuggest();
        if(!StringUtils.isEmpty(heartAnalyzeSuggest)){
            String adviceTitle = getResources().getString(R.string.order_detail_doctor_advice_title);
            tvHeartDoctorContent02.setText(Html.fromHtml("<font color='#333333'>" +adviceTitle+ "</font>"+ heartAnalyzeSuggest));
        }

        //呼吸频率
        String breathFrequency = mBean.getData().getBreathFrequency();
        if(!StringUtils.isEmpty(breathFrequency)){
            tvBreathAvgNum.setText(Html.fromHtml("<font><big>" + breathFrequency + "</big></font><font><small>" + sourceUnit + "</small></font>"));
        }
        //呼吸异常
        String breathRhythmAnomaly = mBean.getData().getBreathRhythmAnomaly();
        if(!StringUtils.isEmpty(breathRhythmAnomaly)){
            // Same rule as the heart abnormality value: the literal 正常 stands alone, while a count
            // has 次 removed and unit appended.
            if (breathRhythmAnomaly.equals("正常")) {
                tvBreathStatusLevel.setText(Html.fromHtml("<font><big>" + breathRhythmAnomaly + "</big></font>"));
            } else {
                tvBreathStatusLevel.setText(Html.fromHtml("<font><big>" + breathRhythmAnomaly.replace("次", "") + "</big></font><font><small>" + unit + "</small></font>"));
            }
        }
        //最大呼吸次数
        String breathFrequencyMax = mBean.getData().getBreathFrequencyMax();
        if(!StringUtils.isEmpty(breathFrequencyMax)){
            tvBreathMax.setText(Html.fromHtml("<font><big>" + breathFrequencyMax + "</big></font><font><small>" + sourceUnit + "</small></font>"));
        }
        //最小呼吸
        String breathFrequencyMin = mBean.getData().getBreathFrequencyMin();
        if(!StringUtils.isEmpty(breathFrequencyMin)){
            tvBreathMin.setText(Html.fromHtml("<font><big>" + breathFrequencyMin + "</big></font><font><small>" + sourceUnit + "</small></font>"));
        }
        //呼吸暂停
        String secondsUnit = getResources().getString(R.string.seconds_unit);
        String breathPauseTime = mBean.getData().getBreathPauseTime();
        if(!StringUtils.isEmpty(breathPauseTime)){
            // Apnea time is the only value here shown with seconds_unit.
            tvNoBreathNum.setText(Html.fromHtml("<font><big>" + breathPauseTime + "</big></font><font><small>" + secondsUnit + "</small></font>"));
        }
        //eAHI
        String breathEahi = mBean.getData().getBreathEahi();
        if(!StringUtils.isEmpty(breathEahi)){
            // eAHI is shown as a bare number with no unit.
            tveAHI.setText(Html.fromHtml("<font><big>" + breathEahi + "</big></font>"));
        }
        //分析
        String breathAnalyze = mBean.getData().getBreathAnalyze();
        if(!StringUtils.isEmpty(breathAnalyze)){
            String analysisTitle = getResources().getString(R.string.order_detail_doctor_analysis_title);
            tvBreathDoctorContent01.setText(Html.fromHtml("<font color='#333333'>" + analysisTitle + "</font>" + breathAnalyze));
        }
        //建议
        String breathAnalyzeSuggest = mBean.getData().getBreathAnalyzeSuggest();
        if(!StringUtils.isEmpty(breathAnalyzeSuggest)){
            String adviceTitle = getResources().getString(R.string.order_detail_doctor_advice_title);
            tvBreathDoctorContent02.setText(Html.fromHtml("<font color='#333333'>" + adviceTitle + "</font>" + breathAnalyzeSuggest));
        }


        //【打鼾】：
        //打鼾次数
        String breathSnoreCount = mBean.getData().getBreathSnoreCount();
        if(!StringUtils.isEmpty(breathSnoreCount)){
            tvSnoreCount.setText(Html.fromHtml("<font><big>" + breathSnoreCount + "</big></font><font><small>" + unit + "</small></font>"));
        }
        //打鼾等级
        String snoreScoreColor = mBean.getData().getSnoreScoreColor();
        if(!StringUtils.isEmpty(snoreScoreColor)){
            String snoreLevel;
            // The mapping runs in reverse: "1" selects level_03, "2" level_02 and "3" level_01.
            // "4" selects hint_none, and any other non-empty code selects level_04.
            switch (snoreScoreColor) {
                case "1":
                    snoreLevel = getResources().getString(R.string.snore_status_level_03);
                    break;
                case "2":
                    snoreLevel = getResources().getString(R.string.snore_status_level_02);
                    break;
                case "3":
                    snoreLevel = getResources().getString(R.string.snore_status_level_01);
                    break;
                case "4":
                    snoreLevel = getResources().getString(R.string.hint_none);
                    break;
                default:
                    snoreLevel = getResources().getString(R.string.snore_status_level_04);
                    break;
            }
            tvSnoreLevel.setText(Html.fromHtml("<font><big>" + snoreLevel + "</big></font>"));
        }
        //分析
        String breathSnoreAnalyze = mBean.getData().getBreathSnoreAnalyze();
        if(!StringUtils.isEmpty(breathSnoreAnalyze)){
            String analysisTitle = getResources().getString(R.string.order_detail_doctor_analysis_title);
            tvSnoreDoctorContent01.setText(Html.fromHtml("<font color='#333333'>" + analysisTitle + "</font>" + breathSnoreAnalyze));
        }
        //建议
        String breathSnoreAnalyzeSuggest = mBean.getData().getBreathSnoreAnalyzeSuggest();
        if(!StringUtils.isEmpty(breathSnoreAnalyzeSuggest)){
            String adviceTitle = getResources().getString(R.string.order_detail_doctor_advice_title);
            tvSnoreDoctorContent02.setText(Html.fromHtml("<font color='#333333'>" + adviceTitle + "</font>" + breathSnoreAnalyzeSuggest));
        }


        //【睡眠】：
        //总计睡眠时长
        String sleepTimeOper = mBean.getData().getSleepTimeOper();
        if(!StringUtils.isEmpty(sleepTimeOper)){
            // Utils.getHourOfSum and Utils.getMinuteOfSum split each duration into an hour part
            // shown before "h" and a minute part shown before "m". Both helpers receive the same
            // raw string.
            tvSleepTime.setText(Html.fromHtml("<font><big>" + Utils.getHourOfSum(sleepTimeOper)
                    + "</big><small>h</small><big>" + Utils.getMinuteOfSum(sleepTimeOper) + "</big><small>m</small></font>"));
        }
        //深睡时长
        String sleepSevereOper = mBean.getData().getSleepSevereOper();
        if(!StringUtils.isEmpty(sleepSevereOper)){
            tvSleepDeepTime.setText(Html.fromHtml("<font><big>" + Utils.getHourOfSum(sleepSevereOper)
                    + "</big><small>h</small><big>" + Utils.getMinuteOfSum(sleepSevereOper) + "</big><small>m</small></font>"));
        }
        //浅睡时长
        String sleepSlightOper = mBean.getData().getSleepSlightOper();
        if(!StringUtils.isEmpty(sleepSlightOper)){
            tvSleepSlightTime.setText(Html.fromHtml("<font><big>" + Utils.getHourOfSum(sleepSlightOper)
                    + "</big><small>h</small><big>" + Utils.getMinuteOfSum(sleepSlightOper) + "</big><small>m</small></font>"));
        }
        //中睡时长
        String sleepModerateOper = mBean.getData().getSleepModerateOper();
        if(!StringUtils.isEmpty(sleepModerateOper)){
            // The moderate-sleep value is written into tvSleepLightTime.
            tvSleepLightTime.setText(Html.fromHtml("<font><big>" + Utils.getHourOfSum(sleepModerateOper)
                    + "</big><small>h</small><big>" + Utils.getMinuteOfSum(sleepModerateOper) + "</big><small>m</small></font>"));
        }

        //睡眠分折
        String sleepAnalyze = mBean.getData().getSleepAnalyze();
        if(!StringUtils.isEmpty(sleepAnalyze)){
            String analysisTitle = getResources().getString(R.string.order_detail_doctor_analysis_title);
            tvSleepDoctorContent01.setText(Html.fromHtml("<font color='#333333'>" + analysisTitle + "</font>" + sleepAnalyze));
        }
        //睡眠建议
        String sleepAnalyzeSuggest = mBean.getData().getSleepAnalyzeSuggest();
        if(!StringUtils.isEmpty(sleepAnalyzeSuggest)){
            String adviceTitle = getResources().getString(R.string.order_detail_doctor_advice_title);
            tvSleepDoctorContent02.setText(Html.fromHtml("<font color='#333333'>" + adviceTitle + "</font>" + sleepAnalyzeSuggest));
        }

        //上床时间
        String sleepBedTime = mBean.getData().getSleepBedTime();
        if(!StringUtils.isEmpty(sleepBedTime)){
            // Full timestamps are reduced to hour and minute by Utils.HHmmFormatFromYYYYMMddHHmmSS
            // before display.
            tvGoBedTime.setText(Html.fromHtml("<font><big>" + Utils.HHmmFormatFromYYYYMMddHHmmSS(sleepBedTime) + "</big></font>"));
        }
        //入睡时间
        String inSleepTimePoint = mBean.getData().getInSleepTimePoint();
        if(!StringUtils.isEmpty(inSleepTimePoint)){
            tvGoSleepTime.setText(Html.fromHtml("<font><big>" + Utils.HHmmFormatFromYYYYMMddHHmmSS(inSleepTimePoint) + "</big></font>"));
        }
        //起床时间
        String sleepGetUpTime = mBean.getData().getSleepGetUpTime();
        if(!StringUtils.isEmpty(sleepGetUpTime)){
            tvOutSleepTime.setText(Html.fromHtml("<font><big>" + Utils.HHmmFormatFromYYYYMMddHHmmSS(sleepGetUpTime) + "</big></font>"));
        }
        //总计离床次数
        String sleepBedCount = mBean.getData().getSleepBedCount();
        if(!StringUtils.isEmpty(sleepBedCount)){
            tvOutBedCount.setText(Html.fromHtml("<font><big>" + sleepBedCount + "</big></font><font><small>" + unit + "</small></font>"));
        }

        //【体动】：
        //分析
        String bodyMovingAnalyze = mBean.getData().getBodyMovingAnalyze();
        if(!StringUtils.isEmpty(bodyMovingAnalyze)){
            String analysisTitle = getResources().getString(R.string.order_detail_doctor_analysis_title);
            tvBodyDoctorContent01.setText(Html.fromHtml("<font color='#333333'>" + analysisTitle + "</font>" + bodyMovingAnalyze));
        }
        //建议
        String bodyMovingAnalyzeSuggest = mBean.getData().getBodyMovingAnalyzeSuggest();
        if(!StringUtils.isEmpty(bodyMovingAnalyzeSuggest)){
            String adviceTitle = getResources().getString(R.string.order_detail_doctor_advice_title);
            tvBodyDoctorContent02.setText(Html.fromHtml("<font color='#333333'>" + adviceTitle + "</font>" + bodyMovingAnalyzeSuggest));
        }

        //【压力】：
        //进度
        String pressure = mBean.getData().getPressure();
        if(!StringUtils.isEmpty(pressure)){
            // A literal % is appended, so a pressure of "45" renders as "45%".
            tvPressure.setText(Html.fromHtml("<font><big>" + pressure + "%" + "</big></font>"));
        }
        //分析
        String pressureAnalyze = mBean.getData().getPressureAnalyze();
        if(!StringUtils.isEmpty(pressureAnalyze)){
            String analysisTitle = getResources().getString(R.string.order_detail_doctor_analysis_title);
            tvPressureDoctorContent01.setText(Html.fromHtml("<font color='#333333'>" + analysisTitle + "</font>" + pressureAnalyze));
        }
        //建议
        String pressureAnalyzeSuggest = mBean.getData().getPressureAnalyzeSuggest();
        if(!StringUtils.isEmpty(pressureAnalyzeSuggest)){
            String adviceTitle = getResources().getString(R.string.order_detail_doctor_advice_title);
            tvPressureDoctorContent02.setText(Html.fromHtml("<font color='#333333'>" + adviceTitle + "</font>" + pressureAnalyzeSuggest));
        }

        //【综合印象】：
        String generalImpression = mBean.getData().getGeneralImpression();
        if(!StringUtils.isEmpty(generalImpression)){
            // The overall impression is set as plain text, not parsed as HTML.
            tvDoctorGlobalContent.setText(generalImpression);
        }

        //报告信息底部的解译名称和解译时间：
        String unscrambleName = mBean.getData().getUnscrambleName();//解译名称
        if(!StringUtils.isEmpty(unscrambleName)){
            tvDoctorName.setText(unscrambleName);
        }
        String unscrambleTime = mBean.getData().getUnscrambleTime();
        if(!StringUtils.isEmpty(unscrambleTime)){
            try {
                // Only the first eight characters are kept before formatting. A shorter string
                // throws IndexOutOfBoundsException, which is swallowed, so the full value is
                // formatted instead.
                unscrambleTime = unscrambleTime.substring(0, 8);
            } catch (IndexOutOfBoundsException e) {}
            tvReportBottomTime.setText(DateSwitchUtils.getStandardDateByLong(mContext, unscrambleTime, DateSwitchType.LONG));
        }

        //评价状态
        String evaluateStatus = mBean.getData().getEvaluateStatus();
        if(!StringUtils.isEmpty(evaluateStatus)){
            // Status "0" shows the read-only, already-evaluated form and "1" the editable one. Any
            // other value leaves the form as the layout defines it.
            switch (evaluateStatus){
                case "0":
                    changeEvaluateViewStatus(true);
                    break;
                case "1":
                    changeEvaluateViewStatus(false);
                    break;
            }
        }

    }

    //改变评价控件状态
    private void changeEvaluateViewStatus(boolean status) {
        // true locks the rating form and shows the submitted rating and comment; false unlocks it
        // for input. Case 20 of the handler also calls this with true after a successful submit.
        if (status) {
            //已评价
            tvEvaluateStatus.setText(R.string.order_status_finish_eva_parcel_title);
            rbStar.setIsIndicator(true);
            String evaluateStarLevel = mBean.getData().getEvaluateStarLevel();
            if(!StringUtils.isEmpty(evaluateStarLevel)){
                // Float.parseFloat throws NumberFormatException on a non-numeric star level.
                rbStar.setRating(Float.parseFloat(evaluateStarLevel));
            }
            etMyContent.setEnabled(false);
            // mBean is not reloaded after a submit, so when it holds no stored comment the text
            // just typed in etMyContent is shown instead.
            String evaluateComment = mBean.getData().getEvaluateComment();
            if(!StringUtils.isEmpty(evaluateComment)){
                evaSuccessShowEva(evaluateComment);
            }else {
                evaSuccessShowEva(etMyContent.getText().toString());
            }
            tvTextNum.setVisibility(View.GONE);
            // INVISIBLE hides the submit button but keeps its space in the layout, whereas the
            // counter above is removed with GONE.
            btnEvaluation.setVisibility(View.INVISIBLE);
        } else {
            //待评价
            tvEvaluateStatus.setText(R.string.please_star_title_hint);
            rbStar.setIsIndicator(false);
            etMyContent.setEnabled(true);
            etMyContent.setHint(R.string.please_eva_title_hint);
            tvTextNum.setVisibility(View.VISIBLE);
            btnEvaluation.setVisibility(View.VISIBLE);
        }
    }

    private void evaSuccessShowEva(String evaViewText) {
        // The edit field is swapped for a read-only text view that shows the given comment.
        etMyContent.setVisibility(View.GONE);
        tvShowEva.setVisibility(View.VISIBLE);
        tvShowEva.setText(evaViewText);
    }





    // region 图表，

    private HeartDataEchartsBean heartDataChartBean;
    /**
     * These beans, together with heartDataChartBean above, hold the latest chart responses. Each
     * callback stores its bean before posting, so the handler's error cases can read getMsg from
     * it.
     */
    private SleepDataEchartsBean sleepDataEchartsBean;
    private RespDataEchartsBean respDataEchartsBean;

    /**
     * GETs the heart series for the user, device and date. A numeric code of 0 posts 30 to draw
     * the chart, and any other code posts 31 to toast the message. A network failure only toasts.
     */
    private void getHeartChartData(String userId, String deviceId, String selDate) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put(Content.deviceId, deviceId);
        params.put(Content.date, selDate);
        MyOkHttp.get().getJson(BaseUrl.getEchartsHeart, params, "", new MyGsonResponseHandler<HeartDataEchartsBean>() {
            @Override
            public void onSuccess(int statusCode, HeartDataEchartsBean heartDataEchartsBean) {
                Message message = new Message();
                heartDataChartBean = heartDataEchartsBean;
                if (heartDataEchartsBean.getCode() == 0) {
                    message.what = 30;
                } else {
                    message.what = 31;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }
        });
    }

    private void showHeartChart() {
        // Raw list of segments: each element is a List of Entry forming one continuous stretch of
        // the line.
        List list = new ArrayList();
        List<String> xVals = new ArrayList<>();

        // The series is first passed through
        // ReportsListAddNullValueUtils.putHeartAndRespNullValue, and the loop plots the list it
        // returns.
        List<HeartDataEchartsBean.Resp5MinutesListBean> heart5MinutesList = ReportsListAddNullValueUtils.putHeartAndRespNullValue(heartDataChartBean.getHeart5MinutesList());
        List yVals = new ArrayList();

        for (int i = 0; i < heart5MinutesList.size(); i++) {
            // A value of "-", an empty value or "0" counts as a gap: the open segment is closed
            // and a new one is started. For example, 70, "-", 72, 73 gives the segments [x0=70]
            // and [x2=72, x3=73].
            if ("-".equals(heart5MinutesList.get(i).getHeartVal2()) || StringUtils.isEmpty(heart5MinutesList.get(i).getHeartVal2()) || heart5MinutesList.get(i).getHeartVal2().equals("0")) {
                if (yVals.size() > 0) {
                    list.add(yVals);
                    yVals = new ArrayList();
                }

            } else {
                // The x value is the list index, so points keep their time position across gaps.
                // xVals gets a label for every index, gaps included, so labels stay aligned with
                // x.
                yVals.add(new Entry(i, Float.parseFloat(heart5MinutesList.get(i).getHeartVal2())));
                // The open segment is only flushed here when the last point is a value; if the
                // last point is a gap, the segment was already closed by the gap branch.
                if (i == (heart5MinutesList.size() - 1)) {
                    list.add(yVals);
                }
            }
            xVals.add(Utils.HHmmFormatFromYYYYMMddHHmmSS(heart5MinutesList.get(i).getTimePoint()));
        }
        // When every point is a gap, one empty segment is added so the chart builder still
        // receives a single series.
        if (list.size() == 0) {
            list.add(yVals);
        }
        //构建图表数据
        BreakLineChartDataBean dataBean = new BreakLineChartDataBean.Builder(lcHeart)
                .tittle("")
                .xVals(xVals)
                .setyValsList(list)
                .isWeek(false)
                .build();
        //显示数据
        dataBean.showData();

        //显示MarkerView
        dataBean.showMarkerView(this, getResources().getString(R.string.heart_data_mkv_title), "", "",
                getResources().getString(R.string.next_source_unit), getResources().getString(R.string.mkv_time_title));

    }

    /**
     * Same flow as the heart request, posting 40 for success and 41 for an error code.
     */
    private void getBreathChartData(String userId, String deviceId, String selDate) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put(Content.deviceId, deviceId);
        params.put(Content.date, selDate);
        MyOkHttp.get().getJson(BaseUrl.getEchartsResp, params, "", new MyGsonResponseHandler<RespDataEchartsBean>() {
            @Override
            public void onSuccess(int statusCode, RespDataEchartsBean respBean) {
                Message message = new Message();
                respDataEchartsBean = respBean;
                if (respBean.getCode() == 0) {
                    message.what = 40;
                } else {
                    message.what = 41;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }
        });
    }

    private void showBreathChart() {

        List list = new ArrayList();
        List<String> xVals = new ArrayList<>();

        List<RespDataEchartsBean.Resp5MinutesListBean> resp5MinutesList = ReportsListAddNullValueUtils.putBreathNullValue(respDataEchartsBean.getResp5MinutesList());
        List<Entry> yVals;
        yVals = new ArrayList<>();
        for (int i = 0; i < resp5MinutesList.size(); i++) {
            // Same gap rule as the heart chart, applied to getRespVal1.
            if ("-".equals(resp5MinutesList.get(i).getRespVal1()) || StringUtils.isEmpty(resp5MinutesList.get(i).getRespVal1()) || resp5MinutesList.get(i).getRespVal1().equals("0")) {
                if (yVals.size() > 0) {
                    list.add(yVals);
                    yVals = new ArrayList();
                }
            } else {
                yVals.add(new Entry(i, Float.parseFloat(resp5MinutesList.get(i).getRespVal1())));
                if (i == (resp5MinutesList.size() - 1)) {
                    list.add(yVals);
                }
            }
            xVals.add(Utils.HHmmFormatFromYYYYMMddHHmmSS(resp5MinutesList.get(i).getTimePoint()));
        }
        if (list.size() == 0) {
            list.add(yVals);
        }

        //构建图表数据
        BreakLineChartDataBean dataBean = new BreakLineChartDataBean.Builder(lcBreath)
                .tittle("")
                .xVals(xVals)
                .setyValsList(list)
                .isWeek(false)
                .build();
        //显示数据
        dataBean.showData();
        //显示MarkerView
        dataBean.showMarkerView(this, getResources().getString(R.string.breath_data_mkv_title), "", "",
                getResources().getString(R.string.next_source_unit), getResources().getString(R.string.mkv_time_title));
    }

    /**
     * GETs the sleep-stage series. Code 0 posts 50 and any other code posts 51. A network failure
     * is only logged, with no toast.
     */
    private void getSleepChartData(String userId, String deviceId, String selDate) {
        HashMap<String, String> params = new HashMap<>();
        String monitorday = selDate;
        params.put(Content.userId, userId);
        params.put(Content.deviceId, deviceId);
        params.put(Content.date, monitorday);

        String req = BaseUrl.getEchartsSleepVal2;
        MyOkHttp.get().getJson(req, params, "", new MyGsonResponseHandler<SleepDataEchartsBean>() {
            @Override
            public void onSuccess(int statusCode, SleepDataEchartsBean echartsSleepBean) {
                Message msg = Message.obtain();
                sleepDataEchartsBean = echartsSleepBean;
                if (echartsSleepBean.getCode() == 0) {
                    msg.what = 50;
                } else {
                    msg.what = 51;
                }
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.i("===http===Day===", statusCode + " " + error_msg);
            }
        });
    }

    private void showSleepChart() {
        List<BarEntry> yVals0 = new ArrayList<>();
        List<BarEntry> yVals1 = new ArrayList<>();
        List<BarEntry> yVals2 = new ArrayList<>();
        List<BarEntry> yVals3 = new ArrayList<>();
        List<BarEntry> yVals4 = new ArrayList<>();
        List<BarEntry> yVals5 = new ArrayList<>();
        List<BarEntry> whiteYvalue = new ArrayList<>();
        List<String> xVals = new ArrayList<>();

        // A null list returns before the bar chart is configured, so the chart is left untouched.
        if (sleepDataEchartsBean.getSleepBody5MinutesList() == null) {
            return;
        }
        float offset = 0f;
        boolean hasRem = false;//是否有Rem睡眠
        List<SleepDataEchartsBean.SleepBody5MinutesList> sleepBody5MinutesList = ReportsListAddNullValueUtils.putSleepDeepNullValue(sleepDataEchartsBean.getSleepBody5MinutesList());

        // The first pass only looks for a "3" value; the result decides both the row offset and
        // which chart configuration is used.
        for (int i = 0; i < sleepBody5MinutesList.size(); i++) {
            if (sleepBody5MinutesList.get(i).getSleepvVal().equals("3")) {
                hasRem = true;
            }
        }
        // With REM present, the rows for codes "4", "6" and "8" shift down by one to make room for
        // the REM row, and the sleepLiveDeepChat setup is used.
        if (hasRem) {
            offset = -1f;
            ChartCommonUtils.initBarChart(homeSleepChat, Content.sleepLiveDeepChat);
        } else {
            offset = 0f;
            ChartCommonUtils.initBarChart(homeSleepChat, Content.sleepDeepChat02);
        }

        for (int i = 0; i < sleepBody5MinutesList.size(); i++) {
            Log.v("getSleepvVal1", "" + sleepBody5MinutesList.size());
            int indexTemp = i;
            // A "-" value becomes a zero-height bar in yVals5, so its time slot stays on the axis.
            if ("-".equals(sleepBody5MinutesList.get(indexTemp).getSleepvVal())) {
                yVals5.add(new BarEntry(indexTemp, 0));
            } else {
                // Each code goes into its own series at a fixed height, and most also add a
                // whiteYvalue entry one unit above. With REM present, "4" sits at -3 with white at
                // -2; without REM, "4" sits at -2 with white at -1.
                switch (sleepBody5MinutesList.get(i).getSleepvVal()) {
                    case "4":
                        yVals2.add(new BarEntry(indexTemp, -2 + offset));
                        whiteYvalue.add(new BarEntry(indexTemp, -1 + offset));

                        Log.v("getSleepvVal4", sleepBody5MinutesList.get(indexTemp).getTimePoint());
                        break;

                    case "3":
                        // The "3" entries ignore offset and always sit at -2, with white at -1.
                        yVals1.add(new BarEntry(indexTemp, -2));
                        whiteYvalue.add(new BarEntry(indexTemp, -1));

                        Log.v("getSleepvVal3", sleepBody5MinutesList.get(indexTemp).getTimePoint());
                        break;

                    case "2":
                        // "2" is drawn at -1 and adds no whiteYvalue entry.
                        yVals0.add(new BarEntry(indexTemp, -1));
                        break;

                    case "6":
                        // "6" sits at -3+offset, that is -4 with REM and -3 without.
                        yVals3.add(new BarEntry(indexTemp, -3 + offset));
                        whiteYvalue.add(new BarEntry(indexTemp, -2 + offset));
                        break;
                    case "8":
                        // "8" sits at -4+offset, that is -5 with REM and -4 without.
                        yVals4.add(new BarEntry(indexTemp, -4 + offset));
                        whiteYvalue.add(new BarEntry(indexTemp, -3 + offset));
                        break;

                    default:
                        // Any code not listed above is drawn like "-", as a zero bar in yVals5.
                        yVals5.add(new BarEntry(indexTemp, 0));
                        break;
                }
            }
            // One label is added per index, so labels match the bar positions.
            xVals.add(Utils.HHmmFormatFromYYYYMMddHHmmSS(sleepBody5MinutesList.get(indexTemp).getTimePoint()));
        }

        //构建图表数据
        SleepDeepBarChartDataBean kk = new SleepDeepBarChartDataBean.Builder(homeSleepChat)
                .tittle("")
                .yVals1(yVals1)
                .yVals2(yVals2)
                .yVals3(yVals3)
                .yVals4(yVals4)
                .yVals5(yVals5)
                .yVals0(yVals0)
                .whiteYvalue(whiteYvalue)
                .xVals(xVals)
                .build();

        kk.showData();
        // The marker view receives the same chart-type constant chosen for initBarChart, so its
        // readings match the axis setup.
        kk.showMarkerView(this, getResources().getString(R.string.sleep_status_data_mkv_title), getResources().getString(R.string.sleep_status_data_prefix_mkv_title), "", hasRem ? Content.sleepLiveDeepChat : Content.sleepDeepChat02, true);
        // The legend includes the R entry only when REM values were found.
        sleepDeepLableTv.setText(hasRem
                ? "W:\u6e05\u9192  R:\u5feb\u901f\u773c\u52a8  N1:\u6d45\u7761  N2:\u4e2d\u7761  N3:\u6df1\u7761"
                : " W:\u6e05\u9192  N1:\u6d45\u7761  N2:\u4e2d\u7761  N3:\u6df1\u7761");
    }

    // endregion


    private void goEvaluation() {
        // A rating of 0 is refused with a toast before any request is sent.
        float currRating = rbStar.getRating();
        if (currRating == 0) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.start_num_is_not_0_hint);
            return;
        }
        // This check runs before showLoding, so no dialog is left open when the detail has not
        // loaded yet.
        if (mBean == null || mBean.getData() == null) {
            return;
        }
        showLoding();
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.id, mBean.getData().getId());
        // DecimalFormat("#") prints a whole number using half-even rounding: 4.0 becomes "4", 3.5
        // becomes "4" and 2.5 becomes "2".
        params.put(Content.evaluateStarLevel, format.format(currRating));
        params.put(Content.evaluateComment, etMyContent.getText().toString());
        params.put(Content.evaluateUserId, mBean.getData().getUserId());
        // Comments are always sent as non-anonymous ("0").
        params.put(Content.evaluateAnonymity, "0");
        MyOkHttp.get().postJsonD(BaseUrl.addDailyOrderComment, params, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissLoding();
                Message msg = new Message();
                try {
                    // A body code of "0" posts 20, which locks the form as evaluated. Any other
                    // code, or a missing code that throws JSONException, posts 21, which toasts
                    // the failure hint.
                    if ("0".equals(response.getString("code"))) {
                        msg.what = 20;
                    } else {
                        msg.what = 21;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    msg.what = 21;
                }
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }
        });
    }


    @OnClick({R.id.ivBack, R.id.btn_evaluation, R.id.btn_reward, R.id.ivComplaint, R.id.ivShare, R.id.btn_talk_doctor})
    public void onClick(View view) {
        // When AntiDoubleUtils.isInvalidClick reports the click as invalid, it is dropped before
        // any action.
        if (AntiDoubleUtils.isInvalidClick(view)) return;
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivShare:
                ToastUtils.showShort(GlobalApp.getContext(), R.string.share_to);
                break;
            // The reward click does nothing until the detail has loaded. It then passes the user,
            // interpreter, device, apply and order ids from mBean to RewardConsultantActivity.
            case R.id.btn_reward:
                //跳转至打赏页面
                if (mBean != null && mBean.getData() != null) {
                    Intent rewardIntent = new Intent(InterpretDailyOrderDetailActivity.this, RewardConsultantActivity.class);
                    rewardIntent.putExtra(Content.userId, mBean.getData().getUserId());
                    rewardIntent.putExtra(Content.doctorId, mBean.getData().getUnscrambleId());
                    rewardIntent.putExtra(Content.userName, mBean.getData().getUserName());
                    rewardIntent.putExtra(Content.deviceId, mBean.getData().getDeviceId());
                    rewardIntent.putExtra(Content.anlyzeApplyId, mBean.getData().getReportAnlyzeApplyId());

                    rewardIntent.putExtra(Content.orderNum, mBean.getData().getOrderNum());
                    startActivity(rewardIntent);
                }
                break;
            case R.id.btn_evaluation:
                //提交评价
                goEvaluation();
                break;
            // The consult button only shows a coming-soon toast.
            case R.id.btn_talk_doctor:
                //问诊功能暂未开放
                ToastUtils.showShort(GlobalApp.getContext(), R.string.coming_soon_title);
                break;
            case R.id.ivComplaint:
                ToastUtils.showShort(GlobalApp.getContext(), R.string.hint_complaints);
                break;
        }
    }

    /**
     * Being a static nested class, MyHandler holds no implicit reference to the activity; it
     * reaches the activity through getRef from UIHandler.
     */
    private static class MyHandler extends UIHandler<InterpretDailyOrderDetailActivity> {

        MyHandler(InterpretDailyOrderDetailActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            InterpretDailyOrderDetailActivity activity = getRef();
            // Messages are dropped when getRef returns null or the activity is finishing, so no
            // show method runs for a closing screen.
            if (activity != null && !activity.isFinishing()) {
                // Codes come in pairs: 10/11 for the detail, 20/21 for the evaluation, 30/31 for
                // heart, 40/41 for breath and 50/51 for sleep. The even code of each pair renders
                // the result; the odd code toasts an error.
                switch (msg.what) {
                    case 10:
                        //请求详情成功
                        activity.showOrderDetail();
                        break;
                    case 11:
                        //请求详情失败
                        ToastUtils.showShort(GlobalApp.getContext(), activity.mBean.getMsg());
                        break;
                    case 20:
                        //评论成功,显示已评价
                        activity.changeEvaluateViewStatus(true);
                        break;
                    case 21:
                        //评论失败
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.eva_failure_hint);
                        break;
                    case 30:
                        activity.showHeartChart();
                        break;
                    case 31:
                        ToastUtils.showShort(GlobalApp.getContext(), activity.heartDataChartBean.getMsg());
                        break;
                    case 40:
                        activity.showBreathChart();
                        break;
                    case 41:
                        ToastUtils.showShort(GlobalApp.getContext(), activity.respDataEchartsBean.getMsg());
                        break;

                    case 50:
                        activity.showSleepChart();
                        break;
                    case 51:
                        ToastUtils.showShort(GlobalApp.getContext(), activity.sleepDataEchartsBean.getMsg());
                        break;
                }
            }
        }
    }

    /**
     * Set in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * 输入字数
     */
    private static final int INPUT_NUMBER_COUNT = 200;

    /**
     * Request parameters read from the Intent in initData. They are shared by the detail request
     * and the three chart requests.
     */
    private String userId;
    private String dailyId;
    private String date;
    private String deviceId;
    /**
     * Converts the float star rating into the whole-number string sent in goEvaluation.
     */
    private DecimalFormat format = new DecimalFormat("#");

    /**
     * When false, the welcome and rating cards are hidden.
     */
    private boolean mIsLoginUser;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound, and every queued message and callback is removed from the handler, so
        // no message already waiting runs against unbound views.
        unbinder.unbind();
        handler.removeCallbacksAndMessages(null);
    }
}
