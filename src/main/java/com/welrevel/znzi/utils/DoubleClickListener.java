/*
 * Calls onDoubleClick when a click lands under 1000 ms after the previous one; lastClickTime is
 * static, so clicks on every instance share one timer.
 */
package com.welrevel.znzi.utils;

import android.view.View;

public abstract class DoubleClickListener implements View.OnClickListener {

    private static final long DOUBLE_TIME = 1000;
    private static long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        long timeD = currentTimeMillis - lastClickTime;
        if (timeD < DOUBLE_TIME) {
            onDoubleClick(v);
        }
        lastClickTime = currentTimeMillis;

    }

    public abstract void onDoubleClick(View v);

}
