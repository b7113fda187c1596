/*
 * Turns the screen-on, screen-off and user-present broadcasts into calls on one
 * ScreenStateListener. begin stores the listener and registers the inner receiver on the given
 * context for those three actions. unregisterListener removes the receiver and clears the
 * listener. Between those two calls, the receiver looks up the current listener on each broadcast.
 */
package com.welrevel.znzi.business.Home.RunningMan.ToolUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reports screen on / off / unlock broadcasts to a listener.
 */
public class ScreenListener {
    private final Context mContext;
    private ScreenStateListener mScreenStateListener;
    private final BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The listener is null before begin, after unregisterListener, or if begin was given
            // null; any of these drops the broadcast. A null action can match none of the three
            // branches.
            if (mScreenStateListener == null || action == null) {
                return;
            }
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                mScreenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                mScreenStateListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                mScreenStateListener.onUserPresent();
            }
        }
    };

    public ScreenListener(Context context) {
        mContext = context;
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    public void begin(ScreenStateListener listener) {
        mScreenStateListener = listener;
        // One filter covers all three actions, so a single receiver serves every callback.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Screen on/off broadcasts reach only receivers registered in code like this, so events
        // arrive only while this registration lasts.
        mContext.registerReceiver(mScreenReceiver, filter);
    }

    public void unregisterListener() {
        try {
            mContext.unregisterReceiver(mScreenReceiver);
        } catch (IllegalArgumentException ignored) {
            // begin was never called
        }
        // Cleared after unregistering, so a broadcast still being delivered finds no listener and
        // is dropped.
        mScreenStateListener = null;
    }
}
