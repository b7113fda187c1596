/*
 * A variant of the welcome screen with three buttons and no service purchase. Binding the device
 * opens BindDeviceActivity, buying a device launches a WeChat mini program page through the
 * Tencent OpenSDK, and cancel opens HomeActivity. Views are bound in onCreate and released in
 * onDestroy. No branch finishes this activity.
 */
package com.welrevel.znzi.business.Home.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.znzi.business.Mine.view.binddevice.BindDeviceActivity;
import com.welrevel.znzi.utils.AntiDoubleUtils;

/**
 * 首次登录欢迎界面 余额版
 */
public class FirstLoginWelcomeBalanceActivity extends BaseActivity {
    /**
     * Released in onDestroy.
     */
    private Unbinder unbinder;
    @BindView(R.id.btn_bind_device)
    Button btnBindDevice;
    @BindView(R.id.btn_buy_device)
    Button btnBuyDevice;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_login_balance_welcome);
        unbinder = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initView() {
        // Adds nothing to the base setup.
        super.initView();
    }

    @OnClick({R.id.btn_bind_device,R.id.btn_buy_device,R.id.btn_cancel})
    public void OnClick(View view) {
        // Clicks that AntiDoubleUtils reports as invalid are ignored.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_bind_device:
                startActivity(new Intent(this, BindDeviceActivity.class));
                break;
            case R.id.btn_buy_device:
                // A new API object is created on each click using the given app id string.
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "";  // 填小程序原始id
                // The page path carries the goods id as a query parameter.
                req.path = "pages/goodsdetail/goodsdetail?id=19105";
                req.miniprogramType = 0;// 小程序版本类型，0 为正式版
                // Hands the request to the WeChat app; the result is not checked here.
                api.sendReq(req);
                break;
            case R.id.btn_cancel:
                // HomeActivity is started on top, and this screen stays in the back stack.
                startActivity(new Intent(this, HomeActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
