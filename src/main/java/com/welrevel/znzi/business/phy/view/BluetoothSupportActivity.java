/*
 * Shows a fixed help screen with a title and a back view that closes the activity, and sets up the
 * status bar around the toolbar.
 */
package com.welrevel.znzi.business.phy.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;

/**
 * 蓝牙测量帮助页：列出可连接的设备类型和连接步骤，由各蓝牙测量页右上角的帮助图标打开。
 */
public class BluetoothSupportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_support);
        setInit();
        ((TextView) findViewById(R.id.centerText)).setText(R.string.bluetooth_support_title);
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Toolbar setup is skipped when the base class leaves no immersion bar after
        // super.initImmersionBar().
        if (mImmersionBar != null) {
            mImmersionBar.titleBar((Toolbar) findViewById(R.id.toolbar)).init();
        }
    }
}
