/*
 * Runs the app's home screen: it asks the server for the bottom menu, builds one radio button per
 * menu entry, and shows a different fragment for each tab tag when that tab is checked. initData
 * runs baseSetting first, which wires the check listener, and then calls loadBtnImg. When the menu
 * reply arrives, showAndHindenBtn creates the buttons, and the icon callbacks click the default
 * tab after a short delay. EventBus messages and cached flags can redirect that choice:
 * needChangeToMall, cancelDefaultSelect and mIsCheckToHomeMain each force a particular tab. Many
 * values travel through the ACache store, such as device tip status, role and the launcher badge
 * count, which this activity reads again in onResume.
 */
package com.welrevel.znzi.business.Home.New;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.qqtheme.framework.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.DeviceUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.umeng.message.entity.UMessage;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.Common.view.WebViewActivity;
import com.welrevel.znzi.business.Home.RunningMan.ToolUtils.UIHelper;
import com.welrevel.znzi.business.Home.bean.ActionMsg;
import com.welrevel.znzi.business.Home.bean.HomeBottomMenuBean;
import com.welrevel.znzi.business.Home.bean.MallMsg;
import com.welrevel.znzi.business.Home.bean.ReportMsg;
import com.welrevel.znzi.business.Home.bean.UserReportBean;
import com.welrevel.znzi.business.Home.dialog.AnnualReportDialog;
import com.welrevel.znzi.business.Home.other.UtilKt;
import com.welrevel.znzi.business.Mine.bean.TypesBean;
import com.welrevel.znzi.business.edu.student.mine.view.NewMineFragmentStudent;
import com.welrevel.znzi.business.edu.student.reports.view.StudentReportsIndexFragment;
import com.welrevel.znzi.business.edu.teacher.mine.view.NewMineFragmentTeacher;
import com.welrevel.znzi.business.edu.teacher.reports.view.TeacherReportsIndexFragment;
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;
import com.welrevel.znzi.business.mall.home.page.MallHomeFragment;
import com.welrevel.znzi.business.message.bean.MessageListBean;
import com.welrevel.znzi.business.moments.helper.HealthMomentsUnreadHelper;
import com.welrevel.znzi.business.moments.helper.UnReadEvent;
import com.welrevel.znzi.business.pay.view.ServicePurchaseActivity;
import com.welrevel.znzi.business.phy.view.assistant.ChatWithAssistantActivity;
import com.welrevel.znzi.business.remark.view.ReportNoteManualRecordActivityKT;
import com.welrevel.znzi.business.remark.view.ReportNoteTodayActivity;
import com.welrevel.znzi.business.reports.New.view.NewHomeUnderStandFragment;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.AutoUpdate;
import com.welrevel.znzi.utils.ThreadUtils;
import com.welrevel.znzi.utils.ViewUtils;
import com.welrevel.znzi.utils.ktx.AppExKt;
import com.welrevel.znzi.utils.ktx.CommonUtil;
import com.welrevel.znzi.utils.ktx.ResponseHelp;
import com.welrevel.znzi.view.ChatView;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import q.rorbin.badgeview.QBadgeView;

/**
 * Implements the EasyPermissions callbacks so the activity-recognition request in initData has
 * somewhere to report back; both callbacks are empty, so the user's answer triggers no further
 * action here.
 */
