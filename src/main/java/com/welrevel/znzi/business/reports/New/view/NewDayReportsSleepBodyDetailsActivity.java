/*
 * Builds a one-night sleep detail screen. It reads the user, device and day from the launching
 * intent, requests sleep summary, sleep-stage, in-bed and body-movement data, and draws the
 * results into text views and bar charts. Each network callback stores its response in a field and
 * posts a message code to one of two handlers, which check that the activity is still alive before
 * touching any view. The sleep-stage chart must be drawn before the body-movement chart, because
 * it records the times of stage-code 2 points and the body chart zeroes its bars at those times.
 * The stage case in the chart handler keeps that order by requesting body data only after drawing.
 * Tapping a stage row fetches advice text into a dialog, and a button opens a per-second
 * body-movement chart in a dialog, built once and then reused.
 */
package com.welrevel.znzi.business.reports.New.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.model.GradientColor;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.Behavior.view.AllPlanActivity;
import com.welrevel.znzi.business.HealthData.bean.SleepDataBean;
import com.welrevel.znzi.business.reports.New.utils.ExplanationUtil;
import com.welrevel.znzi.business.reports.New.utils.Sleep;
import com.welrevel.znzi.business.reports.bean.BodyDataAnalysisBean;
import com.welrevel.znzi.business.reports.bean.BodyDataEchartsBean;
import com.welrevel.znzi.business.reports.bean.SleepDataEchartsBean;
import com.welrevel.znzi.business.reports.bean.TipsDataBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.chartUtils.BarChartDataBean;
import com.welrevel.znzi.utils.chartUtils.BodyBarChartDataBean;
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils;
import com.welrevel.znzi.utils.chartUtils.ReportsListAddNullValueUtils;
import com.welrevel.znzi.utils.chartUtils.SleepDeepBarChartDataBean;
import com.welrevel.znzi.utils.chartUtils.view.MyRoundBarChart;
import com.welrevel.znzi.utils.ktx.CommonUtil;
import com.welrevel.znzi.widget.BarChartAlertDialog;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * @desc : 睡眠体动界面详情
 */
