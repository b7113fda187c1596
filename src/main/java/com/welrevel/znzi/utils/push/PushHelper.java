/*
 * Registers the device with the Umeng push service and only logs the result: on success the
 * returned device token goes to the info log, and on failure both error strings go to the error
 * log. Nothing is stored or returned to the caller.
 */
package com.welrevel.znzi.utils.push;

import android.content.Context;
import android.util.Log;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class PushHelper {
    public static String TAG = "PushHelper";

    public static void init(Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回deviceToken
                Log.i(TAG, "注册成功：deviceToken：-->" + " " + deviceToken);

            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e(TAG, "注册失败：-->" + " s:" + s + "," + "s1:" + s1);
            }
        });
    }
}
