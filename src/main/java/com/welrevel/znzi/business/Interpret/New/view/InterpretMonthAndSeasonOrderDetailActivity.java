/*
 * Shows the detail page of a 30-day or 90-day interpretation order and lets the user rate it.
 * initData reads the user id, apply id, order number and order type from the launching Intent,
 * sets the title texts, and posts a single detail request. The parsed bean is stored in mBean, and
 * the callback passes a message code to MyHandler, so the views are filled from handleMessage
 * rather than from the network callback. showOrderDetail copies each non-empty bean field into its
 * bound view. Submitting a rating posts a second request whose result comes back through the same
 * handler as code 20 or 21.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.DeviceUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Interpret.New.bean.InterpretMonthAndSeasonBean;
import com.welrevel.znzi.business.Interpret.adapter.OrderDetailPicAdapter;
import com.welrevel.znzi.business.pay.adapter.GridSpacingItemDecoration;
import com.welrevel.znzi.business.reports.view.PhotoViewActivity;
import com.welrevel.znzi.layoutManager.MyGridLayoutManager;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.UIHandler;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import com.welrevel.znzi.view.CircleImageView;
import com.welrevel.znzi.view.ScrollEditTextView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description ： 30天/90天服务 订单详情页
 */
public class InterpretMonthAndSeasonOrderDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_sex)
    TextView tvUserSex;
    @BindView(R.id.tv_sex_unit)
    TextView tvSexUnit;
    @BindView(R.id.tv_user_age)
    TextView tvUserAge;
    @BindView(R.id.tv_user_height)
    TextView tvUserHeight;
    @BindView(R.id.tv_user_weight)
    TextView tvUserWeight;
    @BindView(R.id.tv_user_bmi)
    TextView tvUserBmi;
    @BindView(R.id.tv_user_content)
    TextView tvUserContent;
    @BindView(R.id.tv_user_content_1)
    TextView tvUserContent01;
    @BindView(R.id.tv_user_content_2)
    TextView tvUserContent02;
    @BindView(R.id.tv_blood_pressure)
    TextView tvBloodPressure;
    @BindView(R.id.tv_blood_sugar)
    TextView tvBloodSugar;
    @BindView(R.id.tv_heart_score)
    TextView tvHeartScore;
    @BindView(R.id.tvHeartAvg)
    TextView tvHeartAvg;
    @BindView(R.id.tvHeartYC)
    TextView tvHeartYC;
    @BindView(R.id.tvHeartBQ)
    TextView tvHeartBQ;
    @BindView(R.id.tv_heart_doctor_content)
    TextView tvHeartDoctorContent;
    @BindView(R.id.tv_heart_sys_content)
    TextView tvHeartSysContent;
    @BindView(R.id.tv_breath_score)
    TextView tvBreathScore;
    @BindView(R.id.tvBreathPL)
    TextView tvBreathPL;
    @BindView(R.id.tvBreathPLYC)
    TextView tvBreathPLYC;
    @BindView(R.id.tvBreathJLYC)
    TextView tvBreathJLYC;
    @BindView(R.id.tvBreatheAHi)
    TextView tvBreatheAHi;
    @BindView(R.id.tv_breath_sys_content)
    TextView tvBreathSysContent;
    @BindView(R.id.tv_breath_doctor_content)
    TextView tvBreathDoctorContent;
    @BindView(R.id.tv_snore_doctor_content)
    TextView tvSnoreDoctorContent;
    @BindView(R.id.tvSleepScore)
    TextView tvSleepScore;
    @BindView(R.id.tv_sleep_time)
    TextView tvSleepTime;
    @BindView(R.id.tv_sleep_sys_content)
    TextView tvSleepSysContent;
    @BindView(R.id.tv_sleep_doctor_content)
    TextView tvSleepDoctorContent;
    @BindView(R.id.tvPressureHeight)
    TextView tvPressureHeight;
    @BindView(R.id.tv_pressure_sys_content)
    TextView tvPressureSysContent;
    @BindView(R.id.tv_pressure_doctor_content)
    TextView tvPressureDoctorContent;
    @BindView(R.id.tv_doctor_avg_number)
    TextView tvDoctorAvgNumber;
    @BindView(R.id.tv_doctor_global_content_01)
    TextView tvDoctorGlobalContent01;
    @BindView(R.id.tv_doctor_global_content_02)
    TextView tvDoctorGlobalContent02;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_report_date)
    TextView tvReportDate;
    @BindView(R.id.tv_report_bottom_time)
    TextView tvReportBottomTime;
    @BindView(R.id.tv_report_title)
    TextView tvReportTitle;
    @BindView(R.id.iv_complaint)
    ImageView ivComplaint;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_evaluate_status)
    TextView tvEvaluateStatus;
    @BindView(R.id.rb_star)
    RatingBar rbStar;
    @BindView(R.id.tv_star_content)
    TextView tvStarContent;
    @BindView(R.id.etMyContent)
    ScrollEditTextView etMyContent;
    @BindView(R.id.btn_talk_doctor)
    Button btnTalkDoctor;
    @BindView(R.id.btn_reward)
    Button btnReward;
    @BindView(R.id.btn_evaluation)
    Button btnEvaluation;
    @BindView(R.id.tv_welcome_content)
    TextView tvWelcomeContent;
    @BindView(R.id.tv_show_eva)
    TextView tvShowEva;
    @BindView(R.id.rv_img_list)
    RecyclerView rvImgList;
    @BindView(R.id.ll_order_tool_rely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.tvTextNum)
    TextView tvTextNum;
    @BindView(R.id.tvSnore)
    TextView tvSnore;

    /**
     * Formats the star rating with no fraction digits, using DecimalFormat's default half-even
     * rounding, so 4.0 becomes "4", 3.5 becomes "4" and 2.5 becomes "2".
     */
    private DecimalFormat format = new DecimalFormat("#");

    /**
     * Created in initData before the first request is sent, and shared by both network callbacks;
     * onDestroy clears its queue.
     */
    private MyHandler handler;


    private String userId;//用户id
    private String anlyzeApplyId;//解读申请id
    private String orderNum;//订单id
    /**
     * Only "30Type" and "90Type" are matched anywhere in this class. Any other value leaves the
     * layout's title and welcome text unchanged and sends no multiType with an evaluation.
     */
    private String interpretType;//解读类型：30Type / 90Type
    /**
     * Null until the detail request succeeds. After that it is read by showOrderDetail,
     * changeEvaluateViewStatus, goEvaluation and the reward click, and it is replaced by each new
     * detail response.
     */
    private InterpretMonthAndSeasonBean mBean;

    /**
     * Used only as the denominator of the character counter, for example "15/200".
     */
    private final static int INPUT_NUMBER_COUNT = 200;
    /**
     * The same column count goes to the grid layout manager and to the spacing decoration, so the
     * spacing lines up with the columns.
     */
    private final static int IMG_LIST_SPAN_COUNT = 3;
    /**
     * Kept from bind() so onDestroy can release the bound views.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks up every
        // @BindView id in that layout.
        setContentView(R.layout.activity_interpret_month_and_season_order_detail);
        unbinder = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is registered as the title bar, and keyboard handling is turned on because
        // the page has a text input.
        mImmersionBar.titleBar(toolbar).keyboardEnable(true).init();
    }

    @Override
    protected void initData() {
        super.initData();
        // 隐藏订单工具栏
        llOrderToolRely.setVisibility(View.GONE);
        // Ids are read before the switch and the request below, since both depend on them.
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra(Content.userId);
            anlyzeApplyId = intent.getStringExtra(Content.anlyzeApplyId);
            orderNum = intent.getStringExtra(Content.orderNum);
            interpretType = intent.getStringExtra(Content.interpretOrderType);
        }
        // Selects the title and welcome text by order type; values other than the two listed keep
        // the layout's defaults.
        switch (interpretType) {
            case "30Type":
                centerText.setText(R.string.order_detail_30_title);
                tvWelcomeContent.setText(R.string.order_detail_30_top_content);
                break;
            case "90Type":
                centerText.setText(R.string.order_detail_90_title);
                tvWelcomeContent.setText(R.string.order_detail_90_top_content);
                break;
        }
        // The handler must exist before getDetailData runs, because the success callback posts to
        // it.
        handler = new MyHandler(this);

        getDetailData();
    }

    @Override
    protected void initView() {
        super.initView();
        // The listener also fires when setRating is called from code (fromUser is false), so
        // restoring a saved rating in changeEvaluateViewStatus also updates the star description
        // text.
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
        initEditTextListener();
    }

    private void initEditTextListener() {
        etMyContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates the counter on every edit using the current total length; for example,
                // 37 characters show "37/200".
                tvTextNum.setText(s.length() + "/" + INPUT_NUMBER_COUNT);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Shows the loading indicator and posts the user id, apply id and order number as JSON. The
     * response is parsed into InterpretMonthAndSeasonBean. The loading indicator is dismissed on
     * both outcomes; a transport failure only shows a toast and does not use the handler.
     */
    private void getDetailData() {
        showLoding();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put(Content.userId, userId);
        paramsMap.put(Content.id, anlyzeApplyId);
        paramsMap.put(Content.orderNum, orderNum);

        MyOkHttp.get().postJsonD(BaseUrl.getMoreReportUnscramble, paramsMap, new MyGsonResponseHandler<InterpretMonthAndSeasonBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, InterpretMonthAndSeasonBean response) {
                dismissLoding();
                Message message = Message.obtain();
                // Assigned before the code check, so that in the failure case the handler can
                // still read getMsg() from it.
                mBean = response;
                // A code of "0" leads to message 10, which renders the page. Any other code leads
                // to message 11, which shows the server message as a toast.
                if ("0".equals(mBean.getCode())) {
                    message.what = 10;
                } else {
                    message.what = 11;
                    mBean = response;
                }
                // View updates are posted through the handler instead of being done here, and
                // onDestroy can drop them if the page closes first.
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Fills the page from mBean. Every text field is written only when it is non-empty, so empty
     * fields keep the layout's default text. getMoreReoprt() and getData() are used without null
     * checks, so the response must contain both.
     */
    private void showOrderDetail() {

        // The grid is built only for a non-null list; showImgList also requires the list to have
        // at least one item.
        if (mBean.getImgList() != null) {
            showImgList();
        }

        // versionType "0" selects the simple report title and "1" selects the detailed one, each
        // split again by order type. Any other value keeps the layout's title.
        String versionType = mBean.getMoreReoprt().getVersionType();
        if (!StringUtils.isEmpty(versionType)) {
            switch (versionType) {
                case "0":
                    switch (interpretType) {
                        case "30Type":
                            tvReportTitle.setText(R.string.order_30_type_simple_title);
                            break;
                        case "90Type":
                            tvReportTitle.setText(R.string.order_90_type_simple_title);
                            break;
                    }
                    break;
                case "1":
                    switch (interpretType) {
                        case "30Type":
                            tvReportTitle.setText(R.string.order_30_type_detail_title);
                            break;
                        case "90Type":
                            tvReportTitle.setText(R.string.order_90_type_detail_title);
                            break;
                    }
                    break;
            }
        }


        // The timeframe is a comma-separated list. Only its first and last entries are converted,
        // giving "first ~ last"; for "a,b,c" the range is a ~ c, and a single entry appears at
        // both ends.
        String dailyTimeFrame = mBean.getMoreReoprt().getDailyTimeFrame();
        if (!StringUtils.isEmpty(dailyTimeFrame)) {
            String[] dailyTimeFrameArray = dailyTimeFrame.split(",");
            tvReportDate.setText(String.format("%1$s ~ %2$s",
                    DateSwitchUtils.getStandardDateByLong(this, dailyTimeFrameArray[0], DateSwitchType.LONG),
                    DateSwitchUtils.getStandardDateByLong(this, dailyTimeFrameArray[dailyTimeFrameArray.length - 1], DateSwitchType.LONG)));
        }


        // The default head image is used both as the placeholder during loading and when loading
        // fails. The URL is imgBaseUrl followed by the relative path.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_defult_head_img)
                .placeholder(R.mipmap.icon_defult_head_img);
        Glide.with(mContext)
                .load(BaseUrl.imgBaseUrl + mBean.getMoreReoprt().getHeadimg())
                .apply(options)
                .into(ivUserIcon);

        String userName = mBean.getMoreReoprt().getUserName();
        if (!StringUtils.isEmpty(userName)) {
            tvUserName.setText(userName);
        }

        String sex = mBean.getMoreReoprt().getSex();
        // Any non-empty value other than "0" or "1" shows the not-in hint and hides the unit view
        // next to it; an empty value leaves both views untouched.
        if (!StringUtils.isEmpty(sex)) {
//            0：女  1：男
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

        String age = mBean.getMoreReoprt().getAge();
        if (!StringUtils.isEmpty(age)) {
            tvUserAge.setText(age);
        }

        String height = mBean.getMoreReoprt().getHeight();
        if (!StringUtils.isEmpty(height)) {
            tvUserHeight.setText(height);
        }
        String weight = mBean.getMoreReoprt().getWeight();
        if (!StringUtils.isEmpty(weight)) {
            tvUserWeight.setText(weight);
        }
        String bmi = mBean.getMoreReoprt().getDailyBmi();
        if (!StringUtils.isEmpty(bmi)) {
            tvUserBmi.setText(bmi);
        }

        String selfHealthDesc = mBean.getMoreReoprt().getSelfHealthDesc();
        if (!StringUtils.isEmpty(selfHealthDesc)) {
            tvUserContent.setText(selfHealthDesc);
        }

        String medicationSitution = mBean.getMoreReoprt().getMedicationSitution();
        if (!StringUtils.isEmpty(medicationSitution)) {
            tvUserContent01.setText(medicationSitution);
        }

        String hospitalDiagnosis = mBean.getMoreReoprt().getHospitalDiagnosis();
        if (!StringUtils.isEmpty(hospitalDiagnosis)) {
            tvUserContent02.setText(hospitalDiagnosis);
        }

        // Entry 0 feeds the blood pressure row and entry 1 feeds the blood sugar row, so the list
        // needs at least two entries. Each entry is split on ":", with the first part used as the
        // darker label and the last part as the lighter value. For "A:120/80" the label is A and
        // the value is 120/80; an entry with no colon shows the whole string in both places.
        List<String> userstatus = mBean.getBloodGlucose();
        if (userstatus != null) {
            String[] bloodPressureSource = userstatus.get(0).split(":");
            String[] bloodSugarSource = userstatus.get(1).split(":");

            tvBloodPressure.setText(Html.fromHtml("<font color='#333333'>" + bloodPressureSource[0] + "</font>"
                    + " : <font color='#666666'>" + bloodPressureSource[bloodPressureSource.length - 1] + "</font>"));
            tvBloodSugar.setText(Html.fromHtml("<font color='#333333'>" + bloodSugarSource[0] + "</font>"
                    + " : <font color='#666666'>" + bloodSugarSource[bloodSugarSource.length - 1] + "</font>"));
        }

        // These three unit strings are loaded once and reused by the heart, breath, sleep and
        // overall score rows below.
        String nextSourceUnit = getResources().getString(R.string.next_source_unit);
        String nextUnit = getResources().getString(R.string.next_unit);
        String sourceUnit = getResources().getString(R.string.source_unit);

        String sumHeartScore = mBean.getData().getSumHeartScore();
        if (!StringUtils.isEmpty(sumHeartScore)) {
            tvHeartScore.setText(Html.fromHtml(unitStr(sumHeartScore, sourceUnit)));
        }
        String sumHeartRateAvg = mBean.getData().getSumHeartRateAvg();
        if (!StringUtils.isEmpty(sumHeartRateAvg)) {
            tvHeartAvg.setText(Html.fromHtml(unitStr(sumHeartRateAvg, nextSourceUnit)));
        }
        String sumHesrtaBnormal = mBean.getData().getSumHesrtaBnormal();
        if (!StringUtils.isEmpty(sumHesrtaBnormal)) {
            tvHeartYC.setText(Html.fromHtml(unitStr(sumHesrtaBnormal, nextUnit)));
        }
        String sumHesrtRule = mBean.getData().getSumHesrtRule();
        if (!StringUtils.isEmpty(sumHesrtRule)) {
            tvHeartBQ.setText(Html.fromHtml(unitStr(sumHesrtRule, nextUnit)));
        }

        String heartAnalyze = mBean.getMoreReoprt().getHeartAnalyze();
        if (!StringUtils.isEmpty(heartAnalyze)) {
            tvHeartSysContent.setText(heartAnalyze);
        }
        String heartAnalyzeSuggest = mBean.getMoreReoprt().getHeartAnalyzeSuggest();
        if (!StringUtils.isEmpty(heartAnalyzeSuggest)) {
            tvHeartDoctorContent.setText(heartAnalyzeSuggest);
        }


        String sumBreaScore = mBean.getData().getSumBreaScore();
        if (!StringUtils.isEmpty(sumBreaScore)) {
            tvBreathScore.setText(Html.fromHtml(unitStr(sumBreaScore, sourceUnit)));
        }
        String sumBreaFrequencyAvg = mBean.getData().getSumBreaFrequencyAvg();
        if (!StringUtils.isEmpty(sumBreaFrequencyAvg)) {
            tvBreathPL.setText(Html.fromHtml(unitStr(sumBreaFrequencyAvg, nextSourceUnit)));
        }
        String sumBreaBnormalCount = mBean.getData().getSumBreaBnormalCount();
        if (!StringUtils.isEmpty(sumBreaBnormalCount)) {
            tvBreathPLYC.setText(Html.fromHtml(unitStr(sumBreaBnormalCount, nextUnit)));
        }
        String sumBreaRhythmCount = mBean.getData().getSumBreaRhythmCount();
        if (!StringUtils.isEmpty(sumBreaRhythmCount)) {
            tvBreathJLYC.setText(Html.fromHtml(unitStr(sumBreaRhythmCount, nextUnit)));
        }

        String sumBreaEahi = mBean.getData().getSumBreaEahi();
        if (!StringUtils.isEmpty(sumBreaEahi)) {
            // An empty unit makes unitStr render the large number alone.
            tvBreatheAHi.setText(Html.fromHtml(unitStr(sumBreaEahi, "")));
        }

        String sumSnoreCount = mBean.getData().getSumSnoreCount();
        if (!StringUtils.isEmpty(sumSnoreCount)) {
            tvSnore.setText(Html.fromHtml(unitStr(sumSnoreCount, nextUnit)));
        }

        String bataAnalyze = mBean.getMoreReoprt().getBreathAnalyze();
        if (!StringUtils.isEmpty(bataAnalyze)) {
            tvBreathSysContent.setText(bataAnalyze);
        }
        String breathAnalyzeSuggest = mBean.getMoreReoprt().getBreathAnalyzeSuggest();
        if (!StringUtils.isEmpty(breathAnalyzeSuggest)) {
            tvBreathDoctorContent.setText(breathAnalyzeSuggest);
        }

        String breathSnoreAnalyzeSuggest = mBean.getMoreReoprt().getBreathSnoreAnalyzeSuggest();
        if (!StringUtils.isEmpty(breathSnoreAnalyzeSuggest)) {
            tvSnoreDoctorContent.setText(breathSnoreAnalyzeSuggest);
        }

        String sumSleepScore = mBean.getData().getSumSleepScore();
        if (!StringUtils.isEmpty(sumSleepScore)) {
            tvSleepScore.setText(Html.fromHtml(unitStr(sumSleepScore, sourceUnit)));
        }
        String sumSleepDate = mBean.getData().getSumSleepDate();
        if (!StringUtils.isEmpty(sumSleepDate)) {
            // Utils splits the summed sleep value into hour and minute strings, which timeStr
            // renders as large numbers followed by a small h and m.
            tvSleepTime.setText(Html.fromHtml(timeStr(Utils.getHourOfSum(sumSleepDate), Utils.getMinuteOfSum(sumSleepDate))));
        }

        String sleepAnalyze = mBean.getMoreReoprt().getSleepAnalyze();
        if (!StringUtils.isEmpty(sleepAnalyze)) {
            tvSleepSysContent.setText(sleepAnalyze);
        }
        String sleepAnalyzeSuggest = mBean.getMoreReoprt().getSleepAnalyzeSuggest();
        if (!StringUtils.isEmpty(sleepAnalyzeSuggest)) {
            tvSleepDoctorContent.setText(sleepAnalyzeSuggest);
        }

        String pressureAnalyze = mBean.getMoreReoprt().getPressureAnalyze();
        if (!StringUtils.isEmpty(pressureAnalyze)) {
            tvPressureSysContent.setText(pressureAnalyze);
        }
        String pressureAnalyzeSuggest = mBean.getMoreReoprt().getPressureAnalyzeSuggest();
        if (!StringUtils.isEmpty(pressureAnalyzeSuggest)) {
            tvPressureDoctorContent.setText(pressureAnalyzeSuggest);
        }

        String sumSpiritPressure = mBean.getData().getSumSpiritPressure();
        if (!StringUtils.isEmpty(sumSpiritPressure)) {
            // Spirit pressure is the only metric that uses the percent unit.
            tvPressureHeight.setText(Html.fromHtml(unitStr(sumSpiritPressure, getResources().getString(R.string.percent_unit))));
        }


        String sumScore = mBean.getData().getSumScore();
        if (!StringUtils.isEmpty(sumScore)) {
            tvDoctorAvgNumber.setText(Html.fromHtml(unitStr(sumScore, sourceUnit)));
        }

        String generalImpression = mBean.getMoreReoprt().getGeneralImpression();
        if (!StringUtils.isEmpty(generalImpression)) {
            tvDoctorGlobalContent01.setText(generalImpression);
        }

        String entiretySuggest = mBean.getMoreReoprt().getEntiretySuggest();
        if (!StringUtils.isEmpty(entiretySuggest)) {
            tvDoctorGlobalContent02.setText(entiretySuggest);
        }

        String unscrambleName = mBean.getMoreReoprt().getUnscrambleName();
        if (!StringUtils.isEmpty(unscrambleName)) {
            tvDoctorName.setText(unscrambleName);
        }

        // Only the first 8 characters are passed to the date conversion. A value shorter than 8
        // characters makes substring throw, and the catch keeps the value whole.
        String unscrambleTime = mBean.getMoreReoprt().getUnscrambleTime();
        if (!StringUtils.isEmpty(unscrambleTime)) {
            try {
                unscrambleTime = unscrambleTime.substring(0, 8);
            } catch (IndexOutOfBoundsException e) {
                // 不足8位时保留原值
            }
            tvReportBottomTime.setText(DateSwitchUtils.getStandardDateByLong(mContext, unscrambleTime, DateSwitchType.LONG));
        }

        // "0" shows the saved evaluation read-only, and "1" opens the rating controls for input.
        // Other values leave the layout's state as it is.
        String evaluateStatus = mBean.getMoreReoprt().getEvaluateStatus();
        if (!StringUtils.isEmpty(evaluateStatus)) {
            switch (evaluateStatus) {
                case "0":
                    changeEvaluateViewStatus(true);
                    break;
                case "1":
                    changeEvaluateViewStatus(false);
                    break;
            }
        }
    }

    /**
     * Builds HTML for Html.fromHtml: the value is enlarged with big and followed by the unit at
     * normal size, both in the same dark colour. For example, ("85", "x") renders a large 85
     * followed by x.
     */
    private String unitStr(String source, String unit) {
        return "<font color='#333333'><big>" + source + "</big></font>" +
                "<font color='#333333'>" + unit + "</font>";
    }

    /**
     * Builds the sleep-time HTML: the hour and minute values are large, and the h and m suffixes
     * are small.
     */
    private String timeStr(String hour, String minute) {
        return "<font color='#3333331'><big>" + hour + "</big></font><font color='#333333'><small>h</small></font>" +
                "<font color='#333333'><big>" + minute + "</big></font><font color='#333333'><small>m</small></font>";
    }

    /**
     * Shows the attached images in a fixed grid, with scrolling turned off on the layout manager
     * and 27dp converted to pixels for the spacing between cells. Tapping an image opens
     * PhotoViewActivity with the full URL under the "uri" extra.
     */
    private void showImgList() {
        if (mBean.getImgList().size() > 0) {
            rvImgList.setVisibility(View.VISIBLE);
            OrderDetailPicAdapter adapter = new OrderDetailPicAdapter(mContext, mBean.getImgList());
            // The position indexes the same list the adapter was built from, so the opened URL
            // matches the tapped cell.
            adapter.setListener(position -> {
                Intent intent = new Intent(InterpretMonthAndSeasonOrderDetailActivity.this, PhotoViewActivity.class);
                intent.putExtra("uri", BaseUrl.imgBaseUrl + mBean.getImgList().get(position));
                startActivity(intent);
            });
            MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(mContext, IMG_LIST_SPAN_COUNT);
            myGridLayoutManager.setScrollEnabled(false);
            int spacingInPixels = DeviceUtils.dip2px(mContext, 27);
            rvImgList.addItemDecoration(new GridSpacingItemDecoration(IMG_LIST_SPAN_COUNT, spacingInPixels, false));
            rvImgList.setLayoutManager(myGridLayoutManager);
            rvImgList.setAdapter(adapter);
        }
    }


    /**
     * true puts the rating area into read-only display, and false makes it editable. It is called
     * from showOrderDetail according to the server status, and from the handler after a successful
     * submission.
     */
    private void changeEvaluateViewStatus(boolean status) {
        if (status) {
            tvEvaluateStatus.setText(R.string.order_status_finish_eva_parcel_title);
            rbStar.setIsIndicator(true);
            // When the server has no saved star level, the rating bar keeps whatever the user
            // picked. This is the case right after a submission, because mBean is not reloaded.
            String evaluateStarLevel = mBean.getMoreReoprt().getEvaluateStarLevel();
            if (!StringUtils.isEmpty(evaluateStarLevel)) {
                rbStar.setRating(Float.parseFloat(evaluateStarLevel));
            }
            etMyContent.setEnabled(false);
            // Prefers the server's saved comment. Otherwise it shows the text just typed, which is
            // what is displayed right after a successful submission.
            String evaluateComment = mBean.getMoreReoprt().getEvaluateComment();
            if (!StringUtils.isEmpty(evaluateComment)) {
                evaSuccessShowEva(evaluateComment);
            } else {
                evaSuccessShowEva(etMyContent.getText().toString());
            }
            tvTextNum.setVisibility(View.GONE);
            // INVISIBLE keeps the button's space in the layout, so the page does not shift once
            // the evaluation is shown.
            btnEvaluation.setVisibility(View.INVISIBLE);
        } else {
            tvEvaluateStatus.setText(R.string.please_star_title_hint);
            rbStar.setIsIndicator(false);
            etMyContent.setEnabled(true);
            etMyContent.setHint(R.string.please_eva_title_hint);
            tvTextNum.setVisibility(View.VISIBLE);
            btnEvaluation.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Replaces the editor with a plain text view, so the submitted text can no longer be edited.
     */
    private void evaSuccessShowEva(String evaContent) {
        etMyContent.setVisibility(View.GONE);
        tvShowEva.setVisibility(View.VISIBLE);
        tvShowEva.setText(evaContent);
    }


    /**
     * Sends the user's rating and comment. A rating of 0 is rejected with a toast before any
     * request or loading indicator. The report id and the commenting user id come from mBean, so
     * this needs a loaded detail response. The comment is always sent as not anonymous.
     */
    private void goEvaluation() {
        float score = rbStar.getRating();
        if (score == 0) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.start_num_is_not_0_hint);
            return;
        }
        showLoding();
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.id, mBean.getMoreReoprt().getId());//报告id
        // The float rating is sent as a whole number; for example, 4.0 is sent as "4".
        params.put(Content.evaluateStarLevel, format.format(score));//评价星级
        params.put(Content.evaluateComment, etMyContent.getText().toString());//评论内容
        params.put(Content.evaluateUserId, mBean.getMoreReoprt().getUserId());//评论人
        params.put(Content.evaluateAnonymity, "0");//评论是否匿名
        // The order type maps to the multiType sent with the evaluation: "30Type" sends 6 and
        // "90Type" sends 7; any other type sends no multiType.
        switch (interpretType) {
            case "30Type":
                params.put(Content.multiType, "6");
                break;
            case "90Type":
                params.put(Content.multiType, "7");
                break;
        }
        MyOkHttp.get().postJsonD(BaseUrl.addMultiOrderComment, params, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissLoding();
                Message msg = new Message();
                try {
                    // A code of "0" leads to message 20, which switches the view to read-only. Any
                    // other code, or a missing code field that throws JSONException, leads to
                    // message 21, which shows the failure toast.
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


    @OnClick({R.id.back, R.id.btn_talk_doctor, R.id.btn_reward,
            R.id.iv_complaint, R.id.iv_share, R.id.btn_evaluation})
    public void onClick(View view) {
        // Returns early when AntiDoubleUtils reports the click as invalid, so a repeated tap does
        // not run the action again.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_talk_doctor:
                ToastUtils.showShort(GlobalApp.getContext(), R.string.coming_soon_title);
                break;
            case R.id.btn_reward:
                // Reward is ignored until the detail response has loaded. All the extras passed to
                // the reward page come from getMoreReoprt().
                if (mBean != null && mBean.getData() != null) {
                    Intent rewardIntent = new Intent(InterpretMonthAndSeasonOrderDetailActivity.this, RewardConsultantActivity.class);
                    rewardIntent.putExtra(Content.userId, mBean.getMoreReoprt().getUserId());
                    rewardIntent.putExtra(Content.doctorId, mBean.getMoreReoprt().getUnscrambleId());
                    rewardIntent.putExtra(Content.userName, mBean.getMoreReoprt().getUserName());
                    rewardIntent.putExtra(Content.deviceId, mBean.getMoreReoprt().getDeviceId());
                    rewardIntent.putExtra(Content.anlyzeApplyId, mBean.getMoreReoprt().getReportAnlyzeApplyId());
                    rewardIntent.putExtra(Content.orderNum, mBean.getMoreReoprt().getOrderNum());
                    startActivity(rewardIntent);
                }
                break;
            case R.id.iv_complaint:
                ToastUtils.showShort(GlobalApp.getContext(), R.string.hint_complaints);
                break;
            case R.id.iv_share:
                ToastUtils.showShort(GlobalApp.getContext(), R.string.share_to);
                break;
            case R.id.btn_evaluation:
                goEvaluation();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Unbinds the views and then clears every pending message, so no queued render or
        // evaluation result reaches views that have already been released.
        super.onDestroy();
        unbinder.unbind();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Routes the network results back to the page. Code 10 renders the detail, 11 shows the server
     * message, 20 marks the evaluation as done, and 21 shows the evaluation failure toast.
     * Messages are ignored when getRef() returns null.
     */
    private static class MyHandler extends UIHandler<InterpretMonthAndSeasonOrderDetailActivity> {

        MyHandler(InterpretMonthAndSeasonOrderDetailActivity mActivity) {
            super(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            InterpretMonthAndSeasonOrderDetailActivity activity = getRef();
            if (activity != null) {
                switch (msg.what) {
                    case 10:
                        activity.showOrderDetail();
                        break;
                    case 11:
                        // Reads the message from the failed response, which getDetailData stored
                        // in mBean before posting code 11.
                        ToastUtils.showShort(GlobalApp.getContext(), activity.mBean.getMsg());
                        break;
//                    解读评价
                    case 20:
                        activity.changeEvaluateViewStatus(true);
                        break;
                    case 21:
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.eva_failure_hint);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
