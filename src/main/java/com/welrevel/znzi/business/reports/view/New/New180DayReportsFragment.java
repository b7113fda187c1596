/*
 * Shows a health report requested with type "day180", built from three network requests that a
 * pull to refresh fires: the report (real or virtual device), the sleep-state pie data and the
 * lifestyle overview. Their responses fill text views, combined, line and bar charts, pie charts
 * and a score calendar. The report response is kept in moreDayReportBean, and a Handler message (1
 * for data, -1 for none) runs initNormalData and initChartData. initChartData resets every chart,
 * empties the shared list fields, refills them in fillAllChartData and draws them in drawAllChart.
 * The overview response goes through parseData and initTotalScore to the header score, a child
 * fragment and the calendar, whose day taps read moreDayReportBean. destroyTag is 0 while the view
 * exists and -1 after onDestroyView, and the callbacks that update views check it first.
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class New180DayReportsFragment extends BaseFragment {
    /**
     * Log tag used only by the pie chart failure and network-error callbacks.
     */
    private static final String TAG = "NewMonthReportsFragment";

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it with unbind.
     */
    private Unbinder unbinder;
    @BindView(fx.common.R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.llSourceData)
    LinearLayout llSourceData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader header;

    @BindView(R.id.avgHealth)
    TextView avgHealth;//平均健康分数
    @BindView(R.id.tvSourceContrast)
    TextView tvSourceContrast;//环比以上周
    @BindView(R.id.scoreHint)
    TextView scoreHint;//综合分数提示
    @BindView(R.id.calendarLayout)
    CalenderLayout calendarLayout;
    @BindView(R.id.combinedChart)
    CombinedChart combinedChart;
    @BindView(R.id.btnChangeView)
    ExpandFoldedButton btnChangeView;//展开折叠控件
    @BindView(R.id.calendarCardView)
    CardView calendarCardView;//日历卡片

    @BindView(R.id.pcSleepStatus)
    PieChart pcSleepStatus;//睡眠状态饼图
    @BindView(R.id.pcSleepProcessStatus)
    PieChart pcSleepProcessStatus; //睡眠过程状态饼图
    @BindView(R.id.pcWakeStatus)
    PieChart pcWakeStatus;//睡眠期间觉醒状态
    @BindView(R.id.tagTva01)
    TextView tagTva01;
    @BindView(R.id.tagTv011)
    TextView tagTv011;
    @BindView(R.id.view0a5)
    View view0a5;
    @BindView(R.id.tagTva02)
    TextView tagTva02;
    @BindView(R.id.tagTv021)
    TextView tagTv021;
    @BindView(R.id.view021)
    View view021;
    @BindView(R.id.tagTva03)
    TextView tagTva03;
    @BindView(R.id.tagTv041)
    TextView tagTv041;
    @BindView(R.id.view041)
    View view041;
    @BindView(R.id.tagTva04)
    TextView tagTva04;
    @BindView(R.id.tagTv051)
    TextView tagTv051;
    @BindView(R.id.tagTva05)
    TextView tagTva05;
    @BindView(R.id.view051)
    View view051;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.view011)
    View view011;
    @BindView(R.id.viewa04)
    View viewa04;
    @BindView(R.id.viewa03)
    View viewa03;
    @BindView(R.id.viewa02)
    View viewa02;
    @BindView(R.id.viewa01)
    View viewa01;
    @BindView(R.id.rlHint1)
    RelativeLayout rlHint1;
    @BindView(R.id.card_month_10)
    CardView cardMonth10;
    @BindView(R.id.card_month_11)
    CardView cardMonth11;
    @BindView(R.id.card_month_12)
    CardView cardMonth12;
    @BindView(R.id.card_week_04)
    CardView cardWeek04;
    @BindView(R.id.card_week_06)
    CardView cardWeek06;
    @BindView(R.id.card_week_07)
    CardView cardWeek07;
    @BindView(R.id.card_week_02)
    CardView cardWeek02;
    @BindView(R.id.card_week_09)
    CardView cardWeek09;


    @BindView(R.id.thisWeekXb)
    TextView thisWeekXb;//心跳评分
    @BindView(R.id.pressuerAvg)
    TextView pressuerAvg;//压力评价
    @BindView(R.id.tvHeartAvgNum)
    TextView tvHeartAvgNum;//心率均值
    @BindView(R.id.tvHeartHint)
    TextView tvHeartHint;//心跳提示
    @BindView(R.id.thisWeekXt)
    TextView thisWeekXt;//心律次数
    @BindView(R.id.tvArrhythmia)
    TextView tvArrhythmia;//心律不齐



    @BindView(R.id.tvWeekT01)
    TextView tvWeekT01;
    @BindView(R.id.tvHeartAvgNumCompared)
    TextView tvHeartAvgNumCompared;//心率均值较以往
    @BindView(R.id.tvAbnormalHeartbeatCount)
    TextView tvAbnormalHeartbeatCount;//异常心跳（次）
    @BindView(R.id.tvArrhythmiaCompared)
    TextView tvArrhythmiaCompared;//心律不齐（次）较以往


    @BindView(R.id.tvBreathAvgNum)
    TextView tvBreathAvgNum;//呼吸均值
    @BindView(R.id.tvBreathHint)
    TextView tvBreathHint;//呼吸提示
    @BindView(R.id.tvBreathSuAvgNum)
    TextView tvBreathSuAvgNum;//呼吸暂停均值

    @BindView(R.id.thisWeekbreathPause)
    TextView thisWeekbreathPause;//呼吸暂停次数
    @BindView(R.id.tvBreathContrast)
    TextView tvBreathContrast;//呼吸分数较以往
    @BindView(R.id.tvBreathSuContrast)
    TextView tvBreathSuContrast;//呼吸暂停
    @BindView(R.id.thisWeekbreathPauseContrast)
    TextView thisWeekbreathPauseContrast;//呼吸次数较以往

    @BindView(R.id.dhAvg)
    TextView dhAvg;//次均打鼾
    @BindView(R.id.dhcdTv)
    TextView dhcdTv;//打鼾程度
    @BindView(R.id.tvSnoreHint)
    TextView tvSnoreHint;//打鼾提示
    @BindView(R.id.tvAverageDahanCompared)
    TextView tvAverageDahanCompared;//平均打鼾较以往
    @BindView(R.id.tvSleepContrast)
    TextView tvSleepContrast;//平均睡眠较以往
    @BindView(R.id.tvSleepBedContrast)
    TextView tvSleepBedContrast;//平均入睡时间较以往

    @BindView(R.id.thisWeekSleep)
    TextView thisWeekSleep;//睡眠评分
    @BindView(R.id.SleepTimeAvg)
    TextView SleepTimeAvg;//平均睡眠
    @BindView(R.id.onBedTimeAvg)
    TextView onBedTimeAvg;//平均入睡时间
    @BindView(R.id.sleepHint)
    TextView sleepHint;//睡眠提示
    @BindView(R.id.tvSleepTimeHint)
    TextView tvSleepTimeHint;//平均睡眠提示
    @BindView(R.id.tvGoSleepTimeHint)
    TextView tvGoSleepTimeHint;//入睡时刻提示
    @BindView(R.id.tvGoSleepLengthHint)
    TextView tvGoSleepLengthHint;//入睡时长提示
    @BindView(R.id.tvLastSleepTimeAvg)
    TextView tvLastSleepTimeAvg;//平均睡眠较以往

    @BindView(R.id.thisWeekBreathSys)
    TextView thisWeekBreathSys;//呼吸评分
    @BindView(R.id.tvTouchHintBreath)
    TextView tvTouchHintBreath;//点击查看详情
    @BindView(R.id.tvTouchHintHeart)
    TextView tvTouchHintHeart;//点击查看详情

    @BindView(R.id.tvHeartContrast)
    TextView tvHeartContrast;//心跳分数较以往
    @BindView(R.id.tvWeekXTContrast)
    TextView tvWeekXTContrast;//心律较以往

    @BindView(R.id.tvAverageBodyMovement)
    TextView tvAverageBodyMovement;//平均体动
    @BindView(R.id.tvAverageBodyMovementCompared)
    TextView tvAverageBodyMovementCompared;//平均体动较以往


    @BindView(R.id.tvAbnormalHeartbeatCountCompared)
    TextView tvAbnormalHeartbeatCountCompared;//异常心跳（次）较以往
    @BindView(R.id.tvPressureContrast)
    TextView tvPressureContrast;//高压力占比较以往
    @BindView(R.id.tvPressureHint)
    TextView tvPressureHint;//压力提示

    //数据分析
    @BindView(R.id.barChartHeartFrequencyAvg)
    CombinedChart barChartHeartFrequencyAvg;//数据分析-心率均值
    @BindView(R.id.barChartBreathFrequencyAvg)
    CombinedChart barChartBreathFrequencyAvg;//数据分析-呼吸均值
    @BindView(R.id.lineChartBreathRule)
    LineChart lineChartBreathRule;//呼吸匀称度
    @BindView(R.id.xbBarChart)
    CombinedChart xbBarChart;//心跳评分
    @BindView(R.id.breathSysBarChart)
    CombinedChart breathSysBarChart;//呼吸评分
    @BindView(R.id.dhBarChart)
    CombinedChart dhBarChart;//打鼾
    @BindView(R.id.SleepBarChart)
    CombinedChart SleepBarChart;//睡眠质量
    @BindView(R.id.SleepTimeBarChart)
    CombinedChart SleepTimeBarChart;//睡眠时长
    @BindView(R.id.barChartGoSleepLength)
    CombinedChart barChartGoSleepLength;//入睡时长
    @BindView(R.id.barChartBodyValue)
    MyRoundBarChart barChartBodyValue;//体动值
    @BindView(R.id.pressuerBarChart)
    CombinedChart pressureBarChart;//高压力
    @BindView(R.id.lineChartGoSleepTime)
    LineChart lineChartGoSleepTime;//入睡时刻
    @BindView(R.id.breathPauseLineChart)
    LineChart breathPauseLineChart;//呼吸暂停
    @BindView(R.id.xtLineChart)
    LineChart xtLineChart;//心跳异常
    @BindView(R.id.xtLineChartRegular)
    LineChart xtLineChartRegular;//心律不齐
    @BindView(R.id.lineHeartAvg)
    MyRoundBarChart lineHeartAvg;//基准心率
    @BindView(R.id.barFc)
    BarChart barFc;//房颤
    @BindView(R.id.btnAskDoctor)
    LinearLayout btnAskDoctor;


    /**
     * User and device ids come from the arguments in initView and are replaced by
     * changeUserUpdate; every request is built from them.
     */
    private String mUserId;
    private String mDeviceId;
    /**
     * startDate and endDate are "yyyy-MM-dd" strings set in initData; the requests send selectDate
     * instead.
     */
    private String startDate;
    /**
     * Yesterday as an 8-digit "yyyyMMdd" string with no separators; the real-device report, the
     * pie request and the overview request all send it.
     */
    private String selectDate;
    /**
     * Compared with "1" in the refresh listener to pick the virtual-device branch; it must not be
     * null when a refresh runs, because equals is called on it.
     */
    private String virtual = "";
    /**
     * Date sent by the virtual-device request; it stays "" until changeUserUpdate copies it from
     * the person info.
     */
    private String virtualTime = "";
    private List<MoreDayReportBean.DataBean.SevenReportEntity> sumListData;
    private boolean isExpand = false;

    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.tv1)
    TextView tv1;
    private String endDate;
    /**
     * Creates the fragment with its argument bundle; initView reads back the same three keys, so a
     * key renamed here must also change there.
     */
    public static New180DayReportsFragment newInstance(String userId, String deviceId, String virtual) {
        New180DayReportsFragment fragment = new New180DayReportsFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("deviceId", deviceId);
        args.putString(Content.virtual, virtual);

        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Inflates the layout and binds the annotated views. Every field marked with BindView is
     * usable only between here and onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_halfyear_reports_new_o, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Reset to 0 so that callbacks and handler messages are handled again when the view is
        // recreated after an earlier onDestroyView set -1.
        destroyTag = 0;
        // Registration is paired with unregister in onDestroyView; EventBus rejects registering
        // the same subscriber twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        return view;

    }
    /**
     * Calendar working copy used only inside initData to step back from today.
     */
    private Calendar ca;

    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Computes the report dates and loads the unit strings. Both must be ready before any response
     * is formatted, because initTotalScore and initNormalData pass the unit strings straight to
     * the CharUtil formatters.
     */
    @Override
    protected void initData() {
        super.initData();

        ca = Calendar.getInstance();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        // Moves the calendar back one day, so the report ends yesterday and never includes the
        // current, unfinished day.
        ca.add(Calendar.DATE, -1);//使本页面不包含今天
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DATE);
        // Calendar.MONTH is zero-based, hence the +1; with the %02d padding a month index of 2
        // becomes "03" and day 5 becomes "05".
        selectDate = String.format("%04d", mYear) + String.format("%02d", mMonth + 1) + String.format("%02d", mDay);

        // endDate is formatted from the same calendar instant as selectDate, before the calendar
        // is moved again.
        endDate = format.format(ca.getTime());

        // 29 more days back from yesterday, so startDate and endDate span 30 days counting both
        // ends.
        ca.add(Calendar.DATE, -29);//再往前推29天作为起始日
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DATE);
        startDate = format.format(ca.getTime());

        // Unit suffixes appended by the CharUtil formatters, read once from resources here instead
        // of on every response.
        unitScore = getResources().getString(R.string.source_unit);
        unitNext = getResources().getString(R.string.next_unit);
        unitNextScore = getResources().getString(R.string.next_source_unit);
        unitM = getResources().getString(R.string.seconds_e_s_unit);
        unitPercent = getResources().getString(R.string.percent_unit);


    }
    /**
     * autoRefresh plays the refresh header and invokes the listener set in initView, so the first
     * load follows the same path as a manual pull.
     */
    @Override
    public void loadData() {
        refreshLayout.autoRefresh();
    }
    /**
     * Sets up pull-to-refresh, reads the arguments and prepares the charts. The listener is
     * registered before the ids are read, which is harmless because it only runs on a later
     * refresh.
     */
    @Override
    protected void initView() {
        super.initView();
        /*添加下拉刷新*/
        refreshLayout.setPrimaryColorsId(R.color.COLOR_F5F7FB, R.color.color_3D3D3D);
        // Each refresh starts the report request and the overview request. Only the real-device
        // branch also asks for pie data, because httpGetNormalData calls getPieChartData and
        // httpGetVNormalData does not.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // "1" marks a virtual device, as the inline note says; that branch sends virtualTime
            // as the date instead of selectDate.
            if (virtual.equals("1")) {//虚拟设备
                httpGetVNormalData(mUserId, mDeviceId, virtualTime);//虚拟数据
                // Sleep-state cards (cardMonth10 to cardMonth12) are hidden for virtual devices,
                // since no pie data is requested for them.
                setSleepStateLayoutVisible(View.GONE);
                getMulData(mUserId);

            } else {
                // The real-device branch shows the cards again, which undoes a hide left by an
                // earlier virtual-device refresh.
                httpGetNormalData(mUserId, mDeviceId, selectDate);
                setSleepStateLayoutVisible(View.VISIBLE);
                getMulData(mUserId);
            }

        });
        // The report success callbacks turn refresh off again, so after the first success a new
        // load only comes through changeUserUpdate, which turns it back on.
        refreshLayout.setEnableRefresh(true);//启用下拉刷新
        // Load-more is off because the page shows one fixed period rather than a paged list.
        refreshLayout.setEnableLoadMore(false);//禁用加载更多
        // getArguments() is assumed non-null, which holds when the fragment is created through
        // newInstance.
        mUserId = getArguments().getString("userId");
        mDeviceId = getArguments().getString("deviceId");
        virtual = getArguments().getString(Content.virtual);

        // Sets up the detail charts once on creation; initChartData runs the same setup again
        // before every redraw.
        initChartView();
        // The header health chart is not part of initChartView; initTotalScore sets it up again
        // before each redraw.
        ChartCommonUtils.initCombinedChart(combinedChart, Content.homeHeartChat);
    }



    /**
     * Requests the lifestyle overview for the 180-day period ending at selectDate. A "0" code
     * leads to parseData; any other code or a failure only shows a toast.
     */
    private void getMulData(String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        // The end date is always selectDate, even for virtual devices, whose report request uses
        // virtualTime instead.
        params.put("endDate", selectDate);
        params.put("type", "day180");
        params.put("version", "1");
        // Sent as a JSON body with postJsonD, unlike the report and pie requests, which send GET
        // parameters.
        MyOkHttp.get().postJsonD(BaseUrl.getMultiDayData, params, new MyGsonResponseHandler<NewMulReportBean>() {
            @Override
            public void onFailure(int i, String s) {
                ToastUtils.showShort(GlobalApp.getContext(), s);
            }

            @Override
            public void onSuccess(int i, NewMulReportBean newMulReportBean) {
                // Drops the response once onDestroyView has run, because parseData writes to views
                // that are no longer bound.
                if (destroyTag == -1) return;
                // The code is compared as the string "0"; a null code would throw here.
                if(newMulReportBean.getCode().equals("0")){
                    parseData(newMulReportBean);

                }else {
                    ToastUtils.showShort(GlobalApp.getContext(),getString(R.string.state_load_error));
                }
            }
        });
    }

    /**
     * Spreads the overview response over three consumers: the calendar's description texts, the
     * child report fragment (daily list plus a five-axis radar) and the header score chart with
     * the calendar grid.
     */
    private void parseData(NewMulReportBean newMulReportBean) {

        //解析日历下部文字数据
        String dayReportDescription = newMulReportBean.getTotalDescription();
        // Despite the local names, the second argument joins the day-report description and
        // suggestion, and the third joins the lifestyle description and suggestion, each with a
        // newline between the two parts.
        String lifestyleDescription = addString(newMulReportBean.getDayReportDescription(), newMulReportBean.getDayReportSuggest());
        String motionDescription = addString(newMulReportBean.getLifestyleDescription(), newMulReportBean.getLifestyleSuggest());
        // The three strings are passed in this fixed order, which the calendar layout uses to
        // place them.
        calendarLayout.setOverViewDes(dayReportDescription, lifestyleDescription, motionDescription);

        //解析每日报告内容
        List<NewMulReportBean.DayReportBean> dayReport = newMulReportBean.getDayReport();

        //解析多日报告
        List<String> radars = new ArrayList<>();
        // Radar labels; label i must line up with entry i below, so an axis has to be added or
        // reordered in both lists together.
        radars.add(getString(R.string.diet_nutrition));
        radars.add(getString(R.string.emotional_psychology_title));
        radars.add(getString(R.string.quit_smoking_and_limit_alcohol));
        radars.add(getString(R.string.motion));
        radars.add(getString(R.string.sleep));


        // Each radar value goes through getFloatValue, so a missing or non-numeric field plots as
        // 0 instead of failing the whole overview.
        List<RadarEntry> entries = new ArrayList<>();
        entries.add(new RadarEntry(getFloatValue(newMulReportBean.getDietNutrition())));//饮食营养
        entries.add(new RadarEntry(getFloatValue(newMulReportBean.getRelationship())));//情绪心理
        entries.add(new RadarEntry(getFloatValue(newMulReportBean.getTobaccoAndAlcohol())));//戒烟限酒
        entries.add(new RadarEntry(getFloatValue(newMulReportBean.getMotion())));//运动
        entries.add(new RadarEntry(getFloatValue(newMulReportBean.getSleep())));//睡眠


        //多日报告区域
        NewCommonReportPartFragment fmCommonReportPartFragment = (NewCommonReportPartFragment) getChildFragmentManager().findFragmentById(R.id.fmCommonReportPartFragment);
        // The child fragment is looked up by container id and cast, so the layout must host a
        // NewCommonReportPartFragment under that id.
        fmCommonReportPartFragment.setData(dayReport, newMulReportBean.getDayReportDescription(), radars, entries, newMulReportBean.getLifestyleDescription());

        //日历上数据,由于日历的数据涉及到的数据整体性,所以在这里一并处理
        initTotalScore(newMulReportBean);

    }


    /**
     * Unit suffixes loaded in initData. unitScore, unitNext, unitNextScore, unitM and unitPercent
     * are the third argument to the CharUtil formatters and the chart markers.
     */
    private String unitScore;
    private String unitNext;
    private String unitNextScore;
    private String unitM;
    private String unitPercent;

    /**
     * Fills the header score, the change compared with the previous period, the suggestion text,
     * the score chart and the calendar, all from the overview response.
     */
    private void initTotalScore(NewMulReportBean newMulReportBean) {
        //综合健康指数
        String score = newMulReportBean.getAvgScore();
        // A non-empty score is wrapped in coloured HTML by the formatter; an empty one is rendered
        // as it is.
        if (!StringUtils.isEmpty(score))
            score = CharUtil.formatUnitSixColor(score, newMulReportBean.getAvgScoreColour(), unitScore);
        avgHealth.setText(Html.fromHtml(score));
        //较以上周
        String previousContentLife = newMulReportBean.getPreviousScoreVerbal();
        // An empty comparison falls back to the shared no-data text rather than leaving the view
        // blank.
        if (!StringUtils.isEmpty(previousContentLife))
            previousContentLife = CharUtil.formatUnitTwoColor(previousContentLife, newMulReportBean.getPreviousScoreVerbalColour(), unitScore);
        else previousContentLife = CharUtil.getNullDataTextByMoreReport();
        tvSourceContrast.setText(Html.fromHtml(previousContentLife));

        String verbalSuggest = newMulReportBean.getVerbalSuggest();
        if (!StringUtils.isEmpty(verbalSuggest)) {
            scoreHint.setText(verbalSuggest);
        } else {
            scoreHint.setText(getString(R.string.current_no_data));
        }
        // One list feeds both the bar/line chart and the calendar grid, so each entry is a single
        // day with its score and date.
        List<NewMulReportBean.NewHealthOverallEvaluation> healthOverallList = newMulReportBean.getHealthScore();
        // Existing values are cleared and the chart set up again so that bars from an earlier
        // refresh do not stay on screen.
        if (combinedChart.getData() != null) {
            combinedChart.clearValues();
        }
        ChartCommonUtils.initCombinedChart(combinedChart, Content.homeHeartChat);
        // Both lists are fields that showCalenderData2 hands to CharUtil, so they are emptied
        // before each refill.
        xValsHealth.clear();
        yValueHealthList.clear();
        // The chart is drawn only when both the list and the suggestion text are present;
        // otherwise an earlier chart bean, if one was built, switches to its no-data state.
        if (healthOverallList != null && !StringUtils.isEmpty(verbalSuggest)) {
            showCalenderData2(healthOverallList);
        } else if (combindChartDataHealthy != null) {
            combindChartDataHealthy.showNoData();

        }
        /*获取日历详细数据显示*/
        showCalenderData(healthOverallList);
    }

    /*日历上综合数据*/
    ArrayList<String> xValsHealth = new ArrayList<>();
    /**
     * Line data for the header chart, filled by CharUtil.disposeLineChartList2 and combined with
     * the bar entries built in showCalenderData2.
     */
    List<List<Entry>> yValueHealthList = new ArrayList<>();

    /*综合健康分数图表*/
    private void showCalenderData2(List<NewMulReportBean.NewHealthOverallEvaluation> healthOverallList) {
        // Builds one bar per day with a colour chosen from its score. The index tracks the loop
        // position, so bar x and colour position match the list order.
        int index = 0;
        // Fills the line series and x labels of the header chart from the same list, so line and
        // bars share x positions.
        CharUtil.disposeLineChartList2(healthOverallList, yValueHealthList, xValsHealth, false, false, "");
        List<GradientColor> barColors = new ArrayList<>();
        List<BarEntry> barEntries = new ArrayList<>();
        // A score of "85" becomes a bar of height 85 at its index. An unparsable or missing score
        // drops into the catch and becomes height 0 with the colour for "0".
        for (NewMulReportBean.NewHealthOverallEvaluation healthOverallEvaluation : healthOverallList) {
            BarEntry barEntry;
            try {
                int score = Integer.parseInt(healthOverallEvaluation.getReportScore());
                // healthOverallList.get(index) is the current loop element, because index is
                // incremented once per iteration.
                barColors.add(ChartCommonUtils.getColorWhole(healthOverallList.get(index).getReportScore()));
                barEntry = new BarEntry(index, score);
            } catch (Exception e) {
                barColors.add(ChartCommonUtils.getColorWhole("0"));
                barEntry = new BarEntry(index, 0f);
            }
            barEntries.add(barEntry);
            index++;
        }
        // Kept in a field so that a later refresh without data can call showNoData on the same
        // bean.
        combindChartDataHealthy = new CombinedChartDataBean.Builder(combinedChart)
                .tittle("")
                .barColors(barColors)
                .lineData(yValueHealthList)
                .yVals(barEntries)
                .xVals(xValsHealth)
                .build();
        combindChartDataHealthy.showData();
        // The marker shows the health-score title, a "score:" prefix and unitScore when a bar is
        // tapped.
        combindChartDataHealthy.showMarkerView(mActivity, getResources().getString(R.string.health_score_title), getResources().getString(R.string.hint_p_colon_score), unitScore, "", false);
        // Adds the "分" unit label to the y axis.
        ChartViewUtil.showYAxisUnit(combinedChart, "分");
    }

    /**
     * Converts each day's score into a calendar colour class and wires day taps to that day's
     * single report. Nothing happens when the list is null or empty, so the calendar keeps its
     * earlier content.
     */
    private void showCalenderData(List<NewMulReportBean.NewHealthOverallEvaluation> healthOverallList) {
        if (healthOverallList != null && !healthOverallList.isEmpty()) {
            List<CalenderData> calenderDataList = new ArrayList<>();
            for (NewMulReportBean.NewHealthOverallEvaluation healthOverallEvaluation : healthOverallList) {
                CalenderData calenderData = new CalenderData();
                try {
                    // Classes by score: 100 is 1, 90 to 99 is 2, 80 to 89 is 3, 70 to 79 is 4, and
                    // anything else (below 70, above 100 or negative) is 5. For example 85 gives 3
                    // and 69 gives 5.
                    int calenderDataType = Integer.parseInt(healthOverallEvaluation.getReportScore());
                    if (calenderDataType == 100) calenderData.setCalenderDataType(1);
                    else if (calenderDataType <= 99 && calenderDataType >= 90)
                        calenderData.setCalenderDataType(2);
                    else if (calenderDataType <= 89 && calenderDataType >= 80)
                        calenderData.setCalenderDataType(3);
                    else if (calenderDataType <= 79 && calenderDataType >= 70)
                        calenderData.setCalenderDataType(4);
                    else
                        calenderData.setCalenderDataType(5);
                } catch (Exception e) {
                    // A missing or non-numeric score gets class 6, separate from every numeric
                    // class.
                    calenderData.setCalenderDataType(6);
                }
                calenderData.setDate(healthOverallEvaluation.getReportDate());
                // Every cell gets report id "0"; the tap handler ignores it and looks up the real
                // id by date in moreDayReportBean.
                calenderData.setReportId("0");
                calenderDataList.add(calenderData);
            }
            // The tap handler depends on the report request having already stored
            // moreDayReportBean. Until it has, or after a failed report, taps do nothing.
            calendarLayout.setData(mActivity, calenderDataList, (date, reportId) -> {
                if (moreDayReportBean == null || moreDayReportBean.getData() == null || moreDayReportBean.getData().getSumList() == null)
                    return;
                // sumList maps each day's time string to its single-day report id.
                List<MoreDayReportBean.DataBean.SevenReportEntity> sumList = moreDayReportBean.getData().getSumList();
                if (sumList.isEmpty()) return;
                String daySingleReportId = null;
                // After the loop, index is the position of the matching day, or sumList.size()
                // when no day matched.
                int index = 0;
                for (MoreDayReportBean.DataBean.SevenReportEntity sevenReportEntity : sumList) {
                    if (sevenReportEntity.getTime().equals(date)) {
                        daySingleReportId = sevenReportEntity.getReportId();
                        break;
                    }
                    index++;
                }
                // The position found in sumList is used on healthOverallList, so this check relies
                // on both lists being in the same day order. A day with a score but no report id
                // shows the "no night data" toast.
                if (TextUtils.isEmpty(daySingleReportId) && index < healthOverallList.size() && !TextUtils.isEmpty(healthOverallList.get(index).getReportScore())) {
                    ToastUtils.showShort(getActivity(), "没有夜间数据");
                } else {
                    // Reached when no report id was found and the day also has no score at that
                    // position; a resource message says the day has no data.
                    if (TextUtils.isEmpty(daySingleReportId)) {
                        ToastUtils.showShort(mActivity, R.string.this_day_null_data_title_hint);
                    } else {
                        // Opens the single-day report with the user id, the tapped date and a
                        // title made of the formatted date followed by "日报告".
                        Bundle bundle = new Bundle();
                        bundle.putString(Content.userId, mUserId);
                        bundle.putString(Content.date, date);
                        bundle.putString(Content.tittle, String.format("%1$s %2$s", DateSwitchUtils.getStandardDateByLong(mActivity, date, DateSwitchType.MONTH_OF_DAY), "日报告"));
                        IntentUtils.getDefault().startActivity(mActivity, DayReportSingleActivity.class, bundle);
                    }
                }
            });
        }
    }

    /**
     * Parses a radar value. Any failure, including null input, leaves the default 0, so "72.5"
     * gives 72.5f and "-" gives 0.
     */
    private float getFloatValue(String str) {
        float result = 0;
        try {
            result = Float.parseFloat(str);
        } catch (Throwable t) {
        }
        return result;
    }

    /*控制睡眠状态卡片的显示隐藏*/
    private void setSleepStateLayoutVisible(int value) {
        // Toggles the three sleep-state cards together; the refresh listener hides them for
        // virtual devices.
        cardMonth10.setVisibility(value);
        cardMonth11.setVisibility(value);
        cardMonth12.setVisibility(value);

    }

    /**
     * Joins two optional texts with a newline only when both are present: ("a","b") gives "a\nb",
     * ("","b") gives "b", ("a",null) gives "a", and two empty inputs give "".
     */
    private String addString(String str1, String str2) {
        StringBuilder result = new StringBuilder();
        if (!TextUtils.isEmpty(str1)) {
            result.append(str1);
        }
        if (!TextUtils.isEmpty(str2)) {
            if (!TextUtils.isEmpty(str1)) {
                result.append("\n");
            }
            result.append(str2);
        }
        return result.toString();
    }

    /**
     * Stays null until showCalenderData2 first draws the header chart, which is why initTotalScore
     * checks it before calling showNoData.
     */
    private CombinedChartDataBean combindChartDataHealthy;

    /**
     * 设置图表属性
     */
    void initChartView() {
        // Clears each chart that already holds data, then applies its base setup with a Content
        // style key. This runs on every redraw, so each chart starts from a fresh axis and style
        // setup.
        if (lineHeartAvg.getData() != null) {
            lineHeartAvg.clearValues();
        }

        if (barFc.getData() != null) {
            barFc.clearValues();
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
        //心跳评分
        ChartCommonUtils.initCombinedChart(xbBarChart, Content.homeHeartChat);
        //心率均值
        ChartCommonUtils.initCombinedChart(barChartHeartFrequencyAvg, Content.barChartHeartFrequencyAvg);
        //呼吸评分
        ChartCommonUtils.initCombinedChart(breathSysBarChart, Content.homeHeartChat);
        //呼吸均值
        ChartCommonUtils.initCombinedChart(barChartBreathFrequencyAvg, Content.barChartBreathFrequencyAvg);
        //打鼾
        ChartCommonUtils.initCombinedChart(dhBarChart, Content.homeHeartChat);

        //睡眠质量
        ChartCommonUtils.initCombinedChart(SleepBarChart, Content.homeHeartChat);
        //睡眠时长
        ChartCommonUtils.initCombinedChart(SleepTimeBarChart, Content.sleepTimeChart);

        //入睡时长
        ChartCommonUtils.initCombinedChart(barChartGoSleepLength, Content.barChartGoSleepLength);

        // The body-movement chart reuses the go-to-sleep-length style key.
        ChartCommonUtils.initBarChart(barChartBodyValue, Content.barChartGoSleepLength);

        //高压力
        ChartCommonUtils.initCombinedChart(pressureBarChart, Content.highPressuerChat);
        //入睡时刻
        ChartCommonUtils.initLineChart(lineChartGoSleepTime, Content.lineChartGoSleepTime);
        //呼吸匀称度
        ChartCommonUtils.initLineChart(lineChartBreathRule, Content.lineChartBreathRule);

        //呼吸曲线
        ChartCommonUtils.initLineChart(breathPauseLineChart, Content.heartChatAbnormal);

        // The abnormal-heartbeat and irregular-rhythm charts share the same style key.
        ChartCommonUtils.initLineChart(xtLineChart, Content.AbnormalHeartCount);
        ChartCommonUtils.initLineChart(xtLineChartRegular, Content.AbnormalHeartCount);

        // The baseline heart rate chart reuses the heart-rate-average key, and the atrial
        // fibrillation chart uses its own fcBarChart key.
        ChartCommonUtils.initBarChart(lineHeartAvg, Content.barChartHeartFrequencyAvg);
        ChartCommonUtils.initBarChart(barFc, Content.fcBarChart);
    }

    /**
     * 0 while the view is bound, -1 after onDestroyView; callbacks and the handler compare against
     * -1 to skip work on unbound views.
     */
    private int destroyTag = 0;

    /**
     * 获取多日报告数据
     */
    private void httpGetNormalData(String userId, String deviceid, String date) {

        // Parameters for the real-device report; date is the "yyyyMMdd" selectDate from the
        // refresh listener.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("deviceId", deviceid);
        params.put("date", date);
        params.put("type", "day180");
        params.put("version", "1");

        // The result is not applied here. It is stored in moreDayReportBean and signalled to the
        // handler, while the pie request that follows runs independently of it.
        MyOkHttp.get().getJson(BaseUrl.getSevenReport, params, "", new MyGsonResponseHandler<MoreDayReportBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (destroyTag == -1) return;
                // A failed load ends the refresh animation as unsuccessful and keeps
                // pull-to-refresh on, so the user can try again.
                refreshLayout.finishRefresh(false);
                refreshLayout.setEnableRefresh(true);//启用下拉刷新
                Message message = new Message();
                message.what = -1;
                // Clearing the bean makes initChartData take the no-data path and makes calendar
                // taps return early.
                moreDayReportBean = null;
                // Message -1 only redraws the charts in their empty state; the text views are
                // reset by showNoData, not refilled.
                New180DayReportsFragment.this.handler.sendMessage(message);
            }

            @Override
            public void onSuccess(int statusCode, MoreDayReportBean response) {
                if (destroyTag == -1) return;
                // Any response that arrives, even one with a non-"0" code, finishes the animation
                // as successful and turns pull-to-refresh off.
                refreshLayout.finishRefresh(true);
                refreshLayout.setEnableRefresh(false);//禁用下拉刷新
                // Stored before the code check and cleared again below when the code is not "0",
                // so the handler only ever sees a usable bean or null.
                moreDayReportBean = response;
                Message message = new Message();
                // Code "0" sends message 1, which fills the texts and charts; any other code is
                // treated like a failure with message -1.
                if (response.getCode().equals("0")) {
                    message.what = 1;
                } else {
                    message.what = -1;
                    moreDayReportBean = null;
                }
                // Going through the handler runs initNormalData and initChartData on the looper
                // the handler was created on.
                New180DayReportsFragment.this.handler.sendMessage(message);

            }
        });
        //饼图数据
        getPieChartData(userId, deviceid, date);

    }

    /**
     * Virtual-device version of the report request. It differs only in endpoint, in omitting
     * "version", and in not requesting pie data; the callbacks behave the same as in
     * httpGetNormalData.
     */
    private void httpGetVNormalData(String userId, String deviceid, String date) {

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("deviceId", deviceid);
        params.put("date", date);
        // date here is virtualTime, which is "" until changeUserUpdate sets it.
        params.put("type", "day180");

        // The response goes into the same moreDayReportBean and handler messages, so everything
        // after this point is shared with real devices.
        MyOkHttp.get().getJson(BaseUrl.getVirtualMultiReport, params, "", new MyGsonResponseHandler<MoreDayReportBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (destroyTag == -1) return;
                refreshLayout.finishRefresh(false);
                refreshLayout.setEnableRefresh(true);//启用下拉刷新
                Message message = new Message();
                message.what = -1;
                moreDayReportBean = null;
                New180DayReportsFragment.this.handler.sendMessage(message);
            }

            @Override
            public void onSuccess(int statusCode, MoreDayReportBean response) {
                if (destroyTag == -1) return;
                refreshLayout.finishRefresh(true);
                refreshLayout.setEnableRefresh(false);//禁用下拉刷新
                moreDayReportBean = response;
                Message message = new Message();
                if (response.getCode().equals("0")) {
                    message.what = 1;
                } else {
                    message.what = -1;
                    moreDayReportBean = null;
                }
                New180DayReportsFragment.this.handler.sendMessage(message);

            }
        });

    }


    /**
     * 获取饼图数据，睡眠状态数据
     * */
    private void getPieChartData(String userId, String deviceId, String date){
        // Requests the sleep-state pie data for the same user, device and date as the report; the
        // refresh listener and the EventBus refresh event both call it.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("deviceId", deviceId);
        params.put("date", date);
        params.put("type", "day180");
        // Uses a raw string handler, because PieChartUtil parses the response itself.
        MyOkHttp.get().get(BaseUrl.reportOf30Or90Pie, params, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // Skips the update once the view is destroyed, since the three pie charts are
                // bound views.
                if (destroyTag == -1) return;
                // Passes all three pie charts and the raw response text to PieChartUtil together
                // with the mode value 3.
                PieChartUtil.init(pcSleepStatus, pcSleepProcessStatus, pcWakeStatus, response, 3);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Failures are only logged, so the pie charts keep whatever they showed before.
                Log.e(TAG, "onFailure: "+ error_msg);
            }

            @Override
            public void netError() {
                Log.e(TAG, "netError: " );
            }

            // Left empty, so a login-required response from this request changes nothing on
            // screen.
            @Override
            public void onGoLogin(int code, String msg) {

            }
        });
    }
    /**
     * Latest report response, or null after a failure or a non-"0" code. The handler,
     * initNormalData, drawAllChart and the calendar tap handler all read it.
     */
    private MoreDayReportBean moreDayReportBean;//总数据类
    /**
     * Created with a callback and no explicit Looper, so messages are handled on the looper of the
     * thread that constructed the fragment.
     */
    Handler handler = new Handler(message -> {
        // Messages that arrive after onDestroyView are dropped, because the views they would
        // update are unbound.
        if (destroyTag == -1) return false;
        switch (message.what) {
            // Data case: texts first, then charts, both reading moreDayReportBean.
            case 1:
                initNormalData();//赋值
                initChartData();//图形
                break;
            // No-data case: initChartData sees a null bean and clears charts and texts through
            // showNoData.
            case -1:
                initChartData();

                break;
        }
        return false;
    });

    /**
     * Receives String events on the main thread while registered (onCreateView to onDestroyView)
     * and reloads only the pie charts when the sleep records change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String event) {//接收睡眠记录刷新事件，刷新饼图
        switch(event){
            // Only this exact event string triggers a reload; any other String posted on the bus
            // is ignored.
            case "refreshSleepStatusEventBy180Day":
                Log.d("refreshSleepStatusEvent", "180 day refresh!!");
                getPieChartData(mUserId, mDeviceId, selectDate);
                break;
            default:
                break;
        }

    }
    /**
     * Copies every summary value of the report into its text view. Most values are wrapped in
     * coloured HTML by a CharUtil formatter, using the colour flag and unit that belong to them.
     * It expects moreDayReportBean and its getData() to be non-null, which the handler ensures by
     * sending 1 only for code "0".
     */
    private void initNormalData() {
        // The share URL, title, content and cover are stored in share fields declared outside this
        // class.
        shareURLWhole = moreDayReportBean.getData().getShareURLWhole();
        shareTitle = moreDayReportBean.getData().getShareTitle();
        shareContent = moreDayReportBean.getData().getShareContent();
        shareCoverUrl = moreDayReportBean.getData().getShareCoverUrl();
        // The colour flag comes from the value itself: "0" uses flag "0" and any other count, such
        // as "3", uses flag "1". A null count is shown as empty text.
        String str = moreDayReportBean.getData().getHeartRateAbnormalCount();
        if (!TextUtils.isEmpty(str)) {
            str = CharUtil.formatUnitTwoColor(str, str.equals("0") ? "0" : "1", "");
        }
        tvAbnormalHeartbeatCount.setText(Html.fromHtml(str == null ? "" : str));
        str = moreDayReportBean.getData().getHeartRuleAbnormalCount();
        if (!TextUtils.isEmpty(str)) {
            str = CharUtil.formatUnitTwoColor(str, str.equals("0") ? "0" : "1", "");
        }
        tvArrhythmia.setText(Html.fromHtml(str == null ? "" : str));

        // Comparison values follow one rule: a non-empty value is formatted with its colour and
        // unit, and an empty one shows the shared no-data text.
        str = moreDayReportBean.getData().getHeartAvgCompare();
        if (!TextUtils.isEmpty(str)) {
            str = CharUtil.formatUnitThreeColor(str, moreDayReportBean.getData().getHeartAvgCompareColour(), unitNextScore);
        } else {
            str = CharUtil.getNullDataTextByMoreReport();
        }
        tvHeartAvgNumCompared.setText(Html.fromHtml(str == null ? "" : str));
        str = moreDayReportBean.getData().getSevenHeartRateAbnormalCount();
        if (!TextUtils.isEmpty(str)) {
            str = CharUtil.formatUnitTwoColor(str, moreDayReportBean.getData().getSevenHeartRateAbnormalColour(), unitNext);
        } else {
            str = CharUtil.getNullDataTextByMoreReport();
        }
        tvAbnormalHeartbeatCountCompared.setText(Html.fromHtml(str == null ? "" : str));
        str = moreDayReportBean.getData().getSevenHeartRuleCount();
        if (!TextUtils.isEmpty(str)) {
            str = CharUtil.formatUnitTwoColor(str, moreDayReportBean.getData().getSevenHeartRuleColour(), unitNext);
        } else {
            str = CharUtil.getNullDataTextByMoreReport();
        }
        tvArrhythmiaCompared.setText(Html.fromHtml(str == null ? "" : str));

        str = moreDayReportBean.getData().getSevenSnoreCount();
        if (!TextUtils.isEmpty(str)) {
            str = CharUtil.formatUnitTwoColor(str, moreDayReportBean.getData().getSevenSnoreColour(), unitNext);
        } else {
            str = CharUtil.getNullDataTextByMoreReport();
        }
        tvAverageDahanCompared.setText(Html.fromHtml(str == null ? "" : str));

        // Body movement is shown as plain text with no colour formatting.
        str = moreDayReportBean.getData().getBodyDegree();
        tvAverageBodyMovement.setText(str);
        // A non-empty comparison is passed to Html.fromHtml unformatted, so markup already in the
        // value is rendered as it is.
        str = moreDayReportBean.getData().getSevenBodyDegree();
        if (StringUtils.isEmpty(str)) {
            str = CharUtil.getNullDataTextByMoreReport();
        }
        tvAverageBodyMovementCompared.setText(Html.fromHtml(str));

        // Sends the night description to the calendar's text area.
        calendarLayout.setNightDes(moreDayReportBean.getData().getNightDescription());

        // Values without an else branch, like this score, are shown as they came when empty; only
        // non-empty values get colour and unit.
        str = moreDayReportBean.getData().getHeartAvgScore();
        if (!StringUtils.isEmpty(moreDayReportBean.getData().getHeartAvgScore()))
            str = CharUtil.formatUnitSixColor(str, moreDayReportBean.getData().getHeartAvgScoreColour(), unitScore);
        thisWeekXb.setText(Html.fromHtml(str));

        str = moreDayReportBean.getData().getHeartRateAvg();
        if (!StringUtils.isEmpty(str))
            str = CharUtil.formatUnitTwoColor(str, moreDayReportBean.getData().getHeartRateAvgColour(), unitNextScore);
        tvHeartAvgNum.setText(Html.fromHtml(str));
        str = moreDayReportBean.getData().getHeartRuleCount();
        if (!StringUtils.isEmpty(str)) {
            str = CharUtil.formatUnitTwoColor(str, moreDayReportBean.getData().getHeartRuleColour(), "");
        }

        thisWeekXt.setText(Html.fromHtml(str));


        // Change compared with the previous period; when missing, the no-data text is shown
        // instead of an empty view.
        str = moreDayReportBean.getData().getHeartLastAvgScore();
        if (!StringUtils.isEmpty(str))
            str = CharUtil.formatUnitTwoColor(str, moreDayReportBean.getData().getHeartLastAvgColour(), unitScore);
        else str = CharUtil.getNullDataTextByMoreReport();//无数据
        tvHeartContrast.setText(Html.fromHtml(str));
        str = moreDayReportBean.getData().getHeartRuleSevenCount();
        if (!StringUtils.isEmpty(str)) {
            str = CharUtil.formatUnitTwoColor(str, moreDayReportBean.getData().getHeartRuleSevenColour(), "");
        }
        tvWeekXTContrast.setText(Html.fromHtml(str));

        // Hint views are hidden when their text is empty rather than shown blank; the same pattern
        // repeats for the breath, snore, sleep and pressure hints.
        str = moreDayReportBean.getData().getHeartDescribe();
        if (!StringUtils.isEmpty(str)) {
            tvHeartHint.setVisibility(View.VISIBLE);
            tvHeartHint.setText(str);
        } else tvHeartHint.setVisibility(View.GONE);

        //呼吸数值
        str = moreDayReportBean.getData().getBreatAvgScore();
        // Breath score uses the six-colour formatter, like the other headline scores (heart,
        // snore, sleep).
        if (!StringUtils.isEmpty(str))
            str = CharUtil.formatUnitSixColor(str, moreDayReportBean.getData().getBreatAvgScoreColour(), unitScore);
        thisWeekBreathSys.setText(Html.fromHtml(str));//综合评分
        str = moreDayReportBean.getData().getBreatheAvgCount();
        if (!StringUtils.isEmpty(str))
            str = CharUtil.formatUnitTwoColor(str, moreDayReportBean.getData().getBreatheAvgColour(), unitNextScore);
        tvBreathAvgNum.setText(Html.fromHtml(str));
        str = moreDayReportBean.getData().getBreatCount();
        if (!StringUtils.isEmpty(str)) {
            str = CharUtil.formatUnitFourColor(str, moreDayReportBean.getData().getBreatCountColour(), "");
        }
        tvBreathSuAvgNum.setText(Html.fromHtml(str));

        str = moreDayReportBean.getData().getBreatheCount();
        if (!StringUtils.isEmpty(str)) {
            str = CharUtil.formatUnitTwoColor(str, moreDayReportBean.getData().getBreatheColour(), "");
        }
        thisWeekbreathPause.setText(Html.fromHtml(str));
        // Breath comparisons fall back to the no-data text, the same as the heart comparison.
        str = moreDayReportBean.getData().getBreatSevenScore();
        if (!StringUtils.isEmpty(str))
            str = CharUtil.formatUnitTwoColor(str, moreDayReportBean.getData().getBreatSevenColour(), unitScore);
        else str = CharUtil.getNullDataTextByMoreReport();
        tvBreathContrast.setText(Html.fromHtml(str));

        str = moreDayReportBean.getData().getBreatPauseCount();
        if (!StringUtils.isEmpty(str)) {
            str = CharUtil.formatUnitTwoColor(str, moreDayReportBean.getData().getBreatPauseColour(), "");
        } else str = CharUtil.getNullDataTextByMoreReport();
        tvBreathSuContrast.setText(Html.fromHtml(str));

        str = moreDayReportBean.getData().getBreatheSevenCount();
        if (!StringUtils.isEmpty(str)) {
            str = CharUtil.formatUnitTwoColor(str, moreDayReportBean.getData().getBreatheSevenColour(), "");
        } else str = CharUtil.getNullDataTextByMoreReport();
        thisWeekbreathPauseContrast.setText(Html.fromHtml(str));
        str = moreDayReportBean.getData().getBreatDescribe();
        if (!StringUtils.isEmpty(str)) {
            tvBreathHint.setVisibility(View.VISIBLE);
            tvBreathHint.setText(str);
        } else tvBreathHint.setVisibility(View.GONE);

        // Snore count and snore degree are formatted with no unit suffix.
        str = moreDayReportBean.getData().getSnoreCount();
        if (!StringUtils.isEmpty(str))
            str = CharUtil.formatUnitSixColor(str, moreDayReportBean.getData().getSnoreCountColour(), "");
        dhAvg.setText(Html.fromHtml(str));
        str = moreDayReportBean.getData().getSnoreDegree();
        if (!StringUtils.isEmpty(str))
            str = CharUtil.formatUnitSixColor(str, moreDayReportBean.getData().getSnoreDegreeColour(), "");
        dhcdTv.setText(Html.fromHtml(str));
        str = moreDayReportBean.getData().getSnoreDescribe();
        if (!StringUtils.isEmpty(str)) {
            tvSnoreHint.setVisibility(View.VISIBLE);
            tvSnoreHint.setText(str);
        } else tvSnoreHint.setVisibility(View.GONE);

        // Sleep score uses the headline six-colour formatter with the score unit.
        str = moreDayReportBean.getData().getSleepAvgScore();
        if (!StringUtils.isEmpty(str))
            str = CharUtil.formatUnitSixColor(str, moreDayReportBean.getData().getSleepAvgScoreColour(), unitScore);
        thisWeekSleep.setText(Html.fromHtml(str));

        // Average sleep time is built by hand from separate hour and minute values that share one
        // colour flag: "0" is green #1ec31f, "2" is #92a767 and any other value is #ff746c. For
        // example hours "7", minutes "30" and flag "0" give green "7h30m".
        String sleepAvgTimeHtml = "";
        // Each part is added only when present, so a missing hour value shows only the minutes,
        // and both missing leaves the text empty.
        if (!StringUtils.isEmpty(moreDayReportBean.getData().getSleepAvgDateH())) {
            str = moreDayReportBean.getData().getSleepAvgDateH();
            // The colour flag must be non-null whenever hours or minutes are present, because
            // equals is called on it.
            if (moreDayReportBean.getData().getSleepAvgDateColour().equals("0")) {
                sleepAvgTimeHtml = "<font color='#1ec31f'><big>" + str + "</big><small>h</small></font>";
            } else if (moreDayReportBean.getData().getSleepAvgDateColour().equals("2")) {
                sleepAvgTimeHtml = "<font color='#92a767'><big>" + str + "</big><small>h</small></font>";
            } else {
                sleepAvgTimeHtml = "<font color='#ff746c'><big>" + str + "</big><small>h</small></font>";
            }
        }
        if (!StringUtils.isEmpty(moreDayReportBean.getData().getSleepAvgDateM())) {
            if (moreDayReportBean.getData().getSleepAvgDateColour().equals("0")) {
                sleepAvgTimeHtml += "<font color='#1ec31f'><big>" + moreDayReportBean.getData().getSleepAvgDateM() + "</big><small>m</small></font>";
            } else if (moreDayReportBean.getData().getSleepAvgDateColour().equals("2")) {
                sleepAvgTimeHtml += "<font color='#92a767'><big>" + moreDayReportBean.getData().getSleepAvgDateM() + "</big><small>m</small></font>";
            } else {
                sleepAvgTimeHtml += "<font color='#ff746c'><big>" + moreDayReportBean.getData().getSleepAvgDateM() + "</big><small>m</small></font>";
            }
        }
        // Html.fromHtml turns the font, big and small tags into styled spans, making the numbers
        // larger than the h and m suffixes.
        SleepTimeAvg.setText(Html.fromHtml(sleepAvgTimeHtml));
        str = moreDayReportBean.getData().getSleepDateIn();
        if (!StringUtils.isEmpty(str))
            str = CharUtil.formatUnitTwoColor(str, moreDayReportBean.getData().getSleepDateInColour(), unitM);
        onBedTimeAvg.setText(Html.fromHtml(str));

        str = moreDayReportBean.getData().getSleepSevenScore();
        if (!StringUtils.isEmpty(str))
            str = CharUtil.formatUnitTwoColor(str, moreDayReportBean.getData().getSleepSevenColour(), unitScore);
        else str = CharUtil.getNullDataTextByMoreReport();
        tvSleepContrast.setText(Html.fromHtml(str));

        str = moreDayReportBean.getData().getSleepAvgDateVerbalPlus();
        if (!StringUtils.isEmpty(str))
            str = CharUtil.formatUnitTwoColor(str, moreDayReportBean.getData().getSleepAvgDateVerbalColour(), unitM);
        else str = CharUtil.getNullDataTextByMoreReport();
        tvLastSleepTimeAvg.setText(Html.fromHtml(str));

        str = moreDayReportBean.getData().getSleepTimeIn();
        if (!StringUtils.isEmpty(str))
            str = CharUtil.formatUnitTwoColor(str, moreDayReportBean.getData().getSleepTimeInColour(), unitM);
        else str = CharUtil.getNullDataTextByMoreReport();
        tvSleepBedContrast.setText(Html.fromHtml(str));

        str = moreDayReportBean.getData().getSleepDescribe();
        if (!StringUtils.isEmpty(str)) {
            sleepHint.setVisibility(View.VISIBLE);
            sleepHint.setText(str);
        } else sleepHint.setVisibility(View.GONE);

        str = moreDayReportBean.getData().getSleepTimeDescribe();
        if (!StringUtils.isEmpty(str)) {
            tvSleepTimeHint.setVisibility(View.VISIBLE);
            tvSleepTimeHint.setText(str);
        } else
            tvSleepTimeHint.setVisibility(View.GONE);
        str = moreDayReportBean.getData().getInSleepDateDescribe();
        if (!StringUtils.isEmpty(str)) {
            tvGoSleepTimeHint.setVisibility(View.VISIBLE);
            tvGoSleepTimeHint.setText(str);
        } else
            tvGoSleepTimeHint.setVisibility(View.GONE);
        str = moreDayReportBean.getData().getInSleepTimeDescribe();
        if (!StringUtils.isEmpty(str)) {
            tvGoSleepLengthHint.setVisibility(View.VISIBLE);
            tvGoSleepLengthHint.setText(str);
        } else tvGoSleepLengthHint.setVisibility(View.GONE);


        // The pressure text is updated only when a colour flag exists; otherwise the view keeps
        // its previous text.
        if (!StringUtils.isEmpty(moreDayReportBean.getData().getPressureScoreColor())) {
            pressuerAvg.setText(moreDayReportBean.getData().getPressureScoreDesc());
            // Flags "0" to "3" map to four colour resources; any other flag leaves the current
            // text colour unchanged.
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


        // The pressure comparison uses the percent unit and falls back to the no-data text.
        str = moreDayReportBean.getData().getComparisonPressure();
        if (!StringUtils.isEmpty(str))
            str = CharUtil.formatUnitTwoColor(str, moreDayReportBean.getData().getComparisonPressureColour(), unitPercent);
        else str = CharUtil.getNullDataTextByMoreReport();
        tvPressureContrast.setText(Html.fromHtml(str));


        str = moreDayReportBean.getData().getPressureDescribe();
        if (!StringUtils.isEmpty(str)) {
            tvPressureHint.setVisibility(View.VISIBLE);
            tvPressureHint.setText(str);
        } else tvPressureHint.setVisibility(View.GONE);
        // Passes this fragment, the report summary, the period key "day180" and the user id to the
        // calendar layout.
        calendarLayout.setFragmentData(this, moreDayReportBean.getData().getReportSummary(), "day180", mUserId);
    }

    /**
     * Redraws every detail chart from moreDayReportBean. The order matters: the charts are reset,
     * the shared list fields emptied, and only then refilled and drawn, so values from the
     * previous response never mix with new ones.
     */
    private void initChartData() {

        // Resets chart setup and existing values before new data is attached.
        initChartView();
        // Empties all list fields that fillAllChartData hands to CharUtil as output parameters.
        clearData();
        // A null bean or null getData() hides the calendar and expand button and blanks all charts
        // and summary texts.
        if (moreDayReportBean == null || moreDayReportBean.getData() == null) {
            dateViewStatus(false);
            showNoData();
        } else {
            // With data, the calendar card and its expand button become visible again before the
            // charts are filled.
            dateViewStatus(true);
            fillAllChartData();
            drawAllChart();
        }

    }

    /**
     * Chart data beans built in drawAllChart, one per chart. They stay in fields so that
     * showNoData can switch the same charts to their empty state on a later refresh.
     */
    private CombinedChartDataBean mCombinedChartSleepBean, mCombinedChartBeanQuality;
    private CombinedChartDataBean mCombinedChartSnoreBean;
    private CombinedChartDataBean mCombinedChartBreath;
    private CombinedChartDataBean mCombinedChartHeart;
    private CombinedChartDataBean mCombinedChartBreathFrequencyAvgBean;
    private CombinedChartDataBean mCombinedChartHeartFrequencyBean;
    private BodyBarChartDataBean bodyBarChartDataBean;
    private CombinedChartDataBean mCombinedChartGoSleepLengthBean;
    private BarChartDataBean mBarChartBodyValueBean;
    private CombinedChartDataBean mCombinedDataBeanPressure;
    private BreakLineDoubleChartDataBean lineChartDataBeanHeart;
    private BreakLineChartDataBean lineChartDataBeanHeartXT;//心跳异常
    private BreakLineChartDataBean lineChartDataBeanHeartXL;//心律不齐
    private BreakLineChartDataBean lineChartDataBeanBreath;
    private BreakLineChartDataBean mLineChartBreathRuleBean;
    private BreakLineChartDataBean mLineChartGoSleepTimeBean;
    private BarChartDataBean lineHeartAvgBean;

    /**
     * Wraps each chart view and its prepared lists in a data bean, shows the data, attaches a tap
     * marker and usually a y-axis unit. It relies on fillAllChartData having run first, and reads
     * fcFlagList from moreDayReportBean directly.
     */
    private void drawAllChart() {
        //---------心跳评分---------
        mCombinedChartHeart = new CombinedChartDataBean.Builder(xbBarChart)
                .tittle("")
                .barColors(gradientColors2)
                .lineData(yValsXBList)
                .yVals(yValsXB)
                .xVals(xValsXB)
                .build();
        // showData draws the bars with the gradientColors2 colours and the averaged line from
        // yValsXBList.
        mCombinedChartHeart.showData();
        mCombinedChartHeart.showMarkerView(mActivity, getResources().getString(R.string.heart_score_title), getResources().getString(R.string.hint_p_colon_score), unitScore, "", false);
        ChartViewUtil.showYAxisUnit(xbBarChart, "分");

        //---------心率均值---------
        mCombinedChartHeartFrequencyBean = new CombinedChartDataBean.Builder(barChartHeartFrequencyAvg)
                .tittle("")
                .yVals(yValueHeartFrequencyAvg)
                .xVals(xValueHeartFrequencyAvg)
                .lineData(yValueHeartFrequencyAvgList)
                .barColors(gradientColors8)
                .build();
        // The heart-rate average chart uses the per-minute unit in both the marker and the y axis.
        mCombinedChartHeartFrequencyBean.showData();
        mCombinedChartHeartFrequencyBean.showMarkerView(mActivity, getResources().getString(R.string.heart_average), getResources().getString(R.string.hint_p_colon_count), unitNextScore, "", false);
        ChartViewUtil.showYAxisUnit(barChartHeartFrequencyAvg, "次/分");

        //心率异常新表
        lineChartDataBeanHeart = new BreakLineDoubleChartDataBean.Builder(xtLineChart)
                .tittle("")
                .setLegendTitle1(getResources().getString(R.string.heart_fast_name))
                .setLegendTitle2(getResources().getString(R.string.heart_slow_name))
                .setyValsList(yValueHeartAbnormaList)
                .setyValsList2(yValueHeartAbnorma02List)
                .xVals(xValsHeartAbnormal1)
                .isWeek(false)
                .build();
        // Over-speed and too-slow heartbeats are two series on one chart, with x labels from
        // xValsHeartAbnormal1, which fillAllChartData fills from three lists.
        lineChartDataBeanHeart.showData();
        lineChartDataBeanHeart.showMarkerView(mActivity, getResources().getString(R.string.heart_data_mkv_title), getResources().getString(R.string.heart_fast_name) + ":", getResources().getString(R.string.heart_slow_name) + ":", unitNext, "");
        ChartViewUtil.showYAxisUnit(xtLineChart, "次");

        /*心律不齐新表*/
        lineChartDataBeanHeartXL = new BreakLineChartDataBean.Builder(xtLineChartRegular)
                .tittle("")
                .setyValsList(yValueHeartRuleAbnormaList)
                .xVals(xValsHeartAbnormal1)
                .build();
        // The irregular-rhythm chart shares the xValsHeartAbnormal1 labels with the chart above.
        lineChartDataBeanHeartXL.showData();
        lineChartDataBeanHeartXL.showMarkerView(mActivity, getResources().getString(R.string.heart_data_mkv_title), getResources().getString(R.string.heartbeat_irregular_colon_title), "", unitNext, getResources().getString(R.string.mkv_date_title));
        ChartViewUtil.showYAxisUnit(xtLineChartRegular, "次");

        //---------呼吸评分---------
        mCombinedChartBreath = new CombinedChartDataBean.Builder(breathSysBarChart)
                .tittle("")
                .barColors(gradientColors3)
                .lineData(yValsBreathSysList)
                .yVals(yValsBreathSys)
                .xVals(xValsBreathSys)
                .build();
        // Breath score chart, built the same way as the heart score chart but with
        // gradientColors3.
        mCombinedChartBreath.showData();
        mCombinedChartBreath.showMarkerView(mActivity, getResources().getString(R.string.breath_score_title), getResources().getString(R.string.hint_p_colon_score), unitScore, "", false);
        ChartViewUtil.showYAxisUnit(breathSysBarChart, "分");

        //---------呼吸均值---------
        mCombinedChartBreathFrequencyAvgBean = new CombinedChartDataBean.Builder(barChartBreathFrequencyAvg)
                .tittle("")
                .yVals(yValueBreathFrequencyAvg)
                .xVals(xValueBreathFrequencyAvg)
                .lineData(yValueBreathFrequencyAvgList)
                .barColors(gradientColors9)
                .build();
        // Breath rate average chart, using the per-minute unit.
        mCombinedChartBreathFrequencyAvgBean.showData();
        mCombinedChartBreathFrequencyAvgBean.showMarkerView(mActivity, getResources().getString(R.string.breath_level), getResources().getString(R.string.hint_p_colon_count), unitNextScore, "", false);
        ChartViewUtil.showYAxisUnit(barChartBreathFrequencyAvg, "次/分");

        /*呼吸暂停数据*/
        lineChartDataBeanBreath = new BreakLineChartDataBean.Builder(breathPauseLineChart)
                .tittle("")
                .setyValsList(yValueBreathAbnormalList)
                .xVals(xValsBreathAbnormal)
                .build();
        // Breath pauses are counted per hour, so the marker and the axis show "次/小时".
        lineChartDataBeanBreath.showData();
        lineChartDataBeanBreath.showMarkerView(mActivity, getResources().getString(R.string.breath_data_title), getResources().getString(R.string.breath_hypoapnea_colon_title), "", "次/小时", getResources().getString(R.string.mkv_date_title));
        ChartViewUtil.showYAxisUnit(breathPauseLineChart, "次/小时");

        /*呼吸匀称度*/
        mLineChartBreathRuleBean = new BreakLineChartDataBean.Builder(lineChartBreathRule)
                .tittle("")
                .setyValsList(yValueBreathRuleList)
                .xVals(xValueBreathRule)
                .build();
        // Breath rhythm line chart, using the count unit in the marker and "次" on the axis.
        mLineChartBreathRuleBean.showData();
        mLineChartBreathRuleBean.showMarkerView(mActivity, getResources().getString(R.string.breath_data_title), getResources().getString(R.string.breath_irregular_colon_title), "", unitNext, getResources().getString(R.string.mkv_date_title));
        ChartViewUtil.showYAxisUnit(lineChartBreathRule, "次");

        //---------打鼾---------
        mCombinedChartSnoreBean = new CombinedChartDataBean.Builder(dhBarChart)
                .tittle("")
                .yVals(yValsSnore)
                .xVals(xValsSnore)
                .lineData(yValsSnoreList)
                .barColors(gradientColors4)
                .build();
        // Snore chart, using the count unit and gradientColors4.
        mCombinedChartSnoreBean.showData();
        mCombinedChartSnoreBean.showMarkerView(mActivity, getResources().getString(R.string.snore_data_title), getResources().getString(R.string.hint_p_colon_count), unitNext, "", false);
        ChartViewUtil.showYAxisUnit(dhBarChart, "次");

        //---------睡眠质量---------
        mCombinedChartSleepBean = new CombinedChartDataBean.Builder(SleepBarChart)
                .tittle("")
                .yVals(yValsSleepQuality)
                .xVals(xValsSleepQuality)
                .lineData(yValsSleepQualityList)
                .barColors(gradientColors6)
                .build();
        // Sleep quality score chart, using gradientColors6 and the score unit.
        mCombinedChartSleepBean.showData();
        mCombinedChartSleepBean.showMarkerView(mActivity, getResources().getString(R.string.sleep_score_title), getResources().getString(R.string.hint_p_colon_score), unitScore, "", false);
        ChartViewUtil.showYAxisUnit(SleepBarChart, "分");

        //---------睡眠时长---------
        mCombinedChartBeanQuality = new CombinedChartDataBean.Builder(SleepTimeBarChart)
                .tittle("")
                .yVals(yValsSleep)
                .xVals(xValsSleep)
                .lineData(yValsSleepList)
                .yValType("0")//纵坐标特殊处理
                .barColors(gradientColors5)
                .build();
        // yValType("0") makes the bean treat the values as durations; the marker receives
        // Content.sleepTimeChart in place of a text unit.
        mCombinedChartBeanQuality.showData();
        // The empty third argument and the chart key in the fourth make the marker format the
        // value as a duration.
        mCombinedChartBeanQuality.showMarkerView(mActivity, getResources().getString(R.string.time_), getResources().getString(R.string.hint_p_colon_time_length), "", Content.sleepTimeChart, false);
        ChartViewUtil.showYAxisUnit(SleepTimeBarChart, "分钟");

        /*入睡时刻*/
        mLineChartGoSleepTimeBean = new BreakLineChartDataBean.Builder(lineChartGoSleepTime)
                .tittle("")
                .setyValsList(yValueGoSleepTimeList)
                .xVals(xValueGoSleepTime)
                .isSleepTime(true)
                .build();
        // isSleepTime(true) pairs with the true flag passed when this data is filled, so the
        // points are handled as clock times; no y-axis unit is set for this chart.
        mLineChartGoSleepTimeBean.showData();
        mLineChartGoSleepTimeBean.showMarkerView(mActivity, getResources().getString(R.string.go_sleep_date_title), getResources().getString(R.string.hint_p_colon_time), "", "", getResources().getString(R.string.mkv_date_title));

        //---------入睡时长---------
        mCombinedChartGoSleepLengthBean = new CombinedChartDataBean.Builder(barChartGoSleepLength)
                .tittle("")
                .yVals(yValueGoSleepLength)
                .xVals(xValueGoSleepLength)
                .lineData(yValueGoSleepLengthList)
                .barColors(gradientColors10)
                .build();
        // Go-to-sleep length chart, using the minutes unit and gradientColors10.
        mCombinedChartGoSleepLengthBean.showData();
        mCombinedChartGoSleepLengthBean.showMarkerView(mActivity, getResources().getString(R.string.go_sleep_time_title), getResources().getString(R.string.hint_p_colon_time_length), unitM, "", false);
        ChartViewUtil.showYAxisUnit(barChartGoSleepLength, "分钟");

        //---------体动值---------
        mBarChartBodyValueBean = new BarChartDataBean.Builder(barChartBodyValue)
                .tittle("")
                .isWeek(false)
                .yVals(yValueBodyValue)
                .xVals(xValueBodyValue)
                .barColor(getResources().getColor(R.color.colorMain))
                .build();
        // The body-movement bars all use the single colorMain colour, because no gradient list is
        // filled for them.
        mBarChartBodyValueBean.showData();
        mBarChartBodyValueBean.showMarkerView(mActivity, getResources().getString(R.string.body_data_prefix_mkv_title), "体动值：", "", Content.bodyValueChart, false);

        //---------高压占比--------
        mCombinedDataBeanPressure = new CombinedChartDataBean.Builder(pressureBarChart)
                .tittle("")
                .yVals(yValsPressure)
                .xVals(xValsPressure)
                .lineData(yValsPressureList)
                .barColors(gradientColors7)
                .build();
        // The high-pressure share chart sets no y-axis unit; only the marker shows the percent
        // unit.
        mCombinedDataBeanPressure.showData();
        mCombinedDataBeanPressure.showMarkerView(mActivity, getResources().getString(R.string.pressure_high_title), getResources().getString(R.string.hint_p_colon_percent), unitPercent, "", false);

        // Baseline heart rate bars, built with isWeek(true) and the gradientColors11 colours
        // filled from the heart rate base list.
        lineHeartAvgBean = new BarChartDataBean.Builder(lineHeartAvg)
                .tittle("")
                .isWeek(true)
                .yVals(yValueLineHeartAvg)
                .xVals(xValueLineHeartAvg)
                .barColors(gradientColors11)
                .build();
        // The marker title is a fixed string here rather than a resource.
        lineHeartAvgBean.showData();
        lineHeartAvgBean.showMarkerView(mActivity, "基准心率", getResources().getString(R.string.hint_p_colon_count), unitNextScore, "", false);
        ChartViewUtil.showYAxisUnit(lineHeartAvg, "次/分");

        /*房颤*/
        List<BarEntry> barEntryListA = new ArrayList<>();
        // One list per flag class, so that each class is drawn as its own bar series with its own
        // colour.
        List<BarEntry> barEntryListB = new ArrayList<>();
        List<BarEntry> barEntryListC = new ArrayList<>();
        List<BarEntry> barEntryListD = new ArrayList<>();
        List<String> xLabel = new ArrayList<>();

        // Declared outside the loop; each list entry's loop index becomes its bar x position and
        // matches the position of its label.
        int i;
        // When the list is null or empty, the atrial fibrillation chart is not rebuilt and keeps
        // whatever it showed before.
        List<MoreDayReportBean.DataBean.SevenReportEntity> fcFlagList = moreDayReportBean.getData().getFcFlagList();
        /*房颤列表初始化*/
        if (fcFlagList != null && fcFlagList.size() > 0) {
            // Maps each day's flag to a series and height: "-" goes to series A at 0, "3" to D at
            // 1.99, "2" to C at 2, and anything else to B at 1.98. For flags "-","2","1" this
            // gives A(0,0), C(1,2) and B(2,1.98).
            for (i = 0; i < fcFlagList.size(); i++) {
                // "-" is tested with the literal first, so that case is null-tolerant; the other
                // comparisons call equals on the value, which must then be non-null.
                if ("-".equals(fcFlagList.get(i).getVal())) {
                    barEntryListA.add(new BarEntry(i, 0));
                } else {
                    // The three heights differ only slightly, so the bars look equally tall while
                    // each series keeps its own colour.
                    if (fcFlagList.get(i).getVal().equals("3"))
                        barEntryListD.add(new BarEntry(i, 1.99f));
                    else if (fcFlagList.get(i).getVal().equals("2"))
                        barEntryListC.add(new BarEntry(i, 2f));
                    else barEntryListB.add(new BarEntry(i, 1.98f));
                }

                // Each label is the day's time converted from yyyyMMdd to MMdd, added for every
                // entry whatever its flag.
                xLabel.add(Utils.MMddFormatFromYYYYMMdd(fcFlagList.get(i).getTime()));
            }
            // This return is the last step of the method, so only the atrial fibrillation chart is
            // skipped.
            if (barFc == null) {//空指针防护
                return;
            }
            // The four series go to yVals0 to yVals3 in A, B, C, D order, with the fcBarChart key
            // for value handling.
            bodyBarChartDataBean = new BodyBarChartDataBean.Builder(barFc)
                    .tittle("房颤")
                    .yValType(Content.fcBarChart)
                    .yVals0(barEntryListA)
                    .yVals1(barEntryListB)
                    .yVals2(barEntryListC)
                    .yVals3(barEntryListD)
                    .xVals(xLabel)
                    .build();
            // The marker also receives the fcBarChart key and true as its last argument.
            bodyBarChartDataBean.showData();
            bodyBarChartDataBean.showMarkerView(mActivity, "房颤", "", "", Content.fcBarChart, true);
        }
    }

    /**
     * 无数据时清空图表和文字
     */
    private void showNoData() {

        // Only beans that have already been built can switch to no-data; before the first
        // successful draw each is null and is skipped.
        if (lineHeartAvgBean != null) {
            lineHeartAvgBean.showNoData();
        }
        if (bodyBarChartDataBean != null) {
            bodyBarChartDataBean.showNoData();
        }
        if (mCombinedChartHeart != null) {
            mCombinedChartHeart.showNoData();
        }
        if (mCombinedChartBreath != null) {
            mCombinedChartBreath.showNoData();
        }
        if (mCombinedChartHeartFrequencyBean != null) {
            mCombinedChartHeartFrequencyBean.showNoData();
        }
        if (mCombinedChartBreathFrequencyAvgBean != null) {
            mCombinedChartBreathFrequencyAvgBean.showNoData();
        }
        if (mCombinedChartSnoreBean != null) {
            mCombinedChartSnoreBean.showNoData();
        }
        if (mCombinedChartSleepBean != null) {
            mCombinedChartSleepBean.showNoData();
        }
        if (lineChartDataBeanHeartXT != null) {
            lineChartDataBeanHeartXT.showNoData();
        }
        if (lineChartDataBeanHeartXL != null) {
            lineChartDataBeanHeartXL.showNoData();
        }
        if (lineChartDataBeanBreath != null) {
            lineChartDataBeanBreath.showNoData();
        }
        if (mLineChartBreathRuleBean != null) {
            mLineChartBreathRuleBean.showNoData();
        }
        if (mLineChartGoSleepTimeBean != null) {
            mLineChartGoSleepTimeBean.showNoData();
        }
        if (mCombinedChartSleepBean != null) {
            mCombinedChartSleepBean.showNoData();
        }
        if (mCombinedChartGoSleepLengthBean != null) {
            mCombinedChartGoSleepLengthBean.showNoData();
        }
        if (mCombinedDataBeanPressure != null) {
            mCombinedDataBeanPressure.showNoData();
        }
        if (mCombinedChartBeanQuality != null) {
            mCombinedChartBeanQuality.showNoData();
        }
        // Clears the pie charts through the shared utility, not through the three pie chart views
        // directly.
        PieChartUtil.clearData();
        // Blanks the summary texts that initNormalData fills, so that a failed refresh does not
        // leave the previous response's numbers on screen.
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

    /*图表数据*/
    ArrayList<String> xValsXB = new ArrayList<>();
    /**
     * Shared output lists for the charts. For each chart there are x labels, bar entries, line
     * series and a gradient colour list. clearData empties them, fillAllChartData fills them
     * through CharUtil, and drawAllChart reads them.
     */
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
    /**
     * Bar entries and line series are filled together for each combined chart, so both stay
     * aligned on the same x positions.
     */
    ArrayList<BarEntry> yValsXB = new ArrayList<>();
    ArrayList<Entry> yValsXBLine = new ArrayList<>();
    List<List<Entry>> yValsXBList = new ArrayList<>();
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
    ArrayList<BarEntry> yValsSleep = new ArrayList<>();
    ArrayList<Entry> yValsSleepLine = new ArrayList<>();
    List<List<Entry>> yValsSleepList = new ArrayList<>();
    ArrayList<BarEntry> yValueBodyValue = new ArrayList<>();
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
     * Per-bar colour lists, filled by CharUtil from the values using the ChartColorType passed for
     * each chart.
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
    ArrayList<String> xValueLineHeartAvg = new ArrayList<>();
    ArrayList<BarEntry> yValueLineHeartAvg = new ArrayList<>();
    List<GradientColor> gradientColors11 = new ArrayList<>();

    /**
     * Empties every shared chart list. It must run before fillAllChartData, because the fill
     * methods receive these lists as output parameters and would otherwise be handed the previous
     * response's entries.
     */
    private void clearData() {
        yValsBreathSys.clear();
        yValsBreathSysLine.clear();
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
        yValsPressureLine.clear();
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
        xValueBodyValue.clear();
        yValueBodyValue.clear();
        gradientColors2.clear();
        gradientColors3.clear();
        gradientColors4.clear();
        gradientColors5.clear();
        gradientColors6.clear();
        gradientColors7.clear();
        gradientColors8.clear();
        gradientColors9.clear();
        gradientColors10.clear();
        gradientColors11.clear();
        xValueLineHeartAvg.clear();
        yValueLineHeartAvg.clear();
    }

    /**
     * Converts each server list into the prepared chart lists. Each chart gets a ChartColorType
     * that selects its colour rule, and each CharUtil helper fills the x, y and colour lists
     * passed to it.
     */
    private void fillAllChartData() {
        //--------------心跳评分---------------
        List<MoreDayReportBean.DataBean.SevenReportEntity> moreReportEntityList = moreDayReportBean.getData().getHeartAvgList();
        // Heart score uses the NORMAL colour rule, the same as breath score and sleep quality.
        CharUtil.disposeCombinedChartList(moreReportEntityList, yValsXB, yValsXBList, xValsXB, gradientColors2, ChartColorType.NORMAL);

        //--------------心率均值---------------------
        moreReportEntityList = moreDayReportBean.getData().getHeartAvgReatList();
        CharUtil.disposeCombinedChartList(moreReportEntityList, yValueHeartFrequencyAvg, yValueHeartFrequencyAvgList, xValueHeartFrequencyAvg, gradientColors8, ChartColorType.HEART_RATE);
        // The heart rate base list feeds the plain bar chart lineHeartAvg, coloured with the
        // HEART_RATE rule into gradientColors11.
        moreReportEntityList = moreDayReportBean.getData().getHeartRateBaseList();
        // disposeBarChartList fills bars and labels only; there is no line series for this chart.
        CharUtil.disposeBarChartList(moreReportEntityList, yValueLineHeartAvg, xValueLineHeartAvg, gradientColors11, ChartColorType.HEART_RATE);

        //--------------心跳过速---------------
        moreReportEntityList = moreDayReportBean.getData().getHeartOverspeedList();
        // Over-speed, too-slow and arrhythmia data all write labels into xValsHeartAbnormal1,
        // which both abnormal-heart charts use as their x axis.
        CharUtil.disposeLineChartList(moreReportEntityList, yValueHeartAbnormaList, xValsHeartAbnormal1);

        //--------------心跳缓慢---------------
        moreReportEntityList = moreDayReportBean.getData().getHeartTooSlowList();
        // Too-slow heartbeats become the second series of the xtLineChart drawn in drawAllChart.
        CharUtil.disposeLineChartList(moreReportEntityList, yValueHeartAbnorma02List, xValsHeartAbnormal1);

        // Arrhythmia counts feed the separate irregular-rhythm chart.
        moreReportEntityList = moreDayReportBean.getData().getArrhythmiaList();
        CharUtil.disposeLineChartList(moreReportEntityList, yValueHeartRuleAbnormaList, xValsHeartAbnormal1);
        //------------呼吸评分---------------------

        moreReportEntityList = moreDayReportBean.getData().getBreatAvgList();
        CharUtil.disposeCombinedChartList(moreReportEntityList, yValsBreathSys, yValsBreathSysList, xValsBreathSys, gradientColors3, ChartColorType.NORMAL);

        //------------呼吸均值---------------------

        moreReportEntityList = moreDayReportBean.getData().getBreatAvgFList();
        CharUtil.disposeCombinedChartList(moreReportEntityList, yValueBreathFrequencyAvg, yValueBreathFrequencyAvgList, xValueBreathFrequencyAvg, gradientColors9, ChartColorType.BREATH_RATE);

        moreReportEntityList = moreDayReportBean.getData().getBreatList();
        CharUtil.disposeLineChartList(moreReportEntityList, yValueBreathAbnormalList, xValsBreathAbnormal);


        moreReportEntityList = moreDayReportBean.getData().getBreatRhythmList();
        CharUtil.disposeLineChartList(moreReportEntityList, yValueBreathRuleList, xValueBreathRule);

        //-------------打鼾---------------------
        moreReportEntityList = moreDayReportBean.getData().getSnoreList();
        CharUtil.disposeCombinedChartList(moreReportEntityList, yValsSnore, yValsSnoreList, xValsSnore, gradientColors4, ChartColorType.SNORE);

        //-----------睡眠质量----------------------
        moreReportEntityList = moreDayReportBean.getData().getSleepList();
        CharUtil.disposeCombinedChartList(moreReportEntityList, yValsSleepQuality, yValsSleepQualityList, xValsSleepQuality, gradientColors6, ChartColorType.NORMAL);


        //-----------睡眠时长--------------------
        moreReportEntityList = moreDayReportBean.getData().getSleepTimeList();
        CharUtil.disposeCombinedChartList(moreReportEntityList, yValsSleep, yValsSleepList, xValsSleep, gradientColors5, ChartColorType.SLEEP_TIME);

        moreReportEntityList = moreDayReportBean.getData().getSleepDateList();
        // The extra true and user id mark the values as go-to-sleep clock times for the helper,
        // matching isSleepTime(true) in drawAllChart.
        CharUtil.disposeLineChartList(moreReportEntityList, yValueGoSleepTimeList, xValueGoSleepTime, true, mUserId);
        //--------------入睡时长----------------
        moreReportEntityList = moreDayReportBean.getData().getSleepInList();
        CharUtil.disposeCombinedChartList(moreReportEntityList, yValueGoSleepLength, yValueGoSleepLengthList, xValueGoSleepLength, gradientColors10, ChartColorType.GO_SLEEP_LENGTH);


        //------------体动值------------------
        moreReportEntityList = moreDayReportBean.getData().getBodyDegreeList();
        // A null colour list is passed because the body chart is drawn in one colour.
        CharUtil.disposeBarChartList(moreReportEntityList, yValueBodyValue, xValueBodyValue, null, ChartColorType.BODY);

        //------------高压占比------------
        moreReportEntityList = moreDayReportBean.getData().getPressureList();
        CharUtil.disposeCombinedChartList(moreReportEntityList, yValsPressure, yValsPressureList, xValsPressure, gradientColors7, ChartColorType.PRESSURE);

    }

    /**
     * 切换用户时刷新，距上次刷新超过5分钟或用户变化时才刷新
     */
    public void changeUserUpdate(PersonInfoBean personInfoBean) {
        // Reloads the page for a user switch, but at most once per 5 minutes for the same user.
        // The last refresh time is kept in ACache as a millisecond string under
        // "lastRefreshTime180".
        ACache cache = ACache.get(mActivity);
        long currentTimeMillis = System.currentTimeMillis();
        // A missing value counts as 0, so the first call after install always refreshes.
        String lastRefreshTime = cache.getAsString("lastRefreshTime180");
        // Reloads when more than 300000 ms (5 minutes) have passed, or when the user id differs.
        // With a stored 1000000 and a current 1200000 the difference 200000 is too small for the
        // same user, while 1400000 passes; a different user always reloads. mUserId must be
        // non-null here.
        if (currentTimeMillis - (StringUtils.isEmpty(lastRefreshTime) ? 0L : Long.parseLong(lastRefreshTime)) > 300000L
                || !mUserId.equals(personInfoBean.getData().getUserId())) {
            // Pull-to-refresh is turned back on, since a successful load turns it off and
            // autoRefresh needs it enabled.
            refreshLayout.setEnableRefresh(true);
            // Ids, the virtual flag and virtualTime are replaced before autoRefresh, because the
            // refresh listener reads these fields when it builds the requests.
            mUserId = personInfoBean.getData().getUserId();
            mDeviceId = personInfoBean.getData().getDeviceId();
            virtual = personInfoBean.getData().getVirtual();
            virtualTime = personInfoBean.getData().getVirtualTime();
            // Starts the same refresh path as a manual pull.
            refreshLayout.autoRefresh();
            // The timestamp is saved when the refresh starts, not when it succeeds.
            cache.put("lastRefreshTime180", String.valueOf(currentTimeMillis));
        }
    }

    /**
     * Tears down in an order that keeps late callbacks harmless: the flag is set first, then the
     * event subscription and the view bindings are released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set before unbinding, so that network callbacks and handler messages arriving later
        // return early instead of touching views.
        destroyTag = -1;
        // Matches the register call in onCreateView, so a recreated view can register again.
        EventBus.getDefault().unregister(this);
        // Releases the ButterKnife bindings; bound view fields must not be used after this.
        unbinder.unbind();
    }

    /**
     * Wires the expand/fold button to the calendar card height.
     */
    @Override
    protected void setListener() {
        super.setListener();
        // Expanded shows the whole card at WRAP_CONTENT; folded limits it to the size300
        // dimension.
        btnChangeView.setChangeListener(isExpand -> {
            if (isExpand) {
                setViewHeight(calendarCardView, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                setViewHeight(calendarCardView, getResources().getDimensionPixelSize(R.dimen.size300));
            }
        });
    }

    /**
     * 有数据时显示日历及展开按钮，否则隐藏
     */
    private void dateViewStatus(boolean isShow) {
        // Shows or hides the calendar card and its expand button together, driven by whether the
        // report has data.
        if (isShow) {
            btnChangeView.setVisibility(View.VISIBLE);
            calendarCardView.setVisibility(View.VISIBLE);
        } else {
            btnChangeView.setVisibility(View.GONE);
            calendarCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Root layout that setViewHeight animates, so sibling views move smoothly when the calendar
     * card changes height.
     */
    @BindView(R.id.llRoot)
    LinearLayout llRoot;

    /**
     * 设置view高
     *
     * @param v 控件
     */
    public void setViewHeight(View v, int value) {
        // Animates the bounds change over 1000 ms.
        ChangeBounds changeBounds = new ChangeBounds();
        changeBounds.setDuration(1000);
        // beginDelayedTransition must come before the height change, so the transition records the
        // starting bounds and animates to the new layout.
        TransitionManager.beginDelayedTransition(llRoot, changeBounds);
        // The height is set on calendarCardView's layout params, and requestLayout applies the new
        // value.
        ViewGroup.LayoutParams params = calendarCardView.getLayoutParams();
        params.height = value;
        calendarCardView.requestLayout();
    }

    @BindView(R.id.tagRelay02)
    RelativeLayout tagRelay02;
    @BindView(R.id.xbgnRelay)
    LinearLayout xbgnRelay;
    @BindView(R.id.dhRelay)
    LinearLayout dhRelay;
    @BindView(R.id.sleepRelay)
    LinearLayout sleepRelay;
    @BindView(R.id.pressuerRelay)
    LinearLayout pressuerRelay;
    @BindView(R.id.breathSysRelay)
    LinearLayout breathSysRelay;
    /**
     * Shows the explanation dialog for the breath or heart hint link; all other bound ids fall
     * through without action.
     */
    @OnClick({R.id.tvTouchHintBreath, R.id.tvTouchHintHeart, R.id.btnAskDoctor})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTouchHintBreath:
                showTouchHint(getResources().getString(R.string.more_report_breath_hint_content));
                break;
            case R.id.tvTouchHintHeart:
                showTouchHint(getResources().getString(R.string.more_report_heart_hint_content));
                break;
            default:
                break;
        }
    }

    /**
     * Created on first use and reused afterwards, so only one dialog instance exists per fragment.
     */
    private CommonAlertDialog mCommonAlertDialog;

    /**
     * Shows the hint dialog with the given text, creating it on first use.
     */
    private void showTouchHint(String content) {
        // The title and the cancel-button hiding are set only once, when the dialog is created.
        if (mCommonAlertDialog == null) {
            mCommonAlertDialog = new CommonAlertDialog(mActivity);
            mCommonAlertDialog.setCancelHide();
            mCommonAlertDialog.setTitle(getResources().getString(R.string.hint_title));
            mCommonAlertDialog.setContent(content);
            mCommonAlertDialog.show();
        } else {
            // A reused dialog only gets its content replaced before being shown again.
            mCommonAlertDialog.setContent(content);
            mCommonAlertDialog.show();
        }
    }

}
