/*
 * Connects AddFollowActivity's annotated fields to views found by id under a root view, routes
 * clicks on back and btnSearch to the activity's onClick, and undoes all of it in unbind. The
 * one-argument constructor uses the window's decor view as the root. unbind may run only once.
 */
package com.welrevel.znzi.business.Follow.View;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class AddFollowActivity_ViewBinding implements Unbinder {
    private AddFollowActivity target;

    /**
     * Views that get click listeners here, kept so unbind can detach those listeners.
     */
    private View view7f0a00d8;
    private View view7f0a0192;

    public AddFollowActivity_ViewBinding(AddFollowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddFollowActivity_ViewBinding(final AddFollowActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws an exception naming the field and method when the id is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view7f0a00d8 = view;
        // ButterKnife's debouncing listener ignores a click that comes before the previous click
        // has been fully handled. The activity's AntiDoubleUtils check runs on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onClick'");
        target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", Button.class);
        view7f0a0192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlSearchBar = Utils.findRequiredViewAsType(source, R.id.rlSearchBar, "field 'rlSearchBar'", RelativeLayout.class);
        target.rvSearchList = Utils.findRequiredViewAsType(source, R.id.rvSearchList, "field 'rvSearchList'", RecyclerView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    }

    @Override
    public void unbind() {
        AddFollowActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.centerText = null;
        target.rightText = null;
        target.toolbar = null;
        target.btnSearch = null;
        target.rlSearchBar = null;
        target.rvSearchList = null;
        target.etPhone = null;

        // Detaching the listeners drops their references to the activity, so the views no longer
        // keep it alive.
        view7f0a00d8.setOnClickListener(null);
        view7f0a00d8 = null;
        view7f0a0192.setOnClickListener(null);
        view7f0a0192 = null;
    }
}
