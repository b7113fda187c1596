/*
 * Settings screen for the signed-in account. On every resume it fetches the user's profile over
 * the network, stores it in personInfoBean, and posts a message to the handler, which fills in the
 * account, phone, time zone and cancel-account row. Row clicks open other screens using fields
 * from personInfoBean, or show a toast while no profile has loaded. The virtual-data switch
 * mirrors the ACache key "switchVirtual" ("0" means on) and writes back only on real presses. A
 * chosen time zone comes back through onActivityResult, is sent to the server, and on success is
 * posted to the handler for display; logout clears cached user keys and returns to the login
 * screen.
 */
package com.welrevel.znzi.business.Mine.New;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.LogUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Common.view.WebViewActivity;
import com.welrevel.znzi.business.Mine.view.CancelAccountActivity;
import com.welrevel.znzi.business.Mine.view.ChangePwdActivity;
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;
import com.welrevel.znzi.business.loginAndRegister.view.LoginActivity;
import com.welrevel.znzi.utils.ActivityCollectorUtils;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.AutoUpdate;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.ktx.CommonUtil;
import com.welrevel.znzi.view.TypefaceTextView;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 系统设置页面
 */
public class SystemSettingActivity extends BaseActivity {

    @BindView(R.id.btn_exit_login)
    Button btnExitLogin;

    @BindView(R.id.rlYinsiTiaokuan)
    RelativeLayout rlYinsiTiaokuan;

    @BindView(R.id.rl_cancel_account)
    RelativeLayout rlCancelAccount;

    @BindView(R.id.centerImg)
    ImageView centerImg;


    @BindView(R.id.rlFuwuxieyi)
    RelativeLayout rlFuwuxieyi;
    @BindView(R.id.rightText)
    TextView rightText;

    @BindView(R.id.rightImg)
    ImageView rightImg;

    @BindView(R.id.centerText)
    TextView centerText;

    @BindView(R.id.btn_reminder)
    Button btnReminder;//设置按钮

    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;//日期切换按钮

    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;//添加关注按钮

    @BindView(R.id.ivComplaint)
    ImageView ivComplaint;//投诉

    @BindView(R.id.ivSearch)
    ImageView ivSearch;//搜索按钮

    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;//手机横屏图标

    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;//评论输入框

    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;//评论发送按钮

    @BindView(R.id.ivMoreMenu)
    ImageView ivMoreMenu;//更多菜单

    @BindView(R.id.ivShare)
    ImageView ivShare;//分享按钮

    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;//弹出菜单按钮

