/*
 * Shows one day's health report for a user and drives an AI analysis popup that floats beside a
 * robot view. Date arrows, the calendar result, pull-to-refresh, EventBus events and the reload
 * button all lead to getDailyReportData. That method checks the network, the user and the device
 * service status, then requests the whole-day report. Each response callback posts a code to the
 * shared handler, whose switch picks a parse method; the parse method toggles sections through
 * homeShowHide and nightViewHideControl and chains the night, manual-record and part-data
 * requests. The AI flow saves a prompt, obtains finished content or a conversation id, then
 * streams chunks into stringBuilder and mTargetstrBuilder, which the popup renders as Markdown and
 * hands to speech in timed steps. Most state sits in fields shared by callbacks and the handler,
 * so destroyTag, the visibility flags, onStop and resetAiData gate or clear it.
 */
package com.welrevel.znzi.business.reports.view.New;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myutil.DateUtils;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Behavior.other.CheckPlanStateJumpUtils;
import com.welrevel.znzi.business.Home.New.NewDayReportIntroduceActivity;
import com.welrevel.znzi.business.Home.bean.DayReportMessage;
import com.welrevel.znzi.business.Home.bean.ManualRecordReport;
import com.welrevel.znzi.business.Home.bean.RefreshReportDate;
import com.welrevel.znzi.business.Home.bean.ReportMsg;
import com.welrevel.znzi.business.Home.helper.StreamDataProcessor;
import com.welrevel.znzi.business.Home.helper.WavAudioPlayerHelper;
import com.welrevel.znzi.business.Interpret.New.help.DailyReportInterpretCheckHelp;
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse;
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;
import com.welrevel.znzi.business.loginAndRegister.view.LoginActivity;
import com.welrevel.znzi.business.mall.product.page.ProductDetailsActivity;
import com.welrevel.znzi.business.media.view.HealthNewsDetailsActivity;
import com.welrevel.znzi.business.moments.data.ShareType;
import com.welrevel.znzi.business.moments.helper.MomentsAuthorityHelper;
import com.welrevel.znzi.business.pay.New.NewBuyServiceActivity;
import com.welrevel.znzi.business.pay.view.ServicePurchaseActivity;
import com.welrevel.znzi.business.remark.adapter.AfterSleepStatusAdapter;
import com.welrevel.znzi.business.remark.adapter.BeforeSleepStatusAdapter;
import com.welrevel.znzi.business.remark.bean.MonitorImgBean;
import com.welrevel.znzi.business.remark.bean.UserMonitorBean;
import com.welrevel.znzi.business.remark.bean.UserStatusBean;
import com.welrevel.znzi.business.remark.view.ReportNoteManualRecordActivityKT;
import com.welrevel.znzi.business.remark.view.ReportNoteTodayActivity;
import com.welrevel.znzi.business.reports.New.D0123.DayReportBreathDataActivity;
import com.welrevel.znzi.business.reports.New.D0123.DayReportHealthAllDataActivity;
import com.welrevel.znzi.business.reports.New.D0123.DayReportHeartDataActivity;
import com.welrevel.znzi.business.reports.New.adapter.YesterdayDataAdapter;
import com.welrevel.znzi.business.reports.New.view.DayReportPartFragment;
import com.welrevel.znzi.business.reports.New.view.NewDayReportsPressureDetailsActivity;
import com.welrevel.znzi.business.reports.New.view.NewDayReportsSleepBodyDetailsActivity;
import com.welrevel.znzi.business.reports.adapter.AutoPollAdapter;
import com.welrevel.znzi.business.reports.bean.DailyReportBean;
import com.welrevel.znzi.business.reports.bean.DailyWholeReportBean;
import com.welrevel.znzi.business.reports.bean.DayRangeAndLifeHabitBean;
import com.welrevel.znzi.business.reports.bean.ReportNewsData;
import com.welrevel.znzi.business.reports.bean.YesterdayDataBean;
import com.welrevel.znzi.business.reports.bean.ZnZiRemindBean;
import com.welrevel.znzi.business.reports.view.weiget.AutoPollRecyclerView;
import com.welrevel.znzi.business.reports.view.weiget.ReportFractionPanel;
import com.welrevel.znzi.share.open.constants.OpenConstant;
import com.welrevel.znzi.share.open.dialog.ShareDialog;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.TokenHeaderInterceptor;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import com.welrevel.znzi.utils.ktx.CommonUtil;
import com.welrevel.znzi.view.AIRobotBaseView;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.view.UILoaderLayout;
import com.welrevel.znzi.widget.CommonAlertDialog;
import com.welrevel.znzi.widget.ShareSelectDialog;
import com.welrevel.znzi.widget.calendar.selector.CalendarDaySelectorActivity;
import com.welrevel.znzi.widget.textbanner.TextBannerView;
import com.welrevel.znzi.widget.textbanner.adapter.OnItemClickListener;
import com.welrevel.znzi.widget.textbanner.adapter.SimpleTextBannerAdapter;

import io.noties.markwon.Markwon;
import io.noties.markwon.image.glide.GlideImagesPlugin;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides the BaseFragment hooks initData, initView, setListener, loadData and shareLinClick;
 * the order in which those hooks run is set by BaseFragment, and initView relies on ButterKnife
 * having bound the views in onCreateView first.
 */
public class NewDayReportsFragment extends BaseFragment {
    private static final String TAG = "NewDayReportsFragment";
    private Unbinder unbinder;
    View rootView;
    /**
     * Compared with "1" in onClick and changeUserUpdate: "1" marks a virtual person, which
     * disables the calendar, hides the date arrows and makes requests use virtualTime instead of
     * selectDate. Starts as an empty string so those equals calls have a receiver before arguments
     * or user info arrive.
     */
    private String virtual = "";
    private String mDeviceId;           //设备 id
    private String mUserId;             //用户 id
    private String type;
    private String mAction = "";
    /**
     * Report date used in place of selectDate while the shown user is virtual; changeUserUpdate is
     * the one place that sets it.
     */
    private String virtualTime = "";
    /**
     * Popup texts picked by buildMessage: DEFAULT_MESSAGE when there is no content and no pending
     * conversation, ANALYZING_MESSAGE when a conversation id exists and the state is ANALYZING;
     * showPopupByState also passes ANALYZING_MESSAGE directly while analyzing.
     */
    private static final String DEFAULT_MESSAGE = "您好，我是您的个性化AI健康教练，能够综合您的各项数据为您提供一份综合健康报告";
    private static final String ANALYZING_MESSAGE = "您好，正在为您做整体健康分析，请稍后!";
    private static final String DEFAULT_SEVEN_MESSAGE = "您好，我是您的AI健康教练，我能够综合您的基本健康情况以及7日睡眠监测、日间体征检测、生活方式等数据，通过整体分析，为您提供相应的健康建议!";
    private static final String ANALYZING_SEVEN_MESSAGE = "您好，正在为您做7日整体健康分析，请稍后!";
    private static final String ANALYZING_TIP_MESSAGE = "您好，正在为您做整体健康分析，请稍后!";

    /**
     * ButterKnife fills these fields in onCreateView through ButterKnife.bind; onDestroyView
     * unbinds them, and destroyTag keeps late callbacks from reaching them afterwards.
     */
    @BindView(R.id.aiRobotView)
    AIRobotBaseView aiRobotView;

    @BindView(R.id.contentRelay)
    LinearLayout contentRelay;//日报总内容相关

    @BindView(R.id.noScoreRelay)
    LinearLayout noScoreRelay;//日报无数据内容相关

    @BindView(R.id.scoreRelay)
    RelativeLayout scoreRelay;//日报有数据内容相关

    @BindView(R.id.tvReportAddress)
    TextView tvReportAddress;//地址

    @BindView(R.id.tvNoScoreContent)
    TextView tvNoScoreContent;

    @BindView(R.id.tvNoScoreTitle)
    TextView tvNoScoreTitle;

    @BindView(R.id.tvNoDataTitle)
    TextView tvNoDataTitle;

    @BindView(R.id.xunzhangPicList)
    AutoPollRecyclerView xunzhangPicList;//跑马灯动态实时播放的勋章列表

    @BindView(R.id.layPicList)
    AutoPollRecyclerView layPicList;//跑马灯动态实时播放的小贴士列表

    @BindView(R.id.cardManualRecordData)
    CardView cardManualRecordData;//手动录入日报内容
    @BindView(R.id.tvNoLifeData)
    TextView tvNoLifeData;
    @BindView(R.id.tvNoLifeDataTitle)
    TextView tvNoLifeDataTitle;

    @BindView(R.id.tvSleepScore)
    TextView tvSleepScore;
    @BindView(R.id.lifeScoreRelay)
    LinearLayout lifeScoreRelay;
    @BindView(R.id.tvLifeScore)
    TextView tvLifeScore;
    @BindView(R.id.tvLifeScoreStr02)
    TextView tvLifeScoreStr02;
    @BindView(R.id.tv_close_virtual_data)
    TextView tvCloseVirtualData;

    @BindView(R.id.dabiaoTextView)
    TextView dabiaoTextView;//达标天数
    @BindView(R.id.qicImg)
    ImageView qicImg;//达标气泡

    @BindView(R.id.tvNewsBanner)
    TextBannerView tvNewsBanner;
    @BindView(R.id.cvHealthNewsRely)
    CardView cvHealthNewsRely;//健康资讯

    @BindView(R.id.jieduBtn)
    Button jieduBtn;
    @BindView(R.id.tvDayDataScore)
    TextView tvDayDataScore;
    @BindView(R.id.tvMScore)
    TextView tvMScore;
    @BindView(R.id.noDeviceImgRlay)
    RelativeLayout noDeviceImgRlay;
    @BindView(R.id.noDeviceRelay02)
    RelativeLayout noDeviceRelay02;
    @BindView(R.id.frameRoot)
    FrameLayout frameRoot;

    @BindView(R.id.newDayTv)
    TextView newDayTv;
    @BindView(R.id.tvChangAn)
    TextView tvChangAn;

    @BindView(R.id.cvPicList)
    CardView cvPicList;
    @BindView(R.id.iconChangAn)
    ImageView iconChangAn;
    @BindView(R.id.lifeNoScoreRelay)
    LinearLayout lifeNoScoreRelay;

    @BindView(R.id.llNightReportRely)
    CardView llNightReportRely;
    @BindView(R.id.yuanLay)
    LinearLayout yuanLay;
    @BindView(R.id.tips_loading_msg)
    TextView tipsLoadingMsg;
    @BindView(R.id.analysisImg)
    ImageView analysisImg;
    @BindView(R.id.iv_no_device)
    ImageView ivNoDevice;
    @BindView(R.id.reportProgressLay)
    LinearLayout reportProgressLay;
    @BindView(R.id.uiLoader)
    UILoaderLayout uiLoader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(fx.common.R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.jiankangxunzhangLinearLayout)
    LinearLayout jiankangxunzhangLinearLayout;
    @BindView(R.id.xiaozhentixingRelativeLayout)
    RelativeLayout xiaozhentixingRelativeLayout;

    @BindView(R.id.createReportLay)
    RelativeLayout createReportLay;
    @BindView(R.id.creatingReportLay)
    RelativeLayout creatingReportLay;
    @BindView(R.id.tvBindDev)
    TextView tvBindDev;

    @BindView(R.id.card_day_yesterday_data)
    CardView cardDayYesterdayData;              //昨日基础指标数据栏目

    @BindView(R.id.card_day_01)
    CardView cardDay01;                         //数据显示的日报的主要部分

    @BindView(R.id.card_day_life_style_data)
    CardView cardDayLifeStyleData;              //生活指标数据栏目

    /**
     * Filled in initView by looking the child fragment up by id; setReportPartToView and the
     * health-details binding skip their work while it is null.
     */
    private DayReportPartFragment dayReportPartFragment;                         //数据显示的日报的主要部分

    @BindView(R.id.reportFractionPanel)
    ReportFractionPanel reportFractionPanel;//评分板块

    @BindView(R.id.llDateSelect)
    LinearLayout llDateSelect;

    @BindView(R.id.rlDateLeft)
    RelativeLayout rlDateLeft;
    @BindView(R.id.rlDateRight)
    RelativeLayout rlDateRight;

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    /**
     * Report date of the last parsed whole report, in the yyyyMMdd form that shareInit parses;
     * used for the share title date and a news log line.
     */
    private String currentDate;

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTargetUrlIsVip() {
        return targetUrlIsVip;
    }

    public void setTargetUrlIsVip(String targetUrlIsVip) {
        this.targetUrlIsVip = targetUrlIsVip;
    }

    /**
     * Share link taken from the whole report. parseSelectItemByShare appends the chosen section
     * flags for one share and then restores it from the report, and resetShareUrl sets it to null
     * when there is no report.
     */
    private String targetUrl;
    /**
     * Query suffix of the form "&isVIP=" plus the night report's flag, built in parseDataBySuccess
     * and handed to the share dialog as it is.
     */
    private String targetUrlIsVip;

    @BindView(R.id.tvDate)
    TextView tvDate;                    //选择的日期

    @BindView(R.id.tvCodeResult01)
    ScrollTextView tvCodeResult01;

    @BindView(R.id.llAddressRely)
    LinearLayout llAddressRely;//位置

    @BindView(R.id.btnJumpHome)
    Button btnJumpHome;//跳转手动录入
    @BindView(R.id.btnJumpLifeStyle)
    Button btnJumpLifeStyle;//跳转手动录入
    @BindView(R.id.btnJumpHome02)
    Button btnJumpHome02;//跳转手动录入
    @BindView(R.id.btnJumpIntroduce)
    Button btnJumpIntroduce;
    @BindView(R.id.btnJumpOpenService)
    Button btnJumpOpenService;

    @BindView(R.id.uiLoaderManualRecord)
    UILoaderLayout uiLoaderManualRecord;//手动录入日报数据

    @BindView(R.id.ivJumpHealthdetails)
    View ivJumpHealthdetails;

    private YesterdayDataAdapter yesterdayDataAdapter;//基础指标
    private YesterdayDataAdapter lifeStyleDataAdapter;//生活指标

    /**
     * Selected report day as an eight-digit yyyyMMdd string; month index 0 and day 9 give the
     * trailing "0109". Starts empty, and an empty value is what loadData sends as the date until a
     * date is chosen or a report is parsed.
     */
    private String selectDate = "";
    /**
     * mMonth keeps Calendar's zero-based month, so every yyyyMMdd string built here adds 1 and
     * setReportDate subtracts 1 when parsing back; the three fields are the source for the AI
     * request date and the calendar extras.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Calendar that mirrors mYear, mMonth and mDay; the arrow buttons move it a day at a time and
     * read the fields back, and the no-report paths format it for the date label.
     */
    private Calendar ca = null;
    /**
     * Night (device) report; resetNightDataBean sets it to null whenever a whole report is parsed
     * or found missing, and requestReport02 fills it again.
     */
    private DailyReportBean dailyReportBean;//老版日报
    /**
     * Last whole-day response, kept even when its code is non-zero so parseDataByWholeEmpty can
     * still read the server's no-report title and text.
     */
    private DailyWholeReportBean dailyWholeReportBean;//新版日报
    private final List<YesterdayDataBean> yesterdayDataBeans = new ArrayList<>();
    private final List<YesterdayDataBean> liftStyleDataBeans = new ArrayList<>();

    /**
     * Set when a pay ReportMsg arrives. onResume then reloads once and clears it; getBaseUserInfo
     * also consumes it by clearing it and calling getDailyReportData again, which re-enters
     * getBaseUserInfo with the flag false and takes the normal active-service path.
     */
    private boolean isFinish = false;
    /**
     * True once a whole or night report has parsed; the detail shortcuts and shareInit show a
     * no-report toast instead of navigating while it is false.
     */
    private boolean isHaveReport = false;

    private CommonAlertDialog mCommonAlertDialog;
    /**
     * 0 while the view exists and -1 after onDestroyView; the whole-report callbacks and the
     * handler check it so responses that arrive after the views were unbound change nothing.
     */
    private int destroyTag = 0;

    private BeforeSleepStatusAdapter mBeforeSleepAdapter;//睡前状态
    private AfterSleepStatusAdapter mAfterSleepAdapter;//睡后状态
    private List<MonitorImgBean> mAfterSleepDatas;
    private List<MonitorImgBean> mBeforeSleepDatas;

    /**
     * Formats the off-bed time sent by endSleepAndGenerateReport as yyyyMMddHHmmss in the default
     * locale.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    private UserStatusBean userStatusBean;
    private ArrayList<UserMonitorBean> userMonitorList;
    private UserMonitorBean userMonitorBefore;
    private UserMonitorBean userMonitorAfter;

    /**
     * Shared instance used by the newInstance overloads. The stream callback and the Response case
     * read isPageHidden and isVisibleToUser from the instance that made the request, not through
     * this field. newInstanceSingle never assigns it.
     */
    public static NewDayReportsFragment fragment;
    /**
     * Sex of the shown user, taken from changeUserUpdate and passed to the full health data screen
     * opened by jieduBtn.
     */
    private String friendSex;

    private int moveDistance;
    private float startY;
    private Timer timer;
    private long upTime;
    private PersonInfoBean userBaseInfo = new PersonInfoBean();

