/*
 * Binds StepOneFragment's two buttons to its fields and sends their clicks to onCLick; unbind
 * undoes both. The constructor finds each required view in source, stores it on the target and
 * keeps its own reference so unbind can later detach the listener. unbind may run only once,
 * because it clears target and throws on a second call.
 */
package com.welrevel.znzi.business.Mine.view.binddevice;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class StepOneFragment_ViewBinding implements Unbinder {
    private StepOneFragment target;

    private View btnNextView;
    private View btnBindDeviceView;

    /**
     * Both buttons call the same onCLick and pass the clicked view. DebouncingOnClickListener
     * ignores repeat clicks until a posted reset runs.
     */
    public StepOneFragment_ViewBinding(final StepOneFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onCLick'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bind_device, "field 'btnBindDevice' and method 'onCLick'");
        target.btnBindDevice = Utils.castView(view, R.id.btn_bind_device, "field 'btnBindDevice'", Button.class);
        btnBindDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StepOneFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing anything else makes a second unbind fail on the check
        // above.
        this.target = null;

        target.btnNext = null;
        target.btnBindDevice = null;

        btnNextView.setOnClickListener(null);
        btnNextView = null;
        btnBindDeviceView.setOnClickListener(null);
        btnBindDeviceView = null;
    }
}
