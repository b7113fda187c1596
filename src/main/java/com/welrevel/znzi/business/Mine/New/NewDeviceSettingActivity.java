/*
 * Shows and edits the settings of the user's device. Each onResume fetches the user profile, and a
 * successful reply posts message 1 to the handler. That handler step sets the bound or unbound
 * labels and then requests device info, whose reply posts message 0 to fill the LED, WiFi, version
 * and update-time rows. The LED switch sends its new state to the server and rolls back to
 * oldLedStatus on any failure. The bind button opens the binding screen, or confirms, unbinds and
 * re-fetches the profile; the beans and flags fields carry state between the network callbacks and
 * the handler.
 */
package com.welrevel.znzi.business.Mine.New;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.Home.View.NewHintsActivity;
import com.welrevel.znzi.business.Mine.view.binddevice.BindDeviceActivity;
import com.welrevel.znzi.business.loginAndRegister.bean.DeviceInfoBean;
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import com.welrevel.znzi.view.TypefaceTextView;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewDeviceSettingActivity extends BaseActivity {

    /**
     * Views annotated with BindView are filled by ButterKnife.bind in onCreate and stay usable
     * until unbinder.unbind runs in onDestroy.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    //免打扰布局
    @BindView(R.id.rl_led_rely)
    RelativeLayout rlLedRely;
    //仅LED开关
    @BindView(R.id.switch_device_led)
    Switch switchDeviceLed;
    //设备绑定or解绑
    @BindView(R.id.btn_device_setting)
    Button btnDeviceSetting;
    //设置wifi 名称
    @BindView(R.id.tvWifiName)
    TextView tvWifiName;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, which clears the view
     * bindings.
     */
    private Unbinder unbinder;

    /**
     * 是否绑定设备（true：已绑定，false：未绑定）
     */
    private boolean isBindDevice = false;

    /**
     * 是否设置过WiFi（true：表示设置过，false：表示未设置）
     */
    private boolean isSettingWifi = false;

    /**
     * 设置WIFI  >
     */
    @BindView(R.id.rl_setting_wifi_rely)
    RelativeLayout rlSettingWifiRely;

    /**
     * 个人信息bean
     */
    private PersonInfoBean personInfoBean;

    //设备号
    @BindView(R.id.tvDeviceId)
    TextView tvDeviceId;

    /**
     * 设备信息bean
     */
    private DeviceInfoBean deviceInfoBean;

    //设备信息1升级时间
    @BindView(R.id.rryDeviceVersionUpdateTime)
    RelativeLayout rryDeviceVersionUpdateTime;
    //设备信息2升级时间
    @BindView(R.id.tvDeviceVersionUpdateTime)
    TextView tvDeviceVersionUpdateTime;
    //设备信息1版本号
    @BindView(R.id.rrlyDeviceVersionNum)
    RelativeLayout rrlyDeviceVersionNum;
    //设备信息2版本号
    @BindView(R.id.tvDeviceVersionNum)
    TextView tvDeviceVersionNum;

    //返回
    @BindView(R.id.back)
    ImageView back;
    //标题
    @BindView(R.id.center_text)
    TextView centerText;
    //常见问题
    @BindView(R.id.rl_question_rely)
    RelativeLayout rlQuestionRely;
    /**
     * Arrow beside the WiFi row; the handler shows it only when the row opens the WiFi screen and
     * hides it when no device is bound.
     */
    @BindView(R.id.iv_arrow_right)
    TypefaceTextView ivArrowRight;

    /**
     * 旧状态
     */
    private String oldLedStatus;

    /**
     * 权限回调码
     */
    private static final int CODE_REQUEST_PERMISSION = 10001;

    /**
     * Binds the layout's views before setInit runs, so any setup that touches the bound fields
     * finds them filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_device_setting);
        unbinder = ButterKnife.bind(this);
        //初始化
        setInit();

    }

    /**
     * Lets the immersion bar use the toolbar as the title bar so the toolbar clears the status
     * bar.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        /**修改状态栏的高度**/
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        centerText.setText(R.string.device_setting_my_title);
    }

    /**
     * Starts with the WiFi row not clickable until device info shows that a WiFi screen applies,
     * and hooks the LED switch.
     */
    @Override
    protected void initView() {
        super.initView();
        rlSettingWifiRely.setClickable(false);
        //免打扰功能改变，仅处理用户手动点击
        switchDeviceLed.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // changeErrorRestore and showLedSetting call setChecked, which also fires this
            // listener; without the isPressed test each rollback or initial fill would send
            // another LED request to the server.
            if (!switchDeviceLed.isPressed()) {
                return;
            }
            changeDeviceLedStatus(isChecked);
        });
    }

    //流式回复消息
    private void getConversationResponseFromAI() {
        // Builds the stream endpoint from the AI base URL held by GlobalApp and sends a JSON body
        // carrying a fixed conversationId.
        String url = GlobalApp.getInstance().getAiBaseUrl() + "/public/healthy/poll/stream/answer";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("conversationId", "c0eba63b31a24e5d9b6822fbec50164e");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Each chunk of the streamed answer is only logged as it arrives; failure and completion
        // are ignored, so nothing on screen changes.
        MyOkHttp.get().fetchStreamData(null, url, jsonObject.toString(), null, new MyOkHttp.StreamDataCallback() {
            @Override
            public void onDataReceived(String str) {
                Log.i("OKHTTP  INPUT STREAM", "流式回复消息 str:" + str);
            }

            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The profile is fetched on every resume, not just on create, so returning from the binding
     * screen shows the new bind state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //获取个人信息
        getUserInfo();
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        startLoading(getResources().getString(R.string.load_user_info_hint));
        // Loading was already started, so the offline path must stop it before returning or the
        // indicator would stay up.
        if (!Utils.checkNetWork(mContext)) {
            stopLoading();
            ToastUtils.showShort(GlobalApp.getContext(), R.string.network_error_hint);
            return;
        }
        ACache mCache = ACache.get(this);
        String userId = mCache.getAsString(Content.userId);
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put(Content.userId, userId);
        hashMap.put(Content.AppId, Content.APPID);
        MyOkHttp.get().getJson(BaseUrl.getUserInfo, hashMap, "", new MyGsonResponseHandler<PersonInfoBean>() {
            @Override
            public void onSuccess(int statusCode, PersonInfoBean response) {
                stopLoading();
                if (response.getCode() == 0) {
                    personInfoBean = response;
                    // The reply is passed through the handler so the view updates run on the
                    // thread that created it, the main thread of the activity.
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                stopLoading();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }
        });
    }

    /**
     * 获取设备信息
     */
    private void getDeviceInfo() {
        if (!Utils.checkNetWork(mContext)) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.network_error_hint);
            return;
        }
        String userId = GlobalApp.getInstance().getUserid();
        String deviceid = GlobalApp.getInstance().getDeviceId_2();
        if (deviceid != null && !deviceid.isEmpty()) {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put(Content.userId, userId);
            hashMap.put(Content.AppId, Content.APPID);
            hashMap.put(Content.deviceId, deviceid);
            MyOkHttp okHttp = MyOkHttp.get();
            okHttp.getJson(BaseUrl.getDeviceInfo, hashMap, "", new MyGsonResponseHandler<DeviceInfoBean>() {
                @Override
                public void onSuccess(int statusCode, DeviceInfoBean response) {
                    if (response.getCode() == 0) {
                        deviceInfoBean = response;
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    } else {
                        ToastUtils.showShort(GlobalApp.getContext(), response.getMsg());
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    ToastUtils.showShort(GlobalApp.getContext(), error_msg);
                }
            });
        }
    }

    /**
     * 修改设备LED状态
     */
    private void changeDeviceLedStatus(final boolean isChecked) {
        if (!Utils.checkNetWork(mContext)) {
            // Offline, the switch has already flipped under the user's finger, so it is put back
            // before the toast.
            changeErrorRestore(oldLedStatus);
            ToastUtils.showShort(GlobalApp.getContext(), R.string.network_error_hint);
            return;
        }
        showLoding();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String userId = GlobalApp.getInstance().getUserid();
        String deviceId = GlobalApp.getInstance().getDeviceId_2();
        hashMap.put(Content.userId, userId);
        hashMap.put(Content.deviceId, deviceId);
        hashMap.put(Content.AppId, Content.APPID);
        hashMap.put("led", isChecked ? "0" : "1");
        MyOkHttp.get().getJson(BaseUrl.setDevice, hashMap, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissLoding();
                // optInt with default 0 treats a reply without a code field as success; any
                // non-zero code rolls the switch back.
                if (response.optInt("code", 0) != 0) {
                    changeErrorRestore(oldLedStatus);
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.edit_failure_hint);
                    return;
                }
                // Records the accepted state in the same "0"/"1" form the server uses, so the next
                // failed change rolls back to this value; for example turning the switch on and
                // succeeding stores "0".
                oldLedStatus = isChecked ? "0" : "1";
                String tempString = isChecked ? getResources().getString(R.string.status_open_hint) : getResources().getString(R.string.status_close_hint);
                String ledString = getResources().getString(R.string.device_setting_edit_status_success_hint);
                ToastUtils.showShort(GlobalApp.getContext(), ledString + tempString);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                changeErrorRestore(oldLedStatus);
                ToastUtils.showShort(GlobalApp.getContext(), R.string.edit_failure_hint);
            }
        });
    }

    /**
     * 修改错误时还原
     */
    private void changeErrorRestore(String value) {
        if ("0".equals(value)) {
            switchDeviceLed.setChecked(true);
        } else {
            switchDeviceLed.setChecked(false);
        }
    }

    /**
     * Called only when device info carries a non-empty LED status; it reveals the LED row, makes
     * that status the rollback baseline, and sets the switch to match.
     */
    private void showLedSetting(String oldLedStatus) {
        rlLedRely.setVisibility(View.VISIBLE);
        this.oldLedStatus = oldLedStatus;
        changeErrorRestore(oldLedStatus);
    }

    /**
     * Created on the activity's thread, so messages from the network callbacks are handled there;
     * messages that arrive after finish() are only logged and the views are not touched.
     */
    Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (isFinishing()) {
                Log.d("DeviceSetting", "Activity is Finish!");
            } else {
                switch (msg.what) {
                    case 1:
                        // An empty device id in the profile means no device is bound: both flags
                        // are cleared, the WiFi row is disabled, the GlobalApp device id is
                        // blanked and the version rows are hidden.
                        if (null != personInfoBean && null != personInfoBean.getData()) {
                            if (personInfoBean.getData().getDeviceId().isEmpty()) {
                                isBindDevice = false;
                                isSettingWifi = false;
                                ivArrowRight.setVisibility(View.GONE);
                                rlSettingWifiRely.setClickable(false);
                                tvDeviceId.setText(R.string.not_bind_devices_title);
                                btnDeviceSetting.setText(R.string.bind_devices_title);
                                tvWifiName.setText(R.string.not_bind_devices_title);
                                GlobalApp.getInstance().setDeviceId("");
                                rryDeviceVersionUpdateTime.setVisibility(View.GONE);
                                //设备信息2版本号
                                rrlyDeviceVersionNum.setVisibility(View.GONE);
                            } else {
                                // Bound: the profile's device id is pushed into GlobalApp and
                                // shown, and the button becomes the unbind action.
                                isBindDevice = true;
                                GlobalApp.getInstance().setDeviceId(personInfoBean.getData().getDeviceId());
                                tvDeviceId.setText(personInfoBean.getData().getDeviceId());
                                btnDeviceSetting.setText(R.string.remove_bind_devices_title);
                            }
                            // Requested in both branches; getDeviceInfo itself skips the request
                            // when GlobalApp has no device id.
                            getDeviceInfo();
                        }
                        break;
                    case 0:
                        ACache mCache = ACache.get(mContext);
                        // Message 0 is sent only from getDeviceInfo, which runs only from message
                        // 1 after personInfoBean and its data were checked, so personInfoBean is
                        // not null here.
                        if (personInfoBean.getData().getDeviceId().startsWith("znZI")) {
                            //第8位不是A、B、T的设备不显示WiFi设置
                            if (personInfoBean.getData().getDeviceId().charAt(7) != 'A' && personInfoBean.getData().getDeviceId().charAt(7) != 'B' && personInfoBean.getData().getDeviceId().charAt(7) != 'T') {
                                // In this branch the WiFi row is hidden and isSettingWifi keeps
                                // its previous value, so a tap on the row does nothing new.
                                if (!StringUtils.isEmpty(deviceInfoBean.getData().getLedStatus())) {
                                    showLedSetting(deviceInfoBean.getData().getLedStatus());
                                }
                                rlSettingWifiRely.setVisibility(View.GONE);
                                if (!StringUtils.isEmpty(deviceInfoBean.getData().getVersionNum())) {
                                    rrlyDeviceVersionNum.setVisibility(View.VISIBLE);
                                    // The version is shown with a "V" prefix, so a versionNum of
                                    // "2.1" reads "V2.1"; an empty value hides the row instead.
                                    tvDeviceVersionNum.setText("V" + deviceInfoBean.getData().getVersionNum());
                                } else {
                                    rrlyDeviceVersionNum.setVisibility(View.GONE);
                                }
                                if (!StringUtils.isEmpty(deviceInfoBean.getData().getUpdateTime())) {
                                    rryDeviceVersionUpdateTime.setVisibility(View.VISIBLE);
                                    tvDeviceVersionUpdateTime.setText(DateSwitchUtils.getDetailDateTime(mContext, deviceInfoBean.getData().getUpdateTime(), DateSwitchType.TIME_LONG));
                                } else {
                                    rryDeviceVersionUpdateTime.setVisibility(View.GONE);
                                }
                                if (!StringUtils.isEmpty(deviceInfoBean.getData().getLogoImg())) {
                                    // The logo is cached only when present, so an empty value
                                    // leaves any logo cached earlier in place.
                                    mCache.put(Content.thirdLogoImage, deviceInfoBean.getData().getLogoImg());
                                }
                            } else {
                                if (!StringUtils.isEmpty(deviceInfoBean.getData().getLedStatus())) {
                                    showLedSetting(deviceInfoBean.getData().getLedStatus());
                                }
                                // Both outcomes make the row active; the test only picks the
                                // label, the "not set" text when no WiFi name is stored, else the
                                // name itself.
                                if (StringUtils.isEmpty(deviceInfoBean.getData().getWifiName())) {
                                    isSettingWifi = true;
                                    ivArrowRight.setVisibility(View.VISIBLE);
                                    rlSettingWifiRely.setClickable(true);
                                    tvWifiName.setText(R.string.not_setting_wifi_title);
                                } else {
                                    isSettingWifi = true;
                                    ivArrowRight.setVisibility(View.VISIBLE);
                                    rlSettingWifiRely.setClickable(true);
                                    tvWifiName.setText(deviceInfoBean.getData().getWifiName());
                                }
                                if (!StringUtils.isEmpty(deviceInfoBean.getData().getVersionNum())) {
                                    rrlyDeviceVersionNum.setVisibility(View.VISIBLE);
                                    tvDeviceVersionNum.setText("V" + deviceInfoBean.getData().getVersionNum());
                                } else {
                                    rrlyDeviceVersionNum.setVisibility(View.GONE);
                                }
                                if (!StringUtils.isEmpty(deviceInfoBean.getData().getUpdateTime())) {
                                    rryDeviceVersionUpdateTime.setVisibility(View.VISIBLE);
                                    tvDeviceVersionUpdateTime.setText(DateSwitchUtils.getDetailDateTime(mContext, deviceInfoBean.getData().getUpdateTime(), DateSwitchType.TIME_LONG));
                                } else {
                                    rryDeviceVersionUpdateTime.setVisibility(View.GONE);
                                }
                                if (!StringUtils.isEmpty(deviceInfoBean.getData().getLogoImg())) {
                                    mCache.put(Content.thirdLogoImage, deviceInfoBean.getData().getLogoImg());
                                }
                            }
                        } else {
                            //不是znZI开头的，按正常逻辑
                            if (!StringUtils.isEmpty(deviceInfoBean.getData().getLedStatus())) {
                                showLedSetting(deviceInfoBean.getData().getLedStatus());
                            }
                            // Same WiFi handling as above: the row is always made clickable here
                            // and only its label depends on whether a WiFi name is stored.
                            if (StringUtils.isEmpty(deviceInfoBean.getData().getWifiName())) {
                                isSettingWifi = true;
                                ivArrowRight.setVisibility(View.VISIBLE);
                                rlSettingWifiRely.setClickable(true);
                                tvWifiName.setText(R.string.not_setting_wifi_title);
                            } else {
                                isSettingWifi = true;
                                ivArrowRight.setVisibility(View.VISIBLE);
                                rlSettingWifiRely.setClickable(true);
                                tvWifiName.setText(deviceInfoBean.getData().getWifiName());
                            }
                            if (!StringUtils.isEmpty(deviceInfoBean.getData().getVersionNum())) {
                                rrlyDeviceVersionNum.setVisibility(View.VISIBLE);
                                tvDeviceVersionNum.setText("V" + deviceInfoBean.getData().getVersionNum());
                            } else {
                                rrlyDeviceVersionNum.setVisibility(View.GONE);
                            }
                            if (!StringUtils.isEmpty(deviceInfoBean.getData().getUpdateTime())) {
                                rryDeviceVersionUpdateTime.setVisibility(View.VISIBLE);
                                tvDeviceVersionUpdateTime.setText(DateSwitchUtils.getDetailDateTime(mContext, deviceInfoBean.getData().getUpdateTime(), DateSwitchType.TIME_LONG));
                            } else {
                                rryDeviceVersionUpdateTime.setVisibility(View.GONE);
                            }
                            if (!StringUtils.isEmpty(deviceInfoBean.getData().getLogoImg())) {
                                mCache.put(Content.thirdLogoImage, deviceInfoBean.getData().getLogoImg());
                            }
                        }
                        break;
                }
            }
            return true;
        }
    });

    /**
     * 点击事件
     */
    @OnClick({R.id.back, R.id.btn_device_setting, R.id.rl_setting_wifi_rely, R.id.rl_question_rely})
    public void onClick(View v) {
        Intent intent;
        if (AntiDoubleUtils.isInvalidClick(v)) return;
        switch (v.getId()) {
            case R.id.back:  //返回
                finish();
                break;
            case R.id.btn_device_setting: //绑定
                // Both actions need the profile; with a bound device, unbinding also waits for
                // device info so the dialog is not offered before the device is known.
                if (null != personInfoBean && null != personInfoBean.getData()) {
                    if (isBindDevice) {
                        //移除绑定，前需要保证设备信息获取
                        if (null != deviceInfoBean && null != deviceInfoBean.getData()) {
                            showUnbindDeviceDialog();
                        } else {
                            ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_device_info_check_network_hint);
                        }
                    } else {
                        // Unbound users open the binding screen with no extras.
                        intent = new Intent(this, BindDeviceActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_user_info_check_network_hint);
                }
                break;
            case R.id.rlQuestionRely:
            case R.id.rl_question_rely:
                //常见问题
                Intent intent1 = new Intent(mContext, NewHintsActivity.class);
                // sourceType "2" is passed to the hints screen with the request.
                intent1.putExtra("sourceType", "2");
                startActivity(intent1);
                break;
            case R.id.rl_setting_wifi_rely: //设置wifi
                // Opens the binding screen with the current device id only when isSettingWifi is
                // set; otherwise the tap does nothing, while a missing profile still gives a
                // toast.
                if (null != personInfoBean && null != personInfoBean.getData()) {
                    if (isSettingWifi) {
                        intent = new Intent(this, BindDeviceActivity.class);
                        intent.putExtra("deviceId", personInfoBean.getData().getDeviceId());
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_user_info_check_network_hint);
                }
                break;
        }
    }

    //显示解绑确认弹框
    private void showUnbindDeviceDialog() {
        CommonAlertDialog alertView = new CommonAlertDialog(this);
        alertView.setTitleHide();
        alertView.setContent(getResources().getString(R.string.device_setting_remove_bind_hint_title));
        alertView.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
            @Override
            public void SureClick() {
                userDeviceBundling();
            }

            @Override
            public void CancelClick() {

            }
        });
        alertView.show();
    }

    /**
     * 设备解绑
     */
    private void userDeviceBundling() {
        showLoding();
        String userId = GlobalApp.getInstance().getUserid();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put(Content.userId, userId);
        hashMap.put(Content.AppId, Content.APPID);
        hashMap.put(Content.deviceId, personInfoBean.getData().getDeviceId());
        MyOkHttp.get().getJson(BaseUrl.userDeviceUnbundling, hashMap, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissLoding();
                try {
                    // getInt throws JSONException when the code field is missing; that is caught
                    // and only printed, so no toast appears in that case.
                    if (response.getInt("code") == 0) {
                        rlLedRely.setVisibility(View.GONE);
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.device_setting_remove_bind_success_hint);
                        GlobalApp.getInstance().setDeviceId("");
                        GlobalApp.getInstance().setDeviceValidendday("");
                        EventBus.getDefault().post(new RefreshEventBean("event_unbind_devices", true));
                        getUserInfo();
                    } else {
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.device_setting_remove_bind_failure_hint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A network failure only dismisses the loading view; the bind state and the screen
                // stay as they were.
                dismissLoding();
            }
        });
    }

    /**
     * Unbinding the views here means any later use of the bound fields would find them cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

}
