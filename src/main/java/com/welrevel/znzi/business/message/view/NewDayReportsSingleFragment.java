/*
 * Shows one day's health report for a user: pull-to-refresh and load-more are switched off, a
 * combined daily report is fetched first, and its night-report state decides what loads next. That
 * next step is the device night report, the manual-record report, or a create-report progress
 * view. Network callbacks mostly post numbered messages to the handler, and the handler routes
 * each code to a parse method that toggles card visibility and starts the follow-up requests
 * (daytime and lifestyle data, health news, reminder images). The selected day lives in
 * selectDate, the Calendar ca and mYear/mMonth/mDay, which the date arrows, the calendar picker
 * and each loaded report keep in step. initView reads the arguments and registers for EventBus
 * before the first load, and onDestroyView marks the fragment destroyed so late messages are
 * dropped before it unregisters and unbinds.
 */
package com.welrevel.znzi.business.message.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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
import com.welrevel.znzi.business.Home.bean.ManualRecordReport;
import com.welrevel.znzi.business.Home.bean.ReportMsg;
import com.welrevel.znzi.business.Interpret.New.help.DailyReportInterpretCheckHelp;
import com.welrevel.znzi.business.Interpret.New.help.OnDailyReportInterpretCheckListener;
import com.welrevel.znzi.business.Interpret.New.view.InterpretSelectTypeActivity;
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse;
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;
import com.welrevel.znzi.business.media.view.HealthNewsDetailsActivity;
import com.welrevel.znzi.business.pay.New.NewBuyServiceActivity;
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
import com.welrevel.znzi.business.reports.view.New.LifestyleDaytimeDataFragment;
import com.welrevel.znzi.business.reports.view.New.ManualRecordReportFragment;
import com.welrevel.znzi.business.reports.view.New.ReportDataDiffActivity;
import com.welrevel.znzi.business.reports.view.New.YuanProgress;
import com.welrevel.znzi.business.reports.view.New.ZnZiRemindListActivity;
import com.welrevel.znzi.business.reports.view.weiget.AutoPollRecyclerView;
import com.welrevel.znzi.business.reports.view.weiget.ReportFractionPanel;
import com.welrevel.znzi.share.open.constants.OpenConstant;
import com.welrevel.znzi.share.open.dialog.ShareDialog;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.TokenHeaderInterceptor;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.ViewUtils;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import com.welrevel.znzi.utils.ktx.CommonUtil;
import com.welrevel.znzi.utils.ktx.ResourceCompat;
import com.welrevel.znzi.view.AIRobotBaseView;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.view.UILoaderLayout;
import com.welrevel.znzi.widget.CommonAlertDialog;
import com.welrevel.znzi.widget.ShareSelectDialog;
import com.welrevel.znzi.widget.calendar.selector.CalendarDaySelectorActivity;
import com.welrevel.znzi.widget.textbanner.TextBannerView;
import com.welrevel.znzi.widget.textbanner.adapter.OnItemClickListener;
import com.welrevel.znzi.widget.textbanner.adapter.SimpleTextBannerAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出报告之后
 */
public class NewDayReportsSingleFragment extends BaseFragment {

    private static final String TAG = "NewDayReportsFragment";
    /**
     * String event posted on the EventBus; refreshData(String) reloads the currently selected
     * day's report when this exact text arrives.
     */
    public static final String MESSAGE_REFRESH_AFTER_SHARE_VIP = "refresh_after_share_get_vip";

    /**
     * Request code for the calendar picker started by showCalendarSelect; onActivityResult only
     * acts on results carrying this code and RESULT_OK.
     */
    private static final int REQUEST_CODE_CALENDAR = 10;

    /**
     * Passed to dayReportPartFragment in initView, and shown or hidden together with the night
     * report card by nightViewHideControl.
     */
    @BindView(R.id.ivJumpHealthdetails)
    View ivJumpHealthdetails;

    @BindView(R.id.tvCodeResult01)
    ScrollTextView tvCodeResult01;
    @BindView(R.id.tvDayDataScore)
    TextView tvDayDataScore;

    @BindView(R.id.newDayTv)
    TextView newDayTv;
    @BindView(R.id.noDeviceRelay02)
    RelativeLayout noDeviceRelay02;
    @BindView(R.id.contentRelay)
    LinearLayout contentRelay;
    @BindView(R.id.yuanLay)
    LinearLayout yuanLay;
    @BindView(R.id.flHeaderControlRely)
    View flHeaderControlRely;
    @BindView(R.id.reportFractionPanel)
    ReportFractionPanel reportFractionPanel;
    @BindView(R.id.tvLifeScoreStr02)
    TextView tvLifeScoreStr02;

    @BindView(R.id.llAddressRely)
    LinearLayout llAddressRely;
    @BindView(R.id.tvReportAddress)
    TextView tvReportAddress;
    @BindView(R.id.lifeNoScoreRelay)
    LinearLayout lifeNoScoreRelay;
    @BindView(R.id.lifeScoreRelay)
    LinearLayout lifeScoreRelay;

    @BindView(R.id.jieduBtn)
    Button jieduBtn;

    @BindView(R.id.btnJumpHome)
    Button btnJumpHome;

    @BindView(R.id.btnJumpHome02)
    Button btnJumpHome02;

    @BindView(R.id.btnJumpLifeStyle)
    Button btnJumpLifeStyle;

    /**
     * Holds the device night report; changeNightReportVisibility swaps it with
     * cardManualRecordData, and its top margin is size20 while the header is hidden and 0 once
     * setUserLocation shows an address.
     */
    @BindView(R.id.card_day_01)
    CardView cardDay01; // 日报内容
    @BindView(R.id.card_day_yesterday_data)
    CardView cardDayYesterdayData; // 昨日数据
    @BindView(R.id.card_day_life_style_data)
    CardView cardDayLifeStyleData; // 生活习惯数据

    /**
     * Shown instead of cardDay01 only when the night report state maps to the manual-record case;
     * requestReport01 switches back to cardDay01 at the start of every load.
     */
    @BindView(R.id.cardManualRecordData)
    CardView cardManualRecordData; // 手动记录数据

    @BindView(R.id.tvLifeScore)
    TextView tvLifeScore;
    @BindView(R.id.tvSleepScore)
    TextView tvSleepScore;
    @BindView(R.id.scoreRelay)
    RelativeLayout scoreRelay;

    @BindView(R.id.iconChangAn)
    ImageView iconChangAn;
    @BindView(R.id.tvChangAn)
    TextView tvChangAn;

