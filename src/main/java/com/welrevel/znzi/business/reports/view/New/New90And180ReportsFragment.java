/*
 * Shows a 90-day or 180-day health report for one user and device, built from two server replies.
 * loadData or changeuserUpdate start the refresh layout, and its listener sends the multi-day
 * report request (normal or virtual endpoint), the pie data request on the normal path only, and
 * the multi-day summary request. The report reply is stored in moreDayReportBean and posted to the
 * handler as message 1 or -1, which fills the text values through initNormalData and the charts
 * through initChartData. The summary reply goes through parseData to the child report fragment,
 * the health score chart and the calendar cells. destroyTag, the shared scratch lists and the
 * chart beans carry state across refreshes and must be reset in the order the render methods use.
 */
package com.welrevel.znzi.business.reports.view.New;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.model.GradientColor;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;
import com.welrevel.znzi.business.message.view.DayReportSingleActivity;
import com.welrevel.znzi.business.moments.data.ShareType;
import com.welrevel.znzi.business.reports.New.view.NewCommonReportPartFragment;
import com.welrevel.znzi.business.reports.bean.MoreDayReportBean;
import com.welrevel.znzi.business.reports.bean.NewMulReportBean;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.chartUtils.BarChartDataBean;
import com.welrevel.znzi.utils.chartUtils.BodyBarChartDataBean;
import com.welrevel.znzi.utils.chartUtils.BreakLineChartDataBean;
import com.welrevel.znzi.utils.chartUtils.BreakLineDoubleChartDataBean;
import com.welrevel.znzi.utils.chartUtils.CharUtil;
import com.welrevel.znzi.utils.chartUtils.ChartColorType;
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils;
import com.welrevel.znzi.utils.chartUtils.CombinedChartDataBean;
import com.welrevel.znzi.utils.chartUtils.PieChartUtil;
import com.welrevel.znzi.utils.chartUtils.view.MyRoundBarChart;
import com.welrevel.znzi.utils.charthelp.ChartViewUtil;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import com.welrevel.znzi.utils.ktx.ResourceCompat;
import com.welrevel.znzi.view.CalenderLayout.CalenderData;
import com.welrevel.znzi.view.CalenderLayout.CalenderLayout;
import com.welrevel.znzi.view.CircleFractionView;
import com.welrevel.znzi.view.ExpandFoldedButton;
import com.welrevel.znzi.view.FormatTextView;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Overrides initData, initView, setListener and loadData from BaseFragment; initView and loadData
 * touch bound views, so they need onCreateView to have run first. The share fields assigned in
 * initNormalData and mActivity are inherited rather than declared here.
 */
public class New90And180ReportsFragment extends BaseFragment {
    /**
     * Log tag used by the pie chart request callbacks and by onDestroyView.
     */
    private static final String TAG = "New90And180ReportsFragment";
    /**
     * Sent as the type parameter when the 180-day report is wanted; any type other than TYPE_90
     * takes the 180-day branches for the comparison title, share labels and pie report type.
     */
    public static final String TYPE_180 = "day180";
    /**
     * Default type, used by the three-argument newInstance and by initView when the argument is
     * missing or empty; it selects the 90-day comparison title, the 90-day share labels and pie
     * report type 2.
     */
    public static final String TYPE_90 = "day90";
    /**
     * Set to -1 in onDestroyView and back to 0 in onCreateView; while -1 the handler drops its
     * messages and the request callbacks drop their replies.
     */
    private int destroyTag = 0;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Its vertical scroll offset is read by onTouchListener: a downward drag while the offset is 0
     * keeps the parent from intercepting the gesture.
     */
    @BindView(fx.common.R.id.scrollView)
    NestedScrollView scrollView;

    // 综合情况
    @BindView(R.id.cfAverageHeath)
    CircleFractionView cfAverageHeath; // 平均健康分
    @BindView(R.id.cfAverageSleep)
    CircleFractionView cfAverageSleep; // 平均睡眠
    @BindView(R.id.cfAverageHeart)
    CircleFractionView cfAverageHeart; // 平均心脏
    @BindView(R.id.cfAverageBreath)
    CircleFractionView cfAverageBreath; // 平均呼吸
    /**
     * Health score line chart drawn by initTotalScore from the multi-day summary, not from the
     * report bean that fills the other charts; initChartView does not reset it, initTotalScore
     * clears it itself.
     */
    @BindView(R.id.healthBarChart)
    LineChart healthBarChart;

    /**
     * Its height is animated by setViewHeight, and it is hidden together with btnChangeView
     * whenever a render finds no report data.
     */
    @BindView(R.id.calendarCardView)
    CardView calendarCardView;

    /**
     * Gets the overview texts from parseData, the night text and report summary from
     * initNormalData, and the colored day cells plus their click handler from showCalenderData.
     */
    @BindView(R.id.calendarLayout)
    CalenderLayout calendarLayout;
    /**
     * Reports collapsed or expanded; setListener maps that state to a wrap-content or a fixed
     * calendar card height.
     */
    @BindView(R.id.btnChangeView)
    ExpandFoldedButton btnChangeView;

    /**
     * Three pie charts filled by PieChartUtil.init from the raw pie response; showNoData clears
     * PieChartUtil's data on a failed load.
     */
    @BindView(R.id.pcSleepStatus)
    PieChart pcSleepStatus;
    @BindView(R.id.pcSleepProcessStatus)
    PieChart pcSleepProcessStatus;
    @BindView(R.id.pcWakeStatus)
    PieChart pcWakeStatus;
    /**
     * These three cards are hidden when a refresh takes the virtual path and shown again on the
     * normal path, which is also the only path that requests pie data.
     */
    @BindView(R.id.card_season_10)
    CardView cardSeason10;
    @BindView(R.id.card_season_11)
    CardView cardSeason11;
    @BindView(R.id.card_season_12)
    CardView cardSeason12;
    /**
     * Base heart rate bar chart filled from heartRateBaseList through the field lists
     * xValueLineHeartAvg, yValueLineHeartAvg and gradientColors11.
     */
    @BindView(R.id.lineHeartAvg)
    MyRoundBarChart lineHeartAvg; // 14 基础静息心率柱状图

    /**
     * Flag bar chart built from fcFlagList, with each day placed in one of four bar series by its
     * flag value.
     */
    @BindView(R.id.barFc)
    BarChart barFc;

    /**
     * Flag bar chart built from drinkFlagList, with each day placed in one of three bar series by
     * its flag value.
     */
    @BindView(R.id.barHeartRateRisesSignificantly)
    BarChart barHeartRateRisesSignificantly;

    @BindView(R.id.xbBarChart)
    LineChart xbBarChart;  //心搏数


    @BindView(R.id.tvHeartDiffTitle)
    TextView tvHeartDiffTitle; //心跳对比标题

    @BindView(R.id.tvHeartAvgCount)
    FormatTextView tvHeartAvgCount; //15 平均心率竖排

    @BindView(R.id.tvHeartCount)
    FormatTextView tvHeartCount; //15 心跳数竖排

    @BindView(R.id.tvHeartDescribe)
    TextView tvHeartDescribe; //15 心跳描述

    @BindView(R.id.lcXinlvAverage)
    LineChart lcXinlvAverage; //16 心率平均值

    /**
     * Filled by generalHintText only when the highest daily heart rate exceeds 100; otherwise it
     * keeps its earlier text until showNoData empties it.
     */
    @BindView(R.id.tvAverageReat)
    TextView tvAverageReat; //16 心率最大占位

    @BindView(R.id.lcHeartError1Average)
    LineChart lcHeartError1Average; //16 心动过速人员

    /**
     * Peak hint for the overspeed series, shown only when its largest value, truncated to an
     * integer, exceeds 1.
     */
    @BindView(R.id.tvAverageReat1)
    TextView tvAverageReat1; //17 心率最大占位

    @BindView(R.id.lcHeartError2Average)
    LineChart lcHeartError2Average; //16 心律不齐人数

    /**
     * Peak hint for the arrhythmia series, shown only when its largest value, truncated to an
     * integer, exceeds 1.
     */
    @BindView(R.id.tvAverageReat2)
    TextView tvAverageReat2; //18 心率最大占位

    @BindView(R.id.tvBreathDiffTitle)
    TextView tvBreathDiffTitle; //呼吸对比标题占位

    @BindView(R.id.tvBreathAvgNum)
    FormatTextView tvBreathAvgNum; //呼吸平均竖排占位

    @BindView(R.id.tvBreathCount)
    FormatTextView tvBreathCount; //暂停竖排占位

    @BindView(R.id.tvBreathDaHan)
    FormatTextView tvBreathDaHan; //打鼾天数竖排

    @BindView(R.id.tvBreathDescribe)
    TextView tvBreathDescribe; //呼吸平均描述占位

    @BindView(R.id.lcBreathPingFen)
    LineChart lcBreathPingFen; //呼吸48每日呼吸平均评分

    @BindView(R.id.lcBreathPinLv)
    LineChart lcBreathPinLv; //呼吸48呼吸频率

    @BindView(R.id.lcBreathZanTing)
    LineChart lcBreathZanTing; //呼吸48呼吸暂停

    /**
     * Peak hint for the breath pause chart, shown only when the highest daily value exceeds 5.
     */
    @BindView(R.id.tvBreanthZanTingHint)
    TextView tvBreanthZanTingHint; //呼吸48呼吸暂停次数最高占位

    @BindView(R.id.lcBreathBuQi)
    LineChart lcBreathBuQi; //49呼吸不齐几率

    /**
     * Peak hint for the breath rhythm chart, shown only when the highest daily value exceeds 3.
     */
    @BindView(R.id.tvBreanthBuQiHint)
    TextView tvBreanthBuQiHint; //49呼吸不齐几率占位

    /**
     * Unlike the counts written through getHtmlText, this view takes its color from the snore
     * count colour code via CharUtil.getColorByFourDegree.
     */
    @BindView(R.id.ftvDaHanCount)
    FormatTextView ftvDaHanCount; //打鼾竖排

    @BindView(R.id.ftvDaHanDegree)
    FormatTextView ftvDaHanDegree; //鼾声竖排

    @BindView(R.id.tvSnoreDiffTitle)
    TextView tvSnoreDiffTitle; //打鼾几率对比竖排

    @BindView(R.id.tvDahanDescribe)
    TextView tvDahanDescribe; //50打鼾描述

    @BindView(R.id.lcDaHanChart)
    LineChart lcDaHanChart; //50每日打鼾几率

    @BindView(R.id.tvSleepDiffTitle)
    TextView tvSleepDiffTitle; //50睡眠对比竖排

    @BindView(R.id.tvSleepTimeOutCount)
    FormatTextView tvSleepTimeOutCount; // 54 睡眠时长$竖排

    @BindView(R.id.tvNoSleepCount)
    FormatTextView tvNoSleepCount; // 54 无睡眠$竖排

    @BindView(R.id.tvShuiMianDescribe)
    TextView tvShuiMianDescribe; //50睡眠描述

    @BindView(R.id.lcShuiMianChart)
    LineChart lcShuiMianChart; //50睡眠评分

    @BindView(R.id.tvSleepShichangDescribe)
    TextView tvSleepShichangDescribe; //50睡眠时长描述

    @BindView(R.id.cbSleepTime)
    CombinedChart cbSleepTime; //51每天睡眠时长

    @BindView(R.id.tvRuShuiTimeDescribe)
    TextView tvRuShuiTimeDescribe; //51入睡时间描述

    @BindView(R.id.lcRuShuiTimeChart)
    LineChart lcRuShuiTimeChart; //51每天睡眠时长

    @BindView(R.id.tvRuShuiLengthDescribe)
    TextView tvRuShuiLengthDescribe; //52入睡时间描述

    @BindView(R.id.cbSleepLength)
    CombinedChart cbSleepLength; //50入睡时长图

    @BindView(R.id.barChartBodyValue)
    MyRoundBarChart barChartBodyValue; //53体动值分布

    @BindView(R.id.barChartBodyCount)
    MyRoundBarChart barChartBodyCount; //53翻身次数分布

    @BindView(R.id.tvPressureDiffTitle)
    TextView tvPressureDiffTitle; //53生理压力对比竖排

    @BindView(R.id.tvPressureHint)
    TextView tvPressureHint; //53夜间压力描述

    @BindView(R.id.cbPressureChart)
    CombinedChart cbPressureChart; //53高压对比图

    /**
     * Set from the summary's average score; a present score is wrapped with its colour code and
     * score unit and parsed as HTML.
     */
    @BindView(R.id.avgHealth)
    TextView avgHealth; //健康积分平均占位

    @BindView(R.id.scoreHint)
    TextView scoreHint; //积分描述

