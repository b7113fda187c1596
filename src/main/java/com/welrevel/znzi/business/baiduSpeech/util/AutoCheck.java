/*
 * Keeps one checker for the process. getInstance creates it once from the application context.
 * check starts a thread that rebuilds the report and posts message 100 to the given handler, whose
 * code then reads the text through obtainDebugMessage. The rebuild and obtainDebugMessage both
 * lock the instance, so a reader never sees a half-written report.
 */
package com.welrevel.znzi.business.baiduSpeech.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.welrevel.znzi.business.baiduSpeech.control.InitConfig;

/**
 * Checks a speech engine configuration (context, credentials, mode, listener) on a worker thread
 * and reports to the handler with what 100 and itself as obj; obtainDebugMessage then tells what
 * is missing.
 */
public class AutoCheck {

    /**
     * volatile makes the double-checked creation below publish a fully built object to other
     * threads.
     */
    private static volatile AutoCheck instance;

    private final Context context;
    private final StringBuilder report = new StringBuilder();

    private AutoCheck(Context context) {
        this.context = context;
    }

    public static AutoCheck getInstance(Context context) {
        if (instance == null) {
            synchronized (AutoCheck.class) {
                if (instance == null) {
                    // Keeps the application context instead of the passed one. Only the first
                    // call's context counts; later calls get the same instance.
                    instance = new AutoCheck(context == null ? null : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void check(final InitConfig config, final Handler handler) {
        new Thread(() -> {
            synchronized (AutoCheck.this) {
                // Cleared on every run, so a new check does not append to the last report.
                report.setLength(0);
                if (context == null) report.append("context 为空\n");
                if (config == null) {
                    report.append("InitConfig 为空\n");
                } else {
                    if (TextUtils.isEmpty(config.getAppId())) report.append("appId 为空\n");
                    if (TextUtils.isEmpty(config.getAppKey())) report.append("appKey 为空\n");
                    if (TextUtils.isEmpty(config.getSecretKey())) report.append("secretKey 为空\n");
                    if (config.getTtsMode() == null) report.append("ttsMode 为空\n");
                    if (config.getListener() == null) report.append("listener 为空\n");
                }
                // An empty report means nothing was missing.
                if (report.length() == 0) report.append("检查通过");
            }
            if (handler != null) {
                // Sent after the lock is released. The object is the checker itself, and the
                // report is read back from it.
                Message msg = handler.obtainMessage(100, AutoCheck.this);
                handler.sendMessage(msg);
            }
        }).start();
    }

    public synchronized String obtainDebugMessage() {
        return report.toString();
    }
}
