/*
 * Binds CustomFoodActivity's annotated fields to views found under a root view and routes clicks
 * on the back icon, cover image and save button to back, capture and save. The three clickable
 * views are kept in their own fields so unbind can remove their listeners after nulling the
 * activity's fields. The target field doubles as a bound flag, which makes a second unbind throw.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class CustomFoodActivity_ViewBinding implements Unbinder {
    private CustomFoodActivity target;

    private View view2131362008;
    private View view2131363171;
    private View view2131362193;

    @UiThread
    public CustomFoodActivity_ViewBinding(CustomFoodActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomFoodActivity_ViewBinding(final CustomFoodActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the text only names the field and method
        // in that error.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131362008 = view;
        // The debouncing listener filters taps that come in rapid succession before calling the
        // activity method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etFoodName = Utils.findRequiredViewAsType(source, R.id.etFoodName, "field 'etFoodName'", EditText.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
        target.etUnit = Utils.findRequiredViewAsType(source, R.id.etUnit, "field 'etUnit'", EditText.class);
        target.etCalories = Utils.findRequiredViewAsType(source, R.id.etCalories, "field 'etCalories'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivFoodCover, "field 'ivFoodCover' and method 'capture'");
        target.ivFoodCover = Utils.castView(view, R.id.ivFoodCover, "field 'ivFoodCover'", ImageView.class);
        view2131363171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.capture();
            }
        });
        target.ivBadge = Utils.findRequiredViewAsType(source, R.id.ivBadge, "field 'ivBadge'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'save'");
        target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
        view2131362193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }

    @Override
    public void unbind() {
        CustomFoodActivity target = this.target;
        // target is cleared right after this check, so a repeated unbind is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.centerText = null;
        target.toolbar = null;
        target.etFoodName = null;
        target.etAmount = null;
        target.etUnit = null;
        target.etCalories = null;
        target.ivFoodCover = null;
        target.ivBadge = null;
        target.btnSave = null;

        // Listeners are removed through the stored views, because the activity fields pointing at
        // them were already nulled above.
        view2131362008.setOnClickListener(null);
        view2131362008 = null;
        view2131363171.setOnClickListener(null);
        view2131363171 = null;
        view2131362193.setOnClickListener(null);
        view2131362193 = null;
    }
}