    @BindView(R.id.noScoreRelay)
    LinearLayout noScoreRelay;
    @BindView(R.id.tvNoScoreTitle)
    TextView tvNoScoreTitle;
    @BindView(R.id.tvNoScoreContent)
    TextView tvNoScoreContent;
    @BindView(R.id.tvNoLifeDataTitle)
    TextView tvNoLifeDataTitle;
    @BindView(R.id.tvNoLifeData)
    TextView tvNoLifeData;
    /**
     * Both refresh and load-more are disabled in initView, so reloading goes through uiLoader's
     * retry, the date controls or the EventBus messages.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(fx.common.R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.aiRobotView)
    AIRobotBaseView aiRobotView;
    @BindView(R.id.llDateSelect)
    LinearLayout llDateSelect;
    @BindView(R.id.rlDateLeft)
    RelativeLayout rlDateLeft;
    @BindView(R.id.rlDateRight)
    RelativeLayout rlDateRight;
    @BindView(R.id.qicImg)
    ImageView qicImg;
    @BindView(R.id.createReportLay)
    RelativeLayout createReportLay;
    @BindView(R.id.creatingReportLay)
    RelativeLayout creatingReportLay;
    @BindView(R.id.tvNoDataTitle)
    TextView tvNoDataTitle;
    @BindView(R.id.tips_loading_msg)
    TextView tipsLoadingMsg;
    @BindView(R.id.reportProgressLay)
    LinearLayout reportProgressLay;
    /**
     * Reflects the combined-report request: LOADING when it starts, NET_ERROR on failure, SUCCESS
     * on any response; its refresh listener calls loadData to retry.
     */
    @BindView(R.id.uiLoader)
    UILoaderLayout uiLoader;
    /**
     * Loading state for the manual-record request only; it is set to SUCCESS on both success and
     * failure so the spinner never stays up.
     */
    @BindView(R.id.uiLoaderManualRecord)
    UILoaderLayout uiLoaderManualRecord;
    @BindView(R.id.ivNoDevice)
    ImageView ivNoDevice;
    @BindView(R.id.tvBindDev)
    TextView tvBindDev;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tv_close_virtual_data)
    TextView tvCloseVirtualData;
    @BindView(R.id.cvHealthNewsRely)
    CardView cvHealthNewsRely;
    @BindView(R.id.llNightReportRely)
    CardView llNightReportRely;

    @BindView(R.id.tvNewsBanner)
    TextBannerView tvNewsBanner;
    @BindView(R.id.noDeviceImgRlay)
    RelativeLayout noDeviceImgRlay;
    /**
     * Horizontal strip of reminder images filled by getReportImgList; auto-scrolling is started
     * only when there are more than three images.
     */
    @BindView(R.id.layPicList)
    AutoPollRecyclerView layPicList;
    @BindView(R.id.cvPicList)
    CardView cvPicList;

    /**
     * Report date copied from the combined report, parsed as yyyyMMdd by shareInit for the share
     * title and logged with the news titles.
     */
    private String currentDate;
    /**
     * Whole-report share link from the combined report; parseSelectItemByShare appends the
     * selected sections for one share and then puts the plain link back.
     */
    private String targetUrl;
    /**
     * Query suffix "&isVIP=" plus the night report's VIP flag, set in parseDataBySuccess and
     * handed to ShareDialog as its isVip value.
     */
    private String targetUrlIsVip;
    /**
     * Most recent share dialog; kept so onResume can hide its progress dialog after returning from
     * a share target.
     */
    private ShareDialog mAlertDialog;

    /**
     * Comes from the fragment arguments and is replaced by changeUserUpdate when a different
     * person is chosen; every request sends it.
     */
    private String mUserId;
    /**
     * Starts empty and is only filled by changeUserUpdate, so detail pages opened before that
     * receive an empty device id.
     */
    private String mDeviceId = "";
    private Unbinder unbinder;
    private UserMonitorBean userMonitorBefore, userMonitorAfter;
    private UserStatusBean userStatusBean;
    private BeforeSleepStatusAdapter mBeforeSleepAdapter;
    private List<MonitorImgBean> mBeforeSleepDatas;
    private AfterSleepStatusAdapter mAfterSleepAdapter;
    private List<MonitorImgBean> mAfterSleepDatas;
    private ArrayList<UserMonitorBean> userMonitorList;
    /**
     * Mirror of ca with a zero-based month as in Calendar; every place that formats them into
     * yyyyMMdd adds 1 to the month.
     */
    private int mYear, mMonth, mDay;
    private int moveDistance;
    private float startY;
    private long upTime;
    // 虚拟数据
    private String virtual = "";
    /**
     * Date to load instead of selectDate when changeUserUpdate finds virtual equal to "1".
     */
    private String virtualTime = "";
    /**
     * Selected day as yyyyMMdd; it stays empty until the arguments, the calendar, an arrow tap or
     * a loaded report's date set it, and parseDataByWholeEmpty only writes the default label while
     * it is empty.
     */
    private String selectDate = "";
    private String type;
    //是男性还是女性
    private String friendSex;
    /**
     * Night report from requestReport02; it is cleared at the start of every combined-report
     * result so share and interpret code never read a previous day's night data.
     */
    private DailyReportBean dailyReportBean;
    //报告和生活习惯数据
    private DayReportPartFragment dayReportPartFragment;
    //每日整合报告
    private DailyWholeReportBean dailyWholeReportBean;
    /**
     * Calendar for the selected day; created one day before now in onCreateView and moved a day at
     * a time by the arrows, then set explicitly from calendar results and loaded reports.
     */
    private Calendar ca = null;

    private final List<YesterdayDataBean> yesterdayDataBeans = new ArrayList<>();
    private final List<YesterdayDataBean> liftStyleDataBeans = new ArrayList<>();

    /**
     * Set when a payment ReportMsg arrives; onResume reloads the report once and clears it.
     */
    private boolean isFinish = false;
    /**
     * True only after a combined or night report parsed successfully; it gates the four detail
     * pages and sharing.
     */
    private boolean isHaveReport = false;
    /**
     * Set to -1 in onDestroyView; the handler ignores every message while it holds that value.
     */
    private int destroyTag = 0;
    /**
     * Formats the current time as the offBedTime sent with calculateReport.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    private boolean isShowFloatImage = true;
    private DailyReportInterpretCheckHelp interpretCheckHelp = new DailyReportInterpretCheckHelp();
    private List<String> textBannerData = new ArrayList<>();
    private SimpleTextBannerAdapter simpleTextBannerAdapter;
    /**
     * News items behind the banner, in the same order as the titles, so a banner position indexes
     * this list directly.
     */
    private List<ReportNewsData.Data> reportNewsData;
    private Timer timer;

    /**
     * The arguments are expected to carry Content.userId and Content.date, which initView reads.
     */
    public static NewDayReportsSingleFragment newInstance(Bundle args) {
        NewDayReportsSingleFragment fragment = new NewDayReportsSingleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds the views and sets the default day; the Calendar is moved back one day so that, with
     * no date argument, yesterday is the selected day.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_day_reports_new, container, false);
        unbinder = ButterKnife.bind(this, view);
        ca = Calendar.getInstance();
        ca.add(Calendar.DATE, -1);
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * Configures the child fragments, click listeners and banner, reads the arguments and
     * registers for EventBus, then starts the first load; the registration here is paired with the
     * unregister in onDestroyView.
     */
    @Override
    protected void initView() {
        super.initView();
        aiRobotView.setVisibility(View.GONE);
        // 先隐藏header
        flHeaderControlRely.setVisibility(View.GONE);
        // Gives the report card a top gap while the address header is hidden; setUserLocation
        // removes the gap when it shows the header.
        ViewUtils.updateLayoutParams(cardDay01, (ViewGroup.MarginLayoutParams params) -> {
            params.topMargin = ResourceCompat.getDimensionPixelOffset(R.dimen.size20);
            return null;
        });
        // 隐藏selectDateView
        llDateSelect.setVisibility(View.INVISIBLE);
        // The child report fragment may be absent, so every use of dayReportPartFragment is
        // null-checked.
        dayReportPartFragment = (DayReportPartFragment) getChildFragmentManager().findFragmentById(R.id.fragmentDayReportPart);


        // Tapping the daytime score opens the comparison page with kind "day"; any exception, such
        // as a report not yet loaded or a score that is not an integer, is caught so the tap does
        // nothing.
        LifestyleDaytimeDataFragment dayDataFragment = getDayDataFragment();
        if (dayDataFragment != null) {
            dayDataFragment.setFragmentType(LifestyleDaytimeDataFragment.FRAGMENT_TYPE_DAYTIME());
            dayDataFragment.setFractionClickListener(view -> {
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
                } catch (Exception e) {
                }
            });
        }

        // Same as the daytime card but with kind "life", and the lifestyle description is passed
        // as the last argument.
        LifestyleDaytimeDataFragment lifeDataFragment = getLifeDataFragment();
        if (lifeDataFragment != null) {
            lifeDataFragment.setFragmentType(LifestyleDaytimeDataFragment.FRAGMENT_TYPE_LIFESTYLE());
            lifeDataFragment.setFractionClickListener(view -> {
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
                } catch (Exception e) {
                }
            });
        }
        if (dayReportPartFragment != null) dayReportPartFragment.bindJumpHealthDetailsView(ivJumpHealthdetails);
        // Cleared before reading the arguments so that, when none are given, the first request
        // goes out with an empty date.
        selectDate = "";
        if (getArguments() != null) {
            mUserId = getArguments().getString(Content.userId);
            selectDate = getArguments().getString(Content.date);
        }
        type = "1";
        EventBus.getDefault().register(this);
        showCardYesterday();
        initTextBannerView();

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // Opens the comparison page with kind "all" only when a combined report with a non-empty
        // score is loaded; the score is parsed to an int for the page.
        reportFractionPanel.setFractionClickListener(view -> {
            if (dailyWholeReportBean != null) {
                DailyWholeReportBean.DataBean data = dailyWholeReportBean.getData();
                if (data != null && !StringUtils.isEmpty(data.getReportScore()))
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
        });

        // Starts the chain at the combined-report request; everything else on the page is loaded
        // from its result.
        loadData();
    }


    /**
     * Builds the news ticker; taps are resolved by position against reportNewsData, so the
     * placeholder line shown when there is no news does nothing because the list has no entry
     * there.
     */
    private void initTextBannerView() {
        simpleTextBannerAdapter = new SimpleTextBannerAdapter(mActivity, R.layout.item_text_banner_simple, textBannerData);
        simpleTextBannerAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(int position, String itemData) {
                if (ListUtils.indexContains(reportNewsData, position)) {
                    ReportNewsData.Data data = reportNewsData.get(position);
                    String mongoId = data.getMongoId();
                    if (!StringUtils.isEmpty(mongoId)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("mongoId", mongoId);
                        bundle.putString(Content.tittle, data.getName());
                        List<String> byLabel = data.getByLabel();
                        // Passes the first label as the article type, or an empty string when the
                        // item has no labels.
                        bundle.putString(Content.type, !ListUtils.isEmpty(byLabel) ? byLabel.get(0) : "");
                        List<String> pictures = data.getPictures();
                        if (!ListUtils.isEmpty(pictures)) {
                            bundle.putString("coverUrl", pictures.get(0));
                        }
                        IntentUtils.getDefault().startActivity(mActivity, HealthNewsDetailsActivity.class, bundle);
                    }
                }
            }
        });
        // Ties the banner to this fragment's lifecycle before the adapter is attached.
        tvNewsBanner.registerLifecycle(this);
        tvNewsBanner.setAdapter(simpleTextBannerAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The loader's retry action simply reloads the selected day.
        uiLoader.setRefreshListener(status -> loadData());
    }


    /**
     * Loads the selected day; only the combined report is requested here, and the night, manual,
     * daytime, news and reminder requests all follow from its result.
     */
    @Override
    public void loadData() {
        getDailyReportData(mUserId, mDeviceId, selectDate);
    }

    void getDailyReportData(String userId, String deviceId, String date) {
        requestReport01(userId, deviceId, date);
    }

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
     * Fetches daytime and lifestyle data for a day; each card is shown only when its nested info
     * object is present, and a failure or a non-"0" code hides both cards.
     */
    private void getPartData(String userId, String date) {
        Map<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put(Content.date, date);
        MyOkHttp.get()
            .postJsonD(
                BaseUrl.getReportDayInspection,
                params,
                new MyGsonResponseHandler<DayRangeAndLifeHabitBean>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showLong(getContext(), TextUtils.isEmpty(error_msg) ? getResources().getString(R.string.state_load_error) : error_msg);
                        cardDayYesterdayData.setVisibility(View.GONE);
                        cardDayLifeStyleData.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(int statusCode, DayRangeAndLifeHabitBean response) {
                        if (response != null && "0".equals(response.getCode())) {
                            DayRangeAndLifeHabitBean.DataBeanX dataBeanX = response.getData();
                            if (dataBeanX != null && dataBeanX.getDayReport() != null && dataBeanX.getDayReport().getDayInfo() != null) {
                                cardDayYesterdayData.setVisibility(View.VISIBLE);
                                // 白日监测
                                DayRangeAndLifeHabitBean.DataBeanX.DayReportBean dayReport = dataBeanX.getDayReport();
                                LifestyleDaytimeDataFragment dayDataFragment = getDayDataFragment();
                                dayDataFragment.setData(dayReport, mUserId);

                            } else {
                                cardDayYesterdayData.setVisibility(View.GONE);
                            }

                            if (dataBeanX != null && dataBeanX.getLifeStyleReport() != null && dataBeanX.getLifeStyleReport().getLifeStyleInfo() != null) {
                                cardDayLifeStyleData.setVisibility(View.VISIBLE);
                                // 生活习惯
                                DayRangeAndLifeHabitBean.DataBeanX.LifeStyleReportBean lifeStyleReport = dataBeanX.getLifeStyleReport();
                                LifestyleDaytimeDataFragment lifeDataFragment = getLifeDataFragment();
                                lifeDataFragment.setData(lifeStyleReport, mUserId);
                            } else {
                                cardDayLifeStyleData.setVisibility(View.GONE);
                            }

                        } else {
                            cardDayYesterdayData.setVisibility(View.GONE);
                            cardDayLifeStyleData.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 报告的最终数据整合新接口
     */
    private void requestReport01(String userId, String deviceId, String date) {
        uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.LOADING);
        // Every load starts on the device card; the manual-record case switches to the other card
        // later in parseNightReportState.
        changeNightReportVisibility(true);
        Map<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put(Content.date, date);
        MyOkHttp.get()
            .postJsonD(
                BaseUrl.getUserWholeReport, params, new MyGsonResponseHandler<DailyWholeReportBean>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        scrollView.setVisibility(View.VISIBLE);
                        ToastUtils.showShort(GlobalApp.getContext(), error_msg);
                        Message msg = new Message();
                        msg.what = -2;
                        handler.sendMessage(msg);
                        uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.NET_ERROR);
                    }

                    @Override
                    public void onSuccess(int statusCode, DailyWholeReportBean response) {
                        scrollView.setVisibility(View.VISIBLE);
                        Message msg = new Message();
                        // Stored before the message is posted, because the handler's parse methods
                        // read this field rather than the message.
                        dailyWholeReportBean = response;
                        if (response.getCode() == 0) {
                            msg.what = 2;
                        } else {
                            msg.what = -2;
                        }
                        handler.sendMessage(msg);
                        uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS);
                    }
                }
            );
    }

    /**
     * 报告和生活数据列表请求
     */
    private void requestReport02(String userId, String deviceId, String date) {
        Map<String, String> params = new HashMap<>();

        params.put(Content.userId, userId);
        params.put(Content.deviceId, deviceId);
        params.put(Content.date, date);

        MyOkHttp.get()
            .postJsonD(
                BaseUrl.getDailyReport2,
                params,
                new MyGsonResponseHandler<DailyReportBean>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        Message msg = new Message();
                        msg.what = -1;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, DailyReportBean response) {
                        Message msg = new Message();
                        dailyReportBean = response;
                        if (dailyReportBean.getCode() == 0) {
                            msg.what = 1;
                        } else {
                            msg.what = -1;
                        }
                        handler.sendMessage(msg);
                    }
                }
            );
    }

    /**
     * 请求手动记录报告
     */
    private void requestReport03(String userId, String date) {
        uiLoaderManualRecord.notifyUIStatus(UILoaderLayout.UIStatus.LOADING);
        // The address row belongs to device reports, so it is hidden while a manual report is
        // shown.
        llAddressRely.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put("summaryDate", date);
        MyOkHttp.get()
            .postJsonD(
                BaseUrl.getDailyReportByUser, params, new MyGsonResponseHandler<BaseResponse<ManualRecordReport>>() {

                    @Override
                    public void onSuccess(int statusCode, BaseResponse<ManualRecordReport> response) {
                        homeShowHide(3);
                        ManualRecordReport el = response != null ? response.getData() : null;

                        NewDayReportsSingleFragment.this.getManualRecordReportFragment()
                            .showData(userId, date, el);

                        uiLoaderManualRecord.notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS);
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        uiLoaderManualRecord.notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS);
                        // Without a manual report the night section is hidden, but the
                        // combined-report score stays visible.
                        parseDataByEmpty();
                        CommonUtil.showToast(error_msg);
                    }
                }
            );
    }

    /**
     * Handles a missing or failed combined report: share links and the night bean are cleared, the
     * page switches to the no-device state, and the night, news and reminder cards are hidden.
     */
    private void parseDataByWholeEmpty() {
        isHaveReport = false;
        resetShareUrl();
        resetNightDataBean();
        if (StringUtils.isEmpty(selectDate)) {
            //显示日报的默认选中日期
            String defaultSelectDate = String.format(
                Locale.getDefault(),
                "%04d%02d%02d",
                mYear, mMonth + 1, mDay
            );
            tvDate.setText(DateSwitchUtils.getStandardDateByLong(mActivity, defaultSelectDate, DateSwitchType.LONG_WEEK));
        }
        homeShowHide(0);
        nightViewHideControl(0);
        healthNewsShowControl(false);
        remindShowControl(false);
    }

    /**
     * Marks that there is no report and hides the night section, but leaves the combined-report
     * part as it is.
     */
    private void parseDataByEmpty() {
        isHaveReport = false;
        nightViewHideControl(0);
    }

    /**
     * Applies a combined report. The order matters: setReportDate updates selectDate before
     * setReportScore and parseNightReportState, because both pass selectDate to the follow-up
     * requests. A null bean or null data falls back to the no-device state with news and reminders
     * hidden.
     */
    private void parseDataByWholeSuccess() {
        if (dailyWholeReportBean != null) {
            // Drops the previous night report so sharing and the interpret page cannot use it
            // until requestReport02 returns for this day.
            resetNightDataBean();
            isHaveReport = true;
            DailyWholeReportBean.DataBean data = dailyWholeReportBean.getData();
            if (data != null) {
                getHealthNews(data.getDailyReportId());
                setCurrentDate(dailyWholeReportBean.getData().getReportDate());
                setTargetUrl(dailyWholeReportBean.getData().getShareURLWhole());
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

                parseNightReportState(data.getDailyReportState(), data.getReportDate());
            } else {
                homeShowHide(0);
                healthNewsShowControl(false);
                remindShowControl(false);
            }

        } else {
            homeShowHide(0);
            healthNewsShowControl(false);
            remindShowControl(false);
        }
    }

    /**
     * Clears the ticker, then with a report id shows the news card, requests the news and posts
     * message 23 so the handler loads the reminder images; without an id both cards are hidden.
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
     * Loads health news for a report using a separate news token header. Each item gets its
     * thumbnails and orientation derived from its content using the cached image base, and the
     * titles feed the banner while the items are kept for tap handling.
     */
    private void requestHealthNewsByReportId(String reportId) {
        Map<String, String> header = new HashMap<>();
        header.put("Authorization_token", GlobalApp.getInstance().getHPNewsToken());
        Map<String, String> params = new HashMap<>();
        params.put(Content.reportId, reportId);
        MyOkHttp.get(new TokenHeaderInterceptor(mActivity))
            .postJsonHeaderData(
                BaseUrl.getHealthNewsListByReportId, header, params, new MyGsonResponseHandler<BaseResponse<ReportNewsData>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseResponse<ReportNewsData> response) {
                        ReportNewsData data = response.getData();
                        if (data != null) {
                            reportNewsData = data.getList();
                            if (!ListUtils.isEmpty(reportNewsData)) {
                                List<String> newsTitles = new ArrayList<>();
                                String imgBaseUrl = ACache.get(getActivity()).getAsString("imgBaseUrl");
                                for (ReportNewsData.Data news : reportNewsData) {
                                    news.setPictures(Utils.getItemThumbnailsFromContent(imgBaseUrl, news.getAllValue()));
                                    news.setOri(Utils.getOriFromNewItem(news.getAllValue()));
                                    newsTitles.add(news.getName());
                                }
                                CommonUtil.quickLog("Date: " + currentDate + ", News: " + Arrays.toString(newsTitles.toArray()));
                                simpleTextBannerAdapter.setData(newsTitles);
                            } else showEmptyTextBanner();
                        } else showEmptyTextBanner();
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        showEmptyTextBanner();
                    }
                }
            );
    }

    /**
     * Loads reminder images for the selected day; the card is shown only for code "0" with a
     * non-empty list, and every image tap is forwarded to the card's own click, which opens the
     * reminder list.
     */
    private void getReportImgList() {
        Map<String, String> params = new HashMap<>();
        params.put(Content.userId, mUserId);
        params.put("reportDate", selectDate);
        MyOkHttp.get().postJsonD(
            BaseUrl.getReportImgList,
            params,
            new MyGsonResponseHandler<ZnZiRemindBean>() {
                @Override
                public void onSuccess(int statusCode, ZnZiRemindBean response) {
                    if (response.getCode().equals("0")) {
                        List<String> imgList = response.getData().getImgList();
                        if (imgList != null && imgList.size() > 0) {
                            //设置列表数据
                            remindShowControl(true);
                            AutoPollAdapter autoPollAdapter = new AutoPollAdapter(getActivity(), imgList, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cvPicList.performClick();
                                }
                            });
                            layPicList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                            layPicList.setAdapter(autoPollAdapter);
                            // 列表开始滚动
                            if (imgList.size() > 3) layPicList.start();
                        } else {
                            remindShowControl(false);
                        }
                    } else {
                        remindShowControl(false);
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    cvPicList.setVisibility(View.GONE);
                }
            }
        );
    }

    /**
     * Shows a single placeholder line; reportNewsData is empty at this point, so tapping it opens
     * nothing.
     */
    private void showEmptyTextBanner() {
        List<String> items = new ArrayList<>();
        items.add("暂无健康资讯");
        simpleTextBannerAdapter.setData(items);
    }

    /**
     * Empties the news list in place and the banner, so taps during a pending request find no
     * item.
     */
    private void cleanTextBannerData() {
        if (!ListUtils.isEmpty(reportNewsData)) {
            reportNewsData.clear();
        }
        simpleTextBannerAdapter.setData(null);
    }

    /**
     * Applies a device night report: it marks the report present, stores the VIP share suffix,
     * shows the report state, wires the interpret button, shows the address header and fills the
     * report items.
     */
    private void parseDataBySuccess() {
        isHaveReport = true;
        setTargetUrlIsVip("&isVIP=" + dailyReportBean.getData().getIsVIP());
        homeShowHide(3);
        setInterpretState();
        setUserLocation();
        // 设置报告和生活习惯列表
        setReportPartToView(dailyReportBean);
    }

    /**
     * Fills the report child fragment. Each item is stamped with the current user id, a null item
     * list becomes empty, and the child's callbacks open one detail page per position (0 heart, 1
     * breathing, 2 sleep, 3 pressure). Each page is opened only while isHaveReport is true,
     * otherwise a no-report toast is shown.
     */
    private void setReportPartToView(DailyReportBean dailyReportBean) {
        if (dayReportPartFragment != null) {
            if (dailyReportBean.getData().getItemList() != null) {
                for (int i = 0; i < dailyReportBean.getData().getItemList().size(); i++) {
                    dailyReportBean.getData().getItemList().get(i).setUserId(mUserId);
                }
            }
            List<DailyReportBean.DataBean.ItemListBean> itemList = dailyReportBean.getData().getItemList();
            if (itemList == null) itemList = new ArrayList<>();
            //刷新子界面数据
            dayReportPartFragment.refreshDataExternalCall(
                itemList,
                "",
                "",
                dailyReportBean.getData().getReportQuailty()
            );

            dayReportPartFragment.setOnChildDataClickListener(
                new DayReportPartFragment.OnChildDataClickListener() {
                    @Override
                    public void OnChildClick(int position) {
                        switch (position) {
                            case 0:
                                //心脏数据
                                if (isHaveReport) {
                                    Intent intent = new Intent(mActivity, DayReportHeartDataActivity.class);
                                    intent.putExtra("time", Utils.formatDateLong(selectDate));
                                    intent.putExtra(Content.userId, mUserId);
                                    intent.putExtra(Content.deviceId, mDeviceId);
                                    intent.putExtra(Content.isFromReport, true);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showShort(getContext(), R.string.null_report);
                                }
                                break;
                            case 1:

                                //呼吸数据
                                if (isHaveReport) {
                                    Intent intent = new Intent(mActivity, DayReportBreathDataActivity.class);
                                    intent.putExtra("time", Utils.formatDateLong(selectDate));
                                    intent.putExtra(Content.userId, mUserId);
                                    intent.putExtra(Content.deviceId, mDeviceId);
                                    intent.putExtra(Content.isFromReport, true);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showShort(getContext(), R.string.null_report);
                                }
                                break;
                            case 2:
                                //睡眠数据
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
                                //压力指数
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
                    public void planClick(String editionId) {
                        // Plan details open only when the shown report belongs to the logged-in
                        // user, not to a friend being viewed.
                        if (GlobalApp.getInstance().getUserid().equals(mUserId)) {
                            //跳转
                            jumpPlanDetailsPage(editionId);
                        }
                    }

                    @Override
                    public void onJumpReportHealthPage() {
                        // Forwards to the interpret button, whose listener is installed by
                        // setInterpretState.
                        jieduBtn.performClick();
                    }
                }
            );

        }
    }

    //查看解读报告的状态
    private void checkReport() {
        if (interpretCheckHelp != null) {
            interpretCheckHelp.startCheck(
                mUserId,
                selectDate,
                new OnDailyReportInterpretCheckListener() {
                    @Override
                    public void showLoading() {
                        mActivity.showLoding();
                    }

                    @Override
                    public void dismissLoading() {
                        mActivity.dismissLoding();
                    }

                    @Override
                    public void checkPassedThenAdvanceSelectDoctor(String experId, String expertName) {
                        // 检查通过，跳转解读专家页面
                        startInterpretPage(experId, expertName);
                    }

                }
            );
        }
    }

    //跳转到专家专家选择界面
    private void startInterpretPage(String experId, String expertName) {
        Intent intent = new Intent(mActivity, InterpretSelectTypeActivity.class);
        intent.putExtra(Content.userId, mUserId);
        intent.putExtra(Content.deviceId, mDeviceId);
        intent.putExtra(Content.date, selectDate);
        intent.putExtra(Content.reportId, dailyReportBean.getData().getReportId());
        intent.putExtra(Content.orderType, "dayType");
        intent.putExtra(Content.doctorId, experId);
        intent.putExtra(Content.doctorName, expertName);
        startActivity(intent);
    }

    /**
     * Reinstalled on every night-report success; rapid repeat taps are ignored, and nothing
     * happens until a night report with data is loaded.
     */
    private void setInterpretState() {
        jieduBtn.setOnClickListener(v -> {
            if (AntiDoubleUtils.isInvalidClick(v)) return;
            if (dailyReportBean == null || dailyReportBean.getData() == null) return;

            // 中端健康详情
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
     * Adopts a report's yyyyMMdd date as the selected day: characters 0-3 give the year, 4-5 the
     * month minus 1 for Calendar (text "03" becomes 2), and 6-7 the day. The Calendar and the date
     * label follow, and an empty date changes nothing.
     */
    private void setReportDate(String selectDate) {
        if (!StringUtils.isEmpty(selectDate)) {
            this.selectDate = selectDate;
            mYear = Integer.parseInt(selectDate.substring(0, 4));
            mMonth = Integer.parseInt(this.selectDate.substring(4, 6)) - 1;
            mDay = Integer.parseInt(this.selectDate.substring(6, 8));
            ca.set(mYear, mMonth, mDay);
            tvDate.setText(DateSwitchUtils.getStandardDateByLong(mActivity, selectDate, DateSwitchType.LONG_WEEK));
        }
    }

    /**
     * 设置报告分数
     *
     * @param dayTimeScore            日间数据分数
     * @param lifeStyleScore          生活习惯分数
     */
    private void setReportScore(String reportScore, String reportScoreDesc, String reportDesc, String reportDiffDesc7, String reportDiffDesc30, String reportDiffDesc90, String reportDiffDescContrast7, String reportDiffDescContrast30, String reportDiffDescContrast90, String dayTimeScore, String lifeStyleScore, String dailyReportScore, String lifeStyleScoreDesc, String noLifeStyleTitle, String noLifeStyleDesc) {
        if (!StringUtils.isEmpty(reportScore)) {
            reportFractionPanel.setFraction(Utils.toInt(reportScore), reportScoreDesc, reportDiffDesc7, reportDiffDescContrast7, reportDiffDesc30, reportDiffDescContrast30);
        } else {
            reportFractionPanel.setFraction(0);
        }
        //请求日间和生活习惯的数据
        getPartData(mUserId, selectDate);
    }

    /**
     * Maps the server night-report status to a view case: "0" becomes 0, "1" becomes 2, "2"
     * becomes 4, "4" becomes 5 and "5" becomes 3, and any other value hides the night section. For
     * example, "2" leads to parseEndSleep with the forced flag true, while "4" leads to it with
     * false.
     */
    private void parseNightReportState(String status, String date) {
        if (!StringUtils.isEmpty(status)) {
            int viewState = -1;
            switch (status) {
                case "0":
                    viewState = 0;
                    break;
                case "1":
                    viewState = 2;
                    break;
                case "2":
                    viewState = 4;
                    break;
                case "4":
                    viewState = 5;
                    break;
                case "5":
                    viewState = 3;
                    break;
                default:
                    break;
            }
            switch (viewState) {
                case 0:
                    if ("1".equals(status) || "0".equals(status)) {
                        nightViewHideControl(0);
                    }
                    break;
                case 2:
                    // A device night report exists, so the night section is shown and the report
                    // itself is fetched.
                    nightViewHideControl(1);
                    requestReport02(mUserId, mDeviceId, selectDate);
                    break;
                case 3:
                    //请求手动记录日报
                    changeNightReportVisibility(false);
                    requestReport03(mUserId, selectDate);
                    break;
                // No report yet: the logged-in user gets the create-report progress view, while
                // someone viewing another person's day sees a hint and the no-device state.
                case 4:
                case 5:
                    //end sleep and generate report
                    flHeaderControlRely.setVisibility(View.GONE);
                    tvNoDataTitle.setVisibility(View.VISIBLE);
                    nightViewHideControl(0);
                    if (GlobalApp.getInstance().isLoginUser(mUserId)) {
                        parseEndSleep(date, "2".equals(status));
                    } else {
                        tvNoDataTitle.setVisibility(View.INVISIBLE);
                        tvBindDev.setText(getResources().getString(R.string.daily_today_is_none_data_title_hint_03));
                        homeShowHide(0);
                    }
                    break;
                default:
                    nightViewHideControl(0);
                    break;
            }
        } else
            nightViewHideControl(0);
    }

    /**
     * Exactly one of the two night cards is visible: the device card when isAutoReport is true,
     * the manual-record card otherwise.
     */
    private void changeNightReportVisibility(boolean isAutoReport) {
        if (isAutoReport) {
            cardDay01.setVisibility(View.VISIBLE);
            cardManualRecordData.setVisibility(View.GONE);
        } else {
            cardDay01.setVisibility(View.GONE);
            cardManualRecordData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the daytime card visible up front; getPartData hides it again when that day has no
     * daytime data.
     */
    private void showCardYesterday() {
        cardDayYesterdayData.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the location header with the night report's address and removes the report card's top
     * gap, or hides the header when there is no report, no data or an empty address.
     */
    private void setUserLocation() {
        if (dailyReportBean != null) {
            DailyReportBean.DataBean data = dailyReportBean.getData();
            if (null != data) {
                String addressPath = data.getAddressPath();
                if (!StringUtils.isEmpty(addressPath)) {
                    ViewUtils.updateLayoutParams(cardDay01, (ViewGroup.MarginLayoutParams params) -> {
                        params.topMargin = 0;
                        return null;
                    });
                    flHeaderControlRely.setVisibility(View.VISIBLE);
                    llAddressRely.setVisibility(View.VISIBLE);
                    tvReportAddress.setText(addressPath);
                } else {
                    flHeaderControlRely.setVisibility(View.GONE);
                }
            } else {
                flHeaderControlRely.setVisibility(View.GONE);
            }
        } else {
            flHeaderControlRely.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the create-report state with a full-circle progress control. When the user completes
     * the touch, either the server calculates the report (forced device case) or the manual
     * off-bed time is saved, and message 21 switches the page to the generating state. The new
     * control replaces any earlier one in the container.
     */
    private void parseEndSleep(String date, boolean isForce) {
        homeShowHide(1);
        YuanProgress yuanProgress = new YuanProgress(mActivity);
        yuanProgress.setTouchStateListener(() -> {
            mActivity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // 是否设备报告 是的话直接调用生成日报, 否的话走新逻辑
                        if (isForce) {
                            endSleepAndGenerateReport(date);
                        } else {
                            saveQCTimeAndShowNoteDailog(date);
                        }
                    }
                }
            );
            Message msg = new Message();
            msg.what = 21;
            handler.sendMessage(msg);
        });
        yuanProgress.setUnitJinDu(360);
        yuanProgress.startShow();
        reportProgressLay.setVisibility(View.VISIBLE);
        reportProgressLay.removeAllViews();
        reportProgressLay.addView(yuanProgress);
    }

    /**
     * @param date 手动记录起床时间确认
     */

    private void saveQCTimeAndShowNoteDailog(String date) {
        // 如果第二天12点钟后，则重新生成报告
        String nowDate = Utils.getNowDate("yyyyMMddHHmmss");
        // Cut-off in yyyyMMddHHmmss: the day after date followed by 120000, so the current time is
        // compared with noon of the following day.
        String safeDate = Utils.getNextDay(date, "yyyyMMdd", 1) + "120000";
        if (Utils.compareDate(nowDate, safeDate, "yyyyMMddHHmmss")) {
            CommonUtil.showToast("已过12点，重新请求报告");
            getDailyReportData(mUserId, mDeviceId, date);
            return;
        }
        mActivity.showLoding();
        Map<String, String> params = new HashMap<>();
        params.put(Content.userId, mUserId);
        params.put("summaryDate", date);
        params.put("offBedTime", nowDate);
        MyOkHttp.get().postJsonD(BaseUrl.saveDailyReportByUser, params, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    if (response.getInt("code") == 0) {
                        // 成功
                        // 跳转到手动记录详情
                        ReportNoteManualRecordActivityKT.start(mActivity, date, "1");
                    } else {
                        CommonUtil.showToast(response.getString("msg"));
                    }
                } catch (Exception ignored) {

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

    /**
     * Asks the server to calculate the report with the current time as the off-bed time, then
     * opens the note page for the summary date the server returns. A non-zero code, a response
     * without the report date, a failure or a network error posts message 22, which returns the
     * page to the create-report state so the user can try again.
     */
    private void endSleepAndGenerateReport(String date) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", mUserId);
        params.put("deviceId", mDeviceId);
        params.put("reportDate", date);
        params.put("offBedTime", simpleDateFormat.format(new Date()));
        MyOkHttp.get().get(BaseUrl.calculateReport, params, new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(mActivity, error_msg);

                Message msg = new Message();
                msg.what = 22;
                handler.sendMessage(msg);
            }

            @Override
            public void onGoLogin(int code, String msg) {
                mActivity.stopLoading();
            }

            @Override
            public void netError() {
                ToastUtils.showShort(mActivity, R.string.network_error_hint);

                Message msg = new Message();
                msg.what = 22;
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    Log.e("======", "onSuccess: " + response.toString());
                    int code = (int) response.get("code");
                    String msg = (String) response.get("msg");
                    if (code == 0) {
                        try {
                            String summaryDate = response.getJSONObject("report").getString("summaryDate");
                            Intent i = new Intent(mActivity, ReportNoteTodayActivity.class);
                            i.putExtra("type", "1");
                            i.putExtra("date", summaryDate);
                            startActivity(i);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mActivity);
                            commonAlertDialog.setTitle(R.string.hint_title);
                            commonAlertDialog.setContent(e.getMessage());
                            commonAlertDialog.setCancelHide();
                            commonAlertDialog.show();

                            Message msg2 = new Message();
                            msg2.what = 22;
                            handler.sendMessage(msg2);
                        }
                    } else {
                        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mActivity);
                        commonAlertDialog.setTitle(R.string.hint_title);
                        commonAlertDialog.setContent(msg);
                        commonAlertDialog.setCancelHide();
                        commonAlertDialog.show();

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
        });
    }

    /**
     * 首页显示状态
     */
    private void homeShowHide(int state) {
        Log.v("homeShowHide", "" + state);
        switch (state) {
            case 0://no device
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
                // The go-home button is offered only when the page shows the logged-in user's own
                // data.
                if (GlobalApp.getInstance().isLoginUser(mUserId)) {
                    btnJumpHome.setVisibility(View.VISIBLE);
                } else {
                    btnJumpHome.setVisibility(View.GONE);
                }
                break;
            case 1://创建报告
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
            case 2://生成报告中
                noDeviceImgRlay.setVisibility(View.VISIBLE);
                noDeviceRelay02.setVisibility(View.GONE);
                scoreRelay.setVisibility(View.GONE);
                lifeScoreRelay.setVisibility(View.GONE);
                lifeNoScoreRelay.setVisibility(View.GONE);
                contentRelay.setVisibility(View.GONE);
                ivNoDevice.setVisibility(View.GONE);
                tvBindDev.setVisibility(View.GONE);
                createReportLay.setVisibility(View.GONE);
                noScoreRelay.setVisibility(View.GONE);
                creatingReportLay.setVisibility(View.VISIBLE);
                break;
            case 3://成功
                noDeviceImgRlay.setVisibility(View.GONE);
                createReportLay.setVisibility(View.GONE);
                ivNoDevice.setVisibility(View.GONE);
                tvBindDev.setVisibility(View.GONE);
                creatingReportLay.setVisibility(View.GONE);
                scoreRelay.setVisibility(View.VISIBLE);
                noScoreRelay.setVisibility(View.GONE);
                contentRelay.setVisibility(View.VISIBLE);
                break;
            case 4:// 无评分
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
            default:
                break;
        }
    }

    /**
     * Type 0 hides the night card, the interpret button, the header and the detail arrow; any
     * other value shows only the card and the arrow, leaving the header to setUserLocation.
     */
    private void nightViewHideControl(int type) {
        if (type == 0) {
            llNightReportRely.setVisibility(View.GONE);
            jieduBtn.setVisibility(View.GONE);
            flHeaderControlRely.setVisibility(View.GONE);
            ivJumpHealthdetails.setVisibility(View.GONE);
        } else {
            llNightReportRely.setVisibility(View.VISIBLE);
            ivJumpHealthdetails.setVisibility(View.VISIBLE);
        }
    }

    /**
     * news 控制器
     *
     * @param isShow true 展示，反之隐藏
     */
    private void healthNewsShowControl(boolean isShow) {
        cvHealthNewsRely.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * controller remind list
     *
     * @param isShow true 展示，反之隐藏
     */
    private void remindShowControl(boolean isShow) {
        cvPicList.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Handles the bound clicks after dropping rapid repeats. The life-score row opens the
     * comparison page only when the score circle is visible, a lifestyle score exists and
     * haveDeducted is "1". The date label opens the calendar except in virtual mode. Closing
     * virtual data stores cache flags and posts a ReportMsg for other screens to refresh.
     */
    @OnClick({
        R.id.tvDate,
        R.id.rlDateLeft,
        R.id.rlDateRight,
        R.id.tv_close_virtual_data,
        R.id.lifeScoreRelay,
        R.id.llAddressRely,
        R.id.btnJumpHome,
        R.id.cvPicList,
        R.id.btnJumpLifeStyle
    })
    public void onClick(View view) {
        if (AntiDoubleUtils.isInvalidClick(view))
            return;
        switch (view.getId()) {
            case R.id.lifeScoreRelay:

                if (null != dailyWholeReportBean && yuanLay.getVisibility() == View.VISIBLE && !StringUtils.isEmpty(dailyWholeReportBean.getData().getLifeStyleScore()) && dailyWholeReportBean.getData().getHaveDeducted().equals("1")) {

                    // 进入生活习惯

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
                break;
            case R.id.tvDate:
                if (!virtual.equals("1")) showCalendarSelect();
                break;
            case R.id.rlDateLeft:
                changeDateLeft();
                break;
            case R.id.rlDateRight:
                changeDateRight();
                break;
            case R.id.cvPicList:
                // 跳转提醒界面
                Intent intent = new Intent(getActivity(), ZnZiRemindListActivity.class);
                intent.putExtra("reportDate", selectDate);
                intent.putExtra(Content.userId, mUserId);
                startActivity(intent);
                break;
            case R.id.tv_close_virtual_data:
                ACache mAcache = ACache.get(GlobalApp.getInstance().getApplicationContext());
                mAcache.put("switchVirtual", "1");
                mAcache.put("isNeedRefreshPersonList", "0");
                mAcache.put("isNeedRefreshPersonList02", "0");
                ReportMsg reportMsg = new ReportMsg();
                EventBus.getDefault().post(reportMsg);
                break;
            default:
                break;
        }
    }

    /**
     * Utils.getTimeInRange sorts the date into a range, and a wider range posts more refresh
     * events: 1 posts only the 180-day event, 4 posts the 7, 30, 90 and 180-day events, and other
     * values post nothing.
     */
    private void postEventToRefreshMultiReport(String date_) {
        int timeType = Utils.getTimeInRange(date_);
        switch (timeType) {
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
     * A payment message only records the date and defers the reload to onResume, while a
     * note-today message reloads that date at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(ReportMsg msg) {
        if (msg.isPay()) {
            isFinish = true;
            selectDate = msg.getDate();
        } else if (msg.isReportNoteToday()) {
            selectDate = msg.getDate();
            getDailyReportData(mUserId, mDeviceId, selectDate);
        }
    }

    /**
     * Reloads the selected day only when the message is the share-VIP refresh; every other string
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(String message) {
        if (!message.equals("message_jump_health_details") && message.equals(MESSAGE_REFRESH_AFTER_SHARE_VIP)) {
            getDailyReportData(mUserId, mDeviceId, selectDate);
        }
    }

    /**
     * Opens the calendar at the selected day, passing the month as 1-based; onActivityResult
     * subtracts 1 again.
     */
    public void showCalendarSelect() {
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
     * Takes the picked day and falls back to the getIntExtra defaults for missing extras. It
     * rebuilds selectDate, for example year 4 digits, month 7 as "07" and day 9 as "09", then
     * moves ca to the day and reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CALENDAR && resultCode == Activity.RESULT_OK) {
            int querySelectYear = data.getIntExtra("year", 2018);
            int querySelectMonth = data.getIntExtra("month", 1);
            int querySelectDay = data.getIntExtra("day", 1);
            mYear = querySelectYear;
            mMonth = querySelectMonth - 1;
            mDay = querySelectDay;
            selectDate = String.format(Locale.getDefault(), "%04d", querySelectYear) + String.format(Locale.getDefault(), "%02d", querySelectMonth) + String.format(Locale.getDefault(), "%02d", querySelectDay);
            ca.set(mYear, mMonth, mDay);
            getDailyReportData(mUserId, mDeviceId, selectDate);
        }
    }

    /**
     * Calendar.add carries across month and year ends, so the day fields are read back from ca
     * before selectDate is rebuilt and the report reloaded.
     */
    private void changeDateLeft() {
        ca.add(Calendar.DATE, -1);
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        selectDate = String.format(Locale.getDefault(), "%04d", mYear) + String.format(Locale.getDefault(), "%02d", mMonth + 1) + String.format(Locale.getDefault(), "%02d", mDay);
        getDailyReportData(mUserId, mDeviceId, selectDate);
        tvDate.setText(DateSwitchUtils.getStandardDateByLong(mActivity, selectDate, DateSwitchType.LONG_WEEK));
    }

    /**
     * Moves forward a day, compares the result with the date DateUtils.getBeforeDate derives from
     * now, and on a true result shows a hint and moves back so ca keeps the previous day.
     */
    private void changeDateRight() {
        ca.add(Calendar.DATE, 1);

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date currentDate = DateUtils.getBeforeDate(new Date());
        String currentFormatDate = sf.format(currentDate);
        String currentSelectDate = sf.format(ca.getTime());
        boolean b = DateUtils.compare_dateTIme(currentSelectDate, currentFormatDate);
        if (b) {
            ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
            ca.add(Calendar.DATE, -1);
            return;
        }

        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        selectDate = String.format(Locale.getDefault(), "%04d", mYear) + String.format(Locale.getDefault(), "%02d", mMonth + 1) + String.format(Locale.getDefault(), "%02d", mDay);
        getDailyReportData(mUserId, mDeviceId, selectDate);
        tvDate.setText(DateSwitchUtils.getStandardDateByLong(mActivity, selectDate, DateSwitchType.LONG_WEEK));
    }

    /**
     * Runs the parse steps for the posted codes: 1 night success, -1 night empty, -2 combined
     * empty, 2 combined success, 21 generating, 22 create again, 23 reminder images, and -10 is
     * ignored. Any other code falls through to clearing the report flag and relabelling the date
     * from ca. Everything is skipped once destroyTag is -1.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (destroyTag != -1) {
                switch (msg.what) {
                    case 1:
                        if (dailyReportBean != null) {
                            parseDataBySuccess();
                        }
                        return false;
                    case -1:
                        parseDataByEmpty();
                        return false;
                    case -2:
                        parseDataByWholeEmpty();
                        return false;
                    case 2:
                        parseDataByWholeSuccess();
                        return false;
                    case -10:
                        return false;
                    case 21:
                        homeShowHide(2);
                        return false;
                    case 22:
                        homeShowHide(1);
                        return false;
                    case 23:
                        getReportImgList();
                        return false;
                    default:
                        break;
                }

                // 其余消息：重置报告状态并刷新日期显示
                isHaveReport = false;

                // Formats ca as yyyy-MM-dd for the label, not the yyyyMMdd used elsewhere in this
                // class.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                tvDate.setText(DateSwitchUtils.getStandardDateByLong(mActivity, sf.format(ca.getTime()), DateSwitchType.LONG_WEEK));

            } else {
                Log.d("isDestroy--->", "DayReportsFragment msg is Destroy");
            }
            return false;
        }
    });

    /**
     * Applies a newly selected person. The virtual fields are read first, and the sex is stored
     * whenever ids are present. A different user switches the ids and reloads, using virtualTime
     * and hiding the arrows in virtual mode. The same user reloads only if no combined report has
     * been loaded yet, and nothing reloads while mUserId is null.
     */
    public void changeUserUpdate(PersonInfoBean personInfoBean) {
        virtual = personInfoBean.getData().getVirtual();
        virtualTime = personInfoBean.getData().getVirtualTime();
        if (mUserId != null && personInfoBean.getData() != null && personInfoBean.getData().getUserId() != null) {
            friendSex = personInfoBean.getData().getSex();
            if (!mUserId.equals(personInfoBean.getData().getUserId())) {
                mUserId = personInfoBean.getData().getUserId();
                mDeviceId = personInfoBean.getData().getDeviceId();
                showCardYesterday();
                String defaultSelectDate = selectDate;
                if (virtual.equals("1")) {
                    defaultSelectDate = virtualTime;
                    rlDateLeft.setVisibility(View.GONE);
                    rlDateRight.setVisibility(View.GONE);
                    tvCloseVirtualData.setVisibility(View.VISIBLE);
                } else {
                    rlDateLeft.setVisibility(View.VISIBLE);
                    rlDateRight.setVisibility(View.VISIBLE);
                    tvCloseVirtualData.setVisibility(View.GONE);
                }
                getDailyReportData(mUserId, mDeviceId, defaultSelectDate);
            } else if (dailyWholeReportBean == null) {
                String defaultSelectDate = selectDate;
                if (virtual.equals("1")) {
                    defaultSelectDate = virtualTime;
                    rlDateLeft.setVisibility(View.GONE);
                    rlDateRight.setVisibility(View.GONE);
                    tvCloseVirtualData.setVisibility(View.VISIBLE);
                } else {
                    rlDateLeft.setVisibility(View.VISIBLE);
                    rlDateRight.setVisibility(View.VISIBLE);
                    tvCloseVirtualData.setVisibility(View.GONE);
                }
                getDailyReportData(mUserId, mDeviceId, defaultSelectDate);
            }
        }
    }

    /**
     * Runs a reload once after a payment message, then hides any share dialog's progress left from
     * leaving the app to share.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFinish) {
            getDailyReportData(mUserId, mDeviceId, selectDate);
        }
        isFinish = false;

        if (mAlertDialog == null) return;

        mAlertDialog.hideProgressDialog();
    }

    /**
     * destroyTag is set before the queue is cleared so that messages posted later by pending
     * network callbacks are also dropped; EventBus is unregistered before the views are unbound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyTag = -1;
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * With a non-zero resId it offers a demo, opening targetClass with that id under
     * SHOW_TYPE_CASE. With zero it needs a bound device and asks whether to buy the first VIP
     * tier, with wording for the user's own account or a friend's.
     */
    private void buyVipDialog(int resId, Class<?> targetClass) {
        if (resId != 0) {
            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mActivity);
            commonAlertDialog.setTitle(getString(R.string.hint_title));
            commonAlertDialog.setContent(getResources().getString(R.string.jump_to_buy_vip1) + "\"" + getResources().getString(R.string.text_me) + "\"" + getResources().getString(R.string.jump_to_buy_vip2));
            commonAlertDialog.setOk(getResources().getString(R.string.look_demo));
            commonAlertDialog.setCancel(getResources().getString(R.string.status_close_hint));
            commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    if (commonAlertDialog.isShowing()) commonAlertDialog.dismiss();
                    if (null != targetClass) {
                        Intent intent = new Intent(mActivity, targetClass);
                        intent.putExtra("SHOW_TYPE_CASE", resId);
                        startActivity(intent);
                    }
                }

                @Override
                public void CancelClick() {
                    if (commonAlertDialog.isShowing()) commonAlertDialog.dismiss();
                }
            });
            commonAlertDialog.show();
        } else {
            String getVip = "";
            if (StringUtils.isEmpty(mDeviceId)) {
                ToastUtils.showShort(GlobalApp.getContext(), R.string.not_bind_devices_title);
                return;
            }

            if (mUserId.equals(GlobalApp.getInstance().getUserid())) {
                getVip = getResources().getString(R.string.is_go_pay_vip_title_hint);
            } else {
                getVip = getResources().getString(R.string.is_go_pay_vip_to_friend_title_hint);
            }

            final String getVipStr = getVip;
            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mActivity);
            commonAlertDialog.setTitle(R.string.open_vip_title);
            commonAlertDialog.setContent(getVipStr);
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
     * Without a night report this returns false; otherwise any VIP state other than "0" counts as
     * VIP.
     */
    private boolean isVip() {
        if (dailyReportBean == null) {
            return false;
        } else {
            return !"0".equals(dailyReportBean.getData().getVipState());
        }
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    /**
     * Yesterday as yyyyMMdd, adding 1 to Calendar's zero-based month.
     */
    private String getLatestDailyReportDate() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        return String.format("%04d", year) + String.format("%02d", month + 1) + String.format("%02d", day);
    }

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
     * With the link cleared, a share attempt shows the no-report toast until a new combined report
     * sets it.
     */
    private void resetShareUrl() {
        setTargetUrl(null);
        setTargetUrlIsVip(null);
    }

    private void resetNightDataBean() {
        if (dailyReportBean != null) {
            dailyReportBean = null;
        }
    }

    /**
     * Empty edition ids are ignored; otherwise the helper checks the plan state and navigates.
     */
    private void jumpPlanDetailsPage(String editionId) {
        if (!StringUtils.isEmpty(editionId)) {
            CheckPlanStateJumpUtils jumpUtils = new CheckPlanStateJumpUtils(mActivity);
            jumpUtils.checkStateJump(editionId);
        }
    }


    // 分享按钮
    @Override
    public void shareLinClick() {
        final ShareSelectDialog dialog = new ShareSelectDialog(mActivity);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setSelectListener((selectType, dayTime, night, lifeStyle) -> parseSelectItemByShare(dialog, selectType, dayTime, night, lifeStyle));
        dialog.show();
        dialog.setProductHiden(true);
    }

    /**
     * @param dialog    ShareSelectDialog
     * @param type      分享类型
     * @param dayTime   日间数据
     * @param night     夜间数据
     * @param lifeStyle 生活习惯日报
     */
    private void parseSelectItemByShare(ShareSelectDialog dialog, int type, String dayTime,
        String night, String lifeStyle) {
        dialog.dismiss();
        if (type == 0) {//分享
            if (dayTime.equals("0") && night.equals("0") && lifeStyle.equals("0")) {
                ToastUtils.showShort(getContext(), "请选择要分享的报告内容");
            } else {
                String targetUrl = getTargetUrl();
                if (!StringUtils.isEmpty(targetUrl)) {
                    setTargetUrl(targetUrl + "&dayTime=" + dayTime + "&night=" + night + "&lifeStyle=" + lifeStyle);
                    shareInit();
                    setTargetUrl(dailyWholeReportBean.getData().getShareURLWhole());
                } else {
                    ToastUtils.showShort(getContext(), R.string.null_report);
                }
            }
        } else if (1 == type) {
            share(OpenConstant.APP_STORE_TITLE, OpenConstant.APP_DES, BaseUrl.youzanUrl, "", "http://assets.host.example:18778/service/static/lanuchImg/app_icon.png", false);
        }
    }

    /**
     * Builds the report share only when a report is present. The yyyyMMdd report date becomes
     * yyyy-MM-dd in the title; a parse failure leaves the date empty, and a missing report date
     * uses today.
     */
    private void shareInit() {
        DailyWholeReportBean.DataBean data = dailyWholeReportBean.getData();
        if (isHaveReport && data != null) {
            String defaultDate = "";
            if (!TextUtils.isEmpty(currentDate)) {

                @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                try {
                    Date date = simpleDateFormat.parse(currentDate.trim());
                    defaultDate = formatter.format(date);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                defaultDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            }

            String shareTitle, shareContent, shareCoverUrl;

            shareTitle = data.getShareTitle() + " " + defaultDate;
            shareContent = data.getShareContent();
            shareCoverUrl = data.getShareCoverUrl();

            share(shareTitle, shareContent, getTargetUrl() != null ? getTargetUrl() : "http://www.company.example", getTargetUrlIsVip(), shareCoverUrl, true);
        } else {
            ToastUtils.showShort(getContext(), R.string.null_report);
        }
    }

    /**
     * The report and device ids are attached only for the VIP-gift share with a loaded night
     * report; the cover is prefixed with the image base, and the dialog is kept in mAlertDialog
     * for onResume.
     */
    private void share(String tittle, String content, String url, String isVip, String cover, boolean isGiveVip) {
        String reportId = "";
        String deviceId = "";
        if (isGiveVip) {
            if (dailyReportBean != null) {
                reportId = dailyReportBean.getData().getReportId();
                deviceId = dailyReportBean.getData().getDeviceId();
            }
        }
        mAlertDialog = new ShareDialog(mActivity, false)
            .title(tittle)
            .content(content)
            .reportId(reportId)
            .diviceID(deviceId)
            .imageUrl(StringUtils.isEmpty(cover) ? "" : BaseUrl.imgBaseUrl + cover)
            .isGiveVIP(isGiveVip)
            .url(url)
            .isVip(StringUtils.isEmpty(isVip) ? "" : isVip)
            .with();
        mAlertDialog.setItemClickListener(new ShareDialog.ShareItemClickListener() {
            @Override
            public void onShareTweet() {
                mAlertDialog.dismiss();
            }

            @Override
            public void onBuyExpert() { }
        });
        mAlertDialog.show();
    }
}
