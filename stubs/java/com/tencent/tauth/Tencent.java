// Stand-in for Tencent QQ Open SDK (not served): no QQ login or share happens here: every request is answered with an error
// (QQ is not available), on the main thread, as the real SDK reports a missing QQ client.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    public static final int ERROR_QQ_NOT_AVAILABLE = -6;

    private final String mAppId;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Tencent(String appId, Context context) {
        mAppId = appId;
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Tencent createInstance(String appId, Context context) {
        if (appId == null || context == null) return null;
        return new Tencent(appId, context);
    }

    public String getAppId() {
        return mAppId;
    }

    private int refuse(final IUiListener listener) {
        if (listener != null) {
            mHandler.post(() -> listener.onError(new UiError(ERROR_QQ_NOT_AVAILABLE, "QQ is not available", null)));
        }
        return ERROR_QQ_NOT_AVAILABLE;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        return refuse(listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        refuse(listener);
    }

    /** Nothing comes back from QQ here, so there is no login data to hand on. */
    public boolean handleLoginData(Intent data, IUiListener listener) {
        return false;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
