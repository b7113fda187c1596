/*
 * Drives a home screen. It loads the logged-in user's profile, then the list of followed users,
 * and builds a three-page tab pager; the header shows the person being viewed and a
 * current-weather badge. Network callbacks pass their results to one Handler by message code,
 * which builds the pages, makes a person current, picks page 1 or 2 from a device-state request,
 * or redraws the weather. The fields userId, deviceId, presonInfoBean and userList describe the
 * shown person and are shared by the header, the switch popup and the live page. EventBus
 * subscribers open report screens, set notice dots, replace the device id, start weather loads and
 * flag reloads that onResume carries out.
 */
package com.welrevel.znzi.business.Home.New;

import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.Common.view.WebViewActivity;
import com.welrevel.znzi.business.Follow.New.View.FollowHomeDetailsActivity;
import com.welrevel.znzi.business.Follow.New.View.MyFollowActivity;
import com.welrevel.znzi.business.Follow.New.View.RevieModelActivity;
import com.welrevel.znzi.business.Follow.bean.AttentionUserListBean;
import com.welrevel.znzi.business.HealthData.adapter.HomeFollowListAdapter;
import com.welrevel.znzi.business.Home.bean.InterpretReportDetailsMsg;
import com.welrevel.znzi.business.Interpret.New.view.InterpretCheckReportOrderDetailActivity;
import com.welrevel.znzi.business.Interpret.New.view.InterpretDailyOrderDetailActivity;
import com.welrevel.znzi.business.Interpret.New.view.InterpretMonthAndSeasonOrderDetailActivity;
import com.welrevel.znzi.business.Interpret.New.view.InterpretWeekOrderDetailActivity;
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;
import com.welrevel.znzi.business.loginAndRegister.view.LoginActivity;
import com.welrevel.znzi.business.message.New.view.NewMessageBoxActivity;
import com.welrevel.znzi.business.message.bean.AttentionMsgBean;
import com.welrevel.znzi.business.message.bean.MessageListBean;
import com.welrevel.znzi.business.reports.view.New.NewDayReportsFragment;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.WeatherManager;
import com.welrevel.znzi.utils.language.LanguageUtil;
import com.welrevel.znzi.utils.location.MyOnResultWeatherNowBeanListener;
import com.welrevel.znzi.view.CircleImageView;
import com.welrevel.znzi.view.SimpleTabSelectedListener;
import com.welrevel.znzi.widget.calendar.selector.CalendarDaySelectorActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

public class NewHomeMainFragment extends BaseFragment {

    private static final String TAG = "NewHomeMainFragment";
    @BindView(R.id.attentionImg)
    ImageView attentionImg;
    @BindView(R.id.msgLay)
    RelativeLayout attentionLay;

    @BindView(R.id.shareImg)
    ImageView shareImg;
    @BindView(R.id.dailyLay)
    RelativeLayout dailyLay;
    private View view;
    private Unbinder unbinder;

    @BindView(R.id.mine_head_picture)
    CircleImageView mineHeadPicture;

    @BindView(R.id.header_name)
    TextView headerName;

    @BindView(R.id.tvTem)
    TextView tvTem;

    @BindView(R.id.ivWeatherStatus)
    ImageView ivWeatherStatus;

    @BindView(R.id.llWeatherRely)
    LinearLayout llWeatherRely;

    /**
     * Last successful current-weather result. The handler draws it, the tap and long-press
     * handlers read it, and getWeatherData skips a new request while its observation time is under
     * an hour old.
     */
    private WeatherNowBean mNowDataBean;

    @BindView(R.id.ivNotice)
    ImageView ivNotice;

    @BindView(R.id.ivDaily)
    ImageView ivDaily;

    @BindView(R.id.ivSelFollows)
    ImageView ivSelFollows;


    /**
     * Pages in tab order: index 0 is the "day" part fragment, 1 the "lifestyle" part fragment, 2
     * the NewHomeLiveFragment. It stays null until initShowInfo runs, and the click handler and
     * refreshData do nothing until then.
     */
    private ArrayList<Fragment> fragmentList;
    /**
     * Followed users from the attention-list request. Each successful load clears and refills it,
     * and the popup, the header and refreshData read it.
     */
    private List<PersonInfoBean> userList = new ArrayList<>();
    /**
     * Person currently shown: first the logged-in profile from getUserInfo, later the list entry
     * chosen in setCurrentShowPerson.
     */
    private PersonInfoBean presonInfoBean;
    /**
     * Ids of the shown person. They come from the profile, are then replaced by the first list
     * entry in initShowInfo, and are passed to the calendar screen and the pages.
     */
    private String deviceId = "";
    private String userId = "";
    /**
     * Rebuilt on each open of the switch popup; the field holds the latest one so the item
     * listeners can dismiss it.
     */
    private PopupWindow popupWindow;
    private FragmentPagerAdapter myViewPageAdapter;
    private RecyclerView followList;
    private ArrayList<String> mTitleList;
    private TextView reviceItem;
    private HomeFollowListAdapter followListAdapter;
    private Badge msgBadge;
    /**
     * Set by onEventOccur for bind, unbind and head-image events. onResume clears it and reloads,
     * so the reload waits until the fragment resumes.
     */
    private boolean mIsRefreshData = false;

