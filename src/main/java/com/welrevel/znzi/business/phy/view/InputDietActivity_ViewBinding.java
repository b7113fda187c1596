/*
 * Looks up the InputDietActivity views by id under a root view and stores them in the activity's
 * fields. Clicks on the back button and the search bar both go to the activity's single onClick.
 * unbind undoes this exactly once: it clears the fields, then detaches the two click listeners
 * through the views kept here.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.view.SwipeViewPager;

/**
 * 录入饮食主页
 * InputDietActivity_ViewBinding
 */
public class InputDietActivity_ViewBinding implements Unbinder {
    private InputDietActivity target;

    /**
     * Kept so unbind can still detach the click listener after the activity's own field has been
     * cleared.
     */
    private View backView;
    private View rlSearchBarView;

    public InputDietActivity_ViewBinding(InputDietActivity activity) {
        // Searches from the window's decor view, so the layout must already be set on the activity
        // when this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    public InputDietActivity_ViewBinding(InputDietActivity target, View source) {
        this.target = target;

        View view;
        // The description text appears in the exception raised when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // Debounced listener, so a rapid double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.rlSearchBar, "field 'rlSearchBar' and method 'onClick'");
        target.rlSearchBar = Utils.castView(view, R.id.rlSearchBar, "field 'rlSearchBar'", RelativeLayout.class);
        rlSearchBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", SwipeViewPager.class);
    }

    @Override
    public void unbind() {
        InputDietActivity target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.centerText = null;
        target.toolbar = null;
        target.rlSearchBar = null;
        target.tabLayout = null;
        target.viewPager = null;

        backView.setOnClickListener(null);
        backView = null;
        rlSearchBarView.setOnClickListener(null);
        rlSearchBarView = null;
    }
}
