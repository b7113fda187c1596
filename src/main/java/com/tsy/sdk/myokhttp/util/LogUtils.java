package com.tsy.sdk.myokhttp.util;

import android.util.Log;

/**
 * Log lines of the http layer, under one tag.
 */
public class LogUtils {

    private static final String TAG = "MyOkHttp";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
