/*
 * Runs the Bluetooth search-and-bind step of device binding: it scans for nearby devices whose
 * names contain ZNsleep or znZI and turns each name into a device id. It asks the server which of
 * those ids can be bound and lists the answers for the user to pick. Picking a device opens a GATT
 * connection, and mHandler turns BLE and network callbacks into UI steps by message code, ending
 * in a ChangePageEvent(3) or the server bind request. Wi-Fi credentials that arrive by broadcast
 * are then written to the device in 20-byte chunks, and the device's notify reply selects success,
 * a counted retry notice or an error. Location is tracked in parallel so the resolved address can
 * go with the final device-info upload.
 */
package com.welrevel.znzi.business.Mine.view.binddevice;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.clj.FastBle.FastBleManager;
import com.clj.FastBle.conn.BleCharacterCallback;
import com.clj.FastBle.conn.BleGattCallback;
import com.clj.FastBle.data.ScanResult;
import com.clj.FastBle.exception.BleException;
import com.clj.FastBle.scan.ListScanCallback;
import com.clj.FastBle.utils.HexUtil;
import com.google.gson.Gson;
import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.LoadingDialog;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.base.UserDialog;
import com.welrevel.znzi.business.Mine.adapter.DeviceListAdapter;
import com.welrevel.znzi.business.Mine.bean.ChangePageEvent;
import com.welrevel.znzi.business.Mine.bean.DeviceListBean;
import com.welrevel.znzi.business.reports.bean.Address;
import com.welrevel.znzi.share.open.utils.AppOperator;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.dynamic.BaseUrlManager;
import com.welrevel.znzi.utils.location.ILocationTrackerListener;
import com.welrevel.znzi.utils.location.IReverseGeocoderListener;
import com.welrevel.znzi.utils.location.LocationTracker;
import com.welrevel.znzi.utils.location.LocationUtils;
import com.welrevel.znzi.utils.location.TrackerOptions;
import com.welrevel.znzi.widget.CommonAlertDialog;
import com.welrevel.znzi.widget.DeviceInputAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * loadData and startScan use fastBleManager from initView and the mAdapter built in initData, so
 * both must exist before any scan starts.
 */
public class StepThirdFragment extends BaseFragment {
    /**
     * Created in initView; every scan, connect, chunk write and notify subscription goes through
     * this instance, and onDestroyView closes its GATT link.
     */
    private FastBleManager fastBleManager;
    @BindView(R.id.pbSearch)
    ProgressBar pbSearch;
    @BindView(R.id.llNoDevice)
    LinearLayout llNoDevice;
    @BindView(R.id.llDeviceList)
    LinearLayout llDeviceList;
    @BindView(R.id.llSearching)
    LinearLayout llSearching;
    @BindView(R.id.rlSearched)
    RelativeLayout rlSearched;
    @BindView(R.id.btnReSearch)
    TextView btnReSearch;
    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;
    /**
     * Set to -1 in onDestroyView; the show*View methods check it so scan and network callbacks
     * that arrive after the views are unbound do not touch them.
     */
    private int destoryTag = 0;
    /**
     * Loop flag for the startProgress thread; the STOP message clears it so the thread exits on
     * its next check.
     */
    private boolean mThreadWorking = false;
    private final static int START = 0;
    /**
     * Value 1 sits beside the literal codes 2 to 7 that mHandler also handles, so a new code must
     * avoid 1 through 7.
     */
    private final static int STOP = 1;
    Unbinder unbinder;
    /**
     * Id of the device being bound, rebuilt in message 3 from the connected device's name or taken
     * from the server list in the force-bind dialog; userDeviceBundling sends it.
     */
    private String mDeviceId;
    /**
     * True only between a successful connect (message 3) and a connect error, a disconnect
     * (messages 2 and 6) or onDestroyView; the bind success dialog reads it to decide whether to
     * move to the next page.
     */
    private boolean isConnect = false;
    /**
     * Device ids built from scanned names, added together with mScanResults so index i in both
     * lists refers to the same device; joined with commas for the server check.
     */
    private ArrayList<String> devices = new ArrayList<>();
    /**
     * Conditions returned by the server for the scanned ids; the adapter reads this same list, and
     * each change to it is followed by notifyDataSetChanged (startScan, message 7).
     */
    private ArrayList<DeviceListBean.DeviceCondition> devicesNew = new ArrayList<>();
    /**
     * Raw scan results kept for connecting; a position chosen in devicesNew is used as the index
     * here in showConnectDialog, so the two lists are expected to line up.
     */
    private List<ScanResult> mScanResults = new ArrayList<>();
    /**
     * Last Wi-Fi name received by MyReceiver; upDateDeviceInfo sends it once the device reports
     * success.
     */
    private String wifiName = "";
    private MyReceiver myReceiver;
    /**
     * Prefix put before the last four characters of a device name to form its id, e.g. a name
     * ending in 1234 gives CS-ORG FFFF1234.
     */
    private static String BASESTR = "CS-ORG FFFF";
    private static String ZNsleep = "ZNsleep";
    private static String znZI = "znZI";
    private LinearLayoutManager linearLayoutManager;
    private DeviceListAdapter mAdapter;


