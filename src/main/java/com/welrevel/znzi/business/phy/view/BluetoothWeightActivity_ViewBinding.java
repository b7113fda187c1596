/*
 * Binds the views of a BluetoothWeightActivity to its fields and sends their clicks back to it,
 * following the ButterKnife Unbinder pattern. The constructor looks up each required view by id
 * under the given root and casts it into the matching field on the target. It also gives the back,
 * rightImg and btn_save views a debouncing click listener that forwards to target.onClick. Those
 * three views are kept here so unbind can detach their listeners later. unbind may run only once;
 * it clears both the target's fields and this object's references.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class BluetoothWeightActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; unbind sets it to null, which is how a
     * second unbind is detected and rejected.
     */
    private BluetoothWeightActivity target;
    private View backView;
    private View rightImgView;
    private View btnSaveView;

    /**
     * Uses the window's decor view as the lookup root, so every id below must exist somewhere in
     * the activity's window.
     */
    public BluetoothWeightActivity_ViewBinding(BluetoothWeightActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BluetoothWeightActivity_ViewBinding(final BluetoothWeightActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the exception message includes this
        // description, so a layout missing any of these views fails at bind time rather than on
        // first use.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs the reset it
        // posts after a handled click. All three listeners call the same onClick, so the activity
        // tells them apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rightImg, "field 'rightImg' and method 'onClick'");
        target.rightImg = Utils.castView(view, R.id.rightImg, "field 'rightImg'", ImageView.class);
        rightImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.resultTipTv = Utils.findRequiredViewAsType(source, R.id.resultTipTv, "field 'resultTipTv'", TextView.class);
        target.highValue = Utils.findRequiredViewAsType(source, R.id.highValue, "field 'highValue'", TextView.class);
        target.highUnit = Utils.findRequiredViewAsType(source, R.id.highUnit, "field 'highUnit'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BluetoothWeightActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.back = null;
        target.rightImg = null;
        target.centerText = null;
        target.toolbar = null;
        target.btnSave = null;
        target.resultTipTv = null;
        target.highValue = null;
        target.highUnit = null;
        target.tvTip = null;
        target.rootView = null;

        // Clearing the listeners drops the anonymous classes' references to the target, so the
        // views no longer keep the activity reachable.
        backView.setOnClickListener(null);
        backView = null;
        rightImgView.setOnClickListener(null);
        rightImgView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