    /**
     * Rapid repeat taps are dropped, and so is every tap before the pages exist; ids without a
     * case below do nothing.
     */
    @OnClick({R.id.person_llay, R.id.attentionImg, R.id.msgLay, R.id.ivDataLy1ailySelect, R.id.rightImg, R.id.ivSelFollows, R.id.llWeatherRely})
    public void onViewClicked(View view) {
        if (AntiDoubleUtils.isInvalidClick(view)){
            return;
        }
        if (fragmentList==null||fragmentList.size()==0){
            return;
        }
        switch (view.getId()) {
            case R.id.person_llay:
                // The person-switch popup opens only when at least one followed user is loaded;
                // otherwise a toast asks the user to add one.
                if (userList.size()>0){
                    showWindow(personLlay);
                }else {
                    ToastUtils.showShort(mActivity, R.string.add_attention_toast);
                }
                break;
            case R.id.ivDataLy1ailySelect:
                //日期选择
                Calendar curTime = Calendar.getInstance();
                // Yesterday is the default day. On the first of a month Calendar rolls back into
                // the previous month (and year in January), and MONTH is zero based, hence the +1
                // before it is sent.
                curTime.add(Calendar.DATE,-1);
                Intent selectDayIntent = new Intent(mActivity, CalendarDaySelectorActivity.class);
                selectDayIntent.putExtra("userId",userId);
                selectDayIntent.putExtra("deviceId",deviceId);
                selectDayIntent.putExtra("year",curTime.get(Calendar.YEAR));
                selectDayIntent.putExtra("month",(curTime.get(Calendar.MONTH)+1));
                selectDayIntent.putExtra("day",curTime.get(Calendar.DAY_OF_MONTH));
                selectDayIntent.putExtra(Content.type,"home");
                startActivity(selectDayIntent);
                break;
            case R.id.attentionImg:
                startActivity(new Intent(mActivity,MyFollowActivity.class));
                break;
            case R.id.rightImg:
                startActivity(new Intent(mActivity, NewMessageBoxActivity.class));
                break;
            // Tapping the badge opens the forecast page for the stored reading, or shows an error
            // toast when there is none.
            case R.id.llWeatherRely:
                //天气预报
                jumpWeatherH5Detail(mNowDataBean);
                break;
        }

    }