    DeviceListBean deviceListBean;
    /**
     * Index into mScanResults of the connected device, -1 until the first message 3; MyReceiver
     * sends credentials only when it is not -1.
     */
    private int deviceNum = -1;
    LocalBroadcastManager broadcastManager;

    /**
     * Stores the id both in the field and in the arguments Bundle so onCreate can restore it when
     * the system recreates the fragment; a null id selects the unfiltered scan path.
     */
    public static StepThirdFragment newInstance(String bindDeviceId) {
        StepThirdFragment fragment = new StepThirdFragment();
        fragment.bindDeviceId = bindDeviceId;
        Bundle args = new Bundle();
        args.putString("bindDeviceId", bindDeviceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments override the field default, so bindDeviceId becomes null here when newInstance
        // was given null.
        if (getArguments() != null) {
            bindDeviceId = getArguments().getString("bindDeviceId");
        }
    }

    /**
     * A non-null value selects the filtered scan and the direct goNext after connecting. Only null
     * turns both off, because an empty string still counts as non-null.
     */
    private String bindDeviceId = "";

    /**
     * loadDialog相关
     */

    private LoadingDialog mLoadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_step_third, container, false);
        // Kept so onDestroyView can release the injected views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Builds the receiver for the com.HBis action, which carries the Wi-Fi name and password to
     * forward to the device, then wires the list view before any scan can fill it.
     */
    @Override
    protected void initData() {
        super.initData();
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.HBis");
        // RECEIVER_NOT_EXPORTED (API 33+) limits delivery to broadcasts from this app. The receiver
        // is registered on the activity and unregistered in onDestroyView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mActivity.registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Below 33 a signature permission that only this app holds keeps other apps' broadcasts out.
            mActivity.registerReceiver(myReceiver, intentFilter, mActivity.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        initListView();
    }

    @Override
    protected void initView() {
        super.initView();
        // Needs the activity already set by BaseFragment; all later BLE calls go through this
        // manager.
        fastBleManager = new FastBleManager(mActivity);
    }

    private TrackerOptions trackerOptions;
    private LocationTracker locationTracker;

    /**
     * A scan starts only when Bluetooth is already on; otherwise the user must press re-search,
     * which tries to enable it first. Location tracking starts either way.
     */
    @Override
    protected void loadData() {
        super.loadData();
        Log.d("蓝牙是否打开",fastBleManager.isBlueEnable()+"");
        if (fastBleManager.isBlueEnable()) {
            startScan();
        }
        getLocation();
    }

    private boolean isFindLocation = false;
    private Address address;

    /**
     * Options and tracker are built once and reused, so a second call only restarts tracking. A
     * found location is reverse-geocoded and a non-null Address is kept for the device upload;
     * timeouts, errors and null results leave any earlier address in place.
     */
    private void getLocation() {
        if (trackerOptions == null) {
            // Uses the GPS, network and passive providers with a 2 s timeout, updates no more
            // often than every 15 s, and no minimum distance.
            trackerOptions = new TrackerOptions()
                    .setMakeGPS(true)
                    .setMakeNetwork(true)
                    .setMakePassive(true)
                    .setTimeOut(2 * 1000)
                    .setMinTime(15 * 1000)
                    .setMinDistance(0);

        }
        if (locationTracker == null) {
            locationTracker = new LocationTracker(mActivity, trackerOptions, new ILocationTrackerListener() {
                @Override
                public void onFindLocation(Location location) {
                    LocationUtils.parserAddress(mActivity, location, new IReverseGeocoderListener() {
                        @Override
                        public void onResult(Address address) {
                            // A null result clears only the flag, not an address found earlier.
                            if (address != null) {
                                isFindLocation = true;
                                StepThirdFragment.this.address = address;
                            } else {
                                isFindLocation = false;
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            isFindLocation = false;
                            Log.e("bindDevices", throwable.getMessage());
                        }
                    });
                }

                @Override
                public void onTimeOut() {
                    isFindLocation = false;
                    Log.e("bindDevices", "超时");
                }


                @Override
                public void onError() {
                    isFindLocation = false;
                    Log.e("bindDevices", "异常");
                }
            }).setDebug(true);
        }
        locationTracker.startTracker();
    }

    /**
     * Shows the searching panel and hides the result panel; after destruction the guard turns this
     * into a no-op.
     */
    private void showSearchingView() {
        if (destoryTag != -1) {
            llSearching.setVisibility(View.VISIBLE);
            rlSearched.setVisibility(View.GONE);
        }

    }

    /**
     * Result panel with the empty message, used when no matching device was found or the server
     * check failed.
     */
    private void showNodeviceView() {
        if (destoryTag != -1) {
            llSearching.setVisibility(View.GONE);
            rlSearched.setVisibility(View.VISIBLE);
            llNoDevice.setVisibility(View.VISIBLE);
            llDeviceList.setVisibility(View.GONE);
        }

    }

    /**
     * Result panel with the list, shown by message 7 after the server answers.
     */
    private void showDeviceListView() {
        if (destoryTag != -1) {
            llSearching.setVisibility(View.GONE);
            rlSearched.setVisibility(View.VISIBLE);
            llNoDevice.setVisibility(View.GONE);
            llDeviceList.setVisibility(View.VISIBLE);
        }

    }

    /**
     * AntiDoubleUtils filters repeated clicks. The connect button needs a row chosen in the
     * adapter; re-search restarts scanning and first tries to switch Bluetooth on.
     */
    @OnClick({R.id.btnReSearch, R.id.btnConnect})
    public void OnClick(View view) {
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.tvBack:
            case R.id.btnConnect:
                // curSelectedPos is -1 until a row is tapped and every startScan resets it, so a
                // selection never survives a new scan.
                if (curSelectedPos == -1) {
                    ToastUtils.showShort(mActivity, "请选择上方需要连接的设备号！");
                    return;
                }
                // A '*' in the second id sends the user to the force-bind dialog, which asks for
                // the full id; other rows go straight to the pairing dialog. The assignment saves
                // the row in position so the bind success dialog can reopen pairing for it.
                if (devicesNew.get(curSelectedPos).getDeviceId2().contains("*")) {
                    showUnbindDilaog(position = curSelectedPos);
                } else {
                    showConnectDialog(curSelectedPos);
                }
                break;
            case R.id.btnReSearch:
                if (!fastBleManager.isBlueEnable()) {
                    // A true return only starts the switch-on; the fixed 3 s delay gives the
                    // adapter time before scanning. A false return shows the failure toast and
                    // does not scan.
                    if (fastBleManager.enableBluetooth()) {
                        mActivity.startLoading(getResources().getString(R.string.bind_device_open_blu_loading_title_hint));
                        new Handler().postDelayed(() -> {
                            mActivity.stopLoading();
                            ToastUtils.showShort(mActivity, R.string.bind_device_open_blu_success_title_hint);
                            startScan();
                        }, 3000);
                    } else {
                        ToastUtils.showShort(mActivity, R.string.bind_device_open_blu_failure_title_hint);
                    }
                } else {
                    startScan();
                }
                break;
        }
    }


    /**
     * Clears the selection, the three device lists and the list view before a 10 s scan, and
     * starts the progress ticker. Each result whose name contains ZNsleep or znZI becomes an id.
     * With a bindDeviceId, only names whose last four characters match its last four are kept, and
     * such a match also stops the scan and connects at once. onScanComplete posts STOP when the
     * window ends.
     */
    private void startScan() {
        curSelectedPos = -1;
        mScanResults.clear();
        devices.clear();
        devicesNew.clear();
        // The refresh follows the clear of devicesNew so the adapter shows no rows for entries
        // that are gone.
        mAdapter.notifyDataSetChanged();
        showSearchingView();
        startProgress();
        fastBleManager.scanDevice(new ListScanCallback(10 * 1000) {
            @Override
            public void onScanning(ScanResult scanResult) {
                Log.d("bindDeviceId", bindDeviceId == null ? "null" : bindDeviceId);
                BluetoothDevice device = scanResult.getDevice();
                // Devices without a name cannot be turned into an id, so they are dropped.
                if (device.getName() == null) {
                    return;
                }
                Log.d("scanDevice", device.getName());


                if (!devices.contains(device.getName())) {
                    //如果从前一步过来的话，那么我们需要根据bindDeviceId来判断。
                    if (bindDeviceId != null) {
                        // Example: bindDeviceId abcd1234 and name ZNsleep1234 both give 1234, so
                        // the id CS-ORG FFFF1234 is added. A ZNsleep name always gets the prefix
                        // form.
                        if (device.getName().contains(ZNsleep) && getHalfDeviceId(bindDeviceId).equals(getHalfDeviceId(device.getName()))) {
                            devices.add(BASESTR + device.getName().substring(device.getName().length() - 4));
                            mScanResults.add(scanResult);
                        } else if (device.getName().contains(znZI) && getHalfDeviceId(bindDeviceId).equals(getHalfDeviceId(device.getName()))) {
                            // A znZI name longer than 10 characters is used whole as the id; a
                            // shorter one gets the BASESTR prefix plus its last four characters,
                            // e.g. znZI5678 becomes CS-ORG FFFF5678.
                            if (device.getName().length() > 10) {
                                devices.add(device.getName());
                                mScanResults.add(scanResult);
                            } else {
                                devices.add(BASESTR + device.getName().substring(device.getName().length() - 4));
                                mScanResults.add(scanResult);
                            }
                        }
                    } else {
                        // Without a bindDeviceId every ZNsleep or znZI device is listed, using the
                        // same id rules.
                        if (device.getName().contains(ZNsleep)) {
                            devices.add(BASESTR + device.getName().substring(device.getName().length() - 4));
                            mScanResults.add(scanResult);
                        } else if (device.getName().contains(znZI)) {
                            if (device.getName().length() > 10) {
                                devices.add(device.getName());
                                mScanResults.add(scanResult);
                            } else {
                                devices.add(BASESTR + device.getName().substring(device.getName().length() - 4));
                                mScanResults.add(scanResult);
                            }
                        }
                    }
                    // A match on the last four characters ends the search early: scanning is
                    // cancelled and the device is connected with the newest index in mScanResults,
                    // which message 3 uses to look the device up.
                    if (bindDeviceId != null && scanResult.getDevice().getName() != null && getHalfDeviceId(bindDeviceId)
                            .equals(getHalfDeviceId(scanResult.getDevice().getName()))) {
                        fastBleManager.cancelScan();
                        if (mScanResults.size() != 0) {
                            connect(scanResult, mScanResults.size() - 1);
                        }
                    }
                }

            }

            // Runs when the 10 s window ends; the STOP message does the rest on mHandler's thread.
            @Override
            public void onScanComplete(ScanResult[] results) {
                mHandler.sendEmptyMessage(STOP);
            }
        });
    }

    /**
     * 连接蓝牙
     *
     * @param scanResult
     */

    private void connect(ScanResult scanResult, int finalI) {
        // Each callback dismisses the activity loading shown before pairing. Outcomes go to
        // mHandler as message 2 (error), 3 (connected, with finalI in arg1 as the mScanResults
        // index) or 6 (disconnected), so the UI work runs on mHandler's looper thread.
        fastBleManager.connectDevice(scanResult, false, new BleGattCallback() {

            @Override
            public void onConnectError(BleException exception) {
                mActivity.stopLoading();
                Log.e("onConnectError", "连接失败");
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onConnectSuccess(BluetoothGatt gatt, int status) {
                mActivity.stopLoading();
                Log.e("onConnectSuccess", "连接成功");
                Message message = mHandler.obtainMessage(3, "设备ID：" + mDeviceId);
                message.arg1 = finalI;
                mHandler.sendMessage(message);

            }

            @Override
            public void onDisConnected(BluetoothGatt gatt, int status, BleException exception) {
                mActivity.stopLoading();
                Log.e("onDisConnected", "连接断开");
                mHandler.sendEmptyMessage(6);

            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                mActivity.stopLoading();
                super.onServicesDiscovered(gatt, status);
                Log.e("onServicesDiscovered", "发现服务");
            }

            @Override
            public void onConnecting(BluetoothGatt gatt, int status) {
                mActivity.stopLoading();
                super.onConnecting(gatt, status);
                Log.e("onConnecting", "连接中");
            }
        });
    }

    /**
     * Posts ChangePageEvent(3) on the default EventBus; whichever subscriber receives it performs
     * the page switch.
     */
    private void goNext() {
        EventBus.getDefault().post(new ChangePageEvent(3));
    }


    /**
     * Sends the scanned ids to the server. When the reply code is "0", it appends the returned
     * conditions to devicesNew and posts message 7 to show them. Any other code shows the server
     * message; a network failure shows the message and the empty view.
     */
    private void getBindInfo() {

        StringBuilder sb = new StringBuilder();
        for (String device : devices) {
            sb.append(device);
            sb.append(",");
        }
        // Drops the trailing comma, e.g. ids A and B give "A,B". STOP calls this only when
        // mScanResults is non-empty, and every id is added together with a result, so sb is not
        // empty here.
        String deviceListstr = sb.toString().substring(0, sb.toString().length() - 1);
        Log.v("deviceListstr", deviceListstr);
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.deviceIdList, deviceListstr);
        params.put(Content.AppId, Content.APPID);
        MyOkHttp.get().getJson(BaseUrl.checkDeviceList, params, "", new MyGsonResponseHandler<DeviceListBean>() {
            @Override
            public void onSuccess(int statusCode, DeviceListBean response) {
                // startScan cleared devicesNew, so after one scan the list holds just this reply.
                if (response.getCode().equals("0")) {
                    deviceListBean = response;
                    devicesNew.addAll(deviceListBean.getDeviceConditionList());
                    Message message = new Message();
                    message.what = 7;
                    mHandler.sendMessage(message);
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int error_code, String msg) {
                // Posted to mHandler so the toast and the view change run on its thread.
                mHandler.post(() -> {
                    ToastUtils.showShort(GlobalApp.getContext(), msg);
                    showNodeviceView();
                });
            }
        });
    }

    private void updateUserBaseUrl() {
        BaseUrlManager.updateLoginUserBaseUrl();
    }

    /***
     * 上传设备信息
     */
    public void upDateDeviceInfo(String beginTime, String endTime, String
            sleepStartTime, String sleepEndTime, String day, String wifiName) {
        // Posts the device settings and Wi-Fi name for the device id that GlobalApp returns from
        // getDeviceId_2, not mDeviceId. Message 4 passes empty strings for the time and led
        // fields. The address is sent as Gson JSON only when the location lookup produced one. A
        // failed request is ignored.
        HashMap<String, String> params = new HashMap<>();
        String userId = GlobalApp.getInstance().getUserid();
        String deviceId = GlobalApp.getInstance().getDeviceId_2();
        params.put(Content.userId, userId);
        params.put(Content.deviceId, deviceId);
        params.put(Content.AppId, Content.APPID);
        params.put("startTime", beginTime);
        params.put("endTime", endTime);
        params.put("sleepStartTime", sleepStartTime);
        params.put("sleepEndTime", sleepEndTime);
        params.put("led", day);
        params.put("wifiName", wifiName);
        if (address != null) {
            params.put("address", new Gson().toJson(address));
        }

        MyOkHttp.get().postJsonD(BaseUrl.setDevice, params, new MyJsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Log.d("连接成功", "success");
            }

            @Override
            public void onFailure(int error_code, String msg) {

            }


        });

    }

