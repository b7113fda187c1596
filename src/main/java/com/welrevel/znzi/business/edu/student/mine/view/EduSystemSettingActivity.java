/*
 * Runs the student account settings screen. Each time it resumes it fetches the user's profile
 * over HTTP, keeps it in personInfoBean, and posts message 0x1 to the main-thread handler, which
 * fills in the login name, phone and time zone. Four of the rows need that profile loaded and pass
 * its fields on as intent extras. A time zone picked in TimeZoneActivity comes back through
 * onActivityResult, is saved on the server, and is shown through handler message 2. Logging out
 * reports an empty device token, blanks the cached session keys and reopens the login screen.
 */
package com.welrevel.znzi.business.edu.student.mine.view;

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
import com.welrevel.znzi.business.Mine.New.AccountSettingActivity;
import com.welrevel.znzi.business.Mine.New.ChangePhoneStepOneActivity;
import com.welrevel.znzi.business.Mine.New.LanguageActivity;
import com.welrevel.znzi.business.Mine.New.ThirdBindSettingActivity;
import com.welrevel.znzi.business.Mine.New.TimeZoneActivity;
import com.welrevel.znzi.business.Mine.view.ChangePwdActivity;
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;
import com.welrevel.znzi.business.loginAndRegister.view.LoginActivity;
import com.welrevel.znzi.utils.ActivityCollectorUtils;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.AutoUpdate;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.TypefaceTextView;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EduSystemSettingActivity extends BaseActivity {
    private ACache aCache;
    /**
     * Request code for TimeZoneActivity; onActivityResult only acts on results tagged with it.
     */
    public static final int SELECT_TIME_ZONE = 0x1;
    /**
     * Result code TimeZoneActivity must return for a choice to be applied; any other code, such as
     * RESULT_OK (-1) or RESULT_CANCELED (0), is ignored.
     */
    public static final int SELECT_TIME_ZONE_RESULT = 0x2;

    /**
     * Cached update flag read in initData; initView shows the update dot only for the exact string
     * "1", and null or any other value hides it.
     */
    private String mHasUpdate;
    private Unbinder unbinder;
    /**
     * Last profile the server returned with code 0. It stays null until the first successful
     * fetch, so click handlers check it and its data before reading fields.
     */
    private PersonInfoBean personInfoBean;

    @BindView(R.id.tv_login_account)
    TextView tvLoginAccount;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_time_zone)
    TextView tvTimeZone;
    @BindView(R.id.time_zone_arrow)
    TypefaceTextView timeZoneArrow;
    @BindView(R.id.time_zone_linlay01)
    LinearLayout timeZoneLinlay01;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.tv_system_version)
    TextView tvSystemVersion;
    @BindView(R.id.iv_update_point)
    ImageView ivUpdatePoint;
    @BindView(R.id.rl_login_account_rely)
    RelativeLayout rlLoginAccountRely;
    @BindView(R.id.rl_user_phone_rely)
    RelativeLayout rlUserPhoneRely;
    @BindView(R.id.rl_time_zone_setting_rely)
    RelativeLayout rlTimeZoneSettingRely;
    @BindView(R.id.rl_language_setting_rely)
    RelativeLayout rlLanguageSettingRely;
    @BindView(R.id.rl_check_update_rely)
    RelativeLayout rlCheckUpdateRely;
    @BindView(R.id.rl_bind_setting_rely)
    RelativeLayout rlBindSettingRely;
    @BindView(R.id.rl_change_pwd_rely)
    RelativeLayout rlChangePwdRely;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.btn_exit_login)
    Button btnExitLogin;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;

    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;

    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.ivMoreMenu)
    ImageView ivMoreMenu;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivComplaint)
    ImageView ivComplaint;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.llOrderToolRely)
    LinearLayout llOrderToolRely;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edu_activity_system_setting);
        // Binding must follow setContentView so the @BindView ids resolve against the inflated
        // layout; onDestroy releases the Unbinder.
        unbinder = ButterKnife.bind(this);
        // aCache is assigned before setInit; initData reads the update flag through it, so it must
        // exist before that method runs.
        aCache = ACache.get(mContext);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Hands the bound toolbar to the immersion bar so the title bar is laid out against the
        // status bar.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        centerText.setText(R.string.account_setting_title);
        mHasUpdate = aCache.getAsString(Content.hasUpdate);
    }

    /**
     * Reads "switchVirtual" from the application-wide cache: only the exact string "0" posts
     * what=3, while null, empty or any other value posts what=4.
     */
    public void initSwitchVirtual() {
        String areaCache = ACache.get(GlobalApp.getInstance().getApplicationContext()).getAsString("switchVirtual");
        Message message = new Message();
        if (!StringUtils.isEmpty(areaCache) && areaCache.equals("0")) {
            message.what = 3;
        } else {
            message.what = 4;
        }
        handler.sendMessage(message);
    }

    @Override
    protected void initView() {
        super.initView();
        //初始化虚拟机开关  "0" 发送 3，其余发送 4
        initSwitchVirtual();

        String currentVersionStr = getResources().getString(R.string.account_setting_current_version_format);

        // The resource is a format string that receives the app version name; a format of "V%s"
        // with version "2.1.0" yields "V2.1.0".
        tvSystemVersion.setText(String.format(currentVersionStr, Utils.getVersionName(mContext)));

        if ("1".equals(mHasUpdate)) {
            ivUpdatePoint.setVisibility(View.VISIBLE);
        } else {
            ivUpdatePoint.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume reloads the profile after returning from the account, phone,
        // bind or password screens, at the cost of one request and a loading indicator per resume.
        getUserInfo();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // With no network, nothing is requested and personInfoBean keeps whatever an earlier fetch
        // stored, so the rows stay usable with the old data.
        if (!Utils.checkNetWork(mContext)) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.network_error_hint);
            return;
        }
        String userId = GlobalApp.getInstance().getUserid();
        // Without a user id, the login screen is opened on top; this activity is not finished.
        if (StringUtils.isEmpty(userId)) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_user_info_check_network_hint);
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // Each callback below calls stopLoading, so the indicator is dismissed on both success and
        // failure.
        startLoading(getResources().getString(R.string.load_user_info_hint));
        Map<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put(Content.AppId, Content.APPID);

        MyOkHttp.get().getJson(BaseUrl.getUserInfo, map, "", new MyGsonResponseHandler<PersonInfoBean>() {
            @Override
            public void onSuccess(int statusCode, PersonInfoBean personInfoBeanResult) {
                stopLoading();
                // Only code 0 replaces the stored profile; other codes show the server message and
                // leave the previous profile in place.
                if (personInfoBeanResult.getCode() == 0) {
                    personInfoBean = personInfoBeanResult;
                    // The views are updated through the handler, which checks isFinishing, so a
                    // response that arrives after the user has left does not touch the views.
                    Message message = new Message();
                    message.what = 0x1;
                    handler.sendMessage(message);
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), personInfoBeanResult.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                stopLoading();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }
        });
    }


    @OnClick({R.id.back, R.id.btn_exit_login, R.id.rl_bind_setting_rely, R.id.rl_change_pwd_rely, R.id.rl_check_update_rely,
            R.id.rl_language_setting_rely, R.id.rl_login_account_rely, R.id.rl_time_zone_setting_rely, R.id.rl_user_phone_rely})
    public void onClick(View view) {
        // Returns early when isInvalidClick reports the tap on this view should be ignored, before
        // any branch runs.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            //返回
            case R.id.back:
                finish();
                break;
            //退出登录
            case R.id.btn_exit_login:
                showExitLoginDialog();
                break;
            //账号设置
            case R.id.rl_login_account_rely:
                // The account, phone, bind and password rows all read personInfoBean.getData(), so
                // each refuses with a toast until a profile has loaded.
                if (personInfoBean == null || personInfoBean.getData() == null) {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_user_info_check_network_hint);
                    return;
                }
                Intent intent = new Intent(this, AccountSettingActivity.class);
                intent.putExtra(Content.userId, personInfoBean.getData().getUserId());
                intent.putExtra(Content.loginName, personInfoBean.getData().getLoginName());
                intent.putExtra(Content.phoneNum, personInfoBean.getData().getMobile());
                startActivity(intent);
                break;
            //更换手机号
            case R.id.rl_user_phone_rely:
                if (personInfoBean == null || personInfoBean.getData() == null) {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_user_info_check_network_hint);
                    return;
                }
                Intent intentChangePhone = new Intent(this, ChangePhoneStepOneActivity.class);
                intentChangePhone.putExtra(Content.userId, personInfoBean.getData().getUserId());
                intentChangePhone.putExtra(Content.phoneNum, personInfoBean.getData().getMobile());
                startActivity(intentChangePhone);
                break;
            //时区设置
            case R.id.rl_time_zone_setting_rely:
                Intent intentTimeZone = new Intent(this, TimeZoneActivity.class);
                // Started for a result so the selection comes back to onActivityResult under
                // SELECT_TIME_ZONE.
                startActivityForResult(intentTimeZone, SELECT_TIME_ZONE);
                break;
            //语言设置
            case R.id.rl_language_setting_rely:
                Intent intentLanguage = new Intent(this, LanguageActivity.class);
                startActivity(intentLanguage);
                break;
            //检查更新
            case R.id.rl_check_update_rely:
                new AutoUpdate(this).checkUpdate(false);
                break;
            //绑定设置
            case R.id.rl_bind_setting_rely:
                if (personInfoBean == null || personInfoBean.getData() == null) {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_user_info_check_network_hint);
                    return;
                }
                Intent intentBindSetting = new Intent(this, ThirdBindSettingActivity.class);
                // Passes the third-party account names from the profile; any of them may be null
                // if the server left them out.
                intentBindSetting.putExtra(Content.wxName, personInfoBean.getData().getWxName());
                intentBindSetting.putExtra(Content.qqName, personInfoBean.getData().getQqName());
                intentBindSetting.putExtra(Content.wbName, personInfoBean.getData().getWbName());
                startActivity(intentBindSetting);
                break;
            //修改密码
            case R.id.rl_change_pwd_rely:
                if (personInfoBean == null || personInfoBean.getData() == null) {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_user_info_check_network_hint);
                    return;
                }
                Intent intentChangePwd = new Intent(this, ChangePwdActivity.class);
                // This screen receives the mobile number under Content.phone, while the account
                // and phone screens receive it under Content.phoneNum.
                intentChangePwd.putExtra(Content.phone, personInfoBean.getData().getMobile());
                startActivity(intentChangePwd);
                break;
        }
    }

    /**
     * 显示退出登录对话框
     */
    private void showExitLoginDialog() {
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext);
        commonAlertDialog.setTitleHide();
        commonAlertDialog.setContent(getResources().getString(R.string.account_setting_exit_login_hint_title));
        commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
            @Override
            public void SureClick() {
                // The user id is read before the cache is cleared so that the token update gets
                // the id that is about to be erased.
                ACache aCache = ACache.get(mContext);

                String userId = aCache.getAsString(Content.userId);
                if (!StringUtils.isEmpty(userId)) {
                    // The empty token request runs in the background; clearing the cache and
                    // navigating do not wait for it, and its failure is ignored.
                    updateDeviceToken(userId, "");
                }
                // Each session key is overwritten with an empty string rather than removed, so
                // later reads get "" instead of null.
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
                aCache.put("user_role_en_name", "");//角色英文
                aCache.put("user_role_name", "");//角色中文

                // Finishes every collected activity, then starts LoginActivity with
                // FLAG_ACTIVITY_CLEAR_TOP so the user cannot go back into the logged-out screens.
                ActivityCollectorUtils.finishAllActivity();
                Intent intent = new Intent(EduSystemSettingActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void CancelClick() {

            }
        });
        commonAlertDialog.show();
    }

    /**
     * 更新token
     *
     * @param userId:      用户id
     * @param deviceToken: 设备token
     */
    private void updateDeviceToken(String userId, String deviceToken) {

        // Sends the app id, user id and token to the token endpoint; on success it only logs, and
        // on failure it does nothing.
        Map<String, String> map = new HashMap<>();
        map.put(Content.AppId, Content.APPID);
        map.put(Content.userId, userId);
        map.put(Content.deviceToken, deviceToken);

        MyOkHttp.get().getJson(BaseUrl.updateUmTokens, map, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.d("upDatadeviceTokenSuccess");
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }


    /**
     * 更新用户信息与时区显示
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages that arrive once the activity is finishing are logged and dropped, so no
            // view is touched.
            if (isFinishing()) {
                Log.d("SystemSetting", "Activity is Finish!");

            } else {
                switch (msg.what) {
                    case 0x1:
                        if (personInfoBean == null || personInfoBean.getData() == null) {
                            break;
                        }
                        // Each field overwrites its view only when non-empty, so blank server
                        // values keep what the layout already shows.
                        if (!StringUtils.isEmpty(personInfoBean.getData().getLoginName())) {
                            tvLoginAccount.setText(personInfoBean.getData().getLoginName());
                        }
                        if (!StringUtils.isEmpty(personInfoBean.getData().getMobile())) {
                            tvUserPhone.setText(personInfoBean.getData().getMobile());
                        }
                        if (!StringUtils.isEmpty(personInfoBean.getData().getTimeZone())
                                && !StringUtils.isEmpty(personInfoBean.getData().getTimeZoneName())) {
                            // Shown as name then zone; a name of "Beijing" and a zone of "GMT+8"
                            // display "Beijing GMT+8". Both parts must be present.
                            tvTimeZone.setText(personInfoBean.getData().getTimeZoneName() + " " + personInfoBean.getData().getTimeZone());
                        }
                        break;
                    case 0x02:
                        // msg.obj carries the text already built by updateTimeZone in the same
                        // name-space-zone form.
                        tvTimeZone.setText((String) msg.obj);
                        break;
                }
            }
            // Returning true marks every message as handled.
            return true;
        }
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must match; the extras are read only in that
        // case.
        if (requestCode == SELECT_TIME_ZONE && resultCode == SELECT_TIME_ZONE_RESULT) {
            String setting_time_zone = data.getStringExtra(Content.timeZone);
            String setting_time_zone_name = data.getStringExtra(Content.timeZoneName);
            updateTimeZone(setting_time_zone, setting_time_zone_name);
        }
    }

    public void updateTimeZone(final String setting_time_zone, final String setting_time_zone_name) {
        String userId;
        Map<String, String> map = new HashMap<>();
        userId = GlobalApp.getInstance().getUserid();
        map.put(Content.userId, userId);
        // Sends type "1" with the chosen zone and its display name for the current user id.
        map.put(Content.type, "1");
        map.put("timeZone", setting_time_zone);
        map.put("name", setting_time_zone_name);
        MyOkHttp.get().getJson(BaseUrl.userZone, map, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                String code;
                try {
                    // getString also turns a numeric code into text, so a JSON code of 0 matches
                    // "0" below.
                    code = response.getString("code");
                    Message msg = new Message();
                    if ("0".equals(code)) {
                        // Global time zone state changes only after the server accepts the new
                        // zone.
                        GlobalApp.getInstance().updateTimeZone(setting_time_zone, setting_time_zone_name);
                        msg.obj = setting_time_zone_name + " " + setting_time_zone;
                        msg.what = 2;
                    } else {
                        ToastUtils.showShort(GlobalApp.getInstance().getApplicationContext(), response.getString("msg"));
                    }
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    ToastUtils.showShort(GlobalApp.getInstance().getApplicationContext(), R.string.time_zone_change_failure_hint);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(GlobalApp.getInstance().getApplicationContext(), error_msg);
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife view references once the activity is destroyed.
        unbinder.unbind();
    }
}
