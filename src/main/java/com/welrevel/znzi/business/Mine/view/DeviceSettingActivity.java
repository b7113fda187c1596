/*
 * Shows which device the user has bound and lets them set its Wi-Fi or unbind it. Each onResume
 * fetches the user info. Message 1 then updates the device row and GlobalApp's device id and
 * requests the device info. Message 0 fills in the Wi-Fi name, version and update time from that
 * device info. The network callbacks only store the response bean and post a message, so all view
 * updates run inside the Handler. A confirmed unbind calls the server and, on success, fetches the
 * user info again, which runs the whole chain a second time.
 */
package com.welrevel.znzi.business.Mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Mine.view.binddevice.BindDeviceActivity;
import com.welrevel.znzi.business.loginAndRegister.bean.DeviceInfoBean;
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;
import com.welrevel.znzi.business.loginAndRegister.view.LoginActivity;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceSettingActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvDeviceId)
    TextView tvDeviceId;
    @BindView(R.id.tvWifiName)
    TextView tvWifiName;
    @BindView(R.id.btnSettingWifi)
    Button btnSettingWifi;
    @BindView(R.id.btnUnbind)
    Button btnUnbind;
    @BindView(R.id.tvDeviceVersionNum)
    TextView tvDeviceVersionNum;
    @BindView(R.id.tvDeviceVersionUpdateTime)
    TextView tvDeviceVersionUpdateTime;
    @BindView(R.id.ll_01)
    LinearLayout ll01;
    @BindView(R.id.rrlyDeviceVersionNum)
    RelativeLayout rrlyDeviceVersionNum;
    @BindView(R.id.rryDeviceVersionUpdateTime)
    RelativeLayout rryDeviceVersionUpdateTime;


    /**
     * Last successful user-info response. It stays null until the first fetch succeeds, which is
     * why the Wi-Fi button and unbind check it first.
     */
    PersonInfoBean presonInfoBean;
    /**
     * Set only by a successful getDeviceInfo, just before message 0 is sent. The message-0 branch
     * reads it without a null check.
     */
    DeviceInfoBean deviceInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_setting);
        ButterKnife.bind(this);
        centerText.setText("我的设备");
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

    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onResume() {
        // Fetching on every resume means changes made in BindDeviceActivity show up when the user
        // comes back to this screen.
        super.onResume();
        //获取个人用户信息
        getUserInfo();
    }

    @OnClick({R.id.back, R.id.btnSettingWifi, R.id.btnUnbind})
    public void onClick(View view) {
        // Clicks that AntiDoubleUtils rejects for this view are dropped before any action runs, on
        // top of the binding's own debounce.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnSettingWifi:
                Intent intent = new Intent(DeviceSettingActivity.this, BindDeviceActivity.class);
                // With no user info yet, or an empty device id, BindDeviceActivity starts without
                // the "deviceId" extra.
                if (presonInfoBean != null) {
                    if (!presonInfoBean.getData().getDeviceId().isEmpty()) {
                        intent.putExtra("deviceId", presonInfoBean.getData().getDeviceId());
                    }
                }
                startActivity(intent);
                break;
            case R.id.btnUnbind:
                // Unbinding runs only from the dialog's confirm callback. Cancel does nothing and
                // leaves the binding unchanged.
                CommonAlertDialog commonAlertDialog = new CommonAlertDialog(this);
                commonAlertDialog.setTitleHide();
                commonAlertDialog.setContent("是否解除绑定？");
                commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                    @Override
                    public void SureClick() {
                        userDeviceBundling();
                    }

                    @Override
                    public void CancelClick() {

                    }
                });
                commonAlertDialog.show();
                break;
        }
    }


    /**
     * Sends the user id read from ACache together with the app id. A response code of 0 stores the
     * bean and posts message 1. Any other code shows the server's message, and a network failure
     * shows the error text. In both of those cases the screen is not updated.
     */
    private void getUserInfo() {
        String url = BaseUrl.getUserInfo;
        Map<String, String> params = new HashMap<>();
        ACache mACache = ACache.get(this);
        String userid = mACache.getAsString(Content.userId);
        params.put(Content.userId, userid);
        params.put(Content.AppId, Content.APPID);
        MyOkHttp.get().getJson(url, params, "", new MyGsonResponseHandler<PersonInfoBean>() {
            @Override
            public void onSuccess(int statusCode, PersonInfoBean response) {
                if (response.getCode() == 0) {
                    presonInfoBean = response;
                    //保存设备ID
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    ToastUtils.showShort(DeviceSettingActivity.this, response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(DeviceSettingActivity.this, error_msg);
            }
        });
    }

    /**
     * Runs on the looper of the thread that creates the activity. The callback returns true, so
     * each message counts as handled.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // An empty device id switches the screen to its unbound state. The button
                    // offers binding, unbind and both version rows are hidden, and GlobalApp's
                    // device id is cleared to "".
                    if (presonInfoBean.getData().getDeviceId().isEmpty()) {
                        tvDeviceId.setText("未绑定设备");
                        btnSettingWifi.setText("绑定设备");
                        btnUnbind.setVisibility(View.GONE);
                        tvWifiName.setText("未设置Wi-Fi");
                        GlobalApp.getInstance().setDeviceId("");
                        rryDeviceVersionUpdateTime.setVisibility(View.GONE);
                        rrlyDeviceVersionNum.setVisibility(View.GONE);
                    } else {
                        GlobalApp.getInstance().setDeviceId(presonInfoBean.getData().getDeviceId());
                        tvDeviceId.setText(presonInfoBean.getData().getDeviceId());
                        btnSettingWifi.setText("设置设备Wi-Fi");
                        btnUnbind.setVisibility(View.VISIBLE);
                    }
                    // Called in both branches. getDeviceInfo reads GlobalApp's deviceId_2, not the
                    // device id set just above.
                    getDeviceInfo();
                    break;
                case 0:
                    // This cache instance is used only below, to store the logo image.
                    ACache thirdAcache = ACache.get(mContext);
                    if (StringUtils.isEmpty(deviceInfoBean.getData().getWifiName())) {
                        tvWifiName.setText("未设置Wi-Fi");
                    } else {
                        tvWifiName.setText(deviceInfoBean.getData().getWifiName());
                    }
                    if (!StringUtils.isEmpty(deviceInfoBean.getData().getVersionNum())) {
                        rrlyDeviceVersionNum.setVisibility(View.VISIBLE);
                        // The server value gets a "V" prefix, so a versionNum of "1.2" shows as
                        // "V1.2".
                        tvDeviceVersionNum.setText("V" + deviceInfoBean.getData().getVersionNum());
                    } else {
                        rrlyDeviceVersionNum.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(deviceInfoBean.getData().getUpdateTime())) {
                        rryDeviceVersionUpdateTime.setVisibility(View.VISIBLE);
                        // The row is shown only when an update time is present, and the raw value
                        // is formatted by Utils.formatFromYYYYMMDDHHMMSS.
                        tvDeviceVersionUpdateTime.setText(Utils.formatFromYYYYMMDDHHMMSS(deviceInfoBean.getData().getUpdateTime()));
                    } else {
                        rryDeviceVersionUpdateTime.setVisibility(View.GONE);
                    }
                    // The logo is written only when it is non-empty, so a logo cached earlier
                    // stays when the server sends none.
                    if (!StringUtils.isEmpty(deviceInfoBean.getData().getLogoImg())) {
                        thirdAcache.put(Content.thirdLogoImage, deviceInfoBean.getData().getLogoImg());
                    }
                    break;
            }
            return true;
        }
    });


    /**
     * With an empty user id it opens LoginActivity and returns without finishing this screen. With
     * a null or empty deviceId_2 it sends no request, so message 0 never runs and the Wi-Fi and
     * version rows keep whatever they last showed.
     */
    private void getDeviceInfo() {
        String url = BaseUrl.getDeviceInfo;
        Map<String, String> params = new HashMap<>();
        String userid = GlobalApp.getInstance().getUserid();
        if (userid.isEmpty()) {
            Intent intent = new Intent(DeviceSettingActivity.this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        String deviceId_2 = GlobalApp.getInstance().getDeviceId_2();
        if (deviceId_2 != null && !deviceId_2.isEmpty()) {
            params.put(Content.userId, userid);
            params.put(Content.AppId, Content.APPID);
            params.put(Content.deviceId, deviceId_2);
            MyOkHttp.get().getJson(url, params, "", new MyGsonResponseHandler<DeviceInfoBean>() {
                @Override
                public void onSuccess(int statusCode, DeviceInfoBean response) {
                    if (response.getCode() == 0) {
                        deviceInfoBean = response;
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    } else {
                        ToastUtils.showShort(DeviceSettingActivity.this, response.getMsg());
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    ToastUtils.showShort(DeviceSettingActivity.this, error_msg);
                }
            });
        }
    }

    /**
     * Posts to BaseUrl.userDeviceUnbundling using the device id from the last user-info response,
     * so it does nothing until that response exists. The loading dialog is dismissed in both
     * callbacks.
     */
    private void userDeviceBundling() {
        if (presonInfoBean == null) {
            return;
        }
        showLoding();
        String url = BaseUrl.userDeviceUnbundling;
        Map<String, String> params = new HashMap<>();
        String userid = GlobalApp.getInstance().getUserid();
        params.put(Content.userId, userid);
        params.put(Content.AppId, Content.APPID);
        params.put(Content.deviceId, presonInfoBean.getData().getDeviceId());
        MyOkHttp.get().getJson(url, params, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissLoding();
                try {
                    // On code 0 it clears the device id, resets the Wi-Fi text and fetches the
                    // user info again, which re-enters the message-1 chain. It also sets
                    // "isNeedRefreshPersonList" to "0" in the app-wide cache.
                    if (response.getInt("code") == 0) {
                        ToastUtils.showShort(DeviceSettingActivity.this, "成功");
                        GlobalApp.getInstance().setDeviceId("");
                        tvWifiName.setText("未设置Wi-Fi");
                        getUserInfo();
                        ACache.get(GlobalApp.getContext()).put("isNeedRefreshPersonList", "0");
                    } else {
                        ToastUtils.showShort(DeviceSettingActivity.this, "返回失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A network failure only hides the loading dialog. No message is shown and the
                // screen keeps its current state.
                dismissLoding();
            }
        });
    }
}