    @BindView(R.id.thisWeekXb)
    TextView thisWeekXb; //57心搏指数占位内容
    @BindView(R.id.tvHeartAvgNum)
    TextView tvHeartAvgNum; //57心率
    @BindView(R.id.tvAbnormalHeartbeatCount)
    TextView tvAbnormalHeartbeatCount; //57异位心跳次数
    @BindView(R.id.tvArrhythmia)
    TextView tvArrhythmia; //57心律不齐占位
    @BindView(R.id.tvHeartContrast)
    TextView tvHeartContrast; //57心搏指数对比竖排
    @BindView(R.id.tvHeartAvgNumCompared)
    TextView tvHeartAvgNumCompared; //57平均心率对比竖排
    @BindView(R.id.tvAbnormalHeartbeatCountCompared)
    TextView tvAbnormalHeartbeatCountCompared; //57异位心跳次数对比竖排
    @BindView(R.id.tvArrhythmiaCompared)
    TextView tvArrhythmiaCompared; //57心律不齐对比竖排


    @BindView(R.id.thisWeekBreathSys)
    TextView thisWeekBreathSys; //58呼吸指数占位
    @BindView(R.id.tvBreathAvgNumSingle)
    TextView tvBreathAvgNumSingle; //58每日呼吸平均次数
    @BindView(R.id.tvBreathSuAvgNum)
    TextView tvBreathSuAvgNum; //58每小时呼吸平均次数
    @BindView(R.id.thisWeekbreathPause)
    TextView thisWeekbreathPause; //58呼吸暂停占位
    @BindView(R.id.tvBreathContrast)
    TextView tvBreathContrast; //58呼吸指数对比竖排
    @BindView(R.id.tvBreathSuContrast)
    TextView tvBreathSuContrast; //58每休息时评分对比
    @BindView(R.id.thisWeekbreathPauseContrast)
    TextView thisWeekbreathPauseContrast; //58呼吸暂停对比

    @BindView(R.id.thisWeekSleep)
    TextView thisWeekSleep; //58睡眠平均评分
    /**
     * Built in initNormalData from separate hour and minute strings as colored HTML runs.
     */
    @BindView(R.id.SleepTimeAvg)
    TextView SleepTimeAvg; //58睡眠平均时间
    @BindView(R.id.onBedTimeAvg)
    TextView onBedTimeAvg; //58体动等待时间
    @BindView(R.id.tvAverageBodyMovement)
    TextView tvAverageBodyMovement; //58平均体动
    @BindView(R.id.tvSleepContrast)
    TextView tvSleepContrast; //58睡眠指数对比竖排
    @BindView(R.id.tvLastSleepTimeAvg)
    TextView tvLastSleepTimeAvg; //58上六天平均
    @BindView(R.id.tvSleepBedContrast)
    TextView tvSleepBedContrast; //58入床等待对比
    @BindView(R.id.tvAverageBodyMovementCompared)
    TextView tvAverageBodyMovementCompared; //58平均体动对比竖排

    /**
     * Shows the pressure description; its text color changes only for colour codes "0" to "3".
     */
    @BindView(R.id.pressuerAvg)
    TextView pressuerAvg; //压力占位
    @BindView(R.id.tvPressureContrast)
    TextView tvPressureContrast; //压力对比占位

    @BindView(R.id.tvAverageDahanCompared)
    TextView tvAverageDahanCompared; //50上周平均对比

    /**
     * Tapping it opens the shared hint dialog with the breath hint text.
     */
    @BindView(R.id.tvTouchHintBreath)
    TextView tvTouchHintBreath;//呼吸描述提示

    /**
     * Report span read from the arguments in initView; sent as the type parameter of every request
     * and compared with TYPE_90 for titles and labels.
     */
    private String type;

    /**
     * Day labels for the health score chart; initTotalScore clears them before each fill.
     */
    ArrayList<String> xValsHealth = new ArrayList<>();
    /**
     * Day labels for the heart score chart built in initChartDataNew; clearData empties it before
     * each render.
     */
    ArrayList<String> xValsXB = new ArrayList<>();
    /**
     * Day labels and bars for the two body charts, cleared right before disposeBarChartList
     * refills them.
     */
    ArrayList<String> xValueBodyValue = new ArrayList<>();
    ArrayList<String> xValueBodyCount = new ArrayList<>();

    /**
     * Line segments of the health chart; each inner list is a run of consecutive days with a
     * score, so the drawn line breaks over missing days.
     */
    List<List<Entry>> yValueHealthList = new ArrayList<>();
    /**
     * Run being collected for the health chart; after a run is closed it is replaced by a new list
     * rather than cleared, so the stored run keeps its points.
     */
    ArrayList<Entry> yValsHealth = new ArrayList<>();

    /**
     * Segments and current run of the heart score chart, built with the same gap rule as the
     * health segments; clearData resets both before a render.
     */
    List<List<Entry>> yValueXBList = new ArrayList<>();
    ArrayList<Entry> yValsXB = new ArrayList<>();
    ArrayList<BarEntry> yValueBodyValue = new ArrayList<>();
    ArrayList<BarEntry> yValueBodyCount = new ArrayList<>();
    /**
     * Working run of computeChartValues, set to a new list on entry and to null on return, so it
     * holds nothing between calls.
     */
    private List<Entry> mTempEntryList;

    /**
     * Bars, labels and gradient colors for lineHeartAvg; disposeBarChartList receives them
     * directly and they are emptied only by clearData at the start of each render.
     */
    ArrayList<String> xValueLineHeartAvg = new ArrayList<>();
    ArrayList<BarEntry> yValueLineHeartAvg = new ArrayList<>();
    List<GradientColor> gradientColors11 = new ArrayList<>();

    /**
     * Set from the arguments and replaced by changeuserUpdate when the user changes; sent with
     * every request.
     */
    private String mUserId;
    private String mDeviceId;
    /**
     * Report end date as yyyyMMdd, computed as yesterday in initData; sent as endDate or date and
     * used as the share date.
     */
    private String selectDate;
    /**
     * Unit strings loaded from resources in initData and appended to formatted values and chart
     * markers.
     */
    private String unitScore;
    private String unitNext;
    private String unitNextScore; //次/分

    private String unitM;
    private String unitPercent;
    private String unitDay;

    /**
     * A value of "1" makes the refresh listener use the virtual report endpoint; changeuserUpdate
     * may replace it.
     */
    private String virtual = "";
    /**
     * Date sent to the virtual endpoint; it stays empty until changeuserUpdate copies it from the
     * user info.
     */
    private String virtualTime = "";

    /**
     * Last report reply, or null after a failed request or a non-zero code; the handler, the
     * calendar click handler and initNormalData all read it.
     */
    private MoreDayReportBean moreDayReportBean;
    /**
     * Chart beans kept from the last render so showNoData can switch the charts they drew to no
     * data; each stays null until its first successful render.
     */
    private BreakLineChartDataBean lineChartDataBeanHealth;
    private BreakLineChartDataBean lineChartDataBeanXB;

    private BodyBarChartDataBean bodyBarChartDataBean;
    private BodyBarChartDataBean bodyBarChartDataBean2;

    private BarChartDataBean lineHeartAvgBean;

    private BreakLineChartDataBean xinlvDataBean;
    private BreakLineDoubleChartDataBean lineChartDataBeanHeartNew;
    private BreakLineChartDataBean heart2DataBean;
    private BreakLineChartDataBean breathDataBean1;
    private BreakLineChartDataBean breathDataBean2;
    private BreakLineChartDataBean breathDataBean3;
    private BreakLineChartDataBean breathDataBean4;
    private BreakLineChartDataBean snoreDataBean;
    private BreakLineChartDataBean sleepDataBean1;
    private BreakLineChartDataBean mLineChartGoSleepTimeBean;
    private CombinedChartDataBean sleepTimeChart;
    private CombinedChartDataBean mCombinedChartGoSleepLengthBean;
    private BarChartDataBean mBarChartBodyValueBean;
    private BarChartDataBean mBarChartBodyCountBean;
    private CombinedChartDataBean mCombinedDataBeanPressure;
    /**
     * Scratch lists reused section by section in initChartDataNew; each section clears the ones it
     * uses before computeChartValues or a CharUtil helper fills them.
     */
    private List<String> mTempXValues = new ArrayList<>();
    private List<List<Entry>> mTempYValues = new ArrayList<>();
    private List<List<Entry>> mTempY02Values = new ArrayList<>();
    private List<BarEntry> mTempBarEntrys = new ArrayList<>();
    private List<GradientColor> mTempGradientColors = new ArrayList<>();
    private String unitMinute;
    /**
     * Created on first use by showTouchHint and reused for later hints.
     */
    private CommonAlertDialog mCommonAlertDialog;

