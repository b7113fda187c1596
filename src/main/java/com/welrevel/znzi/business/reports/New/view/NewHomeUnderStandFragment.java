/*
 * Drives the home report screen: it loads the logged-in profile and the followed-user list,
 * decides whether the AI health-coach service is absent, expired or active, and then shows either
 * a purchase card or a tab strip of report pages. Each onResume calls getTitleInfo and then
 * getUserInfo; getUserInfo's success calls getListData (or showInfo), and getListData's callback
 * sets aiServiceState and posts a message to handler. The handler then calls initShowInfo, which
 * builds the tabs and fragments once, and setCurrentShowPerson, which pushes the chosen person
 * into the visible report fragment through refreshData. userId, deviceId, presonInfoBean,
 * userList, fragmentList and aiServiceState are shared by all these steps, so each step relies on
 * the one before it having stored its values. EventBus events registered in onCreateView switch
 * tabs, open order details or the follow page, set the device id and trigger a weather fetch,
 * which is throttled to once an hour.
 */
package com.welrevel.znzi.business.reports.New.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.qweather.sdk.bean.base.Code;
import com.qweather.sdk.bean.base.Lang;
import com.qweather.sdk.bean.weather.WeatherNowBean;
import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.DeviceUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Common.view.WebViewActivity;
import com.welrevel.znzi.business.Follow.New.View.FollowHomeDetailsActivity;
import com.welrevel.znzi.business.Follow.New.View.MyFollowActivity;
import com.welrevel.znzi.business.Follow.New.View.RevieModelActivity;
import com.welrevel.znzi.business.Follow.adapter.MyViewPageAdapter;
import com.welrevel.znzi.business.Follow.bean.AttentionUserListBean;
import com.welrevel.znzi.business.HealthData.adapter.HomeFollowListAdapter;
import com.welrevel.znzi.business.Home.New.NewHomeWebFragment;
import com.welrevel.znzi.business.Home.bean.DayReportMessage;
import com.welrevel.znzi.business.Home.bean.InterpretReportDetailsMsg;
import com.welrevel.znzi.business.Home.bean.RefreshReportDate;
import com.welrevel.znzi.business.Home.bean.ReportMsg;
import com.welrevel.znzi.business.Interpret.New.view.InterpretCheckReportOrderDetailActivity;
import com.welrevel.znzi.business.Interpret.New.view.InterpretDailyOrderDetailActivity;
import com.welrevel.znzi.business.Interpret.New.view.InterpretMonthAndSeasonOrderDetailActivity;
import com.welrevel.znzi.business.Interpret.New.view.InterpretWeekOrderDetailActivity;
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;
import com.welrevel.znzi.business.loginAndRegister.view.LoginActivity;
import com.welrevel.znzi.business.mall.product.page.ProductDetailsActivity;
import com.welrevel.znzi.business.message.New.view.NewMessageBoxActivity;
import com.welrevel.znzi.business.message.bean.AttentionMsgBean;
import com.welrevel.znzi.business.message.bean.MessageListBean;
import com.welrevel.znzi.business.message.view.DayReportSingleActivity;
import com.welrevel.znzi.business.pay.view.ServicePurchaseActivity;
import com.welrevel.znzi.business.phy.bean.DynamicMenuBean;
import com.welrevel.znzi.business.reports.view.New.New90And180ReportsFragment;
import com.welrevel.znzi.business.reports.view.New.NewDayReportsFragment;
import com.welrevel.znzi.business.reports.view.New.NewMonthReportsFragment;
import com.welrevel.znzi.business.reports.view.New.NewWeekReportsFragment;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.WeatherManager;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import com.welrevel.znzi.utils.language.LanguageUtil;
import com.welrevel.znzi.utils.location.MyOnResultWeatherNowBeanListener;
import com.welrevel.znzi.view.CircleImageView;
import com.welrevel.znzi.view.SimpleTabSelectedListener;
import com.welrevel.znzi.widget.viewpager.NoScrollViewPager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.Badge;

/**
 * Its fields are spread through the class: view bindings and the report lists are declared at the
 * end, and weather state and handler codes sit in the middle, next to the methods that use them.
 */
public class NewHomeUnderStandFragment extends BaseFragment {
    private static final String TAG = "NewHomeUnderStandFragment";
    private Unbinder unbinder;
    private View view;
    /**
     * Id of the person now shown in the header. It is overwritten by getUserInfo's success,
     * setCurrentShowPerson and initShowInfo, and read by the purchase, location-upload and
     * health-record calls.
     */
    private String deviceId = "";
    private String userId = "";
    /**
     * Followed users from the attention-list response, shared with the popup adapter and indexed
     * by setCurrentShowPerson. On a failed list request it holds only the logged-in profile.
     */
    private List<PersonInfoBean> userList = new ArrayList<>();
    /**
     * Index the handler passes to setCurrentShowPerson on message 3, but only when it is below
     * userList's size.
     */
    private int currentIndex = 0;
    private RecyclerView followList;
    private HomeFollowListAdapter followListAdapter;
    private PopupWindow popupWindow;
    private TextView reviceItem;
    private boolean isNotAllow = true;
    private boolean isLooper = false;
    private Badge msgBadge;
    private JSONObject timeZoneResult;

    /**
     * The state is chosen in getListData from the logged-in profile's device id and service end
     * day, and it gates tab switching, sharing and the open-service button.
     */
    private enum AIServiceState {
        /**
         * 没有服务
         */
        NO_SERVICE,
        /**
         * 服务到期
         */
        SERVICE_EXPIRED,
        /**
         * 服务正常
         */
        SERVICE_ACTIVE
    }

    /**
     * Stays null until the first successful list response. A null value equals none of the
     * constants, so until then every state check falls through to its else branch.
     */
    AIServiceState aiServiceState;

