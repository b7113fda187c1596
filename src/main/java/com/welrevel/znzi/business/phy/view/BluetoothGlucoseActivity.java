/*
 * Runs a screen that reads a blood-glucose value from a Bluetooth meter and uploads it to the
 * server together with a chosen time-of-day tag and a measurement time. Saved devices are loaded
 * from the SDK's shared preferences and filtered to glucose meters. They are shown as at most two
 * buttons plus a search button. Tapping a device connects it either through the app's shared
 * BluetoothHelper GATT path, when it has no product code, or through MulticriteriaSDKManager
 * otherwise. Readings from either path land in gluData, which saveData posts along with
 * bloodListBean and the date fields. curConnectDevice holds the connected device's name and is
 * cleared on every disconnect and device switch.
 */
package com.welrevel.znzi.business.phy.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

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
import com.tsy.sdk.myutil.DeviceUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.norvefen.analysis.data.gls.GlucoseData;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.base.UserDialog;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.Mine.adapter.InputTimeAdapter;
import com.welrevel.znzi.business.Mine.bean.BloodDetailsListBean;
import com.welrevel.znzi.business.pay.adapter.GridSpacingItemDecoration;
import com.welrevel.znzi.business.phy.bluetooth.BluetoothBloodPressureMsgBean;
import com.welrevel.znzi.business.phy.bluetooth.Event;
import com.welrevel.znzi.business.phy.bluetooth.JsonUtils;
import com.welrevel.znzi.business.phy.bluetooth.ScanDevice.DeviceScanActivity;
import com.welrevel.znzi.business.phy.bluetooth.SendEvent;
import com.welrevel.znzi.business.phy.view.BluetoothDeviceController.BluetoothHelper;
import com.welrevel.znzi.business.phy.view.BluetoothDeviceController.OnBleConnectStateCallback;
import com.welrevel.znzi.business.phy.view.BluetoothDeviceController.ServiceAnalyzeController;
import com.welrevel.znzi.layoutManager.MyGridLayoutManager;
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
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions.PermissionCallbacks so that onRequestPermissionsResult can hand
 * results to EasyPermissions, which then calls onPermissionsGranted or onPermissionsDenied.
 */
