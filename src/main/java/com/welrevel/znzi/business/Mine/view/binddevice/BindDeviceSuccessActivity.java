/*
 * Shows the device-binding success screen with a message from a string resource and one continue
 * button. Unless AntiDoubleUtils rejects the click, pressing the button posts a RefreshEventBean
 * tagged "event_bind_devices" on EventBus, opens HomeActivity and finishes this screen.
 */
package com.welrevel.znzi.business.Mine.view.binddevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.znzi.utils.AntiDoubleUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定成功页面
 */
public class BindDeviceSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_part)
    TextView tvPart;

    @BindView(R.id.btn_go)
    Button btnGo;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_device_success);
        ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        tvPart.setText(R.string.bing_device_success_part_1);
    }

    @OnClick({R.id.btn_go})
    public void OnClick(View view) {
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_go:
                // This is a plain post, not a sticky one, so only subscribers registered at this
                // moment receive it; it is sent before HomeActivity starts.
                EventBus.getDefault().post(new RefreshEventBean("event_bind_devices", true));
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;

        }
    }
}