    /**
     * The arguments Bundle is empty; it carries no user.
     */
    public static NewHomeUnderStandFragment newInstance() {
        Bundle args = new Bundle();
        NewHomeUnderStandFragment fragment = new NewHomeUnderStandFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @BindView fields are usable only after bind. EventBus registration here pairs with
        // the unregister in onDestroyView, and a sticky String event posted earlier is delivered
        // as soon as register runs.
        view = inflater.inflate(R.layout.fragment_new_home_understand, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        // With no cached user id the login screen is opened, but the fragment still carries on and
        // is not closed.
        String userid = ACache.get(mActivity).getAsString(Content.userId);
        if (StringUtils.isEmpty(userid)) {
            startActivity(new Intent(mActivity, LoginActivity.class));
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void setListener() {
        super.setListener();
        //日报告展示
        tvReportShow.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString(Content.userId, "296ebe6d72ce4034a62f1c7e315cf8c2");
            bundle.putString(Content.date, "20241231");
            bundle.putString(Content.tittle, "日报告展示");
            IntentUtils.getDefault().startActivity(mActivity, DayReportSingleActivity.class, bundle);
        });
        //开启服务
        tvOpenService.setOnClickListener(v -> {
            if (aiServiceState == AIServiceState.NO_SERVICE) {
                //开通服务跳转
                ProductDetailsActivity.Companion.start(mActivity, userId, "203f78d7ff09468781903c2cb8f83c84");
            } else if (aiServiceState == AIServiceState.SERVICE_EXPIRED) {
                //续费跳转
                ServicePurchaseActivity.start(mActivity, userId, deviceId);
            }
        });
    }

    //切换tab
    private void changeTabPage(int position) {
        viewPager.setCurrentItem(position);
        refreshData(position);
        titleBarIcon(true);
    }

    @OnClick({R.id.reviewModelImg, R.id.person_llay, R.id.rightImg, R.id.shareImg, R.id.attentionImg,
            R.id.llWeatherRely, R.id.healthRecordImg})
    public void onViewClicked(View view) {
        // Drops repeated taps that AntiDoubleUtils judges too close together.
        if (AntiDoubleUtils.isInvalidClick(view)) return;
        // While the service is active but the report fragments are not built yet, every click is
        // ignored. In the other states, clicks still go through without fragments.
        if (aiServiceState == AIServiceState.SERVICE_ACTIVE) {
            if (fragmentList == null || fragmentList.size() == 0) return;
        }
        switch (view.getId()) {
            case R.id.attentionImg:
                //我的关注页
                Intent folIntent = new Intent(mActivity, MyFollowActivity.class);
                startActivity(folIntent);
                break;
            case R.id.healthRecordImg:
                //健康档案
                String url = "http://archive-service.example:18778/service/views/healtharchives/userArchivesDetails.html?userId=" + userId;
                WebViewActivity.startWeb(mActivity, "我的健康画像", url);
                break;
            case R.id.shareImg:
                // Sharing is delegated to the visible page's fragment. The web page fragment is
                // skipped, and every other BaseFragment page runs its own shareLinClick.
                if (aiServiceState == AIServiceState.SERVICE_ACTIVE) {
                    Fragment fragment = fragmentList.get(viewPager.getCurrentItem());
                    if (fragment instanceof BaseFragment) {
                        if (!(fragment instanceof NewHomeWebFragment)) {
                            ((BaseFragment) fragment).shareLinClick();
                        }
                    }
                } else {
                    ToastUtils.showShort(mActivity, "请购买个性化AI健康教练服务");
                }
                break;
            case R.id.rightImg:
                //消息盒子
                startActivity(new Intent(mActivity, NewMessageBoxActivity.class));
                break;
            case R.id.reviewModelImg:
                //跳转
                Intent intent = new Intent(mActivity, RevieModelActivity.class);
                startActivity(intent);
                break;
            case R.id.tvOpenService:
                if (aiServiceState == AIServiceState.NO_SERVICE) {
                    //开通服务跳转
                    ProductDetailsActivity.Companion.start(mActivity, userId, "8d7982ec15e042628847a03ffa10de5a");
                } else if (aiServiceState == AIServiceState.SERVICE_EXPIRED) {
                    //续费跳转
                    ServicePurchaseActivity.start(mActivity, userId, deviceId);
                }
                break;
            case R.id.tvReportShow:
                //日报告展示
                Bundle bundle = new Bundle();
                bundle.putString(Content.userId, "296ebe6d72ce4034a62f1c7e315cf8c2");
                bundle.putString(Content.date, "20241231");
                bundle.putString(Content.tittle, "日报展示");
                IntentUtils.getDefault().startActivity(mActivity, DayReportSingleActivity.class, bundle);
                break;
            case R.id.llWeatherRely:
                // Uses the last weather bean cached by getWeatherData, which may be null before
                // any fetch.
                jumpWeatherH5Detail(mNowDataBean);
                break;
            case R.id.person_llay:
                // The person picker opens only when the follow list holds at least one entry;
                // otherwise a toast asks the user to add someone.
                if (userList.size() > 0) {
                    showWindow(personLlay);
                } else {
                    ToastUtils.showShort(mActivity, R.string.add_attention_toast);
                }
                break;
        }
    }

    /**
     * Opens the forecast link from the bean's basic section in the web view. A null bean or a bean
     * with no basic section only shows the weather error toast.
     */
    private void jumpWeatherH5Detail(WeatherNowBean mNowDataBean) {
        if (mNowDataBean != null) {
            if (mNowDataBean.getBasic() != null) {
                //天气预报
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("url", mNowDataBean.getBasic().getFxLink());
                intent.putExtra("title", "天气预报");
                startActivity(intent);
            } else {
                ToastUtils.showShort(GlobalApp.getContext(), R.string.weather_error_hint);
            }
        } else {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.weather_error_hint);
        }
    }

