/*
 * Screen for setting the account's login name. initData reads the user id, current login name and
 * phone number from the launching intent, and initView uses them. While the login name still
 * equals the phone number the field is editable; otherwise it is locked, hinted with the existing
 * name, and the save button is greyed. Save runs changeAccountName, which validates the new name
 * locally and posts it, and a zero code confirms and closes the screen. initView relies on
 * initData having filled phone and accountName first.
 */
package com.welrevel.znzi.business.Mine.New;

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
import butterknife.Unbinder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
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

public class AccountSettingActivity extends BaseActivity {


    /**
     * Values passed in by the caller through intent extras; all three are set only in initData.
     */
    private String userId;
    private String accountName;
    private String phone;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.btn_save)
    Button btnSave;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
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
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra(Content.userId);
            accountName = intent.getStringExtra(Content.loginName);
            phone = intent.getStringExtra(Content.phoneNum);

        }
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(R.string.login_account_title);
        // A login name equal to the phone number is treated as not yet chosen: a name that matches
        // the phone leaves the field open, while any distinct name locks it.
        if (!phone.equals(accountName)) {
            etAccount.setEnabled(false);
            etAccount.setHint(accountName);
            btnSave.setTextColor(getResources().getColor(R.color.COLOR_999999));
        } else {
            etAccount.setEnabled(true);
        }
    }


    @OnClick({R.id.back, R.id.btn_save})
    public void onClick(View view) {
        // Returns early when AntiDoubleUtils flags the click, on top of the debouncing already
        // done by the binding's listener.
        if (AntiDoubleUtils.isInvalidClick(view)) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_save:
                //登录名已设置过则不能再修改
                if (!etAccount.isEnabled()) {
                    // The field's enabled state doubles as the lock flag set in initView, so no
                    // separate field records whether the name is locked.
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.already_setting_account_name_hint);
                } else {
                    changeAccountName();
                }
                break;
        }
    }

    //修改登录名称
    private void changeAccountName() {
        // Checks run in order and stop at the first failure, each with its own toast: an unchanged
        // name, fewer than 6 characters after trimming (e.g. "abc12" is rejected at length 5),
        // then the login-name format check.
        String newName = etAccount.getText().toString().trim();
        if (newName.equals(accountName)) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.not_edit_hint);
            return;
        }
        if (newName.length() < 6) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.edit_account_name_error_01);
            return;
        }
        if (!Utils.isTrueLoginName(newName)) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.edit_account_name_error_02);
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        // The new name is sent under a literal loginName key, while the user id uses the shared
        // Content.userId key.
        params.put("loginName", newName);


        MyOkHttp.get().postJsonD(BaseUrl.changeLoginName, params, new MyJsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(AccountSettingActivity.this.mContext, error_msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    int code = response.getInt("code");
                    String msg = response.getString("msg");
                    Log.e("loginName", code + "  " + msg);
                    // Only code 0 closes the screen; any other code keeps it open and shows the
                    // server's message, and a body missing code or msg is only logged through
                    // printStackTrace.
                    if (0 == code) {
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.upload_info_success_title);
                        AccountSettingActivity.this.finish();
                    } else {
                        ToastUtils.showShort(GlobalApp.getContext(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding made in onCreate; a second unbind call would throw.
        unbinder.unbind();
    }
}
