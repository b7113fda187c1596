/*
 * Reads the screen size in pixels from the system Resources' display metrics, so it needs no
 * Context.
 */
package com.welrevel.znzi.share.open.utils;

import android.content.res.Resources;

/**
 * Screen facts.
 */
public class TDevice {

    /** Screen width in pixels. */
    public static float getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static float getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
