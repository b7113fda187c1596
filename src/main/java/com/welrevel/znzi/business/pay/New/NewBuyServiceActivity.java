package com.welrevel.znzi.business.pay.New;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.pay.view.ServicePurchaseActivity;

/**
 * Buy VIP ("vip1", detailed data) or a service add-on ("vip2"). Shows the current VIP state that
 * the caller passes and hands the purchase itself to ServicePurchaseActivity, which orders and
 * pays through the server.
 */
public class NewBuyServiceActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView centerText;
    private TextView tvVipStatus;
    private String vipType;
    private String userId;
    private String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_buy_service);
        toolbar = findViewById(R.id.toolbar);
        centerText = findViewById(R.id.center_text);
        tvVipStatus = findViewById(R.id.tv_vip_status);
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
        vipType = getIntent().getStringExtra(Content.vipType);
        userId = getIntent().getStringExtra(Content.userId);
        deviceId = getIntent().getStringExtra(Content.deviceId);
        // Callers from "mine" pass no ids: the page is for the signed-in user and their device.
        if (TextUtils.isEmpty(userId)) userId = GlobalApp.getInstance().getUserid();
        if (TextUtils.isEmpty(deviceId)) deviceId = GlobalApp.getInstance().getDeviceId_2();
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText("vip2".equals(vipType) ? "购买服务" : "开通VIP");
        String vipStatus = getIntent().getStringExtra(Content.vipStatus);
        String vipDays = getIntent().getStringExtra(Content.vipDays);
        if ("1".equals(vipStatus)) {
            tvVipStatus.setText("VIP剩余" + (TextUtils.isEmpty(vipDays) ? "0" : vipDays) + "天");
        } else {
            tvVipStatus.setText("未开通VIP");
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(v -> finish());
        Button btnBuy = findViewById(R.id.btn_buy);
        btnBuy.setOnClickListener(v -> ServicePurchaseActivity.start(this, userId, deviceId));
    }
}
