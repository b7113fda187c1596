/*
 * Runs one blood-pressure measurement over Bluetooth. Saved devices are read from SDK shared
 * preferences and shown as up to two tappable labels plus a search entry. Tapping a label connects
 * through one of two paths: the multicriteria SDK for devices that have a product code, or the
 * app's BluetoothHelper for devices without one. Readings from either path land in rulerHighValue,
 * rulerLowerValue, heartValue and isMessureEnd, which the on-screen result reflects. Saving either
 * returns the values to the caller or posts them to the server. onCreate registers onDataCallback
 * on the shared serviceAnalyzeController, and onDestroy clears it and disconnects both paths.
 */
package com.welrevel.znzi.business.phy.view;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.util.ScreenUtils;

import com.dortano.multicriteriasdk.MulticriteriaSDKManager;
import com.dortano.multicriteriasdk.SnCallBack;
import com.dortano.multicriteriasdk.auth.AuthStatusListener;
import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.db.SharedPreferencesUtils;
import com.dortano.multicriteriasdk.entity.BoothDeviceConnectState;
import com.dortano.multicriteriasdk.entity.DeviceDetectionState;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.utils.AuthStatus;
import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.norvefen.analysis.data.bpm.BPMData;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.UserDialog;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.phy.bluetooth.BluetoothBloodPressureMsgBean;
import com.welrevel.znzi.business.phy.bluetooth.Event;
import com.welrevel.znzi.business.phy.bluetooth.JsonUtils;
import com.welrevel.znzi.business.phy.bluetooth.ScanDevice.DeviceScanActivity;
import com.welrevel.znzi.business.phy.bluetooth.SendEvent;
import com.welrevel.znzi.business.phy.view.BluetoothDeviceController.BluetoothHelper;
import com.welrevel.znzi.business.phy.view.BluetoothDeviceController.OnBleConnectStateCallback;
import com.welrevel.znzi.business.phy.view.BluetoothDeviceController.ServiceAnalyzeController;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.LogUtil;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.widget.CommonAlertDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 血压测量页
 */

