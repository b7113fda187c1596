/*
 * Shows the current bound phone number and leads on to ChangePhoneStepTwoActivity. initData reads
 * the user id and the number from the intent, and initView shows them. setListener wires back and
 * next. Next forwards both values and closes this screen.
 */
package com.welrevel.znzi.business.Mine.New;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.utils.AntiDoubleUtils;

/**
 * First step of changing the bound phone: shows the current number and leads to the SMS check of
 * that number (ChangePhoneStepTwoActivity), passing on the user id and the number.
 */
public class ChangePhoneStepOneActivity extends BaseActivity {

    private Toolbar toolbar;
    /**
     * Both fields come only from intent extras and may be null.
     */
    private String userId;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_step_one);
        toolbar = findViewById(R.id.toolbar);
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
        // initView reads phone, so these reads must run before it.
        userId = getIntent().getStringExtra(Content.userId);
        phone = getIntent().getStringExtra(Content.phoneNum);
    }

    @Override
    protected void initView() {
        super.initView();
        TextView centerText = findViewById(R.id.center_text);
        centerText.setText(R.string.change_phone_title);
        TextView tvCurrentPhone = findViewById(R.id.tv_current_phone);
        // An empty or null number shows the not-bound message instead of a number.
        tvCurrentPhone.setText(StringUtils.isEmpty(phone) ? "未绑定手机号" : "当前绑定手机号：" + phone);
    }

    @Override
    protected void setListener() {
        super.setListener();
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(v -> finish());
        Button btnNext = findViewById(R.id.btn_next);
        btnNext.setOnClickListener(v -> {
            // Returns early when AntiDoubleUtils.isInvalidClick rejects the tap.
            if (AntiDoubleUtils.isInvalidClick(v)) return;
            // Both values are needed by step two; without either, the hint is shown and the screen
            // stays open.
            if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(phone)) {
                ToastUtils.showShort(GlobalApp.getContext(), R.string.invalid_request_hint);
                return;
            }
            Intent intent = new Intent(this, ChangePhoneStepTwoActivity.class);
            intent.putExtra(Content.userId, userId);
            intent.putExtra(Content.phoneNum, phone);
            startActivity(intent);
            // Closing this step means back from step two does not return here.
            finish();
        });
    }
}
