/*
 * Shows the thanks screen for one order. onCreate wires the back and reward buttons, then hands
 * over to BaseActivity through setInit. initImmersionBar places the title bar over the toolbar.
 * initData fills the title and a line naming the user and the order.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.Content;

/**
 * Thanks the doctor of an interpretation order (extras userId, doctorId, userName, deviceId,
 * anlyzeApplyId, orderNum). The server offers no reward payment, so the reward button only says
 * the service is not open yet.
 */
public class RewardConsultantActivity extends BaseActivity {

    /**
     * Set in onCreate before setInit, because initImmersionBar passes it to titleBar.
     */
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_consultant);
        toolbar = findViewById(R.id.toolbar);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_reward).setOnClickListener(v ->
                ToastUtils.showShort(GlobalApp.getContext(), R.string.coming_soon_title));
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the toolbar looked up in onCreate; it would be null if this ran before that lookup.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        ((TextView) findViewById(R.id.centerText)).setText(R.string.reward_consultant_title);
        // Both extras may be absent; each then becomes an empty string below, so the text never
        // shows the word null.
        String userName = getIntent().getStringExtra(Content.userName);
        String orderNum = getIntent().getStringExtra(Content.orderNum);
        TextView tvOrder = findViewById(R.id.tv_reward_order);
        // Example: userName null and orderNum "A1" give the format arguments "" and "A1", where
        // String.format would otherwise print "null" for the missing name.
        tvOrder.setText(String.format(getString(R.string.reward_consultant_order_format),
                StringUtils.isEmpty(userName) ? "" : userName,
                StringUtils.isEmpty(orderNum) ? "" : orderNum));
    }
}
