/*
 * Shows one day's health report for a user and device, with heart, breathing, snoring, sleep,
 * stress and body-movement sections. initData starts three requests at once: the daily report,
 * whose result reaches `handler` and fills the text sections; the person-state card; and the heart
 * chart data. The heart response starts a chain in `chartHandler`: each chart response draws its
 * chart and then requests the next one. Tip icons fetch interpretation text on demand and post it
 * back through `handler`, using the tapped view's id as the message code. Premium pages are gated
 * by isVip, which also refreshes the VIP badges every time it runs.
 */
package com.welrevel.znzi.business.reports.New.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.model.GradientColor;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.Behavior.other.CheckPlanStateJumpUtils;
import com.welrevel.znzi.business.Behavior.view.AllPlanActivity;
import com.welrevel.znzi.business.HealthData.view.DetailBreathPPTActivity;
import com.welrevel.znzi.business.HealthData.view.DetailBreathPSDActivity;
import com.welrevel.znzi.business.HealthData.view.DetailBreathSDActivity;
import com.welrevel.znzi.business.HealthData.view.DetailBreathSnoreSDActivity;
import com.welrevel.znzi.business.HealthData.view.DetailHeartPPTActivity;
import com.welrevel.znzi.business.HealthData.view.DetailHeartPSDActivity;
import com.welrevel.znzi.business.HealthData.view.DetailHeartSDActivity;
import com.welrevel.znzi.business.Home.New.NewAbnormalFiveMinuteListActivity;
import com.welrevel.znzi.business.Home.other.UtilKt;
import com.welrevel.znzi.business.Interpret.New.help.DailyReportInterpretCheckHelp;
import com.welrevel.znzi.business.Interpret.New.help.OnDailyReportInterpretCheckListener;
import com.welrevel.znzi.business.Interpret.New.view.InterpretSelectTypeActivity;
import com.welrevel.znzi.business.pay.New.NewBuyServiceActivity;
import com.welrevel.znzi.business.pay.New.VipServiceActivity;
import com.welrevel.znzi.business.pay.adapter.GridSpacingItemDecoration;
import com.welrevel.znzi.business.reports.New.adapter.DayReportPlanAdapter;
import com.welrevel.znzi.business.reports.bean.BodyDataAnalysisBean;
import com.welrevel.znzi.business.reports.bean.BodyDataEchartsBean;
import com.welrevel.znzi.business.reports.bean.DailyReportBean;
import com.welrevel.znzi.business.reports.bean.DayReportPlanBean;
import com.welrevel.znzi.business.reports.bean.HeartDataEchartsBean;
import com.welrevel.znzi.business.reports.bean.PersonStateBean;
import com.welrevel.znzi.business.reports.bean.ReportNap;
import com.welrevel.znzi.business.reports.bean.RespDataEchartsBean;
import com.welrevel.znzi.business.reports.bean.SleepDataEchartsBean;
import com.welrevel.znzi.business.reports.bean.TipsDataBean;
import com.welrevel.znzi.business.reports.view.MoreChartActivity;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.ViewStateUtil;
import com.welrevel.znzi.utils.chartUtils.BarChartDataBean;
import com.welrevel.znzi.utils.chartUtils.BodyBarChartDataBean;
import com.welrevel.znzi.utils.chartUtils.BreakLineChartDataBean;
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils;
import com.welrevel.znzi.utils.chartUtils.ReportsListAddNullValueUtils;
import com.welrevel.znzi.utils.chartUtils.SleepDeepBarChartDataBean;
import com.welrevel.znzi.utils.chartUtils.view.MyRoundBarChart;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import com.welrevel.znzi.view.InSleepTimeProgressBar;
import com.welrevel.znzi.view.RectangularProgressBar;
import com.welrevel.znzi.view.RectangularTimeProgressBar;
import com.welrevel.znzi.view.TypefaceTextView;
import com.welrevel.znzi.view.newpersonstate.NewPersonStateView;
import com.welrevel.znzi.view.personstate.PersonStateView;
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