    /**
     * Asks the server to bind mDeviceId to the current user. "1" adds forcedBundling; any other
     * value, such as the "" from message 3, leaves it out. On code 0 the device id is stored in
     * GlobalApp and a confirm dialog is prepared; any other code toasts the server message.
     */
    private void userDeviceBundling(final String forcedBundling) {
        mActivity.startLoading(getString(R.string.state_loading));
        HashMap<String, String> params = new HashMap<>();
        String userId = GlobalApp.getInstance().getUserid();
        params.put(Content.userId, userId);
        params.put(Content.AppId, Content.APPID);
        if (forcedBundling.equals("1")) {
            params.put("forcedBundling", forcedBundling);
        }
        params.put(Content.deviceId, mDeviceId);
        MyOkHttp.get().getJson(BaseUrl.userDeviceBundling, params, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                mActivity.stopLoading();
                try {
                    // This runs before the code check, so the id is saved in GlobalApp even when
                    // the server rejects the bind.
                    GlobalApp.getInstance().setDeviceId(mDeviceId);
                    if (response.getInt("code") == 0) {
                        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mActivity);
                        commonAlertDialog.setTitleHide();
                        commonAlertDialog.setContent(getResources().getString(R.string.bind_device_is_setting_wifi_title_hint));
                        commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                            @Override
                            public void SureClick() {
                                // With a live connection the flow moves to the next page. After a
                                // forced bind with no connection, bindDeviceId is set to the bound
                                // id, so the pairing started here leads to goNext once message 3
                                // arrives; position is the row saved when the force-bind dialog
                                // opened.
                                if (isConnect) {
                                    goNext();
                                } else {
                                    if (forcedBundling.equals("1")) {
                                        bindDeviceId = mDeviceId;
                                        showConnectDialog(position);
                                    } else {
                                        ToastUtils.showShort(mActivity, getString(R.string.not_connect));
                                    }
                                }

                            }

                            @Override
                            public void CancelClick() {
                                // Cancel closes the whole binding activity.
                                mActivity.finish();
                            }
                        });


                        // vip2State "1" first shows an expiry notice built from vip2Days, and its
                        // confirm button then opens the main dialog. "0" opens the main dialog
                        // directly; any other value shows neither dialog.
                        if (response.getJSONObject("data").getString("vip2State").equals("1")) {


                            String vip2Days = response.getJSONObject("data").getString("vip2Days");
                            String validityDate = String.format(getResources().getString(R.string.validity_date_format), Utils.formatData(vip2Days));


                            CommonAlertDialog commonAlertDialog1 = new CommonAlertDialog(mActivity);
                            commonAlertDialog1.setTitle("设备服务有效期已到");
                            commonAlertDialog1.setContent("设备服务"+validityDate+"\n"+" 绑定完成后请在“我的”-“我的服务有效期”续费后使用");
                            commonAlertDialog1.setCancelHide();
                            commonAlertDialog1.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                                @Override
                                public void SureClick() {
                                    commonAlertDialog.show();
                                }

                                @Override
                                public void CancelClick() {

                                }
                            });
                            commonAlertDialog1.show();

                        }
                        if (response.getJSONObject("data").getString("vip2State").equals("0")) {
                            commonAlertDialog.show();
                        }

                        //这里是刷新首页人员列表
                        ACache.get(GlobalApp.getContext()).put("isNeedRefreshPersonList", "0");

                    } else {
                        ToastUtils.showShort(mActivity, response.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A missing code, data or vip2State field lands here; the loading dialog was
                    // already dismissed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int error_code, String msg) {
                mActivity.stopLoading();

            }
        });
    }

    /**
     * Created with no Looper argument, so it binds to the thread that constructs the fragment.
     * Codes: STOP ends the scan, 2 connect error, 3 connected, 4 Wi-Fi accepted, 5 write or notify
     * failure, 6 disconnected, 7 server list ready.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Stops scanning, ends the ticker thread and fills the bar to 100. Matching
                // results go to the server check; otherwise the empty view shows. pbSearch is
                // null-checked because the views may already be unbound.
                case STOP:
                    fastBleManager.cancelScan();
                    mThreadWorking = false;
                    if (pbSearch != null) {
                        pbSearch.setProgress(100);
                    }

                    if (mScanResults.size() > 0) {
                        getBindInfo();
                    } else {
                        showNodeviceView();
                    }

                    break;
                // Clearing isConnect keeps the bind success dialog from moving on to the next
                // page.
                case 2:
                    ToastUtils.showShort(mActivity, getString(R.string.connect_false));
                    isConnect = false;
                    break;
                // Rebuilds mDeviceId from the connected result's name with the scan's rules, e.g.
                // ZNsleep0042 gives CS-ORG FFFF0042, and caches it under Content.deviceId. With a
                // bindDeviceId the flow moves straight on; otherwise the user confirms first, then
                // userDeviceBundling runs without forcing.
                case 3:
                    isConnect = true;
                    deviceNum = msg.arg1;
                    String name = mScanResults.get(msg.arg1).getDevice().getName();
                    if (name.contains(ZNsleep)) {
                        mDeviceId = BASESTR + name.substring(name.length() - 4);
                    } else if (name.contains(znZI)) {
                        if (name.length() > 10) {
                            mDeviceId = name;
                        } else {
                            mDeviceId = BASESTR + name.substring(name.length() - 4);
                        }
                    }

                    // Closes the pairing dialog if one was created.
                    hideDialog();
                    ACache.get(mActivity).put(Content.deviceId, mDeviceId);
                    if (bindDeviceId != null) {
                        goNext();
                    } else {
                        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mActivity);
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


                    break;
                // The device accepted the Wi-Fi: this uploads the device info, refreshes the
                // user's base URL, opens the success screen and closes this activity.
                case 4:
                    upDateDeviceInfo("", "", "", "", "", wifiName);
                    updateUserBaseUrl();
                    startActivity(new Intent(mActivity, BindDeviceSuccessActivity.class));
                    mActivity.finish();
                    break;

                case 5:
                    ToastUtils.showShort(mActivity, getString(R.string.send_wifi_failed));
                    break;
                // A disconnect clears isConnect, so later bind steps treat the device as not
                // connected.
                case 6:
                    ToastUtils.showShort(mActivity, getString(R.string.disConnected));
                    isConnect = false;
                    break;
                // getBindInfo filled devicesNew before posting this message, so the adapter only
                // needs a refresh.
                case 7:
                    showDeviceListView();
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };
    private UserDialog bluetoothSwitchDialog;

    /**
     * 接收WiFi名称和密码并发送给设备
     */
    class MyReceiver extends BroadcastReceiver {


        /**
         * Stores the Wi-Fi name for the later upload and builds the line AT+WSTA=name,password
         * followed by a newline and carriage return. The text is turned into hex by bin2hex and
         * back into bytes by hexStringToBytes before sending. A missing extra appears as the text
         * null in the line. Nothing is sent until deviceNum shows a connected device.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("MyReceiver", "接收到广播");
            String wifiName = intent.getStringExtra("name");
            StepThirdFragment.this.wifiName = wifiName;
            String wifiPassWord = intent.getStringExtra("password");
            String send = "AT+WSTA=" + wifiName + "," + wifiPassWord + "\n\r";
            String msg = HexUtil.bin2hex(send);
            // The flag is set before sending so resultCallBack treats the replies as part of this
            // attempt and may show retries.
            if (deviceNum != -1) {
                isConnectingWiFi = true;
                txxx(HexUtil.hexStringToBytes(msg));
            }

        }
    }

    /**
     * Row saved for the force-bind flow; the bind success dialog reads it again when it reopens
     * pairing.
     */
    int position;

    /**
     * Shows the second id with '*' removed as a prompt and checks the entered text against the
     * row's full getDeviceId. Only an exact match sets mDeviceId and starts a forced bind; other
     * input shows the id error toast.
     */
    private void showUnbindDilaog(int pos) {
        DeviceInputAlertDialog dialog = new DeviceInputAlertDialog(mActivity);
        dialog.setDeviceidHead(devicesNew.get(pos).getDeviceId2().replace("*", ""));
        dialog.setMakeSureClickListener(new DeviceInputAlertDialog.MakeSureClickListener() {
            @Override
            public void SureClick(String s) {
                if (s.equals(devicesNew.get(pos).getDeviceId())) {
                    mDeviceId = devicesNew.get(pos).getDeviceId();
                    userDeviceBundling("1");
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.devices_last_three_number_error_hint);
                }
            }

            @Override
            public void CancelClick() {

            }
        });
        dialog.show();
    }

    /**
     * The adapter is given the devicesNew list object itself, so later clear and addAll calls on
     * it show up after notifyDataSetChanged. Row taps report their index back into curSelectedPos.
     */
    void initListView() {
        linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDeviceList.setLayoutManager(linearLayoutManager);
        mAdapter = new DeviceListAdapter(mActivity, devicesNew);
        mAdapter.setDeviceSelectOpra((curSelectedPos) -> {
            StepThirdFragment.this.curSelectedPos = curSelectedPos;
        });
        rvDeviceList.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    private int curSelectedPos = -1;

    /**
     * Shows the row's device id. The pair button shows a loading message and connects to
     * mScanResults at the same index pos; the callbacks in connect dismiss that loading. The
     * dialog is kept in bluetoothSwitchDialog so hideDialog and message 3 can close it.
     */
    private void showConnectDialog(int pos) {
        String string = getResources().getString(R.string.bind_device_item_detail_format);
        UserDialog alertErrorDialog = new UserDialog.Builder(mActivity, R.style.UserDialogStyle)
                .view(R.layout.layout_bluetooth_dialog)
                .cancelTouchOut(false)
                .setDimEnabled(true)
                .addText(R.id.tv_msg, String.format(string, devicesNew.get(pos).getDeviceId()))
                .addText(R.id.iv_prompt, getResources().getString(R.string.bind_device_finding_title))
                .addBtnText(R.id.btn_go, getResources().getString(R.string.bind_device_pairing_title))
                .addViewOnclick(R.id.btn_go, v -> {
                    bluetoothSwitchDialog.dismiss();
                    mActivity.startLoading(getResources().getString(R.string.bind_device_loading_pairing_title));
                    connect(mScanResults.get(pos), pos);
                }).addViewOnclick(R.id.btn_cancel, view -> {
                    hideDialog();
                }).widthDimenRes(R.dimen.size267).heightDimenRes(R.dimen.size230).build();
        bluetoothSwitchDialog = alertErrorDialog;
        alertErrorDialog.show();
    }

    void hideDialog() {
        if (bluetoothSwitchDialog != null) {
            bluetoothSwitchDialog.dismiss();
        }
    }

    /**
     * Background ticker for the search bar: every 100 ms it posts the next count to
     * handlerProgress, up to 999 ticks (about 100 s), and it stops early once STOP clears
     * mThreadWorking. The 10 s scan therefore ends after about 100 ticks.
     */
    private void startProgress() {
        mThreadWorking = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int counter = 0;
                try {
                    while (counter < 999 && mThreadWorking) {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = ++counter;
                        handlerProgress.sendMessage(msg);
                        Thread.sleep(100);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Created on the fragment's thread, so progress updates reach the bar there; the null check
     * covers ticks that arrive after unbinding. Returning false also lets Handler's own
     * handleMessage run.
     */
    Handler handlerProgress = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                if (pbSearch != null) {
                    pbSearch.setProgress((Integer) msg.obj);
                }
            }
            return false;
        }
    });

    /**
     * Marks the fragment destroyed before unbinding so the guarded show methods stop touching
     * views. It then stops location tracking, closes the GATT link and unregisters the receiver
     * added in initData.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("bindDeviceLife--->", "StepThirdDestroy");
        destoryTag = -1;
        unbinder.unbind();
        if (locationTracker != null) {

            locationTracker.onDestroy();
        }
        if (fastBleManager != null) {
            fastBleManager.closeBluetoothGatt();
            isConnect = false;
        }
        if (myReceiver != null) {
            mActivity.unregisterReceiver(myReceiver);
        }
    }

    /**
     * Retry counter for AT+WIFI=NG replies; it starts at 1 and goes back to 1 after success or
     * once the retries are used up.
     */
    private int times = 1;

    /**
     * Splits bytes into 20-byte writes, sleeping 20 ms on the calling thread after each full
     * chunk, then writes the remainder. It returns the number of bytes handed out. Example: 45
     * bytes give count 2 and fuyushu 5, so the chunks cover bytes 0–19, 20–39 and 40–44, and 45 is
     * returned.
     */
    public int txxx(byte[] bytes) {
        int i = 0;
        int sendunm = 0;
        int chunksize = 20;
        int len = bytes.length;
        int count = len / chunksize;
        int fuyushu = len % chunksize;
        if (count > 0) {
            for (i = 0; i < count; i++) {
                byte[] chunk = new byte[chunksize];
                for (int j = 0; j < chunksize; j++) {
                    chunk[j] = bytes[i * chunksize + j];
                }
                writetTo(chunk);
                try {
                    Thread.currentThread().sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                sendunm += chunksize;
            }
        }
        if (fuyushu > 0) {
            byte[] chunk = new byte[fuyushu];
            for (int j = 0; j < fuyushu; j++) {
                // After the loop i equals count, or 0 when there was no full chunk, so i *
                // chunksize is where the remainder starts; e.g. 7 bytes give one 7-byte chunk from
                // index 0.
                chunk[j] = bytes[i * chunksize + j];
            }
            writetTo(chunk);
            sendunm += fuyushu;
        }
        return sendunm;
    }

    /**
     * Each chunk shows the Wi-Fi loading text and is written to the same service and
     * characteristic UUIDs. A successful write subscribes to notifications on that characteristic
     * from the main thread. A failure ends the attempt, posts message 5 and hides the loading.
     */
    private void writetTo(byte[] bytes) {
        startLoading(mActivity.getResources().getString(R.string.wifi_connecting));
        fastBleManager.writeDevice("0000ffe0-0000-1000-8000-00805f9b34fb", "0000ffe1-0000-1000-8000-00805f9b34fb", bytes, new BleCharacterCallback() {
            @Override
            public void onSuccess(BluetoothGattCharacteristic characteristic) {
                Log.e("writeDevice", "succdess");
                AppOperator.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        resultCallBack();
                    }
                });
            }

            @Override
            public void onFailure(BleException exception) {
                Log.e("writeDevice", exception.getDescription() + "\n" + exception.toString());
                isConnectingWiFi = false;
                mHandler.sendEmptyMessage(5);
                stopLoading();
            }

            @Override
            public void onInitiatedResult(boolean result) {
                if (result) {
                    Log.e("writeDevice", "onInitiatedResult true");
                }
            }
        });

    }

    /**
     * Listens for the device's text reply on the characteristic it was written to. AT+WIFI=OK
     * posts message 4; AT+WIFI=NG counts retries while the attempt is live; any other text counts
     * as a wrong password. A notify failure posts message 5 and ends the attempt.
     */
    private void resultCallBack() {
        /** 获取通道返回的数据*/
        fastBleManager.notify("0000ffe0-0000-1000-8000-00805f9b34fb", "0000ffe1-0000-1000-8000-00805f9b34fb", new BleCharacterCallback() {
            @Override
            public void onSuccess(BluetoothGattCharacteristic characteristic) {
                stopLoading();
                String value = characteristic.getStringValue(0);
                Log.e("notify", characteristic.getStringValue(0));
                if (value.contains("AT+WIFI=OK")) {
                    isConnectingWiFi = false;
                    mHandler.sendEmptyMessage(4);
                    times = 1;//重置重连次数
                } else if (value.contains("AT+WIFI=NG")) {
                    //连接失败，重连3次
                    stopLoading();
                    // Only the loading text and the counter change here; nothing is written back
                    // to the device. With times starting at 1, three NG replies show notices 1, 2
                    // and 3; the fourth, with times at 4, shows the password error and resets the
                    // counter.
                    if (times < 4 && isConnectingWiFi) {
                        AppOperator.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                startLoading(String.format("连接失败\n" + "设备正在尝试第%d次重连", times));
                                times++;
                            }
                        });
                    } else {
                        // Because of the flag check, the error toast appears only for a live
                        // attempt; a late NG reply only resets the counter.
                        if (isConnectingWiFi) {
                            ToastUtils.showShort(mActivity, mActivity.getResources().getString(R.string.wifi_pwd_error));
                            isConnectingWiFi = false;
                        }
                        times = 1;//重置重连次数
                    }

                } else {
                    ToastUtils.showShort(mActivity, mActivity.getResources().getString(R.string.wifi_pwd_error));
                    stopLoading();
                    isConnectingWiFi = false;
                }
            }

            @Override
            public void onFailure(BleException exception) {
                Log.e("writeDevice", exception.getDescription() + "\n" + exception.toString());
                mHandler.sendEmptyMessage(5);
                stopLoading();
                isConnectingWiFi = false;
            }

            @Override
            public void onInitiatedResult(boolean result) {
                if (result) {
                    Log.e("writeDevice", "onInitiatedResult true");
                }
            }
        });
    }

    /**
     * Returns the last four characters when the string is longer than four, else "". Example:
     * ZNsleep1234 gives 1234, while abcd gives "". Comparing two such results therefore matches
     * devices by their last four characters.
     */
    private String getHalfDeviceId(String bindDeviceId) {
        if (bindDeviceId.length() > 4) {
            return bindDeviceId.substring(bindDeviceId.length() - 4);
        }

        return "";
    }

    /**
     * 正在连接wifi
     */
    private boolean isConnectingWiFi = false;

    /**
     * 显示dialog
     *
     * @param msg 显示在dialog中的文字
     */
    public void startLoading(String msg) {
        // One LoadingDialog is reused for the whole fragment: the first call creates and shows it,
        // and later calls replace its text and show it again if it is hidden. It is separate from
        // the activity's startLoading used during pairing.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mActivity, msg);
            mLoadingDialog.show();
        } else {
            mLoadingDialog.setText(msg);
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
        mLoadingDialog.setOnLoadingStop(new LoadingDialog.OnLoadingStop() {
            @Override
            public void onStop() {

            }
        });
    }

    /**
     * 隐藏dialog
     */
    public void stopLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }


}
