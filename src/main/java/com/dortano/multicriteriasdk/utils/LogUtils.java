/*
 * Every SDK log call goes through log. Each v, d, i and e overload writes to logcat, then passes
 * the same priority, tag and text to an optional listener. Overloads without a tag use
 * DEFAULT_TAG.
 */
package com.dortano.multicriteriasdk.utils;

import android.util.Log;

/**
 * SDK 日志：写到 logcat，并交给使用方设置的 LogListener（MulticriteriaSDKManager.setLogHandler）。
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "MulticriteriaSDK";

    public interface LogListener {
        void onLog(int priority, String tag, String msg);
    }

    /**
     * Public and static; it is set or cleared from outside and read once per call in log.
     */
    public static LogListener mLogListener;

    public static void v(String tag, String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    public static void d(String msg) {
        log(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(String msg) {
        log(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void e(String msg) {
        log(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    private static void log(int priority, String tag, String msg) {
        // A null message becomes the text "null" for both outputs.
        String text = msg == null ? "null" : msg;
        Log.println(priority, tag, text);
        // Copied to a local so that a listener cleared between the check and the call cannot cause
        // a NullPointerException.
        LogListener listener = mLogListener;
        if (listener != null) {
            listener.onLog(priority, tag, text);
        }
    }
}
