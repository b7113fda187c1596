/*
 * Shows a 30-day health report screen built from three network requests. Pulling the
 * SmartRefreshLayout, or calling loadData or changeUserUpdate (both end in autoRefresh), fetches a
 * per-day report, a multi-day summary and, on the non-virtual path, sleep pie chart data. The
 * per-day response is kept in moreDayReportBean and a Handler message then fills the text views
 * through initNormalData and rebuilds every chart through initChartData. The summary response goes
 * through parseData to the calendar, the overall score chart and a child fragment. Chart input
 * lives in shared list fields that clearData empties, fillAllChartData refills and drawAllChart
 * turns into chart beans, which showNoData later reuses. destroyTag turns -1 in onDestroyView, and
 * callbacks and the Handler check it so nothing touches unbound views.
 */
package com.welrevel.znzi.business.reports.view.New;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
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
import com.welrevel.znzi.view.CalenderLayout.CalenderData;
import com.welrevel.znzi.view.CalenderLayout.CalenderLayout;
import com.welrevel.znzi.view.ExpandFoldedButton;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewMonthReportsFragment extends BaseFragment {

    /**
     * Log tag used only by the pie chart request callbacks.
     */
    private static final String TAG = "NewMonthReportsFragment";
    /**
     * First day of the 30-day window as yyyy-MM-dd, computed in initData.
     */
    private String startDate;
    /**
     * Yesterday as yyyyMMdd. It is sent as "date" by the per-day report and pie chart requests and
     * as "endDate" by the summary request, and initNormalData copies it into shareDate.
     */
    private String selectDate;
    /**
     * Yesterday again, formatted as yyyy-MM-dd instead of the compact form used in selectDate.
     */
    private String endDate;
    /**
     * Unit strings are read once from resources in initData and passed to the CharUtil formatters
     * and chart marker views. They must be loaded before any response is rendered, or the
     * formatters receive null units.
     */
    private String unitScore;
    private String unitNext;
    private String unitNextScore;
    private String unitM;
    private String unitPercent;
    private String unitMinute;//分钟
    /**
     * Set from the fragment arguments in initView and replaced by changeUserUpdate when the user
     * switches. Every request reads them at call time.
     */
    private String mUserId;
    private String mDeviceId;
    /**
     * The value "1" makes the refresh listener use the virtual report endpoint and hide the month
     * cards. initView overwrites this initial "" with the argument stored under Content.virtual.
     */
    private String virtual = "";
    /**
     * Date sent to the virtual endpoint. Only changeUserUpdate assigns it, so virtual requests
     * made before that carry an empty string.
     */
    private String virtualTime = "";
    /**
     * 0 while the view is bound (reset in onCreateView) and -1 after onDestroyView. Each network
     * callback and the Handler return early on -1, because the ButterKnife views are unbound by
     * then.
     */
    private int destroyTag = 0;

    /**
     * Working calendar for initData. After the window is computed, mYear, mMonth and mDay hold the
     * parts of the window's first day, with the month zero-based.
     */
    private Calendar ca;
    private int mYear, mMonth, mDay;

    /**
     * Latest per-day report response, or null after a failed request or a response whose code is
     * not "0". initChartData treats null as "no data", drawAllChart reads its flag lists, and the
     * calendar click handler searches its sumList.
     */
    private MoreDayReportBean moreDayReportBean;
    private List<MoreDayReportBean.DataBean.SevenReportEntity> sumListData;
    //房颤
    private BodyBarChartDataBean bodyBarChartDataBean;
    //突发心率显著升高
    private BodyBarChartDataBean bodyBarChartDataBean2;
    /**
     * 健康评分
     */
    ArrayList<String> xValsHealth = new ArrayList<>();
    /**
     * Line series and x labels of the overall score chart. initTotalScore clears them and
     * showCalenderData2 refills them on each summary response.
     */
    List<List<Entry>> yValueHealthList = new ArrayList<>();
    //心率
    ArrayList<String> xValsXB = new ArrayList<>();
    ArrayList<String> xValsBreathSys = new ArrayList<>();
    ArrayList<String> xValsSnore = new ArrayList<>();
    ArrayList<String> xValsSleep = new ArrayList<>();
    ArrayList<String> xValsSleepQuality = new ArrayList<>();
    ArrayList<String> xValsPressure = new ArrayList<>();
    ArrayList<String> xValsHeartAbnormal1 = new ArrayList<>();
    ArrayList<String> xValsBreathAbnormal = new ArrayList<>();
    ArrayList<String> xValueHeartFrequencyAvg = new ArrayList<>();
    ArrayList<String> xValueBreathFrequencyAvg = new ArrayList<>();
    ArrayList<String> xValueBreathRule = new ArrayList<>();
    ArrayList<String> xValueGoSleepTime = new ArrayList<>();
    ArrayList<String> xValueGoSleepLength = new ArrayList<>();
    ArrayList<String> xValueBodyValue = new ArrayList<>();
    ArrayList<String> xValueBodyCount = new ArrayList<>();

    //心率
    ArrayList<BarEntry> yValsXB = new ArrayList<>();
    /**
     * Bar entries, line series and x labels per chart. fillAllChartData passes them to CharUtil to
     * be filled, drawAllChart hands them to the chart builders, and clearData empties them before
     * each load.
     */
    ArrayList<Entry> yValsXBLine = new ArrayList<>();
    List<List<Entry>> yValsXBList = new ArrayList<>();

    //呼吸
    ArrayList<BarEntry> yValsBreathSys = new ArrayList<>();
    ArrayList<Entry> yValsBreathSysLine = new ArrayList<>();
    List<List<Entry>> yValsBreathSysList = new ArrayList<>();

    ArrayList<BarEntry> yValueHeartFrequencyAvg = new ArrayList<>();
    ArrayList<Entry> yValueHeartFrequencyAvgLine = new ArrayList<>();
    List<List<Entry>> yValueHeartFrequencyAvgList = new ArrayList<>();
    ArrayList<BarEntry> yValueBreathFrequencyAvg = new ArrayList<>();
    ArrayList<Entry> yValueBreathFrequencyAvgLine = new ArrayList<>();
    List<List<Entry>> yValueBreathFrequencyAvgList = new ArrayList<>();
    ArrayList<BarEntry> yValsSnore = new ArrayList<>();
    ArrayList<Entry> yValsSnoreLine = new ArrayList<>();
    List<List<Entry>> yValsSnoreList = new ArrayList<>();
    ArrayList<BarEntry> yValsSleepQuality = new ArrayList<>();
    ArrayList<Entry> yValsSleepQualityLine = new ArrayList<>();
    List<List<Entry>> yValsSleepQualityList = new ArrayList<>();
    // 体动
    ArrayList<BarEntry> yValueBodyValue = new ArrayList<>();
    ArrayList<BarEntry> yValueBodyCount = new ArrayList<>();

    ArrayList<BarEntry> yValsSleep = new ArrayList<>();
    ArrayList<Entry> yValsSleepLine = new ArrayList<>();
    List<List<Entry>> yValsSleepList = new ArrayList<>();
    ArrayList<BarEntry> yValueGoSleepLength = new ArrayList<>();
    ArrayList<Entry> yValueGoSleepLengthLine = new ArrayList<>();
    List<List<Entry>> yValueGoSleepLengthList = new ArrayList<>();
    ArrayList<BarEntry> yValsPressure = new ArrayList<>();
    ArrayList<Entry> yValsPressureLine = new ArrayList<>();
    List<List<Entry>> yValsPressureList = new ArrayList<>();
    ArrayList<Entry> yValsHealth = new ArrayList<>();
    List<List<Entry>> yValueHeartAbnormaList = new ArrayList<>();
    List<List<Entry>> yValueHeartAbnorma02List = new ArrayList<>();
    List<List<Entry>> yValueBreathRuleList = new ArrayList<>();
    ArrayList<Entry> yValsHeartAbnormal1 = new ArrayList<>();
    ArrayList<Entry> yValueBreathRule = new ArrayList<>();
    List<List<Entry>> yValueHeartRuleAbnormaList = new ArrayList<>();
    ArrayList<Entry> yValsHeartRuleAbnormal1 = new ArrayList<>();
    List<List<Entry>> yValueBreathAbnormalList = new ArrayList<>();
    ArrayList<Entry> yValsBreathAbnormal = new ArrayList<>();
    List<List<Entry>> yValueGoSleepTimeList = new ArrayList<>();
    ArrayList<Entry> yValueGoSleepTime = new ArrayList<>();

    /**
     * Bar colour lists, one per combined chart. CharUtil fills each one next to its bar entries in
     * fillAllChartData, and drawAllChart passes it to the same chart's builder, so bar i takes
     * colour i.
     */
    List<GradientColor> gradientColors2 = new ArrayList<>();
    List<GradientColor> gradientColors3 = new ArrayList<>();
    List<GradientColor> gradientColors4 = new ArrayList<>();
    List<GradientColor> gradientColors5 = new ArrayList<>();
    List<GradientColor> gradientColors6 = new ArrayList<>();
    List<GradientColor> gradientColors7 = new ArrayList<>();
    List<GradientColor> gradientColors8 = new ArrayList<>();
    List<GradientColor> gradientColors9 = new ArrayList<>();
    List<GradientColor> gradientColors10 = new ArrayList<>();

    /**
     * Chart data beans created in drawAllChart. They stay null until the first successful draw,
     * which is why showNoData checks each one before use.
     */
    private BreakLineChartDataBean lineChartDataBeanBreath;
    private BreakLineDoubleChartDataBean lineChartDataBeanHeart;
    private BreakLineChartDataBean lineChartDataBeanHeartXT;
    private BreakLineChartDataBean lineChartDataBeanHeartXL;
    private CombinedChartDataBean combindChartDataHealthy;
    private CombinedChartDataBean mCombinedChartHeart;
    private CombinedChartDataBean mCombinedChartSnoreBean;
    private CombinedChartDataBean mCombinedChartBreath;
    private CombinedChartDataBean mCombinedChartSleepBean;
    private CombinedChartDataBean mCombinedChartBeanQuality;
    private CombinedChartDataBean mCombinedChartHeartFrequencyBean;
    private CombinedChartDataBean mCombinedChartBreathFrequencyAvgBean;
    private BreakLineChartDataBean mLineChartBreathRuleBean;
    private BreakLineChartDataBean mLineChartGoSleepTimeBean;
    private CombinedChartDataBean mCombinedChartGoSleepLengthBean;
    private BarChartDataBean mBarChartBodyValueBean;
    private BarChartDataBean mBarChartBodyCountBean;
    private CombinedChartDataBean mCombinedDataBeanPressure;
    private BarChartDataBean lineHeartAvgBean;
    /**
     * Sleep state pie charts, filled from the raw pie response string by PieChartUtil.init and
     * cleared by PieChartUtil.clearData in showNoData.
     */
    @BindView(R.id.pcSleepStatus)
    PieChart pcSleepStatus;
    @BindView(R.id.pcSleepProcessStatus)
    PieChart pcSleepProcessStatus;
    @BindView(R.id.pcWakeStatus)
    PieChart pcWakeStatus;

    private Unbinder unbinder;
    @BindView(R.id.thisWeekXb)
    TextView thisWeekXb;//心率评分
    @BindView(R.id.avgHealth)
    TextView avgHealth;
    @BindView(R.id.thisWeekXt)
    TextView thisWeekXt;//心跳不齐次数
    @BindView(R.id.thisWeekBreathSys)
    TextView thisWeekBreathSys;
    @BindView(R.id.thisWeekbreathPause)
    TextView thisWeekbreathPause;
    @BindView(R.id.thisWeekbreathPauseContrast)
    TextView thisWeekbreathPauseContrast;
    @BindView(R.id.dhAvg)
    TextView dhAvg;
    @BindView(R.id.dhcdTv)
    TextView dhcdTv;
    @BindView(R.id.thisWeekSleep)
    TextView thisWeekSleep;
    @BindView(R.id.SleepTimeAvg)
    TextView SleepTimeAvg;
    @BindView(R.id.onBedTimeAvg)
    TextView onBedTimeAvg;
    @BindView(R.id.sleepHint)
    TextView sleepHint;
    @BindView(R.id.pressuerAvg)
    TextView pressuerAvg;

    @BindView(R.id.tvHeartAvgNum)
    TextView tvHeartAvgNum;
    @BindView(R.id.tvHeartAvgNumCompared)
    TextView tvHeartAvgNumCompared;
    @BindView(R.id.tvHeartHint)
    TextView tvHeartHint;
    @BindView(R.id.tvHeartContrast)
    TextView tvHeartContrast;
    @BindView(R.id.tvWeekT01)
    TextView tvWeekT01;
    @BindView(R.id.tvWeekXTContrast)
    TextView tvWeekXTContrast;
    @BindView(R.id.tvAbnormalHeartbeatCount)
    TextView tvAbnormalHeartbeatCount;
    @BindView(R.id.tvAbnormalHeartbeatCountCompared)
    TextView tvAbnormalHeartbeatCountCompared;
    @BindView(R.id.tvArrhythmia)
    TextView tvArrhythmia;
    @BindView(R.id.tvArrhythmiaCompared)
    TextView tvArrhythmiaCompared;
    @BindView(R.id.tvBreathAvgNum)
    TextView tvBreathAvgNum;
    @BindView(R.id.tvBreathSuAvgNum)
    TextView tvBreathSuAvgNum;
    @BindView(R.id.tvBreathSuContrast)
    TextView tvBreathSuContrast;
    @BindView(R.id.tvBreathHint)
    TextView tvBreathHint;
    @BindView(R.id.tvBreathContrast)
    TextView tvBreathContrast;
    @BindView(R.id.tvSnoreHint)
    TextView tvSnoreHint;
    @BindView(R.id.tvSleepTimeHint)
    TextView tvSleepTimeHint;
    @BindView(R.id.tvAverageDahanCompared)
    TextView tvAverageDahanCompared;
    @BindView(R.id.tvAverageBodyMovement)
    TextView tvAverageBodyMovement;
    @BindView(R.id.tvAverageBodyMovementCompared)
    TextView tvAverageBodyMovementCompared;
    @BindView(R.id.tvGoSleepLengthHint)
    TextView tvGoSleepLengthHint;
    @BindView(R.id.tvGoSleepTimeHint)
    TextView tvGoSleepTimeHint;
    @BindView(R.id.tvSleepContrast)
    TextView tvSleepContrast;
    @BindView(R.id.tvSleepBedContrast)
    TextView tvSleepBedContrast;
    @BindView(R.id.tvLastSleepTimeAvg)
    TextView tvLastSleepTimeAvg;
    @BindView(R.id.tvPressureContrast)
    TextView tvPressureContrast;
    @BindView(R.id.tvPressureHint)
    TextView tvPressureHint;
    @BindView(R.id.tvSourceContrast)
    TextView tvSourceContrast;
    @BindView(R.id.scoreHint)
    TextView scoreHint;
    @BindView(R.id.tvTouchHintBreath)
    TextView tvTouchHintBreath;
    @BindView(R.id.tvTouchHintHeart)
    TextView tvTouchHintHeart;


    //    ---折线图-----
    @BindView(R.id.xbBarChart)
    CombinedChart xbBarChart;           //心率
    @BindView(R.id.xtLineChart)
    LineChart xtLineChart;              //心律（不齐）
    @BindView(R.id.xtLineChartRegular)
    LineChart xtLineChartRegular;       //心律（规律）
    @BindView(R.id.breathSysBarChart)
    CombinedChart breathSysBarChart;     //呼吸指数
    @BindView(R.id.breathPauseLineChart)
    LineChart breathPauseLineChart;     //呼吸暂停
    @BindView(R.id.dhBarChart)
    CombinedChart dhBarChart;           //打鼾
    @BindView(R.id.SleepBarChart)
    CombinedChart SleepBarChart;        //睡眠指数
    @BindView(R.id.SleepTimeBarChart)
    CombinedChart SleepTimeBarChart;    //睡眠时间
    @BindView(R.id.lineHeartAvg)
    MyRoundBarChart lineHeartAvg;               //心率基础
    @BindView(R.id.barChartHeartFrequencyAvg)
    CombinedChart barChartHeartFrequencyAvg;    //心率频次
    @BindView(R.id.barChartBreathFrequencyAvg)
    CombinedChart barChartBreathFrequencyAvg;   //呼吸频次
    @BindView(R.id.lineChartBreathRule)
    LineChart lineChartBreathRule;              //呼吸节律
    @BindView(R.id.lineChartGoSleepTime)
    LineChart lineChartGoSleepTime;
    @BindView(R.id.barChartGoSleepLength)
    CombinedChart barChartGoSleepLength;
    @BindView(R.id.barChartBodyValue)
    MyRoundBarChart barChartBodyValue;
    @BindView(R.id.barChartBodyCount)
    MyRoundBarChart barChartBodyCount;
    @BindView(R.id.pressuerBarChart)
    CombinedChart pressureBarChart;
    @BindView(R.id.calendarLayout)
    CalenderLayout calendarLayout;
    @BindView(R.id.barFc)
    BarChart barFc;
    @BindView(R.id.barHeartRateRisesSignificantly)
    BarChart barHeartRateRisesSignificantly;
    @BindView(R.id.combinedChart)
    CombinedChart combinedChart;
    @BindView(R.id.btnAskDoctor)
    LinearLayout btnAskDoctor;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.calendarCardView)
    CardView calendarCardView;
    @BindView(R.id.btnChangeView)
    ExpandFoldedButton btnChangeView;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.tagRelay02)
    RelativeLayout tagRelay02;
    @BindView(R.id.tagTv011)
    TextView tagTv011;
    @BindView(R.id.tagTv021)
    TextView tagTv021;
    @BindView(R.id.tagTv041)
    TextView tagTv041;
    @BindView(R.id.tagTv051)
    TextView tagTv051;
    @BindView(R.id.view011)
    View view011;
    @BindView(R.id.view021)
    View view021;
    @BindView(R.id.view041)
    View view041;
    @BindView(R.id.view051)
    View view051;
    @BindView(R.id.tagTva02)
    TextView tagTva02;
    @BindView(R.id.tagTva04)
    TextView tagTva04;
    @BindView(R.id.tagTva05)
    TextView tagTva05;
    @BindView(R.id.view0a5)
    View view0a5;
    @BindView(R.id.rlHint1)
    RelativeLayout rlHint1;
    @BindView(R.id.rl1)
    RelativeLayout rl1;

    /**
     * This view's id comes from a different R class than the rest of the bindings.
     */
    @BindView(fx.common.R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tagTva01)
    TextView tagTva01;
    @BindView(R.id.tagTva03)
    TextView tagTva03;
    @BindView(R.id.viewa01)
    View viewa01;
    @BindView(R.id.viewa02)
    View viewa02;
    @BindView(R.id.viewa03)
    View viewa03;
    @BindView(R.id.viewa04)
    View viewa04;
    @BindView(R.id.llSourceData)
    LinearLayout llSourceData;
    //打鼾
    @BindView(R.id.dhRelay)
    LinearLayout dhRelay;
    //呼吸
    @BindView(R.id.breathSysRelay)
    LinearLayout breathSysRelay;
    @BindView(R.id.xbgnRelay)
    LinearLayout xbgnRelay;
    //压力
    @BindView(R.id.pressuerRelay)
    LinearLayout pressuerRelay;
    //睡眠
    @BindView(R.id.sleepRelay)
    LinearLayout sleepRelay;

    /**
     * Receives the outcome of the per-day report request. With what 1, initNormalData fills the
     * text views from moreDayReportBean and then initChartData draws the charts. With -1 the bean
     * is null, so only initChartData runs and it falls into its no-data branch. A message can
     * still be delivered after the view is gone, hence the destroyTag check. Returning false lets
     * Handler's own handleMessage run too, which does nothing for a plain Handler.
     */
    Handler handler = new Handler((Handler.Callback) msg -> {
        if(destroyTag!=-1){
            switch (msg.what) {
                case 1://成功
                    initNormalData();
                    initChartData();
                    break;
                case -1:
                    initChartData();
                    break;
            }
        }
        return false;
    });


    /**
     * Stores the three values under the keys initView reads back: param1 is the user id, param2
     * the device id, and param goes under Content.virtual, where "1" selects the virtual report
     * path.
     */
    public static NewMonthReportsFragment newInstance(String param1, String param2, String param) {
        NewMonthReportsFragment fragment = new NewMonthReportsFragment();
        Bundle args = new Bundle();
        args.putString("userId", param1);
        args.putString("deviceId", param2);
        args.putString(Content.virtual, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated and bound here. The Unbinder is kept so onDestroyView can release
        // the bindings.
        View inflate = inflater.inflate(R.layout.fragment_month_reports_new_o, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // The same fragment instance can get a new view after onDestroyView set -1, so the flag is
        // reset here to let callbacks and Handler messages through again.
        destroyTag = 0;
        // Registration is paired with the unregister in onDestroyView, so getEvent is delivered
        // only while a view exists.
        EventBus.getDefault().register(this);
        return inflate;
    }

    @Override
    protected void initData() {
        super.initData();
        // 初始化日历
        ca = Calendar.getInstance();
        // The window uses the device's current date and default time zone from
        // Calendar.getInstance.
        SimpleDateFormat sdfSelectedDay = new SimpleDateFormat("yyyy-MM-dd");
        // The report ends yesterday: if today is day D, selectDate and endDate both describe D-1.
        ca.add(Calendar.DAY_OF_MONTH, -1);
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence the +1. A month index of 2 and a day of 5 give "03"
        // and "05", and zero padding keeps the string at eight digits for four-digit years, as the
        // server expects yyyyMMdd.
        selectDate =
                String.format("%04d", mYear) + String.format("%02d", (mMonth + 1)) + String.format("%02d", mDay);
        endDate = sdfSelectedDay.format(ca.getTime());
        // Going back 29 more days puts startDate at D-30, so startDate through endDate covers 30
        // days inclusive.
        ca.add(Calendar.DAY_OF_MONTH, -29);
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        startDate = sdfSelectedDay.format(ca.getTime());
        // Resources are read here, so initData needs the fragment to be attached to a context.
        unitScore = getResources().getString(R.string.source_unit);
        unitNext = getResources().getString(R.string.next_unit);
        unitNextScore = getResources().getString(R.string.next_source_unit);
        unitM = getResources().getString(R.string.seconds_e_s_unit);
        unitPercent = getResources().getString(R.string.percent_unit);
        unitMinute = getResources().getString(R.string.minute_unit_text);
    }

    @Override
    public void loadData() {
        // autoRefresh shows the refresh header and invokes the listener installed in initView, so
        // initView must have run before loadData. No request starts here directly.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout.setPrimaryColorsId(R.color.COLOR_F5F7FB, R.color.color_3D3D3D);
        // Each pull sends two requests, the per-day report and the multi-day summary, and they
        // complete independently in any order. The per-day path updates text and charts through
        // the Handler, while the summary path updates the calendar overview, the score chart and
        // the child fragment.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Virtual users get the virtual endpoint with virtualTime instead of selectDate. The
            // pie chart request is skipped on this path, so the three month cards are hidden.
            if (virtual.equals("1")) {
                httpGetVNormalData(mUserId, mDeviceId, virtualTime);
                setSleepStateLayoutVisible(View.GONE);
                getMulData(mUserId);
            } else {
                // httpGetNormalData also starts the pie chart request, so the month cards holding
                // the pie charts are shown again here.
                httpGetNormalData(mUserId, mDeviceId, selectDate);
                setSleepStateLayoutVisible(View.VISIBLE);
                getMulData(mUserId);
            }
        });
        // The pull gesture is enabled here. A successful per-day response later disables it, and
        // only a failure or changeUserUpdate enables it again.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        // The arguments are read after the listener is installed. This is harmless because the
        // listener reads the fields only when a refresh actually runs.
        mUserId = getArguments().getString("userId");
        mDeviceId = getArguments().getString("deviceId");
        virtual = getArguments().getString(Content.virtual);
        // Applies the base chart configuration before any data arrives, so the charts already have
        // their styling when they are first drawn or marked empty.
        initChartView();
        // The overall score chart is not covered by initChartView, so it is configured separately
        // here. initTotalScore repeats this on every summary response.
        ChartCommonUtils.initCombinedChart(combinedChart, Content.homeHeartChat);
    }
    /**
     * Fetches the month summary for the window ending at selectDate. The response code must be "0"
     * for parseData to run.
     */
    private void getMulData(String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put("endDate", selectDate);//endDate参数要=yyyyMMdd
        params.put("type", "month");
        params.put("version", "1");
        // The summary request uses postJsonD, unlike the GET helpers used by the report and pie
        // chart requests.
        MyOkHttp.get().postJsonD(BaseUrl.getMultiDayData, params, new MyGsonResponseHandler<NewMulReportBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Failures only show a toast built from the application context. The screen keeps
                // whatever summary data it showed before.
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, NewMulReportBean response) {
                // A response arriving after onDestroyView is dropped here, because parseData
                // writes into unbound views.
                if (destroyTag == -1) {
                    return;
                }
                // Any other code shows the generic load-error toast and leaves the previous
                // summary UI unchanged.
                if (response.getCode().equals("0")) {
                    parseData(response);
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.state_load_error));
                }
            }
        });
    }
    /**
     * Splits the summary response three ways. The text goes to the calendar overview, the day
     * reports and radar values go to the child fragment, and the scores go to initTotalScore for
     * the headline text, score chart and calendar cells.
     */
    private void parseData(NewMulReportBean response) {
        String totalDescription = response.getTotalDescription();
        // addString joins each description with its suggestion. This avoids a leading or trailing
        // newline when either part is missing.
        String dayReportText = addString(response.getDayReportDescription(), response.getDayReportSuggest());
        String lifeStyleText = addString(response.getLifestyleDescription(), response.getLifestyleSuggest());
        calendarLayout.setOverViewDes(totalDescription, dayReportText, lifeStyleText);

        List<NewMulReportBean.DayReportBean> dayReport = response.getDayReport();

        // Five titles and five RadarEntry values are added in the same order, so titles.get(i)
        // labels result.get(i). Adding or reordering a dimension means changing both lists
        // together.
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.diet_nutrition));
        titles.add(getString(R.string.emotional_psychology_title));
        titles.add(getString(R.string.quit_smoking_and_limit_alcohol));
        titles.add(getString(R.string.motion));
        titles.add(getString(R.string.sleep));

        List<RadarEntry> result = new ArrayList<>();
        // getFloatValue turns a missing or non-numeric value into 0, so a partial response still
        // yields five entries.
        result.add(new RadarEntry(getFloatValue(response.getDietNutrition())));
        result.add(new RadarEntry(getFloatValue(response.getRelationship())));
        result.add(new RadarEntry(getFloatValue(response.getTobaccoAndAlcohol())));
        result.add(new RadarEntry(getFloatValue(response.getMotion())));
        result.add(new RadarEntry(getFloatValue(response.getSleep())));


        // The child fragment is looked up by its layout container id. The cast assumes that slot
        // holds a NewCommonReportPartFragment, and setData is called on it directly.
        NewCommonReportPartFragment fragment = (NewCommonReportPartFragment) getChildFragmentManager().findFragmentById(R.id.fmCommonReportPartFragment);
        fragment.setData(dayReport, response.getDayReportDescription(), titles, result, response.getLifestyleDescription());
        initTotalScore(response);
    }
    /**
     * Fills the average score, the comparison with the previous period and the suggestion text,
     * then redraws the overall score chart and feeds the calendar.
     */
    private void initTotalScore(NewMulReportBean response) {
        String totalScore = response.getAvgScore();
        // A non-empty score is wrapped by CharUtil with its colour code and score unit. An empty
        // score is passed to Html.fromHtml unchanged and renders as empty text.
        if (!StringUtils.isEmpty(totalScore)) {
            totalScore = CharUtil.formatUnitSixColor(totalScore, response.getAvgScoreColour(), unitScore);
        }
        avgHealth.setText(Html.fromHtml(totalScore));

        // The comparison with the previous period falls back to CharUtil's placeholder text when
        // missing, unlike the average score above.
        String lastAvgScore = response.getPreviousScoreVerbal();
        if (!StringUtils.isEmpty(lastAvgScore)) {
            lastAvgScore = CharUtil.formatUnitTwoColor(lastAvgScore, response.getPreviousScoreVerbalColour(), unitScore);
        } else {
            lastAvgScore = CharUtil.getNullDataTextByMoreReport();
        }
        tvSourceContrast.setText(Html.fromHtml(lastAvgScore));

        String verbalSuggest = response.getVerbalSuggest();
        if (!StringUtils.isEmpty(verbalSuggest)) {
            scoreHint.setText(verbalSuggest);
        } else {
            scoreHint.setText(getString(R.string.current_no_data));
        }
        List<NewMulReportBean.NewHealthOverallEvaluation> healthScore = response.getHealthScore();
        // Old values are cleared only if the chart holds data, and initCombinedChart then
        // reapplies the base configuration before new data is set.
        if (combinedChart.getData() != null) {
            combinedChart.clearValues();
        }
        ChartCommonUtils.initCombinedChart(combinedChart, Content.homeHeartChat);
        // These lists are filled by showCalenderData2. Clearing them first keeps a previous
        // response's points out of the new line.
        xValsHealth.clear();
        yValueHealthList.clear();

        //-----图表-----
        if (healthScore == null || StringUtils.isEmpty(verbalSuggest)) {
            // With no score list or an empty suggestion, the chart is only marked empty through
            // the bean from an earlier draw. On the first response that bean is still null, so the
            // chart stays as just cleared.
            if (combindChartDataHealthy != null) {
                combindChartDataHealthy.showNoData();
            }
        } else {
            showCalenderData2(healthScore);
        }

        // The calendar is fed regardless of the suggestion text. showCalenderData returns on its
        // own if the list is null or empty.
        showCalenderData(healthScore);
    }
    /**
     * Builds the bar and line overall score chart. The line series and x labels come from
     * CharUtil, and the bars and their colours are built here, one per evaluation.
     */
    private void showCalenderData2(List<NewMulReportBean.NewHealthOverallEvaluation> healthOverallEvaluations) {
        // Fills yValueHealthList and xValsHealth from the same list the bars are built from, so
        // line points and bars share positions.
        CharUtil.disposeLineChartList2(healthOverallEvaluations, yValueHealthList, xValsHealth, false, false, "");
        /*************设置柱状图的颜色************************/
        List<GradientColor> gradientColor = new ArrayList<>();
        // xBbarsNum and cunt both count the evaluations seen, so bar i sits at x = i and takes its
        // colour from evaluation i.
        float xBbarsNum = 0;
        int cunt = 0;
        List<BarEntry> yVals = new ArrayList<>();
        for (NewMulReportBean.NewHealthOverallEvaluation bean : healthOverallEvaluations) {
            xBbarsNum++;
            BarEntry barEntry;
            // parseInt runs before the colour is added, so a parse failure adds nothing in the try
            // block and the catch adds exactly one colour. Scores "80", "" and "95" give bars
            // (0,80), (1,0) and (2,95) with three colours, one per bar.
            try {
                int value = Integer.parseInt(bean.getReportScore());
                gradientColor.add(ChartCommonUtils.getColorWhole(healthOverallEvaluations.get(cunt).getReportScore()));
                barEntry = new BarEntry((int) (xBbarsNum - 1), value);
            } catch (Exception e) {
                barEntry = new BarEntry((int) (xBbarsNum - 1), 0f);
                gradientColor.add(ChartCommonUtils.getColorWhole("0"));
            }
            cunt++;
            yVals.add(barEntry);
        }
        // The builder pairs barColors with yVals by index, which is why the loop keeps exactly one
        // colour per bar.
        combindChartDataHealthy = new CombinedChartDataBean.Builder(combinedChart)
                .tittle("").barColors(gradientColor)
                .lineData(yValueHealthList)
                .yVals(yVals)
                .xVals(xValsHealth).build();
        combindChartDataHealthy.showData();
        // The marker view shows the score title, the score hint label and the score unit when a
        // bar is touched.
        combindChartDataHealthy.showMarkerView(mActivity, getResources().getString(R.string.health_score_title),
                getResources().getString(R.string.hint_p_colon_score), unitScore, "", false);
        // Draws the unit label on the y axis of the overall score chart.
        ChartViewUtil.showYAxisUnit(combinedChart, "分");
    }
    
    /**
     * Joins two optional texts with a newline only when both are non-empty. ("a","b") gives
     * "a\nb", ("","b") gives "b", ("a",null) gives "a", and (null,null) gives "".
     */
    private String addString(String s1, String s2) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(s1)) {
            builder.append(s1);
        }
        if (!TextUtils.isEmpty(s2)) {
            if (!TextUtils.isEmpty(s1)) {
                builder.append("\n");
            }
            builder.append(s2);
        }
        return builder.toString();
    }

    /**
     * Parses a number and falls back to 0.0f. Catching Throwable also covers the
     * NullPointerException that Float.parseFloat throws for null, so "7.5" gives 7.5 while null or
     * "abc" give 0.
     */
    private float getFloatValue(String value) {
        float result = 0.0f;
        try {
            result = Float.parseFloat(value);
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * Shows or hides the three month cards together. The refresh listener passes GONE on the
     * virtual path and VISIBLE otherwise.
     */
    private void setSleepStateLayoutVisible(int visible) {
        cardMonth10.setVisibility(visible);
        cardMonth11.setVisibility(visible);
        cardMonth12.setVisibility(visible);
    }

    //初始化图表
    void initChartView() {
        // Each chart that holds data is cleared first, and then every chart gets its base
        // configuration, keyed by a Content constant. This runs from initView and at the start of
        // every initChartData, so each load begins with cleared, reconfigured charts.
        if (lineHeartAvg.getData() != null) {
            lineHeartAvg.clearValues();
        }
        if (barFc.getData() != null) {
            barFc.clearValues();
        }
        if (barHeartRateRisesSignificantly.getData() != null) {
            barHeartRateRisesSignificantly.clearValues();
        }

        if (xtLineChart.getData() != null) {
            xtLineChart.clearValues();
        }
        if (xtLineChartRegular.getData() != null) {
            xtLineChartRegular.clearValues();
        }
        if (breathPauseLineChart.getData() != null) {
            breathPauseLineChart.clearValues();
        }

        if (pressureBarChart.getData() != null) {
            pressureBarChart.clearValues();
        }
        if (SleepTimeBarChart.getData() != null) {
            SleepTimeBarChart.clearValues();
        }
        if (SleepBarChart.getData() != null) {
            SleepBarChart.clearValues();
        }
        if (dhBarChart.getData() != null) {
            dhBarChart.clearValues();
        }
        if (breathSysBarChart.getData() != null) {
            breathSysBarChart.clearValues();
        }
        if (xbBarChart.getData() != null) {
            xbBarChart.clearValues();
        }
        if (barChartHeartFrequencyAvg.getData() != null) {
            barChartHeartFrequencyAvg.clearValues();
        }
        if (barChartBreathFrequencyAvg.getData() != null) {
            barChartBreathFrequencyAvg.clearValues();
        }
        if (lineChartBreathRule.getData() != null) {
            lineChartBreathRule.clearValues();
        }
        if (lineChartGoSleepTime.getData() != null) {
            lineChartGoSleepTime.clearValues();
        }
        if (barChartGoSleepLength.getData() != null) {
            barChartGoSleepLength.clearValues();
        }
        if (barChartBodyValue.getData() != null) {
            barChartBodyValue.clearValues();
        }
        if (barChartBodyCount.getData() != null) {
            barChartBodyCount.clearValues();
        }


        // The second argument picks the style preset. Several combined charts share
        // Content.homeHeartChat, while others get their own keys.
        ChartCommonUtils.initCombinedChart(xbBarChart, Content.homeHeartChat);
        ChartCommonUtils.initCombinedChart(barChartHeartFrequencyAvg, Content.barChartHeartFrequencyAvg);
        ChartCommonUtils.initCombinedChart(breathSysBarChart, Content.homeHeartChat);
        ChartCommonUtils.initCombinedChart(barChartBreathFrequencyAvg, Content.barChartBreathFrequencyAvg);
        ChartCommonUtils.initCombinedChart(dhBarChart, Content.homeHeartChat);
        ChartCommonUtils.initCombinedChart(SleepBarChart, Content.homeHeartChat);
        ChartCommonUtils.initCombinedChart(SleepTimeBarChart, Content.sleepTimeChart);
        ChartCommonUtils.initCombinedChart(barChartGoSleepLength, Content.barChartGoSleepLength);
        ChartCommonUtils.initCombinedChart(pressureBarChart, Content.highPressuerChat);

        // The MyRoundBarChart and the two flag BarCharts go through initBarChart rather than the
        // combined-chart setup.
        ChartCommonUtils.initBarChart(lineHeartAvg, Content.barChartHeartFrequencyAvg);
        ChartCommonUtils.initBarChart(barFc, Content.fcBarChart);
        ChartCommonUtils.initBarChart(barHeartRateRisesSignificantly, Content.drink);


        // Both xt line charts share the AbnormalHeartCount preset, although they show different
        // series in drawAllChart.
        ChartCommonUtils.initLineChart(lineChartGoSleepTime, Content.lineChartGoSleepTime);
        ChartCommonUtils.initLineChart(lineChartBreathRule, Content.lineChartBreathRule);
        ChartCommonUtils.initLineChart(breathPauseLineChart, Content.heartChatAbnormal);
        ChartCommonUtils.initLineChart(xtLineChart, Content.AbnormalHeartCount);
        ChartCommonUtils.initLineChart(xtLineChartRegular, Content.AbnormalHeartCount);
        ChartCommonUtils.initBarChart(barChartBodyValue, Content.bodyValueChart);
        ChartCommonUtils.initBarChart(barChartBodyCount, Content.bodyValueChart);
    }

    // 获取30日报告数据
    private void httpGetNormalData(String userId, String deviceId, String date) {
        // Requests the 30-day per-day report for the given date. Its outcome goes to the Handler
        // as what 1 or -1, so the UI is updated from the Handler's looper.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("deviceId", deviceId);
        params.put("date", date);
        params.put("type", "month");
        params.put("version", "1");
        // GET request whose JSON response is parsed into MoreDayReportBean by
        // MyGsonResponseHandler.
        MyOkHttp.get().getJson(BaseUrl.getSevenReport, params, "", new MyGsonResponseHandler<MoreDayReportBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A callback arriving after onDestroyView returns before touching refreshLayout,
                // which is unbound by then.
                if (destroyTag == -1) {
                    return;
                }
                // A failed refresh ends the header animation and leaves pulling enabled so the
                // user can try again.
                refreshLayout.finishRefresh(false);
                refreshLayout.setEnableRefresh(true);
                Message message = new Message();
                message.what = -1;
                // Clearing the bean before sending -1 makes initChartData take its no-data path
                // instead of redrawing stale data.
                moreDayReportBean = null;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(int statusCode, MoreDayReportBean response) {
                if (destroyTag == -1) {
                    return;
                }
                // A successful load disables pull-to-refresh. changeUserUpdate, or a later
                // failure, is what enables it again.
                refreshLayout.finishRefresh(true);
                refreshLayout.setEnableRefresh(false);
                // The bean is stored before the code is checked and cleared again if the code is
                // not "0". Only responses with code "0" reach initNormalData.
                moreDayReportBean = response;
                Message message = new Message();
                if (response.getCode().equals("0")) {
                    message.what = 1;
                } else {
                    message.what = -1;
                    moreDayReportBean = null;
                }
                handler.sendMessage(message);
            }
        });
        // The pie chart request starts right away, without waiting for the report response, so the
        // pie charts may update before or after the rest of the screen.
        getPieChartData(userId, deviceId, date);
    }

    // 获取虚拟用户的30日报告
    private void httpGetVNormalData(String userId, String deviceId, String date) {
        // Same flow as httpGetNormalData but against the virtual endpoint. It sends no version
        // parameter and starts no pie chart request.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("deviceId", deviceId);
        params.put("date", date);
        params.put("type", "month");
        MyOkHttp.get().getJson(BaseUrl.getVirtualMultiReport, params, "", new MyGsonResponseHandler<MoreDayReportBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (destroyTag == -1) {
                    return;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.setEnableRefresh(true);
                Message message = new Message();
                message.what = -1;
                moreDayReportBean = null;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(int statusCode, MoreDayReportBean response) {
                if (destroyTag == -1) {
                    return;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.setEnableRefresh(false);
                moreDayReportBean = response;
                Message message = new Message();
                if (response.getCode().equals("0")) {
                    message.what = 1;
                } else {
                    message.what = -1;
                    moreDayReportBean = null;
                }
                handler.sendMessage(message);
            }
        });
    }

    private void getPieChartData(String userId, String deviceId, String date) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("deviceId", deviceId);
        params.put("date", date);
        params.put("type", "month");
        // The raw response string is not parsed here. PieChartUtil.init receives it as is.
        MyOkHttp.get().get(BaseUrl.reportOf30Or90Pie, params, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // The pie chart views are unbound after onDestroyView, so a late response is
                // dropped.
                if (destroyTag == -1) {
                    return;
                }
                // All three pie charts are filled from the one response, with mode argument 1.
                PieChartUtil.init(pcSleepStatus, pcSleepProcessStatus, pcWakeStatus, response, 1);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Failures and network errors are only logged, and the pie charts keep their
                // previous content.
                Log.e(TAG, "onFailure: " + error_msg);
            }

            @Override
            public void netError() {
                Log.e(TAG, "netError: ");
            }

            @Override
            public void onGoLogin(int code, String msg) {

            }
        });
    }

    /**
     * Delivered on the main thread by EventBus for any posted String while this fragment is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String event) {
        // Only "refreshSleepStatusEventBy30Day" is handled, and every other string is ignored. It
        // refetches the pie charts with the current ids and selectDate, even on the virtual path.
        switch (event) {
            case "refreshSleepStatusEventBy30Day":
                Log.d("refreshSleepStatusEvent", "30 day refresh!!");
                getPieChartData(mUserId, mDeviceId, selectDate);
                break;
        }
    }


    /**
     * Turns each evaluation's score into a calendar cell type and installs a click handler that
     * opens that day's report. The handler is a lambda that captures healthOverallEvaluations and
     * reads moreDayReportBean at click time.
     */
    private void showCalenderData(final List<NewMulReportBean.NewHealthOverallEvaluation> healthOverallEvaluations) {
        // With no evaluations the calendar keeps its previous data and click handler.
        if (healthOverallEvaluations == null || healthOverallEvaluations.isEmpty()) {
            return;
        }
        List<CalenderData> calendera = new ArrayList<>();
        for (NewMulReportBean.NewHealthOverallEvaluation bean : healthOverallEvaluations) {
            // One CalenderData per evaluation, in list order, carrying the evaluation's report
            // date.
            int score;
            CalenderData calendarData = new CalenderData();
            try {
                score = Integer.parseInt(bean.getReportScore());
                // Score bands map to cell types: exactly 100 gives 1, 85–99 gives 2, 70–84 gives 3
                // and 50–69 gives 4. Anything else, including values above 100 or below 50, gives
                // 5. So "86" gives 2 and "101" gives 5.
                if (score == 100) {
                    calendarData.setCalenderDataType(1);
                } else if (score <= 99 && score >= 85) {
                    calendarData.setCalenderDataType(2);
                } else if (score < 85 && score >= 70) {
                    calendarData.setCalenderDataType(3);
                } else if (score < 70 && score >= 50) {
                    calendarData.setCalenderDataType(4);
                } else {
                    calendarData.setCalenderDataType(5);
                }
            } catch (Exception e) {
                // A missing or non-numeric score, including null, makes parseInt throw, so the
                // cell gets type 6.
                calendarData.setCalenderDataType(6);
            }
            // Every cell gets report id "0". The real report id is looked up from
            // moreDayReportBean when a day is clicked.
            calendarData.setDate(bean.getReportDate());
            calendarData.setReportId("0");
            calendera.add(calendarData);
        }
        if (calendera != null && !calendera.isEmpty()) {
            // The click handler receives the clicked date string and its position. It opens the
            // day report only when that date has a report id in the per-day response.
            calendarLayout.setData(mActivity, calendera, (date, position) -> {
                // Clicks do nothing until a per-day response with a sumList has arrived, or after
                // a failure has set the bean to null.
                if (moreDayReportBean == null || moreDayReportBean.getData() == null || moreDayReportBean.getData().getSumList() == null) {
                    return;
                }
                List<MoreDayReportBean.DataBean.SevenReportEntity> datas = moreDayReportBean.getData().getSumList();
                if (datas.isEmpty()) {
                    return;
                }
                // ix ends at the index of the entry whose time equals the clicked date, or at
                // datas.size() when none matches.
                int ix = 0;
                String reportId = null;
                // The first entry whose time matches the clicked date supplies the report id.
                for (MoreDayReportBean.DataBean.SevenReportEntity data : datas) {
                    if (data.getTime().equals(date)) {
                        reportId = data.getReportId();
                        break;
                    }
                    ix++;
                }
                // The same ix indexes healthOverallEvaluations, so the two lists are read as
                // parallel by position. A day with a score but no report id gets the "no night
                // data" toast instead of the generic one.
                if (TextUtils.isEmpty(reportId) && ix < healthOverallEvaluations.size() && !TextUtils.isEmpty(healthOverallEvaluations.get(ix).getReportScore())) {
                    ToastUtils.showShort(getActivity(), "没有夜间数据");
                    return;
                }
                // Any other day without a report id gets the generic "no data for this day" toast.
                if (TextUtils.isEmpty(reportId)) {
                    ToastUtils.showShort(mActivity, R.string.this_day_null_data_title_hint);
                } else {
                    // The day report activity receives the user id, the clicked date and a title.
                    // The title is the date formatted as month and day, followed by the day-report
                    // label.
                    Bundle bundle = new Bundle();
                    bundle.putString(Content.userId, mUserId);
                    bundle.putString(Content.date, date);
                    bundle.putString(Content.tittle, String.format("%1$s %2$s", DateSwitchUtils.getStandardDateByLong(mActivity, date, DateSwitchType.MONTH_OF_DAY), "日报告"));
                    IntentUtils.getDefault().startActivity(mActivity, DayReportSingleActivity.class, bundle);
                }
            });
        }
    }


    /**
     * Copies share fields and fills every text statistic from moreDayReportBean. The Handler calls
     * it only for code "0", and always before initChartData. The share fields are not declared in
     * this class, so they belong to BaseFragment.
     */
    private void initNormalData() {
        shareURLWhole = moreDayReportBean.getData().getShareURLWhole();
        shareTitle = moreDayReportBean.getData().getShareTitle();
        shareContent = moreDayReportBean.getData().getShareContent();
        shareCoverUrl = moreDayReportBean.getData().getShareCoverUrl();
        shareDate = selectDate;
        shareHeadTitle = "30日报";
        shareUserId = mUserId;
        shareHealthMomentsType = ShareType.M_30_REPORT;

        String abnormalHeartbeatCount;
        String heartRuleAbnormalDayCount;
        String heartAvgCompare;
        String heartSevenDayCount;
        String heartRuleAbnormalSevenDayCount;
        String sevenSnoreCount;
        String bodyDegree;
        String sevenBodyDegree;
        String heartAvgScore;
        String heartRateAvg;
        String heartRuleCount;
        String heartLastAvgScore;
        String heartRuleSevenCount;
        String heartDescribe;
        String breatAvgScore;
        String breatheAvgCount;
        String breatCount;
        String respRuleAbnormalDayCount;
        String breatSevenScore;
        String breatPauseCount;
        String respRuleAbnormalSevenDayCount;
        String breatDescribe;
        String snoreCountTemp;
        String snoreDegreeTemp;
        String snoreDescribe;
        String sleepAvgScore = "";
        String sleepAvgDateHTML = "";
        String sleepDateIn;
        String sleepSevenScore;
        String sleepAvgDateVerbalPlus;
        String sleepTimeIn;
        String sleepDescribe;
        String sleepTimeDescribe;
        String inSleepDateDescribe;
        String inSleepTimeDescribe;
        String comparisonPressure;
        String pressureDescribe;
        // Most statistics below follow one pattern. A non-empty value is wrapped by a CharUtil
        // formatter with a colour code and a unit, and an empty one either stays empty or is
        // replaced by CharUtil's placeholder.
        abnormalHeartbeatCount = moreDayReportBean.getData().getHeartDayCount();
        if (!TextUtils.isEmpty(abnormalHeartbeatCount)) {
            // The colour code is derived from the value here: "0" days give "0" and any other
            // count gives "1", so "3" gives "1".
            abnormalHeartbeatCount = CharUtil.formatUnitTwoColor(abnormalHeartbeatCount,
                    abnormalHeartbeatCount.equals("0") ? "0" : "1",
                    "天");
        }
        // A null value is rendered as an empty string instead of being passed to Html.fromHtml.
        tvAbnormalHeartbeatCount.setText(Html.fromHtml(abnormalHeartbeatCount == null ? "" : abnormalHeartbeatCount));


        // Same rule as the previous count: exactly "0" picks colour "0" and anything else picks
        // "1".
        heartRuleAbnormalDayCount = moreDayReportBean.getData().getHeartRuleAbnormalDayCount();
        if (!TextUtils.isEmpty(heartRuleAbnormalDayCount)) {
            heartRuleAbnormalDayCount = CharUtil.formatUnitTwoColor(heartRuleAbnormalDayCount,
                    heartRuleAbnormalDayCount.equals("0") ? "0" : "1",
                    "天");
        }
        tvArrhythmia.setText(Html.fromHtml(heartRuleAbnormalDayCount == null ? "" : heartRuleAbnormalDayCount));

        // The average-rate comparison uses the three-colour formatter with the colour code from
        // the server. A missing value shows the placeholder.
        heartAvgCompare = moreDayReportBean.getData().getHeartAvgCompare();
        if (!TextUtils.isEmpty(heartAvgCompare)) {
            heartAvgCompare = CharUtil.formatUnitThreeColor(heartAvgCompare, moreDayReportBean.getData().getHeartAvgCompareColour(),
                    unitNextScore);
        } else {
            heartAvgCompare = CharUtil.getNullDataTextByMoreReport();
        }
        tvHeartAvgNumCompared.setText(Html.fromHtml(heartAvgCompare == null ? "" : heartAvgCompare));

        heartSevenDayCount = moreDayReportBean.getData().getHeartSevenDayCount();
        if (!TextUtils.isEmpty(heartSevenDayCount)) {
            // Comparison values are signed strings. One containing "+" picks colour "1" and
            // anything else picks "0", so "+2" gives "1" while "-1" or "0" give "0".
            heartSevenDayCount = CharUtil.formatUnitTwoColor(heartSevenDayCount,
                    heartSevenDayCount.contains("+") ? "1" : "0",
                    "天");
        } else {
            heartSevenDayCount = CharUtil.getNullDataTextByMoreReport();
        }
        tvAbnormalHeartbeatCountCompared.setText(Html.fromHtml(heartSevenDayCount == null ? "" : heartSevenDayCount));

        // Same "+" rule as the previous comparison, with the placeholder when missing.
        heartRuleAbnormalSevenDayCount = moreDayReportBean.getData().getHeartRuleAbnormalSevenDayCount();
        if (!TextUtils.isEmpty(heartRuleAbnormalSevenDayCount)) {
            heartRuleAbnormalSevenDayCount = CharUtil.formatUnitTwoColor(heartRuleAbnormalSevenDayCount,
                    heartRuleAbnormalSevenDayCount.contains("+") ? "1" : "0",
                    "天");
        } else {
            heartRuleAbnormalSevenDayCount = CharUtil.getNullDataTextByMoreReport();
        }
        tvArrhythmiaCompared.setText(Html.fromHtml(heartRuleAbnormalSevenDayCount == null ? "" : heartRuleAbnormalSevenDayCount));

        // The snore comparison takes its colour code from the server rather than from the sign.
        sevenSnoreCount = moreDayReportBean.getData().getSevenSnoreCount();
        if (!TextUtils.isEmpty(sevenSnoreCount)) {
            sevenSnoreCount = CharUtil.formatUnitTwoColor(sevenSnoreCount, moreDayReportBean.getData().
                    getSevenSnoreColour(), unitNext);
        } else {
            sevenSnoreCount = CharUtil.getNullDataTextByMoreReport();
        }
        tvAverageDahanCompared.setText(Html.fromHtml(sevenSnoreCount == null ? "" : sevenSnoreCount));


        // The body movement value is set as plain text, without a formatter or HTML.
        bodyDegree = moreDayReportBean.getData().getBodyDegree();
        tvAverageBodyMovement.setText(bodyDegree);

        // The comparison is rendered as HTML and falls back to the placeholder when empty.
        sevenBodyDegree = moreDayReportBean.getData().getSevenBodyDegree();
        if (StringUtils.isEmpty(sevenBodyDegree)) {
            sevenBodyDegree = CharUtil.getNullDataTextByMoreReport();
        }
        tvAverageBodyMovementCompared.setText(Html.fromHtml(sevenBodyDegree));


        // The night summary text goes straight to the calendar layout.
        calendarLayout.setNightDes(moreDayReportBean.getData().getNightDescription());

        // Headline scores use the six-colour formatter. Counts and comparisons below mostly use
        // the two-colour one, and the breath count uses the four-colour one.
        heartAvgScore = moreDayReportBean.getData().getHeartAvgScore();
        if (!StringUtils.isEmpty(moreDayReportBean.getData().getHeartAvgScore())) {
            heartAvgScore = CharUtil.formatUnitSixColor(heartAvgScore, moreDayReportBean.getData().getHeartAvgScoreColour(), unitScore);
        }
        thisWeekXb.setText(Html.fromHtml(heartAvgScore));


        // The average rate is formatted only when present. An empty value renders as empty text.
        heartRateAvg = moreDayReportBean.getData().getHeartRateAvg();
        if (!StringUtils.isEmpty(heartRateAvg)) {
            heartRateAvg = CharUtil.formatUnitTwoColor(heartRateAvg, moreDayReportBean.getData().getHeartRateAvgColour(), unitNextScore);
        }
        tvHeartAvgNum.setText(Html.fromHtml(heartRateAvg));

        // This count is formatted with an empty unit string.
        heartRuleCount = moreDayReportBean.getData().getHeartRuleCount();
        if (!StringUtils.isEmpty(heartRuleCount)) {
            heartRuleCount = CharUtil.formatUnitTwoColor(heartRuleCount, moreDayReportBean.getData().getHeartRuleColour(), "");
        }
        thisWeekXt.setText(Html.fromHtml(heartRuleCount));


        // Previous-period score comparison, with the placeholder when missing.
        heartLastAvgScore = moreDayReportBean.getData().getHeartLastAvgScore();
        if (!StringUtils.isEmpty(heartLastAvgScore)) {
            heartLastAvgScore = CharUtil.formatUnitTwoColor(heartLastAvgScore, moreDayReportBean.getData().getHeartLastAvgColour(), unitScore);
        } else {
            heartLastAvgScore = CharUtil.getNullDataTextByMoreReport();
        }
        tvHeartContrast.setText(Html.fromHtml(heartLastAvgScore));

        heartRuleSevenCount = moreDayReportBean.getData().getHeartRuleSevenCount();
        if (!StringUtils.isEmpty(heartRuleSevenCount)) {
            heartRuleSevenCount = CharUtil.formatUnitTwoColor(heartRuleSevenCount, moreDayReportBean.getData().getHeartRuleSevenColour(), "");
        }
        tvWeekXTContrast.setText(Html.fromHtml(heartRuleSevenCount));

        // The describe text is stored in tvHeartHint, and the view's visibility is set to GONE in
        // both branches.
        heartDescribe = moreDayReportBean.getData().getHeartDescribe();
        if (!StringUtils.isEmpty(heartDescribe)) {
            tvHeartHint.setVisibility(View.GONE);
            tvHeartHint.setText(heartDescribe);
        } else {
            tvHeartHint.setVisibility(View.GONE);
        }

        //呼吸
        breatAvgScore = moreDayReportBean.getData().getBreatAvgScore();
        if (!StringUtils.isEmpty(breatAvgScore)) {
            breatAvgScore = CharUtil.formatUnitSixColor(breatAvgScore, moreDayReportBean.getData().getBreatAvgScoreColour(), unitScore);
        }
        thisWeekBreathSys.setText(Html.fromHtml(breatAvgScore));

        breatheAvgCount = moreDayReportBean.getData().getBreatheAvgCount();
        if (!StringUtils.isEmpty(breatheAvgCount)) {
            breatheAvgCount = CharUtil.formatUnitTwoColor(breatheAvgCount, moreDayReportBean.getData().getBreatheAvgColour(), unitNextScore);
        }
        tvBreathAvgNum.setText(Html.fromHtml(breatheAvgCount));

        breatCount = moreDayReportBean.getData().getBreatCount();
        if (!StringUtils.isEmpty(breatCount)) {
            breatCount = CharUtil.formatUnitFourColor(breatCount, moreDayReportBean.getData().getBreatCountColour(), "次/小时");
        }
        tvBreathSuAvgNum.setText(Html.fromHtml(breatCount));

        // Abnormal-rhythm day count: "0" picks colour "0" and anything else picks "1".
        respRuleAbnormalDayCount = moreDayReportBean.getData().getRespRuleAbnormalDayCount();
        if (!StringUtils.isEmpty(respRuleAbnormalDayCount)) {
            respRuleAbnormalDayCount = CharUtil.formatUnitTwoColor(respRuleAbnormalDayCount,
                    respRuleAbnormalDayCount.equals("0") ? "0" : "1",
                    "天");
        }
        thisWeekbreathPause.setText(Html.fromHtml(respRuleAbnormalDayCount));


        breatSevenScore = moreDayReportBean.getData().getBreatSevenScore();
        if (!StringUtils.isEmpty(breatSevenScore)) {
            breatSevenScore = CharUtil.formatUnitTwoColor(breatSevenScore, moreDayReportBean.getData().getBreatSevenColour(), unitScore);
        } else {
            breatSevenScore = CharUtil.getNullDataTextByMoreReport();
        }
        tvBreathContrast.setText(Html.fromHtml(breatSevenScore));

        breatPauseCount = moreDayReportBean.getData().getBreatPauseCount();
        if (!StringUtils.isEmpty(breatPauseCount)) {
            breatPauseCount = CharUtil.formatUnitTwoColor(breatPauseCount, moreDayReportBean.getData().getBreatPauseColour(), "次/小时");
        } else {
            breatPauseCount = CharUtil.getNullDataTextByMoreReport();
        }
        tvBreathSuContrast.setText(Html.fromHtml(breatPauseCount));

        // Here the sign is read the other way round from the heart comparisons: a value containing
        // "-" picks colour "0" and anything else picks "1". So "-2" gives "0", while "+1" or "0"
        // give "1".
        respRuleAbnormalSevenDayCount = moreDayReportBean.getData().getRespRuleAbnormalSevenDayCount();
        if (!StringUtils.isEmpty(respRuleAbnormalSevenDayCount)) {
            respRuleAbnormalSevenDayCount = CharUtil.formatUnitTwoColor(respRuleAbnormalSevenDayCount,
                    respRuleAbnormalSevenDayCount.contains("-") ? "0" : "1",
                    "天");
        } else {
            respRuleAbnormalSevenDayCount = CharUtil.getNullDataTextByMoreReport();
        }
        thisWeekbreathPauseContrast.setText(Html.fromHtml(respRuleAbnormalSevenDayCount));


        breatDescribe = moreDayReportBean.getData().getBreatDescribe();
        if (!StringUtils.isEmpty(breatDescribe)) {
            tvBreathHint.setVisibility(View.GONE);
            tvBreathHint.setText(breatDescribe);
        } else {
            tvBreathHint.setVisibility(View.GONE);
        }

        //打鼾
        snoreCountTemp = moreDayReportBean.getData().getSnoreCount();
        if (!StringUtils.isEmpty(snoreCountTemp)) {
            snoreCountTemp = CharUtil.formatUnitSixColor(snoreCountTemp, moreDayReportBean.getData().getSnoreCountColour(), "");
        }
        dhAvg.setText(Html.fromHtml(snoreCountTemp));


        // 打鼾程度
        snoreDegreeTemp = moreDayReportBean.getData().getSnoreDegree();
        if (!StringUtils.isEmpty(snoreDegreeTemp)) {
            snoreDegreeTemp = CharUtil.formatUnitSixColor(snoreDegreeTemp, moreDayReportBean.getData().getSnoreDegreeColour(), "");
        }
        dhcdTv.setText(Html.fromHtml(snoreDegreeTemp));

        snoreDescribe = moreDayReportBean.getData().getSnoreDescribe();
        if (!StringUtils.isEmpty(snoreDescribe)) {
            tvSnoreHint.setVisibility(View.VISIBLE);
            tvSnoreHint.setText(snoreDescribe);
        } else {
            tvSnoreHint.setVisibility(View.GONE);
        }

        //睡眠

        sleepAvgScore = moreDayReportBean.getData().getSleepAvgScore();
        if (!StringUtils.isEmpty(sleepAvgScore)) {
            sleepAvgScore = CharUtil.formatUnitSixColor(sleepAvgScore, moreDayReportBean.getData().getSleepAvgScoreColour(), unitScore);
        }
        thisWeekSleep.setText(Html.fromHtml(sleepAvgScore));


        // The average sleep time is built from an hours part and a minutes part, each wrapped in a
        // font tag. The colour depends on sleepAvgDateColour: one colour for "0", one for "2" and
        // a third for any other value.
        if (!StringUtils.isEmpty(moreDayReportBean.getData().getSleepAvgDateH())) {
            sleepAvgDateHTML = moreDayReportBean.getData().getSleepAvgDateH();
            if (moreDayReportBean.getData().getSleepAvgDateColour().equals("0")) {
                sleepAvgDateHTML = "<font color='#1ec31f'>" + "<big>" + sleepAvgDateHTML + "</big>"
                        + "<small>" + "h" + "</small>" + "</font>";
            } else if (moreDayReportBean.getData().getSleepAvgDateColour().equals("2")) {
                sleepAvgDateHTML = "<font color='#92a767'>" + "<big>" + sleepAvgDateHTML + "</big>"
                        + "<small>" + "h" + "</small>" + "</font>";
            } else {
                sleepAvgDateHTML = "<font color='#ff746c'>" + "<big>" + sleepAvgDateHTML + "</big>"
                        + "<small>" + "h" + "</small>" + "</font>";
            }
        }
        // The minutes part is appended to whatever the hours step produced. H "7", M "30" and
        // colour "0" give two font spans reading 7h then 30m, H empty gives only the minutes span,
        // and both empty leave "". The colour string is read whenever either part is present.
        if (!StringUtils.isEmpty(moreDayReportBean.getData().getSleepAvgDateM())) {
            if (moreDayReportBean.getData().getSleepAvgDateColour().equals("0")) {
                sleepAvgDateHTML = sleepAvgDateHTML + "<font color='#1ec31f'>" + "<big>" + moreDayReportBean.getData().getSleepAvgDateM()
                        + "</big>" + "<small>" + "m" + "</small>" + "</font>";
            } else if (moreDayReportBean.getData().getSleepAvgDateColour().equals("2")) {
                sleepAvgDateHTML = sleepAvgDateHTML + "<font color='#92a767'>" + "<big>" + moreDayReportBean.getData().getSleepAvgDateM()
                        + "</big>" + "<small>" + "m" + "</small>" + "</font>";
            } else {
                sleepAvgDateHTML = sleepAvgDateHTML + "<font color='#ff746c'>" + "<big>" + moreDayReportBean.getData().getSleepAvgDateM()
                        + "</big>" + "<small>" + "m" + "</small>" + "</font>";
            }
        }
        SleepTimeAvg.setText(Html.fromHtml(sleepAvgDateHTML));

        // Time in bed comes with the minute unit and no placeholder when empty.
        sleepDateIn = moreDayReportBean.getData().getSleepDateIn();
        if (!StringUtils.isEmpty(sleepDateIn)) {
            sleepDateIn = CharUtil.formatUnitTwoColor(sleepDateIn, moreDayReportBean.getData().getSleepDateInColour(), unitM);
        }
        onBedTimeAvg.setText(Html.fromHtml(sleepDateIn));

        sleepSevenScore = moreDayReportBean.getData().getSleepSevenScore();
        if (!StringUtils.isEmpty(sleepSevenScore)) {
            sleepSevenScore = CharUtil.formatUnitTwoColor(sleepSevenScore, moreDayReportBean.getData().getSleepSevenColour(), unitScore);
        } else {
            sleepSevenScore = CharUtil.getNullDataTextByMoreReport();
        }
        tvSleepContrast.setText(Html.fromHtml(sleepSevenScore));


        // Sleep-time comparison, with the placeholder when missing.
        sleepAvgDateVerbalPlus = moreDayReportBean.getData().getSleepAvgDateVerbalPlus();
        if (!StringUtils.isEmpty(sleepAvgDateVerbalPlus)) {
            sleepAvgDateVerbalPlus = CharUtil.formatUnitTwoColor(sleepAvgDateVerbalPlus, moreDayReportBean.getData().getSleepAvgDateVerbalColour(), unitM);
        } else {
            sleepAvgDateVerbalPlus = CharUtil.getNullDataTextByMoreReport();
        }
        tvLastSleepTimeAvg.setText(Html.fromHtml(sleepAvgDateVerbalPlus));

        sleepTimeIn = moreDayReportBean.getData().getSleepTimeIn();
        if (!StringUtils.isEmpty(sleepTimeIn)) {
            sleepTimeIn = CharUtil.formatUnitTwoColor(sleepTimeIn, moreDayReportBean.getData().getSleepTimeInColour(), unitM);
        } else {
            sleepTimeIn = CharUtil.getNullDataTextByMoreReport();
        }
        tvSleepBedContrast.setText(Html.fromHtml(sleepTimeIn));


        sleepDescribe = moreDayReportBean.getData().getSleepDescribe();
        if (!StringUtils.isEmpty(sleepDescribe)) {
            sleepHint.setVisibility(View.GONE);
            sleepHint.setText(sleepDescribe);
        } else {
            sleepHint.setVisibility(View.GONE);
        }

        // Each hint below is shown only when its text is non-empty and hidden otherwise, so hints
        // from an earlier load do not linger.
        sleepTimeDescribe = moreDayReportBean.getData().getSleepTimeDescribe();
        if (!StringUtils.isEmpty(sleepTimeDescribe)) {
            tvSleepTimeHint.setVisibility(View.VISIBLE);
            tvSleepTimeHint.setText(sleepTimeDescribe);
        } else {
            tvSleepTimeHint.setVisibility(View.GONE);
        }

        inSleepDateDescribe = moreDayReportBean.getData().getInSleepDateDescribe();
        if (!StringUtils.isEmpty(inSleepDateDescribe)) {
            tvGoSleepTimeHint.setVisibility(View.VISIBLE);
            tvGoSleepTimeHint.setText(inSleepDateDescribe);
        } else {
            tvGoSleepTimeHint.setVisibility(View.GONE);
        }

        inSleepTimeDescribe = moreDayReportBean.getData().getInSleepTimeDescribe();
        if (!StringUtils.isEmpty(inSleepTimeDescribe)) {
            tvGoSleepLengthHint.setVisibility(View.VISIBLE);
            tvGoSleepLengthHint.setText(inSleepTimeDescribe);
        } else {
            tvGoSleepLengthHint.setVisibility(View.GONE);
        }

        // The pressure description is set only when a colour code is present. Codes "0" to "3"
        // pick a colour, and any other code leaves the text colour from the previous load.
        if (!StringUtils.isEmpty(moreDayReportBean.getData().getPressureScoreColor())) {
            pressuerAvg.setText(moreDayReportBean.getData().getPressureScoreDesc());
            switch (moreDayReportBean.getData().getPressureScoreColor()) {
                case "0":
                    pressuerAvg.setTextColor(mActivity.getResources().getColor(R.color.COLOR_ff746c));
                    break;
                case "1":
                    pressuerAvg.setTextColor(mActivity.getResources().getColor(R.color.COLOR_dd851a));
                    break;
                case "2":
                    pressuerAvg.setTextColor(mActivity.getResources().getColor(R.color.COLOR_92a767));
                    break;
                case "3":
                    pressuerAvg.setTextColor(mActivity.getResources().getColor(R.color.COLOR_62b416));
                    break;
            }
        }

        // The pressure comparison uses the percent unit and the placeholder when missing.
        comparisonPressure = moreDayReportBean.getData().getComparisonPressure();
        if (!StringUtils.isEmpty(comparisonPressure)) {
            comparisonPressure = CharUtil.formatUnitTwoColor(comparisonPressure, moreDayReportBean.getData().getComparisonPressureColour(), unitPercent);
        } else {
            comparisonPressure = CharUtil.getNullDataTextByMoreReport();
        }
        tvPressureContrast.setText(Html.fromHtml(comparisonPressure));

        pressureDescribe = moreDayReportBean.getData().getPressureDescribe();
        if (!StringUtils.isEmpty(pressureDescribe)) {
            tvPressureHint.setVisibility(View.VISIBLE);
            tvPressureHint.setText(pressureDescribe);
        } else {
            tvPressureHint.setVisibility(View.GONE);
        }
        // Passes this fragment, the report summary, a fixed "day90" tag and the user id to the
        // calendar layout.
        calendarLayout.setFragmentData(this, moreDayReportBean.getData().getReportSummary(),
                "day90", mUserId);
    }

    // 图表初始化
    private void initChartData() {
        // Runs after initNormalData on success, or alone on failure. Charts are cleared and
        // reconfigured first, then the shared buffers are emptied, so each load starts from empty
        // charts and lists.
        initChartView();    // 清空数据
        clearData();        // 清空全局变量里可能含包的数据

        // A null bean (failure or non-"0" code) or a response without data hides the calendar and
        // toggle and marks everything empty.
        if (moreDayReportBean == null || moreDayReportBean.getData() == null) {
            dateViewStatus(false);
            showNoData();
        } else {
            dateViewStatus(true);
            // Fills every shared buffer from the response in one pass, one CharUtil call per
            // chart. The three abnormal-heart series all write labels into xValsHeartAbnormal1,
            // which both heart line charts read. The two body charts pass null instead of a colour
            // list.
            fillAllChartData();
            // drawAllChart reads the buffers filled just above, so the two calls must stay in this
            // order.
            drawAllChart();
        }
    }

    /**
     * 为每个图表的数据 赋值
     */
    private void fillAllChartData() {
        // 心率指数
        CharUtil.disposeCombinedChartList(moreDayReportBean.getData().getHeartAvgList(), yValsXB, yValsXBList, xValsXB, gradientColors2, ChartColorType.NORMAL);
        // 心率平均
        CharUtil.disposeCombinedChartList(moreDayReportBean.getData().getHeartAvgReatList(), yValueHeartFrequencyAvg, yValueHeartFrequencyAvgList, xValueHeartFrequencyAvg, gradientColors8, ChartColorType.HEART_RATE);
        //心率-基础心率
        CharUtil.disposeBarChartList(moreDayReportBean.getData().getHeartRateBaseList(), yValueLineHeartAvg, xValueLineHeartAvg, gradientColors11, ChartColorType.HEART_RATE);
        // 心率过快
        CharUtil.disposeLineChartList(moreDayReportBean.getData().getHeartOverspeedList(), yValueHeartAbnormaList, xValsHeartAbnormal1);
        // 心率过慢
        CharUtil.disposeLineChartList(moreDayReportBean.getData().getHeartTooSlowList(), yValueHeartAbnorma02List, xValsHeartAbnormal1);
        // 心律不齐
        CharUtil.disposeLineChartList(moreDayReportBean.getData().getArrhythmiaList(), yValueHeartRuleAbnormaList, xValsHeartAbnormal1);
        // 呼吸指数
        CharUtil.disposeCombinedChartList(moreDayReportBean.getData().getBreatAvgList(), yValsBreathSys, yValsBreathSysList, xValsBreathSys, gradientColors3, ChartColorType.NORMAL);
        // 呼吸频率
        CharUtil.disposeCombinedChartList(moreDayReportBean.getData().getBreatAvgFList(), yValueBreathFrequencyAvg, yValueBreathFrequencyAvgList, xValueBreathFrequencyAvg, gradientColors9, ChartColorType.BREATH_RATE);
        //  呼吸暂停
        CharUtil.disposeLineChartList(moreDayReportBean.getData().getBreatList(), yValueBreathAbnormalList, xValsBreathAbnormal);
        // 呼吸节律
        CharUtil.disposeLineChartList(moreDayReportBean.getData().getBreatRhythmList(), yValueBreathRuleList, xValueBreathRule);
        // 打鼾
        CharUtil.disposeCombinedChartList(moreDayReportBean.getData().getSnoreList(), yValsSnore, yValsSnoreList, xValsSnore, gradientColors4, ChartColorType.SNORE);
        // 睡眠指数
        CharUtil.disposeCombinedChartList(moreDayReportBean.getData().getSleepList(), yValsSleepQuality, yValsSleepQualityList, xValsSleepQuality, gradientColors6, ChartColorType.NORMAL);
        // 睡眠时长
        CharUtil.disposeCombinedChartList(moreDayReportBean.getData().getSleepTimeList(), yValsSleep, yValsSleepList, xValsSleep, gradientColors5, ChartColorType.SLEEP_TIME);
        // 入睡时点
        CharUtil.disposeLineChartList(moreDayReportBean.getData().getSleepDateList(), yValueGoSleepTimeList, xValueGoSleepTime, true, mUserId);
        // 入睡时间
        CharUtil.disposeCombinedChartList(moreDayReportBean.getData().getSleepInList(), yValueGoSleepLength, yValueGoSleepLengthList, xValueGoSleepLength, gradientColors10, ChartColorType.GO_SLEEP_LENGTH);
        // 体动值
        CharUtil.disposeBarChartList(moreDayReportBean.getData().getBodyDegreeList(), yValueBodyValue, xValueBodyValue, null, ChartColorType.BODY);
        // 翻身次数
        CharUtil.disposeBarChartList(moreDayReportBean.getData().getTurnOverList(), yValueBodyCount, xValueBodyCount, null, ChartColorType.BODY);
        // 压力
        CharUtil.disposeCombinedChartList(moreDayReportBean.getData().getPressureList(), yValsPressure, yValsPressureList, xValsPressure, gradientColors7, ChartColorType.PRESSURE);

    }

    /**
     * 绘制所有图表
     */
    private void drawAllChart() {
        //心率指数
        mCombinedChartHeart = new CombinedChartDataBean.Builder(xbBarChart)
                .tittle("").barColors(gradientColors2).lineData(yValsXBList).yVals(yValsXB)
                .xVals(xValsXB).build();
        // Every chart below follows the same steps: build the bean from the filled buffers,
        // showData, attach a marker view, and usually set a y-axis unit. The beans are kept in
        // fields so showNoData can reach them later.
        mCombinedChartHeart.showData();
        mCombinedChartHeart.showMarkerView(mActivity, getResources().getString(R.string.heart_score_title),
                getResources().getString(R.string.hint_p_colon_score), unitScore, "", false);
        ChartViewUtil.showYAxisUnit(xbBarChart, "分");
        // 心率平均
        mCombinedChartHeartFrequencyBean = new CombinedChartDataBean.Builder(barChartHeartFrequencyAvg)
                .tittle("").yVals(yValueHeartFrequencyAvg).xVals(xValueHeartFrequencyAvg).lineData(yValueHeartFrequencyAvgList).barColors(gradientColors8)
                .build();
        // Average heart rate chart, with the count hint and the per-minute unit in the marker.
        mCombinedChartHeartFrequencyBean.showData();
        mCombinedChartHeartFrequencyBean.showMarkerView(mActivity, getResources().getString(R.string.heart_average),
                getResources().getString(R.string.hint_p_colon_count), unitNextScore, "", false);
        ChartViewUtil.showYAxisUnit(barChartHeartFrequencyAvg, "次/分");
        // 心率过快/过慢

        lineChartDataBeanHeart = new BreakLineDoubleChartDataBean.Builder(xtLineChart)
                .tittle("")
                .setLegendTitle1(getResources().getString(R.string.heart_fast_name))
                .setLegendTitle2(getResources().getString(R.string.heart_slow_name))
                .setyValsList(yValueHeartAbnormaList)
                .setyValsList2(yValueHeartAbnorma02List)
                .xVals(xValsHeartAbnormal1)
                .isWeek(false)
                .build();
        // Two line series drawn on one chart with separate legend titles. The marker shows both
        // values in minutes.
        lineChartDataBeanHeart.showData();
        lineChartDataBeanHeart.showMarkerView(mActivity, getResources().getString(R.string.heart_data_mkv_title),
                getResources().getString(R.string.heart_fast_name) + ":",
                getResources().getString(R.string.heart_slow_name) + ":",
                unitMinute, "");
        ChartViewUtil.showYAxisUnit(xtLineChart, "分钟");

        //心律不齐
        lineChartDataBeanHeartXL = new BreakLineChartDataBean.Builder(xtLineChartRegular)
                .tittle("")
                .setyValsList(yValueHeartRuleAbnormaList)
                .xVals(xValsHeartAbnormal1)
                .build();
        // Single-series line chart on xtLineChartRegular. It reuses the x labels shared with the
        // double chart.
        lineChartDataBeanHeartXL.showData();
        lineChartDataBeanHeartXL.showMarkerView(mActivity, getResources().getString(R.string.heart_data_mkv_title),
                getResources().getString(R.string.heartbeat_irregular_colon_title),
                "", unitMinute, getResources().getString(R.string.mkv_date_title));
        ChartViewUtil.showYAxisUnit(xtLineChartRegular, "分钟");
        //  呼吸指数
        mCombinedChartBreath = new CombinedChartDataBean.Builder(breathSysBarChart)
                .tittle("").barColors(gradientColors3).lineData(yValsBreathSysList).yVals(yValsBreathSys)
                .xVals(xValsBreathSys).build();
        // Breath score chart, built like the heart score chart.
        mCombinedChartBreath.showData();
        mCombinedChartBreath.showMarkerView(mActivity, getResources().getString(R.string.breath_score_title),
                getResources().getString(R.string.hint_p_colon_score), unitScore, "", false);
        ChartViewUtil.showYAxisUnit(breathSysBarChart, "分");
        // 呼吸频率（平均）
        mCombinedChartBreathFrequencyAvgBean = new CombinedChartDataBean.Builder(barChartBreathFrequencyAvg)
                .tittle("").yVals(yValueBreathFrequencyAvg).xVals(xValueBreathFrequencyAvg).lineData(yValueBreathFrequencyAvgList).barColors(gradientColors9)
                .build();
        // Average breath rate chart, with the count hint and the per-minute unit.
        mCombinedChartBreathFrequencyAvgBean.showData();
        mCombinedChartBreathFrequencyAvgBean.showMarkerView(mActivity, getResources().getString(R.string.breath_level),
                getResources().getString(R.string.hint_p_colon_count), unitNextScore, "", false);
        ChartViewUtil.showYAxisUnit(barChartBreathFrequencyAvg, "次/分");
        // 呼吸暂停
        lineChartDataBeanBreath = new BreakLineChartDataBean.Builder(breathPauseLineChart)
                .tittle("")
                .setyValsList(yValueBreathAbnormalList)
                .xVals(xValsBreathAbnormal)
                .build();
        // Breath pause line chart. The marker and the y axis show a per-hour rate.
        lineChartDataBeanBreath.showData();
        lineChartDataBeanBreath.showMarkerView(mActivity, getResources().getString(R.string.breath_data_title),
                getResources().getString(R.string.breath_hypoapnea_colon_title), "",
                "次/小时", getResources().getString(R.string.mkv_date_title));
        ChartViewUtil.showYAxisUnit(breathPauseLineChart, "次/小时");
        // 呼吸节律
        mLineChartBreathRuleBean = new BreakLineChartDataBean.Builder(lineChartBreathRule)
                .tittle("")
                .setyValsList(yValueBreathRuleList)
                .xVals(xValueBreathRule)
                .build();
        // Breath rhythm line chart, with the count unit.
        mLineChartBreathRuleBean.showData();
        mLineChartBreathRuleBean.showMarkerView(mActivity, getResources().getString(R.string.breath_data_title),
                getResources().getString(R.string.breath_irregular_colon_title), "",
                unitNext, getResources().getString(R.string.mkv_date_title));
        ChartViewUtil.showYAxisUnit(lineChartBreathRule, "次");
        // 打鼾强度
        mCombinedChartSnoreBean = new CombinedChartDataBean.Builder(dhBarChart)
                .tittle("").yVals(yValsSnore)
                .xVals(xValsSnore)
                .lineData(yValsSnoreList).barColors(gradientColors4).build();
        // Snore chart, with the count unit in the marker and on the axis.
        mCombinedChartSnoreBean.showData();
        mCombinedChartSnoreBean.showMarkerView(mActivity, getResources().getString(R.string.snore_data_title),
                getResources().getString(R.string.hint_p_colon_count), unitNext, "", false);
        ChartViewUtil.showYAxisUnit(dhBarChart, "次");
        // 睡眠指数
        mCombinedChartSleepBean = new CombinedChartDataBean.Builder(SleepBarChart)
                .tittle("").yVals(yValsSleepQuality)
                .xVals(xValsSleepQuality)
                .lineData(yValsSleepQualityList).barColors(gradientColors6).build();
        // Sleep score chart, built like the other score charts.
        mCombinedChartSleepBean.showData();
        mCombinedChartSleepBean.showMarkerView(mActivity, getResources().getString(R.string.sleep_score_title),
                getResources().getString(R.string.hint_p_colon_score), unitScore, "", false);
        ChartViewUtil.showYAxisUnit(SleepBarChart, "分");
        // 睡眠时长
        mCombinedChartBeanQuality = new CombinedChartDataBean.Builder(SleepTimeBarChart)
                .tittle("").yVals(yValsSleep)
                .xVals(xValsSleep)
                .lineData(yValsSleepList)
                .yValType("0")
                .barColors(gradientColors5).build();
        // Sleep length chart. yValType "0" and the Content.sleepTimeChart marker key pick the time
        // formatting, and the marker passes an empty unit.
        mCombinedChartBeanQuality.showData();
        mCombinedChartBeanQuality.showMarkerView(mActivity, getResources().getString(R.string.time_),
                getResources().getString(R.string.hint_p_colon_time_length), "", Content.sleepTimeChart, false);
        ChartViewUtil.showYAxisUnit(SleepTimeBarChart, "分钟");

        // 入睡时点
        mLineChartGoSleepTimeBean = new BreakLineChartDataBean.Builder(lineChartGoSleepTime)
                .tittle("")
                .setyValsList(yValueGoSleepTimeList)
                .xVals(xValueGoSleepTime)
                .isSleepTime(true)
                .build();
        // isSleepTime(true) marks this chart's values as clock times. This chart gets no y-axis
        // unit.
        mLineChartGoSleepTimeBean.showData();
        mLineChartGoSleepTimeBean.showMarkerView(mActivity, getResources().getString(R.string.go_sleep_date_title),
                getResources().getString(R.string.hint_p_colon_time), "", "", getResources().getString(R.string.mkv_date_title));
        // 入睡时间
        mCombinedChartGoSleepLengthBean = new CombinedChartDataBean.Builder(barChartGoSleepLength)
                .tittle("").yVals(yValueGoSleepLength)
                .xVals(xValueGoSleepLength)
                .lineData(yValueGoSleepLengthList).barColors(gradientColors10).build();
        // Sleep-onset length chart, with the minute unit.
        mCombinedChartGoSleepLengthBean.showData();
        mCombinedChartGoSleepLengthBean.showMarkerView(mActivity, getResources().getString(R.string.go_sleep_time_title),
                getResources().getString(R.string.hint_p_colon_time_length), unitM, "", false);
        ChartViewUtil.showYAxisUnit(barChartGoSleepLength, "分钟");

        //体动值
        mBarChartBodyValueBean = new BarChartDataBean.Builder(barChartBodyValue).tittle("")
                .isWeek(false).yVals(yValueBodyValue).xVals(xValueBodyValue)
                .barColor(getResources().getColor(R.color.colorMain))
                .build();
        // The body movement charts use a single colorMain bar colour instead of gradient lists,
        // and their marker labels are literal strings.
        mBarChartBodyValueBean.showData();
        mBarChartBodyValueBean.showMarkerView(mActivity, getResources().getString(R.string.body_data_prefix_mkv_title),
                "体动值：", "", Content.bodyValueChart, false);
        //翻身次数
        mBarChartBodyCountBean = new BarChartDataBean.Builder(barChartBodyCount).tittle("")
                .isWeek(false).yVals(yValueBodyCount).xVals(xValueBodyCount)
                .barColor(getResources().getColor(R.color.colorMain))
                .build();
        // The turn-over count chart's marker is keyed by Content.bodyCountChart, while its axis
        // setup in initChartView used Content.bodyValueChart.
        mBarChartBodyCountBean.showData();
        mBarChartBodyCountBean.showMarkerView(mActivity, getResources().getString(R.string.body_count), "翻身次数：", "", Content.bodyCountChart, false);
        //压力
        mCombinedDataBeanPressure = new CombinedChartDataBean.Builder(pressureBarChart)
                .tittle("").yVals(yValsPressure)
                .xVals(xValsPressure)
                .lineData(yValsPressureList).barColors(gradientColors7).build();
        // The pressure chart's marker uses the percent unit, and no y-axis unit is set here.
        mCombinedDataBeanPressure.showData();
        mCombinedDataBeanPressure.showMarkerView(mActivity, getResources().getString(R.string.pressure_high_title),
                getResources().getString(R.string.hint_p_colon_percent), unitPercent, "", false);

        //基准心率
        lineHeartAvgBean = new BarChartDataBean.Builder(lineHeartAvg).tittle("")
                .isWeek(false).yVals(yValueLineHeartAvg).xVals(xValueLineHeartAvg)
                .barColors(gradientColors11)
                .build();
        // The base heart rate chart takes its per-bar colours from gradientColors11.
        lineHeartAvgBean.showData();
        lineHeartAvgBean.showMarkerView(mActivity, "基准心率",
                getResources().getString(R.string.hint_p_colon_count), unitNextScore, "", false);
        ChartViewUtil.showYAxisUnit(lineHeartAvg, "次/分");


        //房颤条形图数据准备
        List<BarEntry> yVal0 = new ArrayList<>();
        // Each flag value goes to exactly one of four series, so every x index 0..n-1 appears once
        // across them.
        List<BarEntry> yVal1 = new ArrayList<>();
        List<BarEntry> yVal2 = new ArrayList<>();
        List<BarEntry> yVal3 = new ArrayList<>();
        List<String> xVal = new ArrayList<>();
        // No chart is built when the list is null or empty, and a bean from an earlier draw is
        // left untouched.
        List<MoreDayReportBean.DataBean.SevenReportEntity> vva = moreDayReportBean.getData().getFcFlagList();
        if (vva != null && vva.size() > 0) {
            for (int i = 0; i < vva.size(); i++) {
                // The "-" test comes first and compares the literal against the value. Then "3"
                // gives height 1.99, "2" gives 2, and any other value gives 1.98. Values "-", "3"
                // and "5" put (0,0) in yVal0, (1,1.99) in yVal3 and (2,1.98) in yVal1.
                if ("-".equals(vva.get(i).getVal())) {
                    yVal0.add(new BarEntry(i, 0f));
                } else if (vva.get(i).getVal().equals("3")) {
                    yVal3.add(new BarEntry(i, 1.99f));
                } else if (vva.get(i).getVal().equals("2")) {
                    yVal2.add(new BarEntry(i, 2f));
                } else {
                    yVal1.add(new BarEntry(i, 1.98f));
                }
                // X labels come from each entry's yyyyMMdd time, reformatted by Utils, one label
                // per index.
                xVal.add(Utils.MMddFormatFromYYYYMMdd(vva.get(i).getTime()));
            }
            // A null chart view makes drawAllChart return here, before the second flag chart.
            if (barFc == null) {
                return;
            }
            // The builder gets the four series separately, plus the Content.fcBarChart type key
            // that its marker view reuses.
            bodyBarChartDataBean = new BodyBarChartDataBean.Builder(barFc).tittle("房颤").yValType(Content.fcBarChart)
                    .yVals0(yVal0).yVals1(yVal1).yVals2(yVal2).yVals3(yVal3).xVals(xVal).build();
            bodyBarChartDataBean.showData();
            bodyBarChartDataBean.showMarkerView(mActivity, "房颤", "", "", Content.fcBarChart, false);
        }
        /*突发心率*/
        List<BarEntry> yValNULL = new ArrayList<>();
        // Same layout as the chart above with three series. "-" gives 0, "1" gives 2 and any other
        // value gives 1.99, so "-", "1" and "0" put (0,0), (1,2) and (2,1.99) into the three
        // lists.
        List<BarEntry> yVal1HeartRate = new ArrayList<>();
        List<BarEntry> yVal2HeartRate = new ArrayList<>();
        List<String> xValHeartRate = new ArrayList<>();
        // No chart is built when this list is null or empty.
        List<MoreDayReportBean.DataBean.SevenReportEntity> drinkFlagList = moreDayReportBean.getData().getDrinkFlagList();
        if (drinkFlagList != null && drinkFlagList.size() > 0) {
            for (int i = 0; i < drinkFlagList.size(); i++) {
                // The "-" check compares the literal against the value, so a null value is
                // compared before the "1" test is reached.
                if ("-".equals(drinkFlagList.get(i).getVal())) {
                    yValNULL.add(new BarEntry(i, 0f));
                } else if (drinkFlagList.get(i).getVal().equals("1")) {
                    yVal2HeartRate.add(new BarEntry(i, 2f));
                } else {
                    yVal1HeartRate.add(new BarEntry(i, 1.99f));
                }
                // One x label per entry, in the same order as the bars.
                xValHeartRate.add(Utils.MMddFormatFromYYYYMMdd(drinkFlagList.get(i).getTime()));
            }
            // A null view ends the method before the bean is built.
            if (barHeartRateRisesSignificantly == null) {
                return;
            }
            // The builder gets the three series with the Content.drink type key, which its marker
            // view uses too.
            bodyBarChartDataBean2 = new BodyBarChartDataBean.Builder(barHeartRateRisesSignificantly)
                    .tittle("突发心率显著升高").yValType(Content.drink).yVals0(yValNULL).yVals1(yVal1HeartRate).yVals2(yVal2HeartRate)
                    .xVals(xValHeartRate).build();
            bodyBarChartDataBean2.showData();
            bodyBarChartDataBean2.showMarkerView(mActivity, "突发心率显著升高", "", "", Content.drink, false);
        }
    }

    /**
     * Marks each chart empty through the bean from its last successful draw. Beans never drawn are
     * null and skipped, so those charts stay as initChartView cleared them. The pie charts are
     * cleared through PieChartUtil, and most statistic texts are set to "".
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
        if (mCombinedChartHeart != null) {
            mCombinedChartHeart.showNoData();
        }
        if (mCombinedChartBreath != null) {
            mCombinedChartBreath.showNoData();
        }

        // 心率频次
        if (mCombinedChartHeartFrequencyBean != null) {
            mCombinedChartHeartFrequencyBean.showNoData();
        }
        // 呼吸频次
        if (mCombinedChartBreathFrequencyAvgBean != null) {
            mCombinedChartBreathFrequencyAvgBean.showNoData();
        }
        // 打鼾
        if (mCombinedChartSnoreBean != null) {
            mCombinedChartSnoreBean.showNoData();
        }
        // 睡眠指数
        if (mCombinedChartSleepBean != null) {
            mCombinedChartSleepBean.showNoData();
        }
        if (lineChartDataBeanHeartXT != null) {
            lineChartDataBeanHeartXT.showNoData();
        }
        //心律不齐
        if (lineChartDataBeanHeartXL != null) {
            lineChartDataBeanHeartXL.showNoData();
        }
        //呼吸暂停
        if (lineChartDataBeanBreath != null) {
            lineChartDataBeanBreath.showNoData();
        }
        //		呼吸节律
        if (mLineChartBreathRuleBean != null) {
            mLineChartBreathRuleBean.showNoData();
        }
        //        入睡时点
        if (mLineChartGoSleepTimeBean != null) {
            mLineChartGoSleepTimeBean.showNoData();
        }
        //			睡眠指数
        if (mCombinedChartSleepBean != null) {
            mCombinedChartSleepBean.showNoData();
        }
        //			入睡时间
        if (mCombinedChartGoSleepLengthBean != null) {
            mCombinedChartGoSleepLengthBean.showNoData();
        }
        //			压力
        if (mCombinedDataBeanPressure != null) {
            mCombinedDataBeanPressure.showNoData();
        }
        //			睡眠时长
        if (mCombinedChartBeanQuality != null) {
            mCombinedChartBeanQuality.showNoData();
        }

        //	基础数据
        PieChartUtil.clearData();
        // Only the text views listed here are cleared, and the hint views keep their visibility.
        thisWeekXb.setText("");
        thisWeekXt.setText("");
        thisWeekBreathSys.setText("");
        thisWeekbreathPause.setText("");
        dhAvg.setText("");
        dhcdTv.setText("");
        thisWeekSleep.setText("");
        SleepTimeAvg.setText("");
        onBedTimeAvg.setText("");

        sleepHint.setText("");
        pressuerAvg.setText("");
        tvHeartAvgNum.setText("");
        tvHeartContrast.setText("");
        tvWeekXTContrast.setText("");
        tvHeartHint.setText("");
        tvBreathSuAvgNum.setText("");
        tvBreathContrast.setText("");
        tvBreathSuContrast.setText("");
        thisWeekbreathPauseContrast.setText("");
        tvLastSleepTimeAvg.setText("");

        tvBreathHint.setText("");
        tvSleepTimeHint.setText("");
        tvGoSleepTimeHint.setText("");
        tvGoSleepLengthHint.setText("");
        tvSnoreHint.setText("");
        tvSleepContrast.setText("");
        tvSleepBedContrast.setText("");
        tvPressureContrast.setText("");
        tvPressureHint.setText("");
        tvBreathAvgNum.setText("");

    }

    // 清空数据
    private void clearData() {
        // Empties every buffer fillAllChartData writes into, including the x labels and colour
        // lists, so lists from a previous load are not mixed into new charts. A new buffer must be
        // added both here and in fillAllChartData.
        yValsBreathSys.clear();
        yValsBreathSysList.clear();
        yValsHealth.clear();
        yValsXB.clear();
        yValsXBList.clear();
        yValsXBLine.clear();
        yValsSnore.clear();
        yValsSnoreLine.clear();
        yValsSnoreList.clear();
        yValsSleepQuality.clear();
        yValsSleepQualityLine.clear();
        yValsSleepQualityList.clear();
        yValsSleep.clear();
        yValsSleepLine.clear();
        yValsSleepList.clear();
        yValueHeartAbnormaList.clear();
        yValueHeartAbnorma02List.clear();

        yValsHeartAbnormal1.clear();
        yValueHeartRuleAbnormaList.clear();
        yValsHeartRuleAbnormal1.clear();
        yValueBreathAbnormalList.clear();
        yValsBreathAbnormal.clear();
        yValsPressure.clear();
        yValsPressureList.clear();
        yValueHeartFrequencyAvg.clear();
        yValueHeartFrequencyAvgLine.clear();
        yValueHeartFrequencyAvgList.clear();
        yValueBreathFrequencyAvg.clear();
        yValueBreathFrequencyAvgLine.clear();
        yValueBreathFrequencyAvgList.clear();
        yValueGoSleepLength.clear();
        yValueGoSleepLengthLine.clear();
        yValueGoSleepLengthList.clear();
        yValueBreathRuleList.clear();
        yValueGoSleepTimeList.clear();
        yValueGoSleepTime.clear();


        xValsXB.clear();
        xValsBreathSys.clear();
        xValsSnore.clear();
        xValsSleep.clear();
        xValsSleepQuality.clear();
        xValsPressure.clear();
        xValsHeartAbnormal1.clear();
        xValsBreathAbnormal.clear();
        xValueHeartFrequencyAvg.clear();
        xValueBreathFrequencyAvg.clear();
        xValueBreathRule.clear();
        xValueGoSleepTime.clear();
        xValueGoSleepLength.clear();

        gradientColors2.clear();
        gradientColors3.clear();
        gradientColors4.clear();
        gradientColors5.clear();
        gradientColors6.clear();
        gradientColors7.clear();
        gradientColors8.clear();
        gradientColors9.clear();
        gradientColors10.clear();
        yValueBodyValue.clear();
        xValueBodyValue.clear();
        yValueBodyCount.clear();
        xValueBodyCount.clear();

        xValueLineHeartAvg.clear();
        yValueLineHeartAvg.clear();
        gradientColors11.clear();
    }


    //心率基础
    ArrayList<String> xValueLineHeartAvg = new ArrayList<>();
    /**
     * Buffers for the base heart rate chart, filled in fillAllChartData, drawn in drawAllChart and
     * cleared in clearData like the other buffers.
     */
    ArrayList<BarEntry> yValueLineHeartAvg = new ArrayList<>();
    List<GradientColor> gradientColors11 = new ArrayList<>();
    /**
     * Created once in showTouchHint and reused for every later hint.
     */
    private CommonAlertDialog mCommonAlertDialog;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    /**
     * The three month cards are toggled by setSleepStateLayoutVisible depending on the virtual
     * flag.
     */
    @BindView(R.id.card_month_10)
    CardView cardMonth10;
    @BindView(R.id.card_week_06)
    CardView cardWeek06;
    @BindView(R.id.card_month_11)
    CardView cardMonth11;
    @BindView(R.id.card_week_07)
    CardView cardWeek07;
    @BindView(R.id.card_month_12)
    CardView cardMonth12;
    @BindView(R.id.card_week_09)
    CardView cardWeek09;
    @BindView(R.id.card_week_02)
    CardView cardWeek02;
    @BindView(R.id.card_week_04)
    CardView cardWeek04;

    /**
     * 切换用户时更新数据
     *
     * @param personInfoBean
     */
    public void changeUserUpdate(PersonInfoBean personInfoBean) {
        // Refreshes only when the user changed or more than five minutes passed since the last
        // refresh triggered here. The time is kept in ACache under "lastRefreshTimeMonth", so the
        // throttle persists across fragment instances.
        ACache aCache = ACache.get(mActivity);
        long currentTimeMillis = System.currentTimeMillis();
        String lastRefreshTime = aCache.getAsString("lastRefreshTimeMonth");
        // A missing stored time counts as 0, which makes the gap larger than five minutes. With
        // 1,000,000 stored, 1,200,000 now gives 200,000 ms and no refresh for the same user, while
        // 1,400,000 gives 400,000 ms and refreshes.
        long duration = currentTimeMillis - (StringUtils.isEmpty(lastRefreshTime) ? 0 : Long.parseLong(lastRefreshTime));
        // 5 * 60 * 1000 is 300,000 ms. mUserId must already be set, by initView or an earlier
        // call.
        if (duration > 5 * 60 * 1000 || !mUserId.equals(personInfoBean.getData().getUserId())) {
            // A previous successful load disabled pulling, so it is enabled again before
            // autoRefresh, and the new ids and virtual flags are stored before the listener reads
            // them.
            refreshLayout.setEnableRefresh(true);
            mUserId = personInfoBean.getData().getUserId();
            mDeviceId = personInfoBean.getData().getDeviceId();
            virtual = personInfoBean.getData().getVirtual();
            virtualTime = personInfoBean.getData().getVirtualTime();
            refreshLayout.autoRefresh();
            // The timestamp is stored when the refresh starts, not when it succeeds, so a failed
            // refresh still starts the five-minute window.
            aCache.put("lastRefreshTimeMonth", String.valueOf(currentTimeMillis));
        }


    }


    @Override
    protected void setListener() {
        super.setListener();
        // Expanding lets the calendar card wrap its content, and folding fixes it at the size300
        // dimension. Either change is animated by setViewHeight.
        btnChangeView.setChangeListener(isExpend -> {
            if (isExpend) {
                setViewHeight(calendarCardView, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                setViewHeight(calendarCardView, getResources().getDimensionPixelSize(R.dimen.size300));
            }
        });
    }


    /**
     * Shows the calendar card and its expand button only when the per-day report had data.
     */
    private void dateViewStatus(boolean hasData) {
        if (hasData) {
            btnChangeView.setVisibility(View.VISIBLE);
            calendarCardView.setVisibility(View.VISIBLE);
        } else {
            btnChangeView.setVisibility(View.GONE);
            calendarCardView.setVisibility(View.GONE);
        }
    }

    private boolean isExpand = false;

    /**
     * Animates a height change of the calendar card over 1000 ms. The view argument is not read,
     * and the height is applied to calendarCardView's layout params.
     */
    public void setViewHeight(View view, int height) {
        ChangeBounds bounds = new ChangeBounds();
        bounds.setDuration(1000L);
        // The transition must begin before the layout params change, so llRoot captures the old
        // bounds and animates to the new ones on the next layout pass.
        TransitionManager.beginDelayedTransition(llRoot, bounds);
        ViewGroup.LayoutParams params = calendarCardView.getLayoutParams();
        params.height = height;
        calendarCardView.requestLayout();
    }


    /**
     * The two hint texts each open the shared hint dialog with their own content. btnAskDoctor is
     * bound to this handler but has no case in the switch.
     */
    @OnClick({R.id.btnAskDoctor, R.id.tvTouchHintBreath, R.id.tvTouchHintHeart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTouchHintHeart:
                showTouchHint(getResources().getString(R.string.more_report_heart_hint_content));
                break;

            case R.id.tvTouchHintBreath:
                showTouchHint(getResources().getString(R.string.more_report_breath_hint_content));
                break;
        }
    }

    /**
     * The title and cancel button setup happen only when the dialog is first created. Later calls
     * just swap the content and show it again.
     */
    private void showTouchHint(String content) {
        if (mCommonAlertDialog == null) {
            mCommonAlertDialog = new CommonAlertDialog(mActivity);
            mCommonAlertDialog.setCancelHide();
            mCommonAlertDialog.setTitle(getResources().getString(R.string.hint_title));
            mCommonAlertDialog.setContent(content);
            mCommonAlertDialog.show();
        } else {
            mCommonAlertDialog.setContent(content);
            mCommonAlertDialog.show();
        }
    }

    /**
     * The flag is set before the views are unbound, so any network callback or queued Handler
     * message that arrives later sees -1 and skips its UI work.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyTag = -1;
        // Matches the register in onCreateView, so getEvent stops arriving once the view is gone.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
