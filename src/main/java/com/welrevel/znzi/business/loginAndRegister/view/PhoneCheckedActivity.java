/*
 * Lets a user bind a phone number to a third-party login whose token and type arrive as intent
 * extras. The user types a phone number and taps the code button, which opens a picture-code
 * dialog; confirming it sends an SMS-code request and starts a 60-second countdown on that button.
 * The bind button then posts the phone number and SMS code to the third-party register endpoint. A
 * reply code of 2 reveals the password rows, and from then on the same button posts an encrypted
 * password instead. The phone number is captured once, when the code is requested, and is reused
 * by every later request.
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
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.loginAndRegister.bean.LoginResultBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.CustomTextWatcher;
import com.welrevel.znzi.utils.ThirdLoginHelper;
import com.welrevel.znzi.view.TypefaceTextView;
import com.welrevel.znzi.widget.PicCodeAlertDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneCheckedActivity extends BaseActivity {

  @BindView(R.id.pwd_et)
  EditText pwdEt;

  @BindView(R.id.getVerify)
  Button getVerify;

  @BindView(R.id.tv_01)
  TextView tv01;

  @BindView(R.id.phone_et)
  EditText phoneEt;

  @BindView(R.id.sure_pwd_et)
  EditText surePwdEt;

  @BindView(R.id.tv_login)
  TextView loginTv;

  @BindView(R.id.sure_pwd_relay)
  RelativeLayout surePwdRelay;

  @BindView(R.id.pwd_relay)
  RelativeLayout pwdRelay;

  @BindView(R.id.sms_code_et)
  EditText smsCodeEt;

  @BindView(R.id.register_btn)
  Button registerBtn;

  @BindView(R.id.icon_phone_view)
  TypefaceTextView iconPhoneView;

  @BindView(R.id.icon_pwd_view)
  TypefaceTextView iconPwdView;

  @BindView(R.id.iv_delete_1)
  TypefaceTextView ivDeleteId;


  @BindView(R.id.iv_delete_2)
  TypefaceTextView ivDeleteSmsCode;

  @BindView(R.id.iv_delete_3)
  TypefaceTextView ivDeletePwd;

  @BindView(R.id.iv_delete_4)
  TypefaceTextView ivDeleteSurePwd;


  @BindView(R.id.iv_hide_1)
  TypefaceTextView ivHidePwd;

  @BindView(R.id.iv_hide_2)
  TypefaceTextView ivHIdeSurePwd;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.back)
  ImageView back;

  @BindView(R.id.center_text)
  TextView centerText;

  @BindView(R.id.right_text)
  TextView rightText;

  @BindView(R.id.icon_sure_pwd_view)
  TypefaceTextView iconSurePwdView;


  @BindView(R.id.check_code_relay)
  RelativeLayout checkCodeRelay;


  @BindView(R.id.rlIsDoctor)
  RelativeLayout rlIsDoctor;

  @BindView(R.id.ivCheck)
  ImageView ivCheck;

  @BindView(R.id.root_lay)
  RelativeLayout rootLay;

  @BindView(R.id.phone_relay)
  RelativeLayout phoneRelay;

  @BindView(R.id.tv_terms)
  TextView tvTerms;

  @BindView(R.id.tv_terms_title)
  TextView tvTermsTitle;

  /**
   * Held so that onDestroy can stop the countdown; it is replaced each time an SMS-code request
   * succeeds.
   */
  private CountDownTimer countDownTimer;
  /**
   * Flipped by the rlIsDoctor row and sent as userType, "1" when set and "0" otherwise.
   */
  private boolean isDoctor = false;

  /**
   * One flag shared by both password fields, so tapping one field's eye icon changes what the next
   * tap on the other field's icon will do.
   */
  private boolean showPassword = false;

  /**
   * Set only in getVerify from the trimmed phone field, and then read by getCode and bindUser.
   * Editing the field after requesting a code does not change the number these requests send.
   */
  String phonenum;

  /**
   * Extras from the launching intent, passed unchanged to the third-party register endpoint; a
   * type of "1" also adds a qqAPPId parameter.
   */
  private String token;
  private String type;

  @BindView(R.id.tvImDr)
  TextView tvImDr;


  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register);
    ButterKnife.bind(this);

    registerBtn.setText(R.string.hint_bind);
    tvTermsTitle.setText(R.string.bind_account_agreed_privacy_title_hint);

    // Hiding the password rows here starts bindUser in its first branch, which sends the SMS code.
    setPasswordInputVisable(false);

    token = getIntent().getStringExtra("token");
    type = getIntent().getStringExtra("type");

    setInit();
  }

  /**
   * Shows or hides both password rows together, because passwordIsVisable checks only the first
   * row.
   */
  private void setPasswordInputVisable(boolean isVisable){
    if (isVisable) {
      pwdRelay.setVisibility(View.VISIBLE);
      surePwdRelay.setVisibility(View.VISIBLE);
    } else {
      pwdRelay.setVisibility(View.GONE);
      surePwdRelay.setVisibility(View.GONE);
    }
  }

  /**
   * The visibility of the password row is the only record of which bind step the screen is on;
   * nothing else stores this step.
   */
  private boolean passwordIsVisable(){
    return pwdRelay.getVisibility() == View.VISIBLE;
  }

  @Override
  protected void initView() {
    centerText.setText(R.string.bind_phone_title);


    // Each field is paired with the clear icon next to it; the matching iv_delete click clears
    // that field.
    phoneEt.addTextChangedListener(new CustomTextWatcher(phoneEt, ivDeleteId));
    smsCodeEt.addTextChangedListener(new CustomTextWatcher(smsCodeEt, ivDeleteSmsCode));
    pwdEt.addTextChangedListener(new CustomTextWatcher(pwdEt, ivDeletePwd));
    surePwdEt.addTextChangedListener(new CustomTextWatcher(surePwdEt, ivDeleteSurePwd));


  }

  @OnClick({R.id.back, R.id.register_btn, R.id.getVerify, R.id.tv_login, R.id.iv_delete_1, R.id.iv_delete_2,
      R.id.iv_delete_3, R.id.iv_delete_4, R.id.iv_hide_1, R.id.iv_hide_2, R.id.rlIsDoctor, R.id.tv_terms})
  public void OnClick(View v) {
    // Repeated taps that AntiDoubleUtils reports as invalid are dropped before any action runs, so
    // one tap cannot start two network requests.
    if (AntiDoubleUtils.isInvalidClick(v)) {
      return;
    }
    switch (v.getId()) {
      // Back and the login link both open LoginActivity and finish this screen, so the bind flow
      // is left entirely.
      case R.id.back:
        startActivity(new Intent(PhoneCheckedActivity.this, LoginActivity.class));
        finish();
        break;
      case R.id.register_btn:
        bindUser();
        break;
      case R.id.getVerify:
        getVerify();
        break;
      case R.id.tv_login:
        startActivity(new Intent(PhoneCheckedActivity.this, LoginActivity.class));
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
        showHidePasswordClick(pwdEt, ivHidePwd);
        break;
      case R.id.iv_hide_2:
        showHidePasswordClick(surePwdEt, ivHIdeSurePwd);
        break;
      // Toggles the doctor flag and swaps the checkbox image to match. The flag is only read when
      // a request is built.
      case R.id.rlIsDoctor:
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
  
  /**
   * Takes one of two paths, chosen by whether the password rows are showing. Both paths first
   * require a non-empty SMS code, even though only the first path sends it.
   */
  private void bindUser(){
    String smsCode = smsCodeEt.getText().toString().trim();
    if (StringUtils.isEmpty(smsCode)) {
      ToastUtils.showShort(PhoneCheckedActivity.this, R.string.please_input_sms_code_hint);
      return;
    }

    // First step: send the phone number and SMS code. The server's reply code selects what happens
    // next: 2 opens the password step, -1 shows the server message, 0 finishes the login. Any
    // other code produces no visible result.
    if (!passwordIsVisable()) {
      HashMap<String, String> params = new HashMap<>();
      params.put(Content.AppId, Content.APPID);
      params.put("type", type);
      params.put("token", token);
      if ("1".equals(type)) {
        params.put("qqAPPId", "YOUR_QQ_APP_ID");
      }
      params.put(Content.phone, phonenum);
      params.put("smsCode", smsCode);
      params.put("userType", isDoctor ? "1" : "0");
      // Any failure at the HTTP or parse level shows the handler's error message as a toast and
      // leaves the screen unchanged, so the user can tap bind again.
      MyOkHttp.get().getJson(BaseUrl.thirdPartRegister, params,"", new MyGsonResponseHandler<LoginResultBean>() {
        @Override
        public void onFailure(int statusCode, String error_msg) {
          ToastUtils.showShort(getApplicationContext(), error_msg);
        }

        @Override
        public void onSuccess(int statusCode, LoginResultBean data) {
          int code = data.getCode();
          switch (code) {
            case 2:
              // Code 2 shows the password rows, so the next tap on bind takes the second branch.
              startInputPassword();
              break;
            case -1:
              ToastUtils.showShort(getApplicationContext(), data.getMsg());
              break;
            case 0:
              ThirdLoginHelper.success(PhoneCheckedActivity.this, data);
              break;
          }
        }
      });
    }else{
      // Second step: both password entries must be non-empty and equal after trimming. For
      // example, "abc1" and "abc1 " match because trailing spaces are removed.
      String pwd = pwdEt.getText().toString().trim();
      String surePwd = surePwdEt.getText().toString().trim();
      if (StringUtils.isEmpty(pwd) || StringUtils.isEmpty(surePwd)) {
        ToastUtils.showShort(PhoneCheckedActivity.this, R.string.please_input_pwd_hint);
        return;
      } else {
        if (!pwd.equals(surePwd)) {
          ToastUtils.showShort(PhoneCheckedActivity.this, R.string.please_input_double_pwd_not_hint);
          return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.AppId, Content.APPID);
        params.put("type", type);
        params.put("token", token);
        if (type.equals("1")) {
          params.put("qqAPPId", "YOUR_QQ_APP_ID");
        }
        params.put(Content.phone, phonenum);
        // Only the output of PasswordUtils.entryptPassword is sent, never the typed text; the SMS
        // code is not sent in this step.
        params.put("password", PasswordUtils.entryptPassword(pwd));
        params.put("userType", isDoctor ? "1" : "0");
        MyOkHttp.get().getJson(BaseUrl.thirdPartRegister, params,"", new MyGsonResponseHandler<LoginResultBean>() {
          @Override
          public void onFailure(int statusCode, String error_msg) {
            ToastUtils.showShort(getApplicationContext(), error_msg);
          }

          @Override
          public void onSuccess(int statusCode, LoginResultBean data) {
            // Only code 0 completes the login through ThirdLoginHelper; every other code, -1
            // included, shows the server message.
            int code = data.getCode();
            if (code == -1) {
              ToastUtils.showShort(getApplicationContext(), data.getMsg());
            } else if (code == 0) {
              ThirdLoginHelper.success(PhoneCheckedActivity.this, data);
            }else{
              ToastUtils.showShort(getApplicationContext(), data.getMsg());
            }
          }
        });
      }
    }
  }

  /**
   * Reveals the password rows and tells the user to enter a password and tap bind again; no
   * request is sent here.
   */
  private void startInputPassword() {
    setPasswordInputVisable(true);
    ToastUtils.showShort(PhoneCheckedActivity.this, R.string.please_input_pwd_click_bind_hint);
  }

  private void goRegister() {
    String smsCode = smsCodeEt.getText().toString().trim();
    if (StringUtils.isEmpty(smsCode)) {
      ToastUtils.showShort(PhoneCheckedActivity.this, R.string.please_input_sms_code_hint);
      return;
    }

    String pwd = pwdEt.getText().toString().trim();
    String surePwd = surePwdEt.getText().toString().trim();
    if (StringUtils.isEmpty(pwd) || StringUtils.isEmpty(surePwd)) {
      ToastUtils.showShort(PhoneCheckedActivity.this, R.string.please_input_pwd_hint);
      return;
    } else {
      if (!pwd.equals(surePwd)) {
        ToastUtils.showShort(PhoneCheckedActivity.this, R.string.please_input_double_pwd_not_hint);
        return;
      }
    }

    HashMap<String, String> parmas = new HashMap<>();
    parmas.put(Content.phone, phonenum);
    parmas.put("smsCode", smsCode);
    parmas.put("password", PasswordUtils.entryptPassword(pwd));
    parmas.put(Content.AppId, Content.APPID);
    parmas.put("userType", isDoctor ? "1" : "0");

    MyOkHttp.get().getJson(BaseUrl.register, parmas,"", new MyJsonResponseHandler() {
      @Override
      public void onSuccess(int statusCode, JSONObject response) {
        if (response == null) {
          ToastUtils.showShort(PhoneCheckedActivity.this, R.string.not_find_data_check_network_hint);
          return;
        }
        try {
          int code = response.getInt("code");
          if (code == 0) {
            Log.i("*******", "register");
            ToastUtils.showShort(getApplicationContext(), R.string.register_success_hint);
            Intent intent = new Intent(PhoneCheckedActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
          } else {
            ToastUtils.showShort(getApplicationContext(), R.string.register_failure_hint);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(int statusCode, String error_msg) {
        ToastUtils.showShort(getApplicationContext(), error_msg);
      }
    });
  }

  /**
   * The phone number must be exactly 11 characters after trimming. Because trim removes only
   * leading and trailing spaces, "138 0013 8000" has length 13 and is rejected.
   */
  private void getVerify() {
    phonenum = phoneEt.getText().toString().trim();
    if (StringUtils.isEmpty(phonenum) || phonenum.length() != 11) {
      dismissLoding();
      ToastUtils.showShort(PhoneCheckedActivity.this, R.string.please_input_phone_number_hint);
      return;
    }else{
      // The picture-code dialog collects the code the user typed plus a random value, and
      // SureClick passes both to getCode. Cancelling does nothing, so no SMS is requested.
      PicCodeAlertDialog picCodeAlertDialog = new PicCodeAlertDialog(PhoneCheckedActivity.this);
      picCodeAlertDialog.setMakeSureClickListener(new PicCodeAlertDialog.MakeSureClickListener() {
        @Override
        public void SureClick(String picverify, String random) {
          getCode(picverify,random);
        }

        @Override
        public void CancelClick() {
        }
      });
      picCodeAlertDialog.show();
    }
  }

  /**
   * Sends the phone number, picture code and random value as an SMS-code request with type "0" and
   * version "2". The loading indicator shown first is dismissed in both callbacks.
   */
  private void getCode(String picverify,String random) {
    showLoding();
    HashMap<String, String> params = new HashMap<>();
    params.put(Content.phoneNum, phonenum);
    params.put("type", "0");
    params.put("random", random);
    params.put(Content.verify, picverify);
    params.put("version", "2");
    params.put(Content.AppId, Content.APPID);
    MyOkHttp.get(null).getJson(BaseUrl.getVerify, params,"", new MyJsonResponseHandler() {
      @Override
      public void onSuccess(int statusCode, JSONObject response) {
        dismissLoding();
        try {
          // Only code 0 starts the countdown; any other code shows the server's msg field as a
          // toast.
          int code = response.getInt("code");
          if (code == 0) {//获取成功
            Log.i("*******", "register");
            // Counts down 60000 ms in 1000 ms steps. Each tick keeps the button unclickable and
            // shows whole seconds left using integer division, so a first tick near 59999 ms
            // displays 59.
            countDownTimer = new CountDownTimer(60000, 1000) {
              @Override
              public void onTick(long millisUntilFinished) {
                getVerify.setClickable(false);
                getVerify.setTextColor(getResources().getColor(R.color.COLOR_999999));
                getVerify.setBackgroundResource(R.drawable.selector_register_verify_button_down);
                String hint = getResources().getString(R.string.sms_code_countdown_format);
                getVerify.setText(String.format(hint, (millisUntilFinished / 1000)));
              }

              @Override
              public void onFinish() {
                getVerify.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
                getVerify.setBackgroundResource(R.drawable.selector_register_verify_button_normal);
                getVerify.setText(R.string.get_sms_code_hint);
                getVerify.setClickable(true);
              }
            };
            countDownTimer.start();
          } else {
            ToastUtils.showShort(GlobalApp.getContext(), response.getString("msg"));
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

  /**
   * Empties the given field; the clear icons for all four fields call this.
   */
  private void deleteText(EditText id) {
    id.setText("");
  }

  /**
   * Uses the shared flag. While it is false, a tap masks the field with
   * PasswordTransformationMethod, shows the closed-eye icon and sets the flag. While it is true, a
   * tap shows plain text, sets the open-eye icon and clears the flag.
   */
  public void showHidePasswordClick(EditText editText, TextView textView) {
    if (showPassword) {
      textView.setText(getResources().getString(R.string.icon_open_eye));
      editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      showPassword = false;
    } else {
      textView.setText(getResources().getString(R.string.icon_close_eye));
      editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
      showPassword = true;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling stops pending onTick and onFinish calls from changing the button after the
    // activity is destroyed. The check skips this when no code was ever sent.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

}
