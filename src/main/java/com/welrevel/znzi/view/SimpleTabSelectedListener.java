/*
 * A TabLayout listener base in which subclasses implement only onTabSelected, while unselect and
 * reselect events do nothing.
 */
package com.welrevel.znzi.view;

import com.google.android.material.tabs.TabLayout;

public abstract class SimpleTabSelectedListener implements TabLayout.OnTabSelectedListener {
    @Override
    public abstract void onTabSelected(TabLayout.Tab tab) ;

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
