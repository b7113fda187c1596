/*
 * Extends the material TabLayout with its three standard constructors and makes removeAllTabs do
 * nothing, so any call to it, from the app or from TabLayout itself, leaves the current tabs in
 * place.
 */
package com.welrevel.znzi.business.Follow.View.wdget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class MyTabLayout extends TabLayout {
    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyTabLayout(Context context) {
        super(context);
    }

    @Override
    public void removeAllTabs() {

    }

}