    /**
     * Reuses the shared static instance when one exists, so callers of the newInstance overloads
     * get the same fragment and its arguments are replaced by the latest bundle.
     */
    public static NewDayReportsFragment newInstance(Bundle bundle) {
        if (fragment == null) {
            fragment = new NewDayReportsFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Keeps the caller's Calendar by reference, so later changes made by the caller move ca too;
     * MONTH 0 and DAY_OF_MONTH 9 give the "0109" tail of selectDate. onCreateView later replaces
     * ca and the three fields with yesterday but leaves selectDate as set here.
     */
    public void setData(Calendar ca) {
        this.ca = ca;
        mYear = ca.get(Calendar.YEAR);
        mMonth = this.ca.get(Calendar.MONTH);
        mDay = this.ca.get(Calendar.DAY_OF_MONTH);
        selectDate = String.format("%04d", mYear) + String.format("%02d", mMonth + 1) + String.format("%02d", mDay);
    }

    /**
     * Builds a new fragment on every call and leaves the static field untouched; it is also the
     * one factory that passes the action key.
     */
    public static NewDayReportsFragment newInstanceSingle(String userId, String deviceId,
                                                          String virtual, String action) {
        NewDayReportsFragment fragment = new NewDayReportsFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("deviceId", deviceId);
        args.putString(Content.virtual, virtual);
        args.putString("action", action);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取实例
     *
     * @return Fragment
     */
    public static NewDayReportsFragment newInstance(String userId, String deviceId, String virtual) {
        // Replaces the arguments of the shared instance without an action key, so mAction reads
        // null after the next initView.
        if (fragment == null) {
            fragment = new NewDayReportsFragment();
        }
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("deviceId", deviceId);
        args.putString(Content.virtual, virtual);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the shared instance without touching its arguments; a newly created one has none, so
     * initView leaves mUserId and mDeviceId at their field values.
     */
    public static NewDayReportsFragment newInstance() {
        if (fragment == null) {
            fragment = new NewDayReportsFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_day_reports_new, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Defaults the report day to yesterday; Calendar.add rolls the month and year, so the
        // first day of a month becomes the last day of the month before.
        ca = Calendar.getInstance();
        ca.add(Calendar.DATE, -1);// 获取前一天的时间
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        // Clears the -1 left by an earlier onDestroyView so a recreated view lets handler messages
        // and report callbacks through again.
        destroyTag = 0;
        return rootView;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        super.initView();
        // Child fragments are looked up by container id; a cast result of null means the layout
        // holds no fragment there, and the listener setup below is skipped for it.
        dayReportPartFragment = (DayReportPartFragment) getChildFragmentManager().findFragmentById(R.id.fragmentDayReportPart);
        // The daytime card's score opens the comparison screen with type "day" and the score
        // parsed as an integer; a null report or data, or a score that does not parse, lands in
        // the empty catch and the click does nothing.
        LifestyleDaytimeDataFragment dayDataFragment = getDayDataFragment();
        if (dayDataFragment != null) {
            dayDataFragment.setFragmentType(LifestyleDaytimeDataFragment.FRAGMENT_TYPE_DAYTIME());
            dayDataFragment.setFractionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String dayTimeScore = dailyWholeReportBean.getData().getDayTimeScore();
                        if (!StringUtils.isEmpty(dayTimeScore)) {
                            ReportDataDiffActivity.Companion.startActivity(
                                    mActivity,
                                    "day",
                                    mUserId,
                                    selectDate,
                                    Integer.parseInt(dayTimeScore),
                                    "",
                                    ""
                            );
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
        }

        // Same as the daytime card but with type "life" and the lifestyle description as the last
        // argument, read from the whole report at click time.
        LifestyleDaytimeDataFragment lifeDataFragment = getLifeDataFragment();
        if (lifeDataFragment != null) {
            lifeDataFragment.setFragmentType(LifestyleDaytimeDataFragment.FRAGMENT_TYPE_LIFESTYLE());
            lifeDataFragment.setFractionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String lifeStyleScore = dailyWholeReportBean.getData().getLifeStyleScore();
                        if (!StringUtils.isEmpty(lifeStyleScore)) {
                            ReportDataDiffActivity.Companion.startActivity(
                                    mActivity,
                                    "life",
                                    mUserId,
                                    selectDate,
                                    Integer.parseInt(lifeStyleScore),
                                    "",
                                    dailyWholeReportBean.getData().getLifeStyleScoreDesc()
                            );
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
        }
        if (dayReportPartFragment != null) {
            dayReportPartFragment.bindJumpHealthDetailsView(ivJumpHealthdetails);
        }
        // Arguments override the ids each time initView runs; a key missing from the bundle reads
        // as null.
        if (null != getArguments()) {
            Bundle args = getArguments();
            mUserId = args.getString("userId");
            mDeviceId = args.getString("deviceId");
            virtual = args.getString(Content.virtual);
            mAction = args.getString("action");

        }
        type = "1";
        // Paired with unregister in onDestroyView; EventBus throws when the same subscriber
        // registers twice, so this must run once per created view.
        EventBus.getDefault().register(this);
        showCardYesterday();
        initTextBannerView();
        // Pull-to-refresh jumps back to yesterday, tells other listeners through
        // RefreshReportDate, and moves selectDate and ca there with setReportDate before
        // reloading.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, -1);// 获取前一天的时间
                int mYear = calendar.get(Calendar.YEAR);
                int mMonth = calendar.get(Calendar.MONTH);
                int mDay = calendar.get(Calendar.DAY_OF_MONTH);
                String refreshDate = String.format("%04d", mYear) + String.format("%02d", mMonth + 1) + String.format("%02d", mDay);
                EventBus.getDefault().post(new RefreshReportDate(refreshDate));
                setReportDate(refreshDate);
                Log.i(TAG, "OnRefreshListener====");
                // The empty date is passed on by getBaseUserInfo as the report request's date,
                // while selectDate already holds yesterday from setReportDate above.
                getDailyReportData(mUserId, mDeviceId, "");
            }
        });
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        // Opens the overall comparison screen with type "all"; it needs reportScore to parse as an
        // integer and does nothing while no whole report or data is present.
        reportFractionPanel.setFractionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dailyWholeReportBean != null) {
                    DailyWholeReportBean.DataBean data = dailyWholeReportBean.getData();
                    if (data != null) {
                        ReportDataDiffActivity.Companion.startActivity(
                                mActivity,
                                "all",
                                mUserId,
                                selectDate,
                                Integer.parseInt(data.getReportScore()),
                                data.getReportScoreDesc(),
                                data.getReportDesc()
                        );
                    }
                }

            }
        });
        // Renderer kept for the StreamData case, which re-renders the growing answer into an open
        // popup; showPopwindow builds its own renderer for the first render.
        markwon = Markwon.builder(mActivity)
                .usePlugin(GlideImagesPlugin.create(mActivity))
                .build();
        initFloatView();
    }

