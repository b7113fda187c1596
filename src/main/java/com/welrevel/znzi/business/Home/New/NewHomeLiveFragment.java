/*
 * Shows one user's live home tab: the sleep-monitor summary, four chart pages, last night's report
 * figures and, for the logged-in user without a device, a manual sleep-record card. onCreateView
 * binds the views and registers with EventBus. initView reads the userId and deviceId arguments
 * and starts the first load; every resume and every pull-to-refresh reloads through getData.
 * getHomeData stores the reply in homePageDataBean and passes a result code through handler, which
 * picks showLiveData, showOnLine, showNoData or showNoDevice. Those methods and the click handlers
 * share userId, deviceId, homePageDataBean, isInSleepTime and isLiveNote, so those fields must be
 * set before the views that read them.
 */
package com.welrevel.znzi.business.Home.New;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.arch.core.util.Function;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.DateUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.HealthData.bean.HomePageDataBean;
import com.welrevel.znzi.business.Home.adapter.ManualRecordAdapter;
import com.welrevel.znzi.business.Home.bean.LastNightDetectedBean;
import com.welrevel.znzi.business.Home.bean.ManualRecord;
import com.welrevel.znzi.business.Home.bean.ManualRecordApi;
import com.welrevel.znzi.business.Home.bean.ManualRecordHelper;
import com.welrevel.znzi.business.Home.bean.ReportMsg;
import com.welrevel.znzi.business.Home.helper.ManualRecordDataConverter;
import com.welrevel.znzi.business.Home.other.PageJumpManagerKt;
import com.welrevel.znzi.business.Home.other.UtilKt;
import com.welrevel.znzi.business.Mine.New.NewDeviceSettingActivity;
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse;
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;
import com.welrevel.znzi.business.mall.product.page.ProductDetailsActivity;
import com.welrevel.znzi.business.message.view.DayReportSingleActivity;
import com.welrevel.znzi.business.remark.view.LivingNoteActivity;
import com.welrevel.znzi.business.remark.view.ReportNoteManualRecordActivityKT;
import com.welrevel.znzi.business.remark.view.ReportNoteTodayActivity;
import com.welrevel.znzi.business.reports.New.view.NewLiveReportsBodyDetailsActivity;
import com.welrevel.znzi.business.reports.New.view.NewLiveReportsBreathDetailsActivity;
import com.welrevel.znzi.business.reports.New.view.NewLiveReportsHeartDetailsActivity;
import com.welrevel.znzi.business.reports.New.view.NewLiveReportsPressureDetailsActivity;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.SpanUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import com.welrevel.znzi.utils.ktx.CommonUtil;
import com.welrevel.znzi.utils.ktx.DateHandleHelp;
import com.welrevel.znzi.utils.ktx.DateSelectDialogEx;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.widget.ChartAlertDialog;
import com.welrevel.znzi.widget.ChartAlertTwoDialog;
import com.welrevel.znzi.widget.CommonAlertDialog;
import com.welrevel.znzi.widget.QualityAlertDialog;
import com.welrevel.znzi.widget.TimeDoubleFreePickerDialog;
import com.welrevel.znzi.widget.webview.MyWebView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/*首页  实时监测*/
public class NewHomeLiveFragment extends BaseFragment {
    @BindView(R.id.iconSleepImg)
    ImageView iconSleepImg;
    @BindView(R.id.iconBodyImg)
    ImageView iconBodyImg;
    @BindView(R.id.iconPressureImg)
    ImageView iconPressureImg;
    @BindView(R.id.title_left_01)
    ScrollTextView titleLeft01;
    @BindView(R.id.title_left_02)
    TextView titleLeft02;
    @BindView(R.id.hxjl_name)
    TextView hxjlName;
    @BindView(R.id.pressureLevelTv)
    TextView pressureLevelTv;
    @BindView(R.id.relaxLevelTv)
    TextView relaxLevelTv;
    @BindView(R.id.home_breath_chat)
    MyWebView homeBreathChat;
    @BindView(R.id.home_heart_chat)
    MyWebView homeHeartChat;

