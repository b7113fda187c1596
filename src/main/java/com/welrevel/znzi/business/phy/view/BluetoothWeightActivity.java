/*
 * Reads weight readings from a Bluetooth LE body scale's advertising packets and lets the user
 * save the final reading. On creation it checks permissions and the location service, then, once
 * Bluetooth is on, starts an LE scan whose callback decodes each matching packet into a kilogram
 * string on screen, plus a lock flag saying whether the measurement is final. A broadcast receiver
 * follows the adapter turning off or on, resetting the display or restarting the scan. Saving
 * posts the weight with a timestamp built from the date fields set in initData, and is refused
 * until the lock flag is set; onDestroy stops the scan and unregisters the receiver.
 */
package com.welrevel.znzi.business.phy.view;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.base.UserDialog;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Gets permission grant and denial callbacks because onRequestPermissionsResult forwards the raw
 * result to EasyPermissions.
 */
public class BluetoothWeightActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    public static final String KEY_NOT_SAVE = "key_not_save";
    /**
     * Used both as the permission request code and as the request code when opening location
     * settings; onPermissionsGranted only reacts to this code.
     */
    private static final int REQUEST_BLE = 1;
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.highValue)
    TextView highValue;
    @BindView(R.id.highUnit)
    TextView highUnit;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.resultTipTv)
    TextView resultTipTv;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.back)
    ImageView back;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Formats only the seconds of the current time, which saveData appends to the stored date and
     * time parts.
     */
    private SimpleDateFormat mDataFormat2 = new SimpleDateFormat("ss", Locale.getDefault());
    /**
     * These date parts are set by initData and joined with no separators to form measureTime, so
     * each is expected to be already zero-padded.
     */
    private String year;
    private String month;
    private String day;
    private String hour;
    private String minute;
    private UserDialog bluetoothSwitchDialog;
    private Unbinder mUnbinder;
    private BroadcastReceiver bluetoothStateReceiver;
    private BluetoothLeScanner bluetoothLeScanner;
    /**
     * Taken from the KEY_NOT_SAVE intent extra, false when the extra is absent.
     */
    private boolean mIsNotSave = false;
    /**
     * Last decoded weight in kilograms as text; stays empty until a packet with a positive value
     * arrives, and keeps its old value when a later packet is zero or has an unmatched unit code.
     */
    private String weightData = "";
    /**
     * Taken from the lowest bit of the status byte in each packet; saveData refuses to save while
     * it is false.
     */
    private boolean isLockData; // 数据是否锁定

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_weight);
        mUnbinder = ButterKnife.bind(this);
        setInit();
        // Permissions and location checks run first; when the helper's check returns true the
        // activity finishes, but finish() does not end onCreate, so the receiver below is still
        // registered and onDestroy can unregister it.
        needPermissions();
        if (GlobalApp.getInstance().getBluetoothHelper().checkDeviceSupportBle()) {
            finish();
        }

        bluetoothStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    // A missing extra yields ERROR, which matches neither case and leaves the
                    // screen unchanged.
                    int extraState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    switch (extraState) {
                        case BluetoothAdapter.STATE_OFF:
                            tvTip.setText("请打开蓝牙后使用体脂秤测量");
                            tvTip.setTextColor(Color.RED);
                            highValue.setText("--");
                            resultTipTv.setText("");
                            // Goes through initCheckBle, which tries to enable Bluetooth again and
                            // shows the settings dialog.
                            initCheckBle();//判断蓝牙状态
                            break;

                        case BluetoothAdapter.STATE_ON:
                            tvTip.setText("未发现设备");
                            tvTip.setTextColor(Color.RED);
                            // Scanning needs the runtime permissions; without them nothing starts
                            // here, and a later grant starts the scan through onPermissionsGranted
                            // and initCheckBle.
                            if (hasBlePermissions()) {
                                initBleConnectableListener();
                            }
                            break;
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothStateReceiver, intentFilter); // 注册接收蓝牙的开关状态
    }

    /**
     * Built lazily on the first showPressionDialog call and reused afterwards.
     */
    private AlertDialog dialog;

    private boolean hasBlePermissions() {
        // Above R means API 31 and later, where the three Bluetooth runtime permissions replace
        // the admin and location set; needPermissions requests the same two sets.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            return EasyPermissions.hasPermissions(this, Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT);
        }
        return EasyPermissions.hasPermissions(this, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Its positive button opens this app's system details page so the user can grant permissions
     * by hand.
     */
    private void showPressionDialog() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(BluetoothWeightActivity.this).setMessage("您已拒绝开启此权限，需要开启权限才能使用此功能")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package",
                                    mContext.getPackageName(), null);
                            intent.setData(uri);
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
     * When Bluetooth is off it asks the adapter to enable, ignores the result and shows the
     * settings dialog; the scan then starts from the receiver's STATE_ON case. When already on, it
     * starts scanning at once.
     */
    public void initCheckBle() {
        if (!checkBluetooth()) {
            enableBluetooth();
            tvTip.setText("请打开蓝牙后使用体脂秤测量");
            tvTip.setTextColor(Color.RED);
            showPressionDialog();
        } else {
            tvTip.setText("未发现设备");
            tvTip.setTextColor(Color.RED);
            initBleConnectableListener();
        }
    }

    /**
     * 开启蓝牙
     *
     * @return true：开启成功  false：开启失败
     */
    private boolean enableBluetooth() {
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        // Reuses the adapter cached by checkBluetooth, fetching the default one only on first use.
        return bluetoothAdapter.enable();
    }

    //******** 检验蓝牙是否开启*********
    private boolean checkBluetooth() {
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        if (!bluetoothAdapter.isEnabled()) {
            // Bluetooth 未打开
            return false;
        }
        return true;
    }

    /**
     * Each call starts a new scan with the same callback; the scanner is kept in a field so
     * onDestroy can stop it.
     */
    public void initBleConnectableListener() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        bluetoothLeScanner.startScan(mLeScanCallback);
    }

    /**
     * Works on the hex form of the scan record, two characters per byte, so substring(a, b) covers
     * bytes a/2 to b/2 - 1: the weight is bytes 4 and 5, the checked marker bytes 8 and 9, and the
     * status byte byte 10.
     */
    ScanCallback mLeScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            //解析蓝牙ADV广播包，给出体重数据结果。
            String bleRecord = bytesToHexString(result.getScanRecord().getBytes());
            // Only records starting with this fixed prefix are treated as scale packets; all
            // others are ignored without touching the screen.
            if (bleRecord.startsWith("10ffc0")) {
                tvTip.setText("设备已连接，开始测量");//设备已连接
                tvTip.setTextColor(Color.GREEN);
                Log.i(TAG, "scanRecord:" + bytesToHexString(result.getScanRecord().getBytes()));

                // 校验广播包中的协议标识
                if ("c0".equals(bleRecord.substring(4, 6)) && "0002".equals(bleRecord.substring(16, 20))) {

                    // Four hex digits, so the raw value ranges from 0 to 65535; for example "01f4"
                    // becomes 500.
                    String weight = bleRecord.substring(8, 12);
                    // 测量状态码和测量单位码
                    String status = hexToBinary(bleRecord.substring(20, 22));
                    // 小数位标识：00 一位小数  01 整数  10 两位小数
                    String unitCode = status.substring(5, 7);
                    // 单位标识：00 千克  01 斤  10 磅
                    String testType = status.substring(3, 5);
                    // 锁定：0:测量中  1：测量完成
                    isLockData = status.substring(7).equals("1");

                    // Status bits are read from the 8-character binary string: for example a
                    // status byte "2b" becomes "00101011", giving unit bits "01" (jin), decimal
                    // bits "01" (integer) and a lock bit of "1".
                    if (isLockData) {
                        resultTipTv.setText("测量完成，您的体重为:");
                    } else {
                        resultTipTv.setText("测量中，请保持身体静止。");
                    }

                    // Kilogram branch: a raw 500 with decimal code "00" becomes 50.0; a raw 5025
                    // with code "10" becomes 50.25, then 50.3 after the rounding below.
                    if ("00".equals(testType)) {
                        //16进制转10进制
                        int digitalWeight = hexadecimalToDecimal(weight);
                        // A zero reading leaves weightData and the displayed value as they were.
                        if (digitalWeight > 0) {
                            if ("00".equals(unitCode)) {
                                weightData = String.valueOf(moveDecimalPointLeft(hexadecimalToDecimal(weight), 1));
                            }
                            if ("01".equals(unitCode)) {
                                weightData = String.valueOf(hexadecimalToDecimal(weight));
                            }
                            if ("10".equals(unitCode)) {
                                weightData = String.valueOf(moveDecimalPointLeft(hexadecimalToDecimal(weight), 2));
                            }
                            // Rounds by building a BigDecimal from the string form, so half-up
                            // rounding to one place acts on the decimal digits shown rather than
                            // on a binary double.
                            weightData = String.valueOf(new BigDecimal(weightData).setScale(1, BigDecimal.ROUND_HALF_UP));
                        }
                    } else if ("01".equals(testType)) {
                        // Jin branch: a raw 1010 with decimal code "00" gives 101.0 jin, which
                        // jinToKilo halves to 50.5.
                        int digitalWeight = hexadecimalToDecimal(weight);
                        if (digitalWeight > 0) {
                            //如果测量的单位码是斤
                            if ("00".equals(unitCode)) {
                                weightData = String.valueOf(moveDecimalPointLeft(digitalWeight, 1));
                            }
                            if ("01".equals(unitCode)) {
                                weightData = String.valueOf(digitalWeight);
                            }
                            if ("10".equals(unitCode)) {
                                weightData = String.valueOf(moveDecimalPointLeft(digitalWeight, 2));
                            }
                            //斤转公斤
                            weightData = String.valueOf(jinToKilo(Double.valueOf(weightData)));
                        }

                    } else if ("10".equals(testType)) {
                        // Pound branch: a raw 1000 with decimal code "00" gives 100.0 lb, which
                        // poundsToKilos turns into "45.4".
                        int digitalWeight = hexadecimalToDecimal(weight);
                        if (digitalWeight > 0) {
                            if ("00".equals(unitCode)) {
                                weightData = String.valueOf(moveDecimalPointLeft(digitalWeight, 1));
                            }
                            if ("01".equals(unitCode)) {
                                weightData = String.valueOf(digitalWeight);
                            }
                            if ("10".equals(unitCode)) {
                                weightData = String.valueOf(moveDecimalPointLeft(digitalWeight, 2));
                            }
                            //转公斤
                            weightData = poundsToKilos(Double.valueOf(weightData));
                        }
                    }
                    // Only updates the display once some packet has produced a weight, so "--" or
                    // the previous value remains until then.
                    if (!TextUtils.isEmpty(weightData)) {

                        Log.e(TAG, "测量中:您的体重为" + weightData);
                        highValue.setText(weightData + "");

                    }

                }
            }
        }
    };

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // Read here but not otherwise consulted by the code in this class.
            mIsNotSave = intent.getBooleanExtra(KEY_NOT_SAVE, false);

            // Expected to hold at least eight characters as year, month and day; a shorter
            // non-empty value makes substring throw. Hour and minute always come from the current
            // time.
            String dd = intent.getStringExtra("date");
            if (!TextUtils.isEmpty(dd)) {
                updateDateTime(dd.substring(0, 4), dd.substring(4, 6), dd.substring(6, 8),
                        Utils.getNowHour(), Utils.getNowMinute());
            } else {
                updateDateTime(Utils.getNowYear(), Utils.getNowMonth(), Utils.getNowDay(), Utils.getNowHour(), Utils.getNowMinute());
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText("体重测量");
        rightImg.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @OnClick({R.id.back, R.id.btn_save, R.id.right_img})
    public void onClick(View v) {
        // Returns early when AntiDoubleUtils marks the click invalid, so a quick second tap on
        // save does not start a second upload.
        if (AntiDoubleUtils.isInvalidClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_save:
                saveData();
                break;
            case R.id.rightImg: // the title bar's help icon (the binding wires rightImg, not right_img)
            case R.id.right_img://蓝牙支持
                startActivity(new Intent(this, BluetoothSupportActivity.class));
                break;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        // The scan is stopped only when the adapter is still enabled; the callback field is
        // cleared afterwards.
        if (checkBluetooth()) {
            if (bluetoothLeScanner != null) {
                bluetoothLeScanner.stopScan(mLeScanCallback);
            }
            if (mLeScanCallback != null) {
                mLeScanCallback = null;
            }
        }
        // The receiver is registered unconditionally in onCreate, so it is unregistered
        // unconditionally here.
        unregisterReceiver(bluetoothStateReceiver); // 注销关闭蓝牙系统广播
        bluetoothStateReceiver = null;

    }


    /**
     * 将16进制字符串转为10进制整数
     *
     * @param weightHexDecimal 16进制字符串
     * @return 对应的10进制值
     */
    public static int hexadecimalToDecimal(String weightHexDecimal) {
        // A character outside 0-9 and A-F gives indexOf -1 and is added as -1; eight or more
        // digits can overflow int.
        String digitis = "0123456789ABCDEF";
        weightHexDecimal = weightHexDecimal.toUpperCase();
        int val = 0;
        for (int i = 0; i < weightHexDecimal.length(); i++) {
            char c = weightHexDecimal.charAt(i);
            int d = digitis.indexOf(c);
            val = 16 * val + d;
        }
        return val;
    }

    /**
     * Positive amounts append zeros and negative ones insert a point: 123 with 2 gives "12300",
     * 123 with -2 gives "1.23", and 5 with -3 pads to "005" then gives ".005".
     */
    public static String moveDecimalPoint(int value, int amount) {
        StringBuilder builder = new StringBuilder(Integer.toString(value));

        if (amount >= 0) {
            for (int i = 0; i < amount; i++)
                builder.append('0');
        } else {
            int insertIndex = builder.length() + amount;
            while (insertIndex < 0) {
                builder.insert(0, '0');
                insertIndex++;
            }
            builder.insert(insertIndex, '.');
        }
        return builder.toString();
    }

    /**
     * Plain double division, for example 500 with 1 place gives 50.0 and 5025 with 2 places gives
     * 50.25.
     */
    public static double moveDecimalPointLeft(int value, int places) {
        return value / Math.pow(10, places);
    }

    /**
     * Returns null for a null or empty array; otherwise each byte is masked to 0-255 and written
     * as two lowercase digits, so 10 becomes "0a" and -1 becomes "ff".
     */
    public String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }


    /**
     * 体重单位转换 （磅）->千克 ,保留一位小数
     *
     * @param pounds
     * @return
     */
    public static String poundsToKilos(double pounds) {
        // 1磅 = 0.45359237千克
        DecimalFormat d = new DecimalFormat("#.#");
        // The "#.#" pattern keeps at most one decimal and drops a trailing zero, so 100 lb gives
        // "45.4" and a whole result prints with no point; rounding uses DecimalFormat's default
        // half-even mode.
        return d.format(0.45359237d * pounds);
    }

    /**
     * 体重单位转换 （斤）->千克 ,保留一位小数
     *
     * @param jin
     * @return
     */
    public static double jinToKilo(double jin) {
        // 1斤=0.5千克
        BigDecimal bigDecimal = new BigDecimal(jin / 2).setScale(1, BigDecimal.ROUND_HALF_UP);
        // Halves in double first, then rounds half-up to one decimal, for example 101 jin gives
        // 50.5.
        return bigDecimal.doubleValue();
    }

    public static String hexToBinary(String hex) {
        int i = Integer.parseInt(hex, 16);
        String bin = Integer.toBinaryString(i);
        // Pads with leading zeros to 8 characters, so "05" gives "00000101"; values above FF give
        // a longer string that is not cut.
        return String.format("%" + 8 + "s", bin).replace(' ', '0');
    }

    /**
     * Only stores the parts; nothing is validated or padded here.
     */
    private void updateDateTime(String year, String month, String day, String hour, String minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * Builds the same layout as measureTime in saveData, but takes the seconds from Utils instead
     * of mDataFormat2.
     */
    private String getSelectDate() {
        return year + month + day + hour + minute + Utils.getNowSecond();
    }

    /**
     * The checks run in order: Bluetooth on, a weight received, then the lock bit set; each
     * failure shows a toast and sends nothing.
     */
    private void saveData() {
        if (!checkBluetooth()) {
            ToastUtils.showShort(GlobalApp.getContext(),"请打开蓝牙后使用体脂秤测量");
            return;
        }
        // 静止状态时，点击记录生效
        if (TextUtils.isEmpty(weightData)) {
            ToastUtils.showShort(GlobalApp.getContext(),"未获取到体重数据");
            return;
        }
        if (!isLockData) {
            ToastUtils.showShort(GlobalApp.getContext(),"体重数据测量中,请保持身体静止!");
            return;
        }

        showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        // Date parts from initData followed by the current seconds, joined as one digit string.
        map.put("measureTime", year + month + day + hour + minute + mDataFormat2.format(new Date()));
        map.put("val1", weightData);
        map.put("genre", "4");

        MyOkHttp myOkHttp = MyOkHttp.get();
        myOkHttp.postJsonD(BaseUrl.addBloodDetails, map, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    String code = response.getString("code");
                    // Only code "0" counts as success: it posts a refresh event, shows the server
                    // message, sets RESULT_OK and closes; any other code shows nothing.
                    if (!TextUtils.isEmpty(code) && code.equals("0")) {
                        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                        ToastUtils.showShort(BluetoothWeightActivity.this, response.getString("msg"));
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(BluetoothWeightActivity.this, error_msg);
            }
        });
    }

    /**
     * When the permissions are already held it goes straight to initCheckBle; otherwise it
     * explains first and requests them only after the user confirms, with the scan then started by
     * onPermissionsGranted.
     */
    public void needPermissions() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT)) {

                initCheckBle();
            } else {
                showPermissionsTipDialog("权限申请提示", "禾悦需要申请蓝牙和位置权限，以便您能通过连接外部蓝牙测量设备，获取您的体征测量数据包含血糖、血压、血氧饱和度以及体重等数据。拒绝或取消授权不影响使用其他服务。", new CommonAlertDialog.MakeSureClickListener() {
                    @Override
                    public void SureClick() {
                        EasyPermissions.requestPermissions(BluetoothWeightActivity.this, getResources().getString(R.string.blutoothTip), REQUEST_BLE, Manifest.permission.BLUETOOTH_SCAN,
                                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT);
                    }

                    @Override
                    public void CancelClick() {
                    }
                });
            }
        } else {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                initCheckBle();
            } else {
                showPermissionsTipDialog("权限申请提示", "禾悦需要申请蓝牙和位置权限，以便您能通过连接外部蓝牙测量设备，获取您的体征测量数据包含血糖、血压、血氧饱和度以及体重等数据。拒绝或取消授权不影响使用其他服务。", new CommonAlertDialog.MakeSureClickListener() {
                    @Override
                    public void SureClick() {
                        EasyPermissions.requestPermissions(BluetoothWeightActivity.this, getResources().getString(R.string.blutoothTip), REQUEST_BLE, Manifest.permission.BLUETOOTH_ADMIN,
                                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                    }

                    @Override
                    public void CancelClick() {
                    }
                });
            }
        }

        // 定位服务未开启时提示用户前往设置开启
        if (!isLocationEnabled()) {
            // This prompt is shown whenever location is off, whatever the permission outcome, and
            // cannot be dismissed by back or outside touch.
            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(this);
            commonAlertDialog.setTitle(R.string.hint_title);
            commonAlertDialog.setContent(getResources().getString(R.string.bind_device_open_blu_location_hint));
            commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    Intent intentOpenBluetoothSettings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intentOpenBluetoothSettings, REQUEST_BLE);
                }

                @Override
                public void CancelClick() {

                }
            });
            commonAlertDialog.setCancelable(false);
            commonAlertDialog.show();
        }
    }

    /**
     * 是否开启了定位服务
     *
     * @return 是否开启了定位服务
     */
    public boolean isLocationEnabled() {
        // From KitKat on it reads LOCATION_MODE and treats a missing setting as off; older
        // versions count location as on when any provider is listed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                return Settings.Secure.getInt(getContentResolver(),
                        Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return !StringUtils.isEmpty(Settings.Secure
                    .getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED));
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied for
        // this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // After a grant the Bluetooth state check runs again, which starts the scan when the
        // adapter is on.
        if (requestCode == REQUEST_BLE) {
            initCheckBle();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a toast is shown; no scan starts and the permission request is not repeated here.
        ToastUtils.showShort(this, R.string.permissions_error_hint);
    }
}
