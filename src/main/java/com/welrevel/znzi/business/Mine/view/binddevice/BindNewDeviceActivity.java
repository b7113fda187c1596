/*
 * Checks a scanned device id with the server and lets the user bind that device to their account.
 * initData reads the id from the "result" intent extra, and getBindInfo sends it to the
 * device-check service. From the first returned entry it fills the device text and sets
 * forcedBundling to "0" when the device is free, or to "1" when another user holds it, which a "*"
 * in the second id marks. The Next button reads that flag and opens either a confirm dialog that
 * calls userDeviceBundling, or a notice showing the owner's masked number. A successful bind
 * stores the device id globally, flags the person list for refresh and opens
 * BindDeviceSuccessActivity.
 */
package com.welrevel.znzi.business.Mine.view.binddevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.welrevel.znzi.business.Mine.bean.DeviceListBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.widget.CommonAlertDialog;
import com.welrevel.znzi.widget.DeviceInputAlertDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BindNewDeviceActivity extends BaseActivity {
    @BindView(R.id.tvDevice)
    TextView tvDevice;
    @BindView(R.id.tvBindInfo)
    TextView tvBindInfo;
    @BindView(R.id.btnNext)
    TextView btnNext;
    /**
     * Scanned device id from the intent; getBindInfo refuses to query while it is empty.
     */
    private String bindDeviceId = "";
    /**
     * Set only on getBindInfo's success path: "0" means the device can be bound directly, "1"
     * means another user holds it.
     */
    private String forcedBundling;
    private String mDeviceId;
    /**
     * Last successful check response; the tip dialog reads the owner's mobile from its first
     * entry.
     */
    DeviceListBean deviceListBean;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.centerText)
    TextView centerText;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_new_device);
        // Binding must follow setContentView so the layout's views exist, and must come before
        // centerText is used.
        ButterKnife.bind(this);
        centerText.setText("绑定第二代设备");
        setInit();
        // Runs after setInit; getBindInfo needs bindDeviceId, which only initData assigns.
        getBindInfo();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // getStringExtra gives null when the caller sent no "result" extra, and that null replaces
        // the "" default.
        bindDeviceId = intent.getStringExtra("result");
    }
    @OnClick({R.id.rlBack, R.id.btnNext})
    public void OnClick(View view) {
        // Returns early when AntiDoubleUtils reports the click as invalid, on top of the binding's
        // own debouncing.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.rlBack) {
            finish();
        } else if (id == R.id.btnNext) {
            // Until a lookup has set forcedBundling, Next does nothing, so the user cannot bind
            // before the device status is known.
            if (StringUtils.isEmpty(forcedBundling))
                return;
            if ("0".equals(forcedBundling)) {
                //未被其他用户绑定，确认绑定
                showBindDeviceDialog();
            } else {
                //已被其他用户绑定，提示联系客服
                showBindDeviceTipDialog();
            }
        }
    }

    /**
     * Example: an empty deviceId2 shows deviceId and allows direct binding. A deviceId2 containing
     * "*" is shown with the owner's masked mobile and a gray "continue" button. A deviceId2
     * without "*" is shown with a blue confirm button. An empty or missing list leaves
     * forcedBundling unset.
     */
    public void getBindInfo() {
        if (StringUtils.isEmpty(bindDeviceId)) {
            ToastUtils.showShort(this, "未获取设备信息!");
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(Content.deviceIdList, bindDeviceId);
        hashMap.put(Content.AppId, Content.APPID);

        MyOkHttp.get().getJson(BaseUrl.checkDeviceList, hashMap, "", new MyGsonResponseHandler<DeviceListBean>() {
            @Override
            public void onSuccess(int statusCode, DeviceListBean deviceListBean) {

                // Only code "0" counts as success; any other code shows the server message as a
                // toast and leaves the flag unchanged.
                if (deviceListBean.getCode().equals("0")) {
                    // Saved on the activity because showBindDeviceTipDialog later reads the
                    // owner's mobile from it.
                    BindNewDeviceActivity.this.deviceListBean = deviceListBean;
                    if (BindNewDeviceActivity.this.deviceListBean.getDeviceConditionList() == null || BindNewDeviceActivity.this.deviceListBean.getDeviceConditionList().size() <= 0)
                        return;
                    if (StringUtils.isEmpty(deviceListBean.getDeviceConditionList().get(0).getDeviceId2())) {
                        tvDevice.setText(deviceListBean.getDeviceConditionList().get(0).getDeviceId());
                        tvBindInfo.setVisibility(View.INVISIBLE);
                        forcedBundling = "0";
                    } else {
                        tvDevice.setText(deviceListBean.getDeviceConditionList().get(0).getDeviceId2());
                        // A "*" in the second id marks the device as already owned by another
                        // user.
                        if (deviceListBean.getDeviceConditionList().get(0).getDeviceId2().contains("*")) {
                            forcedBundling = "1";
                            String phoneNumber = hidePhoneNumber(deviceListBean.getDeviceConditionList().get(0).getMobile());
                            tvBindInfo.setText("当前设备已被" + phoneNumber + "用户绑定，是否继续绑定?");
                            tvBindInfo.setVisibility(View.VISIBLE);
                            btnNext.setText("继续绑定");
                            btnNext.setBackground(getResources().getDrawable(R.drawable.button_shape_gray_normal));
                        } else {
                            forcedBundling = "0";
                            tvBindInfo.setVisibility(View.INVISIBLE);
                            btnNext.setText("确定绑定");
                            btnNext.setBackground(getResources().getDrawable(R.drawable.selector_button_blue));
                        }
                    }
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), deviceListBean.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    //确认绑定设备
    public void showBindDeviceDialog() {
        // On confirm it dismisses the dialog and binds with an empty flag, so userDeviceBundling
        // sends bindDeviceId without the forcedBundling key.
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(BindNewDeviceActivity.this);
        commonAlertDialog.setTitleHide();
        commonAlertDialog.setContent(getResources().getString(R.string.bind_device_is_bind_title_hint));
        commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
            @Override
            public void SureClick() {
                commonAlertDialog.dismiss();
                userDeviceBundling("");
            }

            @Override
            public void CancelClick() {

            }
        });
        commonAlertDialog.show();
    }

    //弹出输入dialog
    private void showUnbindDilaog() {
        final DeviceInputAlertDialog deviceInputAlertDialog = new DeviceInputAlertDialog(BindNewDeviceActivity.this);
        deviceInputAlertDialog.setDeviceidHead(deviceListBean.getDeviceConditionList().get(0).getDeviceId2().replace("*", ""));
        deviceInputAlertDialog.setMakeSureClickListener(new DeviceInputAlertDialog.MakeSureClickListener() {
            @Override
            public void SureClick(String deviceid) {
                if (deviceid.equals(deviceListBean.getDeviceConditionList().get(0).getDeviceId())) {
                    mDeviceId = deviceListBean.getDeviceConditionList().get(0).getDeviceId();
                    userDeviceBundling("1");
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.devices_last_three_number_error_hint);
                }
            }

            @Override
            public void CancelClick() {

            }
        });
        deviceInputAlertDialog.show();
    }
    //设备已被其他用户绑定，提示联系客服
    public void showBindDeviceTipDialog() {
        // Builds the message from the first entry's mobile, masked by hidePhoneNumber; this dialog
        // only informs and never binds.
        String bindDeviceTip = "该设备已被用户" + hidePhoneNumber(deviceListBean.getDeviceConditionList().get(0).getMobile()) + "绑定。\n如需绑定该设备，请联系客服，客服电话：400-555-0100";
        final CommonAlertDialog commonAlertDialog = new CommonAlertDialog(this);
        commonAlertDialog.setTitle("设备已被绑定");
        commonAlertDialog.setContent(bindDeviceTip);
        commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
            @Override
            public void SureClick() {
                commonAlertDialog.dismiss();
            }

            @Override
            public void CancelClick() {

            }
        });
        commonAlertDialog.show();
    }

    /**
     * Replaces characters 3 to 6 with asterisks. "12345678901" becomes "123****8901" and
     * "12345678" becomes "123****8". Anything shorter than 8 characters is returned unchanged.
     */
    private String hidePhoneNumber(String phoneNumber) {
        if (phoneNumber.length() < 8) {
            return phoneNumber;
        } else {
            StringBuilder hiddenNumber = new StringBuilder(phoneNumber);
            hiddenNumber.replace(3, 7, "****");
            return hiddenNumber.toString();
        }
    }

    //绑定设备
    private void userDeviceBundling(String forcedBundling) {
        // Both response callbacks clear this loading state with stopLoading.
        startLoading(getString(R.string.state_loading));
        HashMap<String, String> hashMap = new HashMap<>();
        String userid = GlobalApp.getInstance().getUserid();
        hashMap.put(Content.userId, userid);
        hashMap.put(Content.AppId, Content.APPID);
        // The parameter shadows the field. Only "1" adds the forcedBundling key and sends
        // mDeviceId; any other value sends the scanned bindDeviceId.
        if (forcedBundling.equals("1")) {
            hashMap.put("forcedBundling", forcedBundling);
            hashMap.put(Content.deviceId, mDeviceId);
        } else {
            hashMap.put(Content.deviceId, bindDeviceId);
        }
        MyOkHttp.get().getJson(BaseUrl.userDeviceBundling, hashMap, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, final JSONObject json) {
                stopLoading();
                try {
                    if (json.getInt("code") == 0) {
                        // Stores the id that was actually sent, read back from the request map.
                        GlobalApp.getInstance().setDeviceId(hashMap.get(Content.deviceId));
                        // When vip2State is "1", a dialog titled as an ended service period shows
                        // the expiry derived from vip2Days. Only its confirm button moves on to
                        // the success screen.
                        if (json.getJSONObject("data").getString("vip2State").equals("1")) {
                            String vip2Days = json.getJSONObject("data").getString("vip2Days");
                            String months = String.format(getResources().getString(R.string.validity_date_format), Utils.formatData(vip2Days));
                            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext);
                            commonAlertDialog.setTitle("设备服务有效期已到");
                            commonAlertDialog.setContent("设备服务" + months + "\n 绑定完成后请在“我的”-“我的服务有效期”续费后使用");
                            // With cancel hidden, confirm is the only way forward.
                            commonAlertDialog.setCancelHide();
                            commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                                @Override
                                public void SureClick() {
                                    //直接绑定设备成功
                                    startActivity(new Intent(mContext, BindDeviceSuccessActivity.class));
                                    finish();
                                }

                                @Override
                                public void CancelClick() {

                                }
                            });
                            commonAlertDialog.show();
                        }
                        // State "0" goes straight to the success screen. With any other state the
                        // user stays here, though the refresh flag below is still written.
                        if (json.getJSONObject("data").getString("vip2State").equals("0")) {
                            startActivity(new Intent(mContext, BindDeviceSuccessActivity.class));
                            finish();
                        }
                        //刷新人员列表
                        ACache.get(GlobalApp.getContext()).put("isNeedRefreshPersonList", "0");
                    } else {
                        ToastUtils.showShort(mContext, json.getString("msg"));
                    }
                } catch (JSONException e) {

                    // org.json throws here when code, data or vip2State is absent; loading has
                    // already stopped above.
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

                // A failure only clears the loading state; no message is shown.
                stopLoading();
            }
        });
    }
}
