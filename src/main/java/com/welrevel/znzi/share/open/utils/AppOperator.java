/*
 * Runs a Runnable on the main thread: at once when already there, otherwise posted to a
 * main-looper Handler.
 */
package com.welrevel.znzi.share.open.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs code on the main thread.
 */
public class AppOperator {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else MAIN.post(runnable);
    }
}