    /**
     * Fetches the logged-in profile by the cached user id. With tag "0" and the cache flag
     * "isNeedRefreshPersonList02" set to "1", it reuses the existing lists through showInfo; in
     * every other case it reloads the follow list through getListData. onResume passes "1", so a
     * resume always reloads the list after a successful response.
     */
    public void getUserInfo(String tag) {
        if (!Utils.checkNetWork(mActivity)) {
            ToastUtils.showShort(mActivity, R.string.network_error_hint);
            return;
        }
        mActivity.startLoading(getResources().getString(R.string.state_loading));
        HashMap<String, String> hashMap = new HashMap<>();
        ACache aCache = ACache.get(mActivity);
        String asString = aCache.getAsString(Content.userId);
        //登录跳转
        if (StringUtils.isEmpty(asString)) {
            startActivity(new Intent(mActivity, LoginActivity.class));
            return;
        }
        hashMap.put(Content.userId, asString);
        hashMap.put(Content.AppId, Content.APPID);
        MyOkHttp.get().getJson(BaseUrl.getUserInfo, hashMap, "", new MyGsonResponseHandler<PersonInfoBean>() {
            @Override
            public void onSuccess(int statusCode, PersonInfoBean response) {
                // The first-request flag is cleared on success and on failure alike.
                GlobalApp.getInstance().setFirstRequest(false);
                if (response.getCode() == 0) {
                    // getListData relies on presonInfoBean being this logged-in profile, because
                    // it reads the device id and end day from it.
                    presonInfoBean = response;
                    String isNeedRefreshPersonData = aCache.getAsString("isNeedRefreshPersonList02");
                    userId = presonInfoBean.getData().getUserId();
                    deviceId = presonInfoBean.getData().getDeviceId();
                    // For example, tag "0" with the flag "1" stops loading and calls showInfo,
                    // while tag "0" with a missing flag, or tag "1", goes on to getListData, which
                    // stops loading later.
                    if (tag.equals("0")) {
                        if (!StringUtils.isEmpty(isNeedRefreshPersonData) && isNeedRefreshPersonData.equals("1")) {
                            mActivity.stopLoading();
                            showInfo();
                        } else {
                            getListData();
                        }
                    } else {
                        getListData();
                    }
                } else {
                    mActivity.stopLoading();
                    ToastUtils.showShort(mActivity, response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                GlobalApp.getInstance().setFirstRequest(false);
                ToastUtils.showShort(mActivity, error_msg);
                mActivity.stopLoading();
            }
        });
    }

    /**
     * A new popup and adapter are built on every call, both over the shared userList. Tapping the
     * review item opens the review page, and tapping a row opens that person's follow details; the
     * popup is dismissed first in both cases.
     */
    private void showWindow(View parent) {
        View popupWindowView = LayoutInflater.from(getContext()).inflate(R.layout.home_follow_list, null);

        // 创建PopupWindow对象
        popupWindow = new PopupWindow(popupWindowView,
                getResources().getDimensionPixelSize(R.dimen.size200),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setContentView(popupWindowView);
        followList = popupWindowView.findViewById(R.id.follow_list);
        reviceItem = popupWindowView.findViewById(R.id.reviewItem);
        reviceItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                Intent intent = new Intent(mActivity, RevieModelActivity.class);
                startActivity(intent);
            }
        });
        followList.setLayoutManager(new LinearLayoutManager(getContext()));
        followList.setItemAnimator(new DefaultItemAnimator());
        followListAdapter = new HomeFollowListAdapter(userList, mActivity);
        followListAdapter.setFollowOperateListener(position -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            Intent intent = new Intent(getActivity(), FollowHomeDetailsActivity.class);
            PersonInfoBean infoBean = userList.get(position);
            String userId = infoBean.getData().getUserId();
            String currentUserId = GlobalApp.getInstance().getUserid();
            // Picking the logged-in user only closes the popup; no details page opens for
            // yourself.
            if (userId.equals(currentUserId)) return;
            intent.putExtra(Content.userId, userId);
            intent.putExtra(Content.deviceId, infoBean.getData().getDeviceId());
            String remarks = infoBean.getData().getRemarks();
            // If the person has no remark, the user name is sent as the "remark" extra.
            if (TextUtils.isEmpty(remarks)) {
                remarks = infoBean.getData().getUserName();
            }
            intent.putExtra(Content.virtual, infoBean.getData().getVirtual());
            intent.putExtra("remark", remarks);
            intent.putExtra("sex", infoBean.getData().getSex());
            startActivity(intent);
        });
        followList.setAdapter(followListAdapter);

