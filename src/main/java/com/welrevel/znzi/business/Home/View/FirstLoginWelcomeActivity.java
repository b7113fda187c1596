/*
 * Welcome screen shown after the profile setup, with four buttons that route the user onward.
 * Binding the device opens NewDeviceSettingActivity, buying a device opens BaseUrl.youzanUrl
 * through an external ACTION_VIEW intent, buying the service opens ProductDetailsActivity with the
 * user id and a fixed product id, and cancel opens HomeActivity. The user id arrives as the
 * "userId" extra set by FirstLoginSettingActivity. None of the branches finishes this activity.
 */
package com.welrevel.znzi.business.Home.View;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.znzi.business.Mine.New.NewDeviceSettingActivity;
import com.welrevel.znzi.business.mall.product.page.ProductDetailsActivity;
import com.welrevel.znzi.utils.AntiDoubleUtils;

/**
 * 首次登录欢迎界面
 */
public class FirstLoginWelcomeActivity extends BaseActivity {
    private Unbinder unbinder;
    @BindView(R.id.btn_buy_service)
    Button btnBuyService;
    @BindView(R.id.btn_bind_device)
    Button btnBindDevice;
    @BindView(R.id.btn_buy_device)
    Button btnBuyDevice;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    /**
     * Overwritten in initView; getStringExtra returns null when the extra is absent.
     */
    private String mUserId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_login_welcome);
        unbinder = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initView() {
        super.initView();
        mUserId=getIntent().getStringExtra("userId");
    }

    @OnClick({R.id.btn_bind_device,R.id.btn_buy_device,R.id.btn_buy_service,R.id.btn_cancel})
    public void OnClick(View view) {
        // Repeated clicks that AntiDoubleUtils rejects are dropped.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_bind_device:
                startActivity(new Intent(this, NewDeviceSettingActivity.class));
                break;
            case R.id.btn_buy_device:
                // Implicit intent, so any installed app that handles the URI, such as a browser,
                // opens it.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                //设置要跳转的链接
                Uri uri = Uri.parse(BaseUrl.youzanUrl);
                intent.setData(uri);
                startActivity(intent);
                break;
            case R.id.btn_buy_service:
                // Passes the constant id string unchanged together with mUserId.
                ProductDetailsActivity.Companion.start(this,mUserId,"8d7982ec15e042628847a03ffa10de5a");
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
        // Clears the bound views after the base teardown.
        unbinder.unbind();
    }
}