public class HomeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Container of the bottom bar; initWindowSoft switches its height between 0 and 68dp as the
     * soft keyboard opens and closes.
     */
    FrameLayout flRadio;
    /**
     * Holds the buttons created by showAndHindenBtn; each button's tag is a server menu code, and
     * the check listener switches fragments by that tag.
     */
    RadioGroup radio;
    /**
     * The fragment currently on screen; goChangFragment hides it before showing the next one and
     * compares by identity, so picking the same fragment again does nothing.
     */
    Fragment lastFragment;
    String userID;
    /**
     * Kept so showDeviceInfoDialog can return early while a previous device dialog is still
     * showing, instead of stacking a second one.
     */
    private CommonAlertDialog deviceStatusAlertDialog;
    String[] needShootPermissionPerms = {Manifest.permission.ACTIVITY_RECOGNITION};
    /**
     * The tab fragments below are created lazily the first time their tab is checked and then
     * reused, so switching back shows the same instance with its state kept.
     */
    private NewHealthAiFragment newHealthAiFragment;
    private NewHomeMainFragment newHomeMainFragment;
    private NewHomeUnderStandFragment newHomeWebFragment2;
    private TeacherReportsIndexFragment teacherReportsIndexFragment;
    private StudentReportsIndexFragment studentReportsIndexFragment;

    private NewMineFragmentStudent mineFragmentStudent;
    private NewMineFragmentTeacher mineFragmentTeacher;

    private HomeHealthBehaviorFragment homeHealthBehaviorFragment;
    private MallHomeFragment mallHomeFragment;
    /**
     * Set by doGoMall when a mall switch is requested; loadBtnImg reads it to suppress the default
     * tab and click shopMall instead, and the shopMall branch clears it.
     */
    private boolean needChangeToMall = false;
    private NewMineFragment mineFragment;
    /**
     * Fragment for the "workbench" tab, a MallHomeFragment created with an extra true argument,
     * kept apart from the plain shopMall instance.
     */
    private BaseFragment busFragment;
    /**
     * Floating assistant entry that is shown on some tabs and hidden on others; getAttentionNotice
     * keeps its unread badge current.
     */
    private ChatView chatView;
    private ACache aCache;
    private FragmentManager supportFragmentManager;
    /**
     * Bound lazily to the overlay view of the shopMall or workbench tab the first time an unread
     * event arrives.
     */
    private QBadgeView healthMomentsUnreadBadgeView;
    /**
     * Default badge text size captured when the badge is created, so a numeric badge can return to
     * it after dot mode shrinks the text to 4dp.
     */
    private float lastBadgeViewTextSize = 0;
    /**
     * Set by a device-binding refresh event; the next onResume clicks the first tab and clears it.
     */
    private boolean mIsCheckToHomeMain = false;
    /**
     * Tag of the most recently selected tab, written into the saved-state bundle.
     */
    private String pageCode;
    public static HomeActivity instance;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        chatView.destory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //丢弃保存的状态
        if (savedInstanceState != null) {
            // Because super.onCreate receives null, the framework does not restore previously
            // saved fragments, and every tab fragment is rebuilt from scratch.
            savedInstanceState = null;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_home);
        // These views are looked up before initWindowSoft and setInit run, because the listeners
        // those calls install use them.
        radio = findViewById(R.id.radio);
        flRadio = findViewById(R.id.flRadio);
        llBadgeViewContainer = findViewById(R.id.llBadgeViewContainer);
        GlobalApp.getInstance().setFirstRequest(true);
        // ADJUST_PAN stops the window from resizing for the keyboard; initWindowSoft then
        // collapses the bottom bar itself while the keyboard is up.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initWindowSoft();
        if (null != savedInstanceState) {
            pageCode = savedInstanceState.getString("pageCode");
        }
        // The cache must exist before setInit, because initData reads and writes it straight away.
        aCache = ACache.get(this);
        setInit();
        getUserInfoNew();
        getAnnualReport();
    }

    /**
     * Posts the user id and app id; on code "0" it stores the avatar URL (image base URL plus head
     * image path), the device id and the validity end day in GlobalApp. String.valueOf makes the
     * check work whichever type getCode returns, and failures are ignored.
     */
    private void getUserInfoNew() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userID);
        params.put(Content.AppId, Content.APPID);
        MyOkHttp.get().postJsonD(BaseUrl.getUserInfo, params, new MyGsonResponseHandler<PersonInfoBean>() {
            @Override
            public void onSuccess(int statusCode, PersonInfoBean personInfoBean) {
                if ("0".equals(String.valueOf(personInfoBean.getCode()))) {
                    GlobalApp.getInstance().setUserAvatar(BaseUrl.imgBaseUrl + personInfoBean.getData().getHeadImg());
                    GlobalApp.getInstance().setDeviceId(personInfoBean.getData().getDeviceId());
                    GlobalApp.getInstance().setDeviceValidendday(personInfoBean.getData().getValidendday());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * type : sys_ai 获取AI相关网址
     */
    void getDictList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "sys_ai");
        MyOkHttp.get().postJsonD(BaseUrl.getDictList, params, new MyGsonResponseHandler<TypesBean>() {
            @Override
            public void onSuccess(int statusCode, TypesBean typesBean) {
                // The three URLs come from the first three dictionary entries by position: index 0
                // becomes the AI base URL, 1 the voice URL and 2 the voice-to-text URL. A list
                // with fewer than three entries throws out of this callback.
                String hostNameBase = typesBean.getData().get(0).getValue();
                String hostNameVoice = typesBean.getData().get(1).getValue();
                String baseVoiceToTextUrl = typesBean.getData().get(2).getValue();

                Log.i("getDictList", "获取 ai BaseUrl：" + hostNameBase);
                Log.i("getDictList", "获取 ai BaseUrl：" + hostNameVoice);
                Log.i("getDictList", "获取 ai BaseUrl：" + baseVoiceToTextUrl);

                GlobalApp.getInstance().setAiBaseUrl(hostNameBase);
                GlobalApp.getInstance().setAiBaseVoiceUrl(hostNameVoice);
                GlobalApp.getInstance().setAiBaseVoiceToTextUrl(baseVoiceToTextUrl);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * Sends the push device token along with the user and app ids as a GET request; the outcome is
     * only logged, and the token is whatever the cache holds, possibly null.
     */
    private void updateDeviceToken(String userId, String deviceToken) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.AppId, Content.APPID);
        params.put(Content.userId, userId);
        params.put(Content.deviceToken, deviceToken);
        MyOkHttp.get().getJson(BaseUrl.updateUmTokens, params, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Log.v("updateUmTokens", "updateUmTokensSuccess");
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.v("updateUmTokens", "updateUmTokensFailed");
            }
        });
    }

    @Override
    protected void initData() {
        // Runs first so the fragment manager and the check listener exist before loadBtnImg
        // creates buttons or anything clicks them.
        baseSetting();

        // ACTIVITY_RECOGNITION is a runtime permission only from API 29 (Q). The explanation
        // dialog appears only when the permission is neither granted nor already denied, and the
        // actual request is made only after the user confirms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!EasyPermissions.hasPermissions(this, needShootPermissionPerms) && !EasyPermissions.somePermissionDenied(this, needShootPermissionPerms)) {
                showPermissionsTipDialog("权限申请提示",
                        "示例应用需要获取您的身体运动信息，以记录您的日常步数，方便我们为您提供持续专业的健康服务。拒绝或取消授权不影响使用其他服务。",
                        new CommonAlertDialog.MakeSureClickListener() {
                            @Override
                            public void SureClick() {
                                EasyPermissions.requestPermissions(
                                        HomeActivity.this,
                                        getResources().getString(R.string.permissions_hint),
                                        0,
                                        needShootPermissionPerms);
                            }

                            @Override
                            public void CancelClick() {
                            }
                        });
            }
        }

        AutoUpdate update = new AutoUpdate(this);
        update.checkUpdate(true);

        // Defaults are written only when the key is absent, so an existing value survives later
        // launches.
        if (StringUtils.isEmpty(aCache.getAsString("switchVirtual"))) {
            aCache.put("switchVirtual", "0");
        }

        // The "know" tab asks its fragment to reload only when this key reads "0", so the default
        // "1" means no reload on first use.
        if (StringUtils.isEmpty(aCache.getAsString("isNeedRefreshPersonList"))) {
            // 0：需要重新加载，1：为不需要
            aCache.put("isNeedRefreshPersonList", "1");
        }

        // The logged-in id is copied into currentUserId, so that key always starts out matching
        // the account opened on this screen.
        userID = aCache.getAsString(Content.userId);
        aCache.put(Content.currentUserId, userID);
        // The news token is fetched only when no share URL is cached yet.
        if (StringUtils.isEmpty(aCache.getAsString("newsShareUrl"))) {
            GlobalApp.getInstance().getHPNewsToken();
        }

        String deviceToken = aCache.getAsString(Content.deviceToken);
        updateDeviceToken(userID, deviceToken);
        getDictList();

        // Registering delivers any sticky UnReadEvent at once, so the badge code can run before
        // loadBtnImg has added any tab views.
        EventBus.getDefault().register(this);

        // The tabs appear only when this asynchronous request returns; until then the radio group
        // is empty, and goPerformClick finds nothing to click.
        loadBtnImg();


        //判断是否是通知消息启动
        Intent intent = getIntent();
        // A launch from a notification carries the message as JSON in "dataBundle"; it is parsed
        // and handed to GlobalApp, and parse errors are swallowed. Without it, plan messages are
        // fetched with an empty plan id.
        if (null != intent) {
            String dataBundle = intent.getStringExtra("dataBundle");
            if (dataBundle != null) {
                try {
                    UMessage msg = new Gson().fromJson(dataBundle, UMessage.class);
                    Log.v("UMessage home activity:", new Gson().toJson(msg));
                    GlobalApp.getInstance().msgAction(msg);
                } catch (Exception ignored) {
                }
            } else {
                GlobalApp.getInstance().getPlanMsg("");
            }
        } else {
            GlobalApp.getInstance().getPlanMsg("");
        }

    }


    @Override
    protected void initView() {
        super.initView();
        // The chat view is created here, so any tab switch must happen after initView or chatView
        // would still be null in the listener.
        chatView = new ChatView(this);
        chatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking resets the badge to "0" locally before opening the assistant chat,
                // without waiting for the server count.
                chatView.setBadgeViewNum("0");
                ChatWithAssistantActivity.Companion.start(HomeActivity.this);
            }
        });
    }

    /**
     * 初始设置
     */
    private void baseSetting() {
        // Publishes this activity through a static field; it stays set after destruction until
        // another instance overwrites it.
        instance = this;
        supportFragmentManager = getSupportFragmentManager();
        setRadioBtnListener();
    }


    /**
     * 底部按钮切换
     */
    private void setRadioBtnListener() {
        // Maps each tab tag to a fragment. For example, checking "know" shows the chat view,
        // refreshes notices and plan messages, creates NewHomeMainFragment if needed, switches to
        // it, and calls getUserInfo("1") only when isNeedRefreshPersonList is "0". Unknown tags
        // fall to default and change nothing.
        radio.setOnCheckedChangeListener((radioGroup, i) -> {
            //获取当前选中的RadioButton
            RadioButton rb = findViewById(i);
            // Each button must carry a tag, or toString here throws; showAndHindenBtn sets one
            // from the menu code.
            String radionName = rb.getTag().toString();
            Log.v("UMessage CheckedChange:", radionName);
            switch (radionName) {
            case "teaData":
                chatView.hide();
                pageCode = "teaData";
                getAttentionNotice();
                if (teacherReportsIndexFragment == null) {
                    teacherReportsIndexFragment = TeacherReportsIndexFragment.Companion.newInstance(userID);
                }
                changeFragment(teacherReportsIndexFragment, supportFragmentManager);
                break;
            case "stuReport":
                chatView.hide();
                pageCode = "stuReport";
                if (studentReportsIndexFragment == null) {
                    studentReportsIndexFragment = StudentReportsIndexFragment.newInstance(GlobalApp.getInstance().getUserid(), GlobalApp.getInstance().getDeviceId_2());
                }
                changeFragment(studentReportsIndexFragment, supportFragmentManager);
                break;
            case "stuMine":
                chatView.hide();
                pageCode = "stuMine";
                getAttentionNotice();
                if (mineFragmentStudent == null) {
                    mineFragmentStudent = NewMineFragmentStudent.Companion.newInstance();
                }
                changeFragment(mineFragmentStudent, supportFragmentManager);
                break;

            case "teaMine":
                chatView.hide();
                pageCode = "teaMine";
                getAttentionNotice();
                if (mineFragmentTeacher == null)
                    mineFragmentTeacher = NewMineFragmentTeacher.Companion.newInstance();
                changeFragment(mineFragmentTeacher, supportFragmentManager);
                break;

            case "workbench":
                chatView.show();
                pageCode = "workbench";
                if(busFragment == null) {
                    busFragment = MallHomeFragment.newInstance(userID, true);
                }
                if (busFragment != null) {
                    changeFragment(busFragment, supportFragmentManager);
                }
                break;
            case "action":
                chatView.hide();
                pageCode = "action";
                if (homeHealthBehaviorFragment == null) {
                    homeHealthBehaviorFragment = HomeHealthBehaviorFragment.Companion.newInstance(userID);
                }
                // The AI flag is set before the switch, so the fragment sees it when it becomes
                // visible.
                homeHealthBehaviorFragment.needUpdateAiFragment();
                getAttentionNotice();
                GlobalApp.getInstance().getPlanMsg("");
                changeFragment(homeHealthBehaviorFragment, supportFragmentManager);
                break;
            case "shopMall":
                // This branch leaves chatView as it was, so the chat entry keeps whatever
                // visibility the previous tab gave it.
                pageCode = "shopMall";
                if (mallHomeFragment == null) {
                    mallHomeFragment = MallHomeFragment.newInstance(GlobalApp.getInstance().getUserid());
                }
                needChangeToMall = false;
                changeFragment(mallHomeFragment, supportFragmentManager);
                break;
            case "understand":
                chatView.show();
                pageCode = "understand";
                if (newHomeWebFragment2 == null) {
                    newHomeWebFragment2 = NewHomeUnderStandFragment.newInstance();
                }

                // Falls back to an application-context cache if the field was never set.
                if (aCache == null)
                    aCache = ACache.get(GlobalApp.getContext());
                String isNeedRefreshPersonList02 = aCache.getAsString("isNeedRefreshPersonList02");
                // The switch is committed before the refresh check. The return leaves the whole
                // listener, which also skips getAttentionNotice below when the fragment has no
                // activity yet.
                changeFragment(newHomeWebFragment2, supportFragmentManager);
                if (!StringUtils.isEmpty(isNeedRefreshPersonList02) && isNeedRefreshPersonList02.equals("0")) {
                    // Commits are asynchronous, so a fragment added just now may not be attached
                    // yet, and its refresh is then skipped.
                    if (newHomeWebFragment2.getActivity() == null) return;
                    newHomeWebFragment2.getUserInfo("1");
                }
                getAttentionNotice();
                break;
            case "know":
                chatView.show();
                pageCode = "know";
                getAttentionNotice();
                GlobalApp.getInstance().getPlanMsg("");
                if (newHomeMainFragment == null) {
                    newHomeMainFragment = NewHomeMainFragment.newInstance();
                }
                if (aCache == null)
                    aCache = ACache.get(GlobalApp.getContext());
                String isNeedRefreshPersonList = aCache.getAsString("isNeedRefreshPersonList");
                changeFragment(newHomeMainFragment, supportFragmentManager);
                if (!StringUtils.isEmpty(isNeedRefreshPersonList) && isNeedRefreshPersonList.equals("0")) {
                    // Same early return as the understand tab: an unattached fragment skips the
                    // user-info reload.
                    if (newHomeMainFragment.getActivity() == null) return;
                    newHomeMainFragment.getUserInfo("1");
                }
                break;
            case "mine":
                chatView.show();
                pageCode = "mine";
                getAttentionNotice();
                if (mineFragment == null)
                    mineFragment = NewMineFragment.newInstance();
                changeFragment(mineFragment, supportFragmentManager);
                break;
            default:
                break;
            }
        });
    }

    /**
     * Public entry for switching fragments; a null fragment is ignored, and every type branch
     * calls goChangFragment in the same way.
     */
    public void changeFragment(BaseFragment fragment, FragmentManager fragmentManager) {
        if (fragment != null){
            if (fragment instanceof NewHomeMainFragment){
                goChangFragment(fragment, fragmentManager);
            } else if (fragment instanceof NewHomeUnderStandFragment){
                goChangFragment(fragment, fragmentManager);
            } else if (fragment instanceof NewMineFragment) {
                goChangFragment(fragment, fragmentManager);
            } else if (fragment instanceof HomeHealthBehaviorFragment) {
                goChangFragment(fragment, fragmentManager);
            }  else {
                goChangFragment(fragment, fragmentManager);
            }
        }
    }

    /**
     * Three cases: the same fragment means no change; with no previous fragment the new one is
     * added to homeOutFrameLayout; otherwise the previous one is hidden and the new one is shown,
     * or added if it was never attached. Commits allow state loss so a switch after
     * onSaveInstanceState does not throw.
     */
    void goChangFragment(BaseFragment fragment, FragmentManager fragmentManager) {
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (lastFragment != fragment) {
            if (lastFragment != null) {
                //如果当前fragment已经添加
                if (fragment.isAdded()) {
                    transaction.hide(lastFragment).show(fragment).commitAllowingStateLoss();
                } else {
                    transaction.hide(lastFragment).add(R.id.homeOutFrameLayout, fragment).commitAllowingStateLoss();
                }
            } else {
                transaction.add(R.id.homeOutFrameLayout, fragment).commitAllowingStateLoss();
            }
            // Updated right away even though the commit runs later, so the next call already
            // compares against the new fragment.
            lastFragment = fragment;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not finish this activity: it moves the task behind the launcher, unless the
        // understand fragment is visible and consumes the press itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //防止点击返回键退出程序
            Intent intent = new Intent(Intent.ACTION_MAIN);
            if (newHomeWebFragment2 != null) {
                if (!newHomeWebFragment2.isHidden() && newHomeWebFragment2.onBackPressed()) {
                    return false;
                }
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With isGoHomeRecord set, it checks "know" and posts a sticky JumpToHomeRecordPage with index
     * 1, so the fragment receives it even if it subscribes later. Otherwise it switches to
     * understand whenever a know or workbench button exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoDayReport(ReportMsg msg) {
        if (msg.isGoHomeRecord()) {
            goPerformClick("know");
            NewHomeMainFragment.JumpToHomeRecordPage homeRecordPage = new NewHomeMainFragment.JumpToHomeRecordPage();
            homeRecordPage.currentIndex = 1;
            EventBus.getDefault().postSticky(homeRecordPage);
        } else {
            boolean knowClicked = checkedClicked("know");
            boolean busClicked = checkedClicked("workbench");
            if (knowClicked || busClicked) {
                //切换到知己
                goPerformClick("understand");
            }
        }
    }
/*
* 商城
* */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doGoMall(MallMsg msg) {
        // The flag is set before the click, so if the menu is not built yet loadBtnImg performs
        // the click later. If the button exists, its branch clears the flag.
        needChangeToMall = true;
        goPerformClick("shopMall");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doGoAction(ActionMsg msg) {
        // An ActionMsg switches to the understand tab, not to the tag named "action".
        goPerformClick("understand");
    }

    /**
     * Sticky, so the last unread state posted before registration is applied as soon as the
     * activity registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshHealthMomentsUnreadEvent(UnReadEvent event) {
        int unreadCount = event.getUnreadCount();
        boolean existNewMoments = event.isExistNewMoments();
        CommonUtil.quickLog("[HomeActivity] UnreadEvent "+unreadCount+ " isExistNewMoments "+existNewMoments);
        initHealthMomentsUnreadBadgeViewAndShow(unreadCount, existNewMoments);
    }

    /**
     * Creates the badge on first use, anchored to the shopMall overlay or else the workbench one.
     * With a count above 0 it shows the number at the original size; with 0 but new moments it
     * shows empty text at 4dp as a dot; otherwise it hides the badge. Exceptions are swallowed.
     */
    private void initHealthMomentsUnreadBadgeViewAndShow(int unreadCount, boolean existNewMoments) {
        try {
            if (healthMomentsUnreadBadgeView == null) {
                View v = getBadgeAttachViewByTag("shopMall");
                if (v == null) {
                    v = getBadgeAttachViewByTag("workbench");
                }
                healthMomentsUnreadBadgeView = (QBadgeView) new QBadgeView(this).bindTarget(v);
                healthMomentsUnreadBadgeView.setBadgeGravity(Gravity.END|Gravity.TOP);
                healthMomentsUnreadBadgeView.setGravityOffset(5, 3, true);
                healthMomentsUnreadBadgeView.setExactMode(false);
                healthMomentsUnreadBadgeView.setShowShadow(false);
                healthMomentsUnreadBadgeView.hide(false);
                lastBadgeViewTextSize = healthMomentsUnreadBadgeView.getBadgeTextSize(false);
            }
            if (unreadCount > 0) {
                healthMomentsUnreadBadgeView.setBadgeTextSize(lastBadgeViewTextSize, false);
                healthMomentsUnreadBadgeView.setBadgeNumber(unreadCount);
            } else {
                if (existNewMoments) {
                    healthMomentsUnreadBadgeView.setBadgeText("");
                    healthMomentsUnreadBadgeView.setBadgeTextSize(DeviceUtils.dip2px(this, 4), false);
                } else {
                    healthMomentsUnreadBadgeView.hide(true);
                }
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Asks the helper for the unread moments count for the current user id.
     */
    private void requestHealthMomentsUnread() {
        HealthMomentsUnreadHelper.requestHealthMomentsUnreadCount(this, this.userID, true);
    }

    /**
     * The extra click listener does not replace checking, because CompoundButton.performClick
     * toggles the button before it calls the listener. Clicks within 5000 ms of the last one are
     * ignored, so rapid taps send one unread request.
     */
    private void setRadioButtonMallClick(RadioButton rbMall) {
        if (rbMall == null) return;
        rbMall.setOnClickListener(v -> {
            if (AntiDoubleUtils.isInvalidClick(v, 5000)) {
                return;
            }
            requestHealthMomentsUnread();
        });
    }

    /**
     * Linear scan of the overlay views; their tags match the button tags set in showAndHindenBtn,
     * and it returns null when no overlay carries the tag.
     */
    private View getBadgeAttachViewByTag(String tag) {
        int childCount = llBadgeViewContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = llBadgeViewContainer.getChildAt(i);
            if (childAt != null) {
                String viewTag = childAt.getTag().toString();
                if (tag.equals(viewTag)) {
                    return childAt;
                }
            }
        }
        return null;
    }

    /**
     * Clicks every button whose tag matches. Clicking a button that is already checked does not
     * change the group, so the check listener does not fire again.
     */
    private void goPerformClick(String performBtnTag) {

        int childC = radio.getChildCount();
        for (int i = 0; i < childC; i++) {
            RadioButton rb_2 = (RadioButton)radio.getChildAt(i);
            String tag = rb_2.getTag().toString();
            if (performBtnTag.equals(tag)) {
                rb_2.performClick();
            }
        }
    }
    /**
     * Returns true when any button carries the tag, whatever its checked state.
     */
    private boolean checkedClicked(String tagName) {
        boolean checked = false;
        int childC = radio.getChildCount();
        for (int i = 0; i < childC; i++) {
            RadioButton rb_2 = (RadioButton)radio.getChildAt(i);
            String tag = rb_2.getTag().toString();
            if (tagName.equals(tag)) {
                checked = true;
            }
        }
        return checked;
    }
    /**
     * Returns the checked state of the last button with the tag, or false when no button has it.
     */
    public boolean isRadioButtonClicked(String tagName) {
        boolean checked = false;
        int childC = radio.getChildCount();
        for (int i = 0; i < childC; i++) {
            RadioButton rb_2 = (RadioButton)radio.getChildAt(i);
            String tag = rb_2.getTag().toString();
            if (tagName.equals(tag)) {
                checked = rb_2.isChecked();
            }
        }
        return checked;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindDeviceSuccess(RefreshEventBean refreshEventBean) {
        // Only the "event_bind_devices" type sets the flag; onResume then returns to the first
        // tab.
        if (refreshEventBean.getType().equals("event_bind_devices")) {
            mIsCheckToHomeMain = true;
        }
    }

    /**
     * Fetches unread counts, reposts the whole response as a sticky event for other screens, and
     * sets the chat badge to "0" for an empty or "0" assistant count, otherwise to the count
     * string. Failures and non-zero codes leave everything unchanged.
     */
    void getAttentionNotice() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userID);
        MyOkHttp.get().getJson(BaseUrl.getMessageNotReadNum, params, "", new MyGsonResponseHandler<MessageListBean>() {
            @Override
            public void onSuccess(int statusCode, MessageListBean response) {
                if (response.getCode() == 0) {
                    EventBus.getDefault().postSticky(response);

                    if (chatView != null && (StringUtils.isEmpty(response.getData().getAssistantnotReadNum()) || response.getData().getAssistantnotReadNum().equals("0"))) {
                        chatView.setBadgeViewNum("0");
                    } else {
                        chatView.setBadgeViewNum(response.getData().getAssistantnotReadNum());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unread moments and notice counts are refreshed on every return to this screen.
        requestHealthMomentsUnread();

        getAttentionNotice();
        String msgCount;
        Log.v("HomeActivity", "HomeResume");

        aCache = ACache.get(mContext);
        String planId = aCache.getAsString("planId");
        // A cached plan id triggers fetching that plan's messages.
        if (!StringUtils.isEmpty(planId)) {
            GlobalApp.getInstance().getPlanMsg(planId);
        }

        if (mIsCheckToHomeMain){
            mIsCheckToHomeMain = false;
            // Clicks the first tab in button order, whatever its tag is.
            radio.getChildAt(0).performClick();
        }
        // The launcher icon badge shows the cached count and the cache is then reset to "0"; for
        // example "3" shows 3, and the next resume removes the badge.
        msgCount = aCache.getAsString("msgCount");
        if (!StringUtils.isEmpty(msgCount) && !msgCount.equals("0")) {
            /*将桌面应用图标上的角标数字设为 msgCount*/
            ShortcutBadger.applyCount(mContext, Integer.parseInt(msgCount));
            aCache.put("msgCount", "0");
        } else {
            ShortcutBadger.removeCount(mContext);
        }

    }

    /**
     * Null button texts become empty strings before the dialog is built. Confirming opens the
     * report web page only when its URL is not empty, and construction errors are logged.
     */
    public void showAnnualReport(UserReportBean response){
        /*年度报告*/
        String btnText1 = response.getData().getBtnText1() != null ? response.getData().getBtnText1() : "";
        String btnText2 = response.getData().getBtnText2() != null ? response.getData().getBtnText2() : "";
        try {
            final AnnualReportDialog annualReportDialog = new AnnualReportDialog(
                    response.getData().getContentImg(),
                    response.getData().getTitle(),
                    response.getData().getContent(),
                    btnText1,
                    btnText2
            );
            annualReportDialog.show(getSupportFragmentManager(), "UserReport");
            annualReportDialog.setOnAnnualReportListener(new AnnualReportDialog.OnAnnualReportListener() {
                @Override
                public void onConfrim() {
                    if (!TextUtils.isEmpty(response.getData().getYearReportUrl())) {
                        WebViewActivity.startWeb(HomeActivity.this, response.getData().getWebTitle(), response.getData().getYearReportUrl());
                    }
                }
            });
        } catch (Exception e) {
            Log.v("AnnualReportDialog", e.getMessage());
        }

    }

    /**
     * Requests version 2 of the yearly report; code 0 shows the dialog, and any other code only
     * logs the server message.
     */
    public void getAnnualReport(){
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userID);
        params.put("version", "2");
        MyOkHttp.get().getJson(BaseUrl.getUserReportYear, params, "", new MyGsonResponseHandler<UserReportBean>() {
            @Override
            public void onSuccess(int statusCode, UserReportBean response) {
                if (response.getCode() == 0) {
                    if (response != null){
                        showAnnualReport(response);
                    }
                } else {
                    Log.v("getUserReportYear", response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent. Unlike initData, a
        // non-null intent without "dataBundle" does not fetch plan messages.
        setIntent(intent);
        if (null != intent) {
            String dataBundle = intent.getStringExtra("dataBundle");
            if (dataBundle != null) {
                try {
                    UMessage msg = new Gson().fromJson(dataBundle, UMessage.class);
                    GlobalApp.getInstance().msgAction(msg);
                } catch (Exception ignored) {
                }
            }
        } else {
            GlobalApp.getInstance().getPlanMsg("");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current tab tag.
        outState.putString("pageCode", pageCode);
    }

    /**
     * 判断当前设备状态，执行弹窗操作
     */
    private void showDeviceInfoDialog() {
        if (deviceStatusAlertDialog != null && deviceStatusAlertDialog.isShowing()) {
            return;
        }

        String status = aCache.getAsString("deviceTipStatus");
        String deviceTipTitle = aCache.getAsString("deviceTipTitle");
        if (StringUtils.isEmpty(status)) {
            return;
        }
        switch (status) {
            case "11":
                deviceStatusAlertDialog = new CommonAlertDialog(this);
                deviceStatusAlertDialog.setContent(deviceTipTitle);
                deviceStatusAlertDialog.setTitle("提醒");
                deviceStatusAlertDialog.setCancel("取消");
                deviceStatusAlertDialog.setOk("前往续费");
                deviceStatusAlertDialog.setCancelable(false);
                deviceStatusAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                    @Override
                    public void SureClick() {
                        ServicePurchaseActivity.start(HomeActivity.this, userID, GlobalApp.getInstance().getDeviceId_2());
                    }

                    @Override
                    public void CancelClick() {

                    }
                });
                deviceStatusAlertDialog.show();
                break;
            case "12":
                String lastShowDate = aCache.getAsString("lastShowDate");
                // The day key uses the yyyyMMdd pattern in the device's default time zone; storing
                // it after showing limits "12" to one dialog per local day.
                String nowDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
                if (StringUtils.isEmpty(lastShowDate) || !nowDate.equals(lastShowDate)) {

                    deviceStatusAlertDialog = new CommonAlertDialog(this);
                    deviceStatusAlertDialog.setContent(deviceTipTitle);
                    deviceStatusAlertDialog.setTitle("提醒");
                    deviceStatusAlertDialog.setCancel("知道了");
                    deviceStatusAlertDialog.setOk("前往续费");
                    deviceStatusAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                        @Override
                        public void SureClick() {
                            ServicePurchaseActivity.start(HomeActivity.this, userID, GlobalApp.getInstance().getDeviceId_2());
                        }

                        @Override
                        public void CancelClick() {

                        }
                    });
                    deviceStatusAlertDialog.setCancelable(true);
                    deviceStatusAlertDialog.show();
                    aCache.put("lastShowDate", nowDate);
                }
                break;
            case "13":
                deviceStatusAlertDialog = new CommonAlertDialog(this);
                deviceStatusAlertDialog.setContent(deviceTipTitle);
                deviceStatusAlertDialog.setTitle("提醒");
                deviceStatusAlertDialog.setCancel("知道了");
                deviceStatusAlertDialog.setOk("前往续费");
                deviceStatusAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                    @Override
                    public void SureClick() {
                        ServicePurchaseActivity.start(HomeActivity.this, userID, GlobalApp.getInstance().getDeviceId_2());
                    }

                    @Override
                    public void CancelClick() {

                    }
                });
                deviceStatusAlertDialog.setCancelable(true);
                deviceStatusAlertDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Requests menu version 3. On code 0 it caches the share flag, builds the tabs, then caches
     * the server IP, device tip fields, role and weight, and checks the daily report. Code 2 shows
     * a cancelled-account toast and logs out; other codes and failures do nothing.
     */
    private void loadBtnImg() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userID);
        //切换版本
        params.put("version", "3");
        MyOkHttp.get().getJson(BaseUrl.getBottomMenuNew, params, "", new MyGsonResponseHandler<HomeBottomMenuBean>() {
            @Override
            public void onSuccess(int statusCode, HomeBottomMenuBean response) {
                int code = response.getCode();
                if (code == 0) {
                    aCache.put("isAllowShareHealthMoments", response.getData().getIsShare());
                    if (needChangeToMall) {
                        //取消默认选中项
                        cancelDefaultSelect = true;
                    }
                    //读取大图标小图标 判断加载底下几个按钮
                    showAndHindenBtn(response.getData());
                    String serverIp = response.getData().getServerIp();
                    if (!StringUtils.isEmpty(serverIp)) {
                        aCache.put("baseURL", serverIp);
                    }
                    if (null != response.getData().getAppDeviceInfo()) {
                        aCache.put("deviceTipStatus", response.getData().getAppDeviceInfo().getDeviceTipStatus());
                        aCache.put("deviceTipTitle", response.getData().getAppDeviceInfo().getDeviceTipTitle());
                        aCache.put("deviceTipType", response.getData().getAppDeviceInfo().getDeviceTipType());
                        aCache.put("buServiceShow", response.getData().getAppDeviceInfo().getBuyServiceShow());
                    }

                    HomeBottomMenuBean.DataBean.RoleBean role = response.getData().getRole();
                    if (null != role) {
                        aCache.put("user_role_en_name", role.getEnname());
                        aCache.put("user_role_name", role.getName());
                    }

                    aCache.put("user_weight", response.getData().getWeight());
                    Log.v("userWeight", response.getData().getWeight());
                    getDailyReportNoteStatus();

                    // This click runs right after the buttons are added, while the default click
                    // waits for icon loads plus 200 ms; cancelDefaultSelect stops that later click
                    // from overriding the mall tab.
                    if (needChangeToMall) {
                        needChangeToMall = false;
                        Log.v("UMessage", "loadBtnImg finished!");
                        goPerformClick("shopMall");
                    }

                } else if (code == 2) {
                    CommonUtil.showToast("账号已注销");
                    AppExKt.exitLogin(HomeActivity.this);
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * 获取日报笔记状态
     */
    private void getDailyReportNoteStatus() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userID);
        MyOkHttp.get().postJsonD(BaseUrl.getOpenReportStatus, params, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    JSONObject data = response.getJSONObject("data");
                    String haveDailyReport = ResponseHelp.getStringOrNull(data, "haveDailyReport");
                    String dailyReportType = ResponseHelp.getStringOrNull(data, "dailyReportType");
                    String dailyReportDate = ResponseHelp.getStringOrNull(data, "dailyReportDate");
                    if ("0".equals(haveDailyReport)) {
                        //显示日报笔记弹窗
                        showReportNoteTodayDialog("0".equals(dailyReportType), dailyReportDate);
                    }
                } catch (Exception ignore) {

                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * 显示日报笔记弹窗
     *
     * @param isTodayType     是否是日常模式
     * @param dailyReportDate 日报时间
     */
    private void showReportNoteTodayDialog(boolean isTodayType, String dailyReportDate) {
        if (!StringUtils.isEmpty(dailyReportDate)) {
            if (isTodayType) {
                Intent intent = new Intent(this, ReportNoteTodayActivity.class);
                intent.putExtra(Content.date, dailyReportDate);
                intent.putExtra(Content.type, "1");
                startActivity(intent);
            } else {
                ReportNoteManualRecordActivityKT.start(this, dailyReportDate, "0");
            }
        } else {
            CommonUtil.quickLog("Not show `ReportNoteTodayActivity`, `dailyReportDate` is empty");
        }
    }

    /**
     * Returns early on a missing or empty menu. Each entry gets a button of equal width, for
     * example 1080 px across 4 entries gives 270 px each, plus an invisible overlay view of the
     * same width and tag in llBadgeViewContainer, so badge anchors line up with the buttons by
     * position.
     */
    private void showAndHindenBtn(HomeBottomMenuBean.DataBean data) {
        if (null == data || null == data.getMenuList() || data.getMenuList().size() <= 0) {
            return;
        }
        int size = data.getMenuList().size();
        int width = ScreenUtils.widthPixels(mContext) / size;
        for (int i = 0; i < size; i++) {
            RadioButton rb = new RadioButton(this, null, 0, R.style.HomeBottomRadioButtonStyle);
            rb.setTag(data.getMenuList().get(i).getMenuCode());
            // A generated id lets the check listener find the button with findViewById.
            rb.setId(View.generateViewId());
            rb.setClickable(true);
            //加载按钮的选中/未选中图标
            loadDoubleImgFirst(rb, data.getMenuList().get(i));
            radio.addView(rb, width, ViewGroup.LayoutParams.WRAP_CONTENT);
            if ("shopMall".equals(rb.getTag()) || "workbench".equals(rb.getTag())) {
                setRadioButtonMallClick(rb);
            }
            View badgeAttachView = new View(this);
            ViewGroup.LayoutParams vl = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            badgeAttachView.setLayoutParams(vl);
            badgeAttachView.setTag(data.getMenuList().get(i).getMenuCode());
            badgeAttachView.setClickable(false);
            llBadgeViewContainer.addView(badgeAttachView);
        }
        // Posting waits until the buttons are laid out so radio has a real height; the overlay row
        // takes that height, and only then is the unread count requested so the badge binds to
        // sized anchors.
        radio.post(() -> {
            //所有的childView添加完成后，才有明确的高度
            ViewUtils.updateLayoutParams(llBadgeViewContainer, layoutParams -> {
                layoutParams.height = radio.getHeight();
                requestHealthMomentsUnread();
                return null;
            });
        });

    }
    /**
     * One-shot flag: the first default-tab click consumes it by clearing it instead of clicking.
     */
    private boolean cancelDefaultSelect = false;
    /**
     * Row of overlay views that carry the badges, sized to match the radio group.
     */
    LinearLayout llBadgeViewContainer;
    /**
     * 先加载选中图标，成功后再加载未选中图标
     *
     * @param radioButton  按钮
     * @param menButtonInfo 按钮详情，获取icon
     */
    private void loadDoubleImgFirst(RadioButton radioButton, HomeBottomMenuBean.DataBean.MenuListBean menButtonInfo) {
        if (StringUtils.isEmpty(menButtonInfo.getIconImg2()) || StringUtils.isEmpty(menButtonInfo.getIconImg1())) {
            if (!StringUtils.isEmpty(menButtonInfo.getSelected()) && menButtonInfo.getSelected().equals("0")) {
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    radio.getChildAt(0).performClick();
                }, 200);
            }

            return;
        }
        Glide.with(GlobalApp.getContext()).
                asBitmap().load(BaseUrl.imgBaseUrl + menButtonInfo.getIconImg1()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap selectedImg, Transition<? super Bitmap> transition) {
                if (selectedImg != null) {
                    loadDoubleImgSecond(radioButton, selectedImg, menButtonInfo);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    /**
     * 加载未选中图标，与选中图标合成按钮的图标
     *
     * @param selectedImg 选中图标
     */
    private void loadDoubleImgSecond(RadioButton radioButton, Bitmap selectedImg, HomeBottomMenuBean.DataBean.MenuListBean menButtonInfo) {
        Glide.with(GlobalApp.getContext()).
                asBitmap().load(BaseUrl.imgBaseUrl + menButtonInfo.getIconImg2()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap unSelectedImg, Transition<? super Bitmap> transition) {
                if (unSelectedImg != null) {
                    Drawable drawable = UtilKt.createPressedSelector(HomeActivity.this, selectedImg, unSelectedImg);
                    if (null != drawable) {
                        radioButton.setText(menButtonInfo.getMenuName());
                        Log.v("loadHeadMine", menButtonInfo.getMenuName());
                        radioButton.setCompoundDrawables(null, drawable, null, null);
                        if (!StringUtils.isEmpty(menButtonInfo.getSelected()) && menButtonInfo.getSelected().equals("1")) {
                            ThreadUtils.runOnUiThreadDelayed(() -> {
                                // Only the first default tab after a pending mall switch is
                                // suppressed, because this branch clears the flag.
                                if (cancelDefaultSelect) {
                                    cancelDefaultSelect = false;
                                } else {
                                    radioButton.performClick();
                                }
                                String deviceTipType = aCache.getAsString("deviceTipType");
                                String buServiceShow = aCache.getAsString("buServiceShow");
                                if (!StringUtils.isEmpty(deviceTipType) && deviceTipType.equals("0")) {
                                    if (!StringUtils.isEmpty(buServiceShow) && buServiceShow.equals("1")) {
                                        showDeviceInfoDialog();
                                    }
                                }
                            }, 200);
                        }
                    }
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }


    /**
     * 软键盘弹出时隐藏底部菜单，收起时恢复
     */
    private void initWindowSoft() {
        View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);
                        int screenHeight = decorView.getRootView().getHeight();
                        int heightDiff = screenHeight - r.bottom;

                        if (heightDiff > screenHeight / 4) {
                            // Layout params are replaced only when the height actually has to
                            // change, which avoids triggering a new layout pass on every callback.
                            if (flRadio.getHeight() != 0) {
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT,
                                        0);
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                flRadio.setLayoutParams(layoutParams);
                            }
                        } else {
                            if (flRadio.getHeight() == 0) {
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT,
                                        UIHelper.dp2px(mContext, 68));
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                flRadio.setLayoutParams(layoutParams);
                            }
                        }
                    }
                });
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
