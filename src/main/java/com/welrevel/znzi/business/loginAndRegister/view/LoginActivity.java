/*
 * Runs the login screen, which offers password login, SMS-code login, an SMS-code request behind a
 * picture-code dialog, and third-party login. A tab or radio choice sets loginType. checkAndLogin
 * reads the matching fields and calls goLogin, which sends the network result to the handler as
 * message 0 (success) or -1 (error). On success the handler caches the profile in ACache and opens
 * the home or first-setup screen; on error it picks an error dialog using the login type carried
 * in arg1. The ACache keys isNew, userType, isVerifyNumLogin and lastLoginName are read back in
 * onCreate and initView on the next launch, to skip this screen or prefill the fields.
 */
package com.welrevel.znzi.business.loginAndRegister.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.DateUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.tsy.sdk.myutil.encryptUtils.PasswordUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.base.UserDialog;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.znzi.business.Home.View.FirstLoginSettingActivity;
import com.welrevel.znzi.business.loginAndRegister.bean.LoginResultBean;
import com.welrevel.znzi.business.loginAndRegister.bean.UserRole;
import com.welrevel.znzi.share.ThridLoginCallBackInterface;
import com.welrevel.znzi.share.open.factory.OpenBuilder;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.CustomTextWatcher;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.TypefaceTextView;
import com.welrevel.znzi.widget.CommonAlertDialog;
import com.welrevel.znzi.widget.PicCodeAlertDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
* 登录界面
*/
public class LoginActivity extends BaseActivity implements IUiListener, ThridLoginCallBackInterface, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.root_lay)
    RelativeLayout rootLay;
    /**
     * One of two controls that set loginType and swap the two input panels; the tab listener in
     * initView does the same thing by tab position.
     */
    @BindView(R.id.rb_check_type)
    RadioGroup rbCheckType;//切换

    @BindView(R.id.icon_logo)//logo
    ImageView iconLogo;

    @BindView(R.id.etPhone)//手机号
    EditText etPhone;
    @BindView(R.id.etAccount)//账号
    EditText etAccount;
    @BindView(R.id.etSmsCode)//短信验证码
    EditText etSmsCode;
    @BindView(R.id.getVerify)//获取验证码
    Button getVerify;
    @BindView(R.id.ivDeleteName)//清除账号
    TypefaceTextView ivDeleteName;
    @BindView(R.id.ivDeletePhone)//清除电话
    TypefaceTextView ivDeletePhone;
    @BindView(R.id.iv_delete_verify)//清除短信验证码
    TypefaceTextView ivDeleteVerify;
    @BindView(R.id.iv_delete_pwd)//清除密码
    TypefaceTextView ivDeletePwd;
    @BindView(R.id.ico_show_pwd)//密码可视化
    TypefaceTextView icoShowPwd;

    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.forget_pwd_tv)//忘记密码
    TextView forgetPwdTv;
    @BindView(R.id.regisger_tv)
    TextView regisgerTv;
    /**
     * Rebuilt on each goLogin call and dismissed by onFailure or either handler branch; those
     * callbacks null-check it because onDestroy clears the reference.
     */
    private UserDialog loginLoadingDialog;
    private UserDialog netErrorDialog;
    /**
     * Kept in a field because the button lambdas passed to its own builder must dismiss it, and
     * they can only reach it after build() has assigned it here.
     */
    private UserDialog phoneNotRegisterDialog;

    @BindView(R.id.tabLoginType)//登录类型tab
    TabLayout tabLoginType;
    @BindView(R.id.rlSMSTypeLogin)
    RelativeLayout rlSMSTypeLogin;
    @BindView(R.id.rlPassTypeLogin)
    RelativeLayout rlPassTypeLogin;
    @BindView(R.id.name_relay)
    RelativeLayout nameRelay;
    @BindView(R.id.pwd_relay)
    RelativeLayout pwdRelay;
    @BindView(R.id.pwd_et)//密码
    EditText pwdEt;
    /**
     * Created only when an SMS-code request returns code 0; each success replaces it with a fresh
     * 60-second timer.
     */
    private CountDownTimer countDownTimer;

    /**
     * The array order fixes the tab positions: index 0 is password login and index 1 is SMS login,
     * matching the cases in onTabSelected.
     */
    private String[] titles;
    CommonAlertDialog commonAlertDialog;
    //自定义的弹出框类
    private UserDialog smsCodeResultSuccessDialog;
    private UserDialog smsCodeResultErrorDialog;

    //登录类型：0-密码登录，1-验证码登录
    private int loginType=0;
    private String doctorFaceImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_img)
    ImageView rightImg;
    /**
     * Starts false and is flipped by each tap on the eye icon; true shows the password through
     * HideReturnsTransformationMethod, false masks it again.
     */
    private Boolean isChecked = false;//是否可视化密码

    /**
     * Checks the cache first: if a previous login left the "isNew" marker and the app holds a
     * non-empty user id, this may go straight to HomeActivity. Otherwise, or after a warning
     * toast, the login screen is set up as usual.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        String userid = GlobalApp.getInstance().getUserid();
        ACache aCache = ACache.get(getApplicationContext());
        //判断是否是新用户，若不为空，进入App首页
        if (!StringUtils.isEmpty(aCache.getAsString("isNew")) && !StringUtils.isEmpty(userid)) {
            String userType = aCache.getAsString(Content.userType);
            String isVerifyNumLogin = aCache.getAsString("isVerifyNumLogin");//获取登录方式

            // Auto-entry is refused when the last login was by SMS (any cached value other than
            // "0") or when the cached userType is non-empty and not "0". Only a password login of
            // userType "0" or empty reaches HomeActivity.
            if (isVerifyNumLogin != null && !isVerifyNumLogin.equals("0")) {
                ToastUtils.showShort(mContext, R.string.login_last_sms_waring_hint);
            } else if (!StringUtils.isEmpty(userType) && !"0".equals(userType)) {
                ToastUtils.showShort(mContext, R.string.login_doctor_account_waring_hint);
            } else {
                //此处 或将界面切换到首页
                Intent intent = new Intent(this, HomeActivity.class);
                // Forwards the caller's "dataBundle" string extra to the home screen, but only
                // when it is present.
                Intent intentGet = getIntent();
                if (intentGet != null && intentGet.getStringExtra("dataBundle") != null) {
                    intent.putExtra("dataBundle", intentGet.getStringExtra("dataBundle"));
                }
                // Starts the home screen in a new task, then finish() removes this screen from the
                // back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }
        // Runs on every path, including right after finish() above, so the views are still bound
        // and initialised in that case.
        setInit();
        addLayoutListener(mContext, rootLay, loginBtn);
    }

    /**
     * Wires the mode switches and prefills the fields from the cache. The tab titles are added
     * before the listener is attached, so building the tabs does not change loginType through
     * onTabSelected.
     */
    @Override
    protected void initView() {
        // Both the radio group and the tab listener below change loginType, so checkAndLogin
        // follows the latest selection.
        rbCheckType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.btn_pwd_login://账号登录
                        loginType = 0;
                        rlPassTypeLogin.setVisibility(View.VISIBLE);
                        rlSMSTypeLogin.setVisibility(View.GONE);
                        break;
                    case R.id.btn_sms_login://验证码登录
                        loginType = 1;
                        rlSMSTypeLogin.setVisibility(View.VISIBLE);
                        rlPassTypeLogin.setVisibility(View.GONE);
                        break;
                }
            }
        });
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        back.setVisibility(View.GONE);


        // lastLoginName is written by goLogin only when the server returns code 0, so it holds the
        // last successful login name, which is the phone number after an SMS login.
        ACache aCache = ACache.get(getApplicationContext());
        String lastLoginName = aCache.getAsString(Content.lastLoginName);//最后一次登录的账号
        String isVerifyNumLogin = aCache.getAsString("isVerifyNumLogin");//是否是验证码登录，"1"表示是
        if (StringUtils.isEmpty(lastLoginName)) {
            lastLoginName = "";
        } else {
            // Shows the clear icon at once for a prefilled account, because the text watchers are
            // attached only further down.
            ivDeleteName.setVisibility(View.VISIBLE);
        }
        etAccount.setText(lastLoginName);
        // Copies the same cached name into the phone field only after an SMS login; the account
        // field gets it in both cases.
        if ("1".equals(isVerifyNumLogin)) {//验证码登录时回填手机号
            etPhone.setText(lastLoginName);
        }
        titles = new String[]{getResources().getString(R.string.login_tab_title_type_pwd),
                getResources().getString(R.string.login_tab_title_type_phone)};
        // Adds one tab per title and labels it by index, so the tab count always equals
        // titles.length.
        for (int i = 0; i < titles.length; i++) {
            tabLoginType.addTab(tabLoginType.newTab());
            tabLoginType.getTabAt(i).setText(titles[i]);
        }
        tabLoginType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        loginType = 0;
                        rlPassTypeLogin.setVisibility(View.VISIBLE);
                        rlSMSTypeLogin.setVisibility(View.GONE);
                        break;
                    case 1:
                        loginType = 1;
                        rlSMSTypeLogin.setVisibility(View.VISIBLE);
                        rlPassTypeLogin.setVisibility(View.GONE);
                        break;
                }
            }

            // Unselect and reselect are ignored, so tapping the active tab keeps the current
            // loginType and panel visibility.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Pairs each input with its clear icon; the matching OnClick cases empty the field through
        // deleteText.
        etAccount.addTextChangedListener(new CustomTextWatcher(etAccount, ivDeleteName));
        etPhone.addTextChangedListener(new CustomTextWatcher(etPhone, ivDeletePhone));
        etSmsCode.addTextChangedListener(new CustomTextWatcher(etSmsCode, ivDeleteVerify));
        pwdEt.addTextChangedListener(new CustomTextWatcher(pwdEt, ivDeletePwd));

    }

    /**
     * Lets the keyboard's DONE key submit the form from either the password or the SMS-code field.
     */
    @Override
    protected void setListener() {
        super.setListener();
        //监听“回车”键点击事件
        pwdEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId== EditorInfo.IME_ACTION_DONE){//判断是否是“DONE”键
                    //登录
                    checkAndLogin();
                }
                // Returning false leaves the action unconsumed, so the IME's default DONE handling
                // still runs after the login attempt starts.
                return false;
            }
        });
        etSmsCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId==EditorInfo.IME_ACTION_DONE){//判断是否是“DONE”键
                    //登录
                    checkAndLogin();
                }
                return false;
            }
        });

    }

    /**
     * A single handler for every button on the form; the id switch routes to navigation, the SMS
     * request, field clearing, the password-visibility toggle, or login.
     */
    @OnClick({R.id.getVerify, R.id.ivDeleteName, R.id.ivDeletePhone,
            R.id.regisger_tv, R.id.forget_pwd_tv, R.id.login_btn, R.id.iv_delete_verify,
            R.id.iv_delete_pwd, R.id.ico_show_pwd,R.id.back, R.id.tv_user_agreement
    })
    public void OnClick(View view) {
        // Returns without doing anything whenever AntiDoubleUtils marks this click as invalid,
        // before any case below runs.
        if (AntiDoubleUtils.isInvalidClick(view))
            return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.forget_pwd_tv://忘记密码
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                startActivity(intent);
                break;

            case R.id.regisger_tv://注册
                Intent intent2 = new Intent(this, RegisterActivity.class);
                startActivity(intent2);
                break;

            case R.id.getVerify://获取验证码
                getVerify();
                break;

            case R.id.iv_delete_verify://清除验证码输入框内容
                deleteText(etSmsCode);
                break;
            case R.id.ivDeleteName://清除登录账号输入框内容
                deleteText(etAccount);
                break;
            case R.id.ivDeletePhone://清除手机号码输入框的内容
                deleteText(etPhone);
                break;
            case R.id.iv_delete_pwd://清除密码输入框内容
                deleteText(pwdEt);
                break;
            case R.id.ico_show_pwd://显示密码
                // Flips the flag first, so the new value decides both the icon text and the
                // transformation applied to the password field.
                isChecked = !isChecked;
                if (isChecked) {
                    icoShowPwd.setText(getResources().getString(R.string.icon_open_eye));
                    pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    icoShowPwd.setText(getResources().getString(R.string.icon_close_eye));
                    pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.login_btn:
                checkAndLogin();
                break;
        }
    }

    /**
     * Shared by getVerify, getCode and the SMS branch of checkAndLogin; getCode sends whatever
     * value getVerify stored last.
     */
    String phoneNum;

    /**
     * Validates the phone number, then asks for a picture code; the SMS request itself is sent
     * only when that dialog's confirm callback fires.
     */
    private void getVerify() {
        phoneNum = etPhone.getText().toString().trim();
        // The value is trimmed before the check, so leading and trailing spaces do not count. For
        // example, a 10-character entry fails the length test and only shows a toast.
        if (StringUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
            dismissLoding();
            ToastUtils.showShort(this, R.string.please_input_phone_number_hint);
        } else {

            final PicCodeAlertDialog picCodeAlertDialog = new PicCodeAlertDialog(this);
            picCodeAlertDialog.setMakeSureClickListener(new PicCodeAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick(String picCode, String random) {
                    // Passes the picture code together with the random value from the dialog, and
                    // getCode sends both to the server.
                    LoginActivity.this.getCode(picCode, random);
                }

                @Override
                public void CancelClick() {

                }
            });
            picCodeAlertDialog.show();
        }
    }

    /**
     * Requests an SMS code for phoneNum, using the picture code and its random token. The result
     * picks one of five outcomes, chosen by the "code" field of the JSON response.
     */
    private void getCode(String picCode, String random) {
        showLoding();
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.phoneNum, phoneNum);
        // Fixed request values "type" 3 and "version" 2 are sent with every call, along with the
        // app id from Content.
        params.put("type", "3");
        params.put("random", random);
        params.put(Content.verify, picCode);
        params.put("version", "2");
        params.put(Content.AppId, Content.APPID);
        MyOkHttp.get(null).getJson(BaseUrl.getVerify, params, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissLoding();
                // The success dialog is built for every response, but it is shown only when the
                // code is 0.
                UserDialog.Builder builder = new UserDialog.Builder(mContext, R.style.UserDialogStyle);
                smsCodeResultSuccessDialog = builder.view(R.layout.layout_sms_code_result)
                        .cancelTouchOut(false)
                        .setDimEnabled(false)
                        .setTimeOut(1000)
                        .widthDimenRes(R.dimen.size212)
                        .heightDimenRes(R.dimen.size69)
                        .addIcon(R.id.iv_sms_code_result, R.mipmap.sms_code_success)
                        .addText(R.id.tv_msg, getResources().getString(R.string.get_sms_code_success_hint))
                        .build();

                try {
                    // If "code" is missing or not an int, getInt throws JSONException. The catch
                    // below only prints it, so no dialog or toast appears in that case.
                    if (response.getInt("code") == 0) {
                        Log.i("*******", "register");
                        smsCodeResultSuccessDialog.show();
                        // A 60-second timer with 1-second ticks keeps the button disabled and
                        // showing the remaining seconds until onFinish restores it.
                        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                isScroll = false;
                                getVerify.setClickable(false);
                                getVerify.setTextColor(getResources()
                                        .getColor(R.color.COLOR_999999));
                                getVerify
                                        .setBackgroundResource(R.drawable.selector_register_verify_button_down);
                                String format = getResources().getString(
                                        R.string.sms_code_countdown_format);
                                // The seconds come from integer division, so 45,300 ms left gives
                                // 45 in the countdown format.
                                getVerify.setText(String.format(format, millisUntilFinished / 1000));
                            }

                            @Override
                            public void onFinish() {
                                // Restores the button's colour, background and label, and makes it
                                // clickable again, so another code can be requested.
                                isScroll = true;
                                getVerify.setTextColor(getResources().getColor(
                                        R.color.COLOR_FFFFFF));
                                getVerify
                                        .setBackgroundResource(R.drawable.selector_register_verify_button_normal);
                                getVerify.setText(R.string.get_sms_code_hint);
                                getVerify.setClickable(true);
                            }
                        };
                        countDownTimer.start();

                    } else if (-1 == response.getInt("code")) {
                        // For code -1 the toast shows the server's own "msg" text.
                        ToastUtils.showShort(LoginActivity.this, response.getString("msg"));
                    } else if (-2 == response.getInt("code")) {
                        ToastUtils.showShort(LoginActivity.this, "图片验证码错误");
                    } else if (-3 == response.getInt("code")) {// 手机号未注册
                        // For code -3 this opens a dialog whose cancel button only dismisses it
                        // and whose go button opens RegisterActivity before dismissing.
                        UserDialog.Builder phoneNotRegisterBuilder = new UserDialog.Builder(
                                mContext, R.style.UserDialogStyle);
                        phoneNotRegisterDialog = phoneNotRegisterBuilder
                                .view(R.layout.layout_phone_not_register_dialog).cancelTouchOut(false)
                                .setDimEnabled(true).widthDimenRes(R.dimen.size267).heightDimenRes(R.dimen.size200)
                                .addViewOnclick(R.id.btn_cancel,
                                        (View v) -> phoneNotRegisterDialog.dismiss())
                                .addViewOnclick(R.id.btn_go, (View v) -> {
                                            Intent intent = new Intent(LoginActivity.this,
                                                    RegisterActivity.class);
                                            startActivity(intent);
                                            phoneNotRegisterDialog.dismiss();

                                        }
                                ).build();
                        phoneNotRegisterDialog.show();
                    } else {
                        // Any other code falls through to a generic failure toast.
                        ToastUtils.showShort(LoginActivity.this, "请求失败");
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A transport failure hides the loading indicator and shows the error text in the
                // same short-lived result layout, with the error icon.
                dismissLoding();
                UserDialog.Builder builder = new UserDialog.Builder(mContext, R.style.UserDialogStyle);
                smsCodeResultErrorDialog = builder.view(R.layout.layout_sms_code_result)
                        .cancelTouchOut(false)
                        .setDimEnabled(false)
                        .setTimeOut(1000)
                        .widthDimenRes(R.dimen.size212)
                        .heightDimenRes(R.dimen.size69)
                        .addIcon(R.id.iv_sms_code_result, R.mipmap.sms_code_error)
                        .addText(R.id.tv_msg, error_msg)
                        .build();
                smsCodeResultErrorDialog.show();
            }
        });

    }

    /**
     * 删除输入框中的内容
     */
    private void deleteText(EditText editText) {
        editText.setText("");
    }

    /**
     * Reads the fields of the active mode, stops at the first empty one with a toast, and records
     * the mode in the cache before calling goLogin. The two ifs cannot both run, because loginType
     * holds a single value.
     */
    private void checkAndLogin() {
        if (loginType==0) {
            // Password mode: account name plus password, both trimmed; only emptiness is checked
            // here.
            phoneAccountNum = etAccount.getText().toString().trim();
            if (StringUtils.isEmpty(phoneAccountNum)) {
                ToastUtils.showShort(this, R.string.please_input_phone_number_account_hint);
                return;
            }
            pwd = pwdEt.getText().toString().trim();
            if (StringUtils.isEmpty(pwd)) {
                ToastUtils.showShort(this, R.string.please_input_pwd_hint);
                return;
            }

            ACache aCache = ACache.get(getApplicationContext());
            // Written before the request is sent, so this value reflects the last attempted mode;
            // onCreate and initView read it back later.
            aCache.put("isVerifyNumLogin", "0");

            goLogin(phoneAccountNum, pwd,0);
        }
        // SMS mode: the phone number and the SMS code are checked the same way, for emptiness
        // only.
        if (loginType==1) {
            phoneNum = etPhone.getText().toString().trim();
            if (StringUtils.isEmpty(phoneNum)) {
                ToastUtils.showShort(this, R.string.please_input_phone_number_hint);
                return;
            }
            verifyNum = etSmsCode.getText().toString().trim();
            if (StringUtils.isEmpty(verifyNum)) {
                ToastUtils.showShort(this, R.string.please_input_sms_code_hint);
                return;
            }
            ACache aCache = ACache.get(getApplicationContext());
            aCache.put("isVerifyNumLogin", "1");

            // The SMS code takes the password argument, so it goes through the same PasswordUtils
            // step in goLogin. The final argument becomes the handler's arg1.
            goLogin(phoneNum, verifyNum,1);
        }
    }

    String phoneAccountNum;
    String pwd;
    String verifyNum;
    /**
     * Set by handler case 0 and read by cacheResult, so cacheResult has to run after this
     * assignment.
     */
    LoginResultBean resultBean = null;

    /**
     * Created during construction, so it processes messages on the thread that created the
     * activity. goLogin and success post here instead of touching views themselves. Message what 0
     * means success and -1 means error, and every message is reported as handled.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                //成功
                case 0:
                    if (loginLoadingDialog != null) {
                        loginLoadingDialog.dismiss();
                    }
                    // Replaces the field with the latest result, which cacheResult then persists.
                    resultBean = (LoginResultBean) msg.obj;

                    String userType = resultBean.getData().getUserType();
                    // Only userType "0" or empty is accepted. Any other type gets a warning toast,
                    // and nothing is cached or opened.
                    if (StringUtils.isEmpty(userType) || "0".equals(userType)) {
//                      缓存登录对象
                        cacheResult();
//                        是否是新用户
                        if("0".equals(resultBean.getData().getNewRegister())){
                            // The newRegister value picks the next screen: "1" opens
                            // FirstLoginSettingActivity, while "0" or any other value, null
                            // included, opens HomeActivity.
                            Log.d("newRegister-->",resultBean.getData().getNewRegister() + "老用户");
                            Intent intentHome = new Intent(LoginActivity.this, HomeActivity.class);
                            startActivity(intentHome);
                        }else if("1".equals(resultBean.getData().getNewRegister())){
                            Log.d("newRegister-->",resultBean.getData().getNewRegister() + "新用户");
                            Intent intentFirstLoginSetting = new Intent(LoginActivity.this, FirstLoginSettingActivity.class);
                            startActivity(intentFirstLoginSetting);
                        }else{
                            Log.d("newRegister-->",resultBean.getData().getNewRegister() + "Null");
                            Intent intentHome = new Intent(LoginActivity.this, HomeActivity.class);
                            startActivity(intentHome);
                        }
                        // Closes the login screen after starting the next one in every accepted
                        // branch.
                        finish();
                    } else {
                        ToastUtils.showShort(mContext,
                                R.string.login_doctor_account_waring_hint);
                    }
                    break;
                case -1:
                    if (loginLoadingDialog != null) {
                        loginLoadingDialog.dismiss();
                    }
                    // This local variable shadows the field, so an error result never reaches
                    // cacheResult.
                    LoginResultBean resultBean = (LoginResultBean) msg.obj;

                    // All three error dialogs are built on every error message, even though at
                    // most one of them is shown.
                    UserDialog.Builder userLogin = new UserDialog.Builder(mContext, R.style.UserDialogStyle)
                            .view(R.layout.layout_login_id_pwd_smscode_error_dialog)
                            .cancelTouchOut(false)
                            .setDimEnabled(true)
                            .setTimeOut(1000)
                            .addIcon(R.id.iv_error_icon, R.mipmap.login_id_error_icon)
                            .addText(R.id.tv_error_msg, getResources().getString(
                                    R.string.login_dialog_account_not_find_title))
                            .widthDimenRes(R.dimen.size242)
                            .heightDimenRes(R.dimen.size182);
                    UserDialog loginIdErrorDialog = userLogin.build();

                    UserDialog.Builder userLogin2 = new UserDialog.Builder(mContext, R.style.UserDialogStyle)
                            .view(R.layout.layout_login_id_pwd_smscode_error_dialog)
                            .cancelTouchOut(false)
                            .setDimEnabled(true)
                            .setTimeOut(1000)
                            .addIcon(R.id.iv_error_icon, R.mipmap.login_id_pwd_error_icon)
                            .addText(R.id.tv_error_msg, getResources().getString(
                                    R.string.login_dialog_account_pwd_error_title))
                            .widthDimenRes(R.dimen.size242)
                            .heightDimenRes(R.dimen.size182);
                    UserDialog loginIdPwdErrorDialog = userLogin2.build();

                    UserDialog.Builder userLogin3 = new UserDialog.Builder(mContext, R.style.UserDialogStyle)
                            .view(R.layout.layout_login_id_pwd_smscode_error_dialog)
                            .cancelTouchOut(false)
                            .setDimEnabled(true)
                            .setTimeOut(1000)
                            .addIcon(R.id.iv_error_icon, R.mipmap.sms_code_error_icon)
                            .addText(R.id.tv_error_msg, getResources().getString(
                                    R.string.login_dialog_sms_code_error_title))
                            .widthDimenRes(R.dimen.size242)
                            .heightDimenRes(R.dimen.size182);
                    UserDialog smsCodeErrorDialog = userLogin3.build();

                    // arg1 is the login type passed through goLogin. The account-missing message
                    // maps to the same dialog in both modes, while the wrong-credentials message
                    // maps to the password dialog in mode 0 and the SMS-code dialog in mode 1. Any
                    // other message shows nothing.
                    if (msg.arg1 == 0) {
                        if (resultBean.getMsg().equals("账号不存在")) {
                            loginIdErrorDialog.show();
                        }
                        if (resultBean.getMsg().equals("用户名或手机号或密码错误")) {
                            loginIdPwdErrorDialog.show();
                        }
                    } else if (msg.arg1 == 1) {
                        if (resultBean.getMsg().equals("账号不存在")) {
                            loginIdErrorDialog.show();
                        }
                        if (resultBean.getMsg().equals("用户名或手机号或密码错误")) {
                            smsCodeErrorDialog.show();
                        }
                    }
                    break;
            }
            return true;
        }
    });

    /**
     * 登录
     */
    private void goLogin(String phoneAccountNum, String pwd,int type) {

        // With no network it shows a dialog that times out after 2000 ms and returns before any
        // request or loading dialog is created.
        if (!Utils.checkNetWork(LoginActivity.this)) {
            UserDialog.Builder builder = new UserDialog.Builder(mContext, R.style.UserDialogStyle);
            netErrorDialog = builder.view(R.layout.layout_net_error_dialog)
                    .cancelTouchOut(true)
                    .setDimEnabled(false)
                    .widthDimenRes(R.dimen.size207)
                    .heightDimenRes(R.dimen.size131)
                    .setTimeOut(2000)
                    .build();
            netErrorDialog.show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("loginName", phoneAccountNum);
        // The password, or in SMS mode the SMS code, passes through PasswordUtils.entryptPassword
        // before it is sent; the login name is sent unchanged.
        params.put("password", PasswordUtils.entryptPassword(pwd));
        params.put(Content.AppId, Content.APPID);
        params.put("version", "4");

//      登录遮罩提示Dialog
        UserDialog.Builder loginLoadingDialogbuilder = new UserDialog.Builder(mContext, R.style.UserDialogStyle);
        // The loading dialog cannot be dismissed by an outside touch, so it stays up until
        // onFailure or a handler branch dismisses it.
        loginLoadingDialog = loginLoadingDialogbuilder.view(R.layout.layout_loading_dialog)
                .cancelTouchOut(false)
                .setDimEnabled(true)
                .widthDimenRes(R.dimen.size192)
                .heightDimenRes(R.dimen.size78)
                .build();
        loginLoadingDialog.show();

        // The response is parsed into a LoginResultBean, and its code decides whether handler
        // message 0 or -1 is sent.
        MyOkHttp.get().getJson(BaseUrl.login, params, "", new MyGsonResponseHandler<LoginResultBean>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (loginLoadingDialog != null) {
                    loginLoadingDialog.dismiss();
                }
                Log.d("LoginResult-->", "Failure: " + error_msg);
                ToastUtils.showShort(LoginActivity.this.getApplicationContext(), error_msg);
            }

            @Override
            public void onSuccess(final int statusCode, final LoginResultBean response) {
                Message msg = new Message();
                if (response.getCode() == 0) {
                    ACache aCache = ACache.get(getApplicationContext());
                    // Stores the name under which this request logged in, so initView prefills it
                    // on the next launch.
                    aCache.put(Content.lastLoginName, phoneAccountNum);//最近一次登录的账号
                    Log.d("LoginResult-->", "Success:0 -->" + response.getMsg());
                    msg.what = 0;
                    msg.obj = response;
                    LoginActivity.this.handler.sendMessage(msg);
                } else {
                    Log.d("LoginResult-->", "Success:" + response.getCode() + " -->" + response.getMsg());
                    msg.what = -1;
                    msg.obj = response;
                    // Carries the login type to the handler so it can tell a wrong password from a
                    // wrong SMS code.
                    msg.arg1 = type;
                    LoginActivity.this.handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Drops the references to the dialogs built by this activity; the callbacks above null-check
     * loginLoadingDialog for this reason.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginLoadingDialog = null;
        netErrorDialog = null;
        smsCodeResultSuccessDialog = null;
        smsCodeResultErrorDialog = null;
    }

    /**
     * Starts one of two third-party logins. Each sets openType before it starts, and
     * onActivityResult uses that value later.
     */
    @OnClick({R.id.qqchat_login_btn, R.id.wxchat_login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qqchat_login_btn:
                tencentLogin();
                break;
            case R.id.wxchat_login_btn:
                wechatLogin();
                break;
        }
    }

    /**
     * Set by tencentLogin and used only while openType is 1, to hand activity results back to the
     * SDK.
     */
    private Tencent mTencent;

    private void tencentLogin() {
        showWaitDialog(R.string.login_tencent_hint);
        openType = 1;
        // Registers this activity as the IUiListener, so onComplete, onError and onCancel receive
        // the outcome.
        mTencent = OpenBuilder.with(this).useTencent("YOUR_QQ_APP_ID").login(this);
    }

    /**
     * Gives the returned intent to the Tencent SDK only after a login started from here, with this
     * activity as the listener.
     */
    private void tencentOnActivityResult(Intent data) {
        if (openType == 1 && mTencent != null) {
            mTencent.handleLoginData(data, this);
        }
    }

    /**
     * openType 0 makes onActivityResult skip the Tencent handling. The callback only hides the
     * wait dialog on success or failure.
     */
    private void wechatLogin() {
        showWaitDialog(R.string.login_wechat_hint);
        openType = 0;
        OpenBuilder.with(this).useWechat("YOUR_WECHAT_APP_ID")
                .login(new OpenBuilder.Callback() {
                    @Override
                    public void onFailed() {
                        hideWaitDialog();
                    }

                    @Override
                    public void onSuccess() {
                        hideWaitDialog();
                    }

                    @Override
                    public void onShareSuss(int msg) {

                    }
                });
    }

    @Override
    public void onComplete(Object response) {
        // Passes the SDK's JSON response to thridLogin with "1" and this activity as the callback,
        // and success() then routes a result into handler case 0.
        thridLogin("1", ((JSONObject) response).toString(), this);
        hideWaitDialog();
    }

    @Override
    public void onError(UiError error) {
        // An error only hides the wait dialog, and the user stays on the login form.
        hideWaitDialog();

    }

    @Override
    public void onCancel() {
        hideWaitDialog();
    }

    //第三方登录类型：0-微信，1-QQ
    private int openType;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Both Tencent calls are guarded by openType 1 and a non-null mTencent, so results for other
     * requests pass straight to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        tencentOnActivityResult(data);

        if (openType == 1 && mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A third-party login result takes the same path as a password login: handler case 0 checks
     * userType, caches the result and navigates.
     */
    @Override
    public void success(LoginResultBean o) {
        Message msg = new Message();
        msg.what = 0;
        msg.obj = o;
        handler.sendMessage(msg);

    }

    /**
     * Persists the profile from resultBean into ACache, and does nothing if no result has arrived
     * yet. The "isNew" marker and userType written here are what onCreate checks on the next
     * launch.
     */
    private void cacheResult() {
        if (resultBean != null) {
            ACache aCache = ACache.get(getApplicationContext());
            aCache.put(Content.startTime, resultBean.getData().getStartTime());
            aCache.put(Content.endTime, resultBean.getData().getEndTime());
            aCache.put(Content.userId, resultBean.getData().getUserId());
            aCache.put(Content.deviceId, resultBean.getData().getDeviceId());
            aCache.put(Content.loginName, resultBean.getData().getLoginName());
            aCache.put(Content.nickName, resultBean.getData().getNickName());
            aCache.put(Content.phone, resultBean.getData().getPhone());
            // Empty sleep times are stored as ""; any other value is reformatted by
            // DateUtils.ChangeFormatTime before it is stored.
            aCache.put(Content.sleepStartTime,
                    StringUtils.isEmpty(resultBean.getData().getSleepStartTime()) ? "" : DateUtils.ChangeFormatTime(resultBean.getData().getSleepStartTime()));
            aCache.put(Content.sleepEndTime,
                    StringUtils.isEmpty(resultBean.getData().getSleepEndTime()) ? "" : DateUtils.ChangeFormatTime(resultBean.getData().getSleepEndTime()));
            aCache.put(Content.led, resultBean.getData().isLed());
            aCache.put(Content.userType, resultBean.getData().getUserType());
            aCache.put(Content.doctorInfoId, resultBean.getData().getDoctorInfoId());

            aCache.put(Content.thirdLogoImage, resultBean.getData().getLogoImg());
            aCache.put(Content.doctorFaceImg, resultBean.getData().getDoctorFaceImg());
//            凭此判断是否是新用户
            aCache.put("isNew", "isNew");

            // The role keys are written only when the server sent a role; otherwise any earlier
            // cached values stay as they are.
            UserRole userRole = resultBean.getData().getUserRole();
            if (userRole != null) {
                aCache.put("user_role_en_name", userRole.getEnname());
                aCache.put("user_role_name", userRole.getName());
            }

        }
    }

    String[] needShootPermissionPerms = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    private static final int REQUEST_CAMERA = 1;

    /**
     * Forwards the results to EasyPermissions, which calls this activity's onPermissionsGranted or
     * onPermissionsDenied; both are empty here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Ignores the failure message from the third-party login callback; no dialog is shown or
     * hidden here.
     */
    @Override
    public void faild(String msg) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

}
