/*
 * Builds the "mine" page: it shows the user's service period, bound device, a banner carousel and
 * a notice dot, and opens other screens from its menu rows. Data comes in one chain of requests:
 * initData loads the banner, and each onResume fetches menu config, then user info, then device
 * info. Each response is stored in a field and handed to the handler, which updates the views on
 * the thread that created the fragment. The handler skips any message that arrives after
 * onDestroyView has cleared unbinder. EventBus registration in onCreateView is paired with
 * unregistration in onDestroyView, and the notice dot is driven by posted MessageListBean events.
 */
package com.welrevel.znzi.business.Home.New;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.DateUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.ExpertBean;
import com.welrevel.znzi.business.Behavior.view.HealthManagerActivity;
import com.welrevel.znzi.business.Common.view.WebViewActivity;
import com.welrevel.znzi.business.Follow.New.View.MyFollowActivity;
import com.welrevel.znzi.business.Home.View.NewHintsActivity;
import com.welrevel.znzi.business.Home.adapter.AnnualReportBannerAdapter;
import com.welrevel.znzi.business.Home.bean.AnnualDataBean;
import com.welrevel.znzi.business.Home.bean.HomeBottomMenuBean;
import com.welrevel.znzi.business.Home.other.PageJumpManagerKt;
import com.welrevel.znzi.business.Interpret.New.view.InterpretCheckReportOrdersActivity;
import com.welrevel.znzi.business.Interpret.New.view.InterpretDailyOrdersActivity;
import com.welrevel.znzi.business.Interpret.New.view.InterpretMultiDailyOrdersActivity;
import com.welrevel.znzi.business.Mine.New.AILabActivity;
import com.welrevel.znzi.business.Mine.New.NewDeviceSettingActivity;
import com.welrevel.znzi.business.Mine.New.SystemSettingActivity;
import com.welrevel.znzi.business.Mine.view.AboutActivity;
import com.welrevel.znzi.business.loginAndRegister.bean.DeviceInfoBean;
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;
import com.welrevel.znzi.business.loginAndRegister.view.LoginActivity;
import com.welrevel.znzi.business.message.bean.MessageListBean;
import com.welrevel.znzi.business.pay.New.NewBuyServiceActivity;
import com.welrevel.znzi.business.pay.view.ServicePurchaseActivityForAI;
import com.welrevel.znzi.business.phy.view.assistant.ChatWithAssistantActivity;
import com.welrevel.znzi.business.phy.view.assistant.HealthAssistantPreviewActivity;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import com.welrevel.znzi.utils.ktx.ResourceCompat;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 我的用户主界面（包含用户相关，设置）
public class NewMineFragment extends BaseFragment {

