/*
 * Collects a new phone number and an SMS code for it, then asks the server to change the number on
 * the account named by the user id and old phone from the launching intent. Requesting a code goes
 * through a picture-code dialog first. The dialog's confirm callback supplies the typed picture
 * code and a response token, which getCode sends along with the phone. When the reply code is
 * zero, getCode starts a 60-second countdown on the code button. The finish button checks the same
 * phone rules again, then submits the code, and success returns to the settings screen.
 */
package com.welrevel.znzi.business.Mine.New;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更换已有账户绑定手机--新手机确认界面
 */

public class ChangePhoneStepThreeActivity extends BaseActivity {

    /**
     * Binding handle created in onCreate; onDestroy releases it, which sets the bound view fields
     * back to null.
     */
    private Unbinder unbinder;

    /**
     * Both come from the launch intent; initData closes the screen when either is null or empty.
     * oldPhone is used only to reject a number that has not changed.
     */
    private String userId;
    private String oldPhone;

    /**
     * Assigned only after a successful code request and null until then, so onDestroy checks it
     * before cancelling.
     */
    private CountDownTimer countDownTimer;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.iv_delete_1)
    TypefaceTextView ivDelete1;
    @BindView(R.id.iv_delete_2)
    TypefaceTextView ivDelete2;
    @BindView(R.id.getVerify)
    Button btnGetVerify;
    @BindView(R.id.btn_finish)
    Button btnFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_step_three);
        // Binding must come before setInit, because initView and initImmersionBar dereference
        // centerText, toolbar and the edit fields, which stay null until bound.
        unbinder = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent i = getIntent();
        if (i != null) {
            userId = i.getStringExtra(Content.userId);
            oldPhone = i.getStringExtra(Content.phoneNum);
        }

        // finish() only schedules the close, so this method returns normally and the rest of setup
        // still runs with the missing values.
        if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(oldPhone)) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.invalid_request_hint);
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(R.string.bind_phone_title);

        // Each watcher gets its field and the matching clear control, pairing the phone field with
        // ivDelete1 and the code field with ivDelete2; onClick clears the same pairs.
        etNewPhone.addTextChangedListener(new CustomTextWatcher(etNewPhone, ivDelete1));
        etSmsCode.addTextChangedListener(new CustomTextWatcher(etSmsCode, ivDelete2));
    }

    @OnClick({R.id.back, R.id.iv_delete_1, R.id.iv_delete_2, R.id.btn_finish, R.id.getVerify})
    public void onClick(View v) {
        //防止重复点击
        if (AntiDoubleUtils.isInvalidClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_delete_1:
                deleteText(etNewPhone);
                break;
            case R.id.iv_delete_2:
                deleteText(etSmsCode);
                break;
            case R.id.btn_finish:
                changePhoneNum();
                break;
            case R.id.getVerify:
                getVerify();
                break;
        }
    }

    /**
     * 校验新手机号并弹出图形验证码
     **/
    private void getVerify() {
        // Only the length is checked, so any 11-character text passes. For example, a 12-digit
        // entry gets hint01, and an 11-character entry equal to oldPhone gets hint02. The phone is
        // captured here, so the dialog callback requests a code for the number as it was when the
        // button was pressed, even if the field is edited later.
        String phone = etNewPhone.getText().toString();

        if (StringUtils.isEmpty(phone) || phone.length() != 11) {
            dismissLoding();
            ToastUtils.showShort(this, getString(R.string.bind_phone_step03_hint01));
        } else {
            if (phone.equals(oldPhone)) {
                dismissLoding();
                ToastUtils.showShort(this, getString(R.string.bind_phone_step03_hint02));
                return;
            }

            // No request is made until the user confirms the dialog; cancelling it does nothing.
            PicCodeAlertDialog alertDialog = new PicCodeAlertDialog(this);
            alertDialog.setMakeSureClickListener(new PicCodeAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick(String code, String responseCode) {
                    //获取验证码
                    getCode(code, phone, responseCode);
                }

                @Override
                public void CancelClick() {

                }
            });
            alertDialog.show();
        }
    }

    /**
     * 获取手机验证码接口
     * */
    private void getCode(String picCode, String phone, String responseCode) {
        // Loading is shown before the request and hidden first in both callbacks, so every reply
        // hides it, including one whose body fails to parse.
        showLoding();

        Map<String, String> params = new HashMap<>();
        params.put(Content.phoneNum, phone);
        // These fixed values are sent unchanged; responseCode is the token the picture-code dialog
        // handed to SureClick, paired here with the picture code the user typed.
        params.put("type", "4");
        params.put("random", responseCode);
        params.put(Content.verify, picCode);
        params.put("version", "2");
        params.put(Content.AppId, Content.APPID);

        MyOkHttp.get(null).getJson(BaseUrl.checkPhoneReg, params, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissLoding();
                try {
                    // getInt throws JSONException when code is missing or not numeric, and the
                    // catch only logs it, so the user sees no message.
                    int code = response.getInt("code");
                    if (code == 0) {
                        // The screen may already be destroyed and unbound when the reply arrives.
                        if (btnGetVerify == null) {
                            return;
                        }
                        // Counts 60,000 ms in 1,000 ms steps. Each tick disables the button and
                        // shows the whole seconds left by integer division; for example, 45,300 ms
                        // left shows 45. onFinish restores the colour, background, text and
                        // clickability.
                        countDownTimer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long l) {
                                btnGetVerify.setClickable(false);
                                btnGetVerify.setTextColor(getResources().getColor(R.color.COLOR_999999));
                                btnGetVerify.setBackgroundResource(R.drawable.new_get_sms_btn_bg_down);
                                String formt = getResources().getString(R.string.sms_code_countdown_format);
                                btnGetVerify.setText(String.format(formt, l / 1000));
                            }

                            @Override
                            public void onFinish() {
                                btnGetVerify.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
                                btnGetVerify.setBackgroundResource(R.drawable.new_get_sms_btn_bg);
                                btnGetVerify.setText(R.string.get_sms_code_hint);
                                btnGetVerify.setClickable(true);
                            }
                        };
                        countDownTimer.start();
                    } else {
                        // For non-zero codes, the server's own msg text is the toast.
                        ToastUtils.showShort(GlobalApp.getContext(), response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                dismissLoding();
                // responseString is shown unchanged as the toast text.
                ToastUtils.showShort(GlobalApp.getContext(), responseString);
            }
        });
    }

    /**
     * Repeats getVerify's phone checks because the field may have changed after the code was sent.
     * It then requires a non-blank SMS code before calling the server.
     */
    private void changePhoneNum() {
        showLoding();

        String phone = etNewPhone.getText().toString();
        if (StringUtils.isEmpty(phone) || phone.length() != 11) {
            dismissLoding();
            ToastUtils.showShort(this, getString(R.string.bind_phone_step03_hint01));
        } else {
            if (phone.equals(oldPhone)) {
                dismissLoding();
                ToastUtils.showShort(this, getString(R.string.bind_phone_step03_hint02));
                return;
            }

            // The code is trimmed, so a code of only spaces counts as empty. The phone is not
            // trimmed, so a trailing space makes its length wrong.
            String smsCode = etSmsCode.getText().toString().trim();
            if (StringUtils.isEmpty(smsCode)) {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.input_sms_code_hint));
                return;
            }

            Map<String, String> params = new HashMap<>();
            // This is the endpoint the previous screen calls with type check and the current
            // phone; here it gets type update and the new phone.
            params.put("type", "update");
            params.put(Content.phone, phone);
            params.put(Content.userId, userId);
            params.put("sms", smsCode);
            MyOkHttp.get().getJson(BaseUrl.changePhoneByUserId, params, "", new MyJsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    dismissLoding();
                    try {
                        int code = response.getInt("code");
                        if (code == 0) {
                            ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.upload_info_success_title));
                            Intent intent = new Intent(ChangePhoneStepThreeActivity.this, SystemSettingActivity.class);
                            // If a settings screen is already in the task, FLAG_ACTIVITY_CLEAR_TOP
                            // removes the activities stacked above it, including both change-phone
                            // steps.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            // Any non-zero code is reported as a wrong SMS code; the server's msg
                            // is not shown on this path.
                            ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.sms_code_error_hint));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, String responseString) {
                    dismissLoding();
                    ToastUtils.showShort(GlobalApp.getContext(), responseString);
                }
            });
        }
    }

    /**
     * Clearing goes through setText, so the field's CustomTextWatcher sees the change just as it
     * sees typed edits.
     */
    private void deleteText(EditText editText) {
        editText.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, which would otherwise touch btnGetVerify after unbind
        // has set it to null.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // After unbind the bound fields are null, which is what the reply handler in getCode tests
        // btnGetVerify for.
        unbinder.unbind();
    }
}