    @BindView(R.id.llYinsiTiaokuan)
    LinearLayout llYinsiTiaokuan;
    @BindView(R.id.llfuwuxieyi)
    LinearLayout llfuwuxieyi;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.llOrderToolRely)
    LinearLayout llOrderToolRely;

    @BindView(R.id.rl_login_account_rely)
    RelativeLayout rlLoginAccountRely;//登录账号区域

    @BindView(R.id.tv_login_account)
    TextView tvLoginAccount;//登录账号

    @BindView(R.id.rl_change_pwd_rely)
    RelativeLayout rlChangePwdRely;//修改密码区域

    @BindView(R.id.rl_bind_setting_rely)
    RelativeLayout rlBindSettingRely;//第三方账号绑定设置区域

    @BindView(R.id.rl_user_phone_rely)
    RelativeLayout rlUserPhoneRely;//绑定手机区域

    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;//绑定手机号码

    @BindView(R.id.rl_check_update_rely)
    RelativeLayout rlCheckUpdateRely;//检查更新区域
    
    @BindView(R.id.tv_system_version)
    TextView tvSystemVersion;//系统版本号

    @BindView(R.id.iv_update_point)
    ImageView ivUpdatePoint;//更新提示点

    @BindView(R.id.rl_time_zone_setting_rely)
    RelativeLayout rlTimeZoneSettingRely;//更改时区区域

    @BindView(R.id.tv_time_zone)
    TextView tvTimeZone;//时区

    @BindView(R.id.time_zone_linlay01)
    LinearLayout timeZoneLinlay01;
    @BindView(R.id.time_zone_arrow)
    TypefaceTextView timeZoneArrow;

    @BindView(R.id.switch_land_line)
    Switch switchLandLine;//横屏显示开关

    @BindView(R.id.rl_language_setting_rely)
    RelativeLayout rlLanguageSettingRely;//语言设置区域

    @BindView(R.id.tv_language)
    TextView tvLanguage;

    /**
     * Checked state mirrors the ACache key "switchVirtual": "0" is on, and anything else,
     * including a missing value, is off.
     */
    @BindView(R.id.switch_virtual_data)
    Switch switchVirtualData;

    private Unbinder unbinder;

    private ACache aCache;

    /**
     * Read from the cache in initData; initView shows the update dot only when this is exactly
     * "1".
     */
    private String mHasUpdate;//是否需要更新

    /**
     * Null until the first successful getUserInfo reply with code 0, and kept as it is when later
     * fetches fail; click handlers check it for null before reading data.
     */
    private PersonInfoBean personInfoBean;

    //设置时区
    public static final int SELECT_TIME_ZONE = 1;
    /**
     * SELECT_TIME_ZONE serves both as the request code for TimeZoneActivity and as the handler
     * code for a loaded profile. SELECT_TIME_ZONE_RESULT is the result code onActivityResult
     * accepts and the handler code whose obj holds the time zone label.
     */
    public static final int SELECT_TIME_ZONE_RESULT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        // Views must be bound before anything touches the fields above; the Unbinder is kept so
        // onDestroy can release them.
        unbinder = ButterKnife.bind(this);

        // This cache instance is shared by initData, the switch listener and the logout dialog's
        // own lookup of the same store.
        aCache = ACache.get(mContext);
        setInit();

    }

    
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Lets the immersion bar library place the toolbar below the status bar.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();

        centerText.setText(R.string.account_setting_title);

        mHasUpdate = aCache.getAsString(Content.hasUpdate);//是否有更新

    }

    /**
     * Reads the same "switchVirtual" key the listener writes and posts code 3 for "0" and code 4
     * otherwise, so an empty or missing value turns the switch off. The handler then calls
     * setChecked, which the listener ignores because the switch is not pressed.
     */
    public void initSwitchVirtual() {
        String isVirtual = ACache.get(GlobalApp.getInstance().getApplicationContext()).getAsString("switchVirtual");
        Message message = new Message();
        if (!StringUtils.isEmpty(isVirtual) && isVirtual.equals("0")) {
            //开启
            message.what = 3;
        } else {
            //关闭
            message.what = 4;
        }
        handler.sendMessage(message);
    }


    @Override
    protected void setListener() {
        switchVirtualData.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed filters out the programmatic setChecked calls from handler codes 3 and 4,
            // so restoring the saved state neither rewrites the cache nor shows a toast.
            if (switchVirtualData.isPressed()) {
                String isVirtual = isChecked ? "0" : "1";
                aCache.put("switchVirtual", isVirtual);
                // Both person-list refresh keys are set to "0" on every user toggle, whichever way
                // it goes.
                aCache.put("isNeedRefreshPersonList", "0");
                aCache.put("isNeedRefreshPersonList02", "0");

                // The hint matches the new state: the open hint when checked, the close hint when
                // unchecked.
                String hint = getResources().getString(isChecked ? R.string.status_open_hint : R.string.status_close_hint);
                ToastUtils.showShort(GlobalApp.getContext(), hint);
            }
        });
    }

    /**
     * 初始化开关状态、版本号与更新提示
     */
    @Override
    protected void initView() {
        super.initView();

        initSwitchVirtual();

        //系统当前版本号
        String systemVersion = getResources().getString(R.string.account_setting_current_version_format);
        // The format string gets the app version name as its single argument; for a pattern like
        // "Version %s" and name 2.1.0 this shows "Version 2.1.0".
        tvSystemVersion.setText(String.format(systemVersion, Utils.getVersionName(mContext)));
        // Only the exact string "1" shows the dot; null or any other value hides it.
        if ("1".equals(mHasUpdate)) {
            ivUpdatePoint.setVisibility(View.VISIBLE);
        } else {
            ivUpdatePoint.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-fetched on every resume, including returns from the screens opened in onClick, so the
        // rows reflect the latest server profile.
        getUserInfo();
    }

    private void getUserInfo() {
        // Without a network the fetch is skipped after a toast, and the views and personInfoBean
        // keep whatever they held before.
        if (!Utils.checkNetWork(mContext)) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.network_error_hint);
            return;
        }
        String phoneStr = GlobalApp.getInstance().getUserid();
        // With no stored user id the login screen is opened on top, and this activity is not
        // finished.
        if (StringUtils.isEmpty(phoneStr)) {
            //跳转登录页面
            ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_user_info_check_network_hint);
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            // The loading indicator is stopped in both onSuccess and onFailure.
            startLoading(getResources().getString(R.string.load_user_info_hint));

            Map<String, String> mapParams = new HashMap<>();
            mapParams.put(Content.userId, phoneStr);
            mapParams.put(Content.AppId, Content.APPID);

            // Sends the user id and app id. A reply with code 0 is stored and announced to the
            // handler with SELECT_TIME_ZONE, so the views are updated on the handler's thread and
            // not inside this callback.
            MyOkHttp.get().getJson(BaseUrl.getUserInfo, mapParams, "", new MyGsonResponseHandler<PersonInfoBean>() {
                @Override
                public void onSuccess(int statusCode, PersonInfoBean response) {
                    stopLoading();
                    if (response.getCode() == 0) {
                        personInfoBean = response;
                        Message msg = new Message();
                        msg.what = SELECT_TIME_ZONE;
                        handler.sendMessage(msg);
                    } else {
                        // On a non-zero code the server message is shown and the previously loaded
                        // profile stays in place.
                        ToastUtils.showShort(GlobalApp.getContext(), response.getMsg());
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    stopLoading();
                    ToastUtils.showShort(GlobalApp.getContext(), error_msg);
                }
            });
        }

    }

    /**
     * Created while the activity is being constructed, so it runs on the main looper. Codes: 1
     * fills the profile rows, 2 sets the time zone label from obj, 3 and 4 turn the virtual-data
     * switch on and off, and any other code is ignored.
     */
    Handler handler = new Handler(msg -> {
        // Messages that arrive after the activity starts finishing or is destroyed are dropped, so
        // late network replies do not touch views. Returning true marks every message as handled.
        if (!SystemSettingActivity.this.isFinishing() && !SystemSettingActivity.this.isDestroyed()) {
            switch (msg.what) {
                case SELECT_TIME_ZONE:
                    // Each text field is overwritten only when the server value is non-empty, so a
                    // blank value leaves the previous text on screen.
                    if (personInfoBean != null && personInfoBean.getData() != null) {
                        //登录账号
                        if (!StringUtils.isEmpty(personInfoBean.getData().getLoginName())) {
                            tvLoginAccount.setText(personInfoBean.getData().getLoginName());
                        }
                        //绑定手机号
                        if (!StringUtils.isEmpty(personInfoBean.getData().getMobile())) {
                            tvUserPhone.setText(personInfoBean.getData().getMobile());
                        }
                        //时区
                        if (!StringUtils.isEmpty(personInfoBean.getData().getTimeZone()) &&
                                !StringUtils.isEmpty(personInfoBean.getData().getTimeZoneName())) {
                            // Both parts are required; for example name "Beijing" and zone
                            // "+08:00" show as "Beijing +08:00".
                            tvTimeZone.setText(personInfoBean.getData().getTimeZoneName() + " " + personInfoBean.getData().getTimeZone());
                        }
                        // The cancel-account row is hidden only when isOffice is exactly "0"; any
                        // other value, including null, shows it.
                        rlCancelAccount.setVisibility("0".equals(personInfoBean.getData().getIsOffice()) ? View.GONE : View.VISIBLE);
                    }

                    break;

                case SELECT_TIME_ZONE_RESULT:
                    // obj is the label built by updateTimeZone as name, space, zone.
                    tvTimeZone.setText((String) msg.obj);
                    break;

                case 3:

                    switchVirtualData.setChecked(true);
                    break;
                case 4:
                    switchVirtualData.setChecked(false);
                    break;
                default:
                    break;
            }


        } else {
            Log.d("SystemSetting", "Activity is Finish!");
        }
        return true;
    });

    @OnClick({R.id.back,
            R.id.rl_login_account_rely,
            R.id.rl_user_phone_rely,
            R.id.rl_change_pwd_rely,
            R.id.rl_bind_setting_rely,
            R.id.rl_check_update_rely,
            R.id.btn_exit_login,
            R.id.rl_time_zone_setting_rely,
            R.id.rl_language_setting_rely,
            R.id.rlFuwuxieyi,
            R.id.rlYinsiTiaokuan,
            R.id.rl_cancel_account,
    })
    public void onClick(View view) {
        // Clicks that isInvalidClick rejects are dropped before any action runs.
        if (AntiDoubleUtils.isInvalidClick(view)) return;
        switch (view.getId()) {
            case R.id.btn_exit_login:
                showExitLoginDialog();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.rlYinsiTiaokuan:
                //隐私条款
                WebViewActivity.startWeb(this, getString(R.string.privacy_policy_title), BaseUrl.privacy_app);
                break;
            case R.id.rlFuwuxieyi:
                //服务协议
                WebViewActivity.startWeb(this, getString(R.string.service_agreement_title), BaseUrl.user_agreement);
                break;

            case R.id.rl_login_account_rely:
                //登录账号
                if (personInfoBean != null && personInfoBean.getData() != null) {
                    Intent loginAccountIntent = new Intent(this, AccountSettingActivity.class);
                    loginAccountIntent.putExtra(Content.userId, personInfoBean.getData().getUserId());
                    loginAccountIntent.putExtra(Content.loginName, personInfoBean.getData().getLoginName());
                    loginAccountIntent.putExtra(Content.phoneNum, personInfoBean.getData().getMobile());
                    startActivity(loginAccountIntent);
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_user_info_check_network_hint);
                }
                break;

            case R.id.rl_cancel_account:
                //注销账号
                try {
                    // If the profile is not loaded yet, this line throws a NullPointerException
                    // that the catch below swallows, so the click does nothing.
                    String phone = personInfoBean.getData().getMobile();
                    // A mobile number that fails Utils.isMobileNO stops the flow with a toast; the
                    // return leaves onClick entirely.
                    if (!Utils.isMobileNO(phone)) {
                        CommonUtil.showToast("请绑定有效的手机号码");
                        return;
                    }
                    // The cancel screen gets the user id from GlobalApp, not from the profile,
                    // together with the validated phone.
                    String uidRes = GlobalApp.getInstance().getUserid();
                    CancelAccountActivity.start(this, uidRes, phone);

                } catch (Exception e) {
                    //用户信息未获取时不处理
                }

                break;

            case R.id.rl_change_pwd_rely:
                //变更密码
                if (personInfoBean != null && personInfoBean.getData() != null) {
                    Intent changePwdIntent = new Intent(this, ChangePwdActivity.class);
                    // Only the profile's mobile number is passed to the password screen.
                    changePwdIntent.putExtra(Content.phone, personInfoBean.getData().getMobile());
                    startActivity(changePwdIntent);
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_user_info_check_network_hint);
                }
                break;

            case R.id.rl_bind_setting_rely:
                //第三方账号绑定
                if (personInfoBean != null && personInfoBean.getData() != null) {
                    Intent bindSettingIntent = new Intent(this, ThirdBindSettingActivity.class);
                    // The three third-party account names are passed as they stand and may be null
                    // or empty.
                    bindSettingIntent.putExtra(Content.wxName, personInfoBean.getData().getWxName());
                    bindSettingIntent.putExtra(Content.qqName, personInfoBean.getData().getQqName());
                    bindSettingIntent.putExtra(Content.wbName, personInfoBean.getData().getWbName());
                    startActivity(bindSettingIntent);
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_user_info_check_network_hint);
                }

                break;

            case R.id.rl_check_update_rely:
                //检查更新
                AutoUpdate checkUpdate = new AutoUpdate(this);
                // A new AutoUpdate is built for each click; all update checking and its UI happen
                // inside that class.
                checkUpdate.checkUpdate(false);
                break;

            case R.id.rl_user_phone_rely:
                //绑定手机
                if (personInfoBean != null && personInfoBean.getData() != null) {
                    // The phone-change flow starts with the profile's user id and the current
                    // mobile.
                    Intent bindPhoneIntent = new Intent(this, ChangePhoneStepOneActivity.class);
                    bindPhoneIntent.putExtra(Content.userId, personInfoBean.getData().getUserId());
                    bindPhoneIntent.putExtra(Content.phoneNum, personInfoBean.getData().getMobile());
                    startActivity(bindPhoneIntent);
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_user_info_check_network_hint);
                }

                break;

            case R.id.rl_time_zone_setting_rely:
                //设置时区
                Intent setTimeZoneIntent = new Intent(this, TimeZoneActivity.class);
                // The time zone screen is opened with request code SELECT_TIME_ZONE; its answer is
                // handled in onActivityResult.
                startActivityForResult(setTimeZoneIntent, SELECT_TIME_ZONE);
                break;
            case R.id.rl_language_setting_rely:
                //多语言
                Intent intent = new Intent(this, LanguageActivity.class);
                // Started without a request code, so this screen gets no result back from it.
                startActivity(intent);
                break;

        }
    }

    /**
     * 退出登录提示对话框
     */
    private void showExitLoginDialog() {
        // The dialog has no title; only the confirm callback acts, and cancel does nothing.
        CommonAlertDialog requirementDialog = new CommonAlertDialog(mContext);
        requirementDialog.setTitleHide();
        requirementDialog.setContent(getResources().getString(R.string.account_setting_exit_login_hint_title));
        requirementDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
            @Override
            public void SureClick() {
                //点击确认退出该设备当前用户
                ACache aCache = ACache.get(mContext);

                //清空deviceToken
                String userId = aCache.getAsString(Content.userId);
                // The server-side device token is blanked using the cached user id before that key
                // is emptied below; swapping the order would send an empty id or skip the call.
                if (!StringUtils.isEmpty(userId)) {
                    updateDeviceToken(userId, "");
                }

                // Keys are overwritten with empty strings rather than removed, so later reads get
                // "" instead of null.
                aCache.put(Content.startTime, "");
                aCache.put(Content.endTime, "");
                aCache.put(Content.userId, "");
                aCache.put(Content.deviceId, "");
                aCache.put(Content.loginName, "");
                aCache.put(Content.nickName, "");
                aCache.put(Content.phone, "");
                aCache.put(Content.sleepStartTime, "");
                aCache.put(Content.sleepEndTime, "");
                aCache.put(Content.led, "");
                aCache.put(Content.timeZone, "");
                aCache.put(Content.timeZoneName, "");
                aCache.put("user_role_en_name", "");
                aCache.put("user_role_name", "");
                aCache.put(Content.userAvatar, "");
                aCache.put(Content.deviceValidendday, "");
                //关闭所有页面
                ActivityCollectorUtils.finishAllActivity();
                //回到登录页面
                Intent intent = new Intent(SystemSettingActivity.this, LoginActivity.class);
                // Runs after finishAllActivity, so the login screen is the only page the user is
                // sent back to.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void CancelClick() {

            }
        });
        requirementDialog.show();
    }

    //更新devicetoken
    private void updateDeviceToken(String userId, String deviceToken) {
        // Sent without waiting for the reply: success is only logged and failure is ignored, so
        // logout continues either way.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put(Content.AppId, Content.APPID);
        mapParams.put(Content.userId, userId);
        mapParams.put(Content.deviceToken, deviceToken);
        MyOkHttp.get().getJson(BaseUrl.updateUmTokens, mapParams, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.d("upDatadeviceTokenSuccess");
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the time zone request with result code SELECT_TIME_ZONE_RESULT is handled; a
        // cancelled pick, which returns a different code, is ignored.
        if (requestCode == SELECT_TIME_ZONE) {
            if (resultCode == SELECT_TIME_ZONE_RESULT) {
                //选择时区返回结果  更改时区操作
                String timeZone = data.getStringExtra(Content.timeZone);
                String timeZoneName = data.getStringExtra(Content.timeZoneName);


                updateTimeZone(timeZone, timeZoneName);
            }
        }

    }

    /**
     * 更改时区 操作
     */
    public void updateTimeZone(String timeZone, String timeZoneName) {
        // Posts the chosen zone for the GlobalApp user id with type "1". The stored zone and the
        // on-screen label change only after the server replies with code "0".
        Map<String, String> mapParams = new HashMap<>();
        String saveUserId = GlobalApp.getInstance().getUserid();
        mapParams.put(Content.userId, saveUserId);
        mapParams.put(Content.type, "1");
        mapParams.put("timeZone", timeZone);
        mapParams.put("name", timeZoneName);
        MyOkHttp.get().getJson(BaseUrl.userZone, mapParams, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    // A reply without "code" or "msg" throws, and the catch below shows the
                    // generic time zone failure hint.
                    String code = response.getString("code");
                    Message msg = new Message();
                    if ("0".equals(code)) {
                        // GlobalApp is updated before the label message is posted, so the app-wide
                        // zone and the label change together.
                        GlobalApp.getInstance().updateTimeZone(timeZone, timeZoneName);
                        msg.what = 2;
                        msg.obj = timeZoneName + " " + timeZone;
                    } else {
                        ToastUtils.showShort(GlobalApp.getInstance().getApplicationContext(), response.getString("msg"));
                    }
                    // Also sent when the code is not "0"; then what stays 0 and the handler's
                    // default case ignores it.
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    ToastUtils.showShort(GlobalApp.getInstance().getApplicationContext(), R.string.time_zone_change_failure_hint);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Transport failures show the library's error text and leave the current label
                // unchanged.
                ToastUtils.showShort(GlobalApp.getInstance().getApplicationContext(), error_msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound here. Pending messages are removed, and any handled afterwards are
        // skipped, because isDestroyed() is already true.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

}
