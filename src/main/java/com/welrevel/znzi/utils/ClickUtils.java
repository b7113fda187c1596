/*
 * Supplies an abstract click listener that counts quick successive clicks on a view and fires a
 * trigger once enough arrive in a row.
 */
package com.welrevel.znzi.utils;

import android.view.View;

/**
 * Click helpers.
 */
public class ClickUtils {

    /**
     * Fires onTriggerClick after triggerClickCount clicks, each within clickInterval ms of the
     * one before; every earlier click goes to onBeforeTriggerClick with its count.
     */
    public abstract static class OnMultiClickListener implements View.OnClickListener {
        private final int triggerClickCount;
        private final long clickInterval;
        private long lastClickTime;
        private int clickCount;

        public OnMultiClickListener(int triggerClickCount) {
            // The default gap allowed between clicks is 666 ms.
            this(triggerClickCount, 666L);
        }

        public OnMultiClickListener(int triggerClickCount, long clickInterval) {
            this.triggerClickCount = triggerClickCount;
            this.clickInterval = clickInterval;
        }

        public abstract void onTriggerClick(View view);

        public abstract void onBeforeTriggerClick(View view, int count);

        @Override
        public void onClick(View v) {
            // A count of 1 or less fires on every click with no timing kept.
            if (triggerClickCount <= 1) {
                onTriggerClick(v);
                return;
            }
            long now = System.currentTimeMillis();
            // With a count of 3 and clicks at 0, 300 and 600 ms, the counts are 1, 2, 3, and the
            // third triggers. A fourth at 900 ms makes 4, which resets to 1.
            if (now - lastClickTime < clickInterval) {
                clickCount++;
                if (clickCount == triggerClickCount) {
                    onTriggerClick(v);
                } else if (clickCount < triggerClickCount) {
                    onBeforeTriggerClick(v, clickCount);
                } else {
                    clickCount = 1;
                    onBeforeTriggerClick(v, clickCount);
                }
            } else {
                // A gap at or above the interval starts over. lastClickTime begins at 0, so the
                // first click always lands here.
                clickCount = 1;
                onBeforeTriggerClick(v, clickCount);
            }
            // Updated on every click, so each gap is measured from the click just before it.
            lastClickTime = now;
        }
    }
}
