package com.welrevel.znzi.utils;

import android.view.View;

/**
 * Drops a second click on the same view that comes within the given time (default 1 s).
 */
public class AntiDoubleUtils {

    private static final long DEFAULT_INTERVAL = 1000;
    private static int lastViewId = View.NO_ID;
    private static View lastView;
    private static long lastClickTime;

    public static boolean isInvalidClick(View view) {
        return isInvalidClick(view, DEFAULT_INTERVAL);
    }

    /** True when this click repeats the last one on the same view within invalidTime ms. */
    public static boolean isInvalidClick(View view, long invalidTime) {
        long now = System.currentTimeMillis();
        boolean same = view == lastView && (view == null || view.getId() == lastViewId);
        boolean invalid = same && now - lastClickTime < invalidTime;
        if (!invalid) {
            lastView = view;
            lastViewId = view == null ? View.NO_ID : view.getId();
            lastClickTime = now;
        }
        return invalid;
    }
}