public class BluetoothBloodPressureActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Used twice: as the EasyPermissions request code and as the request code for the system
     * location-settings screen. onActivityResult handles this code by rechecking location.
     */
    private static final int REQUEST_BLE = 1;
    /**
     * The ButterKnife-bound views are valid only between ButterKnife.bind in onCreate and
     * mUnbinder.unbind in onDestroy.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.heartValue)
    TextView heartValueTv;
    @BindView(R.id.highValue)
    TextView highValue;
    @BindView(R.id.lowValue)
    TextView lowValue;
    @BindView(R.id.rgSelect)
    RadioGroup rgSelect;
    @BindView(R.id.resultTipTv)
    TextView resultTipTv;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.statusTv)
    TextView statusTv;
    @BindView(R.id.highUnit)
    TextView highUnit;
    @BindView(R.id.lowUnit)
    TextView lowUnit;
    @BindView(R.id.deviceContainerLl)
    LinearLayout deviceContainerLl;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    /**
     * 测量结束=true 测量中=false
     */
    private boolean isMessureEnd;
    /**
     * Systolic value, set by displayResultMag (codes "04" and "B7") and by displayNorvefenData.
     * saveData reads 0 as "nothing measured yet", which picks the toast shown when a measurement
     * is not finished.
     */
    private int rulerHighValue = 0;
    private int rulerLowerValue = 0;
    /**
     * Pulse from the last completed reading, sent to the server as "val1".
     */
    private int heartValue = 0;
    /**
     * Filled lazily by checkBluetooth or enableBluetooth. normalConnectDevice uses it directly;
     * the click listener calls checkBluetooth before any connect, and the scan screen is only
     * opened from that branch.
     */
    private BluetoothAdapter mBluetoothAdapter;
    private Unbinder mUnbinder;
    /**
     * Built in the click listener when Bluetooth is off. initBluetooth is reached only from this
     * dialog's button, so the dialog exists when initBluetooth dismisses it after a successful
     * enable.
     */
    private UserDialog bluetoothSwitchDialog;
    /**
     * 为 true 时不上传，直接将测量结果返回
     */
    private boolean mIsNotSave = false;
    /**
     * Intent extra read in initData. When true, saveData hands the values back to the caller
     * instead of uploading them.
     */
    public static final String KEY_NOT_SAVE = "key_not_save";
    /**
     * Measurement time parts as strings. getSelectDate joins them, and a successful upload returns
     * year + month + day as the "date" result.
     */
    private String year, month, day, hour, minute;
    /**
     * Built once in showPressionDialog and reused on later calls.
     */
    private AlertDialog dialog;

    /**
     * Every saved device parsed in refreshDeviceList, filtered by the dedup loop. onDestroy passes
     * this list to the SDK to disconnect.
     */
    private List<SNDevice> snDevices = new ArrayList<>(100);
    private final String TAG = getClass().getSimpleName();

    /**
     * Remote device last resolved from a stored MAC in normalConnectDevice.
     */
    BluetoothDevice connectDevice;
    /**
     * Number of TextViews in deviceContainerLl, including the trailing search label. It is at most
     * 3, and refreshSelectStatus iterates exactly this many children.
     */
    private int mLocalDeviceCount = 0;
    /**
     * Devices whose name passes the filter in refreshDeviceList, possibly reversed. The label with
     * id i stands for mList.get(i).
     */
    private List<SNDevice> mList = new ArrayList<>();
    /**
     * Receives BPMData from BluetoothHelper.serviceAnalyzeController. Every view update is wrapped
     * in runOnUiThread, so views are touched on the main thread whatever thread the controller
     * calls from.
     */
    private ServiceAnalyzeController.OnBloodPressureDataCallback onDataCallback = new ServiceAnalyzeController.OnBloodPressureDataCallback() {
        @Override
        public void onYwBpmData(BPMData bpmData) {
            Log.v("onYwBpmData", bpmData.toJsonString());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A final reading marks the measurement as ended before it is displayed.
                    // displayNorvefenData sets the flag back to false when any detection flag is
                    // raised, so saveData still refuses a reading with, for example, a cuff-fit
                    // warning.
                    isMessureEnd = true;
                    displayNorvefenData(bpmData);
                }
            });

        }

        @Override
        public void onYwIntermediateBpmData(BPMData bpmData) {
            Log.v("onYwIntermediateBpmData", bpmData.sbp + "");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Interim readings keep the measurement open, so a save tap during inflation
                    // only gets the "keep still" toast. Only the systolic field and its unit
                    // change here: unit 0 shows mmHg, any other value kPa.
                    isMessureEnd = false;
                    highValue.setText(bpmData.sbp + "");
                    highUnit.setText(bpmData.unit == 0 ? "mmHg" : "kPa");
                    resultTipTv.setText("测量中");
                    resultTipTv.setTextColor(Color.BLACK);
                }
            });
        }

        @Override
        public void onStart() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    resultTipTv.setText("测量中");
                    resultTipTv.setTextColor(Color.GREEN);
                }
            });
        }

        @Override
        public void onErrorCode(int i) {

        }
    };
    /**
     * Handles taps on the device labels. Each label's text is either a saved device name or the
     * search label, and its view id is its index in mList.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView item = (TextView) v;
            int currentId = item.getId();
            String currentMac = item.getText().toString();
            // Despite the variable name, both sides are device names: labels show getName(), and
            // curConnectDevice is only ever set from device names or "".
            if (curConnectDevice.equals(currentMac)) {
                ToastUtils.showShort(BluetoothBloodPressureActivity.this, currentMac + "已连接");
                return;
            }
            // The highlight moves before the location and Bluetooth checks, so the tapped label
            // shows as selected even when a check stops the connect.
            refreshSelectStatus(currentMac);
            if (!isLocationEnabled()) {
                ToastUtils.showShort(BluetoothBloodPressureActivity.this, R.string.open_location_permissions_title_hint);
                return;
            }
            //蓝牙是否开启
            if (!checkBluetooth()) {
                // Bluetooth is off, so a dialog is shown instead of connecting; its button goes
                // through checkBluetoothSwitch to initBluetooth. The user has to tap the label
                // again afterwards to connect.
                UserDialog.Builder builder = new UserDialog.Builder(BluetoothBloodPressureActivity.this, R.style.UserDialogStyle);
                bluetoothSwitchDialog = builder.view(R.layout.layout_bluetooth_dialog)
                        .cancelTouchOut(true)
                        .cancelable(true)
                        .setDimEnabled(true)
                        .addText(R.id.tv_msg, getResources().getString(R.string.bind_device_open_blu_title_hint))
                        .setBtnVisibility(R.id.btn_cancel, View.GONE)
                        .addBtnText(R.id.btn_go, getResources().getString(R.string.bind_device_open_blu_hint))
                        .addViewOnclick(R.id.btn_go, view -> {
                            //前往蓝牙开启
                            checkBluetoothSwitch();
                        })
                        .widthDimenRes(R.dimen.size267)
                        .heightDimenRes(R.dimen.size200)
                        .build();
                bluetoothSwitchDialog.show();
            } else {
                //搜索设备并连接
                if (currentMac.contains("搜索设备")) {
                    // The search label is always the last one. The scan result comes back through
                    // onActivityResult with code 1001, where the device is saved and connected.
                    Intent intent = new Intent(BluetoothBloodPressureActivity.this, DeviceScanActivity.class);
                    intent.putExtra("type", "BloodPressure");
                    startActivityForResult(intent, 1001);
                } else {
                    // Valid only for non-search labels: ids 0..mLocalDeviceCount-2 are indexes
                    // into the current mList, built in the same refreshDeviceList pass.
                    SNDevice device = mList.get(currentId);
                    startConnectDevice(device);
                }
            }
        }
    };
    /**
     * Long-pressing a device label offers to delete it; the search label is ignored. Returning
     * false leaves the long press unconsumed.
     */
    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            String removeMac = ((TextView) view).getText().toString();
            if (!removeMac.equals("搜索设备")) {
                showDeleteDeviceDialog(removeMac);
            }
            return false;
        }
    };
    /**
     * Name of the currently connected device, or "" when nothing is connected. startConnectDevice
     * reads a non-empty value as "tear down the previous connection first", and the state
     * callbacks clear it on disconnect.
     */
    private String curConnectDevice = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before setInit and the later calls, because those touch bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_blood_pressure);
        mUnbinder = ButterKnife.bind(this);
        setInit();
        initMulticriteria();
        needPermissions();
        // The activity closes itself when checkDeviceSupportBle returns true. finish does not
        // return early, so the callback below is still registered.
        if (GlobalApp.getInstance().getBluetoothHelper().checkDeviceSupportBle()) {
            finish();
        }
        GlobalApp.getInstance().getBluetoothHelper();
        // Routes BPMData from the shared controller into this activity. onDestroy sets it back to
        // null.
        BluetoothHelper.serviceAnalyzeController.setOnBloodPressureDataCallback(onDataCallback);
    }

    /**
     * Initialises the multicriteria SDK and requests authentication. The auth status is only
     * logged, so connecting is not gated on its result here.
     */
    public void initMulticriteria() {
        MulticriteriaSDKManager.init(getApplication());
        MulticriteriaSDKManager.authentication(new AuthStatusListener() {
            @Override
            public void onAuthStatus(AuthStatus status) {
                LogUtil.INSTANCE.e("GlobalApp",  "鉴权SDK：" + status.getCode());
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the immersion bar account for the toolbar as the title bar.
        mImmersionBar.titleBar(toolbar).init();
    }

    @OnClick({R.id.back, R.id.rightImg, R.id.btn_save})
    public void onClick(View v) {
        // Drops repeated taps that AntiDoubleUtils reports as invalid, so a double tap on save
        // cannot send two uploads.
        if (AntiDoubleUtils.isInvalidClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rightImg:
                startActivity(new Intent(BluetoothBloodPressureActivity.this, BluetoothSupportActivity.class));
                break;
            case R.id.btn_save:
                saveData();
                break;

        }
    }

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            mIsNotSave = intent.getBooleanExtra(KEY_NOT_SAVE, false);
            String date = intent.getStringExtra("date");
            if (!TextUtils.isEmpty(date)) {
                // The "date" extra must hold at least eight characters: the first four are taken
                // as year, the next two as month and the next two as day. Hour and minute always
                // come from the current time.
                updateDateTime(date.substring(0, 4), date.substring(4, 6), date.substring(6, 8), Utils.getNowHour(), Utils.getNowMinute());
            } else {
                updateDateTime(Utils.getNowYear(), Utils.getNowMonth(), Utils.getNowDay(), Utils.getNowHour(), Utils.getNowMinute());
            }
        }
    }

    @Override
    protected void initView() {
        // Shows the right-hand image, which opens BluetoothSupportActivity, and builds the device
        // labels.
        super.initView();
        rightImg.setVisibility(View.VISIBLE);
        centerText.setText("血压测量");
        refreshDeviceList();
    }

    /**
     * Rebuilds both device lists and the label row from scratch, so it can run again after a
     * delete or a new scan without duplicating labels.
     */
    private void refreshDeviceList() {
        snDevices.clear();
        deviceContainerLl.removeAllViews();
        mList.clear();
        // Each preference entry is expected to be a JSON device record keyed by its MAC, as
        // written in onActivityResult. An entry that is not such JSON or lacks a key throws
        // JSONException and is skipped.
        Map<String, ?> allEntries = SharedPreferencesUtils.getAll(this);
        Set<String> macSet = allEntries.keySet();
        for (String key : macSet) {
            String jsonValue = String.valueOf(allEntries.get(key));
            try {
                JSONObject json = new JSONObject(jsonValue);
                SNDevice snDevice = new SNDevice();
                snDevice.setMac(json.getString("mac"));
                snDevice.setMachineCode(json.getString("machineCode"));
                snDevice.setBleNamePrefix(json.getString("bleNamePrefix"));
                snDevice.setDataProtocolCode(json.getString("dataProtocolCode"));
                snDevice.setImageUrl(json.getString("imageUrl"));
                snDevice.setProductCode(json.getString("productCode"));
                snDevice.setName(json.getString("name"));
                // 只比较列表中最后一个设备的 mac
                boolean notExist = true;
                for (SNDevice snDevice1 : snDevices) {
                    notExist = !snDevice1.getMac().equals(snDevice.getMac());
                }
                if (notExist) {
                    snDevices.add(snDevice);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        int deviceSize = snDevices.size();
        int screenWidth = ScreenUtils.widthPixels(mContext);
        // Each label is a quarter of the screen width, so the at most three labels fill three
        // quarters of the row.
        int averageWidth = screenWidth / 4;

        for (SNDevice snDevice : snDevices) {
            Log.v("开始的list", snDevice.getName());
            // Only devices whose name contains one of these two substrings are listed on this
            // page.
            if (snDevice.getName().contains("诺凡") || snDevice.getName().contains("血压")){
                mList.add(snDevice);
            }
        }
        // Order is reversed only when more than two devices match. With exactly two, the stored
        // order is kept.
        if (mList.size() > 2) {
            Collections.reverse(mList);
        }
        // Label count: 0 matches gives 1 (search only), 1 match gives 2, and 2 or more give 3.
        // With five matches, only mList items 0 and 1 get labels, followed by search.
        if (mList.size() >= 2) {
            mLocalDeviceCount = 3;
        } else {
            mLocalDeviceCount = mList.size() + 1;
        }
        for (int i = 0; i < mLocalDeviceCount; i++) {
            TextView textView = new TextView(this, null, 0, R.style.BluetoothRadioButtonStyle);
            // The last slot is always the search label, whatever mList holds.
            if (i == mLocalDeviceCount - 1) {
                textView.setText("搜索设备");
            } else {
                textView.setText(mList.get(i).getName());
            }
            // The id doubles as the mList index that clickListener reads back.
            textView.setId(i);
            textView.setClickable(true);
            textView.setOnClickListener(clickListener);
            textView.setOnLongClickListener(onLongClickListener);
            deviceContainerLl.addView(textView, averageWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Selects the label whose text equals the given name and deselects the rest. Callers pass ""
     * after a disconnect to clear every selection.
     */
    private void refreshSelectStatus(String currentMac) {
        for (int i = 0; i < mLocalDeviceCount; i++) {
            TextView childAt = (TextView) deviceContainerLl.getChildAt(i);
            if (childAt.getText().toString().equals(currentMac)) {
                childAt.setSelected(true);
            } else {
                childAt.setSelected(false);
            }
        }
    }

    /**
     * The long-pressed label is a device name, so this scans stored records for that name to find
     * the MAC key used in storage. When several records share a name, the last match found is the
     * one removed.
     */
    private void removeSharedBle(String removeMac) {
        Map<String, ?> allEntries = SharedPreferencesUtils.getAll(this);
        Set<String> macSet = allEntries.keySet();
        String mac = "";
        for (String key : macSet) {
            String jsonValue = String.valueOf(allEntries.get(key));
            try {
                JSONObject json = new JSONObject(jsonValue);
                if (removeMac.equals(json.getString("name"))) {
                    mac = json.getString("mac");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        SharedPreferencesUtils.remove(mac, this);
    }

    /**
     * Confirmation is required before deleting. The dialog cannot be dismissed by back or outside
     * taps, and confirming removes the record and rebuilds the label row.
     */
    private void showDeleteDeviceDialog(String removeMac) {
        final CommonAlertDialog mDialog = new CommonAlertDialog(this);
        mDialog.setTitle("提示");
        mDialog.setContent("确定删除" + removeMac + "设备?");
        mDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
            @Override
            public void SureClick() {
                removeSharedBle(removeMac);
                refreshDeviceList();
            }

            @Override
            public void CancelClick() {
            }
        });
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * Needed for the EventBus registration made in initData; it only logs the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        Log.e("onEvent", event.getMessage());
    }

    /**
     * Periodic command subscription started when an SDK device with the oximeter protocol code
     * connects. It is disposed in onStop, on disconnect, and before a new one is created, so at
     * most one runs at a time.
     */
    private Disposable mKangTaiSpO2Disposable;

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the periodic device command while the page is not visible.
        if (mKangTaiSpO2Disposable != null && !mKangTaiSpO2Disposable.isDisposed()) {
            mKangTaiSpO2Disposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解除绑定
        mUnbinder.unbind();
        // 注销本页面的监听
        EventBus.getDefault().unregister(this);
        MulticriteriaSDKManager.disConectDevice(snDevices);
        snDevices.clear();
        MulticriteriaSDKManager.finishAll();
        if (onDataCallback != null) {
            GlobalApp.getInstance().getBluetoothHelper();
            // Clearing the shared controller's callback stops it from holding and calling this
            // activity's listener after destruction.
            BluetoothHelper.serviceAnalyzeController.setOnBloodPressureDataCallback(null);
            onDataCallback = null;
        }
        if (GlobalApp.getInstance().getBluetoothHelper() != null){
            GlobalApp.getInstance().getBluetoothHelper().close();
        }
    }

    /**
     * Returns "1" when the "yes" radio button is checked, and "0" for "no" or no selection.
     */
    private String isTaking() {
        return rgSelect.getCheckedRadioButtonId() == R.id.rbYes ? "1" : "0";
    }

    private void sendMsg(String msg, String macAddress) {
        SendEvent event = new SendEvent();
        event.setMessage(msg);
        event.setAddress(macAddress);
        EventBus.getDefault().post(event);
        Log.e("handler", "发送数据" + msg);
    }

    private void updateDateTime(String year, String month, String day, String hour, String minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * Concatenates the stored parts with the current second, with no separators. The exact width
     * of each part depends on the Utils strings and the date extra.
     */
    private String getSelectDate() {
        return year + month + day + hour + minute + Utils.getNowSecond();
    }

    /**
     * Builds the save request from the latest reading. The readings are ints, stored to text once
     * here for the request map.
     */
    private void saveData() {
        String highValue = rulerHighValue + "";
        String lowerValue = rulerLowerValue + "";
        // The guard picks one of two toasts: with nothing received (systolic still 0) it reports
        // no data; with an interim value present (for example 135 from a "B7" packet) it asks the
        // user to stay still.
        if (!isMessureEnd) {
            if (rulerHighValue == 0) {
                ToastUtils.showShort(this, "未获取到血压数据");
            } else {
                ToastUtils.showShort(this, "血压测量中，请保持静止!");
            }
            return;
        }
        // In "not save" mode the values go straight back to the caller and no network call is
        // made.
        if (mIsNotSave) {
            notSaveAndReturn(rulerHighValue, rulerLowerValue);
        } else {
            showLoding();
            // The user id is read from ACache. "genre" and "val2" are sent as fixed values on
            // every save.
            final String userId = ACache.get(this).getAsString(Content.userId);
            Map<String, String> param = new HashMap<>();
            param.put(Content.userId, userId);
            param.put("genre", "2");
            param.put("bloodPressureHigh", highValue);
            param.put("bloodPressureLow", lowerValue);
            param.put("measureTime", getSelectDate());
            param.put("val1", heartValue + "");
            param.put("val2", "5");
            param.put("isTaking", isTaking());
            MyOkHttp.get().postJsonD(BaseUrl.addBloodDetails, param, new JsonResponseHandler() {
                @Override
                public void netError() {
                    dismissLoding();
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.save_data_failure_title);
                }

                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    dismissLoding();
                    try {
                        // Only a response "code" of "0" counts as success. It triggers the
                        // home-refresh event, a result carrying the measurement date, and closing
                        // the page. Any other code shows the server's "msg".
                        if (((String) response.get("code")).equals("0")) {
                            //展示测量详情      发送首页回调
                            EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true, getSelectDate()));
                            ToastUtils.showShort(GlobalApp.getContext(), R.string.save_data_success_title);
                            Intent intent = new Intent();
                            intent.putExtra("date", year + month + day);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtils.showShort(GlobalApp.getContext(), (String) response.get("msg"));
                        }
                    } catch (JSONException e) {
                        // A response missing "code" or "msg" is reported as a save failure rather
                        // than crashing.
                        e.printStackTrace();
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.save_data_failure_title);
                    }
                }

                @Override
                public void onFailure(int statusCode, String data) {
                    dismissLoding();
                    // The raw failure body is shown to the user as the toast text.
                    ToastUtils.showShort(GlobalApp.getContext(), data);
                }

                @Override
                public void onGoLogin(int i, String s) {

                }
            });

        }

    }

    /**
     * Returns systolic and diastolic under "key_pressure_high" and "key_pressure_lower". The pulse
     * is not included in this result.
     */
    private void notSaveAndReturn(int rulerHighValue, int rulerLowerValue) {
        Intent intent = new Intent();
        intent.putExtra("key_pressure_high", rulerHighValue);
        intent.putExtra("key_pressure_lower", rulerLowerValue);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 检查蓝牙开关
     */
    private void checkBluetoothSwitch() {
        initBluetooth();
    }

    /**
     * Shows an explanation dialog before the system permission request, and requests only when the
     * user confirms. The location check at the end runs whatever the permission state.
     */
    public void needPermissions() {
        // Above R (API 30) means API 31 and above, which use the runtime Bluetooth permissions; older
        // versions need location for scanning.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            String[] locationAndAudioManager = {
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT
            };
            if (!EasyPermissions.hasPermissions(this, locationAndAudioManager)) {
                showPermissionsTipDialog("权限申请提示", "本应用需要申请蓝牙和位置权限，以便您能通过连接外部蓝牙测量设备，获取您的体征测量数据包含血糖、血压、血氧饱和度以及体重等数据。拒绝或取消授权不影响使用其他服务。", new CommonAlertDialog.MakeSureClickListener() {
                    @Override
                    public void SureClick() {
                        EasyPermissions.requestPermissions(BluetoothBloodPressureActivity.this, BluetoothBloodPressureActivity.this.getResources().getString(R.string.blutoothTip), REQUEST_BLE, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT);
                    }

                    @Override
                    public void CancelClick() {

                    }
                });
            }
        } else {
            String[] locationAndScan = {
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
            if (!EasyPermissions.hasPermissions(this, locationAndScan)) {
                showPermissionsTipDialog("权限申请提示", "本应用需要申请蓝牙和位置权限，以便您能通过连接外部蓝牙测量设备，获取您的体征测量数据包含血糖、血压、血氧饱和度以及体重等数据。拒绝或取消授权不影响使用其他服务。", new CommonAlertDialog.MakeSureClickListener() {
                    @Override
                    public void SureClick() {
                        EasyPermissions.requestPermissions(BluetoothBloodPressureActivity.this, BluetoothBloodPressureActivity.this.getResources().getString(R.string.blutoothTip), REQUEST_BLE, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                    }

                    @Override
                    public void CancelClick() {

                    }
                });
            }
        }
        // Scanning also needs system location turned on. The prompt cannot be dismissed, and
        // returning from settings lands in onActivityResult with REQUEST_BLE.
        if (!isLocationEnabled()) {
            CommonAlertDialog mAlertDialog = new CommonAlertDialog(BluetoothBloodPressureActivity.this);
            mAlertDialog.setTitle(R.string.hint_title);
            mAlertDialog.setContent(getResources().getString(R.string.bind_device_open_blu_location_hint));
            mAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, REQUEST_BLE);
                }

                @Override
                public void CancelClick() {
                }
            });
            mAlertDialog.setCancelable(false);
            mAlertDialog.show();
        }
    }

    /**
     * Does nothing when Bluetooth is already on. Otherwise, if enable() returns true, a loading
     * view shows for 3000 ms and then a success toast; that toast is timer-driven and does not
     * reread the adapter state. If enable() returns false, the user is sent toward app settings.
     */
    private void initBluetooth() {
        if (!checkBluetooth()) {
            if (enableBluetooth()) {
                bluetoothSwitchDialog.dismiss();
                //loading
                startLoading(getResources().getString(R.string.bind_device_open_blu_loading_title_hint));
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    //关闭loading，提示弹窗
                    stopLoading();
                    ToastUtils.showShort(BluetoothBloodPressureActivity.this, R.string.bind_device_open_blu_success_title_hint);
                }, 3000);
            } else {
                showPressionDialog();
            }
        }
    }

    /**
     * 请允许权限提示
     */
    private void showPressionDialog() {
        // Built once, so repeated failures reuse the same dialog instead of stacking new ones.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this)
                    .setMessage("您已拒绝开启此权限，需要开启权限才能使用此功能")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            //跳到手机原生设置页面
                            Intent intent = new Intent();
                            // Opens this app's system details page, where the user can grant the
                            // refused permission.
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
        }
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_BLE:
                //获取地理位置
                if (!isLocationEnabled()) {
                    ToastUtils.showShort(BluetoothBloodPressureActivity.this, R.string.open_location_permissions_title_hint);
                }
                break;
            case 1001:
                // A device picked in DeviceScanActivity comes back serialized under "device". It
                // is stored as JSON keyed by its MAC, which replaces any record with the same MAC,
                // and then the labels are rebuilt and the connect starts.
                if (resultCode == RESULT_OK) {
                    Bundle b = data.getExtras();
                    SNDevice device = (SNDevice) b.getSerializable("device");
                    Map<String, Object> map2 = new HashMap<>();
                    map2.put(device.getMac(), JsonUtils.toJson(device));
                    SharedPreferencesUtils.putMap(map2, BluetoothBloodPressureActivity.this);
                    refreshDeviceList();
                    startConnectDevice(device);
                }
        }
    }

    /**
     * Handles SDK packets by code: "04" is a final result, "02" is a message to show, and "B7" is
     * an interim cuff value. Any other code leaves the screen unchanged. A null data bean is
     * treated as a failed measurement.
     */
    private void displayResultMag(String code, BluetoothBloodPressureMsgBean.DataBean dataBean, String msg) {
        if (dataBean == null) {
            resultTipTv.setText("测量异常，请重新测量");
            resultTipTv.setTextColor(Color.RED);
            // The measurement is marked as ended here even though no values were read, so the
            // "measuring" state does not block the user.
            isMessureEnd = true;
            ToastUtils.showShort(BluetoothBloodPressureActivity.this, "测量异常，请重新测量");
            return;
        }
        if (code.equals("04")) {//测量结果
            isMessureEnd = true;
            // Each value must be an integer string for parseInt to succeed. onDataComing only
            // catches JSONException around this call.
            rulerHighValue = Integer.parseInt(dataBean.getResult().getBloodMeasureHigh().getValue());
            rulerLowerValue = Integer.parseInt(dataBean.getResult().getBloodMeasureLow().getValue());
            heartValue = Integer.parseInt(dataBean.getResult().getP().getValue());

            // Classification: 120/80 passes both checks and is normal (green); 85/55 and 90/70
            // fail the second check and are low (yellow); 150/85 and 120/105 fail the first check
            // and are high (red).
            if (rulerHighValue < 140 && rulerLowerValue < 100) {
                if (rulerHighValue > 90 && rulerLowerValue > 60) {
                    resultTipTv.setText("您的血压值正常");
                    resultTipTv.setTextColor(Color.GREEN);
                } else {
                    resultTipTv.setText("您的血压值偏低");
                    resultTipTv.setTextColor(Color.YELLOW);
                }
            } else {
                resultTipTv.setText("您的血压值偏高");
                resultTipTv.setTextColor(Color.RED);
            }
            highValue.setText(rulerHighValue + "");
            highUnit.setText("毫米汞柱");
            lowValue.setText(rulerLowerValue + "");
            lowUnit.setText("毫米汞柱");
            heartValueTv.setText(heartValue + "");

        } else if (code.equals("02")) {
            // A message packet reopens the measurement, so the message is shown and saving waits
            // for a final "04".
            isMessureEnd = false;
            ToastUtils.showShort(BluetoothBloodPressureActivity.this, msg);
            resultTipTv.setText(msg);
            resultTipTv.setTextColor(Color.RED);

        } else if (code.equals("B7")) {
            //测量中结果
            isMessureEnd = false;
            resultTipTv.setText("测量中");
            resultTipTv.setTextColor(Color.BLACK);
            // During measurement the live cuff pressure is shown in the systolic field and stored
            // as rulerHighValue, which gives saveData its "keep still" toast.
            rulerHighValue = Integer.parseInt(dataBean.getResult().getBarometricPressure().getValue());
            highValue.setText(rulerHighValue + "");
            highUnit.setText("毫米汞柱");
        }
    }


    /**
     * 展示鱼跃血压计的测量数据
     */
    private void displayNorvefenData(BPMData obj) {
        if (obj == null) {
            resultTipTv.setText("测量异常，请重新测量");
            resultTipTv.setTextColor(Color.RED);
            ToastUtils.showShort(BluetoothBloodPressureActivity.this, "测量异常，请重新测量");
            return;
        }
        if (obj.cuffFitDetection
                || obj.irregularPulseDetection
                || obj.improperMeasurementPosition
                || obj.bodyMovementDetection) {
            String msg = "";
            // Raised flags are joined with commas in a fixed order. With cuff fit and body
            // movement both set, the text is "袖带佩戴异常,测量中误动".
            if (obj.cuffFitDetection) {
                msg = "袖带佩戴异常";
            }
            if (obj.irregularPulseDetection) {
                msg = TextUtils.isEmpty(msg)
                        ? "心律不齐" : msg + ",心律不齐";
            }
            if (obj.improperMeasurementPosition) {
                msg = TextUtils.isEmpty(msg)
                        ? "测量位置不当" : msg + ",测量位置不当";
            }
            if (obj.bodyMovementDetection) {
                msg = TextUtils.isEmpty(msg)
                        ? "测量中误动" : msg + ",测量中误动";
            }
            resultTipTv.setText(msg);
            resultTipTv.setTextColor(Color.RED);
            isMessureEnd = false;
            return;
        }
        // Values are copied into the fields that saveData reads, and then classified with the same
        // thresholds as displayResultMag.
        rulerHighValue = obj.sbp;
        rulerLowerValue = obj.dbp;
        heartValue = obj.pulseRate;
        if (rulerHighValue < 140 && rulerLowerValue < 100) {
            if (rulerHighValue > 90 && rulerLowerValue > 60) {
                resultTipTv.setText("您的血压值正常");
                resultTipTv.setTextColor(Color.GREEN);
            } else {
                resultTipTv.setText("您的血压值偏低");
                resultTipTv.setTextColor(Color.YELLOW);
            }
        } else {
            resultTipTv.setText("您的血压值偏高");
            resultTipTv.setTextColor(Color.RED);
        }
        highValue.setText(rulerHighValue + "");
        // Unit 0 is labelled 毫米汞柱 and any other value kPa, for both pressure fields.
        highUnit.setText(obj.unit == 0 ? "毫米汞柱" : "kPa");
        lowValue.setText(rulerLowerValue + "");
        lowUnit.setText(obj.unit == 0 ? "毫米汞柱" : "kPa");
        heartValueTv.setText(heartValue + "");
    }

    /**
     * 连接设备
     */
    private void startConnectDevice(SNDevice mDevice) {
        startLoading("设备连接中");
        if (TextUtils.isEmpty(mDevice.getProductCode())) {
            if (!TextUtils.isEmpty(curConnectDevice)) {
                // The previous device came from the SDK path, so the SDK is told to drop the
                // listed devices before BluetoothHelper connects.
                MulticriteriaSDKManager.disConectDevice(mList);
                curConnectDevice = "";
            }
            normalConnectDevice(mDevice, mDevice.getBleNamePrefix());
        } else {
            if (!TextUtils.isEmpty(curConnectDevice)) {
                if (GlobalApp.getInstance().getBluetoothHelper() != null){
                    GlobalApp.getInstance().getBluetoothHelper().close();
                }
                curConnectDevice = "";
            }
            // This local list shadows the field, so the SDK receives only the one device being
            // connected.
            List<SNDevice> mList = new ArrayList<>();
            if (mDevice.getName().contains("血压计")) {
                // Sets the process-data flag only for names containing "血压计".
                mDevice.setOpenProcessData(true);
            }
            mList.add(mDevice);
            MulticriteriaSDKManager.startConnect(mList, false, new SnCallBack() {
                @Override
                public void onDataComing(SNDevice device, BaseDetectionData data) {
                    //获取到的信息大致都在这里，包含设备的血糖仪（血糖数据，试纸码校验结果）,尿酸,血红蛋白，酮体，血压计数据，体温贴数
                    //血氧仪数据，体重数据（人体称，婴儿称，健康称）
                    String json = JsonUtils.toJson(data);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String data1 = jsonObject.getString("data");
                        Log.e("snDevices", "onDataComing: " + device.getName() + "收到数据：" + json);
                        BluetoothBloodPressureMsgBean.DataBean dataBean = JsonUtils.fromJson(data1, BluetoothBloodPressureMsgBean.DataBean.class);
                        displayResultMag(jsonObject.getString("code"), dataBean, jsonObject.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDetectionStateChange(SNDevice device, DeviceDetectionState deviceDetectionState) {
                    //测量状态 血糖测量过程中的状态以及血氧测量过程中的状态
                    Log.d("snDevices", "onDetectionStateChange: ");
                }

                @Override
                public void onDeviceStateChange(SNDevice device, BoothDeviceConnectState resultEnum) {
                    Log.d("snDevices", "onDeviceStateChange: " + resultEnum.getmState());
                    // Every state change shows a toast and closes the loading view; only states 0
                    // and 2 also change the status text and curConnectDevice.
                    ToastUtils.showShort(BluetoothBloodPressureActivity.this, device.getName() + "  " + resultEnum.getDesc());
                    stopLoading();
                    switch (resultEnum.getmState()) {
                        case 0:
                            //断开
                            if (mKangTaiSpO2Disposable != null && !mKangTaiSpO2Disposable.isDisposed()) {
                                mKangTaiSpO2Disposable.dispose();
                            }
                            statusTv.setText(device.getName() + resultEnum.getDesc());
                            statusTv.setTextColor(Color.RED);
                            curConnectDevice = "";
                            break;
                        case 2:
                            //已连接
                            if ("CMS50D_oximeter_ble".equals(device.getDataProtocolCode())) {
                                //说明是康泰的血氧仪
                                if (mKangTaiSpO2Disposable != null && !mKangTaiSpO2Disposable.isDisposed()) {
                                    mKangTaiSpO2Disposable.dispose();
                                }
                                // Sends the device command after 1 second and then every 15
                                // seconds on a single background scheduler, until disposed.
                                mKangTaiSpO2Disposable = Observable.interval(1, 15, TimeUnit.SECONDS)
                                        .observeOn(Schedulers.single())
                                        .subscribe((aLong) -> {
                                            MulticriteriaSDKManager.exeCmd(device, "9B011C");
                                        });
                            }
                            statusTv.setText(device.getName() + resultEnum.getDesc());
                            statusTv.setTextColor(Color.GREEN);
                            // Highlights the label that matches the connected device's name and
                            // records that name for the click listener's "already connected"
                            // check.
                            refreshSelectStatus(device.getName());
                            curConnectDevice = device.getName();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Resolves the stored MAC through the adapter set earlier by checkBluetooth and hands it to
     * BluetoothHelper with the name prefix and the "BloodPressure" type. Data from this connection
     * arrives through onDataCallback rather than here.
     */
    private void normalConnectDevice(SNDevice mDevice, String bleNamePrefix) {
        connectDevice = mBluetoothAdapter.getRemoteDevice(mDevice.getMac());
        Log.v(TAG, "connectDevice:" + connectDevice.getName());
        GlobalApp.getInstance().getBluetoothHelper().connect(connectDevice, bleNamePrefix, "BloodPressure",
                new OnBleConnectStateCallback() {
                    @Override
                    public void onFail(int i) {
                    }

                    @Override
                    public void onConnectionStateChange(int status, int newStatus) {
                        // Status 0 with new state 2 is handled as connected and with new state 0
                        // as disconnected, matching the log messages. Other new states under
                        // status 0 leave the screen as it is.
                        if (status == 0) {
                            if (newStatus == 2) {
                                Log.i(TAG, "连接成功");
                                stopLoading();
                                // Set on the callback thread before the UI update is posted, so a
                                // tap that arrives before that update already sees the device as
                                // connected.
                                curConnectDevice = mDevice.getName();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshSelectStatus(mDevice.getName());
                                        statusTv.setText(mDevice.getName() + "已连接");
                                        statusTv.setTextColor(Color.GREEN);
                                    }
                                });
                            } else if (newStatus == 0) {
                                Log.i(TAG, "连接断开");
                                stopLoading();
                                curConnectDevice = "";
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        statusTv.setText(mDevice.getName() + "已断开");
                                        statusTv.setTextColor(Color.RED);
                                    }
                                });
                            }
                        } else {
                            // A non-zero status is treated as a drop unless the new state is 2.
                            // The selection is cleared by passing "", which matches no label.
                            if (newStatus != 2) {
                                stopLoading();
                                curConnectDevice = "";
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshSelectStatus("");
                                        statusTv.setText(mDevice.getName() + "已断开");
                                        statusTv.setTextColor(Color.RED);
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * On KitKat and later, reads the secure location mode; a missing setting counts as disabled.
     * On older versions, any non-empty allowed-providers string counts as enabled.
     */
    public boolean isLocationEnabled() {
        int locationMode = 0;
        String locationProviders;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(BluetoothBloodPressureActivity.this.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            locationProviders = Settings.Secure.getString(BluetoothBloodPressureActivity.this.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !StringUtils.isEmpty(locationProviders);
        }
    }

    /**
     * 检查蓝牙开关
     */
    private boolean checkBluetooth() {
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (!mBluetoothAdapter.isEnabled()) {
            return false;
        }
        return true;
    }


    /**
     * 开启蓝牙
     */
    private boolean enableBluetooth() {
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        return mBluetoothAdapter.enable();
    }

    /**
     * 重写权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, BluetoothBloodPressureActivity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A refusal only shows a toast. The request is not repeated until needPermissions runs
        // again on the next onCreate.
        ToastUtils.showShort(this, R.string.permissions_error_hint);
    }
}