    @BindView(R.id.ivTemp2)
    ImageView ivTemp2;
    @BindView(R.id.home_body_pos_chat02)
    MyWebView homeBodyPosChat02;
    @BindView(R.id.home_body_pos_chat)
    MyWebView homeBodyPosChat;
    @BindView(R.id.sleep_status_tv)
    TextView sleepStatusTv;
    @BindView(R.id.snoreDegree)
    TextView snoreDegree;
    @BindView(R.id.snoreDegreeUnitTv)
    TextView snoreDegreeUnitTv;
    @BindView(R.id.breath_rule_statue_tv)
    TextView breathRuleStatueTv;
    @BindView(R.id.relayHead)
    RelativeLayout relayHead;
    @BindView(R.id.data_update_time_tv)
    TextView dataUpdateTimeTv;
    /**
     * Device of the user shown on the page. Arguments fill it, changeuserUpdate replaces it, and
     * each handled summary reply overwrites it with the server's device id.
     */
    private String deviceId = "";
    /**
     * User whose data the page shows. It may be the logged-in user or another user, and many
     * branches compare it with GlobalApp's user id to decide what to show.
     */
    private String userId = "";
    @BindView(R.id.heart_rule_tv)
    TextView heart_rule_tv;
    @BindView(R.id.bodyChatLlay02)
    LinearLayout bodyChatLlay02;
    @BindView(R.id.heartChatLlay)
    LinearLayout heartChatLlay;
    @BindView(R.id.bodyChatLlay03)
    LinearLayout bodyChatLlay03;
    @BindView(R.id.body_moveing_tv)
    TextView bodyMoveingTv;
    /**
     * One dialog field is reused by the heart and breath charts, so each tap replaces the previous
     * instance.
     */
    private ChartAlertDialog chartAlertDialog1;
    private ChartAlertTwoDialog chartAlertDialog2;
    @BindView(R.id.bodyLine)
    View bodyLine;
    @BindView(R.id.ivTemp3)
    ImageView ivTemp3;
    @BindView(R.id.ivTemp4)
    ImageView ivTemp4;
    /**
     * Comes from the summary's inSleepTime: "1" gives true and "0" gives false. An empty or other
     * value leaves the previous state. The detail-page clicks open only while it is true.
     */
    private boolean isInSleepTime = false;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.dhcdlay)
    RelativeLayout dhcdlay;
    @BindView(R.id.singQualityTv)
    TextView singQualityTv;
    @BindView(R.id.singQualityTv02)
    TextView singQualityTv02;
    @BindView(R.id.ivNoDevice_01)
    ImageView ivNoDevice01;
    @BindView(R.id.ivNoDevice_02)
    ImageView ivNoDevice02;
    @BindView(R.id.iv_buy_device_to_friend)
    ImageView ivBuyDeviceToFriend;
    @BindView(R.id.ivTemp1)
    ImageView ivTemp1;

    @BindView(R.id.btnBuyDevice)
    TextView btnBuyDevice;

    @BindView(R.id.pressureLlay02)
    RelativeLayout pressureLlay02;
    @BindView(R.id.tvTitlePressure)
    TextView tvTitlePressure;
    @BindView(R.id.tv111)
    TextView tv111;
    @BindView(R.id.lay_01)
    RelativeLayout lay01;
    @BindView(R.id.tv_msg_01)
    TextView tvMsg01;
    @BindView(R.id.tv_msg_02)
    TextView tvMsg02;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.time_llay)
    LinearLayout timeLlay;
    @BindView(R.id.note_icon)
    LinearLayout noteIcon;
    @BindView(R.id.hintLay)
    LinearLayout hintLay;
    @BindView(R.id.heartRelay01)
    RelativeLayout heartRelay01;
    @BindView(R.id.heartLlay02)
    RelativeLayout heartLlay02;
    @BindView(R.id.heartRelay05)
    LinearLayout heartRelay05;
    @BindView(R.id.heartNumStatueTv)
    TextView heartNumStatueTv;
    @BindView(R.id.breathRelay02)
    LinearLayout breathRelay02;
    @BindView(R.id.breathRelay01)
    RelativeLayout breathRelay01;
    @BindView(R.id.breathLlay02)
    RelativeLayout breathLlay02;
    @BindView(R.id.breathRelay05)
    LinearLayout breathRelay05;
    @BindView(R.id.breathChatLlay)
    LinearLayout breathChatLlay;
    @BindView(R.id.breathNumTv)
    TextView breathNumTv;
    @BindView(R.id.sleepLlay02)
    RelativeLayout sleepLlay02;
    @BindView(R.id.bodyRelay01)
    RelativeLayout bodyRelay01;
    @BindView(R.id.bodyLlay02)
    RelativeLayout bodyLlay02;
    private Unbinder unbinder;
    @BindView(R.id.yuan_kuang)
    ImageView yuanKuang;
    @BindView(R.id.tvStateTips)
    RelativeLayout tvStateTips;
    @BindView(R.id.rv_manual_record_list)
    RecyclerView rvManualRecordList;
    @BindView(R.id.tvManualReportGenHint)
    TextView tvManualReportGenHint;
    @BindView(R.id.btnMRStartSleep)
    View btnMRStartSleep;
    @BindView(R.id.btnMRWakeUp)
    View btnMRWakeUp;
    @BindView(R.id.btnMRGotUp)
    View btnMRGotUp;
    @BindView(R.id.cardManualRecord)
    View cardManualRecord;
    @BindView(R.id.llManualRecordBtnRely)
    View llManualRecordBtnRely;
    @BindView(R.id.tvMyHealthRecord)
    TextView tvMyHealthRecord;

    @BindView(R.id.card_main_01)
    CardView cardMain01;
    @BindView(R.id.card_main_02)
    CardView cardMain02;
    @BindView(R.id.card_main_03)
    CardView cardMain03;
    @BindView(R.id.card_main_04)
    CardView cardMain04;
    @BindView(R.id.card_main_05)
    CardView cardMain05;
    @BindView(R.id.card_main_06)
    CardView cardMain06;

    /**
     * Argument key for the card-part flag. newInstance leaves it unset, so initView reads the
     * default true.
     */
    private static final String KEY_IS_SHOW_PART = "is_show_part";
    /**
     * Request code for the device settings page. onActivityResult does nothing for it; a reload
     * follows a bind or unbind only through the RefreshEventBean handler.
     */
    private static final int REQUEST_BIND_DEV = 1;
    private boolean isShowPart;

    /**
     * Set to true when the summary says the user is in bed or has left the bed, and to false for
     * the offline, online-without-data and no-data views.
     */
    private boolean isOnLine = false;
    /**
     * Pending request to open the live note page. The note icon sets it when the summary is
     * missing or stale. After the reload, showLiveData opens the page and clears it, but only for
     * the logged-in user during sleep time.
     */
    private boolean isLiveNote = false;
    private boolean mIsRefreshData = false;

    @BindView(R.id.iconHeartImg)
    ImageView iconHeartImg;
    @BindView(R.id.iconBreathImg)
    ImageView iconBreathImg;
    @BindView(R.id.no_data)
    RelativeLayout noDeviceImg;
    @BindView(R.id.friendNoDeviceImg)
    RelativeLayout friendNoDeviceImg;
    @BindView(R.id.liveDataLay)
    RelativeLayout liveDataLay;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Last summary reply. It is null until the first successful response and is replaced by any
     * non-null reply, even one with an error code. Click handlers and the show methods read it
     * without refetching.
     */
    HomePageDataBean homePageDataBean;
    @BindView(R.id.tv_bind_dev)
    TextView tvBindDev;

    /**
     * Last reply of the last-night report request. The night report click needs it to be non-null
     * and to have a date.
     */
    private LastNightDetectedBean lastNightDetectedBean = null;
    @BindView(R.id.tvHeartRateCount)
    TextView tvHeartRateCount;
    @BindView(R.id.tvHeartRateFraction)
    TextView tvHeartRateFraction;
    @BindView(R.id.tvBreatheCount)
    TextView tvBreatheCount;
    @BindView(R.id.tvBreathePauseFraction)
    TextView tvBreathePauseFraction;
    @BindView(R.id.tvSleepLength)
    TextView tvSleepLength;
    @BindView(R.id.tvSleepLengthFraction)
    TextView tvSleepLengthFraction;
    @BindView(R.id.tvHighPressureRatio)
    TextView tvHighPressureRatio;
    @BindView(R.id.tvHighPressureRatioFraction)
    TextView tvHighPressureRatioFraction;
    @BindView(R.id.tvTotalFraction)
    TextView tvTotalFraction;

    /**
     * Backing list handed to the adapter. changeManualRecordOperateButtonViewByData and
     * doRecordGotUp read it to find the start-sleep record.
     */
    private final List<ManualRecord> manualRecords = new ArrayList<>();
    private final ManualRecordAdapter manualRecordAdapter = new ManualRecordAdapter(manualRecords);

    /**
     * Puts both ids into the arguments bundle. initView reads them back, so the fragment must be
     * created here or in newInstanceHideCardPart.
     */
    public static NewHomeLiveFragment newInstance(String userId, String deviceId) {
        NewHomeLiveFragment homeMyWatchFragment = new NewHomeLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("deviceId", deviceId);
        homeMyWatchFragment.setArguments(bundle);
        return homeMyWatchFragment;
    }

    /**
     * Same as newInstance, but also stores false under KEY_IS_SHOW_PART.
     */
    public static NewHomeLiveFragment newInstanceHideCardPart(String userId, String deviceId) {
        NewHomeLiveFragment homeMyWatchFragment = new NewHomeLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("deviceId", deviceId);
        bundle.putBoolean(KEY_IS_SHOW_PART, false);
        homeMyWatchFragment.setArguments(bundle);
        return homeMyWatchFragment;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    /**
     * The order here matters: the record list and the refresh listener are set up before the ids
     * are read and the first load is started, because that load runs through the same listener.
     */
    @Override
    protected void initView() {
        initManualRecordList();
        refreshLayout.setPrimaryColorsId(R.color.COLOR_F5F7FB, R.color.color_3D3D3D);
        // A pull posts the weather and card events for the own user, then reloads both summaries
        // for the current date.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            postRefreshWeatherAndCardListEvent();
            getData(new Date());
        });
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);

        // Each chart gets a background colour first and then the no-data image. Both are applied
        // before any data is loaded.
        homeBreathChat.setBackGround(R.color.COLOR_98E5E0);
        homeHeartChat.setBackGround(R.color.COLOR_98E5E0);
        homeBodyPosChat.setBackGround(R.color.COLOR_98E5E0);
        homeBodyPosChat02.setBackGround(R.color.COLOR_98E5E0);
        homeHeartChat.setBackGround(R.drawable.not_data_small);
        homeBreathChat.setBackGround(R.drawable.not_data_small);
        homeBodyPosChat.setBackGround(R.drawable.not_data_small);
        homeBodyPosChat02.setBackGround(R.drawable.not_data_small);
        // Throws if the fragment was built without arguments, so creation must go through one of
        // the factory methods.
        userId = getArguments().getString("userId");
        deviceId = getArguments().getString("deviceId");
        titleLeft02.setText("平均\n呼吸频率");

        isShowPart = getArguments().getBoolean(KEY_IS_SHOW_PART, true);
        // Without a device there is nothing to request, so the page goes straight to the no-device
        // view. With a device, autoRefresh runs the refresh listener above, which calls getData
        // for today.
        if (StringUtils.isEmpty(deviceId)) {
            //发送事件刷新天气和今日指数
            postRefreshWeatherAndCardListEvent();
            showNoDevice();
        } else {
            refreshLayout.autoRefresh(); /*数据初始加载 不刷新天气*/
        }
        Log.v("adfa", Math.toDegrees(Math.acos(0.3305)) + "");
        refreshLayout.setNestedScrollingEnabled(true);

        // The health record link is hidden unless the page belongs to the logged-in user. The
        // listener is still attached either way.
        if (!checkUserIsGloUser()) tvMyHealthRecord.setVisibility(View.GONE);
        tvMyHealthRecord.setOnClickListener(v -> {
            PageJumpManagerKt.jumpUserRecordPage((BaseActivity) getActivity(), userId);
        });
    }

    /**
     * Posts nothing unless the page user is the logged-in user; an empty userId posts nothing.
     * Both events are plain strings. The second is sticky, so a subscriber that registers later
     * still receives the last copy.
     */
    private void postRefreshWeatherAndCardListEvent() {
        if (!StringUtils.isEmpty(userId)) {
            if (userId.equals(GlobalApp.getInstance().getUserid())) {
                EventBus.getDefault().post("refreshWeather");
            }
        }

        if (!StringUtils.isEmpty(userId)) {
            if (userId.equals(GlobalApp.getInstance().getUserid())) {
                EventBus.getDefault().postSticky("refreshWeatherByReportPage");
            }
        }
    }

    /**
     * The ids in info are applied first. Before the first summary has loaded, or when info is
     * another user, the page reloads with them. Otherwise only the layout visibility changes, and
     * no new request is made.
     */
    public void changeuserUpdate(PersonInfoBean info) {
        //切换用户后刷新
        boolean isOtherUser = !userId.equals(info.getData().getUserId());
        // The new ids are stored before any refresh, so the request that autoRefresh starts uses
        // them.
        userId = info.getData().getUserId();
        deviceId = info.getData().getDeviceId();
        // A reload is needed when no summary has arrived yet or the user changed; otherwise only
        // the no-device versus live layout switch is redone from deviceId.
        if (homePageDataBean == null || isOtherUser) {
            refreshLayout.autoRefresh();

        } else {
            if (StringUtils.isEmpty(deviceId)) {
                showNoDevice();
            } else {
                noDeviceImg.setVisibility(View.GONE);
                friendNoDeviceImg.setVisibility(View.GONE);
                liveDataLay.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends a browse record only when a different user's page is viewed. It returns at once for
     * the logged-in user. The reply is only logged on code 0, and failures are ignored.
     */
    private void logBrowse(String userId) {
        String currentUserId = GlobalApp.getInstance().getUserid();
        if (currentUserId.equals(userId)) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put(Content.AppId, Content.APPID);
        map.put(Content.currentUserId, currentUserId);
        Log.d("logBrowse", "currerUserId: " + currentUserId + " userId: " + userId);
        MyOkHttp.get().getJson(BaseUrl.logBrowse, map, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject arg1) {
                try {
                    if (arg1.getInt("code") == 0) {
                        Log.d("logBrowse", String.valueOf(arg1.getInt("code")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    /**
     * Ownership is checked against the user id cached in ACache. The own user gets the manual
     * record card and its data request, plus the own no-device image; any other user gets the
     * friend no-device image. The live data layout is hidden in both cases.
     */
    public void showNoDevice() {
        hideCardData(true);
        liveDataLay.setVisibility(View.GONE);
        if (userId.equals(ACache.get(mActivity).getAsString(Content.userId))) {
            /*显示手录数据*/
            changeManualRecordView(true);
            requestManualRecordData();

            noDeviceImg.setVisibility(View.VISIBLE);
            friendNoDeviceImg.setVisibility(View.GONE);
        } else {
            friendNoDeviceImg.setVisibility(View.VISIBLE);
            noDeviceImg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * Handles taps on the tiles, the hint, the note icon, the quality banners and the night report
     * row. Each case either checks sleep state or data before opening a page, or shows a dialog or
     * toast.
     */
    @OnClick({R.id.pressureLlay02, R.id.heartLlay02, R.id.hintLay, R.id.sleepLlay02, R.id.note_icon, R.id.bodyLlay02, R.id.breathLlay02, R.id.singQualityTv, R.id.singQualityTv02, R.id.nightMoniterLay})
    public void onClick(View view) {
        // Drops a repeated tap on the same view that comes too soon after the last one.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        // Empty ids fall back to the logged-in user and device, so the intents below never carry
        // an empty id.
        if (userId.isEmpty()) userId = GlobalApp.getInstance().getUserid();
        if (deviceId.isEmpty()) deviceId = GlobalApp.getInstance().getDeviceId_2();
        switch (view.getId()) {
            case R.id.singQualityTv02:
            case R.id.singQualityTv:
                // The placement guide dialog opens only when dataQuality is "2". homePageDataBean
                // is dereferenced without a null check, so these banners must only be tappable
                // after a summary has arrived.
                if (!StringUtils.isEmpty(homePageDataBean.getData().getDataQuality()))
                    if (homePageDataBean.getData().getDataQuality().equals("2")) {
                        QualityAlertDialog qualityAlertDialog = new QualityAlertDialog(mActivity);
                        qualityAlertDialog.setTitle("传感器摆放位置示意图", Color.parseColor("#333333"));
                        qualityAlertDialog.setCenterImg(getResources().getDrawable(R.mipmap.img_quality_guide));
                        qualityAlertDialog.setCancelHide();
                        qualityAlertDialog.setOk("关闭");
                        qualityAlertDialog.show();
                    }
                break;
            case R.id.heartChatLlay:
                if (!homePageDataBean.getData().getInBedState().equals("false")) {
                    chartAlertDialog1 = null;
                    chartAlertDialog1 = new ChartAlertDialog(GlobalApp.getInstance().getApplicationContext());
                    chartAlertDialog1.setData("", userId, deviceId, "0");
                    chartAlertDialog1.setWx();
                    chartAlertDialog1.setTitle(getResources().getString(R.string.heart_chat_five));
                    chartAlertDialog1.setCancelable(true);
                    chartAlertDialog1.show();
                }
                break;
            // If no summary has loaded yet, the tap is remembered in isLiveNote and the page
            // reloads. showLiveData then opens the note page once fresh data is shown.
            case R.id.note_icon:
                if (homePageDataBean == null) {
                    isLiveNote = true;
                    refreshLayout.autoRefresh();
                    return;
                }
                // The current time is formatted and parsed again with the same pattern, which
                // drops its milliseconds so both values have whole-second precision. If the data
                // timepoint cannot be parsed, date1 becomes a fresh "now", the difference is not
                // positive, and the page opens directly.
                Date date = new Date();
                DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                Date date1;
                try {
                    date1 = df.parse(homePageDataBean.getData().getDataTimepoint());
                    date = df.parse(df.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                    date1 = new Date();
                }
                // Data older than 7 minutes (420000 ms) is stale. For example, a timepoint 8
                // minutes old gives 480000 > 420000, so the tap triggers a reload instead of
                // opening the note page.
                if (date.getTime() - date1.getTime() > 7 * 60 * 1000) {
                    isLiveNote = true;
                    refreshLayout.autoRefresh();
                    return;
                }
                isLiveNote = false;
                Intent intent = new Intent(mActivity, LivingNoteActivity.class);
                intent.putExtra("timePoint", homePageDataBean.getData().getDataTimepoint());

                startActivity(intent);
                break;
            // The four detail pages open only during sleep time; otherwise a no-data toast
            // appears. This one puts "time" as a Date object, a Serializable extra, while the
            // breath, heart and pressure pages receive epoch milliseconds as a long.
            case R.id.bodyLlay02:
                if (isInSleepTime) {
                    intent = new Intent(mActivity, NewLiveReportsBodyDetailsActivity.class);
                    intent.putExtra("time", new Date());
                    intent.putExtra(Content.userId, userId);
                    intent.putExtra(Content.deviceId, deviceId);
                    intent.putExtra(Content.isFromReport, false);//实时页面
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(mActivity, R.string.no_data_toast);
                }
                break;
            case R.id.breathLlay02:
                if (isInSleepTime) {
                    intent = new Intent(mActivity, NewLiveReportsBreathDetailsActivity.class);
                    intent.putExtra("time", new Date().getTime());
                    intent.putExtra(Content.userId, userId);
                    intent.putExtra(Content.deviceId, deviceId);
                    intent.putExtra(Content.isFromReport, false);//实时页面
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(mActivity, R.string.no_data_toast);
                }
                break;
            case R.id.heartLlay02:
                if (isInSleepTime) {
                    intent = new Intent(mActivity, NewLiveReportsHeartDetailsActivity.class);
                    intent.putExtra("time", new Date().getTime());
                    intent.putExtra(Content.userId, userId);
                    intent.putExtra(Content.deviceId, deviceId);
                    intent.putExtra(Content.isFromReport, false);//实时页面
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(mActivity, R.string.no_data_toast);
                }
                break;
            case R.id.pressureLlay02:
                if (isInSleepTime) {
                    intent = new Intent(mActivity, NewLiveReportsPressureDetailsActivity.class);
                    intent.putExtra("time", new Date().getTime());
                    intent.putExtra(Content.userId, userId);
                    intent.putExtra(Content.deviceId, deviceId);
                    intent.putExtra(Content.isFromReport, false);//实时页面
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(mActivity, R.string.no_data_toast);
                }
                break;
            // The sleep tile has no detail page. It only shows one of two toasts, depending on
            // sleep time.
            case R.id.sleepLlay02:
                if (isInSleepTime) {
                    ToastUtils.showShort(mActivity, R.string.hint10);
                } else {
                    ToastUtils.showShort(mActivity, R.string.no_data_toast);
                }
                break;
            case R.id.hintLay:
                CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mActivity);
                commonAlertDialog.setCancelHide();
                commonAlertDialog.setOk(getResources().getString(R.string.hint_sure));
                commonAlertDialog.setTitleHide();
                commonAlertDialog.setLongContent(getResources().getString(R.string.live_dialog_hint_content));
                commonAlertDialog.show();
                break;
            // Needs the last-night reply with a non-empty date. The page title joins the month-day
            // form of that date and the daily report suffix with a space.
            case R.id.nightMoniterLay:
                if (lastNightDetectedBean == null || StringUtils.isEmpty(lastNightDetectedBean.getDate())) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(Content.userId, userId);
                bundle.putString(Content.date, lastNightDetectedBean.getDate());
                bundle.putString(Content.tittle, String.format("%1$s %2$s", DateSwitchUtils.getStandardDateByLong(mActivity, lastNightDetectedBean.getDate(), DateSwitchType.MONTH_OF_DAY), "日报告"));
                IntentUtils.getDefault().startActivity(mActivity, DayReportSingleActivity.class, bundle);
                break;
        }
    }

    /**
     * Runs on the main thread. Only the unbind, bind and avatar-change event types start a reload;
     * any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOccur(RefreshEventBean bean) {
        if (bean.getType().equals("event_unbind_devices") || bean.getType().equals("event_bind_devices") || bean.getType().equals("event_change_head_img")) {
            mIsRefreshData = true;
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Buttons on the no-device views. Binding opens device settings for a result, the buy button
     * opens a product page for a fixed product id, and the friend button hands the URL from
     * BaseUrl to whatever app handles ACTION_VIEW.
     */
    @OnClick({R.id.tv_bind_dev, R.id.btnBuyDevice, R.id.iv_buy_device_to_friend})
    public void onNoDeviceClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_dev:
                Intent mIntent = new Intent(mActivity, NewDeviceSettingActivity.class);
                startActivityForResult(mIntent, REQUEST_BIND_DEV);
                break;
            case R.id.btnBuyDevice:
                ProductDetailsActivity.Companion.start(
                        mActivity,
                        userId,
                        "203f78d7ff09468781903c2cb8f83c84"
                );
                break;
            case R.id.iv_buy_device_to_friend:
                Intent intent1 = new Intent();
                intent1.setAction("android.intent.action.VIEW");
                Uri content_url1 = Uri.parse(BaseUrl.youzanUrl);
                intent1.setData(content_url1);
                startActivity(intent1);
                break;
        }
    }

    /**
     * 获取Home页数据
     */
    private void getData(Date date) {
        changeManualRecordView(false);
        getDetectedLastNightData();
        String usedTime = Utils.getUsedTime(mActivity, date, false);
        getHomeData(usedTime);
    }

    /**
     * True only when the page user is the logged-in user; a null userId gives false.
     */
    private boolean checkUserIsGloUser() {
        return userId != null && userId.equals(GlobalApp.getInstance().getUserid());
    }

    /**
     * The response is stored whenever it is non-null, even with a non-zero code. A null response
     * or a network failure clears it, which disables the night report click. A response that
     * arrives after the view is gone is dropped.
     */
    private void getDetectedLastNightData() {
        HashMap<String, String> info = new HashMap<>();
        info.put(Content.userId, userId);
        MyOkHttp.get().postJsonD(BaseUrl.getLastNightDayReportByUserId, info, new MyGsonResponseHandler<LastNightDetectedBean>() {
            @Override
            public void onSuccess(int statusCode, LastNightDetectedBean response) {
                // ButterKnife's unbind in onDestroyView sets the bound fields to null, so a null
                // refreshLayout means the views are gone.
                if (null == refreshLayout) {
                    return;
                }
                if (response != null) {
                    lastNightDetectedBean = response;
                    // On code "0", UtilKt.parseData fills the nine report fields from the data,
                    // score and colour. Any other code fills seven of them with the null text and
                    // clears the two score fields to empty text.
                    if ("0".equals(response.getCode())) {
                        UtilKt.parseData(
                                response.getData(),
                                tvHeartRateCount,
                                tvHeartRateFraction,
                                tvBreatheCount,
                                tvBreathePauseFraction,
                                tvSleepLength,
                                tvSleepLengthFraction,
                                tvHighPressureRatio,
                                tvHighPressureRatioFraction,
                                tvTotalFraction,
                                response.getScore(),
                                response.getColor()
                        );
                    } else {
                        response.getMsg();
                        tvHeartRateCount.setText(getResources().getText(R.string.null_text));
                        tvHeartRateFraction.setText(getResources().getText(R.string.null_text));
                        tvBreatheCount.setText(getResources().getText(R.string.null_text));
                        tvBreathePauseFraction.setText(getResources().getText(R.string.null_text));
                        tvSleepLength.setText(getResources().getText(R.string.null_text));
                        tvSleepLengthFraction.setText(getResources().getText(R.string.null_text));
                        tvHighPressureRatio.setText(getResources().getText(R.string.null_text));
                        tvHighPressureRatioFraction.setText("");
                        tvTotalFraction.setText("");
                    }

                } else {
                    lastNightDetectedBean = null;
                    // A null body counts as a load error, so the night report row stops responding
                    // until a later reply arrives.
                    ToastUtils.showShort(getActivity(), getResources().getString(R.string.state_load_error));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(getActivity(), error_msg);
                lastNightDetectedBean = null;
            }
        });
    }


    /**
     * Loads the four chart pages for one user, device and date, and makes a tap on each chart open
     * an enlarged dialog. Inside the listeners, userId and deviceId are the parameters, which
     * shadow the fields, so each dialog uses the ids its chart was loaded with.
     */
    private void setWebViewData(String userId, String deviceId, String date) {
        homeBreathChat.setJavaScriptEnabled(true);
        homeBreathChat.setBuiltInZoomControls(true);//设置缩放控件可以使用
        homeBreathChat.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        homeBreathChat.setDisplayZoomControls(false);//设置缩放控件不显示
        homeBreathChat.setLayoutAlgorithm();//页面自适应手机屏幕
        homeBreathChat.setSupportZoom(true);//设置支持缩放
        homeBreathChat.loadUrl(BaseUrl.respArray1JSP + "?userId=" + userId + "&deviceId=" + deviceId + "&date=" + date);
        // A tap opens the dialog only when a summary exists, its code is 0 and the in-bed state is
        // not "false". The breath chart passes "1" as the dialog's last argument.
        homeBreathChat.setWebViewOnClickListener(() -> {
            if (homePageDataBean != null) {
                if (homePageDataBean.getCode() == 0) {
                    if (!homePageDataBean.getData().getInBedState().equals("false")) {
                        chartAlertDialog1 = new ChartAlertDialog(mActivity);
                        chartAlertDialog1.setData("", userId, deviceId, "1");
                        chartAlertDialog1.setWx();
                        chartAlertDialog1.setTitle(getResources().getString(R.string.breath_chat_five));
                        chartAlertDialog1.setCancelable(true);
                        chartAlertDialog1.show();
                    }
                }
            }
        });


        homeHeartChat.setJavaScriptEnabled(true);
        homeHeartChat.setBuiltInZoomControls(true);//设置缩放控件可以使用
        homeHeartChat.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        homeHeartChat.setDisplayZoomControls(false);//设置缩放控件不显示
        homeHeartChat.setLayoutAlgorithm();//页面自适应手机屏幕
        homeHeartChat.setSupportZoom(true);//设置支持缩放
        homeHeartChat.loadUrl(BaseUrl.heartArray3JSP + "?userId=" + userId + "&deviceId=" + deviceId + "&date=" + date);
        // The heart chart uses the same guard and passes "0" as the dialog's last argument.
        homeHeartChat.setWebViewOnClickListener(new MyWebView.WebViewOnClickListener() {
            @Override
            public void OnClick() {
                if (homePageDataBean != null) {
                    if (homePageDataBean.getCode() == 0) {
                        if (!homePageDataBean.getData().getInBedState().equals("false")) {
                            chartAlertDialog1 = new ChartAlertDialog(mActivity);
                            chartAlertDialog1.setData("", userId, deviceId, "0");
                            chartAlertDialog1.setWx();
                            chartAlertDialog1.setTitle(getResources().getString(R.string.heart_chat_five));
                            chartAlertDialog1.setCancelable(true);
                            chartAlertDialog1.show();
                        }
                    }
                }
            }
        });


        homeBodyPosChat.setJavaScriptEnabled(true);
        homeBodyPosChat.setBuiltInZoomControls(true);//设置缩放控件可以使用
        homeBodyPosChat.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        homeBodyPosChat.setDisplayZoomControls(false);//设置缩放控件不显示
        homeBodyPosChat.setLayoutAlgorithm();//页面自适应手机屏幕
        homeBodyPosChat.setSupportZoom(true);//设置支持缩放
        homeBodyPosChat.loadUrl(BaseUrl.bodyArray2JSP + "?userId=" + userId + "&deviceId=" + deviceId + "&date=" + date);
        // Both body charts use ChartAlertTwoDialog with "3" and the same title. The two charts
        // differ only in the page they load.
        homeBodyPosChat.setWebViewOnClickListener(new MyWebView.WebViewOnClickListener() {
            @Override
            public void OnClick() {
                if (homePageDataBean != null) {
                    if (homePageDataBean.getCode() == 0) {
                        if (!homePageDataBean.getData().getInBedState().equals("false")) {
                            chartAlertDialog2 = new ChartAlertTwoDialog(mActivity);
                            chartAlertDialog2.setData("", userId, deviceId, "3");
                            chartAlertDialog2.setWx();
                            chartAlertDialog2.setTitle(getResources().getString(R.string.body_pos_chat_five03));
                            chartAlertDialog2.setCancelable(true);
                            chartAlertDialog2.show();
                        }
                    }
                }
            }
        });

        homeBodyPosChat02.setJavaScriptEnabled(true);
        homeBodyPosChat02.setBuiltInZoomControls(true);//设置缩放控件可以使用
        homeBodyPosChat02.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        homeBodyPosChat02.setDisplayZoomControls(false);//设置缩放控件不显示
        homeBodyPosChat02.setLayoutAlgorithm();//页面自适应手机屏幕
        homeBodyPosChat02.setSupportZoom(true);//设置支持缩放
        homeBodyPosChat02.loadUrl(BaseUrl.bodyArray11JSP + "?userId=" + userId + "&deviceId=" + deviceId + "&date=" + date);
        homeBodyPosChat02.setWebViewOnClickListener(() -> {
            if (homePageDataBean != null) {
                if (homePageDataBean.getCode() == 0) {
                    if (!homePageDataBean.getData().getInBedState().equals("false")) {
                        chartAlertDialog2 = new ChartAlertTwoDialog(mActivity);
                        chartAlertDialog2.setData("", userId, deviceId, "3");
                        chartAlertDialog2.setWx();
                        chartAlertDialog2.setTitle(getResources().getString(R.string.body_pos_chat_five03));
                        chartAlertDialog2.setCancelable(true);
                        chartAlertDialog2.show();
                    }
                }
            }
        });
    }


    /**
     * Fetches the summary for one date string, then turns the reply into a handler message: 0 for
     * live data, 1 for history, 4 for code -2, 2 for other error codes and 5 for a network
     * failure. Without a network, or with no userId, it returns before sending a request.
     */
    private void getHomeData(final String date) {
        if (!Utils.checkNetWork(mActivity)) {
            ToastUtils.showShort(mActivity, R.string.network_error_hint);
            return;
        }
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(Content.userId, userId);
        hashMap.put(Content.AppId, Content.APPID);
        hashMap.put(Content.date, date);
        hashMap.put(Content.deviceId, deviceId);
        // The viewer's id comes from the ACache entry, while userId is the page user, who may be
        // someone else.
        hashMap.put(Content.currentUserId, ACache.get(mActivity).getAsString(Content.currentUserId));

        MyOkHttp.get().getJson(BaseUrl.getSummaryIndex, hashMap, "", new MyGsonResponseHandler<HomePageDataBean>() {
            @Override
            public void onSuccess(int i, HomePageDataBean arg1) {
                if (null == refreshLayout) {
                    return;
                }
                refreshLayout.finishRefresh();
                Message message = new Message();
                // The reply is stored before the handler runs, because every handler case reads
                // homePageDataBean.
                homePageDataBean = arg1;
                if (arg1.getCode() == 0) {
                    // A history summary sends what 1, which has no case in the handler, so that
                    // reply only updates homePageDataBean and no view.
                    if (arg1.getData().isIsHistory() == true) {
                        message.what = 1;
                    } else {
                        message.what = 0;
                        // Only the live case carries the date, because showLiveData passes it on
                        // to the chart URLs.
                        message.obj = date;
                    }
                } else {
                    if (arg1.getCode() == -2) {
                        message.what = 4;
                    } else {
                        message.what = 2;
                    }
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int i, String s) {
                if (null == refreshLayout) {
                    return;
                }
                // The refresh header is stopped and pulling is re-enabled, and what 5 leads to the
                // no-data view.
                refreshLayout.finishRefresh();
                refreshLayout.setEnableRefresh(true);
                Message message = new Message();
                message.what = 5;
                handler.sendMessage(message);
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resetting isFirst lets setIsJumpDayFragment post its event once per view. The register
        // call must stay paired with the unregister in onDestroyView, because EventBus throws when
        // the same subscriber registers twice.
        isFirst = true;
        mRootView = inflater.inflate(R.layout.fragment_home_live, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        EventBus.getDefault().register(this);

        return mRootView;
    }

    /**
     * The handler is created with the looper of the thread that builds the fragment. It maps the
     * reply codes from getHomeData to views. Cases 0, 2 and 4 first take the server's deviceId and
     * post it as a plain String event.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    deviceId = homePageDataBean.getData().getDeviceId();
                    EventBus.getDefault().post(deviceId);
                    showLiveData((String) msg.obj);
                    break;
                case 2:
                    deviceId = homePageDataBean.getData().getDeviceId();
                    EventBus.getDefault().post(deviceId);
                    // A server error code with an empty device id means no device is bound, so the
                    // no-device view appears; with a device, the no-data view appears instead.
                    if (deviceId.equals("")) {
                        showNoDevice();
                    } else {
                        showNoData();
                    }
                    selectIcon(false);
                    break;
                case 4:
                    deviceId = homePageDataBean.getData().getDeviceId();
                    EventBus.getDefault().post(deviceId);
                    // Code -2 shows the online-without-data view, with the dimmed icons and hidden
                    // chart rows that selectIcon(false) sets.
                    showOnLine();
                    selectIcon(false);
                    break;
                case 5:
                    //请求失败
                    showNoData();
                    break;
            }
            return false;
        }
    });
    /**
     * Only ever set to true, so the parent switches to the lifestyle page at most once per
     * fragment instance.
     */
    private boolean isFirstChangePageToLifeStyle = false;

    /**
     * Asks the parent to switch to its lifestyle page. A parent that is not a NewHomeMainFragment
     * is skipped through the ignored ClassCastException, and a null parent through the null check.
     */
    private void changePageToLifeStyle() {
        try {
            NewHomeMainFragment newHomeFragment = (NewHomeMainFragment) getParentFragment();
            if (null != newHomeFragment && !isFirstChangePageToLifeStyle) {
                isFirstChangePageToLifeStyle = true;
                newHomeFragment.changePageToLifeStyle();
            }
        } catch (ClassCastException ignored) {
        }
    }

    /**
     * View for code -2. It shows the live layout with the online animation, resets every tile and
     * chart through setNUllData, and shows no note icon. It then fills the time line and applies
     * the daily-report and sleep-time flags from the summary, when there is one.
     */
    private void showOnLine() {
        liveDataLay.setVisibility(View.VISIBLE);
        noDeviceImg.setVisibility(View.GONE);
        friendNoDeviceImg.setVisibility(View.GONE);
        noteIcon.setVisibility(View.GONE);
        Glide.with(mActivity).load(R.drawable.icon_circle_gif_bg_on_line).into(yuanKuang);

        Drawable drawable = getResources().getDrawable(R.mipmap.icon_offline);
        tv01.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tv01.setText(R.string.online_line_hint);
        tv02.setVisibility(View.GONE);
        tv01.setCompoundDrawablePadding(4);
        setNUllData();
        hideCardData(false);
        isOnLine = false;
        if (homePageDataBean == null || homePageDataBean.getData() == null)
            showNullTimeDate();
        else {
            showTimeDate();
            /*是否上传后自动生成日报*/
            if (!homePageDataBean.getData().getHaveDailyReport().isEmpty()) {
                // haveDailyReport "0" opens the today report note for the own user on every load
                // that returns "0". Other users and the value "1" do nothing.
                switch (homePageDataBean.getData().getHaveDailyReport()) {
                    case "0":
                        if (userId.equals(GlobalApp.getInstance().getUserid())) {
                            Intent intent = new Intent(mActivity, ReportNoteTodayActivity.class);
                            intent.putExtra("date", homePageDataBean.getData().getDailyReportDate());
                            intent.putExtra("type", "1");
                            startActivity(intent);
                        }
                        break;
                    case "1":
                        break;
                }
            }

            /*当前是否睡眠状态*/
            if (!homePageDataBean.getData().getInSleepTime().isEmpty()) {
                // Updates isInSleepTime so the detail tiles can be opened even while no live
                // values are shown.
                switch (homePageDataBean.getData().getInSleepTime()) {
                    case "0":
                        isInSleepTime = false;
                        break;
                    case "1":
                        isInSleepTime = true;
                        break;
                }
            }
        }
    }

    /**
     * View for request failures and for error codes when a device is bound. It switches the parent
     * to its lifestyle page once, shows the offline circle and hint, hides the quality banners,
     * and clears all values. The time, report and sleep flags are then handled as in showOnLine.
     */
    private void showNoData() {
        changePageToLifeStyle();
        liveDataLay.setVisibility(View.VISIBLE);
        noDeviceImg.setVisibility(View.GONE);
        friendNoDeviceImg.setVisibility(View.GONE);
        noteIcon.setVisibility(View.GONE);
        hideCardData(true);
        singQualityTv.setVisibility(View.GONE);
        singQualityTv02.setVisibility(View.GONE);
        yuanKuang.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_circle_bg_off_line));

        Drawable drawable = getResources().getDrawable(R.mipmap.icon_offline);
        tv01.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tv01.setText(R.string.offline_line_hint);
        tv02.setVisibility(View.GONE);
        tv01.setCompoundDrawablePadding(4);
        setNUllData();
        isOnLine = false;
        // On a network failure homePageDataBean may still be null or hold an older reply, so the
        // time line falls back to the device clock when there is no data.
        if (homePageDataBean == null || homePageDataBean.getData() == null)
            showNullTimeDate();
        else {
            showTimeDate();
            /*是否上传后自动生成日报*/
            if (!homePageDataBean.getData().getHaveDailyReport().isEmpty()) {
                switch (homePageDataBean.getData().getHaveDailyReport()) {
                    case "0":
                        if (userId.equals(GlobalApp.getInstance().getUserid())) {
                            Intent intent = new Intent(mActivity, ReportNoteTodayActivity.class);
                            intent.putExtra("date", homePageDataBean.getData().getDailyReportDate());
                            intent.putExtra("type", "1");
                            startActivity(intent);
                        }
                        break;
                    case "1":
                        break;
                }
            }

            /*当前是否睡眠状态*/
            if (!homePageDataBean.getData().getInSleepTime().isEmpty()) {
                switch (homePageDataBean.getData().getInSleepTime()) {
                    case "0":
                        isInSleepTime = false;
                        break;
                    case "1":
                        isInSleepTime = true;
                        break;
                }
            }
        }
    }

    /**
     * View for a successful live summary. It expects homePageDataBean to hold code 0 data. The
     * status line, time, tiles and charts are all filled inside the inSleepTime block, so an empty
     * inSleepTime leaves them as the previous load set them.
     */
    private void showLiveData(String date) {
        liveDataLay.setVisibility(View.VISIBLE);
        noDeviceImg.setVisibility(View.GONE);
        friendNoDeviceImg.setVisibility(View.GONE);
        hideCardData(false);
        // Only the own user sees the note icon; a later block hides it again outside sleep time.
        noteIcon.setVisibility(userId.equals(GlobalApp.getInstance().getUserid()) ? View.VISIBLE : View.GONE);
        /*是否上传后自动生成日报*/
        if (!homePageDataBean.getData().getHaveDailyReport().isEmpty()) {
            switch (homePageDataBean.getData().getHaveDailyReport()) {
                case "0":
                    if (userId.equals(GlobalApp.getInstance().getUserid())) {
                        Intent intent = new Intent(mActivity, ReportNoteTodayActivity.class);
                        intent.putExtra("date", homePageDataBean.getData().getDailyReportDate());
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    }
                    break;
                case "1":
                    break;
            }
        }

        /*当前是否睡眠状态*/
        if (!homePageDataBean.getData().getInSleepTime().isEmpty()) {
            switch (homePageDataBean.getData().getInSleepTime()) {
                case "0":
                    isInSleepTime = false;
                    break;
                case "1":
                    isInSleepTime = true;
                    break;
            }
            // An empty in-bed state always means offline. Otherwise the live hint appears, and
            // tv02 is shown only outside sleep time.
            if (isInSleepTime) {
                tv02.setVisibility(View.GONE);
                if (homePageDataBean.getData().getInBedState().isEmpty()) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_offline);
                    tv01.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tv01.setText(R.string.offline_line_hint);
                    tv01.setCompoundDrawablePadding(4);
                    tv02.setVisibility(View.GONE);
                } else {
                    tv01.setText(R.string.now_data_hint);
                    tv01.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

            } else {
                if (homePageDataBean.getData().getInBedState().isEmpty()) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_offline);
                    tv01.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tv01.setText(R.string.offline_line_hint);
                    tv01.setCompoundDrawablePadding(4);
                    tv02.setVisibility(View.GONE);
                } else {
                    tv01.setText(R.string.now_data_hint);
                    tv01.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tv02.setVisibility(View.VISIBLE);
                }
            }
            // The time row is hidden when the summary has no data timepoint.
            if (homePageDataBean.getData().getDataTimepoint() == null || homePageDataBean.getData().getDataTimepoint().isEmpty()) {
                timeLlay.setVisibility(View.GONE);
            } else {
                showTimeDate();
                timeLlay.setVisibility(View.VISIBLE);
            }
            /*当前床上状态*/
            if (homePageDataBean.getData().getInBedState().equals("true")) {
                Glide.with(mActivity).load(R.drawable.icon_circle__gif_bg).into(yuanKuang);
                isOnLine = true;
                setWebViewData(userId, deviceId, date);
                selectIcon(true);
                tvStateTips.setVisibility(View.VISIBLE);
                SpanUtils spanUtils = SpanUtils.with(heartNumStatueTv);
                /*  心率*/
                if (!homePageDataBean.getData().getHeartRate().isEmpty()) {
                    spanUtils.append(homePageDataBean.getData().getHeartRate()).setFontSize(getResources().getDimensionPixelSize(R.dimen.size18)).append("次/分  ").setFontSize(getResources().getDimensionPixelSize(R.dimen.size10));

                }
                // An empty level writes the null text instead. A level outside 0 to 2 appends
                // nothing, but the font size is still applied.
                if (!homePageDataBean.getData().getHeartRateLevel().isEmpty()) {
                    heartNumStatueTv.setVisibility(View.VISIBLE);
                    switch (homePageDataBean.getData().getHeartRateLevel()) {
                        case "0":
                            spanUtils.append(getResources().getString(R.string.heart_num_normal));
                            break;
                        case "1":
                            spanUtils.append(getResources().getString(R.string.heart_num_little));
                            break;
                        case "2":
                            spanUtils.append(getResources().getString(R.string.heart_num_more));
                            break;
                    }
                    spanUtils.setFontSize(getResources().getDimensionPixelSize(R.dimen.size16));

                } else {
                    spanUtils.append(getResources().getString(R.string.null_text));
                }
                spanUtils.create();
                /*心率规律*/
                if (!homePageDataBean.getData().getHeartRuleLevel().isEmpty()) {
                    heart_rule_tv.setVisibility(View.VISIBLE);
                    switch (homePageDataBean.getData().getHeartRuleLevel()) {
                        case "0":
                            heart_rule_tv.setText(R.string.heart_rate_normal);
                            break;
                        case "1":
                            heart_rule_tv.setText(R.string.heart_rate_unnormal);
                            break;
                    }
                } else
                    heart_rule_tv.setText(R.string.null_text);


                /*  呼吸*/
                SpanUtils spanUtils1 = SpanUtils.with(breathNumTv);

                if (!homePageDataBean.getData().getBreatheRate().isEmpty()) {
                    spanUtils1.append(homePageDataBean.getData().getBreatheRate()).setFontSize(getResources().getDimensionPixelSize(R.dimen.size18)).append("次/分  ").setFontSize(getResources().getDimensionPixelSize(R.dimen.size10));
                }
                // An empty breath level also writes the null text into breathRuleStatueTv. The
                // respVal block below then overwrites that text.
                if (!homePageDataBean.getData().getBreatheRateLevel().isEmpty()) {
                    switch (homePageDataBean.getData().getBreatheRateLevel()) {
                        case "0":
                            spanUtils1.append(getResources().getString(R.string.breath_num_normal));
                            break;
                        case "1":
                            spanUtils1.append(getResources().getString(R.string.breath_num_slow));
                            break;
                        case "2":
                            spanUtils1.append(getResources().getString(R.string.breath_num_fast));
                            break;
                    }

                } else {
                    breathRuleStatueTv.setText(R.string.null_text);
                    spanUtils1.append(getResources().getString(R.string.null_text));
                }
                spanUtils1.setFontSize(getResources().getDimensionPixelSize(R.dimen.size16));
                spanUtils1.create();
                /*呼吸规律*/
                if (!homePageDataBean.getData().getRespVal().isEmpty()) {
                    breathRuleStatueTv.setVisibility(View.VISIBLE);
                    switch (homePageDataBean.getData().getRespVal()) {
                        case "0":
                            breathRuleStatueTv.setText(R.string.breath_status_normal_);
                            break;
                        case "1":
                            breathRuleStatueTv.setText(R.string.breath_status_unnormal_);
                            break;
                    }
                }else
                    breathRuleStatueTv.setText(R.string.null_text);


                /*睡眠*/
                if (!homePageDataBean.getData().getSnoringNum().isEmpty())
                    snoreDegree.setText(homePageDataBean.getData().getSnoringNum());
                else
                    snoreDegree.setText(R.string.null_text);
                // Only "1" marks the sleep icon as abnormal; empty or any other value clears the
                // mark.
                if (!StringUtils.isEmpty(homePageDataBean.getData().getSleepAbnormal())) {
                    if ("1".equals(homePageDataBean.getData().getSleepAbnormal())) {
                        iconSleepImg.setSelected(true);
                    } else {
                        iconSleepImg.setSelected(false);
                    }
                } else {
                    iconSleepImg.setSelected(false);
                }

                // States "0" to "3" map to the four sleep depth texts; an empty state gets the
                // null text, and an unknown value leaves the previous text.
                if (!homePageDataBean.getData().getSleepState().isEmpty()) {
                    sleepStatusTv.setVisibility(View.VISIBLE);
                    switch (homePageDataBean.getData().getSleepState()) {
                        case "0":
                            sleepStatusTv.setText(R.string.sleep_deep_level_0);
                            break;
                        case "1":
                            sleepStatusTv.setText(R.string.sleep_deep_level_1);
                            break;
                        case "2":
                            sleepStatusTv.setText(R.string.sleep_deep_level_2);
                            break;
                        case "3":
                            sleepStatusTv.setText(R.string.sleep_deep_level_3);
                            break;
                    }
                } else
                    sleepStatusTv.setText(R.string.null_text);

                /*体位*/
                if (!StringUtils.isEmpty(homePageDataBean.getData().getBodyAbnormal())) {
                    if ("1".equals(homePageDataBean.getData().getBodyAbnormal())) {
                        iconBodyImg.setSelected(true);
                    } else {
                        iconBodyImg.setSelected(false);
                    }
                } else {
                    iconBodyImg.setSelected(false);
                }
                // Body movement levels "0", "1" and "2" map to normal, more and too much movement.
                if (!homePageDataBean.getData().getPhysicalShockState().isEmpty()) {
                    bodyMoveingTv.setVisibility(View.VISIBLE);
                    switch (homePageDataBean.getData().getPhysicalShockState()) {
                        case "0":
                            bodyMoveingTv.setText(R.string.body_level_normal);
                            break;
                        case "1":
                            bodyMoveingTv.setText(R.string.body_level_more);
                            break;
                        case "2":
                            bodyMoveingTv.setText(R.string.body_level_too_more);
                            break;
                    }
                } else
                    bodyMoveingTv.setText(R.string.null_text);

                /*减压*/
                if (!StringUtils.isEmpty(homePageDataBean.getData().getPressureAbnormal())) {
                    if ("1".equals(homePageDataBean.getData().getPressureAbnormal())) {
                        iconPressureImg.setSelected(true);
                    } else {
                        iconPressureImg.setSelected(false);
                    }
                } else {
                    iconPressureImg.setSelected(false);
                }


                // Pressure level "0" maps to the low relax text and "1" to the high one.
                if (!homePageDataBean.getData().getPressureLevel().isEmpty()) {
                    switch (homePageDataBean.getData().getPressureLevel()) {
                        case "0":
                            relaxLevelTv.setText(R.string.relax_level_low);
                            break;
                        case "1":
                            relaxLevelTv.setText(R.string.relax_level_high);
                            break;
                    }
                } else
                    relaxLevelTv.setText(R.string.null_text);


                // The note icon shows only for the own user during sleep time. A pending
                // isLiveNote tap from onClick is served here: the flag is cleared and the note
                // page opens with the fresh timepoint.
                if (userId.equals(GlobalApp.getInstance().getUserid())) {
                    if (isInSleepTime) {
                        noteIcon.setVisibility(View.VISIBLE);

                        if (isLiveNote) {
                            isLiveNote = false;
                            Intent intent = new Intent(mActivity, LivingNoteActivity.class);
                            intent.putExtra("timePoint", homePageDataBean.getData().getDataTimepoint());
                            startActivity(intent);
                        }
                    } else
                        noteIcon.setVisibility(View.GONE);

                } else
                    noteIcon.setVisibility(View.GONE);


                // Quality "2" shows the red poor-signal banner and "3" the orange movement banner,
                // both in the two banner views. Other values hide them, and an empty value leaves
                // them as they were.
                if (!StringUtils.isEmpty(homePageDataBean.getData().getDataQuality())) {
                    switch (homePageDataBean.getData().getDataQuality()) {
                        case "2":
                            singQualityTv.setVisibility(View.VISIBLE);
                            singQualityTv.setText("当前数据不清晰，质量差！请检查传感带位置确保在胸口位置且不要放在过厚的床垫下。");
                            singQualityTv.setTextColor(Color.parseColor("#9E0606"));
                            singQualityTv.setBackgroundColor(Color.parseColor("#FFD7D7"));

                            singQualityTv02.setVisibility(View.VISIBLE);
                            singQualityTv02.setText("当前数据不清晰，质量差！请检查传感带位置确保在胸口位置且不要放在过厚的床垫下。");
                            singQualityTv02.setTextColor(Color.parseColor("#9E0606"));
                            singQualityTv02.setBackgroundColor(Color.parseColor("#FFD7D7"));
                            break;
                        case "3":
                            singQualityTv.setVisibility(View.VISIBLE);
                            singQualityTv.setText("当前体动较大，数据准确度较低，请保持平稳睡姿");
                            singQualityTv.setTextColor(Color.parseColor("#9E5B06"));
                            singQualityTv.setBackgroundColor(Color.parseColor("#FFEAD7"));

                            singQualityTv02.setVisibility(View.VISIBLE);
                            singQualityTv02.setText("当前体动较大，数据准确度较低，请保持平稳睡姿");
                            singQualityTv02.setTextColor(Color.parseColor("#9E5B06"));
                            singQualityTv02.setBackgroundColor(Color.parseColor("#FFEAD7"));

                            break;
                        default:
                            singQualityTv.setVisibility(View.GONE);
                            singQualityTv02.setVisibility(View.GONE);
                            break;
                    }
                }
            } else {
                /*已离床*/
                if (homePageDataBean.getData().getInBedState().equals("false")) {
                    isOnLine = true;
                    yuanKuang.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_circle_bg_leave_bed));
                    setNUllData();

                    selectIcon(false);
                    tvStateTips.setVisibility(View.VISIBLE);
                } else {
                    isOnLine = false;
                    selectIcon(false);
                    /*离线*/
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    yuanKuang.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_circle_bg_off_line));
                    setNUllData();
                    if (!homePageDataBean.getData().getHaveDailyReport().isEmpty() && homePageDataBean.getData().getHaveDailyReport().equals("0")) {

                    } else {
                        setIsJumpDayFragment();
                    }
                    tvStateTips.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Guards the day page event. onCreateView sets it to true, and the first post or onDestroyView
     * sets it to false.
     */
    private boolean isFirst = true;

    /**
     * Posts the string event at most once between onCreateView and onDestroyView.
     */
    void setIsJumpDayFragment() {
        if (isFirst) {
            isFirst = false;
            EventBus.getDefault().post("00001101");
        }
    }

    /**
     * 空数据
     */
    private void setNUllData() {
        heartNumStatueTv.setText(R.string.null_text);
        breathNumTv.setText(R.string.null_text);
        snoreDegreeUnitTv.setVisibility(View.INVISIBLE);
        breathRuleStatueTv.setText(R.string.null_text);
        iconSleepImg.setSelected(false);
        sleepStatusTv.setText(R.string.null_text);
        iconBodyImg.setSelected(false);
        bodyMoveingTv.setText(R.string.null_text);
        relaxLevelTv.setText(R.string.null_text);
        snoreDegree.setText(R.string.null_text);
        iconPressureImg.setSelected(false);
        heart_rule_tv.setText(R.string.null_text);
        breathNumTv.setText(R.string.null_text);
        singQualityTv.setVisibility(View.GONE);
        singQualityTv02.setVisibility(View.GONE);
        setNullWebView();
    }

    /**
     * Gives each chart the same settings as setWebViewData but loads no chart address, so old
     * chart pages do not stay on screen.
     */
    private void setNullWebView() {
        homeBreathChat.setJavaScriptEnabled(true);
        homeBreathChat.setBuiltInZoomControls(true);//设置缩放控件可以使用
        homeBreathChat.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        homeBreathChat.setDisplayZoomControls(false);//设置缩放控件不显示
        homeBreathChat.setLayoutAlgorithm();//页面自适应手机屏幕
        homeBreathChat.setSupportZoom(true);//设置支持缩放
        homeBreathChat.loadUrl("");

        homeHeartChat.setJavaScriptEnabled(true);
        homeHeartChat.setBuiltInZoomControls(true);//设置缩放控件可以使用
        homeHeartChat.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        homeHeartChat.setDisplayZoomControls(false);//设置缩放控件不显示
        homeHeartChat.setLayoutAlgorithm();//页面自适应手机屏幕
        homeHeartChat.setSupportZoom(true);//设置支持缩放
        homeHeartChat.loadUrl("");


        homeBodyPosChat.setJavaScriptEnabled(true);
        homeBodyPosChat.setBuiltInZoomControls(true);//设置缩放控件可以使用
        homeBodyPosChat.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        homeBodyPosChat.setDisplayZoomControls(false);//设置缩放控件不显示
        homeBodyPosChat.setLayoutAlgorithm();//页面自适应手机屏幕
        homeBodyPosChat.setSupportZoom(true);//设置支持缩放
        homeBodyPosChat.loadUrl("");

        homeBodyPosChat02.setJavaScriptEnabled(true);
        homeBodyPosChat02.setBuiltInZoomControls(true);//设置缩放控件可以使用
        homeBodyPosChat02.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        homeBodyPosChat02.setDisplayZoomControls(false);//设置缩放控件不显示
        homeBodyPosChat02.setLayoutAlgorithm();//页面自适应手机屏幕
        homeBodyPosChat02.setSupportZoom(true);//设置支持缩放
        homeBodyPosChat02.loadUrl("");
    }


    /**
     * Unregistering must come before the views are unbound. unbind sets the bound fields to null,
     * which the network callbacks check through refreshLayout, and isFirst is cleared so the day
     * page event cannot be posted until the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        isFirst = false;
    }


    /**
     * Reloads both summaries on every resume, so the page is current again after returning from a
     * detail or note page.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData(new Date());

    }


    /**
     * Shows the popup below the anchor with the given offsets. Both branches make the same
     * showAsDropDown call.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_BIND_DEV:
                break;
            // Request code 2 copies the returned "content" extra into the stored summary as its
            // monitor message. homePageDataBean must already be set.
            case 2:
                if (data != null) homePageDataBean.getData().setMonitorMessage(data.getStringExtra("content"));
                break;
        }
    }

    /**
     * 图标
     */
    private void selectIcon(boolean isOn) {
        if (isOn) {
            iconHeartImg.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_home_heart));
            iconBreathImg.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_home_breath));
            iconBodyImg.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.tidong));
            iconSleepImg.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.shuimian));
            iconPressureImg.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.jingshenyali));

            heartRelay05.setVisibility(View.VISIBLE);
            heartChatLlay.setVisibility(View.VISIBLE);
            breathRelay05.setVisibility(View.VISIBLE);
            breathRelay02.setVisibility(View.VISIBLE);
            breathChatLlay.setVisibility(View.VISIBLE);
            heartChatLlay.setVisibility(View.VISIBLE);
            bodyChatLlay02.setVisibility(View.VISIBLE);
            bodyLine.setVisibility(View.VISIBLE);
            bodyChatLlay03.setVisibility(View.VISIBLE);
        } else {
            iconHeartImg.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_home_heart_no_data));
            iconBreathImg.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_home_breath_no_data));
            iconBodyImg.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.tidong1));
            iconSleepImg.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.shuimian1));
            iconPressureImg.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.jingshenyali1));

            heartRelay05.setVisibility(View.GONE);
            heartChatLlay.setVisibility(View.GONE);
            breathRelay05.setVisibility(View.GONE);
            breathRelay02.setVisibility(View.GONE);
            breathChatLlay.setVisibility(View.GONE);
            heartChatLlay.setVisibility(View.GONE);
            bodyChatLlay02.setVisibility(View.GONE);
            bodyLine.setVisibility(View.GONE);
            bodyChatLlay03.setVisibility(View.GONE);
        }
    }


    /**
     * A non-empty timepoint is parsed as yyyyMMddHHmmss; if that fails, the current time is used.
     * It fills the weekday date line and the update time from getShowDate. Without a timepoint,
     * the date is today and the time is now in the summary's time zone; an id that TimeZone does
     * not know falls back to GMT.
     */
    private void showTimeDate() {
        if (!StringUtils.isEmpty(homePageDataBean.getData().getDataTimepoint())) {
            DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//为了转换成需要的格式

            Date date;

            try {
                date = df.parse(homePageDataBean.getData().getDataTimepoint());
            } catch (ParseException e) {
                e.printStackTrace();
                date = new Date();
            }
            dateTv.setText(DateSwitchUtils.getStandardDateByLong(mActivity, date, DateSwitchType.LONG_WEEK));
            dataUpdateTimeTv.setText(getShowDate(homePageDataBean.getData().getTimeZoneName()));

        } else {
            dateTv.setText(DateSwitchUtils.getStandardDateByLong(mActivity, new Date(), DateSwitchType.LONG_WEEK));

            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            format.setTimeZone(TimeZone.getTimeZone(homePageDataBean.getData().getTimeZone()));
            dataUpdateTimeTv.setText(format.format(new Date()));
        }
    }

    /**
     * Used when no summary exists, so the time is now on the device's default zone.
     */
    private void showNullTimeDate() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        dataUpdateTimeTv.setText(format.format(new Date()));
    }

    /**
     * Adds the zone name only when the device's zone id and the user's zone id differ. For
     * example, time "07:30" with differing ids and name "GMT" gives "07:30(GMT)"; matching ids
     * give "07:30".
     */
    private String getShowDate(String timeZoneName) {
        String date = Utils.formatDateHHmm(homePageDataBean.getData().getDataTimepoint());

        String currTimeZoneID = DateUtils.getTimeZone();
        String userTimeZoneID = homePageDataBean.getData().getTimeZone();

        if (currTimeZoneID.equals(userTimeZoneID)) {
            return date;
        }
        return date + "(" + timeZoneName + ")";
    }


    /*******************************************手录数据逻辑***********************************************************/

    private void initManualRecordList() {
        rvManualRecordList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvManualRecordList.setAdapter(manualRecordAdapter);
        manualRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
            /*不做点击处理*/
        });
    }

    /**
     * 获取手录数据
     */
    private void requestManualRecordData() {
        String dateStr = ManualRecordHelper.getNowSummaryDate();
        if (TextUtils.isEmpty(dateStr)) {
            ManualRecordHelper.toastDateError();
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        data.put(Content.userId, userId);
        data.put("summaryDate", dateStr);
        MyOkHttp.get().postJsonD(BaseUrl.getDailyReportByUserRecord, data, new MyGsonResponseHandler<BaseResponse<ManualRecordApi>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<ManualRecordApi> response) {
                if (null == refreshLayout) {
                    return;
                }
                if (response != null) {
                    if ("0".equals(response.getCode())) {
                        // Any exception while reading the report state, for example a null part of
                        // the data, leaves the hint hidden and the record buttons visible.
                        boolean showGenHint = false;
                        try {
                            showGenHint = "0".equals(response.getData().getSolrDailyReportUser().getReportState());
                        } catch (Exception ignored) {
                        }

                        List<ManualRecord> manualRecordList = ManualRecordDataConverter.formApiToLocalList(response.getData(), false);
                        showManualRecordData(manualRecordList);

                        // A report state of "0" swaps the record buttons for the underlined
                        // view-report link.
                        if (showGenHint) {
                            tvManualReportGenHint.setVisibility(View.VISIBLE);
                            CommonUtil.showUnderline(tvManualReportGenHint);
                            llManualRecordBtnRely.setVisibility(View.GONE);
                        } else {
                            tvManualReportGenHint.setVisibility(View.GONE);
                            llManualRecordBtnRely.setVisibility(View.VISIBLE);
                        }
                    } else {
                        CommonUtil.showToast(response.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                CommonUtil.showToast(error_msg);
            }
        });
    }

    /**
     * Saves one record. Type 769 goes to the leave-bed endpoint with begin and end times; 257,
     * 258, 513 and 514 each send one time field to the daily report endpoint, and other types send
     * only the user and date. successBlock runs only when the code is 0. The loading dialog is
     * dismissed on every path, including when parsing or successBlock throws.
     */
    private void saveManualRecordSingleData(int type, String dateStr, ManualRecord recordData, Function<Integer, Boolean> successBlock) {
        mActivity.showLoding();
        HashMap<String, String> data = new HashMap<>();
        data.put(Content.userId, userId);
        data.put("summaryDate", dateStr);
        String url;
        if (type == 769) {
            url = BaseUrl.saveleaveBedPonit;


            data.put("beginTime", recordData.getFullDateTime1());
            data.put("endTime", recordData.getFullDateTime2());
        } else {
            url = BaseUrl.saveDailyReportByUser;
            String timeStr = recordData.getFullDateTime1();
            switch (type) {
                case 257:
                    data.put("onBedTime", timeStr);
                    break;
                case 258:
                    data.put("offBedTime", timeStr);
                    break;
                case 513:
                    data.put("inSleepTimePoint", timeStr);
                    break;
                case 514:
                    data.put("wakeUpTimePoint", timeStr);
                    break;
            }

        }
        MyOkHttp.get().postJsonD(url, data, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                try {
                    if (jsonObject.getInt("code") == 0) {
                        successBlock.apply(0);
                    } else {
                        CommonUtil.showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception ignored) {
                }
                mActivity.dismissLoding();
            }

            @Override
            public void onFailure(int i, String s) {
                CommonUtil.showToast(s);
                mActivity.dismissLoding();
            }
        });
    }


    /**
     * The card shows only in the no-device state and only for the logged-in user; any load with a
     * device hides it.
     */
    private void changeManualRecordView(boolean isNoDeceice) {
        if (isNoDeceice) {
            if (GlobalApp.getInstance().isLoginUser(userId)) {
                cardManualRecord.setVisibility(View.VISIBLE);
            } else {
                cardManualRecord.setVisibility(View.GONE);
            }
        } else {
            cardManualRecord.setVisibility(View.GONE);
        }
    }

    /**
     * Once sleep has started, only wake-up and got-up can be recorded; before that, only start
     * sleep can be.
     */
    private void changeManualRecordOperateButtonView(boolean isSleep) {
        if (isSleep) {
            btnMRStartSleep.setVisibility(View.GONE);
            btnMRWakeUp.setVisibility(View.VISIBLE);
            btnMRGotUp.setVisibility(View.VISIBLE);
        } else {
            btnMRStartSleep.setVisibility(View.VISIBLE);
            btnMRWakeUp.setVisibility(View.GONE);
            btnMRGotUp.setVisibility(View.GONE);
        }
    }

    /**
     * The presence of any 257 record, wherever it is in the list, puts the buttons into the
     * sleeping state.
     */
    private void changeManualRecordOperateButtonViewByData() {
        boolean isStartSleep = false;
        for (ManualRecord record : manualRecords) {
            if (257 == record.getKey()) {
                isStartSleep = true;
            }
        }
        changeManualRecordOperateButtonView(isStartSleep);
    }

    private void showManualRecordData(List<ManualRecord> records) {
        manualRecordAdapter.setList(records);
        changeManualRecordOperateButtonViewByData();
    }

    /**
     * 开始睡眠
     */
    @OnClick(R.id.btnMRStartSleep)
    void doRecordStartSleep(View view) {
        if (AntiDoubleUtils.isInvalidClick(view)) return;
        DateSelectDialogEx.showSingleTimeSelect(mActivity, ManualRecord.asTitle(257), (hour, minute) -> {
            String dateStr = ManualRecordHelper.getNowSummaryDate();
            if (TextUtils.isEmpty(dateStr)) {
                ManualRecordHelper.toastDateError();
                return;
            }
            ManualRecord newRecord = new ManualRecord(
                    257,
                    ManualRecord.asTimePair(hour, minute),
                    dateStr
            );
            saveManualRecordSingleData(257, dateStr, newRecord, result -> {
                manualRecordAdapter.addData(newRecord);
                changeManualRecordOperateButtonViewByData();
                return null;
            });
        });
    }

    /**
     * 醒来
     */
    @OnClick(R.id.btnMRWakeUp)
    void doRecordWakeUp(View view) {
        if (AntiDoubleUtils.isInvalidClick(view)) return;
        DateSelectDialogEx.showDoubleTimeSelectStep(mActivity, ManualRecord.asTitle(769), new TimeDoubleFreePickerDialog.OnCallbackResultChecker() {
            @Override
            public void rejectCallback() {
                CommonUtil.showToast("时间选择无效，最少间隔1分钟，最多间隔30分钟");
            }

            @Override
            public boolean predicate(int h1, int m1, int h2, int m2) {
                int minute = DateHandleHelp.formTimeInMillisToMinute(
                        DateHandleHelp.timeRange(h1, m1, h2, m2)
                );
                // The 1 to 30 minute bound matches the limits stated in the reject toast text.
                return minute > 0 && minute <= 30;
            }
        }, (h1, m1, h2, m2) -> {
            String dateStr = ManualRecordHelper.getNowSummaryDate();
            if (TextUtils.isEmpty(dateStr)) {
                ManualRecordHelper.toastDateError();
                return;
            }
            ManualRecord newRecord = new ManualRecord(
                    769,
                    ManualRecord.asTimePair(h1, m1),
                    ManualRecord.asTimePair(h2, m2),
                    dateStr
            );
            saveManualRecordSingleData(769, dateStr, newRecord, result -> {
                manualRecordAdapter.addData(newRecord);
                return null;
            });
        });
    }

    /**
     * 起床
     */
    @OnClick(R.id.btnMRGotUp)
    void doRecordGotUp(View view) {
        // Records getting up. Rule 1 checks the summary date. If a start-sleep record exists, rule
        // 2 compares its time with the new one, and the toast text states that sleep must exceed
        // three hours. Without a start record, rule 2 is skipped. After a successful save, the
        // manual report note page opens with type "1".
        if (AntiDoubleUtils.isInvalidClick(view)) return;
        DateSelectDialogEx.showSingleTimeSelect(mActivity, ManualRecord.asTitle(258), (h, m) -> {
            String dateStr = ManualRecordHelper.getNowSummaryDate();
            if (TextUtils.isEmpty(dateStr)) {
                ManualRecordHelper.toastDateError();
                return;
            }
            if (!ManualRecordHelper.isAccordWakeUpRule1(dateStr)) {
                CommonUtil.showToast("无法生成报告");
                return;
            }
            ManualRecord newRecord = new ManualRecord(
                    258,
                    ManualRecord.asTimePair(h, m),
                    dateStr
            );

            ManualRecord record = ManualRecordHelper.getSingleRecordByKey(manualRecords, 257);
            if (record != null) {
                if (!ManualRecordHelper.isAccordWakeUpRule2(record.getFullDateTime1(), newRecord.getFullDateTime1())) {
                    CommonUtil.showToast("无法生成报告，睡眠时长需大于3个小时");
                    return;
                }
            }

            saveManualRecordSingleData(258, dateStr, newRecord, result -> {
                manualRecordAdapter.addData(newRecord);
                ReportNoteManualRecordActivityKT.start(mActivity, dateStr, "1");
                return null;
            });
        });
    }

    /**
     * 查看报告
     */
    @OnClick(R.id.tvManualReportGenHint)
    void reviewReport(View view) {
        if (AntiDoubleUtils.isInvalidClick(view)) return;
        String dateStr = ManualRecordHelper.getNowSummaryDate();
        if (TextUtils.isEmpty(dateStr)) {
            ManualRecordHelper.toastDateError();
            return;
        }

        ReportMsg msg = new ReportMsg();
        msg.setDate(dateStr);
        msg.setReportNoteToday(true);
        EventBus.getDefault().post(msg);
    }

    private void hideCardData(boolean isHide) {
    }
}
