/*
 * Wires BirthdaySelectedActivity's views to its fields and routes the back and confirm clicks to
 * its OnClick method. The constructor resolves and type-checks each id under the root. For the two
 * clickable views it also keeps the view and installs a debouncing listener. unbind must be called
 * once: it nulls the fields and removes both listeners.
 */
package com.welrevel.znzi.business.Mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Mine.view.wiget.DateSelectView;

public class BirthdaySelectedActivity_ViewBinding implements Unbinder {
    private BirthdaySelectedActivity target;

    /**
     * Kept separately from the target's fields so unbind can still reach these views and detach
     * their listeners after the fields are nulled.
     */
    private View backView;
    private View tvConfirmView;

    public BirthdaySelectedActivity_ViewBinding(BirthdaySelectedActivity target) {
        // The decor view is only a valid root after setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    public BirthdaySelectedActivity_ViewBinding(final BirthdaySelectedActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the id is absent. castView then checks
        // the class, so the view is fetched once and used both as a field and as a click source.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener ignores a click that comes too soon after another one.
        // Accepted clicks go to target.OnClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
        target.dsvStartTime = Utils.findRequiredViewAsType(source, R.id.dsv_start_time, "field 'dsvStartTime'", DateSelectView.class);
        // Same pattern as back: tv_confirm is both a bound field and a source of OnClick calls.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'OnClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BirthdaySelectedActivity target = this.target;
        // A second call finds target null and throws, so unbind is one-shot.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.centerText = null;
        target.rightText = null;
        target.toolbar = null;
        target.tv01 = null;
        target.dsvStartTime = null;
        target.tvConfirm = null;

        // The listeners capture the target, so clearing them here stops the views from holding the
        // activity after unbinding.
        backView.setOnClickListener(null);
        backView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
