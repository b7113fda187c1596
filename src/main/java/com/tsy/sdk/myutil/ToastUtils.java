/*
 * Shows toasts through one private method. That method returns quietly when the context is null
 * and otherwise hands the display to runOnUi, so a call on a worker thread is posted to the main
 * looper and a call on the main thread shows at once. The resource-id forms look up the text
 * before that.
 */
package com.tsy.sdk.myutil;

import android.content.Context;
import android.widget.Toast;

import com.tsy.sdk.myokhttp.response.IResponseHandler;

/**
 * Short and long toasts from any thread (shown on the main thread).
 */
public class ToastUtils {

    public static void showShort(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, int resId) {
        // This check comes first because getText on a null context would throw before show could
        // check.
        if (context != null) {
            show(context, context.getText(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showLong(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, int resId) {
        if (context != null) {
            show(context, context.getText(resId), Toast.LENGTH_LONG);
        }
    }

    private static void show(final Context context, final CharSequence msg, final int duration) {
        if (context == null) {
            return;
        }
        IResponseHandler.runOnUi(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, duration).show();
            }
        });
    }
}
