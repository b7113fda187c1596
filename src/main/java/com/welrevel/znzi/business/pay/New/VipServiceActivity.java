package com.welrevel.znzi.business.pay.New;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.Content;

/**
 * The VIP service of a user who has it: the days left (extra "vipDays") and a renewal button that
 * opens NewBuyServiceActivity.
 */
public class VipServiceActivity extends BaseActivity {

    private Toolbar toolbar;
    private String userId;
    private String vipDays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_service);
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
        userId = getIntent().getStringExtra(Content.userId);
        vipDays = getIntent().getStringExtra(Content.vipDays);
    }

    @Override
    protected void initView() {
        super.initView();
        TextView centerText = findViewById(R.id.center_text);
        centerText.setText("VIP服务");
        TextView tvVipDays = findViewById(R.id.tv_vip_days);
        tvVipDays.setText("VIP剩余" + (TextUtils.isEmpty(vipDays) ? "0" : vipDays) + "天");
    }

    @Override
    protected void setListener() {
        super.setListener();
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(v -> finish());
        Button btnRenew = findViewById(R.id.btn_renew);
        btnRenew.setOnClickListener(v -> {
            Intent intent = new Intent(this, NewBuyServiceActivity.class);
            intent.putExtra(Content.userId, userId);
            intent.putExtra(Content.vipType, "vip1");
            intent.putExtra(Content.vipStatus, "1");
            intent.putExtra(Content.vipDays, vipDays);
            startActivity(intent);
        });
    }
}
