/*
 * Wires a view so that each click moves a TabLayout to its next tab, wrapping from the last tab
 * back to the first. A single shared instance is created lazily through getDefault.
 */
package com.welrevel.znzi.business.media.other;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class TabLayoutHelp {
    private static final String TAG = "TabLayoutHelp";

    private static TabLayoutHelp ourInstance;

    /**
     * Checks for null again inside the lock, so two threads arriving together create only one
     * instance.
     */
    public static TabLayoutHelp getDefault() {
        if (ourInstance == null) {
            synchronized (TabLayoutHelp.class) {
                if (ourInstance == null) {
                    ourInstance = new TabLayoutHelp();
                }
            }
        }
        return ourInstance;
    }

    private TabLayoutHelp() {
    }

    public void attachSwitchNextTabOnTabLayout(View targetView, TabLayout mTabLayout) {
        if (targetView == null || mTabLayout == null) {
            return;
        }

        // Replaces any click listener already set on targetView.
        targetView.setOnClickListener(v -> {
            int tabCount = mTabLayout.getTabCount();
            // With three tabs and tab 2 selected, nextIndex is 3, which is not below 3, so tab 0
            // is chosen. With no tab selected the position is -1, so nextIndex is 0 and tab 0 is
            // chosen.
            int nextIndex = mTabLayout.getSelectedTabPosition() + 1;
            if (nextIndex < tabCount) {
                switchTab(mTabLayout, nextIndex);
            } else {
                switchTab(mTabLayout, 0);
            }
        });
    }

    private void switchTab(TabLayout mTabLayout, int nextIndex) {
        TabLayout.Tab tab = mTabLayout.getTabAt(nextIndex);
        // getTabAt gives null for an index out of range, such as index 0 on an empty TabLayout,
        // and then nothing is selected.
        if (tab != null) {
            tab.select();
        }
    }
}
