/*
 * Shows a seven-day report that ends yesterday: it loads a per-night statistics report, a combined
 * summary report and sleep-status scatter data over the network, then fills text views, a grid of
 * daily scores and many charts. Network callbacks store their response in a field and either
 * render it directly (the summary) or post a message to `handler`, whose code picks the path: 1
 * renders texts and charts, -1 renders charts in their empty state, and 10 or 11 redraws the
 * scatter charts. `destroyTag` is 0 while views are bound and -1 after `onDestroyView`, and the
 * handler and most callbacks check it before touching views. Chart data lives in reusable x, y and
 * color lists that are cleared and refilled in place, so `initChartView` and `clearData` run
 * before `fillAllChartData` and `drawAllChart` on every pass. A load starts from the
 * pull-to-refresh listener, which `loadData` and `changeUserUpdate` trigger through `autoRefresh`.
 */
package com.welrevel.znzi.business.reports.view.New;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.model.GradientColor;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;
import com.tsy.sdk.myutil.DeviceUtils;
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
import com.welrevel.znzi.business.pay.adapter.GridSpacingItemDecoration;
import com.welrevel.znzi.business.reports.New.view.NewCommonReportPartFragment;
import com.welrevel.znzi.business.reports.bean.MoreDayReportBean;
import com.welrevel.znzi.business.reports.bean.NewMulReportBean;
import com.welrevel.znzi.business.reports.bean.SleepStatusScatterBean;
import com.welrevel.znzi.layoutManager.MyGridLayoutManager;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.chartUtils.BarChartDataBean;
import com.welrevel.znzi.utils.chartUtils.BodyBarChartDataBean;
import com.welrevel.znzi.utils.chartUtils.BreakLineChartDataBean;
import com.welrevel.znzi.utils.chartUtils.BreakLineDoubleChartDataBean;
import com.welrevel.znzi.utils.chartUtils.CharUtil;
import com.welrevel.znzi.utils.chartUtils.ChartColorType;
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils;
import com.welrevel.znzi.utils.chartUtils.ScatterChartDataBean;
import com.welrevel.znzi.utils.chartUtils.view.MyRoundBarChart;
import com.welrevel.znzi.utils.charthelp.ChartViewUtil;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewWeekReportsFragment extends BaseFragment {

    /**
     * Views bound by ButterKnife in onCreateView and released through unbinder in onDestroyView.
     * They can only be touched between those two calls, which is why asynchronous callbacks check
     * destroyTag before updating them.
     */
    @BindView(R.id.wholeRelay)
    RelativeLayout wholeRelay;
    @BindView(R.id.view03)
    View view03;
    @BindView(R.id.dhAvg)
    TextView dhAvg;
    @BindView(R.id.dhcdTv)
    TextView dhcdTv;
    @BindView(R.id.xbBarChart)
    MyRoundBarChart xbBarChart;
    @BindView(R.id.thisWeekXt)
    TextView thisWeekXt;
    @BindView(R.id.breathSysBarChart)
    MyRoundBarChart breathSysBarChart;
    @BindView(R.id.dhBarChart)
    MyRoundBarChart dhBarChart;
    @BindView(R.id.xtLineChart)
    LineChart xtLineChart;
    @BindView(R.id.xbgnRelay)
    LinearLayout xbgnRelay;
    @BindView(R.id.avgHealth)
    TextView avgHealth;
    @BindView(R.id.dhRelay)
    LinearLayout dhRelay;
    @BindView(R.id.view02)
    View view02;
    @BindView(R.id.pressuerBarChart)
    MyRoundBarChart pressuerBarChart;
    @BindView(R.id.xtLineChartRegular)
    LineChart xtLineChartRegular;
    @BindView(R.id.SleepTimeBarChart)
    MyRoundBarChart SleepTimeBarChart;
    @BindView(R.id.SleepBarChart)
    MyRoundBarChart SleepBarChart;
    @BindView(R.id.thisWeekSleep)
    TextView thisWeekSleep;
    @BindView(R.id.view05)
    View view05;
    @BindView(R.id.SleepTimeAvg)
    TextView SleepTimeAvg;
    /**
     * Bound to the scoreHint02 id. initTotalScore puts the overall score suggestion here, or the
     * no-data string when the suggestion is empty.
     */
    @BindView(R.id.scoreHint02)
    TextView scoreHint;
    @BindView(R.id.pressuerAvg)
    TextView pressuerAvg;
    @BindView(R.id.thisWeekBreathSys)
    TextView thisWeekBreathSys;
    @BindView(R.id.pressuerRelay)
    LinearLayout pressuerRelay;
    @BindView(R.id.view01)
    View view01;
    @BindView(R.id.onBedTimeAvg)
    TextView onBedTimeAvg;
    @BindView(R.id.hint01)
    TextView hint01;
    @BindView(R.id.tagRelay)
    RelativeLayout tagRelay;
    @BindView(R.id.thisWeekXb)
    TextView thisWeekXb;
    @BindView(R.id.sleepRelay)
    LinearLayout sleepRelay;
    @BindView(R.id.thisWeekbreathPause)
    TextView thisWeekbreathPause;
    @BindView(R.id.tagTv04)
    TextView tagTv04;
    @BindView(R.id.tagTv041)
    TextView tagTv041;
    @BindView(R.id.breathSysRelay)
    LinearLayout breathSysRelay;
    @BindView(fx.common.R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.view04)
    View view04;
    @BindView(R.id.view041)
    View view041;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.card_week_00)
    CardView cardWeek00;
    @BindView(R.id.tvOverview)
    TextView tvOverview;
    @BindView(R.id.llCommonPart)
    LinearLayout llCommonPart;
    @BindView(R.id.tvDayTimeContent)
    TextView tvDayTimeContent;
    @BindView(R.id.tvLifeStyleContent)
    TextView tvLifeStyleContent;
    @BindView(R.id.card_week_01)
    CardView cardWeek01;
    /**
     * Bound to the tvRepotRange id. initData first fills it from the computed window, and
     * setRvSourceStatus later replaces that text with the first and last dates of the loaded sum
     * list, or hides it.
     */
    @BindView(R.id.tvRepotRange)
    TextView tvReportRange;
    @BindView(R.id.rlSourceLegend)
    RelativeLayout rlSourceLegend;
    @BindView(R.id.rvDateStatusList)
    RecyclerView rvDateStatusList;
    @BindView(R.id.ivNullDataSource)
    ImageView ivNullDataSource;
    @BindView(R.id.llSourceData)
    LinearLayout llSourceData;
    @BindView(R.id.card_week_02)
    CardView cardWeek02;
    @BindView(R.id.view011)
    View view011;
    @BindView(R.id.status_view01)
    View statusView01;
    @BindView(R.id.status_view02)
    View statusView02;
    @BindView(R.id.status_view03)
    View statusView03;
    @BindView(R.id.status_view04)
    View statusView04;
    @BindView(R.id.status_view05)
    View statusView05;
    @BindView(R.id.status_view06)
    View statusView06;
    @BindView(R.id.status_tagTv01)
    TextView statusTagTv01;
    @BindView(R.id.status_tagTv02)
    TextView statusTagTv02;
    @BindView(R.id.status_tagTv03)
    TextView statusTagTv03;
    @BindView(R.id.status_tagTv04)
    TextView statusTagTv04;
    @BindView(R.id.status_tagTv05)
    TextView statusTagTv05;
    @BindView(R.id.status_tagTv06)
    TextView statusTagTv06;
    @BindView(R.id.tagRelay02)
    RelativeLayout tagRelay02;
    @BindView(R.id.card_week_04)
    CardView cardWeek04;
    @BindView(R.id.card_week_06)
    CardView cardWeek06;
    @BindView(R.id.card_week_07)
    CardView cardWeek07;
    @BindView(R.id.tvWeekT01)
    TextView tvWeekT01;
    @BindView(R.id.tvWeekXTContrast)
    TextView tvWeekXTContrast;
    @BindView(R.id.tvAbnormalHeartbeatCount)
    TextView tvAbnormalHeartbeatCount;
    @BindView(R.id.tvArrhythmia)
    TextView tvArrhythmia;
    @BindView(R.id.tvHeartAvgNumCompared)
    TextView tvHeartAvgNumCompared;
    @BindView(R.id.tvHeartAvgNum)
    TextView tvHeartAvgNum;
    @BindView(R.id.card_week_09)
    CardView cardWeek09;
    @BindView(R.id.barFc)
    BarChart barFc;
    @BindView(R.id.barHeartRateRisesSignificantly)
    BarChart barHeartRateRisesSignificantly;
    @BindView(R.id.lineHeartAvg)
    MyRoundBarChart lineHeartAvg;
    @BindView(R.id.tvAbnormalHeartbeatCountCompared)
    TextView tvAbnormalHeartbeatCountCompared;
    @BindView(R.id.tvArrhythmiaCompared)
    TextView tvArrhythmiaCompared;
    @BindView(R.id.tvTouchHintHeart)
    TextView tvTouchHintHeart;
    @BindView(R.id.card_week_10)
    CardView cardWeek10;
    @BindView(R.id.scatterChartSleepLiveStatus)
    ScatterChart scatterChartSleepLiveStatus;
    @BindView(R.id.scatterChartSleepBeforeStatus)
    ScatterChart scatterChartSleepBeforeStatus;
    @BindView(R.id.scatterChartSleepAfterStatus)
    ScatterChart scatterChartSleepAfterStatus;
    @BindView(R.id.card_week_11)
    CardView cardWeek11;
    @BindView(R.id.tvBreathHint)
    TextView tvBreathHint;
    @BindView(R.id.breathPauseLineChart)
    LineChart breathPauseLineChart;
    @BindView(R.id.card_week_12)
    CardView cardWeek12;
    @BindView(R.id.tvBreathAvgNum)
    TextView tvBreathAvgNum;
    @BindView(R.id.lineChartBreathRule)
    LineChart lineChartBreathRule;
    @BindView(R.id.lineChartGoSleepTime)
    LineChart lineChartGoSleepTime;
    @BindView(R.id.tvSnoreHint)
    TextView tvSnoreHint;
    @BindView(R.id.tvAverageDahanCompared)
    TextView tvAverageDahanCompared;
    @BindView(R.id.tvAverageBodyMovement)
    TextView tvAverageBodyMovement;
    @BindView(R.id.tvAverageBodyMovementCompared)
    TextView tvAverageBodyMovementCompared;
    @BindView(R.id.tvTouchHintBreath)
    TextView tvTouchHintBreath;
    /**
     * A layout used as a button. initNormalData shows it only when the report summary has a
     * non-empty summary report id, and its click posts a week-typed ClickBean.
     */
    @BindView(R.id.tvHealthJump)
    LinearLayout tvHealthJump;
    /**
     * Backing list handed to SourceStatusAdapter in initRv. initTotalScore clears and refills this
     * same instance and then notifies the adapter, so the list must never be replaced by a new
     * object.
     */
    private List<MoreDayReportBean.DataBean.SevenReportEntity> sumListData;
    /**
     * Latest per-night report response. It is set to null after a failed request or a non-"0"
     * code, and the handler's -1 path, the grid click guard and initChartData all rely on that
     * null to skip or blank their output.
     */
    private MoreDayReportBean moreDayReportBean;
    /**
     * Lifecycle flag: 0 from onCreateView on, -1 from onDestroyView on. The handler and the
     * response callbacks return early at -1 so they never touch unbound views.
     */
    private int destroyTag = 0;
    /**
     * After initData these hold the first day of the seven-day window, not its end, because they
     * are read again after the calendar is moved back six more days.
     */
    private int mYear, mMonth, mDay;
    /**
     * Calendar used only in initData. It ends up on the first day of the window, six days before
     * the day held in selectDate.
     */
    private Calendar ca;
    /**
     * End date of the window as eight digits: four-digit year, two-digit month, two-digit day. It
     * is the date parameter for the night report, the summary report, the scatter request and the
     * share date.
     */
    private String selectDate; // 选择的时间

    /**
     * Seven grid columns, so the seven daily score cells fit on one row. The spacing decoration in
     * initRv passes its own literal 7, so both values have to change together.
     */
    private static final int SPAN_NUM = 7;

    /**
     * Adapter for the daily score grid. It is created once in initRv over sumListData and reused
     * for every reload.
     */
    private SourceStatusAdapter mAdapter;
    @BindView(R.id.tvLastSleepTimeAvg)
    TextView tvLastSleepTimeAvg;
    @BindView(R.id.thisWeekbreathPauseContrast)
    TextView thisWeekbreathPauseContrast;
    @BindView(R.id.tagTv03)
    TextView tagTv03;
    @BindView(R.id.tvHeartContrast)
    TextView tvHeartContrast;
    @BindView(R.id.tvSleepContrast)
    TextView tvSleepContrast;
    @BindView(R.id.tvBreathContrast)
    TextView tvBreathContrast;
    @BindView(R.id.tagTv01)
    TextView tagTv01;
    @BindView(R.id.tagTv02)
    TextView tagTv02;
    @BindView(R.id.tvPressureContrast)
    TextView tvPressureContrast;
    @BindView(R.id.healthBarChart)
    MyRoundBarChart healthBarChart;
    @BindView(R.id.tvSourceContrast)
    TextView tvSourceContrast;
    @BindView(R.id.tagTv021)
    TextView tagTv021;
    @BindView(R.id.view021)
    View view021;
    @BindView(R.id.tvSleepBedContrast)
    TextView tvSleepBedContrast;
    @BindView(R.id.tvNightDetectionContent)
    TextView tvNightDetectionContent;
    @BindView(R.id.barChartGoSleepLength)
    MyRoundBarChart barChartGoSleepLength;
    @BindView(R.id.barChartBodyValue)
    MyRoundBarChart barChartBodyValue;
    @BindView(R.id.barChartBodyCountValue)
    MyRoundBarChart barChartBodyCountValue;
    @BindView(R.id.barChartBreathFrequencyAvg)
    MyRoundBarChart barChartBreathFrequencyAvg;
    @BindView(R.id.tvHeartHint)
    TextView tvHeartHint;
    @BindView(R.id.barChartHeartFrequencyAvg)
    MyRoundBarChart barChartHeartFrequencyAvg;
    @BindView(R.id.tvBreathSuAvgNum)
    TextView tvBreathSuAvgNum;
    @BindView(R.id.tvBreathSuContrast)
    TextView tvBreathSuContrast;
    @BindView(R.id.tvGoSleepTimeHint)
    TextView tvGoSleepTimeHint;
    @BindView(R.id.tvGoSleepLengthHint)
    TextView tvGoSleepLengthHint;
    @BindView(R.id.sleepHint)
    TextView sleepHint;
    @BindView(R.id.tvSleepTimeHint)
    TextView tvSleepTimeHint;
    @BindView(R.id.tvPressureHint)
    TextView tvPressureHint;
    @BindView(R.id.askDoctorLay)
    LinearLayout askDoctorLay;
    @BindView(R.id.tagTv011)
    TextView tagTv011;
    @BindView(R.id.tagTv05)
    TextView tagTv05;
    @BindView(R.id.tagTv051)
    TextView tagTv051;
    @BindView(R.id.view051)
    View view051;


    /**
     * Identity of the report owner. The values come from the fragment arguments in initView and
     * are replaced in changeUserUpdate. A virtual value of "1" sends refreshes to the
     * virtual-report endpoint and hides the sleep-state cards.
     */
    private String mUserId, mDeviceId, virtual = "";
    /**
     * Date passed to getVData for virtual users. It is only assigned in changeUserUpdate.
     */
    private String virtualTime = "";

    /**
     * Returned by ButterKnife.bind in onCreateView and unbound in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Unit strings loaded from resources in initData. They are appended by CharUtil formatting and
     * by the marker views, so initData has to run before any rendering.
     */
    private String unitM;
    private String unitMinute;
    private String unitNext;
    private String unitNextScore;
    private String unitPercent;
    private String unitScore;

    /**
     * 7日报
     */
    public static NewWeekReportsFragment newInstance(String userId, String deviceId, String virtual) {
        // Arguments are stored under "userId", "deviceId" and the Content.virtual key. initView
        // reads them back under the same keys, so a renamed key here would leave the identity
        // fields unset.
        NewWeekReportsFragment fragment = new NewWeekReportsFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("deviceId", deviceId);
        args.putString(Content.virtual, virtual);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on the looper of the thread that constructs the fragment. Callbacks post codes here
     * instead of rendering directly, and each code picks a rendering path.
     */
    Handler handler = new Handler(msg -> {
        // Drops any message delivered after onDestroyView, because the bound views are no longer
        // valid by then.
        if (destroyTag == -1) {
            return false;
        }
        switch (msg.what) {
            // Failure or non-"0" code: moreDayReportBean is null here, so the range label is
            // hidden and initChartData leaves every chart in its no-data state. initNormalData is
            // skipped because it reads the report without checks.
            case -1:
                setRvSourceStatus();
                initChartData();
                break;
            // Success path. The range label is updated first, then the text values, then the
            // charts. initNormalData requires moreDayReportBean and its data to be non-null, which
            // the success callbacks ensure by only sending 1 on code "0".
            case 1:
                setRvSourceStatus();
                initNormalData();
                initChartData();
                break;
            // Both scatter outcomes redraw the same way. showSleepStatusChart itself shows the
            // no-data state when the stored scatter response has no data.
            case 10:
            case 11:
                showSleepStatusChart();
                break;
        }
        return false;
    });
    /**
     * Chart wrappers from the most recent drawAllChart, drawSleepStatusChart or initTotalScore.
     * They stay null until their chart is first built, and showNoData only resets the ones that
     * exist.
     */
    private BarChartDataBean mBarChartBreathFrequencyAvgBean;
    private ScatterChartDataBean mSleepLiveStatus;
    private ScatterChartDataBean mSleepBeforeStatus;
    private ScatterChartDataBean mSleepAfterStatus;
    private SleepStatusScatterBean sleepStatusScatterBean;
    private BarChartDataBean mBarChartBodyValueBean;
    private BarChartDataBean mBarChartBodyCountBean;
    private BarChartDataBean mBarChartGoSleepLengthBean;
    private BarChartDataBean mBarChartHeartFrequencyAvgBean;
    private BarChartDataBean barChartDataBeanBreath;
    private BarChartDataBean barChartDataBeanBreathPause;
    private BarChartDataBean barChartDataBeanHeart;
    private BarChartDataBean barChartDataBeanPressure;
    private BarChartDataBean barChartDataBeanQuality;
    private BarChartDataBean barChartDataBeanSleep;
    private BarChartDataBean barChartDataBeanSnore;
    private BodyBarChartDataBean bodyBarChartDataBean;
    private BodyBarChartDataBean bodyBarChartDataBean2;
    private BreakLineChartDataBean lineChartDataBeanBreath;
    private BreakLineDoubleChartDataBean lineChartDataBeanHeart;
    private BreakLineChartDataBean lineChartDataBeanHeartXL;
    private BreakLineChartDataBean lineChartDataBeanHeartXT;
    private BarChartDataBean lineHeartAvgBean;
    private BreakLineChartDataBean mLineChartBreathRuleBean;
    private BreakLineChartDataBean mLineChartGoSleepTimeBean;

    /**
     * Reusable chart inputs. CharUtil dispose methods append into these lists, and the same
     * instances are handed to the chart builders. clearData and clearSleepStatusData empty them
     * before each refill so points never pile up across reloads. xValsHealth and yValsHealth are
     * cleared in initTotalScore instead.
     */
    ArrayList<String> xValsHealth = new ArrayList<>();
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
    ArrayList<String> xValueSleepLiveStatus = new ArrayList<>();
    ArrayList<String> xValueSleepBeforeStatus = new ArrayList<>();
    ArrayList<String> xValueSleepAfterStatus = new ArrayList<>();
    ArrayList<BarEntry> yValsBreathSys = new ArrayList<>();
    ArrayList<BarEntry> yValsHealth = new ArrayList<>();
    ArrayList<BarEntry> yValsXB = new ArrayList<>();
    ArrayList<BarEntry> yValueHeartFrequencyAvg = new ArrayList<>();
    ArrayList<BarEntry> yValueBreathFrequencyAvg = new ArrayList<>();
    ArrayList<BarEntry> yValsSnore = new ArrayList<>();
    ArrayList<BarEntry> yValsSleepQuality = new ArrayList<>();
    ArrayList<BarEntry> yValsSleep = new ArrayList<>();
    ArrayList<BarEntry> yValueGoSleepLength = new ArrayList<>();
    ArrayList<BarEntry> yValueBodyValue = new ArrayList<>();
    ArrayList<BarEntry> yValueBodyCount = new ArrayList<>();
    /**
     * Line-chart series are lists of lists, one inner list per segment that CharUtil produces. The
     * overspeed, too-slow and arrhythmia series all share xValsHeartAbnormal1 as their x labels.
     */
    List<List<Entry>> yValueHeartAbnormaList = new ArrayList<>();
    List<List<Entry>> yValueHeartAbnorma02List = new ArrayList<>();
    List<List<Entry>> yValueBreathRuleList = new ArrayList<>();
    ArrayList<Entry> yValsHeartAbnormal1 = new ArrayList<>();
    ArrayList<Entry> yValueBreathRule = new ArrayList<>();
    List<List<Entry>> yValueHeartRuleAbnormaList = new ArrayList<>();
    ArrayList<Entry> yValsHeartRuleAbnormal1 = new ArrayList<>();
    List<List<Entry>> yValueBreathAbnormalList = new ArrayList<>();
    ArrayList<Entry> yValsBreathAbnormal = new ArrayList<>();
    ArrayList<BarEntry> yValsPressure = new ArrayList<>();
    List<List<Entry>> yValueGoSleepTimeList = new ArrayList<>();
    ArrayList<Entry> yValueGoSleepTime = new ArrayList<>();
    List<List<Entry>> yValueSleepLiveStatus = new ArrayList<>();
    List<List<Entry>> yValueSleepBeforeStatus = new ArrayList<>();
    List<List<Entry>> yValueSleepAfterStatus = new ArrayList<>();
    /**
     * One gradient list per bar chart. gradientColors1 belongs to the health score chart and is
     * reset in initTotalScore. The others are reset in clearData.
     */
    List<GradientColor> gradientColors1 = new ArrayList<>();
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_week_reports_new_o, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Resets the flag so callbacks work again after the view is recreated. onDestroyView sets
        // it back to -1.
        destroyTag = 0;
        // The subscription is needed for getEvent. onDestroyView unregisters it, so each created
        // view registers exactly once.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts from the current time and steps back one day, so the window ends yesterday.
        ca = Calendar.getInstance();
        ca.add(Calendar.DAY_OF_MONTH, -1);
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence the +1. Each part is zero-padded, so a zero-based
        // month of 0 becomes "01" and a day of 5 becomes "05".
        selectDate = String.format("%04d", mYear) + String.format("%02d", mMonth + 1) + String.format("%02d", mDay);
        // Taken before the calendar moves again, so it keeps the last day of the window.
        Date nowDate = ca.getTime();

        // Six more days back gives seven days inclusive. If yesterday is day 10 of a month, the
        // first day is day 4, and days 4 through 10 make seven.
        ca.add(Calendar.DAY_OF_MONTH, -6);
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);

        Date lastDate = ca.getTime();

        // Initial range label built from the computed window. setRvSourceStatus overwrites or
        // hides it once the night report arrives.
        tvReportRange.setText(String.format("%1$s ~ %2$s", DateSwitchUtils.getStandardDateByLong(mActivity, lastDate, DateSwitchType.LONG),
                DateSwitchUtils.getStandardDateByLong(mActivity, nowDate, DateSwitchType.LONG)));

        // Units are read once here. The formatting in initTotalScore, initNormalData and
        // drawAllChart depends on them being set.
        unitScore = getResources().getString(R.string.source_unit);
        unitNext = getResources().getString(R.string.next_unit);
        unitNextScore = getResources().getString(R.string.next_source_unit);
        unitM = getResources().getString(R.string.seconds_e_s_unit);
        unitPercent = getResources().getString(R.string.percent_unit);
        unitMinute = getResources().getString(R.string.minute_unit_text);
    }

    /**
     * 获取7天综合报告
     */
    private void getAllData(String userId) {
        // The summary request always uses selectDate as its end date, with type "week" and version
        // "1". Virtual users use this same call.
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put("endDate", selectDate);
        map.put("type", "week");
        map.put("version", "1");
        // The response is rendered directly in onSuccess through parseData, without going through
        // handler.
        MyOkHttp.get().postJsonD(BaseUrl.getMultiDayData, map,
                new MyGsonResponseHandler<NewMulReportBean>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showShort(GlobalApp.getContext(), error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, NewMulReportBean response) {
                        // The view may be gone by the time the response arrives. Return before
                        // parseData touches unbound views.
                        if (destroyTag == -1) {
                            return;
                        }
                        // Only code "0" is treated as success. Any other code shows a generic
                        // load-error toast and leaves the previous summary content in place.
                        if (response.getCode().equals("0")) {
                            parseData(response);
                        } else {
                            ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.state_load_error));
                        }
                    }
                });
    }

    /**
     * Fills the expert overview, the day-time and lifestyle texts and the radar chart in the child
     * fragment, then the score trend through initTotalScore.
     */
    private void parseData(NewMulReportBean newMulReportBean) {
        // 专家综述
        String totalDescription = newMulReportBean.getTotalDescription();
        // When the description is empty, the view's visibility and text are left as they were, so
        // text from an earlier load stays visible.
        if (!TextUtils.isEmpty(totalDescription)) {
            tvOverview.setVisibility(View.VISIBLE);
            tvOverview.setText(totalDescription);
        }

        // 日间状态
        llCommonPart.setVisibility(View.VISIBLE);
        // addString joins description and suggestion with a newline. An empty result falls back to
        // the no-data string.
        String dayReportContent = addString(newMulReportBean.getDayReportDescription(), newMulReportBean.getDayReportSuggest());
        tvDayTimeContent.setText(TextUtils.isEmpty(dayReportContent) ? getString(R.string.current_no_data) : dayReportContent);
        // 生活方式
        String lifeStyleContent = addString(newMulReportBean.getLifestyleDescription(), newMulReportBean.getLifestyleSuggest());
        tvLifeStyleContent.setText(TextUtils.isEmpty(lifeStyleContent) ? getString(R.string.current_no_data) : lifeStyleContent);
        // 日间状态
        List<NewMulReportBean.DayReportBean> dayReportList = newMulReportBean.getDayReport();
        // Legend order has to match radarEntryList below, position by position: diet, emotion,
        // smoking and alcohol, exercise, sleep.
        List<String> legendList = new ArrayList<>();
        legendList.add(getString(R.string.diet_nutrition));
        legendList.add(getString(R.string.emotional_psychology_title));
        legendList.add(getString(R.string.quit_smoking_and_limit_alcohol));
        legendList.add(getString(R.string.motion));
        legendList.add(getString(R.string.sleep));

        // Each score string becomes a float through getFloatValue. A missing or non-numeric score
        // plots as 0 instead of failing the whole load.
        List<RadarEntry> radarEntryList = new ArrayList<>();
        radarEntryList.add(new RadarEntry(getFloatValue(newMulReportBean.getDietNutrition())));
        radarEntryList.add(new RadarEntry(getFloatValue(newMulReportBean.getRelationship())));
        radarEntryList.add(new RadarEntry(getFloatValue(newMulReportBean.getTobaccoAndAlcohol())));
        radarEntryList.add(new RadarEntry(getFloatValue(newMulReportBean.getMotion())));
        radarEntryList.add(new RadarEntry(getFloatValue(newMulReportBean.getSleep())));
        // The cast expects the child fragment in fmCommonReportPartFragment to be a
        // NewCommonReportPartFragment that is already attached when the response arrives.
        NewCommonReportPartFragment fragment = (NewCommonReportPartFragment) getChildFragmentManager().findFragmentById(R.id.fmCommonReportPartFragment);
        fragment.setData(dayReportList, newMulReportBean.getDayReportDescription(),
                legendList, radarEntryList, newMulReportBean.getLifestyleDescription()
        );

        // 数据状态
        initTotalScore(newMulReportBean);
    }

    /**
     * string 拼接
     */
    private String addString(String text01, String text02) {
        // Joins two optional texts. ("A","B") gives "A\nB", ("","B") gives "B", ("A","") gives
        // "A", and two empty inputs give "", which callers swap for the no-data string.
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(text01)) {
            stringBuilder.append(text01);
        }
        if (!TextUtils.isEmpty(text02)) {
            // The separator is added only when something is already in the builder, so the result
            // never starts with a newline.
            boolean add = !TextUtils.isEmpty(text01);
            if (add) {
                stringBuilder.append("\n");
            }
            stringBuilder.append(text02);
        }
        return stringBuilder.toString();
    }

    /**
     * 转换String类型为float
     */
    private float getFloatValue(String value) {
        // Default returned when parsing fails.
        float v = 0f;
        try {
            // Float.parseFloat throws NullPointerException for null and NumberFormatException for
            // non-numeric text. Catching Throwable turns both into the 0 default.
            v = Float.parseFloat(value);
        } catch (Throwable throwable) {

        }
        return v;
    }

    @Override
    public void loadData() {
        // Only starts the refresh animation. The refresh listener set in initView is what actually
        // sends the requests.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        super.initView();

        // Colors for the refresh header: background first, then accent.
        refreshLayout.setPrimaryColorsId(R.color.COLOR_F5F7FB, R.color.color_3D3D3D);
        // Runs on every pull or autoRefresh and reads the current identity fields.
        // changeUserUpdate relies on this by updating the fields before calling autoRefresh.
        refreshLayout.setOnRefreshListener((refreshLayout1) -> {
            // Virtual users get the virtual night report plus the summary. No scatter request is
            // made, so the sleep-state cards are hidden.
            if (virtual.equals("1")) {
                getVData(mUserId, mDeviceId, virtualTime);
                // 虚拟用户隐藏睡眠状态布局
                setSleepStateLayoutVisible(View.GONE);
                getAllData(mUserId);
            } else {
                setSleepStateLayoutVisible(View.VISIBLE);
                getData(mUserId, mDeviceId, selectDate);
                getAllData(mUserId);
            }
        });
        // Pull-to-refresh starts enabled. Success callbacks disable it, failures and
        // changeUserUpdate re-enable it.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);

        // Arguments are read after the listener is registered, but the listener only runs later,
        // so it always sees these values.
        if (getArguments() != null) {
            mUserId = getArguments().getString("userId");
            mDeviceId = getArguments().getString("deviceId");
            virtual = getArguments().getString(Content.virtual);
        }
        // Has to exist before initRv, because the adapter keeps this exact list.
        sumListData = new ArrayList<>();

        initRv();
        initChartView();
        initSleepStatusChart();
        // Gives the health score chart its base style before data arrives. initTotalScore clears
        // and restyles it on every summary load.
        ChartCommonUtils.initBarChart(healthBarChart, Content.homeHeartChat);
    }

    /**
     * Shows or hides the three cards as a group, using the visibility constant it is given.
     */
    private void setSleepStateLayoutVisible(int visibility) {
        cardWeek10.setVisibility(visibility);
        cardWeek11.setVisibility(visibility);
        cardWeek12.setVisibility(visibility);
    }

    /**
     * 监听
     */
    @Override
    protected void setListener() {
        // The three scatter charts get the same touch rule, and the expert button posts an event.
        super.setListener();
        // On ACTION_DOWN while the chart's vertical scale is above 1, every ancestor is told not
        // to intercept, so dragging stays on the chart instead of scrolling the page. Returning
        // false leaves the chart's own touch handling in effect.
        scatterChartSleepLiveStatus.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN && scatterChartSleepLiveStatus.getScaleY() > 1) {
                // 放大状态下禁止父容器拦截触摸事件
                ViewParent viewParent = scatterChartSleepLiveStatus.getParent();
                parentTouchEvent(viewParent);
            }
            return false;
        });

        scatterChartSleepBeforeStatus.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN && scatterChartSleepBeforeStatus.getScaleY() > 1) {
                // 放大状态下禁止父容器拦截触摸事件
                ViewParent viewParent = scatterChartSleepBeforeStatus.getParent();
                parentTouchEvent(viewParent);
            }
            return false;
        });

        scatterChartSleepAfterStatus.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN && scatterChartSleepAfterStatus.getScaleY() > 1) {
                // 放大状态下禁止父容器拦截触摸事件
                ViewParent viewParent = scatterChartSleepAfterStatus.getParent();
                parentTouchEvent(viewParent);
            }
            return false;
        });

        // Posts a ClickBean with type "week" to the default EventBus. Any subscriber to that event
        // type receives it.
        tvHealthJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpertInterpretationFragment.ClickBean clickBean = new ExpertInterpretationFragment.ClickBean();
                clickBean.setType("week");
                EventBus.getDefault().post(clickBean);
            }
        });
    }

    /**
     * Walks up from the given parent, calling requestDisallowInterceptTouchEvent(true) on each
     * ancestor above it until it reaches one with no parent. Recursion depth equals the view
     * hierarchy depth above the chart.
     */
    private void parentTouchEvent(ViewParent viewParent) {
        if (viewParent.getParent() != null) {
            viewParent.getParent().requestDisallowInterceptTouchEvent(true);
            parentTouchEvent(viewParent.getParent());
        }
    }

    private void initRv() {
        // Seven columns, one per day of the window.
        MyGridLayoutManager manager = new MyGridLayoutManager(mActivity, SPAN_NUM);
        // Grid scrolling is turned off on the custom manager, so the grid sits inside the page's
        // scroll instead of scrolling on its own.
        manager.setScrollEnabled(false);

        mAdapter = new SourceStatusAdapter(sumListData);
        //设置点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The grid items come from the summary report, but the report id and date are read
            // from the night report's sum list at the same position. The click is ignored when
            // that list is missing or shorter than the position.
            if (moreDayReportBean == null || moreDayReportBean.getData() == null
                    || moreDayReportBean.getData().getSumList() == null
                    || position >= moreDayReportBean.getData().getSumList().size()) {
                return;
            }
            // The adapter item supplies the score value. The report id comes from the night
            // report, because initTotalScore copies only time and score into the items.
            MoreDayReportBean.DataBean.SevenReportEntity linesBean = mAdapter.getData().get(position);
            // A day with no report id cannot open a daily report, and the toast depends on whether
            // a score exists.
            if (TextUtils.isEmpty(moreDayReportBean.getData().getSumList().get(position).getReportId())) {
                // No score means no data for the day. A score without a report id shows the "no
                // night data" toast.
                if (TextUtils.isEmpty(linesBean.getVal())) {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.this_day_null_data_title_hint);
                    return;
                } else {
                    ToastUtils.showShort(getActivity(), "没有夜间数据");
                    return;
                }

            }
            // Opens the single-day report with the user id, a title made of the day's month and
            // day plus the daily-report label, and the raw date string.
            Bundle bundle = new Bundle();
            bundle.putString(Content.userId, mUserId);
            String s = moreDayReportBean.getData().getSumList().get(position).getTime();
            bundle.putString(Content.tittle, String.format("%1$s %2$s",
                    DateSwitchUtils.getStandardDateByLong(mActivity, s, DateSwitchType.MONTH_OF_DAY), "日报告"));
            bundle.putString(Content.date, moreDayReportBean.getData().getSumList().get(position).getTime());
            IntentUtils.getDefault().startActivity(mActivity, DayReportSingleActivity.class, bundle);
        });
        rvDateStatusList.setLayoutManager(manager);
        // Spacing of 8dp between the seven columns, with no outer edge spacing.
        rvDateStatusList.addItemDecoration(
                new GridSpacingItemDecoration(7,
                        DeviceUtils.dip2px(mActivity, 8), false));
        rvDateStatusList.setAdapter(mAdapter);
    }

    /**
     * 初始化图表样式
     */

    void initChartView() {
        // Every chart is emptied when it holds data and then restyled, so a reload starts from a
        // blank chart. This runs at startup and at the start of every initChartData.
        if (xtLineChart.getData() != null) {
            xtLineChart.clearValues();
        }
        if (xtLineChartRegular.getData() != null) {
            xtLineChartRegular.clearValues();
        }
        if (breathPauseLineChart.getData() != null) {
            breathPauseLineChart.clearValues();
        }
        if (pressuerBarChart.getData() != null) {
            pressuerBarChart.clearValues();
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
        //心率
        if (barChartHeartFrequencyAvg.getData() != null) {
            barChartHeartFrequencyAvg.clearValues();
        }

        if (lineHeartAvg.getData() != null) {
            lineHeartAvg.clearValues();
        }

        //房颤
        if (barFc.getData() != null) {
            barFc.clearValues();
        }

        //突发心率显著升高
        if (barHeartRateRisesSignificantly.getData() != null) {
            barHeartRateRisesSignificantly.clearValues();
        }
        //呼吸频率
        if (barChartBreathFrequencyAvg.getData() != null) {
            barChartBreathFrequencyAvg.clearValues();
        }

        //呼吸节律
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

        if (barChartBodyCountValue.getData() != null) {
            barChartBodyCountValue.clearValues();
        }


        // Each chart is styled by a Content key passed to ChartCommonUtils. Some charts share a
        // key: the two body charts use the falling-asleep-length style.
        ChartCommonUtils.initLineChart(lineChartGoSleepTime, Content.lineChartGoSleepTime);
        ChartCommonUtils.initLineChart(lineChartBreathRule, Content.lineChartBreathRule);
        ChartCommonUtils.initBarChart(barChartGoSleepLength, Content.barChartGoSleepLength);
        ChartCommonUtils.initBarChart(barChartBodyValue, Content.barChartGoSleepLength);
        ChartCommonUtils.initBarChart(barChartBodyCountValue, Content.barChartGoSleepLength);
        ChartCommonUtils.initBarChart(barChartBreathFrequencyAvg, Content.barChartBreathFrequencyAvg);
        ChartCommonUtils.initBarChart(barChartHeartFrequencyAvg, Content.barChartHeartFrequencyAvg);
        // The base-heart-rate bar chart reuses the heart frequency style.
        ChartCommonUtils.initBarChart(lineHeartAvg, Content.barChartHeartFrequencyAvg);
        ChartCommonUtils.initBarChart(barFc, Content.fcBarChart);
        ChartCommonUtils.initBarChart(barHeartRateRisesSignificantly, Content.drink);
        ChartCommonUtils.initBarChart(xbBarChart, Content.homeHeartChat);
        ChartCommonUtils.initBarChart(breathSysBarChart, Content.homeHeartChat);
        ChartCommonUtils.initBarChart(dhBarChart, Content.homeHeartChat);

        ChartCommonUtils.initBarChart(SleepBarChart, Content.homeHeartChat);
        ChartCommonUtils.initBarChart(SleepTimeBarChart, Content.sleepTimeChart);
        ChartCommonUtils.initBarChart(pressuerBarChart, Content.highPressuerChat);

        //呼吸曲线
        ChartCommonUtils.initLineChart(breathPauseLineChart, Content.heartChatAbnormal);

        //心跳曲线
        ChartCommonUtils.initLineChart(xtLineChart, Content.AbnormalHeartCount);
        ChartCommonUtils.initLineChart(xtLineChartRegular, Content.AbnormalHeartCount);
    }


    /**
     * 获取7天统计数据
     */
    private void getData(String userid, String deviceId, String date) {
        // The night report is requested for selectDate with type "week" and version "1".
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("deviceId", deviceId);
        params.put("date", date);
        params.put("type", "week");
        params.put("version", "1");

        Log.i("getData params", "userId:" + userid + "==deviceId:" + deviceId + "===date:" + date);

        // Starts the night report request. The scatter request below starts right after, and the
        // two run concurrently.
        MyOkHttp.get().getJson(BaseUrl.getSevenReport, params, "",
                new MyGsonResponseHandler<MoreDayReportBean>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (destroyTag == -1) {
                            return;
                        }
                        // A failed request stops the spinner in its failed state and re-enables
                        // pulling, so the user can retry.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.setEnableRefresh(true);
                        Message message = new Message();
                        message.what = -1;
                        // Cleared so the -1 path draws empty charts and the grid click guard
                        // rejects taps.
                        moreDayReportBean = null;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(int statusCode, MoreDayReportBean response) {
                        if (destroyTag == -1) {
                            return;
                        }
                        // Success stops the spinner and disables further pulls. changeUserUpdate
                        // is what re-enables them.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.setEnableRefresh(false);
                        // Stored before the code check and cleared again below when the code isn't
                        // "0", so the handler only ever sees a usable report or null.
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

        // Starts without waiting for the night report. Its messages (10 or 11) and the night
        // report's message (1 or -1) may arrive in either order, and their paths use separate
        // fields.
        getSleepStatusScatter(userid, date);

    }

    private void getVData(String userid, String deviceId, String virtualTime) {
        // Same flow as getData, but against the virtual-report endpoint, with virtualTime as the
        // date and no version or scatter request.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("deviceId", deviceId);
        params.put("date", virtualTime);
        params.put("type", "week");

        MyOkHttp.get().getJson(BaseUrl.getVirtualMultiReport, params, "",
                new MyGsonResponseHandler<MoreDayReportBean>() {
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

    /**
     * 获取睡眠状态散点图
     */
    private void getSleepStatusScatter(String userId, String date) {
        // The scatter request uses the same date and "week" type as the night report it
        // accompanies.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("date", date);
        params.put("type", "week");
        // Uses the plain GsonResponseHandler, so network-error and login callbacks are implemented
        // below as no-ops.
        MyOkHttp.get().postJsonD(BaseUrl.getSleepStatusScatter, params, new GsonResponseHandler<SleepStatusScatterBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SleepStatusScatterBean response) {
                // Stored even when the code isn't "0". showSleepStatusChart then shows no data if
                // the payload has no data.
                sleepStatusScatterBean = response;
                Message message = new Message();
                // "0" posts 10 and any other code posts 11. The handler redraws the scatter charts
                // for both.
                if (response.getCode().equals("0")) {
                    message.what = 10;
                } else {
                    message.what = 11;
                    // A non-"0" code here only redraws the scatter charts and leaves the loaded
                    // week report in place.
                }
                handler.sendMessage(message);
            }

            // No message is posted here, so the scatter charts keep whatever they last showed.
            @Override
            public void netError() {

            }

            // Also ignored: no message is posted and the charts keep their previous state.
            @Override
            public void onGoLogin(int code, String msg) {

            }
        });
    }

    /**
     * Delivered on the main thread. Registered in onCreateView and unregistered in onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String refreshUserInfo) {
        // Only this exact string triggers work. Any other string posted on the bus is ignored.
        if ("refreshSleepStatusEventBy7Day".equals(refreshUserInfo)) {
            Log.d("refreshSleepStatusEvent", "7 day refresh!!");
            // Reloads only the scatter charts, for the current user and the window end date.
            getSleepStatusScatter(mUserId, selectDate);
        }
    }

    /**
     * 顶部 评分趋势
     */
    private void initTotalScore(NewMulReportBean reportBean) {
        // 综合评分
        String healthScoreText = reportBean.getAvgScore();
        // Score pattern used across this and initNormalData: a non-empty value is wrapped by
        // CharUtil into HTML with its color code and unit. An empty value is passed through as it
        // is.
        if (!StringUtils.isEmpty(healthScoreText)) {
            healthScoreText = CharUtil.formatUnitSixColor(healthScoreText, reportBean.getAvgScoreColour(), unitScore);
        }
        // Html.fromHtml renders the font and size tags that CharUtil produces.
        avgHealth.setText(Html.fromHtml(healthScoreText));

        // 对比综合评分
        String compareHealthScoreText = reportBean.getPreviousScoreVerbal();
        // Comparison values fall back to CharUtil's no-data text, so the comparison line always
        // shows something.
        if (!StringUtils.isEmpty(compareHealthScoreText)) {
            compareHealthScoreText = CharUtil.formatUnitTwoColor(compareHealthScoreText, reportBean.getPreviousScoreVerbalColour(), unitScore);
        } else {
            compareHealthScoreText = CharUtil.getNullDataTextByMoreReport();
        }
        tvSourceContrast.setText(Html.fromHtml(compareHealthScoreText));

        // 综合评分建议
        String suggestText = reportBean.getVerbalSuggest();
        if (!StringUtils.isEmpty(suggestText)) {
            scoreHint.setText(suggestText);
        } else {
            scoreHint.setText(getString(R.string.current_no_data));
        }
        // The same list feeds both the bar chart and the daily grid below, so both are empty or
        // both are filled.
        List<NewMulReportBean.NewHealthOverallEvaluation> healthOverallEvaluationList = reportBean.getHealthScore();

        // The health chart is cleared and restyled on every call, independent of initChartView.
        if (healthBarChart.getData() != null) {
            healthBarChart.clearValues();
        }
        ChartCommonUtils.initBarChart(healthBarChart, Content.homeHeartChat);
        yValsHealth.clear();
        xValsHealth.clear();
        gradientColors1.clear();

        // With no scores, the chart wrapper from a previous load, if any, switches to its no-data
        // state. Before any load it stays null and nothing is drawn.
        if (healthOverallEvaluationList == null || healthOverallEvaluationList.isEmpty()) {
            if (barChartDataBeanHeart != null) {
                barChartDataBeanHeart.showNoData();
            }
        } else {
            // CharUtil appends each day's score, its x label and a gradient into the three lists,
            // which were cleared just above.
            CharUtil.disposeBarChartListNewHealth(healthOverallEvaluationList, yValsHealth, xValsHealth, gradientColors1, ChartColorType.HEALTH_SOURCE);

            // barChartDataBeanHeart draws healthBarChart, the overall score chart, and sizes its x
            // axis for a week.
            barChartDataBeanHeart = new BarChartDataBean.Builder(healthBarChart)
                    .isWeek(true)
                    .yVals(yValsHealth)
                    .xVals(xValsHealth)
                    .barColors(gradientColors1)
                    .build();

            barChartDataBeanHeart.showData();

            barChartDataBeanHeart.showMarkerView(mActivity,
                    getResources().getString(R.string.health_score_title),
                    getResources().getString(R.string.hint_p_colon_score), unitScore, "", false);
            ChartViewUtil.showYAxisUnit(healthBarChart, "分");
        }

        // 评分趋势列表
        if (healthOverallEvaluationList == null || healthOverallEvaluationList.isEmpty()) {
            rvDateStatusList.setVisibility(View.GONE);
            rlSourceLegend.setVisibility(View.GONE);
            ivNullDataSource.setVisibility(View.VISIBLE);
        } else {
            rvDateStatusList.setVisibility(View.VISIBLE);
            rlSourceLegend.setVisibility(View.VISIBLE);
            ivNullDataSource.setVisibility(View.GONE);
            // Cleared and refilled in place, then notifyDataSetChanged redraws every cell.
            sumListData.clear();

            // Only date and score are copied. The report id for the click handler is looked up in
            // the night report instead.
            List<MoreDayReportBean.DataBean.SevenReportEntity> tempList = new ArrayList<>();
            for (NewMulReportBean.NewHealthOverallEvaluation healthOverallEvaluation : healthOverallEvaluationList) {
                MoreDayReportBean.DataBean.SevenReportEntity sevenReportEntity = new MoreDayReportBean.DataBean.SevenReportEntity();
                sevenReportEntity.setTime(healthOverallEvaluation.getReportDate());
                sevenReportEntity.setVal(healthOverallEvaluation.getReportScore());

                tempList.add(sevenReportEntity);
            }
            sumListData.addAll(tempList);
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 初始化对应Mark Value 数据
     */
    private void initNormalData() {
        // The share fields are set from the night report for the sharing feature: link, title,
        // text, cover, date selectDate, current user, and the seven-day share type.
        shareURLWhole = moreDayReportBean.getData().getShareURLWhole();
        shareTitle = moreDayReportBean.getData().getShareTitle();
        shareContent = moreDayReportBean.getData().getShareContent();
        shareCoverUrl = moreDayReportBean.getData().getShareCoverUrl();
        shareDate = selectDate; // 分享日期
        shareUserId = mUserId;
        shareHeadTitle = "7日报";
        shareHealthMomentsType = ShareType.M_7_REPORT;

        //夜间检测
        String nightDescription = moreDayReportBean.getData().getNightDescription();
        // An empty night description falls back to the no-data string.
        tvNightDetectionContent.setText(TextUtils.isEmpty(nightDescription) ? getString(R.string.current_no_data) : nightDescription);

        // 异常心跳天数
        String heartDayCount = moreDayReportBean.getData().getHeartDayCount();
        // Abnormal-day counts are colored by a derived state: exactly "0" gives state 0, any other
        // value such as "3" gives state 1, with the unit "天".
        if (!TextUtils.isEmpty(heartDayCount)) {
            int valState = "0".equals(heartDayCount) ? 0 : 1;
            heartDayCount = CharUtil.formatUnitTwoColor(heartDayCount, valState + "", "天");
        }
        tvAbnormalHeartbeatCount.setText(Html.fromHtml(heartDayCount == null ? "" : heartDayCount));

        // 心律异常天数
        String heartRuleCount = moreDayReportBean.getData().getHeartRuleAbnormalDayCount();
        if (!TextUtils.isEmpty(heartRuleCount)) {
            int valState = "0".equals(heartRuleCount) ? 0 : 1;
            heartRuleCount = CharUtil.formatUnitTwoColor(heartRuleCount, valState + "", "天");
        }
        tvArrhythmia.setText(Html.fromHtml(heartRuleCount == null ? "" : heartRuleCount));

        // 较上期心率
        String heartAvgCompare = moreDayReportBean.getData().getHeartAvgCompare();
        // Comparison fields format their value with the server-provided color code, or show
        // CharUtil's no-data text when the value is empty.
        if (!TextUtils.isEmpty(heartAvgCompare)) {
            heartAvgCompare = CharUtil.formatUnitThreeColor(heartAvgCompare, moreDayReportBean.getData().getHeartAvgCompareColour(), unitNextScore);
        } else {
            heartAvgCompare = CharUtil.getNullDataTextByMoreReport();
        }
        tvHeartAvgNumCompared.setText(Html.fromHtml(heartAvgCompare == null ? "" : heartAvgCompare));

        // 异常心率天数
        String heartSevenDayCount = moreDayReportBean.getData().getHeartSevenDayCount();
        if (!TextUtils.isEmpty(heartSevenDayCount)) {
            // Comparison counts are colored by sign: a value containing "+" such as "+2" gives
            // state 1, and "-1" or "0" gives state 0.
            int riseVal = heartSevenDayCount.contains("+") ? 1 : 0;
            heartSevenDayCount = CharUtil.formatUnitTwoColor(heartSevenDayCount, riseVal + "", "天");
        } else {
            heartSevenDayCount = CharUtil.getNullDataTextByMoreReport();
        }
        tvAbnormalHeartbeatCountCompared.setText(Html.fromHtml(heartSevenDayCount == null ? "" : heartSevenDayCount));

        // 心律异常天数
        String heartRuleSevenDayCount = moreDayReportBean.getData().getHeartRuleAbnormalSevenDayCount();
        if (!TextUtils.isEmpty(heartRuleSevenDayCount)) {
            int riseVal = heartRuleSevenDayCount.contains("+") ? 1 : 0;
            heartRuleSevenDayCount = CharUtil.formatUnitTwoColor(heartRuleSevenDayCount, riseVal + "", "天");
        } else {
            heartRuleSevenDayCount = CharUtil.getNullDataTextByMoreReport();
        }
        tvArrhythmiaCompared.setText(Html.fromHtml(heartRuleSevenDayCount == null ? "" : heartRuleSevenDayCount));

        // 打鼾
        String snoreCompared = moreDayReportBean.getData().getSevenSnoreCount();
        if (!TextUtils.isEmpty(snoreCompared)) {
            snoreCompared = CharUtil.formatUnitTwoColor(snoreCompared, moreDayReportBean.getData().getSevenSnoreColour(), unitNext);
        } else {
            snoreCompared = CharUtil.getNullDataTextByMoreReport();
        }
        tvAverageDahanCompared.setText(Html.fromHtml(snoreCompared == null ? "" : snoreCompared));

        // 体动幅度

        String allBodyValue = moreDayReportBean.getData().getBodyDegree();
        // The body-movement value is shown as plain text, with no HTML formatting.
        tvAverageBodyMovement.setText(allBodyValue);

        // 体动幅度 对比
        String allBodyValueContrast = moreDayReportBean.getData().getSevenBodyDegree();
        // The comparison value falls back to the no-data text but is otherwise used as HTML
        // unchanged, without CharUtil formatting.
        if (StringUtils.isEmpty(allBodyValueContrast)) {
            allBodyValueContrast = CharUtil.getNullDataTextByMoreReport();
        }
        tvAverageBodyMovementCompared.setText(Html.fromHtml(allBodyValueContrast));

        //心电 心率

        String healthAvgGradeText = moreDayReportBean.getData().getHeartAvgScore();
        // The heart score, average rate and rhythm count below follow the score pattern: formatted
        // when present, and the raw value otherwise.
        if (!StringUtils.isEmpty(moreDayReportBean.getData().getHeartAvgScore())) {
            healthAvgGradeText = CharUtil.formatUnitSixColor(healthAvgGradeText, moreDayReportBean.getData().getHeartAvgScoreColour(), unitScore);
        }
        thisWeekXb.setText(Html.fromHtml(healthAvgGradeText));

        String allHealthAvg = moreDayReportBean.getData().getHeartRateAvg();
        if (!StringUtils.isEmpty(allHealthAvg)) {
            allHealthAvg = CharUtil.formatUnitTwoColor(allHealthAvg, moreDayReportBean.getData().getHeartRateAvgColour(), unitNextScore);
        }
        tvHeartAvgNum.setText(Html.fromHtml(allHealthAvg));

        String heartRuleContent = moreDayReportBean.getData().getHeartRuleCount();
        if (!StringUtils.isEmpty(heartRuleContent)) {
            heartRuleContent = CharUtil.formatUnitTwoColor(heartRuleContent, moreDayReportBean.getData().getHeartRuleColour(), "");
        }
        thisWeekXt.setText(Html.fromHtml(heartRuleContent));

        // 较上期心脏评分
        String lastHealthScoreText = moreDayReportBean.getData().getHeartLastAvgScore();
        if (!StringUtils.isEmpty(lastHealthScoreText)) {
            lastHealthScoreText = CharUtil.formatUnitTwoColor(lastHealthScoreText, moreDayReportBean.getData().getHeartLastAvgColour(), unitScore);
        } else {
            lastHealthScoreText = CharUtil.getNullDataTextByMoreReport();
        }
        tvHeartContrast.setText(Html.fromHtml(lastHealthScoreText));

        //心律失常
        String heartRule07Count = moreDayReportBean.getData().getHeartRuleSevenCount();
        if (!StringUtils.isEmpty(heartRule07Count)) {
            heartRule07Count = CharUtil.formatUnitTwoColor(heartRule07Count, moreDayReportBean.getData().getHeartRuleSevenColour(), "");
        }
        tvWeekXTContrast.setText(Html.fromHtml(heartRule07Count));

        String heartContent = moreDayReportBean.getData().getHeartDescribe();
        if (!StringUtils.isEmpty(heartContent)) {
            tvHeartHint.setVisibility(View.GONE);
            tvHeartHint.setText(heartContent);
        } else {
            // 隐藏对应提示文案信息
            tvHeartHint.setVisibility(View.GONE);
        }

        //呼吸情况
        String breathAvgGradeText = moreDayReportBean.getData().getBreatAvgScore();
        if (!StringUtils.isEmpty(breathAvgGradeText)) {
            breathAvgGradeText = CharUtil.formatUnitSixColor(breathAvgGradeText, moreDayReportBean.getData().getBreatAvgScoreColour(), unitScore);
        }
        thisWeekBreathSys.setText(Html.fromHtml(breathAvgGradeText));

        String breatheAvg = moreDayReportBean.getData().getBreatheAvgCount();
        if (!StringUtils.isEmpty(breatheAvg)) {
            breatheAvg = CharUtil.formatUnitTwoColor(breatheAvg, moreDayReportBean.getData().getBreatheAvgColour(), unitNextScore);
        }
        tvBreathAvgNum.setText(Html.fromHtml(breatheAvg));


        // 呼吸率
        String breatAvgCount = moreDayReportBean.getData().getBreatCount();
        if (!StringUtils.isEmpty(breatAvgCount)) {
            breatAvgCount = CharUtil.formatUnitFourColor(breatAvgCount, moreDayReportBean.getData().getBreatCountColour(), "次/小时");
        }
        tvBreathSuAvgNum.setText(Html.fromHtml(breatAvgCount));
        //呼吸节律异常天数
        String respContent = moreDayReportBean.getData().getRespRuleAbnormalDayCount();
        if (!StringUtils.isEmpty(respContent)) {
            // Breath-rhythm abnormal days: exactly "0" gives state 0, anything else gives state 1.
            int valColor = respContent.equals("0") ? 0 : 1;
            respContent = CharUtil.formatUnitTwoColor(respContent, valColor + "", "天");
        }
        thisWeekbreathPause.setText(Html.fromHtml(respContent));

        // 较上期呼吸情况
        String lastBreathScore = moreDayReportBean.getData().getBreatSevenScore();
        if (!StringUtils.isEmpty(lastBreathScore)) {
            lastBreathScore = CharUtil.formatUnitTwoColor(lastBreathScore, moreDayReportBean.getData().getBreatSevenColour(), unitScore);
        } else {
            lastBreathScore = CharUtil.getNullDataTextByMoreReport();
        }
        tvBreathContrast.setText(Html.fromHtml(lastBreathScore));
        // 较上期呼吸率
        String lastBreathContent = moreDayReportBean.getData().getBreatPauseCount();
        if (!StringUtils.isEmpty(lastBreathContent)) {
            lastBreathContent = CharUtil.formatUnitTwoColor(lastBreathContent, moreDayReportBean.getData().getBreatPauseColour(), "次/小时");
        } else {
            lastBreathContent = CharUtil.getNullDataTextByMoreReport();
        }
        tvBreathSuContrast.setText(Html.fromHtml(lastBreathContent));

        // 较上期呼吸节律异常天数
        String respRuleCount = moreDayReportBean.getData().getRespRuleAbnormalSevenDayCount();
        if (!StringUtils.isEmpty(respRuleCount)) {
            // This comparison is colored by the minus sign: "-1" gives state 0, while "+2" or "0"
            // gives state 1.
            int valColor = respRuleCount.contains("-") ? 0 : 1;
            respRuleCount = CharUtil.formatUnitTwoColor(respRuleCount, valColor + "", "天");
        } else {
            respRuleCount = CharUtil.getNullDataTextByMoreReport();
        }
        thisWeekbreathPauseContrast.setText(Html.fromHtml(respRuleCount));


        String breathContent = moreDayReportBean.getData().getBreatDescribe();
        if (!StringUtils.isEmpty(breathContent)) {
            tvBreathHint.setVisibility(View.GONE);
            tvBreathHint.setText(breathContent);
        } else {
            tvBreathHint.setVisibility(View.GONE);
        }

        // 打鼾
        String snoreAvg = moreDayReportBean.getData().getSnoreCount();
        if (!StringUtils.isEmpty(snoreAvg)) {
            // Snore count and snore level use the score-style formatter with an empty unit.
            snoreAvg = CharUtil.formatUnitSixColor(snoreAvg, moreDayReportBean.getData().getSnoreCountColour(), "");
        }
        dhAvg.setText(Html.fromHtml(snoreAvg));
        // 打鼾等级
        String snoreLevel = moreDayReportBean.getData().getSnoreDegree();
        if (!StringUtils.isEmpty(snoreLevel)) {
            snoreLevel = CharUtil.formatUnitSixColor(snoreLevel, moreDayReportBean.getData().getSnoreDegreeColour(), "");
        }
        dhcdTv.setText(Html.fromHtml(snoreLevel));

        // Hint texts follow one pattern: shown with the text when non-empty, hidden when empty.
        String snoreContent = moreDayReportBean.getData().getSnoreDescribe();
        if (!StringUtils.isEmpty(snoreContent)) {
            tvSnoreHint.setVisibility(View.VISIBLE);
            tvSnoreHint.setText(snoreContent);
        } else {
            tvSnoreHint.setVisibility(View.GONE);
        }

        // 睡眠

        String weekSleep = moreDayReportBean.getData().getSleepAvgScore();
        if (!StringUtils.isEmpty(weekSleep)) {
            weekSleep = CharUtil.formatUnitSixColor(weekSleep, moreDayReportBean.getData().getSleepAvgScoreColour(), unitScore);
        }
        thisWeekSleep.setText(Html.fromHtml(weekSleep));

        // 睡眠时长
        String tempDetailSleepTimeValue = "";
        // Average sleep time is built by hand as HTML: hours with "h" and then minutes with "m".
        // Both parts use the same color, picked by the duration color code.
        if (!StringUtils.isEmpty(moreDayReportBean.getData().getSleepAvgDateH())) {
            tempDetailSleepTimeValue = moreDayReportBean.getData().getSleepAvgDateH();
            // Color code "0" picks the first literal color, "2" the second, and any other code the
            // third. The code has to be non-null whenever the hours or minutes are present.
            if (moreDayReportBean.getData().getSleepAvgDateColour().equals("0")) {
                tempDetailSleepTimeValue = "<font color='#1ec31f'><big>" + tempDetailSleepTimeValue + "</big><small>h</small></font>";
            } else if (moreDayReportBean.getData().getSleepAvgDateColour().equals("2")) {
                tempDetailSleepTimeValue = "<font color='#92a767'><big>" + tempDetailSleepTimeValue + "</big><small>h</small></font>";
            } else {
                tempDetailSleepTimeValue = "<font color='#ff746c'><big>" + tempDetailSleepTimeValue + "</big><small>h</small></font>";
            }
        }
        // Minutes are appended even when hours are empty. For example, hours "7", minutes "30" and
        // code "0" give two spans with the first color, reading 7h30m.
        if (!StringUtils.isEmpty(moreDayReportBean.getData().getSleepAvgDateM())) {
            if (moreDayReportBean.getData().getSleepAvgDateColour().equals("0")) {
                tempDetailSleepTimeValue += "<font color='#1ec31f'><big>" + moreDayReportBean.getData().getSleepAvgDateM() + "</big><small>m</small></font>";
            } else if (moreDayReportBean.getData().getSleepAvgDateColour().equals("2")) {
                tempDetailSleepTimeValue += "<font color='#92a767'><big>" + moreDayReportBean.getData().getSleepAvgDateM() + "</big><small>m</small></font>";
            } else {
                tempDetailSleepTimeValue += "<font color='#ff746c'><big>" + moreDayReportBean.getData().getSleepAvgDateM() + "</big><small>m</small></font>";
            }
        }
        // Both parts empty give an empty label.
        SleepTimeAvg.setText(Html.fromHtml(tempDetailSleepTimeValue));

        // 入睡时间
        String onBedTimeAvgText = moreDayReportBean.getData().getSleepDateIn();
        if (!StringUtils.isEmpty(onBedTimeAvgText)) {
            onBedTimeAvgText = CharUtil.formatUnitTwoColor(onBedTimeAvgText, moreDayReportBean.getData().getSleepDateInColour(), unitM);
        }
        onBedTimeAvg.setText(Html.fromHtml(onBedTimeAvgText));

        // 较上期睡眠 - 睡眠评分
        String lastSleepContent = moreDayReportBean.getData().getSleepSevenScore();
        if (!StringUtils.isEmpty(lastSleepContent)) {
            lastSleepContent = CharUtil.formatUnitTwoColor(lastSleepContent, moreDayReportBean.getData().getSleepSevenColour(), unitScore);
        } else {
            lastSleepContent = CharUtil.getNullDataTextByMoreReport();
        }
        tvSleepContrast.setText(Html.fromHtml(lastSleepContent));
        // 较上期睡眠 - 平均睡眠时长
        String lastSleepTimeContent = moreDayReportBean.getData().getSleepAvgDateVerbalPlus();
        if (!StringUtils.isEmpty(lastSleepTimeContent)) {
            lastSleepTimeContent = CharUtil.formatUnitTwoColor(lastSleepTimeContent, moreDayReportBean.getData().getSleepAvgDateVerbalColour(), unitM);
        } else {
            lastSleepTimeContent = CharUtil.getNullDataTextByMoreReport();
        }
        tvLastSleepTimeAvg.setText(Html.fromHtml(lastSleepTimeContent));

        // 较上期睡眠 - 入睡时间
        String sleepBedContent = moreDayReportBean.getData().getSleepTimeIn();
        if (!StringUtils.isEmpty(sleepBedContent)) {
            sleepBedContent = CharUtil.formatUnitTwoColor(sleepBedContent, moreDayReportBean.getData().getSleepTimeInColour(), unitM);
        } else {
            sleepBedContent = CharUtil.getNullDataTextByMoreReport();
        }
        tvSleepBedContrast.setText(Html.fromHtml(sleepBedContent));


        String sleepContent = moreDayReportBean.getData().getSleepDescribe();
        if (!StringUtils.isEmpty(sleepContent)) {
            sleepHint.setVisibility(View.GONE);
            sleepHint.setText(sleepContent);
        } else {
            sleepHint.setVisibility(View.GONE);
        }

        String sleepTimeContent = moreDayReportBean.getData().getSleepTimeDescribe();
        if (!StringUtils.isEmpty(sleepTimeContent)) {
            tvSleepTimeHint.setVisibility(View.VISIBLE);
            tvSleepTimeHint.setText(sleepTimeContent);
        } else {
            tvSleepTimeHint.setVisibility(View.GONE);
        }

        String goSleepTimeContent = moreDayReportBean.getData().getInSleepDateDescribe();
        if (!StringUtils.isEmpty(goSleepTimeContent)) {
            tvGoSleepTimeHint.setVisibility(View.VISIBLE);
            tvGoSleepTimeHint.setText(goSleepTimeContent);
        } else {
            tvGoSleepTimeHint.setVisibility(View.GONE);
        }

        String goSleepLengthContent = moreDayReportBean.getData().getInSleepTimeDescribe();
        if (!StringUtils.isEmpty(goSleepLengthContent)) {
            tvGoSleepLengthHint.setVisibility(View.VISIBLE);
            tvGoSleepLengthHint.setText(goSleepLengthContent);
        } else {
            tvGoSleepLengthHint.setVisibility(View.GONE);
        }

        // Pressure text and color are updated only when a color code is present. Without one, the
        // label keeps its previous text and color.
        if (!StringUtils.isEmpty(moreDayReportBean.getData().getPressureScoreColor())) {
            pressuerAvg.setText(moreDayReportBean.getData().getPressureScoreDesc());
            // Codes "0" to "3" each map to a color resource. Any other code sets the text but
            // leaves the current color.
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

        // 较上期平均血压负荷指数
        String lastPressuerContent = moreDayReportBean.getData().getComparisonPressure();
        if (!StringUtils.isEmpty(lastPressuerContent)) {
            lastPressuerContent = CharUtil.formatUnitTwoColor(lastPressuerContent, moreDayReportBean.getData().getComparisonPressureColour(), unitPercent);
        } else {
            lastPressuerContent = CharUtil.getNullDataTextByMoreReport();
        }
        tvPressureContrast.setText(Html.fromHtml(lastPressuerContent));

        String pressureDescribe = moreDayReportBean.getData().getPressureDescribe();
        if (!StringUtils.isEmpty(pressureDescribe)) {
            tvPressureHint.setVisibility(View.VISIBLE);
            tvPressureHint.setText(pressureDescribe);
        } else {
            tvPressureHint.setVisibility(View.GONE);
        }

        // The expert interpretation child is optional. When present it receives the report
        // summary, the "week" type and the user id.
        Fragment expertInterpretationFragment = getChildFragmentManager().findFragmentById(R.id.fmExpertInterpretation);
        if (expertInterpretationFragment != null) {
            ((ExpertInterpretationFragment) expertInterpretationFragment).setData(moreDayReportBean.getData().getReportSummary(), "week", mUserId);
        }
        // The jump button depends on the same summary that the expert child receives: visible only
        // when the summary has a non-empty summary report id.
        if (moreDayReportBean.getData().getReportSummary() != null && !TextUtils.isEmpty(moreDayReportBean.getData().getReportSummary().getSummaryReportId())) {
            tvHealthJump.setVisibility(View.VISIBLE);
        } else {
            tvHealthJump.setVisibility(View.GONE);
        }

    }

    /**
     * 设置评分趋势时间
     */
    private void setRvSourceStatus() {
        // Hides the range label when the night report or its sum list is missing or empty.
        // Otherwise it shows the first and last entries' dates.
        if (moreDayReportBean == null
                || moreDayReportBean.getData() == null
                || moreDayReportBean.getData().getSumList() == null
                || moreDayReportBean.getData().getSumList().size() <= 0) {
            tvReportRange.setVisibility(View.GONE);
        } else {
            tvReportRange.setVisibility(View.VISIBLE);
            String dateTime1 = moreDayReportBean.getData().getSumList().get(0).getTime();
            String dateTime2 = moreDayReportBean.getData().getSumList().get(moreDayReportBean.getData().getSumList().size() - 1).getTime();
            // Each time has to start with eight digits (year, month, day), and anything after them
            // is dropped. A time shorter than eight characters throws
            // StringIndexOutOfBoundsException.
            tvReportRange.setText(String.format("%1$s ~ %2$s", DateSwitchUtils.getStandardDateByLong(GlobalApp.getContext(), dateTime1.substring(0, 4) + dateTime1.substring(4, 6) + dateTime1.substring(6, 8), DateSwitchType.LONG),
                    DateSwitchUtils.getStandardDateByLong(GlobalApp.getContext(), dateTime2.substring(0, 4) + dateTime2.substring(4, 6) + dateTime2.substring(6, 8), DateSwitchType.LONG)));
        }
    }

    private void initChartData() {
        // Restyle and empty the charts first, then either show no data or refill and draw.
        // Skipping the clear would make the dispose calls append a second week of points.
        initChartView();
        clearData();
        // Reached on the -1 path, where moreDayReportBean is null.
        if (moreDayReportBean == null
                || moreDayReportBean.getData() == null) {
            showNoData();
            return;
        }
        fillAllChartData();
        drawAllChart();
    }

    /**
     * 填充图表数据
     */
    private void fillAllChartData() {
        // Each dispose call turns one report list into y entries, x labels and, for bars, gradient
        // colors, and appends them to the lists emptied in clearData.
        CharUtil.disposeBarChartList(moreDayReportBean.getData().getHeartAvgList(), yValsXB, xValsXB, gradientColors2, ChartColorType.NORMAL);
        // 心率
        CharUtil.disposeBarChartList(moreDayReportBean.getData().getHeartAvgReatList(), yValueHeartFrequencyAvg, xValueHeartFrequencyAvg, gradientColors8, ChartColorType.HEART_RATE);

        // 7天基准心率
        CharUtil.disposeBarChartList(moreDayReportBean.getData().getHeartRateBaseList(), yValueLineHeartAvg, xValueLineHeartAvg, gradientColors11, ChartColorType.HEART_RATE);

        // The three heart line series share one x-label list, and drawAllChart uses it for both
        // heart line charts.
        CharUtil.disposeLineChartList(moreDayReportBean.getData().getHeartOverspeedList(), yValueHeartAbnormaList, xValsHeartAbnormal1);
        CharUtil.disposeLineChartList(moreDayReportBean.getData().getHeartTooSlowList(), yValueHeartAbnorma02List, xValsHeartAbnormal1);
        CharUtil.disposeLineChartList(moreDayReportBean.getData().getArrhythmiaList(), yValueHeartRuleAbnormaList, xValsHeartAbnormal1);

        CharUtil.disposeBarChartList(moreDayReportBean.getData().getBreatAvgList(), yValsBreathSys, xValsBreathSys, gradientColors3, ChartColorType.NORMAL);
        //呼吸频率
        CharUtil.disposeBarChartList(moreDayReportBean.getData().getBreatAvgFList(), yValueBreathFrequencyAvg, xValueBreathFrequencyAvg, gradientColors9, ChartColorType.BREATH_RATE);

        CharUtil.disposeLineChartList(moreDayReportBean.getData().getBreatList(), yValueBreathAbnormalList, xValsBreathAbnormal);
        CharUtil.disposeLineChartList(moreDayReportBean.getData().getBreatRhythmList(), yValueBreathRuleList, xValueBreathRule);
        CharUtil.disposeBarChartList(moreDayReportBean.getData().getSnoreList(), yValsSnore, xValsSnore, gradientColors4, ChartColorType.SNORE);

        CharUtil.disposeBarChartList(moreDayReportBean.getData().getSleepList(), yValsSleepQuality, xValsSleepQuality, gradientColors6, ChartColorType.NORMAL);
        CharUtil.disposeBarChartList(moreDayReportBean.getData().getSleepTimeList(), yValsSleep, xValsSleep, gradientColors5, ChartColorType.SLEEP_TIME);

        // The sleep-onset time line is built through a dedicated overload that also gets a flag
        // and the user id.
        CharUtil.disposeLineChartList(moreDayReportBean.getData().getSleepDateList(), yValueGoSleepTimeList, xValueGoSleepTime, true, mUserId);
        CharUtil.disposeBarChartList(moreDayReportBean.getData().getSleepInList(), yValueGoSleepLength, xValueGoSleepLength, gradientColors10, ChartColorType.GO_SLEEP_LENGTH);

        // 体动 体动值
        CharUtil.disposeBarChartList(moreDayReportBean.getData().getBodyDegreeList(), yValueBodyValue, xValueBodyValue, null, ChartColorType.BODY);
        // 体动 翻身次数
        CharUtil.disposeBarChartList(moreDayReportBean.getData().getTurnOverList(), yValueBodyCount, xValueBodyCount, null, ChartColorType.BODY);

        CharUtil.disposeBarChartList(moreDayReportBean.getData().getPressureList(), yValsPressure, xValsPressure, gradientColors7, ChartColorType.PRESSURE);
    }

    /**
     * 画图表
     */
    private void drawAllChart() {
        // barChartDataBeanBreath draws xbBarChart with the heart score title. Wrapper names don't
        // always match their charts, so follow the chart passed to each Builder.
        barChartDataBeanBreath = new BarChartDataBean.Builder(xbBarChart)
                .tittle("")
                .isWeek(true)
                .yVals(yValsXB)
                .xVals(xValsXB)
                .barColors(gradientColors2)
                .build();
        // Each chart follows the same sequence: build from the filled lists, showData, configure
        // the tap marker, then label the y axis.
        barChartDataBeanBreath.showData();
        barChartDataBeanBreath.showMarkerView(mActivity,
                getResources().getString(R.string.heart_score_title),
                getResources().getString(R.string.hint_p_colon_score), unitScore, "", false
        );
        ChartViewUtil.showYAxisUnit(xbBarChart, "分");

        // The average heart rate bars use the heart-rate colors and the per-minute unit.
        mBarChartHeartFrequencyAvgBean = new BarChartDataBean.Builder(barChartHeartFrequencyAvg)
                .tittle("")
                .isWeek(true)
                .yVals(yValueHeartFrequencyAvg)
                .xVals(xValueHeartFrequencyAvg)
                .barColors(gradientColors8)
                .build();
        mBarChartHeartFrequencyAvgBean.showData();
        mBarChartHeartFrequencyAvgBean.showMarkerView(mActivity,
                getResources().getString(R.string.heart_average),
                getResources().getString(R.string.hint_p_colon_count), unitNextScore, "", false
        );
        ChartViewUtil.showYAxisUnit(barChartHeartFrequencyAvg, "次/分");

        // Two series on one line chart: overspeed as the first legend and too-slow as the second.
        // Both share the x labels.
        lineChartDataBeanHeart = new BreakLineDoubleChartDataBean.Builder(xtLineChart)
                .tittle("")
                .setLegendTitle1(getResources().getString(R.string.heart_fast_name))
                .setLegendTitle2(getResources().getString(R.string.heart_slow_name))
                .setyValsList(yValueHeartAbnormaList)
                .setyValsList2(yValueHeartAbnorma02List)
                .xVals(xValsHeartAbnormal1)
                .isWeek(true)
                .build();
        // The marker shows both series values with the minute unit.
        lineChartDataBeanHeart.showData();
        lineChartDataBeanHeart.showMarkerView(mActivity,
                getResources().getString(R.string.heart_data_mkv_title),
                getResources().getString(R.string.heart_fast_name) + ":",
                getResources().getString(R.string.heart_slow_name) + ":", unitMinute, "");

        // Y-axis unit in minutes, matching the marker.
        ChartViewUtil.showYAxisUnit(xtLineChart, "分钟");

        // 心律不齐
        lineChartDataBeanHeartXL = new BreakLineChartDataBean.Builder(xtLineChartRegular)
                .tittle("")
                .setyValsList(yValueHeartRuleAbnormaList)
                .xVals(xValsHeartAbnormal1)
                .isWeek(true)
                .build();
        // The arrhythmia line shares the heart x labels and the minute unit, and its marker shows
        // a date title.
        lineChartDataBeanHeartXL.showData();
        lineChartDataBeanHeartXL.showMarkerView(mActivity, getResources().getString(R.string.heart_data_mkv_title),
                getResources().getString(R.string.heartbeat_irregular_colon_title), "", unitMinute, getResources().getString(R.string.mkv_date_title));
        ChartViewUtil.showYAxisUnit(xtLineChartRegular, "分钟");

        //呼吸
        barChartDataBeanBreathPause = new BarChartDataBean.Builder(breathSysBarChart)
                .tittle("")
                .isWeek(true)
                .yVals(yValsBreathSys)
                .xVals(xValsBreathSys)
                .barColors(gradientColors3)
                .build();
        // barChartDataBeanBreathPause draws breathSysBarChart, the breath score bars.
        barChartDataBeanBreathPause.showData();
        barChartDataBeanBreathPause.showMarkerView(mActivity,
                getResources().getString(R.string.breath_score_title),
                getResources().getString(R.string.hint_p_colon_score), unitScore, "", false
        );
        ChartViewUtil.showYAxisUnit(breathSysBarChart, "分");

        // Breath frequency bars use the breath-rate colors and the per-minute unit.
        mBarChartBreathFrequencyAvgBean = new BarChartDataBean.Builder(barChartBreathFrequencyAvg)
                .tittle("")
                .isWeek(true)
                .yVals(yValueBreathFrequencyAvg)
                .xVals(xValueBreathFrequencyAvg)
                .barColors(gradientColors9)
                .build();
        mBarChartBreathFrequencyAvgBean.showData();

        mBarChartBreathFrequencyAvgBean.showMarkerView(mActivity,
                getResources().getString(R.string.breath_level),
                getResources().getString(R.string.hint_p_colon_count), unitNextScore, "", false
        );
        ChartViewUtil.showYAxisUnit(barChartBreathFrequencyAvg, "次/分");

        // lineChartDataBeanBreath draws breathPauseLineChart in events per hour.
        lineChartDataBeanBreath = new BreakLineChartDataBean.Builder(breathPauseLineChart)
                .tittle("")
                .setyValsList(yValueBreathAbnormalList)
                .xVals(xValsBreathAbnormal)
                .isWeek(true)
                .build();
        lineChartDataBeanBreath.showData();
        lineChartDataBeanBreath.showMarkerView(mActivity, getResources().getString(R.string.breath_data_title),
                getResources().getString(R.string.breath_hypoapnea_colon_title), "",
                "次/小时", getResources().getString(R.string.mkv_date_title));
        ChartViewUtil.showYAxisUnit(breathPauseLineChart, "次/小时");
        //呼吸节律
        mLineChartBreathRuleBean = new BreakLineChartDataBean.Builder(lineChartBreathRule)
                .tittle("")
                .setyValsList(yValueBreathRuleList)
                .xVals(xValueBreathRule)
                .isWeek(true)
                .build();
        // The breath rhythm line is counted in plain counts with the count unit.
        mLineChartBreathRuleBean.showData();
        mLineChartBreathRuleBean.showMarkerView(mActivity, getResources().getString(R.string.breath_data_title),
                getResources().getString(R.string.breath_irregular_colon_title), "", unitNext, getResources().getString(R.string.mkv_date_title));
        ChartViewUtil.showYAxisUnit(lineChartBreathRule, "次");

        //打鼾
        barChartDataBeanSnore = new BarChartDataBean.Builder(dhBarChart)
                .tittle("")
                .isWeek(true)
                .yVals(yValsSnore)
                .xVals(xValsSnore)
                .barColors(gradientColors4)
                .build();
        // Snore bars use the snore colors and count unit.
        barChartDataBeanSnore.showData();
        barChartDataBeanSnore.showMarkerView(mActivity,
                getResources().getString(R.string.snore_data_title),
                getResources().getString(R.string.hint_p_colon_count), unitNext, "", false
        );
        ChartViewUtil.showYAxisUnit(dhBarChart, "次");

        //睡眠
        barChartDataBeanSleep = new BarChartDataBean.Builder(SleepBarChart)
                .tittle("")
                .isWeek(true)
                .yVals(yValsSleepQuality)
                .xVals(xValsSleepQuality)
                .barColors(gradientColors6)
                .build();
        // barChartDataBeanSleep draws SleepBarChart, the sleep score bars.
        barChartDataBeanSleep.showData();
        barChartDataBeanSleep.showMarkerView(mActivity,
                getResources().getString(R.string.sleep_score_title),
                getResources().getString(R.string.hint_p_colon_score), unitScore, "", false
        );
        ChartViewUtil.showYAxisUnit(SleepBarChart, "分");
        // barChartDataBeanQuality draws SleepTimeBarChart, the sleep duration bars. Its yValType
        // "0" and the sleepTimeChart marker format set how durations are shown.
        barChartDataBeanQuality = new BarChartDataBean.Builder(SleepTimeBarChart)
                .tittle("")
                .isWeek(true)
                .yVals(yValsSleep)
                .xVals(xValsSleep)
                .yValType("0")
                .barColors(gradientColors5)
                .build();
        barChartDataBeanQuality.showData();

        // The unit argument is empty and the format key comes next, so the marker formats
        // durations through that key.
        barChartDataBeanQuality.showMarkerView(mActivity,
                getResources().getString(R.string.time_),
                getResources().getString(R.string.hint_p_colon_time_length), "", Content.sleepTimeChart, false
        );
        ChartViewUtil.showYAxisUnit(SleepTimeBarChart, "分钟");

        // The sleep-onset time line is flagged as a time-of-day chart and gets no y-axis unit
        // label.
        mLineChartGoSleepTimeBean = new BreakLineChartDataBean.Builder(lineChartGoSleepTime)
                .tittle("")
                .setyValsList(yValueGoSleepTimeList)
                .xVals(xValueGoSleepTime)
                .isWeek(true)
                .isSleepTime(true)
                .build();
        // Marker labels: a time title and a date title.
        mLineChartGoSleepTimeBean.showData();
        mLineChartGoSleepTimeBean.showMarkerView(mActivity, getResources().getString(R.string.go_sleep_date_title),
                getResources().getString(R.string.hint_p_colon_time), "",
                "", getResources().getString(R.string.mkv_date_title));
        // 入睡时长
        mBarChartGoSleepLengthBean = new BarChartDataBean.Builder(barChartGoSleepLength)
                .tittle("")
                .isWeek(true)
                .yVals(yValueGoSleepLength)
                .xVals(xValueGoSleepLength)
                .barColors(gradientColors10)
                .build();
        // Falling-asleep length bars are shown in minutes.
        mBarChartGoSleepLengthBean.showData();
        mBarChartGoSleepLengthBean.showMarkerView(mActivity,
                getResources().getString(R.string.go_sleep_time_title),
                getResources().getString(R.string.hint_p_colon_time_length), unitM, "", false
        );
        ChartViewUtil.showYAxisUnit(barChartGoSleepLength, "分钟");

        // 体动值
        mBarChartBodyValueBean = new BarChartDataBean.Builder(barChartBodyValue)
                .tittle("")
                .isWeek(true)
                .yVals(yValueBodyValue)
                .xVals(xValueBodyValue)
                .barColor(getResources().getColor(R.color.colorMain))
                .build();
        // The body value and turn-over charts use one solid color resource instead of a gradient
        // list, which is why their dispose calls got a null color list. They get no y-axis unit
        // label.
        mBarChartBodyValueBean.showData();
        mBarChartBodyValueBean.showMarkerView(mActivity,
                getResources().getString(R.string.body_data_prefix_mkv_title),
                "体动值：", "", Content.bodyValueChart, false
        );

        // 翻身次数
        mBarChartBodyCountBean = new BarChartDataBean.Builder(barChartBodyCountValue)
                .tittle("")
                .isWeek(true)
                .yVals(yValueBodyCount)
                .xVals(xValueBodyCount)
                .barColor(getResources().getColor(R.color.colorMain))
                .build();
        // The turn-over count marker uses the bodyCountChart format key.
        mBarChartBodyCountBean.showData();
        mBarChartBodyCountBean.showMarkerView(mActivity,
                getResources().getString(R.string.body_count),
                "翻身次数：", "", Content.bodyCountChart, false
        );

        //血压
        barChartDataBeanPressure = new BarChartDataBean.Builder(pressuerBarChart)
                .tittle("")
                .isWeek(true)
                .yVals(yValsPressure)
                .xVals(xValsPressure)
                .barColors(gradientColors7)
                .build();
        // The pressure bars show percent in the marker, with no y-axis unit label.
        barChartDataBeanPressure.showData();
        barChartDataBeanPressure.showMarkerView(mActivity,
                getResources().getString(R.string.pressure_high_title),
                getResources().getString(R.string.hint_p_colon_percent), unitPercent, "", false
        );

        // Base heart rate bars use their own list and colors and the per-minute unit.
        lineHeartAvgBean = new BarChartDataBean.Builder(lineHeartAvg)
                .tittle("")
                .isWeek(true)
                .yVals(yValueLineHeartAvg)
                .xVals(xValueLineHeartAvg)
                .barColors(gradientColors11)
                .build();
        lineHeartAvgBean.showData();
        lineHeartAvgBean.showMarkerView(mActivity,
                "基准心率",
                getResources().getString(R.string.hint_p_colon_count), unitNextScore, "", false
        );
        ChartViewUtil.showYAxisUnit(lineHeartAvg, "次/分");

        // Daily flags are sorted into four series by value, each at a fixed height. The x labels
        // come from each entry's time.
        List<BarEntry> fcYValue03 = new ArrayList<>();//房颤
        List<BarEntry> fcYValue13 = new ArrayList<>();//房颤
        List<BarEntry> fcYValue23 = new ArrayList<>();//房颤
        List<BarEntry> fcYValue33 = new ArrayList<>();//房颤
        List<String> fcXValue3 = new ArrayList<>();//房颤

        // A missing or empty flag list skips this chart, which keeps the cleared, restyled state
        // from initChartView.
        if (moreDayReportBean.getData().getFcFlagList() != null
                && moreDayReportBean.getData().getFcFlagList().size() > 0) {
            List<MoreDayReportBean.DataBean.SevenReportEntity> entities = moreDayReportBean.getData().getFcFlagList();
            for (int i = 0; i < entities.size(); i++) {
                // "-" goes to series 0 at 0, "3" to series 3 at 1.99, "2" to series 2 at 2, and
                // anything else to series 1 at 1.98. For example ["-","2","1"] gives (0,0) in
                // series 0, (1,2) in series 2 and (2,1.98) in series 1. A null value other than
                // "-" throws.
                if ("-".equals(entities.get(i).getVal())) {
                    fcYValue03.add(new BarEntry(i, 0f));
                } else if (entities.get(i).getVal().equals("3")) {
                    fcYValue33.add(new BarEntry(i, 1.99f));
                } else if (entities.get(i).getVal().equals("2")) {
                    fcYValue23.add(new BarEntry(i, 2f));
                } else {
                    fcYValue13.add(new BarEntry(i, 1.98f));
                }
                // The label is derived from the eight-digit time by Utils.MMddFormatFromYYYYMMdd.
                fcXValue3.add(Utils.MMddFormatFromYYYYMMdd(entities.get(i).getTime()));
            }

            // This return ends drawAllChart, so the flag chart below would not be drawn either.
            if (barFc == null) {
                return;
            }

            // Four series plus labels, styled by the fcBarChart type key.
            bodyBarChartDataBean = new BodyBarChartDataBean.Builder(barFc)
                    .tittle("房颤")
                    .yValType(Content.fcBarChart)
                    .yVals0(fcYValue03)
                    .yVals1(fcYValue13)
                    .yVals2(fcYValue23)
                    .yVals3(fcYValue33)
                    .xVals(fcXValue3)
                    .build();
            bodyBarChartDataBean.showData();

            bodyBarChartDataBean.showMarkerView(mActivity,
                    "房颤",
                    ""
                    , "", Content.fcBarChart, false
            );
        }


        // Three series: "-" at 0 in series 0, "1" at 2 in series 2, and any other value at 1.99 in
        // series 1.
        List<BarEntry> drinkYValue03 = new ArrayList<>();//突发心率显著升高
        List<BarEntry> drinkYValue13 = new ArrayList<>();//突发心率显著升高
        List<BarEntry> drinkYValue23 = new ArrayList<>();//突发心率显著升高
        List<String> drinkXValue3 = new ArrayList<>();//突发心率显著升高
        if (moreDayReportBean.getData().getDrinkFlagList() != null
                && moreDayReportBean.getData().getDrinkFlagList().size() > 0) {
            List<MoreDayReportBean.DataBean.SevenReportEntity> entities = moreDayReportBean.getData().getDrinkFlagList();
            for (int i = 0; i < entities.size(); i++) {
                // For example ["-","1","0"] gives (0,0) in series 0, (1,2) in series 2 and
                // (2,1.99) in series 1.
                if ("-".equals(entities.get(i).getVal())) {
                    drinkYValue03.add(new BarEntry(i, 0f));
                } else if (entities.get(i).getVal().equals("1")) {
                    drinkYValue23.add(new BarEntry(i, 2f));
                } else {
                    drinkYValue13.add(new BarEntry(i, 1.99f));
                }
                drinkXValue3.add(Utils.MMddFormatFromYYYYMMdd(entities.get(i).getTime()));
            }

            // Returns from drawAllChart before the wrapper is built.
            if (barHeartRateRisesSignificantly == null) {
                return;
            }

            bodyBarChartDataBean2 = new BodyBarChartDataBean.Builder(barHeartRateRisesSignificantly)
                    .tittle("突发心率显著升高")
                    .yValType(Content.drink)
                    .yVals0(drinkYValue03)
                    .yVals1(drinkYValue13)
                    .yVals2(drinkYValue23)
                    .xVals(drinkXValue3)
                    .build();
            bodyBarChartDataBean2.showData();

            bodyBarChartDataBean2.showMarkerView(mActivity,
                    "突发心率显著升高",
                    ""
                    , "", Content.drink, false
            );
        }
    }

    private void showNoData() {
        // Only wrappers that already exist can switch to no data. On the first load they are null,
        // and the charts keep their freshly styled empty look.
        if (barChartDataBeanSnore != null) {
            barChartDataBeanSnore.showNoData();
        }
        if (barChartDataBeanBreath != null) {
            barChartDataBeanBreath.showNoData();
        }
        if (barChartDataBeanPressure != null) {
            barChartDataBeanPressure.showNoData();
        }
        if (barChartDataBeanSleep != null) {
            barChartDataBeanSleep.showNoData();
        }
        if (barChartDataBeanQuality != null) {
            barChartDataBeanQuality.showNoData();
        }
        if (lineChartDataBeanHeartXT != null) {
            lineChartDataBeanHeartXT.showNoData();
        }
        if (lineChartDataBeanHeartXL != null) {
            lineChartDataBeanHeartXL.showNoData();
        }
        if (barChartDataBeanBreathPause != null) {
            barChartDataBeanBreathPause.showNoData();
        }
        if (lineChartDataBeanBreath != null) {
            lineChartDataBeanBreath.showNoData();
        }
        if (mBarChartHeartFrequencyAvgBean != null) {
            mBarChartHeartFrequencyAvgBean.showNoData();
        }
        if (lineHeartAvgBean != null) {
            lineHeartAvgBean.showNoData();
        }
        if (bodyBarChartDataBean != null) {
            bodyBarChartDataBean.showNoData();
        }
        if (bodyBarChartDataBean2 != null) {
            bodyBarChartDataBean2.showNoData();
        }
        if (mBarChartBreathFrequencyAvgBean != null) {
            mBarChartBreathFrequencyAvgBean.showNoData();
        }

        if (mLineChartBreathRuleBean != null) {
            mLineChartBreathRuleBean.showNoData();
        }

        if (mLineChartGoSleepTimeBean != null) {
            mLineChartGoSleepTimeBean.showNoData();
        }

        if (mBarChartGoSleepLengthBean != null) {
            mBarChartGoSleepLengthBean.showNoData();
        }

        if (mBarChartBodyValueBean != null) {
            mBarChartBodyValueBean.showNoData();
        }

        if (mBarChartBodyCountBean != null) {
            mBarChartBodyCountBean.showNoData();
        }

        // Clears the headline and comparison texts that initNormalData fills, so values from an
        // earlier success don't stay after a failed reload.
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

    /**
     * 清除数据
     */
    private void clearData() {
        // Empties every list that fillAllChartData appends to. It has to run before each refill.
        // The health lists are handled in initTotalScore and the scatter lists in
        // clearSleepStatusData.
        yValsBreathSys.clear();
        yValsXB.clear();
        yValsSnore.clear();
        yValsSleepQuality.clear();
        yValsSleep.clear();
        yValueHeartAbnormaList.clear();
        yValueHeartAbnorma02List.clear();
        yValsHeartAbnormal1.clear();
        yValueHeartRuleAbnormaList.clear();
        yValsHeartRuleAbnormal1.clear();
        yValueBreathAbnormalList.clear();
        yValsBreathAbnormal.clear();
        yValsPressure.clear();

        yValueHeartFrequencyAvg.clear();
        yValueLineHeartAvg.clear();
        yValueBreathFrequencyAvg.clear();

        yValueGoSleepLength.clear();
        yValueBodyValue.clear();
        yValueBodyCount.clear();
        yValueBreathRuleList.clear();
        yValueGoSleepTimeList.clear();
        yValueGoSleepTime.clear();


        // X labels are cleared together with their y lists, so labels and points stay the same
        // length.
        xValsXB.clear();
        xValsBreathSys.clear();
        xValsSnore.clear();
        xValsSleep.clear();
        xValsSleepQuality.clear();
        xValsPressure.clear();
        xValsHeartAbnormal1.clear();
        xValsBreathAbnormal.clear();
        xValueHeartFrequencyAvg.clear();
        xValueLineHeartAvg.clear();
        xValueBreathFrequencyAvg.clear();
        xValueBreathRule.clear();
        xValueGoSleepTime.clear();
        xValueGoSleepLength.clear();
        xValueBodyValue.clear();
        xValueBodyCount.clear();

        // Gradient lists are cleared too, because dispose calls append one color per bar.
        // gradientColors1 is left to initTotalScore.
        gradientColors2.clear();
        gradientColors3.clear();
        gradientColors4.clear();
        gradientColors5.clear();
        gradientColors6.clear();
        gradientColors7.clear();
        gradientColors8.clear();
        gradientColors11.clear();
        gradientColors9.clear();
        gradientColors10.clear();
    }

    /**
     * 显示睡眠状态
     */
    private void showSleepStatusChart() {
        // Resets the three scatter charts to their small height and empties their lists before
        // deciding between no data and drawing.
        initSleepStatusChart();
        clearSleepStatusData();
        // A null response or missing data shows no data on any previously built scatter wrapper.
        if (sleepStatusScatterBean == null || sleepStatusScatterBean.getData() == null) {
            if (mSleepLiveStatus != null) {
                mSleepLiveStatus.showNoData();
            }

            if (mSleepAfterStatus != null) {
                mSleepAfterStatus.showNoData();
            }

            if (mSleepBeforeStatus != null) {
                mSleepBeforeStatus.showNoData();
            }

        } else {
            // Reached for both code 10 and code 11 whenever the response carries data.
            drawSleepStatusChart();
        }
    }

    private void drawSleepStatusChart() {
        // 实时
        CharUtil.disposeScatterChartListBySleepLive(sleepStatusScatterBean.getData().getUserMonitorList(), yValueSleepLiveStatus, xValueSleepLiveStatus, ScatterChartDataBean.StatusSortType.DOWN);
        // The live list is sorted DOWN, while the after-waking and before-sleep lists are sorted
        // UP.
        CharUtil.disposeScatterChartListBySleepAfterAndBefore(sleepStatusScatterBean.getData().getUserMonitorAfterList(), yValueSleepAfterStatus, xValueSleepAfterStatus, ScatterChartDataBean.StatusSortType.UP);
        CharUtil.disposeScatterChartListBySleepAfterAndBefore(sleepStatusScatterBean.getData().getUserMonitorBeforeList(), yValueSleepBeforeStatus, xValueSleepBeforeStatus, ScatterChartDataBean.StatusSortType.UP);

        // A chart with points grows to the size300 dimension. An empty one keeps the size150
        // height set in initSleepStatusChart.
        if (yValueSleepLiveStatus.size() > 0) {
            setViewHeight(scatterChartSleepLiveStatus, getResources().getDimensionPixelSize(R.dimen.size300));
        }
        // The sort type given to the builder matches the one used when the points were built.
        mSleepLiveStatus = new ScatterChartDataBean.Builder(scatterChartSleepLiveStatus)
                .setYValue(yValueSleepLiveStatus)
                .setXValue(xValueSleepLiveStatus)
                .setStatusSortType(ScatterChartDataBean.StatusSortType.DOWN)
                .build();
        mSleepLiveStatus.showData();
        // Only the live chart gets the marker flag true. The before and after charts pass false.
        mSleepLiveStatus.showMarkerView(true);

        // 入睡前
        if (yValueSleepBeforeStatus.size() > 0) {
            setViewHeight(scatterChartSleepBeforeStatus, getResources().getDimensionPixelSize(R.dimen.size300));
        }
        mSleepBeforeStatus = new ScatterChartDataBean.Builder(scatterChartSleepBeforeStatus)
                .setYValue(yValueSleepBeforeStatus)
                .setXValue(xValueSleepBeforeStatus)
                .setStatusSortType(ScatterChartDataBean.StatusSortType.UP)
                .build();
        mSleepBeforeStatus.showData();
        mSleepBeforeStatus.showMarkerView(false);

        // 醒来后
        if (yValueSleepAfterStatus.size() > 0) {
            setViewHeight(scatterChartSleepAfterStatus, getResources().getDimensionPixelSize(R.dimen.size300));
        }
        mSleepAfterStatus = new ScatterChartDataBean.Builder(scatterChartSleepAfterStatus)
                .setYValue(yValueSleepAfterStatus)
                .setXValue(xValueSleepAfterStatus)
                .setStatusSortType(ScatterChartDataBean.StatusSortType.UP)
                .build();
        mSleepAfterStatus.showData();
        mSleepAfterStatus.showMarkerView(false);
    }

    private void initSleepStatusChart() {
        // Clears old values and restyles all three scatter charts, then sets each to the size150
        // height.
        if (scatterChartSleepLiveStatus.getData() != null) {
            scatterChartSleepLiveStatus.clearValues();
        }

        if (scatterChartSleepBeforeStatus.getData() != null) {
            scatterChartSleepBeforeStatus.clearValues();
        }

        if (scatterChartSleepAfterStatus.getData() != null) {
            scatterChartSleepAfterStatus.clearValues();
        }

        // Styling is applied again on every redraw, after clearValues.
        ChartCommonUtils.initScatterChart(scatterChartSleepLiveStatus);
        ChartCommonUtils.initScatterChart(scatterChartSleepBeforeStatus);
        ChartCommonUtils.initScatterChart(scatterChartSleepAfterStatus);

        // The small height is applied first, and drawSleepStatusChart enlarges only the charts
        // that have points.
        setViewHeight(scatterChartSleepLiveStatus, getResources().getDimensionPixelSize(R.dimen.size150));
        setViewHeight(scatterChartSleepBeforeStatus, getResources().getDimensionPixelSize(R.dimen.size150));
        setViewHeight(scatterChartSleepAfterStatus, getResources().getDimensionPixelSize(R.dimen.size150));
    }

    /**
     * 清空睡眠状态数据
     */
    private void clearSleepStatusData() {
        // The six scatter lists are emptied before the dispose calls refill them.
        yValueSleepLiveStatus.clear();
        yValueSleepBeforeStatus.clear();
        yValueSleepAfterStatus.clear();
        xValueSleepAfterStatus.clear();
        xValueSleepBeforeStatus.clear();
        xValueSleepLiveStatus.clear();
    }


    //修改图表高度
    public void setViewHeight(final View view, final int height) {
        // Changes the view's existing LayoutParams, so the view must already have params, meaning
        // it was inflated into a parent.
        view.getLayoutParams().height = height;
        // Needed for the new height to take effect in the next layout pass.
        view.requestLayout();
    }

    public void changeUserUpdate(PersonInfoBean eventBean) {
        // The last refresh time is kept in ACache under "lastRefreshTimeWeek", so it outlives this
        // fragment instance.
        ACache aCache = ACache.get(mActivity);
        long newLastRefreshTime = System.currentTimeMillis();
        String oldRefreshTimeStr = aCache.getAsString("lastRefreshTimeWeek");
        // No stored time counts as 0, so the first call always sees a huge interval and refreshes.
        long oldLastRefreshTime = StringUtils.isEmpty(oldRefreshTimeStr) ? 0 : Long.parseLong(oldRefreshTimeStr);
        // Milliseconds since the last refresh this method triggered.
        long interval = newLastRefreshTime - oldLastRefreshTime;
        // 超过5分钟或切换用户时刷新
        if (interval > 300000L || !mUserId.equals(eventBean.getData().getUserId())) {
            // Refreshes when more than 300000 ms (five minutes) have passed or the user changed.
            // For example, 100000 ms for the same user does nothing, while 400000 ms refreshes.
            // mUserId must be non-null for the user comparison.
            refreshLayout.setEnableRefresh(true);
            // Identity fields are updated before autoRefresh, because the refresh listener reads
            // them.
            mUserId = eventBean.getData().getUserId();
            mDeviceId = eventBean.getData().getDeviceId();
            virtual = eventBean.getData().getVirtual();
            virtualTime = eventBean.getData().getVirtualTime();
            // Goes through the refresh listener, which picks the virtual or real path from the new
            // virtual value.
            refreshLayout.autoRefresh();
            // Only stored when a refresh actually starts, so skipped calls don't push the
            // five-minute window forward.
            aCache.put("lastRefreshTimeWeek", String.valueOf(newLastRefreshTime));
        }
    }

    @OnClick({R.id.askDoctorLay, R.id.tvTouchHintHeart, R.id.tvTouchHintBreath})
    public void onClick(View view) {
        // The two hint labels open the shared dialog, each with its own text. Other bound ids
        // reach the empty default branch.
        switch (view.getId()) {
            case R.id.tvTouchHintBreath:
                showTouchHint(getResources().getString(R.string.more_report_breath_hint_content));
                break;
            case R.id.tvTouchHintHeart:
                showTouchHint(getResources().getString(R.string.more_report_heart_hint_content));
                break;
            default:
        }
    }

    private CommonAlertDialog mCommonAlertDialog;

    private void showTouchHint(String content) {
        // One dialog is created on first use and reused afterwards. Title and cancel-hiding are
        // set only at creation, and later calls just replace the content.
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
     * Grid adapter: each cell shows a day's month and day, styled by that day's integer score.
     */
    private class SourceStatusAdapter extends BaseQuickAdapter<MoreDayReportBean.DataBean.SevenReportEntity, SourceStatusAdapter.MyAdapter> {

        /**
         * Inflates item_week_source for each cell over the shared list.
         */
        SourceStatusAdapter(List<MoreDayReportBean.DataBean.SevenReportEntity> sumList) {
            super(R.layout.item_week_source, sumList);
        }

        @Override
        protected void convert(SourceStatusAdapter.MyAdapter helper, MoreDayReportBean.DataBean.SevenReportEntity linesBean) {
            // The score has to be an integer string. Null, empty or decimal text such as "85.5"
            // makes parseInt throw, and the cell falls back to the grey style.
            try {
                int score = Integer.parseInt(linesBean.getVal());
                // Bands: exactly 100, then 85 to 99, 70 to 84, 50 to 69, and everything else,
                // which includes scores below 50 and above 100. For example, 85 gets the second
                // style and 84 the third.
                if (score == 100) {
                    helper.mTvDate.setTextColor(Color.parseColor("#62ae18"));
                    helper.mLlRelyMain.setBackground(ContextCompat.getDrawable(GlobalApp.getContext(), R.drawable.bg_gradient_source_01));
                } else if (score <= 99 && score >= 85) {
                    helper.mTvDate.setTextColor(Color.parseColor("#88d23c"));
                    helper.mLlRelyMain.setBackground(ContextCompat.getDrawable(GlobalApp.getContext(), R.drawable.bg_gradient_source_02));
                } else if (score < 85 && score >= 70) {
                    helper.mTvDate.setTextColor(Color.parseColor("#a8c46a"));
                    helper.mLlRelyMain.setBackground(ContextCompat.getDrawable(GlobalApp.getContext(), R.drawable.bg_gradient_source_03));
                } else if (score < 70 && score >= 50) {
                    helper.mTvDate.setTextColor(Color.parseColor("#e09124"));
                    helper.mLlRelyMain.setBackground(ContextCompat.getDrawable(GlobalApp.getContext(), R.drawable.bg_gradient_source_04));
                } else {
                    helper.mTvDate.setTextColor(Color.parseColor("#e94637"));
                    helper.mLlRelyMain.setBackground(ContextCompat.getDrawable(GlobalApp.getContext(), R.drawable.bg_gradient_source_05));
                }
            } catch (Exception e) {
                // Unparseable scores get the sixth background and a grey date color.
                helper.mTvDate.setTextColor(Color.parseColor("#979797"));
                helper.mLlRelyMain.setBackground(ContextCompat.getDrawable(GlobalApp.getContext(), R.drawable.bg_gradient_source_06));
            }
            // The date text is set in every case, after the styling.
            helper.mTvDate.setText(Utils.MMddFormatFromYYYYMMdd(linesBean.getTime()));
        }

        /**
         * Holds the date label and the background container, looked up once when the holder is
         * created.
         */
        class MyAdapter extends BaseViewHolder {

            private final TextView mTvDate;
            private final LinearLayout mLlRelyMain;

            /**
             * Finds both views in the inflated item_week_source layout.
             */
            public MyAdapter(View itemView) {
                super(itemView);
                mLlRelyMain = itemView.findViewById(R.id.llRelyMain);
                mTvDate = itemView.findViewById(R.id.tvDate);
            }
        }
    }


    @Override
    public void onDestroyView() {
        // Once the view is destroyed, later callbacks must not touch it.
        super.onDestroyView();
        // Set before unbinding, so any message or response arriving afterwards is dropped by the
        // checks.
        destroyTag = -1;
        // Matches the register call in onCreateView.
        EventBus.getDefault().unregister(this);
        // Releases the ButterKnife bindings. After this the bound view fields must not be used.
        unbinder.unbind();
    }
}
