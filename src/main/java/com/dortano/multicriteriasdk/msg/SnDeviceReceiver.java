/*
 * Routes device events inside the app process. The static send methods pack an SNDevice with a
 * connection state, a detection state or a parsed result into an Intent under one of three action
 * strings and post it through LocalBroadcastManager. onReceive unpacks each Intent by action and
 * forwards it to the single registered SnCallBack. Nothing reaches the callback until
 * authorization is valid and setSnCallBack has been called.
 */
package com.dortano.multicriteriasdk.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dortano.multicriteriasdk.Constants;
import com.dortano.multicriteriasdk.MulticriteriaSDKManager;
import com.dortano.multicriteriasdk.SnCallBack;
import com.dortano.multicriteriasdk.auth.AuthUtils;
import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.entity.BoothDeviceConnectState;
import com.dortano.multicriteriasdk.entity.DeviceDetectionState;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.network.HttpUtils;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.SecretUtils;

public class SnDeviceReceiver extends BroadcastReceiver {
    /**
     * These extra keys are shared by the senders below and by onReceive, so a sender and the
     * receiver must use the same key for each value or the receiver reads null.
     */
    public static final String DEVICE_STATUS = "device_status";
    public static final String DEVICE_DETECTION_STATUS = "device_detection_status";
    public static final String DEVICE_TYPE = "device_type";
    public static final String DEVICE_DATA = "device_data";
    public static final String DEVICE_ORIGINAL_DATA = "device_original_data";
    /**
     * Only one callback is held, so a later setSnCallBack replaces the earlier one, and while it
     * is null every broadcast is dropped after logging.
     */
    private SnCallBack mSnCallBack;
    private static final String TAG = SnDeviceReceiver.class.getSimpleName();

    public void setSnCallBack(SnCallBack snCallBack) {
        mSnCallBack = snCallBack;
    }

    public void removeAllCallBack() {
        mSnCallBack = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Authorization is checked first, so without it no callback fires, no state is stored and
        // no upload runs.
        if (!AuthUtils.isAuthValid()) {
            LogUtils.d(TAG, "未通过鉴权，无法获取连接数据");
            return;
        }
        LogUtils.d(TAG, "onReceive: " + action);
        if (mSnCallBack == null) {
            LogUtils.d(TAG, "no snCallBask impl");
            return;
        }
        // Every action carries the device under DEVICE_TYPE, and a broadcast without it is dropped
        // silently; this also catches sendDeviceData called with a null device.
        SNDevice snDevice = (SNDevice) intent.getSerializableExtra(DEVICE_TYPE);
        if (snDevice == null) {
            return;
        }
        if ("sn_action_device_connect_status".equals(action)) {

            LogUtils.d(TAG, "onReceive: snDevice=" + snDevice.toString());
            BoothDeviceConnectState deviceState = intent.getParcelableExtra(DEVICE_STATUS);
            mSnCallBack.onDeviceStateChange(snDevice, deviceState);
            // The latest connection state is kept per device MAC in the manager's shared map,
            // overwriting any earlier entry for that MAC.
            MulticriteriaSDKManager.stateHashMap.put(snDevice.getMac(), deviceState);
        } else if ("sn_action_device_data".equals(action)) {

            LogUtils.d(TAG, "onReceive: snDevice=" + snDevice.toString());
            BaseDetectionData detectionData = intent.getParcelableExtra(DEVICE_DATA);
            String originalData = intent.getStringExtra(DEVICE_ORIGINAL_DATA);
            try {
                // A key constant starting with "K" is replaced in place by the SecretUtils result
                // before the upload, so later calls read the replaced value.
                if (Constants.AUTH_RESULT_RSA_PUBLIC_KEY.startsWith("K")) {
                    Constants.AUTH_RESULT_RSA_PUBLIC_KEY = SecretUtils.encryptAndDecrypt(Constants.AUTH_RESULT_RSA_PUBLIC_KEY, 2);
                }
                // The upload runs only when raw data is present; any exception from the key step
                // or the upload is logged and swallowed, so onDataComing below still runs.
                if (!(originalData == null || TextUtils.isEmpty(originalData))) {
                    HttpUtils.uploadResult(snDevice, detectionData, originalData);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, e.getMessage());
            }
            mSnCallBack.onDataComing(snDevice, detectionData);

        } else if ("sn_action_device_detection_status".equals(action)) {
            DeviceDetectionState deviceDetectionState = intent.getParcelableExtra(DEVICE_DETECTION_STATUS);
            mSnCallBack.onDetectionStateChange(snDevice, deviceDetectionState);
        }
    }


    /**
     * 发送数据
     */
    public static void sendDeviceData(Context context, SNDevice snDevice, String originalData, BaseDetectionData deviceData) {
        // Unlike the two senders below, this one does not check snDevice for null; the receiver
        // drops such an intent at its DEVICE_TYPE check.
        Intent intent = new Intent("sn_action_device_data");
        intent.putExtra(DEVICE_TYPE, snDevice);
        intent.putExtra(DEVICE_DATA, deviceData);
        intent.putExtra(DEVICE_ORIGINAL_DATA, originalData);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * 发送设备状态
     */
    public static void sendDeviceStatus(Context context, SNDevice snDevice, BoothDeviceConnectState state) {
        if (snDevice == null) {
            return;
        }
        Intent intent = new Intent("sn_action_device_connect_status");
        intent.putExtra(DEVICE_TYPE, snDevice);
        intent.putExtra(DEVICE_STATUS, state);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }

    /**
     * 发送检测状态
     */
    public static void sendDeviceDetectionStatus(Context context, SNDevice snDevice, DeviceDetectionState state) {
        if (snDevice == null) {
            return;
        }
        Intent intent = new Intent("sn_action_device_detection_status");
        intent.putExtra(DEVICE_TYPE, snDevice);
        intent.putExtra(DEVICE_DETECTION_STATUS, state);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
