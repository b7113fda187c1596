/*
 * Connects the doctor-selection activity to its layout: finds the toolbar, title, lists, search
 * bar, show-more row and scroll view, and assigns them to the activity's fields. The back button,
 * search bar and show-more row each get a click listener that forwards to the activity's onClick,
 * and those views are also kept in the fields below so unbind can detach their listeners. unbind
 * clears every assigned field and listener, and it may run only once.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class InterpretSelectDoctorActivity_ViewBinding implements Unbinder {
    private InterpretSelectDoctorActivity target;

    /**
     * Held only so unbind can remove the click listener set on this view.
     */
    private View view7f0a00d8;

    private View view7f0a09f5;

    private View view7f0a0f47;

    /**
     * Uses the window's decor view as the root, so every id below must be found somewhere in the
     * activity's whole view tree.
     */
    public InterpretSelectDoctorActivity_ViewBinding(InterpretSelectDoctorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InterpretSelectDoctorActivity_ViewBinding(final InterpretSelectDoctorActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // findRequiredView fails when the id is missing, so a layout without any of these views
        // cannot be bound.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view7f0a00d8 = view;
        // The debouncing listener passes the clicked view to onClick, which can tell the three
        // clickable views apart by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlSearchBar, "field 'rlSearchBar' and method 'onClick'");
        target.rlSearchBar = Utils.castView(view, R.id.rlSearchBar, "field 'rlSearchBar'", RelativeLayout.class);
        view7f0a09f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlMyDoctor = Utils.findRequiredViewAsType(source, R.id.rl_my_doctor, "field 'rlMyDoctor'", RecyclerView.class);
        target.rlRecommendDoctor = Utils.findRequiredViewAsType(source, R.id.rl_recommend_doctor, "field 'rlRecommendDoctor'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvShowMore, "field 'tvShowMore' and method 'onClick'");
        target.tvShowMore = Utils.castView(view, R.id.tvShowMore, "field 'tvShowMore'", RelativeLayout.class);
        view7f0a0f47 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        InterpretSelectDoctorActivity target = this.target;
        // A second call throws because target was already cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.back = null;
        target.centerText = null;
        target.rlSearchBar = null;
        target.rlMyDoctor = null;
        target.rlRecommendDoctor = null;
        target.tvShowMore = null;
        target.scrollview = null;

        // Detaching the listeners stops the views from keeping the activity reachable through the
        // listener closures.
        view7f0a00d8.setOnClickListener(null);
        view7f0a00d8 = null;
        view7f0a09f5.setOnClickListener(null);
        view7f0a09f5 = null;
        view7f0a0f47.setOnClickListener(null);
        view7f0a0f47 = null;
    }
}
