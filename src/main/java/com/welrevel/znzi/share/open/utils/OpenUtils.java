/*
 * Small helpers for the share code: decode a drawable resource into a bitmap and build a WeChat
 * transaction id.
 */
package com.welrevel.znzi.share.open.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class OpenUtils {
    public static Bitmap getShareBitmap(Context context, int imageId) {
        Resources res = context.getResources();
        return BitmapFactory.decodeResource(res, imageId);
    }

    /**
     * Appends the current millisecond time to type, so two calls in the same millisecond get the
     * same id.
     */
    public static String buildTransaction(String type) {
        if (type == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        return type + System.currentTimeMillis();
    }
}
