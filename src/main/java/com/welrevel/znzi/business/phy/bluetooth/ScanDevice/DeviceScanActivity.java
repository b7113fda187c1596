/*
 * Scans for low-energy Bluetooth devices, lists the named ones and, once the user confirms a pick,
 * finishes with it as an SNDevice in the "device" extra. onCreate reads the "type" extra, wires
 * the list and buttons and starts the first scan; the scan button restarts it. startScan and
 * stopScan share the scanner field and the scanning flag; a delayed stop is posted on each start,
 * and onDestroy stops again. The type decides the label and the prefix written into the returned
 * device.
 */
package com.welrevel.znzi.business.phy.bluetooth.ScanDevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.dortano.multicriteriasdk.entity.SNDevice;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;

/**
 * 【文件作用描述】:扫描低功耗蓝牙测量设备(血压计/血糖仪/血氧仪)，选中后把设备作为 "device"(SNDevice) 返回。
 * 入参 "type"：BloodPressure、Glucose 或 Oximeter。返回的设备没有 productCode，调用方走普通 GATT 连接；
 * 名称带上设备类别（血压计/血糖仪/血氧仪），调用方按名称筛选已保存的设备。
 */
public class DeviceScanActivity extends BaseActivity {
    /**
     * Scan length in milliseconds: 15000 ms is 15 seconds before the posted stopScan runs.
     */
    private static final long SCAN_PERIOD = 15000;

    private ListView deviceLv;
    private DeviceScanListAdapter adapter;
    private BluetoothLeScanner scanner;
    /**
     * True only between a started scan and the next stop or failure; stopScan checks it before
     * calling the scanner.
     */
    private boolean scanning;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_device_scan);
        setInit();
        type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.centerText)).setText("扫描设备");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_save).setOnClickListener(v -> startScan());
        deviceLv = findViewById(R.id.device_list);
        adapter = new DeviceScanListAdapter(this);
        deviceLv.setAdapter(adapter);
        deviceLv.setOnItemClickListener((parent, view, position, id) -> showBindDialog(position));
        startScan();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (mImmersionBar != null) {
            mImmersionBar.titleBar((Toolbar) findViewById(R.id.toolbar)).init();
        }
    }

    /**
     * Held in a field so the same callback object goes to both startScan and stopScan, because
     * stopping needs that identical instance.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            // Only named devices are listed; the measuring devices all advertise a name.
            if (device != null && !TextUtils.isEmpty(device.getName())) {
                runOnUiThread(() -> adapter.addDevice(device));
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Clearing the flag keeps stopScan from stopping a scan that never began.
            scanning = false;
            ToastUtils.showShort(DeviceScanActivity.this, "扫描失败");
        }
    };

    /**
     * 开始扫描（先停掉上一次），15 秒后自动停止。
     */
    private void startScan() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            ToastUtils.showShort(this, "请先打开蓝牙");
            return;
        }
        // Stopping any running scan before clearing the list keeps results from the older scan out
        // of the new list.
        stopScan();
        adapter.clearData();
        scanner = bluetoothAdapter.getBluetoothLeScanner();
        // getBluetoothLeScanner can return null, for example when Bluetooth turns off between the
        // check above and this call.
        if (scanner == null) {
            ToastUtils.showShort(this, "扫描失败");
            return;
        }
        scanning = true;
        scanner.startScan(scanCallback);
        deviceLv.postDelayed(this::stopScan, SCAN_PERIOD);
    }

    private void stopScan() {
        if (scanning && scanner != null) {
            scanner.stopScan(scanCallback);
        }
        scanning = false;
    }

    private void showBindDialog(int position) {
        BluetoothDevice device = (BluetoothDevice) adapter.getItem(position);
        // Not cancellable, so only the OK or No button closes it; No just dismisses the dialog and
        // leaves the scan list as it is.
        new AlertDialog.Builder(this).setTitle("提示").setCancelable(false)
                .setMessage("您确定绑定该设备吗？\ndevice:" + device.getName() + "  mac:" + device.getAddress())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("device", toSnDevice(device));
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    /**
     * All fields are non-null because the caller saves the device as JSON and reads every key
     * back.
     */
    private SNDevice toSnDevice(BluetoothDevice device) {
        SNDevice snDevice = new SNDevice();
        snDevice.setMac(device.getAddress());
        // For type Glucose and a device named G1, the stored name is 血糖仪(G1).
        snDevice.setName(getTypeName() + "(" + device.getName() + ")");
        // Oximeter gets one fixed prefix, and every other type, null included, gets the other.
        snDevice.setBleNamePrefix("Oximeter".equals(type) ? "Lepu" : "Norvefen");
        snDevice.setMachineCode("");
        snDevice.setDataProtocolCode("");
        snDevice.setImageUrl("");
        snDevice.setProductCode("");
        return snDevice;
    }

    private String getTypeName() {
        // Any type other than Glucose or Oximeter, null included, is labelled as a blood pressure
        // meter.
        if ("Glucose".equals(type)) {
            return "血糖仪";
        } else if ("Oximeter".equals(type)) {
            return "血氧仪";
        }
        return "血压计";
    }

    @Override
    protected void onDestroy() {
        // Stopping before super.onDestroy ends the scan, so the callback no longer updates the
        // adapter of a destroyed activity.
        stopScan();
        super.onDestroy();
    }
}
