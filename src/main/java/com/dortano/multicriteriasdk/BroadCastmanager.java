/*
 * Holds one shared local-broadcast receiver that passes device data to the caller's SnCallBack.
 * init must run first, because it stores the context the receiver is registered with and converts
 * the auth public key held in Constants. addSnDeviceCallback registers the receiver the first time
 * it is called and afterwards only swaps the callback. finish unregisters the receiver and drops
 * both references, so the next add registers it again.
 */
package com.dortano.multicriteriasdk;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dortano.multicriteriasdk.entity.SnAction;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.SecretUtils;

/**
 * 功能:SNSDK 数据监听 管理类
 * 描述:为Ble 和 蓝牙 广播  发送提供接受器
 */
class BroadCastmanager {
    private static final String TAG = BroadCastmanager.class.getSimpleName();
    private Context mContext;
    private SnDeviceReceiver snDeviceReceiver;
    private LocalBroadcastManager lbm;

    public static BroadCastmanager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Every MulticriteriaSDKManager.init overload calls this, and each call replaces the stored
     * context.
     */
    public void init(Context mContext) {
        this.mContext = mContext;
        setKey();
    }

    private static class SingletonHolder {
        private static BroadCastmanager instance = new BroadCastmanager();
    }

    // 公钥以编码形式保存，首次使用时解码
    private void setKey() {
        // Only a value that begins with "K" is converted, and the result overwrites the shared
        // static field in place.
        if (Constants.AUTH_RESULT_RSA_PUBLIC_KEY.startsWith("K")) {
            Constants.AUTH_RESULT_RSA_PUBLIC_KEY = SecretUtils.encryptAndDecrypt(Constants.AUTH_RESULT_RSA_PUBLIC_KEY,2);
        }
    }

    /**
     * 初始化 设备数据监听
     */
    public void addSnDeviceCallback(SnCallBack snCallback) {
        // mContext must already be set by init, since it is passed to
        // LocalBroadcastManager.getInstance here.
        if (snDeviceReceiver == null) {
            lbm = LocalBroadcastManager.getInstance(mContext);
            snDeviceReceiver = new SnDeviceReceiver();
            LogUtils.d("registerReceiver 注册reg ");
            lbm.registerReceiver(snDeviceReceiver, SnAction.initIntentFilter());
        }
        snDeviceReceiver.setSnCallBack(snCallback);
    }

    public void finish() {
        LogUtils.d(TAG, "finish: ");
        if (lbm != null && snDeviceReceiver != null) {
            lbm.unregisterReceiver(snDeviceReceiver);
            snDeviceReceiver.removeAllCallBack();

        }
        lbm = null;
        snDeviceReceiver  = null;
    }


}
