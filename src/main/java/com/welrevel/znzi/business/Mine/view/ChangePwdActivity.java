/*
 * Lets a signed-in user change their password. initData reads the phone number from the intent and
 * initView shows it formatted in a disabled field. The change button trims the three inputs and
 * validates them in a fixed order, stopping at the first failure with a toast. goChangePwd then
 * sends the user id and both passwords, passed through PasswordUtils.entryptPassword, to
 * BaseUrl.changePassWord. The reply code decides whether to finish or report a wrong old password.
 */
package com.welrevel.znzi.business.Mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.tsy.sdk.myutil.encryptUtils.PasswordUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.old_pwd_et)
    EditText oldPwdEt;
    @BindView(R.id.pwd_et)
    EditText pwdEt;
    @BindView(R.id.sure_pwd_et)
    EditText surePwdEt;
    @BindView(R.id.change_btn)
    Button changeBtn;

    /**
     * Filled from the intent and from the inputs on each change click; goChangePwd reads oldPwd
     * and newPwd from here.
     */
    String phone;
    String oldPwd;
    String newPwd;
    String newSurePwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);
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
        Intent intent = getIntent();
        if (intent != null) {
            // phone stays null when the intent lacks the Content.phone extra, and initView then
            // formats that value.
            phone = intent.getStringExtra(Content.phone);
        }

    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(R.string.change_pwd_title);
        // Shown for reference only; the number is not editable and is not sent with the request.
        etPhone.setEnabled(false);
        etPhone.setText(Utils.phoneFormatAPair(phone));

    }

    @OnClick({R.id.back, R.id.change_btn})
    public void OnClick(View view) {
        if (AntiDoubleUtils.isInvalidClick(view)) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.change_btn:
                // Inputs are trimmed, so surrounding spaces are not part of any password and a
                // field of only spaces counts as empty.
                oldPwd = oldPwdEt.getText().toString().trim();
                newPwd = pwdEt.getText().toString().trim();
                newSurePwd = surePwdEt.getText().toString().trim();

                if (oldPwd.equals("")) {
                    ToastUtils.showShort(this, R.string.please_input_old_pwd_hint);
                    return;
                }

                // Runs before the new password's empty check. For example, old "123456" with empty
                // new and confirm fields passes here and is stopped at the next check.
                if (oldPwd.equals(newPwd)) {
                    ToastUtils.showShort(this, R.string.please_input_old_new_pwd_not_hint);
                    return;
                }

                if (newPwd.equals("")) {
                    ToastUtils.showShort(this, R.string.please_input_new_pwd_hint);
                    return;
                }

                if (newSurePwd.equals("")) {
                    ToastUtils.showShort(this, R.string.please_input_con_new_pwd_hint);
                    return;
                }


                // Mismatch is reported before length. New "12345" with confirm "12346" gets the
                // mismatch toast; matching "12345" values reach the check below.
                if (!newPwd.equals(newSurePwd)) {
                    ToastUtils.showShort(this, R.string.please_input_double_new_pwd_not_hint);
                    return;
                }
                // Five characters or fewer after trimming are rejected; "123456" is the shortest
                // accepted length.
                if (newPwd.length() < 6) {
                    ToastUtils.showShort(this, R.string.please_input_pwd_six_hint);
                    return;
                }
                goChangePwd();

                break;
        }
    }

    /**
     * 修改密码
     */
    private void goChangePwd() {
        // Both passwords go through PasswordUtils.entryptPassword before sending, alongside the
        // user id from GlobalApp and the fixed Content.APPID.
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, GlobalApp.getInstance().getUserid());
        params.put("oldPwd", PasswordUtils.entryptPassword(oldPwd));
        params.put("newPwd", PasswordUtils.entryptPassword(newPwd));
        params.put(Content.AppId, Content.APPID);

        MyOkHttp.get().getJson(BaseUrl.changePassWord, params, "", new MyJsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Shows the handler's error text as given; the screen stays open for another try.
                ToastUtils.showShort(getApplicationContext(), error_msg);

            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    // Code 0 means success: a toast shows, then the activity finishes. Code -1
                    // means the old password was wrong. Any other code ends with no toast and the
                    // screen unchanged.
                    if (0 == response.getInt("code")) {
                        Log.i("*******", "register");
                        ToastUtils.showShort(getApplicationContext(), R.string.edit_success_hint);
                        ChangePwdActivity.this.finish();
                    } else if (-1 == response.getInt("code")) {
                        ToastUtils.showShort(getApplicationContext(), R.string.change_pwd_old_error_title_hint);
                    }
                } catch (JSONException e) {
                    // A reply without an integer "code" only logs the stack trace; the user sees
                    // no message.
                    e.printStackTrace();
                }
            }
        });
    }
}
