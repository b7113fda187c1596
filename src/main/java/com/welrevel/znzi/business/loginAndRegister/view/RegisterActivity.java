/*
 * Runs the registration screen. The user enters a phone number, requests an SMS code through a
 * PicCodeAlertDialog, sets and confirms a password, can mark the account as a doctor, and submits.
 * ButterKnife binds the views in onCreate, initView pairs each input with its clear icon, and one
 * click handler dispatches every tap by view id. A successful code request starts a 60-second
 * countdown that locks the request button. A successful registration shows a dialog whose button
 * opens the login screen and closes this one, and onDestroy cancels the countdown.
 */
package com.welrevel.znzi.business.loginAndRegister.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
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
import com.welrevel.znzi.base.UserDialog;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.CustomTextWatcher;
import com.welrevel.znzi.view.TypefaceTextView;
import com.welrevel.znzi.widget.PicCodeAlertDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.sms_code_et)
    EditText smsCodeEt;
    @BindView(R.id.pwd_et)
    EditText pwdEt;
    @BindView(R.id.tv_terms)
    TextView tvTerms;
    @BindView(R.id.register_btn)
    Button registerBtn;
    @BindView(R.id.tv_login)
    TextView loginTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.phone_relay)
    RelativeLayout phoneRelay;
    @BindView(R.id.getVerify)
    Button getVerify;
    @BindView(R.id.check_code_relay)
    RelativeLayout checkCodeRelay;
    @BindView(R.id.pwd_relay)
    RelativeLayout pwdRelay;
    @BindView(R.id.sure_pwd_et)
    EditText surePwdEt;
    @BindView(R.id.sure_pwd_relay)
    RelativeLayout surePwdRelay;
    @BindView(R.id.iv_delete_1)
    TypefaceTextView ivDelete1;
    @BindView(R.id.iv_delete_2)
    TypefaceTextView ivDelete2;
    @BindView(R.id.iv_delete_3)
    TypefaceTextView ivDelete3;
    @BindView(R.id.iv_delete_4)
    TypefaceTextView ivDelete4;
    @BindView(R.id.iv_hide_1)
    TypefaceTextView ivHide1;
    @BindView(R.id.iv_hide_2)
    TypefaceTextView ivHide2;
    @BindView(R.id.rlIsDoctor)
    RelativeLayout rlIsDoctor;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.tvImDr)
    TextView tvImDr;
    @BindView(R.id.root_lay)
    RelativeLayout rootLay;
    //判断是否是医生
    private boolean isDoctor = false;
    /**
     * Captured when the SMS code is requested. goRegister re-reads phoneEt and sends the number
     * it validated there instead of this value.
     */
    String phonenum;
    /**
     * One flag is shared by both eye toggles instead of one per field, so the toggles alternate.
     * See showHidePasswordClick for a worked case.
     */
    private boolean showPassword = false;

    /**
     * 定时器
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView because it looks up views in the layout just set. It
        // fills every @BindView field and registers OnClick for the ids listed on it.
        ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initView() {
        centerText.setText(R.string.register_account_title);
        // Each CustomTextWatcher pairs an input with its clear icon, in the same order as the
        // iv_delete_1 to iv_delete_4 cases in OnClick.
        phoneEt.addTextChangedListener(new CustomTextWatcher(phoneEt, ivDelete1));
        smsCodeEt.addTextChangedListener(new CustomTextWatcher(smsCodeEt, ivDelete2));
        pwdEt.addTextChangedListener(new CustomTextWatcher(pwdEt, ivDelete3));
        surePwdEt.addTextChangedListener(new CustomTextWatcher(surePwdEt, ivDelete4));
    }

    @OnClick({R.id.getVerify, R.id.register_btn, R.id.tv_login, R.id.back, R.id.iv_delete_1,
            R.id.iv_delete_2, R.id.iv_delete_3, R.id.iv_delete_4, R.id.iv_hide_1, R.id.iv_hide_2,
            R.id.tv_terms, R.id.rlIsDoctor})
    public void OnClick(View view) {
        // Taps that AntiDoubleUtils reports as invalid are ignored entirely. No branch runs for
        // them.
        if (!AntiDoubleUtils.isInvalidClick(view)) {//双击判断后的执行逻辑
            switch (view.getId()) {
                case R.id.getVerify:
                    getVerify();
                    break;
                case R.id.register_btn:
                    goRegister();
                    break;
                case R.id.tv_login:
                    // tv_login and back do the same thing: they open LoginActivity and finish this
                    // screen, so this screen is no longer underneath the login screen.
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                    break;
                case R.id.back:
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                    break;
                case R.id.iv_delete_1:
                    deleteText(phoneEt);
                    break;
                case R.id.iv_delete_2:
                    deleteText(smsCodeEt);
                    break;
                case R.id.iv_delete_3:
                    deleteText(pwdEt);
                    break;
                case R.id.iv_delete_4:
                    deleteText(surePwdEt);
                    break;
                case R.id.iv_hide_1:
                    showHidePasswordClick(pwdEt, ivHide1);
                    break;
                case R.id.iv_hide_2:
                    showHidePasswordClick(surePwdEt, ivHide2);
                    break;
                case R.id.rlIsDoctor:
                    // The flag and the check icon are flipped together, so the icon always shows
                    // the current state. The flag is read only when goRegister builds userType.
                    if (isDoctor) {
                        ivCheck.setImageResource(R.drawable.check_box_normal);
                        isDoctor = false;
                    } else {
                        ivCheck.setImageResource(R.mipmap.check_box_selected);
                        isDoctor = true;
                    }
                    break;
            }
        }
    }

    /**
     * 点击显示/隐藏密码按钮
     */
    public void showHidePasswordClick(EditText editText, TextView textView) {
        // Because showPassword is shared, the two fields interact. Starting from false, a tap on
        // iv_hide_1 masks pwdEt, shows the closed-eye icon and sets the flag true. A following tap
        // on iv_hide_2 then reveals surePwdEt and sets the flag back to false.
        if (showPassword) {
            textView.setText(getResources().getText(R.string.icon_open_eye));
            editText.setTransformationMethod(
                    HideReturnsTransformationMethod.getInstance());
            showPassword = false;
        } else {
            textView.setText(getResources().getText(R.string.icon_close_eye));
            editText.setTransformationMethod(
                    PasswordTransformationMethod.getInstance());
            showPassword = true;
        }
    }


    /////////////////////////////////////工具方法//////////////////////////////////////
    /**
     * 删除edittext中的内容
     *
     * @param editText
     */
    private void deleteText(EditText editText) {
        // Clearing goes through setText, so the field's attached text watcher is notified like any
        // other edit.
        editText.setText("");
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast: phone, SMS code,
     * both passwords, match, then length. For example, 'abc12' typed twice passes the match check
     * but fails the length check, since 5 < 6.
     */
    private void goRegister() {
        String number = phoneEt.getText().toString().trim();
        // Here the phone number is only checked for emptiness. The 11-character rule is applied in
        // getVerify instead.
        if (StringUtils.isEmpty(number)) {
            ToastUtils.showShort(RegisterActivity.this, R.string.please_input_phone_number_hint);
            return;
        }
        String code = smsCodeEt.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort(RegisterActivity.this, R.string.please_input_sms_code_hint);
            return;
        }
        String pwd = pwdEt.getText().toString().trim();
        // Both passwords are trimmed before comparing, so ' secret1 ' and 'secret1' count as
        // equal, and the trimmed value is what gets checked and sent.
        String surePwd = surePwdEt.getText().toString().trim();
        if (StringUtils.isEmpty(pwd) || StringUtils.isEmpty(surePwd)) {
            ToastUtils.showShort(RegisterActivity.this, R.string.please_input_pwd_hint);
            return;
        }
        if (!pwd.equals(surePwd)) {
            ToastUtils.showShort(RegisterActivity.this, R.string.please_input_double_pwd_not_hint);
            return;
        }
        if (pwd.length() < 6) {
            ToastUtils.showShort(RegisterActivity.this, R.string.please_input_pwd_six_hint);
            return;
        }
        //注册的接口
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.phone, number);
        map.put("smsCode", code);
        // The password enters the request map only after PasswordUtils.entryptPassword. The raw
        // text is never put in the map.
        map.put("password", PasswordUtils.entryptPassword(pwd));
        map.put(Content.AppId, Content.APPID);
        map.put("userType", isDoctor ? "1" : "0");//如果是医生注册，传1，否则传0
        MyOkHttp.get().getJson(BaseUrl.register, map, "", new MyJsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(getApplicationContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                // A success callback with no body is reported as a data or network problem and is
                // not parsed.
                if (jsonObject == null) {
                    ToastUtils.showShort(RegisterActivity.this, R.string.not_find_data_check_network_hint);
                    return;
                }
                try {
                    // The server signals success with code 0, and any other code shows the
                    // server's msg text. A body without code or msg goes to the JSONException
                    // catch, which only prints the stack trace.
                    if (jsonObject.getInt("code") == 0) {
                        Log.i("*******", "register");
                        // The dialog's button, not the response itself, moves the user to login.
                        // If the dialog is dismissed by an outside tap, the user stays on this
                        // screen with the form still filled.
                        new UserDialog.Builder(RegisterActivity.this, R.style.UserDialogStyle)
                                .view(R.layout.layout_user_dialog)//dailog布局文件
                                .cancelTouchOut(true)//点击外部Dialog消失
                                .setDimEnabled(true)//背景变暗
                                .addBtnText(R.id.btn_dialog, getResources().getString(R.string.back_login_page_title_hint))//设置按钮内部文字
                                .heightDimenRes(R.dimen.size200)//弹出框 高度
                                .widthDimenRes(R.dimen.size267)//弹出框 宽度
                                .addBackground(R.id.iv_dialog_background, getResources().getDrawable(R.mipmap.register_dialog_background))//dialog 背景
                                .addDialogText(R.id.iv_dialog_text, getResources().getDrawable(R.mipmap.register_dialog_text))//dialog 文字
                                .addViewOnclick(R.id.btn_dialog, v -> {
                                    ToastUtils.showShort(getApplicationContext(), getResources().getString(R.string.register_success_hint));
                                    //注册成功才转到登录页
                                    Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                })
                                .build().show();
                    } else {
                        ToastUtils.showShort(getApplicationContext(), jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getVerify() {
        //先判断是否为空
        //验证成功后，获取验证码
        phonenum = phoneEt.getText().toString().trim();
        // Only a non-empty trimmed number of exactly 11 characters opens the dialog. For example,
        // '1381234567' has 10 characters and gets the error toast. The length check counts
        // characters, not digits.
        if (!StringUtils.isEmpty(phonenum) && phonenum.length() == 11) {
            PicCodeAlertDialog dialog = new PicCodeAlertDialog(RegisterActivity.this);
            dialog.setMakeSureClickListener(new PicCodeAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick(String code, String random) {
                    // Sends the phonenum field as it stands when the user confirms, together with
                    // the code and random value the dialog supplies.
                    getCode(code, phonenum, random);
                }

                // Cancelling sends nothing and leaves the request button unchanged.
                @Override
                public void CancelClick() {

                }
            });
            dialog.show();
        } else {
            dismissLoding();
            ToastUtils.showShort(RegisterActivity.this, R.string.please_input_phone_number_hint);
        }
    }

    /**
     * 获取验证码
     */
    private void getCode(String code, String number, String random) {
        // The loading indicator shown here is hidden again in both onSuccess and onFailure.
        showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.phoneNum, number);
        map.put("type", "0");
        map.put("random", random);
        map.put(Content.verify, code);
        map.put("version", "2");
        map.put(Content.AppId, Content.APPID);
        MyOkHttp.get(null).getJson(BaseUrl.checkPhoneReg, map, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                dismissLoding();
                try {
                    // A non-zero code leaves the request button usable and shows the server's msg.
                    if (jsonObject.getInt("code") == 0) {
                        // With 60000 ms in total and 1000 ms ticks, the label counts down in whole
                        // seconds. The value shown is millisUntilFinished / 1000 using long
                        // division, so 59999 ms displays 59.
                        countDownTimer = new CountDownTimer(60000L, 1000L) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // The button is made unclickable inside each tick, so it stays
                                // locked for the whole countdown. onFinish restores its
                                // clickability, colour, background and label.
                                getVerify.setClickable(false);
                                getVerify.setTextColor(getResources().getColor(R.color.COLOR_999999));
                                getVerify.setBackgroundResource(R.drawable.selector_register_verify_button_down);
                                String countdownFormat = getResources().getString(R.string.sms_code_countdown_format);
                                // The countdown format string from resources receives a long
                                // seconds value.
                                getVerify.setText(String.format(countdownFormat, millisUntilFinished / 1000));
                            }

                            @Override
                            public void onFinish() {
                                getVerify.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
                                getVerify.setBackgroundResource(R.drawable.selector_register_verify_button_normal);
                                getVerify.setText(R.string.get_sms_code_hint);
                                getVerify.setClickable(true);
                            }
                        };
                        countDownTimer.start();//开始计时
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDownTimer stays null until a code request succeeds. Cancelling stops further onTick
        // and onFinish calls, which would otherwise update getVerify after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


}
