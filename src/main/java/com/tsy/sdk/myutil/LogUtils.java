/*
 * Writes to the Android log at the debug, info, verbose and error levels. The one-argument forms
 * use the fixed tag. Each message or throwable goes through String.valueOf, so null is logged as
 * "null".
 */
package com.tsy.sdk.myutil;

import android.util.Log;

/**
 * android.util.Log with a default tag for the one-argument forms.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable tr) {
        // The throwable serves as the message text and is also passed to Log, so its stack trace
        // is printed.
        Log.e(tag, String.valueOf(tr), tr);
    }
}