    /**
     * Packs the ids, virtual flag and report type into the arguments, which initView reads back.
     */
    public static New90And180ReportsFragment newInstance(String userId, String deviceId, String virtual, String type) {
        New90And180ReportsFragment fragment = new New90And180ReportsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Content.userId, userId);
        bundle.putString(Content.deviceId, deviceId);
        bundle.putString(Content.virtual, virtual);
        bundle.putString(Content.type, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shorthand for the 90-day report.
     */
    public static New90And180ReportsFragment newInstance(String userId, String deviceId, String virtual) {
        return newInstance(userId, deviceId, virtual, TYPE_90);
    }

    /**
     * Returned by ButterKnife.bind in onCreateView and used to unbind in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Inflates the layout, binds the fields, resets destroyTag so callbacks are processed again
     * for this new view, and registers for EventBus; onDestroyView undoes the binding and the
     * registration in turn.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_90_and_180_reports_new, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        destroyTag = 0;
        EventBus.getDefault().register(this);
        return inflate;
    }


    /**
     * Turns each daily health score into a calendar cell type and installs the click handler.
     * Integer scores map to bands: 100 gives 1, 85 to 99 gives 2, 70 to 84 gives 3, 50 to 69 gives
     * 4, and anything else, including scores above 100 or below 50, gives 5. A null or empty list
     * leaves the calendar untouched.
     */
    private void showCalenderData(List<NewMulReportBean.NewHealthOverallEvaluation> newHealthOverallEvaluations) {
        if (newHealthOverallEvaluations == null || newHealthOverallEvaluations.isEmpty()) {
            return;
        }
        List<CalenderData> calenderDataList = new ArrayList<>();
        for (NewMulReportBean.NewHealthOverallEvaluation newHealthOverallEvaluation : newHealthOverallEvaluations) {
            CalenderData calenderData = new CalenderData();
            try {
                // parseInt throws for null, "-" or a decimal such as "88.5", which lands in the
                // catch and marks that day as type 6.
                int score = Integer.parseInt(newHealthOverallEvaluation.getReportScore());
                if (score == 100) {
                    //优秀
                    calenderData.setCalenderDataType(1);
                } else if (score <= 99 && score >= 85) {
                    //一般
                    calenderData.setCalenderDataType(2);
                } else if (score < 85 && score >= 70) {
                    //轻度异常
                    calenderData.setCalenderDataType(3);
                } else if (score < 70 && score >= 50) {
                    //中度异常
                    calenderData.setCalenderDataType(4);
                } else {
                    //重度异常
                    calenderData.setCalenderDataType(5);
                }
            } catch (Exception e) {
                //无数据
                calenderData.setCalenderDataType(6);
            }

            calenderData.setDate(newHealthOverallEvaluation.getReportDate());
            // Every cell gets the same report id "0"; the click handler looks up the day's report
            // id in the report bean by date.
            calenderData.setReportId("0");
            calenderDataList.add(calenderData);
        }

        // The click handler reads moreDayReportBean when the click happens, so it uses whichever
        // report reply arrived last, not the one present when the calendar was filled.
        calendarLayout.setData(mActivity, calenderDataList, (date, position) -> {

            // Clicks do nothing while no report reply is stored or the reply lacks a sum list.
            if (moreDayReportBean == null || moreDayReportBean.getData() == null || moreDayReportBean.getData().getSumList() == null) {
                return;
            }
            List<MoreDayReportBean.DataBean.SevenReportEntity> sumList = moreDayReportBean.getData().getSumList();
            if (sumList.isEmpty()) {
                return;
            }
            // index ends at the position of the matching day, or at sumList.size() when no day
            // matches; it is then used as a position in the health score list, so both lists are
            // expected to share day order.
            int index = 0;
            String reportIdSel = null;
            for (MoreDayReportBean.DataBean.SevenReportEntity sumItem : sumList) {
                if (sumItem.getTime().equals(date)) {
                    reportIdSel = sumItem.getReportId();
                    break;
                }
                index++;
            }
            // A day with a score but no report id shows the "no night data" toast. A day with
            // neither, or one past the score list, falls through to the general no-data hint below.
            if (TextUtils.isEmpty(reportIdSel) && index < newHealthOverallEvaluations.size() && !TextUtils.isEmpty(newHealthOverallEvaluations.get(index).getReportScore())) {
                ToastUtils.showShort(getActivity(), "没有夜间数据");
                return;
            }
            if (TextUtils.isEmpty(reportIdSel)) {
                ToastUtils.showShort(mActivity, R.string.this_day_null_data_title_hint);
                return;
            }
            // The bundle carries the user id and the date; the title joins the month-and-day form
            // of the date with the day-report suffix.
            Bundle bundle = new Bundle();
            bundle.putString(Content.userId, mUserId);
            bundle.putString(Content.date, date);
            bundle.putString(Content.tittle, String.format("%1$s %2$s", DateSwitchUtils.getStandardDateByLong(mActivity, date, DateSwitchType.MONTH_OF_DAY), "日报告"));
            IntentUtils.getDefault().startActivity(mActivity, DayReportSingleActivity.class, bundle);

        });
    }

    /**
     * Requests the multi-day summary for the user ending at selectDate with the current type. A
     * reply with code "0" goes to parseData, another code shows a load-error toast, and a
     * transport failure toasts its message.
     */
    private void getMulData(String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put("endDate", selectDate);
        params.put(Content.type, type);
        MyOkHttp.get().postJsonD(BaseUrl.getMultiDayData, params, new MyGsonResponseHandler<NewMulReportBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, NewMulReportBean gsonInfo) {
                // Drops the reply after the view has been destroyed, since parseData writes to
                // bound views.
                if (destroyTag == -1) {
                    return;
                }
                if (gsonInfo.getCode().equals("0")) {
                    parseData(gsonInfo);
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.state_load_error));
                }
            }
        });
    }

    /**
     * Splits the summary among the calendar overview texts, the child report fragment and the
     * health score section. Descriptions and suggestions are joined by addString, so a missing
     * half leaves no blank line.
     */
    private void parseData(NewMulReportBean bean) {
        String totalDescription = bean.getTotalDescription();
        String dayReportDes = addString(bean.getDayReportDescription(), bean.getDayReportSuggest());
        String lifestyleDes = addString(bean.getLifestyleDescription(), bean.getLifestyleSuggest());
        calendarLayout.setOverViewDes(totalDescription, dayReportDes, lifestyleDes);
        List<NewMulReportBean.DayReportBean> dayReport = bean.getDayReport();
        //生活方式雷达图
        List<String> radarTitles = new ArrayList<>();
        // Titles and values are added in the same order, so position i of radarTitles matches
        // position i of radarEntries; unparsable values become 0 through getFloatValue.
        radarTitles.add(getString(R.string.diet_nutrition));
        radarTitles.add(getString(R.string.emotional_psychology_title));
        radarTitles.add(getString(R.string.quit_smoking_and_limit_alcohol));
        radarTitles.add(getString(R.string.motion));
        radarTitles.add(getString(R.string.sleep));
        List<RadarEntry> radarEntries = new ArrayList<>();
        radarEntries.add(new RadarEntry(getFloatValue(bean.getDietNutrition())));
        radarEntries.add(new RadarEntry(getFloatValue(bean.getRelationship())));
        radarEntries.add(new RadarEntry(getFloatValue(bean.getTobaccoAndAlcohol())));
        radarEntries.add(new RadarEntry(getFloatValue(bean.getMotion())));
        radarEntries.add(new RadarEntry(getFloatValue(bean.getSleep())));
        // The child fragment is looked up in this fragment's child manager; when it is absent, the
        // day report and radar data are skipped but the score section below still renders.
        NewCommonReportPartFragment fragment = (NewCommonReportPartFragment) getChildFragmentManager()
                .findFragmentById(R.id.fmCommonReportPartFragment);
        if (fragment != null) {
            fragment.setData(dayReport, bean.getDayReportDescription(), radarTitles, radarEntries, bean.getLifestyleDescription());
        }
        initTotalScore(bean);
    }

    /**
     * Fills the average score text, the verbal suggestion and the health line chart, then the
     * calendar cells. Scores are split into segments at gaps, so "80", "-", "90", "92" gives
     * segments [(0,80)] and [(2,90),(3,92)] with four x labels.
     */
    private void initTotalScore(NewMulReportBean bean) {
        String avgScore = bean.getAvgScore();
        // An empty score is passed on unchanged; otherwise CharUtil wraps it with its colour code
        // and unit, and the result is parsed as HTML.
        avgScore = StringUtils.isEmpty(avgScore) ? avgScore : CharUtil.formatUnitSixColor(
                avgScore,
                bean.getAvgScoreColour(), unitScore);
        avgHealth.setText(Html.fromHtml(avgScore));
        String verbalSuggest = bean.getVerbalSuggest();
        if (!StringUtils.isEmpty(verbalSuggest)) {
            scoreHint.setText(verbalSuggest);
        } else {
            scoreHint.setText(getString(R.string.current_no_data));
        }
        List<NewMulReportBean.NewHealthOverallEvaluation> healthScore = bean.getHealthScore();
        // Old values are cleared and the chart restyled before the lists are reset and refilled,
        // so no points from the previous reply remain.
        if (healthBarChart.getData() != null) {
            healthBarChart.clearValues();
        }
        ChartCommonUtils.initLineChart(healthBarChart, Content.heartChatAbnormal);
        yValueHealthList.clear();
        xValsHealth.clear();
        yValsHealth.clear();
        if (healthScore != null && !healthScore.isEmpty()) {
            for (int i = 0; i < healthScore.size(); i++) {
                // Empty and "-" scores both close the current run; a closed run is stored and a
                // new list started, and the final run is stored when the last day has a score.
                if (!StringUtils.isEmpty(healthScore.get(i).getReportScore()) && !"-".equals(healthScore.get(i).getReportScore())) {
                    yValsHealth.add(new Entry(i, Float.parseFloat(healthScore.get(i).getReportScore())));
                    if (i == healthScore.size() - 1) {
                        yValueHealthList.add(yValsHealth);
                    }
                } else if (yValsHealth.size() > 0) {
                    yValueHealthList.add(yValsHealth);
                    yValsHealth = new ArrayList<>();
                }
                // A label is added for every day, scored or not, so each entry's x value, its day
                // index, lines up with its label.
                xValsHealth.add(Utils.MMddFormatFromYYYYMMdd(healthScore.get(i).getReportDate()));
            }
            // When no run was stored, as when every day is missing, one empty segment is added so
            // the chart bean still gets a list.
            if (yValueHealthList.size() == 0) {
                yValueHealthList.add(yValsHealth);
            }
            // Every line chart in this fragment uses isWeek(false) except the go-to-sleep chart,
            // which sets isSleepTime instead.
            lineChartDataBeanHealth = new BreakLineChartDataBean.Builder(healthBarChart)
                    .tittle("")
                    .setyValsList(yValueHealthList)
                    .xVals(xValsHealth)
                    .isWeek(false)
                    .build();
            lineChartDataBeanHealth.showData();
            lineChartDataBeanHealth.showMarkerView(mActivity, getString(R.string.health_score_title), getString(R.string.hint_p_colon_score), "", getString(R.string.source_unit), getString(R.string.mkv_date_title));
            ChartViewUtil.showYAxisUnit(healthBarChart, "分");
        } else {
            // With no scores the previous bean, if any, shows its no-data state; the bean stays
            // null until the first non-empty reply.
            if (lineChartDataBeanHealth != null) {
                lineChartDataBeanHealth.showNoData();
            }
        }
        // Runs outside the if, but showCalenderData returns at once for a null or empty list.
        showCalenderData(healthScore);
    }

    //拼接描述与建议，中间换行
    private String addString(String description, String suggest) {
        // Examples: ("A", "B") gives "A\nB", ("", "B") gives "B", ("A", null) gives "A", and two
        // null or empty inputs give an empty result.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(description)) {
            builder.append(description);
        }
        if (!TextUtils.isEmpty(suggest)) {
            if (!TextUtils.isEmpty(description)) {
                builder.append("\n");
            }
            builder.append(suggest);
        }
        return builder.toString();
    }

    /**
     * Returns 0 for null, empty or malformed input; catching Throwable also covers the
     * NullPointerException that Float.parseFloat throws for null.
     */
    private float getFloatValue(String value) {
        float result = 0f;
        try {
            result = Float.parseFloat(value);
        } catch (Throwable e) {
        }
        return result;
    }


    /**
     * Computes yesterday's date and caches the unit strings. Calendar.MONTH is zero-based, hence
     * month + 1; month index 0 and day 9 end the string in "0109", and the fixed-width padding
     * gives an eight-character yyyyMMdd for a four-digit year.
     */
    @Override
    protected void initData() {
        super.initData();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        selectDate = String.format("%04d", year) + String.format("%02d", month + 1) + String.format("%02d", day);
        unitScore = getResources().getString(R.string.source_unit);
        unitNext = getResources().getString(R.string.next_unit);
        unitNextScore = getResources().getString(R.string.next_source_unit);
        unitM = getResources().getString(R.string.seconds_e_s_unit);
        unitPercent = getResources().getString(R.string.percent_unit);
        unitDay = getResources().getString(R.string.day_unit);
        unitMinute = getResources().getString(R.string.minute_unit_text);
    }


    /**
     * Starts the refresh layout's refresh, which runs the listener set in initView and so sends
     * the requests.
     */
    @Override
    public void loadData() {
        refreshLayout.autoRefresh();
    }

    /**
     * Reads the arguments, falls back to TYPE_90 when type is missing, configures pull-to-refresh
     * and styles the charts. The refresh listener checks the virtual flag on each refresh, so a
     * change made by changeuserUpdate takes effect on the next one.
     */
    @Override
    protected void initView() {
        super.initView();
        Bundle arguments = getArguments();
        if (arguments != null) {
            mUserId = arguments.getString(Content.userId);
            mDeviceId = arguments.getString(Content.deviceId);
            virtual = arguments.getString(Content.virtual);
            type = arguments.getString(Content.type);
        }
        if (StringUtils.isEmpty(type)) {
            type = TYPE_90;
        }
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setPrimaryColorsId(R.color.COLOR_F5F7FB, R.color.color_3D3D3D);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            //接口请求
            if ("1".equals(virtual)) {
                // The virtual path sends virtualTime instead of selectDate and has no pie request,
                // so the pie cards are hidden; the normal path shows them again. getMulData runs
                // on both paths.
                httpGetVNormalData(mUserId, mDeviceId, virtualTime);
                setSleepStateLayoutVisible(View.GONE);
            } else {
                httpGetNormalData(mUserId, mDeviceId, selectDate);
                setSleepStateLayoutVisible(View.VISIBLE);
            }
            getMulData(mUserId);
        });
        initDiffTitle();
        initChartView();
        ChartCommonUtils.initLineChart(healthBarChart, Content.heartChatAbnormal);
    }

    /**
     * Sets one comparison heading on the five sections; TYPE_90 gets a fixed text and any other
     * type the 180-day resource string.
     */
    private void initDiffTitle() {
        String diffTitle;
        if (TYPE_90.equals(type)) {
            diffTitle = "与上个90天对比";
        } else {
            diffTitle = ResourceCompat.getString(R.string.compared_180_days_title);
        }
        tvHeartDiffTitle.setText(diffTitle);
        tvBreathDiffTitle.setText(diffTitle);
        tvSnoreDiffTitle.setText(diffTitle);
        tvSleepDiffTitle.setText(diffTitle);
        tvPressureDiffTitle.setText(diffTitle);
    }

    /**
     * Shows or hides the three cards together with one visibility value.
     */
    private void setSleepStateLayoutVisible(int visible) {
        cardSeason10.setVisibility(visible);
        cardSeason11.setVisibility(visible);
        cardSeason12.setVisibility(visible);
    }

    /**
     * Clears any drawn values and reapplies each chart's style key; initView calls it once and
     * initChartData calls it before every render, so each render starts from empty charts.
     */
    void initChartView() {
        if (lineHeartAvg.getData() != null) {
            lineHeartAvg.clearValues();
        }
        if (barFc.getData() != null) {
            barFc.clearValues();
        }
        if (barHeartRateRisesSignificantly.getData() != null) {
            barHeartRateRisesSignificantly.clearValues();
        }
        if (xbBarChart.getData() != null) {
            xbBarChart.clearValues();
        }
        if (lcXinlvAverage.getData() != null) {
            lcXinlvAverage.clearValues();
        }
        if (lcHeartError1Average.getData() != null) {
            lcHeartError1Average.clearValues();
        }
        if (lcHeartError2Average.getData() != null) {
            lcHeartError2Average.clearValues();
        }
        if (lcBreathPingFen.getData() != null) {
            lcBreathPingFen.clearValues();
        }
        if (lcBreathPinLv.getData() != null) {
            lcBreathPinLv.clearValues();
        }
        if (lcBreathZanTing.getData() != null) {
            lcBreathZanTing.clearValues();
        }
        if (lcBreathBuQi.getData() != null) {
            lcBreathBuQi.clearValues();
        }
        if (lcDaHanChart.getData() != null) {
            lcDaHanChart.clearValues();
        }
        if (lcShuiMianChart.getData() != null) {
            lcShuiMianChart.clearValues();
        }
        if (cbSleepTime.getData() != null) {
            cbSleepTime.clearValues();
        }
        if (lcRuShuiTimeChart.getData() != null) {
            lcRuShuiTimeChart.clearValues();
        }
        if (cbSleepLength.getData() != null) {
            cbSleepLength.clearValues();
        }
        if (cbPressureChart.getData() != null) {
            cbPressureChart.clearValues();
        }
        if (barChartBodyValue.getData() != null) {
            barChartBodyValue.clearValues();
        }
        if (barChartBodyCount.getData() != null) {
            barChartBodyCount.clearValues();
        }
        // Style keys pick a preset in ChartCommonUtils for each chart; lcRuShuiTimeChart uses the
        // go-to-sleep-time preset while most other line charts share the heart preset.
        ChartCommonUtils.initLineChart(xbBarChart, Content.heartChatAbnormal);
        ChartCommonUtils.initLineChart(lcXinlvAverage, Content.heartChatAbnormal);
        ChartCommonUtils.initLineChart(lcHeartError1Average, Content.heartChatAbnormal);
        ChartCommonUtils.initLineChart(lcHeartError2Average, Content.heartChatAbnormal);
        ChartCommonUtils.initLineChart(lcBreathPingFen, Content.heartChatAbnormal);
        ChartCommonUtils.initLineChart(lcBreathPinLv, Content.heartChatAbnormal);
        ChartCommonUtils.initLineChart(lcBreathZanTing, Content.heartChatAbnormal);
        ChartCommonUtils.initLineChart(lcRuShuiTimeChart, Content.lineChartGoSleepTime);
        ChartCommonUtils.initLineChart(lcBreathBuQi, Content.heartChatAbnormal);
        ChartCommonUtils.initLineChart(lcDaHanChart, Content.heartChatAbnormal);
        ChartCommonUtils.initLineChart(lcShuiMianChart, Content.heartChatAbnormal);
        ChartCommonUtils.initCombinedChart(cbSleepTime, Content.sleepTimeChart);
        ChartCommonUtils.initCombinedChart(cbSleepLength, Content.barChartGoSleepLength);
        ChartCommonUtils.initCombinedChart(cbPressureChart, Content.highPressuerChat);
        ChartCommonUtils.initBarChart(barChartBodyValue, Content.barChartGoSleepLength);
        ChartCommonUtils.initBarChart(barChartBodyCount, Content.barChartGoSleepLength);
        ChartCommonUtils.initBarChart(lineHeartAvg, Content.barChartHeartFrequencyAvg);
        ChartCommonUtils.initBarChart(barFc, Content.fcBarChart);
        ChartCommonUtils.initBarChart(barHeartRateRisesSignificantly, Content.drink);
    }

    /**
     * Requests the multi-day report from the normal endpoint and, without waiting, the pie data
     * for the same date. Both callbacks stop the refresh animation and post a message to the
     * handler, which does the rendering.
     */
    private void httpGetNormalData(String userId, String deviceId, String date) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put(Content.deviceId, deviceId);
        params.put(Content.date, date);
        params.put(Content.type, type);

        MyOkHttp.get().getJson(BaseUrl.getSevenReport, params, "", new MyGsonResponseHandler<MoreDayReportBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // After onDestroyView the reply is ignored so no unbound view is touched.
                if (destroyTag == -1) {
                    return;
                }
                refreshLayout.finishRefresh(false);
                // The touch listener is installed only after a failed load and removed again after
                // a successful one.
                refreshLayout.setOnTouchListener(onTouchListener);
                Message message = new Message();
                message.what = -1;
                // Clearing the bean before posting -1 makes initChartData take its no-data branch.
                moreDayReportBean = null;
                handler.sendMessage(message);
                Log.i("===Http===", statusCode + " " + error_msg);
            }

            @Override
            public void onSuccess(int statusCode, MoreDayReportBean gsonInfo) {
                if (destroyTag == -1) {
                    return;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.setOnTouchListener(null);
                moreDayReportBean = gsonInfo;
                Log.i("===Http===", statusCode + " " + gsonInfo);
                Message message = new Message();
                // Code "0" means data to render; any other code is rendered like a failure even
                // though the refresh is finished as successful.
                if (gsonInfo.getCode().equals("0")) {
                    message.what = 1;
                } else {
                    message.what = -1;
                    moreDayReportBean = null;

                }
                handler.sendMessage(message);
            }
        });
        // Sent right after the report request, so the pie charts may update before or after the
        // rest of the report.
        getPieChartData(userId, deviceId, date);
    }


    /**
     * Same flow as httpGetNormalData against the virtual endpoint, but with no pie request.
     */
    private void httpGetVNormalData(String userId, String deviceId, String date) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put(Content.deviceId, deviceId);
        params.put(Content.date, date);
        params.put(Content.type, type);

        MyOkHttp.get().getJson(BaseUrl.getVirtualMultiReport, params, "", new MyGsonResponseHandler<MoreDayReportBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (destroyTag == -1) {
                    return;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.setOnTouchListener(onTouchListener);
                Message message = new Message();
                message.what = -1;
                moreDayReportBean = null;
                handler.sendMessage(message);
                Log.i("===Http===", statusCode + " " + error_msg);
            }

            @Override
            public void onSuccess(int statusCode, MoreDayReportBean gsonInfo) {
                if (destroyTag == -1) {
                    return;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.setOnTouchListener(null);
                moreDayReportBean = gsonInfo;
                Log.i("===Http===", statusCode + " " + gsonInfo);
                Message message = new Message();
                if (gsonInfo.getCode().equals("0")) {
                    message.what = 1;
                } else {
                    message.what = -1;
                    moreDayReportBean = null;

                }
                handler.sendMessage(message);
            }
        });
    }


    //获取睡眠状态饼图数据
    private void getPieChartData(String userId, String deviceId, String date) {
        // Fetches the raw pie response for the three sleep status charts. reportType is 2 for
        // TYPE_90 and 3 for any other type, and is passed with the response to PieChartUtil.init;
        // failures and network errors are only logged.
        HashMap<String, String> param = new HashMap<>();
        param.put(Content.userId, userId);
        param.put(Content.deviceId, deviceId);
        param.put(Content.date, date);
        param.put(Content.type, type);
        MyOkHttp.get().get(BaseUrl.reportOf30Or90Pie, param, new RawResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String response) {
                if (destroyTag == -1) {
                    return;
                }
                int reportType;
                if (TYPE_90.equals(type)) {
                    reportType = 2;
                } else {
                    reportType = 3;
                }
                PieChartUtil.init(pcSleepStatus, pcSleepProcessStatus, pcWakeStatus, response, reportType);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.e(TAG, "onFailure: " + error_msg);
            }

            @Override
            public void netError() {
                Log.e(TAG, "netError: ");
            }

            @Override
            public void onGoLogin(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * Runs on the main thread via EventBus; either refresh event reloads only the pie charts for
     * selectDate, whatever this instance's type, so a 90-day event also refreshes a 180-day
     * instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String event) {
        if (TextUtils.equals("refreshSleepStatusEventBy90Day", event) ||
                TextUtils.equals("refreshSleepStatusEventBy180Day", event)) {
            Log.d("refreshSleepStatusEvent", type + " refresh...");
            getPieChartData(mUserId, mDeviceId, selectDate);
        }
    }

    /**
     * Fills the share fields and every text value from moreDayReportBean, which is non-null when
     * the handler calls this for message 1. Most values follow one pattern: an empty value is
     * shown as is or as CharUtil's no-data text, and a present value is wrapped by a CharUtil
     * formatter with a colour code and unit, then parsed as HTML.
     */
    private void initNormalData() {
        // 分享信息
        shareURLWhole = moreDayReportBean.getData().getShareURLWhole();
        shareTitle = moreDayReportBean.getData().getShareTitle();
        shareContent = moreDayReportBean.getData().getShareContent();
        shareCoverUrl = moreDayReportBean.getData().getShareCoverUrl();
        shareDate = selectDate;
        // Share labels and the moments type follow the same TYPE_90-versus-other rule as the
        // comparison titles.
        shareHeadTitle = TYPE_90.equals(type) ? "90日报" : "180日报";
        shareUserId = mUserId;
        shareHealthMomentsType = TYPE_90.equals(type) ? ShareType.M_90_REPORT : ShareType.M_180_REPORT;
        calendarLayout.setNightDes(moreDayReportBean.getData().getNightDescription());
        // The four circle views take the raw average scores; showNoData resets them with empty
        // text.
        cfAverageHeath.setFraction(moreDayReportBean.getData().getSumAvgScore());
        cfAverageSleep.setFraction(moreDayReportBean.getData().getSleepAvgScore());
        cfAverageHeart.setFraction(moreDayReportBean.getData().getHeartAvgScore());
        cfAverageBreath.setFraction(moreDayReportBean.getData().getBreatAvgScore());

        // getHtmlText writes a count and unit into a two-part view; an empty count leaves that
        // view as it was.
        getHtmlText(moreDayReportBean.getData().getHeartRuleAbnormalCount(), moreDayReportBean.getData().getHeartRuleColour(), tvHeartCount, unitNext);
        getHtmlText(moreDayReportBean.getData().getHeartRateAbnormalCount(), moreDayReportBean.getData().getHeartRuleColour(), tvHeartAvgCount, unitNext);
        getHtmlText(moreDayReportBean.getData().getBreatCount(), moreDayReportBean.getData().getBreatCountColour(), tvBreathAvgNum, "次/小时");
        getHtmlText(moreDayReportBean.getData().getRespRuleAbnormalDayCount(), moreDayReportBean.getData().getBreatheColour(), tvBreathCount, "天");
        getHtmlText(moreDayReportBean.getData().getSnoreDayCount(), "1", tvBreathDaHan, unitDay);
        getHtmlText(moreDayReportBean.getData().getSleepDayCount(), "1", tvSleepTimeOutCount, unitDay);
        getHtmlText(moreDayReportBean.getData().getSleepAypniaDayCount(), "1", tvNoSleepCount, unitDay);

        tvHeartDescribe.setText(moreDayReportBean.getData().getHeartDescribe());
        calendarLayout.setFragmentData(this, moreDayReportBean.getData().getReportSummary(), "month", mUserId);

        String heartScore = moreDayReportBean.getData().getHeartAvgScore();
        heartScore = StringUtils.isEmpty(moreDayReportBean.getData().getHeartAvgScore()) ? heartScore : CharUtil.formatUnitSixColor(
                heartScore,
                moreDayReportBean.getData().getHeartAvgScoreColour(), unitScore);
        thisWeekXb.setText(Html.fromHtml(heartScore));
        String heartAverage = moreDayReportBean.getData().getHeartRateAvg();
        heartAverage = StringUtils.isEmpty(moreDayReportBean.getData().getHeartRateAvg()) ? heartAverage : CharUtil.formatUnitTwoColor(
                heartAverage,
                moreDayReportBean.getData().getHeartRateAvgColour(), unitNextScore);
        tvHeartAvgNum.setText(Html.fromHtml(heartAverage));
        String ectopicBeatAvgDayCount = moreDayReportBean.getData().getHeartDayCount();
        // The colour code comes from the value itself: "0" keeps code "0" and any other count,
        // such as "3", uses code "1".
        if (!TextUtils.isEmpty(ectopicBeatAvgDayCount)) {
            ectopicBeatAvgDayCount = CharUtil.formatUnitTwoColor(
                    ectopicBeatAvgDayCount,
                    ectopicBeatAvgDayCount.equals("0") ? "0" : "1", "天");
        }
        tvAbnormalHeartbeatCount.setText(Html.fromHtml(ectopicBeatAvgDayCount != null ? ectopicBeatAvgDayCount : ""));

        String arrhythmiaAvgDayCount = moreDayReportBean.getData().getHeartRuleAbnormalDayCount();
        if (!TextUtils.isEmpty(arrhythmiaAvgDayCount)) {
            arrhythmiaAvgDayCount = CharUtil.formatUnitTwoColor(
                    arrhythmiaAvgDayCount,
                    arrhythmiaAvgDayCount.equals("0") ? "0" : "1", "天");
        }
        tvArrhythmia.setText(Html.fromHtml(arrhythmiaAvgDayCount != null ? arrhythmiaAvgDayCount : ""));

        String lastSunDayScore = moreDayReportBean.getData().getHeartLastAvgScore();
        lastSunDayScore = StringUtils.isEmpty(moreDayReportBean.getData().getHeartLastAvgScore()) ? CharUtil
                .getNullDataTextByMoreReport() : CharUtil.formatUnitTwoColor(
                lastSunDayScore,
                moreDayReportBean.getData().getHeartLastAvgColour(), unitScore);
        tvHeartContrast.setText(Html.fromHtml(lastSunDayScore));
        String sunDayAvgHeartAverage = moreDayReportBean.getData().getHeartAvgCompare();
        sunDayAvgHeartAverage = !TextUtils.isEmpty(sunDayAvgHeartAverage) ? CharUtil.formatUnitThreeColor(
                sunDayAvgHeartAverage,
                moreDayReportBean.getData().getHeartAvgCompareColour(), unitNextScore) : CharUtil.getNullDataTextByMoreReport();
        tvHeartAvgNumCompared.setText(Html.fromHtml(sunDayAvgHeartAverage != null ? sunDayAvgHeartAverage : ""));
        // For comparisons the code follows the sign: "+2" uses code "1" and a value without a
        // plus, such as "-1", uses "0"; an empty value shows the no-data text.
        String arrhythmiasunDayAvgDayCount = moreDayReportBean.getData().getHeartSevenDayCount();
        if (!TextUtils.isEmpty(arrhythmiasunDayAvgDayCount)) {
            arrhythmiasunDayAvgDayCount = CharUtil.formatUnitTwoColor(
                    arrhythmiasunDayAvgDayCount,
                    arrhythmiasunDayAvgDayCount.contains("+") ? "1" : "0", "天");
        } else {
            arrhythmiasunDayAvgDayCount = CharUtil.getNullDataTextByMoreReport();
        }

        tvAbnormalHeartbeatCountCompared.setText(Html.fromHtml(arrhythmiasunDayAvgDayCount != null ? arrhythmiasunDayAvgDayCount : ""));
        String arrhythmiaHeartbeatsunDayAvgDayCount = moreDayReportBean.getData().getHeartRuleAbnormalSevenDayCount();
        if (!TextUtils.isEmpty(arrhythmiaHeartbeatsunDayAvgDayCount)) {
            arrhythmiaHeartbeatsunDayAvgDayCount = CharUtil.formatUnitTwoColor(
                    arrhythmiaHeartbeatsunDayAvgDayCount,
                    arrhythmiaHeartbeatsunDayAvgDayCount.contains("+") ? "1" : "0", "天");
        } else {
            arrhythmiaHeartbeatsunDayAvgDayCount = CharUtil.getNullDataTextByMoreReport();
        }

        tvArrhythmiaCompared.setText(Html.fromHtml(arrhythmiaHeartbeatsunDayAvgDayCount != null ? arrhythmiaHeartbeatsunDayAvgDayCount : ""));
        String breathIndex = moreDayReportBean.getData().getBreatAvgScore();
        breathIndex = StringUtils.isEmpty(moreDayReportBean.getData().getBreatAvgScore()) ? breathIndex : CharUtil.formatUnitSixColor(
                breathIndex,
                moreDayReportBean.getData().getBreatAvgScoreColour(), unitScore);
        thisWeekBreathSys.setText(Html.fromHtml(breathIndex));
        String avgBreatheCount = moreDayReportBean.getData().getBreatheAvgCount();
        avgBreatheCount = StringUtils.isEmpty(moreDayReportBean.getData().getBreatheAvgCount()) ? avgBreatheCount : CharUtil.formatUnitTwoColor(
                avgBreatheCount,
                moreDayReportBean.getData().getBreatheAvgColour(), unitNextScore);
        tvBreathAvgNumSingle.setText(Html.fromHtml(avgBreatheCount));
        String avgSHourBreatheCount = moreDayReportBean.getData().getBreatCount();
        avgSHourBreatheCount = StringUtils.isEmpty(moreDayReportBean.getData().getBreatCount()) ? avgSHourBreatheCount : CharUtil.formatUnitFourColor(
                avgSHourBreatheCount,
                moreDayReportBean.getData().getBreatCountColour(), "次/小时");
        tvBreathSuAvgNum.setText(Html.fromHtml(avgSHourBreatheCount));
        String sevenDayavgBreathVert = moreDayReportBean.getData().getRespRuleAbnormalDayCount();
        // An empty count is kept as is; "0" gets colour code "0" and any other count "1", as for
        // the heart counts.
        sevenDayavgBreathVert = StringUtils.isEmpty(moreDayReportBean.getData().getRespRuleAbnormalDayCount()) ? sevenDayavgBreathVert : CharUtil.formatUnitTwoColor(
                sevenDayavgBreathVert,
                sevenDayavgBreathVert.equals("0") ? "0" : "1", "天");
        thisWeekbreathPause.setText(Html.fromHtml(sevenDayavgBreathVert));
        String breatSevenScore = moreDayReportBean.getData().getBreatSevenScore();
        breatSevenScore = StringUtils.isEmpty(breatSevenScore) ? CharUtil.getNullDataTextByMoreReport() : CharUtil.formatUnitTwoColor(
                breatSevenScore,
                moreDayReportBean.getData().getBreatSevenColour(), unitScore);
        tvBreathContrast.setText(Html.fromHtml(breatSevenScore));
        String breatPauseCount = moreDayReportBean.getData().getBreatPauseCount();
        breatPauseCount = StringUtils.isEmpty(breatPauseCount) ? CharUtil.getNullDataTextByMoreReport() : CharUtil.formatUnitTwoColor(
                breatPauseCount,
                moreDayReportBean.getData().getBreatPauseColour(), "次/小时");
        tvBreathSuContrast.setText(Html.fromHtml(breatPauseCount));

        String sunSevenbreathPauseContrast = moreDayReportBean.getData().getRespRuleAbnormalSevenDayCount();
        sunSevenbreathPauseContrast = StringUtils.isEmpty(moreDayReportBean.getData().getRespRuleAbnormalSevenDayCount()) ? CharUtil
                .getNullDataTextByMoreReport() : CharUtil.formatUnitTwoColor(
                sunSevenbreathPauseContrast,
                sunSevenbreathPauseContrast.contains("+") ? "1" : "0", "天");
        thisWeekbreathPauseContrast.setText(Html.fromHtml(sunSevenbreathPauseContrast));

        // The snore comparison shows the no-data text when missing and the per-count unit when
        // present.
        String sunSevenSnoreCount = moreDayReportBean.getData().getSevenSnoreCount();
        if (!TextUtils.isEmpty(sunSevenSnoreCount)) {
            sunSevenSnoreCount = CharUtil.formatUnitTwoColor(
                    sunSevenSnoreCount,
                    moreDayReportBean.getData().getSevenSnoreColour(), unitNext);
        } else {
            sunSevenSnoreCount = CharUtil.getNullDataTextByMoreReport();
        }
        tvAverageDahanCompared.setText(Html.fromHtml(sunSevenSnoreCount != null ? sunSevenSnoreCount : ""));
        String sleepScore = moreDayReportBean.getData().getSleepAvgScore();
        sleepScore = StringUtils.isEmpty(moreDayReportBean.getData().getSleepAvgScore()) ? sleepScore : CharUtil.formatUnitSixColor(
                sleepScore,
                moreDayReportBean.getData().getSleepAvgScoreColour(), unitScore);

        thisWeekSleep.setText(Html.fromHtml(sleepScore));
        // Hours and minutes are formatted separately with the same colour code: "0" and "2" each
        // pick one color and any other code a third. Hours "7" and minutes "30" give two runs
        // reading 7h and 30m with small unit letters; empty hours leave only the minutes run, and
        // both empty leave an empty text.
        String sleepAvgDateHtml = "";
        if (!StringUtils.isEmpty(moreDayReportBean.getData().getSleepAvgDateH())) {
            String temp = moreDayReportBean.getData().getSleepAvgDateH();
            if (moreDayReportBean.getData().getSleepAvgDateColour().equals("0")) {
                sleepAvgDateHtml = "<font color='#1ec31f'>".concat("<big>")
                        .concat(temp).concat("</big>")
                        .concat("<small>h</small></font>");
            } else if (moreDayReportBean.getData().getSleepAvgDateColour().equals("2")) {
                sleepAvgDateHtml = "<font color='#92a767'>".concat("<big>")
                        .concat(temp).concat("</big>")
                        .concat("<small>h</small></font>");
            } else {
                sleepAvgDateHtml = "<font color='#ff746c'>".concat("<big>")
                        .concat(temp).concat("</big>")
                        .concat("<small>h</small></font>");
            }

        }
        if (!StringUtils.isEmpty(moreDayReportBean.getData().getSleepAvgDateM())) {
            if (moreDayReportBean.getData().getSleepAvgDateColour().equals("0")) {
                sleepAvgDateHtml = sleepAvgDateHtml.concat("<font color='#1ec31f'>").concat("<big>")
                        .concat(moreDayReportBean.getData().getSleepAvgDateM()).concat("</big>")
                        .concat("<small>m</small></font>");
            } else if (moreDayReportBean.getData().getSleepAvgDateColour().equals("2")) {
                sleepAvgDateHtml = sleepAvgDateHtml.concat("<font color='#92a767'>").concat("<big>")
                        .concat(moreDayReportBean.getData().getSleepAvgDateM()).concat("</big>")
                        .concat("<small>m</small></font>");
            } else {
                sleepAvgDateHtml = sleepAvgDateHtml.concat("<font color='#ff746c'>").concat("<big>")
                        .concat(moreDayReportBean.getData().getSleepAvgDateM()).concat("</big>")
                        .concat("<small>m</small></font>");
            }
        }
        SleepTimeAvg.setText(Html.fromHtml(sleepAvgDateHtml));
        String avgScoreColour = moreDayReportBean.getData().getSleepDateIn();
        avgScoreColour = StringUtils.isEmpty(moreDayReportBean.getData().getSleepDateIn()) ? avgScoreColour : CharUtil.formatUnitTwoColor(
                avgScoreColour,
                moreDayReportBean.getData().getSleepDateInColour(), unitM);
        onBedTimeAvg.setText(Html.fromHtml(avgScoreColour));
        String bodyDegree = moreDayReportBean.getData().getBodyDegree();
        // Body movement degree is set as plain text, unlike its comparison below, which is parsed
        // as HTML.
        tvAverageBodyMovement.setText(bodyDegree);
        String lastSevenDayScore = moreDayReportBean.getData().getSleepSevenScore();
        lastSevenDayScore = StringUtils.isEmpty(moreDayReportBean.getData().getSleepSevenScore()) ? CharUtil.getNullDataTextByMoreReport() :
                CharUtil.formatUnitTwoColor(
                        lastSevenDayScore,
                        moreDayReportBean.getData().getSleepSevenColour(), unitScore);
        tvSleepContrast.setText(Html.fromHtml(lastSevenDayScore));
        String lastSleepTimeAvg = moreDayReportBean.getData().getSleepAvgDateVerbalPlus();
        lastSleepTimeAvg = StringUtils.isEmpty(moreDayReportBean.getData().getSleepAvgDateVerbalPlus()) ? CharUtil.getNullDataTextByMoreReport() :
                CharUtil.formatUnitTwoColor(
                        lastSleepTimeAvg,
                        moreDayReportBean.getData().getSleepAvgDateVerbalColour(), unitM);
        tvLastSleepTimeAvg.setText(Html.fromHtml(lastSleepTimeAvg));
        String sunSevenSleepTimeIn = moreDayReportBean.getData().getSleepTimeIn();
        sunSevenSleepTimeIn = StringUtils.isEmpty(moreDayReportBean.getData().getSleepTimeIn()) ? CharUtil.getNullDataTextByMoreReport()
                : CharUtil.formatUnitTwoColor(
                sunSevenSleepTimeIn,
                moreDayReportBean.getData().getSleepTimeInColour(), unitM);
        tvSleepBedContrast.setText(Html.fromHtml(sunSevenSleepTimeIn));
        String sevenBodyDegree = moreDayReportBean.getData().getSevenBodyDegree();
        // A present comparison is shown without a CharUtil formatter but still parsed as HTML.
        sevenBodyDegree = StringUtils.isEmpty(sevenBodyDegree) ? CharUtil.getNullDataTextByMoreReport() : sevenBodyDegree;
        tvAverageBodyMovementCompared.setText(Html.fromHtml(sevenBodyDegree));

        // The description is written only when a colour code exists; codes "0" to "3" each pick a
        // color and any other code keeps the current text color.
        if (!StringUtils.isEmpty(moreDayReportBean.getData().getPressureScoreColor())) {
            pressuerAvg.setText(moreDayReportBean.getData().getPressureScoreDesc());
            switch (moreDayReportBean.getData().getPressureScoreColor()) {
                case "0":
                    pressuerAvg.setTextColor(mActivity.getResources().getColor(R.color.COLOR_ff746c));
                    break;
                case "2":
                    pressuerAvg.setTextColor(mActivity.getResources().getColor(R.color.COLOR_92a767));
                    break;
                case "1":
                    pressuerAvg.setTextColor(mActivity.getResources().getColor(R.color.COLOR_dd851a));
                    break;
                case "3":
                    pressuerAvg.setTextColor(mActivity.getResources().getColor(R.color.COLOR_62b416));
                    break;
            }
        }

        // The pressure comparison uses the percent unit and the no-data text when empty.
        String comparisonPressure = moreDayReportBean.getData().getComparisonPressure();
        comparisonPressure = StringUtils.isEmpty(comparisonPressure) ? CharUtil.getNullDataTextByMoreReport() :
                CharUtil.formatUnitTwoColor(
                        comparisonPressure,
                        moreDayReportBean.getData().getComparisonPressureColour(), unitPercent);
        tvPressureContrast.setText(Html.fromHtml(comparisonPressure));
    }

    /**
     * Shows a count as the large text and the unit as the small text of a FormatTextView, both in
     * one fixed color, then requests layout so the view remeasures. An empty or null count returns
     * early and leaves the previous content, which showNoData clears on a failed load.
     */
    private void getHtmlText(String sucCount, String warnColor,
                             FormatTextView textView, String str) {
        if (TextUtils.isEmpty(sucCount))
            return;
        textView.setmMaxTextColor(Color.parseColor("#ff746c"));
        textView.setmMinTextColor(Color.parseColor("#ff746c"));
        textView.setmMaxText(sucCount);
        textView.setmMinText(str);
        textView.requestLayout();
    }

    /**
     * Single render entry for both handler messages. Charts and field lists are reset first; a
     * bean with data shows the calendar and draws every chart, otherwise the calendar is hidden
     * and each previously built chart switches to its no-data state.
     */
    private void initChartData() {
        //清除图表和重要提示点
        initChartView();
        clearData();
        if (moreDayReportBean != null && moreDayReportBean.getData() != null) {
            dateViewStatus(true);
            initChartDataNew();
        } else {
            dateViewStatus(false);
            showNoData();
        }
    }

    /**
     * Draws every chart from moreDayReportBean in numbered sections. Each section clears the
     * scratch lists it uses, turns one day list into line segments or bars with computeChartValues
     * or a CharUtil helper, builds a chart bean, shows it with a marker and sets the axis unit;
     * some sections then add a peak hint.
     */
    private void initChartDataNew() {
        // Same segmenting rule as computeChartValues, but into the heart score fields that
        // clearData reset: a "-" closes the current run and every other value is parsed as a
        // float.
        for (int i = 0; i < moreDayReportBean.getData().getHeartAvgList().size(); i++) {
            if ("-".equals(moreDayReportBean.getData().getHeartAvgList().get(i).getVal()) &&
                    !StringUtils.isEmpty(moreDayReportBean.getData().getHeartAvgList().get(i).getVal())) {
                if (yValsXB.size() > 0) {
                    yValueXBList.add(yValsXB);
                    yValsXB = new ArrayList<>();
                }
            } else {
                yValsXB.add(new Entry(i, Float.parseFloat(moreDayReportBean.getData().getHeartAvgList().get(i).getVal())));
                if (i == moreDayReportBean.getData().getHeartAvgList().size() - 1) {
                    yValueXBList.add(yValsXB);
                }
            }
            xValsXB.add(Utils.MMddFormatFromYYYYMMdd(moreDayReportBean.getData().getHeartAvgList().get(i).getTime()));
        }
        if (yValueXBList.size() == 0) {
            yValueXBList.add(yValsXB);
        }

        lineChartDataBeanXB = new BreakLineChartDataBean.Builder(xbBarChart)
                .tittle("")
                .setyValsList(yValueXBList)
                .xVals(xValsXB)
                .isWeek(false)
                .build();
        lineChartDataBeanXB.showData();
        lineChartDataBeanXB.showMarkerView(mActivity, getString(R.string.heart_score_title), getString(R.string.hint_p_colon_score), "", getString(R.string.source_unit), getString(R.string.mkv_date_title));
        ChartViewUtil.showYAxisUnit(xbBarChart, "分");

        mTempXValues.clear();
        mTempYValues.clear();
        // Heart rate averages; the hint under this chart appears only when the highest day exceeds
        // 100.
        computeChartValues(moreDayReportBean.getData().getHeartAvgReatList(), mTempYValues, mTempXValues);

        xinlvDataBean = new BreakLineChartDataBean.Builder(lcXinlvAverage)
                .tittle("")
                .setyValsList(mTempYValues)
                .xVals(mTempXValues)
                .isWeek(false)
                .build();
        xinlvDataBean.showData();
        xinlvDataBean.showMarkerView(mActivity, getResources().getString(R.string.heart_average), getResources().getString(R.string.hint_p_colon_count), "",
                unitNextScore, getResources().getString(R.string.mkv_date_title));
        ChartViewUtil.showYAxisUnit(lcXinlvAverage, "次/分");
        generalHintText(tvAverageReat, mTempXValues, mTempYValues, getResources().getString(R.string.heart_fastest_title), unitNextScore, 100);
        // 2
        mTempXValues.clear();
        mTempYValues.clear();
        mTempY02Values.clear();
        // The two series go into separate segment lists for the double-line chart, the first under
        // the fast legend and the second under the slow legend.
        computeChartValues(moreDayReportBean.getData().getHeartOverspeedList(), mTempYValues, mTempXValues);
        computeChartValues(moreDayReportBean.getData().getHeartTooSlowList(), mTempY02Values, mTempXValues);
        lineChartDataBeanHeartNew = new BreakLineDoubleChartDataBean.Builder(lcHeartError1Average).tittle("").setLegendTitle1(getResources().getString(R.string
                .heart_fast_name)).setLegendTitle2(getResources().getString(R.string
                .heart_slow_name)).setyValsList(mTempYValues).setyValsList2(mTempY02Values).xVals(mTempXValues).isWeek(false).build();
        lineChartDataBeanHeartNew.showData();

        lineChartDataBeanHeartNew.showMarkerView(mActivity, getResources().getString(R.string.heart_data_mkv_title), getResources()
                .getString(R.string.heart_fast_name) + ":", getResources().getString(R.string.heart_slow_name) + ":", unitMinute, "");
        ChartViewUtil.showYAxisUnit(lcHeartError1Average, "分钟");
        // The hint looks only at the fast series, with a threshold of 1.
        generalHintText(tvAverageReat1, mTempXValues, mTempYValues, "时间最长", unitMinute, 1);

        // 3
        mTempXValues.clear();
        mTempYValues.clear();
        computeChartValues(moreDayReportBean.getData().getArrhythmiaList(), mTempYValues, mTempXValues);
        heart2DataBean = new BreakLineChartDataBean.Builder(lcHeartError2Average)
                .tittle("")
                .setyValsList(mTempYValues)
                .xVals(mTempXValues)
                .isWeek(false)
                .build();
        heart2DataBean.showData();

        heart2DataBean.showMarkerView(mActivity, getResources().getString(R.string.heart_data_mkv_title), getResources().getString(R.string
                .heartbeat_irregular_colon_title), "", unitMinute, getResources().getString(R.string.mkv_date_title));

        ChartViewUtil.showYAxisUnit(lcHeartError2Average, "分钟");
        generalHintText(tvAverageReat2, mTempXValues, mTempYValues, "时间最长", unitMinute, 1);

        // 4
        tvBreathDescribe.setText(moreDayReportBean.getData().getBreatDescribe());
        mTempXValues.clear();
        mTempYValues.clear();
        // Breath score chart, drawn without a peak hint.
        computeChartValues(moreDayReportBean.getData().getBreatAvgList(), mTempYValues, mTempXValues);
        breathDataBean1 = new BreakLineChartDataBean.Builder(lcBreathPingFen)
                .tittle("")
                .setyValsList(mTempYValues)
                .xVals(mTempXValues)
                .isWeek(false)
                .build();
        breathDataBean1.showData();

        breathDataBean1.showMarkerView(mActivity, getResources().getString(R.string.breath_score_title), getResources().getString
                        (R.string.hint_p_colon_score), "", unitScore,
                getResources().getString(R.string.mkv_date_title));
        ChartViewUtil.showYAxisUnit(lcBreathPingFen, "分");

        // 5
        mTempXValues.clear();
        mTempYValues.clear();
        computeChartValues(moreDayReportBean.getData().getBreatAvgFList(), mTempYValues, mTempXValues);
        breathDataBean2 = new BreakLineChartDataBean.Builder(lcBreathPinLv)
                .tittle("")
                .setyValsList(mTempYValues)
                .xVals(mTempXValues)
                .isWeek(false)
                .build();
        breathDataBean2.showData();

        breathDataBean2.showMarkerView(mActivity, getResources().getString(R.string.breath_level), getResources().getString(R.string
                        .hint_p_colon_count), "", unitNextScore,
                getResources().getString(R.string.mkv_date_title));
        ChartViewUtil.showYAxisUnit(lcBreathPinLv, "次/分");

        //6
        mTempXValues.clear();
        mTempYValues.clear();
        computeChartValues(moreDayReportBean.getData().getBreatList(), mTempYValues, mTempXValues);
        breathDataBean3 = new BreakLineChartDataBean.Builder(lcBreathZanTing)
                .tittle("")
                .setyValsList(mTempYValues)
                .xVals(mTempXValues)
                .isWeek(false)
                .build();
        breathDataBean3.showData();

        breathDataBean3.showMarkerView(mActivity, getResources().getString(R.string.breath_data_title), getResources()
                        .getString(R.string.breath_hypoapnea_colon_title), "", "次/小时",
                getResources().getString(R.string.mkv_date_title));
        ChartViewUtil.showYAxisUnit(lcBreathZanTing, "次/小时");

        // Names the day with the highest pause rate when it exceeds 5.
        generalHintText(tvBreanthZanTingHint, mTempXValues, mTempYValues, getResources().getString(R.string.e_ahi_highest_title), unitNext, 5);

        //7
        mTempXValues.clear();
        mTempYValues.clear();
        computeChartValues(moreDayReportBean.getData().getBreatRhythmList(), mTempYValues, mTempXValues);
        breathDataBean4 = new BreakLineChartDataBean.Builder(lcBreathBuQi)
                .tittle("")
                .setyValsList(mTempYValues)
                .xVals(mTempXValues)
                .isWeek(false)
                .build();
        breathDataBean4.showData();

        breathDataBean4.showMarkerView(mActivity, getResources().getString(R.string.breath_data_title), getResources()
                        .getString(R.string.breath_irregular_colon_title), "", unitNext,
                getResources().getString(R.string.mkv_date_title));
        ChartViewUtil.showYAxisUnit(lcBreathBuQi, "次");

        generalHintText(tvBreanthBuQiHint, mTempXValues, mTempYValues, getResources().getString(R.string.count_most_title), unitNext, 3);
        tvDahanDescribe.setText(moreDayReportBean.getData().getSnoreDescribe());
        // Snore count and degree bypass getHtmlText so each can take its color from its own colour
        // code.
        ftvDaHanCount.setmMaxText(moreDayReportBean.getData().getSnoreCount());
        ftvDaHanCount.setmMinText(unitNext);
        ftvDaHanCount.setTextColor(CharUtil.getColorByFourDegree(moreDayReportBean.getData().getSnoreCountColour()));
        ftvDaHanCount.requestLayout();
        ftvDaHanDegree.setmMaxText(moreDayReportBean.getData().getSnoreDegree());
        ftvDaHanDegree.setmMaxTextColor(CharUtil.getColorBySixDegree(moreDayReportBean.getData().getSnoreDegreeColour()));
        ftvDaHanDegree.requestLayout();
        //8
        mTempXValues.clear();
        mTempYValues.clear();
        computeChartValues(moreDayReportBean.getData().getSnoreList(), mTempYValues, mTempXValues);
        snoreDataBean = new BreakLineChartDataBean.Builder(lcDaHanChart)
                .tittle("")
                .setyValsList(mTempYValues)
                .xVals(mTempXValues)
                .isWeek(false)
                .build();
        snoreDataBean.showData();

        snoreDataBean.showMarkerView(mActivity, getResources().getString(R.string.snore_data_title), getResources().getString(R.string
                        .hint_p_colon_count), "", unitNext,
                getResources().getString(R.string.mkv_date_title));
        ChartViewUtil.showYAxisUnit(lcDaHanChart, "次");

        // 9
        String sleepAvgData = moreDayReportBean.getData().getSleepAvgDate();
        if (sleepAvgData != null) {
            SpannableString spannableString = new SpannableString(sleepAvgData);
            if (sleepAvgData.contains("h")) {
                spannableString.setSpan(new RelativeSizeSpan(0.55f), sleepAvgData.indexOf("h"), sleepAvgData.indexOf("h") + 1, Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (sleepAvgData.contains("m")) {
                spannableString.setSpan(new RelativeSizeSpan(0.55f), sleepAvgData.indexOf("m"), sleepAvgData.indexOf("m") + 1, Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        tvShuiMianDescribe.setText(moreDayReportBean.getData().getSleepDescribe());
        mTempXValues.clear();
        mTempYValues.clear();
        computeChartValues(moreDayReportBean.getData().getSleepList(), mTempYValues, mTempXValues);
        sleepDataBean1 = new BreakLineChartDataBean.Builder(lcShuiMianChart)
                .tittle("")
                .setyValsList(mTempYValues)
                .xVals(mTempXValues)
                .isWeek(false)
                .build();
        sleepDataBean1.showData();

        sleepDataBean1.showMarkerView(mActivity, getResources().getString(R.string.sleep_score_title), getResources().getString(R.string
                        .hint_p_colon_score), "",
                unitScore, getResources().getString(R.string.mkv_date_title));
        ChartViewUtil.showYAxisUnit(lcShuiMianChart, "分");

        //10
        tvSleepShichangDescribe.setText(moreDayReportBean.getData().getSleepTimeDescribe());
        mTempGradientColors.clear();
        mTempBarEntrys.clear();
        mTempXValues.clear();
        mTempYValues.clear();
        // The four scratch lists are cleared first, then filled together; yValType "0" is set only
        // on this combined chart, not on the sleep length or pressure charts.
        CharUtil.disposeCombinedChartList(moreDayReportBean.getData().getSleepTimeList(), mTempBarEntrys, mTempYValues, mTempXValues,
                mTempGradientColors, ChartColorType.SLEEP_TIME);

        sleepTimeChart = new CombinedChartDataBean.Builder(cbSleepTime)
                .tittle("")
                .yVals(mTempBarEntrys)
                .xVals(mTempXValues)
                .lineData(mTempYValues)
                .yValType("0")
                .barColors(mTempGradientColors)
                .build();
        sleepTimeChart.showData();
        sleepTimeChart.showMarkerView(mActivity, getResources().getString(R.string.time_), getResources().getString(R.string.hint_p_colon_time_length), "", Content.sleepTimeChart, false);
        ChartViewUtil.showYAxisUnit(cbSleepTime, "分钟");

        //11
        tvRuShuiTimeDescribe.setText(moreDayReportBean.getData().getInSleepDateDescribe());
        mTempGradientColors.clear();
        mTempBarEntrys.clear();
        mTempXValues.clear();
        mTempYValues.clear();
        // The go-to-sleep chart uses disposeLineChartList with the user id, and its builder sets
        // isSleepTime(true) instead of isWeek(false).
        CharUtil.disposeLineChartList(moreDayReportBean.getData().getSleepDateList(), mTempYValues, mTempXValues, true, mUserId);
        mLineChartGoSleepTimeBean = new BreakLineChartDataBean.Builder(lcRuShuiTimeChart)
                .tittle("")
                .setyValsList(mTempYValues)
                .xVals(mTempXValues)
                .isSleepTime(true)
                .build();
        mLineChartGoSleepTimeBean.showData();

        mLineChartGoSleepTimeBean.showMarkerView(mActivity, getResources().getString(R.string.go_sleep_date_title), getResources().getString
                        (R.string.hint_p_colon_time), "",
                "", getResources().getString(R.string.mkv_date_title));

        //12
        tvRuShuiLengthDescribe.setText(moreDayReportBean.getData().getInSleepTimeDescribe());
        mTempGradientColors.clear();
        mTempBarEntrys.clear();
        mTempXValues.clear();
        mTempYValues.clear();
        CharUtil.disposeCombinedChartList(moreDayReportBean.getData().getSleepInList(), mTempBarEntrys, mTempYValues, mTempXValues,
                mTempGradientColors, ChartColorType.GO_SLEEP_LENGTH);
        mCombinedChartGoSleepLengthBean = new CombinedChartDataBean.Builder(cbSleepLength)
                .tittle("")
                .yVals(mTempBarEntrys)
                .xVals(mTempXValues)
                .lineData(mTempYValues)
                .barColors(mTempGradientColors)
                .build();
        mCombinedChartGoSleepLengthBean.showData();

        mCombinedChartGoSleepLengthBean.showMarkerView(mActivity, getResources().getString(R.string.go_sleep_time_title),
                getResources().getString(R.string.hint_p_colon_time_length), unitM, "", false);
        ChartViewUtil.showYAxisUnit(cbSleepLength, "分钟");

        //13
        yValueBodyValue.clear();
        xValueBodyValue.clear();
        // Body value and turn-over bars use their own field lists and no gradient colors, since
        // both beans get one fixed bar color.
        CharUtil.disposeBarChartList(moreDayReportBean.getData().getBodyDegreeList(), yValueBodyValue, xValueBodyValue, null, ChartColorType
                .BODY);
        yValueBodyCount.clear();
        xValueBodyCount.clear();
        CharUtil.disposeBarChartList(moreDayReportBean.getData().getTurnOverList(), yValueBodyCount, xValueBodyCount, null, ChartColorType
                .BODY);
        mBarChartBodyValueBean = new BarChartDataBean.Builder(barChartBodyValue)
                .tittle("")
                .isWeek(false)
                .yVals(yValueBodyValue)
                .xVals(xValueBodyValue)
                .barColor(getResources().getColor(R.color.colorMain))
                .build();
        mBarChartBodyValueBean.showData();

        mBarChartBodyValueBean.showMarkerView(mActivity,
                getResources().getString(R.string.body_data_prefix_mkv_title),
                "体动值：", "", Content.bodyValueChart, false);

        mBarChartBodyCountBean = new BarChartDataBean.Builder(barChartBodyCount)
                .tittle("")
                .isWeek(false)
                .yVals(yValueBodyCount)
                .xVals(xValueBodyCount)
                .barColor(getResources().getColor(R.color.colorMain))
                .build();
        mBarChartBodyCountBean.showData();

        mBarChartBodyCountBean.showMarkerView(mActivity,
                getResources().getString(R.string.body_count),
                "翻身次数：", "",
                Content.bodyCountChart, false);

        //14 生理压力分析
        tvPressureHint.setText(moreDayReportBean.getData().getPressureDescribe());
        mTempGradientColors.clear();
        mTempBarEntrys.clear();
        mTempXValues.clear();
        mTempYValues.clear();
        CharUtil.disposeCombinedChartList(moreDayReportBean.getData().getPressureList(), mTempBarEntrys, mTempYValues, mTempXValues,
                mTempGradientColors, ChartColorType.PRESSURE);
        mCombinedDataBeanPressure = new CombinedChartDataBean.Builder(cbPressureChart)
                .tittle("")
                .yVals(mTempBarEntrys)
                .xVals(mTempXValues)
                .lineData(mTempYValues)
                .barColors(mTempGradientColors)
                .build();
        mCombinedDataBeanPressure.showData();

        mCombinedDataBeanPressure.showMarkerView(mActivity,
                getResources().getString(R.string.pressure_high_title),
                getResources().getString(R.string.hint_p_colon_percent),
                unitPercent,
                "", false);
        //15 基准心率
        CharUtil.disposeBarChartList(moreDayReportBean.getData().getHeartRateBaseList(), yValueLineHeartAvg, xValueLineHeartAvg,
                gradientColors11, ChartColorType.HEART_RATE);

        // clearData empties yValueLineHeartAvg, xValueLineHeartAvg and gradientColors11 before each render.
        lineHeartAvgBean = new BarChartDataBean.Builder(lineHeartAvg)
                .tittle("")
                .isWeek(false)
                .yVals(yValueLineHeartAvg)
                .xVals(xValueLineHeartAvg)
                .barColors(gradientColors11)
                .build();
        lineHeartAvgBean.showData();
        lineHeartAvgBean.showMarkerView(mActivity, "基准心率",
                getResources().getString(R.string.hint_p_colon_count), unitNextScore, "", false);
        ChartViewUtil.showYAxisUnit(lineHeartAvg, "次/分");

        // Each day goes to one of four series by its flag: "-" gives height 0 in series 0, "3"
        // gives 1.99 in series 3, "2" gives 2 in series 2, and any other value 1.98 in series 1.
        // The x position stays the day index, so the series interleave by date.
        List<BarEntry> yValue0 = new ArrayList<>();
        List<BarEntry> yValue1 = new ArrayList<>();
        List<BarEntry> yValue2 = new ArrayList<>();
        List<BarEntry> yValue3 = new ArrayList<>();
        List<String> xValue = new ArrayList<>();
        List<MoreDayReportBean.DataBean.SevenReportEntity> sevenReportEntityList = moreDayReportBean.getData().getFcFlagList();
        if (sevenReportEntityList != null && sevenReportEntityList.size() > 0) {
            for (int i = 0; i < sevenReportEntityList.size(); i++) {
                if ("-".equals(sevenReportEntityList.get(i).getVal())) {
                    yValue0.add(new BarEntry(i, 0));
                } else if (sevenReportEntityList.get(i).getVal().equals("3")) {
                    yValue3.add(new BarEntry(i, 1.99f));
                } else if ((sevenReportEntityList.get(i).getVal().equals("2"))) {
                    yValue2.add(new BarEntry(i, 2));
                } else {
                    yValue1.add(new BarEntry(i, 1.98f));
                }
                xValue.add(Utils.MMddFormatFromYYYYMMdd(sevenReportEntityList.get(i).getTime()));
            }
            // A null chart returns from the whole method, so the drink chart below is skipped too.
            if (barFc == null) return;
            bodyBarChartDataBean = new BodyBarChartDataBean.Builder(barFc)
                    .tittle("房颤").yValType(Content.fcBarChart)
                    .yVals0(yValue0)
                    .yVals1(yValue1)
                    .yVals3(yValue3)
                    .yVals2(yValue2)
                    .xVals(xValue)
                    .build();
            bodyBarChartDataBean.showData();
            bodyBarChartDataBean.showMarkerView(mActivity, "房颤", "", "", Content.fcBarChart, false);
        }

        // Same scheme with three series: "-" gives 0 in series 0, "1" gives 2 in series 2, and any
        // other value 1.99 in series 1.
        List<BarEntry> yValue0_2 = new ArrayList<>();
        List<BarEntry> yValue1_2 = new ArrayList<>();
        List<BarEntry> yValue2_2 = new ArrayList<>();
        List<String> xValue_2 = new ArrayList<>();
        List<MoreDayReportBean.DataBean.SevenReportEntity> drinkFlagList = moreDayReportBean.getData().getDrinkFlagList();
        if (drinkFlagList != null && drinkFlagList.size() > 0) {
            for (int i = 0; i < drinkFlagList.size(); i++) {
                if ("-".equals(drinkFlagList.get(i).getVal())) {
                    yValue0_2.add(new BarEntry(i, 0));
                } else if ((drinkFlagList.get(i).getVal().equals("1"))) {
                    yValue2_2.add(new BarEntry(i, 2f));
                } else {
                    yValue1_2.add(new BarEntry(i, 1.99f));
                }
                xValue_2.add(Utils.MMddFormatFromYYYYMMdd(drinkFlagList.get(i).getTime()));
            }
            if (barHeartRateRisesSignificantly == null) return;
            bodyBarChartDataBean2 = new BodyBarChartDataBean.Builder(barHeartRateRisesSignificantly)
                    .tittle("突发心率显著升高").yValType(Content.drink)
                    .yVals0(yValue0_2)
                    .yVals1(yValue1_2)
                    .yVals2(yValue2_2)
                    .xVals(xValue_2)
                    .build();
            bodyBarChartDataBean2.showData();
            bodyBarChartDataBean2.showMarkerView(mActivity, "突发心率显著升高", "", "", Content.drink, false);
        }
    }

    /**
     * Finds the highest point across all segments and, when it is above min, writes a hint naming
     * its day and value. Values are truncated to int when stored: for min 100 with points 98.6 and
     * 120.4 the hint shows 120 at the second day, while a single peak of 100.5 stores 100 and
     * shows nothing.
     */
    private void generalHintText(TextView textView, List<String> xValsList, List<List<Entry>> yValsListList, String des, String next, int min) {
        int maxH = 0;
        int maxW = 0;
        for (List<Entry> yValsList : yValsListList) {
            for (int i = 0; i < yValsList.size(); i++) {
                if (yValsList.get(i).getY() > maxH) {
                    maxH = (int) yValsList.get(i).getY();
                    // The entry's x is its day index, so it picks the matching label from
                    // xValsList.
                    maxW = (int) yValsList.get(i).getX();
                }
            }
        }
        // Returning early leaves the text view's earlier content and visibility unchanged.
        if (maxH <= min) return;
        textView.setText(getSpannableText(xValsList.get(maxW), des, getResources().getString(R.string.to_achieve_comma_title), maxH + "",
                next + getResources().getString(R.string.please_note_health_comma_or_title), getResources().getString(R.string.consulting_doctor_title)));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Appends one label per day to xValsList and splits values into runs broken at "-" days,
     * appending each run to yValsListList. "60", "-", "62", "63" adds [(0,60)] and [(2,62),(3,63)]
     * with four labels; a trailing "-" closes its run by itself. Callers clear both lists first
     * because this method only appends.
     */
    private void computeChartValues(List<MoreDayReportBean.DataBean.SevenReportEntity> sevenReportEntityList, List<List<Entry>>
            yValsListList, List<String> xValsList) {
        mTempEntryList = new ArrayList<>();
        for (int i = 0; i < sevenReportEntityList.size(); i++) {
            //"-" 表示当天无数据，折线在此断开
            if (!StringUtils.isEmpty(sevenReportEntityList.get(i).getVal()) && "-".equals(sevenReportEntityList.get(i).getVal())) {
                if (mTempEntryList.size() > 0) {
                    yValsListList.add(mTempEntryList);
                    mTempEntryList = new ArrayList<>();
                }
            } else {
                mTempEntryList.add(new Entry(i, Float.parseFloat(sevenReportEntityList.get(i).getVal())));
                if (i == sevenReportEntityList.size() - 1) {
                    yValsListList.add(mTempEntryList);
                }
            }
            xValsList.add(Utils.MMddFormatFromYYYYMMdd(sevenReportEntityList.get(i).getTime()));
        }
        // When every day is missing no run was stored, so one empty run is added to give the chart
        // bean a segment list.
        if (yValsListList.size() == 0) {
            yValsListList.add(mTempEntryList);
        }
        mTempEntryList = null;
    }

    /**
     * Concatenates the label, description, connector, value and suffix texts, coloring description
     * and value with one color and the others with a second, for the hint views that use
     * LinkMovementMethod.
     */
    private SpannableStringBuilder getSpannableText(String startStr, String mddStr, String ohStr, String thirdStr, String enStr, String fiveStr) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        //设置文字
        SpannableString spannableString = new SpannableString(startStr);
        // 设置字体前景色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, spannableString.length(), Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString spannableString2 = new SpannableString(mddStr);
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#f75d5d")), 0, spannableString2.length(), Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString spannableString3 = new SpannableString(ohStr);
        spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, spannableString3.length(), Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString spannableString4 = new SpannableString(thirdStr);
        spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#f75d5d")), 0, spannableString4.length(), Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString spannableString5 = new SpannableString(enStr);
        spannableString5.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, spannableString5.length(), Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        style.append(spannableString);
        style.append(spannableString2);
        style.append(spannableString3);
        style.append(spannableString4);
        style.append(spannableString5);
        return style;
    }


    /**
     * Puts every chart bean built by an earlier render into its no-data state, clears
     * PieChartUtil's data and empties the hint, description, count and comparison texts. Beans
     * never built stay null and are skipped, so on a first failed load those charts keep the empty
     * styling from initChartView.
     */
    private void showNoData() {

        if (lineHeartAvgBean != null) {
            lineHeartAvgBean.showNoData();
        }
        if (bodyBarChartDataBean != null) {
            bodyBarChartDataBean.showNoData();
        }
        if (bodyBarChartDataBean2 != null) {
            bodyBarChartDataBean2.showNoData();
        }

        if (lineChartDataBeanXB != null) {
            lineChartDataBeanXB.showNoData();
        }
        if (xinlvDataBean != null) {
            xinlvDataBean.showNoData();
        }
        if (heart2DataBean != null) {
            heart2DataBean.showNoData();
        }
        if (breathDataBean1 != null) {
            breathDataBean1.showNoData();
        }
        if (breathDataBean2 != null) {
            breathDataBean2.showNoData();
        }
        if (breathDataBean3 != null) {
            breathDataBean3.showNoData();
        }
        if (breathDataBean4 != null) {
            breathDataBean4.showNoData();
        }
        if (snoreDataBean != null) {
            snoreDataBean.showNoData();
        }
        if (sleepDataBean1 != null) {
            sleepDataBean1.showNoData();
        }
        if (sleepTimeChart != null) {
            sleepTimeChart.showNoData();
        }
        if (mLineChartGoSleepTimeBean != null) {
            mLineChartGoSleepTimeBean.showNoData();
        }
        if (mCombinedChartGoSleepLengthBean != null) {
            mCombinedChartGoSleepLengthBean.showNoData();
        }
        if (mCombinedDataBeanPressure != null) {
            mCombinedDataBeanPressure.showNoData();
        }
        PieChartUtil.clearData();
        tvAverageReat.setText("");
        tvAverageReat1.setText("");
        tvAverageReat2.setText("");
        tvBreanthZanTingHint.setText("");
        tvBreanthBuQiHint.setText("");
        tvHeartDescribe.setText("");
        tvBreathDescribe.setText("");
        tvDahanDescribe.setText("");
        tvShuiMianDescribe.setText("");
        tvSleepShichangDescribe.setText("");
        tvRuShuiTimeDescribe.setText("");
        tvRuShuiLengthDescribe.setText("");
        tvPressureHint.setText("");
        // FormatTextView values need both parts emptied and a layout request to remeasure.
        tvHeartAvgCount.setmMaxText("");
        tvHeartAvgCount.setmMinText("");
        tvHeartAvgCount.requestLayout();
        tvHeartCount.setmMaxText("");
        tvHeartCount.setmMinText("");
        tvHeartCount.requestLayout();
        tvBreathAvgNum.setmMaxText("");
        tvBreathAvgNum.setmMinText("");
        tvBreathAvgNum.requestLayout();
        tvBreathCount.setmMaxText("");
        tvBreathCount.setmMinText("");
        tvBreathCount.requestLayout();
        tvBreathDaHan.setmMaxText("");
        tvBreathDaHan.setmMinText("");
        tvBreathDaHan.requestLayout();
        tvSleepTimeOutCount.setmMaxText("");
        tvSleepTimeOutCount.setmMinText("");
        tvSleepTimeOutCount.requestLayout();
        tvNoSleepCount.setmMaxText("");
        tvNoSleepCount.setmMinText("");
        tvNoSleepCount.requestLayout();
        ftvDaHanCount.setmMaxText("");
        ftvDaHanCount.setmMinText("");
        ftvDaHanCount.requestLayout();
        ftvDaHanDegree.setmMaxText("");
        ftvDaHanDegree.setmMinText("");
        ftvDaHanDegree.requestLayout();
        cfAverageHeath.setFraction("");
        cfAverageHeart.setFraction("");
        cfAverageBreath.setFraction("");
        cfAverageSleep.setFraction("");
        thisWeekXb.setText("");
        tvHeartAvgNum.setText("");
        tvAbnormalHeartbeatCount.setText("");
        tvArrhythmia.setText("");
        tvHeartContrast.setText("");
        tvHeartAvgNumCompared.setText("");
        tvAbnormalHeartbeatCountCompared.setText("");
        tvArrhythmiaCompared.setText("");
        thisWeekBreathSys.setText("");
        tvBreathAvgNumSingle.setText("");
        tvBreathSuAvgNum.setText("");
        thisWeekbreathPause.setText("");
        tvBreathContrast.setText("");
        tvBreathSuContrast.setText("");
        thisWeekbreathPauseContrast.setText("");
        tvAverageDahanCompared.setText("");
        thisWeekSleep.setText("");
        SleepTimeAvg.setText("");
        onBedTimeAvg.setText("");
        tvAverageBodyMovement.setText("");
        tvSleepContrast.setText("");
        tvLastSleepTimeAvg.setText("");
        tvSleepBedContrast.setText("");
        tvAverageBodyMovementCompared.setText("");
        pressuerAvg.setText("");
        tvPressureContrast.setText("");
    }

    /**
     * Empties the field lists that initChartDataNew appends to without clearing them itself; the
     * scratch and body lists are cleared at their point of use.
     */
    private void clearData() {
        yValsXB.clear();
        xValsXB.clear();
        yValueXBList.clear();
        xValueLineHeartAvg.clear();
        yValueLineHeartAvg.clear();
        gradientColors11.clear();
    }

    /**
     * Created with the Looper of the thread constructing the fragment and fed by the report
     * callbacks. Message 1 fills texts and then charts, both reading moreDayReportBean; message -1
     * renders the no-data state. Messages are dropped after onDestroyView.
     */
    Handler handler = new Handler(msg -> {
        if (destroyTag == -1) {
            return false;
        }
        switch (msg.what) {
            case 1:
                initNormalData();
                initChartData();
                break;
            case -1:
                initChartData();
                break;
        }
        return false;
    });
    /**
     * Touch start and latest positions written by onTouchListener.
     */
    private float startx;
    private float starty;
    private float mCurPosX;

    /**
     * Installed on refreshLayout after a failed load. Dragging upward lets the parent intercept;
     * dragging downward blocks the parent only while the scroll view is at its top. It returns
     * false, so the refresh layout still handles every event itself.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.e("MotionEventTouch", "true");
                    startx = event.getX();
                    starty = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mCurPosX = event.getX();
                    float mDs = Math.abs(event.getX() - startx);
                    float yDs = Math.abs(event.getY() - starty);
                    if (event.getY() - starty < 0) {
                        //向上滑动，允许父容器拦截事件
                        refreshLayout.getParent().requestDisallowInterceptTouchEvent(false);
                        Log.e("MotionEventTouch", "false");

                    } else {
                        //向下滑动
                        if (scrollView.getScrollY() == 0) {
                            //滑动到顶部了
                            refreshLayout.getParent().requestDisallowInterceptTouchEvent(true);
                            Log.e("MotionEventTouch", "true");
                        } else {
                            refreshLayout.getParent().requestDisallowInterceptTouchEvent(false);
                            Log.e("MotionEventTouch", "false");

                        }
                    }

                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    break;
            }
            return false;
        }
    };


    /**
     * Reloads when the user id differs from the current one or when more than five minutes, 300000
     * ms, passed since the stored refresh time. With a stored 1000 and now 301500 the gap is
     * 300500 and a refresh starts; a missing key counts as 0. The key is fixed, so every instance
     * of this fragment shares one timestamp.
     */
    public void changeuserUpdate(PersonInfoBean bean) {
        ACache aCache = ACache.get(mActivity);
        long currentTime = System.currentTimeMillis();
        //第一次进入需要初始化数据
        String lastRefreshTimeStr = aCache.getAsString("lastRefreshTimeSeason");
        long lastRefreshTime = StringUtils.isEmpty(lastRefreshTimeStr) ? 0 : Long.parseLong(lastRefreshTimeStr);
        boolean isNeedRefresh = (currentTime - lastRefreshTime) > 5 * 60 * 1000;
        //超过五分钟 或者 用户id改变刷新
        if (isNeedRefresh || !mUserId.equals(bean.getData().getUserId())) {
            // The new ids, virtual flag and virtual date are stored before autoRefresh so the
            // refresh listener sends them.
            mUserId = (bean.getData().getUserId());
            mDeviceId = (bean.getData().getDeviceId());
            virtual = (bean.getData().getVirtual());
            virtualTime = (bean.getData().getVirtualTime());
            refreshLayout.autoRefresh();
            //存入当前刷新时间
            aCache.put("lastRefreshTimeSeason", String.valueOf(currentTime));
        }
    }

    /**
     * Wires the calendar resize button and the breath hint; the hint dialog is shared by later
     * hints.
     */
    @Override
    protected void setListener() {
        super.setListener();
        btnChangeView.setChangeListener(isCollapsed -> {
            if (isCollapsed) {
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT; the other state uses the size300
                // dimension in pixels.
                setViewHeight(calendarCardView, -2);
            } else {
                setViewHeight(calendarCardView, getResources().getDimensionPixelSize(R.dimen.size300));
            }
        });

        tvTouchHintBreath.setOnClickListener(view -> {
            String title = getResources().getString(R.string.more_report_breath_hint_content);
            showTouchHint(title);
        });

    }

    /**
     * Creates the dialog once with cancel hidden and the hint title, then only replaces its
     * content on later calls.
     */
    private void showTouchHint(String title) {
        if (mCommonAlertDialog == null) {
            mCommonAlertDialog = new CommonAlertDialog(mActivity);
            mCommonAlertDialog.setCancelHide();
            mCommonAlertDialog.setTitle(getResources().getString(R.string.hint_title));
        }
        mCommonAlertDialog.setContent(title);
        mCommonAlertDialog.show();
    }

    /**
     * Hides the resize button together with the calendar card, and shows both again when data
     * returns.
     */
    private void dateViewStatus(boolean isShow) {
        if (isShow) {
            btnChangeView.setVisibility(View.VISIBLE);
            calendarCardView.setVisibility(View.VISIBLE);
        } else {
            btnChangeView.setVisibility(View.GONE);
            calendarCardView.setVisibility(View.GONE);
        }
    }


    /**
     * Animates a height change of calendarCardView over 1000 ms. beginDelayedTransition must run
     * before the layout params change so the transition on llRoot captures the old bounds; h may
     * be a pixel size or a LayoutParams constant.
     */
    public void setViewHeight(View view, int h) {
        ChangeBounds transition = new ChangeBounds();
        transition.setDuration(1000);
        TransitionManager.beginDelayedTransition(llRoot, transition);
        //修改控件尺寸
        ViewGroup.LayoutParams layoutParams = calendarCardView.getLayoutParams();
        layoutParams.height = h;
        calendarCardView.requestLayout();
    }


    /**
     * Marks the view destroyed so pending replies and handler messages are dropped, unregisters
     * from EventBus to pair with onCreateView, then unbinds the fields, which ButterKnife sets
     * back to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyTag = -1;
        EventBus.getDefault().unregister(this);
        Log.d(TAG, "onDestroyView");
        unbinder.unbind();
    }
}