        // 点击外部可关闭
        popupWindow.setOutsideTouchable(true);
        // xoff is meant to center the popup under the anchor, based on 200dp. For example, at
        // density 3 the popup is 600px; with a 400px anchor, xoff = |600 - 400| / 2 = 100, so the
        // popup is shown 100px to the left and overhangs both edges by 100px.
        int anchorWidth = DeviceUtils.dip2px(getContext(), 200f);
        int xoff = Math.abs(anchorWidth - parent.getWidth()) / 2;
        showAsDropDown(popupWindow, parent, -xoff, 0);
    }

    /**
     * Shows the popup as a drop-down below the anchor, shifted by xOff and yOff, on every API
     * level.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xOff, int yOff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        } else {
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
    }

    /**
     * index must be below userList's size, or get throws. The method moves presonInfoBean, userId
     * and deviceId to that entry, so the logged-in profile stored by getUserInfo is replaced here.
     * Viewing someone other than the cached user is logged through logBrowse.
     */
    private void setCurrentShowPerson(int currentIndex) {
        presonInfoBean = userList.get(currentIndex);
        userId = userList.get(currentIndex).getData().getUserId();
        deviceId = userList.get(currentIndex).getData().getDeviceId();
        String asString = ACache.get(mActivity).getAsString(Content.userId);
        if (!userId.equals(asString)) {
            //查看他人的浏览记录
            logBrowse(userId);
        }
        //头像
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_defult_head_img)
                .error(R.mipmap.icon_defult_head_img);
        Glide.with(mActivity).load(BaseUrl.imgBaseUrl + userList.get(currentIndex).getData().
                getHeadImg()).apply(options).into(mineHeadPicture);
        //昵称
        String name = (!userList.get(currentIndex).getData().getRemarks().isEmpty()) ?
                userList.get(currentIndex).getData().getRemarks()
                : (!userList.get(currentIndex).getData().getUserName().isEmpty()) ?
                userList.get(currentIndex).getData().getUserName()
                : (userList.get(currentIndex).getData().getLoginName());
        headerName.setText(name);

        // Report pages are pushed only in the active state; in the other states the tabs may not
        // exist.
        if (aiServiceState == AIServiceState.SERVICE_ACTIVE) {
            refreshData(viewPager.getCurrentItem());
        }
    }

    /**
     * The tab index picks the fragment type: 0 day, 1 week, 2 month, 3 and 4 the 90/180-day
     * fragment. Index 5, the web page, matches no case and does nothing. The casts take
     * viewPager.getCurrentItem(), so the pager must already be on curNum, and fragmentList must
     * keep the order initShowInfo gives it. With more than one person in the list, the profile
     * must carry a non-empty user id; with zero or one person, it is pushed unchecked.
     */
    private void refreshData(int curNum) {
        if (fragmentList == null || fragmentList.size() == 0) {
            ToastUtils.showShort(mActivity, R.string.data_load_error_hint);
            return;
        }
        switch (curNum) {
            case 0:
                if (userList.size() > 1) {
                    if (presonInfoBean != null && presonInfoBean.getData() != null && !StringUtils.isEmpty(presonInfoBean.getData().getUserId())) {
                        NewDayReportsFragment dayReportFragment = ((NewDayReportsFragment) (fragmentList.get(viewPager.getCurrentItem())));
                        dayReportFragment.changeUserUpdate(presonInfoBean);
                    } else {
                        ToastUtils.showShort(mActivity, R.string.data_load_error_hint);
                    }
                } else {
                    NewDayReportsFragment dayReportFragment = ((NewDayReportsFragment) (fragmentList.get(viewPager.getCurrentItem())));
                    dayReportFragment.changeUserUpdate(presonInfoBean);
                }
                titleBarIcon(true);
                break;
            case 1:
                if (userList.size() > 1) {
                    if (presonInfoBean != null && presonInfoBean.getData() != null && !StringUtils.isEmpty(presonInfoBean.getData().getUserId())) {
                        ((NewWeekReportsFragment) (fragmentList.get(viewPager.getCurrentItem()))).changeUserUpdate(presonInfoBean);
                    } else {
                        ToastUtils.showShort(mActivity, R.string.data_load_error_hint);
                    }
                } else {
                    ((NewWeekReportsFragment) (fragmentList.get(viewPager.getCurrentItem()))).changeUserUpdate(presonInfoBean);
                }
                titleBarIcon(false);
                break;
            case 2:
                if (userList.size() > 1) {
                    if (presonInfoBean != null && presonInfoBean.getData() != null && !StringUtils.isEmpty(presonInfoBean.getData().getUserId())) {
                        ((NewMonthReportsFragment) (fragmentList.get(viewPager.getCurrentItem()))).changeUserUpdate(presonInfoBean);
                    } else {
                        ToastUtils.showShort(mActivity, R.string.data_load_error_hint);
                    }
                } else {
                    ((NewMonthReportsFragment) (fragmentList.get(viewPager.getCurrentItem()))).changeUserUpdate(presonInfoBean);
                }
                titleBarIcon(false);
                break;
            case 3:
            case 4:
                if (userList.size() > 1) {
                    if (presonInfoBean != null && presonInfoBean.getData() != null && !StringUtils.isEmpty(presonInfoBean.getData().getUserId())) {
                        ((New90And180ReportsFragment) (fragmentList.get(viewPager.getCurrentItem()))).changeuserUpdate(presonInfoBean);
                    } else {
                        ToastUtils.showShort(mActivity, R.string.data_load_error_hint);
                    }
                } else {
                    ((New90And180ReportsFragment) (fragmentList.get(viewPager.getCurrentItem()))).changeuserUpdate(presonInfoBean);
                }
                titleBarIcon(false);
                break;
        }
    }

    /**
     * Non-day tabs always show the share icon. The day tab shows it only when the displayed userId
     * is the logged-in user.
     */
    private void titleBarIcon(boolean isDayReport) {
        if (!isDayReport) {
            shareImg.setVisibility(View.VISIBLE);
        } else {
            if (!GlobalApp.getInstance().isLoginUser(userId)) {
                shareImg.setVisibility(View.GONE);
            } else {
                shareImg.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Used when the list reload is skipped. It casts fragmentList's first element, so the
     * fragments must already exist. The head image loads only when its path is non-empty, the
     * header shows the plain user name, and the pager is forced back to the day tab.
     */
    private void showInfo() {
        if (presonInfoBean.getData().getHeadImg() != null && !presonInfoBean.getData().getHeadImg().isEmpty()) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_defult_head_img)
                    .error(R.mipmap.icon_defult_head_img);
            Glide.with(mActivity).load(BaseUrl.imgBaseUrl + presonInfoBean.getData().
                    getHeadImg()).apply(options).into(mineHeadPicture);
        }
        headerName.setText(presonInfoBean.getData().getUserName());
        viewPager.setCurrentItem(0);
        if (userList.size() > 1) {
            if (presonInfoBean != null && presonInfoBean.getData() != null && !StringUtils.isEmpty(presonInfoBean.getData().getUserId())) {
                ((NewDayReportsFragment) (fragmentList.get(viewPager.getCurrentItem()))).changeUserUpdate(presonInfoBean);
            } else {
                ToastUtils.showShort(mActivity, R.string.data_load_error_hint);
            }
        } else {
            ((NewDayReportsFragment) (fragmentList.get(viewPager.getCurrentItem()))).changeUserUpdate(presonInfoBean);
        }
        titleBarIcon(true);
    }

    /**
     * Last weather bean whose code was OK. It is used for the one-hour throttle, for display and
     * for the forecast link.
     */
    private WeatherNowBean mNowDataBean;
    /**
     * lastTitle and lastUrl come from the dynamic menu and feed the sixth tab. They are read only
     * when initShowInfo first builds its lists, so values that arrive later do not change an
     * existing tab.
     */
    private String lastTitle;
    private String lastUrl;

    /**
     * type is the positioning mode passed to WeatherManager, and "auto_ip" is used as a retry
     * after a location failure. A Japanese app language is sent as "jp", and a language with no
     * matching Lang falls back to simplified Chinese.
     */
    private void getWeatherData(String type) {
        String languageResult = LanguageUtil.getLanguageResult();
        if ("ja".equals(languageResult)) {
            languageResult = "jp";
        }
        try {
            // Skips the fetch if the cached observation is less than an hour old. For example, an
            // observation at 10:20 checked at 10:50 is 30 minutes old, so the method returns. If
            // the time can't be parsed, only the stack trace is printed and the fetch goes ahead.
            if (mNowDataBean != null && mNowDataBean.getNow().getObsTime() != null) {
                long lastTime = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                        Locale.getDefault())
                        .parse(mNowDataBean.getNow().getObsTime())
                        .getTime();
                long currentTime = new Date().getTime();
                //距离上次获取天气时间大于1小时，则重新获取
                long mTime = 60 * 60 * 1000;
                if (currentTime - lastTime < mTime) {
                    return;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Lang lang = Utils.getWeatherLang(Lang.class, languageResult);
        if (lang == null) {
            lang = Lang.ZH_HANS;
        }
        WeatherManager.getDefault().getWeatherNow(mActivity, type, lang, new MyOnResultWeatherNowBeanListener() {
            @Override
            public void onLocation(double lon, double lat) {
                Log.i(TAG, "WeatherManager onLocation: lon" + lon + "===lat" + lat);
                // Each location fix is sent to the server under the currently shown userId.
                uploadUserLocation(lon, lat);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, " Weather Now onError: " + e.getMessage());
                // Only this exact location-unavailable message retries with IP-based positioning.
                // Any other error hides the weather layout.
                if (e.getMessage().equals("无法定位，请打开定位服务或权限")) {
                    getWeatherData("auto_ip");
                } else {
                    showWeatherDataToView(null);
                }
            }

            @Override
            public void onSuccess(WeatherNowBean weatherNowBean) {
                Log.e(TAG, " Weather Now onSuccess: " + new Gson().toJson(weatherNowBean));
                // The response code is compared with Code.OK ignoring case. Both outcomes go
                // through handler, which updates the views from the message queue rather than from
                // this callback.
                if (Code.OK.getCode().equalsIgnoreCase(weatherNowBean.getCode().getCode())) {
                    mNowDataBean = weatherNowBean;
                    Message message = Message.obtain();
                    message.what = 10;
                    handler.sendMessage(message);
                } else {
                    Message message = Message.obtain();
                    // Message 11 is handled like 10, so on a failed code the previous successful
                    // bean, if any, stays on screen; with no earlier bean, the layout is hidden.
                    message.what = 11;
                    handler.sendMessage(message);
                    Log.i(TAG, "failed code: " + weatherNowBean.getCode());
                }
            }
        });
    }

    /**
     * Fetches the dynamic menu for the logged-in user and keeps its title and url when the code is
     * the string "0". A failure is ignored, which leaves the earlier values, possibly null.
     */
    private void getTitleInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        MyOkHttp.get().postJsonD(BaseUrl.getDynamicMenu, map, new MyGsonResponseHandler<DynamicMenuBean>() {
            @Override
            public void onSuccess(int statusCode, DynamicMenuBean response) {
                if ("0".equals(response.getCode())) {
                    if (response.getData() != null) {
                        lastTitle = response.getData().getTitle();
                        lastUrl = response.getData().getUrl();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * Coordinates are sent as decimal strings built by concatenation. The result is only logged
     * and has no effect on the screen.
     */
    private void uploadUserLocation(double lon, double lat) {
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put("longitude", lon + "");
        map.put("latitude", lat + "");
        MyOkHttp.get().postJsonD(BaseUrl.insertAddressPath, map, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    if (response.getInt("code") == 0) {
                        Log.e(TAG, "保存用户位置信息成功");
                    } else {
                        Log.e(TAG, "保存用户位置信息失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.e(TAG, "保存用户位置信息失败");
            }
        });
    }

    /**
     * Message codes for handler. The literal 3 that getListData posts means rebuild the tabs and
     * then show currentIndex.
     */
    private static final int HANDLER_GET_WEATHER_NOW = 10;
    private static final int HANDLER_GET_WEATHER_FAILED = 11;
    private static final int DIS_MAIN_COLOR = 100;

    /**
     * Built without an explicit Looper, so it runs on the looper of the thread that created this
     * fragment. DIS_MAIN_COLOR shows person 0 when the fragments exist; otherwise it builds them
     * through initShowInfo, which does not pick a person. Returning false still lets Handler run
     * its own handleMessage.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_GET_WEATHER_FAILED:
                case HANDLER_GET_WEATHER_NOW:
                    showWeatherDataToView(mNowDataBean);
                    break;
                case DIS_MAIN_COLOR:
                    mActivity.stopLoading();
                    if (fragmentList != null && fragmentList.size() > 0) {
                        setCurrentShowPerson(0);
                    } else {
                        initShowInfo();
                    }
                    break;
                case 3:
                    initShowInfo();
                    if (currentIndex < userList.size()) {
                        setCurrentShowPerson(currentIndex);
                    }
                    break;
            }
            return false;
        }
    });
    private boolean hasReport = true;

    /**
     * A bean with data shows its temperature with ℃ appended, for example "23" becomes "23℃", and
     * its status icon. A null bean hides the whole weather layout.
     */
    private void showWeatherDataToView(WeatherNowBean weatherNowBean) {
        if (weatherNowBean != null) {
            if (weatherNowBean.getNow() != null) {
                String tmpText = String.format("%s℃", weatherNowBean.getNow().getTemp());
                tvTem.setText(tmpText);
                ivWeatherStatus.setImageResource(Utils.getWeatherStatusById(weatherNowBean.getNow().getIcon()));
            }
        } else {
            llWeatherRely.setVisibility(View.GONE);
        }
    }

    /**
     * Returning true consumes the long press only when weather text can be shown; otherwise false
     * lets it through.
     */
    @OnLongClick(R.id.llWeatherRely)
    public boolean showWeatherToast() {
        if (mNowDataBean != null) {
            if (mNowDataBean.getNow() != null) {
                String tmpText = String.format("%s℃", mNowDataBean.getNow().getTemp());
                ToastUtils.showShort(GlobalApp.getContext(), mNowDataBean.getNow().getText() + ", " + tmpText);
                return true;
            }
        }
        return false;
    }

    /**
     * Loads the logged-in user's followed list with haveReport=1, and adds virtual=virtual when
     * the cached switchVirtual is "0". It reads the device id and end day of presonInfoBean, so it
     * must run after getUserInfo has stored the logged-in profile.
     */
    private void getListData() {
        if (!Utils.checkNetWork(mActivity)) {
            ToastUtils.showShort(mActivity, R.string.network_error_hint);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        String id = GlobalApp.getInstance().getUserid();
        map.put(Content.userId, id);
        map.put(Content.AppId, Content.APPID);
        map.put("haveReport", "1");
        ACache mCache = ACache.get(GlobalApp.getInstance().getApplicationContext());
        String swit = mCache.getAsString("switchVirtual");
        if (!StringUtils.isEmpty(swit) && swit.equals("0")) {
            map.put("virtual", "virtual");
        }
        MyOkHttp.get().getJson(BaseUrl.getAttentionUserList, map, "", new MyGsonResponseHandler<AttentionUserListBean>() {
            @Override
            public void onSuccess(int statusCode, AttentionUserListBean response) {
                Message message = new Message();
                if (response.getCode() == 0) {
                    userList.clear();
                    if (StringUtils.isEmpty(presonInfoBean.getData().getDeviceId())) {
                        presonInfoBean.getData().setDeviceId("");
                    }
                    // userList is cleared and refilled in place, so the popup adapter, which holds
                    // the same list, sees the new entries.
                    for (PersonInfoBean bean : response.getUserList()) {
                        userList.add(bean);
                    }
                    String deviceId = presonInfoBean.getData().getDeviceId();
                    String validendday = presonInfoBean.getData().getValidendday();
                    // No device id means NO_SERVICE. An end day that DateSwitchUtils does not
                    // place after today means SERVICE_EXPIRED. Both branches show the purchase
                    // card, hide the reports, show person 0 and return without posting to handler,
                    // so no tab fragments are built in those states.
                    aiServiceState = AIServiceState.SERVICE_ACTIVE;
                    if (TextUtils.isEmpty(deviceId)) {
                        aiServiceState = AIServiceState.NO_SERVICE;
                        llIsOpenService.setVisibility(View.VISIBLE);
                        rootContainer.setVisibility(View.GONE);
                        mActivity.stopLoading();
                        setCurrentShowPerson(0);
                        return;
                    } else if (!DateSwitchUtils.isCurrentDateLessThan(validendday)) {//已到期
                        aiServiceState = AIServiceState.SERVICE_EXPIRED;
                        llIsOpenService.setVisibility(View.VISIBLE);
                        rootContainer.setVisibility(View.GONE);
                        mActivity.stopLoading();
                        setCurrentShowPerson(0);
                        return;
                    } else {
                        llIsOpenService.setVisibility(View.GONE);
                        rootContainer.setVisibility(View.VISIBLE);
                    }

                    ACache mCache = ACache.get(GlobalApp.getContext());
                    // A cached flag of "0" is flipped to "1" and only person 0 is shown through
                    // DIS_MAIN_COLOR; any other value triggers the full rebuild through message 3.
                    // Once the flag is "1", a later getUserInfo("0") skips the list reload.
                    String isCachePersonData = mCache.getAsString("isNeedRefreshPersonList02");
                    if (!StringUtils.isEmpty(isCachePersonData) && isCachePersonData.equals("0")) {
                        //不刷新并且更新标志
                        mCache.put("isNeedRefreshPersonList02", "1");
                        message.what = DIS_MAIN_COLOR;
                    } else {
                        message.what = 3;
                    }
                    handler.sendMessage(message);

                } else {
                    mActivity.stopLoading();
                    ToastUtils.showShort(mActivity, response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(mActivity, error_msg);
                mActivity.stopLoading();
                userList.clear();
                if (StringUtils.isEmpty(presonInfoBean.getData().getDeviceId())) {
                    presonInfoBean.getData().setDeviceId("");
                }
                userList.add(presonInfoBean);
                Message message = new Message();
                message.what = 3;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Titles, fragments and the adapter are each created once, and later calls reuse them. The six
     * titles match the six fragments in order, and refreshData's casts depend on that order.
     * Fragments get the userId and deviceId current at creation; later people are pushed through
     * changeUserUpdate.
     */
    private void initShowInfo() {
        mActivity.stopLoading();
        if (mTitleList == null) {
            mTitleList = new ArrayList<>();
            mTitleList.add(getResources().getString(R.string.home_head_title02));//日报告
            mTitleList.add(getResources().getString(R.string.home_head_title03));//周报告
            mTitleList.add(getResources().getString(R.string.home_head_title04));//月报告
            mTitleList.add(getResources().getString(R.string.home_head_title05));//季报告
            mTitleList.add(getResources().getString(R.string.title_180_day));//半年报告
            // lastTitle is null if the menu request has not answered yet.
            mTitleList.add(lastTitle);//H5
        }

        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
            NewDayReportsFragment scrollLayoutFragment = NewDayReportsFragment.newInstance(
                    userId,
                    deviceId, "");//日
            NewWeekReportsFragment scrollLayoutMonthFragment = NewWeekReportsFragment.newInstance(userId, deviceId, "");//周
            NewMonthReportsFragment scrollLayoutSeasonFragment = NewMonthReportsFragment.newInstance(userId, deviceId, "");//月
            New90And180ReportsFragment scrollLayoutQuarterFragment = New90And180ReportsFragment.newInstance(userId, deviceId, "", "day90");//季
            New90And180ReportsFragment scrollLayoutHalfYearFragment = New90And180ReportsFragment.newInstance(userId, deviceId, "", "day180");//半年
            NewHomeWebFragment scrollLayoutMainColorFragment = NewHomeWebFragment.newInstance("2", lastUrl);
            fragmentList.add(scrollLayoutFragment);
            fragmentList.add(scrollLayoutMonthFragment);
            fragmentList.add(scrollLayoutSeasonFragment);
            fragmentList.add(scrollLayoutQuarterFragment);
            fragmentList.add(scrollLayoutHalfYearFragment);
            fragmentList.add(scrollLayoutMainColorFragment);
        }
        // Stops before touching tabs and child fragments once the fragment is detached. The lists
        // built above are kept for the next call.
        if (!isAdded()) return;
        if (myViewPageAdapter == null) {
            // Tabs are added by hand, not linked to the pager, so the listener below is what moves
            // the pager.
            for (String title : mTitleList) {
                tabLayout.addTab(tabLayout.newTab().setText(title));
            }
            myViewPageAdapter = new MyViewPageAdapter(getChildFragmentManager(), mTitleList, fragmentList);
            viewPager.setAdapter(myViewPageAdapter);
            viewPager.setCurrentItem(0);
            // A limit of 5 keeps all six pages alive, so refreshData's casts always find a live
            // fragment for any tab.
            viewPager.setOffscreenPageLimit(5);
            tabLayout.addOnTabSelectedListener(new SimpleTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    //没有服务不给切换
                    if (aiServiceState == AIServiceState.SERVICE_EXPIRED || aiServiceState == AIServiceState.NO_SERVICE) {
                        ToastUtils.showShort(mActivity, "请开通个性化AI健康教练服务后使用");
                    } else {
                        changeTabPage(tab.getPosition());
                    }
                }
            });
            titleBarIcon(false);

            // The header shows the first followed entry's image and name, or the "me" text when
            // the list is empty.
            if (userList.size() > 0) {
                userId = userList.get(0).getData().getUserId();
                deviceId = userList.get(0).getData().getDeviceId();
                if (userList.get(0).getData().getHeadImg() != null && !userList.get(0).getData().getHeadImg().isEmpty()) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.icon_defult_head_img)
                            .error(R.mipmap.icon_defult_head_img);
                    Glide.with(mActivity).load(BaseUrl.imgBaseUrl +
                                    userList.get(0).getData().getHeadImg()).
                            apply(options)
                            .into(mineHeadPicture);
                }
                headerName.setText(userList.get(0).getData().getUserName());
            } else {
                headerName.setText(R.string.text_me);
            }

        }
    }

    /**
     * Logs that the logged-in user viewed userId, and does nothing for your own id. The response
     * is not used.
     */
    private void logBrowse(String userId) {
        String currerUserId = GlobalApp.getInstance().getUserid();
        if (currerUserId.equals(userId)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put(Content.AppId, Content.APPID);
        map.put(Content.currentUserId, currerUserId);
        Log.d("logBrowse", "currerUserId: " + currerUserId + " userId: " + userId);

        MyOkHttp.get().getJson(BaseUrl.logBrowse, map, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    if (response.getInt("code") == 0) {
                        response.getInt("code");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings and EventBus are released together, matching onCreateView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Selecting tab 0 fires the tab listener, which moves the pager through changeTabPage. If tab
     * 0 is already selected, TabLayout reports a reselect instead, which the listener does not
     * handle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoDayReport(ReportMsg msg) {
        TabLayout.Tab tabNew = tabLayout.getTabAt(0);
        tabLayout.selectTab(tabNew);
    }

    /**
     * interpretType "1" to "5" picks the order detail page: daily, check report, week, and
     * month/season with "30Type" or "90Type". Each case calls toString on the keys it needs, so a
     * missing key throws. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoDetails(InterpretReportDetailsMsg msg) {
        HashMap hashMap = msg.getHashMap();
        Intent intent;
        switch (hashMap.get("interpretType").toString()) {
            case "1":
                intent = new Intent(mActivity, InterpretDailyOrderDetailActivity.class);
                intent.putExtra(Content.userId, hashMap.get("userId").toString());
                intent.putExtra(Content.dailyId, hashMap.get("dailyId").toString());
                intent.putExtra(Content.date, hashMap.get("date").toString());
                intent.putExtra(Content.deviceId, hashMap.get("deviceId").toString());
                startActivity(intent);
                break;
            case "2":
                intent = new Intent(mActivity, InterpretCheckReportOrderDetailActivity.class);
                intent.putExtra(Content.userId, hashMap.get("userId").toString());
                intent.putExtra(Content.applyId, hashMap.get("applyId").toString());
                intent.putExtra(Content.orderNum, hashMap.get("orderNum").toString());
                startActivity(intent);
                break;
            case "3":
                intent = new Intent(mActivity, InterpretWeekOrderDetailActivity.class);
                intent.putExtra(Content.anlyzeApplyId, hashMap.get("anlyzeApplyId").toString());
                intent.putExtra(Content.orderNum, hashMap.get("orderNum").toString());
                startActivity(intent);
                break;
            case "4":
                intent = new Intent(mActivity, InterpretMonthAndSeasonOrderDetailActivity.class);
                intent.putExtra(Content.userId, hashMap.get("userId").toString());
                intent.putExtra(Content.anlyzeApplyId, hashMap.get("anlyzeApplyId").toString());
                intent.putExtra(Content.orderNum, hashMap.get("orderNum").toString());
                intent.putExtra(Content.interpretOrderType, "30Type");
                startActivity(intent);
                break;
            case "5":
                intent = new Intent(mActivity, InterpretMonthAndSeasonOrderDetailActivity.class);
                intent.putExtra(Content.userId, hashMap.get("userId").toString());
                intent.putExtra(Content.anlyzeApplyId, hashMap.get("anlyzeApplyId").toString());
                intent.putExtra(Content.orderNum, hashMap.get("orderNum").toString());
                intent.putExtra(Content.interpretOrderType, "90Type");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goAttention(AttentionMsgBean bean) {
        // Only step "0" opens the follow page, with the extra "setp" set to "1".
        String step = bean.getStep();
        if (step.equals("0")) {
            Intent intent = new Intent(mActivity, MyFollowActivity.class);
            intent.putExtra("setp", "1");
            startActivity(intent);
        }

    }

    // 以当前用户调用提醒更新接口
    void upDateAlertData(String url) {
        StringBuilder stringBuilder = new StringBuilder(BaseUrl.BaseURL + url)
                .append("&userId=")
                .append(GlobalApp.getInstance().getUserid());
        MyOkHttp.get().getJson(stringBuilder.toString(), null, "", new MyJsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {

            }
        });
    }

    /**
     * Sticky, so the last String posted before registration is delivered on register. Strings
     * containing "znZI-" become the current profile's device id, "refreshWeatherByReportPage"
     * fetches weather in the configured positioning mode, and every other string is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getNoticeNum(String isNum) {
        if (!isNum.equals("00001101")) {
            if (isNum.contains("znZI-")) {
                if (presonInfoBean != null && presonInfoBean.getData() != null) {
                    presonInfoBean.getData().setDeviceId(isNum);
                }
            } else if (isNum.equals("refreshWeatherByReportPage")) {
                Log.d(TAG, "refreshWeatherByReportPage");
                getWeatherData(Utils.getWeatherPositioningMode(mActivity));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Every resume refetches the menu title and the profile; the tag "1" means a successful
        // profile response always reloads the list.
        super.onResume();
        getTitleInfo();
        getUserInfo("1");
        Log.i(TAG, "onResume:=======:");
    }

    /**
     * Returns the view's top-left corner on screen as {x, y}.
     */
    private static int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * Width of the display area given by Display.getSize, or -1 when no WindowManager is returned.
     */
    private static int getAppScreenWidth() {
        final WindowManager windowManager = (WindowManager) GlobalApp.getInstanceContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) return -1;
        final Point realScreenSize = new Point();
        windowManager.getDefaultDisplay().getSize(realScreenSize);
        return realScreenSize.x;
    }

    /**
     * Height counterpart of getAppScreenWidth, with the same -1 result when there is no
     * WindowManager.
     */
    private static int getAppScreenHeight() {
        final WindowManager windowManager = (WindowManager) GlobalApp.getInstanceContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) return -1;
        final Point realScreenSize = new Point();
        windowManager.getDefaultDisplay().getSize(realScreenSize);
        return realScreenSize.y;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNoticeNum(MessageListBean messageListBean) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void haveReport(DayReportMessage reUserId) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshReprotDate(RefreshReportDate refreshDate) {

    }

    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        NewDayReportsFragment.newInstance().onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, " onPause:onPause==:=====");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, " onStop:onStop==:=====");
    }

    public void setDeviceId(String id) {

    }

    /**
     * Profile of the shown person. getUserInfo stores the logged-in profile here,
     * setCurrentShowPerson replaces it with list entries, and getNoticeNum can change its device
     * id.
     */
    private PersonInfoBean presonInfoBean;
    /**
     * Null until initShowInfo; indexes match tab positions. onViewClicked and refreshData use null
     * or empty as a "not built yet" signal.
     */
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> mTitleList;
    /**
     * A null adapter means the tabs and pager have not been set up yet.
     */
    private MyViewPageAdapter myViewPageAdapter;
    @BindView(R.id.header_name)
    TextView headerName;
    @BindView(R.id.mine_head_picture)
    CircleImageView mineHeadPicture;
    @BindView(R.id.shareImg)
    ImageView shareImg;
    @BindView(R.id.tvOpenService)
    TextView tvOpenService;
    @BindView(R.id.ivNotice)
    ImageView ivNotice;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Hidden in the no-service and expired states, when llIsOpenService is shown instead.
     */
    @BindView(R.id.rootContainer)
    LinearLayout rootContainer;
    @BindView(R.id.person_llay)
    LinearLayout personLlay;

    @BindView(R.id.ivAttention)
    ImageView ivAttention;
    @BindView(R.id.ivSelFollows)
    ImageView ivSelFollows;
    @BindView(R.id.attentionImg)
    ImageView attentionImg;

    @BindView(R.id.reviewModelImg)
    ImageView reviewModelImg;
    @BindView(R.id.tvReportShow)
    TextView tvReportShow;//日报告显示
    @BindView(R.id.tvTem)
    TextView tvTem;
    @BindView(R.id.llWeatherRely)
    LinearLayout llWeatherRely;//天气layout
    @BindView(R.id.ivWeatherStatus)
    ImageView ivWeatherStatus;
    @BindView(R.id.llIsOpenService)
    CardView llIsOpenService;//开启服务提示
}