    /**
     * Row that is hidden in onCreateView as soon as the layout is bound, so it never shows on this
     * page.
     */
    @BindView(R.id.rl_change_baseurl)
    RelativeLayout rl_change_baseurl;
    /**
     * Set by ButterKnife.bind and set back to null in onDestroyView; the handler reads null here
     * as "views are gone" and skips updating them.
     */
    private Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ivSetting)
    ImageView ivSetting;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.tvAboutAppName)
    TextView tvAboutAppName;

    @BindView(R.id.ivNotice)
    ImageView ivNotice;
    @BindView(R.id.ivAvatar2030)
    ImageView ivAvatar2030;

    @BindView(R.id.rl_health_plan_rely)
    RelativeLayout rlHealthPlanRely;
    @BindView(R.id.rl_my_follow_rely)
    RelativeLayout rlMyFollowRely;
    @BindView(R.id.rl_my_doctor_rely)
    RelativeLayout rlMyDoctorRely;
    @BindView(R.id.rl_my_question_rely)
    RelativeLayout rlMyQuestionRely;

    @BindView(R.id.rl_my_report_rely)
    RelativeLayout rlMyReportRely;
    @BindView(R.id.rl_ai_rely)
    RelativeLayout rlAiRely;

    @BindView(R.id.rl_history_rely)
    RelativeLayout rlHistoryRely;
    @BindView(R.id.rl_my_like_rely)
    RelativeLayout rlMyLikeRely;
    @BindView(R.id.rl_my_share_rely)
    RelativeLayout rlMyShareRely;

    // 套餐
    @BindView(R.id.tvExpireDate)
    TextView tvExpireDate;
    /**
     * Shown by adjustServiceExpire once user info has loaded.
     */
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.tvServiceContent)
    TextView tvServiceContent;
    // 设备
    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;
    @BindView(R.id.rl_device_rely)
    RelativeLayout rlDeviceRely;

    /**
     * Becomes visible with tvBuy after user info arrives; tapping it opens the service purchase
     * screen.
     */
    @BindView(R.id.rl_service_validity_period)
    RelativeLayout rlServiceValidityPeriod;
    @BindView(R.id.banner)
    Banner banner;

    private ACache aCache;
    /**
     * Last successful banner response, with code "0"; written in getPlanData's callback and read
     * by handler case 5.
     */
    private AnnualDataBean InfoBean;
    private AnnualDataBean.DataBean bannerInfoBean;
    private ExpertBean expertBean;
    /**
     * Read from ACache in initData and sent as a request parameter by getPlanData, loadBtnImg,
     * getUserInfo and the help page URL; stays null if nothing is cached.
     */
    private String userId;
    /**
     * Set only when getUserInfo gets code 0; the service date, device label and most click targets
     * depend on it.
     */
    private PersonInfoBean personInfoBean;
    /**
     * Set only when getDeviceInfo gets code 0; handleDeviceInfo, handlePayVIP and handlePayService
     * read it.
     */
    private DeviceInfoBean deviceInfoBean;

    public NewMineFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments Bundle is empty; it only gives the fragment a non-null arguments object.
     */
    public static NewMineFragment newInstance() {
        Bundle args = new Bundle();
        NewMineFragment fragment = new NewMineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflate and bind must happen before anything touches bound views, such as
        // rl_change_baseurl below.
        mRootView = inflater.inflate(R.layout.fragment_mine_new, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        aCache = ACache.get(mActivity);
        // Registered here so getNoticeNum gets MessageListBean events while the view exists;
        // onDestroyView unregisters it, and the two must stay paired or EventBus keeps a reference
        // to a destroyed view.
        EventBus.getDefault().register(this);
        rl_change_baseurl.setVisibility(View.GONE);

        return mRootView;
    }

    /**
     * Checks the FLAG_DEBUGGABLE bit in the application flags; if reading the ApplicationInfo
     * throws, it reports a non-debug build.
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Hands the toolbar to the immersion bar as its title bar so the toolbar is laid out below
        // the status bar.
        mImmersionBar.titleBar(toolbar)
                .init();
    }

    @Override
    protected void initData() {
        super.initData();
        // userId has to be read before getPlanData, because the request sends it as a parameter;
        // with no cached id the value sent is null.
        userId = aCache.getAsString(Content.userId);
        getPlanData();
    }

    @Override
    protected void initView() {
        super.initView();
        // The "About" row reads "关于" followed by the app name from resources.
        String mineAppName = getResources().getString(R.string.znzi_app_name);
        tvAboutAppName.setText("关于" + mineAppName);

        back.setVisibility(View.GONE);
        centerText.setText("每个人都是自己健康的第一责任人");
        ivSetting.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The whole menu, user and device chain starts here, so returning to the page refreshes
        // the service date and device label.
        loadBtnImg();

    }

    private void getPlanData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId",userId);
        // Banner request version "1"; only a response whose code equals "0" is kept and shown,
        // through handler message 5.
        params.put("version","1");
        MyOkHttp.get().getJson(BaseUrl.getMyBanner, params, "", new MyGsonResponseHandler<AnnualDataBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed request gives only a toast, and the banner keeps any items it already
                // had.
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
            }

            @Override
            public void onSuccess(int statusCode, AnnualDataBean response) {
                // A null response is dropped with no message; a non-zero code shows the server's
                // message.
                if (response != null) {
                    if ("0".equals(response.getCode())) {
                        InfoBean = response;
                        Message msg = new Message();
                        msg.what = 5;
                        handler.sendMessage(msg);
                    } else {
                        ToastUtils.showShort(GlobalApp.getContext(), response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Fetches the bottom-menu config (version "2") and caches the device tip fields from
     * appDeviceInfo under fixed ACache keys so other screens can read them.
     */
    private void loadBtnImg() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put("version", "2");
        MyOkHttp.get().getJson(BaseUrl.getBottomMenuNew, params, "", new MyGsonResponseHandler<HomeBottomMenuBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
            }

            @Override
            public void onSuccess(int statusCode, HomeBottomMenuBean response) {
                // Whatever the code, a successful callback always goes on to getUserInfo; the
                // cache writes happen only for code 0 with non-null appDeviceInfo.
                if (response.getCode() == 0) {
                    if (response.getData().getAppDeviceInfo() != null) {
                        aCache.put("deviceTipStatus", response.getData().getAppDeviceInfo().getDeviceTipStatus());
                        aCache.put("deviceTipTitle", response.getData().getAppDeviceInfo().getDeviceTipTitle());
                        aCache.put("deviceTipType", response.getData().getAppDeviceInfo().getDeviceTipType());
                        aCache.put("buServiceShow", response.getData().getAppDeviceInfo().getBuyServiceShow());
                    }
                }
                getUserInfo();
            }
        });
    }

    /**
     * Second step of the resume chain. It checks the network and userId first; an empty userId
     * sends the user to LoginActivity instead of making the request.
     */
    private void getUserInfo() {
        if (!Utils.checkNetWork(mActivity)) {
            ToastUtils.showShort(mActivity, R.string.network_error_hint);
            return;
        }

        if (StringUtils.isEmpty(userId)) {
            ToastUtils.showShort(mActivity, R.string.not_find_user_info_hint);
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivity(intent);
            return;
        }

        // A loading overlay stays up until either callback calls stopLoading.
        mActivity.startLoading(getResources().getString(R.string.load_user_info_hint));

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(Content.userId, userId);
        params.put(Content.AppId, Content.APPID);
        MyOkHttp.get().getJson(BaseUrl.getUserInfo, params, "", new MyGsonResponseHandler<PersonInfoBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                mActivity.stopLoading();
                ToastUtils.showShort(mActivity, error_msg);
            }

            @Override
            public void onSuccess(int statusCode, PersonInfoBean response) {
                mActivity.stopLoading();
                if (response.getCode() == 0) {
                    personInfoBean = response;
                    // Copies the device id and validendday into GlobalApp so other screens can
                    // read them without asking again.
                    GlobalApp.getInstance().setDeviceId(personInfoBean.getData().getDeviceId());
                    GlobalApp.getInstance().setDeviceValidendday(personInfoBean.getData().getValidendday());

                    // Message 1 makes the handler show the service period and then start
                    // getDeviceInfo, so the device request comes only after user info is stored.
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);

                } else {
                    ToastUtils.showShort(mActivity, response.getMsg());
                }
            }
        });
    }

    /**
     * Last step of the chain. It uses GlobalApp's user id and getDeviceId_2 rather than the fields
     * here; with no device id it labels the row "add device" and sends no request.
     */
    private void getDeviceInfo() {
        if (!Utils.checkNetWork(mActivity)) {
            ToastUtils.showShort(mActivity, R.string.network_error_hint);
            return;
        }

        // This local shadows the userId field for the rest of the method.
        String userId = GlobalApp.getInstance().getUserid();
        if (StringUtils.isEmpty(userId)) {
            ToastUtils.showShort(mActivity, R.string.not_find_user_info_hint);
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivity(intent);
            return;
        }
        String deviceId = GlobalApp.getInstance().getDeviceId_2();
        if (deviceId == null || StringUtils.isEmpty(deviceId)) {
            tvDeviceName.setText(R.string.add_devices_title);
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(Content.userId, userId);
        params.put(Content.AppId, Content.APPID);
        params.put(Content.deviceId, deviceId);
        MyOkHttp.get().getJson(BaseUrl.getDeviceInfo, params, "", new MyGsonResponseHandler<DeviceInfoBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(mActivity, error_msg);
            }

            @Override
            public void onSuccess(int statusCode, DeviceInfoBean response) {
                if (response.getCode() == 0) {
                    deviceInfoBean = response;
                    Message msg = new Message();
                    // Message 0 runs handleDeviceInfo on the handler thread, which fills the
                    // device row.
                    msg.what = 0;
                    handler.sendMessage(msg);
                } else {
                    ToastUtils.showShort(mActivity, response.getMsg());
                }
            }
        });
    }

    private void showBanner(List<AnnualDataBean.DataBean> mDataBeData) {
        // The lifecycle observer ties the banner to this fragment's lifecycle; each click opens
        // the item's contentUrl in a WebViewActivity, titled with its webTitle, and an item with
        // an empty URL does nothing.
        banner.addBannerLifecycleObserver(this) //添加生命周期观察者
                .setAdapter(new AnnualReportBannerAdapter(getActivity(), mDataBeData))
                .setOnBannerListener(new OnBannerListener<AnnualDataBean.DataBean>() {
                    @Override
                    public void OnBannerClick(AnnualDataBean.DataBean data, int position) {
                        if (!TextUtils.isEmpty(data.getContentUrl())) {
                            WebViewActivity.startWeb(getActivity(), data.getWebTitle(), data.getContentUrl());
                        }
                    }
                })
                .setIndicator(new RoundLinesIndicator(getActivity()));
    }

    /**
     * Shows the service period row and the buy button, no matter what the user info contains.
     */
    private void adjustServiceExpire() {
        rlServiceValidityPeriod.setVisibility(View.VISIBLE);
        tvBuy.setVisibility(View.VISIBLE);

    }

    /**
     * Turns aiendday from a "yyyy-MM-dd" string into "yyyyMMdd" plus "000000" for a midnight
     * timestamp, then formats it as "yyyy/MM/dd" followed by "截止". For example "YYYY-MM-DD"
     * becomes "YYYYMMDD000000". If any step throws, including a missing aiendday, the null_text
     * string is shown.
     */
    private void showServiceExpireDate() {
        try {
            String aiendday = personInfoBean.getData().getAiendday();
            String onDay = aiendday.replaceAll("-", "");
            String day = onDay + "000000";
            String detailDateTimeByCustom = DateSwitchUtils.getDetailDateTimeByCustom(mActivity, day,
                    "yyyy/MM/dd");
            // An empty formatted result clears the label instead of showing a bare "截止".
            if (TextUtils.isEmpty(detailDateTimeByCustom)) {
                tvExpireDate.setText("");
            } else {
                tvExpireDate.setText(detailDateTimeByCustom + "截止");
            }

        } catch (Exception e) {
            tvExpireDate.setText(ResourceCompat.getString(R.string.null_text));
        }
    }

    /**
     * 处理设备信息
     */
    private void handleDeviceInfo() {
        if (deviceInfoBean == null) return;
        if (deviceInfoBean.getData() == null) return;
        if (!StringUtils.isEmpty(deviceInfoBean.getData().getLogoImg())) {
            aCache.put(Content.thirdLogoImage, deviceInfoBean.getData().getLogoImg());
        }

        aCache.put(Content.sleepStartTime, DateUtils.ChangeFormatTime(deviceInfoBean.getData().getSummaryStartTime()));//睡眠开始时间
        aCache.put(Content.sleepEndTime, DateUtils.ChangeFormatTime(deviceInfoBean.getData().getSummaryEndTime()));//睡眠结束时间
        aCache.put(Content.led, deviceInfoBean.getData().getLedStatus());

        if (!StringUtils.isEmpty(personInfoBean.getData().getDeviceId())) {
            if (personInfoBean == null) return;
            if (personInfoBean.getData() == null) return;
            // For an id that starts with "znZI" and has 'A', 'B' or 'T' at index 7, and for every
            // id that does not start with "znZI", an empty wifiName shows "wifi not set" and a set
            // one shows the id. Only other "znZI" ids show the id without checking wifi.
            if (personInfoBean.getData().getDeviceId().startsWith("znZI")) {
                if (personInfoBean.getData().getDeviceId().charAt(7) == 'A' || personInfoBean.getData().getDeviceId().charAt(7) == 'B' || personInfoBean.getData().getDeviceId().charAt(7) == 'T') {
                    if (StringUtils.isEmpty(deviceInfoBean.getData().getWifiName())) {
                        tvDeviceName.setText(R.string.not_setting_wifi_title);
                    } else {
                        tvDeviceName.setText(personInfoBean.getData().getDeviceId());
                    }
                } else {

                    tvDeviceName.setText(personInfoBean.getData().getDeviceId());
                }
            } else {
                if (StringUtils.isEmpty(deviceInfoBean.getData().getWifiName())) {
                    tvDeviceName.setText(R.string.not_setting_wifi_title);
                } else {
                    tvDeviceName.setText(personInfoBean.getData().getDeviceId());
                }
            }
        } else {
            tvDeviceName.setText(R.string.add_devices_title);
        }
    }

    /**
     * Takes results from the network callbacks and updates views. What 5 draws the banner, 1 shows
     * the service period and starts the device request, and 0 fills the device row. Returning true
     * marks every message as handled.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Views that are not bound are not touched.
                    if (unbinder == null) {
                        break;
                    }
                    handleDeviceInfo();
                    break;

                case 1:
                    if (unbinder == null) {
                        break;
                    }

                    adjustServiceExpire();
                    showServiceExpireDate();
                    getDeviceInfo();
                    break;
                case 5:
                    if (unbinder == null) {
                        break;
                    }
                    // Banner items are drawn only when the stored response has a non-null data
                    // list.
                    if (InfoBean.getData() != null) {
                        showBanner(InfoBean.getData());
                    }
                    break;
            }
            return true;
        }
    });


    @OnClick({R.id.rlBaseInfo, R.id.rl_health_plan_rely,
            R.id.rl_ai_rely, R.id.rl_my_report_rely,
            R.id.rl_help_rely, R.id.rl_my_health_records_rely, R.id.rl_my_doctor_rely, R.id.rl_my_follow_rely
            , R.id.rl_about_app_rely, R.id.rl_device_rely, R.id.ivSetting, R.id.rl_service_validity_period
            , R.id.rl_change_baseurl, R.id.rl_history_rely, R.id.rl_my_like_rely, R.id.rl_my_question_rely
            , R.id.rl_my_share_rely
    })
    public void onClick(View v) {
        // A repeat click inside AntiDoubleUtils' window is dropped before any screen opens.
        if (AntiDoubleUtils.isInvalidClick(v)) return;
        switch (v.getId()) {
            case R.id.rlBaseInfo:
                startActivity(new Intent(mActivity, UserBaseInfoActivity2.class));
                break;
            case R.id.rl_my_doctor_rely:
                startMyDoctor();
                break;
            case R.id.rl_my_follow_rely:
                startMyFollow();
                break;
            case R.id.rl_my_health_records_rely:
                startUserInfo();
                break;
            case R.id.rl_about_app_rely:
                AboutActivity.start(mActivity);
                break;
            case R.id.rl_health_plan_rely:
                startHealthPlan();
                break;
            case R.id.rl_device_rely:
                startMyDevice();
                break;

            case R.id.rl_ai_rely:
                startAILab();
                break;

            case R.id.rl_my_report_rely:
                startMyReportInterpret();
                break;
            case R.id.rl_service_validity_period:
                startServicePurchase();
                break;
            case R.id.rl_help_rely:
                startUserHelp();
                break;
            case R.id.ivSetting:
                startAppSetting();
                break;
        }
    }

    /**
     * Needs loaded user info with a non-empty userId; the device id is passed even when it is
     * empty.
     */
    private void startServicePurchase() {
        if (personInfoBean == null) return;
        PersonInfoBean.DataBean data = personInfoBean.getData();
        if (data == null) return;
        String userId = data.getUserId();
        String deviceId = data.getDeviceId();
        if (StringUtils.isEmpty(userId)) return;
        ServicePurchaseActivityForAI.start(mActivity, userId, deviceId);
    }

    /**
     * The report row opens the daily interpretation order list.
     */
    private void startMyReportInterpret() {
        startDailyInterpret();



    }

    private void startAppSetting() {
        startActivity(new Intent(mActivity, SystemSettingActivity.class));

    }



    /**
     * Opens the support-center web page, with the current userId appended as a query parameter.
     */
    private void startUserHelp() {
        String url = "http://support.example:18778/znZIService/views/useGuide/useGuide.html?userId=" + userId;
        WebViewActivity.startWeb(mActivity, "支持中心", url);
    }

    /**
     * Opens NewHintsActivity and passes "2" as sourceType.
     */
    private void startQuestion() {
        Intent intent = new Intent(mActivity, NewHintsActivity.class);
        intent.putExtra("sourceType", "2");
        startActivity(intent);

    }

    private void startAILab() {
        startActivity(new Intent(mActivity, AILabActivity.class));

    }

    private void startMyDevice() {
        startActivity(new Intent(mActivity, NewDeviceSettingActivity.class));
    }

    private void startHealthPlan() {
        Intent intent = new Intent(mActivity, HealthManagerActivity.class);
        // With a null userId the tap does nothing.
        if (userId != null) {
            intent.putExtra(Content.userId, userId);
            startActivity(intent);
        }
    }

    private void startMyFollow() {
        startActivity(new Intent(mActivity, MyFollowActivity.class));
    }

    private void startMyDoctor() {
        ChatWithAssistantActivity.Companion.start(mActivity);
    }


    private void startCheckReportInterpret() {
        startActivity(new Intent(mActivity, InterpretCheckReportOrdersActivity.class));
    }

    private void startMultiDailyInterpret() {
        startActivity(new Intent(mActivity, InterpretMultiDailyOrdersActivity.class));
    }

    private void startDailyInterpret() {
        startActivity(new Intent(mActivity, InterpretDailyOrdersActivity.class));
    }

    private void startMyHealthAssistant() {
        ToastUtils.showShort(GlobalApp.getContext(),"我的健康助理");
        startActivity(new Intent(mActivity, HealthAssistantPreviewActivity.class));
    }

    /**
     * Needs user info from getUserInfo; if it has not loaded yet, it shows a network hint toast
     * instead. getActivity() is cast to BaseActivity for the jump helper.
     */
    private void startUserInfo() {
        if (personInfoBean == null || personInfoBean.getData() == null) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_user_info_check_network_hint);
            return;
        }
        PageJumpManagerKt.jumpUserRecordPage((BaseActivity) getActivity(), personInfoBean.getData().getUserId());

    }

    /**
     * Opens the purchase screen as "vip1". It needs a bound device id and loaded device info, and
     * passes the device's vipState and vipDays as extras.
     */
    private void handlePayVIP() {
        if (personInfoBean == null || personInfoBean.getData() == null) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_user_info_check_network_hint);
            return;
        }
        if (StringUtils.isEmpty(personInfoBean.getData().getDeviceId()) || deviceInfoBean == null) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.not_bind_devices_title);
            return;
        }

        Intent intent = new Intent();
        intent.setClass(mActivity, NewBuyServiceActivity.class);
        intent.putExtra(Content.vipType, "vip1");
        intent.putExtra(Content.vipStatus, deviceInfoBean.getData().getVipState());
        intent.putExtra(Content.vipDays, deviceInfoBean.getData().getVipDays());
        startActivity(intent);
    }

    /**
     * Opens the purchase screen as "vip2", but only when the device's vipState is "1"; otherwise
     * it asks the user to buy VIP first. The extra key here is the literal "vipType".
     */
    private void handlePayService() {
        if (personInfoBean == null || personInfoBean.getData() == null) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_user_info_check_network_hint);
            return;
        }
        if (StringUtils.isEmpty(personInfoBean.getData().getDeviceId())) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.not_bind_devices_title);
            return;
        }

        if (!"1".equals(deviceInfoBean.getData().getVipState())) {
            ToastUtils.showShort(mActivity, R.string.buy_vip_hint);
            return;
        }

        Intent intent = new Intent();
        intent.setClass(mActivity, NewBuyServiceActivity.class);
        intent.putExtra("vipType", "vip2");
        startActivity(intent);

    }

    /**
     * Confirming the dialog opens the phone dialer with the customer number from resources already
     * filled in; ACTION_DIAL does not place the call by itself.
     */
    private void showContactDialog() {
        final CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mActivity);
        commonAlertDialog.setTitleHide();
        commonAlertDialog.setContent(getResources().getString(R.string.call_customer_dialog_content));
        commonAlertDialog.setOk(getResources().getString(R.string.call_customer_btn_call_hint));
        commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
            @Override
            public void SureClick() {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + GlobalApp.getContext().getString(R.string.phone_num)));
                startActivity(intent);
            }

            @Override
            public void CancelClick() {

            }
        });
        commonAlertDialog.show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Clearing unbinder makes the handler skip any message that arrives after the views are
        // unbound.
        unbinder = null;
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在UI线程执行
    public void getNoticeNum(MessageListBean messageListBean) {
        int number = 0;
        if (!StringUtils.isEmpty(messageListBean.getData().getAttentionNum())) {
            number = Integer.parseInt(messageListBean.getData().getAttentionNum());
        }

        if (number == 0) {
            ivNotice.setVisibility(View.GONE);
        } else {
            ivNotice.setVisibility(View.VISIBLE);
        }

    }

}
