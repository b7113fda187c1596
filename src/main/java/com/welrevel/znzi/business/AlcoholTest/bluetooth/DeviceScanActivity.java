/*
 * Lists nearby classic Bluetooth devices and hands the one the user confirms back to the caller.
 * onCreate binds views, attaches the list adapter and registers mBlueToothReceiver for
 * ACTION_FOUND, and only then does initDeviceData start discovery, so no found broadcast arrives
 * before there is a receiver. Each found device goes to the adapter, and tapping a row opens a
 * confirmation dialog whose OK sets RESULT_OK with the device name and address and then finishes.
 * The save button restarts the scan through startScan. finish cancels discovery and unregisters
 * the receiver, pairing with the registration made in onCreate.
 */
package com.welrevel.znzi.business.AlcoholTest.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dortano.multicriteriasdk.utils.LogUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.business.phy.bluetooth.ScanDevice.DeviceScanListAdapter;
import com.welrevel.znzi.utils.AntiDoubleUtils;

import java.util.ArrayList;

/**
 * 【文件作用描述】:扫描蓝牙Activity类
 */
public class DeviceScanActivity extends BaseActivity {
    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Not bound by ButterKnife; onCreate looks it up after setContentView, and initDeviceData also
     * posts the delayed scan start through this view.
     */
    ListView deviceLv;
    @BindView(R.id.iv_back)
    ImageView back;//返回
    @BindView(R.id.txt_center)
    TextView centerText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * Handle returned by ButterKnife.bind; its unbind clears the bound views and their click
     * listeners.
     */
    private Unbinder mUnbinder;

    /**
     * Null until initDeviceData first fetches the default adapter, which is why finish checks it
     * before cancelling discovery.
     */
    BluetoothAdapter bluetoothAdapter;

    protected boolean isEnable;
    protected String uuid;

    // 自定义扫描结果列表的adapter
    DeviceScanListAdapter adapter;
    private ArrayList<BluetoothDevice> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and findViewById, because both search it.
        setContentView(R.layout.activity_scan_test);
        mUnbinder =  ButterKnife.bind(this);
        setInit();

        deviceLv = findViewById(R.id.device_list);
        adapter = new DeviceScanListAdapter(this);
        // The adapter is attached before the receiver is registered, so every found device has a
        // list to land in.
        deviceLv.setAdapter(adapter);
        deviceLv.setOnItemClickListener((parent, view, position, id) -> showBundleDialog(position));
        // Only ACTION_FOUND is filtered, so discovery start and finish broadcasts never reach this
        // receiver.
        IntentFilter mFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(mBlueToothReceiver, mFilter);

        initDeviceData();
    }

    /**
     * 初始化设备数据和广播
     */

    private void initDeviceData() {
        try {
            //开始转圈
            showLoding();

            mList.clear();
            adapter.notifyDataSetChanged();
            if (bluetoothAdapter == null) {
                //getDefaultAdapter获取BluetoothAdapter，如果BluetoothAdapter为null说明该手机不支持
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            }

            // 正在扫描时先取消扫描
            if (bluetoothAdapter.isDiscovering()) {
                // A running discovery is cancelled first so that the following startDiscovery
                // begins a fresh inquiry.
                bluetoothAdapter.cancelDiscovery();
                Log.v(TAG, "停止扫描");
            }

            // 延迟一秒后开始扫描
            deviceLv.postDelayed(() -> {
                // 启动扫描
                bluetoothAdapter.startDiscovery();
                // The loading indicator shown above stays up through the one-second wait and is
                // dismissed once discovery is requested.
                dismissLoding();
            }, 1000);

        } catch (Exception e) {
            // Only exceptions from the synchronous steps land here, such as the null adapter on a
            // phone without Bluetooth; the posted runnable runs later, outside this try.
            e.printStackTrace();
            //关闭转圈
            dismissLoding();
            ToastUtils.showShort(this,"扫描失败");
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @OnClick({R.id.iv_back, R.id.btn_save})
    public void onClick(View v) {
        // Clicks that isInvalidClick rejects are dropped before either branch runs.
        if (AntiDoubleUtils.isInvalidClick(v)) return;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save:
                //重新打开扫描
                startScan();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText("扫描设备");
    }

    @Override
    protected void initData() {
        super.initData();
    }

    protected void stopScan() {
        try {
            // Checking first lets the log tell a cancelled scan apart from an idle adapter.
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
                Log.v(TAG, "停止扫描");
            } else {
                Log.v(TAG, "没有在扫描中");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "停止失败");
        }
    }

    @Override
    public void finish() {
        // activity退出的时候关闭蓝牙扫描
        if (bluetoothAdapter != null) {
            // Discovery belongs to the adapter, not the activity, and keeps running after the
            // activity is gone unless it is cancelled here.
            bluetoothAdapter.cancelDiscovery();
        }
        // Matches the single registration in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException, so a second call to finish would throw here.
        unregisterReceiver(mBlueToothReceiver);
        super.finish();
    }

    //mBlueToothReceiver设备扫描监听类,主要监听搜索结果
    private final BroadcastReceiver mBlueToothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //getAction获得动作
            String action = intent.getAction();
            LogUtils.d(TAG, "onReceive: " + action);
            // Any other action is logged and ignored.
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                //getParcelableExtra 查找参数信息
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Each found device goes straight to the adapter, which owns the displayed list.
                adapter.addDevice(device);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 展示绑定对话框
     */
    private void showBundleDialog(int position) {
        // Rows come from the adapter, so the position maps to the same device the list shows.
        BluetoothDevice b = (BluetoothDevice) adapter.getItem(position);
        String deviceName = b.getName();
        // The dialog is not cancelable, so it closes only through OK or No; No just dismisses it
        // and leaves the scan running.
        new AlertDialog.Builder(this, R.style.common_dialog).setTitle("提示").setCancelable(false).setPositiveButton(android.R.string.ok, (dialogInterface, which) -> {
            dialogInterface.dismiss();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The caller reads these two keys from the result extras; a device without a name
            // stores null under deviceName.
            bundle.putString("deviceName", b.getName());
            bundle.putString("deviceAddress", b.getAddress());
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            // Leaving through finish also stops discovery and unregisters the receiver.
            finish();
        }).setMessage("您确定绑定该设备吗？\ndevice:" + deviceName + "  mac:" + b.getAddress()).setNegativeButton(android.R.string.no, null).show();

    }

    /**
     * 开始扫描蓝牙
     */
    public void startScan() {
        // Stops the current scan and empties the adapter, so results from the previous run are not
        // kept.
        stopScan();
        adapter.clearData();
        initDeviceData();
    }


}
