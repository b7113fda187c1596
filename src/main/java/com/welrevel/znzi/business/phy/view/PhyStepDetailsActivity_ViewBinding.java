/*
 * Wires PhyStepDetailsActivity's views to its fields. The constructor looks up each view by id,
 * casts it and stores it on the activity, and gives the back button a click listener that forwards
 * to onClick. unbind undoes this once and removes that listener.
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

public class PhyStepDetailsActivity_ViewBinding implements Unbinder {
    private PhyStepDetailsActivity target;
    private View backClickView;

    /**
     * The activity variant binds against the window's decor view.
     */
    public PhyStepDetailsActivity_ViewBinding(PhyStepDetailsActivity phyStepDetailsActivity) {
        this(phyStepDetailsActivity, phyStepDetailsActivity.getWindow().getDecorView());
    }

    public PhyStepDetailsActivity_ViewBinding(final PhyStepDetailsActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backClickView = view;
        // The debouncing listener forwards the click to the activity's onClick, which finishes the
        // screen for the back id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        PhyStepDetailsActivity target = this.target;
        // A binding can be cleared only once; a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.back = null;
        target.centerText = null;
        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;
        // The listener is removed from the kept back view so it no longer refers to the activity.
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