    /**
     * The robot click toggles: an open popup is closed and its reference dropped, otherwise the AI
     * flow starts at getAiReportState1, which saves the prompt before anything is shown.
     */
    private void initFloatView() {
        aiRobotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "点击 ai view");
                if (aiPrasePopup != null && aiPrasePopup.isShowing()) {
                    hidePopupWindow();
                    aiPrasePopup = null;
                } else {
                    getAiReportState1();
                }
            }
        });
    }

    /**
     * Cleaned stream chunks in arrival order. The speech button sends the first five joined
     * together, then TAKE_AUDIO sends the rest one per step using currentIndex; resetAiData and
     * onStop clear it.
     */
    private List<String> mTargetstrBuilder = new ArrayList<>();

    private void playReportContent(String target) {
        Log.e(TAG, "======onStart: " + target);
    }

    /**
     * Builds a new popup for the message next to the robot, replacing any open one. Size and
     * placement follow analysisState: AFTER_ANALYSIS fills the width beside the robot and the
     * height of frameRoot, BEFORE_ANALYSIS is twice the robot's height and ANALYZING 1.5 times,
     * both centred on it. The speech and copy actions appear after analysis, and dismissing stops
     * speech and resets currentIndex.
     */
    private void showPopwindow(View parent, String message, AnalysisState analysisState) {
        if (aiRobotView == null) {//view还未初始化完成
            return;
        }
        // A hidden fragment shows no popup; the message is dropped, while realConversationContent
        // keeps whatever the callers stored.
        boolean hidden = isHidden();
        if (hidden) {
            return;
        }
        // Screen size comes from the default display through WindowManager; -1 is returned when
        // the service is missing.
        int screenWidth = getAppScreenWidth();
        int screenHeight = getAppScreenHeight();
        // Inflated without a parent; the PopupWindow sizes set below decide the final layout.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_assistant_content, null);
        // Closing the old popup first keeps a single popup on screen; hidePopupWindow keeps the
        // reference while streaming, so it is dropped here explicitly.
        if (aiPrasePopup != null) {
            hidePopupWindow();
            aiPrasePopup = null;
        }
        // 获取X,Y坐标
        int parentX = getLocationOnScreen(parent)[0];
        // Screen position of the robot; x decides the side, y the vertical centre used for small
        // popups.
        int parentY = getLocationOnScreen(parent)[1];
        // 初始化具体属性

        ImageView ivArrowLeft = layout.findViewById(R.id.ivArrowLeft);
        ImageView ivArrowRight = layout.findViewById(R.id.ivArrowRight);
        TextView tvAssistantContent = layout.findViewById(R.id.tvAssistantContent);
        TextView tvStartButton = layout.findViewById(R.id.tvStartButton);

        TextView tvSpeech = layout.findViewById(R.id.tvSpeech);
        TextView tvCopy = layout.findViewById(R.id.tvCopy);

        NestedScrollView scrollView = layout.findViewById(R.id.nestedScrollView);

        final Markwon markwon = Markwon.builder(mActivity)
                .usePlugin(GlideImagesPlugin.create(mActivity))
                .build();
        // The button text comes from currentAnalysisState, not from the analysisState argument;
        // the two can differ, as in showPopupByState after an error reset.
        String startButton = getStartButtonText(message);
        tvStartButton.setText(startButton);
        markwon.setMarkdown(tvAssistantContent, message);
        tvAssistantContent.setMovementMethod(new ScrollingMovementMethod());

        // Long-press copies the rendered plain text, not the Markdown source, to the clipboard
        // with a toast.
        tvAssistantContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 获取剪贴板管理器
                ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboardManager != null) {
                    // 创建一个新的剪贴板数据（剪贴板内容为 TextView 的文本）
                    ClipData clipData = ClipData.newPlainText("label", tvAssistantContent.getText().toString());
                    // 将数据放入剪贴板
                    clipboardManager.setPrimaryClip(clipData);
                    ToastUtils.showShort(GlobalApp.getContext(), "文本已复制");
                }
                return true;
            }
        });

        tvStartButton.setOnClickListener(v -> handleStartButtonClick(tvStartButton, message));

        // haveDisplayStr gets the message with every "*" and "#" removed; other states leave it
        // unchanged and hide the speech and copy actions.
        if (analysisState == AnalysisState.AFTER_ANALYSIS) {
            haveDisplayStr = message.replaceAll("\\*", "")
                    .replaceAll("#", "")
            ;
            tvSpeech.setVisibility(View.VISIBLE);
            tvCopy.setVisibility(View.VISIBLE);
        } else {
            tvSpeech.setVisibility(View.GONE);
            tvCopy.setVisibility(View.GONE);
        }
        // While chunks are still arriving, the first five cleaned chunks go to the processor at
        // once and TAKE_AUDIO feeds the rest. With eight chunks, indexes 0–4 go together, then 5,
        // 6 and 7 follow at 300 ms steps; with three chunks all three go together and the first
        // step finds nothing left. When the stream is over, the whole accumulated text, stripped
        // of "*" and "#", goes to fiexdData.
        tvSpeech.setOnClickListener(v -> {
            if (isInputStream) {
                //正在播放则不重复播放
                if (WavAudioPlayerHelper.getInstance().isPlaying()) {
                    Log.i(TAG, "语音合成进行中 ==== 不再多次播放");
                    return;
                }
                Log.i(TAG, "流式数据 等待中===");
                Log.i(TAG, "点击播放语音时 长度有效 开始进行传参");
                StringBuilder stringBuilder = new StringBuilder();
                // limit(5) takes fewer when fewer chunks exist, so an empty list sends an empty
                // string.
                mTargetstrBuilder.stream()
                        .limit(5)
                        .forEach(s -> {
                            stringBuilder.append(s);
                        });
                Log.i(TAG, "processData第一次拼接后的数据:" + stringBuilder);
                StreamDataProcessor.getInstance().processData(stringBuilder.toString());
                StreamDataProcessor.getInstance().startAnalysis();
                // 4 is the index of the last chunk already sent; TAKE_AUDIO increments before
                // reading, so its first step sends index 5.
                currentIndex = 4;//设置从第五个索引开始添加
                handler.sendEmptyMessageDelayed(TAKE_AUDIO, 300);
            } else {
                //正在播放则不重复播放
                if (WavAudioPlayerHelper.getInstance().isPlaying()) {
                    Log.i(TAG, "语音合成进行中 ==== 不再多次播放");
                    return;
                }
                Log.i(TAG, "固定数据 ===");
                // Nothing is spoken while stringBuilder is empty, for example right after
                // resetAiData.
                if (stringBuilder.length() > 0) {
                    String str = stringBuilder.toString().replaceAll("\\*", "")
                            .replaceAll("#", "");
                    StreamDataProcessor.getInstance().fiexdData(str);
                }
            }
        });
        tvCopy.setOnClickListener(v -> {
            // 获取剪贴板管理器
            ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                // 创建一个新的剪贴板数据（剪贴板内容为 TextView 的文本）
                ClipData clipData = ClipData.newPlainText("label", tvAssistantContent.getText().toString());
                // 将数据放入剪贴板
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.showShort(GlobalApp.getContext(), "文本已复制");
            }
        });

        // Width available beside the robot and the height of frameRoot bound the popup. On a
        // 1080-pixel screen with a 160-pixel robot, widthDelta is 920: content measured wider than
        // that is clamped to 920, AFTER_ANALYSIS also takes 920, and other states get twice the
        // measured width.
        int widthDelta = screenWidth - parent.getWidth();
        int heightDelta = frameRoot.getHeight();


        // Measuring with UNSPECIFIED gives the content's natural size, which decides between
        // clamping and state-based sizing.
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int contentWidth = layout.getMeasuredWidth();
        int contentHeight = layout.getMeasuredHeight();

        // -1 is MATCH_PARENT for both sizes and true makes the popup focusable; the setters below
        // then replace the width and, for the listed states, the height.
        aiPrasePopup = new PopupWindow(layout, -1, -1, true);
        aiPrasePopup.setContentView(layout);

        // The robot counts as on the right when its horizontal centre is at or past the screen
        // middle: x 900 with width 160 gives 980, which is at least 540 on a 1080-pixel screen.
        boolean isRight = (parentX + parent.getWidth() / 2)
                >= (screenWidth / 2);
        // Vertical centre of the robot on screen, used to centre the smaller popups on it.
        int parentCenter = parentY + aiRobotView.getHeight() / 2;

        //设置PopWindow大小
        if (contentWidth > widthDelta) {
            aiPrasePopup.setWidth(widthDelta);
        } else {
            if (analysisState == AnalysisState.AFTER_ANALYSIS) {
                aiPrasePopup.setWidth(widthDelta);
            } else {
                aiPrasePopup.setWidth(contentWidth * 2);
            }
        }

        // offsetY stays 0 unless a branch sets it; ANALYZING_ERROR matches no inner branch, so its
        // height stays match-parent and its offset 0.
        int offsetY = 0;
        // Content taller than frameRoot is clamped to frameRoot's height and placed at frameRoot's
        // top on screen, the same placement AFTER_ANALYSIS gets.
        if (contentHeight > heightDelta) {
            aiPrasePopup.setHeight(heightDelta);
            int[] locationOnScreen = getLocationOnScreen(frameRoot);
            offsetY = locationOnScreen[1];
            Log.i(TAG, "初始化 popup 高度0：" + heightDelta + "===offsetY:" + offsetY);
        } else {
            if (analysisState == AnalysisState.AFTER_ANALYSIS) {
                aiPrasePopup.setHeight(heightDelta);
                int[] locationOnScreen = getLocationOnScreen(frameRoot);
                offsetY = locationOnScreen[1];
            } else if (analysisState == AnalysisState.BEFORE_ANALYSIS) {
                // Robot at y 1200 with height 160: the popup is 320 high, parentCenter is 1280,
                // offsetY 1120, so the popup is centred on the robot; ANALYZING gives 240 high at
                // 1160.
                aiPrasePopup.setHeight(parent.getHeight() * 2);
                int popupHeight = aiPrasePopup.getHeight() / 2;
                offsetY = parentCenter - popupHeight;
            } else if (analysisState == AnalysisState.ANALYZING) {
                aiPrasePopup.setHeight((int) (parent.getHeight() * 1.5));
                int popupHeight = aiPrasePopup.getHeight() / 2;
                offsetY = parentCenter - popupHeight;
            }
        }
        //设置PopWindow位置
        int offsetX = 0;
        // On the right side the popup ends just left of the robot with a 5-pixel overlap: screen
        // 1080, robot 160, popup 920 gives x 5; the right arrow is shown and the left hidden.
        if (isRight) {
            offsetX = screenWidth - aiRobotView.getWidth() - aiPrasePopup.getWidth() + 5;

            ivArrowLeft.setVisibility(View.INVISIBLE);
            ivArrowRight.setVisibility(View.VISIBLE);
            Log.i(TAG, "初始化 箭头状态 right：currentAnalysisState" + (analysisState == currentAnalysisState));
            if (analysisState == AnalysisState.AFTER_ANALYSIS) {
                Log.i(TAG, "初始化 箭头 方向 right：offsetX" + offsetX);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivArrowRight.getLayoutParams();
                // Both branches yield the robot's centre minus frameRoot's centre, e.g. 700 minus
                // 1000 gives -300, moving the arrow up so it points at the robot in a full-height
                // popup.
                if (getLocationOnScreen(parent)[1] < (getLocationOnScreen(frameRoot)[1] + frameRoot.getHeight() / 2)) {
                    params.topMargin = -((getLocationOnScreen(frameRoot)[1] + frameRoot.getHeight() / 2) - (getLocationOnScreen(parent)[1] + parent.getHeight() / 2));
                    Log.i(TAG, "初始化 箭头 方向1 topMargin：" + params.topMargin);
                } else {
                    params.topMargin = (getLocationOnScreen(parent)[1] + parent.getHeight() / 2) - (getLocationOnScreen(frameRoot)[1] + frameRoot.getHeight() / 2);
                    Log.i(TAG, "初始化 箭头 方向2 topMargin：" + params.topMargin);
                }
            }

        } else {
            // On the left side the popup starts 20 pixels before the robot's right edge, measured
            // from screen x 0.
            offsetX = aiRobotView.getWidth() - 20;
            ivArrowLeft.setVisibility(View.VISIBLE);
            ivArrowRight.setVisibility(View.INVISIBLE);

            if (analysisState == AnalysisState.AFTER_ANALYSIS) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivArrowLeft.getLayoutParams();

                if (getLocationOnScreen(parent)[1] < (getLocationOnScreen(frameRoot)[1] + frameRoot.getHeight() / 2)) {
                    params.topMargin = -((getLocationOnScreen(frameRoot)[1] + frameRoot.getHeight() / 2) - (getLocationOnScreen(parent)[1] + parent.getHeight() / 2));
                } else {
                    params.topMargin = (getLocationOnScreen(parent)[1] + parent.getHeight() / 2) - (getLocationOnScreen(frameRoot)[1] + frameRoot.getHeight() / 2);
                }

                ivArrowLeft.setLayoutParams(params);
            }
        }
        // Positions are screen coordinates relative to frameRoot's window with no gravity.
        aiPrasePopup.showAtLocation(frameRoot, Gravity.NO_GRAVITY, offsetX, offsetY);
        // The screen stays on while the popup is open; the dismiss listener turns that off again.
        rootView.setKeepScreenOn(true);
        // Dismissal stops any speech and rewinds the chunk index so the next speech starts from
        // the first batch.
        aiPrasePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                StreamDataProcessor.getInstance().stopPlay();
                currentIndex = 0;
                rootView.setKeepScreenOn(false);
            }
        });
    }

    /**
     * Acts on currentAnalysisState rather than the message. BEFORE_ANALYSIS closes the popup,
     * switches to ANALYZING and saves the prompt, which leads to sendConversationToAI; ANALYZING
     * just closes; AFTER_ANALYSIS also stops speech. ANALYZING_ERROR has no case, so that click
     * does nothing.
     */
    private void handleStartButtonClick(TextView tvStartButton, String message) {
        switch (currentAnalysisState) {
            case BEFORE_ANALYSIS:
                hidePopupWindow();
                currentAnalysisState = AnalysisState.ANALYZING;
                Log.i(TAG, "handleStartButtonClick current:" + currentAnalysisState);
                saveToServiceConversation("请分析我的健康数据");
                break;
            case ANALYZING:
                hidePopupWindow();
                break;
            case AFTER_ANALYSIS:
                hidePopupWindow();
                StreamDataProcessor.getInstance().stopPlay();
                currentIndex = 0;
                break;
        }
    }

    /**
     * ANALYZING_ERROR shares the close text with AFTER_ANALYSIS; the default branch covers no
     * constant of the enum and exists only for the switch.
     */
    private String getStartButtonText(String message) {
        switch (currentAnalysisState) {
            case BEFORE_ANALYSIS:
                return "AI健康分析";
            case ANALYZING:
                return "好的";
            case AFTER_ANALYSIS:
            case ANALYZING_ERROR:
                return "关闭";
            default:
                return "AI健康分析";
        }
    }

    /**
     * Stored content wins; otherwise the analyzing text needs both a conversation id and the
     * ANALYZING state, so an id with BEFORE_ANALYSIS still shows the default greeting.
     */
    private String buildMessage() {
        if (!TextUtils.isEmpty(realConversationContent)) {
            return realConversationContent;
        } else if (!TextUtils.isEmpty(realConversationId) && (currentAnalysisState == AnalysisState.ANALYZING)) {
            return ANALYZING_MESSAGE;
        } else {
            return DEFAULT_MESSAGE;
        }
    }

    /**
     * Fills a new two-element array with the view's x and y on screen.
     */
    private static int[] getLocationOnScreen(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return location;
    }

    /**
     * Uses the application context from GlobalApp, so the size does not depend on this fragment
     * being attached.
     */
    private static int getAppScreenWidth() {
        WindowManager windowManager = (WindowManager) GlobalApp.getInstanceContext().getSystemService(Context.WINDOW_SERVICE);
        if (null == windowManager) {
            return -1;
        }
        Point outPoint = new Point();
        windowManager.getDefaultDisplay().getSize(outPoint);

        return outPoint.x;
    }

    private static int getAppScreenHeight() {
        WindowManager windowManager = (WindowManager) GlobalApp.getInstanceContext().getSystemService(Context.WINDOW_SERVICE);
        if (null == windowManager) {
            return -1;
        }
        Point outPoint = new Point();
        windowManager.getDefaultDisplay().getSize(outPoint);
        return outPoint.y;
    }

    /**
     * Splits text at line breaks and at four full-width marks (comma, colon, enumeration comma and
     * full stop), dropping the marks and empty runs. "A，B。。C" gives [A, B, C]; null or empty input
     * gives an empty list.
     */
    public static List<String> segmentText(String text) {
        List<String> segments = new ArrayList<>();
        if (text == null || text.isEmpty()) return segments;

        // 定义分词的正则表达式
        String regex = "([\\n，：、。])";
        // The single capturing group matches one separator character at a time, so consecutive
        // separators produce consecutive matches with nothing between them.
        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(text);

        // lastEnd marks where the next segment starts; text before a separator is added only when
        // it is non-empty.
        int lastEnd = 0;
        while (matcher.find()) {
            // 获取分词符的开始位置
            int start = matcher.start();
            // 提取分词符之前的部分
            if (start > lastEnd) {
                segments.add(text.substring(lastEnd, start));
            }
            // 更新最后结束位置
            lastEnd = matcher.end();
        }
        // 提取最后一段文本
        if (lastEnd < text.length()) {
            // The text after the last separator is kept as the final segment; text without any
            // separator comes back as one segment.
            segments.add(text.substring(lastEnd));
        }
        return segments;
    }

    private void initAIServiceView(String state) {
    }

    /**
     * Event string that makes refreshData(String) reload the current day's report.
     */
    public static final String MESSAGE_REFRESH_AFTER_SHARE_VIP = "refresh_after_share_get_vip";
    private SimpleTextBannerAdapter simpleTextBannerAdapter;
    /**
     * List given to the banner adapter at construction; later updates go through setData on the
     * adapter.
     */
    private List<String> textBannerData = new ArrayList<>();

    private Markwon markwon;
    private PopupWindow aiPrasePopup;
    private DailyReportInterpretCheckHelp interpretCheckHelp = new DailyReportInterpretCheckHelp();
    private boolean isShowFloatImage = true;
    /**
     * True from the Start message until the first stream chunk arrives; while true,
     * showPopupByState reopens the analyzing popup without posting another Start. Visibility loss,
     * onStop and resetAiData clear it.
     */
    private boolean isLooper = false;
    /**
     * Key sent with both the prompt save and the report obtain requests.
     */
    private String promptKey = "YesterdayAiReport";

    private enum AIServiceState {
        NO_SERVICE,
        SERVICE_EXPIRED,
        SERVICE_ACTIVE
    }

    private static final int REQUEST_CODE_CALENDAR = 10;

    /**
     * Non-empty once the server answered 2002 or 2003 with a conversation to poll;
     * getAiReportState2 and sendConversationToAI then skip the obtain request. resetAiData is the
     * one place that clears it.
     */
    private String realConversationId = "";
    /**
     * Finished answer, or the text streamed so far; when non-empty, buildMessage returns it, so
     * reopening the popup shows the answer again.
     */
    private String realConversationContent = "";
    private int conversationCode = 0;

    private static final String NEWWORK_ERROR = "网络异常，请稍后重试";
    /**
     * Message codes for the AI flow, kept above the small report codes (-2 to 23) that the same
     * handler uses, so both flows share one switch without clashing.
     */
    private final int Start = 999;
    private final int Response = 998;
    private final int Continue = 997;
    private final int StreamData = 994;
    private final int ResponseError = 996;
    private final int SendMessageError = 995;
    private final int TAKE_AUDIO = 993;

    /**
     * Read once when the fragment object is constructed, so every AI request of this instance uses
     * that base URL.
     */
    private String test = GlobalApp.getInstance().getAiBaseUrl();
    /**
     * Set by getBaseUserInfo's service checks; btnJumpOpenService opens product details for
     * NO_SERVICE and the purchase screen for SERVICE_EXPIRED.
     */
    AIServiceState aiServiceState;
    /**
     * Drives the popup text and size. Starts at BEFORE_ANALYSIS, moves to ANALYZING when the user
     * asks for analysis or a conversation id comes back, to AFTER_ANALYSIS on finished content or
     * the first stream chunk, and to ANALYZING_ERROR when the prompt save or obtain request fails.
     */
    private enum AnalysisState {
        BEFORE_ANALYSIS,      // 分析前
        ANALYZING,            // 分析中
        AFTER_ANALYSIS,       // 分析后
        ANALYZING_ERROR            // 分析出错
    }

    /**
     * Reset to BEFORE_ANALYSIS by resetAiData and setUserVisibleHint(false); showPopupByState also
     * turns ANALYZING_ERROR back to BEFORE_ANALYSIS before showing.
     */
    private AnalysisState currentAnalysisState = AnalysisState.BEFORE_ANALYSIS;

    /**
     * First step of the robot click: records the prompt and moves to getAiReportState2 only on
     * code 200; other codes, failures and parse errors are logged, so the click then shows
     * nothing.
     */
    private void getAiReportState1() {
        String targetUrl = test + "/public/prompt/record/save";

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("promptContent", "请分析我的健康数据");
            jsonObject.put("promptKey", promptKey);
            jsonObject.put("remark", "获取AI健康报告");

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The token interceptor is built from getActivity at call time.
        MyOkHttp.get(new TokenHeaderInterceptor(getActivity()))
                .postJsonData(targetUrl, jsonObject.toString(), null, new MyJsonResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            int Code = response.getInt("code");
                            if (Code == 200) {
                                Log.i(TAG, "saveToServiceConversation success");
                                getAiReportState2();
                            } else {
                                Log.i(TAG, "saveToServiceConversation fail");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i(TAG, "saveToServiceConversation Exception" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        Log.i(TAG, "saveToServiceConversation onFailure" + error_msg);
                    }

                    @Override
                    public void netError() {
                        super.netError();
                    }
                });
    }

    /**
     * Second step of the robot click. With a known conversation id it toggles the popup by state;
     * otherwise it asks for the selected day's report. Code 200 with content stores it, appends it
     * to stringBuilder and shows it as AFTER_ANALYSIS; 200 with empty content shows nothing; 2002
     * and 2003 store the id and show the popup for the current state, which is still
     * BEFORE_ANALYSIS on a first click and so offers the analysis button.
     */
    private void getAiReportState2() {
        // isEmpty needs a non-null id; resetAiData and the field initializer both use "".
        if (!realConversationId.isEmpty()) {
            if (aiPrasePopup != null && aiPrasePopup.isShowing()) {
                hidePopupWindow();
                aiPrasePopup = null;
            } else {
                showPopupByState();
            }

        } else {
            String targetUrl = test + "/public/report/record/novel/stream/obtain";
            JSONObject jsonObject = new JSONObject();
            int day = mDay;

            // Built from the date fields, not selectDate: mYear 2024, mMonth 0 and mDay 9 give
            // "20240109", the one-based month padded to two digits.
            String dateParam = String.format("%04d", mYear) + String.format("%02d", mMonth + 1) + String.format("%02d", day);

            try {
                jsonObject.put("userId", mUserId);
                jsonObject.put("reportDate", dateParam);
                jsonObject.put("appId", "healthyManage");
                jsonObject.put("promptKey", promptKey);
                jsonObject.put("choice", "1");
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            Log.i(TAG, "getAiReportState2 reportDate:" + dateParam);
            MyOkHttp.get(new TokenHeaderInterceptor(getActivity()))
                    .postJsonData(targetUrl, jsonObject.toString(), null, new MyJsonResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            try {
                                int Code = response.getInt("code");
                                // Several codes are checked in a row rather than with else, so the
                                // final log runs for every code that parsed.
                                if (Code == 200) {
                                    if (!TextUtils.isEmpty(response.getJSONObject("data").getString("reportContent"))) {
                                        realConversationContent = response.getJSONObject("data").getString("reportContent");
                                        currentAnalysisState = AnalysisState.AFTER_ANALYSIS;
                                        Log.i("Conversation", "sendConversationToAI success 200 ConversationId" + realConversationId);
                                        stringBuilder.append(realConversationContent);
                                        if (aiPrasePopup != null && aiPrasePopup.isShowing()) {
                                            hidePopupWindow();
                                            aiPrasePopup = null;
                                        } else {
                                            showPopupByState();
                                        }
                                    }

                                }


                                // 2002 and 2003 are handled the same way here; only the log text
                                // differs.
                                if (Code == 2002) {
                                    realConversationId = response.getJSONObject("data").getString("conversationId");
                                    Log.i(TAG, "sendConversationToAI success ConversationId" + realConversationId);
                                    if (aiPrasePopup != null && aiPrasePopup.isShowing()) {
                                        hidePopupWindow();
                                        aiPrasePopup = null;
                                    } else {
                                        showPopupByState();
                                    }
                                }
                                if (Code == 2003) {
                                    realConversationId = response.getJSONObject("data").getString("conversationId");
                                    Log.i(TAG, "sendConversationToAI success stream ConversationId" + realConversationId);
                                    if (aiPrasePopup != null && aiPrasePopup.isShowing()) {
                                        hidePopupWindow();
                                        aiPrasePopup = null;
                                    } else {
                                        showPopupByState();
                                    }
                                }
                                Log.i(TAG, "sendConversationToAI " + " result:" + response.getInt("code") + "==" + response.getString("message"));

                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.i(TAG, "sendConversationToAI Exception" + e.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String error_msg) {
                            Log.i(TAG, "sendConversationToAI onFailure" + error_msg);
                        }

                        @Override
                        public void netError() {
                            super.netError();
                        }
                    });
        }


    }

    /**
     * ANALYZING while not yet polling posts Start after 200 ms to open the stream; when already
     * polling it only reopens the analyzing popup. Other states show buildMessage, and
     * ANALYZING_ERROR is first turned back to BEFORE_ANALYSIS so the button offers analysis again.
     */
    private void showPopupByState() {
        Log.i(TAG, "showPopupByState: currentAnalysisState" + currentAnalysisState);
        // Posting Start here, not in getAiReportState2, is what starts the stream for a
        // conversation that was created before the popup was reopened.
        if (currentAnalysisState == AnalysisState.ANALYZING) {
            if (isLooper) {
                showPopwindow(aiRobotView, ANALYZING_MESSAGE, currentAnalysisState);
            } else {
                Log.i(TAG, "使用会话ID请求健康数据: " + realConversationId);
                handler.sendEmptyMessageDelayed(Start, 200);
                Log.i(TAG, "存在未解析的会话id 发送轮询消息 ===== ");
                showPopwindow(aiRobotView, ANALYZING_MESSAGE, currentAnalysisState);
            }
        } else {
            // The message is built before the error reset, so an error state still shows stored
            // content or a greeting according to the id and content.
            String message = buildMessage();
            if (currentAnalysisState == AnalysisState.ANALYZING_ERROR) {
                currentAnalysisState = AnalysisState.BEFORE_ANALYSIS;
            }
            showPopwindow(aiRobotView, message, currentAnalysisState);
        }
    }

    /**
     * Saves the prompt the user asked for; code 200 continues with sendConversationToAI. Any other
     * code or a failure posts SendMessageError and sets ANALYZING_ERROR, while a parse exception
     * is only logged and leaves the state at ANALYZING.
     */
    private void saveToServiceConversation(String content) {
        String targetUrl = test + "/public/prompt/record/save";

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("promptContent", content);
            jsonObject.put("promptKey", promptKey);
            jsonObject.put("remark", "获取AI健康报告");

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        MyOkHttp.get(new TokenHeaderInterceptor(getActivity()))
                .postJsonData(targetUrl, jsonObject.toString(), null, new MyJsonResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            int Code = response.getInt("code");
                            // handleStartButtonClick has already set ANALYZING before this call,
                            // so the next step sees that state.
                            if (Code == 200) {
                                Log.i(TAG, "saveToServiceConversation success");
                                sendConversationToAI();

                            } else {
                                Log.i(TAG, "saveToServiceConversation fail");
                                handler.sendEmptyMessage(SendMessageError);
                                currentAnalysisState = AnalysisState.ANALYZING_ERROR;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i(TAG, "saveToServiceConversation Exception" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        Log.i(TAG, "saveToServiceConversation onFailure" + error_msg);
                        currentAnalysisState = AnalysisState.ANALYZING_ERROR;
                        handler.sendEmptyMessage(SendMessageError);
                    }

                    @Override
                    public void netError() {
                        super.netError();
                    }
                });
    }

    /**
     * With a known conversation id it skips the request and posts Start after 300 ms to stream the
     * answer. Otherwise it asks for the report: code 200 with content is posted as a Response
     * message and stored as AFTER_ANALYSIS, 2002 stores the id, sets ANALYZING and posts Start.
     * Unlike getAiReportState2, code 2003 is only logged here.
     */
    private void sendConversationToAI() {
        if (!realConversationId.isEmpty()) {
            Log.i(TAG, "sendConversationToAI success ConversationId:1日" + realConversationId);
            currentAnalysisState = AnalysisState.ANALYZING;
            handler.sendEmptyMessageDelayed(Start, 300);
        } else {
            String targetUrl = test + "/public/report/record/novel/stream/obtain";
            JSONObject jsonObject = new JSONObject();
            int day = mDay;

            String dateParam = String.format("%04d", mYear) + String.format("%02d", mMonth + 1) + String.format("%02d", day);
            try {
                jsonObject.put("userId", mUserId);
                jsonObject.put("reportDate", dateParam);
                jsonObject.put("appId", "healthyManage");
                jsonObject.put("promptKey", promptKey);
                jsonObject.put("choice", "1");
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            Log.i(TAG, "sendConversationToAI reportDate:" + dateParam);
            MyOkHttp.get(new TokenHeaderInterceptor(getActivity()))
                    .postJsonData(targetUrl, jsonObject.toString(), null, new MyJsonResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            try {
                                int Code = response.getInt("code");
                                // Code 200 with empty content posts nothing, so the popup keeps
                                // its analyzing state until the user closes it.
                                if (Code == 200) {
                                    if (!TextUtils.isEmpty(response.getJSONObject("data").getString("reportContent"))) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("data", response.getJSONObject("data").getString("reportContent"));
                                        Message msg = Message.obtain();
                                        msg.setData(bundle);
                                        msg.what = Response;
                                        handler.sendMessage(msg);
                                        // Stored as well as posted, so a hidden page that drops
                                        // the Response message still has the answer for the next
                                        // popup.
                                        realConversationContent = response.getJSONObject("data").getString("reportContent");
                                        currentAnalysisState = AnalysisState.AFTER_ANALYSIS;
                                        Log.i("Conversation", "sendConversationToAI success 200 ConversationId:1日" + realConversationId);
                                    }

                                }
                                if (Code == 2002) {
                                    realConversationId = response.getJSONObject("data").getString("conversationId");
                                    Log.i(TAG, "sendConversationToAI success ConversationId:1日" + realConversationId);
                                    currentAnalysisState = AnalysisState.ANALYZING;
                                    handler.sendEmptyMessageDelayed(Start, 300);
                                }
                                Log.i(TAG, "sendConversationToAI " + "ERROR result:" + response.getInt("code") + "==" + response.getString("message"));

                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.i(TAG, "sendConversationToAI Exception" + e.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String error_msg) {
                            Log.i(TAG, "sendConversationToAI onFailure" + error_msg);
                            handler.sendEmptyMessage(SendMessageError);
                            currentAnalysisState = AnalysisState.ANALYZING_ERROR;
                        }

                        @Override
                        public void netError() {
                            super.netError();
                        }
                    });
        }


    }

    /**
     * True between the first delivered chunk and completion, failure or resetAiData. While true,
     * hidePopupWindow keeps the popup reference and the speech button uses the chunk list instead
     * of the full text.
     */
    private boolean isInputStream = false;
    /**
     * Posts the conversation id and receives the answer chunk by chunk; each delivered chunk
     * becomes a StreamData message that the handler appends and renders.
     */
    private void getConversationResponseFromAI() {
        String targetUrl = test + "/public/healthy/poll/stream/answer";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("conversationId", realConversationId);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // A chunk is forwarded as StreamData only while this instance is visible and not
        // hidden. Chunks arriving otherwise are dropped, not buffered. Every chunk clears
        // isLooper.
        MyOkHttp.get().fetchStreamData(mActivity, targetUrl, jsonObject.toString(), null, new MyOkHttp.StreamDataCallback() {
            @Override
            public void onDataReceived(String data) {
                // The first chunk ends the waiting phase, so a later popup reopen no longer counts
                // as polling.
                isLooper = false;
                if (!isPageHidden && isVisibleToUser) {
                    isInputStream = true;
                    Bundle bundle = new Bundle();
                    bundle.putString("data", data);
                    Message msg = Message.obtain();
                    msg.setData(bundle);
                    msg.what = StreamData;
                    handler.sendMessage(msg);
                } else {
                    Log.i(TAG, "拦截  isHidden:" + isPageHidden + "====isVisibleToUser:" + isVisibleToUser);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failed stream keeps the chunks received so far; the speech button then reads
                // them from stringBuilder as fixed text.
                isInputStream = false;
                Log.e(TAG, "流数据接口异常 停止输出");
            }

            @Override
            public void onComplete() {
                isInputStream = false;
            }
        });

    }

    /**
     * Called when the selected day changes, because the AI answer belongs to one report day. Drops
     * polling, the conversation, the stored answer and the speech chunks, and returns to
     * BEFORE_ANALYSIS; an open popup stays open.
     */
    public void resetAiData() {
        if (isLooper) {
            isLooper = false;
            handler.removeMessages(Continue);//移除
            Log.i(TAG, "refreshReprotDate 移除LOOPER消息");
        }
        currentAnalysisState = AnalysisState.BEFORE_ANALYSIS;
        realConversationContent = "";
        realConversationId = "";
        isInputStream = false;
        // Cancels requests tagged with mActivity, which is the tag the stream request was started
        // with.
        MyOkHttp.get().cancel(mActivity);
        stringBuilder.delete(0, stringBuilder.length());
        mTargetstrBuilder.clear();
        Log.i(TAG, "refreshReprotDate currentAnalysisState:" + currentAnalysisState);
    }

    /**
     * A banner click opens the matching news item by position; the click needs the position to
     * exist in reportNewsData and a non-empty mongo id, and passes the name, first label and first
     * picture when present.
     */
    private void initTextBannerView() {
        simpleTextBannerAdapter = new SimpleTextBannerAdapter(mActivity, R.layout.item_text_banner_simple, textBannerData);
        simpleTextBannerAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(int position, String model) {
                // indexContains guards the position, so the placeholder item of
                // showEmptyTextBanner opens nothing when reportNewsData is empty or null.
                if (ListUtils.indexContains(reportNewsData, position)) {
                    ReportNewsData.Data newsData = reportNewsData.get(position);
                    String mongoId = newsData.getMongoId();
                    if (!StringUtils.isEmpty(mongoId)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("mongoId", mongoId);
                        bundle.putString(Content.tittle, newsData.getName());
                        List<String> byLabel = newsData.getByLabel();
                        bundle.putString(Content.type, !ListUtils.isEmpty(byLabel) ? byLabel.get(0) : "");
                        List<String> pictures = newsData.getPictures();
                        if (!ListUtils.isEmpty(pictures)) {
                            bundle.putString("coverUrl", pictures.get(0));
                        }
                        IntentUtils.getDefault().startActivity(mActivity, HealthNewsDetailsActivity.class, bundle);
                    }
                }
            }
        });
        // The banner is tied to this fragment's lifecycle before its adapter is set.
        tvNewsBanner.registerLifecycle(this);
        tvNewsBanner.setAdapter(simpleTextBannerAdapter);
    }

    /**
     * 设置监听
     */
    @Override
    protected void setListener() {
        super.setListener();
        // The loader's retry action reloads the report for the selected day.
        uiLoader.setRefreshListener(new UILoaderLayout.RefreshListener() {
            @Override
            public void refresh(UILoaderLayout.UIStatus status) {
                loadData();
            }
        });
    }

    /**
     * The robot is shown for the logged-in user's own reports and hidden for another person's;
     * getBaseUserInfo may hide it again when the user has no service.
     */
    @Override
    public void loadData() {
        Log.i(TAG, "userId:" + mUserId);
        Log.i(TAG, "当前用户 userId:" + GlobalApp.getInstance().getUserid());
        if (TextUtils.equals(mUserId, GlobalApp.getInstance().getUserid())) {
            aiRobotView.setVisibility(View.VISIBLE);
        } else {
            aiRobotView.setVisibility(View.GONE);
        }
        getDailyReportData(mUserId, mDeviceId, selectDate);
        Log.i(TAG, "load data ========");
    }

    /**
     * Gatekeeper for every report load. Checks run in order: network, user id, then another
     * person's report (loaded without the service checks), no device id, expired service, a
     * pending isFinish reload, and finally the active-service request. A toast or login screen
     * ends the first two cases without any request.
     */
    private void getBaseUserInfo(String date) {
        // No network shows a toast and leaves the current content on screen.
        if (!Utils.checkNetWork(mActivity)) {
            ToastUtils.showShort(mActivity, R.string.network_error_hint);
            return;
        }
        if (StringUtils.isEmpty(mUserId)) {
            ToastUtils.showShort(mActivity, R.string.not_find_user_info_hint);
            startActivity(new Intent(mActivity, LoginActivity.class));
            return;
        }
        // Another person's report is requested right away with the no-report picture and hidden
        // purchase buttons; the service of that person is not checked here.
        if (!mUserId.equals(GlobalApp.getInstance().getUserid())) {
            Log.i(TAG, "进入关爱用户=开始请求数据");
            aiServiceState = AIServiceState.SERVICE_ACTIVE;
            ivNoDevice.setImageResource(R.mipmap.zanwubaogao);
            tvNoScoreContent.setVisibility(View.VISIBLE);
            tvNoScoreTitle.setVisibility(View.VISIBLE);
            btnJumpIntroduce.setVisibility(View.GONE);
            btnJumpOpenService.setVisibility(View.GONE);


            requestReport01(mUserId, mDeviceId, date);
            return;
        }
        //根据服务状态判断界面显示与否
        String deviceId = GlobalApp.getInstance().getDeviceId_2();
        // The device id and validity end day come from GlobalApp, not from mDeviceId, so the check
        // is about the logged-in user's own device.
        String deviceValidendday = GlobalApp.getInstance().getDeviceValidendday();
        // An empty device id means no service: the no-device view replaces the report and no
        // request is made.
        if (TextUtils.isEmpty(deviceId)) {
            Log.i(TAG, "user checek:用户没有设备 NO_SERVICE");
            handleNoDeviceId();
            return;
        }

        // When the current date is not before the validity end day, the service counts as expired
        // and the same no-device view is shown.
        if (!DateSwitchUtils.isCurrentDateLessThan(deviceValidendday)) {
            Log.i(TAG, "user checek:用户服务过期");
            handleServiceExpired();
            return;
        }

        // Clearing isFinish before calling getDailyReportData makes the re-entered getBaseUserInfo
        // take the active-service path below.
        if (isFinish) {
            isFinish = false;
            getDailyReportData(mUserId, mDeviceId, date);
            return;
        }
        isFinish = false;
        Log.i(TAG, "user checek:进入 服务中 开始查询日报");
        aiServiceState = AIServiceState.SERVICE_ACTIVE;
        handleActiveService();
        requestReport01(mUserId, mDeviceId, date);
    }

    /**
     * Records NO_SERVICE so btnJumpOpenService opens product details, then shows the no-device
     * view.
     */
    private void handleNoDeviceId() {
        aiServiceState = AIServiceState.NO_SERVICE;
        //无服务
        showNoDeviceView();
    }

    private void handleServiceExpired() {
        aiServiceState = AIServiceState.SERVICE_EXPIRED;
        //服务过期
        showNoDeviceView();
    }

    /**
     * Restores the active-service look: no-report picture, robot visible, no-score texts shown and
     * the purchase buttons hidden.
     */
    private void handleActiveService() {
        ivNoDevice.setImageResource(R.mipmap.zanwubaogao);
        aiRobotView.setVisibility(View.VISIBLE);
        tvNoScoreContent.setVisibility(View.VISIBLE);
        tvNoScoreTitle.setVisibility(View.VISIBLE);
        btnJumpIntroduce.setVisibility(View.GONE);
        btnJumpOpenService.setVisibility(View.GONE);
    }

    /**
     * Shown instead of loading a report: ends the loader and the refresh spinner, hides the robot,
     * shows ca's date, switches to mode 5 and hides the night, news and reminder cards.
     */
    private void showNoDeviceView() {

        Log.i(TAG, "initAIServiceView homeShowHide");
        uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS);
        refreshLayout.finishRefresh();
        scrollView.setVisibility(View.VISIBLE);
        aiRobotView.setVisibility(View.GONE);
        //默认无日报
        changeNightReportVisibility(true);
        // This path passes a dashed yyyy-MM-dd string to DateSwitchUtils, whereas setReportDate
        // and the date buttons pass yyyyMMdd.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        tvDate.setText(DateSwitchUtils.getStandardDateByLong(mActivity,
                df.format(ca.getTime()),
                DateSwitchType.LONG_WEEK));

        ivNoDevice.setImageResource(R.mipmap.icon_ai_no_device);
        homeShowHide(5);
        nightViewHideControl(0);
        healthNewsShowControl(false);
        remindShowControl(false);
    }

    /**
     * 获取日报数据
     *
     * @param userId   用户 id
     * @param deviceId 设备 id
     * @param date     日期
     */
    void getDailyReportData(String userId, String deviceId, String date) {
        // Only the date argument is used; getBaseUserInfo reads mUserId and mDeviceId from the
        // fields.
        getBaseUserInfo(date);
    }

    /**
     * Each lookup casts whatever fragment sits in the container and returns null when the layout
     * holds none there.
     */
    private ManualRecordReportFragment getManualRecordReportFragment() {
        return (ManualRecordReportFragment) getChildFragmentManager().findFragmentById(R.id.flManualRecord);
    }

    private LifestyleDaytimeDataFragment getLifeDataFragment() {
        return (LifestyleDaytimeDataFragment) getChildFragmentManager().findFragmentById(R.id.flLifeData);
    }

    private LifestyleDaytimeDataFragment getDayDataFragment() {
        return (LifestyleDaytimeDataFragment) getChildFragmentManager().findFragmentById(R.id.flDayData);
    }

    /**
     * Fills the daytime and lifestyle cards for the day. A failure toasts and hides both; a code
     * other than "0" hides both; otherwise each card is shown only when its section and inner info
     * object are present.
     */
    private void getPartData(String userId, String date) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put(Content.date, date);
        MyOkHttp.get().postJsonD(BaseUrl.getReportDayInspection, params, new MyGsonResponseHandler<DayRangeAndLifeHabitBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showLong(getContext(), TextUtils.isEmpty(error_msg) ?
                        getResources().getString(R.string.state_load_error) : error_msg);

                cardDayYesterdayData.setVisibility(View.GONE);
                cardDayLifeStyleData.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int statusCode, DayRangeAndLifeHabitBean response) {
                // Code is compared as the string "0", unlike the whole report whose code is an
                // int.
                if (response == null || !"0".equals(response.getCode())) {
                    cardDayYesterdayData.setVisibility(View.GONE);
                    cardDayLifeStyleData.setVisibility(View.GONE);
                    return;
                }
                DayRangeAndLifeHabitBean.DataBeanX data = response.getData();
                // A missing daytime section hides the daytime card while the lifestyle card is
                // still decided on its own below.
                if (data == null
                        || data.getDayReport() == null
                        || data.getDayReport().getDayInfo() == null
                ) {
                    cardDayYesterdayData.setVisibility(View.GONE);
                } else {
                    cardDayYesterdayData.setVisibility(View.VISIBLE);
                    DayRangeAndLifeHabitBean.DataBeanX.DayReportBean dayReport = data.getDayReport();
                    // getDayDataFragment is used here without the null check that initView
                    // applies.
                    getDayDataFragment().setData(dayReport, mUserId);
                }
                if (data == null || data.getLifeStyleReport() == null
                        || data.getLifeStyleReport().getLifeStyleInfo() == null
                ) {
                    cardDayLifeStyleData.setVisibility(View.GONE);
                } else {
                    cardDayLifeStyleData.setVisibility(View.VISIBLE);
                    DayRangeAndLifeHabitBean.DataBeanX.LifeStyleReportBean lifeStyleReport = data.getLifeStyleReport();
                    getLifeDataFragment().setData(lifeStyleReport, mUserId);
                }

            }
        });
    }

    /**
     * Requests the whole-day report. Code 0 posts message 2 and anything else -2; a failure
     * toasts, posts -2 and shows the network error view. Both callbacks return early once
     * destroyTag is -1.
     */
    private void requestReport01(String userId, String deviceId, String date) {
        uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.LOADING);
        // Every new load starts with the device report card shown and the manual-record card
        // hidden; case 3 of parseNightReportState swaps them later.
        changeNightReportVisibility(true);//默认隐藏掉手动录入日报
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(Content.userId, userId);
        hashMap.put(Content.deviceId, StringUtils.isEmpty(deviceId) ? "" : deviceId);
        hashMap.put(Content.date, date);
        MyOkHttp.get().postJsonD(BaseUrl.getUserWholeReport, hashMap, new MyGsonResponseHandler<DailyWholeReportBean>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A destroyed view skips everything, including the refresh and loader updates.
                if (destroyTag == -1) {
                    return;
                }
                refreshLayout.finishRefresh();
                scrollView.setVisibility(View.VISIBLE);
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
                Message msg = new Message();
                msg.what = -2;
                handler.sendMessage(msg);
                uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.NET_ERROR);
            }

            @Override
            public void onSuccess(int statusCode, DailyWholeReportBean response) {
                if (destroyTag == -1) {
                    return;
                }
                refreshLayout.finishRefresh();
                scrollView.setVisibility(View.VISIBLE);
                Message msg = new Message();
                // Stored before the code check so a -2 result can still read the no-report title
                // and description.
                dailyWholeReportBean = response;
                if (dailyWholeReportBean.getCode() == 0) {
                    msg.what = 2;//请求有效
                } else {
                    msg.what = -2;//没有日报
                }
                handler.sendMessage(msg);
                uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS);
            }
        });
    }

    /**
     * 请求夜间日报数据
     */
    private void requestReport02(String userId, String deviceId, String date) {
        // Loading dialog shown by the activity; both callbacks dismiss it. Code 0 posts message 1,
        // anything else or a failure posts -1.
        mActivity.showLoding();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(Content.userId, userId);
        hashMap.put(Content.deviceId, StringUtils.isEmpty(deviceId) ? "" : deviceId);
        hashMap.put(Content.date, date);
        Log.v("homeShowHide", date + "  " + userId);
        // Response stored before the code check; the handler parses it only for message 1.
        MyOkHttp.get().postJsonD(BaseUrl.getDailyReport2, hashMap, new MyGsonResponseHandler<DailyReportBean>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                mActivity.dismissLoding();
                Message msg = new Message();
                msg.what = -1;
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(int statusCode, DailyReportBean response) {
                mActivity.dismissLoding();
                Message msg = new Message();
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

    //手动录入日报
    private void requestReport03(String userId, String summaryDate) {
        // Requests the manual record for the day; on success the child fragment shows it, and a
        // null response or data is passed on as null.
        uiLoaderManualRecord.notifyUIStatus(UILoaderLayout.UIStatus.LOADING);
        llAddressRely.setVisibility(View.GONE);
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put("summaryDate", summaryDate);
        MyOkHttp.get().postJsonD(BaseUrl.getDailyReportByUser, params,
                new MyGsonResponseHandler<BaseResponse<ManualRecordReport>>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        uiLoaderManualRecord.notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS);
                        parseDataByEmpty();
                        CommonUtil.showToast(error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, BaseResponse<ManualRecordReport> response) {
                        // Success switches to the has-report layout before the child fragment
                        // fills in.
                        homeShowHide(3);
                        ManualRecordReport reportData = response != null ? response.getData() : null;
                        getManualRecordReportFragment().showData(userId, summaryDate, reportData);
                        uiLoaderManualRecord.notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS);
                    }
                });
    }

    /**
     * 处理没有日报情况
     */
    private void parseDataByWholeEmpty() {
        // Server no-report texts are used only for the logged-in user's own report and a non-empty
        // title; otherwise a fixed hint shows and the title view is hidden.
        if (dailyWholeReportBean == null
                || dailyWholeReportBean.getData() == null
                || StringUtils.isEmpty(dailyWholeReportBean.getData().getNoReportTitle()) || !GlobalApp.getInstance().isLoginUser(mUserId)
        ) {
            tvBindDev.setText(getResources().getString(R.string.daily_today_is_none_data_title_hint));
            tvNoDataTitle.setVisibility(View.GONE);
        } else {
            tvBindDev.setText(dailyWholeReportBean.getData().getNoReportDesc());

            tvNoDataTitle.setVisibility(View.VISIBLE);
            tvNoDataTitle.setText(dailyWholeReportBean.getData().getNoReportTitle());
        }

        // Clearing the share link and night report here makes a later share attempt fall into the
        // no-report toast.
        isHaveReport = false;
        resetShareUrl();
        resetNightDataBean();
        // With no selected day yet the label is formatted from the date fields: mMonth 0 and mDay
        // 9 give the trailing "0109" before formatting.
        if (StringUtils.isEmpty(selectDate)) {
            String dateStr = String.format(Locale.getDefault(), "%04d%02d%02d", mYear, mMonth + 1, mDay);
            tvDate.setText(DateSwitchUtils.getStandardDateByLong(mActivity,
                    dateStr,
                    DateSwitchType.LONG_WEEK));
        }
        Log.i(TAG, "parseDataByWholeEmpty 0");
        homeShowHide(0);
        nightViewHideControl(0);
        healthNewsShowControl(false);
        remindShowControl(false);
    }

    /**
     * 处理没有日报情况
     */
    private void parseDataByEmpty() {
        // Night report missing or failed: the night card, interpret button and address are hidden,
        // and DayReportMessage(false) is posted by nightViewHideControl.
        isHaveReport = false;
        nightViewHideControl(0);
    }

    /**
     * Parses a whole report with code 0. Order matters: the night bean is cleared first, the share
     * link and date are set, setReportDate moves selectDate to the report's day, and only then are
     * the part data and the night state requested, so both use the report's date.
     */
    private void parseDataByWholeSuccess() {
        tvBindDev.setText(getResources().getString(R.string.daily_today_is_none_data_title_hint));
        if (dailyWholeReportBean != null) {
            Log.i(TAG, "检查日报异常  进入日报整体数据解析===");
            // The night bean belongs to the previous day; parseNightReportState requests a fresh
            // one when the state says so.
            resetNightDataBean();
            isHaveReport = true;
            DailyWholeReportBean.DataBean data = dailyWholeReportBean.getData();
            if (data != null) {
                setCurrentDate(dailyWholeReportBean.getData().getReportDate());
                setTargetUrl(dailyWholeReportBean.getData().getShareURLWhole());
                // Runs before getPartData so the part request uses the report's own date rather
                // than the one that was asked for.
                setReportDate(data.getReportDate());

                homeShowHide(3);
                setReportScore(
                        data.getReportScore(),
                        data.getReportScoreDesc(),
                        data.getReportDesc(),
                        data.getReportDiffDesc7(),
                        data.getReportDiffDesc30(),
                        data.getReportDiffDesc90(),
                        data.getReportDiffDescContrast7(),
                        data.getReportDiffDescContrast30(),
                        data.getReportDiffDescContrast90(),
                        data.getDayTimeScore(),
                        data.getLifeStyleScore(),
                        data.getDailyReportScore(),
                        data.getLifeStyleScoreDesc(),
                        data.getNoLifeStyleTitle(),
                        data.getNoLifeStyleDesc()
                );
                // Part data and night state requests run in parallel; each updates its own cards.
                getPartData(mUserId, selectDate);

                // The night state string decides between the device report, the manual record and
                // the generate-report prompt.
                parseNightReportState(data.getDailyReportState(), data.getReportDate());
            } else {//查询的日报数据没有找到整体数据
                Log.i(TAG, "parseDataByWholeSuccess 0");
                homeShowHide(0);
                healthNewsShowControl(false);
                remindShowControl(false);
            }
        } else {//查询的日报数据没有找到整体数据
            Log.i(TAG, "parseDataByWholeSuccess 0 0");
            homeShowHide(0);
            healthNewsShowControl(false);
            remindShowControl(false);
        }
    }

    /**
     * Replaced by each news response inside the condition below, even when the new list is empty.
     */
    private List<ReportNewsData.Data> reportNewsData;

    /**
     * Clears the banner, then either shows the news card, requests the news and posts 23 to load
     * reminder images, or hides both the news and reminder cards when the report id is empty.
     */
    private void getHealthNews(String reportId) {
        cleanTextBannerData();
        if (!StringUtils.isEmpty(reportId)) {
            healthNewsShowControl(true);
            requestHealthNewsByReportId(reportId);
            Message msg = new Message();
            msg.what = 23;
            handler.sendMessage(msg);
        } else {
            healthNewsShowControl(false);
            remindShowControl(false);
        }
    }

    /**
     * Sends the news token as an extra header next to the token interceptor's headers.
     */
    private void requestHealthNewsByReportId(String reportId) {
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization_token", GlobalApp.getInstance().getHPNewsToken());
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.reportId, reportId);
        MyOkHttp.get(new TokenHeaderInterceptor(mActivity)).postJsonHeaderData(BaseUrl.getHealthNewsListByReportId, headerParams, params,
                new MyGsonResponseHandler<BaseResponse<ReportNewsData>>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        showEmptyTextBanner();
                    }

                    @Override
                    public void onSuccess(int statusCode, BaseResponse<ReportNewsData> response) {
                        ReportNewsData data = response.getData();
                        // The assignment inside the condition keeps reportNewsData in step with
                        // the banner, so a click position matches the list.
                        if (data == null || ListUtils.isEmpty(reportNewsData = data.getList())) {
                            showEmptyTextBanner();
                            return;
                        }
                        List<String> textList = new ArrayList<>();
                        // Image base URL read from the ACache store; each item's pictures and
                        // source text are extracted from its full content before its name goes
                        // into the banner.
                        String imgBaseUrl = ACache.get(getActivity()).getAsString("imgBaseUrl");
                        for (ReportNewsData.Data reportNewsDatum : reportNewsData) {
                            List<String> itemThumbnailsFromContent = Utils.getItemThumbnailsFromContent(
                                    imgBaseUrl,
                                    reportNewsDatum.getAllValue()
                            );
                            reportNewsDatum.setPictures(itemThumbnailsFromContent);
                            String ori = Utils.getOriFromNewItem(reportNewsDatum.getAllValue());
                            reportNewsDatum.setOri(ori);
                            textList.add(reportNewsDatum.getName());
                        }
                        CommonUtil.quickLog("Date: " + currentDate + ", News: " + Arrays.toString(textList.toArray()));
                        simpleTextBannerAdapter.setData(textList);
                    }
                });
    }

    /**
     * Fills the reminder area: a non-empty reminder list takes priority and shows the reminder
     * strip; otherwise a non-empty medal list shows the medal strip with the count; otherwise the
     * area is hidden. A failure hides it too.
     */
    private void getReportImgList() {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put(Content.userId, mUserId);
        requestParams.put("reportDate", selectDate);
        MyOkHttp.get().postJsonD(BaseUrl.getReportImgList, requestParams, new MyGsonResponseHandler<ZnZiRemindBean>() {
            @Override
            public void onSuccess(int statusCode, ZnZiRemindBean response) {
                // A null code would throw here; the check compares the string "0".
                if (response.getCode().equals("0")) {
                    List<String> imgList = response.getData().getImgList();
                    if (null != imgList && imgList.size() > 0) {
                        remindShowControl(true);
                        xunzhangShowControl(false);

                        AutoPollAdapter adapter = new AutoPollAdapter(getActivity(), imgList, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cvPicList.performClick();
                            }
                        });
                        layPicList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        layPicList.setAdapter(adapter);
                        // Auto-scroll starts with more than 3 reminders, e.g. 4 items scroll while
                        // 3 stay still.
                        if (imgList.size() > 3) {
                            layPicList.start();
                        }
                    } else {
                        // Medals use a small item style and scroll with more than 5 items, e.g. 6
                        // scroll and 5 stay still.
                        List<String> healthMedalImgList = response.getData().getHealthMedalImgList();
                        if (null != healthMedalImgList && healthMedalImgList.size() > 0) {
                            remindShowControl(true);
                            xunzhangShowControl(true);
                            dabiaoTextView.setText("您已累计健康达标" + response.getData().getHealthMedalCount() + "天，请继续保持！");
                            AutoPollAdapter adapter = new AutoPollAdapter(getActivity(), healthMedalImgList, "small");
                            xunzhangPicList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                            xunzhangPicList.setAdapter(adapter);
                            if (healthMedalImgList.size() > 5) {
                                xunzhangPicList.start();
                            }
                        } else {
                            remindShowControl(false);
                        }
                    }
                } else {
                    remindShowControl(false);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                cvPicList.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A single placeholder line keeps the banner from showing nothing; clicking it opens nothing.
     */
    private void showEmptyTextBanner() {
        List<String> textList = new ArrayList<>();
        textList.add("暂无健康资讯");
        simpleTextBannerAdapter.setData(textList);
    }

    /**
     * Clears the shared list itself, and the adapter is given null until the news response
     * arrives.
     */
    private void cleanTextBannerData() {
        if (!ListUtils.isEmpty(reportNewsData)) {
            reportNewsData.clear();
        }
        simpleTextBannerAdapter.setData(null);
    }

    /**
     * 数据请求成功
     */
    private void parseDataBySuccess() {
        // Called by message 1 after the handler checked dailyReportBean for null; getData must
        // also be non-null here.
        isHaveReport = true;
        setTargetUrlIsVip("&isVIP=" + dailyReportBean.getData().getIsVIP());
        Log.v("homeShowHide", "parseDataBySuccess");
        homeShowHide(3);
        setInterpretState();
        setUserLocation();
        setReportPartToView(dailyReportBean);
    }

    /**
     * Stamps the user id into each night item, replaces a null item list with an empty one, and
     * passes the daily plan id and name only for the logged-in user's own report.
     */
    private void setReportPartToView(DailyReportBean response) {
        if (dayReportPartFragment != null) {
            // Without the child fragment nothing is filled and no click listener is set.
            if (response.getData().getItemList() != null)
                for (int i = 0; i < response.getData().getItemList().size(); i++) {
                    response.getData().getItemList().get(i).setUserId(mUserId);
                }
            List<DailyReportBean.DataBean.ItemListBean> itemList = response.getData().getItemList();
            if (itemList == null) {
                itemList = new ArrayList<>();
            }
            // Other people's reports get empty plan fields, so the plan entry has nothing to open.
            dayReportPartFragment.refreshDataExternalCall(
                    itemList,
                    GlobalApp.getInstance().isLoginUser(mUserId) ? response.getData().getDailyPlanId() : "",
                    GlobalApp.getInstance().isLoginUser(mUserId) ? response.getData().getDailyPlanName() : "",
                    response.getData().getReportQuailty()
            );
            dayReportPartFragment.setOnChildDataClickListener(new DayReportPartFragment.OnChildDataClickListener() {
                @Override
                public void OnChildClick(int code) {
                    // Codes 0 to 3 open the heart, breathing, sleep-body and pressure screens for
                    // selectDate; each needs isHaveReport, otherwise a no-report toast shows.
                    switch (code) {
                        case 0:
                            if (isHaveReport) {
                                DayReportHeartDataActivity.Companion.start(mActivity, mUserId, mDeviceId, Utils.formatDateLong(selectDate));
                            } else {
                                ToastUtils.showShort(getContext(), R.string.null_report);
                            }
                            break;
                        case 1:
                            if (isHaveReport) {
                                DayReportBreathDataActivity.Companion.start(mActivity, mUserId, mDeviceId, Utils.formatDateLong(selectDate));
                            } else {
                                ToastUtils.showShort(getContext(), R.string.null_report);
                            }
                            break;
                        case 2:
                            if (isHaveReport) {
                                Intent intent = new Intent(mActivity, NewDayReportsSleepBodyDetailsActivity.class);
                                intent.putExtra("time", Utils.formatDateLong(selectDate));
                                intent.putExtra(Content.userId, mUserId);
                                intent.putExtra(Content.deviceId, mDeviceId);
                                intent.putExtra(Content.isFromReport, true);
                                startActivity(intent);
                            } else {
                                ToastUtils.showShort(getContext(), R.string.null_report);
                            }
                            break;
                        case 3:
                            if (isHaveReport) {
                                Intent intent = new Intent(mActivity, NewDayReportsPressureDetailsActivity.class);
                                intent.putExtra("time", Utils.formatDateLong(selectDate));
                                intent.putExtra(Content.userId, mUserId);
                                intent.putExtra(Content.deviceId, mDeviceId);
                                intent.putExtra(Content.isFromReport, true);
                                startActivity(intent);
                            } else {
                                ToastUtils.showShort(getContext(), R.string.null_report);
                            }
                            break;
                    }
                }

                @Override
                public void planClick(String planId) {
                    // Plan details open only when the shown report is the logged-in user's own.
                    if (GlobalApp.getInstance().getUserid().equals(mUserId))
                        jumpPlanDetailsPage(planId);
                }

                @Override
                public void onJumpReportHealthPage() {
                    // Reuses jieduBtn's click listener, which setInterpretState installs when the
                    // night report is parsed.
                    jieduBtn.performClick();
                }
            });
        }
    }

    /**
     * The listener reads dailyReportBean when clicked, not when set, and ignores a repeat click
     * caught by AntiDoubleUtils.
     */
    private void setInterpretState() {
        jieduBtn.setOnClickListener(v -> {
            if (AntiDoubleUtils.isInvalidClick(v)) return;
            DayReportHealthAllDataActivity.Companion.start(
                    mActivity,
                    mUserId,
                    mDeviceId,
                    dailyReportBean.getData().getReportId(),
                    dailyReportBean.getData().getSummaryDate(),
                    friendSex
            );
        });
    }

    /**
     * isVisibleToUser comes from setUserVisibleHint, onResume (true) and onStop (false);
     * isPageHidden from onHiddenChanged. Together they gate streamed chunks, the Response message
     * and each Continue poll.
     */
    private boolean isVisibleToUser;
    private boolean isPageHidden;

    /**
     * Called by pager adapters that use the legacy visibility hint. Leaving the page stops polling
     * and resets the analysis state to BEFORE_ANALYSIS, so the next popup starts from the
     * greeting.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (!isVisibleToUser && handler != null) {
            isLooper = false;
            currentAnalysisState = AnalysisState.BEFORE_ANALYSIS;
            if (handler != null) {
                handler.removeMessages(Continue);//移除
                Log.i(TAG, "接口轮询中页面切换，取消轮询");
            }
        }
        Log.i(TAG, "setUserVisibleHint:" + this.isVisibleToUser);
    }

    /**
     * 当Fragment的hidden状态发生改变时调用
     *
     * @param hidden 是否隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding stops polling but, unlike setUserVisibleHint, keeps currentAnalysisState.
        super.onHiddenChanged(hidden);
        isPageHidden = hidden;
        if (hidden && handler != null) {
            isLooper = false;
            if (handler != null) {
                handler.removeMessages(Continue);//移除
                Log.i(TAG, "接口轮询中页面切换，handler不为空取消轮询");
            } else {
                Log.i(TAG, "接口轮询中页面切换，handler 为空");
            }
        }
        Log.i(TAG, "onHiddenChanged:" + isPageHidden);
    }

    /**
     * 设置报告生成时间
     *
     * @param date 报告日期 yyyyMMdd
     */
    private void setReportDate(String date) {
        // Empty or null dates leave the selection untouched. Otherwise the string needs eight
        // leading digits in yyyyMMdd order; a shorter or non-numeric string throws.
        if (!StringUtils.isEmpty(date)) {
            selectDate = date;
            // Characters 4 to 6 are the one-based month, so "12" there gives mMonth 11.
            mYear = Integer.parseInt(selectDate.substring(0, 4));
            mMonth = Integer.parseInt(selectDate.substring(4, 6)) - 1;
            mDay = Integer.parseInt(selectDate.substring(6, 8));
            ca.set(mYear, mMonth, mDay);// 设置当前时间
            tvDate.setText(DateSwitchUtils.getStandardDateByLong(
                    mActivity,
                    date,
                    DateSwitchType.LONG_WEEK));
        }
    }

    /**
     * Built in a field initializer, so it uses the Looper of the thread that constructs the
     * fragment. Report callbacks and AI callbacks post here, and one switch handles both code
     * sets.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // After onDestroyView every message is logged and dropped, since the bound views are
            // gone.
            if ((destroyTag == -1)) {//Fragment被销毁了
                Log.d("isDestroy--->", "DayReportsFragment msg is Destroy");
            } else {
                switch (msg.what) {
                    // 2 and -2 come from the whole report, 1 and -1 from the night report; message
                    // 1 is ignored when the night bean was already cleared.
                    case 2:
                        parseDataByWholeSuccess();
                        break;
                    case 1:
                        if (dailyReportBean != null) {
                            parseDataBySuccess();
                        }
                        break;
                    case -1:
                        parseDataByEmpty();
                        break;
                    case -2:
                        // DayReportMessage(false) is posted here and again by
                        // nightViewHideControl(0) inside parseDataByWholeEmpty.
                        EventBus.getDefault().post(new DayReportMessage(false));
                        Log.i("aiRobotView", "send DayReportMessage:  false");
                        parseDataByWholeEmpty();
                        break;
                    case -10:
                        break;
                    // 21 shows the "generating" layout after the ring is completed; 22 goes back
                    // to the create layout and reloads after a generate error.
                    case 21:
                        homeShowHide(2);
                        break;
                    case 22:
                        homeShowHide(1);
                        loadData();
                        break;
                    // 23 loads the reminder and medal images right after the news request is sent.
                    case 23:
                        getReportImgList();
                        break;
                    // Start marks polling before opening the stream, so a popup reopened before
                    // the first chunk shows the analyzing text without another Start.
                    case Start:
                        Log.i(TAG, "轮询方式--调用获取 回复消息接口");
                        isLooper = true;
                        getConversationResponseFromAI();
                        break;
                    // Finished content from sendConversationToAI replaces the analyzing popup with
                    // the answer, using the current state, which the request callback has already
                    // set to AFTER_ANALYSIS.
                    case Response:
                        Log.i(TAG, "成功获取日回复消息");
                        String data = msg.getData().getString("data");
                        Log.i(TAG, "成功获取回复消息:" + data);
                        // Checks this instance, as the stream callback does. A hidden
                        // page drops the message, but realConversationContent was already set by
                        // the request callback, so reopening the popup still shows the answer.
                        if (!isPageHidden && isVisibleToUser) {
                            Log.i(TAG, "展示弹窗 ===");
                            realConversationContent = data;
                            hidePopupWindow();
                            Log.i(TAG, "currentAnalysisState：" + String.valueOf(currentAnalysisState));
                            showPopwindow(aiRobotView, data, currentAnalysisState);
                        } else {
                            Log.i(TAG, "拦截  isHidden:" + isPageHidden + "====isVisibleToUser:" + isVisibleToUser);
                            // Returning true here ends handling without running the code after the
                            // switch.
                            return true;
                        }
                        break;
                    // Both error codes show the network error text with the current state, which
                    // the senders set to ANALYZING_ERROR.
                    case SendMessageError:
                        showPopwindow(aiRobotView, NEWWORK_ERROR, currentAnalysisState);
                        break;
                    case ResponseError:
                        showPopwindow(aiRobotView, NEWWORK_ERROR, currentAnalysisState);
                        break;
                    // Re-opens the stream while the page is visible; otherwise pending Continue
                    // messages are removed.
                    case Continue:
                        Log.i(TAG, "轮询方式--调用获取回复消息接口");
                        if (!isPageHidden && isVisibleToUser) {
                            getConversationResponseFromAI();
                        } else {
                            handler.removeMessages(Continue);//移除
                            Log.i(TAG, "接口轮询中页面切换，取消轮询");
                            return true;
                        }

                        break;
                    // Appends a streamed chunk. The raw chunk goes into stringBuilder for display,
                    // and a cleaned copy goes into the speech list. The first chunk opens a popup
                    // showing just that chunk; later chunks re-render the whole text into the open
                    // popup and scroll to the bottom.
                    case StreamData:
                        // A chunk with no conversation and no active stream belongs to a stream
                        // that resetAiData has ended, so it is ignored.
                        if (TextUtils.isEmpty(realConversationId) && !isInputStream) {//会话id为空且不在接收流数据
                            return true;
                        }
                        String response1 = msg.getData().getString("data");
                        currentAnalysisState = AnalysisState.AFTER_ANALYSIS;

                        // Raw Markdown is kept for rendering, while speech and haveDisplayStr use
                        // stripped copies.
                        stringBuilder.append(response1);
                        // "*", "#" and "-" are removed for speech: "**Sleep**" becomes "Sleep",
                        // while a chunk of only "- " becomes empty and is not added to the list,
                        // though stringBuilder still gets it.
                        String replace = response1.replaceAll("\\*", "")
                                .replaceAll("#", "")
                                .replaceAll("-", "").trim();
                        if (!TextUtils.isEmpty(replace)) {
                            String trimmedString = replace.trim();
                            mTargetstrBuilder.add(trimmedString);
                            Log.i(TAG, "TAKE_AUDIO mTargetstrBuilder add:" + trimmedString + "==mTargetstrBuilder:" + mTargetstrBuilder.size());
                        }


                        Log.i(TAG, "接收流数据 ===" + response1);
                        // haveDisplayStr keeps "-" and removes only "*" and "#", matching the
                        // popup's after-analysis copy.
                        haveDisplayStr = stringBuilder.toString()
                                .replaceAll("\\*", "")
                                .replaceAll("#", "")
                        ;
                        // An empty realConversationContent marks the first chunk of this answer;
                        // the popup is rebuilt so it switches to the after-analysis layout.
                        if (TextUtils.isEmpty(realConversationContent)) {
                            realConversationContent = response1;
                            hidePopupWindow();
                            Log.i(TAG, "展示弹窗 ===");
                            Log.i(TAG, "realConversationContent 第一次接收到的流数据：" + realConversationContent);
                            showPopwindow(aiRobotView, response1, currentAnalysisState);
                        } else {
                            // A null reference, as left by the robot-click and getAiReportState2
                            // close paths, makes the next chunk reopen the popup with all text so
                            // far. A popup dismissed while streaming keeps its reference through
                            // hidePopupWindow and is re-rendered without being shown.
                            if (aiPrasePopup == null) {
                                showPopwindow(aiRobotView, stringBuilder.toString(), currentAnalysisState);
                            } else {
                                TextView tvAssistantContent = aiPrasePopup.getContentView().findViewById(R.id.tvAssistantContent);
                                NestedScrollView scrollView = aiPrasePopup.getContentView().findViewById(R.id.nestedScrollView);
                                markwon.setMarkdown(tvAssistantContent, stringBuilder.toString());
                                scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                            }
                        }
                        // After every chunk the stored answer equals the whole accumulated text,
                        // so buildMessage can show it later.
                        realConversationContent = stringBuilder.toString();
                        break;
                    // Feeds the next speech chunk while the processor is running. The step repeats
                    // every 300 ms until index 10 and every 400 ms after, and stops when the
                    // processor has stopped or the list is used up; chunks arriving after it
                    // stopped are not sent.
                    case TAKE_AUDIO:
                        if (!StreamDataProcessor.getInstance().isStarted()) {//处理已停止
                            Log.i(TAG, "TAKE_AUDIO 0=停止播放 不在传输数据");
                            return true;
                        }
                        // currentIndex is the last index sent, so with 7 chunks and currentIndex 5
                        // the step sends index 6 and the next finds nothing left.
                        if ((currentIndex + 1) < mTargetstrBuilder.size()) {
                            currentIndex++;
                            StreamDataProcessor.getInstance().processData(mTargetstrBuilder.get(currentIndex));
                            Log.i(TAG, "TAKE_AUDIO processData:" + mTargetstrBuilder.size() + "==添加第" + currentIndex + "位数据：" + mTargetstrBuilder.get(currentIndex));
                            if (!StreamDataProcessor.getInstance().isStarted()) {//处理已停止
                                Log.i(TAG, "TAKE_AUDIO 1=停止播放 不在传输数据");
                                return true;
                            }
                            // Indexes up to 9 wait 300 ms; from index 10 on, the gap is 400 ms.
                            if (currentIndex < 10) {
                                handler.sendEmptyMessageDelayed(TAKE_AUDIO, 300);
                            } else {
                                handler.sendEmptyMessageDelayed(TAKE_AUDIO, 400);
                            }
                        } else {
                            Log.i(TAG, "TAKE_AUDIO 停止 processData:" + mTargetstrBuilder.size() + "===currentIndex" + currentIndex);
                        }
                        break;
                    // Any other code marks the day as having no report and shows ca's date in
                    // dashed form.
                    default:
                        isHaveReport = false;
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        tvDate.setText(DateSwitchUtils.getStandardDateByLong(mActivity,
                                df.format(ca.getTime()),
                                DateSwitchType.LONG_WEEK));
                        break;
                }
            }


            // Returning false lets Handler's own handleMessage run after this callback.
            return false;
        }
    });

    /**
     * Index of the last speech chunk sent: 4 after the first batch, 0 after dismissal, a close
     * click or onStop.
     */
    private int currentIndex = 0;
    private String havePlayStr = "";
    /**
     * Answer text with "*" and "#" removed, set by showPopwindow after analysis and by each stream
     * chunk.
     */
    private String haveDisplayStr = "";
    /**
     * Raw accumulated answer in Markdown. It feeds the popup render, the fixed-text speech path
     * and realConversationContent; getAiReportState2 appends finished content to it, and
     * resetAiData clears it.
     */
    StringBuilder stringBuilder = new StringBuilder();

    /**
     * Dismisses the popup; the reference is kept while a stream is running so StreamData can keep
     * rendering into it, and dropped otherwise.
     */
    private void hidePopupWindow() {
        if (aiPrasePopup != null) {
            aiPrasePopup.dismiss();
            if (!isInputStream) {
                aiPrasePopup = null;
            }

        }
    }
    /**
     * 分享
     */
    private void share(String shareTittle, String content, String targetUrl, String targetUrlIsVip, String ImgUrl, String time, boolean isGiveVip, boolean isCanShare) {
        // Report and device ids are sent only for a report share and only while the night report
        // exists; the app share passes false and sends empty ids.
        String reportId = "";
        String deviceId = "";
        if (isGiveVip && dailyReportBean != null) {
            reportId = dailyReportBean.getData().getReportId();
            deviceId = dailyReportBean.getData().getDeviceId();
        }
        // A non-empty image path is prefixed with the image base URL; empty values become ""
        // rather than null.
        mAlertDialog = new ShareDialog(mActivity, false, isCanShare, true, null)
                .shareHeadTitle("日报告")
                .userId(mUserId)
                .shareDate(time)
                .healthMomentsType(ShareType.DAY_REPORT)
                .title(shareTittle)
                .content(content)
                .reportId(reportId)
                .diviceID(deviceId)
                .imageUrl(StringUtils.isEmpty(ImgUrl) ? "" : BaseUrl.imgBaseUrl + ImgUrl)
                .isGiveVIP(isGiveVip)
                .url(targetUrl)
                .isVip(StringUtils.isEmpty(targetUrlIsVip) ? "" : targetUrlIsVip)
                .with();
        mAlertDialog.setItemClickListener(new ShareDialog.ShareItemClickListener() {
            @Override
            public void onBuyExpert() {
            }

            @Override
            public void onShareTweet() {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    /**
     * 设置评分
     */
    private void setReportScore(
            String reportScore,
            String reportScoreDesc,
            String reportDesc,
            String diffDesc7,
            String diffDesc30,
            String diffDesc90,
            String dffContrast7,
            String diffContrast30,
            String diffContrast90,
            String dayTimeScore,
            String lifeStyleScore,
            String dailyReportScore,
            String lifeStyleScoreDesc,
            String noLifeStyleTitle,
            String noLifeStyleDesc
    ) {
        // An empty score shows 0 on the panel. Only the score, its description and the 7- and
        // 30-day texts reach the panel; the other arguments are accepted but not passed on.
        if (!StringUtils.isEmpty(reportScore)) {
            reportFractionPanel.setFraction(Utils.toInt(reportScore),
                    reportScoreDesc,
                    diffDesc7,
                    dffContrast7,
                    diffDesc30,
                    diffContrast30);
        } else {
            reportFractionPanel.setFraction(0);
        }
    }

    /**
     * 判断是否键入睡眠检测报告
     *
     * @param nightReportState 夜间报告状态
     */
    private void parseNightReportState(String nightReportState, String summaryDate) {
        // Maps the server's night state to an internal case and acts on it. "0" hides the night
        // card; "1" shows it and requests the device report; "5" switches to the manual-record
        // card and requests it; "2" and "4" offer to generate a report; "3" shows a no-data hint.
        // Unknown values hide the card, and an empty state also posts DayReportMessage(false).
        Log.i(TAG, "检查日报异常 nightReportState:" + nightReportState);

        if (!StringUtils.isEmpty(nightReportState)) {
            int state;
            // The internal numbers do not follow the server values: "1"→2, "2"→4, "3"→6, "4"→5,
            // "5"→3.
            switch (nightReportState) {
                case "0":
                    state = 0;
                    break;
                case "1":
                    state = 2;
                    break;
                case "2":
                    state = 4;
                    break;
                case "3":
                    state = 6;
                    break;
                case "4":
                    state = 5;
                    break;
                case "5":
                    state = 3;
                    break;
                default:
                    state = -1;
                    break;
            }
            switch (state) {
                case 0:
                    nightViewHideControl(0);
                    break;
                // Shows the night card before the device report is requested; message 1 fills it
                // and -1 hides it again.
                case 2: //计算睡眠报告
                    nightViewHideControl(1);
                    requestReport02(mUserId, mDeviceId, selectDate);
                    break;
                // Swaps the device card for the manual-record card before the request fills it in.
                case 3:
                    //手动录入日报
                    changeNightReportVisibility(false);
                    requestReport03(mUserId, selectDate);
                    break;
                // For the logged-in user the progress ring is offered; only state "2" generates
                // from the device, state "4" records the off-bed time. Other people see the
                // no-data hint instead.
                case 4:
                case 5:
                    Log.i(TAG, "检查日报异常 进入手动生成状态");
                    llAddressRely.setVisibility(View.GONE);
                    tvNoDataTitle.setVisibility(View.VISIBLE);
                    nightViewHideControl(0);
                    if (GlobalApp.getInstance().isLoginUser(mUserId)) {
                        // isDevice is true for state "2" and false for state "4".
                        parseEndSleep(summaryDate, "2".equals(nightReportState));
                    } else {
                        tvNoDataTitle.setVisibility(View.INVISIBLE);//不需要显示必要信息
                        tvBindDev.setText(getResources().getString(R.string.daily_today_is_none_data_title_hint_03));
                        homeShowHide(0);
                    }
                    break;
                // State "3" shows a fixed hint and the no-report layout with the night card
                // hidden.
                case 6: {
                    Log.i(TAG, "检查日报异常  进入nightReportState == 3");
                    tvBindDev.setText(getResources().getString(R.string.daily_today_is_none_data_title_hint_02));

                    homeShowHide(0);
                    nightViewHideControl(0);
                    tvNoDataTitle.setVisibility(View.VISIBLE);
                    break;
                }
                default:
                    nightViewHideControl(0);
                    break;
            }
        } else {
            // No night state at all: listeners are told there is no day report and the night card
            // is hidden.
            EventBus.getDefault().post(new DayReportMessage(false));

            nightViewHideControl(0);
        }
    }

    /**
     * true shows the device report card and false the manual-record card; exactly one of the two
     * is visible after each call.
     */
    private void changeNightReportVisibility(boolean isDevice) {
        if (isDevice) {
            cardDay01.setVisibility(View.VISIBLE);
            cardManualRecordData.setVisibility(View.GONE);
        } else {
            cardDay01.setVisibility(View.GONE);
            cardManualRecordData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called when the fragment starts and when the shown user changes; getPartData hides the card
     * again when its data is missing.
     */
    private void showCardYesterday() {
        cardDayYesterdayData.setVisibility(View.VISIBLE);
    }


    /**
     * Shows the address row only when the night report, its data and a non-empty address path are
     * all present.
     */
    private void setUserLocation() {
        if (dailyReportBean != null) {
            DailyReportBean.DataBean data = dailyReportBean.getData();
            if (data == null) {
                llAddressRely.setVisibility(View.GONE);
            } else {
                String addressPath = data.getAddressPath();
                if (!StringUtils.isEmpty(addressPath)) {
                    llAddressRely.setVisibility(View.VISIBLE);
                    tvReportAddress.setText(addressPath);
                } else {
                    llAddressRely.setVisibility(View.GONE);
                }
            }
        } else {
            llAddressRely.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the create layout with a full 360° progress ring. Completing the ring runs the device
     * report generation or the off-bed save on the UI thread and posts 21 to switch to the
     * "generating" layout.
     */
    private void parseEndSleep(String date, final boolean isDevice) {
        homeShowHide(1);
        YuanProgress yuanProgress = new YuanProgress(mActivity);
        // The listener may not run on the UI thread, so the request start is moved there with
        // runOnUiThread.
        yuanProgress.setTouchStateListener(() -> {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isDevice) {
                        endSleepAndGenerateReport(date);
                    } else {
                        saveQCTimeAndShowNoteDailog(date);
                    }
                }
            });
            // Posted from the listener right after the request is started, so the generating
            // layout appears while the request runs.
            Message msg = new Message();
            msg.what = 21;
            handler.sendMessage(msg);
        });
        // Progress is set to 360 before startShow so the ring starts full.
        yuanProgress.setUnitJinDu(360);
        yuanProgress.startShow();
        reportProgressLay.setVisibility(View.VISIBLE);
        reportProgressLay.removeAllViews();
        reportProgressLay.addView(yuanProgress);
    }

    /**
     * 保存离床时间并跳转备注界面
     */
    private void saveQCTimeAndShowNoteDailog(String date) {
        // Off-bed time is taken now; the limit is noon on the day after date, e.g. date ending
        // "09" gives the next day followed by "120000".
        String nowDate = Utils.getNowDate("yyyyMMddHHmmss");//离床时间
        String limitTime = Utils.getNextDay(date, "yyyyMMdd", 1) + "120000";//最后时间
        boolean compareTime = Utils.compareDate(nowDate, limitTime, "yyyyMMddHHmmss");
        // A true result from Utils.compareDate is treated as past the noon limit: the day is
        // reloaded instead of saving the off-bed time.
        if (compareTime) {
            CommonUtil.showToast("已过12点，重新请求报告");
            getDailyReportData(mUserId, mDeviceId, date);
        } else {
            mActivity.showLoding();
            //保存离床时间
            HashMap<String, String> params = new HashMap<>();
            params.put(Content.userId, mUserId);
            params.put("summaryDate", date);
            params.put("offBedTime", nowDate);
            // Code 0 opens the manual-record screen for the date; other codes show the server
            // message. The loading dialog is dismissed in both callbacks, and a parse exception is
            // caught before that dismissal.
            MyOkHttp.get().postJsonD(BaseUrl.saveDailyReportByUser, params, new MyJsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    try {
                        int code = response.getInt("code");
                        if (code == 0) {
                            ReportNoteManualRecordActivityKT.start(mActivity, date, "1");
                        } else {
                            CommonUtil.showToast(response.getString("msg"));
                        }
                    } catch (Exception e) {
                    }
                    mActivity.dismissLoding();
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    CommonUtil.showToast(error_msg);
                    mActivity.dismissLoding();
                }
            });
        }
    }

    /**
     * 结束睡眠并生成报告
     */
    private void endSleepAndGenerateReport(String summaryDate) {
        // Generates the device report for summaryDate with the current time as off-bed time. Code
        // 0 opens the note screen for the report's summary date; errors show a dialog or toast and
        // post 22 to reset and reload. A login redirect only stops the loading state.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", mUserId);
        params.put("deviceId", mDeviceId);
        params.put("reportDate", summaryDate);
        // Formatted with the shared yyyyMMddHHmmss formatter at the moment of the request.
        params.put("offBedTime", simpleDateFormat.format(new Date()));
        MyOkHttp.get().get(BaseUrl.calculateReport, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    Log.e("======", "onSuccess: " + response.toString());
                    int code = (int) response.get("code");
                    String msg = (String) response.get("msg");
                    // The report's own summaryDate, not the argument, is passed to the note
                    // screen.
                    if (code == 0) {//获取内容成功
                        try {
                            String dateTime = response.getJSONObject("report").getString("summaryDate");
                            Intent intent = new Intent(mActivity, ReportNoteTodayActivity.class);
                            intent.putExtra("type", "1");
                            intent.putExtra("date", dateTime);
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            //请求睡眠版本的日报成功、解析字段异常
                            CommonAlertDialog dialog = new CommonAlertDialog(mActivity);
                            dialog.setTitle(R.string.hint_title);
                            dialog.setContent(e.getMessage());
                            dialog.setCancelHide();
                            dialog.show();
                            // A parse error after success still posts 22 so the create layout
                            // returns and the day reloads.
                            Message msg2 = new Message();
                            msg2.what = 22;
                            handler.sendMessage(msg2);
                        }
                    } else {//请求睡眠版本的日报请求成功、获取内容失败
                        CommonAlertDialog dialog = new CommonAlertDialog(mActivity);
                        dialog.setTitle(R.string.hint_title);
                        dialog.setContent(msg);
                        dialog.setCancelHide();
                        dialog.show();
                        Message msg2 = new Message();
                        msg2.what = 22;
                        handler.sendMessage(msg2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg2 = new Message();
                    msg2.what = 22;
                    handler.sendMessage(msg2);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(mActivity, error_msg);
                Message msg2 = new Message();
                msg2.what = 22;
                handler.sendMessage(msg2);
            }

            // Login redirect stops the activity's loading state and posts no message, so the
            // generating layout stays.
            @Override
            public void onGoLogin(int code, String msg) {
                mActivity.stopLoading();
            }

            @Override
            public void netError() {
                ToastUtils.showShort(mActivity, R.string.network_error_hint);
                Message msg2 = new Message();
                msg2.what = 22;
                handler.sendMessage(msg2);
            }

        });
    }

    /**
     * 解读主体内容显示状态切换
     *
     * @param type 页面类型
     */
    private void homeShowHide(int type) {
        // Switches the main body between layout modes: 0 no report, 1 create report, 2 report
        // being created, 3 report present, 4 no score, 5 no service. Each mode sets only the views
        // it lists; others keep their visibility from earlier modes.
        Log.v(TAG, "homeShowHide:" + type);
        // Unknown modes fall through the switch and change nothing.
        switch (type) {
            case 0://无日报
                noDeviceImgRlay.setVisibility(View.VISIBLE);
                noDeviceRelay02.setVisibility(View.VISIBLE);
                scoreRelay.setVisibility(View.GONE);
                lifeScoreRelay.setVisibility(View.GONE);
                lifeNoScoreRelay.setVisibility(View.GONE);
                contentRelay.setVisibility(View.GONE);
                ivNoDevice.setVisibility(View.VISIBLE);
                tvBindDev.setVisibility(View.VISIBLE);
                createReportLay.setVisibility(View.GONE);
                creatingReportLay.setVisibility(View.GONE);
                noScoreRelay.setVisibility(View.GONE);
                if (GlobalApp.getInstance().isLoginUser(mUserId)) {
                    btnJumpHome.setVisibility(View.VISIBLE);
                } else {
                    btnJumpHome.setVisibility(View.GONE);
                }
                break;
            // Mode 3 leaves noDeviceRelay02, btnJumpHome and the life score rows as earlier modes
            // left them.
            case 3://有日报数据
                noDeviceImgRlay.setVisibility(View.GONE);
                createReportLay.setVisibility(View.GONE);
                ivNoDevice.setVisibility(View.GONE);
                tvBindDev.setVisibility(View.GONE);
                creatingReportLay.setVisibility(View.GONE);
                scoreRelay.setVisibility(View.VISIBLE);
                noScoreRelay.setVisibility(View.GONE);
                contentRelay.setVisibility(View.VISIBLE);
                break;
            // Mode 5 also hides tvNoDataTitle, which mode 0 leaves alone.
            case 5://无服务
                noDeviceImgRlay.setVisibility(View.VISIBLE);
                noDeviceRelay02.setVisibility(View.VISIBLE);
                scoreRelay.setVisibility(View.GONE);
                lifeScoreRelay.setVisibility(View.GONE);
                lifeNoScoreRelay.setVisibility(View.GONE);
                contentRelay.setVisibility(View.GONE);
                ivNoDevice.setVisibility(View.VISIBLE);
                tvBindDev.setVisibility(View.GONE);
                createReportLay.setVisibility(View.GONE);
                creatingReportLay.setVisibility(View.GONE);
                noScoreRelay.setVisibility(View.GONE);
                tvNoDataTitle.setVisibility(View.GONE);

                // Both branches hide the button, so mode 5 never offers manual entry.
                if (GlobalApp.getInstance().isLoginUser(mUserId)) {
                    btnJumpHome.setVisibility(View.GONE);
                } else {
                    btnJumpHome.setVisibility(View.GONE);
                }
                break;
            // Mode 4 hides the second home button; no shown caller passes 4.
            case 4:
                noDeviceImgRlay.setVisibility(View.GONE);
                createReportLay.setVisibility(View.GONE);
                ivNoDevice.setVisibility(View.GONE);
                tvBindDev.setVisibility(View.GONE);
                creatingReportLay.setVisibility(View.GONE);
                scoreRelay.setVisibility(View.GONE);
                noScoreRelay.setVisibility(View.VISIBLE);
                contentRelay.setVisibility(View.VISIBLE);
                btnJumpHome02.setVisibility(View.GONE);
                break;
            // Modes 1 and 2 hide everything but the no-device area and show either the create or
            // the creating layout.
            case 1://生成报告
                noDeviceImgRlay.setVisibility(View.VISIBLE);
                noDeviceRelay02.setVisibility(View.GONE);
                scoreRelay.setVisibility(View.GONE);
                lifeScoreRelay.setVisibility(View.GONE);
                lifeNoScoreRelay.setVisibility(View.GONE);
                contentRelay.setVisibility(View.GONE);
                ivNoDevice.setVisibility(View.GONE);
                tvBindDev.setVisibility(View.GONE);
                noScoreRelay.setVisibility(View.GONE);
                creatingReportLay.setVisibility(View.GONE);
                createReportLay.setVisibility(View.VISIBLE);
                break;
            case 2://报告生成中
                noDeviceImgRlay.setVisibility(View.VISIBLE);
                noDeviceRelay02.setVisibility(View.GONE);
                scoreRelay.setVisibility(View.GONE);
                lifeScoreRelay.setVisibility(View.GONE);
                lifeNoScoreRelay.setVisibility(View.GONE);
                contentRelay.setVisibility(View.GONE);
                ivNoDevice.setVisibility(View.GONE);
                tvBindDev.setVisibility(View.GONE);
                noScoreRelay.setVisibility(View.GONE);
                creatingReportLay.setVisibility(View.VISIBLE);
                createReportLay.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 0 hides the night card, interpret button, address and details link and posts
     * DayReportMessage(false). Any other value shows the card and details link and posts true,
     * leaving the interpret button and address to other code.
     */
    private void nightViewHideControl(int state) {
        if (state == 0) {
            llNightReportRely.setVisibility(View.GONE);
            jieduBtn.setVisibility(View.GONE);
            llAddressRely.setVisibility(View.GONE);
            isShowFloatImage = false;
            ivJumpHealthdetails.setVisibility(View.GONE);

            EventBus.getDefault().post(new DayReportMessage(false));
        } else {
            // isShowFloatImage follows the night card's visibility.
            llNightReportRely.setVisibility(View.VISIBLE);
            ivJumpHealthdetails.setVisibility(View.VISIBLE);
            isShowFloatImage = true;
            EventBus.getDefault().post(new DayReportMessage(true));
        }
    }

    /**
     * Shows or hides the health news card.
     */
    private void healthNewsShowControl(boolean isVisible) {
        cvHealthNewsRely.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void remindShowControl(boolean isVisible) {
        cvPicList.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * true shows the medal strip and hides the reminder strip; false does the reverse.
     */
    private void xunzhangShowControl(boolean isJiandang) {
        xiaozhentixingRelativeLayout.setVisibility(isJiandang ? View.GONE : View.VISIBLE);
        jiankangxunzhangLinearLayout.setVisibility(isJiandang ? View.VISIBLE : View.GONE);
    }


    /**
     * Clicks are bound by this list of ids. The switch acts only on the
     * ids in its cases, so a bound id without a case does nothing.
     */
    @OnClick({
            R.id.tvDate,
            R.id.rlDateLeft,
            R.id.rlDateRight,
            R.id.tv_close_virtual_data,
            R.id.btnJumpHome,
            R.id.btnJumpHome02,
            R.id.tvDayDataScore,
            R.id.lifeScoreRelay,
            R.id.btnJumpLifeStyle,
            R.id.tvLifeScore,
            R.id.cvPicList,
            R.id.btnJumpIntroduce,
            R.id.btnJumpOpenService
    })
    public void onClick(View v) {
        // A repeated click caught by AntiDoubleUtils is dropped before any case runs.
        if (AntiDoubleUtils.isInvalidClick(v)) {
            return;
        }
        // The switch also lists ids that are not in the bound list, such as the lower-case date
        // ids.
        switch (v.getId()) {
            case R.id.btnJumpHome:
            case R.id.btnJumpHome02:
            case R.id.btnJumpLifeStyle: {
                // Manual entry uses the selected day, or yesterday when none has been selected
                // yet.
                String currentDate = selectDate;
                if (TextUtils.isEmpty(currentDate)) {
                    currentDate = getLatestDailyReportDate();
                }
                ReportNoteManualRecordActivityKT.start(mActivity, currentDate, "0");
                break;
            }
            case R.id.btnJumpIntroduce:

                startActivity(new Intent(mActivity, NewDayReportIntroduceActivity.class));
                break;
            // SERVICE_ACTIVE and a null state leave this click without effect.
            case R.id.btnJumpOpenService:
                if (aiServiceState == AIServiceState.NO_SERVICE) {
                    // Product details open with a fixed product id for users without a device.
                    ProductDetailsActivity.Companion.start(mActivity, mUserId, "203f78d7ff09468781903c2cb8f83c84");

                } else if (aiServiceState == AIServiceState.SERVICE_EXPIRED) {
                    ServicePurchaseActivity.start(mActivity, mUserId, mDeviceId);
                }
                break;
            // The strip opens the reminder list only while the reminder strip, not the medal
            // strip, is visible.
            case R.id.cvPicList://勋章 跑马灯
                if (xiaozhentixingRelativeLayout.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent(getActivity(), ZnZiRemindListActivity.class);
                    intent.putExtra("reportDate", selectDate);
                    intent.putExtra(Content.userId, mUserId);
                    startActivity(intent);
                }
                break;
            case R.id.tvLifeScore:
            case R.id.lifeScoreRelay:
                if (dailyWholeReportBean != null) {
                    // Needs a whole report with data, the yuanLay area visible, a non-empty
                    // lifestyle score and haveDeducted equal to "1".
                    if (yuanLay.getVisibility() == View.VISIBLE && !StringUtils.isEmpty(dailyWholeReportBean.getData().getLifeStyleScore()) && dailyWholeReportBean.getData().getHaveDeducted().equals("1")) {
                        ReportDataDiffActivity.Companion.startActivity(
                                mActivity,
                                "life",
                                mUserId,
                                selectDate,
                                Integer.parseInt(dailyWholeReportBean.getData().getLifeStyleScore()),
                                "",
                                dailyWholeReportBean.getData().getLifeStyleScoreDesc()
                        );
                    }
                }


                break;
            case R.id.tvDate:
            case R.id.tv_date:
                // Virtual people cannot pick another date.
                if (!virtual.equals("1")) {
                    showCalendarSelect();
                }
                break;

            // The day is changed and its report requested first, then the AI state is reset, since
            // the answer belonged to the previous day.
            case R.id.rlDateLeft:
            case R.id.rl_date_left:
                changeDateLeft();
                resetAiData();
                break;
            case R.id.rlDateRight:
            case R.id.rl_date_right:
                changeDateRight();
                resetAiData();
                break;

            // Writes the cache flags that switch virtual data off and mark the person lists as not
            // needing refresh, then posts a plain ReportMsg.
            case R.id.tv_close_virtual_data: {
                ACache aCache = ACache.get(GlobalApp.getInstance().getApplicationContext());
                aCache.put("switchVirtual", "1");
                aCache.put("isNeedRefreshPersonList", "0");
                aCache.put("isNeedRefreshPersonList02", "0");
                ReportMsg reportMsg = new ReportMsg();
                EventBus.getDefault().post(reportMsg);
                break;
            }
        }
    }

    /**
     * Posts refresh events for the sleep status ranges that contain the date: code 4 refreshes 7,
     * 30, 90 and 180 days, and each lower code drops the shortest range, down to 180 days alone
     * for code 1. Other codes post nothing.
     */
    private void postEventToRefreshMultiReport(String summaryDate) {
        int resultCode = Utils.getTimeInRange(summaryDate);
        switch (resultCode) {
            case 1:
                EventBus.getDefault().post("refreshSleepStatusEventBy180Day");
                break;
            case 2:
                EventBus.getDefault().post("refreshSleepStatusEventBy90Day");
                EventBus.getDefault().post("refreshSleepStatusEventBy180Day");
                break;
            case 3:
                EventBus.getDefault().post("refreshSleepStatusEventBy30Day");
                EventBus.getDefault().post("refreshSleepStatusEventBy90Day");
                EventBus.getDefault().post("refreshSleepStatusEventBy180Day");
                break;
            case 4:
                EventBus.getDefault().post("refreshSleepStatusEventBy7Day");
                EventBus.getDefault().post("refreshSleepStatusEventBy30Day");
                EventBus.getDefault().post("refreshSleepStatusEventBy90Day");
                EventBus.getDefault().post("refreshSleepStatusEventBy180Day");
                break;
        }
    }

    /**
     * 刷新数据
     *
     * @param response 数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(ReportMsg response) {
        // A payment defers the reload to onResume through isFinish; a report note made today
        // reloads right away. Both move selectDate to the event's date.
        if (response.isPay()) {
            isFinish = true;
            selectDate = response.getDate();
        } else if (response.isReportNoteToday()) {
            selectDate = response.getDate();
            Log.i(TAG, "检查日报异常 手动生成日报后刷新接口数据");
            getDailyReportData(mUserId, mDeviceId, selectDate);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(String eventName) {
        // The first check is implied by the second, so only MESSAGE_REFRESH_AFTER_SHARE_VIP
        // reloads; every other posted String, including the sleep range events, is ignored here.
        if (!eventName.equals("message_jump_health_details") && eventName.equals(MESSAGE_REFRESH_AFTER_SHARE_VIP)) {
            getDailyReportData(mUserId, mDeviceId, selectDate);
        }
    }

    /**
     * Empty plan ids are ignored; otherwise CheckPlanStateJumpUtils decides where to go.
     */
    private void jumpPlanDetailsPage(String planId) {
        if (StringUtils.isEmpty(planId)) {
            return;
        }
        new CheckPlanStateJumpUtils(mActivity).checkStateJump(planId);
    }

    /**
     * 日历选择跳转
     */
    public void showCalendarSelect() {
        // Passes the one-based month; the result arrives in onActivityResult with
        // REQUEST_CODE_CALENDAR.
        Intent intent = new Intent(mActivity, CalendarDaySelectorActivity.class);
        intent.putExtra("userId", mUserId);
        intent.putExtra("deviceId", mDeviceId);
        intent.putExtra("year", mYear);
        intent.putExtra("month", mMonth + 1);
        intent.putExtra("day", mDay);
        intent.putExtra(Content.type, "type_select_time");
        startActivityForResult(intent, REQUEST_CODE_CALENDAR);
    }

    /**
     * 日历选择返回数据（获取日报数据）
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the calendar request changes the day.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CALENDAR && resultCode == Activity.RESULT_OK) {
            // Missing extras fall back to 2018, 1 and 1.
            int year = data.getIntExtra("year", 2018);
            int month = data.getIntExtra("month", 1);
            int day = data.getIntExtra("day", 1);
            mYear = year;
            mMonth = month - 1;
            mDay = day;
            // Picker month 1 becomes mMonth 0 and is padded back to "01", e.g. month 1 and day 9
            // give the tail "0109".
            selectDate = String.format(Locale.getDefault(), "%04d", mYear) + String.format(Locale.getDefault(), "%02d", mMonth + 1) + String.format(Locale.getDefault(), "%02d", mDay);
            ca.set(mYear, mMonth, mDay);// 设置当前时间
            // The report is requested before the label is set and the AI state reset;
            // RefreshReportDate then tells other listeners.
            getDailyReportData(mUserId, mDeviceId, selectDate);
            tvDate.setText(DateSwitchUtils.getStandardDateByLong(mActivity,
                    selectDate,
                    DateSwitchType.LONG_WEEK));
            resetAiData();
            EventBus.getDefault().post(new RefreshReportDate(selectDate));
        }
    }

    /**
     * 点击左按钮，改变日期
     */
    private void changeDateLeft() {
        // Moving back has no lower bound.
        ca.add(Calendar.DATE, -1);// 日期前移一天
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        selectDate = String.format(Locale.getDefault(), "%04d", mYear) + String.format(Locale.getDefault(),
                "%02d", mMonth + 1) + String.format(Locale.getDefault(), "%02d", mDay);
        getDailyReportData(mUserId, mDeviceId, selectDate);
        tvDate.setText(DateSwitchUtils.getStandardDateByLong(mActivity,
                selectDate,
                DateSwitchType.LONG_WEEK));
        EventBus.getDefault().post(new RefreshReportDate(selectDate));
    }

    /**
     * 点击右按钮，改变日期
     */
    private void changeDateRight() {
        // Moves ca forward first and moves it back when DateUtils.compare_dateTIme reports it past
        // the day given by DateUtils.getBeforeDate, so the selection does not go beyond that
        // limit.
        ca.add(Calendar.DATE, 1);// 日期后移一天
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String todayTime = df.format(DateUtils.getBeforeDate(new Date()));
        // Both sides are compared as yyyy-MM-dd strings.
        if (DateUtils.compare_dateTIme(df.format(ca.getTime()), todayTime)) {
            ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
            ca.add(Calendar.DATE, -1);
            return;
        }
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        selectDate = String.format(Locale.getDefault(), "%04d", mYear) +
                String.format(Locale.getDefault(), "%02d", mMonth + 1) +
                String.format(Locale.getDefault(), "%02d", mDay);
        getDailyReportData(mUserId, mDeviceId, selectDate);
        tvDate.setText(DateSwitchUtils.getStandardDateByLong(mActivity,
                selectDate,
                DateSwitchType.LONG_WEEK));
        EventBus.getDefault().post(new RefreshReportDate(selectDate));
    }

    /**
     * 切换用户改变日期
     *
     * @param response 用户信息
     */
    public void changeUserUpdate(PersonInfoBean response) {
        // virtual and virtualTime are read before the null checks below.
        virtual = response.getData().getVirtual();//是否为虚拟人
        virtualTime = response.getData().getVirtualTime();
        if (mUserId != null && response.getData() != null && response.getData().getUserId() != null) {
            friendSex = response.getData().getSex();
            // A different person replaces the ids, shows the yesterday card and reloads with
            // virtualTime for a virtual person or selectDate otherwise, toggling the arrows and
            // the close-virtual button to match.
            if (!mUserId.equals(response.getData().getUserId())) {
                mUserId = response.getData().getUserId();
                mDeviceId = response.getData().getDeviceId();
                showCardYesterday();
                String requestTime = selectDate;
                // virtualTime replaces the date for virtual people, and the arrows are hidden so
                // the day cannot move.
                if (virtual.equals("1")) {
                    requestTime = virtualTime;
                    rlDateLeft.setVisibility(View.GONE);
                    rlDateRight.setVisibility(View.GONE);
                    tvCloseVirtualData.setVisibility(View.VISIBLE);
                } else {
                    requestTime = selectDate;
                    rlDateLeft.setVisibility(View.VISIBLE);
                    rlDateRight.setVisibility(View.VISIBLE);
                    tvCloseVirtualData.setVisibility(View.GONE);
                }
                getDailyReportData(mUserId, mDeviceId, requestTime);
            } else {
                // For the same person a reload happens only when no whole report has loaded yet.
                if (dailyWholeReportBean == null) {
                    String requestTime = selectDate;
                    if (virtual.equals("1")) {
                        requestTime = virtualTime;
                        rlDateLeft.setVisibility(View.GONE);
                        rlDateRight.setVisibility(View.GONE);
                        tvCloseVirtualData.setVisibility(View.VISIBLE);
                    } else {
                        requestTime = selectDate;
                        rlDateLeft.setVisibility(View.VISIBLE);
                        rlDateRight.setVisibility(View.VISIBLE);
                        tvCloseVirtualData.setVisibility(View.GONE);
                    }
                    getDailyReportData(mUserId, mDeviceId, requestTime);
                }
            }
        }
    }

    /**
     * 弹框提示购买会员
     *
     * @param SHOW_TYPE_CASE   (如果传入type_case 查看案例，没传成加入会员的功能)
     * @param targetCaseClass
     */
    private void buyVipDialog(int SHOW_TYPE_CASE, Class targetCaseClass) {
        // Non-zero shows a dialog that opens the sample screen with that value; zero offers the
        // purchase screen, which needs a device id first.
        if (SHOW_TYPE_CASE != 0) {//此时查看 样例图
            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mActivity);
            commonAlertDialog.setTitle(getString(R.string.hint_title));
            commonAlertDialog.setContent(getResources().getString(R.string.jump_to_buy_vip1) +
                    "\"" + getResources().getString(R.string.text_me) + "\"" +
                    getResources().getString(R.string.jump_to_buy_vip2));
            commonAlertDialog.setOk(getResources().getString(R.string.look_demo));
            commonAlertDialog.setCancel(getResources().getString(R.string.status_close_hint));
            commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    if (commonAlertDialog.isShowing()) {
                        commonAlertDialog.dismiss();
                    }
                    if (targetCaseClass != null) {
                        Intent intent = new Intent(mActivity, targetCaseClass);
                        intent.putExtra("SHOW_TYPE_CASE", SHOW_TYPE_CASE);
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
            // Without a device id a toast shows and no dialog opens.
            if (StringUtils.isEmpty(mDeviceId)) {
                ToastUtils.showShort(GlobalApp.getContext(), R.string.not_bind_devices_title);
                return;
            }
            String title;
            // The wording depends on whether the report is the logged-in user's own.
            if (mUserId.equals(GlobalApp.getInstance().getUserid())) {
                title = getResources().getString(R.string.is_go_pay_vip_title_hint);
            } else {
                title = getResources().getString(R.string.is_go_pay_vip_to_friend_title_hint);
            }
            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mActivity);
            commonAlertDialog.setTitle(R.string.open_vip_title);
            commonAlertDialog.setContent(title);
            commonAlertDialog.setCancel(getResources().getString(R.string.hint_cruel_refuse));
            commonAlertDialog.setOk(getResources().getString(R.string.hint_pay));
            commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {

                @Override
                public void SureClick() {
                    commonAlertDialog.dismiss();
                    Intent intent = new Intent(mActivity, NewBuyServiceActivity.class);
                    intent.putExtra(Content.userId, mUserId);
                    intent.putExtra(Content.deviceId, mDeviceId);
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

    /**
     * No night report counts as not VIP; any state other than "0" counts as VIP.
     */
    private boolean isVip() {
        if (dailyReportBean == null) {
            return false;
        }
        boolean isVip = !"0".equals(dailyReportBean.getData().getVipState());
        return isVip;
    }

    /**
     * 获取最新日报日期
     *
     * @return 前一天的日期 yyyyMMdd
     */
    private String getLatestDailyReportDate() {
        // Yesterday as yyyyMMdd, the same day the fragment starts on.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);// 获取前一天的时间
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        String currentDate = String.format("%04d", mYear) +
                String.format("%02d", mMonth + 1) +
                String.format("%02d", mDay);
        return currentDate;
    }

    /**
     * 重置分享信息
     */
    private void resetShareUrl() {
        // Both share fields go to null, so shareInit falls back to its default link and no VIP
        // suffix.
        setTargetUrl(null);
        setTargetUrlIsVip(null);
    }

    private void resetNightDataBean() {
        // Drops the night report so a stale one is not shared or parsed.
        if (dailyReportBean != null) {
            dailyReportBean = null;
        }
    }

    /**
     * Opens the share picker and marks which sections can be shared: the night section needs a
     * night report, the lifestyle and daytime sections need their cards visible. Without a valid
     * whole report all three are false.
     */
    @Override
    public void shareLinClick() {//点击了分享
        //弹框，选用分享指定板块内容还是app软件
        ShareSelectDialog mShareSelectDialog = new ShareSelectDialog(mActivity);
        mShareSelectDialog.setCancelable(true);
        mShareSelectDialog.setCanceledOnTouchOutside(true);
        mShareSelectDialog.setSelectListener((selectType, dayCheckStatus, nightCheckStatus, lifeCheckStatus) -> {
            parseSelectItemByShare(mShareSelectDialog, selectType, dayCheckStatus, nightCheckStatus, lifeCheckStatus);
        });
        mShareSelectDialog.show();
        mShareSelectDialog.setProductHiden(true);

        // Check states are computed after show and set at the end, so the dialog's views exist
        // when setCheckStatus runs.
        boolean isValid = false;
        boolean isValidLife = false;
        boolean isValidDay = false;
        if (dailyWholeReportBean != null && dailyWholeReportBean.getCode() == 0 && dailyWholeReportBean.getData() != null) {//整体版本
            isValid = dailyReportBean != null && dailyReportBean.getData() != null;
            try {
                isValidLife = cardDayLifeStyleData.getVisibility() == View.VISIBLE;
            } catch (Exception e) {

            }
            try {
                isValidDay = cardDayYesterdayData.getVisibility() == View.VISIBLE;
            } catch (Exception e) {

            }
        }

        // Order is night, lifestyle, daytime, matching the three flags computed above.
        mShareSelectDialog.setCheckStatus(isValid, isValidLife, isValidDay);
    }

    /**
     * 根据选项进行分享内容
     *
     * @param mShareSelectDialog
     * @param selectType         {0指定选项分享 1 app软件分享}
     * @param dayCheckStatus     日间数据是否分享
     * @param nightCheckStatus   夜间数据是否分享
     * @param lifeCheckStatus    昨日生活数据是否分享
     */
    private void parseSelectItemByShare(ShareSelectDialog mShareSelectDialog, int selectType, String dayCheckStatus, String nightCheckStatus, String lifeCheckStatus) {
        // selectType 0 shares chosen sections of the report, 1 shares the app; the picker closes
        // first in both cases.
        mShareSelectDialog.dismiss();
        if (selectType == 0) {//选择了内容版块 进行日报分享
            // Each flag is "0" when its section is not chosen; all three "0" means nothing was
            // picked.
            if (dayCheckStatus.equals("0") && nightCheckStatus.equals("0") && lifeCheckStatus.equals("0")) {//未选择任何内容
                ToastUtils.showShort(getContext(), "请选择要分享的报告内容");
            } else {
                String targeUrl = getTargetUrl();
                if (!StringUtils.isEmpty(targeUrl)) {
                    // Flags are appended for this one share, e.g.
                    // "&dayTime=1&night=0&lifeStyle=1", and the plain link is restored right
                    // after.
                    setTargetUrl(targeUrl + "&dayTime=" + dayCheckStatus + "&night=" + nightCheckStatus + "&lifeStyle=" + lifeCheckStatus);
                    shareInit();//日报分享前准备
                    // The restore reads the whole report again, so it needs that report's data to
                    // exist.
                    setTargetUrl(dailyWholeReportBean.getData().getShareURLWhole());//分享内容重置回正常
                } else {
                    ToastUtils.showShort(getContext(), R.string.null_report);
                }
            }
        } else if (1 == selectType) {//app软件分享
            // App share passes no VIP suffix, no date and no VIP gift, with sharing to moments
            // disabled.
            share(
                    OpenConstant.APP_STORE_TITLE,
                    OpenConstant.APP_DES,
                    BaseUrl.youzanUrl,
                    "",
                    "http://media.example/static/app_icon.png",
                    "",
                    false,
                    false
            );
        }
    }

    /**
     * 日报分享
     */
    private void shareInit() {
        // Shares the whole report: needs isHaveReport and report data, converts the report date
        // from yyyyMMdd to yyyy-MM-dd for the title, and lets the membership check decide whether
        // sharing to moments is allowed.
        DailyWholeReportBean.DataBean data = dailyWholeReportBean.getData();
        if (!isHaveReport || data == null) {
            ToastUtils.showShort(getContext(), R.string.null_report);
            return;
        }
        // A date that fails to parse leaves the title date empty; no report date at all uses today
        // instead.
        String shareDateText = getCurrentDate();
        String shareDate;
        // sdf parses the trimmed yyyyMMdd text and sdf2 prints it with dashes, so "20240109"
        // becomes "2024-01-09".
        if (!TextUtils.isEmpty(shareDateText)) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");

                Date date = sdf.parse(shareDateText.trim());
                shareDate = sdf2.format(date);
            } catch (ParseException e) {
                shareDate = "";
                e.printStackTrace();
            }
        } else {
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            shareDate = sdf2.format(new Date());
        }
        // A null link falls back to a fixed default link.
        String targeUrl = getTargetUrl() == null ? "http://www.company.example" : getTargetUrl();
        String shareTittle = data.getShareTitle() + " " + shareDate;
        String text = data.getShareContent();
        String shareImg = data.getShareCoverUrl();
        // The result is passed as isCanShare, the last argument of share.
        boolean isMemberStatusValid = MomentsAuthorityHelper.checkAllowShare();
        share(
                shareTittle,
                text,
                targeUrl,
                getTargetUrlIsVip(),
                shareImg,
                shareDateText,
                true,
                isMemberStatusValid
        );
    }

    private ShareDialog mAlertDialog;

    @Override
    public void onResume() {
        // Marks the page visible for the stream and Response gates, and runs a pending payment
        // reload once.
        super.onResume();
        isVisibleToUser = true;
        Log.i(TAG, "onResume data ========");
        // isFinish is cleared after this check in every case.
        if (isFinish) {
            Log.i(TAG, "onResume：getDailyReportData");
            getDailyReportData(mUserId, mDeviceId, selectDate);
        }
        isFinish = false;
        // The share dialog's progress indicator is hidden when returning from a share.
        if (null == mAlertDialog) {
            return;
        }
        mAlertDialog.hideProgressDialog();
    }

    @Override
    public void onDestroyView() {
        // destroyTag is set first so callbacks check it; pending messages are removed, the bus
        // subscription ends and the views are unbound.
        super.onDestroyView();
        // Callbacks of requests still in flight test this value before touching views.
        destroyTag = -1;//代表Fragment被销毁了
        // null removes every pending message and callback, including polling and speech steps.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        // Leaving the screen marks it invisible, stops polling and speech, and clears the speech
        // chunks; the answer text and analysis state are kept.
        super.onStop();
        isVisibleToUser = false;
        // The handler field is set at construction, so this block runs on every stop.
        if (handler != null) {
            isLooper = false;
            handler.removeMessages(Continue);//移除
            Log.i(TAG, "接口轮询中页面onStop，取消轮询");
            Log.i(TAG, "onStop，currentAnalysisState：" + currentAnalysisState);
            StreamDataProcessor.getInstance().stopPlay();
            currentIndex = 0;
            mTargetstrBuilder.clear();
        }
    }
}