    /**
     * 打开天气详情网页
     */
    private void jumpWeatherH5Detail(WeatherNowBean dataBean) {
        // A missing result and a result without a basic block both end in the same error toast.
        // Otherwise the basic block's link opens in the web view under the weather-forecast title.
        if (dataBean!=null){
            if (dataBean.getBasic()!=null){
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("url", dataBean.getBasic().getFxLink());
                intent.putExtra("title","天气预报");
                startActivity(intent);
            }else {
                ToastUtils.showShort(GlobalApp.getContext(), R.string.weather_error_hint);
            }
        }else {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.weather_error_hint);
        }
    }


    /**
     * Creates the fragment with an empty argument bundle; the fragment reads no arguments itself.
     */
    public static NewHomeMainFragment newInstance() {
        Bundle args = new Bundle();
        NewHomeMainFragment fragment = new NewHomeMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are bound before the EventBus registration, so a sticky JumpToHomeRecordPage
        // delivered during register already finds the ViewPager bound.
        view = inflater.inflate(R.layout.fragment_new_home_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }


    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    @BindView(R.id.person_llay)
    LinearLayout personLlay;
    @BindView(R.id.rightImg)
    ImageView rightImg;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // Without a cached user id the login screen opens and no data is requested.
        if (StringUtils.isEmpty(ACache.get(mActivity).getAsString(Content.userId))){
            startActivity(new Intent(mActivity, LoginActivity.class));
            return;
        }
        // With position "1", getUserInfo never takes the showInfo shortcut and goes on to the
        // followed-user request.
        getUserInfo("1");
        dailyLay.setVisibility(View.VISIBLE);
        // Handled by this fragment's own getNoticeNum(String) subscriber, which starts the weather
        // request.
        EventBus.getDefault().post("refreshWeather");
    }

    /**
     * The pager moves before refreshData runs, because refreshData casts the fragment at the
     * current item rather than at position. Reached from tab selection, the device-state messages
     * and the sticky JumpToHomeRecordPage event.
     */
    private void changeTabPage(int position) {
        viewPager.setCurrentItem(position);
        refreshData(position);
        titleBarIcon(false);
    }


    /**
     * The share icon shows only when isShare is true and the shown person is the logged-in user.
     * Every call in this class passes false, which hides it.
     */
    private void titleBarIcon(boolean isShare) {
        if (!isShare){
            shareImg.setVisibility(View.GONE);
            return;
        }
        if (!GlobalApp.getInstance().isLoginUser(userId)) {
            shareImg.setVisibility(View.GONE);
        } else {
            shareImg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 显示用户切换框
     *
     * @param v
     */
    private void showWindow(View v) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.home_follow_list, null);
        // Focusable popup whose width comes from R.dimen.size200 and whose height wraps its
        // content.
        popupWindow = new PopupWindow(contentView,
                getResources().getDimensionPixelSize(R.dimen.size200),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(contentView);
        followList = contentView.findViewById(R.id.follow_list);
        reviceItem = contentView.findViewById(R.id.reviewItem);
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
        // The adapter is built over the same userList that the header and refreshData read.
        followListAdapter = new HomeFollowListAdapter(userList, mActivity);
        followListAdapter.setFollowOperateListener(new HomeFollowListAdapter.FollowOperateListener() {
            @Override
            public void details(int position) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                Intent intent = new Intent(getActivity(), FollowHomeDetailsActivity.class);
                PersonInfoBean bean = userList.get(position);
                String userId = bean.getData().getUserId();
                // The popup has already closed, so tapping the logged-in user's own entry just
                // dismisses it without opening a detail screen.
                if (userId.equals(GlobalApp.getInstance().getUserid())){
                    return;
                }
                intent.putExtra(Content.userId, userId);
                intent.putExtra(Content.deviceId, bean.getData().getDeviceId());
                String remarks = bean.getData().getRemarks();
                // Remarks take precedence over the user name for the name sent to the detail
                // screen.
                String displayName = TextUtils.isEmpty(remarks) ? bean.getData().getUserName() : remarks;
                intent.putExtra(Content.virtual, bean.getData().getVirtual());
                intent.putExtra("remark", displayName);
                intent.putExtra("sex", bean.getData().getSex());
                startActivity(intent);
            }
        });
        followList.setAdapter(followListAdapter);
        // Shifts the popup left by half the width difference between a 200 dp box and the anchor.
        // For example, 600 px against a 300 px anchor gives -|600-300|/2 = -150. Because of abs,
        // the shift is never to the right.
        int offX = -Math.abs(DeviceUtils.dip2px(getContext(), 200) - v.getWidth()) / 2;
        showAsDropDown(popupWindow, v, offX, 0);
    }

    /**
     * Opens window as a drop-down under anchor with the given offsets on every SDK level.
     */
    public static void showAsDropDown(PopupWindow window, View anchor, int xOff, int yOff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 7.0以上
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            window.showAsDropDown(anchor,xOff,yOff);
        } else {
            window.showAsDropDown(anchor, xOff, yOff);
        }
    }

    /**
     * Makes the entry at currentIndex the shown person: it updates the shared ids, records a
     * browse, reloads the avatar and name, then refreshes the current page. The name falls back
     * from remarks to user name to login name, so empty remarks and an empty user name show the
     * login name.
     */
    private void setCurrentShowPerson(int currentIndex) {
        presonInfoBean = userList.get(currentIndex);
        userId = userList.get(currentIndex).getData().getUserId();
        deviceId = userList.get(currentIndex).getData().getDeviceId();
        ACache aCache = ACache.get(mActivity);
        String asString = aCache.getAsString(Content.userId);
        // Only viewing someone other than the cached user is logged; logBrowse also drops calls
        // for the logged-in user.
        if (!(userId.equals(asString))){
            logBrowse(userId);
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_defult_head_img)
                .error(R.mipmap.icon_defult_head_img);
        Glide.with(mActivity).load(BaseUrl.imgBaseUrl + userList.get(currentIndex).getData().getHeadImg()).apply(options).into(mineHeadPicture);
        String name = userList.get(currentIndex).getData().getRemarks().isEmpty() ?
                (userList.get(currentIndex).getData().getUserName().isEmpty() ? userList.get(currentIndex).getData().getLoginName() : userList.get(currentIndex).getData().getUserName())
                : userList.get(currentIndex).getData().getRemarks();
        headerName.setText(name);
        // The page already on screen is refreshed, which affects only page 2.
        int pos = viewPager.getCurrentItem();
        refreshData(pos);
    }

    /**
     * Only page 2, the live fragment, reacts to a person change. The cast uses the pager's current
     * item, so callers must move the pager to pos first.
     */
    private void refreshData(int pos) {
        if (fragmentList==null||fragmentList.size()==0){
            return;
        }
        // With several followed users, the live page updates for presonInfoBean if it has a user
        // id. With exactly one, that entry's device id chooses between the no-device view and an
        // update. With none, nothing happens.
        if (pos == 2) {
            if (userList.size()>1){
                if (presonInfoBean != null && presonInfoBean.getData() != null && !StringUtils.isEmpty(presonInfoBean.getData().getUserId())) {
                    ((NewHomeLiveFragment) fragmentList.get(viewPager.getCurrentItem())).changeuserUpdate(presonInfoBean);

                }
            }else {
                if (userList.size()>0){
                    if (StringUtils.isEmpty(userList.get(0).getData().getDeviceId())){
                        ((NewHomeLiveFragment) fragmentList.get(viewPager.getCurrentItem())).showNoDevice();
                    }else {
                        ((NewHomeLiveFragment) fragmentList.get(viewPager.getCurrentItem())).changeuserUpdate(presonInfoBean);
                    }
                }

            }
            titleBarIcon(false);
        }
    }

    /**
     * Gathers asynchronous results by code. Codes 10 and 11 redraw from mNowDataBean, so a failed
     * weather request (11) redraws the previous reading or hides the badge if there is none. Codes
     * 100 and 3 come from the profile and list loads. Codes 20 and 21 pick the page after the
     * device-state request.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                case 11:
                    showWeatherDataToView(mNowDataBean);
                    break;
                case 100:
                    //切换用户后刷新切换用户接口
                    mActivity.stopLoading();
                    if (fragmentList != null && fragmentList.size() > 0 && userList.size() > 0) {
                        // If pages already exist and the list is not empty, the first entry of the
                        // fresh list becomes current. Otherwise initShowInfo builds or updates.
                        setCurrentShowPerson(0);
                    } else {
                        initShowInfo();
                    }
                    break;
                case 3:
                    initShowInfo();
                    break;
                case 20:
                    //通过现在的模式进行设置。
                    changePageToLifeStyle();
                    break;
                case 21:
                    //通过现在的模式进行设置。
                    changePageToNight();
                    break;
            }
            // Returning false lets Handler.handleMessage run as well; it is not overridden here.
            return false;
        }
    });

    /**
     * Loads the logged-in profile; on success it either shows the profile directly or loads the
     * followed users, and in both cases also asks for the device state. Position "0" together with
     * the cached flag isNeedRefreshPersonList equal to "1" shows the profile without reloading the
     * list. Any other position reloads the list.
     */
    public void getUserInfo(final String position) {
        //没有网络
        if (!Utils.checkNetWork(mActivity)) {
            ToastUtils.showShort(mActivity, R.string.network_error_hint);
            return;
        }
        // The loading indicator stays up across the list request. It is closed on the showInfo
        // branch, on error paths, or by the handler after the list arrives.
        mActivity.startLoading(getResources().getString(R.string.state_loading));
        HashMap<String, String> hashMap = new HashMap<>();
        ACache aCache = ACache.get(mActivity);
        String userId = aCache.getAsString(Content.userId);
        if (userId.isEmpty()) {
            startActivity(new Intent(mActivity, LoginActivity.class));
            return;
        }
        hashMap.put(Content.userId, userId);
        hashMap.put(Content.AppId, Content.APPID);
        MyOkHttp.get().getJson(BaseUrl.getUserInfo, hashMap, "", new MyGsonResponseHandler<PersonInfoBean>() {
            @Override
            public void onSuccess(int statusCode, PersonInfoBean personInfoBean) {
                // Both outcomes clear the app's first-request flag.
                GlobalApp.getInstance().setFirstRequest(false);
                if (personInfoBean.getCode() == 0) {
                    presonInfoBean = personInfoBean;
                    // Sets the fragment field, not the local userId that holds the cached id.
                    NewHomeMainFragment.this.userId = presonInfoBean.getData().getUserId();
                    deviceId = presonInfoBean.getData().getDeviceId();
                    String isNeedRefreshPersonList = aCache.getAsString("isNeedRefreshPersonList");
                    if (position.equals("0") && !StringUtils.isEmpty(isNeedRefreshPersonList) && isNeedRefreshPersonList.equals("1")) {
                        mActivity.stopLoading();
                        showInfo();

                    } else {
                        getListData();
                    }
                    getDeviceUseState();
                } else {
                    mActivity.stopLoading();
                    ToastUtils.showShort(mActivity, personInfoBean.getMsg());
                    // A non-zero code still builds the pages through message 3 with whatever user
                    // state is already held.
                    handler.sendEmptyMessage(3);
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
     * Shows the logged-in profile without reloading the list: the head image only when one is set,
     * then the user name, then page 1. With more than one followed user, a profile lacking a user
     * id gets an error toast instead of the page update.
     */
    private void showInfo() {
        if (presonInfoBean.getData().getHeadImg() != null && !(presonInfoBean.getData().getHeadImg().isEmpty())) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_defult_head_img)
                    .error(R.mipmap.icon_defult_head_img);
            Glide.with(mActivity).load(BaseUrl.imgBaseUrl + presonInfoBean.getData().getHeadImg()).apply(options).into(mineHeadPicture);
        }
        headerName.setText(presonInfoBean.getData().getUserName());
        // The fragment at index 1 then receives the profile through changeUserUpdate.
        viewPager.setCurrentItem(1);
        if (userList.size()>1){
            if (presonInfoBean != null && presonInfoBean.getData() != null && !StringUtils.isEmpty(presonInfoBean.getData().getUserId())) {
                ((NewDayReportsFragment)fragmentList.get(viewPager.getCurrentItem())).changeUserUpdate(presonInfoBean);
            } else {
                ToastUtils.showShort(mActivity, R.string.data_load_error_hint);
            }
        }else {
            ((NewDayReportsFragment)fragmentList.get(viewPager.getCurrentItem())).changeUserUpdate(presonInfoBean);
        }
        titleBarIcon(false);
    }


    /**
     * Requests current weather for locationMode unless the stored reading is under an hour old. A
     * reading observed 40 minutes ago is 2,400,000 ms old, below 3,600,000, so nothing is sent. An
     * observation time that fails to parse is logged, and the request goes ahead.
     */
    private void getWeatherData(final String locationMode) {
        String language = LanguageUtil.getLanguageResult();
        // The app's "ja" code becomes "jp" before the Lang lookup; a failed lookup falls back to
        // Lang.ZH_HANS.
        if ("ja".equals(language)) {
            language = "jp";
        }
        try {
            if (mNowDataBean != null && mNowDataBean.getNow().getObsTime() != null){
                Long obsTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                        .parse(mNowDataBean.getNow().getObsTime()).getTime();
                Long nowTime = new Date().getTime();
                if ((nowTime - obsTime) < (60 * 60 * 1000)){ // 距离上一次请求小于1小时请求不用重复请求
                    return;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Lang weatherLang = Utils.getWeatherLang(Lang.class, language);
        WeatherManager.getDefault().getWeatherNow(mActivity, locationMode, weatherLang == null ? Lang.ZH_HANS : weatherLang, new MyOnResultWeatherNowBeanListener() {

            @Override
            public void onLocation(double longitude, double latitude) {
                uploadUserLocation(longitude,latitude);
                Log.v("onLocation", "onLocation");
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e(TAG, " Weather Now onError: " + throwable.getMessage() + locationMode);
                // When the error text is the location-unavailable message, the request is repeated
                // in "auto_ip" mode; any other error hides the weather badge.
                if (throwable.getMessage().equals("无法定位，请打开定位服务或权限")) {
                    getWeatherData("auto_ip");
                } else {
                    showWeatherDataToView(null);
                }
            }

            @Override
            public void onSuccess(WeatherNowBean weatherNowBean) {
                Log.e(TAG, " Weather Now onSuccess: " + new Gson().toJson(weatherNowBean));
                // Results go through handler, so the badge is drawn on its looper; only an OK code
                // replaces mNowDataBean.
                if (Code.OK.getCode().equalsIgnoreCase(weatherNowBean.getCode().getCode())) {
                    mNowDataBean = weatherNowBean;
                    Message msg = Message.obtain();
                    msg.what = 10;
                    handler.sendMessage(msg);
                } else {
                    Message msg = Message.obtain();
                    msg.what = 11;
                    handler.sendMessage(msg);
                    Log.i(TAG, "failed code: " + weatherNowBean.getCode());
                }
            }
        });
    }

    /**
     * Posts the logged-in user's coordinates as strings; the outcome is only logged.
     */
    private void uploadUserLocation(double longitude, double latitude) {
        HashMap<String,String> params = new HashMap<>();
        params.put(Content.userId, GlobalApp.getInstance().getUserid());
        params.put("longitude",longitude + "");
        params.put("latitude",latitude + "");
        Log.e(TAG,"保存用户位置：" + longitude + "=====" + latitude);
        MyOkHttp.get().postJsonD(BaseUrl.insertAddressPath, params, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode,JSONObject response) {
                try {
                    if (response.getInt("code") == 0){
                        Log.e(TAG,"保存用户位置信息成功");
                    }else {
                        Log.e(TAG,"保存用户位置信息失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode,String error) {
                Log.e(TAG,"保存用户位置信息失败");
            }
        });
    }

    /**
     * A null result hides the badge. A result without now data shows the badge with its earlier
     * contents. A temp of "23" is shown as "23℃". Any exception while drawing is swallowed.
     */
    private void showWeatherDataToView(WeatherNowBean dataBean) {
        try {
            if (dataBean != null) {
                llWeatherRely.setVisibility(View.VISIBLE);
                if (dataBean.getNow() != null) {
                    tvTem.setText(String.format("%s℃", dataBean.getNow().getTemp()));
                    ivWeatherStatus.setImageResource(Utils.getWeatherStatusById(dataBean.getNow().getIcon()));
                }
            } else {
                llWeatherRely.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * A long press toasts the condition text and temperature, e.g. "Sunny, 23℃". Without a reading
     * it returns false, so the press is not consumed.
     */
    @OnLongClick(R.id.llWeatherRely)
    public boolean showWeatherToast() {
        if (mNowDataBean != null && mNowDataBean.getNow() != null) {
            String temp = String.format("%s℃", mNowDataBean.getNow().getTemp());
            ToastUtils.showShort(GlobalApp.getContext(), mNowDataBean.getNow().getText() + ", " + temp);
            return true;
        }
        return false;
    }

    /**
     * Loads the logged-in user's followed users, sending haveReport=1, plus virtual=virtual when
     * the cached switchVirtual value is "0".
     */
    private void getListData() {
        //没有网络
        if (!Utils.checkNetWork(mActivity)) {
            ToastUtils.showShort(mActivity, R.string.network_error_hint);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        String userId = GlobalApp.getInstance().getUserid();
        map.put(Content.userId, userId);
        map.put(Content.AppId, Content.APPID);
        map.put("haveReport","1");
        ACache aCache = ACache.get(GlobalApp.getInstance().getApplicationContext());
        String asString = aCache.getAsString("switchVirtual");
        if (!StringUtils.isEmpty(asString) && asString.equals("0")){
            map.put("virtual","virtual");
        }
        MyOkHttp.get().getJson(BaseUrl.getAttentionUserList, map, "", new MyGsonResponseHandler<AttentionUserListBean>() {
            @Override
            public void onSuccess(int statusCode, AttentionUserListBean response) {
                Message message = new Message();
                if (response.getCode() == 0) {
                    userList.clear();
                    // An empty device id on the profile is normalised to an empty string before
                    // the list is used.
                    if (StringUtils.isEmpty(presonInfoBean.getData().getDeviceId())) {
                        presonInfoBean.getData().setDeviceId("");
                    }
                    for (PersonInfoBean bean : response.getUserList()) {
                        userList.add(bean);
                    }
                    ACache aCache = ACache.get(GlobalApp.getContext());
                    String isNeedRefreshPersonList = aCache.getAsString("isNeedRefreshPersonList");
                    // isNeedRefreshPersonList acts as a one-shot flag. "0" is flipped to "1" and
                    // sends 100, which makes the first list entry current once pages exist. Any
                    // other value sends 3 to build or update the pages.
                    if (!StringUtils.isEmpty(isNeedRefreshPersonList) && isNeedRefreshPersonList.equals("0")) {
                        aCache.put("isNeedRefreshPersonList", "1");
                        message.what = 100;
                    } else {
                        message.what = 3;
                    }
                    handler.sendMessage(message);
                } else {
                    mActivity.stopLoading();
                    ToastUtils.showShort(mActivity, response.getMsg());
                    // Error paths also send 3, so the pager is built even without a list.
                    message.what = 3;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                mActivity.stopLoading();
                ToastUtils.showShort(mActivity, error_msg);
                Message message = new Message();
                message.what = 3;
                handler.sendMessage(message);
            }

            @Override
            public void netError() {
                mActivity.stopLoading();
                Message message = new Message();
                message.what = 3;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Chooses the start page from the device state. Code 0 or -2 sends 21 for page 2; any other
     * code sends 20 for page 1; both arrive 200 ms later. A response without a code changes
     * nothing.
     */
    private void getDeviceUseState() {
        HashMap<String, String> map = new HashMap<>();
        String userId = GlobalApp.getInstance().getUserid();
        map.put(Content.userId, userId);
        MyOkHttp.get().getJson(BaseUrl.getDeviceUseState, map, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    int code = response.getInt("code");
                    Message message = new Message();
                    if (code == 0 || code == -2) {
                        message.what = 21;
                    } else {
                        message.what = 20;
                    }
                    handler.sendMessageDelayed(message, 200);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(mActivity, error_msg);
            }
        });
    }

    /**
     * Creates the titles, pages, tabs and adapter once each, then points the header and ids at the
     * first followed user, or shows the "me" text when the list is empty.
     */
    private void initShowInfo() {
        mActivity.stopLoading();
        if (mTitleList == null) {
            mTitleList = new ArrayList<>();
            mTitleList.add("体征测量");
            mTitleList.add(getResources().getString(R.string.lifestyle));
            mTitleList.add("睡眠监测");
        }
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
            NewHomeLiveFragment fragment1 = NewHomeLiveFragment.newInstance(userId, deviceId);
            NewHomeLivePartDiscreteFragment lifestyle = NewHomeLivePartDiscreteFragment.newInstance(userId, "lifestyle");
            NewHomeLivePartDiscreteFragment day = NewHomeLivePartDiscreteFragment.newInstance(userId, "day");
            // Order matters: index 2 must be the NewHomeLiveFragment that refreshData casts to,
            // and titles 0 to 2 label these pages in turn.
            fragmentList.add(day);
            fragmentList.add(lifestyle);
            fragmentList.add(fragment1);

        }
        // This check comes after the pages are created, so fragmentList can be set while the tabs,
        // adapter and header stay untouched.
        if (!isAdded()) {
            return;
        }
        if (myViewPageAdapter == null) {
            for (String title : mTitleList) {
                tabLayout.addTab(tabLayout.newTab().setText(title));
            }

            myViewPageAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

                @Override
                public CharSequence getPageTitle(int position) {
                    return mTitleList.get(position);
                }

                @Override
                public int getCount() {
                    return fragmentList.size();
                }

                @Override
                public Fragment getItem(int position) {
                    return fragmentList.get(position);
                }
            };
            viewPager.setAdapter(myViewPageAdapter);
            viewPager.setCurrentItem(0);
            // A limit of 2 keeps all three pages alive whichever one is current.
            viewPager.setOffscreenPageLimit(2);
            // setupWithViewPager populates the tabs from the adapter's page titles and keeps them
            // in step with the pager.
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.addOnTabSelectedListener(new SimpleTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    changeTabPage(tab.getPosition());
                }
            });
            titleBarIcon(false);
        }
        // The header and shared ids follow the first list entry, overriding the profile values
        // stored in getUserInfo.
        if (userList.size() > 0) {
            userId = userList.get(0).getData().getUserId();
            deviceId = userList.get(0).getData().getDeviceId();
            if (userList.get(0).getData().getHeadImg() != null && !(userList.get(0).getData().getHeadImg().isEmpty())) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.icon_defult_head_img)
                        .error(R.mipmap.icon_defult_head_img);
                Glide.with(mActivity).load(BaseUrl.imgBaseUrl + userList.get(0).getData().getHeadImg()).apply(options).into(mineHeadPicture);
            }
            headerName.setText(userList.get(0).getData().getUserName());
        } else {
            headerName.setText(R.string.text_me);
        }
    }

    /**
     * Records that the logged-in user viewed userId. Calls for oneself are skipped, and the
     * response has no effect.
     */
    private void logBrowse(String userId) {
        String currerUserId = GlobalApp.getInstance().getUserid();
        if (currerUserId.equals(userId)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put(Content.AppId, Content.APPID);
        map.put(Content.currentUserId,currerUserId);
        Log.d("logBrowse","currerUserId: " + currerUserId + " userId: " + userId);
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
        // Unbinding and unregistering pair with onCreateView, so each recreated view binds and
        // registers once.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Sticky, so a page index posted before this view registered is still applied when it
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onToolBarSync(JumpToHomeRecordPage jumpToHomeRecordPage) {
        changeTabPage(jumpToHomeRecordPage.currentIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoDetails(InterpretReportDetailsMsg event) {
        HashMap map = event.getHashMap();
        String interpretType = map.get("interpretType").toString();
        switch (interpretType) {
            case "1":
                Intent intent1 = new Intent(mActivity, InterpretDailyOrderDetailActivity.class);
                intent1.putExtra(Content.userId, map.get("userId").toString());
                intent1.putExtra(Content.dailyId, map.get("dailyId").toString());
                intent1.putExtra(Content.date, map.get("date").toString());
                intent1.putExtra(Content.deviceId, map.get("deviceId").toString());
                startActivity(intent1);
                break;
            case "2":
                Intent intent2 = new Intent(mActivity, InterpretCheckReportOrderDetailActivity.class);
                intent2.putExtra(Content.userId, map.get("userId").toString());
                intent2.putExtra(Content.applyId, map.get("applyId").toString());
                intent2.putExtra(Content.orderNum, map.get("orderNum").toString());
                startActivity(intent2);
                break;
            case "3":
                Intent intent3 = new Intent(mActivity, InterpretWeekOrderDetailActivity.class);
                intent3.putExtra(Content.anlyzeApplyId, map.get("anlyzeApplyId").toString());
                intent3.putExtra(Content.orderNum, map.get("orderNum").toString());
                startActivity(intent3);
                break;
            case "4":
                Intent intent4 = new Intent(mActivity, InterpretMonthAndSeasonOrderDetailActivity.class);
                intent4.putExtra(Content.userId, map.get("userId").toString());
                intent4.putExtra(Content.anlyzeApplyId, map.get("anlyzeApplyId").toString());
                intent4.putExtra(Content.orderNum, map.get("orderNum").toString());
                intent4.putExtra(Content.interpretOrderType, "30Type");
                startActivity(intent4);
                break;
            case "5":
                Intent intent5 = new Intent(mActivity, InterpretMonthAndSeasonOrderDetailActivity.class);
                intent5.putExtra(Content.userId, map.get("userId").toString());
                intent5.putExtra(Content.anlyzeApplyId, map.get("anlyzeApplyId").toString());
                intent5.putExtra(Content.orderNum, map.get("orderNum").toString());
                intent5.putExtra(Content.interpretOrderType, "90Type");
                startActivity(intent5);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goAttention(AttentionMsgBean event) {
        // Only step "0" opens the follow screen, passing "setp" as "1".
        if (event.getStep().equals("0")) {
            Intent intent = new Intent(mActivity, MyFollowActivity.class);
            intent.putExtra("setp", "1");
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNoticeNum(MessageListBean bean) {
        int champion = 0;
        int browse = 0;
        int anlyze = 0;
        if (!StringUtils.isEmpty(bean.getData().getFestivalNum()).booleanValue()) {
            champion = Integer.parseInt(bean.getData().getFestivalNum());
        }
        if (!StringUtils.isEmpty(bean.getData().getBrowseNum()).booleanValue()) {
            browse = Integer.parseInt(bean.getData().getBrowseNum());
        }
        if (!StringUtils.isEmpty(bean.getData().getNoticeNum()).booleanValue()) {
            anlyze = Integer.parseInt(bean.getData().getNoticeNum());
        }
        if (browse + anlyze == 0) {
            ivNotice.setVisibility(View.GONE);
        } else {
            ivNotice.setVisibility(View.VISIBLE);
        }
        if (champion > 0) {
            ivDaily.setVisibility(View.VISIBLE);
        } else {
            ivDaily.setVisibility(View.GONE);
        }
    }

    /**
     * ids is appended straight to BaseUrl.BaseURL and followed by "&userId=", so it must already
     * hold the path and an opened query. For example, "a?b=1" yields BaseURL + "a?b=1&userId="
     * plus the id. Only failures are reported, as a toast.
     */
    void upDateAlertData(String ids) {
        final StringBuilder builder = new StringBuilder();
        builder.append(BaseUrl.BaseURL + ids);
        builder.append("&userId=");
        builder.append(GlobalApp.getInstance().getUserid());
        MyOkHttp.get().getJson(builder.toString(), null, "", new MyJsonResponseHandler() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
            }
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNoticeNum(String command) {
        // "00001101" clicks the day radio button, and only while page 0 shows. Any string
        // containing "znZI-" is stored whole as the shown person's device id. "refreshWeather"
        // requests weather in the positioning mode that Utils reports.
        if (command.equals("00001101")) {
            if (viewPager.getCurrentItem() == 0) {
                view.findViewById(R.id.dayRadioButton).performClick();
                Log.e("======", "getNoticeNum:正在切换为第二页");
            }
        } else if (command.contains("znZI-")) {
            //更改Device
            presonInfoBean.getData().setDeviceId(command);
        } else if (command.equals("refreshWeather")) {
            Log.d(TAG, "refreshWeather");
            getWeatherData(Utils.getWeatherPositioningMode(mActivity));
        }
    }

    public void setDeviceId(String deviceId) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOccur(RefreshEventBean message) {
        if (message.getType().equals("event_unbind_devices")
                || message.getType().equals("event_bind_devices")
                || message.getType().equals("event_change_head_img")) {
            mIsRefreshData = true;
        }
    }

    /**
     * Tab 1 is the lifestyle page.
     */
    public void changePageToLifeStyle() {
        changeTabPage(1);
    }

    /**
     * Tab 2 holds the NewHomeLiveFragment, titled as sleep monitoring.
     */
    public void changePageToNight() {
        changeTabPage(2);
    }


    /**
     * Sticky event carrying the tab index to show; onToolBarSync applies it.
     */
    public static class JumpToHomeRecordPage {
        public int currentIndex;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one resume handles any number of events
        // received in the meantime.
        if (mIsRefreshData) {
            mIsRefreshData = false;
            getUserInfo("1");
        }
    }
}
