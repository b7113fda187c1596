/*
 * Binds the toolbar, title, info icon, tab and pager views of PhyDrinkDetailsActivity, and wires
 * the back arrow's click to the activity's onClick(View). unbind clears these fields, removes the
 * click listener and throws if run twice.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.widget.viewpager.NoScrollViewPager;

public class PhyDrinkDetailsActivity_ViewBinding implements Unbinder {
    private PhyDrinkDetailsActivity target;

    /**
     * Keeps the back view so unbind can remove its listener.
     */
    private View view7f0a00d8;

    public PhyDrinkDetailsActivity_ViewBinding(PhyDrinkDetailsActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public PhyDrinkDetailsActivity_ViewBinding(final PhyDrinkDetailsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view7f0a00d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivInfo = Utils.findRequiredViewAsType(source, R.id.ivInfo, "field 'ivInfo'", ImageView.class);
        target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        // Clearing target before the fields makes a second call throw IllegalStateException.
        PhyDrinkDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.ivInfo = null;
        target.centerText = null;
        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Removing the listener drops its captured reference to the activity.
        view7f0a00d8.setOnClickListener(null);
        view7f0a00d8 = null;
    }
}
