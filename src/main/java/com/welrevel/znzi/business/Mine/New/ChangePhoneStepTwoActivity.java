/*
 * Confirms the current phone before the number is changed. The screen shows that phone, sends it
 * an SMS code after a picture-code check, and submits the typed code with the user id. The user id
 * and phone arrive in the launch intent. On a zero reply code, both are forwarded to the new-phone
 * step, where this phone becomes the number the new one must differ from. During the 60-second
 * resend wait the hint text changes, and onDestroy cancels the timer and releases the bound views.
 */
package com.welrevel.znzi.business.Mine.New;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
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
 * 更换已有账户绑定手机--旧手机确认界面
 */

public class ChangePhoneStepTwoActivity extends BaseActivity {

    private Unbinder unbinder;
    /**
     * Assigned only after a successful code request and null until then, so onDestroy checks it
     * before cancelling.
     */
    private CountDownTimer countDownTimer;

    /**
     * Both come from the launch intent and are checked in initData. phone is the number being
     * replaced, and every request here uses it rather than anything typed.
     */
    private String userId;
    private String phone;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.iv_delete)
    TypefaceTextView ivDelete;
    @BindView(R.id.getVerify)
    Button btnGetVerify;
    @BindView(R.id.tv_hint_sms)
    TextView tvHintSms;
    @BindView(R.id.btn_next)
    Button btnNext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_step_two);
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
            phone = i.getStringExtra(Content.phoneNum);
        }

        // finish() only schedules the close, so setup continues afterwards with the missing
        // values.
        if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(phone)) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.invalid_request_hint);
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(R.string.change_phone_title);
        String str = getResources().getString(R.string.change_phone_step02_hint);
        // The phone is appended in a blue font tag and parsed by Html.fromHtml, so the hint reads
        // the resource text followed by the coloured number.
        tvHintSms.setText(Html.fromHtml(str + "<font color='#0781d1'>" + phone + "</font>"));
        etSmsCode.addTextChangedListener(new CustomTextWatcher(etSmsCode, ivDelete));
    }

    @OnClick({R.id.back, R.id.iv_delete, R.id.getVerify, R.id.btn_next})
    public void onClick(View v) {
        //防止重复点击
        if (AntiDoubleUtils.isInvalidClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_delete:
                deleteText(etSmsCode);
                break;
            case R.id.getVerify:
                getVerify();
                break;
            case R.id.btn_next:
                checkVerifyNext();
                break;
        }
    }

    /**
     * No phone check is needed here because the number comes from the intent. Confirming the
     * dialog passes the typed picture code and the dialog's response token to getCode.
     */
    private void getVerify() {
        PicCodeAlertDialog alertDialog = new PicCodeAlertDialog(this);
        alertDialog.setMakeSureClickListener(new PicCodeAlertDialog.MakeSureClickListener() {
            @Override
            public void SureClick(String picCode, String responseCode) {
                //获取验证码
                getCode(picCode, responseCode);
            }

            @Override
            public void CancelClick() {
            }
        });
        alertDialog.show();
    }

    private void getCode(String picCode, String responseCode) {
        showLoding();

        Map<String, String> params = new HashMap<>();
        // These are the same parameters as the new-phone step's request, but they go to getVerify
        // with the current phone, so the code is sent to the number being replaced.
        params.put(Content.phoneNum, phone);
        params.put("type", "4");
        params.put("random", responseCode);
        params.put(Content.verify, picCode);
        params.put("version", "2");
        params.put(Content.AppId, Content.APPID);

        MyOkHttp.get(null).getJson(BaseUrl.getVerify, params, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Hiding loading first in both callbacks clears the indicator for every reply,
                // even one whose body fails to parse.
                dismissLoding();
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        // The screen may already be destroyed and unbound when the reply arrives.
                        if (btnGetVerify == null) {
                            return;
                        }
                        // Counts 60,000 ms in 1,000 ms steps. Each tick rebuilds the hint around
                        // the phone and shows the whole seconds left by integer division; for
                        // example, 12,800 ms shows 12. onFinish switches to a third hint and makes
                        // the button clickable again.
                        countDownTimer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long l) {
                                String hintPrefix = getResources().getString(R.string.change_phone_step02_hint_01);
                                String hintSuffix = getResources().getString(R.string.change_phone_step02_hint_02);
                                tvHintSms.setText(Html.fromHtml(hintPrefix + "<font color='#0781d1'>" + phone + "</font>" + hintSuffix));
                                btnGetVerify.setClickable(false);
                                btnGetVerify.setTextColor(getResources().getColor(R.color.COLOR_999999));
                                btnGetVerify.setBackgroundResource(R.drawable.new_get_sms_btn_bg_down);
                                String formt = getResources().getString(R.string.sms_code_countdown_format);
                                btnGetVerify.setText(String.format(formt, l / 1000));
                            }

                            @Override
                            public void onFinish() {
                                tvHintSms.setText(R.string.change_phone_step02_hint_03);
                                btnGetVerify.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
                                btnGetVerify.setBackgroundResource(R.drawable.new_get_sms_btn_bg);
                                btnGetVerify.setText(R.string.get_sms_code_hint);
                                btnGetVerify.setClickable(true);
                            }
                        };
                        countDownTimer.start();
                    } else {
                        // Non-zero codes show the server's msg. A missing code or msg raises
                        // JSONException, which is only logged.
                        ToastUtils.showShort(GlobalApp.getContext(), response.getString("msg"));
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

    /**
     * Only emptiness is checked, on the trimmed code, so spaces alone count as empty.
     */
    private void checkVerifyNext() {
        showLoding();

        String smsCode = etSmsCode.getText().toString().trim();
        if (StringUtils.isEmpty(smsCode)) {
            dismissLoding();
            ToastUtils.showShort(GlobalApp.getContext(), R.string.input_sms_code_hint);
        } else {
            Map<String, String> params = new HashMap<>();
            // The next screen posts to this same endpoint with type update and the new phone; here
            // the type is check and the phone is the current one.
            params.put("type", "check");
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
                            // Both values are forwarded under the keys this screen read them from,
                            // which the next screen's initData requires. This screen is not
                            // finished, so pressing back from the next step returns here.
                            Intent intent = new Intent(ChangePhoneStepTwoActivity.this, ChangePhoneStepThreeActivity.class);
                            intent.putExtra(Content.userId, userId);
                            intent.putExtra(Content.phoneNum, phone);
                            startActivity(intent);
                        } else {
                            // Every non-zero reply is reported as a wrong SMS code, whatever the
                            // server's msg says.
                            ToastUtils.showShort(GlobalApp.getContext(), R.string.sms_code_error_hint);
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

    private void deleteText(EditText editText) {
        // setText passes through the field's CustomTextWatcher just as typed edits do.
        editText.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks that would otherwise write to tvHintSms and btnGetVerify after unbind has
        // nulled them.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        unbinder.unbind();
    }
}