public class NewDayReportsHealthDetailActivity extends BaseActivity {
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    private DailyReportBean dailyReportBean;
    private String deviceId;
    @BindView(R.id.cardViewPersonState)
    CardView cardViewPersonState;
    @BindView(R.id.personStateView)
    PersonStateView personStateView;
    @BindView(R.id.personStateView1)
    NewPersonStateView personStateView1;
    @BindView(R.id.rl_heart_rate_psd)
    RelativeLayout rlHeartRatePsd;
    @BindView(R.id.rl_heart_rate_sda)
    RelativeLayout rlHeartRateSda;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.btn_snoring_join_plan_1)
    Button btnSnoringJoinPlan1;
    @BindView(R.id.btn_snoring_join_plan_2)
    Button btnSnoringJoinPlan2;
    @BindView(R.id.deep_sleep_time_vice_tv)
    TextView deepSleepTimeViceTv;
    /**
     * 呼吸率ppt
     */
    @BindView(R.id.rl_breath_rate_ppt)
    RelativeLayout rlBreathRatePpt;
    /**
     * 鼾声sda
     */
    @BindView(R.id.rl_snore_sda)
    RelativeLayout rlSnoreSda;
    /**
     * 呼吸率sda
     */
    @BindView(R.id.rl_breath_rate_sda)
    RelativeLayout rlBreathRateSda;
    @BindView(R.id.tvDAtaLy2Hints)
    TextView tvDAtaLy2Hints;
    @BindView(R.id.tvDataLyHint)
    TextView tvDataLyHint;
    @BindView(R.id.heartLine1)
    View heartLine1;
    @BindView(R.id.heartLine2)
    View heartLine2;
    @BindView(R.id.rl_heart_rate_ppt)
    RelativeLayout rlHeartRatePpt;
    /**
     * 呼吸率psd
     */
    @BindView(R.id.rl_breath_rate_psd)
    RelativeLayout rlBreathRatePsd;
    @BindView(R.id.tvDataLyPsd)
    TextView tvDataLyPsd;
    @BindView(R.id.ivDataLyPsd)
    TypefaceTextView ivDataLyPsd;
    @BindView(R.id.tvDataLy)
    TextView tvDataLy;
    @BindView(R.id.llBigDataAL)
    LinearLayout llBigDataAL;

    @BindView(R.id.tvDataLyBranth)
    TextView tvDataLyBranth;
    @BindView(R.id.ivDataLyBranth)
    TypefaceTextView ivDataLyBranth;

    @BindView(R.id.ivTiZhengDuoPu)
    ImageView ivTiZhengDuoPu;
    /**
     * 体征多普
     */
    @BindView(R.id.tvTizhengduopu)
    TextView tvTizhengduopu;
    @BindView(R.id.rlTizhengduopu)
    LinearLayout rlTizhengduopu;
    @BindView(R.id.tvNervousDegree)
    TextView tvNervousDegree;
    @BindView(R.id.ivTemp1)
    ImageView ivTemp1;
    @BindView(R.id.tvSpiritHealthAdviceContent)
    TextView tvSpiritHealthAdviceContent;

    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    @BindView(R.id.detailsBreathChart)
    LineChart detailsBreathChart;
    @BindView(R.id.detailsHeartChart)
    LineChart detailsHeartChart;
    @BindView(R.id.rvBreathRecPlanList)
    RecyclerView rvBreathRecPlanList;
    @BindView(R.id.rvHeartRecPlanList)
    RecyclerView rvHeartRecPlanList;
    @BindView(R.id.rvSleepRecPlanList)
    RecyclerView rvSleepRecPlanList;
    @BindView(R.id.rvPressureRecPlanList)
    RecyclerView rvPressureRecPlanList;
    @BindView(R.id.rvBreathProcessPlanList)
    RecyclerView rvBreathProcessPlanList;
    @BindView(R.id.rvHeartProcessPlanList)
    RecyclerView rvHeartProcessPlanList;
    @BindView(R.id.rvSleepProcessPlanList)
    RecyclerView rvSleepProcessPlanList;
    @BindView(R.id.rvPressureProcessPlanList)
    RecyclerView rvPressureProcessPlanList;

    @BindView(R.id.tvLightSleep)
    TextView tvLightSleep;

    @BindView(R.id.tvSlightSleep)
    TextView tvSlightSleep;

    @BindView(R.id.tvNoBreathNum)
    TextView tvNoBreathNum;
    @BindView(R.id.apneaMaxDuration)
    TextView apneaMaxDuration;

    @BindView(R.id.onBedBarChart)
    BarChart onBedBarChart;
    /**
     * 整晚睡眠
     */
    @BindView(R.id.homeSleepChat)
    BarChart homeSleepChat;
    /**
     * 鼾声次数
     */
    @BindView(R.id.tvSnoreCount)
    TextView tvSnoreCount;
    /**
     * 鼾声分析 bar图
     */
    @BindView(R.id.detailsSnoreBarChart)
    MyRoundBarChart detailsSnoreBarChart;

    @BindView(R.id.detailsPressureChart)
    LineChart detailsPressureChart;
    @BindView(R.id.tv_heart_health_advice_content)
    TextView tvHeartHealthAdviceContent;
    @BindView(R.id.tv_breath_health_advice_content)
    TextView tvBreathHealthAdviceContent;
    @BindView(R.id.tv_snoring_health_advice_content)
    TextView tvSnoringHealthAdviceContent;
    @BindView(R.id.tvSleepHealthAdviceContent)
    TextView tvSleepHealthAdviceContent;

    @BindView(R.id.tv_hearh_health_score)
    TextView tvHeartHealthScore;
    @BindView(R.id.tv_breath_health_score)
    TextView tvBreathHealthScore;
    @BindView(R.id.tv_sleep_health_score)
    TextView tvSleepHealthScore;
    @BindView(R.id.tv_snoring_health_score)
    TextView tvSnoringHealthScore;

    @BindView(R.id.tv_heart_join_more_plan)
    TextView tvHeartJoinMorePlan;
    @BindView(R.id.tv_breath_join_more_plan)
    TextView tvBreathJoinMorePlan;
    @BindView(R.id.tv_sleep_join_more_plan)
    TextView tvSleepJoinMorePlan;
    @BindView(R.id.tv_pressure_join_more_plan)
    TextView tvPressureJoinMorePlan;
    @BindView(R.id.tv_snoring_join_more_plan)
    TextView tvSnoringJoinMorePlan;

    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.tvBreathCompare02)
    TextView tvBreathCompare02;
    @BindView(R.id.tvBreathCompare03)
    TextView tvBreathCompare03;
    @BindView(R.id.titleNap)
    TextView titleNap;
    @BindView(R.id.napTimeTv)
    TextView napTimeTv;
    @BindView(R.id.napListLay)
    LinearLayout napListLay;
    @BindView(R.id.waitsleeptimeLay)
    LinearLayout waitsleeptimeLay;
    @BindView(R.id.sleeptimeLay)
    LinearLayout sleeptimeLay;
    @BindView(R.id.heartValueLay)
    LinearLayout heartValueLay;
    @BindView(R.id.breathValueLay)
    LinearLayout breathValueLay;
    @BindView(R.id.ll_show_heart_big_data_result)
    LinearLayout llShowHeartBigDataResult;
    @BindView(R.id.ll_show_breath_big_data_result)
    LinearLayout llShowBreathBigDataResult;
    @BindView(R.id.ll_show_multi_spectral)
    LinearLayout llShowMultiSpectral;
    @BindView(R.id.tvnap)
    TextView tvnap;
    @BindView(R.id.highPressure)
    TextView highPressure;
    @BindView(R.id.errListLay)
    LinearLayout errListLay;
    @BindView(R.id.tvBreathCompare01)
    TextView tvBreathCompare01;
    @BindView(R.id.tvSnoreCompare01)
    TextView tvSnoreCompare01;
    @BindView(R.id.tvSleepCompare01)
    TextView tvSleepCompare01;
    @BindView(R.id.tvPressureCompare01)
    TextView tvPressureCompare01;
    /**
     * 心率
     */
    @BindView(R.id.iv_icon_heart)
    ImageView ivIconHeart;
    @BindView(R.id.iv_icon_heart_health_taps)
    ImageView ivIconHeartHealthTaps;
    @BindView(R.id.tvHeartCompare01)
    TextView tvHeartCompare01;
    @BindView(R.id.tvHeartCompare02)
    TextView tvHeartCompare02;
    @BindView(R.id.tvHeatMax)
    TextView tvHeatMax;
    @BindView(R.id.tvHeatMin)
    TextView tvHeatMin;
    @BindView(R.id.tvHeartRateLevel)
    TextView tvHeartRateLevel;
    @BindView(R.id.tvHeartFastCount)
    TextView tvHeartFastCount;
    @BindView(R.id.tvHeartSlowCount)
    TextView tvHeartSlowCount;
    /**
     * 呼吸率
     */
    @BindView(R.id.iv_icon_breath)
    ImageView ivIconBreath;
    @BindView(R.id.iv_icon_breath_health_taps)
    ImageView ivIconBreathHealthTaps;
    @BindView(R.id.tvBreathStatusLevel)
    TextView tvBreathStatusLevel;

    /**
     * 睡眠
     */
    @BindView(R.id.iv_icon_sleep)
    ImageView ivIconSleep;
    @BindView(R.id.iv_icon_sleep_health_taps)
    ImageView ivIconSleepHealthTaps;
    @BindView(R.id.tvDeepSleep)
    TextView tvDeepSleep;
    @BindView(R.id.tvSlightSleepPercentage)
    TextView tvSlightSleepPercentage;
    @BindView(R.id.tvDeepSleepPercentage)
    TextView tvDeepSleepPercentage;
    @BindView(R.id.tvFastSleepPercentage)
    TextView tvFastSleepPercentage;
    @BindView(R.id.tvLightSleepPercentage)
    TextView tvLightSleepPercentage;
    @BindView(R.id.tvFastSleep)
    TextView tvFastSleep;
    @BindView(R.id.tvLeaveBedCount)
    TextView tvLeaveBedCount;
    /**
     * 精神
     */
    @BindView(R.id.iv_icon_spirit)
    ImageView ivIconSpirit;
    @BindView(R.id.iv_icon_spirit_health_taps)
    ImageView ivIconSpiritHealthTaps;
    @BindView(R.id.iv_icon_abnormal_health)
    ImageView ivIconAbnormalHealth;
    @BindView(R.id.planHeartLay)
    LinearLayout planHeartLay;
    @BindView(R.id.planSleepLay)
    LinearLayout planSleepLay;
    @BindView(R.id.planBreathLay)
    LinearLayout planBreathLay;
    @BindView(R.id.planSnoreLay)
    LinearLayout planSnoreLay;
    @BindView(R.id.planPressureLay)
    LinearLayout planPressureLay;

    @BindView(R.id.askDoctorLay01)
    LinearLayout askDoctorLay01;
    @BindView(R.id.askDoctorLay02)
    LinearLayout askDoctorLay02;
    @BindView(R.id.askDoctorLay03)
    LinearLayout askDoctorLay03;
    @BindView(R.id.askDoctorLay04)
    LinearLayout askDoctorLay04;
    @BindView(R.id.askDoctorLay05)
    LinearLayout askDoctorLay05;
    @BindView(R.id.askDoctorLay06)
    LinearLayout askDoctorLay06;

    @BindView(R.id.llHealthHelper2)
    LinearLayout llHealthHelper2;
    @BindView(R.id.llHealthHelper3)
    LinearLayout llHealthHelper3;
    @BindView(R.id.llHealthHelper4)
    LinearLayout llHealthHelper4;
    @BindView(R.id.llHealthHelper5)
    LinearLayout llHealthHelper5;
    @BindView(R.id.llHealthHelper6)
    LinearLayout llHealthHelper6;

    private String dateStr;
    private DayReportPlanAdapter sleepRecAdapter;
    private DayReportPlanAdapter pressureRecAdapter;
    private DayReportPlanAdapter sleepProcessAdapter;
    private DayReportPlanAdapter pressureProcessAdapter;
    private DayReportPlanAdapter heartProcessAdapter;
    private DayReportPlanAdapter breathProcessAdapter;
    @BindView(R.id.iv_icon_snoring)
    ImageView ivIconSnoring;
    @BindView(R.id.iv_icon_snoring_health_taps)
    ImageView ivIconSnoringHealthTaps;
    @BindView(R.id.iv_snoring_score_status)
    ImageView ivSnoringScoreStatus;

    @BindView(R.id.iv_heart_rate_tips_touch)
    ImageView ivHeartRateTipsTouch;
    @BindView(R.id.tv_heart_rate_inter_content)
    TextView tvHeartRateInterContent;
    @BindView(R.id.ll_heart_rate_inter)
    LinearLayout llHeartRateInter;
    @BindView(R.id.iv_heart_beat_tips_touch)
    ImageView ivHeartBeatTipsTouch;
    @BindView(R.id.tv_heart_beat_inter_content)
    TextView tvHeartBeatInterContent;
    @BindView(R.id.ll_heart_beat_inter)
    LinearLayout llHeartBeatInter;
    @BindView(R.id.iv_heart_regularity_tips_touch)
    ImageView ivHeartRegularityTipsTouch;
    @BindView(R.id.tv_heart_regularity_inter_content)
    TextView tvHeartRegularityInterContent;
    @BindView(R.id.ll_heart_regularity_inter)
    LinearLayout llHeartRegularityInter;
    @BindView(R.id.iv_breath_regularity_tips_touch)
    ImageView ivBreathRegularityTipsTouch;
    @BindView(R.id.tv_breath_regularity_inter_content)
    TextView tvBreathRegularityInterContent;
    @BindView(R.id.ll_breath_regularity_inter)
    LinearLayout llBreathRegularityInter;
    @BindView(R.id.iv_breath_avg_tips_touch)
    ImageView ivBreathAvgTipsTouch;
    @BindView(R.id.tv_breath_avg_inter_content)
    TextView tvBreathAvgInterContent;
    @BindView(R.id.ll_breath_avg_inter)
    LinearLayout llBreathAvgInter;
    @BindView(R.id.iv_breath_pause_tips_touch)
    ImageView ivBreathPauseTipsTouch;
    @BindView(R.id.tv_breath_pause_inter_content)
    TextView tvBreathPauseInterContent;
    @BindView(R.id.ll_breath_pause_inter)
    LinearLayout llBreathPauseInter;
    @BindView(R.id.iv_deep_sleep_time_tips_touch)
    ImageView ivDeepSleepTimeTipsTouch;
    @BindView(R.id.tv_deep_sleep_time_inter_content)
    TextView tvDeepSleepTimeInterContent;
    @BindView(R.id.ll_deep_sleep_time_inter)
    LinearLayout llDeepSleepTimeInter;
    @BindView(R.id.iv_light_slight_sleep_time_tips_touch)
    ImageView ivLightSlightSleepTimeTipsTouch;
    @BindView(R.id.tv_light_slight_sleep_time_inter_content)
    TextView tvLightSlightSleepTimeInterContent;
    @BindView(R.id.ll_light_slight_sleep_time_inter)
    LinearLayout llLightSlightSleepTimeInter;
    @BindView(R.id.iv_fast_sleep_time_tips_touch)
    ImageView ivFastSleepTimeTipsTouch;
    @BindView(R.id.tv_fast_sleep_time_inter_content)
    TextView tvFastSleepTimeInterContent;
    @BindView(R.id.ll_fast_sleep_time_inter)
    LinearLayout llFastSleepTimeInter;
    @BindView(R.id.iv_fall_sleep_time_tips_touch)
    ImageView ivFallSleepTimeTipsTouch;
    @BindView(R.id.tv_fall_sleep_time_inter_content)
    TextView tvFallSleepTimeInterContent;
    @BindView(R.id.ll_fall_sleep_time_avg_inter)
    LinearLayout llFallSleepTimeAvgInter;
    @BindView(R.id.iv_sleep_time_tips_touch)
    ImageView ivSleepTimeTipsTouch;
    @BindView(R.id.tv_sleep_time_inter_content)
    TextView tvSleepTimeInterContent;
    @BindView(R.id.ll_sleep_time_avg_inter)
    LinearLayout llSleepTimeAvgInter;
    @BindView(R.id.iv_snoring_count_tips_touch)
    ImageView ivSnoringCountTipsTouch;
    @BindView(R.id.tv_snoring_count_inter_content)
    TextView tvSnoringCountInterContent;
    @BindView(R.id.ll_snoring_count_inter)
    LinearLayout llSnoringCountInter;
    @BindView(R.id.iv_pressure_ratio_tips_touch)
    ImageView ivPressureRatioTipsTouch;
    @BindView(R.id.tv_pressure_ratio_inter_content)
    TextView tvPressureRatioInterContent;
    @BindView(R.id.ll_pressure_ratio_inter)
    LinearLayout llPressureRatioInter;
    @BindView(R.id.iv_leave_bed_tips_touch)
    ImageView ivLeaveBedTipsTouch;
    @BindView(R.id.tv_leave_bed_inter_content)
    TextView tvLeaveBedInterContent;
    @BindView(R.id.ll_leave_bed_inter)
    LinearLayout llLeaveBedInter;
    @BindView(R.id.iv_icon_big_data_1)
    ImageView ivIconBigData1;
    @BindView(R.id.ivDataLyBranth2)
    TypefaceTextView ivDataLyBranth2;
    @BindView(R.id.tvDataLyBranth2)
    TextView tvDataLyBranth2;
    @BindView(R.id.iv_icon_big_data_2)
    ImageView ivIconBigData2;
    @BindView(R.id.ivDataLy2Tv2)
    TypefaceTextView ivDataLy2Tv2;
    @BindView(R.id.tvDataLy2Tv2)
    TextView tvDataLy2Tv2;
    @BindView(R.id.ivDataLyHeart)
    TypefaceTextView ivDataLyHeart;
    @BindView(R.id.tvDataLyHeart)
    TextView tvDataLyHeart;
    @BindView(R.id.ivDataLy2Tv3)
    TypefaceTextView ivDataLy2Tv3;
    @BindView(R.id.tvDataLy2Tv3)
    TextView tvDataLy2Tv3;

    @BindView(R.id.ivDataLy2Tv1)
    TypefaceTextView ivDataLy2Tv1;
    @BindView(R.id.tvDataLy2Tv1)
    TextView tvDataLy2Tv1;
    @BindView(R.id.llDataLy2ForSetBackColor)
    LinearLayout llDataLy2ForSetBackColor;
    @BindView(R.id.tvDataLy2ForSetTextColor)
    TextView tvDataLy2ForSetTextColor;

    /**
     * Sleep-state series drawn by showSleepChart. The getEchartsSleepVal2 response sets it just
     * before sending message 3, so showSleepChart never runs before this field is filled.
     */
    private SleepDataEchartsBean sleepDataEchartsBean;
    /**
     * On-bed/off-bed series drawn by showSleepChartData. The getEchartsSleep2 response sets it
     * just before sending message 2 to chartHandler.
     */
    private SleepDataEchartsBean sleepDataEchartsBean2;
    /**
     * Heart series shared by two charts: showHeartChartData plots heartVal2 and showPressChartData
     * plots heartVal1 from the same list. The onSuccess parameter in getHeartChartData has the
     * same name, so that callback assigns this field through the qualified this.
     */
    private HeartDataEchartsBean heartDataChartBean;
    /**
     * Breathing and snoring series. showBreathChartData reads both from it: respVal1 feeds the
     * breath line and snoreVal3 feeds the snore bars.
     */
    private RespDataEchartsBean respDataEchartsBean;

    @BindView(R.id.iv_transparent)
    ImageView ivTransparent;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.rightText)
    TextView rightText;

    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivComplaint)
    ImageView ivComplaint;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.ll_order_tool_rely)
    LinearLayout llOrderToolRely;
    private Unbinder mUnbinder;

    /**
     * 旋转屏幕
     */
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;

    @BindView(R.id.ll_vip_rely_1)
    LinearLayout llVipRely1;
    @BindView(R.id.ll_vip_rely_2)
    LinearLayout llVipRely2;
    @BindView(R.id.ll_vip_rely_10)
    LinearLayout llVipRely10;

    @BindView(R.id.iv_vip_status_1)
    ImageView ivVipStatus1;
    @BindView(R.id.iv_vip_status_2)
    ImageView ivVipStatus2;
    @BindView(R.id.iv_vip_status_10)
    ImageView ivVipStatus10;
    @BindView(R.id.tv_vip_remaining_day_value_1)
    TextView tvVipRemainingDayValue1;
    @BindView(R.id.tv_vip_remaining_day_value_2)
    TextView tvVipRemainingDayValue2;
    @BindView(R.id.tv_vip_remaining_day_value_10)
    TextView tvVipRemainingDayValue10;

    private DayReportPlanAdapter heartRecAdapter;
    private DayReportPlanAdapter breathRecAdapter;

    /**
     * Passed to buyVipDialog in place of an image id. Because it is non-zero it takes the
     * demo-dialog branch, but that branch hides the OK button for it, so the dialog can only be
     * closed.
     */
    private static final int DIALOG_HIDE_OK = 0x80;
    private String userId;
    /**
     * Runs the check behind the ask-doctor rows in checkReport. When the check passes, its
     * listener opens the interpretation page with the chosen doctor.
     */
    private DailyReportInterpretCheckHelp interpretCheckHelp = new DailyReportInterpretCheckHelp();
    @BindView(R.id.iv_nap_list_touch)
    ImageView ivNapListTouch;

    CommonAlertDialog mShowPersonStateDialog;

    /**
     * Set to -1 in onDestroy. From then on `handler` ignores every message and only logs it, so
     * late report or tip responses cannot write into views that are already unbound.
     */
    private int destroyTag = 0;
    /**
     * Read from the launching intent. When true, the title is prefixed with the report date
     * formatted as month and day.
     */
    private boolean isShowTitleDate = false;

    /**
     * Backing lists passed to the recommended-plan adapters when they are created. The click
     * listeners look up the tapped bean by position in these same list objects.
     */
    private List<DayReportPlanBean> heartRecPlanBeans = new ArrayList<>();
    private List<DayReportPlanBean> breathRecPlanBeans = new ArrayList<>();
    private List<DayReportPlanBean> sleepRecPlanBeans = new ArrayList<>();
    private List<DayReportPlanBean> pressureRecPlanBeans = new ArrayList<>();


    /**
     * Backing lists for the in-progress plan adapters. Their click listeners index into them in
     * the same way as the recommended lists.
     */
    private List<DayReportPlanBean> heartProcessPlanBeans = new ArrayList<>();
    private List<DayReportPlanBean> breathProcessPlanBeans = new ArrayList<>();
    private List<DayReportPlanBean> sleepProcessPlanBeans = new ArrayList<>();
    private List<DayReportPlanBean> pressureProcessPlanBeans = new ArrayList<>();

    /**
     * Report id from the intent. It is sent with the person-state request and passed on to the
     * interpretation page.
     */
    private String mReportId;

    /**
     * 身体数据分析的视图
     */
    @BindView(R.id.iv_bodyChart)
    ImageView ivBodyChart;
    @BindView(R.id.iv_bodyChart02)
    TextView ivBodyChart02;
    private BarChartAlertDialog barChartAlertDialog;

    @BindView(R.id.bodyBarChart)
    MyRoundBarChart bodyBarChart;
    @BindView(R.id.tvBodyTimeAvgNumber)
    TextView tvBodyTimeAvgNumber;
    @BindView(R.id.tvBodyTimeAvgNumberValue)
    TextView tvBodyTimeAvgNumberValue;
    @BindView(R.id.tvBodyTimesValue)
    TextView tvBodyTimesValue;


    /**
     * Body-movement series for the bar chart, set when the body echarts response returns code 0.
     * showBodyChartData reads it after message 4.
     */
    private BodyDataEchartsBean bodyDataEchartsBean;
    /**
     * Per-second body-position data for the timeline dialog. Once it holds a non-empty list, later
     * taps on either body-chart view reuse it instead of requesting it again.
     */
    private BodyDataAnalysisBean bodyDataAnalysisBean;

    // 体位变化分析弹窗使用的图表数据，生成后复用
    private List<BarEntry> yValue1;
    /**
     * Paired with yValue1 as one cache: x labels, one per second. Both stay filled after the first
     * dialog, so showBodyDataAnalysisChart skips rebuilding them.
     */
    private List<String> xVals;

    /**
     * Drives the chart chain on the main thread. Each case draws the chart whose data just
     * arrived, then starts the next request, so the requests run one after another. This order
     * matters: showSleepChart (case 3) fills weekTimeVals before showBodyChartData (case 4) reads
     * it.
     */
    private Handler chartHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // After onDestroy, mUnbinder is null, so late responses are dropped here instead of
            // drawing into unbound chart views.
            if (isFinishing() || mUnbinder == null) {
                Log.e("DayHeartDetails", "Activity is finishing");
                return false;
            }

            // Code 99 (a non-zero response code) and any other unmatched code fall through with no
            // action, which ends the chain at that step. Later charts then stay empty.
            switch (msg.what) {
                case 0:
                    // 心跳完成后请求呼吸
                    showHeartChartData();
                    getBreathChartData(userId, deviceId, dateStr);
                    break;
                case 1:
                    // 呼吸完成后请求在床数据
                    showBreathChartData();
                    httpGetSleep2EchartsData(userId, deviceId, dateStr);
                    break;
                case 2:
                    // 在床完成后请求睡眠状态
                    showSleepChartData();
                    httpGetSleepEchartsData(userId, deviceId, dateStr);
                    break;
                case 3:
                    // 睡眠状态完成后请求体动
                    showSleepChart();
                    httpGetBodyEchartsData(userId, deviceId, dateStr);
                    break;
                case 4:
                    showBodyChartData();
                    break;
                // Not part of the chain: message 5 is sent only after a body-chart tap fetched the
                // per-second position data.
                case 5:
                    showBodyDataAnalysisChart();
                    break;
            }

            return false;
        }
    });

    /**
     * Normal heart-rate band. It is drawn as two limit lines on the heart chart and passed as the
     * range labels of the average-rate bar in initHeartData.
     */
    private final int heartNormalStartValue = 45;
    private final int heartNormalEndValue = 85;
    /**
     * Normal breathing-rate band, used the same way for the breath chart and the average-breath
     * bar.
     */
    private final int breathNormalStartValue = 12;
    private final int breathNormalEndValue = 20;
    /**
     * Unit suffixes loaded once in initData. They are appended inside the small-text part of the
     * HTML value strings.
     */
    private String unitNext;
    private String unitNextHour;
    private String unitNextSource;
    private String unitSeconds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_reports_health_detail);
        mUnbinder = ButterKnife.bind(this);

        setInit();
    }

    /**
     * Lets the base class's immersion-bar helper treat the toolbar as the title bar, so it is
     * offset below the status bar.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    /**
     * Reads the launch extras and sets visibility by account. It then prepares the adapters and
     * charts before any request is sent, so every response finds its target views and limit lines
     * ready.
     */
    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("userId");
            deviceId = intent.getStringExtra("deviceId");
            dateStr = intent.getStringExtra("dateStr");
            mReportId = intent.getStringExtra("reportId");
            isShowTitleDate = intent.getBooleanExtra("isShowTitleDate", false);
        } else {
            finish();
        }

        // Example: with isShowTitleDate true, dateStr is formatted with
        // DateSwitchType.MONTH_OF_DAY and put before the title string, separated by one space.
        if (isShowTitleDate) {
            String date = DateSwitchUtils.getStandardDateByLong(mContext, dateStr, DateSwitchType.MONTH_OF_DAY);
            centerText.setText(String.format("%1$s %2$s", date, getString(R.string.health_detail_title)));
        } else {
            centerText.setText(R.string.health_detail_title);
        }

        // Ask-doctor rows and plan sections appear, and the two VIP rows become clickable, only
        // when isLoginUser(userId) is true. Otherwise these controls are hidden or inert.
        if (GlobalApp.getInstance().isLoginUser(userId)) {
            llVipRely1.setClickable(true);
            llVipRely2.setClickable(true);
            askDoctorLay01.setVisibility(View.VISIBLE);
            askDoctorLay02.setVisibility(View.VISIBLE);
            askDoctorLay03.setVisibility(View.VISIBLE);
            askDoctorLay04.setVisibility(View.VISIBLE);
            askDoctorLay05.setVisibility(View.VISIBLE);
            askDoctorLay06.setVisibility(View.VISIBLE);
            planHeartLay.setVisibility(View.VISIBLE);
            planSleepLay.setVisibility(View.VISIBLE);
            planBreathLay.setVisibility(View.VISIBLE);
            planPressureLay.setVisibility(View.VISIBLE);
        } else {
            llVipRely1.setClickable(false);
            llVipRely2.setClickable(false);
            askDoctorLay01.setVisibility(View.GONE);
            askDoctorLay02.setVisibility(View.GONE);
            askDoctorLay03.setVisibility(View.GONE);
            askDoctorLay04.setVisibility(View.GONE);
            askDoctorLay05.setVisibility(View.GONE);
            askDoctorLay06.setVisibility(View.GONE);
            planHeartLay.setVisibility(View.GONE);
            planSleepLay.setVisibility(View.GONE);
            planBreathLay.setVisibility(View.GONE);
            planPressureLay.setVisibility(View.GONE);
        }
        // Pull-to-refresh is turned off. getReport still calls finishRefresh, which has nothing to
        // finish here.
        refreshLayout.setEnableRefresh(false);
        unitNext = getResources().getString(R.string.next_unit);
        unitNextSource = getResources().getString(R.string.next_source_unit);
        unitNextHour = getResources().getString(R.string.next_hour_unit);
        unitSeconds = getResources().getString(R.string.seconds_unit);
        // The adapters must exist before the report arrives, because initHeartData and its
        // siblings call replaceData on them.
        initHeartRVByRec();
        initBreathRVByRec();
        initSleepRVByRec();
        initPressureRVByRec();

        initHeartRVByProcess();
        initBreathRVByProcess();
        initSleepRVByProcess();
        initPressureRVByProcess();

        // 身体数据
        ChartCommonUtils.initBarChart(bodyBarChart, Content.bodyValueChart);

        // Each chart gets its base styling from a Content type constant. The show methods later
        // only supply data and marker views.
        ChartCommonUtils.initLineChart(detailsBreathChart, Content.breathChatAbnormal);
        ChartCommonUtils.initLineChart(detailsHeartChart, Content.heartChatAbnormal);
        ChartCommonUtils.initLineChart(detailsPressureChart, Content.pressuerLineChart);
        ChartCommonUtils.initBarChart(detailsSnoreBarChart, Content.homeHeartChat);
        ChartCommonUtils.initBarChart(homeSleepChat, Content.sleepLiveDeepChat);
        ChartCommonUtils.initBarChart(onBedBarChart, Content.homeSleepChat);

        // Adds the normal-range limit lines once, at setup. The show methods leave them in place
        // when they supply data.
        setLineChartLimitLine(detailsHeartChart, heartNormalStartValue, heartNormalEndValue);
        setLineChartLimitLine(detailsBreathChart, breathNormalStartValue, breathNormalEndValue);

        // These three requests are independent. The report fills the text sections via `handler`,
        // the heart request starts the chart chain via chartHandler, and the person-state request
        // fills its card directly.
        getReport(userId, deviceId, dateStr);
        getHeartChartData(userId, deviceId, dateStr);
        getPersonStateData();
    }


    /**
     * 心率处理中的计划
     */
    private void initHeartRVByProcess() {
        // In-progress heart plans: two-column grid with the "no process plan" empty view until
        // replaceData supplies items.
        heartProcessAdapter = new DayReportPlanAdapter(heartProcessPlanBeans);
        initRV(rvHeartProcessPlanList, heartProcessAdapter, false);
        // Uses an item-child click, so only child views the adapter registers for clicks react.
        // The tapped plan's id goes to jumpPlanDetailPage.
        heartProcessAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (!ListUtils.isEmpty(heartProcessPlanBeans)) {
                DayReportPlanBean dayReportPlanBean = heartProcessPlanBeans.get(position);
                if (dayReportPlanBean != null) {
                    jumpPlanDetailPage(dayReportPlanBean.getPlanId());
                }
            }

        });
    }

    /**
     * Same wiring as the heart version, for in-progress breathing plans.
     */
    private void initBreathRVByProcess() {
        breathProcessAdapter = new DayReportPlanAdapter(breathProcessPlanBeans);
        initRV(rvBreathProcessPlanList, breathProcessAdapter, false);
        breathProcessAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (!ListUtils.isEmpty(breathProcessPlanBeans)) {
                DayReportPlanBean dayReportPlanBean = breathProcessPlanBeans.get(position);
                if (dayReportPlanBean != null) {
                    jumpPlanDetailPage(dayReportPlanBean.getPlanId());
                }
            }

        });
    }

    /**
     * Same wiring for in-progress sleep plans.
     */
    private void initSleepRVByProcess() {
        sleepProcessAdapter = new DayReportPlanAdapter(sleepProcessPlanBeans);
        initRV(rvSleepProcessPlanList, sleepProcessAdapter, false);
        sleepProcessAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (!ListUtils.isEmpty(sleepProcessPlanBeans)) {
                DayReportPlanBean dayReportPlanBean = sleepProcessPlanBeans.get(position);
                if (dayReportPlanBean != null) {
                    jumpPlanDetailPage(dayReportPlanBean.getPlanId());
                }
            }

        });
    }

    /**
     * Same wiring for in-progress stress plans.
     */
    private void initPressureRVByProcess() {
        pressureProcessAdapter = new DayReportPlanAdapter(pressureProcessPlanBeans);
        initRV(rvPressureProcessPlanList, pressureProcessAdapter, false);
        pressureProcessAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (!ListUtils.isEmpty(pressureProcessPlanBeans)) {
                DayReportPlanBean dayReportPlanBean = pressureProcessPlanBeans.get(position);
                if (dayReportPlanBean != null) {
                    jumpPlanDetailPage(dayReportPlanBean.getPlanId());
                }
            }

        });
    }

    /**
     * 心跳可参与计划
     */
    private void initHeartRVByRec() {
        // Recommended heart plans. initRV is passed true, so an empty list shows the
        // recommended-plan empty view instead of the process one.
        heartRecAdapter = new DayReportPlanAdapter(heartRecPlanBeans);
        initRV(rvHeartRecPlanList, heartRecAdapter, true);
        heartRecAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (!ListUtils.isEmpty(heartRecPlanBeans)) {
                DayReportPlanBean dayReportPlanBean = heartRecPlanBeans.get(position);
                if (dayReportPlanBean != null) {
                    jumpPlanDetailPage(dayReportPlanBean.getPlanId());
                }
            }

        });
    }

    /**
     * Same wiring as the heart version, for recommended breathing plans.
     */
    private void initBreathRVByRec() {
        breathRecAdapter = new DayReportPlanAdapter(breathRecPlanBeans);
        initRV(rvBreathRecPlanList, breathRecAdapter, true);
        breathRecAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (!ListUtils.isEmpty(breathRecPlanBeans)) {
                DayReportPlanBean dayReportPlanBean = breathRecPlanBeans.get(position);
                if (dayReportPlanBean != null) {
                    jumpPlanDetailPage(dayReportPlanBean.getPlanId());
                }
            }

        });
    }

    /**
     * Same wiring for recommended sleep plans.
     */
    private void initSleepRVByRec() {
        sleepRecAdapter = new DayReportPlanAdapter(sleepRecPlanBeans);
        initRV(rvSleepRecPlanList, sleepRecAdapter, true);
        sleepRecAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (!ListUtils.isEmpty(sleepRecPlanBeans)) {
                DayReportPlanBean dayReportPlanBean = sleepRecPlanBeans.get(position);
                if (dayReportPlanBean != null) {
                    jumpPlanDetailPage(dayReportPlanBean.getPlanId());
                }
            }

        });
    }

    /**
     * Same wiring for recommended stress plans.
     */
    private void initPressureRVByRec() {
        pressureRecAdapter = new DayReportPlanAdapter(pressureRecPlanBeans);
        initRV(rvPressureRecPlanList, pressureRecAdapter, true);
        pressureRecAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (!ListUtils.isEmpty(pressureRecPlanBeans)) {
                DayReportPlanBean dayReportPlanBean = pressureRecPlanBeans.get(position);
                if (dayReportPlanBean != null) {
                    jumpPlanDetailPage(dayReportPlanBean.getPlanId());
                }
            }

        });
    }

    /**
     * Plans without an id are ignored. Otherwise CheckPlanStateJumpUtils decides which page to
     * open for the plan's state.
     */
    private void jumpPlanDetailPage(String planId) {
        if (!StringUtils.isEmpty(planId)) {
            new CheckPlanStateJumpUtils(NewDayReportsHealthDetailActivity.this).checkStateJump(planId);
        }
    }

    /**
     * Shared setup for all eight plan lists. Each gets a two-column grid with size10 spacing, and
     * an empty view chosen by isRecPlan.
     */
    private void initRV(RecyclerView recyclerView, BaseQuickAdapter adapter, boolean isRecPlan) {
        // Turning off nested scrolling and overscroll makes the grid move with the surrounding
        // page instead of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.size10), false));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(isRecPlan ? R.layout.layout_empty_rec_plan_view : R.layout.layout_empty_process_plan_view);
    }

    /**
     * Posts the user id and report id as JSON. Only a 200 status with code "0" fills the
     * person-state view; every other outcome shows a toast.
     */
    private void getPersonStateData() {
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put("reportId", mReportId);
        MyOkHttp.get().postJsonD(BaseUrl.personHealthState, map, new GsonResponseHandler<PersonStateBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(mContext, error_msg);
            }

            @Override
            public void onSuccess(int statusCode, PersonStateBean response) {
                if (statusCode == 200) {
                    // A code other than "0" shows the server's message and leaves the person-state
                    // view as the layout set it.
                    if (response.getCode().equals("0")) {
                        injectDataToPersonStateView(response);
                    } else {
                        ToastUtils.showShort(mContext, response.getMsg());
                    }
                } else {
                    ToastUtils.showShort(mContext, R.string.http_failure_txt);
                }
            }

            // Both callbacks are empty: a login redirect or a network error shows nothing for this
            // request.
            @Override
            public void onGoLogin(int code, String response) {

            }

            @Override
            public void netError() {

            }
        });
    }

    /**
     * Sets the data before making the view visible, so it never appears empty.
     */
    private void injectDataToPersonStateView(PersonStateBean bean) {
        personStateView1.setData(bean);
        personStateView1.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the VIP badges until the report arrives and isVip sets them from its vip state.
     */
    @Override
    protected void initView() {
        super.initView();

        ivVipStatus1.setSelected(false);
        ivVipStatus2.setSelected(false);
        ivVipStatus10.setSelected(false);


        // The vital-signs entry card goes through clickTiZhengDuoPu, which applies the same VIP
        // gate as the detail pages.
        rlTizhengduopu.setOnClickListener((view -> clickTiZhengDuoPu()));

        // Each health-helper row is handed to the shared Kotlin helper, which sets up its
        // behavior.
        UtilKt.setAndStartHealthAssistantPreviewActivity(llHealthHelper2);
        UtilKt.setAndStartHealthAssistantPreviewActivity(llHealthHelper3);
        UtilKt.setAndStartHealthAssistantPreviewActivity(llHealthHelper4);
        UtilKt.setAndStartHealthAssistantPreviewActivity(llHealthHelper5);
        UtilKt.setAndStartHealthAssistantPreviewActivity(llHealthHelper6);
    }

    /**
     * Fetches the day report by user, device and date. Each callback only posts a message;
     * `handler` then fills the sections on the main thread.
     */
    void getReport(String userid, String deviceId, String date) {
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userid);
        map.put(Content.deviceId, deviceId);
        map.put(Content.date, date);
        MyOkHttp.get().getJson(BaseUrl.getDailyReport, map, "", new MyGsonResponseHandler<DailyReportBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A response arriving after onDestroy (mUnbinder null) is dropped before it
                // touches refreshLayout.
                if (mUnbinder == null) return;

                refreshLayout.finishRefresh();
                Message msg = new Message();
                msg.what = -1;
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(int statusCode, DailyReportBean response) {
                if (mUnbinder == null) return;

                refreshLayout.finishRefresh();
                Message msg = new Message();
                // The bean is stored even when the code is non-zero. Only code 0 sends message 1,
                // which starts the section fill; -1 matches no case and does nothing.
                dailyReportBean = response;
                if (dailyReportBean.getCode() == 0) {
                    msg.what = 1;
                } else {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 获取体位变化分析数据
     *
     * @param userId
     * @param deviceId
     * @param date
     */
    private void getEchartsBodyDataAnalysis(String userId, String deviceId, String date) {
        // Loads the per-second body-position data on demand after a body-chart tap. On success,
        // message 5 opens the timeline dialog. On failure or a non-zero code, it closes the
        // loading indicator the tap opened.
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put(Content.deviceId, deviceId);
        map.put(Content.date, date);
        String getEchartsBodyDataAnalysis = BaseUrl.getEchartsBodyDataAnalysis;
        MyOkHttp.get().getJson(getEchartsBodyDataAnalysis, map, "",
                new MyGsonResponseHandler<BodyDataAnalysisBean>() {

                    @Override
                    public void onSuccess(int statusCode, BodyDataAnalysisBean response) {
                        Log.i("===http===Day===", statusCode + " " + response.toString());
                        Message msg = new Message();
                        // The bean is cached only on code 0, so a failed fetch leaves the next tap
                        // to request again.
                        if (response.getCode() == 0) {
                            // 有效数据
                            bodyDataAnalysisBean = response;

                            msg.what = 5;
                            chartHandler.sendMessage(msg);
                        } else {
                            dismissLoding();
                            ToastUtils.showShort(NewDayReportsHealthDetailActivity.this,
                                    response.getMsg());
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        Log.i("===http===Day===", statusCode + " " + error_msg);
                        dismissLoding();
                    }
                });
    }

    /**
     * Last request in the chart chain. Code 0 sends message 4 to draw the body-movement bars;
     * anything else sends 99, which no case handles.
     */
    private void httpGetBodyEchartsData(String userId, String deviceId, String date) {
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put(Content.deviceId, deviceId);
        map.put(Content.date, date);
        String getEchartsBody = BaseUrl.getEchartsBody;
        MyOkHttp.get().getJson(getEchartsBody, map, "",
                new MyGsonResponseHandler<BodyDataEchartsBean>() {

                    @Override
                    public void onSuccess(int statusCode, BodyDataEchartsBean response) {
                        Log.i("===http===Day===", statusCode + " " + response.toString());
                        Message msg = new Message();
                        if (response.getCode() == 0) {
                            // 有效数据
                            bodyDataEchartsBean = response;
                            msg.what = 4;
                        } else {
                            ToastUtils.showShort(NewDayReportsHealthDetailActivity.this, response.getMsg());
                            msg.what = 99;
                        }
                        chartHandler.sendMessage(msg);
                    }

                    // A transport failure only logs. The body chart stays empty and no message is
                    // sent.
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        Log.i("===http===Day===", statusCode + " " + error_msg);

                    }
                });
    }


    /**
     * First link of the chart chain. Code 0 stores the heart data and sends message 0, which draws
     * the heart and stress charts and then requests breathing data.
     */
    private void getHeartChartData(String userid, String deviceIds, String date) {
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userid);
        map.put(Content.deviceId, deviceIds);
        map.put(Content.date, date);
        MyOkHttp.get().getJson(BaseUrl.getEchartsHeart, map, "", new MyGsonResponseHandler<HeartDataEchartsBean>() {
            @Override
            public void onSuccess(int statusCode, HeartDataEchartsBean heartDataChartBean) {

                // Dropped after onDestroy, so the chain never starts for a closed page.
                if (mUnbinder == null) return;

                Message msg = new Message();
                if (heartDataChartBean.getCode() == 0) {
                    NewDayReportsHealthDetailActivity.this.heartDataChartBean = heartDataChartBean;
                    msg.what = 0;
                } else {
                    ToastUtils.showShort(getApplicationContext(), heartDataChartBean.getMsg());
                    // 99 matches no chartHandler case, so a non-zero heart response stops every
                    // later chart request too.
                    msg.what = 99;
                }
                chartHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

                if (mUnbinder == null) return;

                ToastUtils.showShort(getApplicationContext(), error_msg);
            }
        });

    }

    /**
     * Second link: code 0 stores the breathing data and sends message 1, which draws the breath
     * and snore charts and requests on-bed data.
     */
    private void getBreathChartData(String userid, String deviceId, String date) {
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userid);
        map.put(Content.deviceId, deviceId);
        map.put(Content.date, date);
        MyOkHttp.get().getJson(BaseUrl.getEchartsResp, map, "", new MyGsonResponseHandler<RespDataEchartsBean>() {
            @Override
            public void onSuccess(int statusCode, RespDataEchartsBean rspDataChartBean) {

                if (mUnbinder == null) return;

                Message msg = new Message();
                if (rspDataChartBean.getCode() == 0) {
                    respDataEchartsBean = rspDataChartBean;
                    msg.what = 1;
                    chartHandler.sendMessage(msg);
                } else {
                    // A non-zero code only shows a toast and sends no message, so the chain ends
                    // here.
                    ToastUtils.showShort(getApplicationContext(), rspDataChartBean.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (mUnbinder == null) return;

                ToastUtils.showShort(getApplicationContext(), error_msg);
            }
        });
    }


    /**
     * Third link: code 0 stores the on-bed data and sends message 2. Any other code only shows a
     * toast and the chain stops.
     */
    private void httpGetSleep2EchartsData(String userId, String deviceId, String date) {
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put(Content.deviceId, deviceId);
        map.put(Content.date, date);
        String getEchartsSleep2 = BaseUrl.getEchartsSleep2;
        MyOkHttp.get().getJson(getEchartsSleep2, map, "",
                new MyGsonResponseHandler<SleepDataEchartsBean>() {
                    @Override
                    public void onSuccess(int statusCode, SleepDataEchartsBean response) {
                        Log.i("===http===Day===", statusCode + " " + response.toString());
                        Message msg = new Message();
                        if (response.getCode() == 0) {
                            // 有效数据
                            sleepDataEchartsBean2 = response;
                            msg.what = 2;
                            chartHandler.sendMessage(msg);
                        } else {
                            ToastUtils.showShort(NewDayReportsHealthDetailActivity.this,
                                    response.getMsg());
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        Log.i("===http===Day===", statusCode + " " + error_msg);

                    }
                });

    }

    /**
     * Fourth link: code 0 stores the sleep-state data and sends message 3, which draws the sleep
     * chart and then requests body-movement data.
     */
    private void httpGetSleepEchartsData(String userId, String deviceId, String date) {
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put(Content.deviceId, deviceId);
        map.put(Content.date, date);
        String getEchartsSleepVal2 = BaseUrl.getEchartsSleepVal2;
        MyOkHttp.get().getJson(getEchartsSleepVal2, map, "",
                new MyGsonResponseHandler<SleepDataEchartsBean>() {
                    @Override
                    public void onSuccess(int statusCode, SleepDataEchartsBean response) {
                        Log.i("===http===Day===", statusCode + " " + response.toString());
                        Message msg = new Message();
                        if (response.getCode() == 0) {
                            // 有效数据
                            sleepDataEchartsBean = response;
                            msg.what = 3;
                            chartHandler.sendMessage(msg);
                        } else {
                            ToastUtils.showShort(NewDayReportsHealthDetailActivity.this,
                                    response.getMsg());
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        Log.i("===http===Day===", statusCode + " " + error_msg);

                    }
                });
    }

    /**
     * Builds the on-bed chart from five-minute leave states. In-bed slots go into the first series
     * and off-bed slots into the second, with one x label per slot.
     */
    private void showSleepChartData() {
        List<BarEntry> yValues1 = new ArrayList<>();
        List<BarEntry> yValues2 = new ArrayList<>();
        List<String> xValues = new ArrayList<>();
        // A missing list returns before drawing, leaving the on-bed chart empty.
        if (sleepDataEchartsBean2.getSummary5MinutesList() == null) return;
        // The utility fills in placeholder entries for missing slots. The loop below treats those
        // as "-" and draws them at height 0.
        List<SleepDataEchartsBean.Summary5MinutesListBean> summary5MinutesListBeans = ReportsListAddNullValueUtils.putOnBedTimeNullValue(sleepDataEchartsBean2.getSummary5MinutesList());
        for (int i = 0; i < summary5MinutesListBeans.size(); i++) {
            if ("-".equals(summary5MinutesListBeans.get(i).getLeaveState())) {
                yValues1.add(new BarEntry(i, 0f));
            } else {
                // Example: leaveState "0" adds a bar of height 1.99 to the first series, and any
                // other value adds height 2 to the second. The two series stay visually distinct
                // at almost the same height.
                if (summary5MinutesListBeans.get(i).getLeaveState().equals("0")) {
                    yValues1.add(new BarEntry(i, 1.99f));
                } else {
                    yValues2.add(new BarEntry(i, 2f));
                }
            }
            xValues.add(Utils.HHmmFormatFromYYYYMMddHHmmSS(summary5MinutesListBeans.get(i).getTimePoint()));
        }

        // The builder receives both series plus labels. The marker type Content.homeOnBedChat
        // controls what a tapped bar shows.
        BodyBarChartDataBean dataBean = new BodyBarChartDataBean.Builder(onBedBarChart)
                .tittle(getResources().getString(R.string.sleep_in_bed_time_chart_title))
                .yVals1(yValues1).yVals2(yValues2).xVals(xValues).build();
        dataBean.showData();
        dataBean.showMarkerView(this, getResources().getString(R.string.sleep_in_bed_data_mkv_title), "", "", Content.homeOnBedChat, true);
    }


    /**
     * Draws heart rate as a broken line. Valid values (not "-", empty or "0") are collected into
     * segments, and each gap closes the current segment. Example: values 70, -, 72, 74 give two
     * segments, [x0] and [x2, x3]. The first closes at the "-" at x1; the second closes because x3
     * is the last index.
     */
    private void showHeartChartData() {
        List<List<Entry>> yValuesList = new ArrayList<>();
        List<String> xValues = new ArrayList<>();

        List<HeartDataEchartsBean.Resp5MinutesListBean> hearrate5MinutesListBeans = ReportsListAddNullValueUtils.putHeartAndRespNullValue(heartDataChartBean.getHeart5MinutesList());
        List<Entry> yValues1 = new ArrayList<>();
        for (int i = 0; i < hearrate5MinutesListBeans.size(); i++) {
            if (!"-".equals(hearrate5MinutesListBeans.get(i).getHeartVal2()) && !StringUtils.isEmpty(hearrate5MinutesListBeans.get(i).getHeartVal2()) && !hearrate5MinutesListBeans.get(i).getHeartVal2().equals("0")) {
                yValues1.add(new Entry(i, Float.parseFloat(hearrate5MinutesListBeans.get(i).getHeartVal2())));
                // The last point closes its segment here, because no later gap would do it.
                if (i == hearrate5MinutesListBeans.size() - 1) {
                    yValuesList.add(yValues1);
                }
            } else if (yValues1.size() > 0) {
                // Starting a fresh list after storing the segment keeps later points out of the
                // one already added.
                yValuesList.add(yValues1);
                yValues1 = new ArrayList<>();

            }
            xValues.add(Utils.HHmmFormatFromYYYYMMddHHmmSS(hearrate5MinutesListBeans.get(i).getTimePoint()));
        }

        // With no valid points at all, one empty segment is added so the chart still gets a
        // non-empty list of segments.
        if (yValuesList.size() == 0) {
            yValuesList.add(yValues1);
        }

        // The y axis is capped at 115. isWeek(false) selects the day layout, with one x label per
        // five-minute slot.
        BreakLineChartDataBean dataBean = new BreakLineChartDataBean.Builder(detailsHeartChart)
                .tittle("")
                .setMaxYValue(115f)
                .xVals(xValues)
                .setyValsList(yValuesList).isWeek(false).build();
        dataBean.showData();
        dataBean.showMarkerView(this, getResources().getString(R.string.heart_data_mkv_title), "", "", getResources().getString(R.string.next_source_unit), getResources().getString(R.string.mkv_time_title));

        // The stress chart reads the same heart response, so it is drawn here instead of waiting
        // for its own request.
        showPressChartData();
    }

    /**
     * Same segmenting as the heart chart, but over heartVal1. isPressure(true) makes the builder
     * use its stress styling, and the marker gets a prefix title.
     */
    private void showPressChartData() {
        List<List<Entry>> yValuesList = new ArrayList<>();
        List<String> xValues = new ArrayList<>();

        List<HeartDataEchartsBean.Resp5MinutesListBean> hearrate5MinutesListBeans = ReportsListAddNullValueUtils.putHeartAndRespNullValue(heartDataChartBean.getHeart5MinutesList());
        List<Entry> yValues1 = new ArrayList<>();
        for (int i = 0; i < hearrate5MinutesListBeans.size(); i++) {
            if (!"-".equals(hearrate5MinutesListBeans.get(i).getHeartVal1()) && !StringUtils.isEmpty(hearrate5MinutesListBeans.get(i).getHeartVal1()) && !hearrate5MinutesListBeans.get(i).getHeartVal1().equals("0")) {
                yValues1.add(new Entry(i, Float.parseFloat(hearrate5MinutesListBeans.get(i).getHeartVal1())));
                if (i == hearrate5MinutesListBeans.size() - 1) {
                    yValuesList.add(yValues1);
                }
            } else if (yValues1.size() > 0) {
                yValuesList.add(yValues1);
                yValues1 = new ArrayList<>();
            }
            xValues.add(Utils.HHmmFormatFromYYYYMMddHHmmSS(hearrate5MinutesListBeans.get(i).getTimePoint()));
        }

        if (yValuesList.size() == 0) {
            yValuesList.add(yValues1);
        }

        BreakLineChartDataBean dataBean = new BreakLineChartDataBean.Builder(detailsPressureChart)
                .isPressure(true)
                .tittle("")
                .xVals(xValues)
                .setyValsList(yValuesList).isWeek(false).build();
        dataBean.showData();
        dataBean.showMarkerView(this, getResources().getString(R.string.pressure_data_mkv_title), getResources().getString(R.string.pressure_data_prefix_mkv_title), "", "", getResources().getString(R.string.mkv_time_title));

    }

    /**
     * Draws two charts from one list in one pass. Breath rate becomes a broken line segmented like
     * the heart chart, and snore values become a bar per slot, so both share the same x labels.
     */
    private void showBreathChartData() {
        List<List<Entry>> yValuesList = new ArrayList<>();
        ArrayList<String> xValues = new ArrayList<>();
        ArrayList<BarEntry> yValues1 = new ArrayList<>();

        List<RespDataEchartsBean.Resp5MinutesListBean> resp5MinutesListBeans = ReportsListAddNullValueUtils.putBreathNullValue(respDataEchartsBean.getResp5MinutesList());
        List<Entry> yValues2 = new ArrayList<>();
        for (int i = 0; i < resp5MinutesListBeans.size(); i++) {
            // 呼吸
            if (!"-".equals(resp5MinutesListBeans.get(i).getRespVal1()) && !StringUtils.isEmpty(resp5MinutesListBeans.get(i).getRespVal1()) && !resp5MinutesListBeans.get(i).getRespVal1().equals("0")) {
                yValues2.add(new Entry(i, Float.parseFloat(resp5MinutesListBeans.get(i).getRespVal1())));
                if (i == resp5MinutesListBeans.size() - 1) {
                    yValuesList.add(yValues2);
                }
            } else if (yValues2.size() > 0) {
                yValuesList.add(yValues2);
                yValues2 = new ArrayList<>();
            }

            // 鼾声
            if (!"-".equals(resp5MinutesListBeans.get(i).getSnoreVal3()) && !StringUtils.isEmpty(resp5MinutesListBeans.get(i).getSnoreVal3())) {
                // Unlike the breath line, snore bars keep one entry per index. A missing value
                // becomes -1 instead of a gap, so bar indexes stay aligned with xValues.
                yValues1.add(new BarEntry(i, Float.parseFloat(resp5MinutesListBeans.get(i).getSnoreVal3())));
            } else {
                yValues1.add(new BarEntry(i, -1));
            }

            xValues.add(Utils.HHmmFormatFromYYYYMMddHHmmSS(resp5MinutesListBeans.get(i).getTimePoint()));
        }

        if (yValuesList.size() == 0) {
            yValuesList.add(yValues2);
        }

        // The breath axis is capped at 30.
        BreakLineChartDataBean dataBean = new BreakLineChartDataBean.Builder(detailsBreathChart)
                .setMaxYValue(30f)
                .tittle("")
                .xVals(xValues)
                .setyValsList(yValuesList).isWeek(false).build();
        dataBean.showData();
        dataBean.showMarkerView(this, getResources().getString(R.string.breath_data_mkv_title), "", "", getResources().getString(R.string.next_source_unit), getResources().getString(R.string.mkv_time_title));

        // One green gradient for the snore bars. The colors are read through the application
        // context rather than the activity.
        List<GradientColor> colorList = new ArrayList<>();
        int gradientColor1 = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_6ad810);
        int gradientColor2 = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_62ab18);
        colorList.add(new GradientColor(gradientColor2, gradientColor1));

        // Type Content.homeBodyChat sets the snore bar styling. The marker uses snoreBarChart and
        // the count unit.
        BarChartDataBean snoreBarBean = new BarChartDataBean.Builder(detailsSnoreBarChart)
                .tittle("")
                .type(Content.homeBodyChat)
                .isWeek(false)
                .yVals(yValues1)
                .xVals(xValues)
                .barColors(colorList)
                .build();

        snoreBarBean.showData();
        snoreBarBean.showMarkerView(this, getResources().getString(R.string.snore_data_mkv_title), getResources().getString(R.string.snore_data_prefix_mkv_title), getResources().getString(R.string.next_unit), Content.snoreBarChart, true);
    }

    /**
     * 体位变化时间线弹窗
     */
    private void showBodyDataAnalysisChart() {
        // The rebuild runs only when the cached series are missing or empty, so reopening the
        // dialog reuses the points already built.
        if (!(yValue1 != null && xVals != null && yValue1.size() > 0 && xVals.size() > 0)) {

            yValue1 = new ArrayList<>();
            xVals = new ArrayList<>();
            Log.v("debugTime", "" + (new Date().getTime()));
            // Each five-minute record holds a comma-separated list of per-second positions in
            // getBodyArray2. The utility fills in missing records first.
            List<BodyDataAnalysisBean.SleepBody5MinutesListBean> sleepBody5Minutes = ReportsListAddNullValueUtils.putSleepBodyPositionNullValue(bodyDataAnalysisBean.getSleepBody5MinutesList());
            DateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            Log.v("debugTime", "" + (new Date().getTime()));
            // 添加 y轴 数据
            for (int i = 0; i < sleepBody5Minutes.size(); i++) {
                //body 位置点
                String[] bodyArray = sleepBody5Minutes.get(i).getBodyArray2().split(",");
                // If the time point fails to parse, startTime stays 0 and that record's labels are
                // built from epoch 0.
                long startTime = 0L;

                try {
                    // The record's time point marks the end of its five minutes, so 300000 ms
                    // (five minutes) is subtracted to get the time of its first second.
                    startTime = sdf.parse(sleepBody5Minutes.get(i).getTimePoint()).getTime() - 300000;

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                for (int j = 0; j < bodyArray.length; j++) {

                    if (!"-".equals(bodyArray[j]) && !StringUtils.isEmpty(bodyArray[j])) {

                        // x is i*300 + j, placing each record's seconds in its own block of 300.
                        // Example: record 2, second 10 gives x = 610. "-" or empty values become
                        // 0.
                        yValue1.add(new BarEntry(i * 300 + j, Float.valueOf(bodyArray[j])));
                    } else {

                        yValue1.add(new BarEntry(i * 300 + j, 0f));
                    }
                    //  1s作为一个数据点
                    xVals.add(Utils.HHmmFormatFromYYYYMMddHHmmSS(sdf.format(new Date(startTime + j * 1000))));
                }
            }

        }
        Log.v("debugTime", "" + (new Date().getTime()));
        // Closes the loading indicator opened by the tap, whether the series were rebuilt or
        // reused.
        dismissLoding();

        // A new dialog is created on every call. Only the series are reused from the cache.
        barChartAlertDialog = new BarChartAlertDialog(mContext);
        barChartAlertDialog.setData(this.yValue1, xVals);
        barChartAlertDialog.setTitle(R.string.body_chart_name_position_change_time_line);
        barChartAlertDialog.show();
    }

    /**
     * Time labels of slots where showSleepChart saw sleep value "0". showBodyChartData zeroes body
     * movement at these times and leaves them out of the average. Entries are only added, never
     * cleared.
     */
    private List<String> weekTimeVals = new ArrayList<>();

    /**
     * Draws the body-movement bars and sets the average and count texts. Missing values and slots
     * listed in weekTimeVals become zero-height bars and are left out of both figures.
     */
    private void showBodyChartData() {

        List<BarEntry> yValues1 = new ArrayList<>();
        List<String> xValues = new ArrayList<>();

        List<BodyDataEchartsBean.SleepBody5MinutesListBean> sleepBody5Minutes = ReportsListAddNullValueUtils.putSleepBodyNullValue(bodyDataEchartsBean.getSleepBody5MinutesList());
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        int bodyNoZeroValCount = 0;
        float bodyNoZeroVal = 0;
        for (int i = 0; i < sleepBody5Minutes.size(); i++) {

            String val = sleepBody5Minutes.get(i).getBodyVal1();

            if ("-".equals(val)) {

                yValues1.add(new BarEntry(i, 0f));
            } else {
                // The match is on the formatted time label, so it relies on showSleepChart having
                // run first, which the chart chain's order guarantees.
                if (weekTimeVals.contains(Utils.HHmmFormatFromYYYYMMddHHmmSS(sleepBody5Minutes.get(i).getTimePoint()))) {
                    yValues1.add(new BarEntry(i, 0f));
                } else {
                    bodyNoZeroValCount++;
                    bodyNoZeroVal += Float.parseFloat(val);
                    yValues1.add(new BarEntry(i, Float.parseFloat(val)));
                }
            }
            xValues.add(Utils.HHmmFormatFromYYYYMMddHHmmSS(sleepBody5Minutes.get(i).getTimePoint()));
        }

        // Example: values 2 and 4 give count 2 and average 3.00. With no counted values the float
        // division is 0/0, giving NaN; NaN > 0 is false, so both texts keep their layout defaults.
        float bodyAvgVal = bodyNoZeroVal / bodyNoZeroValCount;
        if (bodyAvgVal > 0) {
            tvBodyTimeAvgNumberValue.setText(decimalFormat.format(bodyAvgVal));
            tvBodyTimesValue.setText(String.valueOf(bodyNoZeroValCount));
        }

        int gradientColor1 = getResources().getColor(R.color.COLOR_0cc3db);
        int gradientColor2 = getResources().getColor(R.color.COLOR_0590b4);

        List<GradientColor> colorList = new ArrayList<>();
        colorList.add(new GradientColor(gradientColor1, gradientColor2));


        // One blue gradient for all bars. The marker type Content.bodyValueChart sets the
        // tapped-bar text.
        BarChartDataBean dataBean = new BarChartDataBean.Builder(bodyBarChart)
                .tittle(getResources().getString(R.string.body_time_data_chart_title))
                .yVals(yValues1)
                .xVals(xValues)
                .barColors(colorList)
                .build();

        dataBean.showData();
        dataBean.showMarkerView(this, getResources().getString(R.string.body_data_mkv_title), getResources().getString(R.string.body_data_prefix_mkv_title), "", Content.bodyValueChart, true);

    }

    /**
     * Draws the sleep-state chart from five-minute sleep values. Each state goes into its own
     * series at a fixed negative height, so the bars of different stages hang at different depths.
     */
    private void showSleepChart() {
        List<BarEntry> yValues1 = new ArrayList<>();
        List<BarEntry> yValues2 = new ArrayList<>();
        List<BarEntry> yValues3 = new ArrayList<>();
        List<BarEntry> yValues4 = new ArrayList<>();
        List<BarEntry> yValues5 = new ArrayList<>();
        List<String> xValues = new ArrayList<>();
        if (sleepDataEchartsBean.getSleepBody5MinutesList() == null) return;
        List<SleepDataEchartsBean.SleepBody5MinutesList> sleepBody5Minutes = ReportsListAddNullValueUtils.putSleepDeepNullValue(sleepDataEchartsBean.getSleepBody5MinutesList());
        for (int i = 0; i < sleepBody5Minutes.size(); i++) {
            // "-" and any value not handled by the switch add a zero-height entry to the fifth
            // series.
            if ("-".equals(sleepBody5Minutes.get(i).getSleepvVal())) yValues5.add(new BarEntry(i, 0f));
            else {
                switch (sleepBody5Minutes.get(i).getSleepvVal()) {

                    // Mapping: "0" becomes height -1 in series 1, "-1" becomes -2 in series 2,
                    // "-2" becomes -3 in series 3, and "-3" becomes -4 in series 4.
                    case "0":
                        // 记下这些时间点，体动统计时跳过
                        yValues1.add(new BarEntry(i, -1f));
                        // Records this slot's time label so the body-movement chart drawn next
                        // skips it.
                        weekTimeVals.add(Utils.HHmmFormatFromYYYYMMddHHmmSS(sleepBody5Minutes.get(i).getTimePoint()));
                        break;
                    case "-1":
                        yValues2.add(new BarEntry(i, -2f));
                        break;
                    case "-2":
                        yValues3.add(new BarEntry(i, -3f));
                        break;
                    case "-3":
                        yValues4.add(new BarEntry(i, -4f));
                        break;
                    default:
                        yValues5.add(new BarEntry(i, 0f));
                        break;
                }
            }
            xValues.add(Utils.HHmmFormatFromYYYYMMddHHmmSS(sleepBody5Minutes.get(i).getTimePoint()));
        }

        // The five series and labels go to a builder specialised for the sleep-depth chart. The
        // marker type Content.homeSleepChat sets the tapped-bar text.
        SleepDeepBarChartDataBean dataBean = new SleepDeepBarChartDataBean.Builder(homeSleepChat)
                .tittle("")
                .yVals1(yValues1)
                .yVals2(yValues2)
                .yVals3(yValues3)
                .yVals4(yValues4)
                .yVals5(yValues5)
                .xVals(xValues).build();
        dataBean.showData();
        dataBean.showMarkerView(this, getResources().getString(R.string.sleep_status_data_mkv_title), getResources().getString(R.string.sleep_status_data_prefix_mkv_title), "", Content.homeSleepChat, true);

    }

    /**
     * Receives the report result and the tip texts on the main thread. Tip messages use the tapped
     * icon's view id as `what`, and each of those cases opens its panel with the text. Message -1
     * matches no case.
     */
    Handler handler = new Handler(msg -> {
        if (destroyTag != -1) {
            switch (msg.what) {
                // Report loaded: isVip runs first so the badges are set, then each section fills
                // from dailyReportBean. initErrorData calls isVip again to style the VIP-only
                // blocks.
                case 1:
                    isVip();
                    initHeartData();
                    initBreathData();
                    initSleepData();
                    initPressuresData();
                    initErrorData();
                    break;
                // Every tip case follows one pattern: mark the icon selected, show its panel, and
                // fill it with the suggestion or the no-interpretation hint when the text is
                // empty. Collapsing is done in onViewClicked.
                case R.id.iv_heart_rate_tips_touch: // 心率平均值
                    ivHeartRateTipsTouch.setSelected(true);
                    llHeartRateInter.setVisibility(View.VISIBLE);

                    String content = (String) msg.obj;

                    if (StringUtils.isEmpty(content)) {
                        tvHeartRateInterContent.setText(R.string.none_interpret_data_title_hint);
                    } else {
                        tvHeartRateInterContent.setText(content);
                    }

                    break;
                case R.id.iv_heart_beat_tips_touch: // 心跳过快慢
                    ivHeartBeatTipsTouch.setSelected(true);
                    llHeartBeatInter.setVisibility(View.VISIBLE);

                    String content01 = (String) msg.obj;

                    if (StringUtils.isEmpty(content01)) {
                        tvHeartBeatInterContent.setText(R.string.none_interpret_data_title_hint);
                    } else {
                        tvHeartBeatInterContent.setText(content01);
                    }

                    break;
                case R.id.iv_heart_regularity_tips_touch: // 心跳规律
                    ivHeartRegularityTipsTouch.setSelected(true);
                    llHeartRegularityInter.setVisibility(View.VISIBLE);

                    String content02 = (String) msg.obj;

                    if (StringUtils.isEmpty(content02)) {
                        tvHeartRegularityInterContent.setText(R.string.none_interpret_data_title_hint);
                    } else {
                        tvHeartRegularityInterContent.setText(content02);
                    }

                    break;
                case R.id.iv_breath_regularity_tips_touch: // 呼吸率规律
                    ivBreathRegularityTipsTouch.setSelected(true);
                    llBreathRegularityInter.setVisibility(View.VISIBLE);

                    String content03 = (String) msg.obj;

                    if (StringUtils.isEmpty(content03)) {
                        tvBreathRegularityInterContent.setText(R.string.none_interpret_data_title_hint);
                    } else {
                        tvBreathRegularityInterContent.setText(content03);
                    }

                    break;
                case R.id.iv_breath_avg_tips_touch: // 呼吸平均值
                    ivBreathAvgTipsTouch.setSelected(true);
                    llBreathAvgInter.setVisibility(View.VISIBLE);

                    String content04 = (String) msg.obj;

                    if (StringUtils.isEmpty(content04)) {
                        tvBreathAvgInterContent.setText(R.string.none_interpret_data_title_hint);
                    } else {
                        tvBreathAvgInterContent.setText(content04);
                    }

                    break;
                case R.id.iv_breath_pause_tips_touch: // 呼吸暂停
                    ivBreathPauseTipsTouch.setSelected(true);
                    llBreathPauseInter.setVisibility(View.VISIBLE);

                    String content09 = (String) msg.obj;

                    if (StringUtils.isEmpty(content09)) {
                        tvBreathPauseInterContent.setText(R.string.none_interpret_data_title_hint);
                    } else {
                        tvBreathPauseInterContent.setText(content09);
                    }

                    break;
                case R.id.iv_snoring_count_tips_touch: // 鼾声次数
                    ivSnoringCountTipsTouch.setSelected(true);
                    llSnoringCountInter.setVisibility(View.VISIBLE);

                    String content05 = (String) msg.obj;

                    if (StringUtils.isEmpty(content05)) {
                        tvSnoringCountInterContent.setText(R.string.none_interpret_data_title_hint);
                    } else {
                        tvSnoringCountInterContent.setText(content05);
                    }

                    break;
                case R.id.iv_leave_bed_tips_touch: // 睡眠离床
                    ivLeaveBedTipsTouch.setSelected(true);
                    llLeaveBedInter.setVisibility(View.VISIBLE);

                    String content10 = (String) msg.obj;

                    if (StringUtils.isEmpty(content10)) {
                        tvLeaveBedInterContent.setText(R.string.none_interpret_data_title_hint);
                    } else {
                        tvLeaveBedInterContent.setText(content10);
                    }

                    break;
                case R.id.iv_fall_sleep_time_tips_touch: // 入睡耗时
                    ivFallSleepTimeTipsTouch.setSelected(true);
                    llFallSleepTimeAvgInter.setVisibility(View.VISIBLE);

                    String content12 = (String) msg.obj;

                    if (StringUtils.isEmpty(content12)) {
                        tvFallSleepTimeInterContent.setText(R.string.none_interpret_data_title_hint);
                    } else {
                        tvFallSleepTimeInterContent.setText(content12);
                    }

                    break;
                case R.id.iv_sleep_time_tips_touch: // 睡眠时长
                    ivSleepTimeTipsTouch.setSelected(true);
                    llSleepTimeAvgInter.setVisibility(View.VISIBLE);

                    String content06 = (String) msg.obj;

                    if (StringUtils.isEmpty(content06)) {
                        tvSleepTimeInterContent.setText(R.string.none_interpret_data_title_hint);
                    } else {
                        tvSleepTimeInterContent.setText(content06);
                    }

                    break;
                case R.id.iv_deep_sleep_time_tips_touch: // 深度睡眠
                    ivDeepSleepTimeTipsTouch.setSelected(true);
                    llDeepSleepTimeInter.setVisibility(View.VISIBLE);

                    String content08 = (String) msg.obj;

                    if (StringUtils.isEmpty(content08)) {
                        tvDeepSleepTimeInterContent.setText(R.string.none_interpret_data_title_hint);
                    } else {
                        tvDeepSleepTimeInterContent.setText(content08);
                    }

                    break;
                case R.id.iv_light_slight_sleep_time_tips_touch: // 浅睡眠
                    ivLightSlightSleepTimeTipsTouch.setSelected(true);
                    llLightSlightSleepTimeInter.setVisibility(View.VISIBLE);

                    String content13 = (String) msg.obj;

                    if (StringUtils.isEmpty(content13)) {
                        tvLightSlightSleepTimeInterContent.setText(R.string.none_interpret_data_title_hint);
                    } else {
                        tvLightSlightSleepTimeInterContent.setText(content13);
                    }

                    break;
                case R.id.iv_fast_sleep_time_tips_touch: // 快速眼动
                    ivFastSleepTimeTipsTouch.setSelected(true);
                    llFastSleepTimeInter.setVisibility(View.VISIBLE);

                    String content14 = (String) msg.obj;

                    if (StringUtils.isEmpty(content14)) {
                        tvFastSleepTimeInterContent.setText(R.string.none_interpret_data_title_hint);
                    } else {
                        tvFastSleepTimeInterContent.setText(content14);
                    }
                    break;
                case R.id.iv_pressure_ratio_tips_touch: // 精神压力
                    ivPressureRatioTipsTouch.setSelected(true);
                    llPressureRatioInter.setVisibility(View.VISIBLE);

                    String content07 = (String) msg.obj;

                    if (StringUtils.isEmpty(content07)) {
                        tvPressureRatioInterContent.setText(R.string.none_interpret_data_title_hint);
                    } else {
                        tvPressureRatioInterContent.setText(content07);
                    }

                    break;
            }
        } else {
            Log.d("isDestroy--->", "DayReportsFragment msg is Destroy");
        }

        return false;
    });

    /**
     * 心跳
     */
    private void initHeartData() {

        // Fills the heart section. Scores, comparisons and plans are set only when data is
        // present, but the blocks after it call getData() directly on the same bean.
        DailyReportBean.DataBean dataBean = dailyReportBean.getData();
        if (dataBean != null) {
            String score = dataBean.getHeartScore();
            String unit = dataBean.getHeartScoreColor();
            String compared = dataBean.getHeartScoreContrast();
            if (!StringUtils.isEmpty(score)) {
                Utils.formatScore(mContext, tvHeartHealthScore, score, compared, unit);
            } else {
                tvHeartHealthScore.setText("");
            }

            String sleepProportion = dataBean.getHertProportion();
            if (StringUtils.isEmpty(sleepProportion)) {
                tvHeartCompare01.setText("");
            } else {
                tvHeartCompare01.setText(sleepProportion);
            }

            String heartRateAvgProportion = dataBean.getHeartRateAvgProportion();
            if (!StringUtils.isEmpty(heartRateAvgProportion)) {
                tvHeartCompare02.setVisibility(View.VISIBLE);
                tvHeartCompare02.setText(heartRateAvgProportion);
            } else {
                tvHeartCompare02.setVisibility(View.GONE);
            }

            List<DayReportPlanBean> heartRecommendPlanList = dataBean.getHeartRecommendPlanList();
            // Plans are replaced only when the server sends a non-empty list. An empty list keeps
            // the adapter's current items and its empty view.
            if (!ListUtils.isEmpty(heartRecommendPlanList)) {
                heartRecAdapter.replaceData(heartRecommendPlanList);
            }

            List<DayReportPlanBean> heartUserPlanList = dataBean.getHeartUserPlanList();

            if (!ListUtils.isEmpty(heartUserPlanList)) {
                heartProcessAdapter.replaceData(heartUserPlanList);
            }
        }

        //心跳数据
        if (!StringUtils.isEmpty(dailyReportBean.getData().getHeartRateAvg())) {
            // A non-"0" average sign turns the bar red and makes the block clickable. A "0" or
            // missing sign keeps it green and removes the listener.
            int downArc = 0;
            String numTxt = dailyReportBean.getData().getHeartRateAvg();
            int color = getResources().getColor(R.color.COLOR_62b416);
            if (!StringUtils.isEmpty(dailyReportBean.getData().getHeartRateAvgSign())) {
                if (!dailyReportBean.getData().getHeartRateAvgSign().equals("0")) {
                    color = getApplication().getResources().getColor(R.color.COLOR_ff746c);
                    downArc = 1;
                } else {
                    color = getApplication().getResources().getColor(R.color.COLOR_62b416);
                }
            } else {
                color = getApplication().getResources().getColor(R.color.COLOR_62b416);
            }

            // The bar is built with the 45–85 normal band as its range labels, a size200 width and
            // the number 150. It is then appended, so each call adds another bar to heartValueLay.
            RectangularProgressBar mDirectProgressBar = new RectangularProgressBar(this, color, numTxt,
                    String.valueOf(heartNormalStartValue), String.valueOf(heartNormalEndValue), (int) getApplication().getResources().getDimension(R.dimen.size200), 150, "");
            heartValueLay.addView(mDirectProgressBar);

            if (downArc != 0) {
                heartValueLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickHeartFiveMinuteChart();
                    }
                });
            } else {
                heartValueLay.setOnClickListener(null);
            }
        }


        // Reused by the status, maximum and minimum blocks below. Each block sets it and then
        // decides whether its view gets the click listener.
        int downArc = 0;
        //心率状态
        if (!StringUtils.isEmpty(dailyReportBean.getData().getHeartRuleStatus())) {
            String colour = dailyReportBean.getData().getHeartRuleStatusColor();
            if (!StringUtils.isEmpty(colour)) {
                // Color "1" means red and clickable. "0" or any other value means green and not
                // clickable. An empty color leaves the text color as set by the layout.
                switch (colour) {
                    case "0":
                        downArc = 0;
                        tvHeartRateLevel.setTextColor(getResources().getColor(R.color.COLOR_62b416));
                        break;
                    case "1":
                        downArc = 1;
                        tvHeartRateLevel.setTextColor(getResources().getColor(R.color.COLOR_ff746c));
                        break;
                    default:
                        downArc = 0;
                        tvHeartRateLevel.setTextColor(getResources().getColor(R.color.COLOR_62b416));
                        break;
                }
            }
            tvHeartRateLevel.setText(dailyReportBean.getData().getHeartRuleStatus());

        } else {
            tvHeartRateLevel.setText(R.string.null_text);
        }

        if (downArc != 0) {
            tvHeartRateLevel.setOnClickListener(view -> clickHeartFiveMinuteChart());
        } else {
            tvHeartRateLevel.setOnClickListener(null);
        }

        //心动过速次数
        if (!StringUtils.isEmpty(dailyReportBean.getData().getHeartFastCount())) {
            String heartFastCount = dailyReportBean.getData().getHeartFastCount();
            String unit = "#ff746c";
            // Fast-beat counts are always drawn red: the count in big text followed by the count
            // unit in small text.
            String isNormalStr = "<font color='" + unit + "'><big>" + heartFastCount + "</big><small>" + unitNext + "</small></font>";
            tvHeartFastCount.setText(Html.fromHtml(isNormalStr));

        } else {
            tvHeartFastCount.setText(R.string.null_text);
        }

        // A non-null count other than "0" makes the text clickable. An empty string is not null,
        // so it also gets the listener.
        String heartFastCount = dailyReportBean.getData().getHeartFastCount();
        if (heartFastCount != null) {
            if (!heartFastCount.equals("0")) {
                tvHeartFastCount.setOnClickListener(view -> clickHeartFiveMinuteChart());
            } else {
                tvHeartFastCount.setOnClickListener(null);
            }
        } else {
            tvHeartFastCount.setOnClickListener(null);
        }

        //心动过缓
        if (!StringUtils.isEmpty(dailyReportBean.getData().getHeartSlowCount())) {
            String heartSlowCount = dailyReportBean.getData().getHeartSlowCount();
            String unit = "#ff746c";
            String isNormalStr = "<font color='" + unit + "'><big>" + heartSlowCount + "</big><small>" + unitNext + "</small></font>";
            tvHeartSlowCount.setText(Html.fromHtml(isNormalStr));

        } else {
            tvHeartSlowCount.setText(R.string.null_text);
        }

        String heartSlowCount = dailyReportBean.getData().getHeartSlowCount();
        if (heartSlowCount != null) {
            if (!heartSlowCount.equals("0")) {
                tvHeartSlowCount.setOnClickListener(view -> clickHeartFiveMinuteChart());
            } else {
                tvHeartSlowCount.setOnClickListener(null);
            }
        } else {
            tvHeartSlowCount.setOnClickListener(null);
        }

        //心率最大值、最小值
        if (!StringUtils.isEmpty(dailyReportBean.getData().getHeartMax())) {
            String html = "<font><big>" + dailyReportBean.getData().getHeartMax() + "</big><small>" + unitNextSource + "</small></font>";
            // A non-"0" max sign turns the value red and clickable, "0" turns it green, and a
            // missing sign uses the default text color.
            if (!StringUtils.isEmpty(dailyReportBean.getData().getHeartRateMaxSign())) {
                if (!dailyReportBean.getData().getHeartRateMaxSign().equals("0")) {
                    html = "<font color='#ff746c'><big>" + dailyReportBean.getData().getHeartMax() + "</big><small>" + unitNextSource + "</small></font>";
                    downArc = 1;
                } else {
                    html = "<font color='#62b416'><big>" + dailyReportBean.getData().getHeartMax() + "</big><small>" + unitNextSource + "</small></font>";
                    downArc = 0;
                }
            } else {
                html = "<font><big>" + dailyReportBean.getData().getHeartMax() + "</big><small>" + unitNextSource + "</small></font>";
                downArc = 0;
            }
            tvHeatMax.setText(Html.fromHtml(html));

        } else {
            tvHeatMax.setText(R.string.null_text);
            downArc = 0;
        }

        if (downArc != 0) {
            tvHeatMax.setOnClickListener(view -> clickHeartFiveMinuteChart());
        } else {
            tvHeatMax.setOnClickListener(null);
        }

        if (!StringUtils.isEmpty(dailyReportBean.getData().getHeartMin())) {
            String html = "";

            if (!StringUtils.isEmpty(dailyReportBean.getData().getHeartRateMinSign())) {
                if (!dailyReportBean.getData().getHeartRateMinSign().equals("0")) {
                    html = "<font color='#ff746c'><big>" + dailyReportBean.getData().getHeartMin() + "</big><small>" + unitNextSource + "</small></font>";
                } else {
                    html = "<font color='#62b416'><big>" + dailyReportBean.getData().getHeartMin() + "</big><small>" + unitNextSource + "</small></font>";
                }
            } else {
                html = "<font><big>" + dailyReportBean.getData().getHeartMin() + "</big><small>" + unitNextSource + "</small></font>";
            }
            tvHeatMin.setText(Html.fromHtml(html));

        } else {
            tvHeatMin.setText(R.string.null_text);
        }

        // The minimum is colored by its sign like the maximum, but its click listener is always
        // removed.
        tvHeatMin.setOnClickListener(null);


        //心脏建议
        if (!StringUtils.isEmpty(dailyReportBean.getData().getSuCardiacSuggest())) {
            tvHeartHealthAdviceContent.setText(dailyReportBean.getData().getSuCardiacSuggest());
        } else {
            tvHeartHealthAdviceContent.setText(R.string.none_health_point_title_hint);
        }

    }

    /**
     * Adds orange limit lines at the low and high values on the left axis, each labeled with its
     * own number. They are added, not replaced, so calling this twice draws them twice.
     */
    private void setLineChartLimitLine(LineChart chart, int low, int up) {
        LimitLine mLower = new LimitLine(low, low + "");
        mLower.setLineColor(Color.parseColor("#ff801a"));
        mLower.setTextColor(Color.parseColor("#ff801a"));
        chart.getAxisLeft().addLimitLine(mLower);

        LimitLine mUpper = new LimitLine(up, up + "");
        mUpper.setLineColor(Color.parseColor("#ff801a"));
        mUpper.setTextColor(Color.parseColor("#ff801a"));
        chart.getAxisLeft().addLimitLine(mUpper);
    }

    /**
     * 呼吸率
     */
    private void initBreathData() {

        // Fills the breathing and snoring sections in the same order as initHeartData: score and
        // comparisons, plans, average bar, rule status, apnea values, snore summary and advice.
        DailyReportBean.DataBean dataBean = dailyReportBean.getData();
        if (dataBean != null) {
            String score = dataBean.getRespScore();
            String unit = dataBean.getRespScoreColor();
            String compared = dataBean.getRespScoreContrast();
            if (!StringUtils.isEmpty(score)) {
                Utils.formatScore(mContext, tvBreathHealthScore, score, compared, unit);
            } else {
                tvBreathHealthScore.setText("");
            }


            String sleepProportion = dataBean.getBreatheProportion();
            if (StringUtils.isEmpty(sleepProportion)) {
                tvBreathCompare01.setText("");
            } else {
                tvBreathCompare01.setText(sleepProportion);
            }

            String breatheAvgProportion = dataBean.getBreatheAvgProportion();
            if (!StringUtils.isEmpty(breatheAvgProportion)) {
                tvBreathCompare02.setVisibility(View.VISIBLE);
                tvBreathCompare02.setText(breatheAvgProportion);
            } else {
                tvBreathCompare02.setVisibility(View.GONE);
            }

            String breatheStopProportion = dataBean.getApneaNumProportion();
            if (!StringUtils.isEmpty(breatheStopProportion)) {
                tvBreathCompare03.setVisibility(View.VISIBLE);
                tvBreathCompare03.setText(breatheStopProportion);
            } else {
                tvBreathCompare03.setVisibility(View.GONE);
            }

            String snoreCountSign = dataBean.getSnoreProportion();
            if (!StringUtils.isEmpty(snoreCountSign)) {
                tvSnoreCompare01.setVisibility(View.VISIBLE);
                tvSnoreCompare01.setText(snoreCountSign);
            } else {
                tvSnoreCompare01.setVisibility(View.GONE);
            }

            List<DayReportPlanBean> breatheRecommendPlanList = dataBean.getBreatheRecommendPlanList();
            if (!ListUtils.isEmpty(breatheRecommendPlanList)) {
                breathRecAdapter.replaceData(breatheRecommendPlanList);
            }

            List<DayReportPlanBean> breatheUserPlanList = dataBean.getBreatheUserPlanList();
            if (!ListUtils.isEmpty(breatheUserPlanList)) {
                breathProcessAdapter.replaceData(breatheUserPlanList);
            }
        }

        //呼吸平均值
        int downArc = 0;
        // Same color and click rule as the heart average, using the 12–20 band, size186 width and
        // the number 35. The local downArc then feeds the listener choice just below.
        if (!StringUtils.isEmpty(dailyReportBean.getData().getBreatheAvg())) {

            String numTxt = dailyReportBean.getData().getBreatheAvg();
            int color = getResources().getColor(R.color.COLOR_62b416);
            if (!StringUtils.isEmpty(dailyReportBean.getData().getRespRateAvgSign())) {
                if (!dailyReportBean.getData().getRespRateAvgSign().equals("0")) {
                    color = getApplication().getResources().getColor(R.color.COLOR_ff746c);
                    downArc = 1;
                } else {
                    color = getApplication().getResources().getColor(R.color.COLOR_62b416);
                    downArc = 0;
                }
            } else {
                color = getApplication().getResources().getColor(R.color.COLOR_62b416);
                downArc = 0;
            }

            RectangularProgressBar mDirectProgressBar = new RectangularProgressBar(this, color, numTxt,
                    String.valueOf(breathNormalStartValue), String.valueOf(breathNormalEndValue), (int) getApplication().getResources().getDimension(R.dimen.size186),
                    35, "");
            breathValueLay.addView(mDirectProgressBar);
        }

        if (downArc != 0) {
            breathValueLay.setOnClickListener(view -> clickBreathFiveMinuteChart());
        } else {
            breathValueLay.setOnClickListener(null);
        }

        //呼吸状态
        if (!StringUtils.isEmpty(dailyReportBean.getData().getBreatheRuleStatus())) {
            String colour = dailyReportBean.getData().getBreatheRuleStatusColor();
            // A null color is mapped to "" before the switch, so it takes the default branch
            // (green, not clickable) instead of failing on a null switch.
            switch (colour == null ? "" : colour) {
                case "0":
                    downArc = 0;
                    tvBreathStatusLevel.setTextColor(getResources().getColor(R.color.COLOR_62b416));
                    break;
                case "1":
                    downArc = 1;
                    tvBreathStatusLevel.setTextColor(getResources().getColor(R.color.COLOR_ff746c));
                    break;
                default:
                    downArc = 0;
                    tvBreathStatusLevel.setTextColor(getResources().getColor(R.color.COLOR_62b416));
                    break;
            }

            tvBreathStatusLevel.setText(dailyReportBean.getData().getBreatheRuleStatus());

        } else {
            tvBreathStatusLevel.setText(R.string.null_text);
            downArc = 0;
        }
        if (downArc != 0) {
            tvBreathStatusLevel.setOnClickListener(view -> clickBreathFiveMinuteChart());
        } else {
            tvBreathStatusLevel.setOnClickListener(null);
        }

        //呼吸暂停
        if (!StringUtils.isEmpty(dailyReportBean.getData().getApneaNum())) {
            String apneaNum = dailyReportBean.getData().getApneaNum();
            String isNormalStr = "";
            // Zero apneas shows the "none" hint in green. Any other count is shown red with the
            // per-hour unit and becomes clickable below.
            if ("0".equals(apneaNum)) {
                tvNoBreathNum.setText(R.string.hint_none);
                tvNoBreathNum.setTextColor(getResources().getColor(R.color.COLOR_1ec31f));
            } else {
                isNormalStr = "<font color='" + "#ff746c" + "'><big>" + apneaNum + "</big><small>" + unitNextHour + "</small></font>";
                tvNoBreathNum.setText(Html.fromHtml(isNormalStr));
            }

        } else {
            tvNoBreathNum.setText(R.string.null_text);
        }

        String apneaNum = dailyReportBean.getData().getApneaNum();
        if (apneaNum != null) {
            if (!apneaNum.equals("0")) {
                tvNoBreathNum.setOnClickListener(view -> clickBreathFiveMinuteChart());
            } else {
                tvNoBreathNum.setOnClickListener(null);
            }
        } else {
            tvNoBreathNum.setOnClickListener(null);
        }

        //最大暂停时长
        if (!StringUtils.isEmpty(dailyReportBean.getData().getApneaMaxDuration())) {
            String apneaMaxDuration = dailyReportBean.getData().getApneaMaxDuration();
            String isNormalStr = "";
            if ("0".equals(apneaMaxDuration)) {
                this.apneaMaxDuration.setText(R.string.hint_none);
                this.apneaMaxDuration.setTextColor(getResources().getColor(R.color.COLOR_1ec31f));
            } else {
                isNormalStr = "<font " + " color=" + "'" + "#ff746c" + "'" + "><big>" + apneaMaxDuration + "</big><small>" + unitSeconds + "</small></font>";
                this.apneaMaxDuration.setText(Html.fromHtml(isNormalStr));
            }

        } else {
            apneaMaxDuration.setText(R.string.null_text);
        }

        String apneaMaxDurationStr = dailyReportBean.getData().getApneaMaxDuration();
        if (apneaMaxDurationStr != null) {
            if (!apneaMaxDurationStr.equals("0")) {
                this.apneaMaxDuration.setOnClickListener(view -> clickBreathFiveMinuteChart());
            } else {
                this.apneaMaxDuration.setOnClickListener(null);
            }
        } else {
            this.apneaMaxDuration.setOnClickListener(null);
        }

        // Builds one HTML string in three parts: the colored count, a comparison arrow, and
        // "/level". Example: count 5, score color "2", contrast "1" gives 5 with the count unit in
        // #92a767, a green up arrow, then "/" with level_02 in #92a767.
        String snoreCount = "";
        //鼾声次数
        if (!StringUtils.isEmpty(dailyReportBean.getData().getSnoreCount())) {
            snoreCount = dailyReportBean.getData().getSnoreCount();

            // Without a score color the count stays plain text, without the count unit or any font
            // color.
            if (!StringUtils.isEmpty(dailyReportBean.getData().getSnoreScoreColor())) {
                String isNormalStr = "";
                switch (dailyReportBean.getData().getSnoreScoreColor()) {
                    case "1":
                        isNormalStr = "<font color='" + "#dd851a" + "'>" + dailyReportBean.getData().getSnoreCount() + unitNext + "</font>";
                        break;
                    case "2":
                        isNormalStr = "<font color='" + "#92a767" + "'>" + dailyReportBean.getData().getSnoreCount() + unitNext + "</font>";
                        break;
                    case "3":
                        isNormalStr = "<font color='" + "#62b416" + "'>" + dailyReportBean.getData().getSnoreCount() + unitNext + "</font>";
                        break;
                    case "4":
                        isNormalStr = "<font color='" + "#62b416" + "'>" + dailyReportBean.getData().getSnoreCount() + unitNext + "</font>";
                        break;
                    default:
                        isNormalStr = "<font color='" + "#ff746c" + "'>" + dailyReportBean.getData().getSnoreCount() + unitNext + "</font>";
                        break;
                }
                snoreCount = isNormalStr;
            }
        }

        // Contrast "1" appends a green up arrow and "2" a red down arrow. Any other value appends
        // nothing.
        if (!StringUtils.isEmpty(dailyReportBean.getData().getSnoreCountContrast())) {
            if (dailyReportBean.getData().getSnoreCountContrast().equals("1")) {
                snoreCount += "<font color='" + "#62b416" + "'>" + "\u2191" + "</font>";
            } else if (dailyReportBean.getData().getSnoreCountContrast().equals("2")) {
                snoreCount += "<font color='" + "#ff746c" + "'>" + "\u2193" + "</font>";
            }
        }

        // Color "4" shows the "none" hint as the level, and unknown colors use level_04 in red.
        if (!StringUtils.isEmpty(dailyReportBean.getData().getSnoreScoreColor())) {
            String isNormalStr = "";


            switch (dailyReportBean.getData().getSnoreScoreColor()) {
                case "1":
                    isNormalStr = "<font color='" + "#dd851a" + "'>" + "/" + getResources().getString(R.string.snore_status_level_03) + "</font>";
                    break;
                case "2":
                    isNormalStr = "<font color='" + "#92a767" + "'>" + "/" + getResources().getString(R.string.snore_status_level_02) + "</font>";
                    break;
                case "3":
                    isNormalStr = "<font color='" + "#62b416" + "'>" + "/" + getResources().getString(R.string.snore_status_level_01) + "</font>";
                    break;
                case "4":
                    isNormalStr = "<font color='" + "#62b416" + "'>" + "/" + getResources().getString(R.string.hint_none) + "</font>";
                    break;
                default:
                    isNormalStr = "<font color='" + "#ff746c" + "'>" + "/" + getResources().getString(R.string.snore_status_level_04) + "</font>";
                    break;
            }
            snoreCount += isNormalStr;

        }
        // If the count was empty and no color or contrast was sent, this sets an empty string.
        tvSnoreCount.setText(Html.fromHtml(snoreCount));


        //呼吸建议
        if (!StringUtils.isEmpty(dailyReportBean.getData().getSuBreatheSuggest())) {
            tvBreathHealthAdviceContent.setText(dailyReportBean.getData().getSuBreatheSuggest());
        } else {
            tvBreathHealthAdviceContent.setText(R.string.none_health_point_title_hint);
        }

        if (!StringUtils.isEmpty(dailyReportBean.getData().getSuSnoreSuggest())) {
            tvSnoringHealthAdviceContent.setText(dailyReportBean.getData().getSuSnoreSuggest());
        } else {
            tvSnoringHealthAdviceContent.setText(R.string.none_health_point_title_hint);
        }


    }

    /**
     * 睡眠
     */
    private void initSleepData() {


        // Fills the sleep section: score, plans, deep-sleep suggestion, leave-bed count, the
        // sleep-length and time-to-fall-asleep bars, stage times and percentages, and the nap
        // list.
        DailyReportBean.DataBean dataBean = dailyReportBean.getData();
        if (dataBean != null) {
            String score = dataBean.getSleepScore();
            String unit = dataBean.getSleepScoreColor();
            String compared = dataBean.getSleepScoreContrast();
            if (!StringUtils.isEmpty(score)) {
                Utils.formatScore(mContext, tvSleepHealthScore, score, compared, unit);
            } else {
                tvSleepHealthScore.setText("");
            }



            String sleepProportion = dataBean.getSleepProportion();
            if (StringUtils.isEmpty(sleepProportion)) {
                tvSleepCompare01.setText("");
            } else {
                tvSleepCompare01.setText(sleepProportion);
            }

            List<DayReportPlanBean> sleepRecommendPlanList = dataBean.getSleepRecommendPlanList();
            if (!ListUtils.isEmpty(sleepRecommendPlanList)) {
                sleepRecAdapter.replaceData(sleepRecommendPlanList);
            }

            List<DayReportPlanBean> sleepUserPlanList = dataBean.getSleepUserPlanList();
            if (!ListUtils.isEmpty(sleepUserPlanList)) {
                sleepProcessAdapter.replaceData(sleepUserPlanList);
            }
        }

        //深睡时长建议
        if (!StringUtils.isEmpty(dailyReportBean.getData().getSleepSevereSuggest())) {
            // The suggestion is appended after a fixed prefix. With no suggestion the whole line
            // is hidden.
            deepSleepTimeViceTv.setText(getResources().getString(R.string.deep_sleep_time_vice_title) + dailyReportBean.getData().getSleepSevereSuggest());
        } else {
            deepSleepTimeViceTv.setVisibility(View.GONE);
        }

        //离床次数
        if (!StringUtils.isEmpty(dailyReportBean.getData().getLeaveBedCount())) {
            String html = "<font color='" + "#62b416" + "'><big>" + dailyReportBean.getData().getLeaveBedCount() + "</big><small>" + unitNext + "</small></font>";
            tvLeaveBedCount.setText(Html.fromHtml(html));

        } else {
            tvLeaveBedCount.setText(R.string.null_text);
        }

        //睡眠建议
        if (!StringUtils.isEmpty(dailyReportBean.getData().getSuSleepSuggest())) {
            tvSleepHealthAdviceContent.setText(dailyReportBean.getData().getSuSleepSuggest());
        } else {
            tvSleepHealthAdviceContent.setText(R.string.none_health_point_title_hint);
        }

        // The sleep-length bar receives the raw value, its "XhYm" text built with Utils,
        // thresholds "420" and "540" paired with the labels "7h" and "9h", the number 720 and
        // three status texts.
        if (!StringUtils.isEmpty(dailyReportBean.getData().getSleepTimeOper())) {
            String sleepTimeOper = dailyReportBean.getData().getSleepTimeOper();

            String hour = Utils.getHourOfSum(dailyReportBean.getData().getSleepTimeOper()) + "h";
            String minute = Utils.getMinuteOfSum(dailyReportBean.getData().getSleepTimeOper()) + "m";
            String time = hour + minute;
            List<String> remindList = new ArrayList<>();
            remindList.add(getResources().getString(R.string.sleep_length_status_type_01_title));
            remindList.add(getResources().getString(R.string.sleep_length_status_type_02_title));
            remindList.add(getResources().getString(R.string.sleep_length_status_type_03_title));
            RectangularTimeProgressBar mDirectProgressBar = new RectangularTimeProgressBar(this, sleepTimeOper,
                    time, "420", "540", "7h",
                    "9h", (int) getApplication().getResources().getDimension(R.dimen.size200), 720, remindList);
            sleeptimeLay.addView(mDirectProgressBar);

        }

        // The red or green color comes from getInSleepTimeColour: "0" means green, anything else
        // red, and a missing color means green. The bar gets threshold "30" labeled "30m" and the
        // number 60.
        if (!StringUtils.isEmpty(dailyReportBean.getData().getInSleepTime())) {

            String inSleep = dailyReportBean.getData().getInSleepTime();
            int inSleepColour = 0;
            if (!StringUtils.isEmpty(dailyReportBean.getData().getInSleepTimeColour())) {
                if (dailyReportBean.getData().getInSleepTimeColour().equals("0")) {
                    inSleepColour = getApplication().getResources().getColor(R.color.COLOR_62b416);
                } else {
                    inSleepColour = getApplication().getResources().getColor(R.color.COLOR_ff746c);
                }

            } else {
                inSleepColour = getApplication().getResources().getColor(R.color.COLOR_62b416);
            }


            String hour = Utils.getHourOfSum(dailyReportBean.getData().getInSleepTime()) + "h";
            String minute = Utils.getMinuteOfSum(dailyReportBean.getData().getInSleepTime()) + "m";
            String time = hour + minute;
            List<String> remindList = new ArrayList<>();
            remindList.add(getResources().getString(R.string.sleep_in_length_status_type_01_title));
            remindList.add(getResources().getString(R.string.sleep_in_length_status_type_02_title));
            InSleepTimeProgressBar mDirectProgressBar = new InSleepTimeProgressBar(this, inSleepColour, inSleep,
                    time, "30",
                    "30m", (int) getApplication().getResources().getDimension(R.dimen.size200), 60, remindList);
            waitsleeptimeLay.addView(mDirectProgressBar);
        }

        //深睡时间
        if (!StringUtils.isEmpty(dailyReportBean.getData().getSleepSevereOper())) {
            // Each stage time is shown as hours and minutes in grey, with the numbers big and the
            // h/m suffixes small.
            String htmlText = "<font color='" + "#666666" + "'><big>" + Utils.getHourOfSum(dailyReportBean.getData().getSleepSevereOper()) + "</big><small>h</small><big>" +
                    Utils.getMinuteOfSum(dailyReportBean.getData().getSleepSevereOper()) + "</big><small>m</small></font>";

            tvDeepSleep.setText(Html.fromHtml(htmlText));
        } else {
            tvDeepSleep.setText(R.string.null_text);
        }

        //深睡占比
        if (!StringUtils.isEmpty(dailyReportBean.getData().getSleepSeverePercentage())) {
            // Deep-sleep percentage color: "0" gives green, any other value red, and a missing
            // color dark grey. The value is followed by a small percent sign.
            String houML = dailyReportBean.getData().getSleepSeverePercentage();
            String color = dailyReportBean.getData().getDeepSleepTimeColour();
            if (!StringUtils.isEmpty(color)) {
                if (color.equals("0")) {
                    tvDeepSleepPercentage.setTextColor(getResources().getColor(R.color.COLOR_62b416));
                } else {
                    tvDeepSleepPercentage.setTextColor(getResources().getColor(R.color.COLOR_ff746c));
                }
            } else {
                tvDeepSleepPercentage.setTextColor(getResources().getColor(R.color.COLOR_333333));
            }

            String htmlText = "<font>" + houML + "</font>" + "<font><small>%</small></font>";
            tvDeepSleepPercentage.setText(Html.fromHtml(htmlText));
        } else {
            tvDeepSleepPercentage.setText("");
        }

        //中度睡眠占比
        if (!StringUtils.isEmpty(dailyReportBean.getData().getSleepModeratePercentage())) {
            String houML = dailyReportBean.getData().getSleepModeratePercentage();
            String htmlText = "<font>" + houML + "</font>" + "<font><small>%</small></font>";
            tvLightSleepPercentage.setText(Html.fromHtml(htmlText));
        } else {
            tvLightSleepPercentage.setText("");
        }

        //轻度睡眠占比
        if (!StringUtils.isEmpty(dailyReportBean.getData().getSleepSlightPercentage())) {
            String houML = dailyReportBean.getData().getSleepSlightPercentage();
            String htmlText = "<font>" + houML + "</font>" + "<font><small>%</small></font>";
            tvSlightSleepPercentage.setText(Html.fromHtml(htmlText));
        } else {
            tvSlightSleepPercentage.setText("");
        }

        //快眼睡占比
        if (!StringUtils.isEmpty(dailyReportBean.getData().getSleepFastPercentage())) {
            String houML = dailyReportBean.getData().getSleepFastPercentage();

            String color = dailyReportBean.getData().getSleepFastOperColor();

            if (!StringUtils.isEmpty(color)) {
                if (color.equals("0")) {
                    tvFastSleepPercentage.setTextColor(getResources().getColor(R.color.COLOR_62b416));
                } else {
                    tvFastSleepPercentage.setTextColor(getResources().getColor(R.color.COLOR_ff746c));
                }
            } else {
                tvFastSleepPercentage.setTextColor(getResources().getColor(R.color.COLOR_333333));
            }

            String htmlText = "<font>" + houML + "</font>" + "<font><small>%</small></font>";
            tvFastSleepPercentage.setText(Html.fromHtml(htmlText));
        } else {
            tvFastSleepPercentage.setText("");
        }


        //轻度睡眠时间
        if (!StringUtils.isEmpty(dailyReportBean.getData().getSleepSlightOper())) {
            String htmlText = "<font color='" + "#666666" + "'><big>" + Utils.getHourOfSum(dailyReportBean.getData().getSleepSlightOper()) + "</big><small>h</small><big>" +
                    Utils.getMinuteOfSum(dailyReportBean.getData().getSleepSlightOper()) + "</big><small>m</small></font>";
            tvSlightSleep.setText(Html.fromHtml(htmlText));
        } else {
            tvSlightSleep.setText(R.string.null_text);
        }

        //中度睡眠时间
        if (!StringUtils.isEmpty(dailyReportBean.getData().getSleepModerateOper())) {
            String htmlText = "<font color='" + "#666666" + "'><big>" + Utils.getHourOfSum(dailyReportBean.getData().getSleepModerateOper()) + "</big><small>h</small><big>" +
                    Utils.getMinuteOfSum(dailyReportBean.getData().getSleepModerateOper()) + "</big><small>m</small></font>";

            tvLightSleep.setText(Html.fromHtml(htmlText));
        } else {
            tvLightSleep.setText(R.string.null_text);
        }

        //快速眼动时间
        if (!StringUtils.isEmpty(dailyReportBean.getData().getSleepFastOper())) {
            String htmlText = "<font color='" + "#666666" + "'><big>" + Utils.getHourOfSum(dailyReportBean.getData().getSleepFastOper()) + "</big><small>h</small><big>"
                    + Utils.getMinuteOfSum(dailyReportBean.getData().getSleepFastOper()) + "</big><small>m</small></font>";

            tvFastSleep.setText(Html.fromHtml(htmlText));
        } else {
            tvFastSleep.setText(R.string.null_text);
        }


        //小睡时间
        if (!StringUtils.isEmpty(dailyReportBean.getData().getNapBeginTime())) {

            // Header format: "(begin as yyyy/MM/dd-end as MM/dd)". Each nap row shows its number
            // from 1, its minutes and an "HH:mm ~ HH:mm" range.
            try {
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
                SimpleDateFormat sdf_nap_date_1 = new SimpleDateFormat("yyyy/MM/dd");
                SimpleDateFormat sdf_nap_date_3 = new SimpleDateFormat("MM/dd");
                SimpleDateFormat sdf_nap_date_2 = new SimpleDateFormat("HH:mm");
                String startTime = sdf_nap_date_1.format(sdf1.parse(dailyReportBean.getData().getNapBeginTime()));
                String endTime = sdf_nap_date_3.format(sdf1.parse(dailyReportBean.getData().getNapEndTime()));
                String napDateTime = "(" + startTime + "-" + endTime + ")";

                napTimeTv.setText(napDateTime);
                tvnap.setText(Utils.getHourOfSum(dailyReportBean.getData().getNapTotalTime()) + "h"
                        + Utils.getMinuteOfSum(dailyReportBean.getData().getNapTotalTime()) + "m");


                // Rows are inflated and appended in list order. A parse failure jumps to the
                // catch, so rows already added stay and the closing hint is not added.
                for (int i = 0; i < dailyReportBean.getData().getNapList().size(); i++) {

                    ReportNap reportNap = dailyReportBean.getData().getNapList().get(i);

                    RelativeLayout layout = (RelativeLayout) View.inflate(NewDayReportsHealthDetailActivity.this, R.layout.layout_item_nap, null);

                    TextView tvTimeMinute = layout.findViewById(R.id.tvTimeMinute);
                    TextView tvNum = layout.findViewById(R.id.tvNum);
                    TextView tvTimeRange = layout.findViewById(R.id.tvTimeRange);

                    tvNum.setText(String.valueOf(i + 1));
                    tvTimeMinute.setText(reportNap.getSleepTime() + "m");

                    String beginStr = sdf_nap_date_2.format(sdf1.parse(reportNap.getBeginTime()));
                    String endStr = sdf_nap_date_2.format(sdf1.parse(reportNap.getEndTime()));
                    tvTimeRange.setText(beginStr + " ~ " + endStr);
                    napListLay.addView(layout);
                }

                // The closing hint is added after the last nap row.
                TextView remindTxt = new TextView(NewDayReportsHealthDetailActivity.this);
                remindTxt.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                remindTxt.setText(R.string.sleep_nap_title_hint);
                remindTxt.setTextColor(getResources().getColor(R.color.COLOR_666666));
                remindTxt.setTextSize(14);
                napListLay.addView(remindTxt);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // With no nap, the header and total are hidden, and a single "no nap" line is added
            // instead.
            napTimeTv.setVisibility(View.GONE);
            tvnap.setVisibility(View.GONE);
            TextView offTxt = new TextView(NewDayReportsHealthDetailActivity.this);
            offTxt.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            offTxt.setText(R.string.sleep_not_nap_hint);
            offTxt.setTextColor(getResources().getColor(R.color.COLOR_666666));
            offTxt.setTextSize(14);
            napListLay.addView(offTxt);
        }

    }

    /**
     * 精神压力
     */
    private void initPressuresData() {

        // Fills the stress section: comparison text, plans, the high-stress percentage, and the
        // level description colored by pressureScoreColor.
        DailyReportBean.DataBean dataBean = dailyReportBean.getData();
        if (dataBean != null) {
            String sleepProportion = dataBean.getPressureProportion();
            if (StringUtils.isEmpty(sleepProportion)) {
                tvPressureCompare01.setText("");
            } else {
                tvPressureCompare01.setText(sleepProportion);
            }

            List<DayReportPlanBean> pressureRecommendPlanList = dataBean.getPressureRecommendPlanList();
            if (!ListUtils.isEmpty(pressureRecommendPlanList)) {
                pressureRecAdapter.replaceData(pressureRecommendPlanList);
            }

            List<DayReportPlanBean> pressureUserPlanList = dataBean.getPressureUserPlanList();
            if (!ListUtils.isEmpty(pressureUserPlanList)) {
                pressureProcessAdapter.replaceData(pressureUserPlanList);
            }
        }

        //高压值
        if (!StringUtils.isEmpty(dailyReportBean.getData().getPressureHigh())) {
            String htmlText = dailyReportBean.getData().getPressureHigh() + "%";
            highPressure.setText(htmlText);
        } else {
            highPressure.setText(R.string.null_text);
        }


        // The description is shown only when a color code exists. Colors run from red ("0")
        // through orange and olive to green ("3"); other codes keep the default color.
        if (!StringUtils.isEmpty((dailyReportBean.getData().getPressureScoreColor()))) {
            tvNervousDegree.setText((dailyReportBean.getData().getPressureScoreDesc()));
            switch (dailyReportBean.getData().getPressureScoreColor()) {
                case "0":
                    tvNervousDegree.setTextColor(getApplication().getResources().getColor(R.color.COLOR_ff746c));
                    break;
                case "1":
                    tvNervousDegree.setTextColor(getApplication().getResources().getColor(R.color.COLOR_dd851a));
                    break;
                case "2":
                    tvNervousDegree.setTextColor(getApplication().getResources().getColor(R.color.COLOR_92a767));
                    break;
                case "3":
                    tvNervousDegree.setTextColor(getApplication().getResources().getColor(R.color.COLOR_62b416));
                    break;
            }


        } else {
            tvNervousDegree.setText(R.string.null_text);
        }

        //神经状态建议
        if (!StringUtils.isEmpty(dailyReportBean.getData().getSuPressure())) {

            tvSpiritHealthAdviceContent.setText(dailyReportBean.getData().getSuPressure());
        } else {
            tvSpiritHealthAdviceContent.setText(R.string.none_health_point_title_hint);
        }

    }

    /**
     * Lists abnormal events, one inflated row each with its description and a green count plus
     * unit. It then styles the VIP-only blocks using the result of isVip.
     */
    private void initErrorData() {
        if (dailyReportBean.getData().getAbnormalReportInfo() != null) {
            for (int i = 0; i < dailyReportBean.getData().getAbnormalReportInfo().size(); i++) {

                DailyReportBean.DataBean.ErrorBean errorBean = dailyReportBean.getData().getAbnormalReportInfo().get(i);

                RelativeLayout layout = (RelativeLayout) View.inflate(NewDayReportsHealthDetailActivity.this, R.layout.health_error_list_item, null);

                TextView tvName = layout.findViewById(R.id.tvListTip);

                TextView tvContent = layout.findViewById(R.id.tvList);

                tvName.setText(errorBean.getDesc());
                tvContent.setText(Html.fromHtml("<font color='" + "#1ec31f" + "'><big>" + errorBean.getCount() + "</big><small>" + errorBean.getUnit() + "</small></font>"));

                errListLay.addView(layout);
            }

        } else {

            // A null list adds a single empty-state row. An empty list adds nothing, because the
            // loop above runs zero times.
            RelativeLayout layout = (RelativeLayout) View.inflate(NewDayReportsHealthDetailActivity.this, R.layout.layout_error_empt_view, null);
            errListLay.addView(layout);

        }

        boolean isVIP = isVip();

        // Non-VIP styling loads the grey icon through Glide and changes the block background. The
        // VIP branch only sets the icon and text color.
        if (isVIP) {
            ivTiZhengDuoPu.setBackgroundResource(R.mipmap.icon_multi_spectral);
            tvTizhengduopu.setTextColor(getResources().getColor(R.color.COLOR_1387D4));
        } else {
            rlTizhengduopu.setBackgroundResource(R.drawable.btn_data_result_bg_new_novip);
            Glide.with(this).load(R.mipmap.icon_multi_spectral_novip).into(ivTiZhengDuoPu);

            tvTizhengduopu.setTextColor(Color.parseColor("#999999"));
        }

        // 根据VIP状态设置标题的图标样式 呼吸的
        ViewStateUtil.setHeartDataLy(this, isVIP, llBigDataAL, tvDataLy, tvDataLyBranth, tvDataLyBranth2, tvDataLyHeart,
                tvDataLyPsd, ivDataLyBranth, ivDataLyBranth2, ivDataLyHeart, ivDataLyPsd, llShowBreathBigDataResult, tvDataLyHint);

        // 根据VIP状态设置标题的图标样式 心脏的
        ViewStateUtil.setHeartDataLy(this,
                isVIP,
                llDataLy2ForSetBackColor,
                tvDataLy2ForSetTextColor,
                tvDataLy2Tv1,
                tvDataLy2Tv2,
                tvDataLy2Tv3,
                tvDataLy2Tv3,
                ivDataLy2Tv1,
                ivDataLy2Tv2,
                ivDataLy2Tv3,
                ivDataLy2Tv3,
                llShowHeartBigDataResult,
                tvDAtaLy2Hints);
    }

    /**
     * mUnbinder is cleared first, so network callbacks that check it stop. destroyTag makes
     * `handler` ignore anything already queued.
     */
    @Override
    protected void onDestroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        destroyTag = -1;
        // Pending report and tip messages are removed. chartHandler is not cleared here; its own
        // finishing and unbind check covers it.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Returns true when the report's vip state is anything but "0", and also updates the three
     * badges and remaining-day texts as a side effect. A null report counts as non-VIP. Remaining
     * days are shown only when isLoginUser(userId) is true, and left blank otherwise.
     */
    boolean isVip() {
        boolean isVIpState = false;

        if (dailyReportBean == null) {
            ivVipStatus1.setSelected(false);

            ivVipStatus10.setSelected(false);
            ivVipStatus2.setSelected(false);

            tvVipRemainingDayValue1.setText(R.string.not_open_vip_title);
            tvVipRemainingDayValue10.setText(R.string.not_open_vip_title);
            tvVipRemainingDayValue2.setText(R.string.not_open_vip_title);

            return false;
        }

        if ("0".equals(dailyReportBean.getData().getVipState())) {
            ivVipStatus1.setSelected(false);
            ivVipStatus10.setSelected(false);
            ivVipStatus2.setSelected(false);
            tvVipRemainingDayValue1.setText(R.string.not_open_vip_title);
            tvVipRemainingDayValue10.setText(R.string.not_open_vip_title);
            tvVipRemainingDayValue2.setText(R.string.not_open_vip_title);
        } else {
            ivVipStatus1.setSelected(true);

            ivVipStatus10.setSelected(true);

            ivVipStatus2.setSelected(true);

            isVIpState = true;

            // Example: with the days value 30 and a format such as "%s days", all three texts show
            // the formatted days.
            if (GlobalApp.getInstance().isLoginUser(userId)) {
                String vipFormat = getResources().getString(R.string.remaining_vip_days_format);
                tvVipRemainingDayValue1.setText(String.format(vipFormat, dailyReportBean.getData().getVipDays()));
                tvVipRemainingDayValue10.setText(String.format(vipFormat, dailyReportBean.getData().getVipDays()));
                tvVipRemainingDayValue2.setText(String.format(vipFormat, dailyReportBean.getData().getVipDays()));
            } else {
                tvVipRemainingDayValue1.setText("");
                tvVipRemainingDayValue10.setText("");
                tvVipRemainingDayValue2.setText("");
            }
        }

        return isVIpState;
    }

    private void clickHeartFiveMinuteChart() {

    }

    private void clickBreathFiveMinuteChart() {
    }

    /**
     * Single entry point for the section's clickable views. Tips open or close interpretation
     * panels, gated entries open detail pages or a purchase/demo dialog, and plan, ask-doctor and
     * body-chart taps go to their helpers.
     */
    @OnClick({R.id.back, R.id.iv_heart_rate_tips_touch, R.id.iv_heart_beat_tips_touch,
            R.id.iv_heart_regularity_tips_touch, R.id.iv_breath_avg_tips_touch,
            R.id.iv_breath_pause_tips_touch, R.id.iv_breath_regularity_tips_touch,
            R.id.iv_snoring_count_tips_touch, R.id.iv_sleep_time_tips_touch,
            R.id.iv_fall_sleep_time_tips_touch, R.id.iv_deep_sleep_time_tips_touch,
            R.id.iv_light_slight_sleep_time_tips_touch, R.id.iv_fast_sleep_time_tips_touch,
            R.id.iv_leave_bed_tips_touch, R.id.iv_pressure_ratio_tips_touch,
            R.id.ll_vip_rely_2, R.id.ll_vip_rely_10, R.id.ll_vip_rely_1,
            R.id.tv_heart_join_more_plan, R.id.tv_breath_join_more_plan,
            R.id.btn_snoring_join_plan_1, R.id.btn_snoring_join_plan_2,
            R.id.tv_snoring_join_more_plan, R.id.tv_sleep_join_more_plan,
            R.id.rl_heart_rate_ppt, R.id.rl_heart_rate_sda, R.id.rl_heart_rate_psd,
            R.id.rl_breath_rate_ppt, R.id.rl_breath_rate_sda, R.id.rl_snore_sda, R.id.rl_breath_rate_psd,
            R.id.iv_nap_list_touch, R.id.askDoctorLay01, R.id.askDoctorLay02, R.id.askDoctorLay03,
            R.id.askDoctorLay04, R.id.askDoctorLay05, R.id.askDoctorLay06,
            R.id.ll_show_breath_big_data_result, R.id.ll_show_heart_big_data_result,
            R.id.iv_bodyChart, R.id.iv_bodyChart02, R.id.tv_pressure_join_more_plan})
    public void onViewClicked(View view) {

        // Repeated taps on the same view within the utility's interval are ignored, which avoids
        // duplicate requests and duplicate pages.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Opens the VIP service page only for VIP reports. Outside the logged-in case these
            // rows were made unclickable in initData.
            case R.id.ll_vip_rely_1:
                if (isVip()) {
                    Intent intent = new Intent(this, VipServiceActivity.class);
                    intent.putExtra(Content.userId, userId);
                    intent.putExtra("vipDays", dailyReportBean.getData().getVipDays());
                    startActivity(intent);
                }

                break;
            case R.id.ll_vip_rely_2:
                if (isVip()) {
                    Intent intent = new Intent(NewDayReportsHealthDetailActivity.this, VipServiceActivity.class);
                    intent.putExtra(Content.userId, userId);
                    intent.putExtra("vipDays", dailyReportBean.getData().getVipDays());
                    startActivity(intent);
                }
                break;
            case R.id.ivFallSleepTimeTipsTouch: // the binding wires the camel-case id, not iv_fall_sleep_time_tips_touch
            case R.id.iv_fall_sleep_time_tips_touch: //入睡耗时
                // Tip toggles share one shape. A hidden panel triggers a request whose success
                // opens it through `handler`; a visible panel is closed at once. The panel opens
                // only after a successful response, so a failed request leaves it hidden.
                if (llFallSleepTimeAvgInter.getVisibility() == View.GONE) {
                    HashMap map = new HashMap();
                    map.put("type", "2");
                    map.put("unSleepFallAsleep", dailyReportBean.getData().getInSleepTime());

                    // Sleep tips all use getSleepsuggest with a type number: 1 length, 2 falling
                    // asleep, 3 deep, 4 leaving bed, 6 light, 7 rapid eye movement. Each sends the
                    // report fields that type needs.
                    getTipsData(map, BaseUrl.getSleepsuggest, R.id.iv_fall_sleep_time_tips_touch);
                } else {
                    ivFallSleepTimeTipsTouch.setSelected(false);
                    llFallSleepTimeAvgInter.setVisibility(View.GONE);
                }

                break;

            case R.id.ivLightSlightSleepTimeTipsTouch: // the binding wires the camel-case id
            case R.id.iv_light_slight_sleep_time_tips_touch: //浅睡眠
                if (llLightSlightSleepTimeInter.getVisibility() == View.GONE) {
                    HashMap map = new HashMap();
                    map.put("type", "6");
                    map.put("unSleepDuration", dailyReportBean.getData().getSleepTimeOper());
                    map.put("unLightSleep", dailyReportBean.getData().getSleepModerateOper());
                    map.put("unShallowSleep", dailyReportBean.getData().getSleepSlightOper());

                    getTipsData(map, BaseUrl.getSleepsuggest, R.id.iv_light_slight_sleep_time_tips_touch);
                } else {
                    ivLightSlightSleepTimeTipsTouch.setSelected(false);
                    llLightSlightSleepTimeInter.setVisibility(View.GONE);
                }

                break;
            case R.id.ivFastSleepTimeTipsTouch: // the binding wires the camel-case id
            case R.id.iv_fast_sleep_time_tips_touch: // 快速眼动
                if (llFastSleepTimeInter.getVisibility() == View.GONE) {
                    HashMap map = new HashMap();
                    map.put("type", "7");
                    map.put("unSleepDuration", dailyReportBean.getData().getSleepTimeOper());
                    map.put("unEyeMovement", dailyReportBean.getData().getSleepFastOper());

                    getTipsData(map, BaseUrl.getSleepsuggest, R.id.iv_fast_sleep_time_tips_touch);
                } else {
                    ivFastSleepTimeTipsTouch.setSelected(false);
                    llFastSleepTimeInter.setVisibility(View.GONE);
                }

                break;
            // Cardiac tips use getCardiacsuggest: type 1 average, 2 fast/slow counts, 3
            // regularity. Breathing tips use getBreathesuggest: 1 average, 2 rhythm, 3 apnea, 5
            // snore.
            case R.id.iv_heart_rate_tips_touch: // 心脏平均值 type=1
                if (llHeartRateInter.getVisibility() == View.GONE) {
                    HashMap map = new HashMap();
                    map.put("type", "1");
                    map.put("unCardiacAverage", dailyReportBean.getData().getHeartRateAvg());

                    getTipsData(map, BaseUrl.getCardiacsuggest, R.id.iv_heart_rate_tips_touch);
                } else {
                    ivHeartRateTipsTouch.setSelected(false);
                    llHeartRateInter.setVisibility(View.GONE);
                }

                break;
            case R.id.iv_heart_beat_tips_touch: // 心跳过快过慢 type=2
                if (llHeartBeatInter.getVisibility() == View.GONE) {
                    HashMap map = new HashMap();
                    map.put("type", "2");
                    map.put("unCardiacHeartSlow", dailyReportBean.getData().getHeartSlowCount());
                    map.put("unCardiacHeartOverspeed", dailyReportBean.getData().getHeartFastCount());

                    getTipsData(map, BaseUrl.getCardiacsuggest, R.id.iv_heart_beat_tips_touch);
                } else {
                    ivHeartBeatTipsTouch.setSelected(false);
                    llHeartBeatInter.setVisibility(View.GONE);
                }

                break;

            case R.id.iv_heart_regularity_tips_touch: // 心跳规律 type=3
                if (llHeartRegularityInter.getVisibility() == View.GONE) {

                    HashMap map = new HashMap();
                    map.put("type", "3");
                    map.put("unCardiacHeartRate", dailyReportBean.getData().getHeartRegularityResult());

                    getTipsData(map, BaseUrl.getCardiacsuggest, R.id.iv_heart_regularity_tips_touch);
                } else {
                    ivHeartRegularityTipsTouch.setSelected(false);
                    llHeartRegularityInter.setVisibility(View.GONE);
                }

                break;
            case R.id.iv_breath_pause_tips_touch: // 呼吸暂停 type=3
                if (llBreathPauseInter.getVisibility() == View.GONE) {
                    HashMap map = new HashMap();
                    map.put("type", "3");
                    map.put("unBreatheSuspend", dailyReportBean.getData().getApneaNum());

                    getTipsData(map, BaseUrl.getBreathesuggest, R.id.iv_breath_pause_tips_touch);
                } else {
                    ivBreathPauseTipsTouch.setSelected(false);
                    llBreathPauseInter.setVisibility(View.GONE);
                }

                break;
            case R.id.iv_breath_regularity_tips_touch: // 呼吸规律  type=2
                if (llBreathRegularityInter.getVisibility() == View.GONE) {
                    HashMap map = new HashMap();
                    map.put("type", "2");
                    map.put("unBreatheRhythm", dailyReportBean.getData().getRespStabilityResult());

                    getTipsData(map, BaseUrl.getBreathesuggest, R.id.iv_breath_regularity_tips_touch);
                } else {
                    ivBreathRegularityTipsTouch.setSelected(false);
                    llBreathRegularityInter.setVisibility(View.GONE);
                }

                break;
            case R.id.iv_breath_avg_tips_touch: // 呼吸平均值  type=1
                if (llBreathAvgInter.getVisibility() == View.GONE) {
                    HashMap map = new HashMap();
                    map.put("type", "1");
                    map.put("unBreatheFrequency", dailyReportBean.getData().getBreatheAvg());

                    getTipsData(map, BaseUrl.getBreathesuggest, R.id.iv_breath_avg_tips_touch);
                } else {
                    ivBreathAvgTipsTouch.setSelected(false);
                    llBreathAvgInter.setVisibility(View.GONE);
                }

                break;

            case R.id.iv_snoring_count_tips_touch: // 鼾声次数  type=5
                if (llSnoringCountInter.getVisibility() == View.GONE) {
                    HashMap map = new HashMap();
                    map.put("type", "5");
                    map.put("unBreatheSnore", dailyReportBean.getData().getSnoreScore());

                    getTipsData(map, BaseUrl.getBreathesuggest, R.id.iv_snoring_count_tips_touch);
                } else {
                    ivSnoringCountTipsTouch.setSelected(false);
                    llSnoringCountInter.setVisibility(View.GONE);
                }

                break;
            // The nap list opens and closes locally, with no request, and the arrow icon's
            // selected state follows it.
            case R.id.iv_nap_list_touch: // 小睡时长
                if (napListLay.getVisibility() == View.GONE) {
                    ivNapListTouch.setSelected(true);
                    napListLay.setVisibility(View.VISIBLE);
                } else {
                    ivNapListTouch.setSelected(false);
                    napListLay.setVisibility(View.GONE);
                }

                break;
            case R.id.ivSleepTimeTipsTouch: // the binding wires the camel-case id
            case R.id.iv_sleep_time_tips_touch: // 睡眠时长
                if (llSleepTimeAvgInter.getVisibility() == View.GONE) {
                    HashMap map = new HashMap();
                    map.put("type", "1");
                    map.put("unSleepDuration", dailyReportBean.getData().getSleepTimeOper());

                    getTipsData(map, BaseUrl.getSleepsuggest, R.id.iv_sleep_time_tips_touch);
                } else {
                    ivSleepTimeTipsTouch.setSelected(false);
                    llSleepTimeAvgInter.setVisibility(View.GONE);
                }

                break;
            case R.id.ivDeepSleepTimeTipsTouch: // the binding wires the camel-case id
            case R.id.iv_deep_sleep_time_tips_touch: // 深度睡眠时长
                if (llDeepSleepTimeInter.getVisibility() == View.GONE) {
                    HashMap map = new HashMap();
                    map.put("type", "3");
                    map.put("unSleepDuration", dailyReportBean.getData().getSleepTimeOper());
                    map.put("unSleepDeepSleep", dailyReportBean.getData().getSleepSevereOper());

                    getTipsData(map, BaseUrl.getSleepsuggest, R.id.iv_deep_sleep_time_tips_touch);
                } else {
                    ivDeepSleepTimeTipsTouch.setSelected(false);
                    llDeepSleepTimeInter.setVisibility(View.GONE);
                }

                break;
            case R.id.iv_leave_bed_tips_touch: // 睡眠离床
                if (llLeaveBedInter.getVisibility() == View.GONE) {
                    HashMap map = new HashMap();
                    map.put("type", "4");
                    map.put("unSleepLeaveBed", dailyReportBean.getData().getLeaveBedCount());

                    getTipsData(map, BaseUrl.getSleepsuggest, R.id.iv_leave_bed_tips_touch);
                } else {
                    ivLeaveBedTipsTouch.setSelected(false);
                    llLeaveBedInter.setVisibility(View.GONE);
                }

                break;
            case R.id.iv_pressure_ratio_tips_touch: // 精神压力
                if (llPressureRatioInter.getVisibility() == View.GONE) {
                    HashMap map = new HashMap();
                    map.put("type", "1");
                    map.put("unPressure", dailyReportBean.getData().getPressureHigh());

                    getTipsData(map, BaseUrl.getPressuresuggest, R.id.iv_pressure_ratio_tips_touch);
                } else {
                    ivPressureRatioTipsTouch.setSelected(false);
                    llPressureRatioInter.setVisibility(View.GONE);
                }

                break;
            // Gate used by all detail-chart pages. VIP opens the page with userId, deviceId and
            // date. A non-VIP logged-in user gets the demo dialog with that page's sample image.
            // Anyone else gets the purchase dialog.
            case R.id.rl_heart_rate_ppt:
                if (isVip()) {
                    Intent intent3 = new Intent(NewDayReportsHealthDetailActivity.this, DetailHeartPPTActivity.class);
                    intent3.putExtra(Content.userId, userId);
                    intent3.putExtra(Content.deviceId, deviceId);
                    intent3.putExtra("date", dateStr);
                    startActivity(intent3);
                } else {
                    if (GlobalApp.getInstance().isLoginUser(userId)) {
                        buyVipDialog(R.mipmap.xinbo_gonglv_pinpu, DetailHeartPPTActivity.class);
                    } else {
                        buyVipDialog(0, null);
                    }
                }
                break;
            case R.id.rl_heart_rate_psd:
                if (isVip()) {
                    Intent intent3 = new Intent(NewDayReportsHealthDetailActivity.this, DetailHeartPSDActivity.class);
                    intent3.putExtra(Content.userId, userId);
                    intent3.putExtra(Content.deviceId, deviceId);
                    intent3.putExtra("date", dateStr);
                    startActivity(intent3);
                } else {
                    if (GlobalApp.getInstance().isLoginUser(userId)) {
                        buyVipDialog(R.mipmap.xinbo_gonglv_midu, DetailHeartPSDActivity.class);
                    } else {
                        buyVipDialog(0, null);
                    }
                }
                break;
            case R.id.rl_heart_rate_sda:
                if (isVip()) {
                    Intent intent3 = new Intent(NewDayReportsHealthDetailActivity.this, DetailHeartSDActivity.class);
                    intent3.putExtra(Content.userId, userId);
                    intent3.putExtra(Content.deviceId, deviceId);
                    intent3.putExtra("date", dateStr);
                    startActivity(intent3);
                } else {
                    if (GlobalApp.getInstance().isLoginUser(userId)) {
                        buyVipDialog(R.mipmap.xinlv_sandian, DetailHeartSDActivity.class);
                    } else {
                        buyVipDialog(0, null);
                    }
                }
                break;
            case R.id.rl_breath_rate_sda:
                if (isVip()) {
                    Intent intent3 = new Intent(NewDayReportsHealthDetailActivity.this, DetailBreathSDActivity.class);
                    intent3.putExtra(Content.userId, userId);
                    intent3.putExtra(Content.deviceId, deviceId);
                    intent3.putExtra("date", dateStr);
                    startActivity(intent3);
                } else {
                    if (GlobalApp.getInstance().isLoginUser(userId)) {
                        buyVipDialog(R.mipmap.huxi_jielv_sandian, DetailBreathSDActivity.class);
                    } else {
                        buyVipDialog(0, null);
                    }
                }
                break;
            case R.id.rl_breath_rate_ppt:
                if (isVip()) {
                    Intent intent3 = new Intent(NewDayReportsHealthDetailActivity.this, DetailBreathPPTActivity.class);
                    intent3.putExtra(Content.userId, userId);
                    intent3.putExtra(Content.deviceId, deviceId);
                    intent3.putExtra("date", dateStr);
                    startActivity(intent3);
                } else {
                    if (GlobalApp.getInstance().isLoginUser(userId)) {
                        buyVipDialog(R.mipmap.huxi_gonglv_pinpu, DetailBreathPPTActivity.class);
                    } else {
                        buyVipDialog(0, null);
                    }
                }
                break;
            case R.id.rl_breath_rate_psd:
                if (isVip()) {
                    Intent intent3 = new Intent(NewDayReportsHealthDetailActivity.this, DetailBreathPSDActivity.class);
                    intent3.putExtra(Content.userId, userId);
                    intent3.putExtra(Content.deviceId, deviceId);
                    intent3.putExtra("date", dateStr);
                    startActivity(intent3);
                } else {
                    if (GlobalApp.getInstance().isLoginUser(userId)) {
                        buyVipDialog(R.mipmap.huxi_gonglv_pinpu_midu, DetailBreathPSDActivity.class);
                    } else {
                        buyVipDialog(0, null);
                    }
                }
                break;

            case R.id.rl_snore_sda:
                if (isVip()) {
                    Intent intent3 = new Intent(NewDayReportsHealthDetailActivity.this, DetailBreathSnoreSDActivity.class);
                    intent3.putExtra(Content.userId, userId);
                    intent3.putExtra(Content.deviceId, deviceId);
                    intent3.putExtra("date", dateStr);
                    startActivity(intent3);
                } else {
                    if (GlobalApp.getInstance().isLoginUser(userId)) {
                        buyVipDialog(R.mipmap.dahan_sandian, DetailBreathSnoreSDActivity.class);
                    } else {
                        buyVipDialog(0, null);
                    }
                }

                break;
            // The abnormal five-minute list opens for VIP. Otherwise the logged-in user gets a
            // demo dialog without an OK button (DIALOG_HIDE_OK), since no demo page is passed.
            case R.id.ll_show_heart_big_data_result:
                if (isVip()) {
                    Intent intent2 = new Intent(NewDayReportsHealthDetailActivity.this, NewAbnormalFiveMinuteListActivity.class);
                    intent2.putExtra(Content.userId, userId);
                    intent2.putExtra(Content.deviceId, deviceId);
                    intent2.putExtra("date", dateStr);
                    startActivity(intent2);
                } else {
                    if (GlobalApp.getInstance().isLoginUser(userId)) {
                        buyVipDialog(DIALOG_HIDE_OK, null);
                    } else {
                        buyVipDialog(0, null);
                    }
                }
                break;
            case R.id.ll_show_breath_big_data_result:
                if (isVip()) {
                    Intent intent2 = new Intent(NewDayReportsHealthDetailActivity.this, NewAbnormalFiveMinuteListActivity.class);
                    intent2.putExtra(Content.userId, userId);
                    intent2.putExtra(Content.deviceId, deviceId);
                    intent2.putExtra("date", dateStr);
                    startActivity(intent2);
                } else {
                    if (GlobalApp.getInstance().isLoginUser(userId)) {
                        buyVipDialog(DIALOG_HIDE_OK, null);
                    } else {
                        buyVipDialog(0, null);
                    }
                }
                break;
            // Snoring plan buttons and the more-snoring link only show the coming-soon toast.
            case R.id.btn_snoring_join_plan_1:
                ToastUtils.showShort(GlobalApp.getContext(), R.string.coming_soon_title);
                break;
            case R.id.btn_snoring_join_plan_2:
                ToastUtils.showShort(GlobalApp.getContext(), R.string.coming_soon_title);
                break;
            // The four more-plan links open the same all-plans page, with no arguments.
            case R.id.tv_heart_join_more_plan:
            case R.id.tv_breath_join_more_plan:
            case R.id.tv_sleep_join_more_plan:
            case R.id.tv_pressure_join_more_plan:
                jumpAllPlanPage();
                break;
            case R.id.tv_snoring_join_more_plan:
                ToastUtils.showShort(GlobalApp.getContext(), R.string.coming_soon_title);
                break;
            // All six ask-doctor rows start the same interpretation check.
            case R.id.askDoctorLay01:
            case R.id.askDoctorLay02:
            case R.id.askDoctorLay03:
            case R.id.askDoctorLay04:
            case R.id.askDoctorLay05:
            case R.id.askDoctorLay06:
                checkReport();
                break;
            // Shows loading first. Cached position data opens the dialog right away; otherwise the
            // fetch does it after message 5, and either path closes the loading.
            case R.id.iv_bodyChart:
                showLoding();
                if (bodyDataAnalysisBean != null && bodyDataAnalysisBean.getSleepBody5MinutesList() != null && bodyDataAnalysisBean.getSleepBody5MinutesList().size() > 0) {
                    showBodyDataAnalysisChart();
                } else {
                    getEchartsBodyDataAnalysis(userId, deviceId, dateStr);
                }
                break;
            // Both ids share the same branch as iv_bodyChart.
            case R.id.ivBodyChart02: // the body-chart link (the binding wires ivBodyChart02, not iv_bodyChart02)
            case R.id.iv_bodyChart02:
                showLoding();
                if (bodyDataAnalysisBean != null && bodyDataAnalysisBean.getSleepBody5MinutesList() != null && bodyDataAnalysisBean.getSleepBody5MinutesList().size() > 0) {
                    showBodyDataAnalysisChart();
                } else {
                    getEchartsBodyDataAnalysis(userId, deviceId, dateStr);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hands the user and date to the check helper, which drives this page's loading indicator
     * through the listener and reports back only when the check passes.
     */
    private void checkReport() {
        if (interpretCheckHelp != null) {
            interpretCheckHelp.startCheck(userId, dateStr, new OnDailyReportInterpretCheckListener() {
                @Override
                public void showLoading() {
                    showLoding();
                }

                @Override
                public void dismissLoading() {
                    dismissLoding();
                }

                // Called once the check passes, with the doctor the helper selected.
                @Override
                public void checkPassedThenAdvanceSelectDoctor(String doctorId, String doctorName) {
                    startInterpretPage(doctorId, doctorName);
                }
            });
        }
    }

    /**
     * Opens the interpretation type page with the report context. The order type "dayType" marks
     * it as a daily report, followed by the chosen doctor's id and name.
     */
    private void startInterpretPage(String doctorId, String doctorName) {
        Intent intent4 = new Intent(NewDayReportsHealthDetailActivity.this, InterpretSelectTypeActivity.class);
        intent4.putExtra(Content.userId, userId);
        intent4.putExtra(Content.deviceId, deviceId);
        intent4.putExtra(Content.date, dateStr);
        intent4.putExtra(Content.reportId, mReportId);
        intent4.putExtra(Content.orderType, "dayType");

        intent4.putExtra(Content.doctorId, doctorId);
        intent4.putExtra(Content.doctorName, doctorName);
        startActivity(intent4);
    }

    private void jumpAllPlanPage() {
        startActivity(new Intent(mContext, AllPlanActivity.class));
    }

    /**
     * Sends the tip request. On code "0", `handler` receives the caller's view id as `what` and
     * the suggestion text as obj. Other codes send nothing, and failures send -1, which `handler`
     * ignores, so the panel stays closed.
     */
    void getTipsData(HashMap map, String url, final int what) {
        MyOkHttp.get().getJson(url, map, "", new MyGsonResponseHandler<TipsDataBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Message msg = new Message();
                msg.what = -1;
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(int statusCode, TipsDataBean response) {

                if (response.getCode().equals("0")) {
                    Message msg = new Message();
                    msg.what = what;
                    msg.obj = response.getData().getSuggest();
                    handler.sendMessage(msg);
                }

            }
        });
    }


    /**
     * Same VIP gate as the detail pages, for the more-charts page, with its own demo image.
     */
    private void clickTiZhengDuoPu() {
        if (isVip()) {
            Intent intent = new Intent(NewDayReportsHealthDetailActivity.this, MoreChartActivity.class);
            intent.putExtra(Content.userId, userId);
            intent.putExtra(Content.deviceId, deviceId);
            intent.putExtra("date", dateStr);
            startActivity(intent);
        } else {
            if (GlobalApp.getInstance().isLoginUser(userId)) {
                buyVipDialog(R.mipmap.tizheng_demo, MoreChartActivity.class);
            } else {
                buyVipDialog(0, null);
            }
        }
    }

    /**
     * Two dialogs in one method. A non-zero tipImgId shows the demo prompt, whose OK opens
     * goToDemoAct with SHOW_TYPE_CASE set to that id. Zero shows the purchase prompt, which needs
     * a bound device.
     */
    private void buyVipDialog(int tipImgId, Class goToDemoAct) {
        if (tipImgId != 0) {
            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(this);
            commonAlertDialog.setTitle(getString(R.string.hint_title));
            String title = getResources().getString(R.string.jump_to_buy_vip1) + "\"" + getResources().getString(R.string.text_me) + "\"" + getResources().getString(R.string.jump_to_buy_vip2);
            commonAlertDialog.setContent(title);
            commonAlertDialog.setOk(getResources().getString(R.string.look_demo));

            // DIALOG_HIDE_OK removes the OK button, leaving only the close button.
            if (tipImgId == DIALOG_HIDE_OK) {
                commonAlertDialog.setOkHide();
            }

            commonAlertDialog.setCancel(getResources().getString(R.string.status_close_hint));
            commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    if (commonAlertDialog.isShowing()) {
                        commonAlertDialog.dismiss();
                    }
                    // With a null demo class, OK only dismisses the dialog.
                    if (null != goToDemoAct) {
                        Intent intent = new Intent(NewDayReportsHealthDetailActivity.this, goToDemoAct);
                        intent.putExtra("SHOW_TYPE_CASE", tipImgId);
                        startActivity(intent);
                    }
                }

                @Override
                public void CancelClick() {
                    if (commonAlertDialog.isShowing()) {
                        commonAlertDialog.dismiss();
                    }
                }
            });
            commonAlertDialog.show();
        } else {
            // Without a device id, purchase is not offered; a toast explains that no device is
            // bound.
            if (StringUtils.isEmpty(deviceId)) {
                ToastUtils.showShort(mContext, R.string.not_bind_devices_title);
                return;
            }

            String message = "";

            // The wording depends on whether the report's user id matches the app's current user
            // id: buying for oneself versus for a friend.
            if (userId.equals(GlobalApp.getInstance().getUserid())) {
                message = getResources().getString(R.string.is_go_pay_vip_title_hint);
            } else {
                message = getResources().getString(R.string.is_go_pay_vip_to_friend_title_hint);
            }

            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext);
            commonAlertDialog.setTitle(R.string.open_vip_title);
            commonAlertDialog.setContent(message);
            commonAlertDialog.setCancel(getResources().getString(R.string.hint_cruel_refuse));
            commonAlertDialog.setOk(getResources().getString(R.string.hint_pay));
            commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    commonAlertDialog.dismiss();
                    // OK opens the buy-service page for this user and device with vipType "vip1".
                    Intent intent = new Intent(mContext, NewBuyServiceActivity.class);
                    intent.putExtra(Content.userId, userId);
                    intent.putExtra(Content.deviceId, deviceId);
                    intent.putExtra("vipType", "vip1");
                    startActivity(intent);
                }

                @Override
                public void CancelClick() {
                    commonAlertDialog.dismiss();
                }
            });
            commonAlertDialog.show();
        }
    }


}
