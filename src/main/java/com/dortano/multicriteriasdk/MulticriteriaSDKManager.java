/*
 * Static front door of the SDK, which routes each device call to the manager for its transport.
 * The choice is made by the device's data protocol code: four codes go to classic Bluetooth,
 * "HD_id_card_reader" goes to the other-Bluetooth manager, and the rest go to BLE. init passes the
 * Application to every singleton manager, and device data comes back through BroadCastmanager's
 * receiver to the registered SnCallBack. startConnect splits the devices across the three managers
 * and then starts the reconnect scanner with BleCenterManager as its callback. finishAll tears
 * everything down in order. Most methods catch and log exceptions instead of throwing them.
 */
package com.dortano.multicriteriasdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.dortano.multicriteriasdk.auth.AuthStatusListener;
import com.dortano.multicriteriasdk.bean.StandardBodyData;
import com.dortano.multicriteriasdk.blebooth.BleCenterManager;
import com.dortano.multicriteriasdk.blebooth.ScanningForConnectManager;
import com.dortano.multicriteriasdk.bluebooth.BlueboothManager;
import com.dortano.multicriteriasdk.entity.BoothDeviceConnectState;
import com.dortano.multicriteriasdk.entity.PharmacyInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.network.BaseCallBack;
import com.dortano.multicriteriasdk.network.HttpUtils;
import com.dortano.multicriteriasdk.otherbooth.OtherBoothManager;
import com.dortano.multicriteriasdk.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MulticriteriaSDKManager {

    private static final String TAG = MulticriteriaSDKManager.class.getSimpleName();
    /**
     * Set by every init overload. Until then it is null, and getString returns an empty string.
     */
    private static Application mApplication;
    public static Application getApplication() {
        return mApplication;
    }

    /**
     * Public and shared across the SDK. Within this class it is only cleared, by finishAll.
     */
    public static Map<String, BoothDeviceConnectState> stateHashMap = new HashMap<>();

    public static void main(String[] args) {
    }
    /**
     * 初始化
     */
    public static void init(Application context) {
        // The overloads differ only in the multi-connect flag and the BLE connect time. This one
        // passes true for multi-connect and sets no connect time. BroadCastmanager is set up first
        // so that its context exists before any callback is added.
        mApplication = context;
        BroadCastmanager.getInstance().init(context);
        BleCenterManager.getInstance().init(context,true);//ble
        BlueboothManager.getInstance().init(context);//经典蓝牙
        OtherBoothManager.getInstance().init(context);//其他蓝牙
        ScanManager.getInstance().init(context);
    }
    /**
     * 初始化
     */
    public static void init(long connectTime,boolean isMultiConnect,Application context) {
       LogUtils.i(TAG, "初始化");
        mApplication = context;
        BroadCastmanager.getInstance().init(context);
        BleCenterManager.getInstance().init(context,isMultiConnect);//ble
        // The connect time is applied only after BleCenterManager.init has run on the same
        // instance.
        BleCenterManager.getInstance().setConnectTime(connectTime);//ble 配置分批连接时间
        BlueboothManager.getInstance().init(context);//经典蓝牙
        OtherBoothManager.getInstance().init(context);//其他蓝牙
        ScanManager.getInstance().init(context);
    }
    public static void init(long connectTime,Application context) {
       LogUtils.i(TAG, "初始化");
        mApplication = context;
        BroadCastmanager.getInstance().init(context);
        BleCenterManager.getInstance().init(context,true);//ble
        BleCenterManager.getInstance().setConnectTime(connectTime);//ble 配置分批连接时间
        BlueboothManager.getInstance().init(context);//经典蓝牙
        OtherBoothManager.getInstance().init(context);//其他蓝牙
        ScanManager.getInstance().init(context);
    }
    /**
     * 初始化（是否多连）
     */
    public static void init(boolean isMultiConnect,Application context) {
        LogUtils.i(TAG, "初始化");
        mApplication = context;
        BroadCastmanager.getInstance().init(context);
        BleCenterManager.getInstance().init(context,isMultiConnect);//ble
        BlueboothManager.getInstance().init(context);//经典蓝牙
        OtherBoothManager.getInstance().init(context);//其他蓝牙
        ScanManager.getInstance().init(context);
    }

    /**
     * 初始化
     */
    public static void initAndAuthentication(Application context, AuthStatusListener authStatusListener) {
        // Authentication starts only after every manager is set up. The listener is passed
        // unchanged to HttpUtils.sdkAuthorization.
        init(context);
        authentication(authStatusListener);
    }

    public static void initAndAuthentication(long connectTime,boolean isMultiConnect,Application context, AuthStatusListener authStatusListener) {
        init(connectTime,isMultiConnect,context);
        authentication(authStatusListener);
    }
    public static void initAndAuthentication(boolean isMultiConnect,Application context, AuthStatusListener authStatusListener) {
        init(isMultiConnect,context);
        authentication(authStatusListener);
    }
    public static void initAndAuthentication(long connectTime,Application context, AuthStatusListener authStatusListener) {
        init(connectTime,context);
        authentication(authStatusListener);
    }
    /**
     * 鉴权
     */
    public static void authentication(AuthStatusListener authStatusListener) {
        LogUtils.i(TAG, "启动鉴权app");
        HttpUtils.sdkAuthorization(authStatusListener);
    }

    /**
     * 获取字符串
     * @param strResId 资源
     * @return 字符串
     */
    public static String getString(int strResId, Object... objects) {
        if (mApplication != null) {
            // The trailing arguments fill format placeholders in the resource string. Before init
            // this returns an empty string instead of throwing.
            return mApplication.getString(strResId, objects);
        }
        return "";
    }


    /**
     * 设置设备数据回调
     */
    public static void addSnCallBack(SnCallBack snCallBack) {
        // Call this after init, because the receiver is registered with the context stored by
        // init. A second call replaces the callback rather than adding another receiver.
        BroadCastmanager.getInstance().addSnDeviceCallback(snCallBack);
    }

    /**
     * 获取标准体重
     */
    public static void getStandardBodyData(StandardBodyData standardBodyData, BaseCallBack baseCallBack) {
        HttpUtils.getStandardBodyData(standardBodyData, baseCallBack);
    }


    /**
     * 上传代理所需数据
     */
    public static void setAgencyInfo(PharmacyInfo agencyInfo) {
        // Stored globally in Constants, so it is shared by every later call that reads it.
        Constants.mAgencyInfo = agencyInfo;
    }



    /**
     * 开启链接
     */
    public static void startConnect(List<SNDevice> snDevices) {
        // With a null callback, any callback registered earlier stays in place.
        startConnect(snDevices, null);
    }


    /**
     * 开启链接
     */
    public static void startConnect(List<SNDevice> snDevices, SnCallBack snCallBack) {
        // Every failure inside is logged and swallowed, so the caller gets no signal that
        // connecting failed.
        try {
            //如果不为空 设置广播接收回调监听
            if (snCallBack != null) {
                // This runs before the empty-list check, so a call with no devices still registers
                // the callback.
                BroadCastmanager.getInstance().addSnDeviceCallback(snCallBack);
            }

            if (snDevices == null || snDevices.size() == 0) {
                return;
            }

            List<SNDevice> bleSNDeviceList = new ArrayList<>();
            List<SNDevice> blueboothSNDeviceList = new ArrayList<>();
            List<SNDevice> otherSNDeviceList = new ArrayList<>();
            for (int i = 0; i < snDevices.size(); i++) {
                SNDevice snDevice = snDevices.get(i);
                String dataProtocolCode = snDevice.getDataProtocolCode();
                // Routing rule shared with disConectDevice, exeCmd and the three-argument
                // getHistoryData. These four codes go to classic Bluetooth, including
                // "Gprinter_printer_ble" despite its suffix. A null or unknown code falls to BLE,
                // because the literal's equals returns false for null. For example, codes
                // "urit_u31_bt", "HD_id_card_reader" and "abc" fill the three lists with one
                // device each.
                if("biochemical_analyzer_bt".equals(dataProtocolCode)||
                        "urit_u31_bt".equals(dataProtocolCode)||
                        "GT2016_bt".equals(dataProtocolCode)||
                        "Gprinter_printer_ble".equals(dataProtocolCode)) {//经典蓝牙
                    blueboothSNDeviceList.add(snDevice);

                } else if ("HD_id_card_reader".equals(dataProtocolCode)) {//其他蓝牙
                    otherSNDeviceList.add(snDevice);
                } else {//ble
                    bleSNDeviceList.add(snDevice);
                }
                LogUtils.i(TAG,"待连接的BLE设备数："+snDevice.getName());
            }
            LogUtils.i(TAG,"\n待连接的BLE设备数："+bleSNDeviceList.size()+"\n经典蓝牙设备数："+
                    blueboothSNDeviceList.size()+"\n其他蓝牙设备数："+otherSNDeviceList.size());

            // Each manager is called even when its list is empty.
            BleCenterManager.getInstance().connectThenStart(bleSNDeviceList);
            BlueboothManager.getInstance().connectThenStart(blueboothSNDeviceList);
            OtherBoothManager.getInstance().connectThenStart(otherSNDeviceList);
            // The scanner gets BleCenterManager as its callback and is started on every call, even
            // when no BLE device was listed.
            ScanningForConnectManager.getInstance().setBleSnCallBack(BleCenterManager.getInstance());
            ScanningForConnectManager.getInstance().startScanning();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "startConnect: ----error-----"+e.toString());
        }
    }
    /**
     * 开启链接(屏蔽扫描类型)
     */
    public static void startConnect(List<SNDevice> snDevices, boolean isScan,SnCallBack snCallBack) {
        // The flag is set before delegating, so it is already in effect when
        // BleCenterManager.connectThenStart runs.
        BleCenterManager.getInstance().isScanning(isScan);
        startConnect(snDevices, snCallBack);
    }



    /**
     * 断开链接
     */
    public static void disConectDevice(List<SNDevice> snDevices) {
        try {
            LogUtils.i(TAG, "断开设备连接");
            // A null or empty list returns at once. Unlike startConnect, this method never touches
            // the callback or the scanner.
            if (snDevices == null || snDevices.size() == 0) {
                return;
            }

            List<SNDevice> bleSNDeviceList = new ArrayList<>();
            List<SNDevice> blueboothSNDeviceList = new ArrayList<>();
            List<SNDevice> otherSNDeviceList = new ArrayList<>();
            for (int i = 0; i < snDevices.size(); i++) {
                SNDevice snDevice = snDevices.get(i);
                String dataProtocolCode = snDevice.getDataProtocolCode();
                if ("biochemical_analyzer_bt".equals(dataProtocolCode)||
                        "urit_u31_bt".equals(dataProtocolCode)||
                        "GT2016_bt".equals(dataProtocolCode)||
                        "Gprinter_printer_ble".equals(dataProtocolCode)) {//经典蓝牙
                    blueboothSNDeviceList.add(snDevice);

                } else if ("HD_id_card_reader".equals(dataProtocolCode)) {//其他蓝牙
                    otherSNDeviceList.add(snDevice);
                } else {//ble
                    bleSNDeviceList.add(snDevice);
                }
            }

            // Devices are split with the same protocol rule as startConnect, so each one is
            // disconnected by the manager that connected it.
            BleCenterManager.getInstance().disConnectDevices(bleSNDeviceList);
            BlueboothManager.getInstance().disConnectDevices(blueboothSNDeviceList);
            OtherBoothManager.getInstance().disConnectDevices(otherSNDeviceList);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(TAG, "startConnect: ----error-----"+e.toString());
        }
    }


    /**
     * 执行输入命令
     */
    public static void exeCmd(SNDevice snDevice, Object cmd) {
        // The command is passed on as an untyped Object, and how it is read is up to the receiving
        // manager.
        if (snDevice == null) {
            return;
        }

        try {
            String dataProtocolCode = snDevice.getDataProtocolCode();
            if ("biochemical_analyzer_bt".equals(dataProtocolCode)||
                    "urit_u31_bt".equals(dataProtocolCode)||
                    "GT2016_bt".equals(dataProtocolCode)||
                    "Gprinter_printer_ble".equals(dataProtocolCode)) {//经典蓝牙
                BlueboothManager.getInstance().exeCmd(snDevice, cmd);

            } else if ("HD_id_card_reader".equals(dataProtocolCode)) {//其他蓝牙
                OtherBoothManager.getInstance().exeCmd(snDevice, cmd);
            } else {//ble
                BleCenterManager.getInstance().exeCmd(snDevice, cmd);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(TAG, "exeCmd: ----error-----"+e.toString());
        }
    }


    /**
     * 开始测量
     */
    public static void startMeasuring(SNDevice snDevice) {
        if (snDevice == null) {
            return;
        }

        try {
            String dataProtocolCode = snDevice.getDataProtocolCode();
            // Only "one_test_BPG_ble" devices are started. Any other protocol is ignored without a
            // log entry.
            if ("one_test_BPG_ble".equals(dataProtocolCode)) {
                BleCenterManager.getInstance().startMeasuring(snDevice);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(TAG, "exeCmd: ----error-----"+e.toString());
        }
    }

    /**
     * 开始升级
     */
    public static void startUpgrade(SNDevice snDevice, File file) {
        try {
            LogUtils.d(TAG,"startUpgrade"+snDevice);
            // A null device or file ends the call quietly.
            if (snDevice == null) {
                return;
            }
            if (file == null) {
                return;
            }
            String protoCode = snDevice.getDataProtocolCode();
            LogUtils.d(TAG,"startUpgrade"+protoCode);
            // Only "pch_50_ble" devices are upgraded. A device with a null protocol code throws
            // here, and the catch below only logs it.
            if (protoCode.equals("pch_50_ble")) {
                BleCenterManager.getInstance().startUpgrade(snDevice, file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(TAG, "startUpgrade: ----error-----"+e.toString());
        }
    }

    /**
     * stopUpgrade
     */
    public static void stopUpgrade(SNDevice snDevice) {
        if (snDevice == null) {
            return;
        }

        try {
            String protoCode = snDevice.getDataProtocolCode();

            // Same protocol filter as startUpgrade, and a null protocol code is caught and logged
            // in the same way.
            if (protoCode.equals("pch_50_ble")) {
                BleCenterManager.getInstance().stopUpgrade(snDevice);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(TAG, "stopUpgrade: ----error-----"+e.toString());
        }
    }

    /**
     * getVersionInfo
     */
    public static void getVersionInfo(SNDevice snDevice) {
        if (snDevice == null) {
            return;
        }

        try {
            // Sent to BleCenterManager for every device, whatever its protocol.
            BleCenterManager.getInstance().getVersionInfo(snDevice);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(TAG, "stopUpgrade: ----error-----"+e.toString());
        }
    }

    /**
     * 发送时间给设备
     */
    public static void setDeviceTime(SNDevice snDevice, long timeStamp) {
        if (snDevice == null) {
            return;
        }

        // This has no try/catch, unlike most methods here, so any exception reaches the caller.
        BleCenterManager.getInstance().setDeviceTime(snDevice, timeStamp);
    }

    /**
     * 获取历史序号
     */
    @Deprecated
    public static void getSerialNumber(SNDevice snDevice, String serialNumber) {
        if (snDevice == null) {
            return;
        }

        // A null or empty serial number defaults to "0001". getHistoryOrderNumber, getHistoryData
        // and clearHistoryData apply the same default.
        if (TextUtils.isEmpty(serialNumber)) {
            serialNumber = "0001";
        }

        String dataProtocolCode = snDevice.getDataProtocolCode();
        // Only "sino_standard_ble_01" devices are handled, and other protocols do nothing.
        // getHistoryOrderNumber has the same filter but calls a different BleCenterManager method.
        if ("sino_standard_ble_01".equals(dataProtocolCode)) {
            BleCenterManager.getInstance().getSerialNumber(snDevice, serialNumber);
        }
    }

    /**
     * 设置序号，为后面查询数据做准备
     */
    public static void getHistoryOrderNumber(SNDevice snDevice, String serialNumber) {
        if (snDevice == null) {
            return;
        }

        if (TextUtils.isEmpty(serialNumber)) {
            serialNumber = "0001";
        }

        String dataProtocolCode = snDevice.getDataProtocolCode();
        if ("sino_standard_ble_01".equals(dataProtocolCode)) {
            BleCenterManager.getInstance().getHistoryOrderNumber(snDevice, serialNumber);
        }
    }

    /**
     * 获取历史数据
     */
    public static void getHistoryData(SNDevice snDevice, String serialNumber) {
        if (snDevice == null) {
            return;
        }

        if (TextUtils.isEmpty(serialNumber)) {
            serialNumber = "0001";
        }

        // This overload has no protocol check and always goes to BLE.
        BleCenterManager.getInstance().getHistoryData(snDevice, serialNumber);
    }

    /**
     * 获取历史数据
     */
    public static void getHistoryData(SNDevice snDevice, String serialNumber, int measurementCount) {
        if (snDevice == null) {
            return;
        }

        if (TextUtils.isEmpty(serialNumber)) {
            serialNumber = "0001";
        }

        String dataProtocolCode = snDevice.getDataProtocolCode();
        // Classic Bluetooth devices get only the serial number, and measurementCount is dropped
        // for them. Every other code, "HD_id_card_reader" included, goes to BleCenterManager here
        // rather than OtherBoothManager.
        if ("biochemical_analyzer_bt".equals(dataProtocolCode)||
                "urit_u31_bt".equals(dataProtocolCode)||
                "GT2016_bt".equals(dataProtocolCode)||
                "Gprinter_printer_ble".equals(dataProtocolCode)) {//经典蓝牙
            BlueboothManager.getInstance().getHistoryData(snDevice, serialNumber);

        } else {
            BleCenterManager.getInstance().getHistoryData(snDevice, serialNumber, measurementCount);
        }
    }

    /**
     * 清空数据
     */
    public static void clearHistoryData(SNDevice snDevice) {
        if (snDevice == null) {
            return;
        }

        // Always goes to BLE, with no protocol check and no serial number.
        BleCenterManager.getInstance().clearHistoryData(snDevice);
    }

    /**
     * 清空数据
     */
    public static void clearHistoryData(SNDevice snDevice, String serialNumber) {
        if (snDevice == null) {
            return;
        }

        if (TextUtils.isEmpty(serialNumber)) {
            serialNumber = "0001";
        }

        BleCenterManager.getInstance().clearHistoryData(snDevice, serialNumber);
    }

    /**
     * 注销连接
     */
    public static void finishAll() {
        // The receiver is unregistered first, so broadcasts sent while the managers shut down no
        // longer reach SnCallBack. If any step throws, the later steps, including clearing
        // stateHashMap, are skipped.
        try {
            LogUtils.i(TAG, "注销连接");
            BroadCastmanager.getInstance().finish();

            BleCenterManager.getInstance().finish();
            BlueboothManager.getInstance().finish();
            OtherBoothManager.getInstance().finish();

            ScanningForConnectManager.getInstance().finish();
            ScanManager.getInstance().finish();
            stateHashMap.clear();

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(TAG, "finishAll: ----error-----"+e.toString());
        }

    }

    /**
     * 扫描
     */
    public static void scanDevice(Context context, String macAddress, boolean isRescan, int timeOut,ScanCallBack scanCallBack) {
        // isRescan goes to ScanManager's isBLE; the MAC is the device to look for.
        ScanManager.getInstance().scanDevice(context,isRescan, null, timeOut,macAddress, scanCallBack);
    }

    public static void stopScan() {
        LogUtils.i(TAG, "stopScan-----");
        // Stops only ScanManager. The reconnect scanner started by startConnect keeps its state.
        ScanManager.getInstance().stopScan();
    }

    public static void setLogHandler(LogUtils.LogListener logHandler) {
        // Replaces the static listener that LogUtils uses, so only the last handler set is kept.
        LogUtils.mLogListener = logHandler;
    }
    public static void onPause() {
        LogUtils.i(TAG, "暂停所有蓝牙连接");
        // Pauses the three connection managers and the reconnect scanner, but not ScanManager.
        // onResume undoes the same four with false.
        BleCenterManager.getInstance().pause(true);
        BlueboothManager.getInstance().pause(true);
        OtherBoothManager.getInstance().pause(true);
        ScanningForConnectManager.getInstance().pause(true);
    }
    public static void onResume() {
        LogUtils.i(TAG, "恢复所有蓝牙连接");
        BleCenterManager.getInstance().pause(false);
        BlueboothManager.getInstance().pause(false);
        OtherBoothManager.getInstance().pause(false);
        ScanningForConnectManager.getInstance().pause(false);
    }
}