public class BluetoothGlucoseActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Log tag built from the runtime class name; normalConnectDevice uses it.
     */
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.deviceContainerLl)
    LinearLayout deviceContainerLl;
    @BindView(R.id.statusTv)
    TextView statusTv;
    @BindView(R.id.resultTipTv)
    TextView resultTipTv;
    @BindView(R.id.highValue)
    TextView highValue;
    @BindView(R.id.highUnit)
    TextView highUnit;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Unbinder mUnbinder;
    private UserDialog bluetoothSwitchDialog;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Intent extra read in initData; when it is true, saveData stops before the upload and calls
     * notSaveAndReturn instead.
     */
    public static final String KEY_NOT_SAVE = "key_not_save";
    private boolean mIsNotSave = false; // 是否不保存数据

    /**
     * Used both as the permission request code and as the request code for the location-settings
     * screen, so onActivityResult and onPermissionsGranted each react to it.
     */
    private static final int REQUEST_BLE = 1;


    BluetoothDevice connectDevice;
    /**
     * Repeating command timer started when a device with protocol code CMS50D_oximeter_ble
     * connects; it is disposed on disconnect, before a new timer starts, and in onStop.
     */
    private Disposable mKangTaiSpO2Disposable;
    /**
     * Every device parsed from shared preferences; onDestroy passes this list to
     * MulticriteriaSDKManager.disConectDevice.
     */
    private List<SNDevice> snDevices = new ArrayList<>();
    /**
     * Name of the currently connected device, or empty when none is connected; the click listener
     * compares it with a button's label to block reconnecting, and both connect paths reset it.
     */
    private String curConnectDevice = "";
    /**
     * Last glucose reading as text; saveData refuses to upload while it is empty.
     */
    private String gluData = "";

    /**
     * Number of buttons in deviceContainerLl, counting the trailing search button;
     * refreshSelectStatus loops over exactly this many children.
     */
    private int mLocalDeviceCount = 0;
    /**
     * Glucose meters shown as buttons, in display order; a button's view id is its index in this
     * list.
     */
    private List<SNDevice> mList = new ArrayList<>();

    private static final int SPAN_COUNT = 4;
    private InputTimeAdapter adapter;
    /**
     * Time-of-day tags loaded by getTimeStatus and shown in the grid through adapter.
     */
    private List<BloodDetailsListBean.BloodListBean> mTimeStatus;
    /**
     * Currently selected tag; saveData sends its value and label.
     */
    private BloodDetailsListBean.BloodListBean bloodListBean;
    /**
     * Date and time parts as strings; getSelectDate concatenates them in this order.
     */
    private String year, month, day, hour, minute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before setInit and the RecyclerView setup, because both use
        // bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_glucose);
        mUnbinder = ButterKnife.bind(this);
        setInit();
        needPermissions();
        if (GlobalApp.getInstance().getBluetoothHelper().checkDeviceSupportBle()) {
            finish();
        }
        GlobalApp.getInstance().getBluetoothHelper();
        // The callback is stored on the static serviceAnalyzeController, so onDestroy sets it back
        // to null to stop readings from reaching a finished activity.
        BluetoothHelper.serviceAnalyzeController.setonGlucoseDataCallback(onDataCallback);

        mTimeStatus = new ArrayList<>();
        adapter = new InputTimeAdapter(this, mTimeStatus);
        MyGridLayoutManager manager = new MyGridLayoutManager(mContext, SPAN_COUNT);
        manager.setScrollEnabled(false);
        // A tap on a tag marks its position in the adapter, redraws the grid and makes that tag
        // the one saveData sends.
        adapter.setListener((position, bean) -> {
            adapter.setClickPos(position);
            adapter.notifyDataSetChanged();
            bloodListBean = mTimeStatus.get(position);
        });
        // Spacing between grid cells is 17 dp, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(SPAN_COUNT, DeviceUtils.dip2px(mContext, 17), false));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Loads the tag list from the server; the grid stays empty until the response arrives.
        getTimeStatus();
    }

    public void initMulticriteria() {
        // The SDK is initialised with the application context and then authenticated; the result
        // code is only logged.
        MulticriteriaSDKManager.init(getApplication());
        MulticriteriaSDKManager.authentication(new AuthStatusListener() {
            @Override
            public void onAuthStatus(AuthStatus authStatus) {
                LogUtil.INSTANCE.e("GlobalApp", "鉴权SDK：" + authStatus.getCode());
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @OnClick({R.id.back, R.id.btn_save, R.id.rightImg})
    public void onClick(View view) {
        // Returns early when AntiDoubleUtils.isInvalidClick reports the tap as invalid, so a quick
        // second tap does not save or navigate twice.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.rightImg:
                startActivity(new Intent(this, BluetoothSupportActivity.class));
                break;
            case R.id.btn_save:
                saveData();
                break;
        }
    }


    @Override
    protected void initData() {
        super.initData();
        // Registers onEvent as a subscriber; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Defaults the measurement date and time to the current moment.
        updateDateTime(Utils.getNowYear(), Utils.getNowMonth(), Utils.getNowDay(), Utils.getNowHour(), Utils.getNowMinute());
        Intent intent = getIntent();
        if (intent != null) {
            mIsNotSave = intent.getBooleanExtra(KEY_NOT_SAVE, false);
            // The optional "date" extra must be at least eight characters laid out as four year
            // digits, then two month digits, then two day digits; it replaces only the date, and
            // the hour and minute stay the current ones.
            String measureTime = intent.getStringExtra("date");
            if (!TextUtils.isEmpty(measureTime)) {
                updateDateTime(measureTime.substring(0, 4), measureTime.substring(4, 6), measureTime.substring(6, 8),
                        Utils.getNowHour(), Utils.getNowMinute());
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        rightImg.setVisibility(View.VISIBLE);
        centerText.setText("血糖测量");

        // Builds the device buttons from whatever devices are stored locally.
        refreshDeviceList();
    }

    private void getTimeStatus() {
        String userId = ACache.get(this).getAsString(Content.userId);
        Map<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        // genre "1" selects the tag set; saveData sends the same genre with the reading.
        params.put("genre", "1");
        MyOkHttp.get().getJson(BaseUrl.getBloodByUserId, params, "", new MyGsonResponseHandler<BloodDetailsListBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, BloodDetailsListBean infos) {
                // Only a response code of "0" replaces the tags; on any other code the grid keeps
                // its previous contents.
                if ("0".equals(infos.getCode())) {
                    mTimeStatus.clear();
                    mTimeStatus.addAll(infos.getBloodList());
                    // bloodPresent is a 1-based position, so "3" preselects index 2; the same
                    // index is used for both the highlight and bloodListBean.
                    int currentPos = Integer.parseInt(infos.getBloodPresent()) - 1;
                    bloodListBean = mTimeStatus.get(currentPos);
                    adapter.setClickPos(currentPos);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void refreshDeviceList() {
        // All three collections and the views are cleared first, so calling this after an add or
        // delete rebuilds everything from storage.
        snDevices.clear();
        deviceContainerLl.removeAllViews();
        mList.clear();
        // Each stored entry maps a MAC address (the key used in onActivityResult) to the device's
        // JSON text.
        Map<String, ?> snDevicesMap = SharedPreferencesUtils.getAll(this);
        for (String key : snDevicesMap.keySet()) {
            boolean isNeedAdd = true;
            String jsonStr = String.valueOf(snDevicesMap.get(key));
            try {
                // getString throws JSONException when any of the seven fields is missing, so that
                // entry is skipped and the loop continues.
                JSONObject deviceJson = new JSONObject(jsonStr);
                SNDevice snDevice = new SNDevice();
                snDevice.setMac(deviceJson.getString("mac"));
                snDevice.setMachineCode(deviceJson.getString("machineCode"));
                snDevice.setBleNamePrefix(deviceJson.getString("bleNamePrefix"));
                snDevice.setDataProtocolCode(deviceJson.getString("dataProtocolCode"));
                snDevice.setImageUrl(deviceJson.getString("imageUrl"));
                snDevice.setProductCode(deviceJson.getString("productCode"));
                snDevice.setName(deviceJson.getString("name"));

                for (SNDevice snDevice2 : snDevices) {
                    isNeedAdd = !snDevice2.getMac().equals(snDevice.getMac());
                }
                if (isNeedAdd) {
                    snDevices.add(snDevice);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        int deviceSize = snDevices.size();
        int screenWidth = ScreenUtils.widthPixels(mContext);
        // Each button is a quarter of the screen wide, whatever the number of buttons.
        int averageWidth = screenWidth / 4;
        for (SNDevice snDevice : snDevices) {
            Log.v("开始的list", snDevice.getName());
            // Only devices whose name contains the Chinese word for blood glucose become buttons.
            if (snDevice.getName().contains("血糖")) {
                mList.add(snDevice);
            }
        }
        // With more than two meters the list is reversed, so the buttons show the last two meters
        // in storage iteration order.
        if (mList.size() > 2) {
            Collections.reverse(mList);
        }
        // At most two meters plus the search button are shown: 0 meters gives 1 button, 1 gives 2,
        // and 5 gives 3, the last of which is always "搜索设备" (search device).
        if (mList.size() >= 2) {
            mLocalDeviceCount = 3;
        } else {
            mLocalDeviceCount = mList.size() + 1;
        }
        for (int i = 0; i < mLocalDeviceCount; i++) {
            TextView tv = new TextView(BluetoothGlucoseActivity.this, null, 0, R.style.BluetoothRadioButtonStyle);
            if (i == (mLocalDeviceCount - 1)) {
                tv.setText("搜索设备");
            } else {
                tv.setText(mList.get(i).getName());
            }
            // The view id is the index into mList, which clickListener uses to pick the device;
            // the search button gets the last id.
            tv.setId(i);
            tv.setClickable(true);
            tv.setOnClickListener(clickListener);
            tv.setOnLongClickListener(onLongClickListener);
            deviceContainerLl.addView(tv, averageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Selects the button whose label equals check and deselects all others, so a device is matched
     * by its display name.
     */
    private void refreshSelectStatus(String check) {
        for (int i = 0; i < mLocalDeviceCount; i++) {
            TextView child = (TextView) deviceContainerLl.getChildAt(i);
            String child_status = child.getText().toString();
            if (child_status.equals(check)) {
                child.setSelected(true);
            } else {
                child.setSelected(false);
            }
        }
    }

    /**
     * Looks up the MAC of the stored device with this name and removes it from shared preferences;
     * if several share the name, the last match in the map's iteration order is removed.
     */
    private void removeSharedBle(String checkedName) {
        String tmpMac = "";
        Map<String, ?> snDevicesMap = SharedPreferencesUtils.getAll(this);
        for (String key : snDevicesMap.keySet()) {
            String jsonStr = String.valueOf(snDevicesMap.get(key));
            try {
                JSONObject deviceJson = new JSONObject(jsonStr);
                if (checkedName.equals(deviceJson.getString("name"))) {
                    tmpMac = deviceJson.getString("mac");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        SharedPreferencesUtils.remove(tmpMac, this);
    }

    private void showDeleteDeviceDialog(String checkedName) {
        CommonAlertDialog dialog = new CommonAlertDialog(BluetoothGlucoseActivity.this);
        dialog.setTitle("提示");
        dialog.setContent("确定删除" + checkedName + "设备?");
        dialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
            @Override
            public void SureClick() {
                // Storage is changed first so that the refresh reads the list without the deleted
                // device.
                removeSharedBle(checkedName);
                refreshDeviceList();
            }

            @Override
            public void CancelClick() {

            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Steps run in order: ignore the already-connected device, highlight the tapped button,
     * require location services, require Bluetooth (offering a dialog to switch it on), then
     * either open the scanner or connect.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView btn = (TextView) v;
            int id = btn.getId();
            String select = btn.getText().toString();
            // Tapping the connected device only shows a toast saying it is already connected.
            if (curConnectDevice.equals(select)) {
                ToastUtils.showShort(BluetoothGlucoseActivity.this, select + "已连接");
                return;
            }
            // The highlight moves before the checks below, so it changes even when a check then
            // stops the connect.
            refreshSelectStatus(select);
            if (!isLocationEnabled()) {
                ToastUtils.showShort(BluetoothGlucoseActivity.this, R.string.open_location_permissions_title_hint);
                return;
            }
            // When Bluetooth is off, the dialog's single button calls checkBluetoothSwitch, which
            // tries to switch it on; the tap itself goes no further.
            if (!checkBluetooth()) {
                UserDialog.Builder builder = new UserDialog.Builder(BluetoothGlucoseActivity.this, R.style.UserDialogStyle);
                bluetoothSwitchDialog = builder.view(R.layout.layout_bluetooth_dialog)
                        .cancelTouchOut(true)
                        .cancelable(true)
                        .setDimEnabled(true)
                        .addText(R.id.tv_msg, getResources().getString(R.string.bind_device_open_blu_title_hint))
                        .setBtnVisibility(R.id.btn_cancel, View.GONE)
                        .addBtnText(R.id.btn_go, getResources().getString(R.string.bind_device_open_blu_hint))
                        .addViewOnclick(R.id.btn_go, view -> {
                            checkBluetoothSwitch();
                        })
                        .widthDimenRes(R.dimen.size267)
                        .heightDimenRes(R.dimen.size200)
                        .build();
                bluetoothSwitchDialog.show();
                return;
            }
            // The scanner is opened with type "Glucose"; its result returns to onActivityResult
            // under request code 1001.
            if (select.contains("搜索设备")) {
                Intent intent = new Intent(BluetoothGlucoseActivity.this, DeviceScanActivity.class);
                intent.putExtra("type", "Glucose");
                startActivityForResult(intent, 1001);
            } else {
                // The button's id doubles as the index into mList.
                SNDevice curSpace = mList.get(id);
                startConnectDevice(curSpace);
            }
        }
    };

    /**
     * A long press on any device button asks to delete it; the search button is ignored.
     */
    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            TextView btn = (TextView) v;
            String select = btn.getText().toString();
            if (select.equals("搜索设备")) {
                return false;
            } else {
                showDeleteDeviceDialog(select);
            }
            return false;
        }
    };

    /**
     * Logs every Event posted on the bus, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        Log.e("onEvent", event.getMessage());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the periodic command when the screen is no longer visible.
        if (mKangTaiSpO2Disposable != null && !mKangTaiSpO2Disposable.isDisposed()) {
            mKangTaiSpO2Disposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
        // Disconnects every stored device through the SDK, then shuts the SDK down with finishAll.
        MulticriteriaSDKManager.disConectDevice(snDevices);
        snDevices.clear();
        MulticriteriaSDKManager.finishAll();
        if (null != GlobalApp.getInstance().getBluetoothHelper()) {
            GlobalApp.getInstance().getBluetoothHelper().close();
        }
        // Detaches this activity's callback from the static controller so that later readings are
        // not delivered to it.
        if (onDataCallback != null) {
            GlobalApp.getInstance().getBluetoothHelper();
            BluetoothHelper.serviceAnalyzeController.setonGlucoseDataCallback(null);
            onDataCallback = null;
        }
    }

    /**
     * Posts a SendEvent carrying the data and the target address on the EventBus.
     */
    private void sendMsg(String data, String address) {
        SendEvent sendEvent = new SendEvent();
        sendEvent.setMessage(data);
        sendEvent.setAddress(address);
        EventBus.getDefault().post(sendEvent);
        Log.e("handler", "发送数据" + data);
    }

    private void updateDateTime(String year, String month, String day, String hour, String minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * Produces a timestamp string of year, month, day, hour and minute followed by the current
     * second.
     */
    private String getSelectDate() {
        String second = Utils.getNowSecond();
        return year + month + day + hour + minute + second;
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // Both conditions must hold for this guard to stop the save.
        if (bloodListBean == null && mTimeStatus.size() == 0) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.blood_sugar_input_hint_02);
            return;
        }
        // gluData is set only by a parsed reading, from displayNorvefenData or from code "04" in
        // displayResultMag.
        if (TextUtils.isEmpty(gluData)) {
            ToastUtils.showShort(GlobalApp.getContext(), "未获取到血糖值");
            return;
        }
        // When the KEY_NOT_SAVE extra was true, the reading is not uploaded.
        if (mIsNotSave) {
            notSaveAndReturn();
            return;
        }
        showLoding();
        String userId = ACache.get(this).getAsString(Content.userId);
        Map<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put("genre", "1");
        params.put("bloodSugar", String.valueOf(gluData));
        // Uses the selected tag's value as the tag id and its label as the remark.
        params.put("bloodSugarId", bloodListBean.getValue());
        params.put("bloodSugarRemark", bloodListBean.getLabel());
        // The seconds come from the clock when saving, while the other parts come from
        // updateDateTime.
        params.put("measureTime", getSelectDate());
        MyOkHttp.get().postJsonD(BaseUrl.addBloodDetails, params, new MyJsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject data) {
                dismissLoding();
                try {
                    // The body's integer "code" decides success; a body without "code" throws and
                    // is only logged, so the screen stays open.
                    if (data.getInt("code") == 0) {
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.save_data_success_title);
                        // Notifies other screens through the EventBus that a reading was saved,
                        // along with the measurement timestamp.
                        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true, getSelectDate()));
                        Intent intent = new Intent();
                        intent.putExtra("date", year + month + day);
                        // -1 is Activity.RESULT_OK; the caller receives the measurement date as
                        // year, month and day without the time.
                        setResult(-1, intent);
                        finish();
                    } else {
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.save_data_failure_title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);

            }

        });
    }

    private void notSaveAndReturn() {

    }

    private void checkBluetoothSwitch() {
        initBluetooth();
    }

    /**
     * On API levels above R (API 31 and up) the runtime Bluetooth permissions plus fine location
     * are needed; below that, BLUETOOTH_ADMIN and both location permissions are needed.
     */
    @SuppressLint("NewApi")
    public void needPermissions() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                // The SDK is started here only when the permissions are already held; otherwise it
                // starts in onPermissionsGranted after the user accepts.
                initMulticriteria();
            } else {
                showPermissionsTipDialog("权限申请提示",
                        "青禾助手需要申请蓝牙和位置权限，以便您能通过连接外部蓝牙测量设备，获取您的体征测量数据包含血糖、血压、血氧饱和度以及体重等数据。拒绝或取消授权不影响使用其他服务。",
                        new CommonAlertDialog.MakeSureClickListener() {
                            @Override
                            public void SureClick() {
                                EasyPermissions.requestPermissions(BluetoothGlucoseActivity.this, getResources().getString(R.string.blutoothTip), REQUEST_BLE,
                                        Manifest.permission.BLUETOOTH_SCAN,
                                        Manifest.permission.BLUETOOTH_ADVERTISE,
                                        Manifest.permission.BLUETOOTH_CONNECT,
                                        Manifest.permission.ACCESS_FINE_LOCATION);
                            }

                            @Override
                            public void CancelClick() {

                            }
                        });
            }
        } else {
            if (EasyPermissions.hasPermissions(this,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                initMulticriteria();
            } else {
                showPermissionsTipDialog("权限申请提示",
                        "青禾助手需要申请蓝牙和位置权限，以便您能通过连接外部蓝牙测量设备，获取您的体征测量数据包含血糖、血压、血氧饱和度以及体重等数据。拒绝或取消授权不影响使用其他服务。",
                        new CommonAlertDialog.MakeSureClickListener() {
                            @Override
                            public void SureClick() {
                                EasyPermissions.requestPermissions(BluetoothGlucoseActivity.this, getResources().getString(R.string.blutoothTip), REQUEST_BLE,
                                        Manifest.permission.BLUETOOTH_ADMIN,
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION);
                            }

                            @Override
                            public void CancelClick() {

                            }
                        });
            }
        }
        // Location services are checked separately from the permissions, and this check runs
        // whichever permission branch was taken.
        if (!isLocationEnabled()) {
            CommonAlertDialog dialog = new CommonAlertDialog(BluetoothGlucoseActivity.this);
            dialog.setTitle(R.string.hint_title);
            dialog.setContent(getResources().getString(R.string.bind_device_open_blu_location_hint));
            dialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Returning from settings comes back as REQUEST_BLE, where onActivityResult
                    // checks location again.
                    startActivityForResult(intent, REQUEST_BLE);
                }

                @Override
                public void CancelClick() {

                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Only reached from the Bluetooth dialog's button, so bluetoothSwitchDialog is already set
     * when it is dismissed.
     */
    private void initBluetooth() {
        if (!checkBluetooth()) {
            if (enableBluetooth()) {
                bluetoothSwitchDialog.dismiss();
                startLoading(getResources().getString(R.string.bind_device_open_blu_loading_title_hint));
                // enable() only starts switching the adapter on, so a loading indicator is shown
                // for 3 seconds before the success toast.
                new Handler().postDelayed(() -> {
                    stopLoading();
                    ToastUtils.showShort(BluetoothGlucoseActivity.this, R.string.bind_device_open_blu_success_title_hint);
                }, 3000);
            } else {
                // When enable() returns false, a dialog offers to open the app's system settings.
                showPressionDialog();
            }
        }
    }

    private AlertDialog dialog = null;

    /**
     * The dialog is built once and reused on later calls.
     */
    private void showPressionDialog() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this)
                    .setMessage("您已拒绝开启此权限，需要开启权限才能使用此功能")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
        }
        dialog.show();
    }

    /**
     * Handles the return from the location settings (REQUEST_BLE) and from the device scanner
     * (1001).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_BLE:
                // Both branches return; the only effect is a toast when location is still off.
                if (!isLocationEnabled()) {
                    ToastUtils.showShort(BluetoothGlucoseActivity.this, R.string.open_location_permissions_title_hint);
                    return;
                }
                return;
            case 1001:
                if (resultCode == RESULT_OK) {
                    // The scanner returns the chosen device as a Serializable under the key
                    // "device".
                    SNDevice currDevice = (SNDevice) data.getExtras().getSerializable("device");
                    Map<String, Object> deviceMap = new HashMap<>();
                    deviceMap.put(currDevice.getMac(), JsonUtils.toJson(currDevice));
                    // The device is stored under its MAC as JSON, so choosing the same device
                    // again overwrites its entry instead of adding another.
                    SharedPreferencesUtils.putMap(deviceMap, this);
                    refreshDeviceList();
                    // The list is rebuilt before connecting, so the new device's button exists
                    // when the connect callback highlights it by name.
                    startConnectDevice(currDevice);
                }
        }
    }

    /**
     * Shows a reading from the GATT path and stores it in gluData; a null reading only shows an
     * error.
     */
    private void displayNorvefenData(GlucoseData glucoseData) {
        if (null == glucoseData) {
            resultTipTv.setText("测量异常，请重新测量");
            resultTipTv.setTextColor(Color.RED);
            ToastUtils.showShort(BluetoothGlucoseActivity.this, "测量异常，请重新测量");
        } else {
            gluData = String.valueOf(glucoseData.value);
            if (!TextUtils.isEmpty(gluData)) {
                // Readings below 1.1 are marked low in yellow and above 33.3 high in red; for
                // example 0.9 is low, 35.0 is high, and 6.2 leaves the hint text as it was.
                if (Double.valueOf(gluData) < 1.1) {
                    resultTipTv.setText("低血糖");
                    resultTipTv.setTextColor(Color.YELLOW);
                } else if (Double.valueOf(gluData) > 33.3) {
                    resultTipTv.setText("高血糖");
                    resultTipTv.setTextColor(Color.RED);
                }
            }
            highValue.setText(gluData + "");
            // A unit code of 1 shows millimoles per litre; any other code shows "kg/L".
            highUnit.setText((glucoseData.unit == 1 ? "毫摩尔/升" : "kg/L"));
        }
    }

    /**
     * Interprets the SDK response code: "04" carries a glucose value, "02" carries a message shown
     * as an error, and "B7" leaves the screen unchanged.
     */
    private void displayResultMag(String resultType, BluetoothBloodPressureMsgBean.DataBean dataBean, String msg) {
        if (null == dataBean) {
            resultTipTv.setText("测量异常，请重新测量");
            resultTipTv.setTextColor(Color.RED);
            ToastUtils.showShort(BluetoothGlucoseActivity.this, "测量异常，请重新测量");
            return;
        }
        // Uses the same low and high limits as displayNorvefenData, and the unit is always shown
        // as millimoles per litre.
        if (resultType.equals("04")) {//血糖
            gluData = dataBean.getResult().getGLU().getValue();
            if (!TextUtils.isEmpty(gluData)) {
                if (Double.valueOf(gluData) < 1.1) {
                    resultTipTv.setText("低血糖");
                    resultTipTv.setTextColor(Color.YELLOW);
                } else if (Double.valueOf(gluData) > 33.3) {
                    resultTipTv.setText("高血糖");
                    resultTipTv.setTextColor(Color.RED);
                }
            }
            highValue.setText(gluData + "");
            highUnit.setText("毫摩尔/升");
        } else if (resultType.equals("02")) {
            ToastUtils.showShort(this, msg);
            resultTipTv.setText(msg);
            resultTipTv.setTextColor(Color.RED);
        } else if (resultType.equals("B7")) {
        }
    }

    /**
     * Picks the connection path from the product code; before connecting it tears down a
     * connection made by the other path whenever a device is marked as connected.
     */
    private void startConnectDevice(SNDevice curSpace) {
        startLoading("设备连接中");
        if (TextUtils.isEmpty(curSpace.getProductCode())) { //通用蓝牙连接
            if (!TextUtils.isEmpty(curConnectDevice)) {
                // The generic path drops every shown meter from the SDK before using
                // BluetoothHelper.
                MulticriteriaSDKManager.disConectDevice(mList);
                curConnectDevice = "";
            }
            normalConnectDevice(curSpace, curSpace.getBleNamePrefix());
        } else { //Dortano sdk连接
            if (!TextUtils.isEmpty(curConnectDevice)) {
                // The SDK path closes the shared BluetoothHelper before connecting through the
                // SDK.
                if (null != GlobalApp.getInstance().getBluetoothHelper()) {
                    GlobalApp.getInstance().getBluetoothHelper().close();
                }
                curConnectDevice = "";
            }
            // This one-element list hides the field of the same name, so only the chosen device is
            // handed to the SDK.
            List<SNDevice> snDevices = new ArrayList<>();
            snDevices.add(curSpace);
            MulticriteriaSDKManager.startConnect(snDevices, false, new SnCallBack() {
                @Override
                public void onDataComing(SNDevice device, BaseDetectionData data) {
                    // The SDK data is serialised to JSON so that its "data", "code" and "msg"
                    // fields can be read; a missing field throws and the reading is only logged.
                    String dj = JsonUtils.toJson(data);
                    try {
                        JSONObject jsonObject = new JSONObject(dj);
                        String dataS = jsonObject.getString("data");
                        Log.e("snDevices", "onDataComing: " + device.getName() + "收到数据：" + dj);
                        BluetoothBloodPressureMsgBean.DataBean dataBean = JsonUtils.fromJson(dataS, BluetoothBloodPressureMsgBean.DataBean.class);
                        displayResultMag(jsonObject.getString("code"), dataBean, jsonObject.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDetectionStateChange(SNDevice device, DeviceDetectionState deviceDetectionState) {
                    Log.d("snDevices", "onDetectionStateChange: ");
                }

                @Override
                public void onDeviceStateChange(SNDevice device, BoothDeviceConnectState boothDeviceConnectState) {
                    Log.d("snDevices", "onDeviceStateChange: " + boothDeviceConnectState.getmState());
                    ToastUtils.showShort(BluetoothGlucoseActivity.this, device.getName() + "  " + boothDeviceConnectState.getDesc());
                    stopLoading();
                    // State 2 marks the device as connected and state 0 as disconnected; other
                    // states only produce the toast and hide the loading indicator.
                    switch (boothDeviceConnectState.getmState()) {
                        case 2: // 已连接
                            if ("CMS50D_oximeter_ble".equals(device.getDataProtocolCode())) {
                                if (mKangTaiSpO2Disposable != null && !mKangTaiSpO2Disposable.isDisposed()) {
                                    mKangTaiSpO2Disposable.dispose();
                                }
                                // After a 1-second delay the command "9B011C" is sent every 15
                                // seconds on a single background thread until the timer is
                                // disposed.
                                mKangTaiSpO2Disposable = Observable.interval(1, 15, TimeUnit.SECONDS)
                                        .observeOn(Schedulers.single())
                                        .subscribe(aLong -> MulticriteriaSDKManager.exeCmd(device, "9B011C"));
                            }
                            statusTv.setText(device.getName() + boothDeviceConnectState.getDesc());
                            statusTv.setTextColor(Color.GREEN);
                            refreshSelectStatus(device.getName());
                            // Recording the name here lets the click listener block a second
                            // connect to this device.
                            curConnectDevice = device.getName();
                            break;
                        case 0: // 已断开
                            if (mKangTaiSpO2Disposable != null && !mKangTaiSpO2Disposable.isDisposed()) {
                                mKangTaiSpO2Disposable.dispose();
                            }
                            statusTv.setText(device.getName() + boothDeviceConnectState.getDesc());
                            statusTv.setTextColor(Color.RED);
                            curConnectDevice = "";
                            break;
                    }
                }
            });

        }
    }

    private void normalConnectDevice(SNDevice curSpace, String prefix) {
        // bluetoothAdapter is set by checkBluetooth, which the click path runs before any connect
        // is reached.
        connectDevice = bluetoothAdapter.getRemoteDevice(curSpace.getMac());
        Log.v(TAG, "connectDevice:" + connectDevice.getName());
        // The callback arrives off the main thread, so every view change below goes through
        // runOnUiThread.
        GlobalApp.getInstance().getBluetoothHelper().connect(connectDevice, prefix,
                "Glucose", new OnBleConnectStateCallback() {
                    @Override
                    public void onConnectionStateChange(int status, int newState) {
                        // With a successful status, newState alone tells connected from
                        // disconnected.
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            switch (newState) {
                                case BluetoothProfile.STATE_CONNECTED:
                                    Log.i(TAG, "连接成功");
                                    curConnectDevice = curSpace.getName();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            stopLoading();
                                            refreshSelectStatus(curSpace.getName());
                                            statusTv.setText(curSpace.getName() + "已连接");
                                            statusTv.setTextColor(Color.GREEN);
                                        }
                                    });
                                    break;
                                case BluetoothProfile.STATE_DISCONNECTED:
                                    Log.i(TAG, "连接断开");
                                    curConnectDevice = "";
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            stopLoading();
                                            statusTv.setText(curSpace.getName() + "已断开");
                                            statusTv.setTextColor(Color.RED);
                                        }
                                    });
                                    break;
                            }
                        } else if (newState != BluetoothProfile.STATE_CONNECTED) {
                            curConnectDevice = "";
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    stopLoading();
                                    // Passing an empty label deselects every button that has a
                                    // non-empty label.
                                    refreshSelectStatus("");
                                    statusTv.setText(curSpace.getName() + "已断开");
                                    statusTv.setTextColor(Color.RED);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(int code) {

                    }
                });
    }

    /**
     * Receives readings from the GATT path and moves them to the main thread before updating
     * views.
     */
    private ServiceAnalyzeController.OnGlucoseDataCallback onDataCallback = new ServiceAnalyzeController.OnGlucoseDataCallback() {

        @Override
        public void onYwGlucoseData(GlucoseData glucoseData) {
            BluetoothGlucoseActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    displayNorvefenData(glucoseData);
                }
            });
        }

        @Override
        public void onErrorCode(int i) {
        }
    };

    /**
     * A missing LOCATION_MODE setting counts as location being off.
     */
    public boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int locationMode = Settings.Secure.getInt(BluetoothGlucoseActivity.this.getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            // Before KitKat, location counts as on when the list of allowed providers is not
            // empty.
            String locationProviders = Settings.Secure.getString(BluetoothGlucoseActivity.this.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !StringUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Gets the default adapter on first use and returns whether it is switched on.
     */
    private boolean checkBluetooth() {
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (!bluetoothAdapter.isEnabled()) {
            return false;
        } else {
            return true;
        }
    }

    @SuppressLint("MissingPermission")
    private boolean enableBluetooth() {
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        // BluetoothAdapter.enable() returns true when the switch-on has started, not when it has
        // finished.
        return bluetoothAdapter.enable();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing this activity lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, BluetoothGlucoseActivity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only the Bluetooth request code starts the SDK.
        if (requestCode == REQUEST_BLE) {
            initMulticriteria();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        ToastUtils.showShort(BluetoothGlucoseActivity.this, R.string.permissions_error_hint);
    }
}
