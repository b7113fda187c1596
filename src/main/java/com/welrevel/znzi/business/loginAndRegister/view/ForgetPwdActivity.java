/*
 * Resets a forgotten password with two server calls. getVerify checks the phone field and opens
 * PicCodeAlertDialog; confirming the dialog sends the picture code, its random value and the phone
 * to BaseUrl.getVerify. On code 0, a 60-second countdown locks the send button. resetPassword then
 * validates the form and posts the phone, SMS code and processed password to BaseUrl.forgetPwd,
 * closing the screen on success. phonenum links the two steps: the reset is refused until
 * getVerify has stored a number.
 */
package com.welrevel.znzi.business.loginAndRegister.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.tsy.sdk.myutil.encryptUtils.PasswordUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.CustomTextWatcher;
import com.welrevel.znzi.view.TypefaceTextView;
import com.welrevel.znzi.widget.PicCodeAlertDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码：手机号 → 图片验证码 → 短信验证码 → 两次输入新密码 → 重置后回到登录页。
 */
public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.phone_relay)
    RelativeLayout phoneRelay;
    @BindView(R.id.sms_code_et)
    EditText smsCodeEt;
    @BindView(R.id.getVerify)
    Button getVerify;
    @BindView(R.id.check_code_relay)
    RelativeLayout checkCodeRelay;
    @BindView(R.id.pwd_et)
    EditText pwdEt;
    @BindView(R.id.pwd_relay)
    RelativeLayout pwdRelay;
    @BindView(R.id.iv_hide_1)
    TypefaceTextView ivHide1;
    @BindView(R.id.sure_pwd_et)
    EditText surePwdEt;
    @BindView(R.id.sure_pwd_relay)
    RelativeLayout surePwdRelay;
    @BindView(R.id.iv_hide_2)
    TypefaceTextView ivHide2;
    @BindView(R.id.change_btn)
    Button changeBtn;

    /** 获取短信验证码时的手机号 */
    private String phonenum;
    private boolean showPassword = false;
    /**
     * Kept so onDestroy can cancel the countdown; it is null until an SMS code has been sent.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        // Binds the @BindView fields and the @OnClick handler; initView dereferences those fields,
        // so binding has to come before it.
        ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initView() {
        centerText.setText(R.string.forget_pwd_title);
        // Each watcher gets its field and that field's clear icon; taps on the icons are handled
        // in OnClick, which empties the matching field.
        phoneEt.addTextChangedListener(new CustomTextWatcher(phoneEt, findViewById(R.id.iv_delete_1)));
        smsCodeEt.addTextChangedListener(new CustomTextWatcher(smsCodeEt, findViewById(R.id.iv_delete_2)));
        pwdEt.addTextChangedListener(new CustomTextWatcher(pwdEt, findViewById(R.id.iv_delete_3)));
        surePwdEt.addTextChangedListener(new CustomTextWatcher(surePwdEt, findViewById(R.id.iv_delete_4)));
    }

    @OnClick({R.id.back, R.id.getVerify, R.id.iv_hide_1, R.id.iv_hide_2, R.id.change_btn,
            R.id.iv_delete_1, R.id.iv_delete_2, R.id.iv_delete_3, R.id.iv_delete_4})
    public void OnClick(View view) {
        // Taps that AntiDoubleUtils.isInvalidClick rejects are dropped before any action runs.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.getVerify:
                getVerify();
                break;
            case R.id.change_btn:
                resetPassword();
                break;
            case R.id.iv_hide_1:
                showHidePasswordClick(pwdEt, ivHide1);
                break;
            case R.id.iv_hide_2:
                showHidePasswordClick(surePwdEt, ivHide2);
                break;
            case R.id.iv_delete_1:
                phoneEt.setText("");
                break;
            case R.id.iv_delete_2:
                smsCodeEt.setText("");
                break;
            case R.id.iv_delete_3:
                pwdEt.setText("");
                break;
            case R.id.iv_delete_4:
                surePwdEt.setText("");
                break;
        }
    }

    /**
     * Switching the transformation method redraws the existing text masked or plain without
     * changing it, and the eye icon's text changes with it.
     */
    private void showHidePasswordClick(EditText editText, TextView textView) {
        if (showPassword) {
            textView.setText(getResources().getText(R.string.icon_open_eye));
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPassword = false;
        } else {
            textView.setText(getResources().getText(R.string.icon_close_eye));
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPassword = true;
        }
    }

    private void getVerify() {
        // Stored before validation, so phonenum keeps whatever was typed even when the check below
        // fails; trim drops spaces at either end.
        phonenum = phoneEt.getText().toString().trim();
        // Only the length is checked: an entry of 10 or 12 characters is rejected, and any 11
        // characters pass.
        if (StringUtils.isEmpty(phonenum) || phonenum.length() != 11) {
            ToastUtils.showShort(this, R.string.please_input_phone_number_hint);
            return;
        }
        PicCodeAlertDialog dialog = new PicCodeAlertDialog(this);
        dialog.setMakeSureClickListener(new PicCodeAlertDialog.MakeSureClickListener() {
            // Runs when the dialog is confirmed; the typed picture code and the dialog's random
            // value are passed on to getCode together with the stored phone number.
            @Override
            public void SureClick(String code, String random) {
                getCode(code, phonenum, random);
            }

            // Cancelling sends nothing and leaves the button usable.
            @Override
            public void CancelClick() {
            }
        });
        dialog.show();
    }

    /**
     * 获取短信验证码（type 1：找回密码）
     */
    private void getCode(String picCode, String number, String random) {
        // The loading view is shown before the request and dismissed first in both callbacks, so
        // it closes even when parsing the reply fails.
        showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.phoneNum, number);
        map.put("type", "1");
        map.put("random", random);
        map.put(Content.verify, picCode);
        map.put("version", "2");
        map.put(Content.AppId, Content.APPID);
        MyOkHttp.get(null).getJson(BaseUrl.getVerify, map, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                dismissLoding();
                try {
                    // Only code 0 starts the countdown, and any other code shows the server's msg.
                    // A reply lacking code or msg raises JSONException, which is only printed.
                    if (jsonObject.getInt("code") == 0) {
                        startCountDown();
                    } else {
                        ToastUtils.showShort(GlobalApp.getContext(), jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(getApplicationContext(), error_msg);
            }
        });
    }

    private void startCountDown() {
        // Counts 60 000 ms in 1 000 ms steps. Each tick disables the button and shows the whole
        // seconds left; for example, 45 600 ms remaining prints 45, because the division
        // truncates.
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                getVerify.setClickable(false);
                getVerify.setTextColor(getResources().getColor(R.color.COLOR_999999));
                getVerify.setBackgroundResource(R.drawable.selector_register_verify_button_down);
                String countdownFormat = getResources().getString(R.string.sms_code_countdown_format);
                getVerify.setText(String.format(countdownFormat, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Restores the normal colours and text and re-enables taps, so a new code can be
                // requested.
                getVerify.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
                getVerify.setBackgroundResource(R.drawable.selector_register_verify_button_normal);
                getVerify.setText(R.string.get_sms_code_hint);
                getVerify.setClickable(true);
            }
        };
        countDownTimer.start();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own message: phone,
     * SMS code, both passwords present, passwords equal, length of at least 6, and then that a
     * code was requested.
     */
    private void resetPassword() {
        String number = phoneEt.getText().toString().trim();
        if (StringUtils.isEmpty(number)) {
            ToastUtils.showShort(this, R.string.please_input_phone_number_hint);
            return;
        }
        String code = smsCodeEt.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort(this, R.string.please_input_sms_code_hint);
            return;
        }
        // Both passwords are trimmed, so spaces at either end are neither compared nor sent.
        String pwd = pwdEt.getText().toString().trim();
        String surePwd = surePwdEt.getText().toString().trim();
        if (StringUtils.isEmpty(pwd) || StringUtils.isEmpty(surePwd)) {
            ToastUtils.showShort(this, R.string.please_input_pwd_hint);
            return;
        }
        if (!pwd.equals(surePwd)) {
            ToastUtils.showShort(this, R.string.please_input_double_pwd_not_hint);
            return;
        }
        // Checked after equality: "abc12" typed twice passes the match test and then fails here
        // with 5 characters.
        if (pwd.length() < 6) {
            ToastUtils.showShort(this, R.string.please_input_pwd_six_hint);
            return;
        }
        // Only getVerify sets phonenum, so this check fails until the send-code button has been
        // tapped with a non-empty phone field while this screen exists.
        if (StringUtils.isEmpty(phonenum)) {
            ToastUtils.showShort(this, R.string.please_input_sms_code_hint);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.phone, number);
        map.put("smsCode", code);
        // The password is passed through PasswordUtils.entryptPassword rather than sent as typed.
        map.put("password", PasswordUtils.entryptPassword(pwd));
        map.put(Content.AppId, Content.APPID);
        showLoding();
        MyOkHttp.get().getJson(BaseUrl.forgetPwd, map, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                dismissLoding();
                try {
                    if (jsonObject.getInt("code") == 0) {
                        ToastUtils.showShort(getApplicationContext(), R.string.forget_pwd_success_hint);
                        // On code 0 the screen closes and returns to whatever started it.
                        finish();
                    } else {
                        ToastUtils.showShort(getApplicationContext(), jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(getApplicationContext(), error_msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onTick and onFinish from touching the button after the activity is
        // gone; the timer is null when no code was sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
