/*
 * A singleton over one private SharedPreferences file that holds a single auth info string. Each
 * call fetches the preferences through MulticriteriaSDKManager.getApplication, so every method
 * depends on the application already being set there.
 */
package com.dortano.multicriteriasdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortano.multicriteriasdk.MulticriteriaSDKManager;

/**
 * SDK 自己的本地存储：保存鉴权服务端返回的（加密）授权信息。须在 MulticriteriaSDKManager.init 之后使用。
 */
public class SinoSharedPreferences {

    private static final String FILE_NAME = "sino_multicriteria_sdk";
    private static final String KEY_AUTH_INFO = "auth_info";

    private static final SinoSharedPreferences INSTANCE = new SinoSharedPreferences();

    public static SinoSharedPreferences instance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return MulticriteriaSDKManager.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getAuthInfo() {
        // Returns "" when nothing is stored.
        return preferences().getString(KEY_AUTH_INFO, "");
    }

    public void setAuthInfo(String authInfo) {
        // apply writes to disk in the background; reads in this process see the new value at once.
        preferences().edit().putString(KEY_AUTH_INFO, authInfo).apply();
    }

    public void removeAuthInfo() {
        preferences().edit().remove(KEY_AUTH_INFO).apply();
    }
}