public class NewDayReportsSleepBodyDetailsActivity extends BaseActivity {
    /**
     * X-axis labels for the per-second body-movement dialog; together with yValue1 it forms a
     * cache that showBodyDataAnalysisChartForBig fills only while either list is empty.
     */
    List<String> xVals = new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Set in onCreate and nulled in onDestroy; both handlers treat null here as "views are gone"
     * and drop their message.
     */
    private Unbinder mUnbinder;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.centerImg)
    ImageView centerImg;

    @BindView(R.id.iv_complaint)
    ImageView ivComplaint;

    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.sleepQualityLayout)
    RelativeLayout sleepQualityLayout;
    @BindView(R.id.awake_time_tv)
    TextView awakeTimeTv;
    @BindView(R.id.inBed_timeTv)
    TextView inBedTimeTv;
    @BindView(R.id.getUp_timeTv)
    TextView getUpTimeTv;
    @BindView(R.id.sleepZQTimeTv)
    TextView sleepZQTimeTv;
    @BindView(R.id.tvStatusLable)
    TextView tvStatusLable;
    @BindView(R.id.sleepDeepLableTv)
    TextView sleepDeepLableTv;
    @BindView(R.id.sleepEffTv)
    TextView sleepEffTv;
    @BindView(R.id.sleepZQTv)
    TextView sleepZQTv;
    @BindView(R.id.home_SleepChat)
    BarChart homeSleepChat;
    @BindView(R.id.tv_sleep_compare_01)
    TextView tvSleepCompare01;
    @BindView(R.id.tv_title_01)
    TextView tvTitle01;
    @BindView(R.id.tv_title_02)
    TextView tvTitle02;
    @BindView(R.id.tv_deep_sleep)
    TextView tvDeepSleep;
    @BindView(R.id.tv_fast_sleep)
    TextView tvFastSleep;
    @BindView(R.id.tv_light_sleep)
    TextView tvLightSleep;
    @BindView(R.id.tv_fast_sleep_time_tips_touch)
    RelativeLayout iv_fast_sleep_time_tips_touch;
    @BindView(R.id.tv_slight_sleep)
    TextView tvSlightSleep;
    @BindView(R.id.SleepDataLine2Lay)
    LinearLayout sleepDataLine2Lay;
    @BindView(R.id.tv_deep_sleep_percentage)
    TextView tvDeepSleepPercentage;
    @BindView(R.id.tv_fast_sleep_percentage)
    TextView tvFastSleepPercentage;
    @BindView(R.id.tv_light_sleep_percentage)
    TextView tvLightSleepPercentage;
    @BindView(R.id.tv_slight_sleep_percentage)
    TextView tvSlightSleepPercentage;

    @BindView(R.id.tv_sleep_health_score)
    TextView tvSleepHealthScore;

    @BindView(R.id.tv_leave_bed_count)
    TextView tvLeaveBedCount;
    @BindView(R.id.tv_Sleep_health_advice_content)
    TextView tvSleepHealthAdviceContent;
    @BindView(R.id.tv_Sleep_Time)
    TextView tvSleepTime;
    @BindView(R.id.onBedBarChart)
    BarChart onBedBarChart;
    @BindView(R.id.onBedTimeTv)
    TextView onBedTimeTv;
    @BindView(R.id.tv_in_sleep_time)
    TextView tvInSleepTime;
    @BindView(R.id.bodyBarChart)
    MyRoundBarChart bodyBarChart;

    @BindView(R.id.chart1)
    BarChart chart1;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_order_tool_rely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;

    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.tv_body_times_value)
    TextView tvBodyTimesValue;
    @BindView(R.id.tv_body_time_avg_number_value)
    TextView tvBodyTimeAvgNumberValue;
    @BindView(R.id.ivBodyChart02)
    TextView ivBodyChart02;
    @BindView(R.id.tv_body_time_avg_number)
    TextView tvBodyTimeAvgNumber;
    @BindView(R.id.iv_icon_sleep)
    ImageView ivIconSleep;
    @BindView(R.id.iv_icon_sleep_health_taps)
    ImageView ivIconSleepHealthTaps;
    @BindView(R.id.tv_data_time_range)
    TextView tvDataTimeRange;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.tv_sleep_explanation)
    TextView tvSleepExplanation;
    @BindView(R.id.tv_sleep_explanation_2)
    TextView tvSleepExplanation2;
    @BindView(R.id.tv_sleep_time_oper)
    TextView tvSleepTimeOper;
    /**
     * Replaced by a new dialog each time the per-second chart is opened.
     */
    private BarChartAlertDialog barChartAlertDialog;

    /**
     * Bar values for the per-second dialog, kept in step with xVals: one entry per label, at the
     * same index.
     */
    private List<BarEntry> yValue1;
    /**
     * Sleep-stage response; set only when its code is 0, and read by showSleepChart through
     * message 3.
     */
    private SleepDataEchartsBean sleepDataEchartsBean;
    /**
     * Body-movement response; set only on code 0, and read by showBodyChartData through message 4.
     */
    private BodyDataEchartsBean bodyDataEchartsBean;
    /**
     * In-bed/out-of-bed response, read by showSleepChartData through message 2.
     */
    private SleepDataEchartsBean sleepDataEchartsBean2;
    /**
     * Per-second body-movement analysis; null until the first successful fetch. While it is null
     * or its list is empty, the button click fetches again instead of opening the dialog.
     */
    private BodyDataAnalysisBean bodyDataAnalysisBean;
    /**
     * Taken from the intent in initData and reused for every request, including later clicks.
     */
    private String userId, deviceId;
    /**
     * The day being shown. It is turned into the request date by Utils.getUsedTime for most calls,
     * and formatted as yyyyMMdd for the analysis call.
     */
    private Date showDate;
    /**
     * Passed to Utils.getUsedTime with showDate; defaults to true when the intent lacks the extra.
     */
    private boolean isFromReport;
    /**
     * Routes chart-drawing work posted by the chart callbacks. Code 3 draws stages, 2 draws in-bed
     * state, 4 draws body movement and 5 opens the analysis dialog; any other code, such as the 1
     * sent on a body-data error, is ignored.
     */
    private Handler chartHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Responses can arrive after finish() or onDestroy; ButterKnife unbinding clears the
            // view fields, so drawing then would touch released views.
            if (isFinishing() || mUnbinder == null) {
                Log.e("DayHeartDetails", "Activity is finishing");
                return false;
            }
            switch (msg.what) {
                // Draws stages first, so that weekTimeVals is filled before the body request is
                // even sent and showBodyChartData can rely on it.
                case 3:
                    showSleepChart();
                    // The date string is recomputed from the same showDate and isFromReport, so it
                    // matches the one used for the stage request.
                    httpGetBodyEchartsData(userId, deviceId, Utils.getUsedTime(NewDayReportsSleepBodyDetailsActivity.this,
                            showDate, isFromReport));
                    break;
                case 2:
                    showSleepChartData();
                    break;
                case 4:
                    showBodyChartData();
                    break;
                case 5:
                    showBodyDataAnalysisChartForBig();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_reports_sleep_body_details);
        mUnbinder = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void onDestroy() {
        // Nulling the unbinder is what makes the handler guards reject messages that arrive later.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    /**
     * Reads the intent, configures the fixed charts and starts the first three requests. Those
     * requests run independently and may finish in any order, which is why each drawing step
     * depends only on its own response field.
     */
    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        userId = intent.getStringExtra(Content.userId);
        deviceId = intent.getStringExtra(Content.deviceId);
        // With no "time" extra, the screen shows the current moment's day.
        long showTime = intent.getLongExtra("time", new Date().getTime());
        showDate = new Date(showTime);
        centerText.setText(R.string.sleep_detail_title);
        isFromReport = intent.getBooleanExtra(Content.isFromReport, true);
        // homeSleepChat is not configured here, because showSleepChart chooses its chart type only
        // once it knows whether stage code 3 occurs.
        ChartCommonUtils.initBarChart(bodyBarChart, Content.homeHeartChat);
        ChartCommonUtils.initBarChart(chart1, Content.bodyMoveArray2);
        ChartCommonUtils.initBarChart(onBedBarChart, Content.homeSleepChat);
        // Loads the summary text and the data the tips clicks need; the two chart requests follow
        // without waiting for it.
        setSleepStatus(userId, deviceId, Utils.getUsedTime(this, showDate, isFromReport));
        httpGetSleep2EchartsData(userId, deviceId, Utils.getUsedTime(this, showDate, isFromReport));
        httpGetSleepEchartsData(userId, deviceId, Utils.getUsedTime(this, showDate, isFromReport));
        // Pull-to-refresh is switched off, so each request runs once per launch.
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * The switch below compares against these same ids, so any id changed here must also be
     * changed there.
     */
    @OnClick({R.id.back, R.id.sleep_click_view_1, R.id.sleep_click_view_2, R.id.sleep_click_view_3, R.id.sleep_click_view_4, R.id.sleep_click_view_5, R.id.tv_fast_sleep_time_tips_touch})
    public void onViewClicked(View view) {
        // Drops taps that AntiDoubleUtils judges to be repeats, so one tap never fires two advice
        // requests.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        // Back is exempt so the user can leave before the summary arrives; every other listed view
        // needs mSleepDateBean.
        if (view.getId() != R.id.back && mSleepDateBean == null) {
            return;
        }
        // A new map per tap, so keys from an earlier tap never leak into this request.
        HashMap<String, String> params = new HashMap<>();
        switch (view.getId()) {
            case R.id.back:
                // Closing the screen lets onDestroy unbind, after which pending handler messages
                // are discarded.
                finish();
                break;
            case R.id.sleep_click_view_3:
                params.put("type", "3");
                // Every tips branch reads mSleepDateBean, which is assigned only after
                // setSleepStatus receives a code-0 history response, so until that response has
                // arrived these clicks do nothing. Each branch sends its own type code with the durations
                // that go with it.
                params.put("unSleepDuration", mSleepDateBean.getData().getSleepTimeOper());
                params.put("unSleepDeepSleep", mSleepDateBean.getData().getSleepSevereOper());
                getTipsData(params, BaseUrl.getSleepsuggest);
                break;
            case R.id.sleep_click_view_2:
                params.put("type", "2");
                params.put("unSleepFallAsleep", mSleepDateBean.getData().getInSleepTime());
                getTipsData(params, BaseUrl.getSleepsuggest);
                break;
            case R.id.iv_fast_sleep_time_tips_touch: // the fast-eye-movement row (the binding wires iv_, not tv_fast_sleep_time_tips_touch)
            case R.id.tv_fast_sleep_time_tips_touch:
                // Builds its own map rather than reusing params, sending type 7 with total
                // duration and the fast-stage duration.
                HashMap<String, String> fastparams = new HashMap<>();
                fastparams.put("type", "7");
                fastparams.put("unSleepDuration", mSleepDateBean.getData().getSleepTimeOper());
                fastparams.put("unEyeMovement", mSleepDateBean.getData().getSleepFastOper());
                getTipsData(fastparams, BaseUrl.getSleepsuggest);
                break;
            // Both rows send the same type 6 request with the total, moderate and slight
            // durations, so they show the same advice.
            case R.id.sleep_click_view_4:
            case R.id.sleep_click_view_5:
                params.put("type", "6");
                params.put("unSleepDuration", mSleepDateBean.getData().getSleepTimeOper());
                params.put("unLightSleep", mSleepDateBean.getData().getSleepModerateOper());
                params.put("unShallowSleep", mSleepDateBean.getData().getSleepSlightOper());
                getTipsData(params, BaseUrl.getSleepsuggest);
                break;
            case R.id.sleep_click_view_1:
                params.put("type", "1");
                params.put("unSleepDuration", mSleepDateBean.getData().getSleepTimeOper());
                getTipsData(params, BaseUrl.getSleepsuggest);
                break;
        }
    }

    /**
     * Fetches per-second body-movement data for one day. On code 0 it caches the bean and posts 5
     * to open the dialog; a non-zero code shows the server message as a toast, and a transport
     * failure is only logged.
     */
    private void getEchartsBodyDataAnalysis(String userId, String deviceId, String date) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put(Content.deviceId, deviceId);
        params.put(Content.date, date);
        String url = BaseUrl.getEchartsBodyDataAnalysis;
        MyOkHttp.get().getJson(url, params, "", new MyGsonResponseHandler<BodyDataAnalysisBean>() {
            @Override
            public void onSuccess(int statusCode, BodyDataAnalysisBean response) {
                Log.i("===http===Day===", statusCode + " " + response.toString());
                // The message object is created before the code check but is sent only on success.
                Message message = new Message();
                if (response.getCode() != 0) {
                    ToastUtils.showShort(NewDayReportsSleepBodyDetailsActivity.this, response.getMsg());
                    return;
                }
                // Stored before posting, so by the time case 5 runs,
                // showBodyDataAnalysisChartForBig can read it.
                bodyDataAnalysisBean = response;
                message.what = 5;
                chartHandler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.i("===http===Day===", statusCode + " " + error_msg);
            }
        });
    }

    /**
     * Requests the sleep-stage series. On code 0 it stores sleepDataEchartsBean and posts 3, which
     * draws the chart and then chains the body-movement request; a non-zero code only toasts, so
     * in that case body data is never requested.
     */
    private void httpGetSleepEchartsData(String ui, String di, String date) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, ui);
        params.put(Content.deviceId, di);
        params.put(Content.date, date);
        String url = BaseUrl.getEchartsSleepVal2;
        MyOkHttp.get().getJson(url, params, "", new MyGsonResponseHandler<SleepDataEchartsBean>() {
            @Override
            public void onSuccess(int statusCode, SleepDataEchartsBean response) {
                Log.i("===http===Day===", statusCode + " " + response.toString());
                Message message = new Message();
                if (response.getCode() != 0) {
                    ToastUtils.showShort(NewDayReportsSleepBodyDetailsActivity.this, response.getMsg());
                    return;
                }
                sleepDataEchartsBean = response;
                message.what = 3;
                chartHandler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.i("===http===Day===", statusCode + " " + error_msg);
            }
        });
    }

    /**
     * Requests the five-minute body-movement series. On a non-zero code it toasts and posts 1,
     * which the chart handler ignores; on code 0 it stores the bean and posts 4 to draw.
     */
    private void httpGetBodyEchartsData(String ui, String di, String date) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, ui);
        params.put(Content.deviceId, di);
        params.put(Content.date, date);
        String url = BaseUrl.getEchartsBody;
        MyOkHttp.get().getJson(url, params, "", new MyGsonResponseHandler<BodyDataEchartsBean>() {
            @Override
            public void onSuccess(int statusCode, BodyDataEchartsBean response) {
                Log.i("===http===Day===", statusCode + " " + response.toString());
                Message message = new Message();
                if (response.getCode() != 0) {
                    ToastUtils.showShort(NewDayReportsSleepBodyDetailsActivity.this, response.getMsg());
                    message.what = 1;
                } else {
                    bodyDataEchartsBean = response;
                    message.what = 4;
                }
                chartHandler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.i("===http===Day===", statusCode + " " + error_msg);
            }
        });
    }

    /**
     * Turns five-minute body values into bars. Each point yields a bar at its index and an HH:mm
     * label, so the bar and label lists stay equal in length.
     */
    private void showBodyChartData() {
        List<BarEntry> bodyBarData = new ArrayList<>();
        List<String> bodyTimeInts = new ArrayList<>();
        List<BodyDataEchartsBean.SleepBody5MinutesListBean> bodyDataList;
        // Points marked "-" are treated as gaps and drawn as zero-height bars.
        bodyDataList = ReportsListAddNullValueUtils.putSleepBodyNullValue(bodyDataEchartsBean.getSleepBody5MinutesList());
        DecimalFormat df = new DecimalFormat("0.00");

        // sum counts the real readings and xSum adds their values; together they only decide
        // whether the turnover text is shown.
        int sum = 0;
        float xSum = 0;
        for (int i = 0; i < bodyDataList.size(); i++) {
            String bodyVal = bodyDataList.get(i).getBodyVal1();
            float bodyData;
            // A "-" value gets a zero bar but is still labelled, which keeps bar index and label
            // index aligned.
            if ("-".equals(bodyVal)) {
                bodyBarData.add(new BarEntry(i, 0));
            } else {
                // Times stored in weekTimeVals by showSleepChart (stage code 2) are drawn as zero
                // here even when a reading exists, and they are left out of sum and xSum.
                if (weekTimeVals.contains(Utils.HHmmFormatFromYYYYMMddHHmmSS(bodyDataList.get(i).getTimePoint()))) {
                    bodyBarData.add(new BarEntry(i, 0));
                } else {
                    bodyData = Float.parseFloat(bodyVal);

                    sum++;
                    xSum = xSum + Float.parseFloat(bodyVal);
                    bodyBarData.add(new BarEntry(i, Float.parseFloat(bodyVal)));
                }

            }
            // The label is added for every point, whatever branch set the bar.
            bodyTimeInts.add(Utils.HHmmFormatFromYYYYMMddHHmmSS(bodyDataList.get(i).getTimePoint()));
        }
        // If no real reading was counted, 0/0 gives NaN and the comparison is false, so the
        // turnover text keeps its layout value. Example: readings 2 and 0 give 2/2 = 1 > 0 and the
        // text is set; all zeros give 0 and it is not.
        if ((xSum / sum) > 0) {
            tvBodyTimesValue.setText(bodyDataEchartsBean.getData().getTurnOver());
        }
        // One gradient between the two colour resources fills every bar.
        int startColor = getResources().getColor(R.color.COLOR_0cc3db);
        int endColor = getResources().getColor(R.color.COLOR_0590b4);

        List<GradientColor> bodyValues = new ArrayList<>();
        GradientColor gradientColor = new GradientColor(startColor, endColor);
        bodyValues.add(gradientColor);

        // The builder binds the bars, labels, title and colours to bodyBarChart; showData then
        // renders them.
        BarChartDataBean bodyBarChartDataBean = new BarChartDataBean.Builder(bodyBarChart).tittle(getResources().getString(R.string.body_time_data_chart_title)).yVals(bodyBarData).xVals(bodyTimeInts).barColors(bodyValues).build();
        bodyBarChartDataBean.showData();
        // Adds the tap marker using the Content.homeBodyChat config, the same one the body chart
        // uses.
        bodyBarChartDataBean.showMarkerView(this, getResources().getString(R.string.body_data_mkv_title), getResources().getString(R.string.body_data_prefix_mkv_title), "", Content.homeBodyChat, true);

    }

    /**
     * Draws the sleep-stage chart from five-minute stage codes. Each code goes to its own series
     * at a fixed negative height, and most stages also get a companion entry in whiteList one unit
     * higher. It also fills weekTimeVals and sets the leave-bed text.
     */
    private void showSleepChart() {
        List<BarEntry> sleepBarDataDeep = new ArrayList<>();
        List<BarEntry> sleepBarDataLightDeep = new ArrayList<>();
        List<BarEntry> sleepBarDataSlightDeep = new ArrayList<>();
        List<BarEntry> sleepBarDataSlight = new ArrayList<>();
        List<BarEntry> sleepBarDataOff = new ArrayList<>();
        List<BarEntry> sleepBarDataFastDead = new ArrayList<>();
        List<BarEntry> whiteList = new ArrayList<>();
        List<String> sleepTimeInts = new ArrayList<>();
        List<SleepDataEchartsBean.SleepBody5MinutesList> sleepList;
        // With no list, nothing is drawn and homeSleepChat stays unconfigured, but case 3 still
        // goes on to request body data.
        if (sleepDataEchartsBean.getSleepBody5MinutesList() == null) {
            return;
        }
        sleepList = ReportsListAddNullValueUtils.putSleepDeepNullValue(sleepDataEchartsBean.getSleepBody5MinutesList());
        boolean hasDeepSleepType = false;
        // A first pass over the list decides the chart layout before any bar is built.
        for (int i = 0; i < sleepList.size(); i++) {
            if (sleepList.get(i).getSleepvVal().equals("3")) {
                hasDeepSleepType = true;
            }
        }

        // When code 3 is present, codes 8, 6 and 4 drop one unit to make room. Example: with code
        // 3 present, code 8 sits at -5 with white at -4; without it, code 8 sits at -4 with white
        // at -3. Codes 3 and 2 keep -2 and -1 either way.
        int addsVal = 0;
        if (hasDeepSleepType) {
            ChartCommonUtils.initBarChart(homeSleepChat, Content.sleepLiveDeepChat);
            addsVal = -1;
        } else {
            ChartCommonUtils.initBarChart(homeSleepChat, Content.sleepDeepChat02);
        }

        for (int i = 0; i < sleepList.size(); i++) {
            Log.v("getSleepvVal1", sleepList.size() + "");
            // Gap points go into the off series at zero, like any code the switch does not list.
            if ("-".equals(sleepList.get(i).getSleepvVal())) {
                sleepBarDataOff.add(new BarEntry(i, 0));
            } else {
                switch (sleepList.get(i).getSleepvVal()) {
                    case "8":
                        sleepBarDataSlight.add(new BarEntry(i, -4 + addsVal));
                        whiteList.add(new BarEntry(i, -3 + addsVal));
                        break;
                    case "6":
                        sleepBarDataSlightDeep.add(new BarEntry(i, -3 + addsVal));
                        whiteList.add(new BarEntry(i, -2 + addsVal));
                        break;
                    case "4":
                        sleepBarDataLightDeep.add(new BarEntry(i, -2 + addsVal));
                        whiteList.add(new BarEntry(i, -1 + addsVal));
                        break;
                    case "3":
                        // Code 3 ignores addsVal; since it only occurs when addsVal is -1, it
                        // lands where code 4 would sit without the shift.
                        sleepBarDataDeep.add(new BarEntry(i, -2));
                        whiteList.add(new BarEntry(i, -1));
                        break;
                    case "2":
                        // Code 2 gets no whiteList entry, and its HH:mm time is recorded so
                        // showBodyChartData zeroes body bars at that minute.
                        sleepBarDataFastDead.add(new BarEntry(i, -1));
                        weekTimeVals.add(Utils.HHmmFormatFromYYYYMMddHHmmSS(sleepList.get(i).getTimePoint()));

                        break;
                    default:
                        sleepBarDataOff.add(new BarEntry(i, 0));
                        break;
                }
            }
            // Every point gets a label, so x indices match across all series.
            sleepTimeInts.add(Utils.HHmmFormatFromYYYYMMddHHmmSS(sleepList.get(i).getTimePoint()));
        }


        // The seven series share one x axis of sleepTimeInts; yVals0 carries the code-2 bars.
        SleepDeepBarChartDataBean sleepDeepBarChartDataBean = new SleepDeepBarChartDataBean.Builder(homeSleepChat).tittle("").yVals1(sleepBarDataDeep).yVals2(sleepBarDataLightDeep).yVals3(sleepBarDataSlightDeep).yVals4(sleepBarDataSlight).yVals5(sleepBarDataOff).yVals0(sleepBarDataFastDead).whiteYvalue(whiteList).xVals(sleepTimeInts).build();
        sleepDeepBarChartDataBean.showData();
        // The marker config must match the one chosen by initBarChart above, so the same flag
        // selects both.
        sleepDeepBarChartDataBean.showMarkerView(this, getResources().getString(R.string.sleep_status_data_mkv_title), getResources().getString(R.string.sleep_status_data_prefix_mkv_title), "", hasDeepSleepType ? Content.sleepLiveDeepChat : Content.sleepDeepChat02, true);
        // The legend includes the R entry only when the chart uses the layout for code 3.
        sleepDeepLableTv.setText(hasDeepSleepType ? "W:清醒  R:快速眼动  N1:浅睡  N2:中睡  N3:深睡" : " W:清醒  N1:浅睡  N2:中睡  N3:深睡");

        // An empty leave-bed count shows the fixed whole-night message instead of a count.
        if (!StringUtils.isEmpty(sleepDataEchartsBean.getData().getLeaveBedCount())) {
            StringBuffer leaveBed = new StringBuffer("离床次数：").append(sleepDataEchartsBean.getData().getLeaveBedCount()).append("次");
            tvLeaveBedCount.setText(leaveBed.toString());
        } else {
            tvLeaveBedCount.setText(new StringBuffer("整晚未离床").toString());
        }
    }

    /**
     * 获取睡眠健康数据
     */
    private void setSleepStatus(String userId, String deviceId, String date) {
        // Loads the night summary used by initSleepData and by the tips clicks. The loading
        // indicator shown here is dismissed on both success and failure.
        showLoding();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("deviceId", deviceId);
        params.put("date", date);
        params.put(Content.AppId, Content.APPID);
        String url = BaseUrl.getSleep;
        MyOkHttp.get().getJson(url, params, "", new MyGsonResponseHandler<SleepDataBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
            }

            @Override
            public void onSuccess(int statusCode, SleepDataBean response) {
                dismissLoding();
                Message message = new Message();
                // 0 would trigger initSleepData, so only set it when the data is usable
                message.what = -1;
                // Short-circuit order matters: getData() is read only once the code is 0. A
                // non-history result leaves mSleepDateBean unset, so tips clicks stay inactive.
                if (response.getCode() == 0 && response.getData().isHistory()) {
                    message.what = 0;
                    mSleepDateBean = response;
                }
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Requests the in-bed state series. On code 0 it stores sleepDataEchartsBean2 and posts 2;
     * otherwise it only toasts or logs.
     */
    private void httpGetSleep2EchartsData(String ui, String di, String date) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, ui);
        params.put(Content.deviceId, di);
        params.put(Content.date, date);
        String url = BaseUrl.getEchartsSleep2;
        MyOkHttp.get().getJson(url, params, "", new MyGsonResponseHandler<SleepDataEchartsBean>() {
            @Override
            public void onSuccess(int statusCode, SleepDataEchartsBean response) {
                Log.i("===http===Day===", statusCode + " " + response.toString());
                Message message = new Message();
                if (response.getCode() != 0) {
                    ToastUtils.showShort(NewDayReportsSleepBodyDetailsActivity.this, response.getMsg());
                    return;
                }
                sleepDataEchartsBean2 = response;
                message.what = 2;
                chartHandler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.i("===http===Day===", statusCode + " " + error_msg);
            }
        });
    }

    /**
     * Draws in-bed versus out-of-bed bars from five-minute leave states; each point adds one
     * label, keeping x indices aligned.
     */
    private void showSleepChartData() {
        List<BarEntry> sleepBarDataIn = new ArrayList<>();
        List<BarEntry> sleepBarDataOut = new ArrayList<>();
        List<String> sleepTimeInts = new ArrayList<>();
        List<SleepDataEchartsBean.Summary5MinutesListBean> sleepList;
        // As elsewhere, "-" marks a point with no data.
        sleepList = ReportsListAddNullValueUtils.putOnBedTimeNullValue(sleepDataEchartsBean2.getSummary5MinutesList());
        for (int i = 0; i < sleepList.size(); i++) {
            // Gaps go into the in-bed series at height 0, so they show as empty.
            if ("-".equals(sleepList.get(i).getLeaveState())) {
                sleepBarDataIn.add(new BarEntry(i, 0));
            } else {
                // State "0" becomes an in-bed bar of 1.99; any other non-gap state becomes an
                // out-of-bed bar of 2.
                if (sleepList.get(i).getLeaveState().equals("0")) {
                    sleepBarDataIn.add(new BarEntry(i, 1.99f));
                } else {
                    sleepBarDataOut.add(new BarEntry(i, 2));
                }
            }
            sleepTimeInts.add(Utils.HHmmFormatFromYYYYMMddHHmmSS(sleepList.get(i).getTimePoint()));
        }

        // The two series go to onBedBarChart as separate data sets over one set of labels.
        BodyBarChartDataBean sleepBarChartDataBean = new BodyBarChartDataBean.Builder(onBedBarChart).tittle(getResources().getString(R.string.sleep_in_bed_time_chart_title)).yVals1(sleepBarDataIn).yVals2(sleepBarDataOut).xVals(sleepTimeInts).build();
        sleepBarChartDataBean.showData();
        sleepBarChartDataBean.showMarkerView(this, getResources().getString(R.string.sleep_in_bed_data_mkv_title), "", "", Content.homeOnBedChat, true);
    }


    /**
     * Handles summary and advice results. Code 0 fills the summary views, code 2 shows advice
     * text, and -1 from failures or unusable data does nothing. Both handlers are built while the
     * activity is constructed, so their messages run on that thread's looper.
     */
    Handler handler = new Handler(msg -> {
        if (isFinishing() || mUnbinder == null) {
            return false;
        }
        switch (msg.what) {
            case 0:
                initSleepData();
                break;
            case 2:
                // The advice text travels in msg.obj; null or empty text shows no dialog.
                String hint = (String) msg.obj;
                if (!StringUtils.isEmpty(hint)) {
                    showHintDialog(hint);
                }
                break;
        }
        return false;
    });


    /**
     * Shows the advice text as a message-only dialog with a single confirm button.
     */
    private void showHintDialog(String hint) {
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(this);
        commonAlertDialog.setTitleHide();
        commonAlertDialog.setLongContent(hint);
        commonAlertDialog.setCancelHide();
        commonAlertDialog.setOk("知道了");
        commonAlertDialog.show();
    }

    /**
     * Underlines both explanation links; listeners for them are set in setListener.
     */
    @Override
    protected void initView() {
        CommonUtil.showUnderline(tvSleepExplanation);
        CommonUtil.showUnderline(tvSleepExplanation2);
    }

    /**
     * Wires the analysis button and the two explanation links.
     */
    @Override
    protected void setListener() {
        super.setListener();

        ivBodyChart02.setOnClickListener(view -> {
            // The loader is dismissed inside showBodyDataAnalysisChartForBig, which runs either
            // directly or through message 5 after the fetch.
            showLoding();
            // Fetches when nothing usable is cached; once a non-empty list exists, later taps
            // reuse it and make no request.
            if (bodyDataAnalysisBean == null || (bodyDataAnalysisBean != null && (bodyDataAnalysisBean.getSleepBody5MinutesList() == null || bodyDataAnalysisBean.getSleepBody5MinutesList().size() <= 0))) {
                // This call formats showDate as yyyyMMdd in the default locale, instead of using
                // Utils.getUsedTime like the other requests.
                getEchartsBodyDataAnalysis(userId, deviceId, new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(showDate));
            } else {
                showBodyDataAnalysisChartForBig();
            }
        });

        // Both links open the sleep explanation page for this user; the second passes an extra
        // argument of 30014.
        tvSleepExplanation.setOnClickListener(view ->
                ExplanationUtil.startExplanationPage(NewDayReportsSleepBodyDetailsActivity.this, userId, Sleep.INSTANCE)
        );
        tvSleepExplanation2.setOnClickListener(view ->
                ExplanationUtil.startExplanationPage(NewDayReportsSleepBodyDetailsActivity.this, userId, Sleep.INSTANCE, 30014)
        );

    }

    /**
     * Expands five-minute buckets into per-second bars and shows them in a dialog. The lists are
     * rebuilt only when empty, so the dialog reuses the first build.
     */
    private void showBodyDataAnalysisChartForBig() {
        // Both lists are replaced together, so a half-built pair is never reused.
        if (yValue1 == null || xVals == null || yValue1.size() <= 0 || xVals.size() <= 0) {
            yValue1 = new ArrayList<>();
            xVals = new ArrayList<>();
            Log.v("debugTime", new Date().getTime() + "");
            // The helper is handed the raw list; "-" entries in its output are drawn as zero
            // below.
            List<BodyDataAnalysisBean.SleepBody5MinutesListBean> bodyListBeans = ReportsListAddNullValueUtils.putSleepBodyPositionNullValue(bodyDataAnalysisBean.getSleepBody5MinutesList());
            // The parse format matches the time-point layout the other HH:mm conversions expect.
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Log.v("debugTime", new Date().getTime() + "");
            for (int i = 0; i < bodyListBeans.size(); i++) {
                String bodyArray2 = bodyListBeans.get(i).getBodyArray2();

                // Each bucket holds a comma-separated string of per-second values.
                String[] bodyArray = bodyArray2.split(",");

                // If parsing fails, timeStamp stays 0 and this bucket's labels are counted from
                // the epoch.
                long timeStamp = 0;
                try {
                    // each point covers the 5 minutes before its time point
                    timeStamp = simpleDateFormat.parse(bodyListBeans.get(i).getTimePoint()).getTime() - 300000L;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Index j counts seconds within the bucket; empty or "-" values are drawn as zero.
                for (int j = 0; j < bodyArray.length; j++) {
                    if (!"-".equals(bodyArray[j]) && !StringUtils.isEmpty(bodyArray[j])) {
                        // Each bucket starts 300 x-units after the last. Example: i=2, j=5 gives
                        // x=605.
                        yValue1.add(new BarEntry((i * 300) + j, Float.valueOf(bodyArray[j])));
                    } else {
                        yValue1.add(new BarEntry((i * 300) + j, 0.0F));
                    }
                    // The label is bucket start plus j seconds, cut to HH:mm, so every second
                    // within a minute shares one label. Example: a point stamped 01:05:00 starts
                    // at 01:00:00, and j=0..59 all read 01:00.
                    xVals.add(Utils.HHmmFormatFromYYYYMMddHHmmSS(simpleDateFormat.format(new Date(timeStamp + j * 1000))));
                }
            }
        }
        Log.v("debugTime", new Date().getTime() + "");
        dismissLoding();
        // A new dialog is built for each open and given the cached lists.
        barChartAlertDialog = new BarChartAlertDialog(mContext);
        barChartAlertDialog.setData(yValue1, xVals);
        barChartAlertDialog.setTitle(R.string.body_chart_name_position_change_time_line);
        barChartAlertDialog.show();
    }

    /**
     * Opens the plan list screen with no extras.
     */
    private void jumpAllPlanPage() {
        Intent intent = new Intent(mContext, AllPlanActivity.class);
        startActivity(intent);
    }

    /**
     * The summary response. It is set only when the code is 0 and history is true, and it is read
     * by initSleepData and by every tips click.
     */
    private SleepDataBean mSleepDateBean;

    /**
     * Fills every summary view from mSleepDateBean; it runs only after handler code 0, so the bean
     * is set. Empty fields show R.string.null_text, an empty string or a hidden view, depending on
     * the field.
     */
    private void initSleepData() {

        // Score and proportion are guarded by the null check; the reads further down call
        // getData() again directly.
        SleepDataBean.DataBean bean = mSleepDateBean.getData();
        if (bean != null) {
            String sleepScore = bean.getSleepScore();
            String sleepScoreColor = bean.getSleepScoreColor();
            String sleepScoreContrast = bean.getSleepScoreContrast();
            if (!StringUtils.isEmpty(sleepScore)) {
                Utils.formatScore(mContext, tvSleepHealthScore, sleepScore, sleepScoreContrast, sleepScoreColor);
            } else {
                tvSleepHealthScore.setText("");
            }
            String sleepProportion = bean.getSleepProportion();
            tvSleepCompare01.setText(StringUtils.isEmpty(sleepProportion) ? "" : sleepProportion);
        }

        // With no advice text, a fixed hint string resource is shown.
        if (!StringUtils.isEmpty(mSleepDateBean.getData().getSuSleepSuggest())) {
            tvSleepHealthAdviceContent.setText(mSleepDateBean.getData().getSuSleepSuggest());
        } else {
            tvSleepHealthAdviceContent.setText(R.string.none_health_point_title_hint);
        }

        // Durations go through getTimeFormat, which produces HTML, hence Html.fromHtml.
        if (!StringUtils.isEmpty(mSleepDateBean.getData().getSleepTimeOper())) {
            tvSleepTimeOper.setText(Html.fromHtml(getTimeFormat(mSleepDateBean.getData().getSleepTimeOper())));
        } else {
            tvSleepTimeOper.setText(R.string.null_text);
        }

        // The label needs both a status and a description. Status "0" picks the basic background
        // and any other value the serious one.
        if (!StringUtils.isEmpty(mSleepDateBean.getData().getSleepTimeOperStatus()) && !StringUtils.isEmpty(mSleepDateBean.getData().getSleepTimeOperDesc())) {
            Drawable drawable;
            if (mSleepDateBean.getData().getSleepTimeOperStatus().equals("0")) {
                drawable = getResources().getDrawable(R.drawable.bg_report_abnormal_status_label_basic_01);
            } else {
                drawable = getResources().getDrawable(R.drawable.bg_report_abnormal_status_label_serious_04);
            }
            tvStatusLable.setText(mSleepDateBean.getData().getSleepTimeOperDesc());
            tvStatusLable.setBackground(drawable);
        } else {
            // INVISIBLE keeps the label's space, while other rows below use GONE and collapse.
            tvStatusLable.setVisibility(View.INVISIBLE);
        }
        // Time points are full timestamps cut to HH:mm below; inBedTime is a duration and is
        // formatted like the others.
        String inSleepTimePoint = mSleepDateBean.getData().getInSleepTimePoint();
        String wakeupTimePoint = mSleepDateBean.getData().getWakeupTimePoint();
        String offBedTime = mSleepDateBean.getData().getOffBedTime();
        String onBedTime = mSleepDateBean.getData().getOnBedTime();
        String inBedTime = mSleepDateBean.getData().getInBedTime();
        String sleepQuailty = mSleepDateBean.getData().getSleepQuailty();
        //入睡、醒、离床、在床、睡眠时间
        if (!StringUtils.isEmpty(inBedTime)) {
            inBedTimeTv.setText(Html.fromHtml(getTimeFormat(inBedTime)));
        } else {
            inBedTimeTv.setText(R.string.null_text);
        }
        // The quality row shows only when a value exists and collapses otherwise.
        if (!StringUtils.isEmpty(sleepQuailty)) {
            sleepZQTimeTv.setText(sleepQuailty);
            sleepQualityLayout.setVisibility(View.VISIBLE);
        } else {
            sleepQualityLayout.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(onBedTime)) {
            onBedTimeTv.setText(Utils.HHmmFormatFromYYYYMMddHHmmSS(onBedTime));
        } else {
            onBedTimeTv.setText(R.string.null_text);
        }
        if (!StringUtils.isEmpty(inSleepTimePoint)) {
            tvSleepTime.setText(Utils.HHmmFormatFromYYYYMMddHHmmSS(inSleepTimePoint));
        } else {
            tvSleepTime.setText(R.string.null_text);
        }

        if (!StringUtils.isEmpty(wakeupTimePoint)) {
            awakeTimeTv.setText(Utils.HHmmFormatFromYYYYMMddHHmmSS(wakeupTimePoint));
        } else {
            awakeTimeTv.setText(R.string.null_text);
        }
        if (!StringUtils.isEmpty(offBedTime)) {
            getUpTimeTv.setText(Utils.HHmmFormatFromYYYYMMddHHmmSS(offBedTime));
        } else {
            getUpTimeTv.setText(R.string.null_text);
        }
        //入睡时间偏早偏晚
        if (!StringUtils.isEmpty(mSleepDateBean.getData().getInSleepTimePointDesc()) && !StringUtils.isEmpty(mSleepDateBean.getData().getInSleepTimePointStatus())) {
            // Onset-time label: "0" is good and every other status is serious; it is hidden when
            // either the description or the status is missing.
            Drawable drawable;
            if (mSleepDateBean.getData().getInSleepTimePointStatus().equals("0")) {
                drawable = getResources().getDrawable(R.drawable.bg_report_status_good_label);
            } else {
                drawable = getResources().getDrawable(R.drawable.bg_report_abnormal_status_label_serious_04);
            }
            tvTitle01.setText(mSleepDateBean.getData().getInSleepTimePointDesc());
            tvTitle01.setBackground(drawable);
        } else {
            tvTitle01.setVisibility(View.GONE);
        }
        String inSleepTime = mSleepDateBean.getData().getInSleepTime();
        if (!StringUtils.isEmpty(inSleepTime)) {
            tvInSleepTime.setText(Html.fromHtml(getTimeFormat(inSleepTime)));
        } else {
            tvInSleepTime.setText(R.string.null_text);
        }

        // Onset-latency label: codes 0, 1 and 2 map to good, mild and moderate backgrounds with
        // matching fixed texts, and any other value maps to serious.
        if (!StringUtils.isEmpty(mSleepDateBean.getData().getInSleepTime()) && !StringUtils.isEmpty(mSleepDateBean.getData().getInSleepTimeColour())) {
            Drawable drawable;
            if (mSleepDateBean.getData().getInSleepTimeColour().equals("0")) {
                drawable = getResources().getDrawable(R.drawable.bg_report_status_good_label);
                tvTitle02.setText("正常");
            } else if (mSleepDateBean.getData().getInSleepTimeColour().equals("1")) {
                drawable = getResources().getDrawable(R.drawable.bg_report_abnormal_status_label_mild_02);
                tvTitle02.setText("一般");
            } else if (mSleepDateBean.getData().getInSleepTimeColour().equals("2")) {
                drawable = getResources().getDrawable(R.drawable.bg_report_abnormal_status_label_moderate_03);
                tvTitle02.setText("差");
            } else {
                drawable = getResources().getDrawable(R.drawable.bg_report_abnormal_status_label_serious_04);
                tvTitle02.setText("很差");
            }
            tvTitle02.setBackground(drawable);
        } else {
            tvTitle02.setVisibility(View.GONE);
        }

        //深睡眠，轻睡，浅睡
        if (!StringUtils.isEmpty(mSleepDateBean.getData().getSleepSevereOper())) {
            tvDeepSleep.setText(Html.fromHtml(getTimeFormat(mSleepDateBean.getData().getSleepSevereOper())));
        } else {
            tvDeepSleep.setText(R.string.null_text);
        }
        // The percentage's colour comes from its own colour code: "0" uses COLOR_62b416, any other
        // value COLOR_ff746c, and a missing code COLOR_333333.
        String sleepSeverePercentage = mSleepDateBean.getData().getSleepSeverePercentage();
        if (!StringUtils.isEmpty(sleepSeverePercentage)) {
            String deepSleepTimeColour = mSleepDateBean.getData().getDeepSleepTimeColour();
            if (!StringUtils.isEmpty(deepSleepTimeColour)) {
                if (deepSleepTimeColour.equals("0")) {
                    tvDeepSleepPercentage.setTextColor(getResources().getColor(R.color.COLOR_62b416));
                } else {
                    tvDeepSleepPercentage.setTextColor(getResources().getColor(R.color.COLOR_ff746c));
                }
            } else {
                tvDeepSleepPercentage.setTextColor(getResources().getColor(R.color.COLOR_333333));
            }
            // The number is followed by a smaller percent sign through HTML small tags.
            String mobile = "<font>" + sleepSeverePercentage + "</font><font><small>%</small></font>";
            tvDeepSleepPercentage.setText(Html.fromHtml(mobile));
        } else {
            tvDeepSleepPercentage.setText("");
        }
        String sleepFastPercentage = mSleepDateBean.getData().getSleepFastPercentage();
        if (!StringUtils.isEmpty(sleepFastPercentage)) {
            String sleepFastOperColor = mSleepDateBean.getData().getSleepFastOperColor();
            if (!StringUtils.isEmpty(sleepFastOperColor)) {
                if (sleepFastOperColor.equals("0")) {
                    tvFastSleepPercentage.setTextColor(getResources().getColor(R.color.COLOR_62b416));
                } else {
                    tvFastSleepPercentage.setTextColor(getResources().getColor(R.color.COLOR_ff746c));
                }
            } else {
                tvFastSleepPercentage.setTextColor(getResources().getColor(R.color.COLOR_333333));
            }
            String mobile = "<font>" + sleepFastPercentage + "</font><font><small>%</small></font>";
            tvFastSleepPercentage.setText(Html.fromHtml(mobile));
        } else {
            tvFastSleepPercentage.setText("");
        }

        String sleepModeratePercentage = mSleepDateBean.getData().getSleepModeratePercentage();
        if (!StringUtils.isEmpty(sleepModeratePercentage)) {
            String mobile = "<font>" + sleepModeratePercentage + "</font><font><small>%</small></font>";
            tvLightSleepPercentage.setText(Html.fromHtml(mobile));
        } else {
            tvLightSleepPercentage.setText("");
        }

        String sleepSlightPercentage = mSleepDateBean.getData().getSleepSlightPercentage();
        if (!StringUtils.isEmpty(sleepSlightPercentage)) {
            String mobile = "<font>" + sleepSlightPercentage + "</font><font><small>%</small></font>";
            tvSlightSleepPercentage.setText(Html.fromHtml(mobile));
        } else {
            tvSlightSleepPercentage.setText("");
        }

        if (!StringUtils.isEmpty(mSleepDateBean.getData().getSleepSlightOper())) {
            tvSlightSleep.setText(Html.fromHtml(getTimeFormat(mSleepDateBean.getData().getSleepSlightOper())));
        } else {
            tvSlightSleep.setText(R.string.null_text);
        }

        if (!StringUtils.isEmpty(mSleepDateBean.getData().getSleepModerateOper())) {
            tvLightSleep.setText(Html.fromHtml(getTimeFormat(mSleepDateBean.getData().getSleepModerateOper())));
        } else {
            tvLightSleep.setText(R.string.null_text);
        }
        // A missing or "0" fast-stage duration hides the whole row, including its tips touch area,
        // so that request cannot be triggered.
        if (!StringUtils.isEmpty(mSleepDateBean.getData().getSleepFastOper()) && !mSleepDateBean.getData().getSleepFastOper().equals("0")) {
            tvFastSleep.setText(Html.fromHtml(getTimeFormat(mSleepDateBean.getData().getSleepFastOper())));
            iv_fast_sleep_time_tips_touch.setVisibility(View.VISIBLE);
        } else {
            iv_fast_sleep_time_tips_touch.setVisibility(View.GONE);
        }

        String sleepCycle = mSleepDateBean.getData().getSleepCycle();
        String sleepEfficiency = mSleepDateBean.getData().getSleepEfficiency();
        // Efficiency and cycle are shown only as a pair; if either is missing the row is hidden.
        if (!StringUtils.isEmpty(sleepCycle) && !StringUtils.isEmpty(sleepEfficiency)) {
            sleepDataLine2Lay.setVisibility(View.VISIBLE);
            sleepEffTv.setText(sleepEfficiency);
            sleepZQTv.setText(sleepCycle);
        } else {
            sleepDataLine2Lay.setVisibility(View.GONE);
        }
        // The average is set even when empty, with no placeholder.
        tvBodyTimeAvgNumberValue.setText(mSleepDateBean.getData().getBodyAvg());
    }


    /**
     * Builds HTML for a duration, using Utils.getHourOfSum and getMinuteOfSum. Zero hours shows
     * minutes only, zero minutes shows hours only, and otherwise both are shown with larger
     * numbers and smaller unit text.
     */
    private String getTimeFormat(String m_second) {
        String timeFormat;
        String tmp;
        String hourOfSum = Utils.getHourOfSum(m_second);
        String minuteOfSum = Utils.getMinuteOfSum(m_second);
        // Hours "00" is checked first, so when both parts read "00" the result shows "00" minutes.
        if (hourOfSum.equals("00")) {
            tmp = Utils.getMinuteOfSum(m_second);
            timeFormat = "<big>" + tmp + "</big><small>分钟</small></font>";
        } else if (minuteOfSum.equals("00")) {
            tmp = Utils.getHourOfSum(m_second);
            timeFormat = "<font color='#666666'><big>" + tmp + "</big><small>小时</small>";
        } else {
            // Hours and minutes are joined into one string, with the minute unit written in its
            // short form.
            tmp = Utils.getHourOfSum(m_second);
            timeFormat = "<font color='#666666'><big>" + tmp + "</big><small>小时</small><big>";
            tmp = Utils.getMinuteOfSum(m_second);
            timeFormat = timeFormat + tmp + "</big><small>分</small></font>";
        }
        return timeFormat;
    }

    /**
     * Same branching as getTimeFormat but returns plain text without markup.
     */
    private String getTimeFormat2(String m_second) {
        String timeFormat;
        String tmp;
        String hourOfSum = Utils.getHourOfSum(m_second);
        String minuteOfSum = Utils.getMinuteOfSum(m_second);
        if (hourOfSum.equals("00")) {
            tmp = Utils.getMinuteOfSum(m_second);
            timeFormat = tmp + "分钟";
        } else if (minuteOfSum.equals("00")) {
            tmp = Utils.getHourOfSum(m_second);
            timeFormat = tmp + "小时";
        } else {
            tmp = Utils.getHourOfSum(m_second);
            timeFormat = tmp + "小时";
            tmp = Utils.getMinuteOfSum(m_second);
            timeFormat = timeFormat + tmp + "分";
        }
        return timeFormat;
    }

    /**
     * HH:mm times of stage-code 2 points, filled by showSleepChart and read by showBodyChartData.
     * It is never cleared, so the list only grows during the activity's life.
     */
    private List<String> weekTimeVals = new ArrayList<>();

    /**
     * Requests advice text for one stage row and posts it to handler as code 2.
     */
    void getTipsData(HashMap<String, String> params, String url) {
        MyOkHttp.get().getJson(url, params, "", new MyGsonResponseHandler<TipsDataBean>() {
            @Override
            public void onSuccess(int statusCode, TipsDataBean response) {
                // This bean's code is a string, so it is compared with "0"; other codes send
                // nothing and no dialog appears.
                if (response.getCode().equals("0")) {
                    Message message = new Message();
                    message.what = 2;
                    message.obj = response.getData().getSuggest();
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Sends -1, which the handler ignores; a failed request shows nothing.
                Message message = new Message();
                message.what = -1;
                handler.sendMessage(message);
            }
        });
    }
}
